/*
 * Shows a string list as cell_menu rows, each string being one row's whole text; ArrayAdapter
 * fails if that layout's root is not a TextView.
 */
package com.ralnoria.ui.custom;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralnoria.R;

import java.util.List;

/**
 * One cell_menu row, a single text view, per item.
 */
public class MenuAdapter extends ArrayAdapter<String> {

    public MenuAdapter(Context context, List<String> items) {
        super(context, R.layout.cell_menu, items);
    }
}
