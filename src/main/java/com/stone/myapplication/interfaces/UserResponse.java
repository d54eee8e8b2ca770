/*
 * Generic response carrying a user payload of type T in user.
 */
package com.stone.myapplication.interfaces;

public class UserResponse<T> extends BaseResponse {
    public T user; // 用户信息包裹对象
}
