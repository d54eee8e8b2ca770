package com.stone.myapplication.interfaces;

/**
 * Location post with a title, type, content, creator id and coordinates.
 */
public class LocationPost extends BaseModel {

    public String title;
    public String type;
    public String content;
    public long create_id;
    public double lat;
    public double lng;
}
