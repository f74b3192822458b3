// The target of a rename question (item type, old name, new name; 007 VmRestoreLogger.askRename shows them); written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

public class RenamePrompt
{
	private final String type;
	private final String oldName;
	private final String newName;

	public RenamePrompt(String type, String oldName, String newName)
	{
		this.type = type;
		this.oldName = oldName;
		this.newName = newName;
	}

	public String getType()
	{
		return type;
	}

	public String getOldName()
	{
		return oldName;
	}

	public String getNewName()
	{
		return newName;
	}
}
