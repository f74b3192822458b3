package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;

class SignatureUtilTest {

	private static String sign(String url) throws Exception {
		Map<String, Object> headers = new HashMap<>();
		headers.put("x-amz-date", "20240101T000000Z");
		headers.put("x-amz-content-sha256", "UNSIGNED-PAYLOAD");
		return SignatureUtil.getAuthorizationHeader(new byte[32], "AKID", "20240101/us-east-1/s3/aws4_request",
				Constant$RestRequest.GET, url, headers, null);
	}

	/** A bucket URL with no path signs its canonical URI as "/". */
	@Test
	void urlWithoutPathSignsAsSlash() throws Exception {
		assertEquals(sign("https://bucket.example.com/"), sign("https://bucket.example.com"));
	}

	/** A query value holding "=" is signed whole, as its escaped form is. */
	@Test
	void queryValueWithEqualsSignsWhole() throws Exception {
		assertEquals(sign("https://bucket.example.com/k?a=b%3Dc"), sign("https://bucket.example.com/k?a=b=c"));
	}
}
