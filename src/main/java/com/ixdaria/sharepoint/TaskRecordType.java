/*
 * Task record kinds 0 to 4; TaskRejectionEmbedded is 0 but declared last, so ordinals and values
 * differ.
 */
package com.ixdaria.sharepoint;

public enum TaskRecordType
{
	NotAssigned(1),
	AssignedAssigneeCopy(2),
	AssignedAssignerCopy(3),
	RejectedAssignerCopy(4),
	TaskRejectionEmbedded(0);

	private int value;

	TaskRecordType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
