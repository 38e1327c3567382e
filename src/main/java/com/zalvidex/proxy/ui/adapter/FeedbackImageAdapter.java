/*
 * Shows the images picked for feedback, one list entry per path, with the literal "+" entry drawn
 * as an add tile instead of an image. Image entries are loaded with Glide and show a close button.
 * Taps on the close or add buttons only go to the ImageActionListener, which is expected to change
 * the list and refresh the adapter. release() empties the list the caller passed in and drops
 * every reference.
 */
package com.zalvidex.proxy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvidex.proxy.R;
import com.zalvidex.proxy.view.RoundImageView;

import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<FeedbackImageAdapter.ImageViewHolder> {

    /**
     * Holds image paths plus the "+" marker. An empty or null entry is skipped when binding.
     */
    private List<String> imagePaths;
    private LayoutInflater inflater;
    private Context context;
    private ImageActionListener listener;

    public FeedbackImageAdapter(List<String> imagePaths, LayoutInflater inflater, Context context) {
        this.imagePaths = imagePaths;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_feedback_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        String path = imagePaths.get(position);
        // For an empty path nothing is bound, so a recycled holder keeps whatever it showed last.
        if (!TextUtils.isEmpty(path)) {
            if (!path.equals("+")) {  // 是一张图片
                // Loading with the application context ties the image request to the application's
                // lifecycle rather than an activity's.
                Glide.with(context.getApplicationContext()).load(path).into(holder.imageView);
                holder.label.setText("");

                holder.imagePanel.setVisibility(View.VISIBLE);
                holder.addImageButton.setVisibility(View.GONE);

                // The index bound here is what onRemove receives. The listener uses it to find the
                // entry to drop.
                holder.closeButton.setOnClickListener(v -> onRemoveClick(position, v));
            } else {   // 是添加按钮
                // The add tile hides the image panel (and its close button with it) and shows only
                // the add button and its label.
                holder.label.setText(R.string.add_image);
                holder.imagePanel.setVisibility(View.GONE);
                holder.addImageButton.setVisibility(View.VISIBLE);
                holder.addImageButton.setOnClickListener(v -> onAddClick(v));
            }
        }
    }

    private void onRemoveClick(int position, View v) {
        if (listener != null) {
            listener.onRemove(position);
        }
    }

    private void onAddClick(View v) {
        if (listener != null) {
            listener.onAdd();
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths != null ? imagePaths.size() : 0;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * A second call finds imagePaths null; the NullPointerException from clear() is caught and
     * printed.
     */
    public void release() {
        try {
            listener = null;
            imagePaths.clear();
            imagePaths = null;
            inflater = null;
            context = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout imagePanel;
        private RoundImageView imageView;
        private ImageView addImageButton;
        private ImageView closeButton;
        private TextView label;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imagePanel = itemView.findViewById(R.id.image_panel);
            imageView = itemView.findViewById(R.id.imageView);
            addImageButton = itemView.findViewById(R.id.add_image_bt);
            closeButton = itemView.findViewById(R.id.closeIv);
            label = itemView.findViewById(R.id.textView);
        }
    }

    public interface ImageActionListener {
        void onRemove(int position);
        void onAdd();
    }
}
