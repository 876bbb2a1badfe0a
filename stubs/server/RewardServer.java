/*
 * Stand-in for the app's reward server, which can't be had here: a small working replacement on
 * the JDK's HTTP server, with its state in memory. It answers only the calls the app makes
 * (NetworkUtils: POST, JSON body, header "token") with {"status_code", "message", "data"}; every
 * answer is computed from the requests made so far. WeChat's OAuth is stood in for too: the code
 * that wx_login gets names the WeChat user.
 *
 * Rules of its own: sign-in once a day; each reward kind has daily times; gold is worth
 * GOLD_PER_YUAN gold a yuan; an invitation gives the inviter INVITE_REWARD invite gold.
 *
 * Start: mvn -q test-compile exec:java@server   (port: the first argument, else base_url's in the app's strings)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RewardServer {
    static final int GOLD_PER_YUAN = 10000;
    static final int INVITE_REWARD = 1000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A reward kind: its type, name, gold and how many times a day it pays. */
    record Kind(int id, String rewardType, String rewardName, int gold, int dailyTimes) {
    }

    static final List<Kind> KINDS = List.of(
            new Kind(1, "sign_in", "每日签到", 100, 1),
            new Kind(2, "ad_video", "看视频领金币", 100, 5));

    static final class User {
        final String uid;
        final String nickname;
        int gold;
        int inviteGold;
        String invitedBy;
        final Map<String, Integer> timesToday = new HashMap<>();
        LocalDate timesDay = LocalDate.now();

        User(String uid, String nickname) {
            this.uid = uid;
            this.nickname = nickname;
        }

        int usedToday(String rewardType) {
            if (!timesDay.equals(LocalDate.now())) {
                timesDay = LocalDate.now();
                timesToday.clear();
            }
            return timesToday.getOrDefault(rewardType, 0);
        }
    }

    /** An answer: status_code, message and data. */
    record Answer(int status, String message, Object data) {
        static Answer ok(Object data) {
            return new Answer(200, "success", data);
        }

        static Answer refused(String message) {
            return new Answer(400, message, null);
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Map<String, Object>> goldRecords = new ArrayList<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final List<Map<String, Object>> invitations = new ArrayList<>();
    private final HttpServer http;

    private RewardServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/se/rest/user/wx_login", this::login);
        route("/se/rest/account/account_gold_info", this::goldInfo);
        route("/se/rest/user_behavior/sign_in", this::signIn);
        route("/se/rest/user_behavior/reward_verify", this::rewardVerify);
        route("/se/rest/user_behavior/reward_list", this::rewardList);
        route("/se/rest/wallet/goldBillList", (user, body) -> inDates(goldRecords, user, body));
        route("/se/rest/wallet/goldMoneyBillList", (user, body) -> inDates(withdrawals, user, body));
        route("/se/rest/user_behavior/withdrawal", this::withdraw);
        route("/se/rest/user/friend/input_invite_code", this::inputInviteCode);
        route("/se/rest/user/friend/invite_list", this::inviteList);
        route("/se/rest/user_behavior/invite_receive", this::inviteReceive);
    }

    public static RewardServer start(int port) throws IOException {
        RewardServer server = new RewardServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String strings = Files.readString(Path.of("src/main/res/values/strings.xml"));
        Matcher baseUrl = Pattern.compile("name=\"base_url\">[^<]*:(\\d+)").matcher(strings);
        baseUrl.find();
        int port = Integer.parseInt(args.length > 0 ? args[0] : baseUrl.group(1));
        start(port);
        System.out.println("reward server stand-in on http://127.0.0.1:" + port);
    }

    /** A call that needs the token of a logged-in user. */
    private void route(String path, BiFunction<User, JsonObject, Answer> call) {
        http.createContext(path, exchange -> {
            JsonObject body = read(exchange);
            Answer answer;
            synchronized (this) {
                User user = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                answer = user == null ? new Answer(401, "请先登录", null) : call.apply(user, body);
            }
            send(exchange, answer);
        });
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void send(HttpExchange exchange, Answer answer) throws IOException {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status_code", answer.status());
        json.put("message", answer.message());
        json.put("data", answer.data());
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static Integer number(JsonObject body, String key) {
        try {
            int value = Integer.parseInt(text(body, key));
            return value > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private void login(HttpExchange exchange) throws IOException {
        String code = text(read(exchange), "code");
        Answer answer;
        synchronized (this) {
            if (code.isEmpty()) {
                answer = Answer.refused("code 无效");
            } else {
                User user = usersByCode.computeIfAbsent(code, c -> {
                    User created = new User(String.valueOf(10001 + usersByUid.size()), c);
                    usersByUid.put(created.uid, created);
                    return created;
                });
                String token = UUID.randomUUID().toString();
                usersByToken.put(token, user);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("goldAllNum", user.gold);
                data.put("uid", user.uid);
                data.put("goldRewardNum", 0);
                data.put("nickname", user.nickname);
                data.put("headimgurl", "http://127.0.0.1:" + http.getAddress().getPort() + "/headimg/" + user.uid);
                data.put("token", token);
                answer = Answer.ok(data);
            }
        }
        send(exchange, answer);
    }

    private Answer goldInfo(User user, JsonObject body) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goldAllNum", user.gold);
        data.put("uid", user.uid);
        data.put("inviteGoldNum", user.inviteGold);
        data.put("inviteNum", invitations.stream().filter(i -> user.uid.equals(i.get("uid"))).count());
        data.put("inviteFee", (double) user.inviteGold / GOLD_PER_YUAN);
        return Answer.ok(data);
    }

    private Kind kind(String rewardType) {
        return KINDS.stream().filter(k -> k.rewardType().equals(rewardType)).findFirst().orElse(null);
    }

    /** Pays rewardNum gold for one of the kind's daily times, or null when none is left. */
    private Integer reward(User user, Kind kind, int rewardNum) {
        int used = user.usedToday(kind.rewardType());
        if (used >= kind.dailyTimes()) {
            return null;
        }
        user.timesToday.put(kind.rewardType(), used + 1);
        user.gold += rewardNum;
        record(user, kind.rewardType(), rewardNum);
        return used + 1;
    }

    private void record(User user, String rewardType, int goldNum) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", goldRecords.size() + 1);
        record.put("uid", user.uid);
        record.put("rewardType", rewardType);
        record.put("goldNum", goldNum);
        record.put("createTime", now());
        goldRecords.add(record);
    }

    private Answer signIn(User user, JsonObject body) {
        Integer rewardNum = number(body, "rewardNum");
        if (rewardNum == null) {
            return Answer.refused("rewardNum 无效");
        }
        if (reward(user, kind("sign_in"), rewardNum) == null) {
            return Answer.refused("今日已签到");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goldAllNum", user.gold);
        data.put("uid", user.uid);
        data.put("goldRewardNum", rewardNum);
        return Answer.ok(data);
    }

    private Answer rewardVerify(User user, JsonObject body) {
        Kind kind = kind(text(body, "rewardType"));
        Integer rewardNum = number(body, "rewardNum");
        if (kind == null || rewardNum == null) {
            return Answer.refused("rewardType 或 rewardNum 无效");
        }
        Integer used = reward(user, kind, rewardNum);
        if (used == null) {
            return Answer.refused("今日次数已用完");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goldAllNum", user.gold);
        data.put("uid", user.uid);
        data.put("alreadyRewardTimes", used);
        data.put("availbleRewardTimes", kind.dailyTimes() - used);
        return Answer.ok(data);
    }

    private Map<String, Object> kindFor(User user, Kind kind) {
        int used = user.usedToday(kind.rewardType());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", kind.id());
        data.put("rewardType", kind.rewardType());
        data.put("rewardName", kind.rewardName());
        data.put("goldrewardnum", kind.gold());
        data.put("rewardTimes", kind.dailyTimes());
        data.put("alreadyRewardTimes", used);
        data.put("availbleRewardTimes", kind.dailyTimes() - used);
        return data;
    }

    private Answer rewardList(User user, JsonObject body) {
        if (body.has("rewardType")) {
            Kind kind = kind(text(body, "rewardType"));
            return kind == null ? Answer.refused("rewardType 无效") : Answer.ok(kindFor(user, kind));
        }
        return Answer.ok(KINDS.stream().map(kind -> kindFor(user, kind)).toList());
    }

    private Answer inDates(List<Map<String, Object>> records, User user, JsonObject body) {
        LocalDate begin;
        LocalDate end;
        try {
            begin = LocalDate.parse(text(body, "beginDs"));
            end = LocalDate.parse(text(body, "endDs"));
        } catch (DateTimeParseException e) {
            return Answer.refused("日期应为 yyyy-MM-dd");
        }
        return Answer.ok(records.stream().filter(r -> user.uid.equals(r.get("uid"))).filter(r -> {
            LocalDate day = LocalDate.parse(((String) r.get("createTime")).substring(0, 10));
            return !day.isBefore(begin) && !day.isAfter(end);
        }).toList());
    }

    private Answer withdraw(User user, JsonObject body) {
        Integer rewardNum = number(body, "rewardNum");
        if (rewardNum == null || rewardNum > user.gold) {
            return Answer.refused("金币不足");
        }
        user.gold -= rewardNum;
        record(user, "withdrawal", -rewardNum);
        Map<String, Object> withdrawal = new LinkedHashMap<>();
        withdrawal.put("id", withdrawals.size() + 1);
        withdrawal.put("uid", user.uid);
        withdrawal.put("withdrawalGoldNum", rewardNum);
        withdrawal.put("price", (double) rewardNum / GOLD_PER_YUAN);
        withdrawal.put("isTransfer", 0);
        withdrawal.put("exchangeCoeffient", GOLD_PER_YUAN);
        withdrawal.put("expandJsonStr", text(body, "expandJsonStr"));
        withdrawal.put("createTime", now());
        withdrawal.put("updateTime", now());
        withdrawals.add(withdrawal);
        return Answer.ok(withdrawal);
    }

    private Answer inputInviteCode(User user, JsonObject body) {
        User inviter = usersByUid.get(text(body, "inviteUid"));
        if (inviter == null || inviter == user || user.invitedBy != null) {
            return Answer.refused("邀请码无效");
        }
        user.invitedBy = inviter.uid;
        inviter.inviteGold += INVITE_REWARD;
        Map<String, Object> invitation = new LinkedHashMap<>();
        invitation.put("id", invitations.size() + 1);
        invitation.put("uid", inviter.uid);
        invitation.put("invitedUid", user.uid);
        invitation.put("rewardNum", INVITE_REWARD);
        invitation.put("createTime", now());
        invitation.put("updateTime", now());
        invitations.add(invitation);
        return Answer.ok(invitation);
    }

    private Answer inviteList(User user, JsonObject body) {
        return Answer.ok(invitations.stream().filter(i -> user.uid.equals(i.get("uid"))).toList());
    }

    private Answer inviteReceive(User user, JsonObject body) {
        Integer rewardNum = number(body, "rewardNum");
        if (rewardNum == null || rewardNum > user.inviteGold) {
            return Answer.refused("邀请金币不足");
        }
        user.inviteGold -= rewardNum;
        return goldInfo(user, body);
    }
}
