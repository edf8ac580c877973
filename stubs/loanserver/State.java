// Stand-in loan server: everything it holds, in memory.
package loanserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** A registered user and what the server keeps for them. */
    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String token;
        public String custName = "";
        public String certId = "";
        public String loanStatus = "unauthorized";
        /** The credit application step the user has submitted (0 to 6). */
        public int step;
        public String payPassword;
        /** The credit limit granted once the application is approved, in rupiah. */
        public int creditLimit;
        public final List<Card> cards = new ArrayList<>();
        public final List<Loan> loans = new ArrayList<>();
        /** The device fingerprint the user last registered or logged in with. */
        public String blackBox;
        /** Wrong login passwords in a row. */
        public int wrongLoginPasswords;
        /** What the user submitted in the credit application, by the app's field names. */
        public final Map<String, String> application = new HashMap<>();
        /** The face the user showed at the liveness step of the application (base64 JPEG). */
        public String face;
        /** The invitation code (another user's) the user registered with, or null. */
        public String invitedBy;
        /** Wrong pay passwords in a row, by the pay password they were tried against. */
        public final Map<String, Integer> wrongPayPasswords = new HashMap<>();

        /** The loans not yet repaid, the first to fall due first. */
        public List<Loan> unpaidLoans() {
            List<Loan> unpaid = new ArrayList<>();
            for (Loan loan : loans) {
                if (!loan.repaid()) {
                    unpaid.add(loan);
                }
            }
            unpaid.sort(Comparator.comparing(Loan::due));
            return unpaid;
        }

        /** The saved card with the given id, or null. */
        public Card card(String id) {
            for (Card card : cards) {
                if (String.valueOf(card.id).equals(id)) {
                    return card;
                }
            }
            return null;
        }
    }

    /** A bank card a user saved. */
    public static class Card {
        public int id;
        public String bankName;
        public String cardName;
        public String accountNo;
        public String customerName;
    }

    /** An app the river page recommends: its name, its package in the store and its download link. */
    public static class App {
        public String name;
        public String packageName;
        public String link;
    }

    /** A loan a user took. */
    public static class Loan {
        public String orderNo;
        public int amount;
        public int termDay;
        public int fee;
        public String loanDate;
        public String dueDate;
        public String status;
        public String loanUse;
        public String principalType;
        public int cardId;

        /** The day the loan falls due (dueDate as yyyyMMdd or yyyy-MM-dd). */
        public LocalDate due() {
            return day(dueDate);
        }

        public boolean repaid() {
            return "repaid".equals(status);
        }
    }

    final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000;

    public String baseUrl;
    /** Every request answers 1050 while this is on. */
    public boolean maintenance;
    /** Requests whose app_version header is below this answer 1051. */
    public String minVersionName = "0";
    public String latestVersionName = "1.0.0";
    public int latestVersionCode = 1;
    public String updateNote = "";
    public int popup;
    public int diversionStatus;
    /** The apps the diversion ("river") page recommends to refused users; none by default. */
    public final List<App> recommendedApps = new ArrayList<>();
    /** The loan term the home tab offers before a loan is taken, in days. */
    public int offerDays = 14;

    public final Map<String, User> users = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<String> log = new ArrayList<>();

    public void log(String line) {
        log.add(line);
        System.out.println("[stand-in] " + line);
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String mobile, String password) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.mobile = mobile;
        user.password = password;
        users.put(mobile, user);
        return user;
    }

    /** A new session token for the user; the old one stops working. */
    public String newToken(User user) {
        user.token = randomDigits(8) + Long.toHexString(random.nextLong());
        return user.token;
    }

    /** Issues the SMS code for a number; the person trying the app reads it in the server's output. */
    public String sendSmsCode(String mobile) {
        String code = randomDigits(5);
        smsCodes.put(mobile, code);
        log("SMS code for " + mobile + ": " + code);
        return code;
    }

    public String randomDigits(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            out.append(random.nextInt(10));
        }
        return out.toString();
    }

    /** Compares dotted version names number by number ("1.10" is after "1.9"). */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** yyyyMMdd of today plus the given days. */
    public static String dateAfter(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** A date from "yyyyMMdd" or "yyyy-MM-dd ..." text. */
    public static LocalDate day(String text) {
        return LocalDate.parse(text.replaceAll("\\D", "").substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
    }
}
