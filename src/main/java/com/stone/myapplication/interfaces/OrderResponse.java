/*
 * Response wrapping an order reference in its order field.
 */
package com.stone.myapplication.interfaces;

public class OrderResponse extends BaseResponse {
    public OrderRef order;
}
