package standin.server;

import cn.jpush.android.api.JPushInterface;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * STAND-IN routes of the stand-in server ({@link StandInServer}): the ad, SMS code, login, logs,
 * user info and avatar.
 */
final class UserRoutes implements StandInServer.Routes {

    /** A second code for the same phone within this time needs the picture captcha (anti 1). */
    static final long CAPTCHA_WINDOW = 10 * 60 * 1000L;

    private final Random random = new Random();

    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        byte[] adImage = jpeg(new Color(0x1E88E5));
        server.page("files/ad.jpg", "image/jpeg", query -> adImage);
        byte[] adPage = "<html><head><meta charset=\"utf-8\"></head><body><h1>ihome</h1></body></html>"
                .getBytes(StandardCharsets.UTF_8);
        server.page("apph5/ad.html", "text/html; charset=utf-8", query -> adPage);

        server.post("apiread/advert/get", request -> {
            if (store.ad == null) return null;
            Map<String, Object> data = new HashMap<>();
            data.put("countdown", store.ad.countdown);
            data.put("filePath", server.url() + "files/ad.jpg");
            data.put("href", store.ad.href == null ? null : server.url() + store.ad.href);
            data.put("jumpable", store.ad.jumpable);
            return data;
        });

        server.post("apiwrite/user/sms/send", request -> {
            String phone = request.string("phone");
            if (!phone.matches("1\\d{10}")) throw new StandInServer.Fail(StandInServer.FAILED, "手机号码格式不正确");
            Store.SmsCode last = store.smsCodes.get(phone);
            long now = System.currentTimeMillis();
            if (last != null && now - last.sentAt < CAPTCHA_WINDOW && (!request.has("anti") || request.integer("anti") != 1)) {
                throw new StandInServer.Fail(2004, "请输入图形验证码");
            }
            Store.SmsCode code = new Store.SmsCode();
            code.code = String.format("%04d", random.nextInt(10000));
            code.sentAt = now;
            store.smsCodes.put(phone, code);
            Map<String, Object> data = new HashMap<>();
            data.put("code", code.code);
            return data;
        });

        server.post("apiwrite/user/login", request -> {
            String phone = request.string("phone");
            if (!phone.matches("1\\d{10}")) throw new StandInServer.Fail(StandInServer.FAILED, "手机号码格式不正确");
            Store.User user = store.userByPhone(phone);
            if (user == null) {
                user = store.addUser(phone, 0);
            }
            user.token = java.util.UUID.randomUUID().toString();
            if (request.has("jpush_id")) {
                // a login on another device signs the one that held the session out
                String jpushId = request.string("jpush_id");
                if (user.jpushId != null && !user.jpushId.equals(jpushId)) {
                    JPushInterface.deliver(user.jpushId, "sigin_out", null);
                }
                user.jpushId = jpushId;
            }
            Map<String, Object> userData = new HashMap<>();
            userData.put("id", user.id);
            userData.put("type", user.type);
            userData.put("token", user.token);
            Map<String, Object> data = new HashMap<>();
            data.put("user", userData);
            return data;
        });

        server.post("apiwrite/log/save", request -> {
            Map<String, Object> log = new HashMap<>();
            for (String key : new String[]{"user_id", "content", "source_ip", "source_model", "type"}) {
                log.put(key, request.has(key) ? request.string(key) : null);
            }
            store.logs.add(log);
            return null;
        });

        server.post("apiread/user/info", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            Map<String, Object> data = new HashMap<>();
            data.put("userType", user.type);
            int coupons = 0;
            for (Store.Coupon coupon : store.coupons) {
                if (coupon.userId == user.id && !coupon.used) coupons++;
            }
            data.put("couponCount", coupons);
            data.put("avatarPath", user.avatar);
            SimpleDateFormat hours = new SimpleDateFormat("HH:mm");
            for (Store.Order order : store.orders) {
                if (order.userId == user.id && order.state >= Store.Order.UNPAID && order.state <= Store.Order.PARKED) {
                    data.put("reservePeriod", hours.format(new Date(order.startTime)) + "-" + hours.format(new Date(order.endTime)));
                }
            }
            return data;
        });

        server.post("apiwrite/user/avatar/upload", request -> {
            Store.User user = store.requireUser(request.integer("user_id"));
            StandInServer.Upload file = request.file("file");
            if (file == null || file.bytes.length == 0) throw new StandInServer.Fail(StandInServer.FAILED, "missing file");
            String path = "files/avatar/" + user.id + "-" + store.nextId() + ".jpg";
            byte[] bytes = file.bytes;
            server.page(path, "image/jpeg", query -> bytes);
            user.avatar = server.url() + path;
            return null;
        });
    }

    static byte[] jpeg(Color color) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
