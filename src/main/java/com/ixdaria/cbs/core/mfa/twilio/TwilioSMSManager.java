/*
 * Front end for Twilio SMS: holds the access info and hands sending and the three verification
 * checks to a TwilioSMSService built at construction. Each of these calls returns true on success
 * and otherwise throws CloudException through Lombok's SneakyThrows. The manager also serves as
 * the credentials' cache object, so the credentials and the service read the access info back
 * through getAccessInfo.
 */
package com.ixdaria.cbs.core.mfa.twilio;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.UnsupportedCloudFileSystem;
import com.ixdaria.afc.cloud.CloudException;

import lombok.SneakyThrows;

/**
 * TwilioSMSManager is responsible for the SMS communication with Twilio, including sending SMS.
 */
public class TwilioSMSManager extends UnsupportedCloudFileSystem implements IConstant
{
    private TwilioAccessInfo accessInfo;
    private TwilioSMSService smsService;

    /**
     * Constructs the manager for twilio communication.
     */
    @SneakyThrows
    public TwilioSMSManager(TwilioAccessInfo accessInfo)
    {
        // A null access info is rejected before anything is built, because the credentials
        // constructor reads its username and password.
        if (accessInfo == null)
        {
            throw new CloudException("TwilioAccessInfo cannot be null.");
        }

        // Set first, because the credentials and service built next read the access info back
        // through this manager.
        this.accessInfo = accessInfo;

        this.smsService = new TwilioSMSService(new TwilioRestCredentials(this, accessInfo), accessInfo);
    }

    /**
     * Sends <code>alertMsg</code> to the phone number <code>toPhone</code>.
     */
    public boolean sendSms(String alertMsg, String toPhone)
    {
        return smsService.sendSms(alertMsg, toPhone);
    }

    public boolean verifyAccount()
    {
        return smsService.verifyAccount();
    }

    public boolean verifySenderPhone()
    {
        return smsService.verifySenderPhone();
    }

    public boolean verifyMessagingService()
    {
        return smsService.verifyMessagingService();
    }

    @Override
    protected String getLabel()
    {
        return "TwilioSMSManager";
    }

    public TwilioAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    @Override
    public boolean isEnabled()
    {
        // Reports false whatever the access info holds.
        return false;
    }

    @Override
    public IAccessInfo getCloudAccessInfo()
    {
        return getAccessInfo();
    }
}
