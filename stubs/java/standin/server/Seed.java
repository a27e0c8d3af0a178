package standin.server;

/**
 * STAND-IN data: what the stand-in server ({@link StandInServer}) holds when it first starts, a few
 * lots within 500 m (the home map's radius) of {@link #LAT}/{@link #LNG}, where the start command
 * places the device: a lot whose spaces are reserved one by one, a lot reserved as a whole, and one
 * that is not reservable; their spaces and owners, the owners' publishes for today and tomorrow,
 * the fee tiers, a lock and the gates. No coupons, orders or drivers: those come as the app is used. Plain data; the routes
 * compute every answer from it. The tests start from an empty store ({@link StandInServer#reset}).
 */
public final class Seed {

    /** The point the lots stand around (Shanghai, People's Square). */
    public static final double LAT = 31.2300, LNG = 121.4700;

    private static final long HOUR = 3600000L;

    private Seed() {
    }

    static void seed(Store store) {
        Store.User owner = store.addUser("13800000001", 1);
        Store.User manager = store.addUser("13800000002", 2);

        Store.Lot square = lot(store, "人民广场停车场", "西藏中路1号", 2, 0.0015, 0.0010);
        square.freeCancellationTime = 10;
        square.maxDelayTime = 30;
        tier(store, square, 60, 5);
        tier(store, square, 180, 8);
        tier(store, square, 600, 12);
        for (int i = 1; i <= 3; i++) {
            Store.Space space = space(store, square, "A-0" + i, owner.id);
            publish(store, space);
        }
        Store.Space locked = square.spaces.get(0);
        locked.lockId = store.nextId();
        locked.btName = "LOCK-" + locked.lockId;
        locked.btPwd = "246810";
        gate(store, square, "东门", "GATE-E", "135790");
        gate(store, square, "西门", "GATE-W", "975310");

        Store.Lot road = lot(store, "南京东路停车场", "南京东路100号", 1, -0.0020, 0.0015);
        road.managerId = manager.id;
        road.freeCancellationTime = 15;
        road.maxDelayTime = 60;
        road.kind = 1;
        tier(store, road, 120, 6);
        tier(store, road, 1440, 10);
        for (int i = 1; i <= 2; i++) {
            publish(store, space(store, road, "B-0" + i, manager.id));
        }
        gate(store, road, "入口", "GATE-N", "112233");

        Store.Lot bund = lot(store, "外滩停车场", "中山东一路20号", 0, 0.0010, -0.0030);
        bund.show = 1;
        for (int i = 1; i <= 4; i++) {
            space(store, bund, "C-0" + i, 0);
        }
    }

    private static Store.Lot lot(Store store, String name, String address, int type, double dLat, double dLng) {
        Store.Lot lot = new Store.Lot();
        lot.id = store.nextId();
        lot.name = name;
        lot.address = address;
        lot.type = type;
        lot.lat = LAT + dLat;
        lot.lng = LNG + dLng;
        lot.naviLat = lot.lat;
        lot.naviLng = lot.lng;
        lot.firstHourFee = 10;
        lot.otherTimeFee = 5;
        lot.overTimeFee = 15;
        lot.feeIntro = "按小时计费，不足一小时按一小时计";
        store.lots.add(lot);
        return lot;
    }

    private static Store.Space space(Store store, Store.Lot lot, String number, int ownerId) {
        Store.Space space = new Store.Space();
        space.id = store.nextId();
        space.lotId = lot.id;
        space.number = number;
        space.ownerId = ownerId;
        lot.spaces.add(space);
        return space;
    }

    /** The space published 07:00-23:00 today and again tomorrow. */
    private static void publish(Store store, Store.Space space) {
        long today = OwnerRoutes.dayStart(System.currentTimeMillis());
        for (long day : new long[]{today, OwnerRoutes.dayStart(today + 36 * HOUR)}) {
            Store.Publish publish = new Store.Publish();
            publish.id = store.nextId();
            publish.spaceId = space.id;
            publish.startTime = day + 7 * HOUR;
            publish.endTime = day + 23 * HOUR;
            store.publishes.add(publish);
        }
    }

    private static void tier(Store store, Store.Lot lot, long finishTime, double fee) {
        Store.FeeTier tier = new Store.FeeTier();
        tier.id = store.nextId();
        tier.finishTime = finishTime;
        tier.fee = fee;
        lot.reserveFees.add(tier);
    }

    private static void gate(Store store, Store.Lot lot, String name, String btName, String btPwd) {
        Store.Gate gate = new Store.Gate();
        gate.id = store.nextId();
        gate.name = name;
        gate.btName = btName;
        gate.btPwd = btPwd;
        lot.gates.add(gate);
    }
}
