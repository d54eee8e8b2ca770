/*
 * Photo grid for one folder: it lists that folder's image files in reverse listing order, shows
 * them in a three-column grid, and lets the user select some. The confirm view also shows the
 * selection count, and a tap on it returns the selection to the caller.
 */
package com.gardavio.libcommon.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.stone.myapplication.interfaces.ViewIds;
import com.stone.myapplication.interfaces.LayoutIds;
import com.stone.myapplication.interfaces.FadeInWrapper;
import com.stone.myapplication.interfaces.WrapperAdapter;
import com.stone.myapplication.interfaces.WallItemAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoWallActivity extends Activity {
    private RecyclerView recyclerView;
    PhotoWallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String folderPath = intent.getStringExtra("folder_path");
        // A missing or empty folder_path finishes the screen right after super.onCreate, with no
        // result set.
        if (TextUtils.isEmpty(folderPath)) {
            Log.e("PhotoWallActivity", "parent folderPath need to be passed");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 以下代码，沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_photo_wall);
        // Same status bar padding as the album list, for the translucent status bar.
        findViewById(ViewIds.lay_title).setPadding(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? AlbumUtils.statusBarHeight(this) : 0, 0, 0);
        findViewById(ViewIds.img_back).setOnClickListener(new WallBackClickListener(this));
        recyclerView = (RecyclerView) findViewById(ViewIds.recycler_photo_wall);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The selection logic lives in PhotoWallAdapter; the activity keeps a reference to it for
        // ConfirmClickListener.
        FadeInWrapper wrapper = new FadeInWrapper(adapter = new PhotoWallAdapter(this));
        WrapperAdapter wrapperAdapter = new WrapperAdapter(wrapper);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setItemAnimator(new WallItemAnimator());
        // Three density-independent pixels, rounded by adding 0.5 and truncating, e.g. density 2.0
        // gives 6.5 truncated to 6, and density 3.0 gives 9.5 truncated to 9.
        int spacing = (int) (3 * getResources().getDisplayMetrics().density + 0.5F);
        recyclerView.addItemDecoration(new WallSpacingDecoration(this, spacing));
        // setPhotos clears the selection, and it runs before setCountView, so the counter starts
        // hidden.
        adapter.setPhotos(listImages(folderPath));
        TextView countView = (TextView) findViewById(ViewIds.tx_confirm);
        adapter.setCountView(countView);
        countView.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * 加载目录图片列表
     *
     * @param folderPath 当前相册目录
     * @return 当前相册目录下的所有图片的路径, 按目录列表倒序排列
     */
    private List<String> listImages(String folderPath) {
        File folder = new File(folderPath);
        String[] children;
        // A folder that cannot be listed or is empty yields null, which setPhotos treats as no
        // photos.
        if ((children = folder.list()) == null || children.length == 0) {
            return null;
        }
        List<String> result = new ArrayList<>();
        // Walking the names backwards reverses listing order, e.g. names a.jpg, b.txt, c.png, with
        // a.jpg and c.png accepted, give folder/c.png then folder/a.jpg.
        for (int i = children.length - 1; i >= 0; i--) {
            if (AlbumUtils.isImageFile(children[i]))
                result.add(folderPath + File.separator + children[i]);
        }
        return result;
    }

}
