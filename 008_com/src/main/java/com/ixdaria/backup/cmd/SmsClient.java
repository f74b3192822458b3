/*
 * Sends and verifies SMS passcodes by posting JSON to url + /api/sendSms and /api/verifySms and
 * building an SmsResult from the reply. The shared SmsConfig picks the path: in test mode a
 * one-shot MfaTestCase selects a canned result or exception and is cleared once used, while
 * outside test mode DebugConfig.DEBUG returns a fixed success with no network call. sendSmsAsync
 * runs sendSms on a new thread and passes the outcome, including any thrown error, to the
 * subclass's onSmsSent.
 */
package com.ixdaria.backup.cmd;

import lombok.SneakyThrows;
import org.json.JSONObject;

public abstract class SmsClient
{
	/**
	 * Shared test settings; the test case is cleared here after use, so one configured case
	 * affects only the next matching call.
	 */
	private SmsConfig config;
	
	public SmsClient(SmsConfig config)
	{
		this.config = config;
	}

	
	@SneakyThrows
	public SmsResult sendSms(
			  String url
			, String areaCode
			, String number
			, int passcodeLen
			, long expiryPeriod
			, SmsRequest smsRequest
	)
	{
		if (config.isTestMode())
		{
			if (config.getTestCase() == MfaTestCase.SEND_SMS_ERROR)
			{
				// Clearing before throwing makes the error fire only once; the next call falls
				// through to the default TestOK result.
				config.clearTestCase();
				throw new Exception("Error");
			}
			else if (config.getTestCase() == MfaTestCase.SEND_SMS_FAIL)
			{
				config.clearTestCase();
				SmsResult r = new SmsResult();
				r.statusId = 5;
				r.status = "TestFail";
				r.passcodePrefix = "";
				r.passcodeExpiry = 0;
				
				return r;
			}
			else
			{
				SmsResult r = new SmsResult();
				r.statusId = 4;
				r.status = "TestOK";
				r.passcodePrefix = "ABCD";
				// expiryPeriod is in seconds: a value of 300 gives the current time plus 300000
				// ms.
				r.passcodeExpiry = System.currentTimeMillis() + expiryPeriod * 1000;
				
				// This case keeps success status 4 but swaps the prefix, and is then cleared;
				// other test cases are not cleared on this path.
				if (config.getTestCase() == MfaTestCase.SEND_SMS_OTHER_PREFIX) {
					r.passcodePrefix = "FGHK";
					config.clearTestCase();
				}
				
				return r;
			}
		}
		else
		{
			if (DebugConfig.DEBUG) {
				SmsResult r = new SmsResult();
				r.statusId = 4;
				r.status = "DebugOK";
				r.passcodePrefix = "DBUG";
				r.passcodeExpiry = System.currentTimeMillis() + expiryPeriod * 1000;
				
				return r;
			}
			
			JSONObject jReq = new JSONObject();
			
			jReq.put("encryptKey", CryptoUtil.getEncryptKey());
			
			// Area code and number are joined with no separator, e.g. "1" and "5550100" give
			// "15550100".
			jReq.put("phone", areaCode + number);
			
			// A length or expiry of zero or less leaves that field out of the request.
			if (passcodeLen > 0)
				jReq.put("passcodeLen", passcodeLen);
			
			if (expiryPeriod > 0)
				jReq.put("passcodeExpiryDT", System.currentTimeMillis() + expiryPeriod * 1000);
			
			if (smsRequest != null)
			{
				JSONObject jLicenseInfo = new JSONObject();
				jLicenseInfo.put("owner", smsRequest.owner);
				jLicenseInfo.put("username", smsRequest.username);
				jLicenseInfo.put("license", smsRequest.license);
				jReq.put("licenseInfo", jLicenseInfo);
				
				jReq.put("version", smsRequest.version);
			}
			
			String jResp = CryptoUtil.post(
					  url + "/api/sendSms"
					, "application/json"
					, jReq.toString()
					, config.getConnectionOptions()
			);
			
			JSONObject jo = new JSONObject(jResp);
			
			SmsResult r = new SmsResult();
			// Missing fields fall back to statusId -1, status Unknown, an empty prefix and zero
			// length and expiry; the reply must still be valid JSON, or the constructor throws.
			r.statusId = jo.optInt("statusId", -1);
			r.status = jo.optString("status", "Unknown");
			r.passcodePrefix = jo.optString("passcodePrefix", "");
			r.passcodeLen = jo.optInt("passcodeLen", 0);
			r.passcodeExpiry = jo.optLong("passcodeExpiryDT", 0);
			
			return r;
		}
	}

	public SmsResult verifySms(
			  String url
			, int code
			, String areaCode
			, String number
	)
	{
		// An int code is sent as its decimal text, so it cannot carry leading zeros; the String
		// overload keeps the code as given.
		return verifySms(url, String.valueOf(code), areaCode, number);
	}
	
	@SneakyThrows
	public SmsResult verifySms(
			  String url
			, String code
			, String areaCode
			, String number
	)
	{
		if (config.isTestMode())
		{
			if (config.getTestCase() == MfaTestCase.VERIFY_SMS_CONNECTION_FAIL)
			{
				config.clearTestCase();
				throw new Exception("Connection fail");
			}
			else if (config.getTestCase() == MfaTestCase.VERIFY_SMS_INVALID_CODE)
			{
				config.clearTestCase();
				SmsResult smsResult = new SmsResult();
				smsResult.statusId = 5;
				smsResult.status = "Invalid code";
				
				return smsResult;
			}
			else if (config.getTestCase() == MfaTestCase.VERIFY_SMS_CODE_EXPIRED)
			{
				config.clearTestCase();
				SmsResult smsResult = new SmsResult();
				smsResult.statusId = 3;
				smsResult.status = "Code expired";
				
				return smsResult;
			}
			else
			{
				SmsResult smsResult = new SmsResult();
				smsResult.statusId = 4;
				smsResult.status = "TestOK";
				
				// Only VERIFY_SMS_OK is cleared on success; any other pending case stays set for
				// the call it targets.
				if (config.getTestCase() == MfaTestCase.VERIFY_SMS_OK)
					config.clearTestCase();
				
				return smsResult;
			}
		}
		else
		{
			if (DebugConfig.DEBUG) {
				SmsResult smsResult = new SmsResult();
				smsResult.statusId = 4;
				smsResult.status = "DebugOK";
				
				return smsResult;
			}

			JSONObject jReq = new JSONObject();
			
			// Like sendSms, the request carries CryptoUtil's encrypt key along with the joined
			// phone and the code.
			jReq.put("encryptKey", CryptoUtil.getEncryptKey());
			jReq.put("phone", areaCode + number);
			jReq.put("verificationCode", code);
			
			String jResp = CryptoUtil.post(
					  url + "/api/verifySms"
					, "application/json"
					, jReq.toString()
					, config.getConnectionOptions()
			);
			
			JSONObject jo = new JSONObject(jResp);
			
			SmsResult smsResult = new SmsResult();
			smsResult.statusId = jo.optInt("statusId", -1);
			smsResult.status = jo.optString("status", "Unknown");
			
			return smsResult;
		}
	}

	public void sendSmsAsync(
			  final String url
			, final String areaCode
			, final String number
			, final int passcodeLen
			, final long expiryPeriod
			, final SmsRequest smsRequest
	) {
		new Thread() {
			@Override public void run() {
				// r starts as an empty SmsResult so that on failure onSmsSent still gets an
				// object, with error holding the Throwable; onSmsSent runs on the new thread in
				// both cases.
				SmsResult r = new SmsResult();
				try {
					r = sendSms(url, areaCode, number, passcodeLen, expiryPeriod, smsRequest);
				}
				catch(Throwable t) {
					r.error = t;
				}
				onSmsSent(r);
			};
		}.start();
	}

	/**
	 * Runs on the thread that sendSmsAsync starts, for success and failure alike; a failure shows
	 * as a non-null error.
	 */
	public abstract void onSmsSent(SmsResult smsResult);

	public abstract void onSmsFailed(SmsResult smsResult);
}
