/*
 * Runs the loan confirmation screen. It loads the user's loan offer, then asks for a trial
 * cash-draw quote for the term picked on the previous screen, and fills the summary views from
 * both answers. The user picks a bank card through BankCardManagementActivity, which answers by
 * activity result or by event bus. The user also picks a purpose from a bottom dialog and ticks
 * the agreement box, which enables Next. Next installs an ActionCallback. When
 * checkPayPasswordSuccess is called back, the device token from FMAgent is submitted, and on
 * success WaitActivity starts with the shared fields written by these callbacks (loanData,
 * drawCashData, bankId, accountNo, loanUse, blackBoxToken).
 */
package com.norveto.project.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.bean.BorrowAgreementBean;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.model.response.TrialDrawCashApply;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.ui.base.MBaseActivity;
import com.trello.rxlifecycle.ActivityEvent;

import app.settings.AppSettings;
import app.events.EventBus;
import app.model.BankCardEvent;
import app.ui.adapter.StringListAdapter;
import app.ui.listener.DetermineBorrowCallback;
import app.presenter.BorrowConfirmPresenter;
import app.loan.callback.DrawCashCallback;
import app.util.AnalyticsEvents;
import app.util.BankLogoMapper;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.PermissionUtils;
import app.util.ResHelper;
import app.util.RupiahFormatter;
import app.util.ToastHelper;
import app.loan.core.widget.dialog.ActionCallback;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DrawCashCallback so the presenter can report results through the loan, trial,
 * password and device-token methods below.
 */
public class DetermineBorrowActivity extends BaseActivity2 implements DrawCashCallback {

    @BindView(R.id.btnNext)
    public Button mBtnNext;


    @BindView(R.id.tvBankName)
    public TextView mTvBankName;
    @BindView(R.id.bank_icon)
    public ImageView mBankIcon;
    @BindView(R.id.tvCardNum)
    public TextView mTvCardNum;
    @BindView(R.id.cb_service_agreement)
    public CheckBox mCbServiceAgreement;
    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;
    @BindView(R.id.ll_bank)
    public LinearLayout mLlBank;
    @BindView(R.id.ll_no_bank_card)
    public LinearLayout mNoBankCard;

    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.actual_amount)
    public TextView mActualAmount;
    @BindView(R.id.borrow_length)
    public TextView mBorrowLength;
    @BindView(R.id.repayment)
    public TextView mRepayment;
    @BindView(R.id.transfer_service_fee)
    public TextView mTransferServiceFee;
    @BindView(R.id.due_and_due)
    public TextView mDueAndDue;
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;
    @BindView(R.id.ll_loanuse)
    public View mLlLoanUse;
    @BindView(R.id.et_loanuse)
    public TextView mLoanUse;
    @BindView(R.id.tv_borrow_acount)
    public TextView mTvBorrowAcount;
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;


    /**
     * Created in initView with this activity as both context and callback, and used by initData,
     * the Next flow and checkPayPasswordSuccess.
     */
    public BorrowConfirmPresenter presenter;

    /**
     * Id of the chosen card, set from the server card in loanDataSuccess or from a picked card in
     * onActivityResult, and sent to WaitActivity.
     */
    public int bankId;
    /**
     * Created lazily by showTipDialog and reused, so there is at most one tip dialog for
     * closeDialog to dismiss.
     */
    public ShowDialog tipDialog;
    /**
     * Index into loanData.getClsPrices(), taken from the "pos" extra with a default of 0. Every
     * read of the price list uses it, so it must be within that list's range.
     */
    public int selectedTermIndex = 0;
    public BankLogoMapper bankIconMapper;
    /**
     * Full account number of the chosen card. Only its last four characters are shown on screen,
     * but the whole value is forwarded to WaitActivity.
     */
    public String accountNo;
    /**
     * Stays null until a purpose is picked in showUseRangePop, and Next refuses to go on while it
     * is null or empty.
     */
    public String loanUse;
    public TrialDrawCashApply.DataBean drawCashData;
    public QueryLoanResponse.DataBean loanData;
    public String password;
    /**
     * FMAgent's onEvent overwrites this literal. If initBlackBox() never runs or its callback has not
     * fired yet, this literal is what gets submitted and forwarded.
     */
    public String blackBoxToken = "tdBlackBox";
    /** True while the permission request from initView waits for the user's answer. */
    public boolean permissionPending;
    public BorrowAgreementBean borrowAgreementBean;
    /**
     * Replaced by a new instance on every accepted Next click, and null before the first one.
     */
    public ActionCallback payPasswordHelper;
    /**
     * Used both as the activity request code for card selection and as the event bus code the
     * subscription in initView listens for.
     */
    public static final int REQUEST_SELECT_BANK_CARD = 0x12;

    @Override
    public int getLayoutId() {
        return R.layout.activity_determine_borrow;
    }


    /**
     * Returns the current password helper, which is null until Next has passed all its checks
     * once.
     */
    public static ActionCallback getPayHelper(DetermineBorrowActivity activity) {
        return activity.payPasswordHelper;
    }

    /**
     * Builds a new agreement bean from the current state on each call.
     */
    public static BorrowAgreementBean getBorrowAgreement(DetermineBorrowActivity activity) {
        return activity.buildBorrowAgreement();
    }

    public static BorrowConfirmPresenter getPresenter(DetermineBorrowActivity activity) {
        return activity.presenter;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.meminjam));
        presenter = new BorrowConfirmPresenter(this, this);
        // The term index picked on the previous screen. Without the extra, the first price entry
        // is used.
        selectedTermIndex = getIntent().getIntExtra("pos", 0);
        // The subscription listens only for REQUEST_SELECT_BANK_CARD messages and ends when the
        // activity is destroyed.
        EventBus.SubscriptionBuilder subscription = EventBus.forActivity(this);
        subscription.setCode(REQUEST_SELECT_BANK_CARD);
        subscription.setActivityEvent(ActivityEvent.DESTROY);
        subscription.setOnNext(message -> {
            BankCardEvent cardEvent = (BankCardEvent) message.getData();
            // An event named "yes" switches the screen to the add-card row. It also gives loanData
            // a card with bcId 0, which the Next check treats the same as having no card.
            if (cardEvent.getName().equals("yes")) {
                mLlBank.setVisibility(View.GONE);
                mNoBankCard.setVisibility(View.VISIBLE);
                if (loanData != null) {
                    loanData.setBankCard(new QueryLoanResponse.DataBean.BankCardBean(0, null, null, null, null, null, null, 0, 0, 0, null, null));
                }
            }
        });
        subscription.setOnError(throwable -> {

        });
        subscription.subscribe();
        // Must run after the views are bound, because it rewrites the current text of
        // mServiceAgreement.
        highlightAgreementText();
        //检查必须的权限
        PermissionGen permissionRequest = PermissionGen.with(this);
        // Request code 107 pairs this request with onPermissionsGranted(), which carries the same
        // code and starts initBlackBox().
        permissionRequest.addRequestCode(107);
        permissionRequest.permissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before the request so that onResume, which can run while the system permission
        // dialog is up, does not also show the settings dialog.
        permissionPending = true;
        permissionRequest.request();
    }

    /**
     * 获取黑盒数据
     */
    public void initBlackBox() {
        Map options = new HashMap();
        options.put(FMAgent.OPTION_DOMAIN, "https://idfp.zenbedex.net");
        options.put(FMAgent.OPTION_BLACKBOX_MAXSIZE, 5120);
        // Starts the SDK in production mode. The token is delivered through onEvent rather than
        // returned, so blackBoxToken changes only when that callback fires.
        FMAgent.initWithCallback(DetermineBorrowActivity.this, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
            @Override
            public void onEvent(String token) {
                blackBoxToken = token;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // 添加银行卡
        mLlBank.setOnClickListener(v -> {
            Intent intent = new Intent(this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
        });
        mNoBankCard.setOnClickListener(v -> {
            Intent intent = new Intent(this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: data loaded, then purpose chosen, then card chosen.
                // drawCashData exists only after the trial request sent from loanDataSuccess has
                // answered.
                if (drawCashData == null
                        || loanData == null) {
                    ToastHelper.showToast(DetermineBorrowActivity.this, "Layanan tidak tersedia");
                } else if (loanUse == null || loanUse.isEmpty()) {
                    ToastHelper.showToast(DetermineBorrowActivity.this, getString(R.string.please_select_borrowing_purposes));
                } else {
                    if (loanData != null) {
                        QueryLoanResponse.DataBean.BankCardBean bankCard = loanData.getBankCard();
                        // Fetched before the card check, so a selectedTermIndex outside the price
                        // list fails here even when no card is chosen.
                        QueryLoanResponse.DataBean.ClsPricesBean clsPricesBean = loanData.getClsPrices().get(selectedTermIndex);
                        // A bcId of 0 counts as no card, which matches the placeholder card set by
                        // the "yes" event.
                        if (bankCard == null || bankCard.getBcId() == 0) {
                            ToastHelper.showToast(DetermineBorrowActivity.this, getString(R.string.silakan_pilih_akun));
                        } else {
                            // Each accepted click records the analytics event and installs a new
                            // ActionCallback whose callback is a DetermineBorrowCallback bound to
                            // this activity.
                            AnalyticsEvents.getInstance().startConfinBorrow();
                            payPasswordHelper = new ActionCallback(DetermineBorrowActivity.this);
                            payPasswordHelper.setCallback(new DetermineBorrowCallback(DetermineBorrowActivity.this));
                        }
                    }
                }
            }
        });
        //点击服务协议
        mCbServiceAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Next is enabled exactly while the agreement box is checked. Its state before the
            // first toggle comes from the layout.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //根据checkbox是否是选中的，来控制确认按钮是否可用
                if (isChecked) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        });
        mServiceAgreement.setOnClickListener(view -> {
            // The agreement page receives a bean built from the current state. Before loanData
            // arrives, its loan and card fields are empty strings.
            BorrowAgreementBean borrowAgreementBean = buildBorrowAgreement();
            String loanServiceUrl = AppSettings.getWebUrl() + "static/borrow_agreement.html";
            Intent intent = new Intent(DetermineBorrowActivity.this, WebViewActivity.class);
            intent.putExtra("url", loanServiceUrl);
            intent.putExtra("title", "Gunakan Panduan");
            intent.putExtra("borrowBean", borrowAgreementBean);
            jumpToActivity(intent);
        });
        mLlLoanUse.setOnClickListener(v -> {
            showUseRangePop();
        });
    }

    /**
     * The mapper is created on first use and then reused for later icon lookups.
     */
    public final void setBankIcon(String cardName) {
        if (bankIconMapper == null) {
            bankIconMapper = new BankLogoMapper();
        }
        mBankIcon.setImageResource(bankIconMapper.getBankLogo(cardName));
    }

    /**
     * Null-safe, so it can run from onDestroy even when no tip was ever shown.
     */
    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume once the permission request is answered, so returning from settings
        // without granting shows the dialog again.
        if (!permissionPending && MBaseActivity.lacksPermissions(this, PermissionUtils.PERMISSIONS)) {
            showToAppSettingDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Cleared for any request code, so the onResume check comes back into force once any
        // answer arrives.
        permissionPending = false;
        // For request code 3, the permissions are rechecked: all granted starts the SDK, and
        // denied or never-ask-again opens the settings prompt.
        if (requestCode == 3) {
            PermissionUtils.checkPermissions(DetermineBorrowActivity.this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    initBlackBox();
                }

                @Override
                public void onNeverAskAgain(String... permission) {
                    showToAppSettingDialog(DetermineBorrowActivity.this);
                }

                @Override
                public void onDenied(String... permission) {
                    showToAppSettingDialog(DetermineBorrowActivity.this);
                }
            });
        }
        // Forwarding to PermissionGen is what lets it run the @PermissionSuccess(requestCode =
        // 107) method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the chain queryLoanData, then loanDataSuccess, then submitTrialDrawCash, then
        // trialDrawCashApplySuccess.
        presenter.queryLoanData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_BANK_CARD && resultCode == RESULT_OK) {
            // The picked card is read from the "Bankdata" extra. A null extra leaves the screen
            // unchanged.
            BankListResponse.DataBean dataBean = (BankListResponse.DataBean) data.getSerializableExtra("Bankdata");
            if (dataBean != null) {
                mLlBank.setVisibility(View.VISIBLE);
                mNoBankCard.setVisibility(View.GONE);
                mTvBankName.setText(dataBean.getCardName() + "");
                setBankIcon(dataBean.getCardName());
                accountNo = dataBean.getAccountNo();
                // Only numbers longer than four characters get a tail line. For example,
                // "1234567890" shows "7890" after the nomor_ekor prefix, while a number of four or
                // fewer characters keeps the previous text.
                if (accountNo != null && accountNo.length() > 4) {
                    String last = accountNo.substring(accountNo.length() - 4);
                    mTvCardNum.setText(ResHelper.getString(R.string.nomor_ekor) + last);
                }
                //用这个bankId在去借款时候，使用
                bankId = dataBean.getBcId();
                if (loanData != null) {
                    // Copies the picked card into loanData so the Next check and
                    // buildBorrowAgreement can see it. If loanData has not arrived yet, only
                    // bankId and the views change, and a later loanDataSuccess replaces loanData,
                    // bankId and the views with the server's card.
                    loanData.setBankCard(new QueryLoanResponse.DataBean.BankCardBean(dataBean.getBcId(), dataBean.getCustId(), dataBean.getCardNo(), dataBean.getCardTyp(), dataBean.getMerchantNo(), dataBean.getCreator(), dataBean.getUpdator(), null, null, dataBean.getDelStatus(), dataBean.getCardName(), dataBean.getAccountNo()));
                }
            }
        }
    }

    //查询到的借款数据
    @Override
    public void loanDataSuccess(QueryLoanResponse.DataBean dataBean) {
        // A null answer clears the quote views and shows the add-card row, but it leaves an
        // earlier loanData in place.
        if (dataBean != null) {
            loanData = dataBean;
            // Shows the offer's fixed limit, not a user-entered amount.
            mTvBorrowAcount.setText(RupiahFormatter.formatRupiah(loanData.getFixedLimit()));
            // The summary and the trial request use the chosen term with termCnt 1.
            mTvBorrowDays.setText(loanData.getClsPrices().get(selectedTermIndex).getTermDay() + getString(R.string.hari));
            // The trial request is sent once per loan answer. Picking a purpose later does not
            // resend it, so the request carries loanUse as it was at this moment.
            Map<String, Object> params = new HashMap();
            params.put("loanUse", loanUse);
            params.put("termCnt", 1);
            params.put("termDay", loanData.getClsPrices().get(selectedTermIndex).getTermDay());
            params.put("principalType", loanData.getClsPrices().get(selectedTermIndex).getPrincipalType());
            params.put("loanUse", loanUse);
            presenter.submitTrialDrawCash(params);
            QueryLoanResponse.DataBean.BankCardBean bankCard = dataBean.getBankCard();
            // A server-side card fills bankId, accountNo and the card views, replacing any card
            // picked before this answer.
            if (bankCard != null) {
                mTvBankName.setText(bankCard.getCardName() + "");
                accountNo = bankCard.getAccountNo();
                bankId = bankCard.getBcId();
                if (accountNo != null && accountNo.length() > 4) {
                    String last = accountNo.substring(accountNo.length() - 4);
                    mTvCardNum.setText(ResHelper.getString(R.string.nomor_ekor) + last);
                }
                // The card row is shown only when the price list is present. Otherwise the rows
                // keep their current visibility.
                if (loanData.getClsPrices() != null) {
                    mLlBank.setVisibility(View.VISIBLE);
                    mNoBankCard.setVisibility(View.GONE);
                }
                setBankIcon(bankCard.getCardName());
            } else {
                //当前没有银行卡只显示请添加银行卡
                mLlBank.setVisibility(View.GONE);
                mNoBankCard.setVisibility(View.VISIBLE);
            }
        } else {
            //当前没有银行卡只显示请添加银行卡
            mLlBank.setVisibility(View.GONE);
            mNoBankCard.setVisibility(View.VISIBLE);
            mLoanAmount.setText("");
            mBorrowLength.setText("");
            mRepayment.setText("");
            mDueAndDue.setText("");
            mTransferServiceFee.setText("");
            mRepaymentDate.setText("");
        }
    }

    @Override
    public void trialDrawCashApplySuccess(TrialDrawCashApply response) {
        // Assigned even when the data is null, so a null quote makes Next show the unavailable
        // toast again.
        drawCashData = response.getData();
        if (drawCashData != null) {
            //放款的总金额
            mLoanAmount.setText(RupiahFormatter.formatRupiah(drawCashData.getTotalFee()));
            mActualAmount.setText(RupiahFormatter.formatRupiah(drawCashData.getRealArrivalFee()));
            mBorrowLength.setText(drawCashData.getTermDay() + "");
            String paymentMethod = "";
            // Principal types other than OPI, AP and API leave the repayment text empty.
            switch (drawCashData.getPrincipalType()) {
                case "OPI":
                    paymentMethod = getString(R.string.type_opi);
                    break;
                case "AP":
                    paymentMethod = getString(R.string.type_ap);
                    break;
                case "API":
                    paymentMethod = getString(R.string.type_api);
                    break;
            }
            mRepayment.setText(paymentMethod);
            // Shows the same totalFee value as the loan amount view.
            mDueAndDue.setText(RupiahFormatter.formatRupiah(drawCashData.getTotalFee()) + "");
            mTransferServiceFee.setText(RupiahFormatter.formatRupiah(drawCashData.getTotalPayFee()));
            // The pay date goes through DateUtils.formatDate before display.
            mRepaymentDate.setText(DateUtils.formatDate(drawCashData.getPayDate()));
        }
    }


    @Override
    public void syncBlackBoxSuccess() {
        // Starts WaitActivity with the card, quote, agreement, purpose, device token and account
        // number gathered on this screen.
        Intent intent = new Intent(DetermineBorrowActivity.this, WaitActivity.class);
        intent.putExtra("bankID", bankId);
        intent.putExtra("password", password);
        intent.putExtra("dataBean", drawCashData);
        intent.putExtra("borrowBean", buildBorrowAgreement());
        intent.putExtra("loanUse", loanUse);
        intent.putExtra("blackBox", blackBoxToken);
        intent.putExtra("accountNo", accountNo);
        startActivity(intent);
    }

    @NonNull
    public final BorrowAgreementBean buildBorrowAgreement() {
        String custName = AppSettings.getCustName();
        String createdDt = DateUtils.getCurrentDate();
        String ktp = AppSettings.getKtp();
        String phone = AppSettings.getPhone();
        String bankName = "";
        String bankAccountNo = "";
        String loanAmount = "";
        String loanPeriod = "";
        String payDate = "";
        String loanInterest = "";
        String serviceFee = "";
        String repayAmount = "";
        String agreementNo = "";
        if (loanData != null) {
            if (loanData.getBankCard() != null) {
                bankAccountNo = loanData.getBankCard().getAccountNo();
                bankName = loanData.getBankCard().getCardName();
            }
            // All the price fields come from the same clsPrices entry that selectedTermIndex
            // points to in the summary.
            loanPeriod = loanData.getClsPrices().get(selectedTermIndex).getTermDay() + "";
            loanInterest = RupiahFormatter.formatRupiah(loanData.getClsPrices().get(selectedTermIndex).getTotalInterest());
            loanAmount = RupiahFormatter.formatRupiah(loanData.getFixedLimit());
            // A fixed prefix followed by AppSettings.getKtp().
            agreementNo = "B9527002" + ktp;
            repayAmount = "" + RupiahFormatter.formatRupiah(loanData.getClsPrices().get(selectedTermIndex).getTotalFee());
            serviceFee = "" + RupiahFormatter.formatRupiah(loanData.getClsPrices().get(selectedTermIndex).getPlatformServiceFee());
            payDate = loanData.getClsPrices().get(selectedTermIndex).getPayDate();
        }
        return new BorrowAgreementBean(agreementNo,
                custName, "L00118", createdDt, ktp, "L00118", phone,
                bankName, bankAccountNo, loanAmount, loanPeriod, createdDt, payDate, loanInterest,
                repayAmount, serviceFee);
    }

    /**
     * 将协议文字末尾29个字符设为高亮颜色
     */
    public final void highlightAgreementText() {
        // Requires text of at least 29 characters, or the span start goes negative. For example,
        // 60 characters colour positions 31 to 60.
        SpannableStringBuilder style = new SpannableStringBuilder(mServiceAgreement.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResHelper.getColor(R.color.color_FFFC520F));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        style.setSpan(foregroundColorSpan, mServiceAgreement.getText().length() - 29, mServiceAgreement.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mServiceAgreement.setText(style);
    }

    @Override
    public void checkPayPasswordSuccess() {
        //同盾接口
        presenter.submitBlackBox(blackBoxToken);
    }

    @Override
    public void checkPayPasswordFail(PassWordErrorResponse response) {
        showTipDialog(response);
    }

    public void showTipDialog(PassWordErrorResponse response) {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        // response.getData() is turned into text and passed as the format argument of
        // check_pay_pw_tip.
        String message = getString(R.string.check_pay_pw_tip, response.getData() + "");
        tipDialog.showTipDialog(this, R.drawable.remind_img, message);
    }

    @Override
    public void syncBlackBoxFail() {
        // A failed token submission moves straight to BorrowFailActivity and leaves this screen on
        // the back stack.
        startActivity(new Intent(this, BorrowFailActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open tip so its window does not outlive the activity.
        closeDialog();
    }

    @PermissionSuccess(requestCode = 107)
    public void onPermissionsGranted() {
        // Clears the pending flag so the onResume check starts working, then starts the SDK.
        permissionPending = false;
        initBlackBox();
    }
    /**
     *选择借款用途
     */
    public void showUseRangePop() {
        // A new dialog is built on each tap, and the chosen text becomes both the visible purpose
        // and loanUse.
        final Dialog useRangeDialog = new Dialog(DetermineBorrowActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(DetermineBorrowActivity.this).inflate(R.layout.bottom_dialog_layout, null);
        final ListView lv = contentView.findViewById(R.id.lv);
        TextView tvTitle = contentView.findViewById(R.id.title_tv);
        TextView tvCancel = contentView.findViewById(R.id.txt_cancel);
        final List<String> items = new ArrayList<>();
        items.add("Biaya Pendidikan");
        items.add("Biaya Tak Terduga (Musibah)");
        items.add("Dan Lain-Lain");
        items.add("Menutupi Hutang");
        items.add("Modal Usaha");
        items.add("Suku Bunga Rendah");
        items.add("Kredit Barang/Konsumtif");
        items.add("Liburan");

        StringListAdapter dialogListStringAdapter = new StringListAdapter(DetermineBorrowActivity.this, items);
        lv.setAdapter(dialogListStringAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The fixed list text itself is stored as the purpose, so what is shown is also
                // what gets sent.
                mLoanUse.setText(items.get(position));
                loanUse = items.get(position);
                if (useRangeDialog != null && useRangeDialog.isShowing()) {
                    useRangeDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useRangeDialog != null && useRangeDialog.isShowing()) {
                    useRangeDialog.dismiss();
                }
            }
        });
        useRangeDialog.setContentView(contentView);
        // The cast relies on setContentView having given contentView margin layout params. The
        // width is the screen width minus 16dp; for example, 1080 px minus 48 px gives 1032 px
        // when dpToPx(16) is 48.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        layoutParams.bottomMargin = DensityUtils.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        // A tap outside closes the dialog and leaves loanUse unchanged, just as Cancel does.
        useRangeDialog.setCanceledOnTouchOutside(true);
        useRangeDialog.getWindow().setGravity(Gravity.BOTTOM);
        useRangeDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        useRangeDialog.show();
    }
}
