/*
 * A fixed count of identical cells: getItem and getItemId just return the position, and getView
 * inflates passport_star_item with nothing bound. The number of cells is the only thing it
 * conveys.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elsanix.matilda.R;

/**
 * Star rating of the passport page: one star cell per point of the score.
 */
public class PassportStarAdapter extends BaseAdapter {
    private int count;
    private LayoutInflater inflater;

    public PassportStarAdapter(int count, Context context) {
        // Fixed at construction, so a new score needs a new adapter. A count of zero shows no
        // stars.
        this.count = count;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is returned as it is, since nothing differs from one position to the
        // next.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.passport_star_item, parent, false);
        }
        return convertView;
    }
}
