package com.ixdaria.afc.microsoft.exchange.mapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** An Exchange 2003 node path written with forward slashes is typed by its depth, as one with backslashes is. */
class MSExchangeUploadTypeTest
{
	@Test
	void typesAForwardSlashExchange2003Path()
	{
		assertEquals("END_POINT_ANNOTATION_TYPE", MSExchangeBackupManager.getMSEx2003UploadType("SRV01\\SG1", true));
		assertEquals("END_POINT_ANNOTATION_TYPE", MSExchangeBackupManager.getMSEx2003UploadType("SRV01/SG1", true));
	}
}
