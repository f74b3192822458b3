/*
 * Holds the form values for an S3-compatible cloud destination: host and port, a key pair, SSL and
 * proxy flags, a bucket, a location, a signature version and region, and an SSL certificate
 * setting. Each field has a getter and setter, and reset clears the three boolean flags. Copying
 * goes through three clone overloads. The no-argument one makes a fresh bean and fills it, and the
 * base-typed one checks the target's class and hands it on. The typed one copies the base fields
 * through super.clone and then each field of its own.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$AWSCompatibleBean
	extends CloudDestinationBean
{
	private String host;

	private String port;

	private String accessKey;

	private String secretKey;

	private boolean ssl;

	private boolean proxy;

	private String bucketName;

	private List<SelectOption> bucketList;

	private boolean showBucketList;

	private String location;

	// Additional parameters
	private String signatureVersion;

	private String signatureRegion;

	private String sslCertificates;

	public EditDestinationBean$AWSCompatibleBean()
	{
		// Defaults to a mutable destination with empty strings, both flags false, and the name of
		// the V2 signature version constant.
		this(false, "", "", "", "", false, false, "", "", IAccessInfo.S3CompatibleCloud.SignatureVersion.V2.name(), "", "");
	}

	public EditDestinationBean$AWSCompatibleBean(boolean cloudImmutable, String host, String port, String accessKey, String secretKey, boolean ssl, boolean proxy, String bucketName, String location, String signatureVersion, String signatureRegion, String sslCertificates)
	{
		super(cloudImmutable);

		this.host = host;
		this.port = port;
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		this.ssl = ssl;
		this.proxy = proxy;
		this.bucketName = bucketName;

		// The bucket list and its show flag are not constructor parameters, so every new bean
		// starts with an empty list and the flag false.
		this.bucketList = new ArrayList<SelectOption>();
		this.showBucketList = false;

		this.location = location;

		// Additional parameters
		this.signatureVersion = signatureVersion;
		this.signatureRegion = signatureRegion;
		this.sslCertificates = sslCertificates;
	}

	public String getHost()
	{
		return this.host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getPort()
	{
		return this.port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getAccessKey()
	{
		return this.accessKey;
	}

	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getSecretKey()
	{
		return this.secretKey;
	}

	public void setSecretKey(String secretKey)
	{
		this.secretKey = secretKey;
	}

	public boolean isSsl()
	{
		return this.ssl;
	}

	public void setSsl(boolean ssl)
	{
		this.ssl = ssl;
	}

	public boolean isProxy()
	{
		return this.proxy;
	}

	public void setProxy(boolean proxy)
	{
		this.proxy = proxy;
	}

	public String getBucketName()
	{
		return this.bucketName;
	}

	public void setBucketName(String bucketName)
	{
		this.bucketName = bucketName;
	}

	public List<SelectOption> getBucketList()
	{
		return this.bucketList;
	}

	public void setBucketList(List<SelectOption> bucketList)
	{
		this.bucketList = bucketList;
	}

	public boolean isShowBucketList()
	{
		return this.showBucketList;
	}

	public void setShowBucketList(boolean showBucketList)
	{
		this.showBucketList = showBucketList;
	}

	public String getLocation()
	{
		return this.location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getSignatureVersion()
	{
		return this.signatureVersion;
	}

	public void setSignatureVersion(String signatureVersion)
	{
		this.signatureVersion = signatureVersion;
	}

	public String getSignatureRegion()
	{
		return this.signatureRegion;
	}

	public void setSignatureRegion(String signatureRegion)
	{
		this.signatureRegion = signatureRegion;
	}

	public String getSslCertificates()
	{
		return this.sslCertificates;
	}

	public void setSslCertificates(String sslCertificates)
	{
		this.sslCertificates = sslCertificates;
	}

	@JsonIgnore
	public boolean isTrustAllCerts()
	{
		// True only for the exact string TRUST_ALL_CERTS. A null or differently cased value gives
		// false, since equals is called on the literal. JsonIgnore keeps Jackson from writing this
		// derived value when serializing.
		return "TRUST_ALL_CERTS".equals(this.getSslCertificates());
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// The base reset runs first, then ssl, proxy and showBucketList go to false, while the
		// strings and the bucket list keep their values.
		super.reset(mapping, request);

		this.setSsl(false);
		this.setProxy(false);
		this.setShowBucketList(false);
	}

	@Override
	public EditDestinationBean$AWSCompatibleBean clone()
	{
		// Overload resolution picks the typed clone here, because the argument's static type is
		// this class, so the fresh bean is filled field by field.
		return this.clone(new EditDestinationBean$AWSCompatibleBean());
	}

	@Override
	public EditDestinationBean$AWSCompatibleBean clone(CloudDestinationBean bean)
	{
		// A null target yields a fresh copy, and a target of another subclass raises
		// IllegalArgumentException instead of being partly filled.
		if(bean == null)
		{
			return this.clone();
		}

		if(!(bean instanceof EditDestinationBean$AWSCompatibleBean))
		{
			throw new IllegalArgumentException("[AWSCompatibleBean.clone] Incompatible type, AWSCompatibleBean object is required.");
		}

		return this.clone((EditDestinationBean$AWSCompatibleBean)bean);
	}

	public EditDestinationBean$AWSCompatibleBean clone(EditDestinationBean$AWSCompatibleBean bean)
	{
		if(bean == null)
		{
			return this.clone();
		}

		// The target is filled in place and returned, with the base fields copied first by the
		// parent's clone.
		super.clone(bean);
		
		bean.setHost(this.getHost());
		bean.setPort(this.getPort());
		bean.setAccessKey(this.getAccessKey());
		bean.setSecretKey(this.getSecretKey());
		bean.setSsl(this.isSsl());
		bean.setProxy(this.isProxy());
		bean.setBucketName(this.getBucketName());

		// Only the reference is copied, so the source and the target share one bucket list object.
		bean.setBucketList(this.getBucketList());
		bean.setShowBucketList(this.isShowBucketList());
		bean.setLocation(this.getLocation());

		// Additional parameters
		bean.setSignatureVersion(this.getSignatureVersion());
		bean.setSignatureRegion(this.getSignatureRegion());
		bean.setSslCertificates(this.getSslCertificates());

		return bean;
	}
}
