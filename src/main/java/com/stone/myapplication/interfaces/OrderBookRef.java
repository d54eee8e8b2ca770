/*
 * Response carrying only the id of an order book reference.
 */
package com.stone.myapplication.interfaces;

public final class OrderBookRef extends BaseResponse {

    public long id;
}
