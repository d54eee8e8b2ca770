/*
 * Response carrying only the id of an order reference.
 */
package com.stone.myapplication.interfaces;

public class OrderRef extends BaseResponse {
    public long id;
}
