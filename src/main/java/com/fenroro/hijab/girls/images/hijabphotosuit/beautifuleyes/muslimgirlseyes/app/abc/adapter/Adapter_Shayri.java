/*
 * Lists the strings of a String array as text rows in item_shayri, one row per element in array
 * order, and passes the position and 1 to VideoSelectListener when a row's text is tapped. The
 * array is held by reference, so the caller maps the reported position back to the text.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

public class Adapter_Shayri extends RecyclerView.Adapter<Adapter_Shayri.textViewHolder> {

    Context context;
    VideoSelectListener videoSelectListener;
    /**
     * Array length sets the row count, so a zero-length array shows no rows.
     */
    public String[] videoList;


    public interface VideoSelectListener {
        void onVideoSelectListener(int position, int isDirectUsed);
    }

    public static class textViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_shayri;

        public textViewHolder(Context context, View view) {
            super(view);
            this.txt_shayri = view.findViewById(R.id.txt_shayri);
        }
    }

    public Adapter_Shayri(String[] videoList, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    public Adapter_Shayri.textViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Adapter_Shayri.textViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shayri, parent, false));
    }

    public void onBindViewHolder(Adapter_Shayri.textViewHolder mainHolder, final int position) {
        // Setting the text on every bind overwrites what a recycled row showed.
        mainHolder.txt_shayri.setText(this.videoList[position]);
        // Only the text view is clickable here; the listener is replaced on each bind with the
        // current position.
        mainHolder.txt_shayri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    // The position is the index into videoList of the tapped text.
                    videoSelectListener.onVideoSelectListener(position, 1);
                }
            }
        });
    }

    public int getItemCount() {
        return this.videoList.length;
    }
}
