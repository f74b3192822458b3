/*
 * Holds the Backblaze credentials shared by the source and destination settings. These are a key
 * ID, an application key and a user agent, each stored as a named string value through the
 * inherited updateValue and read back with getStringValue. Subclasses pass their own key name to
 * the constructor, which stores all three values at once. Each getter turns a CxpException into an
 * empty string.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.CloudDestinationType;
import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.util.StringUtil;

/*
 * This class is to encapsulate the data settings that are common to both Backblaze destination and source settings
 *
 */
public abstract class AbstractBackblazeSettings extends AbstractCloudSettings
{
    protected AbstractBackblazeSettings(String theKey, String keyID, String applicationKey, String userAgent)
    {
        super(theKey);

        setKeyId(keyID);
        setApplicationKey(applicationKey);
        setUserAgent(userAgent);
    }

    @Override
    public String getName()
    {
        // Both the source and the destination report the same Backblaze name, taken from the cloud
        // destination type enum.
        return CloudDestinationType.Backblaze.name();
    }

    public String getKeyId()
    {
        try
        {
            return getStringValue("key-id");
        }
        catch (CxpException ignore)
        {
            return "";
        }
    }

    public void setKeyId(String val)
    {
        updateValue("key-id", val);
    }

    public String getApplicationKey()
    {
        try
        {
            return getStringValue("application-key");
        }
        catch (CxpException ignore)
        {
            return "";
        }
    }

    public void setApplicationKey(String val)
    {
        updateValue("application-key", val);
    }

    public String getUserAgent()
    {
        try
        {
            return getStringValue("user-agent");
        }
        catch (CxpException ignore)
        {
            return "";
        }
    }

    public void setUserAgent(String val)
    {
        updateValue("user-agent", val);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof AbstractBackblazeSettings))
        {
            return false;
        }

        // Equality covers key-id and application-key only; user-agent is read by neither check, so
        // two settings that differ only in user agent compare equal.
        AbstractBackblazeSettings other = (AbstractBackblazeSettings) o;

        // key-id
        if (!StringUtil.isEqual(getKeyId(), other.getKeyId()))
        {
            return false;
        }

        // application-key
        if (!StringUtil.isEqual(getApplicationKey(), other.getApplicationKey()))
        {
            return false;
        }

        return true;
    }
}
