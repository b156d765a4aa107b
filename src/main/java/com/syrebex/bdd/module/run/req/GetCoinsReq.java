package com.syrebex.bdd.module.run.req;

/**
 * This is the request body for v1/get_coins. type_id names the reward source and reward_amount
 * the coins asked for.
 */
public class GetCoinsReq {

    private String token;
    private String type_id;
    private int reward_amount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public int getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(int reward_amount) {
        this.reward_amount = reward_amount;
    }
}
