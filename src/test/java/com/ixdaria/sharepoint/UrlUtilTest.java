package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A relative url repeats the base path; only what follows the base is appended. */
class UrlUtilTest
{
	@Test
	void fileBaseKeepsPathOnce()
	{
		assertEquals("%2fa%2fb/c", UrlUtil.resolveUrl("file:///a/b", "/a/b/c"));
	}
}
