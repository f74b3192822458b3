package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import jakarta.ws.rs.core.MediaType;

import org.junit.jupiter.api.Test;

/** A child request of a batch is logged with toString and then serialized for sending. */
class BatchChildRequestTest
{
	@Test
	void bodySurvivesASecondConversion()
	{
		BatchChildRequest req = new BatchChildRequest("1", HttpMethod.POST, Object.class, new String[] {"v1.0", "sites", "root"}, null, null,
			new ByteArrayInputStream("{\"name\":\"a\"}".getBytes(StandardCharsets.UTF_8)), MediaType.APPLICATION_JSON_TYPE);
		req.toString();
		assertEquals("a", req.toJson().getJSONObject("body").getString("name"));
	}
}
