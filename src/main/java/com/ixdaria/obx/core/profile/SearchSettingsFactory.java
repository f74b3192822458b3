package com.ixdaria.obx.core.profile;

import java.util.Locale;

/**
 * Written for this build: the client's search settings (the 008 name CloudFileFilterHolder and
 * SearchFileListCmd use; the server twin is 007 SearchSet, same constructor order). Holds the
 * filter's pattern, type and target and builds the client filter for them.
 */
public class SearchSettingsFactory
{
	private final String bSetId;
	private final String bSetType;
	private final String bJob;
	private final int view;
	private final String parent;
	private final String pattern;
	private final String type;
	private final String target;
	private final int count;

	/** The filter built from these settings, kept by the subclass that builds it once. */
	protected CloudFileFilter fileFilter = null;

	public SearchSettingsFactory(String bSetId, String bSetType, String bJob, int view, String parent, String pattern, String type, String target, int count)
	{
		this.bSetId = bSetId;
		this.bSetType = bSetType;
		this.bJob = bJob;
		this.view = view;
		this.parent = parent;
		this.pattern = pattern;
		this.type = type;
		this.target = target;
		this.count = count;
	}

	public String getPattern()
	{
		return pattern;
	}

	public String getType()
	{
		return type;
	}

	public String getTarget()
	{
		return target;
	}

	public String getBSetId()
	{
		return bSetId;
	}

	public String getBSetType()
	{
		return bSetType;
	}

	public String getBJob()
	{
		return bJob;
	}

	public int getView()
	{
		return view;
	}

	public String getParent()
	{
		return parent;
	}

	public int getCount()
	{
		return count;
	}

	/**
	 * False here (as on the server twin SearchSet); the client filter sets that show actual values
	 * (GwsFilterSet, Office365FilterSet) override it.
	 */
	public boolean isShowActualValue()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return "[SearchSettings] bSetID=" + bSetId + ", bSetType=" + bSetType + ", bJob=" + bJob + ", view=" + view +
				", pattern=" + pattern + ", parent=" + parent + ", type=" + type +
				", target=" + target + ", count=" + count;
	}

	/**
	 * Exchange Online, and MAPI in EWS mail mode, get the Exchange Online filter (folders and
	 * items by their Exchange names); every other type gets a plain CloudFileFilter.
	 */
	public static CloudFileFilter createFileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{
		if ("Office 365 Exchange Online".equals(bSetType)
				|| ("Microsoft Exchange Mail (MAPI)".equals(bSetType) && "EWS".equals(mailMode)))
		{
			return new Office365ExchangeOnlineFileFilter(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
		}

		return new CloudFileFilter(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
	}
}
