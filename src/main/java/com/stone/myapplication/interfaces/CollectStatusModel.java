/*
 * Data model for a collect check: a boolean flag, a status string and the STATUS_SUCCEED constant.
 */
package com.stone.myapplication.interfaces;

public class CollectStatusModel extends BaseModel {
    public static final String STATUS_SUCCEED = "succeed";
    public boolean is_collected;
    public String status;
}
