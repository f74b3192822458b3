package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AWSCompatibleDestination extends AmazonS3Destination
{
	public AWSCompatibleDestination()
	{
		this(generateID(), "",
			new IAccessInfo.S3CompatibleCloud("", 0, "", "", null, null, false, "", null, null, IAccessInfo.S3CompatibleCloud.SignatureVersion.V2, null, false, "", null), // for creating dummy object
			false);
	}

	public AWSCompatibleDestination(String id, String name, IAccessInfo.S3CompatibleCloud accessInfo, boolean isEncrypted)
	{
		this(id, name, accessInfo, isEncrypted, new Statistics(), "");
	}

	public AWSCompatibleDestination(String key, String name, IAccessInfo.S3CompatibleCloud accessInfo, boolean isEncrypted, Statistics stat, String jsonData)
	{
		this("com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination", key, name, accessInfo, isEncrypted, stat, jsonData);
	}

	protected AWSCompatibleDestination(String keyName, String key, String name, IAccessInfo accessInfo, boolean isEncrypted, Statistics stat, String jsonData)
	{
		super(keyName, key, name, accessInfo, isEncrypted, stat, jsonData);
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.AWSCompatible.name();
	}

	@Override
	public IAccessInfo getAccessInfo(String endpoint, ProxySettings proxySettings)
	{
		ProxyInfo proxyObj = getEffectiveProxyInfo(proxySettings);
		List<X509Certificate> x509SSLCerts = null;
		try
		{
			x509SSLCerts = new ArrayList<X509Certificate>(getX509SSLCertificates());
		}
		catch (CertificateException e)
		{
			throw new RuntimeException("[AWSCompatibleDestination.getAccessInfo] CertificateEncodingException.", e);
		}
		return new IAccessInfo.S3CompatibleCloud(getHostName(), getPort(), getAccessKey(), getSecret(), getDeleteEnabledAccessKey(), getDeleteEnabledSecretKey(), isUsingSSL(), getTopDir(), getLocation(), x509SSLCerts, isTrustAllCerts(), getSignatureVersion(), getSignatureRegion(), isImmutable(), endpoint, proxyObj);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		if (!(accessInfo instanceof IAccessInfo.S3CompatibleCloud))
		{
			throw new IllegalArgumentException("[AWSCompatibleDestination.setAccessInfo] Incompatible type, IAccessInfo.S3CompatibleCloud object is required.");
		}

		IAccessInfo.S3CompatibleCloud b2Info = (IAccessInfo.S3CompatibleCloud)accessInfo;
		setTopDir(b2Info.getTopDir());
		setHostName(b2Info.getHostName());
		setPort(b2Info.getPort());
		setAccessKey(b2Info.getDefaultAccessKey());
		setSecret(b2Info.getDefaultSecretKey());
		setUsingSSL(b2Info.isUseSsl());
		setSignatureVersion(b2Info.getSignatureVersion());
		setSignatureRegion(b2Info.getSignatureRegion());

		if (b2Info.isPathStyle())
		{
			setSSLCertificatesString("TRUST_ALL_CERTS");
		}
		else
		{
			try
			{
				setX509SSLCertificates(b2Info.getCertificates());
			}
			catch (CertificateEncodingException e)
			{
				throw new RuntimeException("[AWSCompatibleDestination.setAccessInfo] CertificateEncodingException.", e);
			}
		}

		setImmutable(b2Info.isImmutable());
	}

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

	public void setHostName(String hostname)
	{
		updateValue("host-name", hostname);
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

	public void setPort(int port)
	{
		updateValue("port", port);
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

	public void setUsingSSL(boolean isUsingSSL)
	{
		updateValue("is-using-ssl", isUsingSSL);
	}

	public IAccessInfo.S3CompatibleCloud.SignatureVersion getSignatureVersion()
	{
		String signatureVersion = null;
		try
		{
			signatureVersion = getStringValue("signature-version", null);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}

		return (signatureVersion != null) ? IAccessInfo.S3CompatibleCloud.SignatureVersion.valueOf(signatureVersion) : IAccessInfo.S3CompatibleCloud.SignatureVersion.V2;
	}

	public void setSignatureVersion(IAccessInfo.S3CompatibleCloud.SignatureVersion signatureVersion)
	{
		if (signatureVersion == null)
			return;

		updateValue("signature-version", signatureVersion.name());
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

	public void setSignatureRegion(String signatureRegion)
	{
		updateValue("signature-region", signatureRegion);
	}

	/**
	 * Get the SSL certificates in a single string.
	 *
	 * @return the SSL certificates
	 */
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

	/**
	 * Set the SSL certificates in a single string.
	 *
	 * @param sslCertsStr The SSL certificates to set
	 */
	private void setSSLCertificatesString(String sslCertsStr)
	{
		updateValue("ssl-certificates", sslCertsStr);
	}

	/**
	 * Get the SSL certificates in a list.
	 * <p>If there is no SSL certificates, it will return an empty list.</p>
	 *
	 * @return the SSL certificates
	 */
	@JsonIgnore
	public List<String> getSSLCertificates()
	{
		String sslCertsStr = getSSLCertificatesString();
		if (sslCertsStr == null || "".equals(sslCertsStr) || "TRUST_ALL_CERTS".equals(sslCertsStr))
		{
			// no saved certificates
			return new ArrayList<String>(0);
		}
		String[] encodedCerts = StringUtil.split(sslCertsStr, ",");
		List<String> certs = new ArrayList<String>(encodedCerts.length);
		Collections.addAll(certs, encodedCerts);
		return certs;
	}

	/**
	 * Set the SSL certificates in a list.
	 *
	 * @param sslCerts The SSL certificates to set
	 */
	@JsonIgnore
	private void setSSLCertificates(List<String> sslCerts)
	{
		String sslCertsStr = null; // null if no ssl certs
		if (sslCerts != null && !sslCerts.isEmpty())
		{
			sslCertsStr = StringUtil.merge(sslCerts.toArray(), ",");
		}
		setSSLCertificatesString(sslCertsStr);
	}

	private List<X509Certificate> getX509SSLCertificates()
		throws CertificateException
	{
		List<String> sslCerts = getSSLCertificates();
		List<X509Certificate> x509SSLCerts = new ArrayList<X509Certificate>(sslCerts.size());
		for (String encodedCert : sslCerts)
		{
			x509SSLCerts.add(CloudStorage.decodeCertificate(encodedCert));
		}
		return x509SSLCerts;
	}

	private void setX509SSLCertificates(List<X509Certificate> x509SSLCerts)
		throws CertificateEncodingException
	{
		List<String> sslCerts = null;
		if (x509SSLCerts != null && !x509SSLCerts.isEmpty())
		{
			sslCerts = new ArrayList<String>(x509SSLCerts.size());
			for (X509Certificate x509Cert : x509SSLCerts)
			{
				sslCerts.add(CloudStorage.encodeCertificate(x509Cert));
			}
		}
		setSSLCertificates(sslCerts);
	}

	public void trustAllCertsIfNoSavedCert()
	{
		String sslCertStr = getSSLCertificatesString();
		if ("TRUST_ALL_CERTS".equals(sslCertStr))
		{
			return;
		}

		if (sslCertStr == null && isUsingSSL())
		{
			// if no SSL cert is stored indicate to trust all certs when using SSL
			setSSLCertificatesString("TRUST_ALL_CERTS");
		}
	}

	/**
	 * Means no certificate verification should be done.
	 *
	 * @return true if trust all certificates or false not
	 */
	@JsonIgnore
	public boolean isTrustAllCerts()
	{
		return "TRUST_ALL_CERTS".equals(getSSLCertificatesString());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof AWSCompatibleDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		AWSCompatibleDestination otherObj = (AWSCompatibleDestination)obj;

		if (!StringUtil.isEqual(this.getHostName(), otherObj.getHostName()))
		{
			return false;
		}

		if (this.getPort() != otherObj.getPort())
		{
			return false;
		}

		if (this.isUsingSSL() != otherObj.isUsingSSL())
		{
			return false;
		}

		if (this.getSignatureVersion() != otherObj.getSignatureVersion())
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getSignatureRegion(), otherObj.getSignatureRegion()))
		{
			return false;
		}

		if (!ListUtil.isEqual(this.getSSLCertificates(), otherObj.getSSLCertificates()))
		{
			return false;
		}

		return true;
	}

	@Override
	protected String getCloudInfo()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(", Top Dir = ").append(getTopDir());
		sb.append(", Host Name = ").append(getHostName());
		sb.append(", Port = ").append(getPort());
		sb.append(", Access Key ID = ").append(StringUtil.maskLongKeyPartially(getAccessKey()));
		sb.append(", Is using SSL = ").append(isUsingSSL());
		sb.append(", Signature Version = ").append(getSignatureVersion().name());
		sb.append(", Signature Region = ").append(getSignatureRegion());
		return sb.toString();
	}

	/**
	 * Creates a clone of this AWSCompatibleDestination object.
	 *
	 * @return A new AWSCompatibleDestination object with exactly the same content stored in this AWSCompatibleDestination object.
	 */
	@Override
	public AWSCompatibleDestination clone()
	{
		return (AWSCompatibleDestination)clone(new AWSCompatibleDestination());
	}

	/**
	 * Copies the property values between this Destination object and the specified Setting Key object.
	 *
	 * @param aKey the specified Setting Key object. If the object is null, this method will act just like a clone() method.
	 * @return A clone of this object if aKey is null, otherwise the specified object.
	 * @throws IllegalArgumentException when the specified Setting Key object is not a AWSCompatibleDestination object.
	 */
	@Override
	public AWSCompatibleDestination copy(IKey aKey)
	{
		if (aKey == null)
		{
			return clone();
		}
		else
		{
			if (!(aKey instanceof AWSCompatibleDestination))
				throw new IllegalArgumentException("[AWSCompatibleDestination.copy] Incompatible type, AWSCompatibleDestination object is required.");

			return copy((AWSCompatibleDestination)aKey);
		}
	}

	/**
	 * Copies the properties between this AWSCompatibleDestination object and the specified one.
	 *
	 * @param b2Dest the specified AWSCompatibleDestination object.
	 * @return A clone of this object if b2Dest is null, otherwise the specified object.
	 */
	public AWSCompatibleDestination copy(AWSCompatibleDestination b2Dest)
	{
		if (b2Dest == null)
			return clone();
		else
			super.copy(b2Dest);
		return b2Dest;
	}

	@Override
	public boolean isCloud(IConstant$Cloud cloud)
	{
		return (cloud != null && IConstant$Cloud.AWSCompatible.name().equals(cloud.name()));
	}

	@Override
	@JsonIgnore
	public boolean isDeleteDisabled()
	{
		if (!isImmutable())
			return false;

		String deleteEnabledAccessKey = getDeleteEnabledAccessKey();
		String deleteEnabledSecretKey = getDeleteEnabledSecretKey();

		return deleteEnabledAccessKey == null || deleteEnabledAccessKey.isEmpty() || deleteEnabledSecretKey == null || deleteEnabledSecretKey.isEmpty();
	}

}
