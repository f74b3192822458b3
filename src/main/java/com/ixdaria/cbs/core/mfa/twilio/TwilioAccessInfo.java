/*
 * Holds the Twilio connection settings: a fixed API endpoint on port 443, plus the sender phone
 * number and messaging service id that TwilioSMSService reads when it sends and verifies.
 */
package com.ixdaria.cbs.core.mfa.twilio;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;

public class TwilioAccessInfo extends CloudAccessInfo implements IConstant
{
    private String phoneNumber;
    private String messagingServiceSid;

    /**
     * Constructs TwilioAccessInfo
     */
    public TwilioAccessInfo(String friendlyName, String key, String phoneNumber, String messagingServiceSid, ProxyInfo proxy)
    {
        // The base URL and port are fixed, so every instance points at the same Twilio endpoint;
        // only the name, key and proxy vary.
        super("https://api.twilio.com/2010-04-01/Accounts",
              443,
              friendlyName,
              key,
              true,
              "",
              "",
              proxy);

        // Either value may be null; sendSms then leaves out the matching form field.
        this.phoneNumber = phoneNumber;
        this.messagingServiceSid = messagingServiceSid;
    }

    @Override
    public String getCloudName()
    {
        return "Twilio";
    }

    @Override
    public String getLocation()
    {
        return null;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public String getMessagingServiceSid()
    {
        return messagingServiceSid;
    }
}
