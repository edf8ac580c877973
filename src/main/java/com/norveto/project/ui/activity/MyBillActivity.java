/*
 * Shows the current bill and how to pay it. Each onResume asks the presenter for the instalment
 * order. showOrder stores it in bill and fills the amount, due date and count. It then either
 * shows the payment-code panel and requests a pay guide, or shows a disabled repay button. The
 * guide result fills the instruction text and icon. The four navigation handlers rely on bill,
 * which stays null until an order arrives. A screenshot button asks for storage and camera
 * permissions before saving the whole window as a PNG and adding it to the gallery.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.InstalOrderResponse;
import com.norveto.project.model.response.PayGuideResponse;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.main.MainActivity;

import app.settings.AppSettings;
import app.presenter.InstalOrderPresenter;
import app.loan.callback.PayGuideCallback;
import app.util.ToastHelper;
import app.util.ResHelper;
import app.util.VersionUtils;
import app.util.AnalyticsEvents;
import app.util.RupiahFormatter;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.DateUtils;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillActivity extends BaseActivity1 implements PayGuideCallback {

    @BindView(R.id.bill_list)
    public Button mBillList;
    @BindView(R.id.total_bill)
    public TextView mTotalBill;
    @BindView(R.id.total_documents)
    public TextView mTotalDocuments;
    @BindView(R.id.tv_maturity_days)
    public TextView mMaturityDay;
    @BindView(R.id.pay_type_way)
    public TextView mPayTypeWay;
    @BindView(R.id.payment_way)
    public ImageView mPaymentWay;
    @BindView(R.id.payment_code)
    public TextView mPaymentCode;
    @BindView(R.id.tv_guide_text1)
    public TextView mTvGuideText1;
    @BindView(R.id.tv_guide_text2)
    public TextView mTvGuideText2;
    @BindView(R.id.other_way)
    public ImageView mOtherWay;
    @BindView(R.id.btnRepayment)
    public Button mBtnRepayment;
    @BindView(R.id.way_icon)
    public ImageView mWayIcon;
    @BindView(R.id.bank_name)
    public TextView mBankName;
    @BindView(R.id.copy_code)
    public TextView mCopyCode;
    @BindView(R.id.validity_period)
    public TextView mValidityPeriod;
    @BindView(R.id.pend_bill)
    public View mPendBill;
    @BindView(R.id.ll_pay_code)
    public LinearLayout mLlPayCode;
    @BindView(R.id.screenshot)
    public TextView mScreenshot;

    public InstalOrderPresenter presenter;
    /**
     * Set by showOrder on every query result, including to null. The navigation handlers pass its
     * amount and maturity date on and do nothing while it is null.
     */
    public InstalOrderResponse.DataBean bill;

    @Override
    public void initData() {
        super.initData();
        // Logs an analytics event when this screen's data is initialised.
        AnalyticsEvents.getInstance().startRepaymentMyBill();

    }

    @Override
    public void initListener() {
        super.initListener();

        // The bill list and the pending-bill area both open BillListActivity, while repay and
        // other-way both open RepaymentWayActivity. Each passes the amount and maturity date as
        // strings; for example, an amount of 1500000 becomes "1500000".
        mBillList.setOnClickListener(view -> {
            if (presenter != null && bill != null) {
                Intent intent = new Intent(MyBillActivity.this, BillListActivity.class);
                intent.putExtra("RepaymentTotal", "" + bill.getCashLoanAmount());
                intent.putExtra("RepaymentDate", "" + bill.getMaturityDate());
                startActivity(intent);

            }
        });

        // mIbToolbarMore is inherited; initView makes it visible with the bill icon, and here it
        // opens the transaction record.
        mIbToolbarMore.setOnClickListener(view -> {
            jumpToActivity(TransactionRecordActivity.class);
        });

        mBtnRepayment.setOnClickListener(view -> {
            if (presenter != null && bill != null) {
                Intent intent = new Intent(MyBillActivity.this, RepaymentWayActivity.class);
                intent.putExtra("RepaymentTotal", "" + bill.getCashLoanAmount());
                intent.putExtra("RepaymentDate", "" + bill.getMaturityDate());
                startActivity(intent);
            }
        });

        mPendBill.setOnClickListener(view -> {
            if (presenter != null && bill != null) {
                Intent intent = new Intent(MyBillActivity.this, BillListActivity.class);
                intent.putExtra("RepaymentTotal", "" + bill.getCashLoanAmount());
                intent.putExtra("RepaymentDate", "" + bill.getMaturityDate());
                startActivity(intent);
            }
        });

        mOtherWay.setOnClickListener(view -> {
            if (presenter != null && bill != null) {
                Intent intent = new Intent(MyBillActivity.this, RepaymentWayActivity.class);
                intent.putExtra("RepaymentTotal", "" + bill.getCashLoanAmount());
                intent.putExtra("RepaymentDate", "" + bill.getMaturityDate());
                startActivity(intent);
            }
        });

        mCopyCode.setOnClickListener(view -> {
            // Copies whatever the code label currently shows, including an empty label before any
            // order has loaded.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // Set text to clipboard
            cm.setText(mPaymentCode.getText().toString());

            ToastHelper.showToast(MyBillActivity.this, ResHelper.getString(R.string.copy_paycode_success));
        });

        mScreenshot.setOnClickListener(view -> {

            // 110 must match the requestCode on onPermissionsGranted's annotation, which takes the screenshot.
            final int PERMISSION_CODE = 110;
            // All three permissions are requested together; the result reaches PermissionGen
            // through onRequestPermissionsResult below.
            PermissionGen permissionRequest = PermissionGen.with(this);
            permissionRequest.addRequestCode(PERMISSION_CODE);
            permissionRequest.permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
            permissionRequest.request();
        });

        mToolbarNavigation.setOnClickListener(view -> {
            // Up navigation opens MainActivity instead of only finishing this screen.
            jumpToActivity(MainActivity.class);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybill;
    }

    @Override
    public void initView() {
        super.initView();
        // Created once here; onResume reuses it for every reload.
        presenter = new InstalOrderPresenter(this, this);
        setToolbarTitle(ResHelper.getString(R.string.tagihan_saya));
        mIbToolbarMore.setVisibility(View.VISIBLE);
        mIbToolbarMore.setImageResource(R.drawable.more_bill);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so coming back from the repayment or bill pages
        // refreshes the data.
        presenter.queryInstalOrder();
    }

    @Override
    public void queryInstalOrderSuccess(InstalOrderResponse response) {
        showOrder(response);
    }

    public final void showOrder(InstalOrderResponse response) {
        bill = response.getData();

        // A missing order returns early, leaving the previous values on screen and the navigation
        // buttons inert because bill is null.
        if (bill == null)
            return;

        int totalBill = bill.getCashLoanAmount();
        String loanStatus = bill.getLoanStatus();

        AppSettings.setLoanAmount(totalBill);
        InstalOrderResponse.DataBean.PaymentCodeBean paymentCode = bill.getPaymentCode();

        if (paymentCode != null) {

            // With a payment code, the repay button is hidden in favour of the code panel. The
            // label changes only for "ATM" and "OTC", so any other type keeps the previous label.
            mBtnRepayment.setVisibility(View.GONE);
            mLlPayCode.setVisibility(View.VISIBLE);

            if (paymentCode.getPaymentType() != null && paymentCode.getPaymentType().equals("ATM")) {
                mBankName.setText("Bayar sekarang (Bank)");
            } else if (paymentCode.getPaymentType() != null && paymentCode.getPaymentType().equals("OTC")) {
                mBankName.setText("Payment options (OTC)");
            }

            mPayTypeWay.setText(paymentCode.getBankName());
            mPaymentCode.setText(paymentCode.getPayment_code());
            String expireTime = paymentCode.getExpireTime();
            mValidityPeriod.setText(ResHelper.getFormattedString(R.string.pay_code_tip, new Object[]{"" + DateUtils.formatExpireTime(expireTime)}));

            // A null type reads "null" here and, like any other type, keeps the current icon.
            switch ("" + paymentCode.getPaymentType()) {

                case "ATM":
                    mPaymentWay.setImageDrawable(ResHelper.getResources().getDrawable(R.drawable.bank_icon));
                    break;
                case "OTC":
                    mPaymentWay.setImageDrawable(ResHelper.getResources().getDrawable(R.drawable.otc_img));
                    break;
            }

            // The guide request carries the channel, type, bank name and app name; its answer
            // arrives in getPayGuideSuccess.
            Map<String, Object> params = new HashMap<>();
            params.put("channel", paymentCode.getChannel());
            params.put("type", paymentCode.getPaymentType());
            params.put("way", paymentCode.getBankName());
            params.put("appName", VersionUtils.getAppName());

            presenter.getPayGuide(params);

        } else {
            mBtnRepayment.setVisibility(View.VISIBLE);
            mLlPayCode.setVisibility(View.GONE);
            // Without a payment code, the button is shown disabled; the status check below may
            // enable it again.
            mBtnRepayment.setEnabled(false);

        }

        // Amounts and dates change only for these three statuses; other statuses leave those views
        // as they were. A zero total shows dash placeholders and blocks repay and both list views.
        // A total such as 250000 instead shows the formatted rupiah amount and the maturity date,
        // and enables them.
        if (loanStatus.equals("borrowed") || loanStatus.equals("bill_overdue") || loanStatus.equals("account_exception")) {

            if (totalBill == 0) {
                mTotalBill.setText("Rp-");
                mMaturityDay.setText("00/00/00");
                mBtnRepayment.setEnabled(false);
                mBillList.setClickable(false);
                mPendBill.setClickable(false);

            } else {
                mTotalBill.setText(RupiahFormatter.formatRupiah(totalBill));
                mMaturityDay.setText(DateUtils.formatDate(bill.getMaturityDate()));
                mBtnRepayment.setEnabled(true);
                mPendBill.setClickable(true);
                mBillList.setClickable(true);
            }

            mTotalDocuments.setText(getString(R.string.jumlah_tagihan) + " " + bill.getUnpaySize());
        }
    }

    @Override
    public void getPayGuideSuccess(PayGuideResponse response) {
        PayGuideResponse.DataBean data = response.getData();
        if (data != null) {
            // Only the first ATM entry and then the first OTC entry are used. When both exist, the
            // OTC text replaces the ATM text, and its icon does too if its URL starts with "http".
            List<PayGuideResponse.DataBean.ATMBean> atm = data.getATM();
            if (atm != null && atm.size() > 0) {
                String way = atm.get(0).getWay();
                String type = atm.get(0).getType();
                String content = atm.get(0).getContent();
                String url = atm.get(0).getImgUrl();
                // The prefix check accepts both http and https URLs and skips relative or empty
                // ones, leaving the current icon in place.
                if (url != null && url.startsWith("http"))
                    ImageLoader.loadImage(this, url, mWayIcon);
                // Way and type appear twice around a fixed phrase; for way "A" and type "B", the
                // line reads "A B - Using ... on A B".
                mTvGuideText1.setText(way + " " + type + " - Using Permata VirtualAccount on " + way + " " + type);
                mTvGuideText2.setText(content);
            }
            List<PayGuideResponse.DataBean.OTCBean> otc = data.getOTC();
            if (otc != null && otc.size() > 0) {
                String way = otc.get(0).getWay();
                String type = otc.get(0).getType();
                String content = otc.get(0).getContent();
                String url = otc.get(0).getImgUrl();
                if (url != null && url.startsWith("http"))
                    ImageLoader.loadImage(this, url, mWayIcon);
                mTvGuideText1.setText(way + " " + type + " - Using Permata VirtualAccount on " + way + " " + type);
                mTvGuideText2.setText(content);
            }
        }
    }

    @PermissionSuccess(requestCode = 110)
    public void onPermissionsGranted() {
        takeScreenshot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 4 belongs to a separate PermissionUtils flow: on grant it captures the
        // screen, and otherwise it points the user to the app settings. Every result, including 4,
        // is then passed to PermissionGen so that its annotated callback for 110 can run.
        if (requestCode == 4) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    captureScreen(MyBillActivity.this);
                }

                @Override
                public void onDenied(String... permissions) {
                    showToAppSettingDialog(MyBillActivity.this);
                }

                @Override
                public void onNeverAskAgain(String... permissions) {
                    showToAppSettingDialog(MyBillActivity.this);
                }
            });
        }
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * capture screen
     */
    public static void captureScreen(MyBillActivity context) {
        // Static entry used by the grant callback of the request-code-4 flow.
        context.takeScreenshot();
    }

    /**
     * Screenshot
     */
    public final void takeScreenshot() {
        View rootView = getWindow().getDecorView();

        // Captures the decor view, so the toolbar and all content are included. The file name is
        // fixed, so each capture overwrites the previous one in the app's external files folder.
        saveViewAsPng(rootView, new File(getExternalFilesDir(null), "test1.png").getPath());
    }

    public final void saveViewAsPng(View view, String strFileName) {

        try {
            // The bitmap is sized from the view. A view that is not yet laid out has zero width or
            // height, createBitmap then throws, and the outer catch only prints the error.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);

            view.draw(canvas);

            try {

                FileOutputStream out = new FileOutputStream(strFileName);

                // PNG is lossless, so the encoder ignores the quality value 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();

                // insertImage copies the saved file into the media store and returns its URI
                // string, or null on failure, in which case no message or scan follows.
                String urlImg= MediaStore.Images.Media.insertImage(getContentResolver(), strFileName, "name", null);

                if (urlImg != null) {
                    ResHelper.showMessage("Tangkapan layar yang sukses");
                    Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri=Uri.fromFile(new File(strFileName));
                    intent.setData(uri);
                    sendBroadcast(intent);
                }

            } catch (FileNotFoundException e) {
                // The outer catch catches this exception too, so a file that cannot be opened ends
                // with only a printed stack trace.
                throw new InvalidParameterException();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
