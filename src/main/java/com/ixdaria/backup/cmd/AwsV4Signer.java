// Written for this build (in no file): the AWS signature version 4 signer S3CompatibleService uses when the access info asks
// for V4, as the public AWS documentation specifies it: canonical request, string to sign, and the signing key derived by
// HMAC-SHA256 from the secret, date, region and service ("s3"); shaped as AwsV2Signer (a RestCall whose getEndpoint gives
// the Authorization value).
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;

import jakarta.ws.rs.client.Entity;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AwsV4Signer extends RestCall
{
	private static final String ALGORITHM = "AWS4-HMAC-SHA256";
	private static final String SERVICE = "s3";
	private static final String UNSIGNED_PAYLOAD = "UNSIGNED-PAYLOAD";

	/** The caller's headers; they name a stream body's hash */
	private final Map<String, Object> requestHeaders;
	/** The headers sent; the signer adds x-amz-date and x-amz-content-sha256 and signs them all */
	private final Map<String, Object> signedHeaders;
	private final CredentialCache credentialCache;

	public AwsV4Signer(Constant$RestRequest request, Entity body, HashMap<String, Object> requestHeaders, String url,
		String accessKey, String secretKey, Map<String, Object> signedHeaders, Map<String, Object> queryParams,
		CredentialCache credentialCache)
	{
		super(request, body, queryParams, url, accessKey, secretKey);
		this.requestHeaders = requestHeaders;
		this.signedHeaders = signedHeaders;
		this.credentialCache = credentialCache;
	}

	/**
	 * Stamps x-amz-date and x-amz-content-sha256 into the sent headers and returns
	 * "AWS4-HMAC-SHA256 Credential=<key>/<scope>, SignedHeaders=<names>, Signature=<hex>".
	 */
	@Override
	public String getEndpoint()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		String amzDate = f.format(now());
		String date = amzDate.substring(0, 8);
		signedHeaders.put("x-amz-date", amzDate);
		String payloadHash = payloadHash();
		signedHeaders.put("x-amz-content-sha256", payloadHash);

		String region = credentialCache.getRegion() != null ? credentialCache.getRegion() : "us-east-1";
		byte[] signingKey = credentialCache.getKey(date);
		String scope = credentialCache.getCredentialScope();
		if (signingKey == null || scope == null)
		{
			scope = date + "/" + region + "/" + SERVICE + "/aws4_request";
			signingKey = hmac(hmac(hmac(hmac(("AWS4" + resource).getBytes(StandardCharsets.UTF_8), date), region), SERVICE), "aws4_request");
			credentialCache.put(date, region, scope, signingKey);
		}

		// Header names lowercased and sorted; values trimmed with inner runs of spaces made one.
		TreeMap<String, String> headers = new TreeMap<>();
		for (Map.Entry<String, Object> e : signedHeaders.entrySet())
		{
			String name = e.getKey().toLowerCase(Locale.US);
			String value = e.getValue() == null ? "" : e.getValue().toString().trim().replaceAll(" +", " ");
			String old = headers.get(name);
			headers.put(name, old == null ? value : old + "," + value);
		}
		StringBuilder canonicalHeaders = new StringBuilder();
		StringBuilder names = new StringBuilder();
		for (Map.Entry<String, String> e : headers.entrySet())
		{
			canonicalHeaders.append(e.getKey()).append(':').append(e.getValue()).append('\n');
			if (names.length() > 0)
			{
				names.append(';');
			}
			names.append(e.getKey());
		}

		String canonicalRequest = restRequest.name() + "\n" + canonicalUri() + "\n" + canonicalQuery() + "\n"
			+ canonicalHeaders + "\n" + names + "\n" + payloadHash;
		String stringToSign = ALGORITHM + "\n" + amzDate + "\n" + scope + "\n"
			+ hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
		String signature = hex(hmac(signingKey, stringToSign));
		return ALGORITHM + " Credential=" + host + "/" + scope + ", SignedHeaders=" + names + ", Signature=" + signature;
	}

	/** The time the request is signed at. */
	protected Date now()
	{
		return new Date();
	}

	/**
	 * The hash a stream body's caller put in its headers (lowercased), the SHA-256 of a String or
	 * byte[] body (of no bytes without a body), else UNSIGNED-PAYLOAD.
	 */
	private String payloadHash()
	{
		Object given = requestHeaders == null ? null : requestHeaders.get("x-amz-content-sha256");
		if (given != null)
		{
			return given.toString().toLowerCase(Locale.US);
		}
		Object content = entity == null ? null : entity.getEntity();
		if (content == null)
		{
			return hex(sha256(new byte[0]));
		}
		if (content instanceof String)
		{
			return hex(sha256(((String) content).getBytes(StandardCharsets.UTF_8)));
		}
		if (content instanceof byte[])
		{
			return hex(sha256((byte[]) content));
		}
		return UNSIGNED_PAYLOAD;
	}

	/** The URL's path as sent (its segments are already encoded); "/" when it has none. */
	private String canonicalUri()
	{
		String p = URI.create(path).getRawPath();
		return p == null || p.isEmpty() ? "/" : p;
	}

	/** The query pairs sorted by encoded name, each name and value encoded; a null value signs as "". */
	private String canonicalQuery()
	{
		if (queryParams == null || queryParams.isEmpty())
		{
			return "";
		}
		TreeMap<String, String> pairs = new TreeMap<>();
		for (Map.Entry<String, Object> e : queryParams.entrySet())
		{
			pairs.put(encode(e.getKey()), e.getValue() == null ? "" : encode(e.getValue().toString()));
		}
		StringBuilder buf = new StringBuilder();
		for (Map.Entry<String, String> e : pairs.entrySet())
		{
			if (buf.length() > 0)
			{
				buf.append('&');
			}
			buf.append(e.getKey()).append('=').append(e.getValue());
		}
		return buf.toString();
	}

	/** Percent-encodes every byte but the unreserved A-Z a-z 0-9 - _ . ~, in uppercase hex. */
	static String encode(String s)
	{
		StringBuilder buf = new StringBuilder();
		for (byte b : s.getBytes(StandardCharsets.UTF_8))
		{
			char c = (char) (b & 0xff);
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.' || c == '~')
			{
				buf.append(c);
			}
			else
			{
				buf.append('%').append(String.format("%02X", b & 0xff));
			}
		}
		return buf.toString();
	}

	private static byte[] hmac(byte[] key, String data)
	{
		try
		{
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("[AwsV4Signer.hmac] " + e.getMessage(), e);
		}
	}

	private static byte[] sha256(byte[] data)
	{
		try
		{
			return MessageDigest.getInstance("SHA-256").digest(data);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("[AwsV4Signer.sha256] " + e.getMessage(), e);
		}
	}

	private static String hex(byte[] b)
	{
		StringBuilder buf = new StringBuilder(b.length * 2);
		for (byte x : b)
		{
			buf.append(String.format("%02x", x & 0xff));
		}
		return buf.toString();
	}
}
