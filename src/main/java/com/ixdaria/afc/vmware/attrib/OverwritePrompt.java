// The item a restore question or notice is about (its type or option path, and its name), as 007 ManagedEntityConfig/VmRestoreLogger use it; written for this build, in no file.
package com.ixdaria.afc.vmware.attrib;

/**
 * Names the item an overwrite question or a restore notice is about. With one argument the text
 * is the name (the overwrite question shows it); with two, a type (or option path) and a name.
 */
public class OverwritePrompt
{
	private final String type;
	private final String name;
	private boolean accepted = false;

	public OverwritePrompt(String name)
	{
		this(null, name);
	}

	public OverwritePrompt(String type, String name)
	{
		this.type = type;
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	/** The answer to the overwrite question about this item (010 form: the item itself is asked). */
	public void setAccepted(boolean accepted)
	{
		this.accepted = accepted;
	}

	public boolean isAccepted()
	{
		return accepted;
	}

	@Override
	public String toString()
	{
		return type == null ? String.valueOf(name) : type + " " + name;
	}
}
