package standin.server;

import com.dravirix.ihome.util.EncryptUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}) for the calls of the older
 * screens that the build holds: the refund of the balance (RefundActivity) and the bank-card screens
 * over the user's one bound card (account/wallet/bankcard/**), the paper invoice (PaperInvoiceFragment) and the recharge order (ReChargeActivity). These calls answer in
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

        server.raw("apiread/bankcard/list", older(request -> {
            Store.User user = userByToken(store, request);
            List<Object> cards = new ArrayList<>();
            if (user.card != null) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("id", user.card.id);
                card.put("number", user.card.bankNumber);
                card.put("bank", user.card.bankName);
                card.put("type", user.card.type);
                cards.add(card);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("debitCard", cards);
            return data;
        }));

        server.raw("apiread/bankcard/pwd/state", older(request -> {
            if (userByToken(store, request).bankPwd == null) throw new StandInServer.Fail(0, "未设置支付密码");
            return null;
        }));

        server.raw("apiread/bankcard/pwd/verify", older(request -> {
            if (!request.string("pwd").equals(userByToken(store, request).bankPwd)) throw new StandInServer.Fail(0, "密码错误");
            return null;
        }));

        // the bound card's number and holder prove the owner before a new password is set
        server.raw("apiwrite/bankcard/pwd/reset", older(request -> {
            WalletRoutes.BankCard card = userByToken(store, request).card;
            if (card == null || !card.bankNumber.equals(request.string("card_number")) || !request.string("holder").equals(card.holder)) {
                throw new StandInServer.Fail(0, "持卡人或卡号信息不正确");
            }
            return null;
        }));

        server.raw("apiwrite/bankcard/add", older(request -> {
            Store.User user = userByToken(store, request);
            String number = request.string("card_number");
            if (WalletRoutes.bank(number) == null) throw new StandInServer.Fail(0, "银行卡信息不正确");
            if (user.card != null) throw new StandInServer.Fail(0, "已绑定银行卡");
            WalletRoutes.BankCard card = new WalletRoutes.BankCard();
            card.id = store.nextId();
            card.bankName = request.string("org_name");
            card.bankNumber = number;
            card.reservedPhone = request.string("phone");
            card.type = request.string("card_type");
            card.holder = request.string("real_name");
            user.card = card;
            if (request.has("pwd")) user.bankPwd = request.string("pwd");
            return null;
        }));

        server.raw("apiwrite/bankcard/delete", older(request -> {
            Store.User user = store.userByPhone(EncryptUtil.decrypt(request.string("phone")));
            if (user == null || user.card == null || user.card.id != request.integer("debitCardId")) {
                throw new StandInServer.Fail(0, "银行卡不存在");
            }
            user.card = null;
            return null;
        }));

        // the paper invoice of the older invoice form: applied for, to be posted (state 0)
        server.raw("apiwrite/invoice/paper/apply", older(request -> {
            Store.User user = userByToken(store, request, "phone");
            if (request.string("title").trim().isEmpty() || request.number("amount") <= 0) {
                throw new StandInServer.Fail(0, "发票信息不完整");
            }
            WalletRoutes.Invoice invoice = new WalletRoutes.Invoice();
            invoice.id = store.nextId();
            invoice.userId = user.id;
            invoice.type = request.body.get("individual").getAsBoolean() ? 0 : 1;
            invoice.title = request.string("title");
            invoice.taxpayerId = request.has("taxpayerId") ? request.string("taxpayerId") : null;
            invoice.email = request.has("email") ? request.string("email") : null;
            invoice.content = request.has("content") ? request.string("content") : null;
            invoice.fee = request.number("amount");
            invoice.applyTime = System.currentTimeMillis();
            store.invoices.add(invoice);
            return null;
        }));

        // a recharge order to pay through Alipay (2) or WeChat (3); the balance grows only on the
        // provider's notice of payment, which the payment stand-ins never give (they answer unpaid)
        server.raw("apiwrite/account/recharge", older(request -> {
            if (store.userByPhone(EncryptUtil.decrypt(request.string("phone"))) == null) throw new StandInServer.Fail(0, "用户不存在");
            double amount = request.number("accountChange");
            if (amount <= 0) throw new StandInServer.Fail(0, "充值金额不正确");
            String tradeNo = "C" + store.nextId();
            Map<String, Object> data = new LinkedHashMap<>();
            if (request.integer("channel") == 2) {
                // The order string holds only the trade number and the amount, with no signature;
                // in Alipay's app payment, the order string also carries the app id and the other
                // order parameters, signed with the merchant's key.
                data.put("orderInfo", "out_trade_no=" + tradeNo + "&total_amount=" + String.format("%.2f", amount));
            } else {
                // The app id, partner id and sign are fixed or made up here. In WeChat Pay's app
                // payment, these are the merchant's registered ids, and the sign is a signature
                // over the other fields made with the merchant's key, not a hash of the trade
                // number.
                data.put("appId", "wx-stand-in");
                data.put("partnerId", "stand-in");
                data.put("prepayId", tradeNo);
                data.put("nonceStr", Long.toHexString(System.nanoTime()));
                data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("packageValue", "Sign=WXPay");
                data.put("sign", Integer.toHexString(tradeNo.hashCode()));
            }
            return data;
        }));

        // the SMS service: the app makes the code; the stand-in sends nothing
        server.raw("sms/send", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            boolean phone = request.string("mobile").matches("1\\d{10}");
            answer.put("error_code", phone ? 0 : 1);
            answer.put("reason", phone ? "操作成功" : "手机号码格式不正确");
            return answer;
        });
    }

    private static Store.User userByToken(Store store, StandInServer.Request request) {
        return userByToken(store, request, "token");
    }

    /** The user whose token, encrypted, the request gives under this name. */
    private static Store.User userByToken(Store store, StandInServer.Request request, String field) {
        String token = EncryptUtil.decrypt(request.string(field));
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
