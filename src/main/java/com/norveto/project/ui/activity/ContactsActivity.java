/*
 * Collects two reference contacts for a form step, each with a name, a relationship picked from a
 * bottom sheet, and a number typed in or taken from the device contact picker, plus an optional
 * backup number. Tapping a number button records the row as request code 8 or 9 in
 * pickRequestCode, then asks for READ_CONTACTS under code 109. Once that is granted, the picker
 * starts, and onActivityResult sends the chosen contact to row 1 or row 2 through
 * fillContactFromIntent. Rows may be prefilled from the response passed in the "data" extra. On
 * Next, both rows are validated, names and numbers are encrypted, and the map goes to
 * SubmitPresenter, whose success callback moves on to AuthorizeActivity and records step 5.
 */
package com.norveto.project.ui.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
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

import app.settings.AppSettings;
import app.device.AppInfoCollector;
import app.ui.adapter.StringListAdapter;
import app.presenter.SubmitPresenter;
import app.loan.callback.SubmitCallback;
import app.util.ToastHelper;
import app.util.ResHelper;
import app.security.CryptoUtils;
import app.util.AnalyticsEvents;
import app.util.PermissionUtils;
import app.util.DensityUtils;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsActivity extends BaseActivity1 implements SubmitCallback {

    @BindView(R.id.relations_1)
    public TextView mRelations1;
    @BindView(R.id.name_1)
    public EditText mName1;
    @BindView(R.id.number_1)
    public EditText mNumber1;
    @BindView(R.id.number_1_btn)
    public TextView mNumber1Btn;
    @BindView(R.id.relations_2)
    public TextView mRelations2;
    @BindView(R.id.name_2)
    public EditText mName2;
    @BindView(R.id.number_2)
    public EditText mNumber2;
    @BindView(R.id.number_2_btn)
    public TextView mNumber2Btn;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.alternate_number)
    public EditText mAlternateNumber;

    public SubmitPresenter presenter;
    /**
     * Shared state: the click listener sets it before asking for permission, and the picker launch
     * reads it later. 8 means row 1 and 9 means row 2; it starts as row 1.
     */
    public int pickRequestCode = 8;
    /**
     * Read from the intent in initView and used only to prefill the rows; null leaves the form
     * empty.
     */
    public QueryCstInfoResponse.DataBean cstInfo;
    /**
     * Each dialog is rebuilt on every tap and kept here so its item and cancel handlers can
     * dismiss the one currently shown.
     */
    public Dialog relations1Dialog;
    public Dialog relations2Dialog;
    public View.OnClickListener contactSlotListener;

    /**
     * Builds the shared number-button listener at construction, so it exists before initListener
     * attaches it.
     */
    public ContactsActivity() {
        // Chooses the contact slot and asks for the contacts permission; attached to both number buttons in initListener
        contactSlotListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id outside the four cases leaves pickRequestCode at its previous value, so
                // the picker result goes to whichever row was chosen last.
                switch (v.getId()) {
                    case R.id.number_1:
                    case R.id.number_1_btn:
                        pickRequestCode = 8;
                        break;
                    case R.id.number_2:
                    case R.id.number_2_btn:
                        pickRequestCode = 9;
                        break;
                    default:
                        break;
                }
                // Code 109 ties this request to onContactsPermissionGranted; the picker is not
                // started here, only after the grant.
                PermissionGen
                        .with(ContactsActivity.this)
                        .addRequestCode(109)
                        .permissions(new String[]{"android.permission.READ_CONTACTS"})
                        .request();
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsEvents.getInstance().startApply6();
        // If cstInfo is still null at this point, setViewData returns at once and nothing is
        // prefilled.
        setViewData(cstInfo);
        new AppInfoCollector(getBaseContext());
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(v->{


            // The backup number is taken as typed: no check below applies to it and it is sent
            // without encryption, so an empty field goes out as an empty string.
            String alternateNumber= mAlternateNumber.getText().toString();
            String relaName1= mName1.getText().toString();
            String relationship1= mRelations1.getText().toString();
            String contactNumber1=mNumber1.getText().toString();
            String relaName2= mName2.getText().toString();
            String relationship2= mRelations2.getText().toString();
            String contactNumber2=mNumber2.getText().toString();



            // Checks run in a fixed order and the first failure shows its message and stops, so
            // row 1 is reported before row 2 and blank fields before format problems.
            if (relaName1.isEmpty()) {
                ToastHelper.showToast(ContactsActivity.this, getString(R.string.Tulis_nama_kontak));
                return;
            }
            if (relationship1.isEmpty()) {
                ToastHelper.showToast(ContactsActivity.this, getString(R.string.Tulis_hubungan_kontak));
                return;
            }
            if (contactNumber1.isEmpty()) {
                ToastHelper.showToast(ContactsActivity.this, getString(R.string.Tulis_telepon_kontak));
                return;
            }

            if (relaName2.isEmpty()) {
                ToastHelper.showToast(ContactsActivity.this, getString(R.string.Tulis_nama_kontak));
                return;
            }
            if (relationship2.isEmpty()) {
                ToastHelper.showToast(ContactsActivity.this, getString(R.string.Tulis_hubungan_kontak));
                return;
            }
            if (contactNumber2.isEmpty()) {
                ToastHelper.showToast(ContactsActivity.this, getString(R.string.Tulis_telepon_kontak));
                return;
            }


            // Numbers are compared as typed text, so "0812 345" and "0812345" count as different
            // numbers.
            if (contactNumber1.equals(contactNumber2)){
                ToastHelper.showToast(ContactsActivity.this,getString(R.string.contact_error));
                return;
            }

            // Each number must be 8 to 16 characters long, inclusive: "12345678" passes, while
            // "1234567" and any 17-character string fail. These length checks must stay before
            // encryption, which replaces the text being measured.
            if (contactNumber1.length() < 8) {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }

            if (contactNumber1.length() > 16) {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }

            if (contactNumber2.length() < 8) {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }

            if (contactNumber2.length() > 16) {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }

            if (contactNumber1.equals(contactNumber2))

            {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }

            // Only names and numbers are encrypted; the relationship labels and the backup number
            // are sent exactly as shown on screen.
            relaName1=CryptoUtils.encrypt(relaName1);
            contactNumber1 = CryptoUtils.encrypt(contactNumber1);

            relaName2=CryptoUtils.encrypt(relaName2);
            contactNumber2 = CryptoUtils.encrypt(contactNumber2);

            // The step value 5 here matches the step that submitSuccess stores, so both must
            // change together.
            Map<String, Object> params = new HashMap<>();
            params.put("step", 5);
            params.put("submitType","contact");
            params.put("backupMobile", alternateNumber);

            params.put("firstRelaName", relaName1);
            params.put("firstRelationType", relationship1);
            params.put("firstRelphone",  contactNumber1);

            params.put("otherRelaName", relaName2);
            params.put("otherRelationType", relationship2);
            params.put("otherRelphone", contactNumber2);

            // The presenter reports back through this activity's SubmitCallback methods, since
            // initView passed the activity to it as the callback.
            presenter.submitForm(params);


        });

        // Relationship fields open a fixed picker rather than taking free input, and row 1 and row
        // 2 offer different lists.
        mRelations1.setOnClickListener(v -> {
            showRelations1Dialog();
        });

        mRelations2.setOnClickListener(v -> {
            showRelations2Dialog();
        });
        mNumber1Btn.setOnClickListener(contactSlotListener);
        mNumber2Btn.setOnClickListener(contactSlotListener);
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.kontak));
        // The activity is passed both as the context and as the SubmitCallback that receives
        // submitSuccess.
        presenter = new SubmitPresenter(this, this);
        // The extra may be absent; then cstInfo is null and the form starts empty.
        cstInfo = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8 and 9 are the codes the picker is started with through pickRequestCode, so the code
        // alone tells which row to fill; other codes are ignored here.
        switch (requestCode) {
            case 8:
                // A cancelled pick can arrive with no intent; returning keeps both rows unchanged.
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    fillContactFromIntent(data, mName1, mNumber1);
                }
                break;

            case 9:
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    fillContactFromIntent(data, mName2, mNumber2);
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 5 rechecks PermissionUtils.PERMISSIONS. On grant it starts the same contact picker
        // for the slot in pickRequestCode, and any refusal sends the user to the app settings
        // dialog.
        if (requestCode == 5) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, pickRequestCode);
                }

                @Override
                public void onDenied(String... permission) {
                    showToAppSettingDialog(ContactsActivity.this);
                }

                @Override
                public void onNeverAskAgain(String... permission) {
                    showToAppSettingDialog(ContactsActivity.this);
                }
            });
        }
        // Every result, including 5, is also handed to PermissionGen so the annotated handler
        // for 109 can fire.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when the READ_CONTACTS request 109 is granted. It opens the system contact picker
     * under whichever slot pickRequestCode holds at that moment.
     */
    @PermissionSuccess(requestCode = 109)
    public void onContactsPermissionGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, pickRequestCode);
    }

    /**
     * Prefills both rows from the first two list entries. A null info or list leaves every field
     * untouched, and a missing or null entry skips only its own row.
     */
    public void setViewData(QueryCstInfoResponse.DataBean cstInfo) {
        if (cstInfo == null) {
            return;
        }
        List<QueryCstInfoResponse.DataBean.CstRelativesInfoDtoBean> list = cstInfo.getCstRelativesInfoDto();
        if (list == null) {
            return;
        }
        if (list.size() > 0 && list.get(0) != null) {
            mName1.setText(list.get(0).getRelaName());
            mRelations1.setText(list.get(0).getRelationship());
            mNumber1.setText(list.get(0).getContactNumber());
        }
        if (list.size() > 1 && list.get(1) != null) {
            mName2.setText(list.get(1).getRelaName());
            mRelations2.setText(list.get(1).getRelationship());
            mNumber2.setText(list.get(1).getContactNumber());
        }
    }


    @Override
    public void submitSuccess() {
        jumpToActivity(AuthorizeActivity.class);
        // Saves 5 as the authentication step, the same value sent as "step" in the submitted form.
        AppSettings.setAuthenticationStep(5);
        AnalyticsEvents.getInstance().startApply6Success();

    }

    public void onLoginOut() {

    }


    /**
     * Fills one row from a picker result. The contact row gives the name, the phone flag and the
     * id, and the phone table is then queried for that id. The name is written only when the name
     * field is blank, so a typed name survives. The number is always replaced, with "" when the
     * contact has no phone.
     */
    public final void fillContactFromIntent(Intent data, TextView nameView, TextView numberView) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        // An unreadable URI or an empty result leaves the row as it was.
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        String phone = "";
        // HAS_PHONE_NUMBER comes back as text; only "1" counts as having a phone, and any other
        // value skips the second query.
        if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
            if (phones != null) {

                // Each pass overwrites phone, so with several numbers the last row the cursor
                // returns wins: rows A then B leave B in the field.
                while (phones.moveToNext()) {
                    phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }

                phones.close();
            }
        }
        cursor.close();
        // trim makes a name field holding only spaces count as blank, so it is replaced.
        if (nameView.getText().toString().trim().isEmpty()) {
            nameView.setText(contactName);
        }
        numberView.setText(phone);
    }


    /**
     * Row 1 offers four family relations; picking one copies its text to mRelations1 and closes
     * the sheet.
     */
    public final void showRelations1Dialog() {
        // A new Dialog is built on each tap and replaces the field, so the handlers below act only
        // on the latest one.
        relations1Dialog = new Dialog(this, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = view.findViewById(R.id.lv);
        TextView cancel = view.findViewById(R.id.txt_cancel);
        List<String> relations = new ArrayList<>();
        relations.add(getString(R.string.FATHER));
        relations.add(getString(R.string.mother));
        relations.add(getString(R.string.spuse));
        relations.add(getString(R.string.child));
        StringListAdapter adapter = new StringListAdapter(this, relations);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The displayed string itself is later sent as firstRelationType, so the submitted
                // value follows the current language's resources.
                mRelations1.setText(relations.get(position));
                if (relations1Dialog != null && relations1Dialog.isShowing()) {
                    relations1Dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relations1Dialog != null && relations1Dialog.isShowing()) {
                    relations1Dialog.dismiss();
                }
            }
        });

        relations1Dialog.setContentView(view);
        // The cast relies on setContentView having attached the view; inflated with a null parent,
        // it has no layout params before that.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Sheet width is the screen width less 16dp. For example, if dpToPx(16) returns 48 on a
        // 1080-pixel-wide screen, the width is 1032.
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        params.bottomMargin = DensityUtils.dpToPx(8);
        view.setLayoutParams(params);
        relations1Dialog.setCanceledOnTouchOutside(true);
        // Bottom gravity together with the 8dp bottom margin places the sheet just above the
        // bottom edge of the screen.
        relations1Dialog.getWindow().setGravity(Gravity.BOTTOM);

        relations1Dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        relations1Dialog.show();
    }


    /**
     * Same bottom sheet as showRelations1Dialog, but it offers four non-family relations and
     * writes to mRelations2, whose text is sent as otherRelationType.
     */
    public final void showRelations2Dialog() {
        relations2Dialog = new Dialog(this, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = view.findViewById(R.id.lv);
        TextView cancel = view.findViewById(R.id.txt_cancel);
        List<String> relations = new ArrayList<>();
        relations.add(getString(R.string.colleague));
        relations.add(getString(R.string.friend));
        relations.add(getString(R.string.Classmate));
        relations.add(getString(R.string.relatives));
        StringListAdapter adapter = new StringListAdapter(this, relations);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRelations2.setText(relations.get(position));
                if (relations2Dialog != null && relations2Dialog.isShowing()) {
                    relations2Dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relations2Dialog != null && relations2Dialog.isShowing()) {
                    relations2Dialog.dismiss();
                }
            }
        });

        relations2Dialog.setContentView(view);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        params.bottomMargin = DensityUtils.dpToPx(8);
        view.setLayoutParams(params);
        relations2Dialog.setCanceledOnTouchOutside(true);
        relations2Dialog.getWindow().setGravity(Gravity.BOTTOM);

        relations2Dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        relations2Dialog.show();
    }
}
