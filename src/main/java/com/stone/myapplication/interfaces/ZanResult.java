/*
 * Response carrying a single is_zaned flag on top of the base fields.
 */
package com.stone.myapplication.interfaces;

public class ZanResult extends BaseResponse {
    public boolean is_zaned;
}
