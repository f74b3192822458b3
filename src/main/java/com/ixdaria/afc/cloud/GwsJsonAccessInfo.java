/*
 * Keeps a JSON configuration string for a Google Workspace source and parses it lazily into a
 * JSONObject, from which getClientId reads "client_id". clearToken discards the string as well as
 * the token, after which isExpired reports true.
 */
package com.ixdaria.afc.cloud;

import org.json.JSONObject;

public class GwsJsonAccessInfo extends CloudSettings {

    private String jsonConfig;

    private JSONObject jsonObject;

    public GwsJsonAccessInfo(String jsonConfig, String token, ProxyConfig sourceStore) {
        super(token, sourceStore);
        this.jsonConfig = jsonConfig;
    }

    public String getJsonConfig() {
        return jsonConfig;
    }

    private JSONObject getJsonObject() {
        if (this.jsonObject == null) {
            // Parsed on first use and cached. A string that is not valid JSON makes org.json throw
            // JSONException here, and because nothing is cached in that case, every later call
            // throws again.
            this.jsonObject = new JSONObject(this.jsonConfig);
        }
        return this.jsonObject;
    }

    public String getClientId() {
        // org.json's getString throws JSONException when "client_id" is missing or is not a
        // string.
        return getJsonObject().getString("client_id");
    }

    @Override
    public void clearToken() {
        super.clearToken();
        this.jsonConfig = null;
    }

    @Override
    public boolean isExpired() {
        return super.isExpired() || this.jsonConfig == null;
    }
}
