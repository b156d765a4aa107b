// Stand-in for the app's backend (which can't be had here), not the real one: the state of one
// registered user of standin.BackendServer, kept in memory, and the coin rules applied to it.
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * One user: balance, coin log, per-day step data and claims, walk/run tasks, sign-in streak,
 * achievements, withdrawals and wheel wins. Not thread-safe; BackendServer locks around it.
 */
class User {
    /** 10000 coins = 1 yuan, as AdViewActivity and BowlFragment convert. */
    static final int COINS_PER_YUAN = 10000;
    static final int NEW_USER_GIFT = 1000;
    /** Step milestones of get_coins type ids 5..8; the coins are the ones RunMakeMoneyFragment shows. */
    static final int[] MILESTONE_STEPS = {1000, 3000, 5000, 8000};
    static final int[] MILESTONE_COINS = {80, 100, 120, 130};
    /** Walk (index 1) and run (index 2) tasks: minutes, step target, reward, deduction. */
    static final int[][] TASKS = {null, {60, 3000, 300, 100}, {30, 5000, 600, 200}};
    static final String[] TASK_NAMES = {null, "走路", "跑步"};
    static final int[] SIGN_COINS = {18, 28, 38, 48, 58, 68, 88};
    static final int VIDEO_COINS = 200;
    static final int VIDEO_TIMES = 6;
    static final int INVITE_COINS = 500;
    static final int INVITE_TIMES = 10;
    /** Achievement groups: title, targets and the coins credited once each target is reached. */
    static final String[] ACH_GROUPS = {"步数成就", "运动天数", "连续签到"};
    static final int[][] ACH_TARGETS = {{10000, 50000, 100000, 300000, 500000, 1000000},
            {1, 3, 7, 15, 30, 60}, {2, 3, 5, 7, 14, 30}};
    static final int[][] ACH_COINS = {{50, 100, 200, 300, 500, 1000},
            {20, 50, 100, 200, 300, 500}, {20, 30, 50, 80, 150, 300}};

    private static final Random RANDOM = new Random();

    /** One day's data; drops hold the coins of each unclaimed water drop (0 = claimed). */
    static class Day {
        int steps;
        double km;
        double kcal;
        boolean reported;
        final int[] drops = new int[4];
        final boolean[] milestones = new boolean[4];
        int spins;
        int videos;
        int invites;
    }

    /** A walk or run task; status 1 running, 2 done (reward credited), 3 failed. */
    static class Task {
        final LocalDate day;
        final long deadline;
        final int startStep;
        int status = 1;

        Task(LocalDate day, long deadline, int startStep) {
            this.day = day;
            this.deadline = deadline;
            this.startStep = startStep;
        }
    }

    /** A dated entry of the coin log, the withdrawals or the wheel wins (time in Unix seconds). */
    static class Record {
        final long time;
        final String text;
        final int number;

        Record(long time, String text, int number) {
            this.time = time;
            this.text = text;
            this.number = number;
        }
    }

    final String token;
    final String invitationCode;
    String nick;
    String wechat;
    String invitedBy;
    int coins;
    boolean giftTaken;
    int streak;
    int bestStreak;
    LocalDate lastSign;
    final TreeMap<LocalDate, Day> days = new TreeMap<>();
    final Task[] tasks = new Task[3];
    final Set<String> achieved = new HashSet<>();
    final List<Record> coinLog = new ArrayList<>();
    final List<Record> withdrawals = new ArrayList<>();
    final List<Record> wins = new ArrayList<>();

    User(String token, String invitationCode, String nick) {
        this.token = token;
        this.invitationCode = invitationCode;
        this.nick = nick;
    }

    /** The day's data, created on first use with four random drops of 10..50 coins. */
    Day day(LocalDate date) {
        Day d = days.get(date);
        if (d == null) {
            d = new Day();
            for (int i = 0; i < 4; i++) {
                d.drops[i] = 10 + RANDOM.nextInt(41);
            }
            days.put(date, d);
        }
        return d;
    }

    /** Adds (or with a negative number takes) coins and logs it, newest first. */
    void credit(long now, int number, String explain) {
        coins += number;
        coinLog.add(0, new Record(now / 1000, explain, number));
    }

    /** Status of a task for today's screen: 0 = may start, else the status of today's or a running task. */
    int taskStatus(int type, LocalDate today) {
        Task t = tasks[type];
        return t != null && (t.status == 1 || t.day.equals(today)) ? t.status : 0;
    }

    /**
     * Settles running tasks (done once the steps since the start reach the target, failed when the
     * time is up) and credits newly reached achievements. Called around every request.
     */
    void settle(long now) {
        for (int type = 1; type <= 2; type++) {
            Task t = tasks[type];
            if (t == null || t.status != 1) {
                continue;
            }
            if (day(t.day).steps - t.startStep >= TASKS[type][1]) {
                t.status = 2;
                credit(now, TASKS[type][2], TASK_NAMES[type] + "挑战奖励");
            } else if (now > t.deadline) {
                t.status = 3;
            }
        }
        for (int g = 0; g < ACH_GROUPS.length; g++) {
            for (int i = 0; i < ACH_TARGETS[g].length; i++) {
                if (achievementValue(g) >= ACH_TARGETS[g][i] && achieved.add(g + "-" + i)) {
                    credit(now, ACH_COINS[g][i], "成就奖励：" + achievementTitle(g, i));
                }
            }
        }
    }

    /** Total steps, days with at least the first milestone's steps, longest sign-in streak. */
    long achievementValue(int group) {
        long value = 0;
        for (Day d : days.values()) {
            value += group == 0 ? d.steps : (d.steps >= MILESTONE_STEPS[0] ? 1 : 0);
        }
        return group == 2 ? bestStreak : value;
    }

    static String achievementTitle(int group, int i) {
        int target = ACH_TARGETS[group][i];
        if (group == 0) {
            return "累计" + target / 10000 + "万步";
        }
        return (group == 1 ? "运动" : "连续签到") + target + "天";
    }

    boolean allAchieved() {
        int total = 0;
        for (int[] targets : ACH_TARGETS) {
            total += targets.length;
        }
        return achieved.size() == total;
    }
}
