package com.ixdaria.backup.cmd;

/**
 * Written for this build (no copy has it): one named restore parameter of an Oracle restore
 * location, a parameter or file name and the path it is restored to (OracleRestoreConfig finds an
 * entry by name, ignoring case, and sets its value from the location panels). The location panels
 * name the same entry DbFileInfo and read the name as its key and the value as its path; the
 * restore start message reads the value as the target (012 twin: sharepoint.PathMapping, a source
 * path and its destination folder).
 */
public class RestoreParamEntry
{
	private final String name;
	private String value;

	public RestoreParamEntry(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	/** The name, as the location panels key their fields by it. */
	public String getKey()
	{
		return getName();
	}

	/** The value, the path the panels show and edit. */
	public String getPath()
	{
		return getValue();
	}

	/** The value, the target the restore start message shows. */
	public String getTarget()
	{
		return getValue();
	}

	@Override
	public String toString()
	{
		return name + "=" + value;
	}
}
