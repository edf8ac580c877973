// Stand-in loan server: bills, payment codes, extensions and loan records, computed from the user's loans.
package loanserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A loan (State.User.loans: amount lent, fee taken when it was paid out, dueDate as yyyyMMdd or yyyy-MM-dd) is owed
 * until its status is "repaid": the principal, a fine for each day past the due date, and the fee of an extension.
 * Payments arrive through payment/notify, the payment provider's notice that a payment code was paid.
 */
class BillEndpoints {

    static final int REFUSED = 1030;
    /** Interest per day of the term, the part of a loan's fee that is interest; the rest is the platform fee. */
    static final double DAILY_INTEREST = 0.001;
    static final double DAILY_FINE = 0.005;
    static final double DELAY_SERVICE_RATE = 0.05;
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Extension {
        int delayDay;
        int fee;
        String previousDue;
        boolean cancelled;
    }

    static class PaymentCode {
        String code;
        String bankName;
        String paymentType;
        LocalDateTime expires;
    }

    static class Repayment {
        String way;
        int amount;
        LocalDate date;
        boolean settled;
    }

    final State state;
    /** By order number. */
    final Map<String, Extension> extensions = new HashMap<>();
    final Map<String, Integer> paid = new HashMap<>();
    final Map<String, LocalDate> settledOn = new HashMap<>();
    /** By user id: the code the user was last given, and the payments received. */
    final Map<String, PaymentCode> codes = new HashMap<>();
    final Map<String, List<Repayment>> repayments = new HashMap<>();

    static void register(LoanServer server) {
        new BillEndpoints(server);
    }

    BillEndpoints(LoanServer server) {
        state = server.state;

        server.on("loanOrder/queryInstalOrder", true, request -> {
            List<State.Loan> unpaid = request.user.unpaidLoans();
            int total = 0;
            boolean overdue = false;
            for (State.Loan loan : unpaid) {
                total += owed(loan);
                overdue |= daysLate(loan) > 0;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cashLoanAmount", total);
            data.put("maturityDate", unpaid.isEmpty() ? 0 : number(unpaid.get(0).due()));
            data.put("unpaySize", unpaid.size());
            data.put("loanOrderSize", request.user.loans.size());
            data.put("loanStatus", unpaid.isEmpty() ? request.user.loanStatus : overdue ? "bill_overdue" : "borrowed");
            PaymentCode code = codes.get(request.user.id);
            if (total > 0 && code != null && code.expires.isAfter(LocalDateTime.now())) {
                data.put("paymentCode", codeData(code, total));
            }
            return LoanServer.ok(data);
        });

        server.on("loanOrder/getPaymentCode", true, request -> {
            String bankName = request.param("bankName"), type = request.param("paymentType");
            if (bankName == null || bankName.isEmpty() || !("ATM".equals(type) || "OTC".equals(type))) {
                return LoanServer.fail(REFUSED, "Metode pembayaran tidak valid");
            }
            int total = 0;
            for (State.Loan loan : request.user.unpaidLoans()) {
                total += owed(loan);
            }
            if (total == 0) {
                return LoanServer.fail(REFUSED, "Tidak ada tagihan yang perlu dibayar");
            }
            PaymentCode code = codes.get(request.user.id);
            if (code == null || !code.expires.isAfter(LocalDateTime.now()) || !code.bankName.equals(bankName)
                    || !code.paymentType.equals(type)) {
                code = new PaymentCode();
                code.code = "ATM".equals(type) ? "8" + state.randomDigits(15) : state.randomDigits(12);
                code.bankName = bankName;
                code.paymentType = type;
                code.expires = LocalDateTime.now().plusHours(24).withNano(0);
                codes.put(request.user.id, code);
            }
            return LoanServer.ok(codeData(code, total));
        });

        server.on("page/payGuide", true, request -> {
            String type = request.param("type"), way = request.param("way");
            Map<String, Object> guide = new LinkedHashMap<>();
            guide.put("way", way);
            guide.put("type", type);
            if ("ATM".equals(type)) {
                guide.put("content", "1. Masukkan kartu ATM " + way + " dan PIN Anda\n2. Pilih Transaksi Lainnya > Transfer > "
                        + "Virtual Account\n3. Masukkan kode pembayaran Anda\n4. Periksa jumlah tagihan, lalu konfirmasi");
            } else if ("OTC".equals(type)) {
                guide.put("content", "1. Datang ke kasir " + way + "\n2. Sebutkan pembayaran " + request.param("appName")
                        + "\n3. Tunjukkan kode pembayaran Anda\n4. Bayar sesuai jumlah tagihan dan simpan struknya");
            } else {
                return LoanServer.fail(REFUSED, "Metode pembayaran tidak valid");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(type, Collections.singletonList(guide));
            return LoanServer.ok(data);
        });

        server.on("payment/notify", false, request -> {
            String paidCode = request.param("payment_code");
            int amount = Integer.parseInt(request.param("amount"));
            for (State.User user : state.users.values()) {
                PaymentCode code = codes.get(user.id);
                if (code != null && code.code.equals(paidCode) && code.expires.isAfter(LocalDateTime.now()) && amount > 0) {
                    return LoanServer.ok(receive(user, code, amount));
                }
            }
            return LoanServer.fail(REFUSED, "Kode pembayaran tidak dikenal atau kedaluwarsa");
        });

        server.on("loanOrder/query7DayUnpayOrder", true, request -> {
            List<Map<String, Object>> bills = new ArrayList<>();
            for (State.Loan loan : request.user.unpaidLoans()) {
                if (loan.due().isAfter(LocalDate.now().plusDays(7))) {
                    continue;
                }
                Map<String, Object> recent = new LinkedHashMap<>();
                recent.put("orderNo", loan.orderNo);
                recent.put("surplusRepayAmt", owed(loan));
                recent.put("capitalAmt", loan.amount);
                recent.put("transDate", number(State.day(loan.loanDate)));
                recent.put("repayDate", number(loan.due()));
                Map<String, Object> bill = new LinkedHashMap<>();
                bill.put("recentBill", recent);
                bill.put("interest", interest(loan));
                bill.put("platformServiceFee", loan.fee - interest(loan));
                bills.add(bill);
            }
            return LoanServer.ok(bills);
        });

        server.on("loanOrder/queryBillDetail", true, request -> {
            State.Loan loan = loan(request);
            if (loan == null) {
                return LoanServer.fail(REFUSED, "Pesanan tidak ditemukan");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("origOrderNo", loan.orderNo);
            data.put("serialNo", loan.orderNo);
            data.put("loanStatus", statusCode(loan));
            data.put("orderStatus", "01".equals(delayStatus(loan)) ? "09" : statusCode(loan));
            data.put("delayStatus", delayStatus(loan));
            data.put("totalAmt", owed(loan));
            data.put("normalBalance", loan.amount);
            data.put("fineInteBalance", fine(loan));
            data.put("loanDate", number(State.day(loan.loanDate)));
            data.put("principalType", loan.principalType);
            return LoanServer.ok(data);
        });

        server.on("loanOrder/cancelDelayOrder", true, request -> {
            State.Loan loan = loan(request);
            if (loan == null || !"01".equals(delayStatus(loan))) {
                return LoanServer.fail(REFUSED, "Tidak ada perpanjangan yang dapat dibatalkan");
            }
            Extension extension = extensions.get(loan.orderNo);
            extension.cancelled = true;
            loan.dueDate = extension.previousDue;
            return LoanServer.ok(null);
        });

        server.on("loanOrder/queryUnPayOrder", true, request -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (State.Loan loan : request.user.unpaidLoans()) {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("origOrderNo", loan.orderNo);
                order.put("loanStatus", statusCode(loan));
                order.put("totalAmt", owed(loan));
                order.put("maturityDate", number(loan.due()));
                orders.add(order);
            }
            return LoanServer.ok(orders);
        });

        server.on("loanOrder/queryBorrowingDetail", true, request -> {
            State.Loan loan = loan(request);
            if (loan == null) {
                return LoanServer.fail(REFUSED, "Pesanan tidak ditemukan");
            }
            Map<String, Object> account = new LinkedHashMap<>();
            State.Card card = request.user.card(String.valueOf(loan.cardId));
            if (card != null) {
                account.put("bankCardId", card.accountNo);
                account.put("bankName", card.bankName);
            }
            account.put("transDesc", "Pinjaman tunai");
            Map<String, Object> trial = new LinkedHashMap<>();
            trial.put("delayStatus", delayStatus(loan));
            trial.put("serialNo", loan.orderNo);
            trial.put("loanStatus", statusCode(loan));
            trial.put("totalAmt", loan.repaid() ? received(loan) : owed(loan));
            trial.put("transAction", account);
            trial.put("normalBalance", loan.amount);
            trial.put("loanDate", number(State.day(loan.loanDate)));
            trial.put("loanUse", loan.loanUse);
            trial.put("principalType", loan.principalType);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("trialOrderInfo", trial);
            info.put("overduePenalty", fine(loan));
            info.put("interest", interest(loan));
            info.put("platformServiceFee", loan.fee - interest(loan));
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("planStatus", loan.repaid() ? "01" : daysLate(loan) > 0 ? "02" : "00");
            plan.put("payFineAmt", fine(loan));
            plan.put("inteDate", number(loan.due()));
            plan.put("payPrincipalAmt", loan.amount);
            plan.put("totalFee", extensionFee(loan));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderInfo", info);
            data.put("repayPlanList", Collections.singletonList(plan));
            return LoanServer.ok(data);
        });

        server.on("loanOrder/queryDelayOrderInfo", true, request -> {
            State.Loan loan = loan(request);
            int delayDay = whole(request.param("delayDay"));
            if (loan == null || !"00".equals(delayStatus(loan)) || delayDay <= 0) {
                return LoanServer.fail(REFUSED, "Pinjaman ini tidak dapat diperpanjang");
            }
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("orderNo", loan.orderNo);
            plan.put("payPrincipalAmt", loan.amount);
            plan.put("actualPayPrincipalAmt", Math.min(paid.getOrDefault(loan.orderNo, 0), loan.amount));
            plan.put("payDate", number(loan.due()));
            plan.put("inteDate", number(loan.due()));
            plan.put("planStatus", daysLate(loan) > 0 ? "02" : "00");
            Map<String, Object> trial = new LinkedHashMap<>();
            trial.put("serialNo", loan.orderNo);
            trial.put("origOrderNo", loan.orderNo);
            trial.put("loanStatus", statusCode(loan));
            trial.put("principalType", loan.principalType);
            trial.put("totalAmt", owed(loan));
            trial.put("normalBalance", loan.amount);
            trial.put("loanDate", number(State.day(loan.loanDate)));
            trial.put("delayOrderAmt", delayService(loan));
            trial.put("trialRepayPlanList", Collections.singletonList(plan));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("trialOrderInfo", trial);
            data.put("delayPayFee", delayFee(loan, delayDay));
            data.put("totalAmount", fine(loan));
            return LoanServer.ok(data);
        });

        server.on("loanOrder/confirmDelayOrder", true, request -> {
            State.Loan loan = loan(request);
            int delayDay = whole(request.param("delayDay"));
            LoanServer.Reply wrong = BorrowEndpoints.checkPayPassword(request.user, request.param("payPassward"));
            if (wrong != null) {
                return wrong;
            }
            if (loan == null || !"00".equals(delayStatus(loan)) || delayDay <= 0) {
                return LoanServer.fail(REFUSED, "Pinjaman ini tidak dapat diperpanjang");
            }
            if (whole(request.param("delayPayFee")) != delayFee(loan, delayDay)) {
                return LoanServer.fail(REFUSED, "Biaya perpanjangan tidak sesuai");
            }
            Extension extension = new Extension();
            extension.delayDay = delayDay;
            extension.fee = delayFee(loan, delayDay);
            extension.previousDue = loan.dueDate;
            extensions.put(loan.orderNo, extension);
            LocalDate moved = loan.due().plusDays(delayDay);
            loan.dueDate = loan.dueDate.contains("-") ? moved.toString() : moved.format(DAY);
            return LoanServer.ok(null);
        });

        server.on("loanOrder/querySuccessRepayPlan", true, request -> {
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Repayment repayment : repayments.getOrDefault(request.user.id, Collections.emptyList())) {
                Map<String, Object> plan = new LinkedHashMap<>();
                plan.put("repayWay", repayment.way);
                plan.put("totalAmt", repayment.amount);
                plan.put("finishDate", number(repayment.date));
                plan.put("planStatus", repayment.settled ? "01" : "00");
                plans.add(0, plan);
            }
            return LoanServer.ok(plans);
        });

        server.on("loanOrder/queryHistoryOrder", true, request -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (State.Loan loan : request.user.loans) {
                Map<String, Object> trial = new LinkedHashMap<>();
                trial.put("serialNo", loan.orderNo);
                trial.put("loanStatus", statusCode(loan));
                trial.put("totalAmt", loan.repaid() ? received(loan) : owed(loan));
                trial.put("loanDate", number(State.day(loan.loanDate)));
                orders.add(0, Collections.singletonMap("trialOrderInfo", trial));
            }
            return LoanServer.ok(orders);
        });
    }

    /** Pays the user's loans in the order they fall due; a loan paid in full is repaid. */
    private Map<String, Object> receive(State.User user, PaymentCode code, int amount) {
        int left = amount;
        for (State.Loan loan : user.unpaidLoans()) {
            int owed = owed(loan), pay = Math.min(left, owed);
            if (pay == 0) {
                break;
            }
            left -= pay;
            paid.merge(loan.orderNo, pay, Integer::sum);
            Repayment repayment = new Repayment();
            repayment.way = code.paymentType;
            repayment.amount = pay;
            repayment.date = LocalDate.now();
            repayment.settled = pay == owed;
            repayments.computeIfAbsent(user.id, id -> new ArrayList<>()).add(repayment);
            if (repayment.settled) {
                settledOn.put(loan.orderNo, repayment.date);
                loan.status = "repaid";
            }
        }
        if (user.unpaidLoans().isEmpty()) {
            codes.remove(user.id);
            if ("borrowed".equals(user.loanStatus) || "bill_overdue".equals(user.loanStatus)) {
                user.loanStatus = "apply_credited";
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("received", amount - left);
        data.put("returned", left);
        return data;
    }

    private Map<String, Object> codeData(PaymentCode code, int total) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payment_code", code.code);
        data.put("bankName", code.bankName);
        data.put("channel", "DOKU");
        data.put("paymentType", code.paymentType);
        data.put("expireTime", code.expires.format(TIME));
        data.put("isStatic", "ATM".equals(code.paymentType) ? 1 : 0);
        data.put("loanAmount", total);
        data.put("status", "00");
        return data;
    }

    private State.Loan loan(LoanServer.Request request) {
        for (State.Loan loan : request.user.loans) {
            if (loan.orderNo.equals(request.param("orderNo"))) {
                return loan;
            }
        }
        return null;
    }

    private int owed(State.Loan loan) {
        return loan.repaid() ? 0 : loan.amount + fine(loan) + extensionFee(loan) - paid.getOrDefault(loan.orderNo, 0);
    }

    private int received(State.Loan loan) {
        return paid.getOrDefault(loan.orderNo, 0);
    }

    private long daysLate(State.Loan loan) {
        return Math.max(0, ChronoUnit.DAYS.between(loan.due(), settledOn.getOrDefault(loan.orderNo, LocalDate.now())));
    }

    private int fine(State.Loan loan) {
        return (int) (daysLate(loan) * Math.round(loan.amount * DAILY_FINE));
    }

    private static int interest(State.Loan loan) {
        return (int) Math.min(loan.fee, Math.round(loan.amount * DAILY_INTEREST * loan.termDay));
    }

    private static int delayService(State.Loan loan) {
        return (int) Math.round(loan.amount * DELAY_SERVICE_RATE);
    }

    private static int delayFee(State.Loan loan, int delayDay) {
        return delayService(loan) + (int) Math.round(loan.amount * DAILY_INTEREST * delayDay);
    }

    private int extensionFee(State.Loan loan) {
        Extension extension = extensions.get(loan.orderNo);
        return extension == null || extension.cancelled ? 0 : extension.fee;
    }

    /** "00" may be extended, "01" extended, "02" no more (repaid, or its extension was cancelled). */
    private String delayStatus(State.Loan loan) {
        Extension extension = extensions.get(loan.orderNo);
        if (loan.repaid()) {
            return "02";
        }
        return extension == null ? "00" : extension.cancelled ? "02" : "01";
    }

    /** "01" running, "02" overdue, "03" repaid. */
    private String statusCode(State.Loan loan) {
        return loan.repaid() ? "03" : daysLate(loan) > 0 ? "02" : "01";
    }

    private static int whole(String number) {
        return number == null || !number.matches("\\d{1,9}") ? -1 : Integer.parseInt(number);
    }

    static int number(LocalDate date) {
        return Integer.parseInt(date.format(DAY));
    }
}
