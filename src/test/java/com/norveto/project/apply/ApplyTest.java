/*
 * Drives the loan application screens under Robolectric against the server object kept by
 * ScreenTest, one test per step: KTP photo and identity, personal details and agreement, liveness
 * and pay password, job, contacts, then authorisations and documents. Each test seeds the
 * server-side State.User, starts a screen, acts on its views through the shared helpers, and
 * checks both the next started screen and what the server recorded, such as the step number and
 * application fields. Camera, address-picker and document screens are started for a result, run by
 * hand, and their result is fed back to the opener with receiveResult. The @Before setup must run
 * first, because photograph and checkLiveness depend on its two cameras.
 */
package com.norveto.project.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.zenbedex.android.liveness.LivenessDetectActivity;

import com.google.gson.Gson;
import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.ui.activity.AuthenticationActivity;
import com.norveto.project.ui.activity.AuthenticationActivity3;
import com.norveto.project.ui.activity.AuthenticationResultActivity;
import com.norveto.project.ui.activity.AuthorizeActivity;
import com.norveto.project.ui.activity.BigHeadPhotoActivity;
import com.norveto.project.ui.activity.ContactsActivity;
import com.norveto.project.ui.activity.JobInformationActivity;
import com.norveto.project.ui.activity.LiveDetectionActivity;
import com.norveto.project.ui.activity.SetPaymentPwActivity;
import com.norveto.project.widget.cardCamera.CameraView;
import com.norveto.project.widget.cardCamera.CardCameraActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.settings.AppSettings;
import app.util.Md5Util;
import loanserver.ApplyEndpoints;
import loanserver.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

public class ApplyTest extends ScreenTest {

    /**
     * Runs before every test: clears any camera list left by an earlier test, then registers id 0
     * facing back with orientation 90 and id 1 facing front with orientation 270. checkLiveness
     * and the front-camera test rely on id 1 being the front one.
     */
    @Before
    public void aPhoneWithABackAndAFrontCamera() {
        ShadowCamera.clearCameraInfo();
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // Grants GET_PACKAGE_SIZE to the application in Robolectric's shadow, so a check of that
        // permission in the app passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_PACKAGE_SIZE);
    }

    /**
     * The server already holds the identity from knownIdentity, so the photographed KTP is
     * expected to come back with exactly those fields. The name typed before Next must then win
     * over the name that was read.
     */
    @Test
    public void step1KtpPhotoIsReadAndTheIdentityIsSubmitted() throws Exception {
        State.User user = loggedIn();
        knownIdentity(user);
        AuthenticationActivity screen = start(AuthenticationActivity.class, new Intent().putExtra("accessEntrance", "IND_ENT"));
        // Starting the screen with the IND_ENT entrance must reach the server and put the user in
        // temp_apply before any photo is taken.
        waitFor("the application start", () -> "IND_ENT".equals(user.application.get("accessEntrance")));
        assertEquals("temp_apply", user.loanStatus);

        // The photo area opens the camera for request code 1; photograph closes any tips dialog
        // first and returns a single frame.
        click(screen, R.id.ll_take_photo);
        photograph(screen, 1);
        waitFor("the KTP read", () -> "3171015502900004".equals(screen.mEtKtpNum.getText().toString()));
        assertEquals("SITI RAHAYU", screen.mEtName.getText().toString());
        assertEquals("15-02-1990", screen.mEtBirth.getText().toString());
        assertTrue(screen.mRbFemale.isChecked());
        assertEquals(View.VISIBLE, screen.mLlInfo.getVisibility());

        // Confirming the date picker without changing it still writes a dd-MM-yyyy date, which the
        // regex checks without pinning the value; typing afterwards puts back the known birthday.
        click(screen, R.id.birth_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_confirm).performClick();
        assertTrue(screen.mEtBirth.getText().toString().matches("\\d\\d-\\d\\d-\\d{4}"));
        type(screen, R.id.et_birth, "15-02-1990");
        // The typed name differs from the one that was read, so the later custName check proves
        // that the form value, not the reading, is submitted.
        type(screen, R.id.et_name, "SITI RAHAYU PUTRI");
        click(screen, R.id.btnNext);

        Intent next = nextScreen(screen);
        assertEquals(AuthenticationActivity3.class.getName(), next.getComponent().getClassName());
        assertEquals("3171015502900004", next.getStringExtra("mKtpNum"));
        assertEquals(1, user.step);
        assertEquals("SITI RAHAYU PUTRI", user.custName);
        // The image path handed to the next screen must equal the one stored on the application,
        // and that path must exist among the server's uploads.
        assertEquals(next.getStringExtra("idImgUrl"), user.application.get("idImgUrl"));
        assertTrue(server.apply.uploads.containsKey(user.application.get("idImgUrl")));
    }

    /**
     * A user with no identity on the server gets an empty name from the reading. The number typed
     * has 15 digits, one short, so Next must show ktp_isempty, start nothing and leave the step at
     * 0.
     */
    @Test
    public void step1RefusesAKtpNumberThatIsNot16Digits() throws Exception {
        State.User user = loggedIn();
        AuthenticationActivity screen = start(AuthenticationActivity.class);
        // The tip link also leads to the camera under request code 1.
        click(screen, R.id.ktp_show_tip);
        photograph(screen, 1);
        waitFor("the form", () -> screen.mLlInfo.getVisibility() == View.VISIBLE);
        assertEquals("", screen.mEtName.getText().toString());

        type(screen, R.id.et_name, "BUDI SANTOSO");
        type(screen, R.id.et_ktp_num, "317101150290000");
        type(screen, R.id.et_birth, "15-02-1990");
        click(screen, R.id.rb_male);
        click(screen, R.id.btnNext);
        assertEquals(screen.getString(R.string.ktp_isempty), toastText());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, user.step);
    }

    @Test
    public void step1KeepsTheFormOpenWhenTheKtpReadingLacksTheNameOrAFullBirthday() throws Exception {
        // Clears the name and stores the birthday as 1-2-1990, without leading zeros, so the
        // reading has no name and no dd-MM-yyyy date. The form is expected to show both as they
        // are, with the number taken from certId.
        State.User user = loggedIn();
        user.custName = null;
        user.certId = "3171010102900001";
        user.application.put("birthday", "1-2-1990");
        AuthenticationActivity screen = start(AuthenticationActivity.class);
        click(screen, R.id.ll_take_photo);
        photograph(screen, 1);
        waitFor("the KTP read", () -> "1-2-1990".equals(screen.mEtBirth.getText().toString()));
        assertEquals("", screen.mEtName.getText().toString());
        assertEquals(user.certId, screen.mEtKtpNum.getText().toString());
    }

    /**
     * A refused user at step 6 applies again, and every step should open already filled with what
     * the server holds.
     */
    @Test
    public void aRefusedUserApplyingAgainFindsTheStepsFilledWithWhatTheServerHolds() throws Exception {
        State.User user = loggedIn();
        knownIdentity(user);
        user.step = 6;
        user.loanStatus = "apply_refuse";
        // Flat key, value pairs, copied into the server's application map two at a time; for
        // example education maps to SMA.
        String[] saved = {"education", "SMA", "maritalStatus", "Menikah", "email", "siti@contoh.co.id", "homeAddress", "Jl. Merdeka 5",
                "homeProviceName", "Sumatera Utara", "homeCityName", "Kota Medan", "homeAreaName", "Medan Barat",
                "companyName", "PT Maju Jaya", "industryCotagory", "Keuangan", "companyAddressDetail", "Gedung A", "salary", "Rp5.000.000",
                "companyProvName", "Sumatera Utara", "companyCityName", "Kota Medan", "companyAreaName", "Medan Timur"};
        for (int i = 0; i < saved.length; i += 2) {
            user.application.put(saved[i], saved[i + 1]);
        }
        // Local settings are set to match the server's refused status and step 6 before the first
        // screen starts.
        AppSettings.setLoanInfo("apply_refuse", 0, 14);
        AppSettings.setAuthenticationStep(6);
        // The first screen loads the saved customer info into custInfo; that object is then passed
        // as the data extra to step 2 and to the job screen.
        AuthenticationActivity step1 = start(AuthenticationActivity.class);
        waitFor("the saved identity", () -> user.custName.equals(step1.mEtName.getText().toString()));
        assertTrue(step1.mRbFemale.isChecked());

        AuthenticationActivity3 step2 = start(AuthenticationActivity3.class, new Intent().putExtra("userName", user.custName)
                .putExtra("mKtpNum", user.certId).putExtra("gender", "f").putExtra("data", step1.custInfo));
        // The address line joins the saved province, city and district with spaces. With the rest
        // prefilled, only loan use and the agreement still need input before Next.
        assertEquals("Sumatera Utara Kota Medan Medan Barat", step2.mAlAddressArea.getText().toString());
        pick(step2, R.id.loanuse_ll, 4);
        click(step2, R.id.cb_service_agreement);
        click(step2, R.id.btnNext);
        assertEquals(LiveDetectionActivity.class.getName(), nextScreen(step2).getComponent().getClassName());

        // Only phone and position are entered here; the saved company district must survive the
        // submit unchanged.
        JobInformationActivity job = start(JobInformationActivity.class, new Intent().putExtra("data", step1.custInfo));
        type(job, R.id.et_company_phone, "02155512345");
        pick(job, R.id.et_position, 2);
        click(job, R.id.btnNext);
        assertEquals(ContactsActivity.class.getName(), nextScreen(job).getComponent().getClassName());
        assertEquals("Medan Timur", user.application.get("companyAreaName"));
    }

    /**
     * Gson reads the lenient JSON, with unquoted names and single quotes. The empty education and
     * address lists and the single relative must not stop either screen from opening, leaving the
     * address line and the second contact blank.
     */
    @Test
    public void savedInfoWithAnEmptyListOrOneContactStillOpensTheSteps() {
        QueryCstInfoResponse.DataBean saved = new Gson().fromJson("{cstEducationInfoDto: [], cstPermanentAddressInfoDto: [],"
                + " cstRelativesInfoDto: [{relaName: 'Ani', relationship: 'Ibu', contactNumber: '081234567801'}]}",
                QueryCstInfoResponse.DataBean.class);
        AuthenticationActivity3 step2 = start(AuthenticationActivity3.class, new Intent().putExtra("data", saved));
        assertEquals("", step2.mAlAddressArea.getText().toString());
        ContactsActivity contacts = start(ContactsActivity.class, new Intent().putExtra("data", saved));
        assertEquals("Ani", contacts.mName1.getText().toString());
        assertEquals("", contacts.mName2.getText().toString());
    }

    @Test
    public void step2PersonalDetailsAndTheAgreementLeadToTheLivenessCheck() throws Exception {
        // Starts at step 1 with a stored KTP image and the extras that the first step sends.
        State.User user = loggedIn();
        knownIdentity(user);
        user.step = 1;
        // store returns the path the server keeps the bytes under; it is later expected back as
        // the liveness screen's ktpFilePath.
        String ktp = server.apply.store(user, "ktp.jpg", jpeg());
        AuthenticationActivity3 screen = start(AuthenticationActivity3.class, new Intent().putExtra("userName", user.custName)
                .putExtra("orcName", user.custName).putExtra("idImgUrl", ktp).putExtra("mKtpNum", user.certId)
                .putExtra("birthday", "15-02-1990").putExtra("gender", "f"));
        // Loan-use picker index 4 is expected to send Modal Usaha.
        pick(screen, R.id.loanuse_ll, 4);
        pick(screen, R.id.et_education, 3);
        pick(screen, R.id.al_marriage, 1);
        // The address row opens the picker with request code 1002; address takes the first entry
        // of each level, which here gives Sumatera Utara and Kota Medan.
        click(screen, R.id.al_address_area);
        address(screen, 1002);
        assertEquals("Sumatera Utara", screen.homeProvince);
        type(screen, R.id.et_detailed_address, "Jl. Merdeka No. 5");
        type(screen, R.id.et_email, "siti@contoh.co.id");

        // Before the box is ticked, the agreement link opens the server's static agreement page,
        // filled with this user's name and KTP number.
        click(screen, R.id.service_agreement);
        Intent agreement = nextScreen(screen);
        assertEquals(server.webUrl() + "static/loan_agreement.html", agreement.getStringExtra("url"));
        assertAgreementShows(agreement, user.custName, user.certId);

        click(screen, R.id.cb_service_agreement);
        click(screen, R.id.btnNext);
        Intent next = nextScreen(screen);
        assertEquals(LiveDetectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ktp, next.getStringExtra("ktpFilePath"));
        // Next moves the server to step 2, stores the chosen fields and uploads a copy of the
        // agreement.
        assertEquals(2, user.step);
        assertEquals("Modal Usaha", user.application.get("loanUse"));
        assertEquals("siti@contoh.co.id", user.application.get("email"));
        assertEquals("Kota Medan", user.application.get("homeCityName"));
        assertTrue(server.apply.uploads.containsKey(user.application.get("agreement")));
    }

    /**
     * Motion 20 shifts each of the four frames 20 columns further than the last, which the SDK is
     * expected to accept; the selfie then uploads and the pay-password screen follows.
     */
    @Test
    public void step3LivenessThenThePayPasswordLeadToTheJobStep() throws Exception {
        State.User user = loggedIn();
        knownIdentity(user);
        user.step = 2;
        LiveDetectionActivity screen = start(LiveDetectionActivity.class,
                new Intent().putExtra("ktpFilePath", server.apply.store(user, "ktp.jpg", jpeg())));
        click(screen, R.id.btnNext);
        checkLiveness(screen, 20);

        Intent next = nextScreen(screen);
        assertEquals(SetPaymentPwActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.apply.uploads.containsKey(user.application.get("imgSelf")));
        // The password screen gets the very intent that liveness produced. Entering the same six
        // digits twice stores their MD5 on the server and moves the user to step 3.
        SetPaymentPwActivity password = start(SetPaymentPwActivity.class, next);
        type(password, R.id.etPwd, "246810");
        type(password, R.id.etPwd2, "246810");
        click(password, R.id.btnNext);
        assertEquals(JobInformationActivity.class.getName(), nextScreen(password).getComponent().getClassName());
        assertEquals(Md5Util.md5("246810"), user.payPassword);
        assertEquals(3, user.step);
    }

    /**
     * Motion 0 feeds four identical frames, which are expected to fail with the failure toast; a
     * second try is then cancelled with Back. Neither attempt may move on, finish the screen or
     * store a selfie.
     */
    @Test
    public void step3AFailedOrCancelledLivenessCheckKeepsTheUserThere() throws Exception {
        State.User user = loggedIn();
        user.step = 2;
        LiveDetectionActivity screen = start(LiveDetectionActivity.class,
                new Intent().putExtra("ktpFilePath", server.apply.store(user, "ktp.jpg", jpeg())));
        click(screen, R.id.btnNext);
        checkLiveness(screen, 0);
        assertEquals("Verifikasi wajah gagal, silakan coba lagi", toastText());

        click(screen, R.id.btnNext);
        // The second attempt starts the SDK screen straight from the started intent, not through
        // checkLiveness, so Back is pressed before any frame arrives.
        LivenessDetectActivity sdk = start(LivenessDetectActivity.class, nextScreen(screen));
        sdk.onBackPressed();
        // idle lets the cancelled result reach the liveness screen before the toast is read.
        idle();
        assertEquals("Verifikasi wajah dibatalkan", toastText());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertNull(user.application.get("imgSelf"));
    }

    @Test
    public void step4JobDetailsLeadToTheContacts() throws Exception {
        // From step 3 with nothing saved, every job field is entered by hand.
        State.User user = loggedIn();
        user.step = 3;
        JobInformationActivity screen = start(JobInformationActivity.class);
        type(screen, R.id.et_company_name, "PT Maju Jaya");
        type(screen, R.id.et_company_phone, "02155512345");
        // The industry row starts IndustryActivity; picking item 1 there and passing its result
        // intent back fills the industry field, whose text must then equal what the server stored.
        click(screen, R.id.et_industry);
        Intent open = nextScreen(screen);
        Activity industries = start(com.norveto.project.ui.activity.IndustryActivity.class, open);
        ListView list = industries.findViewById(R.id.list2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(industries).getResultIntent());
        // The company address picker uses request code 1; taking the first entry of each level
        // gives Medan Barat as the district.
        click(screen, R.id.et_company_address);
        address(screen, 1);
        type(screen, R.id.et_detailed_address, "Gedung A lantai 3");
        pick(screen, R.id.et_salary, 2);
        // Position index 2 is expected to send Manajer.
        pick(screen, R.id.et_position, 2);
        click(screen, R.id.btnNext);

        assertEquals(ContactsActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals(4, user.step);
        assertEquals("PT Maju Jaya", user.application.get("companyName"));
        assertEquals(screen.mEtIndustry.getText().toString(), user.application.get("industryCotagory"));
        assertFalse(user.application.get("industryCotagory").isEmpty());
        assertEquals("Medan Barat", user.application.get("companyAreaName"));
        assertEquals("Manajer", user.application.get("jobPosition"));
    }

    @Test
    public void step5TwoContactsAreSentEncryptedWithTheInstalledApps() throws Exception {
        // Opening the contacts screen is expected to send the installed app list by itself. The
        // test waits for that list before Next, and it must include this app's own package.
        State.User user = loggedIn();
        user.step = 4;
        ContactsActivity screen = contacts("081234567801", "081234567802");
        waitFor("the installed apps", () -> server.apply.appLists.containsKey(user.id));
        assertTrue(server.apply.appLists.get(user.id).contains(screen.getPackageName()));
        click(screen, R.id.btnNext);

        assertEquals(AuthorizeActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals(5, user.step);
        assertEquals("Ani", user.application.get("firstRelaName"));
        assertEquals("081234567802", user.application.get("otherRelphone"));
        // The second relation, chosen at index 1, is expected to be sent as the friend string
        // resource.
        assertEquals(screen.getString(R.string.friend), user.application.get("otherRelationType"));
    }

    /**
     * With both numbers equal, Next must show contact_error, start nothing and keep the user at
     * step 4.
     */
    @Test
    public void step5RefusesTwoEqualNumbers() throws Exception {
        State.User user = loggedIn();
        user.step = 4;
        ContactsActivity screen = contacts("081234567801", "081234567801");
        click(screen, R.id.btnNext);
        assertEquals(screen.getString(R.string.contact_error), toastText());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(4, user.step);
    }

    /**
     * Request codes per document: credit card row 19 with camera 16, payroll 16 with 16, NPWP 17
     * with 2, and BPJS 18 with 2. Only NPWP and BPJS pass a card label, which fills their name and
     * number form.
     */
    @Test
    public void step6AuthorisationsAndDocumentsPutTheApplicationUnderReview() throws Exception {
        State.User user = loggedIn();
        user.step = 5;
        AuthorizeActivity screen = start(AuthorizeActivity.class);
        // Operator is authorised before Facebook, and authType must list them in that order.
        authorise(screen, R.id.al_operator);
        click(screen, R.id.social_item);
        authorise(screen, R.id.al_facebook);
        assertEquals("Resmi", screen.mFacebookStatus.getText().toString());
        click(screen, R.id.bank_item);
        document(screen, R.id.al_credit_card, 19, 16, null);
        document(screen, R.id.al_payroll, 16, 16, null);
        document(screen, R.id.al_npwp, 17, 2, "NPWP");
        document(screen, R.id.al_bpjs, 18, 2, "BPJS");
        assertEquals("Resmi", screen.mBpjsStatus.getText().toString());
        click(screen, R.id.btnContinue);

        assertEquals(AuthenticationResultActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals(6, user.step);
        assertEquals(ApplyEndpoints.UNDER_REVIEW, user.loanStatus);
        assertEquals("OPERATOR,FACEBOOK", user.application.get("authType"));
        // npwpName comes from document's label plus 1.
        assertEquals("NPWP 1", user.application.get("npwpName"));
        for (String key : new String[]{"creditCardImg", "salaryImg", "npwpImg", "bpjsImg"}) {
            assertTrue(key, server.apply.uploads.containsKey(user.application.get(key)));
        }
    }

    /**
     * The older photo screen reads the KTP under request code 2 and the selfie under 1. The KTP
     * URL that the presenter keeps becomes the liveness screen's ktpFilePath.
     */
    @Test
    public void olderPhotoStepUploadsTheKtpAndASelfieThenOpensTheLivenessCheck() throws Exception {
        State.User user = loggedIn();
        knownIdentity(user);
        user.step = 1;
        AppSettings.setLoginInfo(user.custName, user.certId);
        BigHeadPhotoActivity screen = start(BigHeadPhotoActivity.class, new Intent().putExtra("userName", user.custName)
                .putExtra("email", "siti@contoh.co.id").putExtra("birthday", "15-02-1990").putExtra("gender", "f"));
        click(screen, R.id.ktp_ll);
        photograph(screen, 2);
        waitFor("the KTP read", () -> screen.presenter.ocrName != null);
        assertEquals(user.custName, screen.presenter.ocrName);
        click(screen, R.id.bighead_ll);
        photograph(screen, 1);
        // The selfie camera row hides once its upload is done, which serves as the signal to wait
        // for.
        waitFor("the selfie upload", () -> screen.mBigheadCamera.getVisibility() == View.GONE);
        click(screen, R.id.btnNext);

        Intent next = nextScreen(screen);
        assertEquals(LiveDetectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.presenter.idCardImageUrl, next.getStringExtra("ktpFilePath"));
        assertTrue(server.apply.uploads.containsKey(next.getStringExtra("ktpFilePath")));
        assertEquals(2, user.step);
        assertEquals("siti@contoh.co.id", user.application.get("email"));
    }

    /**
     * Switching to the front camera, then pausing and resuming, must reopen camera id 1, the front
     * one registered in setup, and not fall back to id 0.
     */
    @Test
    public void theSelfieCameraSwitchedToTheFrontKeepsItAfterAPause() {
        ActivityController<CardCameraActivity> camera = Robolectric.buildActivity(CardCameraActivity.class).setup();
        click(camera.get(), R.id.camera_change);
        camera.pause().resume();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    /** What the server holds from the user's earlier application: the KTP of a woman born 15-02-1990. */
    private static void knownIdentity(State.User user) {
        // These are the fields the KTP reading is expected to echo back, so the step tests compare
        // screen fields against them.
        user.custName = "SITI RAHAYU";
        user.certId = "3171015502900004";
        user.application.put("birthday", "15-02-1990");
        user.application.put("gender", "f");
        user.application.put("birthPlace", "JAKARTA");
    }

    /**
     * Fills both contacts with relation index 1, the names Ani and Budi, the given numbers and a
     * third alternate number. Next is left to the caller so each test can check its own outcome.
     */
    private ContactsActivity contacts(String first, String other) {
        ContactsActivity screen = start(ContactsActivity.class);
        pick(screen, R.id.relations_1, 1);
        type(screen, R.id.name_1, "Ani");
        type(screen, R.id.number_1, first);
        pick(screen, R.id.relations_2, 1);
        type(screen, R.id.name_2, "Budi");
        type(screen, R.id.number_2, other);
        type(screen, R.id.alternate_number, "081234567803");
        return screen;
    }

    /** Signs in to the channel on the data-authorisation SDK's screen. */
    private static void authorise(AuthorizeActivity screen, int row) throws Exception {
        // The row opens the SDK's login as the newest dialog.
        click(screen, row);
        Dialog sdk = ShadowDialog.getLatestDialog();
        // Inputs are found by type in view-tree order. The first two edit fields are taken as
        // account and password and the first button as submit, so a change to that order breaks
        // this helper.
        List<View> views = new ArrayList<>();
        collect(sdk.getWindow().getDecorView(), views);
        ((EditText) views.get(0)).setText("akun@contoh.id");
        ((EditText) views.get(1)).setText("rahasia");
        views.get(2).performClick();
        // The authorised list must grow by one; the target size is taken after the click.
        int done = screen.authorizedList.size() + 1;
        waitFor("the authorisation", () -> screen.authorizedList.size() == done);
    }

    /**
     * Depth-first walk that keeps edit fields and buttons in child order and ignores other leaf
     * views.
     */
    private static void collect(View view, List<View> out) {
        if (view instanceof EditText || view instanceof Button) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens a document row, photographs the document on its screen, and brings the uploaded path back. */
    private static void document(AuthorizeActivity screen, int row, int rowRequest, int cameraRequest, String card) throws Exception {
        // Checks that the row was started for rowRequest, then builds whatever document screen the
        // intent names, so one helper serves all four document types.
        click(screen, row);
        ShadowActivity.IntentForResult open = startedForResult(screen, rowRequest);
        Activity page = Robolectric.buildActivity(Class.forName(open.intent.getComponent().getClassName())
                .asSubclass(Activity.class), open.intent).setup().get();
        // Only documents given a card label have name and number fields; the name becomes the
        // label plus 1, for example NPWP 1.
        if (card != null) {
            ((EditText) page.findViewById(R.id.et_name)).setText(card + " 1");
            ((EditText) page.findViewById(R.id.et_number)).setText("0912345678");
        }
        click(page, R.id.card_camera);
        photograph(page, cameraRequest);
        // The upload counts as done once the newest dialog shows berhasil_diunggah; Next must then
        // finish the page.
        waitFor("the upload", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains(page.getString(R.string.berhasil_diunggah)));
        click(page, R.id.btnNext);
        assertTrue(page.isFinishing());
        // The page's own result code and intent are handed back, and idle lets the authorise
        // screen apply them.
        shadowOf(screen).receiveResult(open.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
    }

    /** Picks the first province, city and district of the address picker the screen opened. */
    private void address(Activity screen, int requestCode) throws Exception {
        ShadowActivity.IntentForResult open = startedForResult(screen, requestCode);
        Activity picker = start(com.norveto.project.widget.cityPicker.SelectAddressActivity.class, open.intent);
        ListView list = picker.findViewById(R.id.pickerList);
        // The same list shows province, city and district in turn, so clicking its first item
        // three times walks all three levels.
        for (int level = 0; level < 3; level++) {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        click(picker, R.id.pickerConfirm);
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Runs the liveness SDK screen the given screen just opened; the face moves by motion between frames. */
    private void checkLiveness(LiveDetectionActivity screen, int motion) throws Exception {
        // The SDK screen started by the liveness screen must open camera 1, the front camera from
        // setup.
        LivenessDetectActivity sdk = start(LivenessDetectActivity.class, nextScreen(screen));
        Camera front = sdk.camera;
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Frames come at offsets 0, motion, 2×motion and 3×motion: with motion 20 that is a shift
        // of 0, 20, 40 and 60 columns, and with motion 0 all four frames are the same.
        for (int i = 0; i < 4; i++) {
            shadowOf(front).invokePreviewCallback(frame(front, i * motion));
        }
        // The SDK must finish after these frames whatever the outcome; idle then delivers its
        // result.
        assertTrue(sdk.isFinishing());
        idle();
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity from, int requestCode) throws Exception {
        // The one-slot array lets the lambda keep the intent it finds.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("a screen for a result", () -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        // Robolectric also records a start for result among the plain started activities; popping
        // it here keeps a later next-screen check from returning this intent.
        shadowOf(from).getNextStartedActivity();
        assertEquals(requestCode, started[0].requestCode);
        return started[0];
    }

    /**
     * Lets the camera screen the given screen opens (after its photo tips, if shown) take a picture from one
     * preview frame, keeps it and hands the result back under its request code.
     */
    private static void photograph(Activity from, int requestCode) throws Exception {
        // A tips dialog may be showing before the camera opens. Only a showing dialog with a
        // close_img button is dismissed; other dialogs are left alone.
        Dialog tips = ShadowDialog.getLatestDialog();
        if (tips != null && tips.isShowing() && tips.findViewById(R.id.close_img) != null) {
            tips.findViewById(R.id.close_img).performClick();
            idle();
        }
        ShadowActivity.IntentForResult open = startedForResult(from, requestCode);
        Activity camera = Robolectric.buildActivity(Class.forName(open.intent.getComponent().getClassName())
                .asSubclass(Activity.class), open.intent).setup().get();
        // camera and cameraView are read by reflection as public fields, so any camera screen
        // works as long as it declares them.
        Camera device = (Camera) camera.getClass().getField("camera").get(camera);
        CameraView view = (CameraView) camera.getClass().getField("cameraView").get(camera);
        // Robolectric gives no real surface, so surfaceCreated is called by hand before the one
        // preview frame is fed.
        view.surfaceCreated(view.getHolder());
        shadowOf(device).invokePreviewCallback(frame(device, 0));
        // The shutter id differs between camera screens: camera_take when present, otherwise
        // iv_take.
        camera.findViewById(camera.findViewById(R.id.camera_take) != null ? R.id.camera_take : R.id.iv_take).performClick();
        idle();
        camera.findViewById(R.id.camera_result_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(from).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        idle();
    }

    /** One NV21 preview frame: a gradient, shifted by offset. */
    private static byte[] frame(Camera camera, int offset) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a width×height luma plane followed by half as many bytes of interleaved
        // chroma, hence the 3/2 size.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // Luma rises by column from 60 and wraps every 160 columns, so it stays within 60 to
            // 219; for example, column 150 at offset 20 gives 60 + 10 = 70.
            nv21[i] = (byte) (60 + ((i % size.width + offset) % 160));
        }
        // Setting every chroma byte to 128 makes the frame plain gray.
        java.util.Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        return nv21;
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 16 by 10 bitmap compressed at quality 90 gives real JPEG bytes for the server's
        // store.
        Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
