/*
 * Describes a backup type that is available only in some editions. The constructor packs three
 * booleans into a bit mask, and isEnabled tests the bit for the first edition flag set in
 * SystemInfo. The label is the inherited name, and the display text is looked up from the message
 * key.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.SystemInfo;

public class CloudAccessInfo extends BackupTypeInfo
{
	private int flags;

	public CloudAccessInfo(String asType, String asLabel, boolean abOptimize, boolean abHybrid, boolean abMsag)
	{
		super(asType, asLabel);

		flags = encodeFlags(abOptimize, abHybrid, abMsag);
	}

	public String getLabel()
	{
		return getName();
	}

	/**
	 * Returns null when there is no message key, and toString passes that null on unchanged.
	 */
	public String getDisplayMessage()
	{
		String lsLocaleID = getMessageKey();

		if (lsLocaleID != null)
		{
			return Messages2.INSTANCE.getMessage(lsLocaleID);
		}

		return null;
	}

	/**
	 * Bit 1 is optimize, 2 is hybrid and 4 is msag; for example, true, false, true gives 1 | 4 =
	 * 5.
	 */
	private static int encodeFlags(boolean abOptimize, boolean abHybrid, boolean abMsag)
	{
		int liFlags = 0;

		if (abOptimize)
		{
			liFlags |= 1;
		}

		if (abHybrid)
		{
			liFlags |= 2;
		}

		if (abMsag)
		{
			liFlags |= 4;
		}

		return liFlags;
	}

	/**
	 * The SystemInfo flags are checked in this order and only the first one set decides: with
	 * OPTIMIZE and HYBRID both set and flags 2, the result is false.
	 */
	public boolean isEnabled()
	{
		if (SystemInfo.OPTIMIZE)
		{
			return (flags & 1) > 0;
		}

		if (SystemInfo.HYBRID)
		{
			return (flags & 2) > 0;
		}

		if (SystemInfo.MSAG)
		{
			return (flags & 4) > 0;
		}

		return false;
	}

	public boolean equals(Object aObj)
	{
		if (!(aObj instanceof CloudAccessInfo))
		{
			return false;
		}

		CloudAccessInfo lObj = (CloudAccessInfo) aObj;

		return StringUtil.isEqual(getLabel(), lObj.getLabel()) && StringUtil.isEqual(getMessageKey(), lObj.getMessageKey()) && flags == lObj.flags;
	}

	public String toString()
	{
		return getDisplayMessage();
	}
}
