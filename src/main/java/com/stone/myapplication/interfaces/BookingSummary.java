/*
 * Booking summary holding its booked items in book, plus dates, payment flag, count, address,
 * status, countdown and the booking user, as public fields without logic.
 */
package com.stone.myapplication.interfaces;

import java.util.List;

public class BookingSummary extends BaseModel {
    public long id;
    public String date_from;
    public String date_to;
    public boolean isself_pay;
    public int book_count;
    public String sex;
    public String note;
    public String address;
    public String[] subject_type;
    public List<BookingItem> book;
    public String created_date;
    public int countdown; //倒计时
    public String status;
    public UserProfile user; // 订单者
}
