/*
 * Shows a user's profile as one RecyclerView list built from ProfileItem rows, where each row's
 * numeric type picks both its layout and how it is bound. The screen fills the list through the
 * set and append methods, which keep a fixed order: head at index 0, then photo rows, the base row
 * and the tag row, then the comment title, comments and an optional load row at the tail.
 * setBaseInfo and setTagInfo find their slot by scanning for earlier rows, so base needs a head or
 * photo row already present, and tags need the base row. Every change to items is paired with the
 * matching notify call. createItemViewHolder inflates each type's layout and wires its views,
 * bindItem fills them, and PhotoClickListener reads the photos and pictureLayout fields to open
 * the viewer.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Photo;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.widget.PictureLayout;
import com.gardavio.peiniwan.frame.widget.StarView;
import com.stone.myapplication.interfaces.CommentModel;
import com.stone.myapplication.interfaces.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.TagList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 个人信息，信息列别Adapter
 */
final class ProfileInfoAdapter extends RecyclerView.Adapter {
	/**
	 * Rows in display order; getItemCount, getItemViewType and bindItem all index into it, so each
	 * change must be matched by a notify call at the same positions.
	 */
	private final List<ProfileItem> items     = new ArrayList<>();
	/**
	 * Circle crop built once in the constructor from Glide's bitmap pool and reused for both head
	 * and comment avatars.
	 */
	private final CropCircleTransformation avatarTransform;
	/**
	 * Viewer that PhotoClickListener opens; while it is null, photo clicks do nothing.
	 */
	PictureLayout pictureLayout;
	/**
	 * The full list last passed to setPhotos, read by PhotoClickListener to build the viewer's
	 * list; null until setPhotos receives a non-null list.
	 */
	List<Photo> photos;

	/**
	 * Pixel sizes for tag chips, converted from dp in the constructor and used by createTagView.
	 */
	private final int tagSpacing;
	private final int tagPaddingVertical;
	private final int tagPaddingHorizontal;

	/**
	 * One listener is shared by all four image views of every photo row; the clicked view's
	 * frame_picture_url tag tells it which photo was tapped.
	 */
	private View.OnClickListener photoClickListener = new PhotoClickListener(this);

	/**
	 * Delegates to createItemViewHolder. Every holder made there extends ProfileViewHolder, which
	 * is why the cast in onBindViewHolder holds.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ProfileViewHolder) holder, position);
	}

	ProfileInfoAdapter(Context context) {
		avatarTransform = new CropCircleTransformation(Glide.get(context).getBitmapPool());
		// Converts dp to px, rounding to the nearest pixel. At density 3.0, 5 dp gives (int) 15.5
		// = 15 px, 4 dp gives 12 px and 9 dp gives 27 px.
		float density = context.getResources().getDisplayMetrics().density;
		tagSpacing = (int) (5 * density + 0.5f);
		tagPaddingVertical = (int) (4 * density + 0.5f);
		tagPaddingHorizontal = (int) (9 * density + 0.5f);
	}

	public void setPictureLayout(PictureLayout pictureLayout) {
		this.pictureLayout = pictureLayout;
	}

	/**
	 * Puts the head row (type 1) at index 0. If the list already has rows, it replaces whatever
	 * sits at index 0, so this must be the first setter to add a row. data may be null; bindItem
	 * skips binding for a null head.
	 */
	public void setHeadInfo(UserProfile data) {
		LogUtil.verbose("ProfileInfoActivity setHead");
		ProfileItem item = new ProfileItem();
		item.type = 1;
		item.data = data;
		if (items.size() > 0) {
			items.set(0, item);
			notifyItemChanged(0);
		}
		else {
			items.add(item);
			notifyItemInserted(0);
		}
	}

	/**
	 * Replaces all photo rows (type 2) with new ones built from list. A null list leaves both the
	 * rows and photos unchanged.
	 */
	public void setPhotos(List<Photo> list) {
		LogUtil.verbose("ProfileInfoActivity setPhoto");
		if (list != null) {
			this.photos = list;
			Iterator<ProfileItem> iterator = items.iterator();
			int count = 0;
			while (iterator.hasNext()) {
				if (iterator.next().type == 2) {
					iterator.remove();
					count++;
				}
			}
			// Assumes the removed photo rows were contiguous, starting at index 1 right after the
			// head row.
			notifyItemRangeRemoved(1, count);
			count = 0;
			// photo rows of up to four pictures each, placed right after the head row
			for (int i = 0; i < list.size(); i += 4) {
				// For example, 10 photos give i = 0, 4, 8, so rows of 4, 4 and 2 photos are
				// inserted at indices 1, 2 and 3. An empty list inserts no rows.
				List<Photo> photos = new ArrayList<>();
				if (i < list.size()) {
					photos.add(list.get(i));
				}
				if (i + 1 < list.size()) {
					photos.add(list.get(i + 1));
				}
				if (i + 2 < list.size()) {
					photos.add(list.get(i + 2));
				}
				if (i + 3 < list.size()) {
					photos.add(list.get(i + 3));
				}
				ProfileItem item = new ProfileItem();
				item.type = 2;
				item.data = photos;
				// Inserting at 1 + count keeps the rows in list order directly after the head row.
				items.add(1 + count, item);
				count++;
			}
			notifyItemRangeInserted(1, count);
		}
	}

	/**
	 * Replaces the base row (type 3), or else inserts it after the last photo row, or after the
	 * head row when there are no photos. The scan runs from the end and skips later rows such as
	 * tags and comments: for types [1, 2, 2, 6, 5] the first match is the photo row at index 2, so
	 * base goes in at 3. With no head, photo or base row, the item is logged and dropped; null
	 * data changes nothing.
	 */
	public void setBaseInfo(UserProfile data) {
		LogUtil.verbose("ProfileInfoActivity setBase");
		if (data != null) {
			ProfileItem item = new ProfileItem();
			item.type = 3;
			item.data = data;
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).type == 3) {
					items.set(i, item);
					notifyItemChanged(i);
					return;
				}
				else if (items.get(i).type == 2) {
					items.add(i + 1, item);
					notifyItemInserted(i + 1);
					return;
				}
				else if (items.get(i).type == 1) {
					items.add(i + 1, item);
					notifyItemInserted(i + 1);
					return;
				}
			}
			LogUtil.error("photo elements order error");
		}
	}

	/**
	 * Replaces the tag row (type 4), or else inserts it right after the base row, scanning from
	 * the end: for types [1, 3, 6] it inserts at index 2. If no base row exists yet, the item is
	 * logged and dropped, so setBaseInfo must run first.
	 */
	public void setTagInfo(UserProfile data) {
		LogUtil.verbose("ProfileInfoActivity setTag");
		if (data != null) {
			ProfileItem item = new ProfileItem();
			item.type = 4;
			item.data = data;
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).type == 4) {
					items.set(i, item);
					notifyItemChanged(i);
					return;
				}
				else if (items.get(i).type == 3) {
					items.add(i + 1, item);
					notifyItemInserted(i + 1);
					return;
				}
			}
			LogUtil.error("photo elements order error [TYPE_BASE not found]");
		}
	}

	/**
	 * Rebuilds the whole comment section at the tail. It removes every title, comment and load row
	 * (types 6, 5, 7), then appends a title row holding countComment, one row per comment and,
	 * unless isEnd, a load row. With null data it returns false and changes nothing; an empty list
	 * still adds the title row.
	 */
	public boolean setComments(int countComment, List<CommentModel> data, boolean isEnd) {
		LogUtil.verbose("ProfileInfoActivity setComment");
		if (data != null) {
			Iterator<ProfileItem> iterator = items.iterator();
			int count = 0;
			while (iterator.hasNext()) {
				int type = iterator.next().type;
				if (type == 5
					|| type == 6
					|| type == 7) {
					iterator.remove();
					count++;
				}
			}
			// the removed comment rows were the tail of the list
			notifyItemRangeRemoved(items.size(), count);
			ProfileItem item = new ProfileItem();
			item.type = 6;
			item.data = countComment;
			items.add(item);
			// From here count tracks added rows, starting at 1 for the title: 3 comments with
			// isEnd false give 1 + 3 + 1 = 5 rows, inserted at items.size() - 5.
			count = 1;
			for (CommentModel model : data) {
				ProfileItem commentItem = new ProfileItem();
				commentItem.type = 5;
				commentItem.data = model;
				items.add(commentItem);
				count++;
			}
			if (!isEnd) {
				ProfileItem loadItem = new ProfileItem();
				loadItem.type = 7;
				loadItem.data = "";
				items.add(loadItem);
				count++;
			}
			notifyItemRangeInserted(items.size() - count, count);
			return true;
		}
		return false;
	}

	/**
	 * Adds another page of comments at the tail. It first removes whatever row is last, which is
	 * the load row when the previous call passed isEnd false. It then appends one row per comment
	 * and a fresh load row unless isEnd. With non-null data the list must not be empty, because
	 * items.get(-1) would throw.
	 */
	public boolean appendComments(List<CommentModel> data, boolean isEnd) {
		LogUtil.verbose("ProfileInfoActivity appendComment");
		int count = 0;
		if (data != null) {
			ProfileItem commentItem = items.get(items.size() - 1);
			items.remove(commentItem);
			// the removed row was the last one, now at index items.size()
			notifyItemRemoved(items.size());
			for (CommentModel model : data) {
				ProfileItem item = new ProfileItem();
				item.type = 5;
				item.data = model;
				items.add(item);
				count++;
			}
			if (!isEnd) {
				commentItem = new ProfileItem();
				commentItem.type = 7;
				commentItem.data = "";
				items.add(commentItem);
				count++;
			}
			// For example, 10 rows left after the removal, 2 comments and isEnd false give count 3
			// and size 13, so rows are inserted from index 10.
			notifyItemRangeInserted(items.size() - count, count);
			// Resetting count to 1 makes the method return true whenever data was non-null, even
			// for an empty page; null data returns false and changes nothing.
			count = 1;
		}
		return count != 0;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * The row's numeric type also serves as the view type, so createItemViewHolder and bindItem
	 * must handle each type the setters add.
	 */
	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	/**
	 * Inflates the layout for viewType without attaching it, since RecyclerView attaches it
	 * itself, and stores the looked-up child views in the holder's fields. An unknown type throws
	 * IllegalArgumentException.
	 */
	public ProfileViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		ProfileViewHolder holder;
		switch (viewType) {
			case 1: {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_profile_info_head, parent, false);
				HeadViewHolder head = new HeadViewHolder(this, layout);

				head.headView = (ImageView) layout.findViewById(R.id.img_head);
				head.headBackView = (ImageView) layout.findViewById(R.id.img_head_back);
				head.vipView = (ImageView) layout.findViewById(R.id.img_v);
				head.introView = (TextView) layout.findViewById(R.id.tx_intro);
				head.nicknameView = (TextView) layout.findViewById(R.id.tx_nickname);
				head.genderView = (ImageView) layout.findViewById(R.id.img_gender);
				holder = head;
			}
			break;
			case 2: {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_profile_info_photo, parent, false);
				PhotoRowViewHolder photoRowHolder = new PhotoRowViewHolder(this, layout);

				photoRowHolder.photoView1 = (ImageView) layout.findViewById(R.id.img_photo_1);
				// Each image view gets the shared photoClickListener; bindItem supplies the URL
				// tag that the listener reads.
				photoRowHolder.photoView1.setOnClickListener(photoClickListener);
				photoRowHolder.photoView2 = (ImageView) layout.findViewById(R.id.img_photo_2);
				photoRowHolder.photoView2.setOnClickListener(photoClickListener);
				photoRowHolder.photoView3 = (ImageView) layout.findViewById(R.id.img_photo_3);
				photoRowHolder.photoView3.setOnClickListener(photoClickListener);
				photoRowHolder.photoView4 = (ImageView) layout.findViewById(R.id.img_photo_4);
				photoRowHolder.photoView4.setOnClickListener(photoClickListener);
				holder = photoRowHolder;
			}
			break;
			case 3: {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_profile_info_base, parent, false);
				BaseInfoViewHolder baseInfoViewHolder = new BaseInfoViewHolder(this, layout);

				baseInfoViewHolder.heightView = (TextView) layout.findViewById(R.id.tx_height);
				baseInfoViewHolder.weightView = (TextView) layout.findViewById(R.id.tx_weight);
				baseInfoViewHolder.ageView = (TextView) layout.findViewById(R.id.tx_age);
				baseInfoViewHolder.constellationView = (TextView) layout.findViewById(R.id.tx_constellation);
				baseInfoViewHolder.degreeView = (TextView) layout.findViewById(R.id.tx_degree);
				baseInfoViewHolder.professionView = (TextView) layout.findViewById(R.id.tx_profession);
				holder = baseInfoViewHolder;
			}
			break;
			case 4: {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_profile_info_tag, parent, false);
				TagViewHolder tagViewHolder = new TagViewHolder(this, layout);

				tagViewHolder.abilityLayout = (ViewGroup) layout.findViewById(R.id.lay_ability);
				tagViewHolder.abilityWrapper = layout.findViewById(R.id.lay_ability_wrapper);
				tagViewHolder.hobbyLayout = (ViewGroup) layout.findViewById(R.id.lay_hobby);
				tagViewHolder.hobbyWrapper = layout.findViewById(R.id.lay_hobby_wrapper);
				tagViewHolder.specialtyLayout = (ViewGroup) layout.findViewById(R.id.lay_specialty);
				tagViewHolder.specialtyWrapper = layout.findViewById(R.id.lay_specialty_wrapper);
				holder = tagViewHolder;
			}
			break;
			case 5: {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_profile_info_comment, parent, false);
				CommentViewHolder commentViewHolder = new CommentViewHolder(this, layout);

				commentViewHolder.headView = (ImageView) layout.findViewById(R.id.img_head);
				commentViewHolder.starView = (StarView) layout.findViewById(R.id.view_star);
				commentViewHolder.nicknameView = (TextView) layout.findViewById(R.id.tx_nickname);
				commentViewHolder.contentView = (TextView) layout.findViewById(R.id.tx_content);
				commentViewHolder.timeView = (TextView) layout.findViewById(R.id.tx_time);
				holder = commentViewHolder;
			}
			break;
			case 6: {
				View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_profile_info_comment_title, parent, false);
				CommentTitleViewHolder commentTitleViewHolder = new CommentTitleViewHolder(this, layout);

				commentTitleViewHolder.countView = (TextView) layout.findViewById(R.id.tx_count);
				holder = commentTitleViewHolder;
			}
			break;
			case 7:
				// The load row has no child views to look up.
				holder = new LoadViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_profile_info_load, parent, false));
				break;
			default:
				throw new IllegalArgumentException("PersonalInfoAdapter error type :" + viewType);
		}
		return holder;
	}

	/**
	 * Fills a holder from the row at position; the holder's class matches the row type because
	 * getItemViewType returns that same type. Holders are recycled, so any view left unset here
	 * keeps what an earlier row put in it. Type 7 has no case and binds nothing.
	 */
	public void bindItem(ProfileViewHolder holder, int position) {
		ProfileItem item = items.get(position);
		switch (item.type) {
			case 1: {
				HeadViewHolder head = (HeadViewHolder) holder;
				UserProfile headInfo = (UserProfile) item.data;
				if (headInfo != null) {
					// The avatar is loaded from getEducation(), circle-cropped with the shared
					// transform.
					Glide.with(head.itemView.getContext()).load(headInfo.getEducation()).bitmapTransform(new Transformation[]{avatarTransform}).into(head.headView);
					// getVip() is a Boolean that may be null; null counts the same as false.
					head.vipView.setVisibility(headInfo.getVip() != null && headInfo.getVip() ? View.VISIBLE : View.GONE);
					// Falls back to the profile_intro_tips string when getLocation() is empty.
					head.introView.setText(TextUtils.isEmpty(headInfo.getLocation()) ? App.getInstance().getString(R.string.profile_intro_tips) : headInfo.getLocation());
					if (!TextUtils.isEmpty(headInfo.getHobbies())) {
						head.nicknameView.setText(headInfo.getHobbies());
					}
					if (!TextUtils.isEmpty(headInfo.getBio())) {
						// Shows the male icon only when getBio() equals the male string resource;
						// any other non-empty value shows the female icon. An empty value leaves
						// the icon unchanged.
						head.genderView.setImageResource(TextUtils.equals(headInfo.getBio(), App.getInstance().getString(R.string.male)) ? R.mipmap.square_list_gender_male : R.mipmap.square_list_gender_female);
					}
				}
			}
			break;
			case 2: {
				PhotoRowViewHolder imgHolder = (PhotoRowViewHolder) holder;
				List<Photo> data = (List<Photo>) item.data;
				// All four slots are hidden first, so a recycled row with fewer photos shows none
				// of the old ones.
				imgHolder.photoView1.setVisibility(View.INVISIBLE);
				imgHolder.photoView2.setVisibility(View.INVISIBLE);
				imgHolder.photoView3.setVisibility(View.INVISIBLE);
				imgHolder.photoView4.setVisibility(View.INVISIBLE);
				// Cases fall through from the highest slot down: 3 photos enter at case 3 and fill
				// slots 3, 2 and 1, leaving slot 4 hidden. Default covers 4 photos, the most
				// setPhotos puts in a row. The URL tag set on each slot is what PhotoClickListener
				// matches against photos.
				switch (data.size()) {
					case 0:
						break;
					default:
						imgHolder.photoView4.setTag(R.id.frame_picture_url, data.get(3).getPath());
						imgHolder.photoView4.setVisibility(View.VISIBLE);
						Glide.with(imgHolder.itemView.getContext()).load(data.get(3).getPath()).placeholder(R.mipmap.default_pic_s_154).into(imgHolder.photoView4);
					case 3:
						imgHolder.photoView3.setTag(R.id.frame_picture_url, data.get(2).getPath());
						imgHolder.photoView3.setVisibility(View.VISIBLE);
						Glide.with(imgHolder.itemView.getContext()).load(data.get(2).getPath()).placeholder(R.mipmap.default_pic_s_154).into(imgHolder.photoView3);
					case 2:
						imgHolder.photoView2.setTag(R.id.frame_picture_url, data.get(1).getPath());
						imgHolder.photoView2.setVisibility(View.VISIBLE);
						Glide.with(imgHolder.itemView.getContext()).load(data.get(1).getPath()).placeholder(R.mipmap.default_pic_s_154).into(imgHolder.photoView2);
					case 1:
						imgHolder.photoView1.setTag(R.id.frame_picture_url, data.get(0).getPath());
						imgHolder.photoView1.setVisibility(View.VISIBLE);
						Glide.with(imgHolder.itemView.getContext()).load(data.get(0).getPath()).placeholder(R.mipmap.default_pic_s_154).into(imgHolder.photoView1);
				}
			}
			break;
			case 3: {
				BaseInfoViewHolder baseInfoViewHolder = (BaseInfoViewHolder) holder;
				UserProfile baseInfo = (UserProfile) item.data;
				// Each field is written only when its source string is non-empty, so an empty
				// value keeps the layout's text or an earlier row's text.
				if (!TextUtils.isEmpty(baseInfo.getMarriage())) {
					baseInfoViewHolder.heightView.setText(baseInfo.getMarriage());
				}
				if (!TextUtils.isEmpty(baseInfo.getIncome())) {
					baseInfoViewHolder.weightView.setText(baseInfo.getIncome());
				}
				if (!TextUtils.isEmpty(baseInfo.getSmoking())) {
					baseInfoViewHolder.ageView.setText(baseInfo.getSmoking());
				}
				if (!TextUtils.isEmpty(baseInfo.getPets())) {
					baseInfoViewHolder.constellationView.setText(baseInfo.getPets());
				}
				if (!TextUtils.isEmpty(baseInfo.getDrinking())) {
					baseInfoViewHolder.degreeView.setText(baseInfo.getDrinking());
				}
				if (!TextUtils.isEmpty(baseInfo.getTags())) {
					baseInfoViewHolder.professionView.setText(baseInfo.getTags());
				}
			}
			break;
			case 4: {
				TagViewHolder tagViewHolder = (TagViewHolder) holder;
				UserProfile tagInfo = (UserProfile) item.data;
				if (!TextUtils.isEmpty(tagInfo.getPhone())) {
					// Set visible first because a recycled holder may have been hidden by an
					// earlier bind.
					tagViewHolder.itemView.setVisibility(View.VISIBLE);
					// The decoded bytes become a String in the platform default charset, and Gson
					// parses that into List<TagList>. Malformed Base64 or JSON throws out of
					// bindItem.
					List<TagList> tag;
					// Base64-encoded JSON list: hobbies, specialties, abilities
					tag = App.getInstance()
							.getGson()
							.fromJson(new String(Base64.decode(tagInfo.getPhone(), Base64.DEFAULT)), new ProfileTagTypeToken(this).getType());
					// A decoded list with fewer than three entries throws here.
					String[] allHobby = tag.get(0).tag_name;
					String[] allSpecialty = tag.get(1).tag_name;
					String[] allAbility = tag.get(2).tag_name;
					// When all three groups are empty, the whole row is hidden and break leaves
					// the switch.
					if (allHobby.length == 0 && allSpecialty.length == 0 && allAbility.length == 0) {
						tagViewHolder.itemView.setVisibility(View.GONE);
						break;
					}
					tagViewHolder.hobbyWrapper.setVisibility(allHobby.length > 0 ? View.VISIBLE : View.GONE);
					// Old chips are cleared before new ones are added; otherwise a recycled holder
					// would keep chips from an earlier bind.
					tagViewHolder.hobbyLayout.removeAllViewsInLayout();
					for (String aHobby : allHobby) {
						tagViewHolder.hobbyLayout.addView(createTagView(tagViewHolder.itemView.getContext(), aHobby, R.drawable.profile_info_shape_tag_hobby));
					}
					tagViewHolder.specialtyWrapper.setVisibility(allSpecialty.length > 0 ? View.VISIBLE : View.GONE);
					tagViewHolder.specialtyLayout.removeAllViewsInLayout();
					for (String aSpecialty : allSpecialty) {
						tagViewHolder.specialtyLayout.addView(createTagView(tagViewHolder.itemView.getContext(), aSpecialty, R.drawable.profile_info_shape_tag_specialty));
					}
					tagViewHolder.abilityWrapper.setVisibility(allAbility.length > 0 ? View.VISIBLE : View.GONE);
					tagViewHolder.abilityLayout.removeAllViewsInLayout();
					for (String anAbility : allAbility) {
						tagViewHolder.abilityLayout.addView(createTagView(tagViewHolder.itemView.getContext(), anAbility, R.drawable.profile_info_shape_tag_ability));
					}
				}
				else {
					// Without encoded tag data the row is hidden.
					tagViewHolder.itemView.setVisibility(View.GONE);
				}
			}
			break;
			case 6: {
				CommentTitleViewHolder commentTitleViewHolder = (CommentTitleViewHolder) holder;
				int count = (int) item.data;
				// A zero or negative count hides the title view, but the row stays in the list.
				commentTitleViewHolder.itemView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
				commentTitleViewHolder.countView.setText(App.getInstance().getString(R.string.profile_info_comment_count, count));
			}
			break;
			case 5: {
				CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
				CommentModel data = (CommentModel) item.data;
				Glide.with(commentViewHolder.itemView.getContext()).load(data.created_user.head_img_url)
						.placeholder(R.mipmap.default_head_c_170)
						.bitmapTransform(new Transformation[]{avatarTransform})
						.into(commentViewHolder.headView);
				// The score is divided by 5 as a float: a score of 25 passes 5.0 to the star view.
				commentViewHolder.starView.setLightStarCount(data.score / 5F);
				try {
					// Any exception from parsing or formatting blanks the time text instead of
					// aborting the bind.
					Date time = DateUtil.parse(data.created_date, "yyyy-MM-dd HH:mm:ss");
					commentViewHolder.timeView.setText(DateUtils.getTimestampString(time));
				}
				catch (Exception e) {
					commentViewHolder.timeView.setText("");
				}
				commentViewHolder.nicknameView.setText(data.created_user.nickname);
				commentViewHolder.contentView.setText(data.content);
			}
			break;
		}
	}

	/**
	 * Builds one tag chip with white 11 sp text on the given background. Right and bottom margins
	 * of twice tagSpacing separate neighbouring chips, for example 30 px at density 3.0.
	 */
	private TextView createTagView(Context context, String tag, int resId) {
		TextView view = new TextView(context);
		view.setText(tag);
		view.setBackgroundResource(resId);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, tagSpacing * 2, tagSpacing * 2);
		view.setLayoutParams(params);
		view.setPadding(tagPaddingHorizontal, tagPaddingVertical, tagPaddingHorizontal, tagPaddingVertical);
		view.setTextColor(0xFFFFFFFF);
		view.setTextSize(11);
		return view;
	}

}
