/*
 * Tablespace kinds. Their order matters, since isSystem and isTemp compare ordinals and
 * TiberoTablespace.toJson writes the ordinal.
 */
package com.ixdaria.sharepoint;

public enum TablespaceType
{

	ROOT,
	SYSTEM,
	UNDO,
	TEMP,
	DATA;

	public static TablespaceType[] copyValues()
	{
		return values().clone();
	}

	protected static TablespaceType fromName(String pName)
	{
		TablespaceType values[] = copyValues();
		TablespaceType types[];
		int count = (types = values).length;
		for(int i = 0; i < count; i++)
		{
			TablespaceType type = types[i];
			// The match ignores case; no match, including a null name, gives null.
			if(type.name().equalsIgnoreCase(pName))
				return type;
		}

		return null;
	}

}
