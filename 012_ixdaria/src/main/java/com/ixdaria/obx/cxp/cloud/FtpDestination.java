/*
 * Describes an FTP backup destination as a configuration key holding host name, port, user name,
 * password, an SSL flag and an SSL certificate stored as a string. getAccessInfo turns these
 * stored settings, plus a retention path and the proxy resolved from client settings, into a new
 * FtpConfig. setAccessInfo goes the other way, writing an FtpConfig's fields back into the
 * settings and encoding its certificate to a string. Each getter falls back to a default when the
 * stored value has the wrong type. Equality, cloning and copying follow the pattern shared by the
 * other destination keys.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.FtpConfig;
import com.ixdaria.sharepoint.ProxyInfo;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class FtpDestination extends OffsiteDestination
{
    /**
     * Starts with a generated ID, an empty name, an empty FtpConfig and the destination disabled.
     */
    public FtpDestination()
    {
        this(generateID(), "", new FtpConfig("", 0, "", "", false, null, "", ""), false);
    }

    /**
     * Adds a fresh Statistics object and an empty status before delegating.
     */
    public FtpDestination(String aID, String aName, FtpConfig aFtpConfig, boolean aEnabled)
    {
        this(aID, aName, aFtpConfig, aEnabled, new Statistics(), "");
    }

    public FtpDestination(String aID, String aName, FtpConfig aFtpConfig, boolean aEnabled, Statistics aStatistics, String aStatus)
    {
        this("com.ixdaria.obx.cxp.cloud.FtpDestination", aID, aName, aFtpConfig, aEnabled, aStatistics, aStatus);
    }

    /**
     * Lets subclasses supply their own key name while reusing the rest of the chain.
     */
    protected FtpDestination(String aKeyName, String aID, String aName, FtpConfig aFtpConfig, boolean aEnabled, Statistics aStatistics,
        String aStatus)
    {
        super(aKeyName, aID, aName, aFtpConfig, aEnabled, aStatistics, aStatus);
    }

    public String getType()
    {
        return IConstant$Cloud.FTP.name();
    }

    /**
     * Builds a new FtpConfig on every call, so changes to the returned object do not write back
     * into these settings.
     */
    public AccessInfo getAccessInfo(String aRetentionPath, ProxySettings aClientSetting)
    {
        ProxyInfo effectiveProxyInfo = getEffectiveProxyInfo(aClientSetting);

        X509Certificate x509Certificate = null;
        String certificateStr = getSSLCertificate();
        // A missing or empty certificate string skips decoding and leaves the certificate null.
        if (certificateStr != null && !"".equals(certificateStr))
        {
            try
            {
                x509Certificate = CloudStorage.decodeCertificate(certificateStr);
            }
            catch (CertificateException e)
            {
                // When decoding fails, the stack trace is printed and the config is still built,
                // just without a certificate.
                e.printStackTrace();
            }
        }
        FtpConfig ftpConfig =
            new FtpConfig(getHostName(), getPort(), getUserName(), getPassword(), isUsingSSL(), x509Certificate, getTopDir(),
                      aRetentionPath, effectiveProxyInfo);

        return ftpConfig;
    }

    public void setAccessInfo(AccessInfo aAccessInfo)
    {
        // A null argument also fails this instanceof check and so raises the exception.
        if (!(aAccessInfo instanceof FtpConfig))
        {
            throw new IllegalArgumentException("[FtpDestination.setAccessInfo] Incompatible type, IAccessInfo.Ftp object is required.");
        }
        FtpConfig ftpConfig = (FtpConfig)aAccessInfo;

        // Only the top dir, host, port, credentials, SSL flag and certificate are stored; the
        // retention path and proxy carried by the config are not.
        setTopDir(ftpConfig.getTopDir());
        setHostName(ftpConfig.getHostName());
        setPort(ftpConfig.getPort());
        setUserName(ftpConfig.getUserName());
        setPassword(ftpConfig.getPassword());
        setUsingSSL(ftpConfig.isUsingSSL());
        // Stays null when the config has no certificate or encoding fails, so the stored
        // certificate is then overwritten with null.
        String certificateStr = null;
        try
        {
            X509Certificate x509Certificate = ftpConfig.getCertificate();
            certificateStr = x509Certificate != null ? CloudStorage.encodeCertificate(x509Certificate) : null;
        }
        catch (CertificateEncodingException e)
        {
            e.printStackTrace();
        }
        setSSLCertificate(certificateStr);
    }

    /**
     * Like every getter here, a stored value of the wrong type yields the default: empty string, 0
     * or false.
     */
    public String getHostName()
    {
        try
        {
            return getStringValue("host-name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
    }

    public void setHostName(String aHostName)
    {

        updateValue("host-name", aHostName);
    }

    public int getPort()
    {
        try
        {
            return getIntegerValue("port");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return 0;
    }

    public void setPort(int aPort)
    {
        updateValue("port", aPort);
    }

    public String getUserName()
    {
        try
        {
            return getStringValue("user-name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
    }

    public void setUserName(String aUsername)
    {
        updateValue("user-name", aUsername);
    }

    public String getPassword()
    {
        try
        {
            return getStringValue("password");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
    }

    public void setPassword(String aPassword)
    {
        updateValue("password", aPassword);
    }

    public boolean isUsingSSL()
    {
        try
        {
            return getBooleanValue("is-using-ssl");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return false;
    }

    public void setUsingSSL(boolean aUsingSSL)
    {
        updateValue("is-using-ssl", aUsingSSL);
    }

    public String getSSLCertificate()
    {
        try
        {
            return getStringValue("ssl-certificate");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
    }

    public void setSSLCertificate(String aSSLCertificate)
    {
        updateValue("ssl-certificate", aSSLCertificate);
    }

    /**
     * Runs the inherited comparison first, then compares each FTP field, including the password.
     */
    public boolean equals(Object aObj)
    {
        if (!(aObj instanceof FtpDestination))
        {
            return false;
        }

        if (!super.equals(aObj))
        {
            return false;
        }

        FtpDestination ftpDestination = (FtpDestination)aObj;
        if (!StringUtil.isEqual(this.getHostName(), ftpDestination.getHostName()))
        {
            return false;
        }

        if (this.getPort() != ftpDestination.getPort())
        {
            return false;
        }

        if (!StringUtil.isEqual(this.getUserName(), ftpDestination.getUserName()))
        {
            return false;
        }

        if (!StringUtil.isEqual(this.getPassword(), ftpDestination.getPassword()))
        {
            return false;
        }

        if (this.isUsingSSL() != ftpDestination.isUsingSSL())
        {
            return false;
        }

        if (!StringUtil.isEqual(this.getSSLCertificate(), ftpDestination.getSSLCertificate()))
        {
            return false;
        }

        return true;
    }

    /**
     * Masks the user name and leaves out the password, so the result can go into toString or logs
     * without the credentials in clear.
     */
    protected String getCloudInfo()
    {
        return ", Top Dir = " + getTopDir() + ", Host Name = " + getHostName() + ", Port = " + getPort() + ", Username = " +
            StringUtil.mask(getUserName()) + ", Is using SSL = " + isUsingSSL() + ", SSL Certificate = " + getSSLCertificate();
    }

    public FtpDestination clone()
    {
        return (FtpDestination)this.clone(new FtpDestination());
    }

    /**
     * Null falls back to clone(); any type other than FtpDestination raises
     * IllegalArgumentException.
     */
    public FtpDestination copy(IKey aKey)
    {
        if (aKey == null)
        {
            return clone();
        }
        if (!(aKey instanceof FtpDestination))
        {
            throw new IllegalArgumentException("[FtpDestination.copy] Incompatible type, FtpDestination object is required.");
        }
        return copy((FtpDestination) aKey);
    }

    public FtpDestination copy(FtpDestination aFtpDestination)
    {
        if (aFtpDestination == null)
        {
            return clone();
        }

        super.copy(aFtpDestination);

        return aFtpDestination;
    }

    /**
     * Matches by enum name against FTP; a null type returns false.
     */
    public boolean isCloud(IConstant$Cloud aCloudStorageType)
    {
        return aCloudStorageType != null && IConstant$Cloud.FTP.name().equals(aCloudStorageType.name());
    }
}
