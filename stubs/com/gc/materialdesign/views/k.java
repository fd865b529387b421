// Replacement for the material dialogs' list dialog: a title over a list of items, with views built in code.
package com.gc.materialdesign.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.a.c;

/**
 * Builds a dialog in code with a title over a list of the given strings; a tapped row goes to the
 * listener set by a(c), and is ignored while none is set.
 */
public class k extends Dialog {

    private final TextView title;
    private c listener;

    public k(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setPadding(24, 24, 24, 24);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(20);
        layout.addView(title);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.a(parent, view, position, id);
                }
            }
        });
        layout.addView(list);
        setContentView(layout);
    }

    /** Sets the title. */
    public k c(String text) {
        title.setText(text);
        return this;
    }

    /** Sets the title's background colour. */
    public k a(int color) {
        title.setBackgroundColor(color);
        return this;
    }

    public k a(String text) {
        return this;
    }

    public k b(String text) {
        return this;
    }

    public void a(c listener) {
        this.listener = listener;
    }
}
