package com.ixdaria.cbs.obs.access.user;

/**
 * The icon and name of the backup set and of the destination shown on one row of the user page's
 * report and statistics lists (EditUser). A row starts with the names stored in the job record and
 * EditUser.getBsetNDestImg replaces them with the current icons and names where it can resolve them.
 */
public class BackupReportLabels
{
	private String bsetImage;

	private String bsetName;

	private String destImage;

	private String destName;

	public BackupReportLabels(String bsetImage, String bsetName, String destImage, String destName)
	{
		this.bsetImage = bsetImage;
		this.bsetName = bsetName;
		this.destImage = destImage;
		this.destName = destName;
	}

	public String getBsetImage()
	{
		return bsetImage;
	}

	public void setBsetImage(String bsetImage)
	{
		this.bsetImage = bsetImage;
	}

	public String getBsetName()
	{
		return bsetName;
	}

	public void setBsetName(String bsetName)
	{
		this.bsetName = bsetName;
	}

	public String getDestImage()
	{
		return destImage;
	}

	public void setDestImage(String destImage)
	{
		this.destImage = destImage;
	}

	public String getDestName()
	{
		return destName;
	}

	public void setDestName(String destName)
	{
		this.destName = destName;
	}

	/** The backup set icon, the name the statistics list uses. */
	public String getBackupSetImage()
	{
		return getBsetImage();
	}

	/** The destination icon, the name the statistics list uses. */
	public String getDestinationImageId()
	{
		return getDestImage();
	}

	/** The destination name, the name the statistics list uses. */
	public String getDestinationText()
	{
		return getDestName();
	}
}
