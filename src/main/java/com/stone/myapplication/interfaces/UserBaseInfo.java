package com.stone.myapplication.interfaces;

/**
 * Extra profile fields, all kept as strings exactly as received.
 */
public final class UserBaseInfo extends BaseModel {

    public String city; // 城市
    public String constellation; // 星座
    public String degree; // 学历
    public String age; // 年龄
    public String affective; // 情感状况
    public String profession; // 职业
    public String weight; // 体重
    public String height; // 身高
}
