/*
 * A ListView adapter over a plain array of names. Each row inflates item_select_address, or reuses
 * a recycled row, and sets the name text. updateItems swaps the array and refreshes the list.
 */
package app.widget.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kd2.yo925.R;

/**
 * One name per row for the address picker's current level.
 */
public class AddressAdapter extends BaseAdapter {
    public Context context;
    public String[] items;

    public AddressAdapter(Context context, String[] items) {
        this.context = context;
        // A null array becomes an empty one, so getCount and getView never dereference null.
        this.items = items != null ? items : new String[0];
    }

    public void updateItems(String[] newItems) {
        items = newItems != null ? newItems : new String[0];
        // Without this call the list would keep drawing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across updateItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_address_name)).setText(items[position]);
        return convertView;
    }
}
