// Stand-in for the IM SDK's SingleChoiceDialog (written from the app's calls; not the vendor's code):
// a list of items of which one can be checked; getSelectItem tells which.
package io.rong.imkit.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class SingleChoiceDialog extends AlertDialog {
    private final ListView listView;

    public SingleChoiceDialog(Context context, List<String> items) {
        super(context);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        listView.setItemChecked(0, true);
        setView(listView);
    }

    public int getSelectItem() {
        return listView.getCheckedItemPosition();
    }
}
