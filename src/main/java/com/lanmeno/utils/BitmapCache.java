/*
 * Keeps decoded bitmaps in one shared table of soft references, keyed by image file name, so the
 * runtime may reclaim them under memory pressure. getBitmap tries the table first. If the entry is
 * missing or its bitmap has been reclaimed, it decodes the file from the images folder under
 * Constant.ROOTPATH and records the result. Reclaimed references are queued in q, and cleanCache
 * drains that queue to drop their table entries. clearCache runs cleanCache, empties the table and
 * requests a collection.
 */
package com.lanmeno.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanmeno.controller.Constant;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

/*
 * 程序中配图片二级缓存，用于重用图片 硬盘-->软引用 cleanCache用于清除软引用中已被回收了引用
 */
public class BitmapCache {
    private Hashtable<String, MySoftRef> hashRefs;
    private ReferenceQueue<Bitmap> q;
    private static BitmapCache cache;

    /**
     * Carries its table key so that a reference taken from the queue after its bitmap is reclaimed
     * can be matched back to the table entry to remove.
     */
    private class MySoftRef extends SoftReference<Bitmap> {
        private String _key = "";

        public MySoftRef(Bitmap bmp, ReferenceQueue<Bitmap> q, String key) {
            super(bmp, q);
            this._key = key;
        }
    }

    private BitmapCache() {
        hashRefs = new Hashtable<String, MySoftRef>();
        q = new ReferenceQueue<Bitmap>();
    }

    public static BitmapCache getInstance() {
        if (cache == null) {
            cache = new BitmapCache();
        }
        return cache;
    }

    public void addCacheBitmap(Bitmap bmp, String key) {
        // Existing keys are left untouched, so the first reference stored under a key stays in
        // place.
        if (!hashRefs.containsKey(key)) {
            MySoftRef ref = new MySoftRef(bmp, q, key);
            hashRefs.put(key, ref);
        }
    }

    /*
     * imageName:资源的路径只有文件名
     */
    public Bitmap getBitmap(String imageName, Context context) {
        Bitmap bmp = null;

        // 缓存中是否有该图片
        if (hashRefs.containsKey(imageName)) {
            MySoftRef ref = hashRefs.get(imageName);
            // get() returns null once the bitmap has been reclaimed, which sends control into the
            // reload branch below.
            bmp = ref.get();
        }

        // 如果缓存中没有
        if (bmp == null) {
            try {
                String path = Constant.ROOTPATH + "/images/"+imageName;
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    // 从本地文件解码图片
                    bmp = BitmapFactory.decodeFile(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 重新放入缓存
            addCacheBitmap(bmp, imageName);
        }

        return bmp;
    }

    // 清除cache中的过期对象
    private void cleanCache() {
        MySoftRef ref = null;
        while ((ref = (MySoftRef) q.poll()) != null) {
            hashRefs.remove(ref._key);
        }
    }

    // 清除Cache内的全部内容
    public void clearCache() {
        cleanCache();
        hashRefs.clear();
        System.gc();
        System.runFinalization();
    }
}
