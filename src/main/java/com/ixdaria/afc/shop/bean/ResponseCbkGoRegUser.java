package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

/**
 * Shop API response to RegisterUser (the RequestCbkGoRegUser a backup user or sub-admin sends):
 * the UUID the shop gave the new account. Written from its callers (CbkGoService/OnIxdariaService
 * BuyManager.registerUser parse it with ShopRespParser and check its fraud proof and status;
 * ShopRegistrationJob and UpdateConfig count the account registered only for a non-empty UUID), on
 * the pattern of ResponseCbkGoUserInfo.
 */
public class ResponseCbkGoRegUser extends AbstractShopRespApi
{
    public ResponseCbkGoRegUser()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCbkGoRegUser");
    }

    public ResponseCbkGoRegUser(String returnCode, String message, long timeElapsed, long transactionID, String uuid)
    {
        // Written with markModify false, so building from server data leaves the key unmodified.
        super("com.ixdaria.afc.shop.bean.ResponseCbkGoRegUser", returnCode, message, timeElapsed, transactionID);
        setUUID(uuid, false);
    }

    /** The UUID of the registered account; "" when the shop gave none (not registered). */
    public String getUUID()
    {
        try
        {
            return getStringValue(UUID, "");
        }
        catch(SettingException$InvalidValueTypeExpt exception)
        {
            return "";
        }
    }

    public void setUUID(String uuid)
    {
        setUUID(uuid, true);
    }

    private void setUUID(String uuid, boolean markModify)
    {
        updateValue(UUID, uuid, markModify);
    }

    @Override
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCbkGoRegUser"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCbkGoRegUser");
        }
    }

    // Private Constants -------------------------------------------------------------------------
    private final static String UUID = "uuid";
}
