// Stand-in loan server: the update APK it offers, install attribution (trace/doconfirm) and tracked events (common/buriedPoint).
package loanserver;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ExtrasEndpoints {

    /** Every event the app tracked, oldest first, with the fields it sent. */
    public final List<Map<String, String>> events = new ArrayList<>();
    /** Every install attribution the app confirmed, with the values it sent. */
    public final List<Map<String, String>> traces = new ArrayList<>();
    /** App names whose build was taken down: their download answers 404. */
    public final Set<String> withdrawn = new HashSet<>();

    ExtrasEndpoints(LoanServer server) {
        State state = server.state;

        server.on("download/*", false, request -> {
            String file = request.path.substring("download/".length());
            String appName = file.endsWith(".apk") ? file.substring(0, file.length() - 4) : null;
            if (appName == null || withdrawn.contains(appName)) {
                throw new FileNotFoundException(request.path);
            }
            return apk(appName, state.latestVersionName, state.latestVersionCode);
        });

        server.on("common/buriedPoint", false, request -> {
            for (JsonElement element : request.json.getAsJsonArray()) {
                Map<String, String> event = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                    event.put(field.getKey(), field.getValue().isJsonNull() ? null : field.getValue().getAsString());
                }
                events.add(event);
            }
            return LoanServer.ok(events.size());
        });

        server.on("trace/doconfirm", false, request -> {
            traces.add(new LinkedHashMap<>(request.params));
            return LoanServer.ok(request.param("channelCode"));
        });
    }

    /** The offered build: an APK (zip) whose manifest names the app and the version. */
    static byte[] apk(String appName, String versionName, int versionCode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nApplication-Name: " + appName + "\r\nVersion-Name: " + versionName
                    + "\r\nVersion-Code: " + versionCode + "\r\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
