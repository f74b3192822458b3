/*
 * Holds Exchange mail-level backup settings: a version, a mode string and an optional
 * ExchangeServerMailSource kept as a sub-key. The protected constructor writes version, mode and
 * source in that order, once the base is set up. The mode that getMode returns depends on the
 * stored version. Equality therefore compares the derived mode, not the raw stored one.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ExchangeVersionUtil;

import java.util.List;

public class MSExMailboxSettings extends AbstractApplicationSettings
{
	public MSExMailboxSettings()
	{
		this("", null);
	}

	public MSExMailboxSettings(String version, String mode)
	{
		this(version, mode, null);
	}

	public MSExMailboxSettings(String version, String mode, ExchangeServerMailSource source)
	{
		this("com.ixdaria.obx.cxp.cloud.MSExMailboxSettings", version, mode, source, false);
	}

	protected MSExMailboxSettings(String key, String version, String mode, ExchangeServerMailSource source, boolean isModified)
	{
		super(key, isModified);

		setVersion(version);
		setMode(mode);
		setSource(source);
	}

	/**
	 * For versions that ExchangeVersionUtil reports as 2016 or later, the stored mode is ignored
	 * and "EWS" is returned. Otherwise the stored mode is read with "MAPI" as the fallback, and
	 * any error while reading also yields "MAPI".
	 */
	public String getMode()
	{
		if (ExchangeVersionUtil.isExchange2016OrLater(getVersion()))
		{
			return "EWS"; // use Exchange Web Service
		}

		try
		{
			return getStringValue("mode", "MAPI");
		}
		catch (Throwable t)
		{
			return "MAPI";
		}
	}

	public void setMode(String mode)
	{
		updateValue("mode", mode);
	}

	public ExchangeServerMailSource getSource()
	{
		// Takes the first ExchangeServerMailSource sub-key; with none stored the result is null.
		List sources = getSubKeys(ExchangeServerMailSource.class);
		return !sources.isEmpty() ? (ExchangeServerMailSource)sources.get(0) : null;
	}

	public void setSource(ExchangeServerMailSource source)
	{
		// A null source is ignored, so any source already stored is kept rather than cleared.
		if (source == null)
		{
			return;
		}
		setSubKey(source, "com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource");
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSExMailboxSettings))
		{
			return false;
		}
		else if (!super.equals(obj))
		{
			return false;
		}

		MSExMailboxSettings that = (MSExMailboxSettings) obj;
		if (!StringUtil.isEqual(getMode(), that.getMode()))
		{
			return false;
		}
		else if (!isSourceEqual(getSource(), that.getSource()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Two null sources count as equal, while a null and a non-null source do not.
	 */
	private static boolean isSourceEqual(ExchangeServerMailSource source1, ExchangeServerMailSource source2)
	{
		return ((source1 != null) ? source1.equals(source2) : (source2 == null));
	}

	public String toString()
	{
		return "Microsoft Exchange Mail Level Settings: " +
			   "Version = " + getVersion() + ", " +
			   "Mode = " + getMode() + ", " +
			   "Source = " + toString(getSource());
	}

	public MSExMailboxSettings clone()
	{
		return (MSExMailboxSettings)super.clone(new MSExMailboxSettings());
	}

	public MSExMailboxSettings copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof MSExMailboxSettings))
		{
			throw new IllegalArgumentException("[MSExMailboxSettings.copy] Incompatible type, MSExMailboxSettings object is required.");
		}

		return copy((MSExMailboxSettings)from);
	}

	public MSExMailboxSettings copy(MSExMailboxSettings from)
	{
		if (from == null)
		{
			return clone();
		}

		super.copy(from);
		return from;
	}
}
