/*
 * Pairs a name and a number with a RepBSetList built on the priority comparator. Equality goes
 * through that same comparator rather than through the fields.
 */
package com.ixdaria.cbs;

public class OperationKey
{
	private String name;
	private int number;
	private RepBSetList comparator;


	/**
	 * The default key uses an empty name and the number -1.
	 */
	public OperationKey()
	{
		this("", -1, new RepBSetList(OperationComparators.priorityComparator));
	}


	public OperationKey(String name, int number)
	{
		this(name, number, new RepBSetList(OperationComparators.priorityComparator));
	}


	/**
	 * The given list is kept by reference, so changes to it show through getComparator.
	 */
	public OperationKey(String name, int number, RepBSetList comparator)
	{
		this.name = name;
		this.number = number;
		this.comparator = comparator;
	}


	public String getName()
	{
		return name;
	}


	public int getNumber()
	{
		return number;
	}


	public RepBSetList getComparator()
	{
		return comparator;
	}


	public boolean equals(Object object)
	{
		if (object instanceof OperationKey)
		{
			return OperationComparators.priorityComparator.compare(this, object) == 0;
		}
		return false;
	}

} // end public class OperationKey
