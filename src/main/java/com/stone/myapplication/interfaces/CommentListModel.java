/*
 * Data model holding a list of CommentModel entries and a separate integer count.
 */
package com.stone.myapplication.interfaces;

import java.util.List;

public class CommentListModel extends BaseModel {
    public List<CommentModel> comments;
    public int count;
}
