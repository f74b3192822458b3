/*
 * Supplies the account identifier and the Basic authorization value for Twilio calls, and links
 * back to the TwilioSMSManager that owns it, which acts as its cache. getStorageUrl returns the
 * identifier that TwilioSMSService puts into its URL paths, and getAccessToken joins that
 * identifier with the key.
 */
package com.ixdaria.cbs.core.mfa.twilio;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.AbstractTokenCredentials;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

import java.io.UnsupportedEncodingException;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Base64;

/**
 * Credential class for keeping Twilio user infomation and details for authentication on Twilio.
 */
class TwilioRestCredentials extends AbstractTokenCredentials implements Constant
{
    public TwilioRestCredentials(TwilioSMSManager manager, TwilioAccessInfo accountInfo)
    {
        super(manager, accountInfo.getUsername(), accountInfo.getPassword(),
              null);
    }

    public TwilioAccessInfo getAccessInfo()
    {
        return getManager().getAccessInfo();
    }

    public TwilioSMSManager getManager()
    {
        // Uses super.getCache because getCache is overridden to call this method; calling the
        // override here would recurse without end.
        return (TwilioSMSManager) super.getCache();
    }

    @Override
    public String getStorageUrl()
    {
        return getUser2();
    }

    @Override
    @SneakyThrows
    public String getAccessToken()
    {
        String authString = super.getUser2() + ":" + super.getKey();
        String token = null;

        try
        {
            // For user2 "AC1" and key "k", the string "AC1:k" encodes to "Basic QUMxOms=".
            token = "Basic " + new Base64().encodeAsString(authString.getBytes("ascii"));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new CloudException("It must be possible to encode credentials as ascii, error = " + e.getMessage());
        }

        return token;
    }

    @Override
    public AbstractCachedCloudManager getCache()
    {
        return getManager();
    }
}
