package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}): the user's car plates, listed a
 * page at a time, added and deleted.
 */
final class CarsRoutes implements StandInServer.Routes {

    static final int PAGE_SIZE = 20;
    /** The user already has this plate. */
    static final int PLATE_EXISTS = 2500;

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.post("apiread/plate/list", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            int skip = request.integer("page_num") * PAGE_SIZE;
            List<Map<String, Object>> plates = new ArrayList<>();
            for (Store.Plate plate : store.plates) {
                if (plate.userId != user.id || skip-- > 0) continue;
                if (plates.size() == PAGE_SIZE) break;
                Map<String, Object> row = new HashMap<>();
                row.put("plateId", plate.id);
                row.put("number", plate.number);
                plates.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("plates", plates);
            return data;
        });

        server.post("apiwrite/plate/add", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            String number = request.string("plate_num");
            for (Store.Plate plate : store.plates) {
                if (plate.userId == user.id && plate.number.equals(number)) {
                    throw new StandInServer.Fail(PLATE_EXISTS, "车牌号码已存在");
                }
            }
            Store.Plate plate = new Store.Plate();
            plate.id = store.nextId();
            plate.userId = user.id;
            plate.number = number;
            store.plates.add(plate);
            return null;
        });

        server.post("apiwrite/plate/delete", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Set<Integer> ids = new HashSet<>();
            for (String id : request.string("plate_id").split(",")) {
                try {
                    ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw new StandInServer.Fail(StandInServer.FAILED, "bad plate_id");
                }
            }
            store.plates.removeIf(plate -> plate.userId == user.id && ids.contains(plate.id));
            return null;
        });
    }
}
