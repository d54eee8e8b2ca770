/*
 * Data model carrying two strings, jump and url.
 */
package com.stone.myapplication.interfaces;

public class JumpModel extends BaseModel {
    public String jump;
    public String url;
}
