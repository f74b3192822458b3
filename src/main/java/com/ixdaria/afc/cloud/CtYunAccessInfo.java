/*
 * Configures an S3-compatible CTYun connection. The constructors chain down to the last one,
 * filling defaults: no encryption key, region or proxy, secure mode, port 443 when secure and 80
 * otherwise, and host "oos-cn.ctyunapi.cn". The region name is passed in both region slots of the
 * base with V2 signing, and storage classes are reported as unsupported.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud;

public class CtYunAccessInfo extends S3CompatibleCloud
{

public CtYunAccessInfo(String accessKeyId, String secretAccessKey, String bucket)
{  this(accessKeyId, secretAccessKey, bucket, null);  }

public CtYunAccessInfo(String accessKeyId, String secretAccessKey, String bucket, String encryptKey)
{  this(accessKeyId, secretAccessKey, bucket, encryptKey, null);  }

public CtYunAccessInfo(String accessKeyId, String secretAccessKey, String bucket, String encryptKey, String regionName)
{  this(accessKeyId, secretAccessKey, bucket, encryptKey, regionName, null);  }

public CtYunAccessInfo(String accessKeyId, String secretAccessKey, String bucket, String encryptKey, String regionName, ProxyInfo proxy)
{  this(accessKeyId, secretAccessKey, true, bucket, encryptKey, regionName, proxy);  }

/**
 * e.g. secure=false picks port 80; the constructor that takes a hostname lets callers skip both
 * the port and host defaults.
 */
public CtYunAccessInfo(String accessKeyId, String secretAccessKey, boolean secure, String bucket, String encryptKey, String regionName, ProxyInfo proxy)
{  this(secure?443:80, accessKeyId, secretAccessKey, secure, bucket, encryptKey, regionName, proxy);  }

public CtYunAccessInfo(int port, String accessKeyId, String secretAccessKey, boolean secure, String bucket, String encryptKey, String regionName, ProxyInfo proxy)
{ this("oos-cn.ctyunapi.cn", port, accessKeyId, secretAccessKey, secure, bucket, encryptKey, regionName, proxy); }


public CtYunAccessInfo(String hostname, int port, String accessKeyId, String secretAccessKey, boolean secure, String bucket, String encryptKey, String regionName, ProxyInfo proxy)
{

	super(hostname, port, accessKeyId, secretAccessKey, null, null, secure, bucket, regionName, S3CompatibleCloud.SignatureVersion.V2, regionName, false, encryptKey, proxy);

}

@Override
public boolean isStorageClassSupported()
{  return false;  }


@Override
public String getCloudName()
{  return IConstant$Cloud.CTYun.name();  }

}
