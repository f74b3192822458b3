package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * The FtpDestination class is used to store a Ftp destination for a backup job. It extends the
 * OffsiteDestination class with added properties that are unique to Ftp destination.
 */
public class FtpDestination extends OffsiteDestination
{
    /**
     * Initialization constructor.
     */
    public FtpDestination()
    {
        // The destination id is the current time in milliseconds, so two destinations built in the
        // same millisecond get the same id. The access info starts with empty strings, port 0, SSL
        // off and no certificate.
        this(Long.toString(System.currentTimeMillis()), "", new FtpAccessInfo("", 0, "", "", false, null, "", ""), false);
    }

    /**
     * Constructor.
     *
     * @param id Id of this destination.
     * @param name Name of this destination.
     * @param faccinf Access Information of the Ftp account of this destination.
     * @param useproxy Proxy setting.
     */
    public FtpDestination(String id, String name, FtpAccessInfo faccinf, boolean useproxy)
    {
        // This passes the fixed key name that validate() checks for; subclasses that use the
        // protected constructor with another name will fail validate() unless they override it.
        this("com.ixdaria.obx.cxp.cloud.FtpDestination", id, name, faccinf, useproxy, new Statistics(), "");
    }

    /**
     * Constructor.
     *
     * @param id Id of this destination.
     * @param name Name of this destination.
     * @param faccinf Access Information of the Ftp account of this destination.
     * @param useproxy Proxy setting.
     * @param statistics Statistics of this destination.
     * @param postfix The postfix of the Ftp key.
     */
    public FtpDestination(String id, String name, FtpAccessInfo faccinf, boolean useproxy, Statistics statistics, String postfix)
    {
        this("com.ixdaria.obx.cxp.cloud.FtpDestination", id, name, faccinf, useproxy, statistics, postfix);
    }

    /**
     * Constructor.
     *
     * @param keyname Name of this key.
     * @param id Id of this destination.
     * @param name Name of this destination.
     * @param faccinf Access Information of the Ftp account of this destination.
     * @param useproxy Proxy setting.
     * @param statistics Statistics of this destination.
     * @param postfix The postfix of the Ftp key.
     */
    protected FtpDestination(String keyname, String id, String name, FtpAccessInfo faccinf, boolean useproxy, Statistics statistics, String postfix)
    {
        super(keyname, id, name, faccinf, useproxy, statistics, postfix);
    }

    /**
     * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#getType()
     */
    @Override
    public String getType()
    {
        return IConstant$Cloud.FTP.name();
    }

    /**
     * Return the complete access information with the specified path and proxy settings.
     *
     * @param path The specified path. It could be the backup set path or a backup file path.
     * @param proxyConfig The proxy setting used by the client if the destination is not using proxy, null if the client is not using proxy.
     *
     * @return the complete access information of this Ftp account.
     *
     * @see #setAccessInfo(com.ixdaria.afc.cloud.IAccessInfo)
     */
    @Override
    public IAccessInfo getAccessInfo(String path, ProxySettings proxyConfig)
    {
        // This is resolved first, so the proxy follows the destination's own setting or falls back
        // to the client's proxyConfig, which may be null.
        ProxyInfo pinf = getEffectiveProxyInfo(proxyConfig);

        X509Certificate certificate = null;
        try
        {
            // The certificate is stored as an encoded string. Both null and empty mean no
            // certificate, so the access info then carries a null certificate.
            String encodedCert = getSSLCertificate();
            if (encodedCert != null && !"".equals(encodedCert))
            {
                certificate = CloudStorage.decodeCertificate(encodedCert);
            }
        }
        catch (CertificateException ex)
        {
            // A certificate that can't be decoded is only printed. The access info is still built,
            // with a null certificate and SSL left as stored.
            ex.printStackTrace();
        }

        // The path argument is passed through per call and never stored, so the same destination
        // can serve the backup set path or any file path.
        return new FtpAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), isUsingSSL(), certificate, getTopDir(), path, pinf);
    }

    /**
     * Set the access information of this Ftp account.
     *
     * @param aai Access information of this Ftp account.
     * @throws IllegalArgumentException if the specified IAccessInfo is not an instance of
     *           FtpAccessInfo.
     * @see #getAccessInfo(String, ProxySettings)
     */
    @Override
    public void setAccessInfo(IAccessInfo aai)
    {
        // This check also rejects null, so a null argument throws IllegalArgumentException rather
        // than NullPointerException.
        if (!(aai instanceof FtpAccessInfo))
        {
            throw new IllegalArgumentException("[FtpDestination.setAccessInfo] Incompatible type, IAccessInfo.Ftp object is required.");
        }
        FtpAccessInfo ftpinf = (FtpAccessInfo) aai;
        // the path is not stored

        setTopDir(ftpinf.getTopDir());
        setHostName(ftpinf.getHostName());
        setPort(ftpinf.getPort());
        setUserName(ftpinf.getUserName());
        setPassword(ftpinf.getPassword());
        setUsingSSL(ftpinf.isUseSsl());
        // This stays null when there is no certificate or encoding fails, so the setter below
        // always runs and clears any certificate stored earlier.
        String encodedCert = null;
        try
        {
            X509Certificate cert = ftpinf.getCertificate();
            // A null certificate is stored as null, not as an empty string. getAccessInfo treats
            // both the same way.
            encodedCert = (cert != null) ? CloudStorage.encodeCertificate(cert) : null;
        }
        catch (CertificateEncodingException e)
        {
            e.printStackTrace();
        }
        setSSLCertificate(encodedCert);
    }

    /**
     * Return the host name or IP address of the Ftp server.
     *
     * @return the host name or IP address of the Ftp server.
     * @see #setHostName(String)
     */
    public String getHostName()
    {
        try
        {
            // On a type mismatch the getters in this class fall back to defaults: an empty string,
            // port 0 or false. A corrupt setting therefore reads as unset instead of throwing.
            return getStringValue("host-name");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return "";
        }
    }

    /**
     * Set the host name or IP address of the Ftp server.
     *
     * @param s The host name or IP address of the Ftp server.
     * @see #getHostName()
     */
    public void setHostName(String s)
    {
        updateValue("host-name", s);
    }

    /**
     * Return the port number of the Ftp server for this Ftp account.
     *
     * @return the port number of the Ftp server for this Ftp account.
     * @see #setPort(int)
     */
    public int getPort()
    {
        try
        {
            return getIntegerValue("port");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return 0;
        }
    }

    /**
     * Set the port number of the Ftp server for this Ftp account.
     *
     * @param i The port number of the Ftp server for this Ftp account.
     * @see #getPort()
     */
    public void setPort(int i)
    {
        updateValue("port", i);
    }

    /**
     * Return the user name of this Ftp account.
     *
     * @return the user name of this Ftp account.
     * @see #setUserName(String)
     */
    public String getUserName()
    {
        try
        {
            return getStringValue("user-name");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return "";
        }
    }

    /**
     * Set the user name of this Ftp account.
     *
     * @param s The user name of this Ftp account.
     * @see #getUserName()
     */
    public void setUserName(String s)
    {
        updateValue("user-name", s);
    }

    /**
     * Return the password of this Ftp account when logging into Ftp server.
     *
     * @return the password of this Ftp account when logging into Ftp server.
     * @see #setPassword(String)
     */
    public String getPassword()
    {
        try
        {
            return getStringValue("password");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return "";
        }
    }

    /**
     * Set the password of this Ftp account when logging into Ftp server.
     *
     * @param s The password of this Ftp account when logging into Ftp server.
     * @see #getPassword()
     */
    public void setPassword(String s)
    {
        updateValue("password", s);
    }

    /**
     * Return true if the Ftp server is using SSL encryption.
     *
     * @return true if the Ftp server is using SSL encryption.
     * @see #setUsingSSL(boolean)
     */
    public boolean isUsingSSL()
    {
        try
        {
            return getBooleanValue("is-using-ssl");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return false;
        }

    }

    /**
     * Set whether the Ftp server is using SSL encryption.
     *
     * @param b true if the Ftp server is using SSL encryption.
     * @see #isUsingSSL()
     */
    public void setUsingSSL(boolean b)
    {
        updateValue("is-using-ssl", b);
    }

    /**
     * Return the base64 encoded SSL Certificate used by the Ftp server.
     *
     * @return the base64 encoded SSL Certificate used by the Ftp server.
     * @see #setSSLCertificate(String)
     */
    public String getSSLCertificate()
    {
        try
        {
            return getStringValue("ssl-certificate");
        }
        catch (SettingException$InvalidValueTypeExpt ex)
        {
            return "";
        }
    }

    /**
     * Set the base64 encoded SSL Certificate used by the Ftp server.
     *
     * @param s The base64 encoded SSL Certificate used by the Ftp server.
     * @see #getSSLCertificate()
     */
    public void setSSLCertificate(String s)
    {
        updateValue("ssl-certificate", s);
    }

    /**
     * @see com.ixdaria.afc.cxp.Key#validate()
     */
    @Override
    public void validate() throws SettingException
    {
        // Only the exact key name is accepted. A destination built through the protected
        // constructor with another key name fails here.
        if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.FtpDestination"))
        {
            throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.FtpDestination");
        }
    }

    /**
     * @see Object#equals(Object)
     *      <p>
     *      Return true if all the properties of this Ftp destination is concrete equal to the specified Object.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof FtpDestination))
        {
            return false;
        }
        // The superclass fields, such as id, name, top dir and proxy use, are compared first. The
        // checks below cover only the FTP fields.
        if (!super.equals(o))
        {
            return false;
        }
        FtpDestination dest = (FtpDestination) o;
        // These use StringUtil.isEqual instead of String.equals, so a null value on either side
        // does not throw.
        if (!StringUtil.isEqual(getHostName(), dest.getHostName()))
        {
            return false;
        }
        // hashCode is not overridden in this class, so destinations that compare equal here may
        // still hash differently.
        if (getPort() != dest.getPort())
        {
            return false;
        }
        if (!StringUtil.isEqual(getUserName(), dest.getUserName()))
        {
            return false;
        }
        if (!StringUtil.isEqual(getPassword(), dest.getPassword()))
        {
            return false;
        }
        if (isUsingSSL() != dest.isUsingSSL())
        {
            return false;
        }
        if (!StringUtil.isEqual(getSSLCertificate(), dest.getSSLCertificate()))
        {
            return false;
        }
        return true;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("FTP Destination: ");
        sb.append("ID = ");
        sb.append(getID());
        sb.append(", ");
        sb.append("Name = ");
        sb.append(getName());
        sb.append(", ");
        sb.append("Top Dir = ");
        sb.append(getTopDir());
        sb.append(", ");
        sb.append("Host Name = ");
        sb.append(getHostName());
        sb.append(", ");
        sb.append("Port = ");
        sb.append(getPort());
        sb.append(", ");
        sb.append("Username = ");
        sb.append(getUserName());
        sb.append(", ");
        sb.append("Password = ");
        // The password and certificate are written out in plain form, so this string should not go
        // to logs that others can read.
        sb.append(getPassword());
        sb.append(", ");
        sb.append("Is using SSL = ");
        sb.append(isUsingSSL());
        sb.append(", ");
        sb.append("SSL Certificate = ");
        sb.append(getSSLCertificate());
        sb.append(", ");
        sb.append("Is using proxy = ");
        sb.append(isUsingProxy());
        sb.append(", Statistics = [");
        sb.append(toString(getStatistics()));
        sb.append("]");

        return sb.toString();

    }

    /**
     * Shallow copy this object to the target object.
     * <p>
     * <p>
     * An initialization constructor is preferred if the target object is a fresh instance.
     */
    @Override
    public FtpDestination clone()
    {
        // A fresh instance is made with a new time-based id and default access info. The
        // superclass clone then fills it from this object.
        return clone(new FtpDestination());
    }

    /**
     * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#clone(com.ixdaria.obx.cxp.cloud.AbstractDestination)
     */
    @Override
    public FtpDestination clone(AbstractDestination ad)
    {
        // A null target falls back to cloning into a fresh instance.
        if (ad == null)
        {
            return clone();
        }
        if (!(ad instanceof FtpDestination))
        {
            throw new IllegalArgumentException("[FtpDestination.clone] Incompatible type, FtpDestination object is required.");
        }
        FtpDestination dest = (FtpDestination) ad;

        // Only the superclass copy runs. This is enough because the FTP fields are stored through
        // updateValue in the key's shared values, not in their own Java fields.
        super.clone(dest);

        return dest;
    }

    /**
     * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#isCloud(com.ixdaria.afc.cloud.IConstant$Cloud)
     */
    @Override
    public boolean isCloud(IConstant$Cloud c)
    {
        // Matching is by enum name. A null argument gives false instead of throwing.
        return c == null ? false : IConstant$Cloud.FTP.name().equals(c.name());
    }
}
