/*
 * An exclude filter for Google Workspace items that adds no matching logic of its own. The
 * constructors fill in a generated ID and this class's name, then pass the patterns to GwsFilter
 * with two boolean flags fixed to false. It supplies its class name and a debug switch to the
 * parent and limits equals and copy to its own type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class GwsExcludeFilter extends GwsFilter implements WorkspaceResourceTypes, GmailLabels
{
	/**
	 * Read once when the class loads, so changing the system property later has no effect; the
	 * value "true" in any letter case turns it on.
	 */
	public final static boolean debug = AbstractFilter.DEBUG ||
			"true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.GwsExcludeFilter.debug"));

	public GwsExcludeFilter()
	{
		this(null, null, null, null, null, false, false, null);
	}

	public GwsExcludeFilter(String name, String folderPattern, String fileNamePattern, String fileNameKeyword, String fileExtension, boolean isRegex, boolean isCase, List<Pattern> compiledPatterns)
	{
		this(generateID(), name, folderPattern, fileNamePattern, fileNameKeyword, fileExtension, isRegex, isCase, compiledPatterns);
	}

	public GwsExcludeFilter(String id, String name, String folderPattern, String fileNamePattern, String fileNameKeyword, String fileExtension, boolean isRegex, boolean isCase, List<Pattern> compiledPatterns)
	{
		this("com.ixdaria.obx.cxp.cloud.GwsExcludeFilter", id, name, folderPattern, fileNamePattern, fileNameKeyword, fileExtension, isRegex, isCase, compiledPatterns);
	}

	protected GwsExcludeFilter(String className, String id, String name, String folderPattern, String fileNamePattern, String fileNameKeyword, String fileExtension, boolean isRegex, boolean isCase, List<Pattern> compiledPatterns)
	{
		// The two fixed false flags hold for every exclude filter, whichever constructor is used.
		super(className, id, name, folderPattern, fileNamePattern, fileExtension, fileNameKeyword, false, false, isRegex, isCase, compiledPatterns);
	}

	@Override
	protected String getClassName()
	{
		return "GwsExcludeFilter";
	}

	@Override
	protected boolean isDebug()
	{
		// Debug output is on when either this class's switch or the parent's is set.
		return debug || super.isDebug();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GwsExcludeFilter))
		{
			return false;
		}

		return super.equals(obj);
	}

	@Override
	public GwsExcludeFilter clone()
	{
		return (GwsExcludeFilter)clone(new GwsExcludeFilter());
	}

	@Override
	public GwsExcludeFilter copy(IKey source)
	{
		// A null source gives a clone, a source of another type throws, and otherwise the cast
		// source is copied.
		if (source == null)
		{
			return clone();
		}

		if (!(source instanceof GwsExcludeFilter))
		{
			throw new IllegalArgumentException("[GwsExcludeFilter.copy] Incompatible type, GwsExcludeFilter object is required.");
		}

		return (GwsExcludeFilter)copy((GwsExcludeFilter)source);
	}
}
