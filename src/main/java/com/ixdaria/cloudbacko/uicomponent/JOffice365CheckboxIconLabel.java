package com.ixdaria.cloudbacko.uicomponent;

import javax.swing.Icon;

/**
 * A check box row for one Microsoft 365 data type of the lite backup source screen (Outlook,
 * Outlook archive, OneDrive, personal site, public folders, Teams chat): the data type's icon and
 * text, ticked when the type is backed up.
 */
public class JOffice365CheckboxIconLabel extends JCheckboxIconLabel
{
	public JOffice365CheckboxIconLabel()
	{
		super();
	}

	/**
	 * Makes the row the one of a data type before the stored choice is shown (loadSource calls the
	 * initAs* of each row, then loadSelected): the row is named after its type and unticked.
	 */
	protected void initAs(String dataType)
	{
		setName(dataType);
		setChecked(false);
	}

	public void initAsOutlook()
	{
		initAs("OUTLOOK");
	}

	public void initAsOutlookArchive()
	{
		initAs("OUTLOOK_ARCHIVE");
	}

	public void initAsOneDrive()
	{
		initAs("ONEDRIVE");
	}

	public void initAsPersonalSite()
	{
		initAs("PERSONAL_SITE");
	}

	public void initAsPublicFolders()
	{
		initAs("PUBLIC_FOLDERS");
	}

	public void initAsTeamsChat()
	{
		initAs("TEAMS_CHAT");
	}

	public void setCheckboxIcon(Icon icon)
	{
		setIcon(icon);
	}

	public void setCheckboxText(String text)
	{
		setText(text);
	}

	/** True when the data type is ticked for backup. */
	public boolean isSelected()
	{
		return isChecked();
	}

	public void setSelected(boolean selected)
	{
		setChecked(selected);
	}

	/** Shows the stored choice (the backup set's shortcut settings) on the check box. */
	public void loadSelected(boolean selected)
	{
		setChecked(selected);
	}
}
