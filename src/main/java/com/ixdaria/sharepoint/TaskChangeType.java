/*
 * Task change codes 0 to 5, declared out of numeric order, so ordinal() does not match getValue().
 */
package com.ixdaria.sharepoint;

public enum TaskChangeType
{
	TaskDueDateChanged(4),
	AnotherPropChanged(3),
	AssigneeAccepted(1),
	AssigneeRejected(2),
	Assigned(5),
	NoChanges(0);

	private int value;

	TaskChangeType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
