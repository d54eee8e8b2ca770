/*
 * User profile with id, contact, display data, rating, verification and collect flags, zan
 * counters, photos, chat account fields, status, tags and comment count. Most personal details
 * such as city or profession sit in the nested baseInfo, while height and weight also appear here.
 */
package com.stone.myapplication.interfaces;

public class UserProfile extends BaseModel {
    public long id;
    public String phone;
    public String nickname;
    public String age;
    public String sex;
    public String head_img_url;
    public String detail;
    public String intro;
    public String lastlogin_date;
    public float good_rate;
    public boolean is_realname;
    public boolean is_verified;
    public boolean is_collected;
    /**
     * Id of the collect record, read together with is_collected.
     */
    public long collect_id;
    public int zan_count;
    public boolean is_zaned;
    public String[] photo;
    public String easemob_username;
    public String easemob_password;
    public String height; // 身高
    public String weight; // 体重
    public String status; // 状态
    public String tags;
    public int comment_count;
    /**
     * Nested block of further personal details; may be absent when not sent.
     */
    public UserBaseInfo baseInfo;
}
