/*
 * Lets the signed-in user browse and manage their own album in a three-column grid. Photos are
 * read from the local database, newest first, and handed to the adapter. New photos arrive either
 * as a list of picked paths through an activity result or as one file path through an app event,
 * and the adapter uploads them. A second event opens a tapped thumbnail in the full-screen picture
 * layout, which Back closes before it leaves the screen.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Photo;
import com.gardavio.peiniwan.database.PhotoDao;
import com.gardavio.peiniwan.frame.widget.PictureLayout;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BottomMenuItem;
import com.stone.myapplication.interfaces.SimpleMenuBuilder;
import com.stone.myapplication.interfaces.SimpleMenuDialog;
import com.stone.myapplication.interfaces.SimpleMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileAlbumEditActivity extends BaseActivity {

    private RecyclerView recyclerView;
    PictureLayout pictureLayout;
    AlbumAdapter adapter;
    SimpleMenuDialog pickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_album);
        cropWithSystem = false;
        pictureLayout = (PictureLayout) findViewById(R.id.lay_picture);
        List<BottomMenuItem> menuItems = new ArrayList<>();
        // The full-screen picture layout gets one menu entry, delete, wired to a listener that
        // holds this activity.
        menuItems.add(new BottomMenuItem(getString(R.string.profile_album_delete),
                new AlbumPictureClickListener(this)));
        pictureLayout.initMenuDialog(menuItems);

        TitleLayout layTitle = (TitleLayout) findViewById(R.id.lay_title);
        TextView menuLayout = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_title_menu_text, null);
        menuLayout.setText(R.string.profile_album_upload);
        menuLayout.setOnClickListener(new AlbumMenuClickListener(this));
        layTitle.pushContent(createBackButton(), getString(R.string.main_profile_album), menuLayout, false);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_album);
        // The grid has three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter = new AlbumAdapter());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new AlbumGridSpacingDecoration(this));

        // The query filters by the current user's id and sorts by creation time descending, so the
        // newest photo comes first.
        PhotoDao dao = App.getInstance().getCurrentSession().getPhotoDao();
        List<Photo> photos = dao.queryBuilder()
                .where(PhotoDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId()))
                .orderDesc(PhotoDao.Properties.createdTime).list();
        adapter.setPhotos(photos);
    }

    /**
     * The camera/album dialog is built on the first call and then kept, so later calls only show
     * the same instance.
     */
    final void showPhotoPicker() {
        if (pickerDialog == null) {
            List<SimpleMenuItem> menuItems = new ArrayList<>();
            menuItems.add(new SimpleMenuItem(getString(R.string.photo_from_camera),
                    new AlbumCameraClickListener(this)));
            menuItems.add(new SimpleMenuItem(getString(R.string.photo_from_album),
                    new AlbumPickPhotoClickListener(this)));
            pickerDialog = new SimpleMenuBuilder(this).addItems(menuItems).create();
        }
        pickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A success result carries the picked paths in the "selected_photos" extra, and the
            // whole list goes to the adapter's batch upload. Cancelled results upload nothing.
            case 13466:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = data.getStringArrayListExtra("selected_photos");
                    adapter.uploadFiles(this, paths);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(AppEvent event) {
        super.onEventMainThread(event);
        if (event.type == AppEvent.MAIN_THREAD) {
            switch (event.code) {
                case AppEvent.EVENT_PICK_IMAGE_FILE:
                    // The event data becomes the file path through String.valueOf, so a null
                    // payload would turn into the text "null".
                    adapter.uploadFile(this, String.valueOf(event.data));
                    break;
                // Here the event data is the tapped thumbnail view. Its tag holds the picture URL,
                // and the view is passed along so the picture layout can animate from it.
                case 4022:
                    View frameView = (View) event.data;
                    String url = String.valueOf(frameView.getTag(R.id.frame_picture_url));
                    pictureLayout.showPicture(url, frameView);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a picture is open, Back only plays its exit animation, and a second Back leaves
        // the screen.
        if (pictureLayout.getVisibility() == View.VISIBLE){
            pictureLayout.exitWithAnimation();
        } else {
            super.onBackPressed();
        }
    }
}
