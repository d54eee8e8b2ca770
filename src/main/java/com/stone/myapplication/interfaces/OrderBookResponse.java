/*
 * Response wrapping an order book reference in orderBook.
 */
package com.stone.myapplication.interfaces;

public class OrderBookResponse extends BaseResponse {
    public OrderBookRef orderBook;
}
