/*
 * Fragment whose single action button is routed by the loan status and the authentication step
 * stored in AppSettings. The click handler reads both at tap time, so a status changed elsewhere
 * applies to the next tap without a redraw. updateBorrowButton redraws the days label and the
 * button text from the same status and may run several times per showing.
 */
package com.norveto.project.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.activity.AuthenticationActivity;
import com.norveto.project.ui.activity.AuthorizeActivity;
import com.norveto.project.ui.activity.ContactsActivity;
import com.norveto.project.ui.activity.JobInformationActivity;
import com.norveto.project.ui.base.BaseFragment;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.util.ResHelper;

/**
 * Application entry page at index 1 in MainTab2. Its button routes by the stored status.
 */
public class ApplyPage extends BaseFragment {
    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;
    @BindView(R.id.button_text)
    public TextView mButtonText;



    @Override
    public int getLayoutRes() {
        return R.layout.main_tab2_0;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void lazyLoad() {
        // Only "unauthorized", "no_apply" and "temp_apply" react. Any other status ignores the
        // click.
        mApplyForLoan.setOnClickListener(v -> {
            // No "" is appended here, so a null status throws NullPointerException in the switch.
            String status = AppSettings.getLoanStatus();

            // The first two statuses open personal info through jumpToAuthActivity with the entry
            // flag, the same target as steps 0 to 2 of "temp_apply".
            switch (status) {
                case "unauthorized":
                case "no_apply":
                    //跳转到个人信息
                    ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConfig.INDIVIDUAL_ENTRY_FLAG);
                    break;
                // Example: step 4 opens ContactsActivity, then the outer break ends the handler.
                case "temp_apply":
                    // For "temp_apply" the authentication step is a number. 0 to 2 go to personal
                    // info, 3 to job, 4 to contacts and 5 to authorization. Any other value does
                    // nothing.
                    switch (AppSettings.getAuthenticationStep()) {
                        //跳转到个人信息
                        case 0:
                        case 1:
                        case 2:
                            ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConfig.INDIVIDUAL_ENTRY_FLAG);
                            break;

                        //跳转到job信息
                        case 3:
                            ((MainActivity) getActivity()).jumpToActivity(JobInformationActivity.class);
                            break;

                        //跳转到联系人信息
                        case 4:
                            ((MainActivity) getActivity()).jumpToActivity(ContactsActivity.class);
                            break;

                        //跳转到授权信息
                        case 5:
                            ((MainActivity) getActivity()).jumpToActivity(AuthorizeActivity.class);
                            break;
                    }
                    break;
            }
        });
    }

    /**
     * Each run rewrites the labels from the current settings, so running it twice in a row gives
     * the same result.
     */
    public final void updateBorrowButton() {
        // setUserVisibleHint can arrive before the views are bound, so return early.
        if (mButtonText == null) {
            return;
        }

        // A null status throws in the switch below, after the days label has already been set.
        String status = AppSettings.getLoanStatus();
        // Example: 14 stored days shows "14" followed directly by the hari string.
        int days = AppSettings.getCashLoanDay();
        mTvBorrowDays.setText( days + ResHelper.getString(R.string.hari));

        // Any status outside the three cases keeps the text from the previous run or from the
        // layout.
        switch (status) {
            // Keeps the label from the layout.
            case "unauthorized":
                break;

            case "no_apply":
                mButtonText.setText("Ajukan sekarang");
                break;

            case "temp_apply":
                mButtonText.setText("Lanjutkan pengajukan");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both resume and visibility changes refresh the button. The label then follows the status
        // whether the page is reached by swiping or by returning.
        if (getUserVisibleHint()) {
            updateBorrowButton();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible refreshes; hiding the page leaves the labels as they are.
        if (isVisibleToUser) {
            updateBorrowButton();
        }
    }
}
