package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** An Exchange path written with forward slashes is typed by its depth, as one with backslashes is. */
class ExchangeUploadTypeTest
{
	@Test
	void typesAForwardSlashServerPath()
	{
		assertEquals("SERVER_TYPE", ExchangeVersionUtil.getUploadType("2016", "Microsoft Exchange Server\\Microsoft Information Store\\EX01", true));
		assertEquals("SERVER_TYPE", ExchangeVersionUtil.getUploadType("2016", "Microsoft Exchange Server/Microsoft Information Store/EX01", true));
	}
}
