/*
 * Booking detail with dates, price, payment flag, count, address, subject types, the target and
 * ordering users, and the gift.
 */
package com.stone.myapplication.interfaces;

// 订单详情
public class BookingDetail extends BaseModel {

    public long id;
    public String date_from;
    public String date_to;
    public float price;
    public boolean isself_pay;
    public int book_count;
    public String sex;
    public String note;
    public String address;
    public String status;
    public long bid;
    public String[] subject_type;
    public UserProfile TargetUser; // 订单中提到的用户
    public UserProfile OrderUser; // 订单创建者
    public GiftInfo gift; // 礼物详情

    @Override
    public boolean equals(Object o) {
        if (o instanceof BookingDetail) {
            BookingDetail other = (BookingDetail) o;
            // Equality rests on id alone, and an id of 0 never matches, not even the same object,
            // so unsaved details stay distinct.
            return id != 0 && other.id == id;
        }
        return false;
    }
}
