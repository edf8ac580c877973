/*
 * Exercises the security centre, profile, settings and invitation-reward screens against the loan
 * server. Each test checks both the screens shown and what server state holds afterwards: the
 * stored hash of the pay password, SMS codes sent, and reward statuses. credited, invitee and
 * openWithdrawal set up users, invitees and a loaded withdraw screen. luma drives both nv21 and
 * jpeg, so the stored face photo and the camera preview frames for the liveness step share one
 * pattern.
 */
package com.norveto.project.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.ScreenTest;
import com.norveto.project.ui.activity.BankCardManagementActivity;
import com.norveto.project.ui.activity.CheckMobileCodeActivity;
import com.norveto.project.ui.activity.CheckTransactionPwActivity;
import com.norveto.project.ui.activity.GetRewardsActivity;
import com.norveto.project.ui.activity.InvitationRewardActivity;
import com.norveto.project.ui.activity.JobInformationActivity;
import com.norveto.project.ui.activity.LanguageActivity;
import com.norveto.project.ui.activity.ModifyTransactionPwActivity;
import com.norveto.project.ui.activity.PersonalInfoActivity;
import com.norveto.project.ui.activity.RealNameActivity;
import com.norveto.project.ui.activity.ReplaceMobileActivity;
import com.norveto.project.ui.activity.RewardRecordActivity;
import com.norveto.project.ui.activity.SecurityCenterActivity;
import com.norveto.project.ui.activity.SetTransactionPwActivity;
import com.norveto.project.ui.activity.SettingActivity;
import com.norveto.project.ui.activity.WaitLiveResultActivity;
import com.norveto.project.ui.activity.WithdrawActivity;
import com.norveto.project.ui.activity.WithdrawFailActivity;
import com.norveto.project.ui.activity.WithdrawRecordActivity;
import com.norveto.project.ui.activity.WithdrawSuccessActivity;

import cn.zenbedex.android.liveness.LivenessDetectActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.util.Md5Util;
import loanserver.LoanServer;
import loanserver.SecurityEndpoints;
import loanserver.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

public class SecurityTest extends ScreenTest {

    @Test
    public void changesTheTransactionPassword() throws Exception {
        State.User user = credited();
        SecurityCenterActivity centre = start(SecurityCenterActivity.class);
        click(centre, R.id.oivTransactionPw);
        CheckTransactionPwActivity check = follow(centre, CheckTransactionPwActivity.class);
        type(check, R.id.etOldPw, "123456");
        click(check, R.id.btnNextStep);
        SetTransactionPwActivity set = follow(check, SetTransactionPwActivity.class);
        type(set, R.id.etPwd, "654321");
        type(set, R.id.etPwd2, "654321");
        click(set, R.id.btnNext);
        waitFor("the success dialog", () -> dialogText().contains("berhasil diubah"));
        // The server keeps the MD5 of the pay password, so the new one is compared as
        // Md5Util.md5("654321").
        assertEquals(Md5Util.md5("654321"), user.payPassword);
    }

    @Test
    public void anUnauthorisedUserIsLedIntoTheApplicationSteps() throws Exception {
        State.User user = loggedIn();
        user.loanStatus = "temp_apply";
        // The local loan info and authentication step 3 match the server's temp_apply user, so the
        // centre treats the user as unverified and yes leads to the job information step.
        AppSettings.setLoanInfo("temp_apply", 0, 14);
        AppSettings.setAuthenticationStep(3);
        SecurityCenterActivity centre = start(SecurityCenterActivity.class);
        click(centre, R.id.oivTransactionPw);
        waitFor("the unauthorised dialog", () -> dialogText().contains("belum menyelesaikan verifikasi"));
        clickYes();
        assertEquals(JobInformationActivity.class.getName(), nextScreen(centre).getComponent().getClassName());
    }

    @Test
    public void aWrongTransactionPasswordShowsTheTriesLeft() throws Exception {
        State.User user = loggedIn();
        user.payPassword = Md5Util.md5("123456");
        CheckTransactionPwActivity check = start(CheckTransactionPwActivity.class);
        type(check, R.id.etOldPw, "111111");
        click(check, R.id.btnNextStep);
        // After one wrong password the dialog reports 4 tries left, and the stored hash is
        // unchanged.
        waitFor("the tries left", () -> dialogText().contains("masih memiliki 4 kesempatan"));
        assertEquals(Md5Util.md5("123456"), user.payPassword);
    }

    @Test
    public void resetsAForgottenTransactionPasswordBySmsAndFace() throws Exception {
        State.User user = loggedIn();
        user.payPassword = Md5Util.md5("123456");
        // The stored face is the luma pattern at shift 0, the same pattern drawn into the preview
        // frames below.
        user.face = jpeg(0);
        CheckMobileCodeActivity sms = start(CheckMobileCodeActivity.class);
        click(sms, R.id.btnSendCode);
        waitFor("the code sent", () -> dialogText().contains("berhasil dikirim"));
        // The code is read from the server's record of SMS codes for this mobile.
        type(sms, R.id.codeview, server.state.smsCodes.get(user.mobile));
        click(sms, R.id.btnContinue);
        ModifyTransactionPwActivity identity = follow(sms, ModifyTransactionPwActivity.class);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front camera is registered before the liveness screen opens its camera.
        ShadowCamera.addCameraInfo(0, front);
        click(identity, R.id.btnNext);
        LivenessDetectActivity liveness = follow(identity, LivenessDetectActivity.class);
        Camera.Size size = liveness.camera.getParameters().getPreviewSize();
        // Four frames with shifts 0, 3, 6 and 9 pixels, so the pattern moves between frames.
        for (int shift = 0; shift < 12; shift += 3) {
            shadowOf(liveness.camera).invokePreviewCallback(nv21(size.width, size.height, shift));
        }
        // The wait screen is followed from identity, the screen that launched liveness.
        WaitLiveResultActivity wait = follow(identity, WaitLiveResultActivity.class);
        SetTransactionPwActivity set = follow(wait, SetTransactionPwActivity.class);
        type(set, R.id.etPwd, "246810");
        type(set, R.id.etPwd2, "246810");
        click(set, R.id.btnNext);
        waitFor("the success dialog", () -> dialogText().contains("berhasil diubah"));
        assertEquals(Md5Util.md5("246810"), user.payPassword);
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        State.User user = loggedIn();
        CheckMobileCodeActivity sms = start(CheckMobileCodeActivity.class);
        click(sms, R.id.btnSendCode);
        waitFor("the code sent", () -> server.state.smsCodes.containsKey(user.mobile));
        String code = server.state.smsCodes.get(user.mobile);
        // Always a code other than the real one; 54321 is used only when the real code is 12345.
        type(sms, R.id.codeview, code.equals("12345") ? "54321" : "12345");
        click(sms, R.id.btnContinue);
        waitFor("the refusal", () -> "Kode verifikasi salah".equals(toastText()));
        // A refused code starts no screen.
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void profileKeepsTheAvatarAndShowsTheIdentityAndChangesThePhone() throws Exception {
        State.User user = loggedIn();
        user.custName = "Budi Santoso";
        // certId includes the user's id, so each user's number differs.
        user.certId = "3174" + user.id + "0001";
        AppSettings.setLoanInfo("apply_credited", 0, 14);
        PersonalInfoActivity profile = start(PersonalInfoActivity.class);
        pick(profile, R.id.ivHeader, 0);
        int[] avatars = {R.drawable.default_header, R.drawable.photo1, R.drawable.photo2, R.drawable.photo3, R.drawable.photo4};
        ImageView header = (ImageView) profile.findViewById(R.id.ivHeader);
        // The header image must be the avatar at the stored index; index 2, for example, is
        // photo2.
        assertEquals(avatars[AppSettings.getUserAvatar()], shadowOf(header.getDrawable()).getCreatedFromResId());
        click(profile, R.id.oivRealName);
        RealNameActivity realName = follow(profile, RealNameActivity.class);
        waitFor("the identity", () -> texts(realName.getWindow().getDecorView()).contains(user.certId));
        String shown = texts(realName.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Budi Santoso") && shown.contains(user.mobile));
        click(realName, R.id.oivPhoneNumber);
        // Changing the phone number asks first; yes opens the replace screen.
        clickYes();
        ReplaceMobileActivity replace = follow(realName, ReplaceMobileActivity.class);
        String newMobile = newMobile();
        type(replace, R.id.etPhone, newMobile);
        click(replace, R.id.btnSendCode);
        Button send = (Button) replace.findViewById(R.id.btnSendCode);
        // After sending, the button is disabled and shows its countdown text.
        waitFor("the countdown", () -> !send.isEnabled() && send.getText().toString().startsWith("Kirim ulang"));
        // The server has generated a code for the new number.
        assertTrue(server.state.smsCodes.containsKey(newMobile));
    }

    @Test
    public void settingsSwitchTheLanguage() throws Exception {
        loggedIn();
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.llLanguage);
        LanguageActivity language = follow(settings, LanguageActivity.class);
        click(language, R.id.cbEN);
        // Picking a language returns to settings, rebuilt in that language; the second pass
        // switches back.
        settings = follow(language, SettingActivity.class);
        String shown = texts(settings.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Settings") && shown.contains("Switch language"));
        click(settings, R.id.llLanguage);
        language = follow(settings, LanguageActivity.class);
        assertTrue(texts(language.getWindow().getDecorView()).contains("Switch language"));
        click(language, R.id.cbID);
        settings = follow(language, SettingActivity.class);
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Pengaturan"));
    }

    @Test
    public void invitationRewardShowsTheBonusAndTheCodeToShare() throws Exception {
        State.User user = credited();
        InvitationRewardActivity reward = start(InvitationRewardActivity.class);
        click(reward, R.id.get_prize);
        GetRewardsActivity share = follow(reward, GetRewardsActivity.class);
        // The invitation code is read from the server's account record.
        String code = SecurityEndpoints.account(user).invitationCode;
        waitFor("the code", () -> code.equals(((TextView) share.findViewById(R.id.invitation_code)).getText().toString()));
        click(share, R.id.copy_code);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains(code));
        // Two invitees share the code, one credited and one not; the screen is expected to count
        // both shares but show a Rp30.000 bonus.
        invitee(code, "apply_credited");
        invitee(code, "apply_unauthorized");
        // Started again so the new invitees are queried.
        reward = start(InvitationRewardActivity.class);
        // A final copy for the lambda, since reward is reassigned.
        InvitationRewardActivity shown = reward;
        waitFor("the bonus", () -> texts(shown.getWindow().getDecorView()).contains("Rp30.000"));
        assertTrue(texts(reward.getWindow().getDecorView()).contains("Jumlah berbagi: 2"));
    }

    @Test
    public void withdrawsTheRewardToThePickedCard() throws Exception {
        State.User user = credited();
        State.Card second = card(user, 1, "BNI", "123456781");
        card(user, 2, "BCA", "123456782");
        // Moves the first card to the end, so the listed order differs from the order the cards
        // were added.
        user.cards.add(user.cards.remove(0));
        WithdrawActivity withdraw = openWithdrawal(user);
        click(withdraw, R.id.ll_bank);
        Intent pick = nextScreen(withdraw);
        BankCardManagementActivity cards = start(BankCardManagementActivity.class, pick);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.recycler_view);
        waitFor("the cards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Position 1 is picked; receiveResult hands the screen's result intent back to the
        // withdraw screen, as a return from the card list would.
        cards.onItemClick(null, 1);
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        payWith(withdraw, R.id.btnNext, "123456");
        WithdrawSuccessActivity done = follow(withdraw, WithdrawSuccessActivity.class);
        String shown = texts(done.getWindow().getDecorView());
        // The 90,000 bonus less a 6,500 fee leaves 83,500.
        assertTrue(shown, shown.contains("Rp90.000") && shown.contains("Rp6.500") && shown.contains("Rp83.500"));
        assertEquals(second.id, SecurityEndpoints.account(user).lastWithdrawalCard);
        for (SecurityEndpoints.Reward reward : SecurityEndpoints.account(user).rewards) {
            // After a withdrawal every reward is marked 04.
            assertEquals("04", reward.transStatus);
        }
    }

    @Test
    public void aRefusedWithdrawalShowsTheFailure() throws Exception {
        State.User user = credited();
        card(user, 1, "BCA", "123456781");
        WithdrawActivity withdraw = openWithdrawal(user);
        // The cards are removed on the server after the withdraw screen has loaded its list, so
        // the screen still offers a card but the server has none when paying.
        user.cards.clear();
        payWith(withdraw, R.id.btnNext, "123456");
        follow(withdraw, WithdrawFailActivity.class);
        for (SecurityEndpoints.Reward reward : SecurityEndpoints.account(user).rewards) {
            // After a refusal every reward is marked 03.
            assertEquals("03", reward.transStatus);
        }
    }

    @Test
    public void withdrawBeforeTheBonusAnswerSaysThereIsNothingToWithdraw() throws Exception {
        credited();
        CountDownLatch bonusAnswer = new CountDownLatch(1);
        LoanServer.Handler real = server.handler("cashWelfare/queryCustBonus");
        // The bonus handler waits on the latch, so the bonus query gets no answer while the test
        // runs.
        server.on("cashWelfare/queryCustBonus", true, request -> {
            bonusAnswer.await();
            return real.handle(request);
        });
        try {
            InvitationRewardActivity reward = start(InvitationRewardActivity.class);
            // The auth status has passed and no dialog is up, so the click reaches the amount
            // check while the bonus is still unknown.
            waitFor("the auth status", () -> reward.authStatus == AppConfig.CODE_AUTH_PASSED && reward.presenter.dialog == null);
            click(reward, R.id.withdraw);
            assertEquals("Jumlah yang tersedia adalah 0", toastText());
        } finally {
            // Releasing the latch lets the blocked handler finish; the real handler is then put
            // back for later requests.
            bonusAnswer.countDown();
            server.on("cashWelfare/queryCustBonus", true, real);
        }
    }

    @Test
    public void rewardAndWithdrawalRecordsListWhatTheServerHolds() throws Exception {
        State.User user = credited();
        String code = SecurityEndpoints.invitationCode(server.state, user);
        String withdrawn = invitee(code, "apply_credited").id;
        invitee(code, "temp_apply");
        for (SecurityEndpoints.Reward reward : SecurityEndpoints.rewards(server.state, user)) {
            // Only the first invitee's reward is marked withdrawn, 04; the other keeps the status
            // the server gave it.
            reward.transStatus = reward.inviteeId.equals(withdrawn) ? "04" : reward.transStatus;
        }
        InvitationRewardActivity reward = start(InvitationRewardActivity.class);
        click(reward, R.id.reward_record);
        RewardRecordActivity records = follow(reward, RewardRecordActivity.class);
        // Waits for the pending reward's text, then checks that the withdrawn reward is listed
        // too.
        waitFor("both rewards", () -> texts(records.getWindow().getDecorView()).contains("Belum berlaku"));
        assertTrue(texts(records.getWindow().getDecorView()).contains("Sudah ditarik"));
        click(reward, R.id.withdraw_record);
        WithdrawRecordActivity withdrawals = follow(reward, WithdrawRecordActivity.class);
        RecyclerView list = (RecyclerView) withdrawals.findViewById(R.id.recycler_view);
        waitFor("the withdrawal", () -> list.getAdapter() != null);
        // Only the withdrawn reward appears as a withdrawal, for Rp30.000.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(withdrawals.getWindow().getDecorView()).contains("Rp30.000"));
    }

    /** A logged-in user whose credit is granted, with a pay password of 123456. */
    private State.User credited() {
        State.User user = loggedIn();
        user.loanStatus = "apply_credited";
        // Kept as an MD5 hash, as the server compares it.
        user.payPassword = Md5Util.md5("123456");
        return user;
    }

    private State.User invitee(String code, String loanStatus) {
        // The invitee's password is given as a fixed hash string.
        State.User invitee = server.state.addUser(newMobile(), "e10adc3949ba59abbe56e057f20f883e");
        invitee.invitedBy = code;
        invitee.loanStatus = loanStatus;
        return invitee;
    }

    /** Three credited invitees, then the reward screen's withdraw button. */
    private WithdrawActivity openWithdrawal(State.User user) throws Exception {
        String code = SecurityEndpoints.invitationCode(server.state, user);
        // Three borrowed invitees give 3 × 30,000 = 90,000, the bonus the wait below expects.
        for (int i = 0; i < 3; i++) {
            invitee(code, "borrowed");
        }
        InvitationRewardActivity reward = start(InvitationRewardActivity.class);
        waitFor("the bonus", () -> texts(reward.getWindow().getDecorView()).contains("Rp90.000"));
        click(reward, R.id.withdraw);
        WithdrawActivity withdraw = follow(reward, WithdrawActivity.class);
        // A non-null bankList means the card list has loaded.
        waitFor("the card", () -> withdraw.bankList != null);
        return withdraw;
    }

    /** A face-like luma pattern, moved right by shift pixels. */
    private static int luma(int x, int y, int shift) {
        // Values stay within 128 ± 90, i.e. 38 to 218, which fits an unsigned byte. For example, x
        // equal to shift gives sin 0 and the middle value 128. The wave repeats about every 251
        // pixels (2π × 40).
        return (int) (128 + 90 * Math.sin((x - shift) / 40.0) * Math.cos(y / 40.0));
    }

    private static byte[] nv21(int width, int height, int shift) {
        // NV21 is a full-size luma plane followed by a half-size chroma plane: 640 × 480 gives
        // 307,200 + 153,600 = 460,800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame is grey before the luma plane is overwritten.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Values above 127 wrap to negative Java bytes but keep their unsigned bit
                // pattern.
                frame[y * width + x] = (byte) luma(x, y, shift);
            }
        }
        return frame;
    }

    private static String jpeg(int shift) throws Exception {
        // The same pattern at 640 × 480 in grey is JPEG-encoded, then Base64 text is returned for
        // the stored face.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                image.getRaster().setSample(x, y, 0, luma(x, y, shift));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
