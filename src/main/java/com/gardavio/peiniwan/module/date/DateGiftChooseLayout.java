/*
 * Three-option gift picker inflated into this frame. All three option layouts share one
 * GiftTypeClickListener, and each carries a Long tag, 1 to 3 by default. When the gift table
 * returns exactly three Attachment rows, each row, in query order, fills one option's image, name
 * and value, and its id replaces that option's tag. getGiftType returns giftType, which starts at
 * 0.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Attachment;
import com.bumptech.glide.Glide;

import java.util.List;

public class DateGiftChooseLayout extends FrameLayout  {

    private ImageView giftImage1;
    private ImageView giftImage2;
    private ImageView giftImage3;

    TextView giftValue1;
    TextView giftValue2;
    TextView giftValue3;

    TextView giftName1;
    TextView giftName2;
    TextView giftName3;

    View giftLayout1;
    View giftLayout2;
    View giftLayout3;

    /**
     * Starts at 0, which none of the default tags use; this class only reads it.
     */
    long giftType = 0;

    public long getGiftType() {
        return giftType;
    }

    public DateGiftChooseLayout(Context context) {
        this(context, null);
    }

    public DateGiftChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as root and attached, so the findViewById calls below find the
        // child views.
        LayoutInflater.from(context).inflate(R.layout.layout_date_gift_choose, this);

        GiftTypeClickListener clickListener = new GiftTypeClickListener(this);

        this.giftImage1 = (ImageView) findViewById(R.id.img_gift_1);
        this.giftImage2 = (ImageView) findViewById(R.id.img_gift_2);
        this.giftImage3 = (ImageView) findViewById(R.id.img_gift_3);

        this.giftValue1 = (TextView) findViewById(R.id.tx_gift_1_value);
        this.giftValue2 = (TextView) findViewById(R.id.tx_gift_2_value);
        this.giftValue3 = (TextView) findViewById(R.id.tx_gift_3_value);

        this.giftName1 = (TextView) findViewById(R.id.tx_gift_1);
        this.giftName2 = (TextView) findViewById(R.id.tx_gift_2);
        this.giftName3 = (TextView) findViewById(R.id.tx_gift_3);

        this.giftLayout1 = findViewById(R.id.lay_gift_1);
        this.giftLayout2 = findViewById(R.id.lay_gift_2);
        this.giftLayout3 = findViewById(R.id.lay_gift_3);

        this.giftLayout1.setOnClickListener(clickListener);
        // The tags are Long values, so code reading them must cast to Long rather than Integer.
        this.giftLayout1.setTag(1l);

        this.giftLayout2.setOnClickListener(clickListener);
        this.giftLayout2.setTag(2l);

        this.giftLayout3.setOnClickListener(clickListener);
        this.giftLayout3.setTag(3l);

        // Reads every row of the gift table for the current session.
        List<Attachment> attaches = App.getInstance().getCurrentSession().getGiftDao().queryBuilder().list();
        // Any other count, including none or more than three, leaves the inflated defaults and the
        // tags 1, 2 and 3 in place.
        if (attaches != null && attaches.size() == 3) {
            Attachment attachment1 = attaches.get(0);
            // The attachment's title is used as the image source, with the default album image
            // shown while it loads.
            Glide.with(this.getContext())
                    .load(attachment1.getTitle())
                    .placeholder(R.mipmap.profile_album_default)
                    .into(giftImage1);
            giftName1.setText(attachment1.getPath());
            // getProgress is cast to int before display, so any fractional part is dropped.
            giftValue1.setText(String.valueOf((int) attachment1.getProgress()));
            // The row's id replaces the default tag 1, so a click reports this id instead.
            giftLayout1.setTag(attachment1.getId());

            Attachment attachment2 = attaches.get(1);
            Glide.with(this.getContext())
                    .load(attachment2.getTitle())
                    .placeholder(R.mipmap.profile_album_default)
                    .into(giftImage2);
            giftName2.setText(attachment2.getPath());
            giftValue2.setText(String.valueOf((int) attachment2.getProgress()));
            // Same as the first option: the second row's id replaces the default tag 2.
            giftLayout2.setTag(attachment2.getId());

            Attachment attachment3 = attaches.get(2);
            Glide.with(this.getContext())
                    .load(attachment3.getTitle())
                    .placeholder(R.mipmap.profile_album_default)
                    .into(giftImage3);
            giftName3.setText(attachment3.getPath());
            giftValue3.setText(String.valueOf((int) attachment3.getProgress()));
            // Same as the first option: the third row's id replaces the default tag 3.
            giftLayout3.setTag(attachment3.getId());
        }
    }


}
