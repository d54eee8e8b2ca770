/*
 * Order id with its final total as a float.
 */
package com.stone.myapplication.interfaces;

public class OrderTotal extends BaseModel {
    public long id;
    public float final_total;
}
