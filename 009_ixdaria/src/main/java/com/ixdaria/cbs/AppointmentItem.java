/*
 * Builds an appointment item by passing every constructor argument unchanged to
 * AbstractAppointment, with null added as the final argument. The class itself only decides which
 * icon index the base class gets for a single entry and which it gets for a meeting entry.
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

public class AppointmentItem extends AbstractAppointment
{
	public AppointmentItem(String subject, String body, String category, List<MessageFlags> flags,
		Importance importance, Priority priority, Sensitivity sensitivity, FlagsProperty flag, Colour colour, DateTimeValue start, DateTimeValue end, boolean allDayEvent, BusyStatus busyStatus, String location,
		OffsetTaskDates offset, TaskDetailsProperty longitude, boolean attendeeCritical, String contactNames,
		AbstractBlobValue sharingFlag, AbstractBlobValue blob)
	{
		// Passes the twenty arguments in the same order and appends null as the twenty-first, so
		// this subclass never supplies a value for that last base parameter.
		super(subject, body, category, flags, importance, priority, sensitivity, flag, colour, start, end, allDayEvent, busyStatus, location, offset, longitude, attendeeCritical, contactNames, sharingFlag,
			blob, null);
	}

	@Override
	protected IconIndex getIconIndex()
	{
		return IconIndex.SingleInstanceAppointment;
	}

	/**
	 * The meeting variant answers RecurringAppointment, while getIconIndex above answers
	 * SingleInstanceAppointment.
	 */
	@Override
	protected IconIndex getMeetingIconIndex()
	{
		return IconIndex.RecurringAppointment;
	}
	
}
