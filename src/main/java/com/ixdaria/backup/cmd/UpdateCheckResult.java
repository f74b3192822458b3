// Written for this build (in no file): what the 008 UpdateManager.checkUpdate gives back when an
// update is available (the selected entry's version, download size, details and notes).
package com.ixdaria.backup.cmd;

public class UpdateCheckResult
{
	private final String version;
	private final String size;
	private final String details;
	private final String notes;

	/** @param size the total download size in bytes as text, or null when the index gives none */
	public UpdateCheckResult(String version, String size, String details, String notes)
	{
		this.version = version;
		this.size = size;
		this.details = details;
		this.notes = notes;
	}

	public String getVersion()
	{
		return version;
	}

	public String getSize()
	{
		return size;
	}

	public String getDetails()
	{
		return details;
	}

	public String getNotes()
	{
		return notes;
	}
}
