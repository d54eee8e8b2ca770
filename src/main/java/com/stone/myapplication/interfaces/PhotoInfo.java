/*
 * Photo with id, url and creation date as fields.
 */
package com.stone.myapplication.interfaces;

public class PhotoInfo extends BaseModel {
    public long id;
    public String photo_url;
    public String created_date;
}
