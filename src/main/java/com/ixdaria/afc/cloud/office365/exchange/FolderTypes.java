// Written for this build (in no file): the stored form of ExchangeAttribute's folder kind (its write/parseBytes); members taken from that caller.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.office365.Office365Folder;

/**
 * The int an ExchangeAttribute stores its folder kind under (write/parseBytes): a well-known
 * mailbox folder is its id (the ordinal), a fixed folder of the Office 365 tree is 1000 + its
 * ordinal. Written and read only by this build's attribute cache.
 */
public class FolderTypes implements Constant
{
	private static final int DUMMY_FOLDER_BASE = 1000;

	public static int getId(Office365Folder folder)
	{
		if (folder instanceof Office365DummyFolder)
		{
			return DUMMY_FOLDER_BASE + ((Office365DummyFolder) folder).ordinal();
		}
		return ((ExchangeStandardFolder) folder).getId();
	}

	public static Office365Folder fromId(int id)
	{
		if (id >= DUMMY_FOLDER_BASE)
		{
			return Office365DummyFolder.values()[id - DUMMY_FOLDER_BASE];
		}
		return ExchangeStandardFolder.getInstance(id);
	}
}
