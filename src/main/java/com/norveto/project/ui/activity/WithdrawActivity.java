/*
 * Runs the withdrawal screen: it shows the amount from the "data" extra and a panel for one bank
 * card, which the user picks in BankCardManagementActivity. Card state lives in two lists.
 * bankList holds the latest presenter reply, while selectedBanks holds at most one picked card,
 * and that card wins both when the panel is drawn and when Next fixes selectedBank. The overridden
 * callbacks form a chain: queryBankListSuccess redraws the panel, checkPayPasswordSuccess submits
 * selectedBank, and drawGivenTransSuccess opens WithdrawSuccessActivity and closes this screen. An
 * event with code 18 and name "yes" resets the pick and reloads the list.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryCusBonusResponse;
import com.norveto.project.ui.base.BaseActivity2;
import com.trello.rxlifecycle.ActivityEvent;

import app.events.EventBus;
import app.model.BankCardEvent;
import app.ui.listener.WithdrawCallback;
import app.presenter.WithdrawPresenter;
import app.loan.callback.BankListCallback;
import app.util.BankLogoMapper;
import app.util.ResHelper;
import app.util.RupiahFormatter;
import app.util.ToastHelper;
import app.loan.core.widget.dialog.ActionCallback;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity2 implements BankListCallback {


    @BindView(R.id.bank_icon)
    public ImageView mBankIcon;
    @BindView(R.id.tvBankName)
    public TextView mTvBankName;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tvCardNum)
    public TextView mTvCardNum;
    @BindView(R.id.ll_bank)
    public LinearLayout mLlBank;
    @BindView(R.id.ll_no_bank_card)
    public LinearLayout mLlNoBankCard;
    @BindView(R.id.ll2_no_bank_card)
    public LinearLayout mLl2NoBankCard;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    public WithdrawPresenter presenter;
    /**
     * Latest card list from queryBankListSuccess; it stays null until the first reply, and Next
     * treats null the same as an empty list.
     */
    public List<BankListResponse.DataBean> bankList;
    /**
     * Request code that onActivityResult matches to recognise replies from the card picker.
     */
    public static final int REQUEST_SELECT_BANK_CARD = 0x011;
    /**
     * Set only by the Next button; checkPayPasswordSuccess and drawGivenTransSuccess both read it,
     * so Next must have passed validation before they run.
     */
    public BankListResponse.DataBean selectedBank;
    /**
     * Holds zero or one entry, because every writer clears it before adding; an entry whose bcId
     * is 0 counts as no pick.
     */
    public List<BankListResponse.DataBean> selectedBanks = new ArrayList<>();
    /**
     * Created on first use in setBankIcon and reused after that.
     */
    public BankLogoMapper bankIconMapper;
    public String payPassword;
    public ActionCallback passwordVerifier;
    /**
     * Created lazily by showTipDialog, reused for later errors, and dismissed through closeDialog
     * in onDestroy.
     */
    public ShowDialog tipDialog;
    /**
     * Passed on unchanged to WithdrawSuccessActivity under "bean".
     */
    public QueryCusBonusResponse.DataBean withdrawData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Tarik Uang");
        presenter = new WithdrawPresenter(this, this);

        // The starting Intent must carry this extra, because the next line dereferences it without
        // a null check.
        withdrawData = (QueryCusBonusResponse.DataBean) getIntent().getSerializableExtra("data");
        mTvMoney.setText(RupiahFormatter.formatRupiah(withdrawData.getEffectivePrice()));


        // The subscription is bound to the DESTROY event, so it stops delivering once the activity
        // is destroyed.
        EventBus.SubscriptionBuilder builder = EventBus.forActivity(this);
        builder.setCode(18); // 只接收该code的
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(event -> {
            BankCardEvent cardEvent = (BankCardEvent) event.getData();
            // Only an event named "yes" resets the card; other names are ignored.
            if (cardEvent.getName().equals("yes")) {
                mLlBank.setVisibility(View.GONE);
                mLlNoBankCard.setVisibility(View.VISIBLE);
                selectedBanks.clear();
                // The placeholder stays first in selectedBanks, so Next picks it over bankList and
                // shows the toast. queryBankListSuccess falls back to bankList for the panel only
                // when the entry's bcId is 0.
                selectedBanks.add(new BankListResponse.DataBean(0, null, null, null, null, null));
                presenter.queryBankList();
            }
        });
        builder.setOnError(error -> {

        });
        builder.subscribe();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both panels open the same picker with "from" set to "selectBank", and the chosen card
        // comes back through onActivityResult.
        mLlBank.setOnClickListener(v -> {
            Intent intent = new Intent(this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
        });
        mLlNoBankCard.setOnClickListener(v -> {
            Intent intent = new Intent(this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
        });
        mBtnNext.setOnClickListener(v -> {

            // The card picked in the card manager is checked, else the first entry of bankList. A
            // null entry or a bcId of 0 blocks submission with the same toast as an empty list.
            if (bankList != null && bankList.size() > 0) {
                selectedBank = selectedBanks.size() > 0 ? selectedBanks.get(0) : bankList.get(0);
                if (selectedBank == null || selectedBank.getBcId() == 0) {
                    ToastHelper.showToast(this, getString(R.string.silakan_pilih_akun));
                    return;
                } else {
                    // Builds a new verifier wrapped around a WithdrawCallback for this activity on
                    // each valid tap; getPasswordVerifier exposes the latest one.
                    passwordVerifier = new ActionCallback(this);
                    passwordVerifier.setCallback(new WithdrawCallback(this));
                }
            } else {
                ToastHelper.showToast(this, getString(R.string.silakan_pilih_akun));
                return;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on the presenter created in initView, so initView must run first.
        presenter.queryBankList();
    }

    @Override
    public void queryBankListSuccess(BankListResponse response) {
        bankList = response.getData();
        // Null and empty lists both show the two no-card layouts. Otherwise the picked card, or
        // else the first one, is drawn.
        if (bankList == null || bankList.size() == 0) {
            mLlBank.setVisibility(View.GONE);
            mLlNoBankCard.setVisibility(View.VISIBLE);
            mLl2NoBankCard.setVisibility(View.VISIBLE);
        } else {
            mLlBank.setVisibility(View.VISIBLE);
            mLlNoBankCard.setVisibility(View.GONE);
            mLl2NoBankCard.setVisibility(View.GONE);
            showBankCard(selectedBanks.size() > 0 && selectedBanks.get(0).getBcId() != 0 ? selectedBanks : bankList);
        }
    }

    /**
     * Draws only the first entry and calls get(0) without a check, so callers must pass a
     * non-empty list. The account is masked to its last four characters, so "1234567890" becomes
     * the nomor_ekor label plus "7890". A number of four characters or fewer leaves mTvCardNum
     * showing its previous text.
     */
    public final void showBankCard(List<BankListResponse.DataBean> bankList) {
        mTvBankName.setText(bankList.get(0).getCardName());
        String accountNumber = bankList.get(0).getAccountNo();
        if (accountNumber != null && accountNumber.length() > 4) {
            String lastFour = accountNumber.substring(accountNumber.length() - 4);
            mTvCardNum.setText(ResHelper.getString(R.string.nomor_ekor) + lastFour);
        }
        setBankIcon(bankList.get(0).getCardName(), mBankIcon);
    }

    /**
     * Maps the bank name to a drawable resource through the shared mapper and sets it on the given
     * view.
     */
    public void setBankIcon(String bankName, ImageView bankIcon) {
        if (bankIconMapper == null) {
            bankIconMapper = new BankLogoMapper();
        }

        @DrawableRes int iconResId = bankIconMapper.getBankLogo(bankName);
        bankIcon.setImageResource(iconResId);
    }

    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on card-picker replies with RESULT_OK, so a cancelled pick leaves the panel
        // and selectedBanks unchanged.
        if (requestCode == REQUEST_SELECT_BANK_CARD && resultCode == RESULT_OK) {
            BankListResponse.DataBean card = (BankListResponse.DataBean) data.getSerializableExtra("Bankdata");
            // The card is drawn at once, using the same four-character masking as showBankCard,
            // before the list reload arrives.
            if (card != null) {
                mLlBank.setVisibility(View.VISIBLE);
                mLlNoBankCard.setVisibility(View.GONE);
                mTvBankName.setText("" + card.getCardName());

                setBankIcon(card.getCardName(), mBankIcon);
                String accountNumber = card.getAccountNo();
                if (accountNumber != null && accountNumber.length() > 4) {
                    String lastFour = accountNumber.substring(accountNumber.length() - 4);
                    mTvCardNum.setText(ResHelper.getString(R.string.nomor_ekor) + lastFour);
                }
                // Replaces any earlier pick or placeholder, so only this card is used by Next and
                // by the redraw.
                selectedBanks.clear();
                selectedBanks.add(card);
                // When this reply arrives, queryBankListSuccess redraws the panel with the picked
                // card.
                presenter.queryBankList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
    }

    /**
     * Static accessor that returns the activity's current presenter field.
     */
    public static WithdrawPresenter getPresenter(WithdrawActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the verifier from the last valid Next tap, or null if Next has not passed validation
     * yet.
     */
    public static ActionCallback getPasswordVerifier(WithdrawActivity activity) {
        return activity.passwordVerifier;
    }

    @Override
    public void checkPayPasswordSuccess() {
        // Submits against selectedBank, the same entry the Next button validated.
        presenter.drawGivenTrans(payPassword,selectedBank);
    }

    @Override
    public void passwordError(PassWordErrorResponse response) {
        // A wrong payment password shows the tip dialog and keeps the user on this screen.
        showTipDialog(response);
    }

    @Override
    public void drawGivenTransSuccess() {
        Intent intent = new Intent(this,WithdrawSuccessActivity.class);
        // These keys match the extras that WithdrawSuccessActivity reads; finish removes this
        // screen, so pressing back from the success screen does not return here.
        intent.putExtra("bean",withdrawData);
        intent.putExtra("WithdrawBank",selectedBank);
        startActivity(intent);
        finish();
    }

    public void showTipDialog(PassWordErrorResponse response) {
        // Only one dialog instance is ever created, and later errors reuse it.
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        // The reply's data is turned into a string and inserted into the check_pay_pw_tip
        // template.
        String message = getString(R.string.check_pay_pw_tip, "" + response.getData());
        tipDialog.showTipDialog(this, R.drawable.remind_img, message);
    }
}
