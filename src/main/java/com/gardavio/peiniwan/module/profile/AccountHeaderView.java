/*
 * Builds the account header by inflating the profile account layout into this view. It pushes the
 * first child down by the status bar and title heights, and shows the current user's distance
 * value as a whole number in the balance text.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.UserProfile;
import com.stone.myapplication.interfaces.BaseUtil;

public class AccountHeaderView extends LinearLayout {

	public AccountHeaderView(Context context) {
		this(context, null);
	}

	public AccountHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new NoOpClickListener(this));

		LayoutInflater.from(context).inflate(R.layout.layout_main_profile_account, this);
		View container = getChildAt(0);
		int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
		// The status bar height is added only on KitKat and later. On older versions it is 0, so
		// the top padding is just the title height.
		int statusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? BaseUtil.getStatusBarHeight() : 0;

		container.setPadding(0, statusBarHeight + titleHeight, 0, 0);

		UserProfile user = App.getInstance().getCurrentUser();
		Float distance = user.getDistance();
		// A missing distance shows as "0". Otherwise the float is truncated toward zero by the int
		// cast, so 12.9 shows as "12".
		if(distance == null) {
			distance = 0.0f;
		}
		((TextView)findViewById(R.id.tx_balance)).setText(String.valueOf((int)((float)distance)));

	}
}
