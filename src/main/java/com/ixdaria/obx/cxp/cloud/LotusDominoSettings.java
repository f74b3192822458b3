/*
 * A Lotus Domino form of the Lotus Notes settings that keeps the same version and notes.ini path
 * values and changes only the namespace, the text label and the type that equals and clone
 * require.
 */
package com.ixdaria.obx.cxp.cloud;

public class LotusDominoSettings extends LotusNotesSettings
{
	public LotusDominoSettings()
	{
		this("", "");
	}

	public LotusDominoSettings(String version, String notesIniPath)
	{
		this("com.ixdaria.obx.cxp.cloud.LotusDominoSettings", version, notesIniPath, false);
	}

	protected LotusDominoSettings(String namespace, String version, String notesIniPath,
		boolean removePassword)
	{
		super(namespace, version, notesIniPath, removePassword);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof LotusDominoSettings))
		{
			return false;
		}

		// The parent check compares the notes.ini path and the base settings, so two Domino
		// objects are equal when both of those match.
		if (!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("IBM Lotus Domino Settings: ");
		sb.append("Version = ").append(getVersion()).append(", ");
		sb.append("Path to notes.ini = ").append(getNotesIniPath());

		return sb.toString();
	}

	public LotusDominoSettings clone()
	{
		return clone(new LotusDominoSettings());
	}

	public LotusDominoSettings clone(AbstractApplicationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		if (!(obj instanceof LotusDominoSettings))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, LotusDominoSettings object is required.");
		}

		LotusDominoSettings mssSettings = (LotusDominoSettings) obj;

		// After the Domino type check the target also passes LotusNotesSettings' own clone check,
		// since it is a subclass, then reaches the base clone; the same target is returned.
		super.clone(mssSettings);

		return mssSettings;
	}
}
