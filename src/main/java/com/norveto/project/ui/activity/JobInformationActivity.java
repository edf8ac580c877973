/*
 * Collects a user's employer details in a form and submits them through JobInfoPresenter, then
 * opens ContactsActivity. initView reads the customer data from the "data" extra and builds the
 * presenter. initData then prefills the form from that data, so it relies on initView having run
 * first; otherwise the data is null and the form stays blank. Industry and address come back from
 * picker activities through onActivityResult, while position and salary come from bottom-sheet
 * dialogs. Next validates the fields and requests a permission under code 103, and the map is
 * built and sent only once PermissionGen reports a grant; the presenter's success callback then
 * moves on.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.cityPicker.SelectAddressActivity;

import app.presenter.JobInfoPresenter;
import app.loan.callback.SimpleSuccessCallback;
import app.ui.adapter.StringListAdapter;
import app.util.DensityUtils;
import app.util.PermissionUtils;
import app.util.ResHelper;
import app.util.AnalyticsEvents;
import app.util.ToastHelper;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description： 职业信息界面
 */

public class JobInformationActivity extends BaseActivity1 implements SimpleSuccessCallback {


    /**
     * Customer data read from the "data" extra in initView. It may be null, which setViewData
     * accepts. It is passed on under the same key to ContactsActivity.
     */
    public QueryCstInfoResponse.DataBean dataBean;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.et_company_name)
    public EditText mEtCompanyName;
    @BindView(R.id.et_company_phone)
    public EditText mEtCompanyPhone;
    @BindView(R.id.et_industry)
    public TextView mEtIndustry;
    @BindView(R.id.et_company_address)
    public TextView mEtCompanyAddress;
    @BindView(R.id.et_detailed_address)
    public EditText mEtDetailedAddress;
    @BindView(R.id.et_salary)
    public TextView mEtSalary;
    @BindView(R.id.et_position)
    public TextView mEtPosition;
    /**
     * onActivityResult switches on these codes to tell which picker answered, so the two values
     * must stay distinct.
     */
    public final int REQUEST_SELECT_ADDRESS = 1;
    public final int REQUEST_SELECT_INDUSTRY = 2;
    /**
     * Kept as a field so the item and cancel listeners can dismiss it. Each call to showSalaryPop
     * replaces it with a new dialog.
     */
    public Dialog salaryDialog;
    /**
     * The address parts are set from the address picker's result or, for a prefilled form, by
     * setViewData.
     */
    public String companyProvName;
    public String companyCityName;
    public String companyAreaName;
    /**
     * Reused for every submission. The nine keys written in onSubmitPermissionGranted are
     * overwritten each time, so no earlier value for those keys survives.
     */
    public Map<String, String> submitData = new HashMap();
    /**
     * Built in initView. Its success result comes back to this activity's onSuccess.
     */
    public JobInfoPresenter presenter;


    @Override
    public void initData() {
        super.initData();
        AnalyticsEvents.getInstance().startApply5();
        // A null dataBean, or one with no company info, leaves every field empty.
        setViewData(dataBean);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Checks run in field order and stop at the first failure, so only one toast shows per
        // tap. Passing them all only asks for permission; the data is sent later from
        // onSubmitPermissionGranted.
        mBtnNext.setOnClickListener(v -> {
            if (mEtCompanyName.getText().toString().isEmpty()) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.company_name_cannot_empty));
                return;
            }

            if (mEtCompanyPhone.getText().toString().isEmpty()) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.company_phone_cannot_empty));
                return;
            }
            // A number shorter than 8 characters is rejected. For example "1234567" (7) stops
            // here, while "12345678" passes on.
            if (mEtCompanyPhone.getText().toString().length() < 8) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.company_phone_cannot_empty));
                return;
            }

            if (mEtIndustry.getText().toString().isEmpty()) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.company_industry_can_not_empty));
                return;
            }

            if (mEtCompanyAddress.getText().toString().isEmpty()) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.company_address_cannot_empty));
                return;
            }

            if (mEtDetailedAddress.getText().toString().isEmpty()) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.company_detailed_address_cannot_empty));
                return;
            }

            if (mEtSalary.getText().toString().isEmpty()) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.monthly_salary_cannot_empty));
                return;
            }

            if (mEtPosition.getText().toString().isEmpty()) {
                ToastHelper.showToast(JobInformationActivity.this,
                        getString(R.string.monthly_salary_cannot_empty));
                return;
            }

            // Code 103 must match the @PermissionSuccess requestCode on onSubmitPermissionGranted, or
            // the form is never submitted.
            PermissionGen request = PermissionGen.with(JobInformationActivity.this);
            request.addRequestCode(103);
            request.permissions(new String[] {
                Manifest.permission.GET_PACKAGE_SIZE
            });
            request.request();
        });

        // The chosen industry comes back in onActivityResult under REQUEST_SELECT_INDUSTRY.
        mEtIndustry.setOnClickListener(v -> {
            Intent intent = new Intent(this, IndustryActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_INDUSTRY);
        });

        // The picker's result sets both the shown address text and the three address-part fields
        // that are submitted.
        mEtCompanyAddress.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectAddressActivity.class);
            startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
        });

        mEtPosition.setOnClickListener(v -> {
            showPositionPop();
        });

        mEtSalary.setOnClickListener(v -> {
            showSalaryPop();
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        // Passes the result to PermissionGen so methods annotated for this request code, such
        // as onSubmitPermissionGranted, get called.
        PermissionGen.onRequestPermissionsResult(JobInformationActivity.this, requestCode, permissions, grantResults);

        // For code 6, re-checks PermissionUtils.PERMISSIONS. A denial or a never-ask-again answer
        // opens the settings dialog, while a grant needs no action. Code 103 is not handled here;
        // PermissionGen has already dispatched it above.
        if (requestCode == 6) {
            PermissionUtils.checkPermissions(this,
                    PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied(String... permission) {
                            showToAppSettingDialog(JobInformationActivity.this);
                        }

                        @Override
                        public void onNeverAskAgain(String... permission) {
                            showToAppSettingDialog(JobInformationActivity.this);
                        }
                    });
        }
    }

    /**
     * Builds the request from the current field values plus the three stored address parts. The
     * address is sent from those part fields, not from the address TextView's text, so both must
     * be set together. Key names such as "industryCotagory" are sent exactly as written, so
     * renaming one changes the submitted data.
     */
    @PermissionSuccess(requestCode = 103)
    public void onSubmitPermissionGranted() {
        submitData.put("companyName", mEtCompanyName.getText().toString());
        submitData.put("industryCotagory", mEtIndustry.getText().toString());
        submitData.put("companyProvName", companyProvName);
        submitData.put("companyCityName", companyCityName);
        submitData.put("companyAreaName", companyAreaName);
        submitData.put("companyAddressDetail", mEtDetailedAddress.getText().toString());
        submitData.put("salary", mEtSalary.getText().toString());
        submitData.put("contactNumber", mEtCompanyPhone.getText().toString());
        submitData.put("jobPosition", mEtPosition.getText().toString());

        // The presenter reports success through onSuccess, which opens the next step.
        presenter.submitJobInfo(submitData);
    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle(ResHelper.getString(R.string.karir));

        // The activity is passed twice. It implements SimpleSuccessCallback, whose onSuccess opens
        // the next screen.
        presenter = new JobInfoPresenter(this, this);

        // Caps the detailed address at 80 characters and also applies the inherited emojiFilter.
        // setFilters replaces any filters set in the layout.
        mEtDetailedAddress.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(80), emojiFilter()
        });

        // Read here because initData uses it to prefill the form. A missing extra gives null.
        dataBean = ((QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data"));
    }

    /**
     * Fields change only when a picker returns RESULT_OK. A cancelled picker leaves them
     * untouched. Request codes other than 1 and 2 still reach super after the switch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_ADDRESS:
                if (resultCode == RESULT_OK) {
                    String address = data.getStringExtra("address");

                    // Stored separately because the submission sends them as separate keys. An
                    // extra absent from the result makes that part null.
                    companyProvName = data.getStringExtra("mFirstText");
                    companyCityName = data.getStringExtra("mSecondText");
                    companyAreaName = data.getStringExtra("mThirdText");

                    mEtCompanyAddress.setText(address);
                }
                break;
            case REQUEST_SELECT_INDUSTRY:
                if (resultCode == RESULT_OK) {
                    String industry = data.getStringExtra("industry");
                    mEtIndustry.setText(industry);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess() {
        // Forwards the same customer data so the contacts step receives it.
        Intent intent = new Intent(this, ContactsActivity.class);
        intent.putExtra("data", dataBean);
        jumpToActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_information;
    }

    /**
     * 填充数据
     */
    public void setViewData(QueryCstInfoResponse.DataBean bean) {

        // There is nothing to prefill without a bean or its company info, so the form stays empty.
        if (bean == null)
            return;

        final QueryCstInfoResponse.DataBean.CstCompanyInfoDtoBean cstCompanyInfoDto =
                bean.getCstCompanyInfoDto();
        if (cstCompanyInfoDto == null)
            return;

        mEtCompanyName.setText(cstCompanyInfoDto.getCompanyName());
        mEtIndustry.setText(cstCompanyInfoDto.getIndustryCotagory());
        // Joins the parts with single spaces. For example "A", "B" and "C" give "A B C".
        mEtCompanyAddress.setText(cstCompanyInfoDto.getCompanyProvName()
                + " "
                + cstCompanyInfoDto.getCompanyCityName()
                + " "
                + cstCompanyInfoDto.getCompanyAreaName());
        // Also stored so that a user who never reopens the address picker still submits the
        // prefilled parts. Phone and position are not prefilled.
        companyProvName = cstCompanyInfoDto.getCompanyProvName();
        companyCityName = cstCompanyInfoDto.getCompanyCityName();
        companyAreaName = cstCompanyInfoDto.getCompanyAreaName();
        mEtDetailedAddress.setText(cstCompanyInfoDto.getCompanyAddressDetail());
        mEtSalary.setText(cstCompanyInfoDto.getSalary());

    }

    /**
     * Builds a new bottom-sheet dialog on each tap, listing five fixed positions. Picking one
     * writes it into mEtPosition and closes the dialog. Cancel, or a touch outside, closes it
     * without a change.
     */
    public void showPositionPop() {
        final Dialog positionDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);

        ListView listView = contentView.findViewById(R.id.lv);
        TextView txt_cancel = contentView.findViewById(R.id.txt_cancel);

        List<String> list = new ArrayList<>();
        list.add("Staf Teknis");
        list.add("Staf Administrasi");
        list.add("Manajer");
        list.add("Pegawai Keuangan");
        list.add("Divisi Sumber Daya Manusia");

        StringListAdapter positionAdapter = new StringListAdapter(this, list);
        listView.setAdapter(positionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter shows this same list, so the clicked index maps straight to the
                // chosen text.
                mEtPosition.setText(list.get(position));
                if (null != positionDialog && positionDialog.isShowing()) {
                    positionDialog.dismiss();
                }
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != positionDialog && positionDialog.isShowing()) {
                    positionDialog.dismiss();
                }
            }
        });

        positionDialog.setContentView(contentView);
        // This must come after setContentView. The view was inflated with no parent, so it gets
        // layout params only once the dialog attaches it.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The sheet is the screen width less 16dp. For example, 1080px at density 3 gives 1080 −
        // 48 = 1032px. It also sits 8dp above the bottom.
        layoutParams.width =
                getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        layoutParams.bottomMargin = DensityUtils.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        positionDialog.setCanceledOnTouchOutside(true);
        positionDialog.getWindow().setGravity(Gravity.BOTTOM);
        positionDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        positionDialog.show();
    }

    /**
     * Works like showPositionPop but lists nine salary ranges taken from string resources. The
     * chosen text goes into mEtSalary and is submitted as written.
     */
    public void showSalaryPop() {
        salaryDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);

        ListView listView = contentView.findViewById(R.id.lv);
        TextView txt_cancel = contentView.findViewById(R.id.txt_cancel);

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.salary200));
        list.add(getString(R.string.salary200to300));
        list.add(getString(R.string.salary300to400));
        list.add(getString(R.string.salary400to500));
        list.add(getString(R.string.salary500to700));
        list.add(getString(R.string.salary700to1000));
        list.add(getString(R.string.salary1000to1200));
        list.add(getString(R.string.salary1200to1500));
        list.add(getString(R.string.salary_1500));

        StringListAdapter salaryAdapter = new StringListAdapter(this, list);
        listView.setAdapter(salaryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index maps into the same list the adapter shows.
                mEtSalary.setText(list.get(position));
                if (null != salaryDialog && salaryDialog.isShowing()) {
                    salaryDialog.dismiss();
                }
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != salaryDialog && salaryDialog.isShowing()) {
                    salaryDialog.dismiss();
                }
            }
        });

        // The content is set first so the layout params read below exist.
        salaryDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width =
                getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        layoutParams.bottomMargin = DensityUtils.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        salaryDialog.setCanceledOnTouchOutside(true);
        salaryDialog.getWindow().setGravity(Gravity.BOTTOM);
        salaryDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        salaryDialog.show();
    }

}
