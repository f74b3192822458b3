/*
 * Holds one backup filter's settings for the report: top directory, type, include, only and
 * apply-to flags, and a pattern list. Its equals overload decides whether two filters match when
 * the backup-set bean looks for changed filters.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.obx.cxp.cloud.Pattern;

import java.util.List;

public class GetSettingChangeReportForm$BackupSetBean$FilterBean
 {
	private String id;
	private String name;
	private String topDir;
	private String type;
	private boolean include;
	private boolean only;
	private boolean apply2Dir;
	private boolean apply2File;
	private List<Pattern> patterns;

	/**
	 * Leaves every field null or false; with patterns null, getPatterns and equals throw
	 * NullPointerException.
	 */
	public GetSettingChangeReportForm$BackupSetBean$FilterBean()
	{
	}

	public GetSettingChangeReportForm$BackupSetBean$FilterBean(String filterID, String filterName, String topDir, String type, boolean include, boolean only, boolean apply2Dir, boolean apply2File,
															  List<Pattern> patterns)
	{
		this.id = filterID;
		this.name = filterName;
		this.topDir = topDir;
		this.type = type;
		this.include = include;
		this.only = only;
		this.apply2Dir = apply2Dir;
		this.apply2File = apply2File;
		this.patterns = patterns;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getTopDir()
	{
		return topDir;
	}

	public String getType()
	{
		return type;
	}

	public boolean getInclude()
	{
		return include;
	}

	public boolean getOnly()
	{
		return only;
	}

	public boolean getApply2Dir()
	{
		return apply2Dir;
	}

	public boolean getApply2File()
	{
		return apply2File;
	}

	/**
	 * The array is presized to the list, so its length matches the number of patterns.
	 */
	public Pattern[] getPatterns()
	{
		return patterns.toArray(new Pattern[patterns.size()]);
	}

	/**
	 * Patterns are compared first by count and then position by position, so reordered patterns
	 * make the filters unequal. id and name are ignored, so a renamed filter with the same rules
	 * counts as equal.
	 */
	public boolean equals(GetSettingChangeReportForm$BackupSetBean$FilterBean filter)
	{
		Pattern[] patterns2 = filter.getPatterns();

		if (patterns.size() != patterns2.length)
		{
			return false;
		}

		for (int i = 0; i < patterns.size(); i++)
		{
			Pattern pattern = patterns.get(i);
			Pattern pattern2 = patterns2[i];

			// A null pattern matches only a null pattern at the same position; otherwise
			// Pattern.equals decides.
			if (pattern != null)
			{
				if (!pattern.equals(pattern2))
				{
					return false;
				}
			}
			else if (pattern2 != null)
			{
				return false;
			}
		}

		// Needs non-null topDir and type on this filter, because equals is called on them.
		return (getTopDir().equals(filter.getTopDir()) &&
				getType().equals(filter.getType()) &&
				getInclude() == filter.getInclude() &&
				getOnly() == filter.getOnly() &&
				getApply2Dir() == filter.getApply2Dir() &&
				getApply2File() == filter.getApply2File());
	}
}
