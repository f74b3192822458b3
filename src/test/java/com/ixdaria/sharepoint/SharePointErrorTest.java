package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** SharePointException reads the error body of a SharePoint reply; callers compare its code text. */
class SharePointErrorTest
{
	private static ByteArrayInputStream body(String s)
	{
		return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void errorBodyGivesCodeAndMessage()
	{
		ErrorDetail info = SharePointException.parseErrorInfo(body(
			"{\"error\":{\"code\":\"-2147024860, Microsoft.SharePoint.SPQueryThrottledException\","
				+ "\"message\":{\"lang\":\"en-US\",\"value\":\"The attempted operation is prohibited\"}}}"));
		SharePointException e = new SharePointException(info, "GetItems");
		assertEquals("-2147024860, Microsoft.SharePoint.SPQueryThrottledException", e.getErrorDetail());
		assertEquals("The attempted operation is prohibited", e.getErrorMessage());

		ErrorDetail xml = SharePointException.parseErrorInfo(body(
			"<m:error xmlns:m=\"x\"><m:code>-1, System.InvalidOperationException</m:code>"
				+ "<m:message xml:lang=\"en-US\">Bad state</m:message></m:error>"));
		assertEquals("-1, System.InvalidOperationException", new SharePointException(xml, "t").getErrorDetail());

		assertNull(SharePointException.parseErrorInfo(body("not an error")));
	}

	@Test
	void messageOfErrorBodyHasNoTrailingNull()
	{
		ErrorDetail info = SharePointException.parseErrorInfo(body(
			"{\"error\":{\"code\":\"-1, System.InvalidOperationException\","
				+ "\"message\":{\"lang\":\"en-US\",\"value\":\"Bad state\"}}}"));
		SharePointException e = new SharePointException(info, "GetItems");
		assertEquals("Bad state", e.getMessage());
		assertEquals(SharePointException.class.getName() + ": Bad state", e.toString());
	}
}
