package com.zalvidex.proxy.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's images by folder, from MediaStore, and the feedback screen's picked images (3 at
 * most): currentItems are picked in an open folder, selectedItems are confirmed.
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private Context context;
    private final Map<String, List<ImageItem>> folderMap = new LinkedHashMap<>();
    private final List<ImageItem> currentItems = new ArrayList<>();
    private final List<ImageItem> selectedItems = new ArrayList<>();
    private String cameraPath;
    private boolean changed;

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    public static synchronized AlbumHelper getInstance() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public synchronized void scanImages() {
        folderMap.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String folder = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                ImageItem item = new ImageItem();
                item.setOriginalPath(Uri.fromFile(new File(path)).toString());
                item.setThumbnailPath(item.getOriginalPath());
                List<ImageItem> images = folderMap.get(folder);
                if (images == null) {
                    images = new ArrayList<>();
                    folderMap.put(folder, images);
                }
                images.add(item);
            }
        }
    }

    public synchronized Map<String, List<ImageItem>> getFolderMap() {
        return folderMap;
    }

    public synchronized List<ImageItem> getFolderImages(String folder) {
        return folderMap.get(folder);
    }

    public List<ImageItem> getCurrentItems() {
        return currentItems;
    }

    public int getCurrentCount() {
        return currentItems.size();
    }

    public List<ImageItem> getSelectedItems() {
        return selectedItems;
    }

    public String createCameraPath() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cameraPath = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        return cameraPath;
    }

    public String getCameraPath() {
        return cameraPath;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * True once a selection has been confirmed since the last clear.
     */
    public boolean hasItems() {
        return changed;
    }

    public void clear() {
        currentItems.clear();
        selectedItems.clear();
        changed = false;
    }

    public static class ImageItem {
        private String originalPath;
        private String thumbnailPath;
        private int rotation;

        public String getOriginalPath() {
            return originalPath;
        }

        public void setOriginalPath(String originalPath) {
            this.originalPath = originalPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        /**
         * The file path behind originalPath's file URI.
         */
        public String getPath() {
            return Uri.parse(originalPath).getPath();
        }
    }
}
