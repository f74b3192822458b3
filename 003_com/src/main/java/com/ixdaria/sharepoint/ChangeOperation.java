/*
 * Pairs a ChangeOperationKind with an optional custom name. fromName resolves a name to a known
 * kind, or keeps an unrecognised name on UNKNOWN. getName prefers the custom name, and equals
 * compares getName results.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class ChangeOperation implements Serializable
{
	private ChangeOperationKind type;
	private String customName;

	/**
	 * The no-argument constructor leaves both type and customName unset.
	 */
	public ChangeOperation()
	{
	}

	private ChangeOperation(ChangeOperationKind type)
	{
		this(type, null);
	}

	private ChangeOperation(ChangeOperationKind type, String customName)
	{
		this.type = type;
		this.customName = customName;
	}

	public String getName()
	{
		if (this.customName != null)
		{
			return customName;
		}

		return this.type.value;
	}

	public boolean equals(Object iObj)
	{
		if (iObj instanceof ChangeOperation)
		{
			return getName().equals(((ChangeOperation) iObj).getName());
		}
		else
		{
			return false;
		}
	}

	public static ChangeOperation of(ChangeOperationKind type)
	{
		return new ChangeOperation(type);
	}

	public static ChangeOperation fromName(String name)
	{
		ChangeOperationKind[] types = ChangeOperationKind.getValues();

		for (ChangeOperationKind type : types)
		{
			// UNKNOWN is skipped during lookup, so every name that matches no other kind lands in
			// the fallback below.
			if (type.ordinal() != ChangeOperationKind.UNKNOWN.ordinal() && type.value.equals(name))
			{
				return new ChangeOperation(type);
			}
		}

		// The unmatched name is kept as the custom name; for a null name getName returns UNKNOWN's
		// value.
		return new ChangeOperation(ChangeOperationKind.UNKNOWN, name);
	}
}
