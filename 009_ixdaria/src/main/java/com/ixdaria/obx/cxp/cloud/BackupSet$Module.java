/*
 * Labels a backup-set module by key and message key, and packs three boolean options into one int.
 * getLocalizedLabel resolves the label through the CoreMessages bundle, and toString shows that
 * text. equals compares the key, the raw label and the packed flags.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.KeyLabel;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.CoreMessages;

public class BackupSet$Module extends KeyLabel
{
	private int flags;

	public BackupSet$Module(String key, String label, boolean localFS, boolean compressed, boolean encrypted)
	{
		super(key, label);

		// Example: localFS and encrypted but not compressed gives 1 | 4 = 5.
		flags = encodeFlags(localFS, compressed, encrypted);
	}

	public String getKey()
	{
		return getId();
	}

	public String getLocalizedLabel()
	{
		String label = getLabel();

		if (label != null)
		{
			// The stored label is a message key; a null label returns null without a lookup.
			return CoreMessages.BUNDLE.getMessage(label);
		}
		else
		{
			return null;
		}
	}

	public int getFlags()
	{
		return flags;
	}

	// Packs the three options into a bit mask (1, 2, 4)
	private static int encodeFlags(boolean localFS, boolean compressed, boolean encrypted)
	{
		int flags = 0;

		if (localFS)
		{
			flags |= 1;
		}

		if (compressed)
		{
			flags |= 2;
		}

		if (encrypted)
		{
			flags |= 4;
		}

		return flags;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BackupSet$Module))
		{
			return false;
		}

		BackupSet$Module objModule = (BackupSet$Module) o;

		if (!StringUtil.isEqual(getKey(), objModule.getKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLabel(), objModule.getLabel()))
		{
			return false;
		}

		// Flags are compared as the packed int, so all three options must match.
		if (flags != objModule.flags)
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return getLocalizedLabel();
	}

}
