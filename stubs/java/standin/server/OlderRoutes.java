package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}) for the calls of the older
 * screens that the build holds: the refund of the balance (RefundActivity). These calls answer in
 * the older form {errcode, errmsg, data}, errcode 1 being success, and take their fields from the
 * query (a POST that the server answers as a page).
 */
public final class OlderRoutes implements StandInServer.Routes {

    private static final String JSON = "application/json; charset=utf-8";

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.page("apiread/wallet/refund/limit", JSON, query -> answer(server, query, user -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("refundFee", user.balance);
            return data;
        }));

        // the whole balance goes back, as a refund bill
        server.page("apiwrite/wallet/refund", JSON, query -> answer(server, query, user -> {
            if (user.balance <= 0) throw new StandInServer.Fail(0, "无可退款金额");
            WalletRoutes.Bill bill = new WalletRoutes.Bill();
            bill.serialNumber = "R" + store.nextId();
            bill.userId = user.id;
            bill.type = 2;
            bill.time = System.currentTimeMillis();
            bill.fee = user.balance;
            store.bills.add(bill);
            user.balance = 0;
            return null;
        }));
    }

    private interface UserCall {
        Object handle(Store.User user);
    }

    private static byte[] answer(StandInServer server, Map<String, String> query, UserCall call) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (server) {
            try {
                Object data = call.handle(server.store.requireUser(Integer.parseInt(String.valueOf(query.get("user_id")))));
                envelope.put("errcode", 1);
                envelope.put("errmsg", "success");
                envelope.put("data", data);
            } catch (StandInServer.Fail | NumberFormatException e) {
                envelope.put("errcode", 0);
                envelope.put("errmsg", e.getMessage());
            }
        }
        return server.gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }
}
