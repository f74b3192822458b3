/*
 * A mutable set of settings for one server connection, whose getters and setters store and return
 * values as given, with no checking.
 */
package com.ixdaria.cbs;

public class ServerProperties {

    private String name = "";

    /**
     * Starts as the string "10", while the other strings start empty.
     */
    private String protocolVersion = "10";

    private String address = "";

    /**
     * -1 is the unset default for both timeout and retry; no unit is fixed here.
     */
    private long timeout = -1;

    private long retry = -1;

    private String url = "";

    private String user = "";

    private String password = "";

    private String token = "";

    private String key = "";

    public ServerProperties() {
    }

    public String getName() {
        return name;
    }

    /**
     * The setters accept null, after which the getter returns null instead of the default.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getRetry() {
        return retry;
    }

    public void setRetry(long retry) {
        this.retry = retry;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
