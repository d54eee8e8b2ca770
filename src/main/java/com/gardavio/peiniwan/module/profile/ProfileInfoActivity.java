/*
 * Shows another user's profile page, or the signed-in user's own. It needs a shown-user id in the
 * intent and finishes at once without one. It first fills the adapter's head, photo, base and tag
 * sections from the local database, then asks the server for user info and, for other users,
 * whether they are already collected. Callbacks that hold this activity carry the replies back. A
 * transparent title bar is faded in and out by guarded animators, and leaving the screen posts the
 * final collected flag.
 */
package com.gardavio.peiniwan.module.profile;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Photo;
import com.gardavio.peiniwan.database.PhotoDao;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.ArgbEvaluator;
import com.gardavio.peiniwan.frame.widget.PictureLayout;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CommentApi;
import de.greenrobot.event.EventBus;
import com.stone.myapplication.interfaces.SquareApi;
import com.stone.myapplication.interfaces.UserApi;

import java.util.List;

public class ProfileInfoActivity extends BaseActivity {

    long shownUserId;
    UserProfile user;
    List<Photo> photos;
    int imageSize;
    TitleLayout titleLayout;
    ImageView menuIcon;
    boolean collected;

    private PictureLayout pictureLayout;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ProfileInfoAdapter adapter;

    /**
     * The extra defaults to -1, so a missing extra and any negative id both show a toast, finish
     * the activity and return false.
     */
    private final boolean checkShownUserId() {
        shownUserId = getIntent().getLongExtra("extra_shown_user_id", -1);
        if (shownUserId < 0) {
            BaseUtil.showToast("shownUserId need to be passed");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the id check fails, no view is set up, because the activity is already finishing.
        if (checkShownUserId()) {
            setContentView(R.layout.activity_profile_info);
            pictureLayout = (PictureLayout) findViewById(R.id.lay_picture);
            pictureLayout.initDefaultMenuDialog();
            titleLayout = (TitleLayout) findViewById(R.id.lay_title);
            menuIcon = (ImageView) LayoutInflater.from(this).inflate(R.layout.layout_title_menu_image, null);
            menuIcon.setOnClickListener(new CollectClickListener(this));
            titleLayout.pushContent(createBackButton(), getString(R.string.profile_detail_info), menuIcon, false);
            // The title bar starts with a transparent background, a hidden centre title and an
            // invisible menu icon, so only the back button shows until the header is faded in.
            titleLayout.setBackgroundColor(0);
            titleLayout.setCurrContentCenterAlpha(0);
            imageSize = BaseUtil.dpToPx(100.0f);
            menuIcon.setVisibility(View.INVISIBLE);

            recyclerView = (RecyclerView) findViewById(R.id.view_recycler);
            recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter = new ProfileInfoAdapter(this));
            recyclerView.setItemAnimator(null);
            adapter.setPictureLayout(pictureLayout);
            recyclerView.addOnScrollListener(new ScrollListener(this));

            // unique() gives the single local user row for this id. The server request started
            // just below runs asynchronously, so the adapter is first filled from whatever the
            // database holds.
            user = App.getInstance().getCurrentSession().getUserDao().queryBuilder().where(UserDao.Properties.Id.eq(shownUserId)).unique();
            // At most the 20 newest local photos are shown here.
            photos = App.getInstance().getCurrentSession().getPhotoDao().queryBuilder().where(PhotoDao.Properties.userId.eq(shownUserId))
                    .orderDesc(PhotoDao.Properties.createdTime).limit(20).list();
            loadUserInfo();

            // The collected check runs only when the page shows someone other than the signed-in
            // user, so the own profile never asks the server about itself.
            if (shownUserId != App.getInstance().getCurrentUser().getId()) {
                checkPraiseStatus(shownUserId, App.getInstance().getCurrentUser().getId());
            }

            adapter.setHeadInfo(user);
            adapter.setPhotos(photos);
            adapter.setBaseInfo(user);
            adapter.setTagInfo(user);
        }
    }

    /**
     * The flags and the comment cursor below are state shared with the scroll listener, the
     * animation listeners and the network callbacks, which each receive this activity.
     */
    ArgbEvaluator helper = new ArgbEvaluator();
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    long lastCommentId = -1;
    boolean dataLoaded = false;
    boolean headerShown = false;

    /**
     * This flag is set before a fade starts. While it is true, both fade methods do nothing.
     */
    boolean animating = false;

    /**
     * Each call creates a new 0→1 animator lasting 500 ms, with an updater for each frame and an
     * end listener. A call made while any fade is running is dropped rather than queued.
     */
    final void fadeInHeader() {
        if (!animating) {
            showAnimator = ValueAnimator.ofFloat(0, 1);
            showAnimator.setDuration(500);
            showAnimator.addUpdateListener(new HeaderFadeInUpdater(this));
            showAnimator.addListener(new FadeInEndListener(this));
            animating = true;
            showAnimator.start();
        }
    }

    /**
     * This mirrors fadeInHeader with a 1→0 animator and uses the same animating flag, so fade-in
     * and fade-out can never run at once.
     */
    final void fadeOutHeader() {
        if (!animating) {
            hideAnimator = ValueAnimator.ofFloat(1, 0);
            hideAnimator.setDuration(500);
            hideAnimator.addUpdateListener(new HeaderFadeOutUpdater(this));
            hideAnimator.addListener(new FadeOutEndListener(this));
            animating = true;
            hideAnimator.start();
        }
    }

    /**
     * Any animator that was created is cancelled, so its updater stops touching the header after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    final void followUser(long shownUserId, long currentUserId) {
        // As in checkPraiseStatus, the API takes the current user's id before the shown user's.
        SquareApi.collectUser(simpleName, currentUserId, shownUserId, new PraiseToggleCallback(this));
    }

    /**
     * The reply goes to PraiseStatusCallback, which receives this activity.
     */
    private void checkPraiseStatus(long shownUserId, long currentUserId) {
        UserApi.checkCollected(simpleName, currentUserId, shownUserId, new PraiseStatusCallback(this));
    }

    private void loadUserInfo() {
        // The shown user's id is sent with a second argument of -1L.
        UserApi.getUserInfo(simpleName, shownUserId,
                -1L, new ShownUserInfoCallback(this));
    }

    final void loadPhotoList() {
        UserApi.getPhotos(simpleName, shownUserId, new PhotoListCallback(this));
    }

    /**
     * The caller passes the comment id to page from, which reaches CommentListCallback together
     * with the shown user's id.
     */
    final void loadComments(long lastCommentId) {
        CommentApi.getComments(simpleName, shownUserId,
                lastCommentId, new CommentListCallback(this));
    }

    @Override
    public void onBackPressed() {
        if (pictureLayout.getVisibility() == View.VISIBLE) {
            pictureLayout.exitWithAnimation();
        } else {
            // Leaving this screen posts event 1401 with collected so listeners can refresh. It is
            // skipped when Back only closes a picture.
            EventBus.getDefault().post(new AppEvent((byte) 1, 1401, collected));
            super.onBackPressed();
        }
    }
}
