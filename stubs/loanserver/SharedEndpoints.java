// Stand-in loan server: payment channels, the pay-password check and the loan terms (shared by borrowing and bills).
package loanserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SharedEndpoints {

    static final int TRIES = 5;
    static final int[] TERM_DAYS = {7, 14};
    static final double DAILY_INTEREST = 0.001;
    static final double PLATFORM_RATE = 0.1;
    /** Banks a card can be added for (type 1), and the channels a bill can be paid through (type 2): name, value. */
    static final String[][] CARD_BANKS = {{"BCA", "BCA"}, {"BNI", "BNI"}, {"BRI", "BRI"}, {"MANDIRI", "Mandiri"},
            {"PERMATA", "Permata"}, {"CIMB", "CIMB"}};
    static final String[][] REPAY_CHANNELS = {{"ALFAMART", "Alfamart"}, {"PERMATA", "Permata"}, {"BNI", "BNI"},
            {"BRI", "BRI"}, {"MANDIRI", "Mandiri"}, {"BCA", "BCA"}};

    static void register(LoanServer server) {
        Map<String, Integer> triesLeft = new HashMap<>();

        server.on("cashloan/queryPayChannelForClient", true, request -> {
            String type = request.param("type");
            String[][] channels = "1".equals(type) ? CARD_BANKS : "2".equals(type) ? REPAY_CHANNELS : null;
            if (channels == null) {
                return LoanServer.fail(BillEndpoints.REFUSED, "Jenis saluran tidak dikenal");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (String[] channel : channels) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("name", channel[0]);
                entry.put("value", channel[1]);
                data.add(entry);
            }
            return LoanServer.ok(data);
        });

        server.on("user/checkPayPassword", true, request -> {
            State.User user = request.user;
            int left = triesLeft.getOrDefault(user.id, TRIES);
            if (user.payPassword == null) {
                return LoanServer.fail(BillEndpoints.REFUSED, "Kata sandi transaksi belum diatur");
            }
            if (left == 0) {
                return LoanServer.fail(BillEndpoints.REFUSED, "Kata sandi transaksi terkunci, silakan atur ulang");
            }
            if (!user.payPassword.equals(request.param("payPassward"))) {
                triesLeft.put(user.id, left - 1);
                return LoanServer.fail(LoanServer.WRONG_PASSWORD, "Kata sandi transaksi salah", String.valueOf(left - 1));
            }
            triesLeft.remove(user.id);
            return LoanServer.ok(null);
        });

        server.on("cashloan/queryLoanDayList", true, request -> {
            State.User user = request.user;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fixedLimit", user.creditLimit);
            if (!user.cards.isEmpty()) {
                State.Card card = user.cards.get(0);
                Map<String, Object> bankCard = new LinkedHashMap<>();
                bankCard.put("bcId", card.id);
                bankCard.put("custId", user.id);
                bankCard.put("cardName", card.cardName);
                bankCard.put("accountNo", card.accountNo);
                data.put("bankCard", bankCard);
            }
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int days : TERM_DAYS) {
                int interest = (int) Math.round(user.creditLimit * DAILY_INTEREST * days);
                int platform = (int) Math.round(user.creditLimit * PLATFORM_RATE);
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("termDay", days);
                price.put("principalType", "OPI");
                price.put("totalInterest", interest);
                price.put("platformServiceFee", platform);
                price.put("totalFee", interest + platform);
                price.put("payDate", LocalDate.now().plusDays(days).format(BillEndpoints.DAY));
                prices.add(price);
            }
            data.put("clsPrices", prices);
            return LoanServer.ok(data);
        });
    }
}
