/*
 * Screen for rating and commenting on the other party of a date. It reads a BookingSummary from
 * the extra_date_info extra and uses its first booking; when the summary or booking is absent it
 * shows a toast and finishes without setting views. The rated user is the booker when the current
 * user created the date, otherwise the creator. It shows that user's avatar, nickname, editable
 * stars and praise count, and asks UserApi whether praise was already given. submitComment sends
 * the star count and text through CommentApi while a loading dialog is shown.
 */
package com.gardavio.peiniwan.module.date;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.StarView;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingItem;
import com.stone.myapplication.interfaces.BookingSummary;
import com.stone.myapplication.interfaces.CommentApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.UserApi;
import com.stone.myapplication.interfaces.UserProfile;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DateCommentActivity extends BaseActivity {
    private ImageView headImage;
    private TextView nicknameView;
    private StarView starView;

    ImageView praiseImage;
    TextView praiseValueView;
    ViewGroup praiseLayout;

    EditText commentEdit;
    boolean commentEnabled;
    TextView limitCountView;

    BookingSummary dateInfo;
    BookingItem booking;// 报名信息
    UserProfile targetUser;// 评论对象
    boolean praised;

    /**
     * 检查参数集合
     */
    private final boolean checkDateInfo() {
        dateInfo = (BookingSummary) this.getIntent().getSerializableExtra("extra_date_info");
        // An empty booking list yields a null booking, which fails the check below just as a
        // missing summary does.
        booking = dateInfo != null && !dateInfo.book.isEmpty() ? dateInfo.book.get(0) : null;
        boolean result = true;

        //检查 DateInfo
        if (dateInfo == null || booking == null) {
            BaseUtil.showToast("DateInfo.book need to be passed");
            finish();
            result = false;
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.checkDateInfo()) {
            setContentView(R.layout.activity_date_comment);

            //设置是对创建者评论还是对参与人评论
            if (App.getInstance().getCurrentUser().getId() == dateInfo.user.id){
                targetUser = booking.user;
            }else{
                targetUser = dateInfo.user;
            }

            ScrollView scrollView = (ScrollView) findViewById(R.id.view_scroll);
            scrollView.setOnTouchListener(new KeyboardHideListener(this));

            TitleLayout titleLayout = (TitleLayout) this.findViewById(R.id.lay_title);
            titleLayout.pushContent(createBackButton(), this.getString(R.string.date_comment), null, false);

            headImage = (ImageView) findViewById(R.id.img_head);
            praiseImage = (ImageView) this.findViewById(R.id.img_praise);

            nicknameView = (TextView) this.findViewById(R.id.tx_nickname);
            praiseValueView = (TextView) this.findViewById(R.id.tx_praise_value);
            praiseLayout = (ViewGroup) this.findViewById(R.id.lay_praise);
            // The praise area starts disabled here and invisible below, before loadPraiseStatus
            // runs.
            praiseLayout.setEnabled(false);

            starView = (StarView) this.findViewById(R.id.view_star);
            starView.setEditable(true);
            // The stars start at the target user's good_rate and stay editable, so the submitted
            // score is whatever the user leaves lit.
            starView.setLightStarCount(targetUser.good_rate);
            // Scaling enlarges the stars on screen without changing the space the view takes in
            // the layout.
            starView.setScaleX(1.5f);
            starView.setScaleY(1.5f);

            Glide.with(this)
                    .load(targetUser.head_img_url)
                    .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(Glide.get(this).getBitmapPool(), BaseUtil.dpToPx(2f), 0)})
                    .into(headImage);

            nicknameView.setText(targetUser.nickname);
            // zan_count is converted to a string and inserted into the date_praise_count resource
            // text.
            praiseValueView.setText(this.getString(R.string.date_praise_count, String.valueOf(targetUser.zan_count)));
            praiseLayout.setVisibility(View.INVISIBLE);
            praiseLayout.setOnClickListener(new CommentPraiseClickListener(this));
            // Target user id first, then the current user's id; sendPraise uses the same order.
            this.loadPraiseStatus(targetUser.id, App.getInstance().getCurrentUser().getId());

            commentEdit = (EditText) this.findViewById(R.id.ed_comment);
            // Focus and click listeners both get the scroll view so they can act on it when the
            // comment field is used.
            commentEdit.setOnFocusChangeListener(new FocusScrollListener(this, scrollView));
            commentEdit.setOnClickListener(new ScrollToCommentListener(this, scrollView));

            limitCountView = (TextView) this.findViewById(R.id.tx_limited_count);
            commentEdit.addTextChangedListener(new CommentTextWatcher(this));

            this.findViewById(R.id.btn_submit).setOnClickListener(new SendCommentListener(this));
        }
    }

    final void submitComment() {
        // The score is the number of lit stars.
        float score = starView.getLightCount();
        String comment = commentEdit.getText().toString();
        // The dialog is shown before the request starts and passed to SubmitCommentCallback along
        // with this activity.
        LoadingDialog loadingDialog = new LoadingDialogBuilder(this).create();
        loadingDialog.show();

        // The comment is submitted against dateInfo.id, the summary's id, not the booking's.
        CommentApi.submitComment(simpleName,
                App.getInstance().getCurrentUser().getId(),
                dateInfo.id, score, comment,
                new SubmitCommentCallback(this, loadingDialog));
    }

    private void loadPraiseStatus(long targetId, long userId) {
        UserApi.checkZan(simpleName, targetId, userId, new CommentPraiseStatusCallback(this));
    }

    final void sendPraise(long targetId, long userId) {
        UserApi.giveZan(simpleName, targetId, userId, new CommentPraiseToggleCallback(this));
    }
}
