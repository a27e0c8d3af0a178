package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}) for the home screen: the lots
 * around a point of the map, the user's current order and its gates, the search of lots
 * by keyword, and the usual address.
 */
final class HomeRoutes implements StandInServer.Routes {

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        // the lots within radius metres of the map's centre, nearest to the user first
        server.post("apiread/parklot/empty", request -> {
            JsonObject map = request.body.getAsJsonObject("map");
            JsonObject locate = request.body.getAsJsonObject("locate");
            double lat = map.get("lat").getAsDouble();
            double lng = map.get("lng").getAsDouble();
            double myLat = locate.get("lat").getAsDouble();
            double myLng = locate.get("lng").getAsDouble();
            List<Store.Lot> near = new ArrayList<>();
            for (Store.Lot lot : store.lots) {
                if (metres(lat, lng, lot.lat, lot.lng) <= request.integer("radius")) near.add(lot);
            }
            near.sort(Comparator.comparingDouble(lot -> metres(myLat, myLng, lot.lat, lot.lng)));
            List<Map<String, Object>> parklots = new ArrayList<>();
            for (Store.Lot lot : near) {
                Set<Integer> reservable = new HashSet<>();
                for (Store.Publish window : ReserveRoutes.freeWindows(store, lot)) {
                    reservable.add(window.spaceId);
                }
                int parked = 0;
                for (Store.Order order : store.orders) {
                    if (order.lotId == lot.id && order.state == Store.Order.PARKED) parked++;
                }
                Map<String, Object> item = new HashMap<>();
                item.put("id", lot.id);
                item.put("name", lot.name);
                item.put("address", lot.address);
                item.put("type", lot.type);
                item.put("lat", lot.lat);
                item.put("lng", lot.lng);
                item.put("navi_lat", lot.naviLat);
                item.put("navi_lng", lot.naviLng);
                item.put("total_amount", lot.spaces.size());
                item.put("left_amount", Math.max(0, lot.spaces.size() - parked));
                item.put("reservable_amount", reservable.size());
                item.put("show", lot.show);
                item.put("parking_fee", lot.firstHourFee);
                item.put("reserve_fee", ReserveRoutes.fee(lot, 0));
                item.put("distance", distance(metres(myLat, myLng, lot.lat, lot.lng)));
                parklots.add(item);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("parklots", parklots);
            return data;
        });

        // the user's newest order in 1300-1303; the lot's gates while it may pass them
        server.post("apiread/index/message", request -> {
            Store.Order current = null;
            for (Store.Order order : store.orders) {
                if (order.userId == request.integer("user_id") && order.state >= Store.Order.UNPAID
                        && order.state <= Store.Order.LEFT_UNPAID) {
                    current = order;
                }
            }
            if (current == null) return null;
            Map<String, Object> data = new HashMap<>();
            data.put("orderId", current.id);
            data.put("state", current.state);
            data.put("startTime", current.startTime);
            data.put("realStartTime", current.enterTime);
            data.put("stopTime", current.state == Store.Order.PARKED ? System.currentTimeMillis() - current.enterTime : 0);
            data.put("accessList", accessList(store, current));
            return data;
        });

        // the lots whose name or address holds the keywords, nearest first; page_size 0 for all
        server.post("apiread/parklot/query", request -> {
            String keywords = request.string("keywords").trim();
            double lat = request.number("y");
            double lng = request.number("x");
            List<Store.Lot> found = new ArrayList<>();
            for (Store.Lot lot : store.lots) {
                if (lot.name.contains(keywords) || lot.address.contains(keywords)) found.add(lot);
            }
            found.sort(Comparator.comparingDouble(lot -> metres(lat, lng, lot.lat, lot.lng)));
            int size = request.integer("page_size");
            List<Map<String, Object>> parklots = new ArrayList<>();
            for (Store.Lot lot : found.subList(0, size == 0 ? found.size() : Math.min(size, found.size()))) {
                Map<String, Object> item = new HashMap<>();
                item.put("id", lot.id);
                item.put("name", lot.name);
                item.put("address", lot.address);
                item.put("type", lot.type);
                parklots.add(item);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("parklots", parklots);
            return data;
        });

        // the usual address, or null while none is set
        server.post("apiread/parklot/usual/get", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Store.Lot lot = store.lot(user.usualLotId);
            if (lot == null) return null;
            Map<String, Object> data = new HashMap<>();
            data.put("usualId", user.usualId);
            data.put("parklotId", lot.id);
            data.put("name", lot.name);
            data.put("type", lot.type);
            return data;
        });

        // sets the usual address to a lot; parklot_id -1 deletes it
        server.post("apiwrite/parklot/usual/set", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            int lotId = request.integer("parklot_id");
            if (lotId == -1) {
                user.usualLotId = 0;
                user.usualId = 0;
                return null;
            }
            if (store.lot(lotId) == null) throw new StandInServer.Fail(StandInServer.FAILED, "停车场不存在");
            user.usualLotId = lotId;
            user.usualId = store.nextId();
            return null;
        });
    }

    /** The gates of the order's lot while it may pass them (1301, 1302), as the app's accessList. */
    static List<Map<String, Object>> accessList(Store store, Store.Order order) {
        List<Map<String, Object>> accessList = new ArrayList<>();
        if (order.state == Store.Order.RESERVED || order.state == Store.Order.PARKED) {
            accessList.addAll(gates(store.lot(order.lotId)));
        }
        return accessList;
    }

    /** A lot's gates: id, name, BLE name and password. */
    static List<Map<String, Object>> gates(Store.Lot lot) {
        List<Map<String, Object>> gates = new ArrayList<>();
        for (Store.Gate gate : lot.gates) {
            Map<String, Object> access = new HashMap<>();
            access.put("id", gate.id);
            access.put("name", gate.name);
            access.put("btName", gate.btName);
            access.put("btPwd", gate.btPwd);
            gates.add(access);
        }
        return gates;
    }

    /** "350m" under a kilometre, else "1.2km". */
    static String distance(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(java.util.Locale.US, "%.1fkm", metres / 1000);
    }

    /** The great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
