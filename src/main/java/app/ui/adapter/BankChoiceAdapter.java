/*
 * Lists banks with a checkbox each and lets at most one be checked. Rows are recycled through
 * ViewHolder, and each bound checkbox takes its row position as its view id. That id lets the
 * listener find and uncheck the previous choice through the activity. Every change is reported to
 * the optional ItemClickListener with the new selection and the row's position. setItems swaps the
 * data and clears the selection, while init sets the data without a refresh.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice bank list. selectedPosition holds the checked row, or -1 when none is checked.
 */
public class BankChoiceAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Must not be null once set, because getCount calls size() on it.
     */
    public List<BankListBean> items = new ArrayList<>();
    public int selectedPosition = -1;

    @Override
    public int getCount() {
        // Same as items.size(); an empty list gives 0 rows.
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder then caches the three child views, so later
            // binds skip findViewById.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_bank_data, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(items.get(position).getIcon());
        holder.name.setText(items.get(position).getName());

        // the position doubles as the checkbox id so the previously checked box can be found again
        holder.checkBox.setId(position);
        // A recycled row drops its old listener and takes this row's state first, so rebinding
        // never reports a change.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(position == selectedPosition);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (selectedPosition != -1) {
                        // Unchecks the earlier box by looking up its id in the activity. If that
                        // row is off screen and not found, only selectedPosition moves.
                        CheckBox tempCheckBox = activity.findViewById( selectedPosition);
                        if (tempCheckBox != null) {
                            // This fires the earlier row's own listener, which sets
                            // selectedPosition to -1 and reports it before this row continues.
                            // Example: with row 2 checked, tapping row 5 reports (-1, 2) and then
                            // (5, 5).
                            tempCheckBox.setChecked(false);
                        }
                    }
                    // The box's id equals the position it was last bound to.
                    selectedPosition = buttonView.getId();
                } else {
                    // Unchecking the checked row leaves no selection, so the list allows zero
                    // choices.
                    selectedPosition = -1;
                }
                if (itemClickListener!=null) {
                    // Receives -1 after an uncheck, plus the row's own position.
                    itemClickListener.onBankChecked(selectedPosition, position);
                }
            }
        });
        // The state matches what was set above, so the listener just attached is not fired again.
        if (position == selectedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * Call this before the list is shown. getView inflates rows with activity, and the listener
     * looks up checkboxes in it.
     */
    public void init(Activity activity, List<BankListBean> items) {
        this.activity = activity;
        // Unlike setItems, this does not call notifyDataSetChanged and keeps selectedPosition.
        this.items = items;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems( List<BankListBean> items) {
        // The old selection index would point into the previous list, so it is cleared.
        this.selectedPosition = -1;
        this.items = items;
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        public ImageView icon;
        public TextView name;
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.cb_check);
        }
    }

    /**
     * Optional; when null, check changes only update selectedPosition.
     */
    public ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public  interface ItemClickListener{
        void onBankChecked(int selectedPosition,int position);
    }

}
