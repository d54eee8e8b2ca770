/*
 * Plain entity for one coupon row, read and written by CouponDao: id is the primary key and stays
 * null until insert, userId the owner, amount the value, validFrom and validTo text dates, and
 * valid a flag.
 */
package com.gardavio.peiniwan.database;

/**
 * Entity mapped to table "COUPON". A coupon of the user userId.
 */
public class Coupon {
    private Long id;
    private Long userId;
    /**
     * amount and valid are primitives, so an unset coupon holds 0 and false and still fills their
     * NOT NULL columns.
     */
    private float amount;
    /**
     * Dates are kept as plain strings; no format is checked here.
     */
    private String validFrom;
    private String validTo;
    private boolean valid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
