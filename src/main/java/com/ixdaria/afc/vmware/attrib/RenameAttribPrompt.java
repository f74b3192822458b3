// The 010 form of the restore's rename question (restore the item under a new name instead of overwriting): a yes/no Rename question, answered by the host's restore logger; written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

public class RenameAttribPrompt extends ILoggerObject.YesNoOption
{
	public RenameAttribPrompt(String itemPath, String oldName, String newName)
	{
		super(Type.Rename, new RenamePrompt(itemPath, oldName, newName));
	}

	/** Whether the user chose the rename. */
	public boolean isConfirmed()
	{
		return isYes();
	}

	public boolean isAccepted()
	{
		return isYes();
	}

	public boolean shouldRename()
	{
		return isYes();
	}
}
