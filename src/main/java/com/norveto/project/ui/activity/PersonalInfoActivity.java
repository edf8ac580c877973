/*
 * Runs the personal-info screen: an avatar image and two option rows whose taps are routed by the
 * loan status and authentication step read from AppSettings. initListener wires the taps; the
 * real-name row goes through a nested switch to the authentication, job, contacts, authorize or
 * real-name pages, and the bank-card row opens either card management or an unauthorized prompt.
 * The avatar is kept as an index into a fixed drawable array: showHeadPop picks and saves an
 * index, and onResume reads it back. The ShowDialog in dialog and the bottom sheet in avatarDialog
 * are shared fields that onDestroy dismisses.
 */
package com.norveto.project.ui.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.OptionItemView;

import app.config.AppConfig;
import app.loan.callback.NullCallback;
import app.presenter.PlaceholderPresenter;
import app.settings.AppSettings;
import app.ui.adapter.StringListAdapter;
import app.util.DensityUtils;
import app.util.ResHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PersonalInfoActivity extends BaseActivity2 implements NullCallback {
    @BindView(R.id.llHeader)
    public LinearLayout mLlHeader;
    @BindView(R.id.ivHeader)
    public ImageView mIvHeader;

    public ImageView getIvHeader() {
        return mIvHeader;
    }

    @BindView(R.id.oivRealName)
    public OptionItemView mOivRealName;
    @BindView(R.id.oivBankCard)
    public OptionItemView mOivBankCard;


    public static final int REQUEST_IMAGE_PICKER = 1000;

    /**
     * Created on first use and then reused by showUnauthorizedDialog and the apply_unauthorized
     * tip, so both show through one ShowDialog instance.
     */
    public ShowDialog dialog;

    /**
     * 防止用户未授权
     */
    public final void showUnauthorizedDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();

        }
        // The negative button dismisses through the same shared field; the positive button opens
        // AuthenticationActivity.
        dialog.showCustomDialog(PersonalInfoActivity.this, getString(R.string.masuk), getString(R.string.unauthorized_tip), ResHelper.getString(R.string.batal), ResHelper.getString(R.string.konfirmasi), new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                jumpToActivity(AuthenticationActivity.class);
            }

            @Override
            public void negative() {
                dialog.dismissDialog();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        mIvHeader.setOnClickListener(v -> {

            showHeadPop();

        });
        mOivBankCard.setOnClickListener(v -> {


            // equals is called on the returned status, so getLoanStatus() must not return null
            // here; only an exact match with UNAUTHORIZED_STATUS shows the prompt instead of the
            // card page.
            if (AppSettings.getLoanStatus().equals(AppConfig.UNAUTHORIZED_STATUS)) {
                //防止没有填认证就进入银行卡
                showUnauthorizedDialog();

            } else {
                jumpToActivity(BankCardManagementActivity.class);
            }
        });
        mOivRealName.setOnClickListener(v -> {


            // A String switch throws NullPointerException on null, so getLoanStatus() must return a
            // value here. Statuses not listed below do nothing.
            String status = AppSettings.getLoanStatus();
            switch (status) {
                //为授权
                case "apply_unauthorized":
                    // The shared dialog is created on first use, as in showUnauthorizedDialog, and
                    // a fixed tip text is shown instead of opening a page.
                    if (dialog == null) {
                        dialog = new ShowDialog();

                    }
                    dialog.showTipDialog2(PersonalInfoActivity.this, "Anda telah melengkapi data yang dibutuhkan. Pengajuan anda sedang dalam proses antrian. Mohon menunggu. Terima kasih.");


                    break;

                // The five cases from here fall through to one block; amount_expire and
                // apply_refuse reach it but match no inner case, so a tap with either status does
                // nothing.
                case "unauthorized":

                case "amount_expire":

                case "apply_refuse":
                case "no_apply":


                case "temp_apply":

                    // authStep is read for every status that falls through, but only the
                    // temp_apply branch uses it.
                    int authStep = AppSettings.getAuthenticationStep();
                    // only unauthorized, no_apply and temp_apply lead to a page
                    switch (status) {
                        case "unauthorized":
                            jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                            break;

                        case "no_apply":
                            jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                            break;

                        case "temp_apply":
                            // Steps 0 to 2 reopen authentication with PRE_CENTER_FLAG, and steps 3
                            // to 5 open a later form page; for example, temp_apply with step 4
                            // opens ContactsActivity, and a step outside 0 to 5 does nothing.
                            switch (authStep) {

                                case 0:
                                    jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                                    break;

                                case 1:
                                    jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                                    break;
                                case 2:
                                    jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);

                                    break;

                                case 3:
                                    jumpToActivity(JobInformationActivity.class);
                                    break;
                                case 4:
                                    jumpToActivity(ContactsActivity.class);
                                    break;
                                case 5:
                                    jumpToActivity(AuthorizeActivity.class);
                                    break;

                            }
                            break;
                    }
                    break;


                //已经授权
                case "apply_credited":
                case "borrowed":
                case "bill_overdue":
                case "account_exception":
                    // All four of these statuses open the read-only real-name page.
                    jumpToActivity(RealNameActivity.class);
                    break;


            }


        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.informasi_pribadi));
        new PlaceholderPresenter(this, this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared dialog and the avatar sheet so they do not stay shown after the
        // activity is gone.
        if (dialog != null) {
            dialog.dismissDialog();
        }
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored index must lie in 0 to 6, the bounds of icons, or the array access below
        // throws; showHeadPop only stores values from 0 to 4.
        int avatarIndex = AppSettings.getUserAvatar();

        // This array must stay in the same order as the one in showHeadPop, because the saved
        // index is shared between them.
        int[] icons = {R.drawable.default_header, R.drawable.photo1, R.drawable.photo2, R.drawable.photo3, R.drawable.photo4,
                R.drawable.photo5,
                R.drawable.photo6};
        mIvHeader.setImageResource(icons[avatarIndex]);


    }


    /**
     * A new Dialog replaces this field on every showHeadPop call, so the dismiss checks and
     * onDestroy act only on the most recent sheet.
     */
    public Dialog avatarDialog;

    public void showHeadPop() {
        avatarDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = contentView.findViewById(R.id.lv);
        TextView txt_cancel = contentView.findViewById(R.id.txt_cancel);


        // The sheet lists a single entry, so any item click means a random choice.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.pilih_acak));


        lv.setAdapter(new StringListAdapter(this, list));
        int[] icons = {R.drawable.default_header, R.drawable.photo1, R.drawable.photo2, R.drawable.photo3, R.drawable.photo4,
                R.drawable.photo5,
                R.drawable.photo6};
        lv.setOnItemClickListener((parent, view, position, id) -> {


            // Example: if nextInt(5) returns 3, photo3 is shown and 3 is stored.
            Random random = new Random();
//生成5以内的随机数
            int avatarIndex = random.nextInt(5);

            mIvHeader.setImageResource(icons[avatarIndex]);

            // Saving the index lets onResume show the same avatar the next time the screen
            // resumes.
            AppSettings.setUserAvatar(avatarIndex);
            if (avatarDialog != null && avatarDialog.isShowing()) {
                avatarDialog.dismiss();
            }

        });


        txt_cancel.setOnClickListener(v -> {
            if (avatarDialog != null && avatarDialog.isShowing()) {
                avatarDialog.dismiss();
            }

        });
        // contentView was inflated with a null parent, so it has no layout params until
        // setContentView attaches it; the cast and the edits below must come after this call.
        avatarDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView
                .getLayoutParams();
        // The sheet width is the screen width less 16dp, with an 8dp gap below it in the
        // bottom-aligned window.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dpToPx(16);
        layoutParams.bottomMargin = DensityUtils.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        avatarDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = avatarDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        avatarDialog.show();
    }


}
