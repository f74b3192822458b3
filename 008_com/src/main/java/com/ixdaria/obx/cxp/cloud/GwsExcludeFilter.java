/*
 * An exclude filter for Google Workspace that adds no fields to GwsFilter. It fixes two boolean
 * flags passed to the parent at false, gives its class name for the base class, and turns on debug
 * output from a system property. equals, clone and copy add only the type check.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class GwsExcludeFilter extends GwsFilter implements WorkspaceResourceTypes, GmailLabels
{

	/**
	 * Evaluated once when the class loads; "true".equalsIgnoreCase returns false for a missing
	 * property, so only a property set to "true" in any case, or AbstractFilter.DEBUG, enables it.
	 */
	public static final boolean debugEnabled = AbstractFilter.DEBUG || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.GwsExcludeFilter.debug"));

	public GwsExcludeFilter()
	{ this(null, null, null, null, null, false, false, null); }

	/**
	 * Generates a new filter ID and passes every other argument on unchanged.
	 */
	public GwsExcludeFilter(String directory, String dateFormat, String fileName, String fileExtension, String gmailLabel, boolean excludePartialTransfer, boolean excludeUnsuccessful, List<Pattern> notification)
	{ this(generateID(), directory, dateFormat, fileName, fileExtension, gmailLabel, excludePartialTransfer, excludeUnsuccessful, notification); }

	/**
	 * The fully qualified class name goes in as the first argument of the protected constructor.
	 */
	public GwsExcludeFilter(String filterID, String directory, String dateFormat, String fileName, String fileExtension, String gmailLabel, boolean excludePartialTransfer, boolean excludeUnsuccessful, List<Pattern> notification)
	{ this("com.ixdaria.obx.cxp.cloud.GwsExcludeFilter", filterID, directory, dateFormat, fileName, fileExtension, gmailLabel, excludePartialTransfer, excludeUnsuccessful, notification); }

	// the last two string arguments are handed to the super constructor in swapped order
	protected GwsExcludeFilter(String known, String filterID, String directory, String dateFormat, String fileName, String fileExtension, String gmailLabel, boolean excludePartialTransfer, boolean excludeUnsuccessful, List<Pattern> notification)
	{ super(known, filterID, directory, dateFormat, fileName, gmailLabel, fileExtension, false, false, excludePartialTransfer, excludeUnsuccessful, notification); }

	// -------------------------------------------------------

	@Override
	protected String getClassName()
	{ return "GwsExcludeFilter"; }

	/**
	 * Debug output is on when either the class-wide flag or the inherited setting is on.
	 */
	@Override
	protected boolean isDebug()
	{ return (debugEnabled || super.isDebug()); }

	// -------------------------------------------------------

	@Override
	public boolean equals(Object o)
	{
		// A null argument returns false; any further comparison is done by the parent.
		if (!(o instanceof GwsExcludeFilter)) return false;
		if (!super.equals(o)) return false;

		return true;
	}

	// -------------------------------------------------------

	@Override
	public GwsExcludeFilter clone()
	{ return (GwsExcludeFilter) clone(new GwsExcludeFilter()); }

	@Override
	public GwsExcludeFilter copy(IKey s)
	{
		// A null argument gives a clone; any other type than GwsExcludeFilter is rejected.
		if (s == null) return clone();
		if (!(s instanceof GwsExcludeFilter))
		{
			throw new IllegalArgumentException("[GwsExcludeFilter.copy] " +
											   "Incompatible type, GwsExcludeFilter object is required.");
		}

		return (GwsExcludeFilter) copy((GwsExcludeFilter) s);
	}

}
