package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidTagIconIndex values (MS-OXOMSG) of the item kinds this program writes, as the flattened
 * sharepoint.ItemType2 holds them.
 */
public enum IconIndex
{
	NewMail(0xFFFFFFFF), Post(1), Other(3),
	ReadMail(0x100), UnreadMail(0x101), SubmittedMail(0x102), UnsentMail(0x103),
	Contact(0x200), DistributionList(0x202),
	SingleInstanceAppointment(0x400), RecurringAppointment(0x401), SingleInstanceMeeting(0x402), RecurringMeeting(0x403), MeetingRequest(0x404),
	Task(0x500), UnassignedRecurringTask(0x501), AssigneeTask(0x502), AssignerTask(0x503);

	private int value;

	IconIndex(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
