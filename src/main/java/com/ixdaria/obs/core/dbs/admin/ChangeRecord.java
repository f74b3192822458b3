/*
 * Describes one changed setting as a name with old and new text, with booleans stored as "Y" or
 * "N". It prints as name ("old" => "new"), for example Enabled ("N" => "Y").
 */
package com.ixdaria.obs.core.dbs.admin;

public class ChangeRecord
{
	private String name;

	private String oldValue;

	private String newValue;

	public ChangeRecord(String name, boolean oldValue, boolean newValue)
	{
		this.name = name;
		this.oldValue = oldValue ? "Y" : "N";
		this.newValue = newValue ? "Y" : "N";
	}

	public ChangeRecord(String name, String oldValue, String newValue)
	{
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.name = name;
	}

	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder();
		// A null value is stored back as "", so after printing the fields are never null.
		if (oldValue == null || oldValue.length() == 0)
			oldValue = "";
		if (newValue == null || newValue.length() == 0)
			newValue = "";
		s.append(name).append(" (\"").append(oldValue + "\" => \"" + newValue).append("\")");
		return s.toString();
	}
}
