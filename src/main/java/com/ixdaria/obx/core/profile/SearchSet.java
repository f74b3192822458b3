/*
 * Holds nine values given to the constructor as private fields that are never reassigned, reads
 * them back through getters, and prints them all with toString. The static createFilter does not
 * use those fields: it picks the filter class from the backup set type and mail mode it is passed.
 * Subclasses may keep its result in cachedFilter.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BfsConstants;

import java.util.Locale;

public class SearchSet implements BfsConstants
{
	private String bSetId;
	private String bSetType;
	private int view;
	private String pattern;
	private String parent;
	private String type;
	private String target;
	private int count;
	private String bJob;
	/**
	 * Filled lazily by LazyFilterSet; SearchSet itself never sets it.
	 */
	protected FileFilter2 cachedFilter = null;

	/**
	 * Arguments are stored as given, with no null or range checks, so any getter can return null
	 * or a negative number.
	 */
	public SearchSet(String _bSetID, String _bSetType, String _bJob, int _view, String _parent, String _pattern, String _type, String _target, int _count)
	{
		bSetId = _bSetID;
		bSetType = _bSetType;
		bJob = _bJob;
		view = _view;
		pattern = _pattern;
		parent = _parent;
		type = _type;
		target = _target;
		count = _count;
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

	public String getPattern()
	{
		return pattern;
	}

	public String getParent()
	{
		return parent;
	}

	public String getType()
	{
		return type;
	}

	public String getTarget()
	{
		return target;
	}

	public int getCount()
	{
		return count;
	}

	/**
	 * Always false here; it is reported by toString.
	 */
	public boolean isShowActualValue()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return "[SearchSet] bSetID=" + bSetId + ", bSetType=" + bSetType + ", bJob=" + bJob + ", view=" + view +
				", pattern=" + pattern + ", parent=" + parent + ", type=" + type +
				", target=" + target + ", count=" + count + ", isShowActualValue=" + isShowActualValue();
	}

	/**
	 * The checks call equals on the string literals, so a null bSetType or mailMode is accepted
	 * and falls through to FileFilter2. For example, MAPI with a null mailMode gets a FileFilter2.
	 */
	public static FileFilter2 createFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{
		// Exchange Online, and MAPI in EWS mail mode, get a BaseFileFilter; every other type gets
		// a plain FileFilter2.
		if ("Office 365 Exchange Online".equals(bSetType)
				 || ("Microsoft Exchange Mail (MAPI)".equals(bSetType) && "EWS".equals(mailMode))) {
			return new BaseFileFilter(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
		}

		return new FileFilter2(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType);
	}

}
