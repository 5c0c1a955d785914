/*
 * A plain RecyclerView.ViewHolder that only wraps the given item view, with no fields of its own.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IntegralHomeViewHolder extends RecyclerView.ViewHolder {
    public IntegralHomeViewHolder(View itemView) {
        super(itemView);
    }
}
