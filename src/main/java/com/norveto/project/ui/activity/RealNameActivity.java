/*
 * Shows the user's name, KTP and phone on the real-name screen and offers a phone-change prompt.
 * initView creates the UserDetailPresenter, initData then asks it for details, and
 * queryUserDetailSuccess fills the rows when the result arrives. Tapping the phone row opens a
 * confirm dialog whose positive button goes to ReplaceMobileActivity, and closeDialog dismisses
 * the dialog when the activity is destroyed.
 */
package com.norveto.project.ui.activity;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.UserDetailResponse;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.OptionItemView;

import app.loan.callback.UserDetailCallback;
import app.presenter.UserDetailPresenter;
import app.settings.AppSettings;
import app.util.ResHelper;

/**
 * 填写实名认证
 */

public class RealNameActivity extends BaseActivity1 implements UserDetailCallback {


    @BindView(R.id.oivName)
    public OptionItemView mOivName;
    @BindView(R.id.oivKTP)
    public OptionItemView mOivKTP;
    @BindView(R.id.oivPhoneNumber)
    public OptionItemView mOivPhoneNumber;



    /**
     * 替换手机号等
     */
    public ShowDialog dialog;

    /**
     * 替换手机号
     */
    public void showReplaceMobileDialog() {
        // Each call builds a new ShowDialog and overwrites the field, so closeDialog only reaches
        // the latest one.
        dialog = new ShowDialog();
        dialog.showCustomDialog(RealNameActivity.this, getString(R.string.masuk), getString(R.string.ubah_nomor_handphone), getString(R.string.batal), getString(R.string.ok1), new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                jumpToActivity(ReplaceMobileActivity.class);

            }

            @Override
            public void negative() {

            }
        });


    }


    public UserDetailPresenter presenter;


    @Override

    public int getLayoutId() {
        return R.layout.activity_realname;

    }


    @Override
    public void initData() {
        super.initData();
        // presenter is only set in initView, so initView must run before this call or it throws a
        // NullPointerException.
        presenter.queryUserDetail();
    }

    @Override
    public void initListener() {
        super.initListener();
        mOivPhoneNumber.setOnClickListener(v -> showReplaceMobileDialog());

    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.verifikasi_identitas_asli));
        presenter = new UserDetailPresenter(this, this);

    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();

    }

    @Override
    public void queryUserDetailSuccess(UserDetailResponse response) {
        // response.getData() must not be null, and appending an empty string turns a null value
        // into the text null.
        mOivKTP.setRightText(response.getData().getCertId() + "");
        mOivName.setRightText(response.getData().getCustName() + "");

        // The phone row comes from AppSettings.getPhone(), not from the response.
        mOivPhoneNumber.setRightText(AppSettings.getPhone() + "");
    }


}
