package com.renronor.share;

import java.io.Serializable;

/**
 * Equality and toString both rest on describe(), so two items are equal when their descriptions
 * match, whatever their names.
 */
public abstract class NamedItem implements Serializable
{
	// --- Instance Variables ----------------------------------------------

	protected String name;

	// --- Constructors ----------------------------------------------------

	public NamedItem()
	{
	}

	protected NamedItem(String name)
	{
		this.name = name;
	}

	// --- Abstract interface methods --------------------------------------

	// Gets the name of the item.
	// Returns: String Item Name.
	public String getName()
	{
		return name;
	}

	// Gets the OData type the item was created with (its name, e.g. "Edm.String"), as ODataRowCollection reads it.
	public String getValue()
	{
		return name;
	}

	// Checks if the item is valid.
	// Returns: bool Value is True if valid, False if not.
	public abstract boolean isValid();

	// Gets the description of the item underlying value.
	// Returns: String Item Description.
	protected abstract String describe();

	// --- String overrides -------------------------------------------------

	// Gets a strings representation of the item by returning the description.
	// Returns: string Item String representation.
	public String toString()
	{
		return describe();
	}

	// Compares with another object for equality.
	// Param: obj The object.
	// Returns: bool Value is True if both represent the same item, False if not.
	public boolean equals(Object obj)
	{
		// hashCode is not overridden to follow this equality.
		return ((obj instanceof NamedItem) && toString().equals(obj.toString()));
	}
}
