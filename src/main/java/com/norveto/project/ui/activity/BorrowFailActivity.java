/*
 * Shows the failed-borrow screen. On setup it titles the toolbar and posts event 23 with a "fail"
 * CodeBean on the shared event bus. Its back-home button opens a contact dialog whose confirm
 * button copies a contact string to the clipboard. One ShowDialog is created on first use, reused
 * on later taps and dismissed in onDestroy.
 */
package com.norveto.project.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity1;

import app.events.EventBus;
import app.model.CodeBean;
import app.util.ResHelper;
import app.util.ToastHelper;

public class BorrowFailActivity extends BaseActivity1 {
    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_fail;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.kegagalan_peminjaman));
        // The success screen posts the same event id with "success", so listeners tell the two
        // outcomes apart by the CodeBean's code.
        EventBus.getInstance().postEvent(23, new CodeBean("fail"));
    }


    @Override
    public void initListener() {
        super.initListener();
        // The back-home button does not navigate anywhere; it only opens the contact dialog.
        mBtnBackHome.setOnClickListener(v -> {
                showContactDialog();
        });
    }

    /**
     * 联系客服弹窗
     */
    public final void showContactDialog() {
        // Created on the first tap and kept in the field, so repeated taps reuse one dialog
        // instance.
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog(this, getString(R.string.hubungi_kami),
                "transaksi gagal， silakan hubungi layanan pelanggan  support@helpdesk.example",
                ResHelper.getString(R.string.batal), ResHelper.getString(R.string.Salin), new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void negative() {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void positive() {
                        // The clipboard service is looked up on each confirm tap, and setText
                        // replaces whatever the clipboard held before.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText("support@helpdesk.example");
                        ToastHelper.showToast(BorrowFailActivity.this, ResHelper.getString(R.string.copy_paycode_success));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if the contact dialog was never opened; otherwise it is dismissed so it does
        // not outlive the activity.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
