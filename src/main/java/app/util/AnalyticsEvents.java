/*
 * Sends named user-flow events from one shared instance reached through getInstance. The events
 * cover the numbered loan-application steps, login, registration, borrowing, repayment and a few
 * others. Every reporting method does the same three things: it builds a fresh Bundle holding one
 * string parameter, hands that bundle with an event name to logEvent, and then calls a matching
 * method on the EventTracker singleton. The only state shared between calls is the static
 * instance. No reporting method calls another or needs one to have run first.
 */
package app.util;

import android.os.Bundle;

import app.settings.AppSettings;

/**
 * Reporting methods are not grouped by flow: a step's start, _fail and _success methods can sit
 * far apart, so search by the event-name prefix to find all of them.
 */
public class AnalyticsEvents {
    /**
     * Null until the first getInstance call, then holds the shared instance; because it is public
     * and static, whatever is assigned here is what later getInstance calls return.
     */
    public static AnalyticsEvents instance = null;
    public String eventPrefix = "p_";

    /**
     * Creates the instance on first use and returns that same one on every later call.
     */
    public static AnalyticsEvents getInstance() {
        // Checked first without the lock, so calls made after creation skip synchronization
        // entirely.
        if (instance == null) {
            synchronized (AnalyticsEvents.class) {
                // Checked again under the class lock: two threads that both saw null at the outer
                // check enter here one at a time, and only the first one creates an instance.
                if (instance == null) {
                    instance = new AnalyticsEvents();
                }
            }
        }
        return instance;
    }
    /**
     * Two parameter styles appear in this class. Methods like this one put
     * AppSettings.getCustName() under the key "user_name". It is read again on every call, so a
     * changed setting shows up in the next event. Other methods put the event name itself under
     * "user".
     */
    public void startApply4() {
        // A new Bundle on each call, so parameters never carry over from one event into the next,
        // even when two events fire back to back.
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        // The event string is what goes out, not the method name; in most methods the two differ
        // only in case and underscores.
        logEvent("start_apply_4", params);


        // Runs only after logEvent returns, so an exception thrown from logEvent would skip the
        // tracker call for this event.
        EventTracker.getInstance().trackStartApply4();
    }

    /**
     * Login, register, repayment and borrow events put a fixed string under the user key, equal to
     * the event name, so their bundles carry nothing specific to the customer.
     */
    public void startLoginFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_login_fail");
        logEvent("start_login_fail", params);


        EventTracker.getInstance().trackStartLoginFail();
    }

    /**
     * Step events follow one pattern: start_apply_, the step number, optional sub-action words,
     * then an optional _fail or _success suffix; most send the customer name, and the two Orc
     * events of step 1 are the exception.
     */
    public void startApply4Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_4_fail", params);


        EventTracker.getInstance().trackStartApply4Fail();
    }

    /**
     * Outcome of a login attempt, paired with startLoginFail; startLogin marks the attempt itself.
     */
    public void startLoginSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_login_success");
        logEvent("start_login_success", params);


        EventTracker.getInstance().trackStartLoginSuccess();
    }

    /**
     * Completes the step-4 trio with startApply4 and startApply4Fail, and all three send the
     * customer name.
     */
    public void startApply4Success() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_4_success", params);


        EventTracker.getInstance().trackStartApply4Success();
    }

    /**
     * Start of the registration flow; its outcomes are startRegisterSuccess and startRegisterFail,
     * and verification has its own pair of events.
     */
    public void startRegister() {
        Bundle params = new Bundle();
        params.putString("user", "start_register");
        logEvent("start_register", params);


        EventTracker.getInstance().trackStartRegister();
    }

    /**
     * Step 5 has a general start, fail and success, plus a payroll branch with its own take-photo
     * events.
     */
    public void startApply5() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_5", params);


        EventTracker.getInstance().trackStartApply5();
    }

    /**
     * Reports a failed registration with the fixed user string, like every register event.
     */
    public void startRegisterFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_fail");
        logEvent("start_register_fail", params);


        EventTracker.getInstance().trackStartRegisterFail();
    }

    /**
     * General step-5 failure, sent with the customer name like the rest of step 5.
     */
    public void startApply5Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_5_fail", params);


        EventTracker.getInstance().trackStartApply5Fail();
    }

    public void startRegisterSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_success");
        logEvent("start_register_success", params);


        EventTracker.getInstance().trackStartRegisterSuccess();
    }

    /**
     * Payroll branch of step 5; its photo events are startApply5PayrollTakePhoto and
     * startApply5PayrollTakePhotoSuccess.
     */
    public void startApply5Payroll() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_5_payroll", params);


        EventTracker.getInstance().trackStartApply5Payroll();
    }

    /**
     * Verification outcome within registration, separate from the overall startRegisterFail.
     */
    public void startRegisterVerificationFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_verification_fail");
        logEvent("start_register_verification_fail", params);


        EventTracker.getInstance().trackStartRegisterVerificationFail();
    }

    /**
     * Photo capture inside the payroll branch; its success event sits a few methods below.
     */
    public void startApply5PayrollTakePhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_5_payroll_take_photo", params);


        EventTracker.getInstance().trackStartApply5PayrollTakePhoto();
    }

    /**
     * Success counterpart of startRegisterVerificationFail; both use the fixed user string.
     */
    public void startRegisterVerificationSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_register_verification_success");
        logEvent("start_register_verification_success", params);


        EventTracker.getInstance().trackStartRegisterVerificationSuccess();
    }

    public void startApply5PayrollTakePhotoSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_5_payroll_take_photo_success", params);


        EventTracker.getInstance().trackStartApply5PayrollTakePhotoSuccess();
    }

    /**
     * Repayment events cover the bill screen, the payment-code view and the overall outcome, with
     * further events for specific options on the bill screen.
     */
    public void startRepaymentFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_fail");
        logEvent("start_repayment_fail", params);


        EventTracker.getInstance().trackStartRepaymentFail();
    }

    /**
     * Overall step-5 success, distinct from the payroll photo success event.
     */
    public void startApply5Success() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_5_success", params);


        EventTracker.getInstance().trackStartApply5Success();
    }

    /**
     * Bill-screen event; the three MyBill variants below add a suffix for one specific option, and
     * each has its own event string and tracker method.
     */
    public void startRepaymentMyBill() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill");
        logEvent("start_repayment_my_bill", params);


        EventTracker.getInstance().trackStartRepaymentMyBill();
    }

    /**
     * Step 6 has only the plain trio: start, fail and success.
     */
    public void startApply6() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_6", params);


        EventTracker.getInstance().trackStartApply6();
    }

    public void startRepaymentMyBillAlfamart() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill_alfamart");
        logEvent("start_repayment_my_bill_alfamart", params);


        EventTracker.getInstance().trackStartRepaymentMyBillAlfamart();
    }

    public void startApply6Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_6_fail", params);


        EventTracker.getInstance().trackStartApply6Fail();
    }

    public void startRepaymentMyBillBni() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill_bni");
        logEvent("start_repayment_my_bill_bni", params);


        EventTracker.getInstance().trackStartRepaymentMyBillBni();
    }

    /**
     * Closes the step-6 trio; all three send the customer name.
     */
    public void startApply6Success() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_6_success", params);


        EventTracker.getInstance().trackStartApply6Success();
    }

    public void startRepaymentMyBillPermata() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_my_bill_permata");
        logEvent("start_repayment_my_bill_permata", params);


        EventTracker.getInstance().trackStartRepaymentMyBillPermata();
    }

    /**
     * Step 7 has an overall start, fail and success, plus one group per source, each with a start
     * event and usually fail and success events.
     */
    public void startApply7() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7", params);


        EventTracker.getInstance().trackStartApply7();
    }

    /**
     * Payment-code view, sent with the fixed user string like the other repayment events.
     */
    public void startRepaymentPaymentCode() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_payment_code");
        logEvent("start_repayment_payment_code", params);


        EventTracker.getInstance().trackStartRepaymentPaymentCode();
    }

    /**
     * This group's event names keep capital letters, unlike the lowercase names of most step-7
     * sources; code that matches event strings must use the exact case.
     */
    public void startApply7GoJek() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_GoJek", params);


        EventTracker.getInstance().trackStartApply7GoJek();
    }

    /**
     * Overall repayment success, the counterpart of startRepaymentFail.
     */
    public void startRepaymentSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_repayment_success");
        logEvent("start_repayment_success", params);


        EventTracker.getInstance().trackStartRepaymentSuccess();
    }

    public void startApply7GoJekFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_GoJek_fail", params);


        EventTracker.getInstance().trackStartApply7GoJekFail();
    }

    /**
     * Sends the fixed user string like the login events; the event string is spelled exactly as in
     * the method name.
     */
    public void startSetingLoginPw() {
        Bundle params = new Bundle();
        params.putString("user", "start_seting_login_pw");
        logEvent("start_seting_login_pw", params);


        EventTracker.getInstance().trackStartSetingLoginPw();
    }

    public void startApply7GoJekSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_GoJek_success", params);


        EventTracker.getInstance().trackStartApply7GoJekSuccess();
    }

    /**
     * Not an apply step, yet it sends the customer name under user_name, unlike the login and
     * register events, which send fixed strings.
     */
    public void startUnauthorized() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_unauthorized", params);


        EventTracker.getInstance().trackStartUnauthorized();
    }

    /**
     * Mixed-case names again, as in the group above; the _fail and _success variants below keep
     * the same capitalisation.
     */
    public void startApply7Instagram() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Instagram", params);


        EventTracker.getInstance().trackStartApply7Instagram();
    }

    /**
     * Fail half of a pair with startWitingPageSucess; both send the fixed user string.
     */
    public void startWitingPageFail() {
        Bundle params = new Bundle();
        params.putString("user", "start_witing_page_fail");
        logEvent("start_witing_page_fail", params);


        EventTracker.getInstance().trackStartWitingPageFail();
    }

    public void startApply7InstagramFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Instagram_fail", params);


        EventTracker.getInstance().trackStartApply7InstagramFail();
    }

    public void startWitingPageSucess() {
        Bundle params = new Bundle();
        params.putString("user", "start_witing_page_sucess");
        logEvent("start_witing_page_sucess", params);


        EventTracker.getInstance().trackStartWitingPageSucess();
    }

    public void startApply7InstagramSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Instagram_success", params);


        EventTracker.getInstance().trackStartApply7InstagramSuccess();
    }

    /**
     * The event name lacks the start_ prefix carried by most events here, so a filter on start_
     * will not catch it.
     */
    public void userOpen() {
        Bundle params = new Bundle();
        params.putString("user", "user_open");
        logEvent("user_open", params);


        EventTracker.getInstance().trackUserOpen();
    }

    /**
     * Same capitalised naming as the two groups above, applied to its start, fail and success
     * events.
     */
    public void startApply7Linkedin() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Linkedin", params);


        EventTracker.getInstance().trackStartApply7Linkedin();
    }

    public void startApply7LinkedinFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Linkedin_fail", params);


        EventTracker.getInstance().trackStartApply7LinkedinFail();
    }

    public void startApply7LinkedinSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Linkedin_success", params);


        EventTracker.getInstance().trackStartApply7LinkedinSuccess();
    }

    /**
     * Last capitalised group; the step-7 sources after this one use lowercase event names.
     */
    public void startApply7Tokopedia() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Tokopedia", params);


        EventTracker.getInstance().trackStartApply7Tokopedia();
    }

    public void startApply7TokopediaFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Tokopedia_fail", params);


        EventTracker.getInstance().trackStartApply7TokopediaFail();
    }

    public void startApply7TokopediaSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_Tokopedia_success", params);


        EventTracker.getInstance().trackStartApply7TokopediaSuccess();
    }

    /**
     * This source has a start and a success event only, each with the customer name.
     */
    public void startApply7Bpjs() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_bpjs", params);


        EventTracker.getInstance().trackStartApply7Bpjs();
    }

    public void startApply7BpjsSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_bpjs_success", params);


        EventTracker.getInstance().trackStartApply7BpjsSuccess();
    }

    /**
     * Borrow-password outcome, paired with borrowMoneyPasswordFail; it has no start_ prefix and
     * sends the fixed user string.
     */
    public void borrowMoneyPasswordSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "borrow_money_password_success");
        logEvent("borrow_money_password_success", params);


        EventTracker.getInstance().trackBorrowMoneyPasswordSuccess();
    }

    /**
     * A lowercase source group with start, fail and success events.
     */
    public void startApply7Facebook() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_facebook", params);


        EventTracker.getInstance().trackStartApply7Facebook();
    }

    /**
     * Contact-save outcomes send the customer name, unlike other non-apply pairs such as login or
     * borrow password, which send fixed strings.
     */
    public void contactSavedFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("contact_saved_fail", params);


        EventTracker.getInstance().trackContactSavedFail();
    }

    public void startApply7FacebookFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_facebook_fail", params);


        EventTracker.getInstance().trackStartApply7FacebookFail();
    }

    public void contactSavedSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("contact_saved_success", params);


        EventTracker.getInstance().trackContactSavedSuccess();
    }

    public void startApply7FacebookSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_facebook_success", params);


        EventTracker.getInstance().trackStartApply7FacebookSuccess();
    }

    /**
     * Step 1 events are: start, exit, tips, trigger picture, TakeKtpPhoto with its fail and
     * success, the two Orc events, and the overall fail and success.
     */
    public void startApply1() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1", params);


        EventTracker.getInstance().trackStartApply1();
    }

    /**
     * Overall step-7 failure, separate from per-source events such as start_apply_7_operator_fail.
     */
    public void startApply7Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_fail", params);


        EventTracker.getInstance().trackStartApply7Fail();
    }

    /**
     * Leaving step 1 has its own event, distinct from a failure.
     */
    public void startApply1Exit() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_exit", params);


        EventTracker.getInstance().trackStartApply1Exit();
    }

    public void startApply7Grab() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_grab", params);


        EventTracker.getInstance().trackStartApply7Grab();
    }

    public void startApply1Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_fail", params);


        EventTracker.getInstance().trackStartApply1Fail();
    }

    public void startApply7GrabFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_grab_fail", params);


        EventTracker.getInstance().trackStartApply7GrabFail();
    }

    /**
     * The two Orc events break the step pattern: they put a fixed string under user instead of the
     * customer name under user_name.
     */
    public void startApply1OrcFail() {
        Bundle params = new Bundle();
        params.putString("user", " start_apply_1_orc_fail");
        logEvent("start_apply_1_orc_fail", params);


        EventTracker.getInstance().trackStartApply1OrcFail();
    }

    public void startApply7GrabSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_grab_success", params);


        EventTracker.getInstance().trackStartApply7GrabSuccess();
    }

    public void startApply1OrcSuccess() {
        Bundle params = new Bundle();
        params.putString("user", " start_apply_1_orc_success");
        logEvent("start_apply_1_orc_success", params);


        EventTracker.getInstance().trackStartApply1OrcSuccess();
    }

    public void startApply7Lazada() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_lazada", params);


        EventTracker.getInstance().trackStartApply7Lazada();
    }

    /**
     * Step-level success for step 1; photo success is reported separately by
     * startApply1TakeKtpPhotoSuccess.
     */
    public void startApply1Success() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_success", params);


        EventTracker.getInstance().trackStartApply1Success();
    }

    public void startApply7LazadaFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_lazada_fail", params);


        EventTracker.getInstance().trackStartApply7LazadaFail();
    }

    /**
     * Photo capture for step 1 is reported as start, fail and success, each with the customer
     * name.
     */
    public void startApply1TakeKtpPhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_take_ktp_photo", params);


        EventTracker.getInstance().trackStartApply1TakeKtpPhoto();
    }

    public void startApply7LazadaSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_lazada_success", params);


        EventTracker.getInstance().trackStartApply7LazadaSuccess();
    }

    /**
     * Photo failure for step 1, separate from the step-level startApply1Fail.
     */
    public void startApply1TakeKtpPhotoFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_take_ktp_photo_fail", params);


        EventTracker.getInstance().trackStartApply1TakeKtpPhotoFail();
    }

    /**
     * This source has only start and success events, each with the customer name.
     */
    public void startApply7Npwp() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_npwp", params);


        EventTracker.getInstance().trackStartApply7Npwp();
    }

    public void startApply1TakeKtpPhotoSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_take_ktp_photo_success", params);


        EventTracker.getInstance().trackStartApply1TakeKtpPhotoSuccess();
    }

    public void startApply7NpwpSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_npwp_success", params);


        EventTracker.getInstance().trackStartApply7NpwpSuccess();
    }

    /**
     * Tips event for step 1; it sends the customer name like the other step-1 events except the
     * two Orc ones.
     */
    public void startApply1Tips() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_tips", params);


        EventTracker.getInstance().trackStartApply1Tips();
    }

    /**
     * Operator source group; all three of its events are lowercase and send the customer name.
     */
    public void startApply7Operator() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_operator", params);


        EventTracker.getInstance().trackStartApply7Operator();
    }

    /**
     * One of two trigger-picture events in this class; step 2 has the other.
     */
    public void startApply1TriggerPicture() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_1_trigger_picture", params);


        EventTracker.getInstance().trackStartApply1TriggerPicture();
    }

    public void startApply7OperatorFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_operator_fail", params);


        EventTracker.getInstance().trackStartApply7OperatorFail();
    }

    /**
     * Step 2 mirrors part of step 1: start, fail, success, a trigger-picture event and a
     * take-photo trio.
     */
    public void startApply2() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_2", params);


        EventTracker.getInstance().trackStartApply2();
    }

    public void startApply7OperatorSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_operator_success", params);


        EventTracker.getInstance().trackStartApply7OperatorSuccess();
    }

    /**
     * Step-2 failure; the take-photo sub-action has its own separate fail event.
     */
    public void startApply2Fail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_2_fail", params);


        EventTracker.getInstance().trackStartApply2Fail();
    }

    /**
     * Overall step-7 success, the counterpart of startApply7Fail.
     */
    public void startApply7Success() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_7_success", params);


        EventTracker.getInstance().trackStartApply7Success();
    }

    public void startApply2Success() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_2_success", params);


        EventTracker.getInstance().trackStartApply2Success();
    }

    /**
     * Start of borrowing; startConfinBorrow and the two borrowMoneyPassword events relate to it by
     * name only, as nothing here enforces an order.
     */
    public void startBorrowMoney() {
        Bundle params = new Bundle();
        params.putString("user", "start_borrow_money");
        logEvent("start_borrow_money", params);


        EventTracker.getInstance().trackStartBorrowMoney();
    }

    public void startApply2TakePhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_2_take_photo", params);


        EventTracker.getInstance().trackStartApply2TakePhoto();
    }

    /**
     * Borrow-flow event sent with the fixed user string.
     */
    public void startConfinBorrow() {
        Bundle params = new Bundle();
        params.putString("user", "start_confin_borrow");
        logEvent("start_confin_borrow", params);


        EventTracker.getInstance().trackStartConfinBorrow();
    }

    /**
     * Photo-capture failure inside step 2, distinct from the step-level startApply2Fail.
     */
    public void startApply2TakePhotoFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_2_take_photo_fail", params);


        EventTracker.getInstance().trackStartApply2TakePhotoFail();
    }

    /**
     * Invitation-code copy sends the customer name, though it is not an apply step.
     */
    public void startCopyInvitationCode() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_copy_invitation_code", params);


        EventTracker.getInstance().trackStartCopyInvitationCode();
    }

    public void startApply2TakePhotoSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_2_take_photo_success", params);


        EventTracker.getInstance().trackStartApply2TakePhotoSuccess();
    }

    /**
     * The credit-card events (take, take photo, take photo success) all send the customer name.
     */
    public void startCreditCardTake() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_credit_card_take", params);


        EventTracker.getInstance().trackStartCreditCardTake();
    }

    public void startApply2TriggerPicture() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_2_trigger_picture", params);


        EventTracker.getInstance().trackStartApply2TriggerPicture();
    }

    public void startCreditCardTakePhoto() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_credit_card_take_photo", params);


        EventTracker.getInstance().trackStartCreditCardTakePhoto();
    }

    /**
     * Step 3 has a start event plus an Alive sub-action with its own fail and success events.
     */
    public void startApply3() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_3", params);


        EventTracker.getInstance().trackStartApply3();
    }

    public void startCreditCardTakePhotoSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_credit_card_take_photo_success", params);


        EventTracker.getInstance().trackStartCreditCardTakePhotoSuccess();
    }

    public void startApply3Alive() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_3_alive", params);


        EventTracker.getInstance().trackStartApply3Alive();
    }

    /**
     * Loan-success event sent with the fixed user string.
     */
    public void startLoanSuccess() {
        Bundle params = new Bundle();
        params.putString("user", "start_loan_success");
        logEvent("start_loan_success", params);


        EventTracker.getInstance().trackStartLoanSuccess();
    }

    /**
     * Alive failure with the customer name, paired with startApply3AliveSuccess.
     */
    public void startApply3AliveFail() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_3_alive_fail", params);


        EventTracker.getInstance().trackStartApply3AliveFail();
    }

    public void startLoanSuccessRepeat() {
        Bundle params = new Bundle();
        params.putString("user", "start_loan_success");
        logEvent("start_loan_success", params);


        EventTracker.getInstance().trackStartLoanSuccess();
    }

    public void startApply3AliveSuccess() {
        Bundle params = new Bundle();
        params.putString("user_name", AppSettings.getCustName());
        logEvent("start_apply_3_alive_success", params);


        EventTracker.getInstance().trackStartApply3AliveSuccess();
    }

    /**
     * Start of login; its outcomes are startLoginSuccess and startLoginFail.
     */
    public void startLogin() {
        Bundle params = new Bundle();
        params.putString("user", "start_login");
        logEvent("start_login", params);


        EventTracker.getInstance().trackStartLogin();
    }

    /**
     * Failure counterpart of borrowMoneyPasswordSuccess; neither carries a start_ prefix.
     */
    public void borrowMoneyPasswordFail() {
        Bundle params = new Bundle();
        params.putString("user", "borrow_money_password_fail");
        logEvent("borrow_money_password_fail", params);


        EventTracker.getInstance().trackBorrowMoneyPasswordFail();
    }

    /**
     * Every reporting method above goes through this one entry point with a name and its bundle;
     * being public, it can also be called directly with any name.
     */
    public void logEvent(String name, Bundle params) {
    }
}
