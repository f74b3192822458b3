package com.ixdaria.afc.cloud.obs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Header values are encoded before a request is sent, a value that is not set included. */
class ObsStorageServiceTest
{
	@Test
	void nullHeaderValueIsSentEmpty()
	{
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("X-RSW-custom-encode-bakPath", "/a");
		headers.put("SubAdminHost", null);

		ObsStorageService.sanitizeHeaders(headers);

		assertEquals("", headers.get("SubAdminHost"));
	}
}
