/*
 * Generic response wrapper carrying a payload of type T in data.
 */
package com.stone.myapplication.interfaces;

public class DataResponse<T> extends BaseResponse
{
	public T data;
}
