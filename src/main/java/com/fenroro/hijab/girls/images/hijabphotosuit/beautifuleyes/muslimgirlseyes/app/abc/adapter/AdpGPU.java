/*
 * Shows filter previews from a list of FilterModel in row_item_effect rows, with iv_selected
 * visible only for entries whose isSelected is true. Each entry's Filter string is looked up as a
 * drawable resource name in the app's package and the resulting id is loaded by Glide. The adapter
 * keeps its own list, filled only through addAll, which replaces the contents and redraws all
 * rows; it sets no click listeners, so selection is handled elsewhere.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.FilterModel;

import java.util.ArrayList;

public class AdpGPU extends RecyclerView.Adapter<AdpGPU.MyView> {

    private Context mContext;
    /**
     * Owned by the adapter and empty at first, so the count is zero until addAll runs.
     */
    private ArrayList<FilterModel> list = new ArrayList<>();


    public AdpGPU(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_effect, parent, false);

        return new MyView(itemView);
    }

    public void onBindViewHolder(final MyView holder, final int position) {

        try {
            // getIdentifier returns 0 when no drawable has that name; the bg_frame_broder
            // placeholder shows while loading.
            Glide.with(mContext).load(mContext.getResources().getIdentifier(list.get(position).Filter, "drawable", mContext.getPackageName())).placeholder(R.drawable.bg_frame_broder).into(holder.iv_main_gallery);

            // Visibility is set in both branches so a recycled row never keeps an old selection
            // mark.
            if (list.get(position).isSelected) {
                holder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selected.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // A failure is only logged; the bind stops at the failing step.
            Debug.PrintException(e);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public void addAll(ArrayList<FilterModel> list) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list don't reach it until addAll is called again.
        this.list.clear();
        this.list.addAll(list);
        // With no finer change data, every row is rebound.
        notifyDataSetChanged();
    }


    public class MyView extends RecyclerView.ViewHolder  {

        public ImageView iv_main_gallery, iv_selected;

        public MyView(View view) {
            super(view);
            iv_main_gallery = view.findViewById(R.id.iv_main_gallery);
            iv_selected = view.findViewById(R.id.iv_selected);
        }

    }

}
