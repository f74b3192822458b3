// Written for this build (in no file): what S3CompatibleService works out for one request before it signs it - the Host
// header, the full URL (the base URL for the bucket with the encoded object path) and the signing cache the V4 signer uses.
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.backup.cmd.CredentialCache;

class RequestContext
{
	final String host;
	final String url;
	final CredentialCache signingRegion;

	RequestContext(S3CompatibleService service, String bucketName, String objectKey, CredentialCache signingRegion)
	{
		this.host = service.getHost(bucketName);
		this.url = service.buildBaseUrl(bucketName) + (objectKey == null ? "" : objectKey);
		this.signingRegion = signingRegion;
	}
}
