/*
 * Data model for one comment: its text, date string, author profile, id and float score.
 */
package com.stone.myapplication.interfaces;

public class CommentModel extends BaseModel {

    public String content;
    public String created_date;
    public UserProfile created_user;
    public long id;
    public float score;
}
