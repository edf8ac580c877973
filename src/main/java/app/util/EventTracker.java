/*
 * Sends app analytics events to the app's own server and, for four conversion events, also to the
 * Adjust SDK. Each named track method builds a map holding an eventKey and hands it to trackEvent,
 * which first calls postEvent and then decides whether an Adjust event is due. postEvent rewrites
 * the key with the "p_" prefix, adds the app version, phone number and user ID, and posts a
 * one-element list through ApiClient.buriedPoint on the RxJava IO scheduler, discarding the
 * outcome. The object is used as a lazily created singleton, and its eventToken and pendingEvents
 * fields are shared by every call on it.
 */
package app.util;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson.JSONObject;

import app.net.api.ApiClient;
import app.settings.AppSettings;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * The public track methods follow the same steps, so adding an event means creating a map, putting
 * an eventKey and calling trackEvent with the raw name; the prefix is added later, not by the
 * caller.
 */
public class EventTracker {
    /**
     * Holds the Adjust token of the most recent conversion event; it stays set after that call and
     * is replaced only when another of the four mapped names is tracked.
     */
    public String eventToken;
    /**
     * Prepended to every event name posted to the server, so "start_login" is sent as
     * "p_start_login".
     */
    public String keyPrefix = "p_";
    /**
     * Initialised from keyPrefix, which works only because keyPrefix is declared above it; field
     * initialisers run top to bottom, so swapping the two declarations would leave this null and
     * every name would be sent as, for example, "nullstart_login".
     */
    public String eventPrefix = keyPrefix;
    /**
     * Created on the first postEvent call and reused afterwards; it is cleared before each send,
     * so it holds at most one event at a time.
     */
    public ArrayList<JSONObject> pendingEvents = null;
    /**
     * The shared tracker, created by getInstance on first use.
     */
    public static EventTracker instance;

    /**
     * Double-checked lazy creation: the outer null check skips the lock once the tracker exists,
     * and the inner check stops two threads that both passed the outer check from each creating
     * one. The lock is the AnalyticsEvents class object, not this class.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsEvents.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * The eventKey put here is overwritten in postEvent with the prefixed name, so only the name
     * passed to trackEvent reaches the server.
     */
    public void trackStartApply4() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_4");

        trackEvent("start_apply_4", paramMap);
    }

    /**
     * Posts "p_start_login_success" to the server; the name is not one of the four that trigger an
     * Adjust event.
     */
    public void trackStartLoginSuccess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_login_success");

        trackEvent("start_login_success", paramMap);
    }

    public void trackStartApply4Fail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_4_fail");

        trackEvent("start_apply_4_fail", paramMap);
    }

    /**
     * The raw name "start_register" differs from the conversion name "start_register_success", so
     * this reaches only the server.
     */
    public void trackStartRegister() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_register");
        trackEvent("start_register", paramMap);
    }

    public void trackStartApply4Success() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_4_success");

        trackEvent("start_apply_4_success", paramMap);
    }

    public void trackStartRegisterFail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_register_fail");
        trackEvent("start_register_fail", paramMap);
    }

    public void trackStartApply5() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_5");

        trackEvent("start_apply_5", paramMap);
    }

    /**
     * One of the four conversion names: besides the server post, trackEvent sends an Adjust event
     * with the token assigned for ID 3.
     */
    public void trackStartRegisterSuccess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_register_success");
        trackEvent("start_register_success", paramMap);
    }

    public void trackStartApply5Fail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_5_fail");

        trackEvent("start_apply_5_fail", paramMap);
    }

    public void trackStartRegisterVerificationFail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_register_verification_fail");
        trackEvent("start_register_verification_fail", paramMap);
    }

    public void trackStartApply5Payroll() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_5_payroll");
        trackEvent("start_apply_5_payroll", paramMap);
    }

    /**
     * Not a conversion event even though it ends in "_success"; trackEvent matches only four exact
     * names.
     */
    public void trackStartRegisterVerificationSuccess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_register_verification_success");
        trackEvent("start_register_verification_success", paramMap);
    }

    public void trackStartApply5PayrollTakePhoto() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_5_payroll_take_photo");

        trackEvent("start_apply_5_payroll_take_photo", paramMap);
    }

    /**
     * Posted only to the server; the Adjust path is taken for the repayment success name alone,
     * not for this failure name.
     */
    public void trackStartRepaymentFail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_repayment_fail");

        trackEvent("start_repayment_fail", paramMap);
    }

    public void trackStartApply5PayrollTakePhotoSuccess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_5_payroll_take_photo_success");

        trackEvent("start_apply_5_payroll_take_photo_success", paramMap);

    }

    /**
     * The event name alone tells which bill screen sent it; each payload carries just the prefixed
     * key plus the common version, phone and user ID fields.
     */
    public void trackStartRepaymentMyBill() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_repayment_my_bill");
        trackEvent("start_repayment_my_bill", paramMap);
    }

    public void trackStartApply5Success() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_apply_5_success");
        trackEvent("start_apply_5_success", paramMap);

    }

    public void trackStartRepaymentMyBillAlfamart() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_repayment_my_bill_alfamart");
        trackEvent("start_repayment_my_bill_alfamart", paramMap);

    }

    public void trackStartApply6() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_6");

        trackEvent("start_apply_6", paramMap);

    }

    public void trackStartRepaymentMyBillBni() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_repayment_my_bill_bni");
        trackEvent("start_repayment_my_bill_bni", paramMap);

    }

    public void trackStartApply6Fail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_6_fail");

        trackEvent("start_apply_6_fail", paramMap);

    }

    public void trackStartRepaymentMyBillPermata() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_repayment_my_bill_permata");
        trackEvent("start_repayment_my_bill_permata", paramMap);

    }

    public void trackStartApply6Success() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_6_success");

        trackEvent("start_apply_6_success", paramMap);

    }

    public void trackStartRepaymentPaymentCode() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_repayment_payment_code");
        trackEvent("start_repayment_payment_code", paramMap);
    }

    public void trackStartApply7() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7");

        trackEvent("start_apply_7", paramMap);

    }

    /**
     * Conversion name mapped to ID 2, so this call also triggers an Adjust event after the server
     * post.
     */
    public void trackStartRepaymentSuccess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_repayment_success");
        trackEvent("start_repayment_success", paramMap);

    }

    public void trackStartApply7GoJek() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_GoJek");

        trackEvent("start_apply_7_GoJek", paramMap);
    }

    public void trackStartSetingLoginPw() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_seting_login_pw");
        trackEvent("start_seting_login_pw", paramMap);
    }

    public void trackStartApply7GoJekFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_GoJek_fail");

        trackEvent("start_apply_7_GoJek_fail", paramMap);

    }

    /**
     * Sends no detail about the failed request; like every event here it carries only the name and
     * the common fields.
     */
    public void trackStartUnauthorized() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_unauthorized");

        trackEvent("start_unauthorized", paramMap);
    }

    public void trackStartApply7GoJekSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_GoJek_success");

        trackEvent("start_apply_7_GoJek_success", paramMap);
    }

    /**
     * Posts the name spelled exactly as given here, so the server receives
     * "p_start_witing_page_fail".
     */
    public void trackStartWitingPageFail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_witing_page_fail");

        trackEvent("start_witing_page_fail", paramMap);
    }

    public void trackStartWitingPageSucess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_witing_page_sucess");

        trackEvent("start_witing_page_sucess", paramMap);
    }

    public void trackStartApply7Instagram() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Instagram");

        trackEvent("start_apply_7_Instagram", paramMap);

    }

    /**
     * Posts exactly the same name and payload as trackStartLoginSuccess, so the server receives
     * identical records from either method.
     */
    public void trackStartLoginSuccessRepeat() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_login_success");

        trackEvent("start_login_success", paramMap);
    }

    public void trackStartApply7InstagramFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Instagram_fail");

        trackEvent("start_apply_7_Instagram_fail", paramMap);
    }

    /**
     * Carries the same version, phone and user ID fields as every other event; those values are
     * read when postEvent runs, so they reflect whatever AppSettings holds at that moment.
     */
    public void trackUserOpen() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "user_open");

        trackEvent("user_open", paramMap);
    }

    public void trackStartApply7InstagramSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Instagram_success");

        trackEvent("start_apply_7_Instagram_success", paramMap);

    }

    public void trackStartApply7Linkedin() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Linkedin");

        trackEvent("start_apply_7_Linkedin", paramMap);

    }

    public void trackStartApply7LinkedinFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Linkedin_fail");

        trackEvent("start_apply_7_Linkedin_fail", paramMap);

    }

    public void trackStartApply7LinkedinSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Linkedin_success");

        trackEvent("start_apply_7_Linkedin_success", paramMap);

    }

    public void trackStartApply7Tokopedia() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Tokopedia");

        trackEvent("start_apply_7_Tokopedia", paramMap);
    }

    public void trackStartApply7TokopediaFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Tokopedia_fail");

        trackEvent("start_apply_7_Tokopedia_fail", paramMap);
    }

    public void trackStartApply7TokopediaSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_Tokopedia_success");

        trackEvent("start_apply_7_Tokopedia_success", paramMap);

    }

    public void trackStartApply7Bpjs() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_bpjs");

        trackEvent("start_apply_7_bpjs", paramMap);
    }

    public void trackStartApply7BpjsSuccess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_bpjs_success");

        trackEvent("start_apply_7_bpjs_success", paramMap);
    }

    /**
     * Builds a fresh map per call, so no two calls ever share a parameter map.
     */
    public void trackBorrowMoneyPasswordSuccess() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "borrow_money_password_success");
        trackEvent("borrow_money_password_success", paramMap);
    }

    public void trackStartApply7Facebook() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_facebook");

        trackEvent("start_apply_7_facebook", paramMap);

    }

    /**
     * Carries no count or reason for the failure; the payload is the event name with version,
     * phone and user ID.
     */
    public void trackContactSavedFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "contact_saved_fail");

        trackEvent("contact_saved_fail", paramMap);

    }

    public void trackStartApply7FacebookFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_facebook_fail");

        trackEvent("start_apply_7_facebook_fail", paramMap);

    }

    public void trackContactSavedSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "contact_saved_success");

        trackEvent("contact_saved_success", paramMap);

    }

    public void trackStartApply7FacebookSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_facebook_success");

        trackEvent("start_apply_7_facebook_success", paramMap);

    }

    /**
     * First of the numbered apply events; each step and outcome has its own method, so a new step
     * needs a new method with its own literal name.
     */
    public void trackStartApply1() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1");

        trackEvent("start_apply_1", paramMap);

    }

    public void trackStartApply7Fail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_fail");

        trackEvent("start_apply_7_fail", paramMap);

    }

    public void trackStartApply1Exit() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_exit");

        trackEvent("start_apply_1_exit", paramMap);

    }

    public void trackStartApply7Grab() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_grab");

        trackEvent("start_apply_7_grab", paramMap);

    }

    public void trackStartApply1Fail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_fail");

        trackEvent("start_apply_1_fail", paramMap);

    }

    public void trackStartApply7GrabFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_grab_fail");

        trackEvent("start_apply_7_grab_fail", paramMap);

    }

    public void trackStartApply1OrcFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_orc_fail");

        trackEvent("start_apply_1_orc_fail", paramMap);

    }

    public void trackStartApply7GrabSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_grab_success");

        trackEvent("start_apply_7_grab_success", paramMap);

    }

    public void trackStartApply1OrcSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_orc_success");

        trackEvent("start_apply_1_orc_success", paramMap);

    }

    public void trackStartApply7Lazada() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_lazada");

        trackEvent("start_apply_7_lazada", paramMap);

    }

    public void trackStartApply1Success() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_success");

        trackEvent("start_apply_1_success", paramMap);

    }

    public void trackStartApply7LazadaFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_lazada_fail");

        trackEvent("start_apply_7_lazada_fail", paramMap);

    }

    /**
     * The same literal appears twice in the method; if it is renamed, the one passed to trackEvent
     * is what the server receives.
     */
    public void trackStartApply1TakeKtpPhoto() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_take_ktp_photo");

        trackEvent("start_apply_1_take_ktp_photo", paramMap);

    }

    public void trackStartApply7LazadaSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_lazada_success");

        trackEvent("start_apply_7_lazada_success", paramMap);

    }

    public void trackStartApply1TakeKtpPhotoFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_take_ktp_photo_fail");

        trackEvent("start_apply_1_take_ktp_photo_fail", paramMap);

    }

    public void trackStartApply7Npwp() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_npwp");

        trackEvent("start_apply_7_npwp", paramMap);

    }

    public void trackStartApply1TakeKtpPhotoSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_take_ktp_photo_success");

        trackEvent("start_apply_1_take_ktp_photo_success", paramMap);

    }

    public void trackStartApply7NpwpSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_npwp_success");

        trackEvent("start_apply_7_npwp_success", paramMap);

    }

    public void trackStartApply1Tips() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_tips");

        trackEvent("start_apply_1_tips", paramMap);

    }

    public void trackStartApply7Operator() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_operator");

        trackEvent("start_apply_7_operator", paramMap);

    }

    public void trackStartApply1TriggerPicture() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_1_trigger_picture");

        trackEvent("start_apply_1_trigger_picture", paramMap);

    }

    public void trackStartApply7OperatorFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_operator_fail");

        trackEvent("start_apply_7_operator_fail", paramMap);

    }

    /**
     * Returns as soon as the request is subscribed; the network send itself happens later on the
     * IO scheduler.
     */
    public void trackStartApply2() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_2");

        trackEvent("start_apply_2", paramMap);

    }

    public void trackStartApply7OperatorSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_operator_success");

        trackEvent("start_apply_7_operator_success", paramMap);

    }

    public void trackStartApply2Fail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_2_fail");

        trackEvent("start_apply_2_fail", paramMap);

    }

    /**
     * Conversion name mapped to ID 0; the server post happens first and the Adjust event second.
     */
    public void trackStartApply7Success() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_7_success");

        trackEvent("start_apply_7_success", paramMap);

    }

    public void trackStartApply2Success() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_2_success");

        trackEvent("start_apply_2_success", paramMap);

    }

    /**
     * Server-only; the Adjust conversion for loans is sent by trackStartLoanSuccess instead.
     */
    public void trackStartBorrowMoney() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_borrow_money");

        trackEvent("start_borrow_money", paramMap);

    }

    public void trackStartApply2TakePhoto() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_2_take_photo");

        trackEvent("start_apply_2_take_photo", paramMap);

    }

    public void trackStartConfinBorrow() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_confin_borrow");

        trackEvent("start_confin_borrow", paramMap);

    }

    public void trackStartApply2TakePhotoFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_2_take_photo_fail");

        trackEvent("start_apply_2_take_photo_fail", paramMap);

    }

    public void trackStartCopyInvitationCode() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_copy_invitation_code");

        trackEvent("start_copy_invitation_code", paramMap);

    }

    public void trackStartApply2TakePhotoSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_2_take_photo_success");

        trackEvent("start_apply_2_take_photo_success", paramMap);

    }

    public void trackStartCreditCardTake() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_credit_card_take");

        trackEvent("start_credit_card_take", paramMap);

    }

    public void trackStartApply2TriggerPicture() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_2_trigger_picture");

        trackEvent("start_apply_2_trigger_picture", paramMap);

    }

    public void trackStartCreditCardTakePhoto() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_credit_card_take_photo");

        trackEvent("start_credit_card_take_photo", paramMap);

    }

    public void trackStartApply3() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_3");

        trackEvent("start_apply_3", paramMap);

    }

    public void trackStartCreditCardTakePhotoSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_credit_card_take_photo_success");

        trackEvent("start_credit_card_take_photo_success", paramMap);

    }

    public void trackStartApply3Alive() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_3_alive");

        trackEvent("start_apply_3_alive", paramMap);

    }

    /**
     * Conversion name mapped to ID 1: this call posts "p_start_loan_success" and then builds an
     * AdjustEvent with the token set for case 1.
     */
    public void trackStartLoanSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_loan_success");

        trackEvent("start_loan_success", paramMap);

    }

    public void trackStartApply3AliveFail() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_3_alive_fail");

        trackEvent("start_apply_3_alive_fail", paramMap);

    }

    /**
     * Posts "p_start_login"; the success and fail variants post their own names separately.
     */
    public void trackStartLogin() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_login");

        trackEvent("start_login", paramMap);

    }

    public void trackStartApply3AliveSuccess() {

        Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("eventKey", "start_apply_3_alive_success");

        trackEvent("start_apply_3_alive_success", paramMap);

    }

    /**
     * Failure counterpart of trackStartLogin; no Adjust event is sent.
     */
    public void trackStartLoginFail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "start_login_fail");

        trackEvent("start_login_fail", paramMap);
    }

    /**
     * Mutates the caller's map in place, adding four entries before wrapping it in a JSON object.
     * The request is subscribed on the IO scheduler and observed on the main thread, so this
     * method returns before any network work; the success lambda reads the response code and drops
     * it, and errors go to onError.
     */
    public final void postEvent(String eventName, Map<String, Object> paramMap) {


        // Replaces whatever eventKey the caller stored, so the caller's value never reaches the
        // server; "start_apply_1" becomes "p_start_apply_1".
        paramMap.put("eventKey", eventPrefix + eventName);
        // Version name, phone and user ID are read fresh on each call, so two events sent at
        // different times can carry different values.
        paramMap.put("eventValue", VersionUtils.getVersionName());
        paramMap.put("mobilePhone", AppSettings.getPhone());
        paramMap.put("userId", AppSettings.getUserId());

        // Lazy creation means the list exists from the first event onward and is never set back to
        // null in this class.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<JSONObject>();
        }

        // Built after the four puts, so the object carries the prefixed key, version, phone and
        // user ID together.
        JSONObject json = new JSONObject(paramMap);

        // Clearing before adding means each buriedPoint call carries exactly one event; earlier
        // events are not batched or resent.
        pendingEvents.clear();
        // The list passed to buriedPoint is the same field object reused on every call.
        pendingEvents.add(json);

        // Send events in background
        ApiClient.getInstance().buriedPoint(pendingEvents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> response.getCode(),
                        (Action1<Throwable>) this::onError
                );
    }

    /**
     * Passed as the error callback to subscribe; in RxJava 1 a subscription without one turns a
     * failed request into OnErrorNotImplementedException, while this one returns without doing
     * anything.
     */
    public final void onError(Throwable throwable) {
        // Failures are ignored.
    }

    /**
     * Server-only event; neither it nor its success counterpart is among the Adjust conversion
     * names.
     */
    public void trackBorrowMoneyPasswordFail() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("eventKey", "borrow_money_password_fail");
        trackEvent("borrow_money_password_fail", paramMap);
    }

    /**
     * Posts to the server unconditionally, then maps the raw, unprefixed name to an ID from 0 to 3
     * and that ID to an Adjust token; only "start_apply_7_success", "start_loan_success",
     * "start_repayment_success" and "start_register_success" reach Adjust. Matching is exact and
     * case-sensitive, and a null name would throw NullPointerException at the switch after the
     * server post.
     */
    public void trackEvent(String eventName, Map<String, Object> paramMap) {

        // Runs before the switch, so every event, conversion or not, is posted to the server.
        postEvent(eventName, paramMap);

        // -1 means no Adjust event; it is the value for every name outside the four cases below.
        int eventId = -1;
        // Switches on the unprefixed name the caller passed, not the "p_" form that postEvent
        // sent.
        switch (eventName) {
            case "start_register_success":
                eventId = 3;
                break;
            case "start_loan_success":
                eventId = 1;
                break;
            case "start_repayment_success":
                eventId = 2;
                break;
            case "start_apply_7_success":
                eventId = 0;
                break;
            default:
                break;
        }

        // Second step turns the ID into a token and stores it in the shared field; for -1 no case
        // matches and eventToken keeps its previous value.
        switch (eventId) {
            case 0:
                eventToken = "n6e59s";
                break;
            case 1:
                eventToken = "ea8x9f";
                break;
            case 2:
                eventToken = "6tdzbr";
                break;

            case 3:
                eventToken = "2bd3us";
                break;
        }

        // Only the four mapped names are conversions; any other name would resend the token
        // left over from the previous conversion.
        if (eventId == -1) {
            // Leaves after the server post without touching Adjust.
            return;
        }

        // Reads the field just set by the second switch; the event carries only the token, no
        // parameters from paramMap.
        AdjustEvent adjEvent = new AdjustEvent(eventToken);

        // Passes the event to the Adjust SDK; nothing here checks the outcome.
        Adjust.trackEvent(adjEvent);

    }

}
