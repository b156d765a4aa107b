package com.syrebex.bdd.module.login.bean;

/**
 * Device data for v1/register and the token-only body of several requests. Only token is set for
 * the token-only requests; the reply to v1/register carries just the new token.
 */
public class DeviceBean {

    private String token;
    private String device_id;
    private String brand;
    private String model;
    private String os_version;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }
}
