// Stand-in loan server: endpoints that other areas also write (SMS codes, the pay-password check, the bank card
// list); the security area's own copy until the shared one is merged.
package loanserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class SharedEndpoints2 {

    static final int WRONG_CODE = 1030;
    /** Wrong pay passwords in a row before the check refuses every try. */
    static final int PAY_PASSWORD_TRIES = 5;

    static void register(LoanServer server) {
        State state = server.state;
        Map<State.User, Integer> wrongPayPasswords = new WeakHashMap<>();

        server.on("user/getVerificationCode", false, request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !mobile.matches("\\d{6,15}")) {
                return LoanServer.fail(WRONG_CODE, "Nomor handphone tidak valid");
            }
            state.sendSmsCode(mobile);
            return LoanServer.ok(null);
        });

        server.on("user/checkCode", false, request -> {
            String mobile = request.param("mobile");
            String code = request.param("code");
            if (code == null || !code.equals(state.smsCodes.get(mobile))) {
                return LoanServer.fail(WRONG_CODE, "Kode verifikasi salah");
            }
            state.smsCodes.remove(mobile);
            return LoanServer.ok(null);
        });

        server.on("user/checkPayPassword", true, request -> {
            State.User user = request.user;
            if (user.payPassword == null) {
                return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Kata sandi transaksi belum diatur");
            }
            int wrong = wrongPayPasswords.getOrDefault(user, 0);
            if (wrong < PAY_PASSWORD_TRIES && user.payPassword.equals(request.param("payPassward"))) {
                wrongPayPasswords.remove(user);
                return LoanServer.ok(null);
            }
            wrong = Math.min(wrong + 1, PAY_PASSWORD_TRIES);
            wrongPayPasswords.put(user, wrong);
            return LoanServer.fail(LoanServer.WRONG_PASSWORD, "Kata sandi transaksi salah", PAY_PASSWORD_TRIES - wrong);
        });

        server.on("bank/queryBankList", true, request -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (State.Card card : request.user.cards) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bcId", card.id);
                row.put("custId", request.user.id);
                row.put("cardNo", card.accountNo);
                row.put("accountNo", card.accountNo);
                row.put("cardName", card.cardName);
                row.put("cardTyp", card.bankName);
                row.put("delStatus", 0);
                cards.add(row);
            }
            return LoanServer.ok(cards);
        });
    }
}
