/*
 * Holds a single count as a public field, with no logic.
 */
package com.stone.myapplication.interfaces;

public class CountResult extends BaseModel {
    public int count;
}
