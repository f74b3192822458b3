/*
 * Configures an S3-compatible storage destination. Its connection fields (host, port, SSL flag,
 * signature version and region, trusted certificates) are stored as named values on the underlying
 * settings key. getAccessInfo turns those stored values into a fresh S3CompatibleAccessInfo, and
 * setAccessInfo writes one back field by field. Trusted certificates are stored as a single
 * comma-joined string of encoded certificates, or as the marker "TRUST_ALL_CERTS", and are parsed
 * back into X509Certificate objects when needed. The getters return a default instead of throwing
 * when a stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.CloudStorage;
import com.ixdaria.cloud.CloudType;
import com.ixdaria.cloud.FileSystemConfig;
import com.ixdaria.cloud.S3CompatibleAccessInfo;
import com.ixdaria.cloud.SignatureVersion;
import com.ixdaria.cloud.TransportConfig;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AWSCompatibleDestination extends AmazonS3Destination
{             
    public AWSCompatibleDestination()
    {
        // Default instance with a fresh ID, an empty name and host, port 0, SSL off, signature V2
        // and no certificates; clone uses it as the blank target to copy into.
        this(generateID(), "", new S3CompatibleAccessInfo("", 0, "", "", null, null, false, "", null, null, SignatureVersion.V2, null, false, "", null), false);
    }
    
    public AWSCompatibleDestination(String _sID, String _sName, S3CompatibleAccessInfo _oAccessInfo, boolean _bTempDisabled)
    {
    	// Starts with empty statistics and an empty description.
    	this(_sID, _sName, _oAccessInfo, _bTempDisabled, new Statistics(), "");
    }
    
	public AWSCompatibleDestination(String _sID, String _sName, S3CompatibleAccessInfo _oAccessInfo, boolean _bTempDisabled, Statistics _oStat, String _sDescription)
	{
		// Uses this class's name as the key name; subclasses pass their own key name through the
		// protected constructor below.
		this(AWSCompatibleDestination.class.getName(), _sID, _sName, _oAccessInfo, _bTempDisabled, _oStat, _sDescription);
	}

	protected AWSCompatibleDestination(String _sKeyName, String _sID, String _sName, FileSystemConfig _oAccessInfo, boolean _bTempDisable,
										Statistics _oStat, String _sDescription)
	{
		super(_sKeyName, _sID, _sName, _oAccessInfo, _bTempDisable, _oStat, _sDescription);
	}

    public String getType()
    {
        return CloudType.AWSCompatible.name();
    }

    /**
     * Builds a new access info from the stored values on every call. The proxy comes from
     * getEffectiveProxyInfo with the global setting, and _sVersion is passed through unchanged. A
     * stored certificate that cannot be parsed is rethrown as an unchecked RuntimeException.
     */
    public FileSystemConfig getAccessInfo(String _sVersion, ProxySettings _oGlobalProxySetting)
    {
    	TransportConfig tc = this.getEffectiveProxyInfo(_oGlobalProxySetting);
        List oCertificateList;
        try
        {
        	oCertificateList = new ArrayList(this.getX509SSLCertificates());
        }
        catch (CertificateException e)
        {
            throw new RuntimeException("[AWSCompatibleDestination.getAccessInfo] CertificateEncodingException.", e);
        }

        return new S3CompatibleAccessInfo(getHostName(),
				        		          getPort(),
				        		          getAccessKey(),
                                          getSecret(),
                                          getDeleteEnabledAccessKey(),
                                          getDeleteEnabledSecretKey(),
                						  isUsingSSL(),
                						  getTopDir(),
                                          getLocation(),
                                          oCertificateList,
                                          isTrustAllCerts(),
                                          getSignatureVersion(),
                                          getSignatureRegion(),
                                          isImmutable(),
                                          _sVersion,
                                          tc);
    }

    /**
     * Accepts only an S3CompatibleAccessInfo and throws IllegalArgumentException for any other
     * type. When trust-all is set, the marker replaces any stored certificates. Otherwise the
     * given certificates are encoded and stored, and a null or empty list clears the value.
     */
    public void setAccessInfo(FileSystemConfig _oAccessInfo)
    {
    	if(!(_oAccessInfo instanceof S3CompatibleAccessInfo))
        {
            throw new IllegalArgumentException("[AWSCompatibleDestination.setAccessInfo] Incompatible type, IAccessInfo.S3CompatibleCloud object is required.");
        }

        S3CompatibleAccessInfo oAccess = (S3CompatibleAccessInfo)_oAccessInfo;

        setTopDir(oAccess.getTopDir());
        setHostName(oAccess.getHostName());
        setPort(oAccess.getPort());
        setAccessKey(oAccess.getAccessKey());
        setSecret(oAccess.getSecret());
        setUsingSSL(oAccess.isUsingSSL());
        setSignatureVersion(oAccess.getSignatureVersion());
        setSignatureRegion(oAccess.getSignatureRegion());
        if (oAccess.isTrustAllCerts())
        {
            setSSLCertificatesString("TRUST_ALL_CERTS");
        }
        else
        {
        	try
        	{
        		setX509SSLCertificates(oAccess.getX509SSLCertificates());
        	}
            catch (CertificateEncodingException e)
            {
                throw new RuntimeException("[AWSCompatibleDestination.setAccessInfo] CertificateEncodingException.", e);
            }
        }

        this.setImmutable(oAccess.isImmutable());
    }

    /**
     * Returns an empty string when the stored value has the wrong type; getPort and isUsingSSL
     * fall back in the same way, to 0 and false.
     */
    public String getHostName()
    {
        try
        {
            return getStringValue("host-name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setHostName(String _sHostName)
    {
        updateValue("host-name", _sHostName);
    }

    public int getPort()
    {
        try
        {
            return getIntegerValue("port");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }

    public void setPort(int _iPort)
    {
        updateValue("port", _iPort);
    }

    public boolean isUsingSSL()
    {
        try
        {
            return getBooleanValue("is-using-ssl");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setUsingSSL(boolean _bUsingSSL)
    {
        updateValue("is-using-ssl", _bUsingSSL);
    }

    /**
     * A missing or wrong-typed value defaults to V2, matching the default constructor. Any other
     * stored name is mapped through SignatureVersion.fromString.
     */
    public SignatureVersion getSignatureVersion()
    {
        String sSignatureVer;
        try
        {
            sSignatureVer = getStringValue("signature-version", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            sSignatureVer = null;
        }

        return sSignatureVer != null ? SignatureVersion.fromString(sSignatureVer) : SignatureVersion.V2;
    }

    public void setSignatureVersion(SignatureVersion _oSignatureVersion)
    {
        // A null version leaves the stored value unchanged rather than clearing it, so the getter
        // keeps returning the previous version, or V2.
        if(_oSignatureVersion == null)
            return;

        updateValue("signature-version", _oSignatureVersion.name());
    }

    public String getSignatureRegion()
    {
        try
        {
            return getStringValue("signature-region", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }

    public void setSignatureRegion(String _sSignatureRegion)
    {
        updateValue("signature-region", _sSignatureRegion);
    }

    public String getSSLCertificatesString()
    {
        try
        {
            return getStringValue("ssl-certificates", null);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return null;
        }
    }

    private void setSSLCertificatesString(String _sSSLCertificates)
    {
        updateValue("ssl-certificates", _sSSLCertificates);
    }

    /**
     * Returns the stored strings split on commas; for example, "A,B" gives [A, B]. It returns an
     * empty list when no value is stored, when the value is empty, or when it holds the trust-all
     * marker.
     */
    public List getSSLCertificates()
    {
        String sSSLCertificates = getSSLCertificatesString();
        if((sSSLCertificates == null) ||
           ("".equals(sSSLCertificates)) ||
           ("TRUST_ALL_CERTS".equals(sSSLCertificates)))
        {
            return new ArrayList(0);
        }
        else
        {
            String aSSLCertificates[] = StringUtil.split(sSSLCertificates, ",");
            ArrayList list = new ArrayList(aSSLCertificates.length);
           Collections.addAll(list, aSSLCertificates);
            return list;
        }
    }

    /**
     * Stores null for a null or empty list, which trustAllCertsIfNoSavedCert treats as having no
     * saved certificate.
     */
    private void setSSLCertificates(List _Certificates)
    {
        String sSSLCertificates;
        if(_Certificates == null || _Certificates.isEmpty())
        {
            sSSLCertificates = null;
        }
        else
        {
            sSSLCertificates = com.ixdaria.afc.util.StringUtil.join(_Certificates.toArray(), ",");
        }

        setSSLCertificatesString(sSSLCertificates);
    }

    /**
     * Parses each stored string with CloudStorage.parseCertificate; the first failure aborts with
     * CertificateException, and no partial list is returned.
     */
    private List getX509SSLCertificates() throws CertificateException
    {
        List certificates = getSSLCertificates();
        ArrayList list = new ArrayList(certificates.size());
        for (Iterator iterator = certificates.iterator(); iterator.hasNext();)
        {
            String cert = (String) iterator.next();
            list.add(CloudStorage.parseCertificate(cert));
        }

        return list;
    }

    /**
     * Encodes each certificate with CloudStorage.encodeCertificate and stores the comma-joined
     * result. Every element must be an X509Certificate, or the cast throws.
     */
    private void setX509SSLCertificates(List x509sslCertificates) throws CertificateEncodingException
    {
        List list = null;
        if(x509sslCertificates != null && !x509sslCertificates.isEmpty())
        {
            list = new ArrayList(x509sslCertificates.size());
            for (Iterator iterator = x509sslCertificates.iterator(); iterator.hasNext();)
            {
                X509Certificate cert = (X509Certificate) iterator.next();
                list.add(CloudStorage.encodeCertificate(cert));
            }
        }

        setSSLCertificates(list);
    }

    /**
     * Switches to trust-all only when SSL is on and no certificate value is stored at all. An
     * empty string or a saved list is left alone, and an existing marker returns early.
     */
    public void trustAllCertsIfNoSavedCert()
    {
        String sSSLCertificateString = getSSLCertificatesString();
        if("TRUST_ALL_CERTS".equals(sSSLCertificateString))
        {
            return;
        }

        if(sSSLCertificateString == null && isUsingSSL())
        {
            setSSLCertificatesString("TRUST_ALL_CERTS");
        }
    }

    public boolean isTrustAllCerts()
    {
        String sSSLCertificateString = getSSLCertificatesString();
        return "TRUST_ALL_CERTS".equals(sSSLCertificateString);
    }

    /**
     * The superclass fields must match first. The connection fields are then compared through the
     * getters, so the same defaults apply to both sides. Because getSSLCertificates returns an
     * empty list for both trust-all and no certificates, those two states compare equal.
     */
    public boolean equals(Object obj)
    {
        if(!(obj instanceof AWSCompatibleDestination))
            return false;
        else if(! super.equals(obj))
            return false;

        AWSCompatibleDestination that = (AWSCompatibleDestination)obj;

        if(! StringUtil.isEqual(getHostName(), that.getHostName()))
        	return false;
        else if(getPort() != that.getPort())
        	return false;
        else if(isUsingSSL() != that.isUsingSSL())
        	return false;
        else if(getSignatureVersion() != that.getSignatureVersion())
        	return false;
        else if(! StringUtil.isEqual(getSignatureRegion(), that.getSignatureRegion()))
        	return false;
        else if(! ListUtil.isEqual(getSSLCertificates(), that.getSSLCertificates()))
        	return false;
        else
        	return true;
    }

    /**
     * Text to append to a description; the access key goes through StringUtil.mask, and the secret
     * is left out.
     */
    protected String getCloudInfo()
    {
        return ", Top Dir = " + getTopDir() + ", Host Name = " + getHostName() + ", Port = " + getPort() + ", Access Key ID = " + StringUtil.mask(getAccessKey())
                + ", Is using SSL = " + isUsingSSL() + ", Signature Version = " + getSignatureVersion().name() + ", Signature Region = " + getSignatureRegion();
    }

    public AWSCompatibleDestination clone()
    {
        // Copies this key's state into a new default instance through the inherited clone(target)
        // overload.
        return (AWSCompatibleDestination)clone(new AWSCompatibleDestination());
    }

	@Override
	public AWSCompatibleDestination copy(IKey _oSource)
	{
        if(_oSource == null)
        {
            return clone();
        }
        else if(!(_oSource instanceof AWSCompatibleDestination))
        {
            throw new IllegalArgumentException("[AWSCompatibleDestination.copy] Incompatible type, AWSCompatibleDestination object is required.");
        }
        else
        {
            return copy((AWSCompatibleDestination)_oSource);
        }
	}

	/**
	 * Delegates to the superclass copy and returns the source object, not this instance.
	 */
	public AWSCompatibleDestination copy(AWSCompatibleDestination _oSource)
	{
        if(_oSource == null)
        {
            return clone();
        }
        else
        {
        	super.copy(_oSource);
            return _oSource;
        }
	}

	public boolean isCloud(CloudType _oType)
	{
		// Compares enum names, so only AWSCompatible matches, and null returns false.
		return (_oType != null && CloudType.AWSCompatible.name().equals(_oType.name()));
	}

	@Override
	public boolean isDeleteDisabled()
	{
	    if (!isImmutable())
	    {
            return false;
	    }
	    else
	    {
            String sDelAccessKey = getDeleteEnabledAccessKey();
            String sDelSecretKey = getDeleteEnabledSecretKey();
            
            return sDelAccessKey == null || sDelAccessKey.isEmpty() || sDelSecretKey == null || sDelSecretKey.isEmpty();
	    }
	}

}
