/*
 * Builds the bindings shared by calendar items. The constructor stores the fields and may extend
 * the location with a named property's name. getProperties appends busy status, times, location,
 * flags, reminder, recurrence, privacy, categories, organizer and delegate to the MessageItem
 * bindings. Several bindings are always written, with fixed or boolean values. Others depend on a
 * field being non-null. Reminder and recurrence bindings follow from whether alarm and recurrence
 * exist. The recurrence state also picks the icon through the two abstract hooks, so subclasses
 * decide only the icons.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.BusyStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Colour;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.IconIndex;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public abstract class AppointmentBase extends MessageItem
{
	private FlagsItem extraProperties;
	private TimeValue2 startTime;
	private TimeValue2 endTime;
	private boolean allDay;
	private BusyStatus busyStatus;
	private String location;
	/**
	 * Beyond being stored, the presence of alarm and recurrence alone decides the reminder and
	 * recurring booleans that getProperties writes.
	 */
	protected OffsetBlock alarm;
	protected ContentItem recurrence;
	private Colour colour;
	private boolean isPrivate;
	/**
	 * The constructor leaves this unset; getProperties assigns it on every call, so it stays null
	 * until the first call.
	 */
	private IconIndex iconIndex;
	private String categories;
	private ByteArrayValue organizer;
	private ByteArrayValue delegate;

	public AppointmentBase(String subject, String bodyText, String bodyHtml, List<MessageFlags> messageFlags,
			Importance importance, Priority priority,
			Sensitivity sensitivity, FlagsItem extraProperties, Colour colour, TimeValue2 startTime, TimeValue2 endTime, boolean allDay, BusyStatus busyStatus, String location,
			OffsetBlock alarm, ContentItem recurrence, boolean isPrivate, String categories, ByteArrayValue organizer, ByteArrayValue delegate, NamedProperty loos)
	{
		super(
				subject, bodyText,
				bodyHtml, messageFlags,
				importance, priority,
				sensitivity);
		this.extraProperties = extraProperties;
		this.colour = colour;
		this.startTime = startTime;
		this.endTime = endTime;
		this.allDay = allDay;
		this.busyStatus = busyStatus;
		this.location = location;
		this.alarm = alarm;
		this.recurrence = recurrence;
		this.isPrivate = isPrivate;
		this.categories = categories;
		this.organizer = organizer;
		this.delegate = delegate;

		// append the named property's name to the location
		if (loos != null)
		{
			String mapiday = loos.getName();

			// A null or empty name leaves the location untouched. Otherwise location "Room 4" with
			// name "Annex" gives "Room 4; Annex", and a null or empty location becomes just
			// "Annex".
			if ((mapiday != null) && !"".equals(mapiday))
			{
				if ((this.location != null) && !"".equals(this.location))
				{
					this.location += "; " + mapiday;
				}
				else
				{
					this.location = mapiday;
				}
			}
		}
	}

	public abstract IconIndex getSingleInstanceIcon();

	public abstract IconIndex getRecurringIcon();

	@Override
	public List<PropertyBinding<?>> getProperties() throws Exception
	{
		List<PropertyBinding<?>> result = super.getProperties();
		// busyStatus must be non-null, since its value is read unconditionally; it is the first
		// binding after the superclass list.
		result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1Int32Tag33285, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, this.busyStatus.getVal())));

		// Each set time is written here and again under the short time tags below, so one time
		// yields two bindings.
		if (this.startTime != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1TimeTag33293, new com.ixdaria.cbs.TimeValue(this.nodeFactory, this.startTime)));
		}

		if (this.endTime != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1TimeTag33294, new com.ixdaria.cbs.TimeValue(this.nodeFactory, this.endTime)));
		}

		// The extra bindings land between the times and the location.
		if (this.extraProperties != null)
		{
			result.addAll(this.extraProperties.getProperties());
		}

		if (this.location != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1StringTag33288, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.location)));
		}

		// A fixed zero, written on every call.
		result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1Int32Tag33281, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, 0)));
		result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1BooleanTag33301, new com.ixdaria.cbs.BooleanProperty(this.nodeFactory, this.allDay)));
		// Another fixed zero, under the same tag that MessageReadStatus looks for when deciding
		// whether a status was already supplied.
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag3607, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, 0)));

		if (this.colour != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1Int32Tag33300, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, this.colour.getVal())));
		}

		if (this.startTime != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.timeTag96, new com.ixdaria.cbs.TimeValue(this.nodeFactory, this.startTime)));
		}
		if (this.endTime != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.timeTag97, new com.ixdaria.cbs.TimeValue(this.nodeFactory, this.endTime)));
		}

		// The reminder boolean is always written; the alarm's own bindings follow only when an
		// alarm exists.
		boolean hasReminder = this.alarm != null;
		result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.common2BooleanTag34051, new com.ixdaria.cbs.BooleanProperty(this.nodeFactory, hasReminder)));

		if (hasReminder)
		{
			result.addAll(this.alarm.getProperties());
		}

		boolean isRecurring = this.recurrence != null;
		result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1BooleanTag33315, new com.ixdaria.cbs.BooleanProperty(this.nodeFactory, isRecurring)));
		// The icon is recomputed from the subclass hooks on each call, before any recurrence
		// bindings are appended.
		this.iconIndex = !isRecurring ? this.getSingleInstanceIcon() : this.getRecurringIcon();
		result.add(new ShortPropertyBinding(PropertyConstants.int32Tag4224, new com.ixdaria.cbs.Integer32Property(this.nodeFactory, this.iconIndex.getValue())));

		if (isRecurring)
		{
			result.addAll(this.recurrence.getProperties());
		}

		// The privacy flag is always written, false included.
		result.add(new ShortPropertyBinding(PropertyConstants.booleanTag41, new com.ixdaria.cbs.BooleanProperty(this.nodeFactory, this.isPrivate)));

		if (this.categories != null)
		{
			result.add(new ShortPropertyBinding(PropertyConstants.stringTag16376, new com.ixdaria.cbs.StringValue2(this.nodeFactory, this.categories)));
		}

		if (this.organizer != null)
		{
			// Organizer and delegate are written as raw binary taken from getBytes.
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1BinaryTag33374, new com.ixdaria.cbs.BinaryProperty(this.nodeFactory, this.organizer.getBytes())));
		}

		if (this.delegate != null)
		{
			result.add(new com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding(PropertyConstants.calendar1BinaryTag33375, new com.ixdaria.cbs.BinaryProperty(this.nodeFactory, this.delegate.getBytes())));
		}

		return result;
	}

	@Override
	protected String getMessageClass()
	{
		// Appointment does not override this, so it inherits this class string.
		return "IPM.Appointment";
	}
}
