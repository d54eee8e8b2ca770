/*
 * Gift with id, image, title and price as public fields.
 */
package com.stone.myapplication.interfaces;

public class GiftInfo extends BaseModel {
    public long id;
    public String image;
    public String title;
    public float price;
}
