package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN data of the stand-in server ({@link StandInServer}): what the app's backend would keep,
 * in memory, shared by every area's routes. Plain classes with public fields; areas add the fields
 * they need. Ids come from one counter.
 */
public final class Store {

    public final List<User> users = new ArrayList<>();
    public final List<Lot> lots = new ArrayList<>();
    public final List<Plate> plates = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** Payments of orders, pending until the provider reports them paid. */
    public final List<Trade> trades = new ArrayList<>();
    /** SMS codes sent, per phone (the last one). */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Log entries saved by the app. */
    public final List<Map<String, Object>> logs = new ArrayList<>();
    /** Wallet: withdrawals, account statement lines and invoices. */
    public final List<WalletRoutes.Withdraw> withdraws = new ArrayList<>();
    public final List<WalletRoutes.Bill> bills = new ArrayList<>();
    public final List<WalletRoutes.Invoice> invoices = new ArrayList<>();
    /** Owner area: the windows spaces are published in, the area tree, new-space applications. */
    public final List<Publish> publishes = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();
    /** Messages to the users, each to one phone. */
    public final List<Message> messages = new ArrayList<>();
    /** The action centre's items. */
    public final List<Action> actions = new ArrayList<>();
    /** The problems a feedback can name; a fresh server has {@link #PROBLEMS}. */
    public final List<Problem> problems = new ArrayList<>();
    /** The feedback sent. */
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** The ad shown at the next start, or null for none. */
    public Ad ad;
    /** The newest version of the app, or null while none is published. */
    public Release release;
    private int lastId;

    Store() {
        clear();
    }

    /** Back to a fresh server's state: no users, lots, plates or orders; the one ad. */
    public void clear() {
        users.clear();
        lots.clear();
        plates.clear();
        orders.clear();
        coupons.clear();
        trades.clear();
        smsCodes.clear();
        logs.clear();
        withdraws.clear();
        bills.clear();
        invoices.clear();
        publishes.clear();
        areas.clear();
        applications.clear();
        ad = new Ad();
        release = null;
        lastId = 0;
        messages.clear();
        actions.clear();
        feedbacks.clear();
        problems.clear();
        for (String intro : PROBLEMS) {
            Problem problem = new Problem();
            problem.id = nextId();
            problem.proIntro = intro;
            problem.createTime = System.currentTimeMillis();
            problems.add(problem);
        }
    }

    static final String[] PROBLEMS = {"车位被占用", "车位锁无法升降", "道闸无法打开", "收费有误", "导航不准确", "其他问题"};

    public int nextId() {
        return ++lastId;
    }

    public User user(int id) {
        for (User user : users) {
            if (user.id == id) return user;
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) return user;
        }
        return null;
    }

    /** The user of this id; refuses the call when there is none. */
    public User requireUser(int id) {
        User user = user(id);
        if (user == null) throw new StandInServer.Fail(StandInServer.FAILED, "用户不存在");
        return user;
    }

    /** A new user; type 0 driver, 1 space owner, 2 lot manager. */
    public User addUser(String phone, int type) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.type = type;
        user.token = java.util.UUID.randomUUID().toString();
        users.add(user);
        return user;
    }

    public Lot lot(int id) {
        for (Lot lot : lots) {
            if (lot.id == id) return lot;
        }
        return null;
    }

    public Space space(int id) {
        for (Lot lot : lots) {
            for (Space space : lot.spaces) {
                if (space.id == id) return space;
            }
        }
        return null;
    }

    public Order order(int id) {
        for (Order order : orders) {
            if (order.id == id) return order;
        }
        return null;
    }

    public static final class User {
        public int id;
        public String phone;
        /** 0 driver, 1 space owner, 2 lot manager. */
        public int type;
        public String token;
        /** The payment password of the older bank-card screens, or null. */
        public String bankPwd;
        /** The avatar's absolute URL, or null. */
        public String avatar;
        public String jpushId;
        /** What the user may withdraw, in yuan. */
        public double balance;
        /** The bound bank card, or null. */
        public WalletRoutes.BankCard card;
        /** The usual address: its lot, 0 for none, and the record's id. */
        public int usualLotId;
        public int usualId;
    }

    public static final class Lot {
        public int id;
        public String name;
        public String address;
        public double lat;
        public double lng;
        /** 0 not reservable, 1 reserve a lot, 2 reserve a space. */
        public int type;
        /** The lot's manager (user type 2), 0 for none. */
        public int managerId;
        /** The shortest publish window, in minutes. */
        public int minSharePeriod = 30;
        /** 0 indoor, 1 outdoor, 2 both. */
        public int kind;
        public String feeIntro;
        /** Minutes after paying within which a reservation is cancelled with a refund. */
        public int freeCancellationTime;
        /** Minutes after the entry time before an unentered reservation times out (1308). */
        public int maxDelayTime;
        /** Reservation fee by minutes until entry, in rising finishTime. */
        public final List<FeeTier> reserveFees = new ArrayList<>();
        public double firstHourFee;
        public double otherTimeFee;
        public double overTimeFee;
        public final List<Space> spaces = new ArrayList<>();
        /** Where navigation leads (the entrance), 0 for the lot's own position. */
        public double naviLat;
        public double naviLng;
        /** What the home map counts for a lot of type 0: 0 all its spaces, 1 the free ones. */
        public int show;
        /** The lot's gates, opened over Bluetooth with the door key. */
        public final List<Gate> gates = new ArrayList<>();
    }

    /** A gate of a lot: its BLE name and password. */
    public static final class Gate {
        public int id;
        public String name;
        public String btName;
        public String btPwd;
    }

    /** A parking space (parkloc) of a lot. */
    public static final class Space {
        public int id;
        public int lotId;
        public String number;
        /** The owner (user type 1), 0 for none. */
        public int ownerId;
        /** The space's lock: its id (0 none), BLE name, 6-digit BLE password, and whether it is raised. */
        public int lockId;
        public String btName;
        public String btPwd;
        public boolean lockUp = true;
    }

    public static final class Plate {
        public int id;
        public int userId;
        public String number;
    }

    public static final class Order {
        public static final int UNPAID = 1300, RESERVED = 1301, PARKED = 1302, LEFT_UNPAID = 1303,
                DONE = 1304, TIMEOUT = 1308, CANCELLED = 1309, CANCELLED_REFUNDED = 1310;
        public int id;
        public int userId;
        public int plateId;
        public int lotId;
        public int spaceId;
        /** 1300-1310, see the constants. */
        public int state;
        public long createTime;
        public long startTime;
        public long endTime;
        /** What the user paid, in yuan (what the space's owner earns from it). */
        public double fee;
        /** The invoice that holds this order, 0 for none. */
        public int invoiceId;
        public String serialNumber;
        /** Entry and exit times, 0 while not yet. */
        public long enterTime;
        public long leaveTime;
        public double reserveFee;
        public double parkingFee;
        public double overTimeFee;
        public long paidTime;
    }

    /** A reservation fee tier: up to finishTime minutes before entry the fee is fee. */
    public static final class FeeTier {
        public int id;
        public long finishTime;
        public double fee;
    }

    /** A window a space is published (shared) in, and may be reserved in: once (mode 0) or weekly on dayOfWeek ("0,...,6", 0 Sunday). */
    public static final class Publish {
        public int id;
        public int spaceId;
        public long startTime;
        public long endTime;
        public int mode;
        public String dayOfWeek = "";
        /** 0, or 1800 cancel / 1801 change pending until the booking ends. */
        public int state;
    }

    /** A node of the area tree a new space is applied under; leaves have no inferior areas. */
    public static final class Area {
        public int id;
        public String name;
        public final List<Area> inferior = new ArrayList<>();
    }

    public static final class Coupon {
        public int id;
        public int userId;
        public double amount;
        public String code;
        public boolean used;
    }

    /** A payment of an order's reservation fee or parking fee. */
    public static final class Trade {
        public String tradeNo;
        public int orderId;
        public boolean parking;
        /** 1 Alipay, 2 WeChat. */
        public int channel;
        public int couponId;
        public String couponCode;
        public double couponFee;
        public double amount;
        public boolean paid;
    }

    /** An application for a new space. */
    public static final class Application {
        public int id;
        public int userId;
        public int areaId;
        public String number;
        public String phone;
        public int state;
    }

    public static final class SmsCode {
        public String code;
        public long sentAt;
    }

    /** A version of the app published for download. */
    public static final class Release {
        public int versionCode;
        public String versionName;
        public String description;
    }

    public static final class Ad {
        /** Seconds shown. */
        public int countdown = 3;
        /** 1: the user may skip it. */
        public int jumpable = 1;
        /** Path of the page the ad opens, under the server's base URL, or null. */
        public String href = "apph5/ad.html";
    }

    public static final class Message {
        public int id;
        public String phone;
        /** "钱包消息", "预约消息", "订单消息" or another title. */
        public String title;
        public String content;
        public long createTime;
        /** The page the message opens, or null. */
        public String href;
    }

    public static final class Action {
        public int id;
        public String name;
        public long beginTime;
        public long endTime;
        public String intro;
        /** The image's absolute URL. */
        public String filePath;
        /** The detail page's absolute URL, or null. */
        public String href;
    }

    public static final class Problem {
        public int id;
        public String proIntro;
        public long createTime;
        public int state;
    }

    public static final class Feedback {
        public int userId;
        public int parklotId;
        public String remark;
        public List<Integer> problemIds = new ArrayList<>();
        /** The file names of the pictures sent. */
        public List<String> pictures = new ArrayList<>();
    }
}
