package standin.server;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}): the wallet, bank card, withdrawals,
 * bills and invoices. The wallet data lives in the shared {@link Store}:
 * a user's withdrawable balance and bound card, and the store's withdrawals, bills and invoices.
 */
public final class WalletRoutes implements StandInServer.Routes {

    /** A withdrawal under way; 1601 is done, 1602 failed. */
    static final int WITHDRAWING = 1600;
    /** Bill types: 0 reserve and 1 parking paid, 2 refund, 3 top-up, 4 withdrawal, 5 space income, 6 reserve and 7 parking received. */
    static final int BILL_WITHDRAW = 4;
    /** Card-number prefixes (BIN) of the banks the lookup knows, each with its bank and card type. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "借记卡"}, {"621226", "中国工商银行", "借记卡"}, {"621700", "中国建设银行", "借记卡"},
            {"436742", "中国建设银行", "借记卡"}, {"622848", "中国农业银行", "借记卡"}, {"621661", "中国银行", "借记卡"},
            {"622588", "招商银行", "借记卡"}, {"621483", "招商银行", "借记卡"}, {"622575", "招商银行", "信用卡"},
            {"622262", "交通银行", "借记卡"}, {"622150", "中国邮政储蓄银行", "借记卡"}, {"622155", "中国光大银行", "借记卡"},
            {"622690", "中信银行", "借记卡"},
    };

    /** A user's bound bank card. */
    public static final class BankCard {
        public int id;
        public String bankName;
        public String bankNumber;
        public String reservedPhone;
        public String type;
        /** The holder's name, as the older bank-card screens give it. */
        public String holder;
    }

    public static final class Withdraw {
        public int id;
        public int userId;
        public long time;
        /** 1600 in progress, 1601 done, 1602 failed. */
        public int state;
        public double amount;
        public String bankName;
        public String bankNumber;
        /** Why a failed withdrawal failed. */
        public String message;
    }

    /** One line of a user's account statement. */
    public static final class Bill {
        public String serialNumber;
        public int userId;
        /** See the bill types above. */
        public int type;
        public long time;
        public double fee;
        public String tradeNo;
        /** Pay channel: 0 free, 1 Alipay, 2 WeChat, 3 cash. */
        public int channel;
        public String bankName;
        public String bankNumber;
    }

    public static final class Invoice {
        public int id;
        public int userId;
        /** 0 personal, 1 company. */
        public int type;
        public String title;
        public String taxpayerId;
        public String email;
        public String content;
        public double fee;
        /** 1 issued: the stand-in issues an invoice when it is applied for. */
        public int state;
        public long applyTime;
        public long completeTime;
        public String filePath;
    }

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.post("apiread/wallet/info", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Map<String, Object> data = new HashMap<>();
            data.put("withdrawAmount", user.balance);
            data.put("bankcardId", user.card == null ? 0 : user.card.id);
            if (user.card != null) {
                data.put("bankName", user.card.bankName);
                data.put("bankNumber", user.card.bankNumber);
            }
            return data;
        });

        server.post("apiread/bankcard/type", request -> {
            String number = request.string("bank_number");
            String[] bank = bank(number);
            if (bank == null) throw new StandInServer.Fail(StandInServer.FAILED, "无法识别该银行卡");
            Map<String, Object> result = new HashMap<>();
            result.put("bank", bank[1]);
            result.put("type", bank[2]);
            Map<String, Object> data = new HashMap<>();
            data.put("reason", "成功");
            data.put("error_code", "0");
            data.put("result", result);
            return data;
        });

        server.post("apiwrite/bankcard/bind", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            String number = request.string("bank_number");
            String[] bank = bank(number);
            if (bank == null || !bank[1].equals(request.string("bank"))) {
                throw new StandInServer.Fail(StandInServer.FAILED, "银行卡信息不正确");
            }
            if (!request.string("reserved_phone").matches("1\\d{10}")) {
                throw new StandInServer.Fail(StandInServer.FAILED, "手机号码格式不正确");
            }
            if (user.card != null) throw new StandInServer.Fail(StandInServer.FAILED, "已绑定银行卡");
            BankCard card = new BankCard();
            card.id = store.nextId();
            card.bankName = bank[1];
            card.bankNumber = number;
            card.reservedPhone = request.string("reserved_phone");
            card.type = request.string("type");
            user.card = card;
            return new HashMap<>();
        });

        server.post("apiwrite/bankcard/unbind", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            if (user.card == null || user.card.id != request.integer("bankcard_id")) {
                throw new StandInServer.Fail(StandInServer.FAILED, "银行卡不存在");
            }
            user.card = null;
            return null;
        });

        // the whole balance goes to the bound card
        server.post("apiwrite/wallet/withdraw", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            if (user.card == null) throw new StandInServer.Fail(StandInServer.FAILED, "请先绑定银行卡");
            if (user.balance <= 0) throw new StandInServer.Fail(StandInServer.FAILED, "无可提现金额");
            Withdraw withdraw = new Withdraw();
            withdraw.id = store.nextId();
            withdraw.userId = user.id;
            withdraw.time = System.currentTimeMillis();
            withdraw.state = WITHDRAWING;
            withdraw.amount = user.balance;
            withdraw.bankName = user.card.bankName;
            withdraw.bankNumber = user.card.bankNumber;
            store.withdraws.add(withdraw);
            Bill bill = new Bill();
            bill.serialNumber = "W" + withdraw.id;
            bill.userId = user.id;
            bill.type = BILL_WITHDRAW;
            bill.time = withdraw.time;
            bill.fee = withdraw.amount;
            bill.bankName = withdraw.bankName;
            bill.bankNumber = withdraw.bankNumber;
            store.bills.add(bill);
            user.balance = 0;
            return null;
        });

        server.post("apiread/wallet/withdraw/list", request -> {
            int userId = store.requireUser(request.integer("user_id")).id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Withdraw withdraw : PersonalRoutes.page(newestFirst(store.withdraws, w -> w.userId == userId, w -> w.time), request.integer("page_num"))) {
                Map<String, Object> row = new HashMap<>();
                row.put("withdrawId", withdraw.id);
                row.put("withdrawTime", withdraw.time);
                row.put("state", withdraw.state);
                row.put("balance", withdraw.amount);
                row.put("bankNumber", withdraw.bankNumber);
                row.put("bankName", withdraw.bankName);
                row.put("message", withdraw.message);
                list.add(row);
            }
            return list;
        });

        server.post("apiread/bill/list", request -> {
            int userId = store.requireUser(request.integer("user_id")).id;
            int type = request.has("type") ? request.integer("type") : -1;
            String month = request.has("month") ? request.string("month") : "";
            SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyyMM");
            List<Map<String, Object>> bills = new ArrayList<>();
            for (Bill bill : PersonalRoutes.page(newestFirst(store.bills, b -> b.userId == userId && (type == -1 || b.type == type)
                    && (month.isEmpty() || month.equals(yyyyMM.format(new Date(b.time)))), b -> b.time), request.integer("page_num"))) {
                Map<String, Object> row = new HashMap<>();
                row.put("serialNumber", bill.serialNumber);
                row.put("type", bill.type);
                row.put("updateTime", bill.time);
                row.put("account", bill.fee);
                bills.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("bills", bills);
            return data;
        });

        server.post("apiread/bill/info", request -> {
            String serialNumber = request.string("serial_number");
            for (Bill bill : store.bills) {
                if (bill.serialNumber.equals(serialNumber) && bill.type == request.integer("type")) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("type", bill.type);
                    data.put("billTime", bill.time);
                    data.put("fee", bill.fee);
                    data.put("serialNumber", bill.serialNumber);
                    data.put("tradeNo", bill.tradeNo);
                    data.put("channel", bill.channel);
                    data.put("bankName", bill.bankName);
                    data.put("bankNumber", bill.bankNumber);
                    return data;
                }
            }
            throw new StandInServer.Fail(StandInServer.FAILED, "账单不存在");
        });

        server.post("apiread/invoice/amount", request -> {
            int userId = store.requireUser(request.integer("user_id")).id;
            double amount = 0;
            for (Store.Order order : store.orders) {
                if (invoiceable(order, userId)) amount += order.fee;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("invoiceAmount", amount);
            return data;
        });

        server.post("apiread/invoice/order/list", request -> {
            int userId = store.requireUser(request.integer("user_id")).id;
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Store.Order order : PersonalRoutes.page(newestFirst(store.orders, o -> invoiceable(o, userId), o -> o.paidTime), request.integer("page_num"))) {
                Map<String, Object> row = new HashMap<>();
                row.put("orderId", order.id);
                Store.Lot lot = store.lot(order.lotId);
                row.put("estateName", lot == null ? null : lot.name);
                row.put("updateTime", order.paidTime);
                row.put("fee", order.fee);
                orders.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("orders", orders);
            return data;
        });

        server.post("apiwrite/invoice/apply", request -> {
            int userId = store.requireUser(request.integer("user_id")).id;
            int type = request.integer("type");
            if (request.string("title").trim().isEmpty() || !request.string("email").contains("@")
                    || (type == 1 && request.string("taxpayerId").trim().isEmpty())) {
                throw new StandInServer.Fail(StandInServer.FAILED, "发票信息不完整");
            }
            List<Store.Order> orders = new ArrayList<>();
            double fee = 0;
            for (String id : request.string("orderIds").split(",")) {
                Store.Order order = store.order(Integer.parseInt(id.trim()));
                if (order == null || !invoiceable(order, userId) || orders.contains(order)) {
                    throw new StandInServer.Fail(StandInServer.FAILED, "订单不可开票");
                }
                orders.add(order);
                fee += order.fee;
            }
            if (Math.abs(fee - request.number("amount")) > 0.005 || fee >= 10000) {
                throw new StandInServer.Fail(StandInServer.FAILED, "开票金额不正确");
            }
            Invoice invoice = new Invoice();
            invoice.id = store.nextId();
            invoice.userId = userId;
            invoice.type = type;
            invoice.title = request.string("title");
            invoice.taxpayerId = type == 1 ? request.string("taxpayerId") : "";
            invoice.email = request.string("email");
            invoice.content = request.has("content") ? request.string("content") : "";
            invoice.fee = fee;
            invoice.state = 1;
            invoice.applyTime = System.currentTimeMillis();
            invoice.completeTime = invoice.applyTime;
            String path = "files/invoice/" + invoice.id + ".jpg";
            byte[] picture = UserRoutes.jpeg(Color.WHITE);
            server.page(path, "image/jpeg", query -> picture);
            invoice.filePath = server.url() + path;
            store.invoices.add(invoice);
            for (Store.Order order : orders) {
                order.invoiceId = invoice.id;
            }
            return null;
        });

        server.post("apiread/invoice/last", request -> {
            int userId = store.requireUser(request.integer("user_id")).id;
            Invoice last = null;
            for (Invoice invoice : store.invoices) {
                if (invoice.userId == userId) last = invoice;
            }
            if (last == null) return null;
            Map<String, Object> data = new HashMap<>();
            data.put("type", last.type);
            data.put("title", last.title);
            data.put("taxpayerId", last.taxpayerId);
            data.put("email", last.email);
            return data;
        });

        server.post("apiread/invoice/list", request -> {
            int userId = store.requireUser(request.integer("user_id")).id;
            List<Map<String, Object>> invoices = new ArrayList<>();
            for (Invoice invoice : PersonalRoutes.page(newestFirst(store.invoices, i -> i.userId == userId, i -> i.applyTime), request.integer("page_num"))) {
                Map<String, Object> row = new HashMap<>();
                row.put("invoiceId", invoice.id);
                row.put("fee", invoice.fee);
                row.put("state", invoice.state);
                row.put("completeTime", invoice.completeTime);
                invoices.add(row);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("invoices", invoices);
            return data;
        });

        server.post("apiread/invoice/info", request -> {
            int id = request.integer("invoice_id");
            for (Invoice invoice : store.invoices) {
                if (invoice.id == id) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("invoiceId", invoice.id);
                    data.put("title", invoice.title);
                    data.put("filePath", invoice.filePath);
                    data.put("state", invoice.state);
                    data.put("taxpayerId", invoice.taxpayerId);
                    data.put("fee", invoice.fee);
                    data.put("applyTime", invoice.applyTime);
                    data.put("completeTime", invoice.completeTime);
                    data.put("email", invoice.email);
                    data.put("type", invoice.type);
                    data.put("content", invoice.content);
                    return data;
                }
            }
            throw new StandInServer.Fail(StandInServer.FAILED, "发票不存在");
        });
    }

    /** A paid order of this user that no invoice holds yet. */
    private static boolean invoiceable(Store.Order order, int userId) {
        return order.userId == userId && order.state == Store.Order.DONE && order.invoiceId == 0 && order.fee > 0;
    }

    /** The row of BINS (prefix, bank, card type) of a card number that passes the Luhn check; null when unknown. */
    static String[] bank(String number) {
        if (!number.matches("\\d{15,19}")) return null;
        int sum = 0;
        for (int i = number.length() - 1, j = 0; i >= 0; i--, j++) {
            int digit = number.charAt(i) - '0';
            if (j % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        if (sum % 10 != 0) return null;
        for (String[] bin : BINS) {
            if (number.startsWith(bin[0])) return bin;
        }
        return null;
    }

    private static <T> List<T> newestFirst(List<T> all, java.util.function.Predicate<T> keep,
                                           java.util.function.ToLongFunction<T> time) {
        List<T> list = new ArrayList<>();
        for (T item : all) {
            if (keep.test(item)) list.add(item);
        }
        list.sort((a, b) -> Long.compare(time.applyAsLong(b), time.applyAsLong(a)));
        return list;
    }
}
