/*
 * Store capability flags, each a distinct single bit, with combine folding a list of them into one
 * int mask.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public enum StoreSupportMask
{
	STORE_ANSI_OK(0x00020000),
	STORE_ATTACH_OK(0x00000020),
	STORE_CATEGORIZE_OK(0x00000400),
	STORE_CREATE_OK(0x00000010),
	STORE_ENTRYID_UNIQUE(0x00000001),
	STORE_HTML_OK(0x00010000),
	STORE_ITEMPROC(0x00200000),
	STORE_LOCALSTORE(0x00080000),
	STORE_MODIFY_OK(0x00000008),
	STORE_MV_PROPS_OK(0x00000200),
	STORE_NOTIFY_OK(0x00000100),
	STORE_OLE_OK(0x00000040),
	STORE_PUBLIC_FOLDERS(0x00004000),
	STORE_PUSHER_OK(0x00800000),
	STORE_READONLY(0x00000002),
	STORE_RESTRICTION_OK(0x00001000),
	STORE_RTF_OK(0x00000800),
	STORE_RULES_OK(0x10000000),
	STORE_SEARCH_OK(0x00000004),
	STORE_SORT_OK(0x00002000),
	STORE_SUBMIT_OK(0x00000080),
	STORE_UNCOMPRESSED_RTF(0x00008000),
	STORE_UNICODE_OK(0x00040000);

	private int value;

	StoreSupportMask(int value)
	{
		this.value = value;
	}

	/**
	 * Adds the flag values, which for distinct flags equals a bitwise OR: STORE_READONLY plus
	 * STORE_SEARCH_OK gives 6. An empty list gives 0, and a repeated flag is counted twice, so two
	 * STORE_READONLY entries give 4.
	 */
	public static int combine(List<StoreSupportMask> mask)
	{
		int sum = 0;

		for (StoreSupportMask flag : mask)
			sum += flag.value;

		return sum;
	}
}
