/*
 * Wraps a DiskCache kept in a per-app cache directory so callers can store and fetch streams by
 * URL. create picks the directory, makes sure it exists and opens the cache with the app's version
 * code. put and get then turn each URL into a lowercase hex MD5 string and use stream index 0 of
 * that entry. put copies the given stream through an editor, commits only when the copy reached
 * the end, and then flushes the cache. IO failures are printed and become a null result or a
 * silent no-op rather than being thrown.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppDiskCache {

    /**
     * Set only inside create, so an instance must come from create before get or put is called.
     */
    private DiskCache cache;

    /**
     * Returns null when opening the cache throws IOException, so callers must check the result
     * before use.
     */
    public static AppDiskCache create(Context context, String unique) {
        AppDiskCache appDiskCache = null;
        try {
            appDiskCache = new AppDiskCache();
            // 获取缓存路径
            File cacheDir = appDiskCache.getDiskCacheDir(context, unique);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The version code goes to DiskCache.open; getAppVersion falls back to 1 when the
            // lookup fails. The size argument 10 * 1024 * 1024 evaluates to 10485760.
            final int appVersion = getAppVersion(context);
            appDiskCache.cache = DiskCache.open(cacheDir, appVersion, 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
            appDiskCache = null;
        }
        return appDiskCache;
    }

    /**
     * Synchronized on this instance, unlike put. Returns the first stream of the entry's snapshot,
     * or null for a null url, a missing entry or an IOException. The snapshot is not closed here,
     * so the caller owns the returned stream.
     */
    public synchronized InputStream get(String url) {
        if (url != null) {
            try {
                DiskCacheSnapshot snapShot = this.cache.get(hashKeyForDisk(url));
                if (snapShot != null) {
                    return snapShot.getInputStream(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * url must be non-null because it is hashed directly. When edit yields no editor, nothing is
     * written but the cache is still flushed. copyStream closes both the caller's input and the
     * editor's output stream, so commit or abort runs only after the file is closed.
     */
    public void put(String url, InputStream in) {
        try {
            DiskCacheEditor editor = this.cache.edit(hashKeyForDisk(url));
            if (editor != null) {
                OutputStream out = editor.newOutputStream(0);
                boolean success = copyStream(in, out);
                if (success) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            this.cache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用MD5算法计算传入key的摘要并返回。
     */
    private String hashKeyForDisk(String key) {
        // An MD5 digest is always 16 bytes, giving a 32-character hex key. The hashCode fallback
        // is a decimal int that may carry a minus sign. key.getBytes() uses the platform default
        // charset.
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5"); //一种哈希算法,不可逆，用来唯一标示一个文件
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode()); //如果MD5算法失败,改为使用hashCode
        }
        return cacheKey;
    }

    /**
     * 将字节数组转换为十六进制字符串。
     */
    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte into 0..255, so byte -1 becomes "ff" and not
            // "ffffffff". Byte 10 gives "a", which is padded below to "0a" so each byte always
            // takes two characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    //外部存储可用时优先使用外部缓存目录，否则使用内部缓存目录
    public File getDiskCacheDir(final Context context, final String uniqueName) {
        // getExternalCacheDir can be null even while media is mounted, so that case also falls
        // back to the internal cache dir. Example: uniqueName "bitmap" yields <cacheDir>/bitmap.
        final boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        final String cachePath;
        if (externalStorageAvailable) {
            if (context.getExternalCacheDir() == null) {
                cachePath = context.getCacheDir().getPath();
            } else {
                cachePath = context.getExternalCacheDir().getPath();
            }
        } else {
            //Return private data directory on Android's internal storage.
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Returns the package versionCode, or 1 when the package cannot be found.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Returns true only when the input was read to its end without an IOException. Both streams,
     * including the caller's, are closed in the finally block. Data moves one byte at a time
     * through 8192-byte (1024 * 8) buffers.
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
        boolean result = false;
        BufferedInputStream in = new BufferedInputStream(is, 1024 * 8);
        BufferedOutputStream out = new BufferedOutputStream(os, 1024 * 8);
        try {
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing out first pushes its buffered bytes into os before the input side is
                // closed.
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
