/*
 * Uses the same grid item and action codes as Adapter_Image, for a list that may mix images and
 * .mp4 videos. A play icon marks paths that end in .mp4. Each item is loaded with Glide as a
 * single Bitmap, with the launcher icon as placeholder. Taps go to SelectListener with the
 * bind-time position and a code: 1 for the image, 2 for share, 3 for download, 4 for delete. The
 * download row is hidden on every bind.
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

public class Adp_Work extends RecyclerView.Adapter<Adp_Work.ViewHolder> {


    public List<String> videoList;
    Context context;
    SelectListener imgSelectListener;

    public Adp_Work(List<String> videoList, Context context, SelectListener imgSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.imgSelectListener = imgSelectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imges, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The suffix test is case-sensitive, so a path ending in .MP4 gets no play icon.
        String pathitem = videoList.get(position);

        holder.ll_download.setVisibility(View.GONE);

        // Both branches set the visibility because recycled holders keep the state of their
        // previous item. Without the else branch, an image could show a leftover play icon.
        if (pathitem.endsWith(".mp4")) {
            holder.img_play.setVisibility(View.VISIBLE);
        } else {
            holder.img_play.setVisibility(View.GONE);
        }
        // asBitmap makes Glide produce one Bitmap, so animated sources show a single frame. The
        // launcher icon shows until loading ends.
        Glide.with(context).asBitmap().load(videoList.get(position)).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.img);


        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no listener was passed in.
                if (imgSelectListener != null) {
                    imgSelectListener.onSelectListener(position, 1);
                }
            }
        });


        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgSelectListener != null) {
                    imgSelectListener.onSelectListener(position, 2);
                }
            }
        });

        holder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgSelectListener != null) {
                    imgSelectListener.onSelectListener(position, 3);
                }
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgSelectListener != null) {
                    imgSelectListener.onSelectListener(position, 4);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public interface SelectListener {
        void onSelectListener(int position, int type);
    }

    /**
     * Resolves every row view once. img_play must exist in item_imges, because onBindViewHolder
     * sets its visibility without a null check.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img, img_play;
        public LinearLayout ll_main, ll_share, ll_download, ll_delete, ll_adp_menu;

        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            img_play = itemView.findViewById(R.id.img_play);

            ll_main = itemView.findViewById(R.id.ll_main);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_download = itemView.findViewById(R.id.ll_download);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            ll_adp_menu = itemView.findViewById(R.id.ll_adp_menu);
        }
    }
}
