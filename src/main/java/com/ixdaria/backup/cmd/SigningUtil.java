// Written for this build (in no file): the one entry the S3-compatible service signs through; a signer is a RestCall whose
// getEndpoint gives the Authorization header value (AwsV2Signer, AwsV4Signer).
package com.ixdaria.backup.cmd;

public class SigningUtil
{
	/** The Authorization header value the signer builds for its request. */
	public static String sign(RestCall signer)
	{
		return signer.getEndpoint();
	}
}
