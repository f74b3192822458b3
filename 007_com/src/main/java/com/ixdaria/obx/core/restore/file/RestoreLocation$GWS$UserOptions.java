/*
 * Holds the Google Workspace restore choices as JSON-mapped fields: a Gmail option, a Drive option
 * and a mode. Both sub-options start null and are built only on request through the getOrCreate
 * methods, so the plain getters never allocate. The mode defaults to Default, and isQuickDownload
 * reads it.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <p>Google Workspace option. This is to store the user's preferred options when restoring Google Workspace
 * entities: the Gmail option, the Drive option and the restore mode.</p>
 */
public class RestoreLocation$GWS$UserOptions extends UserOptions
{
	@JsonProperty("gmailOption")
	private GmailOption gmailOption = null;

	@JsonProperty("driveOption")
	private DriveOption driveOption = null;

	@JsonProperty("mode")
	private RestoreLocation$GWS$UserOptions$Mode mode = RestoreLocation$GWS$UserOptions$Mode.Default;


	public GmailOption getGmailOption()
	{
		// Passes false, so a missing Gmail option stays null instead of being created just by
		// reading it.
		return this.getOrCreateGmailOption(false);
	}

	@JsonIgnore
	public GmailOption getOrCreateGmailOption(boolean bCreateIfNone)
	{
		// Creates the option at most once: later calls, with either flag, return the same stored
		// instance.
		if (this.gmailOption == null && bCreateIfNone)
			this.gmailOption = new GmailOption();

		return this.gmailOption;
	}

	public DriveOption getDriveOption()
	{
		return this.getOrCreateDriveOption(false);
	}

	@JsonIgnore
	public DriveOption getOrCreateDriveOption(boolean bCreateIfNone)
	{
		if (this.driveOption == null && bCreateIfNone)
			this.driveOption = new DriveOption();

		return this.driveOption;
	}

	public void setMode(RestoreLocation$GWS$UserOptions$Mode mode)
	{
		this.mode = mode;
	}

	@JsonIgnore
	public boolean isQuickDownload()
	{
		return RestoreLocation$GWS$UserOptions$Mode.QuickDownload == this.mode;
	}

	public String toString()
	{
		return "gmailOption=" + this.gmailOption +
					", driveOption=" + this.driveOption +
					", mode=" + this.mode.name();
	}
}
