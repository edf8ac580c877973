// Stand-in for SmartRefreshLayout 1.1 (not served): the classic header, a state text and the time of
// the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;
    private final TextView lastUpdate;
    private DateFormat timeFormat = new SimpleDateFormat("'Terakhir diperbarui' dd-MM HH:mm", Locale.getDefault());
    private Date lastUpdateTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        int padding = (int) (10 * density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setTextSize(15);
        title.setText("Tarik ke bawah untuk memuat ulang");
        lastUpdate = new TextView(context);
        lastUpdate.setTextSize(12);
        addView(title);
        addView(lastUpdate);
        showLastUpdate();
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        showLastUpdate();
        return this;
    }

    private void showLastUpdate() {
        String text = timeFormat.format(lastUpdateTime);
        lastUpdate.setText(text);
        lastUpdate.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            lastUpdate.setTextColor(colors[1]);
        }
    }

    @Override
    public void onMoving(float percent) {
        title.setText(percent >= 1f ? "Lepaskan untuk memuat ulang" : "Tarik ke bawah untuk memuat ulang");
    }

    @Override
    public void onRefreshing() {
        title.setText("Memuat...");
    }

    @Override
    public void onFinish() {
        // The library shows a failure text and keeps the old time when the refresh failed. This
        // stub always shows the finished text and stamps the time.
        title.setText("Selesai dimuat");
        lastUpdateTime = new Date();
        showLastUpdate();
    }
}
