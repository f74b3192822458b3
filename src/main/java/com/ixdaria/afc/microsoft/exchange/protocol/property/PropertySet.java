package com.ixdaria.afc.microsoft.exchange.protocol.property;

/**
 * Property sets of the named properties (MS-OXPROPS), each with its GUID in lower-case text form as
 * getId returns it. Common3 is PS_MAPI and Common1 PS_PUBLIC_STRINGS, the two sets the PST name-to-id
 * map keeps at string indexes 1 and 2.
 */
public enum PropertySet
{
	Common1("00020329-0000-0000-c000-000000000046"),		// PS_PUBLIC_STRINGS
	Common2("00062008-0000-0000-c000-000000000046"),		// PSETID_Common
	Common3("00020328-0000-0000-c000-000000000046"),		// PS_MAPI
	Calendar1("00062002-0000-0000-c000-000000000046"),		// PSETID_Appointment
	Calendar2("6ed8da90-450b-101b-98da-00aa003f1305"),		// PSETID_Meeting
	Contact("00062004-0000-0000-c000-000000000046"),		// PSETID_Address
	Task("00062003-0000-0000-c000-000000000046"),			// PSETID_Task
	Sharing("00062040-0000-0000-c000-000000000046"),		// PSETID_Sharing
	PSETID_CalendarAssistant("11000e07-b51b-40d6-af21-caa85edab1d0");

	private String id;

	PropertySet(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
