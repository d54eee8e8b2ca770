/*
 * Open booking as listed, with dates, minimum price, count, creator, booked users' images, gift,
 * countdown and status.
 */
package com.stone.myapplication.interfaces;

// 订单列表
public class OpenBooking extends BaseModel {
    public long id;
    public String date_from;
    public String date_to;
    public int min_price;
    public int book_count;
    public String sex;
    public String note;
    public String address;
    public String[] subject_type;
    /**
     * Creator of the booking, held as a full profile rather than an id.
     */
    public UserProfile CreatedUser; // 订单创建者
    public String[] book_user_img;
    public GiftInfo gift; // 礼物详情
    public int countdown;
    public String created_date;
    public String status;
}
