/*
 * Drives a screen where the user links outside accounts and supplies card or document photos, then
 * submits everything through AuthorizePresenter. Account rows call presenter.startOctopusAuth with
 * a type label; authorizeSuccess hands that label to markAuthorized, which updates the row and
 * saves authorizedList through AppSettings, and initAuthorizeStatus reloads that list in initData
 * to restore the rows. Photo rows record pendingPhotoType and ask for permissions with code 112;
 * on a grant, onCameraPermissionGranted opens the matching capture screen, and onActivityResult
 * stores the returned paths and fields. The continue button asks for permission with code 103,
 * which leads to submitData, and submitCustInformationSuccess then moves on to the result screen.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity1;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.presenter.AuthorizePresenter;
import app.loan.callback.AuthorizeCallback;
import app.util.AnalyticsEvents;
import app.util.PermissionUtils;
import app.util.ResHelper;

import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/********************************************************************
 * Halaman Otorisasi Informasi
 ********************************************************************/
public class AuthorizeActivity extends BaseActivity1 implements AuthorizeCallback {
    public static final int REQUEST_CREDIT_CARD_PHOTO = 2;
    @BindView(R.id.social_item_ll)
    public LinearLayout mSocialItemLl;
    @BindView(R.id.btnContinue)
    public Button mBtnContinue;
    @BindView(R.id.social_item)
    public LinearLayout mSocialItem;
    @BindView(R.id.social_open)
    public ImageView mSocialOpen;
    @BindView(R.id.al_operator)
    public LinearLayout mAlOperator;
    @BindView(R.id.operator_status)
    public TextView mOperatorStatus;
    @BindView(R.id.al_e_linkedin)
    public LinearLayout mAlLinkedin;
    @BindView(R.id.linkedin_status)
    public TextView mLinkedinStatus;
    @BindView(R.id.al_instagram)
    public LinearLayout mAlInstagram;
    @BindView(R.id.instagram_status)
    public TextView mInstagramStatus;
    @BindView(R.id.al_facebook)
    public LinearLayout mAlFacebook;
    @BindView(R.id.facebook_status)
    public TextView mFacebookStatus;
    @BindView(R.id.al_gojek)
    public LinearLayout mAlGojek;
    @BindView(R.id.gojek_status)
    public TextView mGojekStatus;
    @BindView(R.id.al_tokopedia)
    public LinearLayout mAlTokopedia;
    @BindView(R.id.tokopedia_status)
    public TextView mTokopediaStatus;
    @BindView(R.id.al_lazada)
    public LinearLayout mAlLazada;
    @BindView(R.id.lazada_status)
    public TextView mLazadaStatus;
    @BindView(R.id.al_grab)
    public LinearLayout mAlGrab;
    @BindView(R.id.grab_status)
    public TextView mGrabStatus;
    @BindView(R.id.e_commerce_item_ll)
    public LinearLayout mECommerceItemLl;
    @BindView(R.id.e_commerce_open)
    public ImageView mECommerceOpen;
    @BindView(R.id.e_commerce_open_item)
    public LinearLayout mECommerceOpenItem;
    @BindView(R.id.bank_item_ll)
    public LinearLayout mBankItemLl;
    @BindView(R.id.bank_item)
    public LinearLayout mBankItem;
    @BindView(R.id.bank_open)
    public ImageView mBankOpen;
    @BindView(R.id.al_credit_card)
    public LinearLayout mAlCreditCard;
    @BindView(R.id.credit_card_status)
    public TextView mCreditCardStatus;
    @BindView(R.id.al_payroll)
    public LinearLayout mAlPayroll;
    @BindView(R.id.payroll_status)
    public TextView mPayrollStatus;
    @BindView(R.id.al_npwp)
    public LinearLayout mAlNpwp;
    @BindView(R.id.npwp_status)
    public TextView mNpwpStatus;
    @BindView(R.id.al_bpjs)
    public LinearLayout mAlBpjs;
    @BindView(R.id.bpjs_status)
    public TextView mBpjsStatus;

    @BindView(R.id.iv_operator_status)
    public ImageView mIvOperatorStatus;
    @BindView(R.id.iv_e_linkedin_status)
    public ImageView mIvELinkedinStatus;
    @BindView(R.id.iv_instagram_status)
    public ImageView mIvInstagramStatus;
    @BindView(R.id.iv_facebook_status)
    public ImageView mIvFacebookStatus;
    @BindView(R.id.iv_gojek_status)
    public ImageView mIvGojekStatus;
    @BindView(R.id.iv_tokopedia_status)
    public ImageView mIvTokopediaStatus;
    @BindView(R.id.iv_lazada_status)
    public ImageView mIvLazadaStatus;
    @BindView(R.id.iv_grab_status)
    public ImageView mIvGrabStatus;
    @BindView(R.id.iv_credit_card_status)
    public ImageView mIvCreditCardStatus;
    @BindView(R.id.iv_payroll_status)
    public ImageView mIvPayrollStatus;
    @BindView(R.id.iv_npwp_status)
    public ImageView mIvNpwpStatus;
    @BindView(R.id.iv_bpjs_status)
    public ImageView mIvBpjsStatus;
    /**
     * Both sections start folded. The first tap on a section's icon or header sets its list to
     * VISIBLE, shows close_img and clears the flag; the next tap folds it again. For example:
     * true, tap, false (shown), tap, true (hidden).
     */
    public boolean socialCollapsed = true;
    public boolean bankCollapsed = true;
    /**
     * Built in initView. Every account row click and submitData go through this object, so it must
     * exist before those listeners fire.
     */
    public AuthorizePresenter presenter;
    /**
     * Stays an empty string until a RESULT_OK from CreditCardActivity replaces it, so submitData
     * sends "" for a photo that was never taken.
     */
    public String creditCardImagePath = "";

    public ShowDialog dialog;

    /**
     * These four values serve as the pendingPhotoType markers, the startActivityForResult codes
     * and the switch labels in onCameraPermissionGranted and onActivityResult. They must stay distinct
     * compile-time constants to remain valid case labels.
     */
    public final int REQUEST_PAYROLL_PHOTO = 16;
    public final int REQUEST_NPWP_PHOTO = 17;
    public final int REQUEST_BPJS_PHOTO = 18;
    public final int REQUEST_CREDIT_PHOTO = 19;

    /**
     * The three NPWP values are filled together from one RESULT_OK of the NPWP capture screen,
     * read from the extras imagePath, etName and etNumber; the BPJS trio below works the same way.
     */
    public String npwpImagePath = "";
    public String npwpName = "";
    public String npwpAccount = "";
    public String bpjsImagePath = "";
    public String bpjsName = "";
    public String bpjsAccount = "";

    /**
     * Carries the chosen photo row across the asynchronous permission round trip:
     * cardItemClickListener writes it, and onCameraPermissionGranted reads it. Its default of 0
     * matches no case there, so a grant arriving before any photo row was tapped launches nothing.
     */
    public int pendingPhotoType;
    /**
     * Filled only by a RESULT_OK for REQUEST_PAYROLL_PHOTO and sent by submitData under the key
     * salaryImg.
     */
    public String salaryImagePath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorize;
    }

    /**
     * One listener is shared by each section's arrow icon and its header row, so tapping either
     * one toggles the same section and flips the same collapsed flag.
     */
    public View.OnClickListener sectionToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.social_open:
                case R.id.social_item:
                    toggleSocialItems();
                    break;
                case R.id.e_commerce_open:
                case R.id.e_commerce_open_item:
                    break;
                case R.id.bank_open:
                case R.id.bank_item:
                    toggleBankItems();
                    break;
            }
        }
    };

    /**
     * Does not open any screen itself. It records which of the four photo rows was tapped, then
     * starts one shared permission request, and the capture screen opens only once
     * onCameraPermissionGranted runs. An id that matches no case keeps the previous
     * pendingPhotoType.
     */
    public View.OnClickListener cardItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.al_credit_card:
                    pendingPhotoType = REQUEST_CREDIT_PHOTO;
                    break;
                case R.id.al_payroll:
                    pendingPhotoType = REQUEST_PAYROLL_PHOTO;
                    break;
                case R.id.al_npwp:
                    pendingPhotoType = REQUEST_NPWP_PHOTO;
                    break;
                case R.id.al_bpjs:
                    pendingPhotoType = REQUEST_BPJS_PHOTO;
                    break;
            }
            PermissionGen permissionRequest = PermissionGen.with(AuthorizeActivity.this);
            // Must equal the requestCode of onCameraPermissionGranted, or the grant never reaches that
            // handler.
            permissionRequest.addRequestCode(112);
            // Storage and camera permissions are requested together, so a single grant callback
            // covers all of them.
            permissionRequest.permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
            permissionRequest.request();
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Restores the rows for accounts saved on earlier visits before the analytics event is
        // sent.
        initAuthorizeStatus();
        AnalyticsEvents.getInstance().startApply7();
    }

    @Override
    public void initListener() {
        super.initListener();
        // All eight account rows pass the same first argument, a per-row code and an upper-case
        // type label. markAuthorized and initAuthorizeStatus recognise only these same eight
        // labels, so renaming a label here without changing it there leaves the row unmarked.
        mAlOperator.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "102001", "OPERATOR");
        });

        mAlLinkedin.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "903004", "LINKEDIN");
        });
        mAlInstagram.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "103002", "INSTAGRAM");
        });
        mAlFacebook.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "103001", "FACEBOOK");
        });

        mAlGojek.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "104001", "GOJEK");
        });
        mAlTokopedia.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "101002", "TOKOPEDIA");
        });
        mAlLazada.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "101001", "LAZADA");
        });
        mAlGrab.setOnClickListener(view -> {
            presenter.startOctopusAuth(this, "123456789012345678", "104002", "GRAB");
        });
        // The continue button never calls submitData directly. The submission starts only from the
        // permission result routed to onSubmitPermissionGranted.
        mBtnContinue.setOnClickListener(view -> {
            PermissionGen permissionRequest = PermissionGen.with(AuthorizeActivity.this);
            // Must equal the requestCode of onSubmitPermissionGranted, the only path from this button to
            // submitData.
            permissionRequest.addRequestCode(103);
            permissionRequest.permissions(Manifest.permission.GET_PACKAGE_SIZE);
            permissionRequest.request();

        });
        // Each section's icon and header share sectionToggleListener, and the four photo rows
        // share cardItemClickListener, which tells them apart by view id.
        mSocialOpen.setOnClickListener(sectionToggleListener);
        mSocialItem.setOnClickListener(sectionToggleListener);
        mECommerceOpen.setOnClickListener(sectionToggleListener);
        mECommerceOpenItem.setOnClickListener(sectionToggleListener);
        mBankOpen.setOnClickListener(sectionToggleListener);
        mBankItem.setOnClickListener(sectionToggleListener);
        mAlCreditCard.setOnClickListener(cardItemClickListener);
        mAlPayroll.setOnClickListener(cardItemClickListener);
        mAlNpwp.setOnClickListener(cardItemClickListener);
        mAlBpjs.setOnClickListener(cardItemClickListener);
    }

    @Override
    public void initView() {
        super.initView();
        // The activity is passed in both constructor positions. It implements AuthorizeCallback,
        // whose methods authorizeSuccess, authorizeFail and submitCustInformationSuccess it
        // overrides below.
        presenter = new AuthorizePresenter(this, this);
        setToolbarTitle(ResHelper.getString(R.string.otorisasi_informasi));
    }

    @Override
    public void submitCustInformationSuccess() {
        // Opens the result screen with AppConfig.EVENT_RESULT under the extra "code". finish()
        // takes this screen off the back stack, so going back does not return to an already
        // submitted form.
        Intent intent = new Intent(this, AuthenticationResultActivity.class);
        intent.putExtra("code", AppConfig.EVENT_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void authorizeSuccess(String type) {
        // The type label is passed through unchanged, so it must be one of the eight labels
        // markAuthorized switches on.
        markAuthorized(type);
    }

    public List<String> authorizedList = new ArrayList<>();

    /**
     * Appends the label to authorizedList without checking for duplicates, marks the row with the
     * success icon and green text, disables the row so that account cannot be started again, and
     * sends that account's analytics event. For example, a list of ["OPERATOR"] with
     * authorizeSuccess("GRAB") becomes ["OPERATOR","GRAB"], and both entries are then saved.
     */
    public final void markAuthorized(String type) {
        switch (type) {
            case "OPERATOR":
                authorizedList.add("OPERATOR");
                mIvOperatorStatus.setImageResource(R.drawable.authorized_success);
                mAlOperator.setEnabled(false);
                AnalyticsEvents.getInstance().startApply7OperatorSuccess();
                mOperatorStatus.setText("Resmi");
                mOperatorStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                break;
            case "LINKEDIN":
                authorizedList.add("LINKEDIN");
                mIvELinkedinStatus.setImageResource(R.drawable.authorized_success);
                mAlLinkedin.setEnabled(false);
                mLinkedinStatus.setText("Resmi");
                mLinkedinStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));

                AnalyticsEvents.getInstance().startApply7LinkedinSuccess();
                break;
            case "INSTAGRAM":
                authorizedList.add("INSTAGRAM");
                mIvInstagramStatus.setImageResource(R.drawable.authorized_success);
                mAlInstagram.setEnabled(false);
                AnalyticsEvents.getInstance().startApply7InstagramSuccess();
                mInstagramStatus.setText("Resmi");
                mInstagramStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                break;
            case "FACEBOOK":
                authorizedList.add("FACEBOOK");
                mIvFacebookStatus.setImageResource(R.drawable.authorized_success);
                mAlFacebook.setEnabled(false);
                AnalyticsEvents.getInstance().startApply7FacebookSuccess();
                mFacebookStatus.setText("Resmi");
                mFacebookStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                break;
            case "GOJEK":
                authorizedList.add("GOJEK");
                mIvGojekStatus.setImageResource(R.drawable.authorized_success);
                mAlGojek.setEnabled(false);
                AnalyticsEvents.getInstance().startApply7GoJekSuccess();
                mGojekStatus.setText("Resmi");
                mGojekStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                break;
            case "TOKOPEDIA":
                authorizedList.add("TOKOPEDIA");
                mIvTokopediaStatus.setImageResource(R.drawable.authorized_success);
                mAlTokopedia.setEnabled(false);
                AnalyticsEvents.getInstance().startApply7TokopediaSuccess();
                mTokopediaStatus.setText("Resmi");
                mTokopediaStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                break;
            case "LAZADA":
                authorizedList.add("LAZADA");
                mIvLazadaStatus.setImageResource(R.drawable.authorized_success);
                mAlLazada.setEnabled(false);
                AnalyticsEvents.getInstance().startApply7LazadaSuccess();
                mLazadaStatus.setText("Resmi");
                mLazadaStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                break;
            case "GRAB":
                authorizedList.add("GRAB");
                mIvGrabStatus.setImageResource(R.drawable.authorized_success);
                mAlGrab.setEnabled(false);
                mGrabStatus.setText("Resmi");
                mGrabStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                AnalyticsEvents.getInstance().startApply7GrabSuccess();
                break;
        }
        // Runs after the switch on every call, so an unrecognised label still saves the list,
        // unchanged.
        AppSettings.saveList(authorizedList);
    }

    /**
     * The failure picture, title and message go straight into the confirm dialog.
     */
    @Override
    public void authorizeFail(int imageRes, String title, String message) {
        showConfirmDialog(imageRes, title, message);
    }

    /**
     * Flips the social section between shown and folded. The icon, the visibility and
     * socialCollapsed always change together, so the next tap reverses this one.
     */
    public final void toggleSocialItems() {
        if (socialCollapsed) {
            mSocialOpen.setImageResource(R.drawable.close_img);
            mSocialItemLl.setVisibility(View.VISIBLE);
            socialCollapsed = false;
        } else {
            mSocialOpen.setImageResource(R.drawable.fold_img);
            mSocialItemLl.setVisibility(View.GONE);
            socialCollapsed = true;
        }
    }

    /**
     * Same toggle as toggleSocialItems, applied to the bank section and bankCollapsed.
     */
    public final void toggleBankItems() {
        if (bankCollapsed) {
            mBankOpen.setImageResource(R.drawable.close_img);
            mBankItemLl.setVisibility(View.VISIBLE);
            bankCollapsed = false;
        } else {
            mBankOpen.setImageResource(R.drawable.fold_img);
            mBankItemLl.setVisibility(View.GONE);
            bankCollapsed = true;
        }
    }

    /**
     * PermissionGen calls this method only when a grant arrives for code 103, which the continue
     * button uses.
     */
    @PermissionSuccess(requestCode = 103)
    public void onSubmitPermissionGranted() {
        submitData();
    }

    /**
     * Each startActivityForResult call reuses pendingPhotoType's constant as its request code,
     * which lets onActivityResult route the result back to the right row. NPWP and BPJS share
     * CardAuthorizeActivity and are told apart only by the "type" extra.
     */
    @PermissionSuccess(requestCode = 112)
    public void onCameraPermissionGranted() {
        switch (pendingPhotoType) {
            case REQUEST_CREDIT_PHOTO:
                startActivityForResult(new Intent(AuthorizeActivity.this, CreditCardActivity.class), REQUEST_CREDIT_PHOTO);
                break;
            case REQUEST_PAYROLL_PHOTO:
                startActivityForResult(new Intent(AuthorizeActivity.this, PayrollActivity.class), REQUEST_PAYROLL_PHOTO);
                break;
            case REQUEST_NPWP_PHOTO:
                Intent intent = new Intent(AuthorizeActivity.this, CardAuthorizeActivity.class);
                intent.putExtra("type", "NPWP");
                startActivityForResult(intent, REQUEST_NPWP_PHOTO);
                break;
            case REQUEST_BPJS_PHOTO:
                // The intent variable declared in the NPWP case is still in scope here because
                // switch cases share one block. Reordering or removing the NPWP case therefore
                // needs a declaration added here.
                intent = new Intent(AuthorizeActivity.this, CardAuthorizeActivity.class);
                intent.putExtra("type", "BPJS");
                startActivityForResult(intent, REQUEST_BPJS_PHOTO);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every case acts only on RESULT_OK, so a cancelled capture leaves the row enabled and the
        // earlier values in place, and data is read only in that branch. Credit card and payroll
        // read just imagePath; NPWP and BPJS also read etName and etNumber and send an analytics
        // event.
        switch (requestCode) {
            case REQUEST_CREDIT_PHOTO:
                if (resultCode == RESULT_OK) {
                    creditCardImagePath = data.getStringExtra("imagePath");
                    mAlCreditCard.setEnabled(false);
                    mIvCreditCardStatus.setImageResource(R.drawable.authorized_success);
                    mCreditCardStatus.setText("Resmi");
                    mCreditCardStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                }
                break;
            case REQUEST_PAYROLL_PHOTO:
                if (resultCode == RESULT_OK) {
                    salaryImagePath = data.getStringExtra("imagePath");
                    mAlPayroll.setEnabled(false);
                    mIvPayrollStatus.setImageResource(R.drawable.authorized_success);
                    mPayrollStatus.setText("Resmi");
                    mPayrollStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                }
                break;
            case REQUEST_NPWP_PHOTO:
                if (resultCode == RESULT_OK) {
                    AnalyticsEvents.getInstance().startApply7NpwpSuccess();
                    npwpImagePath = data.getStringExtra("imagePath");
                    npwpName = data.getStringExtra("etName");
                    npwpAccount = data.getStringExtra("etNumber");
                    mAlNpwp.setEnabled(false);
                    mIvNpwpStatus.setImageResource(R.drawable.authorized_success);
                    mNpwpStatus.setText("Resmi");
                    mNpwpStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                }
                break;
            case REQUEST_BPJS_PHOTO:
                if (resultCode == RESULT_OK) {

                    AnalyticsEvents.getInstance().startApply7BpjsSuccess();
                    bpjsImagePath = data.getStringExtra("imagePath");
                    bpjsName = data.getStringExtra("etName");
                    bpjsAccount = data.getStringExtra("etNumber");
                    mAlBpjs.setEnabled(false);
                    mIvBpjsStatus.setImageResource(R.drawable.authorized_success);
                    mBpjsStatus.setText("Resmi");
                    mBpjsStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                }
                break;
        }
        // The base class receives every result after the photo cases are handled, including
        // request codes this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Gathers the document and photo fields into a string map; any field the user never filled is
     * sent as "". The map goes to the presenter together with the labels of the linked accounts in
     * authorizedList.
     */
    public final void submitData() {
        Map<String, String> params = new HashMap<>();
        params.put("npwpImg", npwpImagePath);
        params.put("npwpName", npwpName);
        params.put("npwpAccount", npwpAccount);
        params.put("bpjsImg", bpjsImagePath);
        params.put("bpjsName", bpjsName);
        params.put("bpjsAccount", bpjsAccount);
        params.put("salaryImg", salaryImagePath);
        params.put("salaryImg", salaryImagePath);
        params.put("creditCardImg", creditCardImagePath);
        presenter.submitAuthorization(params, authorizedList);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Request code 6 gets its own check of PermissionUtils.PERMISSIONS. A grant leads straight
        // to submitData, while a denial or a never-ask-again answer both show the app settings
        // dialog.
        switch (requestCode) {
            case 6:
                PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        submitData();
                    }

                    @Override
                    public void onDenied(String... permissions) {
                        showToAppSettingDialog(AuthorizeActivity.this);
                    }

                    @Override
                    public void onNeverAskAgain(String... permissions) {
                        showToAppSettingDialog(AuthorizeActivity.this);
                    }
                });

                break;
        }
        // Every result, including code 6, is forwarded to PermissionGen. That forwarding is what
        // invokes the @PermissionSuccess methods for codes 103 and 112, which would never run
        // without it.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Creates one ShowDialog the first time it is needed and reuses it on later failures. Both
     * button callbacks do nothing here, with "KONFIRMASI" as the button text.
     */
    public final void showConfirmDialog(int imageRes, String title, String confirmMsg) {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showConfirmDialog3(this, imageRes, title, confirmMsg, "KONFIRMASI", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {

            }

            @Override
            public void negative() {

            }
        });
    }


    /**
     * Rebuilds the account rows from the saved list in the same way markAuthorized does, but
     * without analytics events and without saving again. An empty list returns early, and labels
     * outside the eight known ones are skipped.
     */
    public void initAuthorizeStatus() {
        // Replaces the field rather than merging into it, so later markAuthorized calls append to
        // the restored entries, and the next save keeps the accounts linked on earlier visits.
        authorizedList = AppSettings.loadList(String.class);
        if (authorizedList.size() == 0) {
            return;
        }
        for (int i = 0; i < authorizedList.size(); i++) {
            switch (authorizedList.get(i)) {
                case "OPERATOR":
                    mIvOperatorStatus.setImageResource(R.drawable.authorized_success);
                    mAlOperator.setEnabled(false);
                    mOperatorStatus.setText("Resmi");
                    mOperatorStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;
                case "LINKEDIN":
                    mIvELinkedinStatus.setImageResource(R.drawable.authorized_success);
                    mAlLinkedin.setEnabled(false);
                    mLinkedinStatus.setText("Resmi");
                    mLinkedinStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;
                case "INSTAGRAM":
                    mIvInstagramStatus.setImageResource(R.drawable.authorized_success);
                    mAlInstagram.setEnabled(false);
                    mInstagramStatus.setText("Resmi");
                    mInstagramStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;
                case "FACEBOOK":
                    mIvFacebookStatus.setImageResource(R.drawable.authorized_success);
                    mAlFacebook.setEnabled(false);
                    mFacebookStatus.setText("Resmi");
                    mFacebookStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;
                case "GOJEK":
                    mIvGojekStatus.setImageResource(R.drawable.authorized_success);
                    mAlGojek.setEnabled(false);
                    mGojekStatus.setText("Resmi");
                    mGojekStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;
                case "TOKOPEDIA":
                    mIvTokopediaStatus.setImageResource(R.drawable.authorized_success);
                    mAlTokopedia.setEnabled(false);
                    mTokopediaStatus.setText("Resmi");
                    mTokopediaStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;
                case "LAZADA":
                    mIvLazadaStatus.setImageResource(R.drawable.authorized_success);
                    mAlLazada.setEnabled(false);
                    mLazadaStatus.setText("Resmi");
                    mLazadaStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;
                case "GRAB":
                    mIvGrabStatus.setImageResource(R.drawable.authorized_success);
                    mAlGrab.setEnabled(false);
                    mGrabStatus.setText("Resmi");
                    mGrabStatus.setTextColor(ResHelper.getColor(R.color.color_08bb08));
                    break;

            }
        }
    }
}
