/*
 * Registers a client user for TOTP authentication, either by posting a JSON request to the server
 * or, when the shared ApiContext is in test mode, by returning a fixed result without any network
 * call. The test branch can be set to fail once or succeed once, and it clears that setting after
 * use. The live branch copies each response field onto a TotpUserResult, using a default for any
 * missing key.
 */
package com.ixdaria.cbs;

import lombok.SneakyThrows;
import org.json.JSONObject;

/**
 * API client for registering users with TOTP authentication
 */
public abstract class TotpUserApi {
    /**
     * Supplies the test-mode switch and the connection options passed to the HTTP post.
     */
    private ApiContext config;

    public TotpUserApi(ApiContext config) {
        this.config = config;
    }

    /**
     * Register a user with TOTP authentication
     * 
     * @param serverUrl
     * @param clientUserId
     * @param deviceId
     * @param totpToken
     * @param clientType
     * @param version
     * @return Returns a TotpUserResult containing status details of registration
     */
    @SneakyThrows
    public TotpUserResult addTotpUser(String serverUrl, 
                                             String clientUserId, 
                                             String deviceId, 
                                             String totpToken, 
                                             String clientType, 
                                             String version) {
        if (this.config.isTestMode()) {
            // Support for test debugging
            if (this.config.getTestMode() == ApiTestMode.FAIL) {
                // The reset happens before the throw, so FAIL affects only one call; later calls
                // follow whatever isTestMode then reports.
                this.config.resetTestMode();
                throw new Exception("Error");
            }
            
            // Return test result
            TotpUserResult result = new TotpUserResult();
            result.statusId = 4;
            result.status = "TestOK";
            // Only SUCCEED is cleared here; any other test mode stays set and keeps returning this
            // canned result on later calls.
            if (this.config.getTestMode() == ApiTestMode.SUCCEED) {
                this.config.resetTestMode();
            }
            result.deviceId = "12345";
            return result;
        }
        
        // Add user through API.
        JSONObject data = new JSONObject();
        data.put("encryptKey", ApiHttpUtil.getEncryptKey());
        data.put("clientUserId", clientUserId);
        data.put("totpToken", totpToken);
        data.put("clientType", clientType);
        data.put("version", version);
        // The endpoint is serverUrl with /api/addTotpUser appended, so a trailing slash on
        // serverUrl produces a double slash. Any post or JSON parse failure escapes unchecked
        // through SneakyThrows.
        String response = ApiHttpUtil.post(serverUrl + "/api/addTotpUser", "application/json", data.toString(), this.config.getConnectionOptions());
        JSONObject responseJson = new JSONObject(response);
        
        TotpUserResult result = new TotpUserResult();
        // Missing keys fall back to defaults instead of failing: statusId becomes -1, status
        // becomes "Unknown", and each text field becomes an empty string.
        result.statusId = responseJson.optInt("statusId", -1);
        result.status = responseJson.optString("status", "Unknown");
        result.deviceId = responseJson.optString("deviceId", "");
        result.clientUserId = responseJson.optString("clientUserId", "");
        result.customerId = responseJson.optString("customerId", "");
        result.username = responseJson.optString("username", "");
        result.phone = responseJson.optString("phone", "");
        result.totpToken = responseJson.optString("totpToken", "");
        result.clientType = responseJson.optString("clientType", "");
        result.version = responseJson.optString("version", "");
        return result;
    }


}
