package com.gardavio.peiniwan.module.profile;

/**
 * Single row model; the class of data depends on type.
 */
class ProfileItem {
	// view type: 1 head, 2 photo row, 3 base info, 4 tags, 5 comment, 6 comment title, 7 load more
	public int type;
	/**
	 * UserProfile for 1, 3 and 4; List<Photo> for 2; CommentModel for 5; Integer for 6; an empty
	 * string for 7.
	 */
	public Object data;
}
