/*
 * Configures an S3-compatible Aliyun connection whose host is built from the region, e.g. region r
 * gives host r.aliyuncs.com on port 443 with V2 signing, and asks callers to use the REST client.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud;
import com.ixdaria.afc.cloud.restclient.RestClientSupport;

public class AliyunAccessInfo extends S3CompatibleCloud implements RestClientSupport
{

public AliyunAccessInfo(String accessKeyId, String secretAccessKey, String bucket, String region, String encKey, ProxyInfo proxy)
{

	super(region + ".aliyuncs.com", 443, accessKeyId, secretAccessKey, null, null, true, bucket, region, S3CompatibleCloud.SignatureVersion.V2, region, false, encKey, proxy);

}

@Override
public boolean useRestClient()
{
	return true;
}


@Override
public String getCloudName()
{  return IConstant$Cloud.Aliyun.name();  }

}
