// Stand-in for the Octopus data-authorisation SDK (OctopusManager, not served): getChannel shows the
// channel's sign-in screen over the activity; signing in creates an authorisation task whose id is
// handed to the callback, leaving reports CODE_USER_CANCEL.
package cn.fraudmetrix.octopus.aspirit.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OctopusManager {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARAM_ERROR = 10;
    public static final int CODE_USER_CANCEL = 30;
    private static final Map<String, String> CHANNELS = new HashMap<>();
    private static final OctopusManager INSTANCE = new OctopusManager();

    static {
        CHANNELS.put("102001", "Operator");
        CHANNELS.put("903004", "LinkedIn");
        CHANNELS.put("103002", "Instagram");
        CHANNELS.put("103001", "Facebook");
        CHANNELS.put("104001", "Gojek");
        CHANNELS.put("101002", "Tokopedia");
        CHANNELS.put("101001", "Lazada");
        CHANNELS.put("104002", "Grab");
    }

    private int navImgResId;
    private int primaryColorResId;
    private int titleColorResId;
    private int titleSize = 16;
    private boolean showWarnDialog;
    private int statusBarBg;

    public static OctopusManager getInstance() {
        return INSTANCE;
    }

    public void setNavImgResId(int resId) {
        navImgResId = resId;
    }

    public void setPrimaryColorResId(int resId) {
        primaryColorResId = resId;
    }

    public void setTitleColorResId(int resId) {
        titleColorResId = resId;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public void setShowWarnDialog(boolean show) {
        showWarnDialog = show;
    }

    public void setStatusBarBg(int colorResId) {
        statusBarBg = colorResId;
    }

    public void getChannel(final Activity activity, final String channelCode, final OctopusParam param,
                           final OctopusTaskCallBack callBack) {
        final String channelName = CHANNELS.get(channelCode);
        if (channelName == null || param == null || TextUtils.isEmpty(param.identityCode)) {
            callBack.onCallBack(CODE_PARAM_ERROR, null);
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        int primary = color(activity, primaryColorResId, Color.DKGRAY);
        int pad = dp(activity, 16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(primary);
        bar.setPadding(pad / 2, pad / 2, pad, pad / 2);
        ImageView back = new ImageView(activity);
        if (navImgResId != 0) {
            back.setImageResource(navImgResId);
        }
        back.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        bar.addView(back, new LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40)));
        TextView title = new TextView(activity);
        title.setText("Otorisasi " + channelName);
        title.setTextColor(color(activity, titleColorResId, Color.WHITE));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        bar.addView(title);
        root.addView(bar);

        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);
        TextView intro = new TextView(activity);
        intro.setText("Masuk ke akun " + channelName + " Anda untuk memberi izin membaca data akun.");
        form.addView(intro);
        final EditText account = new EditText(activity);
        account.setHint("Akun / nomor ponsel");
        account.setSingleLine(true);
        form.addView(account);
        final EditText password = new EditText(activity);
        password.setHint("Kata sandi");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(password);
        Button submit = new Button(activity);
        submit.setText("Otorisasi");
        submit.setTextColor(Color.WHITE);
        submit.setBackgroundColor(primary);
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitParams.topMargin = pad;
        form.addView(submit, submitParams);
        root.addView(form);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    account.setError("Wajib diisi");
                    return;
                }
                if (TextUtils.isEmpty(password.getText().toString())) {
                    password.setError("Wajib diisi");
                    return;
                }
                dialog.dismiss();
                String taskId = channelCode + "-" + UUID.randomUUID().toString().replace("-", "");
                callBack.onCallBack(CODE_SUCCESS, taskId);
            }
        });
        final Runnable leave = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                callBack.onCallBack(CODE_USER_CANCEL, null);
            }
        };
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(activity, leave);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cancel(activity, leave);
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(root);
        if (statusBarBg != 0 && Build.VERSION.SDK_INT >= 21 && dialog.getWindow() != null) {
            dialog.getWindow().setStatusBarColor(color(activity, statusBarBg, primary));
        }
        dialog.show();
    }

    private void cancel(Activity activity, final Runnable leave) {
        if (!showWarnDialog) {
            leave.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Otorisasi belum selesai. Keluar sekarang?")
                .setPositiveButton("Keluar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        leave.run();
                    }
                })
                .setNegativeButton("Lanjutkan", null)
                .show();
    }

    private static int color(Activity activity, int resId, int fallback) {
        return resId != 0 ? ContextCompat.getColor(activity, resId) : fallback;
    }

    private static int dp(Activity activity, int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
