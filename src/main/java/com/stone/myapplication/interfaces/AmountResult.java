/*
 * Response carrying a single float amount on top of the base response fields.
 */
package com.stone.myapplication.interfaces;

public class AmountResult extends BaseResponse {
    public float amount;
}
