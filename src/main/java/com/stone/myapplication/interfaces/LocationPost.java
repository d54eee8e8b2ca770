package com.stone.myapplication.interfaces;

/**
 * Location post with a title, type, content, creator id and coordinates; it extends ModelBase
 * rather than BaseModel.
 */
public class LocationPost extends ModelBase {

    public String title;
    public String type;
    public String content;
    public long create_id;
    public double lat;
    public double lng;
}
