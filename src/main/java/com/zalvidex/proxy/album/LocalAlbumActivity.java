/*
 * Lists the device's image folders, biggest first, as the first step of picking images, and holds
 * a camera handler whose button starts hidden. onCreate scans images through the AlbumHelper
 * singleton on a worker thread, then on the UI thread builds FolderAdapter, hides the loading
 * spinner and shows the list. Tapping a folder opens LocalAlbumDetailActivity with the folder
 * name, and a bus subscription closes this screen on event 113 until onDestroy unsubscribes it. A
 * camera result is added to AlbumHelper's shared selected items with its EXIF rotation, and the
 * screen closes one second later.
 */
package com.zalvidex.proxy.album;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.R;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.album.util.AlbumUtils;
import com.zalvidex.proxy.config.BaseActivity;
import com.zalvidex.proxy.util.AlbumHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LocalAlbumActivity extends BaseActivity {

    AlbumHelper albumManager;
    ListView albumList;
    /**
     * Folder names in display order, rebuilt by the FolderAdapter constructor; item clicks index
     * into it, so it must keep the adapter's order. Null until showFolders runs.
     */
    List<String> folderNames;
    ImageView progressBar;
    private Thread loadThread;
    View cameraButton;
    /**
     * Created on first addSubscription and unsubscribed in onDestroy.
     */
    private CompositeSubscription subscriptions;

    View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Images already counted plus those selected now may not reach three; e.g. 2 current
            // and 1 selected make 3, so a toast shows instead of the camera.
            if (AlbumHelper.getInstance().getCurrentCount() + AlbumHelper.getInstance().getSelectedItems().size()
                    >= 3) {
                Toast.makeText(LocalAlbumActivity.this,R.string.select_image_max_count,
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture is written to this path, which AlbumHelper keeps so onActivityResult
                // can read it back with getCameraPath.
                String cameraPath = AlbumHelper.getInstance().createCameraPath();
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                        .fromFile(new File(cameraPath)));
                // Request code 1 is matched by case 1 in onActivityResult.
                startActivityForResult(openCameraIntent, 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_album);
        albumList = findViewById(R.id.local_album_list);
        cameraButton = findViewById(R.id.loacal_album_camera);
        cameraButton.setOnClickListener(cameraClickListener);
        // The listener stays attached, but the camera button starts hidden.
        cameraButton.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progress_bar);
        albumManager = AlbumHelper.getInstance();
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        progressBar.startAnimation(rotate);
        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }
        });

        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Scanning runs off the main thread; its results are read from AlbumHelper
                // afterwards.
                AlbumHelper.getInstance().scanImages();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scan can finish after the screen is gone, so views are touched only
                        // when isActivityDestroyed reports false.
                        if (!isActivityDestroyed()) {
                            showFolders();
                            // Stops the rotation before hiding the spinner's parent container.
                            progressBar.clearAnimation();
                            ((View)progressBar.getParent()).setVisibility(View.GONE);
                            albumList.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        loadThread.start();
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(LocalAlbumActivity.this, LocalAlbumDetailActivity.class);
                i.putExtra("local_folder_name",folderNames.get (position));
                // With FORWARD_RESULT the detail screen's result goes to whatever started this
                // screen, not to this one.
                i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(i);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });
        // Subscribes to bus events; the image scan itself is started by the thread above.
        loadAlbums();
    }

    private void loadAlbums() {
        // Events are delivered on the main thread, so handleEvent may call finish directly.
        addSubscription(RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEvent, LocalAlbumActivity::logError));
    }


    private void handleEvent(BusEvent busEvent) {
        switch (busEvent.code) {
            // Code 113 closes this screen; every other code is ignored.
            case 113:
                this.finish();
                break;
        }
    }

    private static void logError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    protected void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    public void showFolders() {
        FolderAdapter adapter = new FolderAdapter(this, albumManager.getFolderMap());
        albumList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture returns another result code and is ignored.
        if (resultCode == RESULT_OK) { // 处理返回值
            switch (requestCode) {
                case 1:
                    final String imagePath = AlbumHelper.getInstance().getCameraPath();
                    // An empty camera path means no capture target is known, so only a toast is
                    // shown.
                    if (AlbumUtils.isEmpty (imagePath)) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    File file = new File(imagePath);
                    // The camera app may return OK without writing the file, so existence is
                    // checked first.
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        AlbumHelper.ImageItem imageItem = new AlbumHelper.ImageItem();
                        // The same file URI serves as both original and thumbnail path.
                        imageItem.setOriginalPath(uri.toString());
                        imageItem.setThumbnailPath(uri.toString());
                        imageItem.setRotation(getImageRotation(imagePath));
                        // Appended to the shared selected list, and the helper is flagged as
                        // changed.
                        AlbumHelper.getInstance().getSelectedItems().add(imageItem);
                        AlbumHelper.getInstance().setChanged(true);

                        // The new Handler posts to this thread's looper, the main thread here, and
                        // closes the screen one second later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                               //close activity
                                LocalAlbumActivity.this.finish();
                            }
                        }, 1000);

                    } else {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180,
     * ROTATE_270 gives 270, and any other value, including a missing tag, gives 0; a read failure
     * also returns 0.
     */
    private int getImageRotation(String imagePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    /**
     * Adapter over the scanned folder map; its constructor also rebuilds and sorts the activity's
     * folderNames, which getView uses to choose the folder for each row.
     */
    public class FolderAdapter extends BaseAdapter {

        Context context;
        DisplayImageOptions displayOptions;
        Map<String, List<AlbumHelper.ImageItem>> folderMap;
        FolderAdapter(Context context, Map<String, List<AlbumHelper.ImageItem>> folderMap) {
            this.folderMap = folderMap;
            this.context = context;

            folderNames = new ArrayList<>();
            // Covers are cached in memory only and decoded as RGB_565, two bytes per pixel instead
            // of four for ARGB_8888, with EXIF rotation applied.
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(false)
                    .showImageForEmptyUri(R.drawable.dangkr_no_picture_small)
                    .showImageOnFail(R.drawable.dangkr_no_picture_small)
                    .showImageOnLoading(R.drawable.dangkr_no_picture_small)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new SimpleBitmapDisplayer()).build();
            for (Map.Entry<String, List<AlbumHelper.ImageItem>> entry : folderMap.entrySet()) {
                String folderName = entry.getKey();
                folderNames.add(folderName);
            }

            // Sorts by image count, largest first: folders with 120 and 8 images come out 120 then
            // 8; each comparison asks AlbumHelper for the folder's list again.
            Collections.sort(folderNames, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return compareFolders(o1, o2);
                }

                public int compareFolders(String folderName1, String folderName2) {
                    Integer size1 = albumManager
                            .getFolderImages(folderName1).size();
                    Integer size2 = albumManager.getFolderImages(folderName2)
                            .size();
                    // Comparing size2 to size1, not size1 to size2, gives descending order.
                    return size2.compareTo(size1);
                }

            });
        }

        @Override
        public int getCount() {
            // Same count as folderNames, since those names are the map's keys.
            return folderMap.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up through folderNames, so the click handler does not rely on
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FolderViewHolder holder;
            // A recycled row is reused only when it carries a holder tag; otherwise a new row is
            // inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (FolderViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_albumfoler, null);
                holder = new FolderViewHolder();
                holder.image = convertView.findViewById(R.id.imageView);
                holder.title = convertView.findViewById(R.id.textview);
                convertView.setTag(holder);
            }

            String folderName = folderNames.get(position);
            List<AlbumHelper.ImageItem> imageItems = folderMap.get(folderName);
            // Title is the folder name with its count, e.g. a folder of 12 shows name(12).
            holder.title.setText(folderName + "(" + imageItems.size() + ")");

            // The first image is the cover; for an empty folder no image is requested.
            if (imageItems.size() > 0) {
                ImageLoader.getInstance().displayImage(
                        imageItems.get(0).getOriginalPath(), new ImageViewAware(holder.image),
                        displayOptions, null, null);
            }
            return convertView;
        }

        private class FolderViewHolder {
            ImageView image;
            TextView title;
        }
    }

    @Override
    public void onBackPressed() {
        // Back plays the same slide-out animation as the back button.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unsubscribing stops bus events from reaching a destroyed screen; any error from it
            // is only printed.
            if ((this.subscriptions != null) && (!this.subscriptions.isUnsubscribed())) {
                this.subscriptions.unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
