/*
 * Collects the applicant's basic information (education, marital status, loan use, home address
 * and email) and submits it in two stages. initView reads identity values from the launching
 * intent, creates the presenter, colours the agreement text and prefills the form from the saved
 * customer record. Next builds a LoanAgreementBean, validates the form and asks the presenter for
 * the agreement PDF. queryPdfFilePathSuccess then validates again and submits the customer
 * information, and submitCustInformationSuccess opens live detection. The address picker reports
 * back through onActivityResult, and setAddress holds the names that the submission sends.
 */
package com.norveto.project.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.LoanAgreementBean;
import com.norveto.project.model.response.QueryCstInfoResponse.DataBean;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.cityPicker.SelectAddressActivity;

import app.settings.AppSettings;
import app.presenter.CustomerInfoPresenter;
import app.loan.callback.PdfSubmitCallback;
import app.ui.adapter.StringListAdapter;
import app.util.ToastHelper;
import app.util.ResHelper;
import app.util.EmailUtils;
import app.util.AnalyticsEvents;
import app.util.DensityUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two overrides queryPdfFilePathSuccess and submitCustInformationSuccess carry the second and
 * third stages of the submit flow that Next starts.
 */
public class AuthenticationActivity3 extends BaseActivity2 implements PdfSubmitCallback {
    public CustomerInfoPresenter presenter;
    /**
     * These values are copied from intent extras in initView. getStringExtra returns null for an
     * absent extra, so the empty-string defaults do not survive a missing extra.
     */
    public String userName="", orcName="", ktpNum="",idImageUrl="", gender ="";
    /**
     * onActivityResult matches this request code to recognise the address picker's result.
     */
    public static final int REQUEST_SELECT_ADDRESS = 1002;
    /**
     * The saved customer record is read by setViewText to prefill the form and is passed on to
     * live detection in submitCustInformationSuccess.
     */
    public DataBean cstInfo;

    /**
     * These hold the display names from the picker result. The submission reads homeProvince,
     * homeCity and homeArea instead, which setAddress fills with the same names.
     */
    public String homeProvinceName, homeCityName, homeAreaName;
    /**
     * setAddress fills the first three. detailedAddress is overwritten from the text field in
     * queryPdfFilePathSuccess before it is sent.
     */
    public String homeProvince, homeCity, homeArea, detailedAddress;

    @BindView(R.id.et_education)
    public TextView mEtEducation;
    @BindView(R.id.al_marriage)
    public TextView mAlMarriage;
    @BindView(R.id.al_address_area)
    public TextView mAlAddressArea;
    @BindView(R.id.et_detailed_address)
    public EditText mEtDetailedAddress;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.cb_service_agreement)
    public CheckBox mCbServiceAgreement;
    @BindView(R.id.et_email)
    public EditText mEtEmail;
    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;
    @BindView(R.id.loanuse_ll)
    public LinearLayout mLoanuse;
    @BindView(R.id.et_loanuse)
    public TextView mEtLoanuse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_3;
    }

    @Override
    public void initData() {
        super.initData();
        // The matching success event is logged in submitCustInformationSuccess after the customer
        // information is submitted.
        AnalyticsEvents.getInstance().startApply1();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Next only starts the PDF query. Customer information is submitted later, from
        // queryPdfFilePathSuccess, after a second round of checks.
        mBtnNext.setOnClickListener(v -> {
            LoanAgreementBean bean = buildAgreementBean();
            queryPdfFilePath(bean);
        });

        mAlMarriage.setOnClickListener(v -> {
            showMarriagePop();
        });

        mEtEducation.setOnClickListener(v -> {
            showEducationPop();
        });

        mLoanuse.setOnClickListener(v -> {
            showLoanuse();
        });

        // The picker's answer returns through onActivityResult under REQUEST_SELECT_ADDRESS.
        mAlAddressArea.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectAddressActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
        });

        // The checkbox state fully controls Next: checking it enables the button and unchecking it
        // disables the button again.
        mCbServiceAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                }
            }
        });

        // The agreement page receives a bean built the same way Next builds one. The date is read
        // on each call, so the two beans can differ in date.
        mServiceAgreement.setOnClickListener(v -> {
            @Nullable
            LoanAgreementBean bean = buildAgreementBean();
            if (bean == null) return;
            Intent intent = new Intent(this, WebViewActivity.class);
            // The page address is the configured web base URL with the static agreement path
            // appended.
            intent.putExtra("url", AppSettings.getWebUrl() + "static/loan_agreement.html");
            intent.putExtra("title", "Gunakan Panduan");
            intent.putExtra("bean", bean);
            jumpToActivity(intent);
        });
    }

    /**
     * The number field is the fixed prefix followed by the KTP number, or just the KTP number when
     * it is empty. For example, KTP "123" gives "A9527001123" and KTP "" gives "". The same KTP
     * and user name feed the other fields.
     */
    @Nullable
    public final LoanAgreementBean buildAgreementBean() {
        String prefix = ktpNum.isEmpty() ? "" : "A9527001";
        String date = DateUtils.getCurrentDate();
        // The arguments are positional for the LoanAgreementBean constructor. The same literal
        // fills the third and sixth places.
        return new LoanAgreementBean(prefix + ktpNum, userName, "L" + "00118", date, ktpNum + "", "L" + "00118");
    }

    /**
     * This colours the last 32 characters of the agreement label. For example, a 50-character
     * label is coloured from index 18 to 50. The label must be at least 32 characters long, or
     * setSpan receives a negative start.
     */
    public final void highlightAgreementText() {
        SpannableStringBuilder textSp = new SpannableStringBuilder(mServiceAgreement.getText().toString());
        textSp.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.color_FFFC520F)),
                mServiceAgreement.getText().length() - 32,
                mServiceAgreement.getText().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mServiceAgreement.setText(textSp);
    }

    @Override
    public void initView() {
        // highlightAgreementText runs before setViewText. setViewText never touches the agreement
        // label, so the colouring is kept.
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.informasi_dasar));
        presenter = new CustomerInfoPresenter(this, this);
        userName = getIntent().getStringExtra("userName");
        orcName = getIntent().getStringExtra("orcName");
        ktpNum = getIntent().getStringExtra("mKtpNum");
        idImageUrl = getIntent().getStringExtra("idImgUrl");
        getIntent().getStringExtra("birthday");
        gender = getIntent().getStringExtra("gender");
        // This may be null, and setViewText then skips all prefilling.
        cstInfo = (DataBean) getIntent().getSerializableExtra("data");

        // Caps the detailed address at 80 characters and also applies the filter returned by
        // emojiFilter.
        mEtDetailedAddress.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80), emojiFilter()});

        highlightAgreementText();
        setViewText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the address picker request is handled. Other request codes leave the switch without
        // reaching super. A non-OK picker result is passed to super.
        switch (requestCode) {
            case REQUEST_SELECT_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    // address becomes the area label. mFirstText, mSecondText and mThirdText are
                    // stored as province, city and area, in that order.
                    String address = data.getStringExtra("address");
                    homeProvinceName = data.getStringExtra("mFirstText");
                    homeCityName = data.getStringExtra("mSecondText");
                    homeAreaName = data.getStringExtra("mThirdText");

                    setAddress(homeProvinceName, homeCityName, homeAreaName);
                    mAlAddressArea.setText(address);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * These are the first-stage checks: education, marital status, area, detailed address and
     * email, in that order. The first failure shows one toast and stops the method. Loan use and
     * gender are not checked until queryPdfFilePathSuccess.
     */
    public void queryPdfFilePath(@Nullable LoanAgreementBean bean) {
        String education = mEtEducation.getText().toString().trim();
        String marriage = mAlMarriage.getText().toString().trim();
        String addressArea = mAlAddressArea.getText().toString().trim();
        String detailedAddress = mEtDetailedAddress.getText().toString().trim();

        if (education.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.education_isempty));
            return;
        }

        if (marriage.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.marriage_isempty));
            return;
        }
        if (addressArea.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.address_isempty));
            return;
        }
        if (detailedAddress.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.detailedaddr_isempty));
            return;
        }
        String email = mEtEmail.getText().toString().trim();
        // An empty email and an invalid one show the same message.
        if (email.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.email_error));
            return;
        }
        if (!EmailUtils.isValid(email)) {
            ToastHelper.showToast(this, getString(R.string.email_error));
            return;
        }

        // The nine comma-joined values sit in fixed positions: number, name three times, the
        // literal now, name, KTP, name, now. For example, number "A9527001123", name "N" and KTP
        // "123" give "A9527001123,N,N,N,now,N,123,N,now". A comma inside a name shifts every later
        // position.
        String paramsStr = bean.getNumber() + "," + bean.getName() + "," + bean.getName() + "," + bean.getName() + "," +
                "now" + "," + bean.getName()
                + "," + bean.getKtp() + "," + bean.getName() + "," + "now";

        Map<String, Object> map = new HashMap<>();
        // The template id 1 and the file name "Apply" are the same for every request from this
        // screen.
        map.put("templateId", 1);//templateId
        map.put("fileName", "Apply");//file name
        map.put("paramsStr", paramsStr);

        presenter.queryPdfFilePath(map);
    }

    @Override
    public void queryPdfFilePathSuccess() {
        String loanuse = mEtLoanuse.getText().toString().trim();//借钱用途
        String education = mEtEducation.getText().toString().trim();
        String marriage = mAlMarriage.getText().toString().trim();
        String addressArea = mAlAddressArea.getText().toString().trim();
        // This assignment makes the submitted homeAddress the current field text, whatever
        // detailedAddress held before.
        detailedAddress = mEtDetailedAddress.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();

        if (loanuse.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.please_select_borrowing_purposes));
            return;
        }

        if (education.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.education_isempty));
            return;
        }

        if (marriage.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.marriage_isempty));
            return;
        }
        if (addressArea.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.address_isempty));
            return;
        }
        if (detailedAddress.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.detailedaddr_isempty));
            return;
        }

        // email comes from trim() and is never null here, so only the empty and invalid cases
        // apply.
        if (email == null || email.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.email_error));
            return;
        } else {
            if (!EmailUtils.isValid(email)) {
                ToastHelper.showToast(this, getString(R.string.email_error));
                return;
            }
        }

        if (gender == null || gender.isEmpty()) {
            ToastHelper.showToast(this, "Silakan pilih jenis kelamin");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The values step 2, submitType "others" and certCountry "Indonesia" are the same for
        // every submission from this screen.
        map.put("step", 2);
        map.put("submitType", "others");

        map.put("loanUse", loanuse);

        map.put("idCard", ktpNum);
        map.put("realName", userName);
        map.put("orcName", orcName);
        map.put("email", email);
        map.put("education", education);
        map.put("maritalStatus", marriage);

        map.put("certCountry", "Indonesia");

        // These three values are set by setAddress, from a successful address picker result or
        // from the prefilled address in setViewText.
        map.put("homeProviceName", homeProvince);
        // When neither a picker result nor a prefilled address has arrived, the three name keys
        // carry null, because these fields have no initial value.
        map.put("homeCityName", homeCity);
        map.put("homeAreaName", homeArea);
        map.put("homeAddress", detailedAddress);

        presenter.submitCustInformation(map);
    }

    /**
     * Both callers in this class pass province, city and area in that order: onActivityResult with
     * picker names and setViewText with saved names.
     */
    public void setAddress(String homeProvinceName, String homeCityName, String homeAreaName) {
        this.homeProvince = homeProvinceName;
        this.homeCity = homeCityName;
        this.homeArea = homeAreaName;
    }

    /**
     * Prefills the form from saved customer info. Only the first element of each list is used; an
     * empty list leaves its fields empty. The area text is filled only when all three
     * names are present, but the detailed address is filled regardless. Loan use is never
     * prefilled.
     */
    public void setViewText() {
        if (null != cstInfo) {
            DataBean.CstBasicInfoDtoBean basicInfo = cstInfo.getCstBasicInfoDto();
            if (basicInfo != null) {
                mEtEmail.setText(basicInfo.getCustEmail() == null ? "" : basicInfo.getCustEmail());
                // The saved marital status is shown as-is, so it must match one of the
                // showMarriagePop labels to look like a picked value.
                mAlMarriage.setText((basicInfo.getMarriageSts()));
            }
            List<DataBean.CstEducationInfoDtoBean> educationInfoList = cstInfo.getCstEducationInfoDto();
            if (null != educationInfoList && !educationInfoList.isEmpty()) {
                mEtEducation.setText(educationInfoList.get(0).getHighestDegree());
            }
            List<DataBean.CstPermanentAddressInfoDtoBean> homeInfoList = cstInfo.getCstPermanentAddressInfoDto();
            if (null != homeInfoList && !homeInfoList.isEmpty()) {
                if (homeInfoList.get(0).getProviceName() != null && homeInfoList.get(0).getCityName() != null && homeInfoList.get(0).getAreaName() != null) {
                    mAlAddressArea.setText(homeInfoList.get(0).getProviceName() + " " + homeInfoList.get(0).getCityName() + " " + homeInfoList.get(0).getAreaName());
                    setAddress(homeInfoList.get(0).getProviceName(), homeInfoList.get(0).getCityName(), homeInfoList.get(0).getAreaName());
                }
                // The detailed address comes from the same first list element whose names filled
                // the area label.
                mEtDetailedAddress.setText(homeInfoList.get(0).getAddressDetail());
            }
        }
    }

    //弹框
    public void showEducationPop() {
        // The bottom sheet lists five education labels. Tapping one copies its displayed text into
        // the field, and that text is what the submission sends. Cancel and an outside tap close
        // the sheet with no change.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        final ListView listView = content.findViewById(R.id.lv);
        TextView cancelTv = content.findViewById(R.id.txt_cancel);

        List<String> items = new ArrayList<>();
        items.add(getString(R.string.Diatas_sarjana));
        items.add(getString(R.string.Spesialis));
        items.add(getString(R.string.SMP));
        items.add(getString(R.string.SMA));
        items.add(getString(R.string.SD));
        StringListAdapter adapter = new StringListAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEtEducation.setText(items.get(position));
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(content);
        // The sheet root is sized to the screen width minus dpToPx(16), with a bottom margin of
        // dpToPx(8). For example, if dpToPx(16) returns 48, a 1080-pixel-wide screen gives a
        // 1032-pixel sheet.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        mlp.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        mlp.bottomMargin = DensityUtils.dpToPx(8);
        content.setLayoutParams(mlp);
        dialog.setCanceledOnTouchOutside(true);
        // Gravity and animation are set on the window before show, so the sheet slides in at the
        // bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();
    }

    /**
     * This bottom sheet works the same way as the education picker but lists eight fixed loan-use
     * labels written as literals, not string resources. The chosen text is sent as loanUse.
     * setViewText never prefills it.
     */
    public void showLoanuse() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        final ListView listView = content.findViewById(R.id.lv);
        TextView cancelTv = content.findViewById(R.id.txt_cancel);

        List<String> items = new ArrayList<>();
        items.add("Biaya Pendidikan");
        items.add("Biaya Tak Terduga (Musibah)");
        items.add("Dan Lain-Lain");
        items.add("Menutupi Hutang");
        items.add("Modal Usaha");
        items.add("Suku Bunga Rendah");
        items.add("Kredit Barang/Konsumtif");
        items.add("Liburan");
        StringListAdapter adapter = new StringListAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEtLoanuse.setText(items.get(position));
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(content);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        mlp.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        mlp.bottomMargin = DensityUtils.dpToPx(8);
        content.setLayoutParams(mlp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();
    }


    /**
     * This bottom sheet works the same way as the education picker but lists three marital-status
     * strings. The chosen text is sent as maritalStatus and can also arrive prefilled by
     * setViewText.
     */
    public void showMarriagePop() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        final ListView listView = content.findViewById(R.id.lv);
        TextView cancelTv = content.findViewById(R.id.txt_cancel);

        List<String> items = new ArrayList<>();
        items.add(getString(R.string.unmarried));
        items.add(getString(R.string.married));
        items.add(getString(R.string.divorced));
        StringListAdapter adapter = new StringListAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAlMarriage.setText(items.get(position));
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(content);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        mlp.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        mlp.bottomMargin = DensityUtils.dpToPx(8);
        content.setLayoutParams(mlp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();
    }

    @Override
    public void submitCustInformationSuccess() {
        Intent intent = new Intent(this, LiveDetectionActivity.class);
        intent.putExtra("data", cstInfo);
        intent.putExtra("ktpFilePath", idImageUrl);
        AppSettings.setAuthenticationStep(1);
        AnalyticsEvents.getInstance().startApply1Success();
        startActivity(intent);
    }
}
