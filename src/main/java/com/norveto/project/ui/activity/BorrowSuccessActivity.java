/*
 * Shows the result of a successful draw-cash application. initView reads a serialized data bean, a
 * loan-use string and an account string from the launching intent, fills the amount, card, due and
 * date views, and posts event 23 with a "success" CodeBean. Both the back-home button and the
 * toolbar navigation open a rating dialog. Declining jumps to MainActivity; accepting opens the
 * store listing. onKeyDown consumes every key. Analytics records the success in initData, and the
 * dialog is dismissed in onDestroy.
 */
package com.norveto.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.TrialDrawCashApply;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.main.MainActivity;

import app.events.EventBus;
import app.model.CodeBean;
import app.util.AnalyticsEvents;
import app.util.DateUtils;
import app.util.FileLogger;
import app.util.ResHelper;
import app.util.RupiahFormatter;

public class BorrowSuccessActivity extends BaseActivity1 {
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.payment_card)
    public TextView mPaymentCard;
    @BindView(R.id.tv_receive_amount)
    public TextView mTvReceiveAmount;
    @BindView(R.id.tv_due_should_also)
    public TextView mTvDueShouldAlso;
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;
    @BindView(R.id.tv_used)
    public TextView mTvUsed;
    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;
    public TrialDrawCashApply.DataBean dataBean;
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_success;
    }

    @Override
    public void initView() {
        super.initView();
        // The navigation icon is hidden, so the back-home button's dialog is the visible way off
        // this screen.
        mToolbarNavigation.setVisibility(View.GONE);
        dataBean = (TrialDrawCashApply.DataBean) getIntent().getSerializableExtra("data");
        String loanUse = getIntent().getStringExtra("loanUse");
        String accountNo = getIntent().getStringExtra("accountNo");
        // When the data extra is missing, every view keeps its layout text, the title is not set
        // and no event is posted.
        if (dataBean != null && !dataBean.equals("")) {
            mLoanAmount.setText(RupiahFormatter.formatRupiah(dataBean.getTotalFee()) + "");
            mTvReceiveAmount.setText(RupiahFormatter.formatRupiah(dataBean.getRealArrivalFee()) + "");
            // 银行卡
            mPaymentCard.setText(accountNo + "");
            // 应还总额
            if (String.valueOf(dataBean.getTotalFee()).length() > 3) {
                // 超过3位时格式化金额
                mTvDueShouldAlso.setText(RupiahFormatter.formatRupiah(dataBean.getTotalFee()) + "");
            } else {
                // Short values skip the formatter. For example, a fee of 500 has three characters
                // and shows as "Rp500", while 1500 has four and goes through formatRupiah.
                mTvDueShouldAlso.setText("Rp" + dataBean.getTotalFee());
            }

            mRepaymentDate.setText(DateUtils.formatDate(dataBean.getPayDate()));
            // Appending "" turns a missing loan-use extra into the text "null".
            mTvUsed.setText(loanUse + "");
            setToolbarTitle(ResHelper.getString(R.string.permohonan_berhasil));
            // This is the same event id the failure screen posts, here with "success" as the code.
            EventBus.getInstance().postEvent(23, new CodeBean("success"));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both click handlers lead to the rating dialog rather than finishing the screen directly.
        mBtnBackHome.setOnClickListener(v -> {
            showRatingDialog();
        });
        mToolbarNavigation.setOnClickListener(v -> {
            showRatingDialog();
        });
    }

    /**
     * 谷歌商店评分
     */
    public final void showRatingDialog() {
        // The dialog is created once and reused on later taps.
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog4(this, R.drawable.googlepaly_img, "Perhatian", "LoanApp Google Play komentar\nJika anda memiliki waktu luang, mohon berikan \nkami rating bintang 5 pada Google Play, \nuntuk memotivasi kami menjadi lebih baik :D", "Katakan di lain waktu", "Berikan komentar sekarang", new ShowDialog.OnBottomClickListener() {
            @Override
            public void negative() {
                // Declining the rating still leaves this screen by jumping to the main activity.
                jumpToActivity(MainActivity.class);
            }

            @Override
            public void positive() {
                final Context context = ResHelper.getContext();
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // This flag lets the start succeed even when the context from ResHelper is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + ResHelper.getPackageName()));
                // The store app's market: link is tried first. If nothing handles it, the same
                // intent is pointed at the web listing; if that also fails to resolve, only a
                // notice is logged.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ResHelper.getPackageName()));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        FileLogger.logNotice("您没安装应用市场，连浏览器也没有");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Analytics records the loan success when the screen's data step runs.
        AnalyticsEvents.getInstance().startLoanSuccessRepeat();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as handled, so the back key does not close this screen.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if the rating dialog was never shown.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
