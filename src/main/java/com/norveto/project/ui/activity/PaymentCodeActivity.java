/*
 * Shows the payment code for one chosen repayment way and lets the user copy it or save a
 * screenshot of the screen. initView reads the way, the payment type, the total and the due date
 * from the launching intent and creates the presenter. initData then asks that presenter for the
 * code, so initView must run first. The presenter calls back into getPaymentCodeSuccess, which
 * fills the code panel and asks for the payment guide; getPayGuideSuccess then fills the guide
 * text and icon. A screenshot first requests storage and camera permissions and only saves the
 * picture once PermissionGen reports them granted.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.PayGuideResponse;
import com.norveto.project.model.response.PaymentCodeResponse;
import com.norveto.project.ui.base.BaseActivity2;

import app.presenter.PaymentPresenter;
import app.loan.callback.PaymentCodeCallback;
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

/**
 * 支付码
 */

public class PaymentCodeActivity extends BaseActivity2 implements PaymentCodeCallback {


    @BindView(R.id.total_bill)
    public TextView mTotalBill;
    @BindView(R.id.tv_maturity_days)
    public TextView mTvMaturityDays;
    @BindView(R.id.total_documents)
    public TextView mTotalDocuments;
    /**
     * Tapping this row opens BillListActivity.
     */
    @BindView(R.id.pend_bill)
    public RelativeLayout mPendBill;
    @BindView(R.id.payment_way)
    public ImageView mPaymentWay;
    @BindView(R.id.bank_name)
    public TextView mBankName;
    @BindView(R.id.other_way)
    public ImageView mOtherWay;
    @BindView(R.id.pay_type_way)
    public TextView mPayTypeWay;
    @BindView(R.id.validity_period)
    public TextView mValidityPeriod;
    @BindView(R.id.payment_code)
    public TextView mPaymentCode;
    @BindView(R.id.screenshot)
    public TextView mScreenshot;
    @BindView(R.id.copy_code)
    public TextView mCopyCode;
    @BindView(R.id.ll_pay_code)
    public LinearLayout mLlPayCode;//支付码信息
    @BindView(R.id.tv_guide_text1)
    public TextView mTvGuideText1;//支付说明
    @BindView(R.id.tv_guide_text2)
    public TextView mTvGuideText2;//支付说明内容
    @BindView(R.id.way_icon)
    public ImageView mWayIcon;

    /**
     * Both values come from intent extras in initView and are used as switch keys, so each extra
     * must be present: switching on a null String throws NullPointerException.
     */
    public String repaymentWay, paymentType;

    /**
     * Built in initView with this activity as both context and callback; its answers come back
     * through getPaymentCodeSuccess and getPayGuideSuccess.
     */
    public PaymentPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_code;
    }

    @Override
    public void initData() {
        super.initData();
        // The request result comes back later through getPaymentCodeSuccess, and that method in
        // turn starts the guide request.
        presenter.getPaymentCode(repaymentWay,paymentType);
        AnalyticsEvents.getInstance().startRepaymentPaymentCode();

        // Only the three listed ways log an extra way-specific event; any other value logs just
        // the generic payment-code event above.
        switch (repaymentWay){
            case "BNI":
                AnalyticsEvents.getInstance().startRepaymentMyBillBni();
                break;
            case "Permata":
                AnalyticsEvents.getInstance().startRepaymentMyBillPermata();
                break;
            case "Alfamart":
                AnalyticsEvents.getInstance().startRepaymentMyBillAlfamart();
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Tapping the pending-bill row opens the bill list without closing this screen.
        mPendBill.setOnClickListener(view -> jumpToActivity(BillListActivity.class));

        mOtherWay.setOnClickListener(v -> {
            finish();//重选方式
        });

        mCopyCode.setOnClickListener(v -> {
            // The code is copied from the on-screen TextView, so before getPaymentCodeSuccess has
            // run it copies whatever text the layout holds.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(mPaymentCode.getText().toString());// 将文本内容放到系统剪贴板里
            ToastHelper.showToast(PaymentCodeActivity.this, ResHelper.getString(R.string.copy_paycode_success));
        });


        mScreenshot.setOnClickListener(v -> {//截屏
            // Request code 110 must match @PermissionSuccess on onPermissionsGranted, which takes the
            // screenshot once all three are granted.
            PermissionGen.with(this).addRequestCode(110).permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            ).request();
        });
    }

    /**
     * Called by PermissionGen only when every permission from the request with code 110 was
     * granted; a denial does not reach this method.
     */
    @PermissionSuccess(requestCode = 110)
    public void onPermissionsGranted() {
        takeScreenshot();
    }


    /**
     * Static entry point used by the code-4 permission callback in onRequestPermissionsResult.
     */
    public static void captureScreen(PaymentCodeActivity activity) {
        activity.takeScreenshot();
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter must exist before initData runs, because initData calls it straight away.
        presenter = new PaymentPresenter(this, this);
        repaymentWay = getIntent().getStringExtra("RepaymentWay");
        paymentType= getIntent().getStringExtra("paymentType");
        String repaymentTotal = getIntent().getStringExtra("RepaymentTotal");
        String repaymentDate = getIntent().getStringExtra("RepaymentDate");
        if (repaymentTotal != null) {
            // The total must be a whole-number string: "150000" is parsed to 150000 and passed to
            // the formatter, while "150000.50" throws NumberFormatException.
            mTotalBill.setText(RupiahFormatter.formatRupiah(Integer.parseInt(repaymentTotal)));
        }
        if (repaymentDate != null) {
            mTvMaturityDays.setText(DateUtils.formatRepaymentDate(repaymentDate));
        }
        //支付类型
        switch (paymentType){
            // Only ATM and OTC set an icon; any other payment type leaves the layout's default
            // image.
            case "ATM":
                mPaymentWay.setImageDrawable(ResHelper.getResources().getDrawable(R.drawable.bank_icon));
                break;
            case "OTC":
                mPaymentWay.setImageDrawable(ResHelper.getResources().getDrawable(R.drawable.otc_img));
                break;
        }
    }


    /**
     * 权限结果回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 4 runs the PermissionUtils flow. Every code, 110 included, is then forwarded to
        // PermissionGen so its annotated callbacks fire.
        switch (requestCode) {
            case 4:
                // On success this takes the screenshot; both a plain denial and a "never ask
                // again" open the app-settings dialog instead.
                PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        captureScreen(PaymentCodeActivity.this);
                    }

                    @Override
                    public void onNeverAskAgain(String... neverAskPermissions) {

                        showToAppSettingDialog(PaymentCodeActivity.this);
                    }

                    @Override
                    public void onDenied(String... deniedPermissions) {

                        showToAppSettingDialog(PaymentCodeActivity.this);
                    }
                });
                break;
        }

        PermissionGen.onRequestPermissionsResult(PaymentCodeActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * 截屏并保存
     */
    public final void takeScreenshot() {
        // The file name is fixed, so each screenshot overwrites the previous test1.png in the
        // app's external files folder.
        View view = getWindow().getDecorView();// 截取Activity的全屏
        saveViewToFile(view, new File(getExternalFilesDir(null), "test1.png").getPath());
    }

    /**
     * 保存截图
     *
     * @param view
     * @param fileName
     */
    public final void saveViewToFile(View view, String fileName) {
        // This outer catch takes every exception, including the InvalidParameterException thrown
        // below, so a failed save only prints a stack trace and the user sees no message.
        try {

            //将 View 转成 Bitmap
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            //实例化画布
            Canvas canvas = new Canvas();
            //为画布绑定 Bitmap，画布上的绘制动作会显示在这个 Bitmap上
            canvas.setBitmap(bitmap);

            //将 View 绘制到想要显示的界面上
            view.draw(canvas);

            try {
                //保存View截图
                FileOutputStream fos = new FileOutputStream(fileName);
                //将Bitmap压缩成PNG编码，质量为100%存储
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // The stream is closed before insertImage so the PNG is fully written when
                // MediaStore reads it.
                fos.close();

                //保存图片至本地，并进行扫描
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), fileName, "name", null);

                // The success toast and the scan broadcast happen only when the gallery insert
                // returned a URI.
                if (url != null) {

                    ResHelper.showMessage("Tangkapan layar yang sukses");

                    // Asks the media scanner to index the saved file path itself, besides the copy
                    // already added to the image store.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(fileName);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                }
            } catch (FileNotFoundException e) {
                // A missing or unwritable path is turned into InvalidParameterException, which the
                // outer catch then swallows.
                throw new InvalidParameterException();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the response carries no data nothing on screen changes and no guide request is sent.
     */
    @Override
    public void getPaymentCodeSuccess(PaymentCodeResponse response) {
        PaymentCodeResponse.DataBean data = response.getData();
        if (data!=null) {
            String paymentCode = data.getPayment_code();//支付码
            String expireTime = data.getExpireTime();
            mPaymentCode.setText(paymentCode);
            // The formatted expiry time becomes the single argument of the pay_code_tip template.
            mValidityPeriod.setText(ResHelper.getFormattedString(R.string.pay_code_tip, new Object[]{"" + DateUtils.formatExpireTime(expireTime)}));
            // The document count is always shown as 1, whatever the response holds.
            mTotalDocuments.setText(getString(R.string.jumlah_tagihan)+" 1");
            // The header text follows the response's payment type; for any type other than ATM or
            // OTC the header keeps its earlier text.
            if (data.getPaymentType() != null && data.getPaymentType().equals("ATM")) {
                mBankName.setText("Bayar sekarang (Bank)");
            } else if (data.getPaymentType() != null && data.getPaymentType().equals("OTC")) {
                mBankName.setText("Payment options (OTC)");
            }
            // This label shows the bank name, which is also sent below as the "way" key of the
            // guide request.
            mPayTypeWay.setText(data.getBankName());

            //获取支付明细
            Map<String, Object> map = new HashMap<>();
            map.put("channel", data.getChannel());
            map.put("type", data.getPaymentType());//ATM、OTC
            map.put("way", data.getBankName());
            map.put("appName", VersionUtils.getAppName());
            presenter.getPayGuide(map);
        }
    }

    /**
     * Only the first entry of each list is used. When both ATM and OTC lists are non-empty the OTC
     * block runs second, so its texts replace the ATM ones and its icon load is started after the
     * ATM one.
     */
    @Override
    public void getPayGuideSuccess(PayGuideResponse response) {

        PayGuideResponse.DataBean data = response.getData();

        if (data!=null) {
            if (data.getATM() != null && data.getATM().size()>0) {
                String way = data.getATM().get(0).getWay();
                String type = data.getATM().get(0).getType();
                String content = data.getATM().get(0).getContent();
                String imgUrl = data.getATM().get(0).getImgUrl();
                // Icons load only for URLs that start with "http", which covers https as well;
                // other or null URLs leave the current icon.
                if(imgUrl != null && imgUrl.startsWith("http")){
                    ImageLoader.loadImage(this,imgUrl,mWayIcon);
                }
                mTvGuideText1.setText(way + " " + type + " - Using Permata VirtualAccount on " + way + " " + type);
                mTvGuideText2.setText(content);
            }
            if (data.getOTC() != null && data.getOTC().size()>0) {
                String way = data.getOTC().get(0).getWay();
                String type = data.getOTC().get(0).getType();
                String content = data.getOTC().get(0).getContent();
                String imgUrl = data.getOTC().get(0).getImgUrl();
                if(imgUrl != null && imgUrl.startsWith("http")){
                    ImageLoader.loadImage(this,imgUrl,mWayIcon);
                }
                mTvGuideText1.setText(way + " " + type + " - Using Permata VirtualAccount on " + way + " " + type);
                mTvGuideText2.setText(content);
            }
        }
    }
}
