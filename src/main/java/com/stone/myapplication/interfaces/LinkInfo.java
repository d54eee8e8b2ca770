/*
 * Link with a url, description and compat flag, no logic.
 */
package com.stone.myapplication.interfaces;

public class LinkInfo extends BaseModel
{
    public boolean compat;
    public String description;
    public String url;
}
