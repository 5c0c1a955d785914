// Stand-in for Android-PickerView's OptionsPickerView: a list dialog per level (up to three: pick level 1,
// then 2, then 3) that reports the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * The library shows one view of linked wheels with a confirm button. Here each level is its
     * own list dialog, opened when an item of the level before is tapped, and backing out of any
     * of them reports nothing.
     */
    public void show() {
        pick(options1, 0, new int[3]);
    }

    private void pick(List<?> items, final int level, final int[] chosen) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosen[level] = which;
                List<?> next = null;
                if (level == 0 && options2 != null) {
                    next = options2.get(which);
                } else if (level == 1 && options3 != null) {
                    next = options3.get(chosen[0]).get(which);
                }
                if (next != null && !next.isEmpty()) {
                    pick(next, level + 1, chosen);
                } else {
                    listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], ((AlertDialog) dialog).getListView());
                }
            }
        }).show();
    }
}
