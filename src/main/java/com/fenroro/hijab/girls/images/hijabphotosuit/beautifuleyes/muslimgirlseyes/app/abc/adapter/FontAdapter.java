/*
 * Fills an AdapterView with font samples, each row showing "Abc" in the typeface read from the
 * FontModel's file path, with selected rows on colorAccent and the rest on colorPrimary. An entry
 * whose font is exactly "more" shows a two-line download label in the default typeface instead.
 * Data enters only through addAll, which replaces the list and tells attached views to redraw, and
 * getView reuses row views through a ViewHolder stored in each view's tag.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.FontModel;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {

    public Activity mContext;
    /**
     * Fetched once in the constructor and used for every new row.
     */
    public android.view.LayoutInflater infalter;
    /**
     * Owned by the adapter and empty until addAll runs.
     */
    public ArrayList<FontModel> data = new ArrayList<>();

    /**
     * Caches a row's two child views so a recycled row skips the view lookups.
     */
    public static class ViewHolder {
        TextView txt_font_style;
        LinearLayout ll_bg;

    }

    public int getCount() {
        return this.data.size();
    }

    public FontModel getItem(int position) {
        return this.data.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change when addAll replaces
        // the list.
        return position;
    }

    public FontAdapter(Activity context) {
        this.mContext = context;
        this.infalter = (android.view.LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }


    public void addAll(ArrayList<FontModel> data) {
        // A null argument makes addAll throw, which is logged here and leaves the list already
        // cleared.
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        // Runs even after a failure, so views then show an empty list.
        notifyDataSetChanged();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        FontAdapter.ViewHolder holder;
        if (view == null) {
            // Only a missing view is inflated; otherwise the holder is taken from the tag set
            // below.
            view = this.infalter.inflate(R.layout.row_item_text, null);
            holder = new ViewHolder();
            holder.txt_font_style = view.findViewById(R.id.txt_font_style);
            holder.ll_bg = view.findViewById(R.id.ll_bg);
            view.setTag(holder);
        } else {
            holder = (FontAdapter.ViewHolder) view.getTag();
        }
        try {
            // The sample text, size and lines are reset on every bind because a recycled row may
            // have shown the "more" label.
            holder.txt_font_style.setText("Abc");
            holder.txt_font_style.setTextSize(22f);
            holder.txt_font_style.setLines(1);

            if (data.get(position).font.equals("more")) {
                holder.txt_font_style.setText("Download \n More");
                holder.txt_font_style.setTextSize(18f);
                holder.txt_font_style.setLines(2);
                // Reset to the default because a recycled row may still carry a custom typeface.
                holder.txt_font_style.setTypeface(Typeface.DEFAULT);
            } else {
                // If the file can't be read, createFromFile throws and the catch below skips the
                // rest, so the row keeps its previous typeface and background colour.
                holder.txt_font_style.setTypeface(Typeface.createFromFile(data.get(position).font));
            }

            // Both branches set a colour so a recycled row never keeps another entry's highlight.
            if (data.get(position).isSelected) {
                holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
            } else {
                holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            }

        } catch (Exception e){
            Debug.PrintException(e);
        }
        // The view is returned even when binding failed, so the list never gets a null row.
        return view;
    }
}
