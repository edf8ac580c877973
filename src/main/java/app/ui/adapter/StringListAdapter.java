/*
 * Backs an AdapterView with a list of strings, inflating adapter_item_view for each row and
 * putting the string into its tv TextView. The caller's list is held by reference, so changes to
 * it show once the adapter is notified.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kd2.yo925.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {

    public List<String> items = new ArrayList<>();

    public Context context;

    public StringListAdapter(final Context context,  List<String> items) {
        this.items.clear();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getItem and getItemId follow the same rule.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so an item's id changes when rows before it are
        // added or removed.
        return items != null ? i : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.adapter_item_view, null);
        TextView textView = view.findViewById(R.id.tv);
        // position must fall within the list, which getCount bounds.
        textView.setText(items.get(position));
        return view;
    }
}
