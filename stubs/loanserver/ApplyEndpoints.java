// Stand-in loan server: the six-step credit application, its uploads, KTP reading, face comparison,
// data-authorisation tasks and the installed-apps report.
package loanserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApplyEndpoints {

    /** The status the home tab shows as "credit under review" (MainTab2). */
    public static final String UNDER_REVIEW = "apply_unauthorized";
    static final String APPLYING = "temp_apply";
    static final int REFUSED = 1040;
    static final Map<String, String> CHANNELS = new HashMap<>();

    static {
        String[] pairs = {"102001", "OPERATOR", "903004", "LINKEDIN", "103002", "INSTAGRAM", "103001", "FACEBOOK",
                "104001", "GOJEK", "101002", "TOKOPEDIA", "101001", "LAZADA", "104002", "GRAB"};
        for (int i = 0; i < pairs.length; i += 2) {
            CHANNELS.put(pairs[i], pairs[i + 1]);
        }
    }

    /** A file a user uploaded, by the path the server answered. */
    public static class Upload {
        public String owner;
        public String name;
        public byte[] bytes;
    }

    private final LoanServer server;
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Data-authorisation tasks by user id, then by type (OPERATOR, FACEBOOK, ...). */
    public final Map<String, Map<String, String>> tasks = new HashMap<>();
    /** The installed apps each user's phone reported, by user id. */
    public final Map<String, List<Object>> appLists = new HashMap<>();

    ApplyEndpoints(LoanServer server) {
        this.server = server;
        server.on("applyCredit/submitApplyStart", true, this::applyStart);
        server.on("applyCredit/queryCstInfo", true, request -> LoanServer.ok(custInfo(request.user)));
        server.on("applyCredit/submitCustInformation", true, this::submit);
        server.on("common/upload", true, this::upload);
        server.on("common/uploadSynchronize", true, this::upload);
        server.on("user/queryOrcDetail", true, this::readKtp);
        // Template 1 is the application's agreement; the borrowing agreement (template 2) stays with BorrowEndpoints.
        LoanServer.Handler borrowAgreement = server.handler("common/queryPdfFilePath");
        server.on("common/queryPdfFilePath", true, request -> "1".equals(request.param("templateId"))
                ? agreement(request) : borrowAgreement.handle(request));
        server.on("user/faceComparisonMohe", true, this::compareFace);
        server.on("user/addTaskInfo", true, this::addTask);
        server.on("common/addUserAppInfo", true, this::addApps);
    }

    /** Keeps a file as if the user had uploaded it and answers its path. */
    public String store(State.User user, String name, byte[] bytes) {
        Upload upload = new Upload();
        upload.owner = user.id;
        upload.name = name;
        upload.bytes = bytes;
        String path = "upload/" + user.id + "/" + server.state.randomDigits(10) + "_" + name;
        uploads.put(path, upload);
        return path;
    }

    private LoanServer.Reply applyStart(LoanServer.Request request) {
        State.User user = request.user;
        if (UNDER_REVIEW.equals(user.loanStatus)) {
            return LoanServer.fail(REFUSED, "Pengajuan Anda sedang ditinjau");
        }
        if ("unauthorized".equals(user.loanStatus) || "no_apply".equals(user.loanStatus)) {
            user.loanStatus = APPLYING;
        }
        for (String key : new String[]{"accessEntrance", "channel", "longitude", "latitude"}) {
            user.application.put(key, request.param(key));
        }
        return LoanServer.ok(null);
    }

    private LoanServer.Reply submit(LoanServer.Request request) throws Exception {
        State.User user = request.user;
        Map<String, String> app = user.application;
        String asked = String.valueOf(request.param("step"));
        int step = asked.matches("[1-6]") ? Integer.parseInt(asked) : 0;
        if (user.step < step - 1) {
            return LoanServer.fail(REFUSED, "Silakan lengkapi langkah " + (user.step + 1) + " terlebih dahulu");
        }
        String refusal;
        switch (step) {
            case 1:
                refusal = checkIdentity(request);
                if (refusal == null) {
                    user.custName = request.param("realName");
                    user.certId = request.param("idCard");
                }
                break;
            case 2:
                refusal = request.param("loanUse") != null
                        ? missing(request, "loanUse", "education", "maritalStatus", "homeProviceName", "homeCityName",
                        "homeAreaName", "homeAddress")
                        : !ownUpload(user, request.param("idImgUrl")) ? "Foto KTP belum diunggah" : missing(request, "realName");
                if (refusal == null && !String.valueOf(request.param("email")).matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                    refusal = "Alamat email tidak valid";
                }
                break;
            case 3:
                refusal = app.get("imgSelf") == null ? "Verifikasi wajah belum selesai"
                        : !String.valueOf(request.param("payPassward")).matches("[0-9a-f]{32}") ? "Kata sandi tidak valid" : null;
                if (refusal == null) {
                    user.payPassword = request.param("payPassward");
                }
                break;
            case 4:
                refusal = missing(request, "companyName", "industryCotagory", "companyProvName", "companyCityName",
                        "companyAreaName", "companyAddressDetail", "salary", "jobPosition");
                if (refusal == null && !request.param("contactNumber").matches("\\d{8,16}")) {
                    refusal = "Nomor telepon perusahaan tidak valid";
                }
                break;
            case 5:
                refusal = checkContacts(request);
                break;
            case 6:
                refusal = checkAuthorisations(request);
                break;
            default:
                refusal = "Langkah tidak dikenal";
        }
        if (refusal != null) {
            return LoanServer.fail(REFUSED, refusal);
        }
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (e.getValue() != null && !e.getKey().matches("step|submitType|payPassward|first.*|other.*")) {
                app.put(e.getKey(), e.getValue());
            }
        }
        user.step = Math.max(user.step, step);
        if (step == 6) {
            user.loanStatus = UNDER_REVIEW;
        }
        return LoanServer.ok(null);
    }

    /** The KTP number (NIK) holds the birth date as ddMMyy, the day plus 40 for a woman. */
    private String checkIdentity(LoanServer.Request request) {
        String refusal = missing(request, "realName", "idCard", "birthday", "gender");
        if (refusal != null) {
            return refusal;
        }
        String nik = request.param("idCard");
        if (!nik.matches("\\d{16}")) {
            return "Nomor KTP harus 16 angka";
        }
        if (!ownUpload(request.user, request.param("idImgUrl"))) {
            return "Foto KTP belum diunggah";
        }
        String birthday = request.param("birthday");
        int day = Integer.parseInt(nik.substring(6, 8));
        boolean woman = day > 40;
        String fromNik = String.format(Locale.US, "%02d-%s-%s", woman ? day - 40 : day, nik.substring(8, 10), nik.substring(10, 12));
        if (birthday.length() != 10 || !fromNik.equals(birthday.substring(0, 6) + birthday.substring(8))) {
            return "Tanggal lahir tidak sesuai dengan nomor KTP";
        }
        if (woman != "f".equals(request.param("gender"))) {
            return "Jenis kelamin tidak sesuai dengan nomor KTP";
        }
        return null;
    }

    private String checkContacts(LoanServer.Request request) throws Exception {
        String refusal = missing(request, "firstRelaName", "firstRelationType", "firstRelphone", "otherRelaName",
                "otherRelationType", "otherRelphone");
        if (refusal != null) {
            return refusal;
        }
        String[] keys = {"firstRelaName", "firstRelphone", "otherRelaName", "otherRelphone"};
        Map<String, String> plain = new HashMap<>();
        for (String key : keys) {
            plain.put(key, server.envelope.decrypt(request.param(key)));
        }
        String first = plain.get("firstRelphone").replaceAll("[\\s-]", ""), other = plain.get("otherRelphone").replaceAll("[\\s-]", "");
        if (!first.matches("\\+?\\d{8,16}") || !other.matches("\\+?\\d{8,16}")) {
            return "Nomor telepon kontak tidak valid";
        }
        if (first.equals(other) || first.endsWith(request.user.mobile) || other.endsWith(request.user.mobile)) {
            return "Nomor kontak darurat harus berbeda";
        }
        request.user.application.putAll(plain);
        request.user.application.put("firstRelationType", request.param("firstRelationType"));
        request.user.application.put("otherRelationType", request.param("otherRelationType"));
        return null;
    }

    private String checkAuthorisations(LoanServer.Request request) {
        Map<String, String> done = tasks.getOrDefault(request.user.id, new HashMap<>());
        String authType = request.param("authType");
        if (authType == null || authType.isEmpty()) {
            return "Belum ada data yang diotorisasi";
        }
        for (String type : authType.split(",")) {
            if (!done.containsKey(type)) {
                return "Otorisasi " + type + " tidak ditemukan";
            }
        }
        for (String key : new String[]{"creditCardImg", "npwpImg", "bpjsImg", "salaryImg"}) {
            String path = request.param(key);
            if (path != null && !path.isEmpty() && !ownUpload(request.user, path)) {
                return "Dokumen tidak ditemukan: " + key;
            }
        }
        return null;
    }

    private static String missing(LoanServer.Request request, String... keys) {
        for (String key : keys) {
            String value = request.param(key);
            if (value == null || value.trim().isEmpty()) {
                return "Data belum lengkap: " + key;
            }
        }
        return null;
    }

    private boolean ownUpload(State.User user, String path) {
        Upload upload = path == null ? null : uploads.get(path);
        return upload != null && upload.owner.equals(user.id);
    }

    /** A multipart body with one file; the file is kept and its path answered. */
    private LoanServer.Reply upload(LoanServer.Request request) {
        String type = request.param("contentType");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return LoanServer.fail(REFUSED, "Tidak ada berkas");
        }
        byte[] body = request.body;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        int headersEnd = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = headersEnd < 0 ? -1 : indexOf(body, boundary, headersEnd);
        if (end < 0) {
            return LoanServer.fail(REFUSED, "Tidak ada berkas");
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        int nameAt = headers.indexOf("filename=\"");
        String name = nameAt < 0 ? "file" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
        byte[] bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, end - 2);
        if (!isJpeg(bytes)) {
            return LoanServer.fail(REFUSED, "Berkas bukan foto");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fullFilePath", store(request.user, name.replaceAll("[^A-Za-z0-9._-]", "_"), bytes));
        return LoanServer.ok(data);
    }

    /**
     * Reads the uploaded KTP. The stand-in cannot read the picture itself: it answers with the identity the
     * server holds for the uploader (what the user submitted before), and refuses when it holds none.
     */
    private LoanServer.Reply readKtp(LoanServer.Request request) {
        State.User user = request.user;
        if (!ownUpload(user, request.param("ocrImageUrl"))) {
            return LoanServer.fail(REFUSED, "Foto KTP tidak ditemukan");
        }
        String birthday = user.application.get("birthday");
        if (user.certId.isEmpty() || birthday == null) {
            return LoanServer.fail(REFUSED, "KTP tidak terbaca, silakan isi data secara manual");
        }
        Map<String, Object> ktp = new LinkedHashMap<>();
        ktp.put("name", user.custName);
        ktp.put("idNumber", user.certId);
        String place = user.application.get("birthPlace");
        ktp.put("birthPlaceBirthday", place == null ? birthday : place + ", " + birthday);
        ktp.put("gender", "f".equals(user.application.get("gender")) ? "PEREMPUAN" : "LAKI-LAKI");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", ktp);
        return LoanServer.ok(data);
    }

    /** The loan agreement: its fields must name the user and their KTP; the filled document is kept. */
    private LoanServer.Reply agreement(LoanServer.Request request) {
        State.User user = request.user;
        String params = request.param("paramsStr");
        String[] fields = params == null ? new String[0] : params.split(",", -1);
        if (fields.length != 9) {
            return LoanServer.fail(REFUSED, "Templat perjanjian tidak dikenal");
        }
        if (!fields[6].equals(user.certId) || !fields[1].equals(user.custName)) {
            return LoanServer.fail(REFUSED, "Data perjanjian tidak sesuai dengan data KTP");
        }
        String document = "Perjanjian pinjaman " + fields[0] + "\nPeminjam: " + fields[1] + " (KTP " + fields[6] + ")\nTanggal: "
                + new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new java.util.Date());
        String path = store(user, request.param("fileName") + ".pdf", document.getBytes(StandardCharsets.UTF_8));
        user.application.put("agreement", path);
        return LoanServer.ok(path);
    }

    /** Compares the liveness selfie with the uploaded KTP photo: both must be pictures the server can open. */
    private LoanServer.Reply compareFace(LoanServer.Request request) {
        State.User user = request.user;
        if (!ownUpload(user, request.param("imgIdentityFilePath"))) {
            return LoanServer.fail(REFUSED, "Foto KTP tidak ditemukan");
        }
        byte[] selfie;
        try {
            selfie = Base64.getDecoder().decode(String.valueOf(request.param("imgSelf")));
        } catch (IllegalArgumentException e) {
            selfie = new byte[0];
        }
        if (!isJpeg(selfie)) {
            return LoanServer.fail(REFUSED, "Wajah tidak terdeteksi, silakan coba lagi");
        }
        user.application.put("imgSelf", store(user, "selfie.jpg", selfie));
        user.face = request.param("imgSelf");
        return LoanServer.ok(null);
    }

    private LoanServer.Reply addTask(LoanServer.Request request) {
        String type = CHANNELS.get(String.valueOf(request.param("channelCode")));
        String taskId = request.param("taskId");
        if (type == null || !type.equals(request.param("type")) || taskId == null || taskId.isEmpty()) {
            return LoanServer.fail(REFUSED, "Tugas otorisasi tidak valid");
        }
        tasks.computeIfAbsent(request.user.id, id -> new LinkedHashMap<>()).put(type, taskId);
        return LoanServer.ok(null);
    }

    private LoanServer.Reply addApps(LoanServer.Request request) {
        JsonElement apps = request.json == null || !request.json.isJsonObject() ? null : request.json.getAsJsonObject().get("appList");
        if (apps == null || !apps.isJsonArray() || !request.user.id.equals(request.param("userId"))) {
            return LoanServer.fail(REFUSED, "Daftar aplikasi tidak valid");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement app : apps.getAsJsonArray()) {
            list.add(app.getAsJsonObject().get("packageName").getAsString());
        }
        appLists.put(request.user.id, list);
        return LoanServer.ok(list.size());
    }

    /** What the user submitted, in the shape of the app's QueryCstInfoResponse. */
    private static Map<String, Object> custInfo(State.User user) {
        Map<String, String> app = user.application;
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("custName", user.custName);
        basic.put("idNo", user.certId);
        basic.put("birthday", app.get("birthday"));
        basic.put("custSex", app.get("gender"));
        basic.put("custEmail", app.get("email"));
        basic.put("marriageSts", app.get("maritalStatus"));
        data.put("cstBasicInfoDto", basic);
        if (app.containsKey("education")) {
            data.put("cstEducationInfoDto", list(map("highestDegree", app.get("education"))));
        }
        if (app.containsKey("homeAddress")) {
            data.put("cstPermanentAddressInfoDto", list(map("proviceName", app.get("homeProviceName"), "cityName",
                    app.get("homeCityName"), "areaName", app.get("homeAreaName"), "addressDetail", app.get("homeAddress"))));
        }
        if (app.containsKey("firstRelaName")) {
            data.put("cstRelativesInfoDto", list(
                    map("relaName", app.get("firstRelaName"), "relationship", app.get("firstRelationType"), "contactNumber", app.get("firstRelphone")),
                    map("relaName", app.get("otherRelaName"), "relationship", app.get("otherRelationType"), "contactNumber", app.get("otherRelphone"))));
        }
        if (app.containsKey("companyName")) {
            data.put("cstCompanyInfoDto", map("companyName", app.get("companyName"), "industryCotagory", app.get("industryCotagory"),
                    "companyProvName", app.get("companyProvName"), "companyCityName", app.get("companyCityName"),
                    "companyAreaName", app.get("companyAreaName"), "companyAddressDetail", app.get("companyAddressDetail"),
                    "salary", app.get("salary")));
        }
        return data;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        List<T> list = new ArrayList<>();
        java.util.Collections.addAll(list, items);
        return list;
    }

    private static boolean isJpeg(byte[] bytes) {
        return bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
