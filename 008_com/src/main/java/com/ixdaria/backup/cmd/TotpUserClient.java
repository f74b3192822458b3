/*
 * Registers a TOTP user by posting client id, token, client type and version to url +
 * /api/addTotpUser, then maps the JSON reply into a TotpUserResult. In test mode the shared
 * SmsConfig gives a fixed success with deviceId 12345, or throws once when ADD_TOTP_USER_ERROR is
 * set.
 */
package com.ixdaria.backup.cmd;

import lombok.SneakyThrows;
import org.json.JSONObject;

public abstract class TotpUserClient
{
	private SmsConfig config;

	public TotpUserClient(SmsConfig config)
	{
		this.config = config;
	}

	@SneakyThrows
	public TotpUserResult addTotpUser(
			  String url
			, String clientId
			, String secretKey
			, String totp
			, String clientType
			, String version
	)
	{
        if (this.config.isTestMode())
        {
            // Any test case other than the error one, including none, gives success; only
            // ADD_TOTP_USER_OK is cleared, so other cases stay pending.
            if (this.config.getTestCase() != MfaTestCase.ADD_TOTP_USER_ERROR)
            {
                TotpUserResult totpResult = new TotpUserResult();
                totpResult.statusId = 4;
                totpResult.status = "TestOK";
                if (this.config.getTestCase() == MfaTestCase.ADD_TOTP_USER_OK)
                {
                    this.config.clearTestCase();
                }
                
                totpResult.deviceId = "12345";

                return totpResult;
            }
            else
            {
                this.config.clearTestCase();
                throw new Exception("Error");
            }
        }

        // Reached only outside test mode, since the test branch always returns or throws; unlike
        // SmsClient there is no DebugConfig shortcut.
        JSONObject jReq = new JSONObject();
        
        jReq.put("encryptKey", CryptoUtil.getEncryptKey());
        
        jReq.put("clientUserId", clientId);
        jReq.put("totpToken", totp);
        jReq.put("clientType", clientType);
        jReq.put("version", version);
        
        String jResp = CryptoUtil.post(
                  url + "/api/addTotpUser"
                , "application/json"
                , jReq.toString()
                , this.config.getConnectionOptions()
        );
        
        JSONObject jo = new JSONObject(jResp);
        
        TotpUserResult totpResult = new TotpUserResult();
        // Absent fields default to statusId -1, status Unknown and empty strings, so a reply
        // lacking them still yields a fully filled result.
        totpResult.statusId = jo.optInt("statusId", -1);
        totpResult.status = jo.optString("status", "Unknown");
        
        totpResult.deviceId = jo.optString("deviceId", "");
        totpResult.clientUserId = jo.optString("clientUserId", "");
        totpResult.customerId = jo.optString("customerId", "");
        totpResult.username = jo.optString("username", "");
        totpResult.phone = jo.optString("phone", "");
        totpResult.totpToken = jo.optString("totpToken", "");
        totpResult.clientType = jo.optString("clientType", "");
        totpResult.version = jo.optString("version", "");
        
        return totpResult;
	}
}
