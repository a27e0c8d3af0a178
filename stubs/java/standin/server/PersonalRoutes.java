/*
 * Registers POST handlers and HTML page handlers on the server, all reading or changing the shared
 * store. The message list keeps only the caller's phone's messages, newest first, and the action
 * list keeps either the actions running now or all of them. Both lists then return pages of 20
 * rows through StandInServer.page. Feedback must name existing problem ids and may carry at most
 * four uploaded file names, which are kept by name only. The pages are small UTF-8 documents built
 * by html. They match the query's id or userId as text against the stored records and give an
 * empty page when nothing matches. Coupon buttons hand "id,amount" to JsCallNative only when
 * orderId is not "-1".
 */
package standin.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}): messages, the action centre,
 * feedback and the web pages the personal centre opens
 * (agreements, official site, action and message details).
 */
final class PersonalRoutes implements StandInServer.Routes {

    static final int PAGE_SIZE = 20;

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.post("apiread/message/list", request -> {
            String phone = request.string("phone");
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message message : store.messages) {
                if (phone.equals(message.phone)) mine.add(message);
            }
            mine.sort(Comparator.comparingLong((Store.Message m) -> m.createTime).reversed());
            List<Map<String, Object>> data = new ArrayList<>();
            for (Store.Message message : page(mine, request.integer("page_num"))) {
                Map<String, Object> row = new HashMap<>();
                row.put("title", message.title);
                row.put("content", message.content);
                row.put("createTime", message.createTime);
                row.put("href", message.href);
                data.add(row);
            }
            return data;
        });

        // state 1: the actions running now (home popup); 2: all of them (the list)
        server.post("apiread/activity/list", request -> {
            int state = request.integer("state");
            long now = System.currentTimeMillis();
            List<Store.Action> chosen = new ArrayList<>();
            for (Store.Action action : store.actions) {
                if (state == 2 || (state == 1 && action.beginTime <= now && now <= action.endTime)) {
                    chosen.add(action);
                }
            }
            return page(chosen, request.integer("page_num"));
        });

        server.post("apiread/feedback/problem/list", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("problems", store.problems);
            return data;
        });

        server.post("apiwrite/feedback/add", request -> {
            Store.Feedback feedback = new Store.Feedback();
            feedback.userId = store.requireUser(request.integer("user_id")).id;
            feedback.parklotId = request.has("parklot_id") ? request.integer("parklot_id") : 0;
            feedback.remark = request.has("remark") ? request.string("remark") : "";
            // Retrofit sends the list as one "problem_ids" part per problem
            if (!request.has("problem_ids")) throw new StandInServer.Fail(StandInServer.FAILED, "请选择问题");
            JsonElement ids = request.body.get("problem_ids");
            for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : java.util.Collections.singletonList(ids)) {
                if (problem(store, id.getAsInt()) == null) throw new StandInServer.Fail(StandInServer.FAILED, "问题不存在");
                feedback.problemIds.add(id.getAsInt());
            }
            List<StandInServer.Upload> files = request.files.getOrDefault("file", new ArrayList<>());
            if (files.size() > 4) throw new StandInServer.Fail(StandInServer.FAILED, "最多上传4张图片");
            for (StandInServer.Upload file : files) {
                feedback.pictures.add(file.fileName);
            }
            store.feedbacks.add(feedback);
            return null;
        });

        server.page("apph5/", "text/html; charset=utf-8", query -> html("ihome", "<p>ihome</p>"));
        server.page("apph5/serviceContract.html", "text/html; charset=utf-8", query -> html("服务协议", "<p>服务协议</p>"));
        server.page("apph5/payContract.html", "text/html; charset=utf-8", query -> html("支付协议", "<p>支付协议</p>"));
        server.page("apph5/recommendPrize.html", "text/html; charset=utf-8", query -> html("推荐有奖", "<p>推荐有奖</p>"));
        // the user's coupons; paying an order (orderId set), a tap hands "id,amount" to the app
        server.page("apph5/coupon.html", "text/html; charset=utf-8", query -> {
            StringBuilder body = new StringBuilder();
            boolean paying = !"-1".equals(query.get("orderId"));
            for (Store.Coupon coupon : store.coupons) {
                if (String.valueOf(coupon.userId).equals(query.get("userId")) && !coupon.used) {
                    String text = coupon.amount + "元 " + coupon.code
                            + (String.valueOf(coupon.id).equals(query.get("couponId")) ? " ✓" : "");
                    body.append(paying ? "<p><button onclick=\"JsCallNative.selectCouponId('" + coupon.id + ","
                            + coupon.amount + "')\">" + text + "</button></p>" : "<p>" + text + "</p>");
                }
            }
            return html("我的卡券", (body.length() == 0 ? "<p>暂无卡券</p>" : body.toString())
                    + "<button onclick=\"JsCallNative.close()\">关闭</button>");
        });
        server.page("apph5/action.html", "text/html; charset=utf-8", query -> {
            for (Store.Action action : store.actions) {
                if (String.valueOf(action.id).equals(query.get("id"))) {
                    return html(action.name, "<p>" + action.intro + "</p>"
                            + "<button onclick=\"JsCallNative.close()\">关闭</button>");
                }
            }
            return html("", "");
        });
        server.page("apph5/message.html", "text/html; charset=utf-8", query -> {
            for (Store.Message message : store.messages) {
                if (String.valueOf(message.id).equals(query.get("id"))) {
                    return html(message.title, "<p>" + message.content + "</p>");
                }
            }
            return html("", "");
        });
    }

    /** The page_num-th page (0-based) of PAGE_SIZE. */
    static <T> List<T> page(List<T> all, int pageNum) {
        return StandInServer.page(all, pageNum, PAGE_SIZE);
    }

    private static Store.Problem problem(Store store, int id) {
        for (Store.Problem problem : store.problems) {
            if (problem.id == id) return problem;
        }
        return null;
    }

    static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
