// Stand-in loan server: the app's version and its download.
package loanserver;

import java.util.LinkedHashMap;
import java.util.Map;

class AppEndpoints {

    static void register(LoanServer server) {
        State state = server.state;

        server.on("appVersion/queryAppVersion", false, request -> {
            String asked = request.param("versionName");
            boolean behind = asked == null || State.compareVersions(asked, state.latestVersionName) < 0;
            boolean forced = asked == null || State.compareVersions(asked, state.minVersionName) < 0;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("upadateType", !behind ? 0 : forced ? 2 : 1);
            data.put("versionName", state.latestVersionName);
            data.put("versionCode", state.latestVersionCode);
            data.put("downloadUrl", state.baseUrl + "download/" + request.param("appName") + ".apk");
            data.put("description", state.updateNote.isEmpty() ? "Versi " + state.latestVersionName + " sudah tersedia." : state.updateNote);
            data.put("isPopup", state.popup);
            data.put("diversionStatus", state.diversionStatus);
            data.put("diversionUrl", server.webUrl() + "#/river");
            return LoanServer.ok(data);
        });
    }
}
