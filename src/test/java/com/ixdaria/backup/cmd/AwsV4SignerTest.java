package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;

import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The signer against the public AWS documentation's signature version 4 examples for S3 (GET Object
 * with a Range header, and a bucket listing with query parameters) and their published signatures.
 */
class AwsV4SignerTest
{
	private static final String ACCESS_KEY = "AKIAIOSFODNN7EXAMPLE";
	private static final String SECRET_KEY = "wJalrXUtnFEMI/K7MDENG/bPxRfiCYEXAMPLEKEY";

	private static String sign(String url, HashMap<String, Object> headers, HashMap<String, Object> query)
	{
		CredentialCache cache = new CredentialCache();
		cache.setKey("us-east-1");
		HashMap<String, Object> sent = new HashMap<>(headers);
		return SigningUtil.sign(new AwsV4Signer(Constant$RestRequest.GET, null, headers, url, ACCESS_KEY, SECRET_KEY, sent, query, cache)
		{
			@Override
			protected Date now()
			{
				return new Date(1369353600000L); // 2013-05-24T00:00:00Z
			}
		});
	}

	@Test
	void signsTheDocumentedExamples()
	{
		HashMap<String, Object> headers = new HashMap<>();
		headers.put("Host", "examplebucket.s3.amazonaws.com");
		headers.put("Range", "bytes=0-9");
		assertEquals("AWS4-HMAC-SHA256 Credential=AKIAIOSFODNN7EXAMPLE/20130524/us-east-1/s3/aws4_request, "
				+ "SignedHeaders=host;range;x-amz-content-sha256;x-amz-date, "
				+ "Signature=f0e8bdb87c964420e857bd35b5d6ed310bd44f0170aba48dd91039c6036bdb41",
			sign("https://examplebucket.s3.amazonaws.com/test.txt", headers, new HashMap<>()));

		headers.remove("Range");
		HashMap<String, Object> query = new HashMap<>();
		query.put("max-keys", "2");
		query.put("prefix", "J");
		assertEquals("AWS4-HMAC-SHA256 Credential=AKIAIOSFODNN7EXAMPLE/20130524/us-east-1/s3/aws4_request, "
				+ "SignedHeaders=host;x-amz-content-sha256;x-amz-date, "
				+ "Signature=34b48302e7b5fa45bde8084f4b7868a86f0a534bc59db6670ed5711ef69dc6f7",
			sign("https://examplebucket.s3.amazonaws.com/", headers, query));
	}
}
