package com.ixdaria.afc.cloud.office365.exchange;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.ani.fsutil.FileSystemObjectType;

import org.junit.jupiter.api.Test;

/** Folders known only by name have no folder class, and are still compared by name. */
class ExchangeAttributeTest
{
	@Test
	void comparesFoldersWithoutFolderClassByName()
	{
		ExchangeAttribute inbox = new ExchangeAttribute("Inbox", "Inbox", null, FileSystemObjectType.DIRECTORY);

		assertTrue(inbox.equals(new ExchangeAttribute("Inbox", "Inbox", null, FileSystemObjectType.DIRECTORY)));
		assertFalse(inbox.equals(new ExchangeAttribute("Sent", "Sent", null, FileSystemObjectType.DIRECTORY)));
	}
}
