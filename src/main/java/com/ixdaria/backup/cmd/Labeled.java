// Written for this build: a layout entry read from one line of text (in no file); members taken from its callers (NameValue, ExtentInfo).
package com.ixdaria.backup.cmd;

/**
 * A layout entry that keeps the raw line of text it was read from as its label.
 */
public class Labeled extends LayoutEntry
{
	/** The raw input text. */
	protected String label;

	protected Labeled(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	/** The raw input text, as it was read. */
	@Override
	public String describe()
	{
		return label;
	}
}
