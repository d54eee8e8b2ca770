/*
 * Coupon with code, amount, validity window and a validity flag.
 */
package com.stone.myapplication.interfaces;

public class CouponInfo extends BaseModel {
    public long id;
    public String code;
    public float amount;
    public String valid_from;
    public String valid_to;
    public boolean is_valid;
}
