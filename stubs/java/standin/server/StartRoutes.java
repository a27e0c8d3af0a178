package standin.server;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}) for the start: the newest
 * version of the app, and its download.
 */
final class StartRoutes implements StandInServer.Routes {

    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        server.page("files/ihome.apk", "application/vnd.android.package-archive", query -> new byte[0]);

        server.post("apiread/version/updateInfo", request -> {
            if (store.release == null) return null;
            Map<String, Object> data = new HashMap<>();
            data.put("versionCode", store.release.versionCode);
            data.put("versionName", store.release.versionName);
            data.put("description", store.release.description);
            data.put("url", server.url() + "files/ihome.apk");
            return data;
        });
    }
}
