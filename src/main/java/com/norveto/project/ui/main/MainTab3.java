/*
 * Shows the account tab: fills a header with the stored avatar, name and phone, and wires each
 * menu row to open a screen, a web page or a dialog. The @BindView fields are filled by
 * MainTab3_ViewBinding, and the update row's listener uses updatePresenter, so initViews must have
 * run before that row is clicked. The header is refreshed whenever the tab becomes visible,
 * through setUserVisibleHint or on resume while visible. The unauthorized prompt and the web
 * pop-up are created on first use, kept in fields for reuse, and dismissed when the view is
 * destroyed.
 */
package com.norveto.project.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.dialog.WebDialog;
import com.norveto.project.ui.activity.AuthenticationActivity;
import com.norveto.project.ui.activity.BankCardManagementActivity;
import com.norveto.project.ui.activity.InvitationRewardActivity;
import com.norveto.project.ui.activity.MyBillActivity;
import com.norveto.project.ui.activity.PersonalInfoActivity;
import com.norveto.project.ui.activity.SecurityCenterActivity;
import com.norveto.project.ui.activity.SettingActivity;
import com.norveto.project.ui.activity.TransactionRecordActivity;
import com.norveto.project.ui.base.BaseFragment;
import com.norveto.project.widget.OptionItemView;

import app.config.AppConfig;
import app.presenter.UpdatePresenter;
import app.loan.callback.UpdateCallback;
import app.util.ResHelper;
import app.util.FileLogger;
import app.settings.AppSettings;

/**
 * 我的
 */
public class MainTab3 extends BaseFragment implements UpdateCallback {

    @BindView(R.id.llMyInfo)
    public LinearLayout mLlMyInfo;
    @BindView(R.id.ivHeader)
    public ImageView mIvHeader;
    @BindView(R.id.tvName)
    public TextView mTvName;
    @BindView(R.id.tvPhone)
    public TextView mTvPhone;
    /**
     * mOivMyBill and mOivLoanRecords are held as plain View because only a click listener is ever
     * set on them.
     */
    @BindView(R.id.oivMyBill)
    public View mOivMyBill;
    @BindView(R.id.oivLoanRecords)
    public View mOivLoanRecords;
    @BindView(R.id.oivBankCard)
    public OptionItemView mOivBankCard;
    @BindView(R.id.oivAboutUs)
    public OptionItemView mOivAboutUs;
    @BindView(R.id.oivSecurityCenter)
    public OptionItemView moivSecurityCenter;
    @BindView(R.id.oivUpdate)
    public OptionItemView mOivUpdate;
    @BindView(R.id.iv_setting)
    public ImageView mIvSetting;
    @BindView(R.id.iv_message)
    public ImageView mMessage;
    @BindView(R.id.contact_us)
    public OptionItemView mContactUs;
    @BindView(R.id.invitation_code)
    public OptionItemView minvitationCode;
    @BindView(R.id.help_center)
    public OptionItemView mhelpCenter;

    /**
     * Assigned in initViews and reused for every update check triggered from the update row.
     */
    public UpdatePresenter updatePresenter;
    public ShowDialog dialog;
    public WebDialog webDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.main_tab3;
    }

    @Override
    public void initViews(View view) {
        // The presenter is handed the host cast to MainActivity plus this fragment as its
        // UpdateCallback.
        updatePresenter = new UpdatePresenter(((MainActivity) getActivity()), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is created only on the first unauthorized click, so it may still be null
        // here; dismissing it, and the pop-up page, keeps them from outliving the view.
        if (dialog != null){
            dialog.dismissDialog();
        }
        if (webDialog != null) {
            webDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint check keeps a resume from refreshing the header while another tab is showing;
        // tab switches are handled by setUserVisibleHint instead.
        if (getUserVisibleHint()) {
            updateUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the views are bound, which is why updateUserInfo checks
        // mIvHeader for null before touching any view.
        if (isVisibleToUser) {
            updateUserInfo();
        }
    }

    @Override
    public void lazyLoad() {
        //跳转到个人信息
        mLlMyInfo.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToActivity(PersonalInfoActivity.class)
        );

        //跳转到我的账单
        mOivMyBill.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class)
        );

        //贷款记录
        mOivLoanRecords.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class)
        );

        //联系我们
        mContactUs.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToWebViewActivity(AppSettings.getWebUrl() + "#/contact", "Hubungi kami")
        );

        //银行卡号管理
        mOivBankCard.setOnClickListener(v -> {
            // Only an exact match with UNAUTHORIZED_STATUS blocks the bank card screen and shows
            // the sign-in prompt; any other status opens the screen directly.
            String status = AppSettings.getLoanStatus();
            if (status.equals(AppConfig.UNAUTHORIZED_STATUS)) {
                //未认证
                showUnauthorizedDialog();
            } else {
                ((MainActivity) getActivity()).jumpToActivity(BankCardManagementActivity.class);
            }
        });

        // 关于我们
        mOivAboutUs.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToWebViewActivity(AppSettings.getWebUrl() + "#/about", "Tentang kami")
        );

        // 安全中心
        moivSecurityCenter.setOnClickListener(v -> {
            ((MainActivity) getActivity()).jumpToActivity(SecurityCenterActivity.class);
        });

        // 设置
        mIvSetting.setOnClickListener(v -> {
            ((MainActivity) getActivity()).jumpToActivity(SettingActivity.class);
        });

        // 检查更新
        mOivUpdate.setOnClickListener(v -> {
            // Depends on updatePresenter having been created in initViews; if that has not run,
            // this click throws a NullPointerException.
            updatePresenter.checkUpdate();
        });
        //帮助中心
        mhelpCenter.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToWebViewActivity(AppSettings.getWebUrl() + "#/guide", "Pusat bantuan")
        );

        minvitationCode.setOnClickListener(v -> ((MainActivity) getActivity()).jumpToActivity(InvitationRewardActivity.class));

        //活动消息
        mMessage.setOnClickListener(v -> {
            showWebDialog();
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs the base loading first and then only writes a trace line; nothing here fetches
        // data.
        FileLogger.logTrace("ppp  onFragmentFirstVisible= " );
    }

    public final void showUnauthorizedDialog() {
        // A single ShowDialog is kept in the field and shown again on later clicks, so
        // onDestroyView has one instance to dismiss.
        if (null == dialog) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog(getActivity(), getString(R.string.masuk), getString(R.string.unauthorized_tip), ResHelper.getString(R.string.batal), ResHelper.getString(R.string.konfirmasi), new ShowDialog.OnBottomClickListener() {

            @Override
            public void positive() {
                ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
            }

            @Override
            public void negative() {
                dialog.dismissDialog();
            }
        });

    }

    public final void updateUserInfo() {
        // 用户选择的头像下标，0 代表默认头像
        int[] avatars = new int[]{R.drawable.default_header, R.drawable.photo1, R.drawable.photo2, R.drawable.photo3, R.drawable.photo4, R.drawable.photo5, R.drawable.photo6};
        // The stored value indexes avatars, so it must be 0 to 6; anything else throws
        // ArrayIndexOutOfBoundsException.
        int avatarIndex = AppSettings.getUserAvatar();

        if (mIvHeader != null) {
            // Only mIvHeader is null-checked, so name and phone assume the other header views are
            // bound alongside it; a stored index of 3 shows R.drawable.photo3.
            mIvHeader.setImageResource(avatars[avatarIndex]);
            mTvName.setText(AppSettings.getCustName());
            mTvPhone.setText(AppSettings.getPhone());
        }

    }

    public final void showWebDialog(){
        if (null == webDialog){
            // Built with the fragment's context on the first tap, then the same instance is shown
            // again on later taps.
            webDialog = new WebDialog(getContext());
        }
        webDialog.show();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        String tag = "ppp  onFragmentVisibleChange ";
        // When visible the traced line reads "ppp  onFragmentVisibleChange 1  isVisible= true";
        // when hidden it reads "... 2  isVisible= false".
        if (isVisible){
            tag = tag + "1  isVisible= "+ isVisible;
        }else {
            tag = tag + "2  isVisible= "+ isVisible;
        }
        FileLogger.logTrace(tag);
    }
}
