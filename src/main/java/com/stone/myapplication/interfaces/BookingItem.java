/*
 * Booked gift item with unit price and user; two items are equal only when they share the same
 * positive id, so ids of 0 or below never match.
 */
package com.stone.myapplication.interfaces;

public final class BookingItem extends BaseModel {
    public long id;
    public GiftInfo gift;
    public float unit_price;
    public UserProfile user;

    @Override
    public boolean equals(Object o) {
        if (o instanceof BookingItem) {
            BookingItem other = (BookingItem) o;
            return id > 0 && id == other.id;
        }
        return false;
    }
}
