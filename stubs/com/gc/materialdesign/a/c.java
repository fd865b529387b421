// Replacement for the material dialogs' item listener: told of a tap on a list dialog's item.
package com.gc.materialdesign.a;

import android.view.View;
import android.widget.AdapterView;

public interface c {

    void a(AdapterView parent, View view, int position, long id);
}
