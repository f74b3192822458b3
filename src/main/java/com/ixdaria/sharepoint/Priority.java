/*
 * Priority levels as signed ints: 1 urgent, 0 normal, -1 not urgent.
 */
package com.ixdaria.sharepoint;

public enum Priority
{
	Urgent(1),
	Normal(0),
	NotUrgent(-1);

	private int value;

	Priority(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
