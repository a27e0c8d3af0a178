package standin.server;

import com.dravirix.ihome.util.EncryptUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}) for the calls of the older
 * screens that the build holds: the refund of the balance (RefundActivity). These calls answer in
 * the older form {errcode, errmsg, data}, errcode 1 being success ({@link #older}), and name the
 * user by the encrypted token of the request body.
 */
public final class OlderRoutes implements StandInServer.Routes {

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.raw("apiread/wallet/refund/limit", older(request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("refundFee", userByToken(store, request).balance);
            return data;
        }));

        // the whole balance goes back, as a refund bill
        server.raw("apiwrite/wallet/refund", older(request -> {
            Store.User user = userByToken(store, request);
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

    private static Store.User userByToken(Store store, StandInServer.Request request) {
        String token = EncryptUtil.decrypt(request.string("token"));
        for (Store.User user : store.users) {
            if (token.equals(user.token)) return user;
        }
        throw new StandInServer.Fail(0, "用户不存在");
    }

    /** The handler's data in the older envelope: errcode 1 and its data, or errcode 0 and the refusal. */
    static StandInServer.Handler older(StandInServer.Handler handler) {
        return request -> {
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = handler.handle(request);
                envelope.put("errcode", 1);
                envelope.put("errmsg", "success");
                envelope.put("data", data);
            } catch (StandInServer.Fail e) {
                envelope.put("errcode", 0);
                envelope.put("errmsg", e.getMessage());
            }
            return envelope;
        };
    }
}
