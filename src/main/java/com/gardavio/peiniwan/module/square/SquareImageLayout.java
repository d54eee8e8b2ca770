/*
 * Square tile for one user in the square list. It inflates its own layout and forces its height to
 * equal its measured width. bind fills it with the user's head image, detail text and gender icon.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.UserProfile;

public final class SquareImageLayout extends FrameLayout {

    private final ImageView headImage, genderImage;
    private final TextView timeText;

    public SquareImageLayout(Context context) {
        this(context, null);
    }

    public SquareImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_main_square_image, this);
        headImage = (ImageView) findViewById(R.id.img_head);
        genderImage = (ImageView) findViewById(R.id.img_gender);
        timeText = (TextView) findViewById(R.id.tx_time);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the parent spec is reused as an EXACTLY spec for both dimensions, so a
        // 360 px wide cell is measured 360 by 360 whatever height was offered.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void bind(UserProfile user, int placeHolder) {
        // Loaded as a bitmap with a solid-colour placeholder; placeHolder is used as an ARGB
        // colour int, not a resource id.
        Glide.with(getContext()).load(user.head_img_url)
                .asBitmap()
                .placeholder(new ColorDrawable(placeHolder))
                .into(headImage);
        timeText.setText(user.detail);

        // Any sex value other than the localized male string, null included, gets the female icon.
        genderImage.setImageResource(TextUtils.equals(user.sex, getResources().getString(R.string.male)) ?
                R.mipmap.square_list_gender_male :
                R.mipmap.square_list_gender_female);
    }
}
