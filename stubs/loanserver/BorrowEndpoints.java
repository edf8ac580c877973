// Stand-in loan server: bank cards, payment channels, the price table, the pay-password check, the device black box,
// the loan agreement and the cash draw.
package loanserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BorrowEndpoints {

    static final int BLACK_BOX_FAIL = 1040, BORROW_FAIL = 1030;
    static final int PAY_PASSWORD_TRIES = 5;
    /** The status in which a user may draw the limit. */
    static final String CREDITED = "apply_credited";

    /** One line of the price table: a term and what it costs per rupiah of the limit. */
    static class Price {
        final int termDay;
        final String principalType;
        final double interestPerDay;
        final double serviceRate;

        Price(int termDay, String principalType, double interestPerDay, double serviceRate) {
            this.termDay = termDay;
            this.principalType = principalType;
            this.interestPerDay = interestPerDay;
            this.serviceRate = serviceRate;
        }

        int interest(int limit) {
            return (int) Math.round(limit * interestPerDay * termDay);
        }

        int serviceFee(int limit) {
            return (int) Math.round(limit * serviceRate);
        }
    }

    static final List<Price> PRICES = Arrays.asList(new Price(7, "OPI", 0.001, 0.08), new Price(14, "OPI", 0.001, 0.12));

    /** Banks a card may be saved for (type 1): name shown, value kept as the card's name. */
    static final String[][] CARD_BANKS = {{"BCA", "BCA"}, {"BNI", "BNI"}, {"BRI", "BRI"}, {"MANDIRI", "MANDIRI"},
            {"PERMATA", "PERMATA"}, {"CIMB", "CIMB"}, {"PANIN", "PANIN"}, {"BTPN", "BANK BTPN"}, {"SINARMAS", "SINARMAS"},
            {"DANAMON", "DANAMON"}};
    /** Repayment channels (type 2): name shown, value the channel's code. */
    static final String[][] PAY_CHANNELS = {{"ALFAMART", "ALFAMART"}, {"BCA", "BCA"}, {"BNI", "BNI"}, {"BRI", "BRI"},
            {"MANDIRI", "MANDIRI"}, {"PERMATA", "PERMATA"}, {"CIMB", "CIMB"}, {"DANAMON", "DANAMON"}, {"BANK LAIN", "OTHERS"}};

    private final State state;
    private int nextCardId = 1;
    /** The black box each user's device last sent. */
    private final Map<String, String> blackBoxes = new HashMap<>();
    /** Agreements filed, by path: the values filled into the template. */
    final Map<String, String> agreements = new LinkedHashMap<>();

    private BorrowEndpoints(State state) {
        this.state = state;
    }

    static void register(LoanServer server) {
        BorrowEndpoints e = new BorrowEndpoints(server.state);
        server.on("bank/queryBankList", true, request -> LoanServer.ok(e.cards(request.user)));
        server.on("bank/saveUserBank", true, e::saveCard);
        server.on("bank/deleteBank", true, e::deleteCard);
        server.on("cashloan/queryPayChannelForClient", true, e::payChannels);
        server.on("cashloan/queryLoanDayList", true, e::loanDays);
        server.on("cashloan/trialDrawCashApply", true, e::trial);
        server.on("user/checkPayPassword", true, request -> {
            LoanServer.Reply wrong = checkPayPassword(request.user, request.param("payPassward"));
            return wrong != null ? wrong : LoanServer.ok(null);
        });
        server.on("user/sysnblackBox", true, e::blackBox);
        server.on("common/queryPdfFilePath", true, e::agreement);
        server.on("cashloan/drawCashApplyTrans", true, e::draw);
    }

    private static Map<String, Object> card(State.User user, State.Card card) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bcId", card.id);
        out.put("custId", user.id);
        out.put("cardName", card.cardName);
        out.put("accountNo", card.accountNo);
        out.put("creator", card.customerName);
        out.put("delStatus", 0);
        return out;
    }

    private List<Map<String, Object>> cards(State.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Card card : user.cards) {
            out.add(card(user, card));
        }
        return out;
    }

    private LoanServer.Reply saveCard(LoanServer.Request request) {
        State.User user = request.user;
        String name = request.param("customerName"), accountNo = request.param("accountNo");
        String bankName = request.param("bankName"), cardName = request.param("cardName");
        if (name == null || name.trim().isEmpty()) {
            return LoanServer.fail(BORROW_FAIL, "Nama pemilik rekening tidak boleh kosong");
        }
        if (!user.custName.isEmpty() && !user.custName.equalsIgnoreCase(name.trim())) {
            return LoanServer.fail(BORROW_FAIL, "Rekening harus atas nama Anda sendiri");
        }
        if (accountNo == null || !accountNo.matches("\\d{5,20}")) {
            return LoanServer.fail(BORROW_FAIL, "Nomor rekening harus 5 sampai 20 angka");
        }
        String[] bank = null;
        for (String[] b : CARD_BANKS) {
            if (b[0].equals(bankName) && b[1].equals(cardName)) {
                bank = b;
            }
        }
        if (bank == null) {
            return LoanServer.fail(BORROW_FAIL, "Bank tidak didukung");
        }
        for (State.Card c : user.cards) {
            if (c.accountNo.equals(accountNo) && c.cardName.equals(cardName)) {
                return LoanServer.fail(BORROW_FAIL, "Kartu bank ini sudah terdaftar");
            }
        }
        State.Card card = new State.Card();
        card.id = nextCardId++;
        card.bankName = bank[0];
        card.cardName = bank[1];
        card.accountNo = accountNo;
        card.customerName = name.trim();
        user.cards.add(card);
        return LoanServer.ok(card(user, card));
    }

    private LoanServer.Reply deleteCard(LoanServer.Request request) {
        State.Card card = request.user.card(request.param("bankId"));
        if (card == null) {
            return LoanServer.fail(BORROW_FAIL, "Kartu bank tidak ditemukan");
        }
        request.user.cards.remove(card);
        return LoanServer.ok(null);
    }

    private LoanServer.Reply payChannels(LoanServer.Request request) {
        String type = request.param("type");
        String[][] table = "1".equals(type) ? CARD_BANKS : "2".equals(type) ? PAY_CHANNELS : null;
        if (table == null) {
            return LoanServer.fail(BORROW_FAIL, "Jenis saluran tidak dikenal: " + type);
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (String[] row : table) {
            Map<String, String> channel = new LinkedHashMap<>();
            channel.put("name", row[0]);
            channel.put("value", row[1]);
            out.add(channel);
        }
        return LoanServer.ok(out);
    }

    private LoanServer.Reply loanDays(LoanServer.Request request) {
        State.User user = request.user;
        if (user.creditLimit <= 0) {
            return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Anda belum memiliki limit pinjaman");
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Price price : PRICES) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("termDay", price.termDay);
            p.put("principalType", price.principalType);
            p.put("totalInterest", price.interest(user.creditLimit));
            p.put("totalFee", user.creditLimit);
            p.put("platformServiceFee", price.serviceFee(user.creditLimit));
            p.put("payDate", State.dateAfter(price.termDay));
            prices.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fixedLimit", user.creditLimit);
        data.put("bankCard", user.cards.isEmpty() ? null : card(user, user.cards.get(0)));
        data.put("clsPrices", prices);
        return LoanServer.ok(data);
    }

    private static Price price(LoanServer.Request request) {
        for (Price price : PRICES) {
            if (String.valueOf(price.termDay).equals(request.param("termDay"))
                    && price.principalType.equals(request.param("principalType"))) {
                return price;
            }
        }
        return null;
    }

    /** What drawing the whole limit over the term costs: the fees are kept from the amount paid out. */
    private static Map<String, Object> figures(State.User user, Price price) {
        int fees = price.interest(user.creditLimit) + price.serviceFee(user.creditLimit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalFee", user.creditLimit);
        data.put("realArrivalFee", user.creditLimit - fees);
        data.put("termDay", price.termDay);
        data.put("principalType", price.principalType);
        data.put("totalPayFee", fees);
        data.put("payDate", Integer.parseInt(State.dateAfter(price.termDay)));
        return data;
    }

    private LoanServer.Reply trial(LoanServer.Request request) {
        Price price = price(request);
        if (request.user.creditLimit <= 0 || price == null) {
            return LoanServer.fail(BORROW_FAIL, "Jangka waktu pinjaman tidak tersedia");
        }
        return LoanServer.ok(figures(request.user, price));
    }

    /** Null when the pay password is right; otherwise the answer 1020 with the tries left. */
    static LoanServer.Reply checkPayPassword(State.User user, String payPassword) {
        if (user.payPassword == null) {
            return LoanServer.fail(LoanServer.NOT_AUTHORISED, "Kata sandi transaksi belum diatur");
        }
        int wrong = user.wrongPayPasswords.getOrDefault(user.payPassword, 0);
        if (wrong < PAY_PASSWORD_TRIES && user.payPassword.equalsIgnoreCase(payPassword)) {
            user.wrongPayPasswords.remove(user.payPassword);
            return null;
        }
        if (wrong < PAY_PASSWORD_TRIES) {
            user.wrongPayPasswords.put(user.payPassword, ++wrong);
        }
        return LoanServer.fail(LoanServer.WRONG_PASSWORD, "Kata sandi transaksi salah",
                String.valueOf(PAY_PASSWORD_TRIES - wrong));
    }

    /** A black box is the device profile in Base64, a dot, and the profile's SHA-256 in Base64. */
    private LoanServer.Reply blackBox(LoanServer.Request request) throws Exception {
        String box = request.param("blackBox");
        int dot = box == null ? -1 : box.indexOf('.');
        if (dot > 0) {
            try {
                byte[] profile = Base64.getDecoder().decode(box.substring(0, dot));
                byte[] digest = Base64.getDecoder().decode(box.substring(dot + 1));
                if (MessageDigest.isEqual(digest, MessageDigest.getInstance("SHA-256").digest(profile))) {
                    blackBoxes.put(request.user.id, box);
                    return LoanServer.ok(null);
                }
            } catch (IllegalArgumentException notBase64) {
                state.log("black box is not Base64");
            }
        }
        return LoanServer.fail(BLACK_BOX_FAIL, "Verifikasi perangkat gagal");
    }

    private LoanServer.Reply agreement(LoanServer.Request request) {
        String fileName = request.param("fileName"), values = request.param("paramsStr");
        if (request.param("templateId") == null || fileName == null || values == null || values.isEmpty()) {
            return LoanServer.fail(BORROW_FAIL, "Data perjanjian tidak lengkap");
        }
        String path = state.baseUrl + "pdf/" + fileName + "_" + request.user.id + "_" + (agreements.size() + 1) + ".pdf";
        agreements.put(path, values);
        return LoanServer.ok(path);
    }

    private LoanServer.Reply draw(LoanServer.Request request) {
        State.User user = request.user;
        LoanServer.Reply wrong = checkPayPassword(user, request.param("payPassward"));
        if (wrong != null) {
            return wrong;
        }
        Price price = price(request);
        String bankId = request.param("bankId");
        // No card picked on the screen (0): the loan goes to the default card queryLoanDayList offered.
        State.Card card = bankId == null || "0".equals(bankId) ? user.cards.isEmpty() ? null : user.cards.get(0)
                : user.card(bankId);
        if (!CREDITED.equals(user.loanStatus) || user.creditLimit <= 0) {
            return LoanServer.fail(BORROW_FAIL, "Pinjaman tidak dapat dicairkan saat ini");
        }
        String box = blackBoxes.get(user.id);
        if (price == null || card == null || box == null || !box.equals(request.param("blackBox"))) {
            return LoanServer.fail(BORROW_FAIL, "Pengajuan pinjaman ditolak");
        }
        Map<String, Object> figures = figures(user, price);
        State.Loan loan = new State.Loan();
        loan.orderNo = "L" + State.dateAfter(0) + state.randomDigits(8);
        loan.amount = user.creditLimit;
        loan.termDay = price.termDay;
        loan.fee = (Integer) figures.get("totalPayFee");
        loan.loanDate = State.dateAfter(0);
        loan.dueDate = State.dateAfter(price.termDay);
        loan.status = "borrowed";
        loan.loanUse = request.param("loanUse");
        loan.principalType = price.principalType;
        loan.cardId = card.id;
        user.loans.add(loan);
        user.loanStatus = "borrowed";
        return LoanServer.ok(loan.orderNo);
    }
}
