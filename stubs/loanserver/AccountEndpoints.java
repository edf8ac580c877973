// Stand-in loan server: phone check, SMS codes, registration, login and the login password.
package loanserver;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class AccountEndpoints {

    /** Wrong login passwords in a row that lock the account until the password is reset by SMS. */
    static final int MAX_TRIES = 5;
    static final int REFUSED = 1000;

    static void register(LoanServer server) {
        State state = server.state;
        // mobiles whose SMS code was verified, until they register, reset or change the password
        Set<String> verified = new HashSet<>();
        // users who confirmed their current login password (type 30), until they set a new one (type 40)
        Set<String> confirmed = new HashSet<>();

        server.on("user/checkRegister", false, request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !mobile.matches("\\d{6,14}")) {
                return LoanServer.fail(REFUSED, "Silakan masukkan nomor handphone yang benar");
            }
            return state.users.containsKey(mobile)
                    ? LoanServer.fail(LoanServer.REGISTERED, "Nomor handphone sudah terdaftar")
                    : LoanServer.fail(LoanServer.NOT_REGISTERED, "Nomor handphone belum terdaftar");
        });

        server.on("user/getVerificationCode", false, request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !mobile.matches("\\d{6,14}")) {
                return LoanServer.fail(REFUSED, "Silakan masukkan nomor handphone yang benar");
            }
            state.sendSmsCode(mobile);
            return LoanServer.ok(null);
        });

        server.on("user/checkCode", false, request -> {
            String mobile = request.param("mobile");
            String code = state.smsCodes.get(mobile);
            if (code == null || !code.equals(request.param("code"))) {
                return LoanServer.fail(REFUSED, "Kode verifikasi salah");
            }
            state.smsCodes.remove(mobile);
            verified.add(mobile);
            return LoanServer.ok(null);
        });

        server.on("user/userRegisterOrPassword", false, request -> {
            String mobile = request.param("mobile");
            String password = request.param("password");
            String type = request.param("type");
            if (!verified.contains(mobile)) {
                return LoanServer.fail(REFUSED, "Silakan verifikasi kode SMS terlebih dahulu");
            }
            if (password == null || !password.matches("[0-9a-f]{32}")) {
                return LoanServer.fail(REFUSED, "Kata sandi tidak valid");
            }
            State.User user = state.users.get(mobile);
            if ("10".equals(type)) {
                if (user != null) {
                    return LoanServer.fail(LoanServer.REGISTERED, "Nomor handphone sudah terdaftar");
                }
                user = state.addUser(mobile, password);
                user.blackBox = request.param("blackBox");
                user.invitedBy = request.param("invitationCode");
            } else if ("20".equals(type)) {
                if (user == null) {
                    return LoanServer.fail(LoanServer.NOT_REGISTERED, "Nomor handphone belum terdaftar");
                }
                user.password = password;
                user.wrongLoginPasswords = 0;
            } else {
                return LoanServer.fail(REFUSED, "Jenis permintaan tidak dikenal");
            }
            verified.remove(mobile);
            state.newToken(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user.id);
            data.put("token", user.token);
            data.put("custName", user.custName);
            data.put("certId", user.certId);
            return LoanServer.ok(data);
        });

        server.on("user/checkLogin", false, request -> {
            State.User user = state.users.get(request.param("mobile"));
            if (user == null) {
                return LoanServer.fail(LoanServer.NOT_REGISTERED, "Nomor handphone belum terdaftar");
            }
            LoanServer.Reply refused = checkPassword(user, request.param("password"), false);
            if (refused != null) {
                return refused;
            }
            state.newToken(user);
            user.blackBox = request.param("blackBox");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user.id);
            data.put("mobile", user.mobile);
            data.put("token", user.token);
            data.put("custName", user.custName);
            data.put("certId", user.certId);
            return LoanServer.ok(data);
        });

        server.on("user/modifyLoginPassword", true, request -> {
            State.User user = request.user;
            String password = request.param("password");
            if ("30".equals(request.param("type"))) {
                LoanServer.Reply refused = checkPassword(user, password, true);
                if (refused != null) {
                    return refused;
                }
                confirmed.add(user.id);
                return LoanServer.ok(null);
            }
            if (!"40".equals(request.param("type"))) {
                return LoanServer.fail(REFUSED, "Jenis permintaan tidak dikenal");
            }
            if (!confirmed.remove(user.id) && !verified.remove(user.mobile)) {
                return LoanServer.fail(REFUSED, "Silakan periksa kata sandi lama terlebih dahulu");
            }
            if (password == null || !password.matches("[0-9a-f]{32}")) {
                return LoanServer.fail(REFUSED, "Kata sandi tidak valid");
            }
            user.password = password;
            // the app asks the user to log in again with the new password
            user.token = null;
            return LoanServer.ok(null);
        });

        server.on("web/static/policy.html", false, request -> ("<html><head><meta charset=\"utf-8\"><title>Kebijakan Privasi</title></head>"
                + "<body><h3>Kebijakan Privasi</h3><p>Nomor handphone, data perangkat dan data pengajuan Anda hanya dipakai untuk "
                + "memproses pinjaman Anda dan tidak dibagikan tanpa persetujuan Anda.</p></body></html>"));
    }

    /**
     * Null when the MD5 password is the user's; else the refusal: 1020 with the tries left (in data when
     * the answer's data may be a number, else in the message), or 1011 once the tries run out, which locks
     * the account and ends its session until the password is reset by SMS.
     */
    static LoanServer.Reply checkPassword(State.User user, String password, boolean triesInData) {
        if (user.wrongLoginPasswords < MAX_TRIES && user.password.equals(password)) {
            user.wrongLoginPasswords = 0;
            return null;
        }
        if (user.wrongLoginPasswords < MAX_TRIES) {
            user.wrongLoginPasswords++;
        }
        int left = MAX_TRIES - user.wrongLoginPasswords;
        if (left == 0) {
            user.token = null;
            return LoanServer.fail(LoanServer.SESSION_ENDED,
                    "Kata sandi salah " + MAX_TRIES + " kali, akun dikunci. Atur ulang kata sandi lewat SMS");
        }
        String msg = "Kata sandi salah, sisa " + left + " kesempatan";
        return triesInData ? LoanServer.fail(LoanServer.WRONG_PASSWORD, msg, left) : LoanServer.fail(LoanServer.WRONG_PASSWORD, msg);
    }
}
