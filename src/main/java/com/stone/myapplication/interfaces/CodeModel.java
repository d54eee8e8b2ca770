/*
 * Data model that adds one public code string to what BaseModel holds.
 */
package com.stone.myapplication.interfaces;

public class CodeModel extends BaseModel {

    public String code;
}
