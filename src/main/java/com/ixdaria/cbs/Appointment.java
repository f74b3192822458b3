/*
 * Concrete calendar appointment that passes its arguments straight to AppointmentBase. It supplies
 * the two icons that AppointmentBase.getProperties chooses between, depending on whether a
 * recurrence is set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.BusyStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Colour;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.IconIndex;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;

import java.util.List;

public class Appointment extends AppointmentBase
{
	/**
	 * The trailing null gives no named property, so the location is stored exactly as passed, with
	 * nothing appended.
	 */
	public Appointment(String subject, String bodyText, String bodyHtml, List<MessageFlags> messageFlags,
			Importance importance, Priority priority,
			Sensitivity sensitivity, FlagsItem extraProperties, Colour colour, TimeValue2 startTime, TimeValue2 endTime, boolean allDay, BusyStatus busyStatus, String location,
			OffsetBlock alarm, ContentItem recurrence, boolean isPrivate, String categories, ByteArrayValue organizer, ByteArrayValue delegate)
	{
		super(
				subject, bodyText,
				bodyHtml, messageFlags,
				importance, priority,
				sensitivity, extraProperties, colour, startTime, endTime, allDay, busyStatus, location, alarm, recurrence, isPrivate, categories, organizer, delegate, null);
	}

	@Override
	public IconIndex getSingleInstanceIcon()
	{
		// Chosen when the recurrence argument was null.
		return IconIndex.SingleInstanceAppointment;
	}

	@Override
	public IconIndex getRecurringIcon()
	{
		// Chosen when a recurrence is present.
		return IconIndex.RecurringAppointment;
	}
}
