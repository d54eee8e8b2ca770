/*
 * Wraps an array of tag names in a single public field.
 */
package com.stone.myapplication.interfaces;

public class TagList extends BaseModel {
    public String[] tag_name;

    public TagList(String[] tags) {
        // Stores the given array reference itself, so later changes to it show here.
        tag_name = tags;
    }
}
