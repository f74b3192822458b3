/*
 * Base for shop request keys: stores request fields such as action name, product, ids, language,
 * response key and fraudproof numbers as named values of the key, with typed getters and setters.
 * Getters return an empty string or zero when the stored value has the wrong type. The full
 * constructor fills every field in one step.
 */
package com.ixdaria.afc.shop;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.sharepoint.SftpUtil;

public abstract class AbstractShopReqApi extends Key
{
    protected AbstractShopReqApi(String keyName)
    {
        super(keyName, false, true);
    }

    protected AbstractShopReqApi(String keyName, String actionName)
    {
        super(keyName, false, true);
        setActionName(actionName);
    }

    public AbstractShopReqApi(String keyName, String actionName, String product, String serviceId, String uuid, String pek, String language, byte[] respEncryptKey, long frNumber,
                              long frTime)
    {
        // Delegates to the two-argument constructor, so the action name is set before the other
        // fields.
        this(keyName, actionName);

        setProduct(product);

        // a 40-character service id is split into reseller, computer and location ids
        if (serviceId.length() == 40)
        {
            setResellerId(serviceId.substring(0, 8));
            setComputerId(serviceId.substring(8, 32));
            setLocationId(serviceId.substring(32));
        }
        setUUID(uuid);
        setPEK(pek);
        setLanguage(language);
        // The byte key is stored as SftpUtil-encoded text under resp-key, the same encoding
        // ShopRespParser applies to its decryption key.
        setRespEncryptKey(SftpUtil.encode(respEncryptKey));
        setFraudproofRandomNumber(frNumber);
        setFraudproofTimestamp(frTime);
    }

    /**
     * Each string getter returns an empty string when getStringValue throws InvalidValueTypeExpt;
     * the long getters return 0 in the same case.
     */
    public String getActionName()
    {
        try
        {
            return getStringValue("action-name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setActionName(String value)
    {
        // Each setter writes through updateValue under a fixed hyphenated name, and its getter
        // must use the same name, e.g. action-name.
        this.updateValue("action-name", value);
    }

    public String getProduct()
    {
        try
        {
            return getStringValue("product");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setProduct(String value)
    {
        this.updateValue("product", value);
    }

    public String getUUID()
    {
        try
        {
            return getStringValue("uuid");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setUUID(String value)
    {
        this.updateValue("uuid", value);
    }

    public String getPEK()
    {
        try
        {
            return getStringValue("pek");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPEK(String value)
    {
        this.updateValue("pek", value);
    }

    public String getResellerId()
    {
        try
        {
            return getStringValue("reseller-id");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setResellerId(String value)
    {
        this.updateValue("reseller-id", value);
    }

    public String getComputerId()
    {
        try
        {
            return getStringValue("computer-id");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setComputerId(String value)
    {
        this.updateValue("computer-id", value);
    }

    public String getLocationId()
    {
        try
        {
            return getStringValue("location-id");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setLocationId(String value)
    {
        this.updateValue("location-id", value);
    }

    public String getLanguage()
    {
        try
        {
            return getStringValue("language");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setLanguage(String value)
    {
        this.updateValue("language", value);
    }

    /**
     * Returns the stored encoded text, not the original bytes passed to the constructor.
     */
    public String getRespEncryptKey()
    {
        try
        {
            return getStringValue("resp-key");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setRespEncryptKey(String value)
    {
        this.updateValue("resp-key", value);
    }

    /**
     * 0 is also what a wrong-typed value returns, so a stored 0 and a failed read look the same to
     * callers.
     */
    public long getFraudproofRandomNumber()
    {
        try
        {
            return getLongValue("fraudproof-random-number");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }

    public void setFraudproofRandomNumber(long value)
    {
        this.updateValue("fraudproof-random-number", value);
    }

    public long getFraudproofTimestamp()
    {
        try
        {
            return getLongValue("fraudproof-timestamp");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }

    public void setFraudproofTimestamp(long value)
    {
        this.updateValue("fraudproof-timestamp", value);
    }

    /**
     * Both overrides add the sub-key with the extra boolean forced to false, so callers of the
     * shorter forms cannot choose it.
     */
    @Override
    public synchronized void addSubKey(IKey key)
    {
        addSubKey(key, false);
    }

    @Override
    public synchronized void addSubKey(int index, IKey key)
    {
        addSubKey(index, key, false);
    }
}
