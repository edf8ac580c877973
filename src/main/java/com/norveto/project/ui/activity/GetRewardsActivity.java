/*
 * Loads the user's invitation code through InvitationCodePresenter when the screen's data is set
 * up, and lets the user copy a share message containing it. The code arrives asynchronously in
 * queryInvitationCodeSuccess, which stores it in invitationCode and displays it. The copy handler
 * reads that same field, so copying does nothing until the answer has come back.
 */
package com.norveto.project.ui.activity;

import android.content.ClipboardManager;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.InvitationCodeResponse;
import com.norveto.project.ui.base.BaseActivity1;

import app.presenter.InvitationCodePresenter;
import app.loan.callback.InvitationCodeCallback;
import app.util.ToastHelper;
import app.util.ResHelper;
import app.util.AnalyticsEvents;

public class GetRewardsActivity extends BaseActivity1 implements InvitationCodeCallback {



    @BindView(R.id.invitation_code)
    public TextView mInvitationCode;       //邀请码
    @BindView(R.id.copy_code)
    public TextView mCopyCode;             //复制分享码
    @BindView(R.id.fb_btn)
    public TextView mFbBtn;                //分享到Facebook
    @BindView(R.id.ig_btn)
    public TextView mIgBtn;                //分享到Instagram
    @BindView(R.id.wa_btn)
    public TextView mWaBtn;                //分享到WhatsApp



    public InvitationCodePresenter presenter;

    /**
     * Null until the query answer arrives; the copy click checks it to decide whether to act.
     */
    public String invitationCode;     //存储邀请码



    @Override
    public int getLayoutId() {
        return R.layout.activity_get_rewards;
    }

    @Override
    public void initData() {
        super.initData();

        setToolbarTitle("Dapatkan Bonus");

        presenter = new InvitationCodePresenter(this,this);

        presenter.queryInvitationCode();


    }

    @Override
    public void initListener() {
        super.initListener();

        // 复制分享码
        mCopyCode.setOnClickListener(v -> {
            if (invitationCode == null) return;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The copied text puts the invitation code inside a fixed message and ends with a
            // store link built from the package name that ResHelper reports.
            clipboard.setText("Isi kode undangan saya " + invitationCode +" (ditulis saat mendaftar), Anda bisa meminjam uang lewat PinjamCepat"
                    + " https://play.google.com/store/apps/details?id=" + ResHelper.getPackageName());
            ToastHelper.showToast(this, ResHelper.getString(R.string.copy_sharecode_success));

            //统计复制邀请码事件
            AnalyticsEvents.getInstance().startCopyInvitationCode();
        });


    }



    /*--------------------------------------------- 获取注册邀请码接口回调 ---------------------------------------------*/

    @Override
    public void queryInvitationCodeSuccess(InvitationCodeResponse response) {

        invitationCode = response.getData();

        mInvitationCode.setText(invitationCode);
    }




}
