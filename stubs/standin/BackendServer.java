// Stand-in for the app's backend (which can't be had here), not the real one: answers the app's
// POST v1/<name> calls from per-token state kept in memory, with the envelope of the contract.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Backend stand-in. Every reply is HTTP 200 {"code":0,"msg":"","data":...}; code -401 for an
 * unknown token, code 1 with a message for a refused or malformed request.
 */
public class BackendServer {
    static final int LOTTERY_FEE = 100;
    static final int LOTTERY_SPINS = 5;
    /** Wheel levels 1..4 = TurnTableFragment's items 一等奖, 二等奖, 三等奖, 阳光普照奖. */
    static final String[] LEVEL_NAMES = {"一等奖", "二等奖", "三等奖", "阳光普照奖"};
    static final int[] LEVEL_COINS = {5000, 1000, 300, 10};
    static final int DAILY_TARGET = 8000;
    static final String HELP = "本应用是一款走路赚金币的应用。\n"
            + "1. 每天步数达到1000、3000、5000、8000步，可分别领取80、100、120、130金币。\n"
            + "2. 首页的四个水滴每天各可领取一次。\n"
            + "3. 报名走路或跑步挑战需扣除少量金币，在规定时间内走满目标步数即可获得奖励。\n"
            + "4. 金币可在幸运转盘抽奖，也可提现，10000金币=1元。";

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random mRandom = new Random();
    private final Map<String, User> mUsers = new HashMap<>();
    private final List<Map<String, Object>> mWinners = new ArrayList<>();
    private final Set<String> mParticipants = new HashSet<>();
    private final HttpServer mServer;

    /** A request refused with code and msg. */
    private static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BackendServer(int port) {
        try {
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mServer.createContext("/", this::handle);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    public String getUrl() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    public static void main(String[] args) {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Backend stand-in at " + server.getUrl());
    }

    /** The clock of every rule (task deadlines, days); a test may override it. */
    protected long now() {
        return System.currentTimeMillis();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/v1/")) {
                throw new Fail(1, "未知接口");
            }
            JsonElement body = mGson.fromJson(read(exchange.getRequestBody()), JsonElement.class);
            JsonObject req = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            Object data;
            synchronized (this) {
                data = call(path.substring(4), req);
            }
            reply.put("code", 0);
            reply.put("msg", "");
            reply.put("data", data);
        } catch (Fail e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", 1);
            reply.put("msg", "请求格式有误");
        }
        byte[] bytes = mGson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object call(String name, JsonObject req) throws Fail {
        long now = now();
        if (name.equals("register")) {
            return register(req);
        }
        User u = mUsers.get(str(req, "token"));
        if (u == null) {
            throw new Fail(-401, "登录已失效");
        }
        u.settle(now);
        Object data = call(name, req, u, now, Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate());
        u.settle(now);
        return data;
    }

    private Object call(String name, JsonObject req, User u, long now, LocalDate today) throws Fail {
        User.Day day = u.day(today);
        switch (name) {
            case "wd":
                return map("nick_name", u.nick, "invitation_code", u.invitationCode,
                        "my_gold_coins", String.valueOf(u.coins), "my_reminbi", rmb(u.coins));
            case "my_change_nick":
                String nick = str(req, "nick_name").trim();
                if (nick.isEmpty()) {
                    throw new Fail(1, "昵称不能为空");
                }
                u.nick = nick;
                return selfInfo(u);
            case "get_user_data":
            case "telphone_bd": // the app sends no phone number, so there is nothing to store
                return selfInfo(u);
            case "my_achievement":
                return achievements(u);
            case "walk_record":
                List<Object> records = new ArrayList<>();
                for (Map.Entry<LocalDate, User.Day> e : u.days.descendingMap().entrySet()) {
                    User.Day d = e.getValue();
                    if (d.reported) {
                        records.add(map("mileage", decimal(d.km), "calorie", decimal(d.kcal),
                                "actual_step", String.valueOf(d.steps), "target_step", String.valueOf(DAILY_TARGET),
                                "time_consumed", String.valueOf(d.steps / 2), "date", e.getKey().toString()));
                    }
                }
                return records;
            case "question_answer":
                return questions();
            case "my_invitation_code":
                return invitationCode(u, str(req, "invitation_code").trim(), now, today);
            case "my_coins":
                List<Object> coinLog = new ArrayList<>();
                for (User.Record r : u.coinLog) {
                    coinLog.add(map("created_at", String.valueOf(r.time), "explain", r.text, "number", String.valueOf(r.number)));
                }
                return coinLog;
            case "my_wechat":
                String wechat = str(req, "wechat").trim();
                if (!wechat.isEmpty()) {
                    u.wechat = wechat;
                }
                return u.wechat == null ? null : map("wechat", u.wechat);
            case "wx_token":
                String code = str(req, "code").trim();
                if (code.isEmpty()) {
                    throw new Fail(1, "微信授权失败");
                }
                if (u.wechat == null) {
                    u.wechat = "wx_" + code;
                }
                return map("wechat", u.wechat);
            case "my_withdraw":
                return withdraw(u, str(req, "withdraw").trim(), now);
            case "my_withdraw_list":
                List<Object> withdrawals = new ArrayList<>();
                for (User.Record r : u.withdrawals) {
                    withdrawals.add(map("coins", String.valueOf(r.number), "rmb", rmb(r.number), "created_at", String.valueOf(r.time)));
                }
                return withdrawals;
            case "qbz":
                return runMake(u, today);
            case "step":
                int steps = intOf(str(req, "current_step"), "步数有误");
                if (steps >= day.steps) {
                    day.steps = steps;
                    day.km = doubleOr(str(req, "walk_miles"), steps * 0.0007);
                    day.kcal = doubleOr(str(req, "burn_calories"), steps * 0.04);
                }
                day.reported = true;
                u.settle(now);
                return runMake(u, today);
            case "dongdong":
                startTask(u, str(req, "type"), str(req, "current_step"), now, today);
                return runMake(u, today);
            case "get_coins":
                getCoins(u, str(req, "type_id").trim(), req.has("reward_amount") ? req.get("reward_amount").getAsInt() : 0, now, today);
                u.settle(now);
                return runMake(u, today);
            case "get_page":
                if (req.has("id") && req.get("id").getAsInt() != 1) {
                    throw new Fail(1, "页面不存在");
                }
                return map("content", HELP);
            case "jbp":
                return bowl(u, today);
            case "qd":
                signIn(u, now, today);
                return bowl(u, today);
            case "dzp":
                return luckers(u, day);
            case "lottery":
                return map("level", lottery(u, day, now));
            default:
                throw new Fail(1, "未知接口");
        }
    }

    private Object register(JsonObject req) {
        String code;
        do {
            code = String.valueOf(10000000 + mRandom.nextInt(90000000));
        } while (findByCode(code) != null);
        User u = new User(UUID.randomUUID().toString().replace("-", ""), code, "用户" + (1000 + mRandom.nextInt(9000)));
        mUsers.put(u.token, u);
        return map("token", u.token);
    }

    private User findByCode(String code) {
        for (User u : mUsers.values()) {
            if (u.invitationCode.equals(code)) {
                return u;
            }
        }
        return null;
    }

    private Object selfInfo(User u) {
        return map("user_nick_name", u.nick, "invitation_code", u.invitationCode, "telephone_bd", "", "wechat_bd", u.wechat);
    }

    /** Empty code: the code the user was invited with (0 = none). Otherwise fills it in once. */
    private Object invitationCode(User u, String code, long now, LocalDate today) throws Fail {
        if (!code.isEmpty()) {
            if (u.invitedBy != null) {
                throw new Fail(1, "已填写过邀请码");
            }
            if (code.equals(u.invitationCode)) {
                throw new Fail(1, "不能填写自己的邀请码");
            }
            User inviter = findByCode(code);
            if (inviter == null) {
                throw new Fail(1, "邀请码不存在");
            }
            u.invitedBy = code;
            u.credit(now, User.INVITE_COINS, "填写邀请码奖励");
            inviter.credit(now, User.INVITE_COINS, "邀请好友奖励");
            inviter.day(today).invites++;
        }
        return map("invitation_code", u.invitedBy == null ? 0 : Integer.parseInt(u.invitedBy));
    }

    /** Empty amount: balance (status 0). Otherwise takes the coins off, or null when they don't suffice. */
    private Object withdraw(User u, String amount, long now) throws Fail {
        if (!amount.isEmpty()) {
            int coins = intOf(amount, "提现金额有误");
            if (coins <= 0) {
                throw new Fail(1, "提现金额有误");
            }
            if (coins > u.coins) {
                return null;
            }
            u.credit(now, -coins, "提现");
            u.withdrawals.add(0, new User.Record(now / 1000, "", coins));
        }
        return map("status", amount.isEmpty() ? 0 : 1, "current_coins", String.valueOf(u.coins));
    }

    private void startTask(User u, String typeText, String currentStep, long now, LocalDate today) throws Fail {
        int type = "1".equals(typeText) ? 1 : "2".equals(typeText) ? 2 : 0;
        if (type == 0) {
            throw new Fail(1, "任务类型有误");
        }
        if (u.taskStatus(1, today) == 1 || u.taskStatus(2, today) == 1) {
            throw new Fail(1, "当前任务尚未结束");
        }
        if (u.taskStatus(type, today) != 0) {
            throw new Fail(1, "今日已参加过" + User.TASK_NAMES[type] + "挑战");
        }
        int[] rule = User.TASKS[type];
        if (u.coins < rule[3]) {
            throw new Fail(1, "金币不足");
        }
        int stored = u.day(today).steps;
        int start = Math.max(stored, currentStep.trim().isEmpty() ? stored : intOf(currentStep, "步数有误"));
        u.credit(now, -rule[3], User.TASK_NAMES[type] + "挑战报名");
        u.tasks[type] = new User.Task(today, now + rule[0] * 60000L, start);
    }

    private void getCoins(User u, String typeId, int amount, long now, LocalDate today) throws Fail {
        User.Day day = u.day(today);
        switch (typeId) {
            case "1":
            case "2":
            case "3":
            case "4":
                int drop = Integer.parseInt(typeId) - 1;
                if (day.drops[drop] == 0) {
                    throw new Fail(1, "今日已领取");
                }
                u.credit(now, day.drops[drop], "水滴金币");
                day.drops[drop] = 0;
                return;
            case "5":
            case "6":
            case "7":
            case "8":
                int m = Integer.parseInt(typeId) - 5;
                if (day.milestones[m]) {
                    throw new Fail(1, "今日已领取");
                }
                if (day.steps < User.MILESTONE_STEPS[m]) {
                    throw new Fail(1, "步数未达到" + User.MILESTONE_STEPS[m] + "步");
                }
                day.milestones[m] = true;
                u.credit(now, User.MILESTONE_COINS[m], "步数奖励（" + User.MILESTONE_STEPS[m] + "步）");
                return;
            case "1001":
                if (u.giftTaken) {
                    throw new Fail(1, "新用户红包已领取");
                }
                u.giftTaken = true;
                u.credit(now, User.NEW_USER_GIFT, "新用户红包");
                return;
            case "1002":
            case "1003":
                if (amount <= 0) {
                    throw new Fail(1, "奖励金额有误");
                }
                if (typeId.equals("1003")) {
                    if (day.videos >= User.VIDEO_TIMES) {
                        throw new Fail(1, "今日视频任务已完成");
                    }
                    day.videos++;
                }
                u.credit(now, amount, typeId.equals("1003") ? "观看视频奖励" : "广告奖励");
                return;
            default:
                throw new Fail(1, "未知奖励类型");
        }
    }

    /** The v1/qbz data (RunMakeBean). */
    private Object runMake(User u, LocalDate today) {
        User.Day d = u.day(today);
        Map<String, Object> m = map("my_gold_coins", u.coins, "new_user_gift", User.NEW_USER_GIFT,
                "is_received_gift", u.giftTaken ? 1 : 0, "now_step", d.steps,
                "today_step_mileage", decimal(d.km), "today_calorie", decimal(d.kcal), "today_step_minute", d.steps / 120,
                "bonus_notes", "每日步数达到1000/3000/5000/8000步，可分别领取80/100/120/130金币");
        int next = 0;
        while (next < 4 && d.milestones[next]) {
            next++;
        }
        boolean reached = next < 4 && d.steps >= User.MILESTONE_STEPS[next];
        m.put("need_get", reached ? 1 : 0);
        m.put("get_coins_type_id", reached ? 5 + next : 0);
        m.put("button_name", next == 4 ? "今日奖励已领完" : reached ? "领取" + User.MILESTONE_COINS[next] + "金币"
                : "再走" + (User.MILESTONE_STEPS[next] - d.steps) + "步领" + User.MILESTONE_COINS[next] + "金币");
        for (int i = 0; i < 4; i++) {
            m.put("rand" + (i + 1) + "_coins", d.drops[i]);
        }
        String[] prefixes = {null, "walk", "run"};
        for (int type = 1; type <= 2; type++) {
            int[] rule = User.TASKS[type];
            m.put(prefixes[type] + "_minute", rule[0]);
            m.put(type == 1 ? "walk_step_target" : "run_setp_target", rule[1]);
            m.put(prefixes[type] + "_reward", rule[2]);
            m.put(prefixes[type] + "_deduction_amout", rule[3]);
            m.put(prefixes[type] + "_reward_status", u.taskStatus(type, today));
        }
        return m;
    }

    /** The v1/jbp data (BowlBean): 7-day sign-in row of the current streak and today's tasks. */
    private Object bowl(User u, LocalDate today) {
        boolean signedToday = today.equals(u.lastSign);
        int streak = signedToday || today.minusDays(1).equals(u.lastSign) ? u.streak : 0;
        // days signed in the current row of seven; a full row starts over the day after
        int signed = signedToday ? (streak - 1) % 7 + 1 : streak % 7;
        int tomorrow = signedToday ? signed % 7 : (signed + 1) % 7;
        Map<String, Object> m = map("my_gold_coins", String.valueOf(u.coins), "my_reminbi", rmb(u.coins),
                "running_days", String.valueOf(streak), "tomorrow_coins", String.valueOf(User.SIGN_COINS[tomorrow]),
                "today_sign_status", signedToday ? 1 : 0);
        List<Object> config = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            m.put("days_" + (i + 1) + "_status", i < signed ? 1 : 0);
            config.add(map("which_day", i + 1, "gold_coin_number", User.SIGN_COINS[i], "tomorrow_coins", User.SIGN_COINS[(i + 1) % 7]));
        }
        m.put("sing_in_config", config);
        User.Day d = u.day(today);
        List<Object> tasks = new ArrayList<>();
        tasks.add(task("2", "我的成就", "累计步数、运动天数、连续签到解锁成就领金币", "1000", u.allAchieved() ? 1 : 0, 1));
        tasks.add(task("3", "看视频领金币", "每天可看" + User.VIDEO_TIMES + "次", String.valueOf(User.VIDEO_COINS), d.videos, User.VIDEO_TIMES));
        tasks.add(task("6", "邀请好友", "好友填写你的邀请码，双方各得" + User.INVITE_COINS + "金币", String.valueOf(User.INVITE_COINS),
                Math.min(d.invites, User.INVITE_TIMES), User.INVITE_TIMES));
        tasks.add(task("8", "填写邀请码", "填写好友的邀请码领取" + User.INVITE_COINS + "金币", String.valueOf(User.INVITE_COINS),
                u.invitedBy != null ? 1 : 0, 1));
        m.put("today_task", tasks);
        return m;
    }

    private static Map<String, Object> task(String id, String title, String subTitle, String coins, int completed, int total) {
        return map("task_id", id, "task_title", title, "task_sub_title", subTitle, "coins", coins,
                "quantity_completed", completed, "quantity_total", total, "task_status", completed >= total ? 1 : 0);
    }

    private void signIn(User u, long now, LocalDate today) throws Fail {
        if (today.equals(u.lastSign)) {
            throw new Fail(1, "今天已签到");
        }
        u.streak = today.minusDays(1).equals(u.lastSign) ? u.streak + 1 : 1;
        u.bestStreak = Math.max(u.bestStreak, u.streak);
        u.lastSign = today;
        u.credit(now, User.SIGN_COINS[(u.streak - 1) % 7], "连续签到第" + u.streak + "天");
    }

    /** The v1/dzp data (LuckersBean). */
    private Object luckers(User u, User.Day day) {
        List<Object> mine = new ArrayList<>();
        for (User.Record r : u.wins) {
            mine.add(map("winning_time", String.valueOf(r.time), "winning_content", r.text));
        }
        StringBuilder text = new StringBuilder("每次抽奖消耗" + LOTTERY_FEE + "金币，每人每天可抽" + LOTTERY_SPINS + "次。\n奖品：");
        for (int i = 0; i < 4; i++) {
            text.append(i == 0 ? "" : "，").append(LEVEL_NAMES[i]).append(LEVEL_COINS[i]).append("金币");
        }
        return map("my_gold_coins", u.coins, "raffle_fees", LOTTERY_FEE,
                "today_remaining", String.valueOf(LOTTERY_SPINS - day.spins), "participant_num", String.valueOf(mParticipants.size()),
                "active_description", text.toString(), "my_winning_record", mine, "winning_user", new ArrayList<>(mWinners));
    }

    /** One spin: level 1..4 with odds 1%, 4%, 5%, 90% (as TurnTableFragment.randomLuck), fee charged, prize credited. */
    private int lottery(User u, User.Day day, long now) throws Fail {
        if (u.coins < LOTTERY_FEE) {
            throw new Fail(1, "金币不足");
        }
        if (day.spins >= LOTTERY_SPINS) {
            throw new Fail(1, "今日抽奖次数已用完");
        }
        int r = mRandom.nextInt(100);
        int level = r < 1 ? 1 : r < 5 ? 2 : r < 10 ? 3 : 4;
        String content = LEVEL_NAMES[level - 1] + LEVEL_COINS[level - 1] + "金币";
        u.credit(now, -LOTTERY_FEE, "幸运转盘抽奖");
        u.credit(now, LEVEL_COINS[level - 1], "幸运转盘" + LEVEL_NAMES[level - 1]);
        day.spins++;
        mParticipants.add(u.token);
        u.wins.add(0, new User.Record(now / 1000, content, LEVEL_COINS[level - 1]));
        mWinners.add(0, map("user_nick_name", u.nick, "winning_time", String.valueOf(now / 1000), "winning_content", content));
        if (mWinners.size() > 30) {
            mWinners.remove(30);
        }
        return level;
    }

    /** The v1/my_achievement data (AchievementBean). */
    private Object achievements(User u) {
        List<Object> groups = new ArrayList<>();
        for (int g = 0; g < User.ACH_GROUPS.length; g++) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < User.ACH_TARGETS[g].length; i++) {
                boolean done = u.achieved.contains(g + "-" + i);
                items.add(map("achievement_id", g + "-" + i, "type_id", String.valueOf(g + 1), "title_type", User.ACH_GROUPS[g],
                        "title", User.achievementTitle(g, i), "target_step", String.valueOf(User.ACH_TARGETS[g][i]),
                        "actual_steps", String.valueOf(u.achievementValue(g)),
                        "coins", done ? String.valueOf(User.ACH_COINS[g][i]) : null, "is_completed", done ? 1 : 0));
            }
            groups.add(map("type_title", User.ACH_GROUPS[g], "list", items));
        }
        // share of the other users with fewer total steps
        int others = 0;
        int behind = 0;
        for (User o : mUsers.values()) {
            if (o != u) {
                others++;
                behind += o.achievementValue(0) < u.achievementValue(0) ? 1 : 0;
            }
        }
        return map("transcend_number", String.valueOf(others == 0 ? 100 : behind * 100 / others),
                "achievements_achieved", String.valueOf(u.achieved.size()), "achievements_list", groups);
    }

    private static Object questions() {
        String[][] qa = {
                {"如何获得金币？", "每天走路达到1000、3000、5000、8000步可分别领取80、100、120、130金币；首页水滴、签到、看视频、走路跑步挑战、幸运转盘和邀请好友都能获得金币。"},
                {"金币和人民币怎么换算？", User.COINS_PER_YUAN + "金币=1元。"},
                {"走路/跑步挑战是什么？", "报名走路挑战扣" + User.TASKS[1][3] + "金币，" + User.TASKS[1][0] + "分钟内走满" + User.TASKS[1][1]
                        + "步得" + User.TASKS[1][2] + "金币；报名跑步挑战扣" + User.TASKS[2][3] + "金币，" + User.TASKS[2][0] + "分钟内走满"
                        + User.TASKS[2][1] + "步得" + User.TASKS[2][2] + "金币。超时未完成不退报名金币。"},
                {"签到有什么奖励？", "连续签到7天一轮，每天可得18、28、38、48、58、68、88金币，中断后从第1天重新开始。"},
                {"步数不更新怎么办？", "请允许应用在后台运行，并在首页下拉刷新步数。"},
        };
        List<Object> list = new ArrayList<>();
        for (String[] item : qa) {
            list.add(map("question", item[0], "answer", item[1]));
        }
        return list;
    }

    static String rmb(int coins) {
        return String.format(Locale.US, "%.2f", coins / (double) User.COINS_PER_YUAN);
    }

    private static String decimal(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(String text, String error) throws Fail {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, error);
        }
    }

    private static double doubleOr(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
