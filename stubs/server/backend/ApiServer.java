/*
 * Serves an in-memory HTTP API bound to the local machine only. /ad.png gives a plain orange
 * 600x800 PNG, and /page/ paths give a heading holding the rest of the path. Every other path has
 * /api/v1/ stripped and is answered as JSON: code 1 with the endpoint's data, or code 0 with the
 * message when check refuses the request or the endpoint is unknown. Form bodies are URL-decoded
 * into a map, and endpoints run under the server's lock, which user and setVip share. Each login
 * keys the user by provider and id and issues a new token, and pay records orders as unpaid.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had here: every endpoint that ApiService calls,
 * in memory, on this machine. SMS codes are printed, not sent; orders stay unpaid, as no payment
 * service answers here.
 */
public class ApiServer {

    /** A user; only a test's own call (setVip) makes one VIP. */
    public static class User {
        final String name;
        String avatar = "";
        public long vipDueTime;

        User(String name) {
            this.name = name;
        }
    }

    private static final Object[][] PLANS = {{1, "月度会员", "18.00"}, {2, "年度会员", "98.00"}, {3, "终身会员", "198.00"}};

    public final List<Map<String, String>> adEvents = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String customerService;
    private final HttpServer server;

    public ApiServer(int port, String customerService) throws IOException {
        this.customerService = customerService;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized User user(String token) {
        return usersByToken.get(token);
    }

    public synchronized void setVip(String token, long vipDueTime) {
        usersByToken.get(token).vipDueTime = vipDueTime;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.equals("/ad.png")) {
            BufferedImage image = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.ORANGE);
            graphics.fillRect(0, 0, 600, 800);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, "image/png", png.toByteArray());
            return;
        }
        if (path.startsWith("/page/")) {
            send(exchange, "text/html; charset=utf-8", ("<h1>" + path.substring(6) + "</h1>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = new HashMap<>();
        try (Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&")) {
            while (body.hasNext()) {
                String[] pair = body.next().split("=", 2);
                form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            }
        }
        Map<String, Object> answer;
        try {
            synchronized (this) {
                answer = map("code", 1, "msg", "成功", "data",
                    answer(path.replaceFirst("^/api/v1/", ""), form, exchange.getRequestHeaders().getFirst("token"), base));
            }
        } catch (IllegalArgumentException refused) {
            answer = map("code", 0, "msg", refused.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String endpoint, Map<String, String> form, String token, String base) {
        String mobile = form.getOrDefault("mobile", "");
        User user = usersByToken.get(token);
        switch (endpoint) {
            case "sms":
                check(mobile.matches("1\\d{10}"), "手机号格式不正确");
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(mobile, code);
                System.out.println("SMS " + mobile + " " + code);
                return new ArrayList<>();
            case "mobile-login":
                check(form.getOrDefault("code", "").equals(smsCodes.get(mobile)), "验证码错误");
                smsCodes.remove(mobile);
                return login("mobile:" + mobile, mobile, "");
            case "wx-login":
                check(!form.getOrDefault("code", "").isEmpty(), "微信授权失败");
                return login("wx:" + form.get("code"), "微信用户", "");
            case "qq-login":
                check(!form.getOrDefault("openid", "").isEmpty(), "QQ授权失败");
                return login("qq:" + form.get("openid"), form.get("username"), form.get("avatar"));
            case "user-info":
                check(user != null, "请先登录");
                boolean vip = user.vipDueTime * 1000 > System.currentTimeMillis();
                return map("username", user.name, "avatar", user.avatar, "is_vip", vip ? 1 : 0, "vip_due_time", user.vipDueTime,
                    "vip_due_time_text", vip ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.vipDueTime * 1000)) : "",
                    "customer_service", customerService);
            case "get-agreement":
                return map("user_agreement", base + "/page/user-agreement", "privacy_policy", base + "/page/privacy-policy");
            case "get-customer-service":
                return map("info", customerService);
            case "get-pay-config":
                List<Object> list = new ArrayList<>();
                for (Object[] plan : PLANS) {
                    list.add(map("vip", plan[0], "name", plan[1], "amount", plan[2]));
                }
                return map("list", list);
            case "pay":
                check(user != null, "请先登录");
                Object[] plan = null;
                for (Object[] p : PLANS) {
                    plan = p[0].toString().equals(form.get("vip")) && p[2].equals(form.get("amount")) ? p : plan;
                }
                check(plan != null, "套餐不存在");
                String payType = form.get("pay_type");
                check("wechat".equals(payType) || "alipay".equals(payType), "支付方式不正确");
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                form.put("order_no", orderNo);
                form.put("status", "unpaid");
                orders.add(form);
                if (payType.equals("alipay")) {
                    return map("order_info", "out_trade_no=" + orderNo + "&subject=" + plan[1] + "&total_amount=" + plan[2]);
                }
                return map("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", orderNo, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", "" + System.currentTimeMillis() / 1000,
                    "sign", Integer.toHexString((orderNo + plan[2]).hashCode()));
            case "advertising":
                return map("image", base + "/ad.png", "url", base + "/page/ad");
            case "advertising-statistical":
                adEvents.add(form);
                return new ArrayList<>();
            default:
                throw new IllegalArgumentException("未知接口 " + endpoint);
        }
    }

    private Map<String, Object> login(String key, String name, String avatar) {
        User user = usersByKey.computeIfAbsent(key, k -> new User(name));
        user.avatar = avatar;
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return map("token", token, "username", user.name);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new IllegalArgumentException(msg);
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
