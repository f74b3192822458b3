/*
 * Holds one licence entry read from and written to an XML element. When the has-id attribute is
 * present, the stored key carries an encoded quota as 24 characters after its first five. Loading
 * strips that part into quota, and writing puts it back. Setting licence info also installs a
 * License2 in ServerContext's licence manager. Alert text, the sent flag, a user name and a
 * display flag are static and shared by all instances.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class LicenseEntry extends LicenseInfo
{
    private static final String elementName = LicenseConstants.LICENSE_ELEMENT;

    private static final String productNameAttr = LicenseConstants.PRODUCT_NAME_ATTR;

    private static final String productValueAttr = LicenseConstants.PRODUCT_VALUE_ATTR;

    private static final String keyTextAttr = LicenseConstants.KEY_ATTR;

    private static final String extraTextAttr = LicenseConstants.EXTRA_ATTR;

    private static final String hasIdFlagAttr = LicenseConstants.HAS_ID_ATTR;

    private String productName = "";

    private String productValue = "";

    private String keyText = "";

    /**
     * Set by sendAlert and reset by clearAlert. Because it is static, one alert covers every
     * LicenseEntry.
     */
    private static boolean alertSent = false;

    private static String userName = "";

    private String extraText = "";

    /**
     * -1 means no embedded quota, and -2 means decoding the embedded quota failed.
     */
    private long quota = -1;

    /**
     * Read by maskKey and decodeQuota, so loadFromXml must set it before calling them.
     */
    boolean hasIdFlag = false;
    
    private static String alertMessage = "";
    private static boolean flag = false;
    
    

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setProductValue(String productValue)
    {
        this.productValue = productValue;
    }

    public void setKeyText(String keyText)
    {
        this.keyText = keyText;
    }

    public void setExtraText(String extraText)
    {
        this.extraText = extraText;
    }

    @Override
    public String getProductId()
    {
        return productName;
    }

    public String getProductValue()
    {
        return productValue;
    }

    public String getKeyText()
    {
        return keyText;
    }

    public String getExtraText()
    {
        return extraText;
    }

    /**
     * @return the quota
     */
    public long getQuota()
    {
        return quota;
    }

    /**
     * @param quota
     *        the quota to set
     */
    public void setQuota(long quota)
    {
        this.quota = quota;
    }

    /**
     * Ignores elements with another name. The product name, product value and key attributes are
     * required: a missing one makes getNamedItem return null, and the getNodeValue call then
     * throws NullPointerException.
     */
    @Override
    public void loadFromXml(Node node)
    {
        String nodeName = node.getNodeName();
        if( !(elementName.equals(nodeName)) )
        {
            return;
        }
        NamedNodeMap map = node.getAttributes();
        if( map != null )
        {
            productName = map.getNamedItem(productNameAttr).getNodeValue();
            productValue = map.getNamedItem(productValueAttr).getNodeValue();

            if( map.getNamedItem(extraTextAttr) != null )
            {
                extraText = map.getNamedItem(extraTextAttr).getNodeValue();
            }
            if( (map.getNamedItem(hasIdFlagAttr) != null) && LicenseConstants.HAS_ID_VALUE.equals(map.getNamedItem(hasIdFlagAttr).getNodeValue()) )
            {
                hasIdFlag = true;
            }
            String keyWithQuota = map.getNamedItem(keyTextAttr).getNodeValue();
            keyText = maskKey(keyWithQuota);
            quota = decodeQuota(keyWithQuota);
        }
    }

    /**
     * Writes one self-closing element with product name, product value, key and extra attributes,
     * the extra attribute even when empty. The key attribute has the quota put back by
     * appendQuota.
     */
    @Override
    public void writeXml(Writer out) throws IOException
    {
        out.write("<");
        out.write(elementName);

        out.write(com.ixdaria.obs.core.ServerConfig.formatAttribute((Object) productNameAttr, (Object) productName));
        out.write(com.ixdaria.obs.core.ServerConfig.formatAttribute((Object) productValueAttr, (Object) productValue));

        String keyWithQuota = appendQuota(keyText, quota);
        out.write(com.ixdaria.obs.core.ServerConfig.formatAttribute((Object) keyTextAttr, (Object) keyWithQuota));
        out.write(com.ixdaria.obs.core.ServerConfig.formatAttribute((Object) extraTextAttr, (Object) extraText));
        // append this attribute if necessary
        if( keyWithQuota.length() > keyText.length() )
        {
            out.write(com.ixdaria.obs.core.ServerConfig.formatAttribute((Object) hasIdFlagAttr, (Object) LicenseConstants.HAS_ID_VALUE));
        }

        out.write("/>");

    }

    /**
     * With an embedded id, removes the characters at positions 5 to 28. A 34-character key made of
     * AAAAA, 24 id characters and BBBBB becomes AAAAABBBBB. The key needs at least 29 characters,
     * or substring throws.
     */
    private String maskKey(String key)
    {
        if( hasIdFlag )
        {
            return key.substring(0, 5) + key.substring(29);
        }
        // not need to mask key if there is no embedded id
        else
        {
            return key;
        }
    }

    /**
     * -2 is the failure value: quota stays -2 when License2.decodeQuota throws, and any -2 result
     * raises the alert through sendAlert. The stack trace is printed only when the debug flag is
     * on.
     */
    private long decodeQuota(String key)
    {
        if( !hasIdFlag )
        {
            // -1 means no quota
            return -1;
        }
        long quota = -2;
        // id string is length 24
        try
        {
            quota = License2.decodeQuota(key.substring(5, 29));
        }
        catch( Exception ex )
        {
            if( com.ixdaria.obs.core.DebugFlags.licenseExpiryCheckDebug )
            {
                ex.printStackTrace();
            }

        }

        if( quota == -2 )
        {
            // -2 means error on getting quota
            sendAlert(LicenseConstants.QUOTA_ERROR_MESSAGE + LicenseConstants.QUOTA_ERROR_DETAIL);
        }
        return quota;
    }

    /**
     * Reverses maskKey by inserting the encoded quota after the first five key characters.
     * Negative quotas leave the key unchanged, except -2, which is passed to encodeQuota. If
     * encoding throws, the plain key is returned and writeXml then leaves out the has-id
     * attribute.
     */
    private String appendQuota(String key, long quota)
    {
        // -1 means no quota
        if( quota < 0 && quota != -2 )
        {
            return key;
        }
        String encodedQuota = "";

        try
        {
            encodedQuota = License2.encodeQuota(quota);
        }
        catch( Exception ex )
        {
            return key;
        }
        return key.substring(0, 5) + encodedQuota + key.substring(5);

    }

    /**
     * Returns the licence manager's current licence, not one built from this entry's fields.
     */
    @Override
    public License2 getLicense()
    {
        return ServerContext.getLicenceManager().getLicence();
    }

    /**
     * Installs the given licence in the licence manager and records the default product name with
     * the given value and key. extraText and quota keep their old values.
     */
    public void setLicence(License2 l, String value, String key)
    {
        ServerContext.getLicenceManager().setLicence(l);
        this.productName = License2.getDefaultProductName();
        this.productValue = value;
        this.keyText = key;
    }

    public void setLicenseInfo(String pname, String pvalue, String keymask, String extra)
    {
        this.setLicenseInfo(pname, pvalue, keymask, false, extra);
    }

    /**
     * Builds a License2 from the arguments and installs it before copying them into this entry, so
     * if create throws, this entry stays unchanged. The shorter overload passes false for
     * overwriteMbx.
     */
    public void setLicenseInfo(String pname, String pvalue, String keymask, boolean overwriteMbx, String extra)
    {
        License2 l = License2.create(pname, pvalue, keymask, overwriteMbx, extra);
        ServerContext.getLicenceManager().setLicence(l);
        this.productName = pname;
        this.productValue = pvalue;
        this.keyText = keymask;
        this.extraText = extra;
    }

    /**
     * alertSent is set before posting, so later calls are ignored even if posting fails, until
     * clearAlert runs. The display status is set only when a utility config loads, and a failure
     * there goes to the system log if one exists. The SNMP trap is sent on every call that gets
     * past the alertSent check.
     */
    public static void sendAlert(String alertMsg)
    {
        // do not send repeated alert messages
        if( alertSent )
        {
            return;
        }

        // only the first alert message is sent until the alert is cleared
        alertSent = true;
        alertMessage = alertMsg;

        if( CbsConfig.loadUtilityConfig() != null )
        {
            try
            {
                CbsConfig.loadUtilityConfig().setDisplayStatus("ALERT", new Date(), alertMsg, "", "");
            }
            catch( Exception ex )
            {
                if( ServerContext.getSystemLog() != null )
                {
                    ServerContext.getSystemLog().logError("", ex, "", "", Type.SystemError);
                }
            }
        }

        // send SNMP trap
        SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.3", alertMsg);
    }

    public boolean isAlertSent()
    {
        return alertSent;
    }

    /**
     * Resets the stored alert so the next sendAlert posts again. The LicenseNode alert is reset
     * only when it holds a message.
     */
    public static void clearAlert()
    {
        alertSent = false;
        alertMessage = "";

        // clear the posted alert
        if( !"".equals(LicenseNode.getAlertMessage()) ) // CbsServer's posted alert -> the built LicenseNode alert (raiseAlert posts it)
        {
            LicenseNode.resetAlert();
        }
    }
    
    /**
     * userName and flag are plain static values with no checks, shared by every instance.
     */
    public static void setUserName(String name)
    {
        userName = name;
    }
    
    public static String getUserName()
    {
        return userName;
    }
    
    public static void clearUserName()
    {
        userName = "";
    }
   
    public static String getAlertMessage()
    {
        return alertMessage;
    }
    
    public static boolean getFlag()
    {
        return flag;
    }
    
    public static void setFlag(boolean isShow)
    {
        flag = isShow;
    }  
}
