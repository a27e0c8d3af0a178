package standin.server;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}): reserving a space, paying and the
 * reservation orders. A lot's reservable windows are the publishes of its
 * spaces that no active order overlaps; the fee is the lot's tier for the minutes until entry; an
 * order goes 1300 -> paid 1301 -> entered 1302 -> left 1303 -> paid 1304, cancel 1309 (no refund) or
 * 1310 (refunded within the free-cancellation time), 1308 when the car is not in within the delay.
 * Alipay and WeChat can't be reached: a payment stays pending until {@link #settle} is called for
 * its trade number, as the payment provider's notice to the backend would.
 */
public final class ReserveRoutes implements StandInServer.Routes {

    static final int USER_HAS_ORDER = 2900, PLATE_HAS_ORDER = 2904, NO_COUPON = 2312;
    static final int PAGE_SIZE = 20;

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.post("apiread/parklot/reserve/enter", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Store.Lot lot = requireLot(store, request.integer("parklot_id"));
            timeOut(store);
            Map<String, Object> data = new HashMap<>();
            data.put("parklotName", lot.name);
            data.put("parklotId", lot.id);
            data.put("address", lot.address);
            data.put("maxDelayTime", lot.maxDelayTime);
            data.put("freeCancellationTime", lot.freeCancellationTime);
            data.put("feeIntro", lot.feeIntro);
            data.put("parklotKind", lot.kind);
            for (Store.Plate plate : store.plates) {
                if (plate.userId == user.id) {
                    data.put("plateId", plate.id);
                    data.put("plateNo", plate.number);
                    break;
                }
            }
            List<Map<String, Object>> fees = new ArrayList<>();
            for (Store.FeeTier tier : lot.reserveFees) {
                Map<String, Object> fee = new HashMap<>();
                fee.put("id", tier.id);
                fee.put("finishTime", tier.finishTime);
                fee.put("fee", tier.fee);
                fees.add(fee);
            }
            data.put("feeList", fees);
            List<Map<String, Object>> windows = new ArrayList<>();
            for (Store.Publish publish : freeWindows(store, lot)) {
                Map<String, Object> window = new HashMap<>();
                window.put("id", publish.id);
                window.put("startTime", publish.startTime);
                window.put("endTime", publish.endTime);
                windows.add(window);
            }
            data.put("reserveTimeList", windows);
            return data;
        });

        // the lot's details page (ParkingInfoActivityH5): fees, free spaces, navigate and close through JsCallNative
        server.page("apph5/parkingDetails.html", "text/html; charset=utf-8", query -> {
            Store.Lot lot = store.lot(Integer.parseInt(query.getOrDefault("parklot_id", "0").trim()));
            if (lot == null) return PersonalRoutes.html("车场详情", "<p>停车场不存在</p>");
            int parked = 0;
            for (Store.Order order : store.orders) {
                if (order.lotId == lot.id && order.state == Store.Order.PARKED) parked++;
            }
            StringBuilder body = new StringBuilder("<p>" + lot.name + "</p><p>" + lot.address + "</p>");
            body.append("<p>首小时 ").append(lot.firstHourFee).append(" 元，之后每小时 ").append(lot.otherTimeFee)
                    .append(" 元，超时每小时 ").append(lot.overTimeFee).append(" 元</p>");
            if (lot.feeIntro != null) body.append("<p>").append(lot.feeIntro).append("</p>");
            for (Store.FeeTier tier : lot.reserveFees) {
                body.append("<p>提前 ").append(tier.finishTime).append(" 分钟内预约：").append(tier.fee).append(" 元</p>");
            }
            Set<Integer> reservable = new HashSet<>();
            for (Store.Publish window : freeWindows(store, lot)) reservable.add(window.spaceId);
            body.append("<p>空闲车位 ").append(Math.max(0, lot.spaces.size() - parked)).append(" / ").append(lot.spaces.size())
                    .append("，可预约 ").append(reservable.size()).append("</p>");
            body.append("<button onclick=\"JsCallNative.getNavi(").append(lot.naviLat == 0 ? lot.lat : lot.naviLat).append(",")
                    .append(lot.naviLng == 0 ? lot.lng : lot.naviLng).append(")\">导航</button> ");
            body.append("<button onclick=\"JsCallNative.close()\">关闭</button>");
            return PersonalRoutes.html("车场详情", body.toString());
        });

        server.post("apiwrite/reserve/saveSelect", request -> {
            store.requireUser(request.integer("mobileUserId"));
            requireLot(store, request.integer("parklotId"));
            if (request.longValue("startTime") >= request.longValue("endTime")) {
                throw new StandInServer.Fail(StandInServer.FAILED, "时间不正确");
            }
            return null;
        });

        server.post("apiwrite/reserve/confirm", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Store.Lot lot = requireLot(store, request.integer("parklot_id"));
            int plateId = request.integer("plate_id");
            long start = request.longValue("start_time");
            long end = request.longValue("end_time");
            timeOut(store);
            Store.Plate plate = null;
            for (Store.Plate p : store.plates) {
                if (p.id == plateId && p.userId == user.id) plate = p;
            }
            if (plate == null) throw new StandInServer.Fail(StandInServer.FAILED, "车辆不存在");
            for (Store.Order order : store.orders) {
                if (active(order) && order.userId == user.id) throw new StandInServer.Fail(USER_HAS_ORDER, "您还有订单未完成");
            }
            for (Store.Order order : store.orders) {
                Store.Plate booked = plate(store, order.plateId);
                if (active(order) && booked != null && booked.number.equals(plate.number)) {
                    throw new StandInServer.Fail(PLATE_HAS_ORDER, "该车辆已存在预约订单");
                }
            }
            if (start < System.currentTimeMillis() || start >= end) {
                throw new StandInServer.Fail(StandInServer.FAILED, "入场时间已过，请重新选择");
            }
            Store.Publish window = null;
            for (Store.Publish publish : freeWindows(store, lot)) {
                if (publish.startTime <= start && end <= publish.endTime) window = publish;
            }
            if (window == null) throw new StandInServer.Fail(StandInServer.FAILED, "车位已经被约满了");
            Store.Order order = new Store.Order();
            order.id = store.nextId();
            order.userId = user.id;
            order.plateId = plateId;
            order.lotId = lot.id;
            order.spaceId = window.spaceId;
            order.state = Store.Order.UNPAID;
            order.createTime = System.currentTimeMillis();
            order.startTime = start;
            order.endTime = end;
            order.serialNumber = String.format("R%012d", order.id);
            order.reserveFee = fee(lot, (start - order.createTime) / 60000);
            store.orders.add(order);
            Map<String, Object> data = new HashMap<>();
            data.put("orderId", order.id);
            data.put("totalFee", order.reserveFee);
            return data;
        });

        server.post("apiwrite/pay/reserve", request -> pay(server, request, false));
        server.post("apiwrite/pay/parking", request -> pay(server, request, true));

        server.post("apiread/reserve/list", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            int page = request.integer("page_num");
            timeOut(store);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order order : store.orders) {
                if (order.userId == user.id) mine.add(0, order);
            }
            for (Store.Order order : StandInServer.page(mine, page, PAGE_SIZE)) {
                Map<String, Object> row = new HashMap<>();
                row.put("orderId", order.id);
                row.put("parklotName", store.lot(order.lotId).name);
                row.put("totalFee", total(order));
                row.put("createTime", order.createTime);
                row.put("state", order.state);
                list.add(row);
            }
            return list;
        });

        server.post("apiread/reserve/info", request -> {
            Store.Order order = requireOrder(store, request.integer("order_id"));
            timeOut(store);
            Store.Lot lot = store.lot(order.lotId);
            Store.Space space = store.space(order.spaceId);
            Map<String, Object> data = new HashMap<>();
            data.put("orderId", order.id);
            data.put("serialNumber", order.serialNumber);
            data.put("state", order.state);
            data.put("type", lot.type);
            data.put("createTime", order.createTime);
            data.put("startTime", order.startTime);
            data.put("endTime", order.endTime);
            data.put("enterTime", order.enterTime);
            data.put("leaveTime", order.leaveTime);
            data.put("overTime", order.leaveTime > order.endTime ? order.leaveTime - order.endTime : 0);
            if (order.state == Store.Order.RESERVED) {
                data.put("enterCountdownTime", Math.max(0, enterDeadline(lot, order) - System.currentTimeMillis()));
            }
            data.put("freeCancellationTime", lot.freeCancellationTime);
            Store.Plate plate = plate(store, order.plateId);
            data.put("plateNo", plate == null ? null : plate.number);
            data.put("parklotName", lot.name);
            data.put("parklocNumber", space == null ? null : space.number);
            data.put("address", lot.address);
            data.put("lat", lot.lat);
            data.put("lng", lot.lng);
            data.put("parklotKind", lot.kind);
            data.put("totalFee", total(order));
            data.put("reserveFee", order.reserveFee);
            data.put("parkingFee", order.parkingFee);
            data.put("overTimeFee", order.overTimeFee);
            data.put("accessList", HomeRoutes.accessList(store, order));
            if (space != null && space.lockId != 0) {
                data.put("lockId", space.lockId);
                data.put("lockBtName", space.btName);
                data.put("lockBtPwd", space.btPwd);
            }
            for (Store.Trade trade : store.trades) {
                if (trade.orderId != order.id || !trade.paid) continue;
                String kind = trade.parking ? "Parking" : "Reserve";
                data.put("payChannel" + kind, trade.channel);
                data.put(trade.parking ? "parkingTradeNo" : "reserveTradeNo", trade.tradeNo);
                data.put(trade.parking ? "parkingCouponFee" : "reserveCouponFee", trade.couponFee);
                data.put(trade.parking ? "parkingCouponCode" : "reserveCouponCode", trade.couponCode);
            }
            return data;
        });

        server.post("apiwrite/reserve/cancel", request -> {
            Store.Order order = requireOrder(store, request.integer("order_id"));
            timeOut(store);
            if (order.state != Store.Order.UNPAID && order.state != Store.Order.RESERVED) {
                throw new StandInServer.Fail(StandInServer.FAILED, "订单不能取消");
            }
            double refund = 0;
            if (order.state == Store.Order.RESERVED && freeCancel(store.lot(order.lotId), order, System.currentTimeMillis())) {
                for (Store.Trade trade : store.trades) {
                    if (trade.orderId == order.id && trade.paid && !trade.parking && trade.amount > 0) {
                        refund += trade.amount;
                        bill(store, order.userId, 2, order, trade);
                    }
                }
            }
            // the refund comes off what the space's owner earned from the order
            order.fee -= refund;
            Store.User owner = owner(store, order);
            if (owner != null) owner.balance -= refund;
            order.state = refund > 0 ? Store.Order.CANCELLED_REFUNDED : Store.Order.CANCELLED;
            return refund;
        });
    }

    /** The amount after the coupon; nothing to pay settles at once, else a pending trade. */
    private static Object pay(StandInServer server, StandInServer.Request request, boolean parking) {
        Store store = server.store;
        Store.Order order = requireOrder(store, request.integer("order_id"));
        timeOut(store);
        if (order.state != (parking ? Store.Order.LEFT_UNPAID : Store.Order.UNPAID)) {
            throw new StandInServer.Fail(StandInServer.FAILED, "订单状态不正确");
        }
        Store.Trade trade = new Store.Trade();
        trade.tradeNo = "T" + store.nextId();
        trade.orderId = order.id;
        trade.parking = parking;
        trade.channel = request.integer("channel");
        int couponId = request.integer("coupon_id");
        double due = parking ? order.parkingFee + order.overTimeFee : order.reserveFee;
        if (couponId != 0) {
            Store.Coupon coupon = null;
            for (Store.Coupon c : store.coupons) {
                if (c.id == couponId && c.userId == order.userId && !c.used) coupon = c;
            }
            if (coupon == null) throw new StandInServer.Fail(NO_COUPON, "优惠券不存在");
            trade.couponId = couponId;
            trade.couponCode = coupon.code;
            trade.couponFee = Math.min(due, coupon.amount);
        }
        trade.amount = Math.round((due - trade.couponFee) * 100) / 100.0;
        store.trades.add(trade);
        Map<String, Object> data = new HashMap<>();
        if (trade.amount <= 0) {
            settle(server, trade.tradeNo);
            data.put("isZero", 1);
            return data;
        }
        data.put("isZero", 0);
        // This Alipay order string has only the trade number and the amount and no signature,
        // unlike the signed order string a real Alipay backend hands to the app.
        data.put("orderInfo", "out_trade_no=" + trade.tradeNo + "&total_amount=" + String.format("%.2f", trade.amount));
        // The prepayId is the trade number and the sign is a hex of its hashCode, not the prepay
        // id and the merchant-key signature that WeChat Pay's order API and signing produce for a
        // real app payment.
        data.put("appId", "wx-stand-in");
        data.put("partnerId", "stand-in");
        data.put("prepayId", trade.tradeNo);
        data.put("nonceStr", Long.toHexString(System.nanoTime()));
        data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("packageValue", "Sign=WXPay");
        data.put("sign", Integer.toHexString(trade.tradeNo.hashCode()));
        return data;
    }

    /**
     * The payment provider's notice that a trade is paid: the reservation becomes 1301, the parking
     * fee 1304, and the coupon is used. The payer's statement gets the payment (bill type 0 or 1);
     * the space's owner, if any, gets it as income (6 or 7) and on the balance. A test or the start
     * calls it.
     */
    public static void settle(StandInServer server, String tradeNo) {
        synchronized (server) {
            Store store = server.store;
            for (Store.Trade trade : store.trades) {
                if (!trade.tradeNo.equals(tradeNo) || trade.paid) continue;
                Store.Order order = store.order(trade.orderId);
                trade.paid = true;
                order.fee += trade.amount;
                order.paidTime = System.currentTimeMillis();
                order.state = trade.parking ? Store.Order.DONE : Store.Order.RESERVED;
                bill(store, order.userId, trade.parking ? 1 : 0, order, trade);
                Store.User owner = owner(store, order);
                if (owner != null) {
                    bill(store, owner.id, trade.parking ? 7 : 6, order, trade);
                    owner.balance += trade.amount;
                }
                for (Store.Coupon coupon : store.coupons) {
                    if (coupon.id == trade.couponId && !coupon.used) {
                        coupon.used = true;
                    }
                }
            }
        }
    }

    /**
     * The lot's gate reports the car in (1301 -> 1302) or out (1302 -> 1303, fees by the hour); the
     * order's user then gets the push "enter" or "leave" on the device it last logged in from.
     */
    public static void gate(StandInServer server, int orderId, boolean enter) {
        synchronized (server) {
            Store.Order order = requireOrder(server.store, orderId);
            Store.Lot lot = server.store.lot(order.lotId);
            long now = System.currentTimeMillis();
            int before = order.state;
            if (enter && order.state == Store.Order.RESERVED) {
                order.state = Store.Order.PARKED;
                order.enterTime = now;
            } else if (!enter && order.state == Store.Order.PARKED) {
                order.state = Store.Order.LEFT_UNPAID;
                order.leaveTime = now;
                long hours = Math.max(1, (now - order.enterTime + 3599999) / 3600000);
                order.parkingFee = lot.firstHourFee + (hours - 1) * lot.otherTimeFee;
                order.overTimeFee = now > order.endTime ? ((now - order.endTime + 3599999) / 3600000) * lot.overTimeFee : 0;
            }
            if (order.state != before) {
                JPushInterface.deliver(server.store.user(order.userId).jpushId, enter ? "enter" : "leave",
                        "{\"orderParkingId\":" + order.id + "}");
            }
        }
    }

    /** The space's owner of an order, or null. */
    private static Store.User owner(Store store, Store.Order order) {
        Store.Space space = store.space(order.spaceId);
        return space == null ? null : store.user(space.ownerId);
    }

    /** A line of the user's account statement of this type (BillTypes) for the order's trade: its number, channel and amount. */
    private static void bill(Store store, int userId, int type, Store.Order order, Store.Trade trade) {
        WalletRoutes.Bill bill = new WalletRoutes.Bill();
        bill.serialNumber = order.serialNumber;
        bill.userId = userId;
        bill.type = type;
        bill.time = System.currentTimeMillis();
        bill.fee = trade.amount;
        bill.tradeNo = trade.tradeNo;
        bill.channel = trade.channel;
        store.bills.add(bill);
    }

    /** The first tier whose finishTime (minutes) reaches the minutes until entry, else the last. */
    static double fee(Store.Lot lot, long minutesUntilEntry) {
        for (Store.FeeTier tier : lot.reserveFees) {
            if (minutesUntilEntry <= tier.finishTime) return tier.fee;
        }
        return lot.reserveFees.isEmpty() ? 0 : lot.reserveFees.get(lot.reserveFees.size() - 1).fee;
    }

    /** Free cancellation: within the lot's freeCancellationTime minutes of the payment. */
    static boolean freeCancel(Store.Lot lot, Store.Order order, long now) {
        return now - order.paidTime <= lot.freeCancellationTime * 60000L;
    }

    /**
     * The windows of the lot's spaces from now until tomorrow ends (a weekly publish laid out on its
     * days) that no active order overlaps, each as a publish with that window's times, in the order
     * of their start (the app merges them in that order).
     */
    static List<Store.Publish> freeWindows(Store store, Store.Lot lot) {
        List<Store.Publish> free = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Store.Publish publish : store.publishes) {
            Store.Space space = store.space(publish.spaceId);
            if (space == null || space.lotId != lot.id || publish.state == 1800) continue;
            for (long[] time : OwnerRoutes.windows(publish, OwnerRoutes.dayStart(now), 2)) {
                boolean taken = time[1] <= now;
                for (Store.Order order : store.orders) {
                    taken |= active(order) && order.spaceId == publish.spaceId
                            && order.startTime < time[1] && time[0] < order.endTime;
                }
                if (taken) continue;
                Store.Publish window = new Store.Publish();
                window.id = publish.id;
                window.spaceId = publish.spaceId;
                window.startTime = time[0];
                window.endTime = time[1];
                free.add(window);
            }
        }
        free.sort(Comparator.comparingLong(window -> window.startTime));
        return free;
    }

    /** A 1301 order whose car is not in within the lot's maxDelayTime after entry becomes 1308. */
    private static void timeOut(Store store) {
        long now = System.currentTimeMillis();
        for (Store.Order order : store.orders) {
            if (order.state == Store.Order.RESERVED && now > enterDeadline(store.lot(order.lotId), order)) {
                order.state = Store.Order.TIMEOUT;
            }
        }
    }

    private static long enterDeadline(Store.Lot lot, Store.Order order) {
        return order.startTime + lot.maxDelayTime * 60000L;
    }

    private static boolean active(Store.Order order) {
        return order.state >= Store.Order.UNPAID && order.state <= Store.Order.LEFT_UNPAID;
    }

    private static double total(Store.Order order) {
        return order.reserveFee + order.parkingFee + order.overTimeFee;
    }

    private static Store.Plate plate(Store store, int id) {
        for (Store.Plate plate : store.plates) {
            if (plate.id == id) return plate;
        }
        return null;
    }

    private static Store.Lot requireLot(Store store, int id) {
        Store.Lot lot = store.lot(id);
        if (lot == null) throw new StandInServer.Fail(StandInServer.FAILED, "停车场不存在");
        return lot;
    }

    private static Store.Order requireOrder(Store store, int id) {
        Store.Order order = store.order(id);
        if (order == null) throw new StandInServer.Fail(StandInServer.FAILED, "订单不存在");
        return order;
    }
}
