// Written for this build: the AWS signature version 2 helpers AwsV2Signer calls (in no file): the sub-resources that are part of
// the canonical resource, and the HMAC-SHA1 of the string to sign.
package com.ixdaria.backup.cmd;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class S3Auth
{
	/** The query parameters that signature version 2 includes in the canonicalized resource. */
	public static final Set<String> SUB_RESOURCES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
		"acl", "cors", "delete", "lifecycle", "location", "logging", "notification", "partNumber", "policy",
		"requestPayment", "restore", "tagging", "torrent", "uploadId", "uploads", "versionId", "versioning",
		"versions", "website", "response-cache-control", "response-content-disposition",
		"response-content-encoding", "response-content-language", "response-content-type", "response-expires")));

	/** HMAC-SHA1 of data (UTF-8) with key (UTF-8). */
	public static byte[] sign(String data, String key)
	{
		try
		{
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		}
		catch (GeneralSecurityException e)
		{
			// HmacSHA1 is a standard JCE algorithm and any string makes a key.
			throw new IllegalStateException("[S3Auth.sign] " + e.getMessage(), e);
		}
	}
}
