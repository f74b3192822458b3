// The 010 form of the restore's overwrite question for an item that already exists (alarm, scheduled task, host profile, entity): a yes/no Overwrite question on the item's path, answered by the host's restore logger; written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

public class ExistingAlarmCheck extends ILoggerObject.YesNoOption
{
	public ExistingAlarmCheck(String itemPath)
	{
		super(Type.Overwrite, new OverwritePrompt(itemPath));
	}

	/** Whether the user chose to overwrite the existing item. */
	public boolean isConfirmed()
	{
		return isYes();
	}

	/** The same answer where overwriting means removing the existing item first. */
	public boolean shouldRemove()
	{
		return isYes();
	}
}
