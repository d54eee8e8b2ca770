/*
 * Photo verification with status, photo, note, schedule and creation date.
 */
package com.stone.myapplication.interfaces;

public class PhotoVerification extends BaseModel {
    public String status;
    public String real_photo;
    public String note;
    public String schedule;
    public String created_date;
}
