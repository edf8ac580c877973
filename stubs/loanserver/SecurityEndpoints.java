// Stand-in loan server: security centre (auth status, pay password, face comparison), profile and the invitation
// reward (bonus, withdrawal, records).
package loanserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class SecurityEndpoints {

    public static final int TRADE_CLOSED = 1042, WITHDRAW_LIMITED = 1043;
    /** What one invitee earns the inviter once the invitee's credit is granted, in rupiah. */
    public static final int REWARD_PER_INVITEE = 30000;
    /** The least effective reward that can be withdrawn, and the fee of a withdrawal, in rupiah. */
    public static final int MIN_WITHDRAWAL = 90000, WITHDRAWAL_FEE = 6500;
    /** Least correlation (-1..1) between two faces' luma grids that counts as the same face. */
    static final double SAME_FACE = 0.9;
    static final List<String> CREDITED = Arrays.asList("apply_credited", "borrowed", "bill_overdue",
            "account_exception", "amount_freeze");

    /** One reward: "02" not yet effective, "03" effective and not withdrawn, "04" withdrawn. */
    public static class Reward {
        public String inviteeId;
        public String transStatus;
        public int amount;
        public int createTime;
        public int updateDate;
    }

    /** What the server keeps for a user in this area. */
    public static class Account {
        public String invitationCode;
        public final List<Reward> rewards = new ArrayList<>();
        /** Face comparisons by image id: whether the face matched the one on file. */
        public final Map<String, Boolean> faceChecks = new HashMap<>();
        /** A face comparison passed since the pay password was last reset through it. */
        public boolean faceVerified;
        /** The card the last withdrawal was paid to. */
        public int lastWithdrawalCard;
    }

    private static final Map<State.User, Account> ACCOUNTS = Collections.synchronizedMap(new WeakHashMap<>());

    public static Account account(State.User user) {
        return ACCOUNTS.computeIfAbsent(user, u -> new Account());
    }

    static void register(LoanServer server) {
        State state = server.state;

        server.on("user/checkAuthStatus", true, request ->
                LoanServer.ok(CREDITED.contains(request.user.loanStatus) ? "2"
                        : ApplyEndpoints.UNDER_REVIEW.equals(request.user.loanStatus) ? "1" : "0"));

        server.on("user/modifyPayPassword", true, request -> {
            String payPassword = request.param("payPassward");
            if (payPassword == null || payPassword.isEmpty()) {
                return LoanServer.fail(LoanServer.WRONG_PASSWORD, "Kata sandi transaksi kosong");
            }
            request.user.payPassword = payPassword;
            return LoanServer.ok(null);
        });

        server.on("user/modifyPayPasswordByforget", true, request -> {
            Account account = account(request.user);
            String payPassword = request.param("payPassward");
            if (!account.faceVerified) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Verifikasi wajah belum berhasil");
            }
            if (payPassword == null || payPassword.isEmpty()) {
                return LoanServer.fail(LoanServer.WRONG_PASSWORD, "Kata sandi transaksi kosong");
            }
            request.user.payPassword = payPassword;
            account.faceVerified = false;
            return LoanServer.ok(null);
        });

        server.on("user/startFaceComparison", true, request -> {
            double[] selfie = faceGrid(request.param("imgSelf"));
            double[] onFile = faceGrid(request.user.face);
            if (selfie == null) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Foto wajah tidak terbaca");
            }
            if (onFile == null) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Tidak ada foto wajah yang tersimpan");
            }
            Account account = account(request.user);
            String imgId = Long.toHexString(state.random.nextLong() & Long.MAX_VALUE);
            boolean same = correlation(selfie, onFile) >= SAME_FACE;
            account.faceChecks.put(imgId, same);
            account.faceVerified |= same;
            return LoanServer.ok(imgId);
        });

        server.on("user/queryFaceComparisonByImgId", true, request -> {
            Boolean same = account(request.user).faceChecks.get(request.param("imgId"));
            if (same == null) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Perbandingan wajah tidak ditemukan");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isPass", same ? 1 : 0);
            return LoanServer.ok(data);
        });

        server.on("user/queryUserDetail", true, request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("custName", request.user.custName);
            data.put("certId", request.user.certId);
            return LoanServer.ok(data);
        });

        server.on("user/queryInvitationCode", true, request -> LoanServer.ok(invitationCode(state, request.user)));

        server.on("cashWelfare/queryCustBonus", true, request -> {
            if (!ownId(request)) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Pengguna tidak cocok");
            }
            List<Reward> rewards = rewards(state, request.user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("effectivePrice", sum(rewards, "03"));
            data.put("totalPrice", sum(rewards, "03") + sum(rewards, "04"));
            data.put("drawedPrice", sum(rewards, "04"));
            data.put("shareAmount", rewards.size());
            data.put("drawFee", WITHDRAWAL_FEE);
            return LoanServer.ok(data);
        });

        server.on("cashWelfare/queryGivenTrans", true, request -> {
            if (!ownId(request)) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Pengguna tidak cocok");
            }
            String status = request.param("transStatus");
            List<Reward> out = new ArrayList<>();
            for (Reward reward : rewards(state, request.user)) {
                if (status == null || status.equals(reward.transStatus)) {
                    out.add(0, reward);
                }
            }
            return LoanServer.ok(out);
        });

        server.on("cashWelfare/drawGivenTrans", true, request -> {
            State.User user = request.user;
            if (!ownId(request)) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Pengguna tidak cocok");
            }
            LoanServer.Reply wrong = BorrowEndpoints.checkPayPassword(user, request.param("payPassward"));
            if (wrong != null) {
                return wrong;
            }
            State.Card card = user.card(request.param("bankId"));
            if (card == null) {
                return LoanServer.fail(TRADE_CLOSED, "Kartu bank tidak ditemukan");
            }
            List<Reward> rewards = rewards(state, user);
            if (sum(rewards, "03") < MIN_WITHDRAWAL) {
                return LoanServer.fail(WITHDRAW_LIMITED, "Jumlah penarikan minimal Rp " + MIN_WITHDRAWAL);
            }
            for (Reward reward : rewards) {
                if ("03".equals(reward.transStatus)) {
                    reward.transStatus = "04";
                    reward.updateDate = today();
                }
            }
            account(user).lastWithdrawalCard = card.id;
            return LoanServer.ok(null);
        });
    }

    /** The user's code, made on first ask and unique among the users. */
    public static String invitationCode(State state, State.User user) {
        Account account = account(user);
        while (account.invitationCode == null) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(state.random.nextInt(32)));
            }
            boolean taken = false;
            for (State.User other : state.users.values()) {
                Account held = ACCOUNTS.get(other);
                taken |= held != null && code.toString().equals(held.invitationCode);
            }
            account.invitationCode = taken ? null : code.toString();
        }
        return account.invitationCode;
    }

    /** The user's rewards, brought up to date with the users who registered with the user's code. */
    public static List<Reward> rewards(State state, State.User user) {
        Account account = account(user);
        String code = invitationCode(state, user);
        for (State.User invitee : state.users.values()) {
            if (!code.equals(invitee.invitedBy)) {
                continue;
            }
            Reward reward = null;
            for (Reward r : account.rewards) {
                if (r.inviteeId.equals(invitee.id)) {
                    reward = r;
                }
            }
            if (reward == null) {
                reward = new Reward();
                reward.inviteeId = invitee.id;
                reward.transStatus = "02";
                reward.amount = REWARD_PER_INVITEE;
                reward.createTime = reward.updateDate = today();
                account.rewards.add(reward);
            }
            if ("02".equals(reward.transStatus) && CREDITED.contains(invitee.loanStatus)) {
                reward.transStatus = "03";
                reward.updateDate = today();
            }
        }
        return account.rewards;
    }

    private static boolean ownId(LoanServer.Request request) {
        String userId = request.param("userId");
        return userId == null || userId.equals(request.user.id);
    }

    private static int sum(List<Reward> rewards, String status) {
        int sum = 0;
        for (Reward reward : rewards) {
            sum += status.equals(reward.transStatus) ? reward.amount : 0;
        }
        return sum;
    }

    private static int today() {
        return Integer.parseInt(State.dateAfter(0));
    }

    /** A base64 image as a 16x16 grid of mean luma, centred and scaled to length 1; null if unreadable or flat. */
    static double[] faceGrid(String base64) throws java.io.IOException {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        if (image == null) {
            return null;
        }
        int n = 16, w = image.getWidth(), h = image.getHeight();
        double[] grid = new double[n * n];
        int[] counts = new int[n * n];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y), cell = (y * n / h) * n + x * n / w;
                grid[cell] += 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                counts[cell]++;
            }
        }
        double mean = 0;
        for (int i = 0; i < grid.length; i++) {
            grid[i] /= Math.max(1, counts[i]);
            mean += grid[i] / grid.length;
        }
        double norm = 0;
        for (int i = 0; i < grid.length; i++) {
            grid[i] -= mean;
            norm += grid[i] * grid[i];
        }
        if (norm < 1e-6) {
            return null;
        }
        for (int i = 0; i < grid.length; i++) {
            grid[i] /= Math.sqrt(norm);
        }
        return grid;
    }

    private static double correlation(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }
}
