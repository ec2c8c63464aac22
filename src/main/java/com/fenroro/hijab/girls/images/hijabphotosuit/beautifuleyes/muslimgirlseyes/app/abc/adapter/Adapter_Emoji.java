/*
 * Shows one image per string in videoList, loading each with Glide into a frames_item row, and
 * reports a tap on an image to the StickerSelectListener with its adapter position and 1. The
 * caller owns both the list and the listener; the adapter reads the list on each bind and size
 * query, so changes the caller makes only show after a RecyclerView notify call.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import java.util.ArrayList;

public class Adapter_Emoji extends RecyclerView.Adapter<Adapter_Emoji.StickerViewHolder> {

    Context context;
    /**
     * May be null, in which case taps on images do nothing.
     */
    StickerSelectListener stickerSelectListener;
    /**
     * The caller's list reference, stored as is; each entry goes straight to Glide's load as a
     * string.
     */
    public ArrayList<String> videoList;


    public interface StickerSelectListener {
        void onStickerSelectListener(int position, int isDirectUsed);
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public StickerViewHolder(Context context, View view) {
            super(view);
            // Looks up the image once per holder so binds of recycled rows skip the view search.
            this.img = view.findViewById(R.id.img);
        }
    }

    public Adapter_Emoji(ArrayList<String> videoList, Context context, StickerSelectListener stickerSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.stickerSelectListener = stickerSelectListener;
    }

    public Adapter_Emoji.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes layout params from the parent while leaving attachment
        // to RecyclerView.
        return new Adapter_Emoji.StickerViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_item, parent, false));
    }

    public void onBindViewHolder(Adapter_Emoji.StickerViewHolder mainHolder, final int position) {
        // centerInside scales the image down to fit the view without cropping.
        Glide.with(context).load(this.videoList.get(position)).centerInside().into(mainHolder.img);

        // A new click listener is set on each bind and replaces the one a recycled view carried,
        // so the reported position is always the one from this bind.
        mainHolder.img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (stickerSelectListener != null) {
                    stickerSelectListener.onStickerSelectListener(position, 1);
                }
            }
        });

    }

    public int getItemCount() {
        // An empty list gives zero rows.
        return this.videoList.size();
    }
}
