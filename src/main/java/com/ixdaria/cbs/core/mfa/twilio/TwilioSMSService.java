/*
 * Talks to the Twilio REST API to send SMS messages and to check that the configured account,
 * sender number and messaging service exist. Every request goes through createRequest as a
 * form-encoded TwilioFormRequest. URLs are built from baseUrl, which carries the account
 * identifier and key from TwilioRestCredentials, and every reply is parsed as JSON. Access info is
 * read back through the manager taken from the credentials at construction. Each send or verify
 * method returns true or throws CloudException; a RestClientException is caught and rethrown with
 * Twilio's error code and message.
 */
package com.ixdaria.cbs.core.mfa.twilio;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.onedrive.ErrorResponseEntity$Error;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.obs.www.Util;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TwiloSMSService is the REST API client responsible for all communications with the Twilio SMS Service.
 */
public class TwilioSMSService extends RestClient
{
    /**
     * Taken from the credentials, so sendSms and the verify methods read the same access info the
     * manager holds.
     */
    private TwilioSMSManager manager;

    public TwilioSMSService(TwilioRestCredentials credentials, TwilioAccessInfo accountInfo)
    {
        super(credentials, accountInfo);
        manager = credentials.getManager();
    }

    public String messagesUrl()
    {
        // For account identifier "AC1" this gives baseUrl() +
        // "/2010-04-01/Accounts/AC1/Messages.json".
        return baseUrl() + "/2010-04-01/Accounts/" + ((TwilioRestCredentials) credentials).getStorageUrl() + "/Messages.json";
    }

    public String accountsUrl()
    {
        // Lists the accounts that verifyAccount searches for the configured one.
        return baseUrl() + "/2010-04-01/Accounts.json";
    }

    public String phoneNumbersUrl()
    {
        // The per-account list of owned numbers, scanned by verifySenderPhone.
        return baseUrl() + "/2010-04-01/Accounts/" + ((TwilioRestCredentials) credentials).getStorageUrl() + "/IncomingPhoneNumbers.json";
    }

    /**
     * Uses the messaging.twilio.com host with the v1 path instead of api.twilio.com, still
     * carrying the account identifier and key before the "@".
     */
    public String messagingServiceUrl(String serviceSid)
    {
        // Provide `auth_token` to authorize the request
        return scheme() + ((TwilioRestCredentials) credentials).getStorageUrl() + ":" + ((TwilioRestCredentials) credentials).getKey() + "@" + "messaging.twilio.com/v1/Services/" + serviceSid;
    }

    @Override
    @SneakyThrows
    protected RestClientException parseErrorResponse(String errorBody, Response response)
    {
        // Reads Twilio's JSON error body for its message and code and pairs them with the HTTP
        // status, so callers such as verifyMessagingService can branch on the code.
        ErrorResponseEntity$Error e = JsonUtils.parseJson(errorBody, ErrorResponseEntity$Error.class);

        return new RestClientException(e.getMessage(), response.getStatus(), e.getCode());
    }

    /**
     * @param alertMsg Alert message to be sent via SMS
     * @param toPhone  Phone number to receive the SMS message
     * @return true if the SMS message has been sent successfully. CloudException will be thrown instead of returning false.
     */
    @SneakyThrows
    public boolean sendSms(String alertMsg, String toPhone)
    {
        String path = messagesUrl();
        Map<String, Object> formParams = new HashMap();
        // Form values are URL-encoded here because TwilioFormRequest writes them into the body
        // unchanged.
        formParams.put("Body", UrlEncoder.encode(alertMsg));
        formParams.put("To", UrlEncoder.encode(toPhone));

        TwilioAccessInfo info = manager.getAccessInfo();
        // From and MessagingServiceSid are each added only when configured; when both are set,
        // both go in the request.
        if (info.getPhoneNumber() != null)
        {
            formParams.put("From", UrlEncoder.encode(info.getPhoneNumber()));
        }

        if (info.getMessagingServiceSid() != null)
        {
            formParams.put("MessagingServiceSid", UrlEncoder.encode(info.getMessagingServiceSid()));
        }

        try
        {
            // The POST creates the message, and the code then reads the message uri and its first
            // status from the reply.
            String strResp = sendRequest(Constant$RestRequest.POST, String.class, null, path, null, formParams);

            JSONObject jsonResponse = Util.parseJSON(new ByteArrayInputStream(strResp.getBytes()));
            if (DebugFlags.mfaDebug)
            {
                System.out.println("[" + DateUtil.getLogTime() + "] " + strResp);
            }

            // A missing parsed reply leaves uri and status null, which skips polling and returns
            // true.
            String uri = jsonResponse != null ? jsonResponse.optString("uri") : null;
            TwilioSMSService$SendStatus status = TwilioSMSService$SendStatus.getStatus(jsonResponse != null ? jsonResponse.optString("status") : null);

            // break if http call returns all good but failed to get the message sent or twilio call does not return uri
            long startT = System.currentTimeMillis();
            // Polling goes on only while there is a uri, the status is a known non-final one, and
            // less than 2 * 60000 = 120000 ms have passed. With the one-second sleep that is at
            // most about 120 polls, and reaching the time limit still returns true.
            while (uri != null && status != null && !status.isFinal() && (System.currentTimeMillis() - startT) < (2 * 60000))
            {
                // wait for sometime before checking sms status again
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex)
                {
                    // An interrupt is printed and polling carries on.
                    ex.printStackTrace();
                }

                // poll the message status until it reaches a final state
                strResp = sendPlainRequest(Constant$RestRequest.GET, String.class, null, baseUrl() + uri, null);
                jsonResponse = Util.parseJSON(new ByteArrayInputStream(strResp.getBytes()));

                // Only FAILED throws. SENT, DELIVERED and UNDELIVERED end the loop and the method
                // returns true, and an unrecognised status also ends the loop.
                status = TwilioSMSService$SendStatus.getStatus(jsonResponse != null ? jsonResponse.optString("status") : null);
                if (jsonResponse != null && status == TwilioSMSService$SendStatus.FAILED)
                {
                    throw new CloudException("Failed to send passcode to phone " + toPhone + ", Twilio error code = " + jsonResponse.optString("error_code") + ", Message = " + jsonResponse.optString("error_message"));
                }
            }
            return true;
        }
        catch (RestClientException e)
        {
            e.printStackTrace();

            // HTTP-level errors from either the POST or a status GET land here and are rethrown
            // with Twilio's error code.
            throw new CloudException("Failed to send passcode to phone " + toPhone + ", Twilio error code = " + e.getErrorCode() + ", Message = " + e.getMessage());
        }
    }

    /**
     * @return true if the twilio account is verified successfully. CloudException will be thrown instead of returning false.
     */
    @SneakyThrows
    public boolean verifyAccount()
    {
        String path = accountsUrl();
        // An empty map; for GET, TwilioFormRequest sends no body anyway.
        Map<String, Object> formParams = new HashMap();

        try
        {
            String strResp = sendRequest(Constant$RestRequest.GET, String.class, null, path, null, formParams);
            JSONObject jsonResponse = Util.parseJSON(new ByteArrayInputStream(strResp.getBytes()));
            JSONArray jsonAccountArray = jsonResponse != null ? jsonResponse.optJSONArray("accounts") : null;
            if (DebugFlags.mfaDebug)
            {
                System.out.println("[" + DateUtil.getLogTime() + "] " + strResp);
            }

            if (jsonAccountArray != null)
            {
                for (Iterator it = jsonAccountArray.iterator(); it.hasNext(); )
                {
                    JSONObject jsonAccount = (JSONObject) it.next();
                    String sid = jsonAccount.optString("sid");
                    String auth_token = jsonAccount.optString("auth_token");

                    // An account matches only when its sid equals the configured identifier and
                    // its auth_token equals the access info password.
                    if (StringUtil.isEqual(sid, ((TwilioRestCredentials) credentials).getStorageUrl()) && StringUtil.isEqual(auth_token, ((TwilioRestCredentials) credentials).getAccessInfo().getPassword()))
                    {
                        String status = jsonAccount.optString("status");
                        // A matching account that is not "active" fails at once instead of
                        // searching further.
                        if (StringUtil.isEqual("active", status))
                        {
                            return true;
                        }
                        else
                        {
                            throw new CloudException("Failed to authenticate user account '" + (((TwilioRestCredentials) credentials).getStorageUrl() != null ? ((TwilioRestCredentials) credentials).getStorageUrl() : "null") + "', account status = " + status);
                        }
                    }
                }
            }

            // Reached when no accounts array came back or no entry matched.
            throw new CloudException("Failed to authenticate user account '" + (((TwilioRestCredentials) credentials).getStorageUrl() != null ? ((TwilioRestCredentials) credentials).getStorageUrl() : "null") + "', account not available");
        }
        catch (RestClientException e)
        {
            e.printStackTrace();
            throw new CloudException("Failed to authenticate user account '" + (((TwilioRestCredentials) credentials).getStorageUrl() != null ? ((TwilioRestCredentials) credentials).getStorageUrl() : "null") + "', Twilio error code = " + e.getErrorCode() + ", Message = " + e.getMessage());
        }
    }

    /**
     * @return true if the sender phone number is active and available on twilio. CloudException will be thrown instead of returning false.
     */
    @SneakyThrows
    public boolean verifySenderPhone()
    {
        String path = phoneNumbersUrl();
        Map<String, Object> formParams = new HashMap();

        String senderPhone = null;
        try
        {
            TwilioAccessInfo info = manager.getAccessInfo();
            // The sender number is required. Without it the check throws before any request is
            // made, and that CloudException passes the RestClientException handler below uncaught.
            if (info.getPhoneNumber() != null)
            {
                senderPhone = info.getPhoneNumber();
                formParams.put("phoneNumber", UrlEncoder.encode(senderPhone));
            }
            else
            {
                throw new CloudException("Failed to validate sender phone, phone number is null");
            }

            String strResp = sendRequest(Constant$RestRequest.GET, String.class, null, path, null, formParams);
            JSONObject jsonResponse = Util.parseJSON(new ByteArrayInputStream(strResp.getBytes()));
            JSONArray jsonPhoneArray = jsonResponse != null ? jsonResponse.optJSONArray("incoming_phone_numbers") : null;
            if (DebugFlags.mfaDebug)
            {
                System.out.println("[" + DateUtil.getLogTime() + "] " + strResp);
            }

            if (jsonPhoneArray != null)
            {
                for (Iterator it = jsonPhoneArray.iterator(); it.hasNext(); )
                {
                    JSONObject jsonPhone = (JSONObject) it.next();
                    String phone = jsonPhone.optString("phone_number");

                    // An exact string comparison, so the configured number must be written the
                    // same way Twilio reports phone_number.
                    if (StringUtil.isEqual(phone, senderPhone))
                    {
                        // Phone number already exists
                        return true;
                    }
                }
            }

            throw new CloudException("Failed to validate sender phone '" + (senderPhone != null ? senderPhone : "null") + "', phone number not available");
        }
        catch (RestClientException e)
        {
            e.printStackTrace();
            throw new CloudException("Failed to validate sender phone '" + (senderPhone != null ? senderPhone : "null") + "', Twilio error code = " + e.getErrorCode() + ", Message = " + e.getMessage());
        }
    }

    /**
     * @return true if the Messaging Service ID is active and available on twilio. CloudException will be thrown instead of returning false.
     */
    @SneakyThrows
    public boolean verifyMessagingService()
    {
        Map<String, Object> formParams = new HashMap();

        String messagingServiceSid = null;
        try
        {
            TwilioAccessInfo info = manager.getAccessInfo();
            // The same early failure as verifySenderPhone when no messaging service id is
            // configured.
            if (info.getMessagingServiceSid() != null)
            {
                messagingServiceSid = info.getMessagingServiceSid();
            }
            else
            {
                throw new CloudException("Failed to validate Messaging Service ID, Messaging Service ID is null");
            }

            String path = messagingServiceUrl(messagingServiceSid);

            String strResp = sendRequest(Constant$RestRequest.GET, String.class, null, path, null, formParams);
            String sid = Util.parseJSON(new ByteArrayInputStream(strResp.getBytes())).optString("sid");
            if (DebugFlags.mfaDebug)
            {
                System.out.println("[" + DateUtil.getLogTime() + "] " + strResp);
            }

            // The service counts as found when the returned sid equals the requested one.
            if (StringUtil.isEqual(sid, messagingServiceSid))
            {
                return true;
            }
            else
            {
                throw new CloudException("Failed to validate Messaging Service ID '" + (messagingServiceSid != null ? messagingServiceSid : "null") + "', Messaging Service ID not available");
            }
        }
        catch (RestClientException e)
        {
            e.printStackTrace();
            // Twilio code 20404 is reported with the same "not available" message as a sid
            // mismatch; every other code keeps Twilio's code and message.
            if (StringUtil.isEqual(e.getErrorCode(), "20404"))
            { // resource not found
                throw new CloudException("Failed to validate Messaging Service ID '" + (messagingServiceSid != null ? messagingServiceSid : "null") + "', Messaging Service ID not available");
            }
            else
            {
                throw new CloudException("Failed to validate Messaging Service ID '" + (messagingServiceSid != null ? messagingServiceSid : "null") + "', Twilio error code = " + e.getErrorCode() + ", Message = " + e.getMessage());
            }
        }
    }

    @Override
    protected BaseRestRequest createRequest(Constant$RestRequest method, String path, String partPath, Map<String, Object> query, Map<String, Object> headers, InputStream input, MediaType inputType, File output)
    {
        // Every request this client builds, whatever its method, is a form-encoded
        // TwilioFormRequest.
        return new TwilioFormRequest(this, method, path, partPath, query, headers, input, inputType);
    }

    public String scheme()
    {
        // Shared by baseUrl and messagingServiceUrl.
        return "https://";
    }

    public String host()
    {
        return "api.twilio.com";
    }

    public String baseUrl()
    {
        try
        {
            // Provide `auth_token` to authorize the request
            return scheme() + ((TwilioRestCredentials) credentials).getStorageUrl() + ":" + ((TwilioRestCredentials) credentials).getKey() + "@" + host();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public MediaType getMediaType()
    {
        // Reports JSON as this client's media type, matching the JSON replies every method parses.
        return MediaType.APPLICATION_JSON_TYPE;
    }
}
