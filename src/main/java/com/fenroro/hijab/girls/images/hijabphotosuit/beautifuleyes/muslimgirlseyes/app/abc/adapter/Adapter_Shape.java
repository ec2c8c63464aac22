/*
 * Shows a row of effect thumbnails, one per EffectModel, and paints each row's frame colorAccent
 * when the entry's isSelected flag is true and colorPrimary otherwise. Position 0 always shows the
 * ic_trans drawable and never reads its path, while every other position loads a thumbnail from
 * the app's assets under echothumb named by the entry's path. A tap passes the position and 1 to
 * ShapeSelectListener; the adapter never changes isSelected itself, so moving the highlight takes
 * the caller updating the flags and notifying the adapter.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.EffectModel;

import java.util.ArrayList;

public class Adapter_Shape extends RecyclerView.Adapter<Adapter_Shape.ShapeViewHolder> {

    Context context;
    ShapeSelectListener shapeSelectListener;
    /**
     * The caller's list, stored by reference; entry 0 is treated as the fixed first item.
     */
    public ArrayList<EffectModel> shapeList;


    public interface ShapeSelectListener {
        void onShapeSelectListener(int position, int isDirectUsed);
    }

    public static class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public FrameLayout frm_main;

        public ShapeViewHolder(Context context, View view) {
            super(view);
            this.img = view.findViewById(R.id.img);
            this.frm_main = view.findViewById(R.id.frm_main);
        }
    }

    public Adapter_Shape(ArrayList<EffectModel> shapeList, Context context, ShapeSelectListener shapeSelectListener) {
        this.context = context;
        this.shapeList = shapeList;
        this.shapeSelectListener = shapeSelectListener;
    }

    public Adapter_Shape.ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Adapter_Shape.ShapeViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_echo, parent, false));
    }

    public void onBindViewHolder(Adapter_Shape.ShapeViewHolder mainHolder, final int position) {
        // The background is set in both branches so a recycled row never keeps the previous
        // entry's highlight.
        if (shapeList.get(position).isSelected) {
            mainHolder.frm_main.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            mainHolder.frm_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Position 0 is reserved, so whatever path entry 0 holds is ignored.
        if (position==0){ Glide.with(context).load(R.drawable.ic_trans).centerInside().into(mainHolder.img);
        }else{
            Glide.with(context).load(Uri.parse("file:///android_asset/echothumb/") + shapeList.get(position).path).centerInside().into(mainHolder.img);
        }

        // The listener is replaced on each bind so it carries the current position.
        mainHolder.img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (shapeSelectListener != null) {
                    shapeSelectListener.onShapeSelectListener(position, 1);
                }
            }
        });
    }

    public int getItemCount() {
        return this.shapeList.size();
    }
}
