package standin.server;

import com.dravirix.ihome.util.EncryptUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}) for space owners (user type 1) and
 * lot managers (type 2): their spaces and the windows they publish them in, the area tree and
 * new-space applications, the orders on their spaces, and the spaces' locks.
 */
final class OwnerRoutes implements StandInServer.Routes {

    static final int OVERLAP = 2504;
    static final int PENDING_CANCEL = 1800, PENDING_MODIFY = 1801;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.post("apiread/lock/user/list", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            List<Object> locks = new ArrayList<>();
            Set<Store.Lot> lots = new LinkedHashSet<>();
            for (Store.Space space : spacesOf(store, user)) {
                lots.add(store.lot(space.lotId));
                if (space.lockId == 0) continue;
                Map<String, Object> lock = lock(store, space);
                List<Object> shares = new ArrayList<>();
                for (Store.Publish publish : publishesOf(store, space)) {
                    for (long[] window : windows(publish, dayStart(System.currentTimeMillis()), 1)) {
                        Map<String, Object> share = new HashMap<>();
                        share.put("shareId", publish.id);
                        share.put("startTime", window[0]);
                        share.put("endTime", window[1]);
                        shares.add(share);
                    }
                }
                lock.put("shareList", shares);
                locks.add(lock);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("lockList", locks);
            List<Object> gates = new ArrayList<>();
            for (Store.Lot lot : lots) gates.addAll(HomeRoutes.gates(lot));
            data.put("accessList", gates);
            return data;
        });

        server.post("apiwrite/lock/control", request -> {
            control(store, spaceOfLock(store, request.integer("lock_id")), request.integer("command"));
            return null;
        });

        server.post("apiread/area/list", request -> areaTree(store.areas));

        server.post("apiwrite/parkloc/apply", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Store.Area area = area(store.areas, request.integer("area_id"));
            String number = request.string("parklot_name").trim();
            String phone = request.string("contact_phone").trim();
            if (area == null || !area.inferior.isEmpty()) fail("请选择停车场地址");
            if (number.isEmpty()) fail("请输入车位号");
            if (!phone.matches("1\\d{10}")) fail("手机格式不正确");
            Store.Application application = new Store.Application();
            application.id = store.nextId();
            application.userId = user.id;
            application.areaId = area.id;
            application.number = number;
            application.phone = phone;
            store.applications.add(application);
            return null;
        });

        server.raw("apiread/parkloc/apply/status", OlderRoutes.older(request -> {
            // The phone comes encrypted with the key the app and its server share.
            Store.User user = store.userByPhone(EncryptUtil.decrypt(request.string("phone")));
            List<Object> list = new ArrayList<>();
            for (Store.Application application : store.applications) {
                if (user == null || application.userId != user.id) continue;
                Map<String, Object> item = new HashMap<>();
                item.put("applyId", application.id);
                item.put("districtName", area(store.areas, application.areaId).name);
                item.put("estateName", application.number);
                item.put("status", application.state);
                list.add(item);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("ApplyParkingStatusList", list);
            return data;
        }));

        server.post("apiread/publish/list", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            boolean publishedOnly = request.integer("state") == 1101;
            List<Object> list = new ArrayList<>();
            for (Store.Space space : spacesOf(store, user)) {
                if (!publishedOnly || !publishesOf(store, space).isEmpty()) list.add(spaceItem(store, space));
            }
            return StandInServer.page(list, request.integer("page_num"), 20);
        });

        server.post("apiwrite/publish/delete", request -> {
            for (Store.Publish publish : publishes(store, request.string("publishIds"))) {
                if (booked(store, publish)) {
                    publish.state = PENDING_CANCEL;
                } else {
                    store.publishes.remove(publish);
                }
            }
            return new HashMap<>();
        });

        server.post("apiread/publish/minTime", request -> {
            Store.Lot lot = request.has("parklot_id") ? store.lot(request.integer("parklot_id")) : null;
            if (lot == null) lot = managedLot(store, store.requireUser(request.integer("user_id")));
            Map<String, Object> data = new HashMap<>();
            data.put("minSharePeriod", lot == null ? 30 : lot.minSharePeriod);
            return data;
        });

        server.post("apiread/publish/num", request -> {
            Store.Lot lot = managedLot(store, store.requireUser(request.integer("user_id")));
            if (lot == null) fail("您没有管理的停车场");
            Store.Publish wanted = window(request, 0);
            List<String> free = new ArrayList<>();
            for (Store.Space space : lot.spaces) {
                if (overlapping(store, space, wanted, 0) == null) free.add(String.valueOf(space.id));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("count", free.size());
            data.put("parklotId", lot.id);
            data.put("parklocIds", String.join(",", free));
            return data;
        });

        server.post("apiwrite/publish/add", request -> {
            Store.Space space = store.space(request.integer("parkloc_id"));
            Store.User user = store.requireUser(request.integer("user_id"));
            if (space == null || !spacesOf(store, user).contains(space)) fail("车位不存在");
            publish(store, space, window(request, space.id));
            Map<String, Object> data = new HashMap<>();
            data.put("results", new ArrayList<>());
            return data;
        });

        server.post("apiwrite/publish/batchAdd", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            List<Store.Space> spaces = new ArrayList<>();
            for (String id : request.string("parklocIds").split(",")) {
                Store.Space space = store.space(Integer.parseInt(id.trim()));
                if (space == null || !spacesOf(store, user).contains(space)) fail("车位不存在");
                if (overlapping(store, space, window(request, space.id), 0) != null) overlap();
                spaces.add(space);
            }
            for (Store.Space space : spaces) {
                publish(store, space, window(request, space.id));
            }
            return new HashMap<>();
        });

        server.post("apiwrite/publish/modify", request -> {
            int success = 0, booked = 0, overlapping = 0;
            for (Store.Publish publish : publishes(store, request.string("publishIds"))) {
                Store.Publish changed = window(request, publish.spaceId);
                if (overlapping(store, store.space(publish.spaceId), changed, publish.id) != null) {
                    overlapping++;
                } else if (booked(store, publish)) {
                    publish.state = PENDING_MODIFY;
                    booked++;
                } else {
                    publish.startTime = changed.startTime;
                    publish.endTime = changed.endTime;
                    publish.mode = changed.mode;
                    publish.dayOfWeek = changed.dayOfWeek;
                    success++;
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("successNumber", success);
            data.put("tobeAlterNmuber", booked);
            data.put("repetNumber", overlapping);
            return data;
        });

        server.post("apiread/publish/queryByNumber", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            String number = request.string("parkloc_number").trim();
            List<Object> list = new ArrayList<>();
            for (Store.Space space : spacesOf(store, user)) {
                if (space.number.contains(number) && !publishesOf(store, space).isEmpty()) {
                    list.add(spaceItem(store, space));
                }
            }
            return list;
        });

        server.post("apiread/publish/queryByTime", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Store.Publish wanted = window(request, 0);
            List<Object> list = new ArrayList<>();
            for (Store.Space space : spacesOf(store, user)) {
                for (Store.Publish publish : publishesOf(store, space)) {
                    if (overlaps(publish, wanted)) {
                        Map<String, Object> item = publishItem(space, publish);
                        item.put("parklotId", space.lotId);
                        item.put("parklocId", space.id);
                        list.add(item);
                    }
                }
            }
            return StandInServer.page(list, request.integer("page_num"), 20);
        });

        server.post("apiread/order/manage/list", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            List<Object> list = new ArrayList<>();
            List<Store.Space> spaces = spacesOf(store, user);
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                Store.Order order = store.orders.get(i);
                Store.Space space = store.space(order.spaceId);
                if (!spaces.contains(space)) continue;
                Map<String, Object> item = new HashMap<>();
                item.put("orderId", order.id);
                item.put("createTime", order.createTime);
                item.put("fee", order.fee);
                item.put("parklotName", store.lot(space.lotId).name);
                item.put("parklocNumber", space.number);
                item.put("state", order.state);
                list.add(item);
            }
            return StandInServer.page(list, request.integer("page_num"), 10);
        });

        server.post("apiread/order/manage/info", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Store.Order order = store.order(request.integer("order_id"));
            Store.Space space = order == null ? null : store.space(order.spaceId);
            if (space == null || !spacesOf(store, user).contains(space)) fail("订单不存在");
            Store.Lot lot = store.lot(space.lotId);
            Map<String, Object> data = new HashMap<>();
            data.put("orderId", order.id);
            data.put("serialNumber", order.serialNumber);
            data.put("state", order.state);
            data.put("startTime", order.startTime);
            data.put("endTime", order.endTime);
            data.put("enterTime", order.enterTime);
            data.put("leaveTime", order.leaveTime);
            data.put("fee", order.fee);
            data.put("address", lot.address);
            data.put("parklotName", lot.name);
            data.put("parklocNumber", space.number);
            return data;
        });

        server.post("apiread/lock/manager/list", request -> {
            Store.User user = store.requireUser(request.integer("userId"));
            String number = request.has("parklocNum") ? request.string("parklocNum").trim() : "";
            List<Object> list = new ArrayList<>();
            for (Store.Space space : spacesOf(store, user)) {
                if (space.lockId != 0 && space.number.contains(number)) list.add(lock(store, space));
            }
            return StandInServer.page(list, request.integer("pageNum"), 50);
        });

        server.post("apiwrite/lock/manager/control", request -> {
            int command = request.integer("command");
            for (String id : request.string("lock_ids").split(",")) {
                control(store, spaceOfLock(store, Integer.parseInt(id.trim())), command);
            }
            return null;
        });
    }

    private static void fail(String message) {
        throw new StandInServer.Fail(StandInServer.FAILED, message);
    }

    private static void overlap() {
        throw new StandInServer.Fail(OVERLAP, "发布时间重合");
    }

    /** An owner's own spaces; a manager's are all the spaces of the lots they manage. */
    static List<Store.Space> spacesOf(Store store, Store.User user) {
        List<Store.Space> spaces = new ArrayList<>();
        for (Store.Lot lot : store.lots) {
            for (Store.Space space : lot.spaces) {
                if (user.type == 1 ? space.ownerId == user.id : user.type == 2 && lot.managerId == user.id) {
                    spaces.add(space);
                }
            }
        }
        return spaces;
    }

    private static Store.Lot managedLot(Store store, Store.User user) {
        for (Store.Lot lot : store.lots) {
            if (user.type == 2 && lot.managerId == user.id) return lot;
        }
        return null;
    }

    static List<Store.Publish> publishesOf(Store store, Store.Space space) {
        List<Store.Publish> list = new ArrayList<>();
        for (Store.Publish publish : store.publishes) {
            if (publish.spaceId == space.id) list.add(publish);
        }
        return list;
    }

    private static List<Store.Publish> publishes(Store store, String ids) {
        List<Store.Publish> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (Store.Publish publish : store.publishes) {
                if (String.valueOf(publish.id).equals(id.trim())) list.add(publish);
            }
        }
        if (list.isEmpty()) fail("发布不存在");
        return list;
    }

    /** The window of a publish request: start before end, mode 1 with at least one weekday. */
    private static Store.Publish window(StandInServer.Request request, int spaceId) {
        Store.Publish publish = new Store.Publish();
        publish.spaceId = spaceId;
        publish.startTime = request.longValue("start_time");
        publish.endTime = request.longValue("end_time");
        publish.mode = request.has("mode") ? request.integer("mode") : 0;
        publish.dayOfWeek = request.has("day_of_week") ? request.string("day_of_week") : "";
        if (publish.startTime >= publish.endTime) fail("开始时间要小于结束时间");
        if (publish.mode == 1 && publish.dayOfWeek.isEmpty()) fail("请选择重复的日期");
        if (publish.mode != 1) publish.dayOfWeek = "";
        return publish;
    }

    private static void publish(Store store, Store.Space space, Store.Publish publish) {
        if (overlapping(store, space, publish, 0) != null) overlap();
        publish.id = store.nextId();
        publish.spaceId = space.id;
        store.publishes.add(publish);
    }

    /** The space's publish (other than the one of id {@code except}) that shares time with this window, or null. */
    static Store.Publish overlapping(Store store, Store.Space space, Store.Publish window, int except) {
        for (Store.Publish publish : publishesOf(store, space)) {
            if (publish.id != except && overlaps(publish, window)) return publish;
        }
        return null;
    }

    /**
     * Whether two windows share time. A once window (mode 0) is its start to its end; a weekly one
     * (mode 1) repeats its time of day (the end may fall on the next day) on each of its weekdays
     * (0 Sunday ... 6 Saturday). Both are laid out over the two weeks from the earlier start.
     */
    static boolean overlaps(Store.Publish a, Store.Publish b) {
        long from = dayStart(Math.min(a.startTime, b.startTime));
        for (long[] x : windows(a, from, 15)) {
            for (long[] y : windows(b, from, 15)) {
                if (x[0] < y[1] && y[0] < x[1]) return true;
            }
        }
        return false;
    }

    /** The occurrences of a publish that start within {@code days} days from the day starting at {@code from}. */
    static List<long[]> windows(Store.Publish publish, long from, int days) {
        List<long[]> list = new ArrayList<>();
        if (publish.mode != 1) {
            if (publish.startTime < from + days * DAY && publish.endTime > from) {
                list.add(new long[]{publish.startTime, publish.endTime});
            }
            return list;
        }
        long offset = publish.startTime - dayStart(publish.startTime);
        long length = publish.endTime - publish.startTime;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from);
        for (int i = 0; i < days; i++) {
            int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
            if (("," + publish.dayOfWeek + ",").contains("," + weekday + ",")) {
                long start = day.getTimeInMillis() + offset;
                list.add(new long[]{start, start + length});
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whether an order not yet finished or cancelled holds the publish's space within its windows. */
    private static boolean booked(Store store, Store.Publish publish) {
        for (Store.Order order : store.orders) {
            if (order.spaceId == publish.spaceId && order.state >= Store.Order.UNPAID
                    && order.state <= Store.Order.LEFT_UNPAID) {
                Store.Publish reserved = new Store.Publish();
                reserved.startTime = order.startTime;
                reserved.endTime = order.endTime;
                if (overlaps(publish, reserved)) return true;
            }
        }
        return false;
    }

    private static Map<String, Object> spaceItem(Store store, Store.Space space) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("parklocId", space.id);
        item.put("parklotId", space.lotId);
        item.put("parklotName", store.lot(space.lotId).name);
        item.put("parklocNumber", space.number);
        List<Store.Publish> publishes = publishesOf(store, space);
        item.put("state", publishes.isEmpty() ? 1100 : 1101);
        List<Object> list = new ArrayList<>();
        for (Store.Publish publish : publishes) {
            list.add(publishItem(space, publish));
        }
        item.put("publishList", list);
        return item;
    }

    private static Map<String, Object> publishItem(Store.Space space, Store.Publish publish) {
        Map<String, Object> item = new HashMap<>();
        item.put("publishId", publish.id);
        item.put("parklocNumber", space.number);
        item.put("mode", publish.mode);
        item.put("startTime", publish.startTime);
        item.put("endTime", publish.endTime);
        item.put("dayOfWeek", publish.dayOfWeek);
        item.put("state", publish.state);
        return item;
    }

    private static Map<String, Object> lock(Store store, Store.Space space) {
        Map<String, Object> lock = new HashMap<>();
        lock.put("lockId", space.lockId);
        lock.put("parklocId", space.id);
        lock.put("parklocNumber", space.number);
        lock.put("parklotId", space.lotId);
        lock.put("parklotName", store.lot(space.lotId).name);
        lock.put("btName", space.btName);
        lock.put("btPwd", space.btPwd);
        return lock;
    }

    private static Store.Space spaceOfLock(Store store, int lockId) {
        for (Store.Lot lot : store.lots) {
            for (Store.Space space : lot.spaces) {
                if (space.lockId != 0 && space.lockId == lockId) return space;
            }
        }
        fail("车锁不存在");
        return null;
    }

    /**
     * Command 1 raises the lock; 2 and 3 lower it. A space inside one of its publish windows refuses
     * (the owner), unless an order parked on it (1302) holds it now: its driver may.
     */
    private static void control(Store store, Store.Space space, int command) {
        if (command < 1 || command > 3) fail("命令错误");
        long now = System.currentTimeMillis();
        boolean parked = false;
        for (Store.Order order : store.orders) {
            parked |= order.spaceId == space.id && order.state == Store.Order.PARKED;
        }
        for (Store.Publish publish : publishesOf(store, space)) {
            for (long[] window : windows(publish, dayStart(now) - DAY, 2)) {
                if (!parked && now >= window[0] && now <= window[1]) fail("车位已被发布。如需使用车锁，请先取消发布");
            }
        }
        space.lockUp = command == 1;
    }

    private static List<Object> areaTree(List<Store.Area> areas) {
        List<Object> list = new ArrayList<>();
        for (Store.Area area : areas) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", area.id);
            item.put("name", area.name);
            item.put("inferior", areaTree(area.inferior));
            list.add(item);
        }
        return list;
    }

    private static Store.Area area(List<Store.Area> areas, int id) {
        for (Store.Area area : areas) {
            if (area.id == id) return area;
            Store.Area found = area(area.inferior, id);
            if (found != null) return found;
        }
        return null;
    }
}
