/*
 * Album picker screen: it queries the media store for JPEG and PNG images, groups them by parent
 * folder into Album entries for the list, and opens the photo wall when a row is tapped. A
 * confirmed selection from the wall comes back through onActivityResult and is passed on to this
 * screen's own caller.
 */
package com.gardavio.libcommon.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.stone.myapplication.interfaces.ViewIds;
import com.stone.myapplication.interfaces.LayoutIds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class PhotoAlbumActivity extends Activity {
    private RecyclerView recyclerView;
    private AlbumAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent background and, on KitKat and later, the translucent status bar let the
        // content extend under the status bar.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 以下代码，沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_photo_album);
        // The title bar is padded by the status bar height only where the status bar is
        // translucent, so its views are not covered.
        findViewById(ViewIds.lay_title).setPadding(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? AlbumUtils.statusBarHeight(this) : 0, 0, 0);
        findViewById(ViewIds.img_back).setOnClickListener(new BackClickListener(this));
        recyclerView = (RecyclerView) findViewById(ViewIds.recycler_photo_album);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new AlbumAdapter());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new AlbumDividerDecoration(this));
        // loadAlbums may return null, which setAlbums treats as an empty list.
        adapter.setAlbums(loadAlbums());
    }

    /**
     * 加载文件夹及封面图
     *
     * @return ArrayList<Album> 所有图片父目录的相册列表
     */
    private ArrayList<Album> loadAlbums() {
        // Stays null when the query returns no cursor or no rows.
        ArrayList<Album> albumPaths = null;
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        //只查询jpg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        if (mCursor != null) {
            // Rows are sorted by DATE_MODIFIED ascending, so walking from last to first visits the
            // newest images first, and albums end up ordered by their most recent image.
            if (mCursor.moveToLast()) {
                HashSet<String> mDirPaths = new HashSet<String>();  //用于保存已经添加过的文件夹目录
                albumPaths = new ArrayList<>();
                do {
                    // 获取图片的路径
                    String path = mCursor.getString(0);
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    String dirPath = parentFile.getAbsolutePath();
                    //利用一个HashSet防止多次扫描同一个文件夹
                    if (mDirPaths.contains(dirPath)) {
                        // In a do-while, continue still evaluates moveToPrevious, so the cursor
                        // keeps advancing.
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        // Count and cover come from listing the folder on disk, so they reflect
                        // the files AlbumUtils.isImageFile accepts rather than the query's MIME
                        // filter.
                        albumPaths.add(new Album(dirPath, countImages(parentFile), findCoverPath(parentFile)));
                    }
                } while (mCursor.moveToPrevious());
            }
            // The cursor is closed on both the empty path and the filled path.
            mCursor.close();
        }
        return albumPaths;
    }

    /**
     * 统计每个文件夹下Images的数量
     *
     * @param parentFile 父目录
     * @return 返回Images下所有图片数量
     */
    private int countImages(File parentFile) {
        int count = 0;
        File[] files = parentFile.listFiles();
        // listFiles gives null when the path is not a readable directory, which counts as zero
        // images.
        if (files == null) {
            return count;
        }
        //统计每个文件夹下Images的数量
        for (File children : files) {
            if (AlbumUtils.isImageFile(children.getName())) {
                count++;
            }
        }
        return count;
    }

    /**
     * 查找文件夹的封面图片（从列表末尾开始的第一张图片）
     *
     * @param parentFile 父目录
     * @return 返回封面图片路径
     */
    private String findCoverPath(File parentFile) {
        File[] files = parentFile.listFiles();
        if (files == null) {
            return null;
        }
        // Scanning from the end picks the last image in listing order; listFiles does not promise
        // any particular order.
        for (int j = files.length - 1; j >= 0; j--) {
            File image = files[j];
            if (AlbumUtils.isImageFile(image.getName())) {//检测图片文件
                return image.getAbsolutePath();
            }
        }
        // Null when the folder holds no image file.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 图片墙选择结果
            case 3422: {
                // Only a confirmed selection closes this screen, handing the wall's intent with
                // selected_photos to the caller; a cancel returns the user to the album list.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
            break;
        }
    }
}
