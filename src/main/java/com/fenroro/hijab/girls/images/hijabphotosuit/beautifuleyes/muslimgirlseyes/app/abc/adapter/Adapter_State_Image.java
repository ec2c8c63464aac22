/*
 * Shows image thumbnails from a list of path strings, each row with the image and share, download
 * and delete buttons, and reports every tap to VideoSelectListener as the position plus a type
 * code. The codes are 1 for the image, 2 for share, 3 for download and 4 for delete. Each bind
 * hides ll_adp_menu and ll_delete, so in the shown code the delete button is never visible on
 * screen. The adapter holds the caller's list by reference and never changes it, so acting on a
 * code, such as removing an entry, is left to the listener.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import java.util.List;

public class Adapter_State_Image extends RecyclerView.Adapter<Adapter_State_Image.VideoViewHolder> {

    Context context;
    VideoSelectListener videoSelectListener;
    public List<String> videoList;


    public interface VideoSelectListener {
        /**
         * type is one of the codes 1 to 4 set in onBindViewHolder.
         */
        void onVideoSelectListener(int position, int type);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll_adp_menu,ll_main, ll_share,ll_download,ll_delete;

        public VideoViewHolder(Context context, View view) {
            super(view);
            this.img = view.findViewById(R.id.img);
            this.ll_main = view.findViewById(R.id.ll_main);
            this.ll_share = view.findViewById(R.id.ll_share);
            this.ll_download = view.findViewById(R.id.ll_download);
            this.ll_delete = view.findViewById(R.id.ll_delete);
            this.ll_adp_menu = view.findViewById(R.id.ll_adp_menu);
        }
    }

    public Adapter_State_Image(List<String> videoList, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    public Adapter_State_Image.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imges, parent, false));
    }

    public void onBindViewHolder(Adapter_State_Image.VideoViewHolder mainHolder, final int position) {
        // Both are hidden again on every bind, including recycled rows.
        mainHolder.ll_adp_menu.setVisibility(View.GONE);
        mainHolder.ll_delete.setVisibility(View.GONE);
        // String.replace swaps every "_o" in the string, not only the first, so "a_o/b_o.jpg"
        // becomes "a_t/b_t.jpg"; the list entry itself stays unchanged.
        String path = videoList.get(position).replace("_o","_t");
        // centerCrop fills the view and crops the overflow, and the launcher icon shows while the
        // image loads.
        Glide.with(context).load(path).centerCrop().placeholder(R.mipmap.ic_launcher).into(mainHolder.img);



        // Each listener is replaced on every bind, so the position sent is the one from this bind.
        mainHolder.img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 1);
                }
            }
        });
        // Code 2 marks a share tap.
        mainHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 2);
                }
            }
        });
        // Code 3 marks a download tap.
        mainHolder.ll_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 3);
                }
            }
        });

        // Code 4 marks a delete tap.
        mainHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelectListener(position, 4);
                }
            }
        });
    }

    public int getItemCount() {
        return this.videoList.size();
    }
}
