/*
 * Holds one snapshot of walking, running and coin values as a plain mutable data object, with no
 * logic beyond reading and writing its fields. Each private field has exactly one public getter
 * and one public setter, both named after the field with its underscores kept. No method reads or
 * changes any field other than its own, so fields can be set in any order and read back at any
 * time. The object does no synchronisation, so one thread should own an instance at a time.
 */
package com.syrebex.bdd.module.run.bean;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field at its
 * Java default until the setters are called.
 */
public class RunMakeBean {

    /**
     * Every int field here starts at 0 and keeps that value until its setter runs, so a reader
     * cannot tell a value that was never set from a real 0.
     */
    private int new_user_gift;
    private int is_received_gift;
    private int my_gold_coins;
    private int need_get;
    private int get_coins_type_id;
    /**
     * Every String field starts as null rather than empty, so callers must handle null before
     * using one, for example before setting it as text or loading it as an address.
     */
    private String top_name;
    private String top_url;
    /**
     * This field and today_calorie are kept as text, not numbers, so any arithmetic or formatting
     * is up to the reader and the stored string is returned exactly as it was set.
     */
    private String today_step_mileage;
    private String bonus_notes;
    private String bonus_notesX;
    /**
     * This field is an int while today_step_mileage is a String, so the two are read with
     * different getter types even though they are declared side by side.
     */
    private int today_step_minute;
    private int walk_minute;
    private int walk_step_target;
    private int run_setp_target;
    private int walk_reward;
    private int walk_reward_status;
    private int rand1_coins;
    private int rand2_coins;
    private int rand3_coins;
    private int rand4_coins;
    private int run_reward;
    private int run_reward_status;
    /**
     * These four String fields form two url and img pairs, and each pair's members are set
     * independently, so one can be null while the other is set.
     */
    private String math_8000_url;
    private String math_8000_img;
    private String math_5000_url;
    private String math_5000_img;
    private int now_step;
    private int run_deduction_amout;
    private int rewards_invited;
    private String today_calorie;
    private int run_minute;
    private int walk_deduction_amout;
    private String button_name;

    /**
     * Each getter only returns the stored value, with no copying, defaulting or conversion.
     */
    public int getNew_user_gift() {
        return new_user_gift;
    }

    /**
     * Each setter stores its argument unchanged, with no range check, so negative values and
     * values past any expected limit are accepted as given.
     */
    public void setNew_user_gift(int new_user_gift) {
        this.new_user_gift = new_user_gift;
    }

    public int getIs_received_gift() {
        return is_received_gift;
    }

    public void setIs_received_gift(int is_received_gift) {
        this.is_received_gift = is_received_gift;
    }

    public int getMy_gold_coins() {
        return my_gold_coins;
    }

    public void setMy_gold_coins(int my_gold_coins) {
        this.my_gold_coins = my_gold_coins;
    }

    public int getNeed_get() {
        return need_get;
    }

    public void setNeed_get(int need_get) {
        this.need_get = need_get;
    }

    public int getGet_coins_type_id() {
        return get_coins_type_id;
    }

    public void setGet_coins_type_id(int get_coins_type_id) {
        this.get_coins_type_id = get_coins_type_id;
    }

    /**
     * Accessors are not declared in field order, so getToday_step_mileage and its setter sit
     * apart, with the bonus_notes pair between them; search by name rather than by position.
     */
    public String getToday_step_mileage() {
        return today_step_mileage;
    }

    public String getBonus_notes() {
        return bonus_notes;
    }

    public void setBonus_notes(String bonus_notes) {
        this.bonus_notes = bonus_notes;
    }

    public void setToday_step_mileage(String today_step_mileage) {
        this.today_step_mileage = today_step_mileage;
    }

    /**
     * bonus_notesX is a separate field from bonus_notes, and setting one never changes the other.
     */
    public String getBonus_notesX() {
        return bonus_notesX;
    }

    public void setBonus_notesX(String bonus_notesX) {
        this.bonus_notesX = bonus_notesX;
    }

    /**
     * The four randN_coins accessors appear out of numeric order (2, 4, 1, 3), but each still maps
     * only to its own field.
     */
    public int getRand2_coins() {
        return rand2_coins;
    }

    public void setRand2_coins(int rand2_coins) {
        this.rand2_coins = rand2_coins;
    }

    public int getRand4_coins() {
        return rand4_coins;
    }

    public void setRand4_coins(int rand4_coins) {
        this.rand4_coins = rand4_coins;
    }

    /**
     * The accessor names copy the field spelling run_setp_target exactly, so renaming the field
     * means renaming both methods too.
     */
    public int getRun_setp_target() {
        return run_setp_target;
    }

    public void setRun_setp_target(int run_setp_target) {
        this.run_setp_target = run_setp_target;
    }

    public int getWalk_reward() {
        return walk_reward;
    }

    public void setWalk_reward(int walk_reward) {
        this.walk_reward = walk_reward;
    }

    public int getWalk_reward_status() {
        return walk_reward_status;
    }

    public void setWalk_reward_status(int walk_reward_status) {
        this.walk_reward_status = walk_reward_status;
    }

    public int getRand1_coins() {
        return rand1_coins;
    }

    public void setRand1_coins(int rand1_coins) {
        this.rand1_coins = rand1_coins;
    }

    public int getRun_reward() {
        return run_reward;
    }

    public void setRun_reward(int run_reward) {
        this.run_reward = run_reward;
    }

    public String getMath_8000_url() {
        return math_8000_url;
    }

    public void setMath_8000_url(String math_8000_url) {
        this.math_8000_url = math_8000_url;
    }

    public String getTop_name() {
        return top_name;
    }

    public void setTop_name(String top_name) {
        this.top_name = top_name;
    }

    public int getToday_step_minute() {
        return today_step_minute;
    }

    public void setToday_step_minute(int today_step_minute) {
        this.today_step_minute = today_step_minute;
    }

    public int getWalk_minute() {
        return walk_minute;
    }

    public void setWalk_minute(int walk_minute) {
        this.walk_minute = walk_minute;
    }

    public int getWalk_step_target() {
        return walk_step_target;
    }

    public void setWalk_step_target(int walk_step_target) {
        this.walk_step_target = walk_step_target;
    }

    public String getMath_5000_url() {
        return math_5000_url;
    }

    public void setMath_5000_url(String math_5000_url) {
        this.math_5000_url = math_5000_url;
    }

    public String getMath_5000_img() {
        return math_5000_img;
    }

    public void setMath_5000_img(String math_5000_img) {
        this.math_5000_img = math_5000_img;
    }

    public int getNow_step() {
        return now_step;
    }

    public void setNow_step(int now_step) {
        this.now_step = now_step;
    }

    /**
     * The spelling amout is repeated in both the run and walk deduction accessors, so any code
     * that refers to these names must use that spelling.
     */
    public int getRun_deduction_amout() {
        return run_deduction_amout;
    }

    public void setRun_deduction_amout(int run_deduction_amout) {
        this.run_deduction_amout = run_deduction_amout;
    }

    public int getRewards_invited() {
        return rewards_invited;
    }

    public void setRewards_invited(int rewards_invited) {
        this.rewards_invited = rewards_invited;
    }

    public String getToday_calorie() {
        return today_calorie;
    }

    public void setToday_calorie(String today_calorie) {
        this.today_calorie = today_calorie;
    }

    public String getTop_url() {
        return top_url;
    }

    public void setTop_url(String top_url) {
        this.top_url = top_url;
    }

    public int getRand3_coins() {
        return rand3_coins;
    }

    public void setRand3_coins(int rand3_coins) {
        this.rand3_coins = rand3_coins;
    }

    public int getRun_minute() {
        return run_minute;
    }

    public void setRun_minute(int run_minute) {
        this.run_minute = run_minute;
    }

    public int getRun_reward_status() {
        return run_reward_status;
    }

    public void setRun_reward_status(int run_reward_status) {
        this.run_reward_status = run_reward_status;
    }

    public int getWalk_deduction_amout() {
        return walk_deduction_amout;
    }

    public void setWalk_deduction_amout(int walk_deduction_amout) {
        this.walk_deduction_amout = walk_deduction_amout;
    }

    public String getMath_8000_img() {
        return math_8000_img;
    }

    public void setMath_8000_img(String math_8000_img) {
        this.math_8000_img = math_8000_img;
    }

    /**
     * button_name is the last field and, like the other Strings, returns null until set.
     */
    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }
}
