/*
 * Item kinds with integer codes grouped by range: 0x100 for mail states, 0x200 for contacts and
 * lists, 0x300 for sticky note colors, 0x400 for appointments and meetings, 0x500 for tasks, 0x600
 * for journal entries, plus three small codes.
 */
package com.ixdaria.sharepoint;

public enum ItemType2
{
	NewMail(0xFFFFFFFF),	// -1
	Post(1),
	Other(3),

	/**
	 * The codes are not contiguous; values such as 0x10F to 0x11A, 0x201 and 0x605 have no
	 * constant.
	 */
	ReadMail(0x100), UnreadMail(0x101), SubmittedMail(0x102), UnsentMail(0x103),
	ReceiptMail(0x104), RepliedMail(0x105), ForwardedMail(0x106), RemoteMail(0x107),
	DeliveryMail(0x108), ReadMail2(0x109), NondeliveryMail(0x10A),
	NonreadMail(0x10B), RecallSMail(0x10C), RecallFMail(0x10D), TrackingMail(0x10E),
	OutOfOfficeMail(0x11B), RecallMail(0x11C), TrackedMail(0x130),

	Contact(0x200), DistributionList(0x202),

	StickyNoteBlue(0x300), StickyNoteGreen(0x301), StickyNotePink(0x302),
	StickyNoteYellow(0x303), StickyNoteWhite(0x304),

	SingleInstanceAppointment(0x400), RecurringAppointment(0x401),
	SingleInstanceMeeting(0x402), RecurringMeeting (0x403), MeetingRequest(0x404),
	Accept(0x405), Decline(0x406), Tentativly(0x407), Cancellation(0x408),
	InformationalUpdate(0x409),

	Task(0x500), UnassignedRecurringTask(0x501), AssigneeTask(0x502), AssignerTask(0x503),
	TaskRequest(0x504), TaskAcceptance(0x505), TaskRejection(0x506),

	JournalConversation(0x601), JournalEmailMessage(0x602), JournalMeetingRequest(0x603),
	JournalMeetingResponse(0x604), JournalTaskRequest(0x606), JournalTaskResponse(0x607),
	JournalNote(0x608), JournalFax(0x609), JournalPhoneCall(0x60A), JournalLetter(0x60C),
	JournalMicrosoftOfficeWord(0x60D), JournalMicrosoftOfficeExcel(0x60E),
	JournalMicrosoftOfficePowerPoint(0x60F), JournalMicrosoftOfficeAccess(0x610),
	JournalDocument(0x612), JournalMeeting(0x613), JournalMeetingCancellation(0x614),
	JournalRemoteSession(0x615);

	private int code;

	ItemType2(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
