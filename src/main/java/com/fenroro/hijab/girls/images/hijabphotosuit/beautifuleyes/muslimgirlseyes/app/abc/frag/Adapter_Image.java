/*
 * Shows a list of image paths in a RecyclerView, loading each one center-cropped with Glide. Taps
 * are reported through VideoSelectListener as a position plus an action code: 1 for the image, 2
 * for share, 3 for download, 4 for delete. The download row is hidden on every bind, so code 3
 * cannot come from a visible item. The list is read straight from the public field, so a caller
 * that swaps it must notify the adapter.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.frag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import java.util.List;

public class Adapter_Image extends RecyclerView.Adapter<Adapter_Image.VideoViewHolder> {

    public List<String> videoList;
    Context context;
    VideoSelectListener videoSelectListener;

    public Adapter_Image(List<String> videoList, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imges, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.ll_download.setVisibility(View.GONE);

        Glide.with(context).load(videoList.get(position)).centerCrop().into(holder.img);


        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, every tap does nothing.
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 1);
                }
            }
        });


        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 2);
                }
            }
        });

        holder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 3);
                }
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 4);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * type is the action code set in onBindViewHolder, and position indexes videoList.
     */
    public interface VideoSelectListener {
        void onVideoSelectListener(int position, int type);
    }


    /**
     * Finds the image and the action rows once, when the holder is created, so binding only sets
     * content and listeners. The context argument is not kept.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public LinearLayout ll_main, ll_share, ll_download, ll_delete;

        public VideoViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            ll_main = itemView.findViewById(R.id.ll_main);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_download = itemView.findViewById(R.id.ll_download);
            ll_delete = itemView.findViewById(R.id.ll_delete);
        }
    }
}
