// Stand-in loan server: the home tab's loan status and loan summary, and the app's web pages (pop-up, contact, ...).
package loanserver;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeEndpoints {

    static void register(LoanServer server) {
        State state = server.state;

        server.on("cashloan/queryLoanAmount", true, request -> {
            State.User user = request.user;
            List<State.Loan> unpaid = user.unpaidLoans();
            int owed = 0;
            for (State.Loan loan : unpaid) {
                owed += loan.amount;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("loanStatus", status(user));
            data.put("cashLoanAmount", Math.max(0, user.creditLimit - owed));
            data.put("day", unpaid.isEmpty() ? state.offerDays : unpaid.get(0).termDay);
            return LoanServer.ok(data);
        });

        // The web pages' host (AppSettings.getWebUrl): one page; its script shows the part the #/hash names.
        server.on("web/", false, request -> page(state));
        // The agreements that the application's step 2 and the loan confirmation open: each shows the fields of the data
        // the screen hands WebViewActivity, which the page reads through JsInterface.getAgreementData().
        server.on("web/static/loan_agreement.html", false, request -> agreement("Perjanjian Pinjaman",
                "['number','Nomor perjanjian'],['time','Tanggal'],['lender','Pemberi pinjaman'],['name','Nama'],['ktp','Nomor KTP']"));
        server.on("web/static/borrow_agreement.html", false, request -> agreement("Perjanjian Peminjaman",
                "['number','Nomor perjanjian'],['time','Tanggal'],['lender','Pemberi pinjaman'],['name','Nama peminjam'],['ktp','Nomor KTP'],"
                        + "['account','Nomor telepon'],['benjin','Jumlah pinjaman'],"
                        + "['jietime','Jangka waktu (hari)'],['fangtime','Tanggal pencairan'],['puttime','Tanggal jatuh tempo'],"
                        + "['lixi','Bunga'],['guanlicash','Biaya layanan'],['repaymoney','Jumlah pengembalian'],"
                        + "['jiebank','Bank'],['jieaccount','Nomor rekening']"));
    }

    /** An agreement page: its title, then a row for each [field of the agreement data, label]. */
    private static String agreement(String title, String fields) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:16px\"><h2>" + title + "</h2>"
                + "<p>Para pihak menyetujui pinjaman dengan ketentuan berikut.</p><table id=\"fields\"></table><script>\n"
                + "var data = JSON.parse((window.JsInterface && JsInterface.getAgreementData()) || '{}');\n"
                + "var table = document.getElementById('fields');\n"
                + "[" + fields + "].forEach(function (field) {\n"
                + " var row = table.insertRow();\n"
                + " row.insertCell().textContent = field[1];\n"
                + " row.insertCell().textContent = data[field[0]] || '';\n"
                + "});\n"
                + "</script></body></html>";
    }

    /** The status the home tab shows: the one the server holds, moved on by the application step and the loans. */
    static String status(State.User user) {
        String status = user.loanStatus;
        if (status.equals("unauthorized") || status.equals("no_apply") || status.equals("temp_apply")) {
            return user.step >= 6 ? "apply_unauthorized" : user.step > 0 ? "temp_apply" : status;
        }
        if (status.equals("apply_credited") || status.equals("borrowed") || status.equals("bill_overdue")) {
            List<State.Loan> unpaid = user.unpaidLoans();
            if (unpaid.isEmpty()) {
                return "apply_credited";
            }
            return unpaid.get(0).due().isBefore(LocalDate.now()) ? "bill_overdue" : "borrowed";
        }
        return status;
    }

    /** The web host's page; the river part lists the apps the server recommends to refused users. */
    private static String page(State state) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title></title></head>"
            + "<body style=\"font-family:sans-serif;padding:16px\"><div id=\"page\"></div><script>\n"
            + "var apps = " + new Gson().toJson(state.recommendedApps) + ";\n"
            + "var pages = {\n"
            + " popup: '<h2>Ajak teman, dapatkan hadiah</h2><p>Bagikan kode undangan Anda dan dapatkan bonus.</p>'"
            + " + '<button onclick=\"JsInterface.gotoInvitation()\">Undang teman</button> '"
            + " + (window.JsInterface && JsInterface.goGooglePlay ? '<button onclick=\"JsInterface.goGooglePlay()\">Beri nilai</button> ' : '')"
            + " + '<button onclick=\"JsInterface.closeDialog()\">Tutup</button>',\n"
            + " contact: '<h2>Hubungi kami</h2><p>Layanan pelanggan: setiap hari 08.00-20.00.</p>',\n"
            + " about: '<h2>Tentang kami</h2><p>Pinjaman tunai cepat untuk Anda.</p>',\n"
            + " guide: '<h2>Pusat bantuan</h2><p>Lengkapi data, tunggu persetujuan, lalu ajukan pinjaman.</p>',\n"
            + " river: '<h2>Rekomendasi untuk Anda</h2>' + (apps.length ? apps.map(function (app, i) {\n"
            + "  return '<p><b>' + app.name + '</b> <button onclick=\"JsInterface.downloadByBrowser(apps[' + i + '].link)\">Unduh</button>'"
            + " + ' <button onclick=\"JsInterface.goGooglePlay(apps[' + i + '].packageName)\">Google Play</button></p>';\n"
            + " }).join('') : '<p>Belum ada rekomendasi.</p>')\n"
            + "};\n"
            + "var part = (location.hash.replace('#/', '').split('?')[0]) || location.pathname.split('/').pop();\n"
            + "document.title = part;\n"
            + "document.getElementById('page').innerHTML = pages[part] || pages.about;\n"
            + "</script></body></html>";
    }
}
