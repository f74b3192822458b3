/*
 * Restore location that reads a display name and four ranked entries, primary to quaternary, from
 * an optional RestoreSource; each getter falls back when no source is set.
 */
package com.ixdaria.sharepoint;

public class SourceRestoreLocation extends RestoreLocation
{

	protected RestoreSource source;
	protected boolean flagB;
	protected boolean flagC;
	protected boolean flagD;
	protected boolean flagE;

	public SourceRestoreLocation()
	{
		source = null;
		flagB = false;
		flagC = false;
		flagD = false;
		flagE = false;
	}

	public boolean isEmpty()
	{
		// getName gives "" when there is no source, so this is true only when the source exists
		// but reports a null name.
		String readableName = getName();
		if(readableName == null)
			return true;
		return false;
	}

	public String getName()
	{
		return source != null ? source.getName() : "";
	}

	public SourceEntry getPrimaryInfo()
	{
		// Returns null when no source is set; the Name getters turn that null into their fallback.
		return source != null ? source.getPrimary() : null;
	}

	/**
	 * This and the other name getters below return the entry's name, or "" when there is no entry.
	 */
	public String getPrimaryName()
	{
		SourceEntry info = getPrimaryInfo();
		// A present entry's own name is returned unchanged, even if it is null.
		if(info != null)
			return info.getName();
		return "";
	}

	public SourceEntry getSecondaryInfo()
	{
		return source != null ? source.getSecondary() : null;
	}

	public String getSecondaryName()
	{
		SourceEntry info = getSecondaryInfo();
		if(info != null)
			return info.getName();
		return "";
	}

	public SourceEntry getTertiaryInfo()
	{
		return source != null ? source.getTertiary() : null;
	}

	public String getTertiaryName()
	{
		SourceEntry info = getTertiaryInfo();
		if(info != null)
			return info.getName();
		return "";
	}

	public SourceEntry getQuaternaryInfo()
	{
		return source != null ? source.getQuaternary() : null;
	}

	public String getQuaternaryName()
	{
		SourceEntry info = getQuaternaryInfo();
		if(info != null)
			return info.getName();
		return "";
	}
}
