package com.zalvidex.proxy.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvidex.proxy.R;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.config.BaseActivity;
import com.zalvidex.proxy.util.AlbumHelper;

import java.util.List;

/**
 * One folder's images; taps pick up to 3 images in all. Confirm keeps the picks, closes the album
 * (event 113) and hands the result on to the screen that opened the album.
 */
public class LocalAlbumDetailActivity extends BaseActivity {
    private List<AlbumHelper.ImageItem> images;
    private List<AlbumHelper.ImageItem> picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_album_detail);
        String folder = getIntent().getStringExtra("local_folder_name");
        ((TextView) findViewById(R.id.toolbar_title)).setText(folder);
        images = AlbumHelper.getInstance().getFolderImages(folder);
        picked = AlbumHelper.getInstance().getCurrentItems();
        GridView grid = findViewById(R.id.album_grid);
        ImageAdapter adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            AlbumHelper.ImageItem item = images.get(position);
            if (picked.contains(item)) {
                picked.remove(item);
            } else if (picked.size() + AlbumHelper.getInstance().getSelectedItems().size() >= 3) {
                Toast.makeText(this, R.string.select_image_max_count, Toast.LENGTH_SHORT).show();
            } else {
                picked.add(item);
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.album_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.album_finish).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        AlbumHelper.getInstance().getSelectedItems().addAll(picked);
        picked.clear();
        AlbumHelper.getInstance().setChanged(true);
        setResult(RESULT_OK);
        RxBus.getInstance().post(new BusEvent(113));
        finish();
    }

    @Override
    public void onBackPressed() {
        picked.clear();
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                int size = parent.getWidth() / 4;
                view = new ImageView(LocalAlbumDetailActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(6, 6, 6, 6);
            }
            AlbumHelper.ImageItem item = images.get(position);
            // A picked image is framed in the app's blue.
            view.setBackgroundColor(picked.contains(item) ? Color.parseColor("#1E5AA8") : Color.TRANSPARENT);
            ImageLoader.getInstance().displayImage(item.getOriginalPath(), view);
            return view;
        }
    }
}
