/*
 * Holds the shared state of a calendar appointment and turns it into a list of message properties.
 * The constructor stores each appointment field and merges the label of an optional LocationInfo
 * into the location text. buildProperties extends the superclass list with appointment properties,
 * and writes the optional ones only when their field is non-null. Subclasses supply the two icon
 * indexes; which one is used depends on whether a reminder was given. The iconIndex field stays
 * empty until buildProperties runs and stores the chosen index in it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.BusyStatus;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Colour;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.IconIndex;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Importance;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.MessageFlags;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Priority;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.Sensitivity;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public abstract class AbstractAppointment extends AbstractMessage {
    private Recurrence recurrence;
    private DateTime startTime;
    private DateTime endTime;
    private boolean allDay;
    private BusyStatus busyStatus;
    private String location;
    protected RecipientList recipients;
    protected Reminder reminder;
    private Colour label;
    private boolean isPrivate;
    /**
     * The constructor leaves this null; each buildProperties call assigns it from getIconIndex or
     * getMeetingIconIndex.
     */
    private IconIndex iconIndex;
    private String categories;
    private BinaryData sharing;
    private BinaryData responseInfo;

    public AbstractAppointment(final String subject, final String body, final String sender, final List<MessageFlags> flags, final Importance importance, final Priority priority, final Sensitivity sensitivity, final Recurrence recurrence, final Colour label, final DateTime start, final DateTime end, final boolean allDay, final BusyStatus busyStatus, final String location, final RecipientList recipients, final Reminder reminder, final boolean privateMsg, final String categories, final BinaryData sharing, final BinaryData responseInfo, final LocationInfo namedProperty) {
        super(subject, body, sender, flags, importance, priority, sensitivity);
        this.recurrence = recurrence;
        this.label = label;
        this.startTime = start;
        this.endTime = end;
        this.allDay = allDay;
        this.busyStatus = busyStatus;
        this.location = location;
        this.recipients = recipients;
        this.reminder = reminder;
        this.isPrivate = privateMsg;
        this.categories = categories;
        this.sharing = sharing;
        this.responseInfo = responseInfo;

        if (namedProperty != null) {
            final String locationProperty = namedProperty.getLabel();

            // The merge happens only for a non-empty label. With location "Room 4" and label "East
            // wing" the result is "Room 4; East wing"; a null or empty location is simply replaced
            // by the label.
            if (locationProperty != null && !"".equals(locationProperty)) {
                if (this.location != null && !"".equals(this.location)) {
                    // append the label to the location
                    this.location += "; " + locationProperty;
                } else {
                    this.location = locationProperty;
                }
            }
        }
    }

    @Override
    protected String getMessageClass() {
        // Overrides the superclass message class so the item is typed as an appointment.
        return "IPM.Appointment";
    }

    /**
     * Used when no reminder is set; must not return null, since buildProperties calls getValue on
     * the result.
     */
    public abstract IconIndex getIconIndex();

    /**
     * Used instead when a reminder is present; the same non-null requirement applies.
     */
    public abstract IconIndex getMeetingIconIndex();

    @Override
    public List<Property> buildProperties() throws Exception {
        // Starts from the superclass list, so message-level properties come first and appointment
        // properties follow in the order written below.
        final List<Property> properties = super.buildProperties();

        // Additional properties for appointments
        final IntValue busyStatusVal = new IntValue(this.context, this.busyStatus.getVal());

        // busyStatus must be non-null when this runs, because getVal was called on it without a
        // check.
        properties.add(new NamedProperty(PropertyTags.BUSY_STATUS, busyStatusVal));

        // Start and end are each written twice: here as named appointment properties, and further
        // down as tagged START_DATE and END_DATE. Both copies are skipped when the time is null.
        if (this.startTime != null) {
            final TimeValue startTimeVal = new TimeValue(this.context, this.startTime);

            properties.add(new NamedProperty(PropertyTags.APPOINTMENT_START, startTimeVal));
        }

        if (this.endTime != null) {
            final TimeValue endTimeVal = new TimeValue(this.context, this.endTime);

            properties.add(new NamedProperty(PropertyTags.APPOINTMENT_END, endTimeVal));
        }

        if (this.recurrence != null) {
            final List<Property> recPros = this.recurrence.toProperties();

            properties.addAll(recPros);
        }

        if (this.location != null) {
            final StringValue locationVal = new StringValue(this.context, this.location);

            properties.add(new NamedProperty(PropertyTags.LOCATION, locationVal));
        }

        // Message status and DEFAULT_ZERO_PROPERTY are always written with the value 0, whatever
        // the appointment holds.
        final IntValue msgStatusVal = new IntValue(this.context, 0);

        properties.add(new NamedProperty(PropertyTags.MESSAGE_STATUS, msgStatusVal));

        final BooleanValue boolValallDay = new BooleanValue(this.context, this.allDay);

        properties.add(new NamedProperty(PropertyTags.ALL_DAY, boolValallDay));

        final IntValue defaultValue = new IntValue(this.context, 0);

        properties.add(new TaggedProperty(PropertyTags.DEFAULT_ZERO_PROPERTY, defaultValue));

        // color of the label
        if (this.label != null) {
            final Colour colour = this.label;
            final NamedProperty attrib = new NamedProperty(PropertyTags.LABEL_COLOUR, new IntValue(this.context, colour.getVal()));

            properties.add(attrib);
        }

        if (this.startTime != null) {
            final TaggedProperty attrib = new TaggedProperty(PropertyTags.START_DATE, new TimeValue(this.context, this.startTime));

            properties.add(attrib);
        }

        if (this.endTime != null) {
            final TaggedProperty attrib = new TaggedProperty(PropertyTags.END_DATE, new TimeValue(this.context, this.endTime));

            properties.add(attrib);
        }

        // hidden is true exactly when recipients is non-null, and the flag is written even when it
        // is false.
        final boolean hidden = this.recipients != null;
        final NamedProperty attrib = new NamedProperty(PropertyTags.RECIPIENTS_PRESENT, new BooleanValue(this.context, hidden));

        properties.add(attrib);

        if (this.recipients != null) {
            final List<Property> recipientPros = this.recipients.toProperties();

            properties.addAll(recipientPros);
        }

        // A non-null reminder object counts as set. This one flag drives REMINDER_SET, the icon
        // choice and whether reminder properties are added.
        final boolean reminderSet = (this.reminder == null) ? false : true;
        final NamedProperty reminderSetAttrib = new NamedProperty(PropertyTags.REMINDER_SET, new BooleanValue(this.context, reminderSet));

        properties.add(reminderSetAttrib);
        // - icon index
        this.iconIndex = (!reminderSet) ? this.getIconIndex() : this.getMeetingIconIndex();

        // The chosen index is kept in the iconIndex field before it is written, so the field
        // reflects the latest build.
        final TaggedProperty iconIndexAttrib = new TaggedProperty(PropertyTags.ICON_INDEX, new IntValue(this.context, this.iconIndex.getValue()));

        properties.add(iconIndexAttrib);

        // Reminder properties follow the icon index. The reminder is non-null here because
        // reminderSet was derived from it.
        if (reminderSet) {
            properties.addAll(this.reminder.toProperties());
        }

        final TaggedProperty attrib2 = new TaggedProperty(PropertyTags.PRIVATE, new BooleanValue(this.context, this.isPrivate));

        properties.add(attrib2);

        if (this.categories != null) {
            final String category = this.categories;
            final TaggedProperty categorySet = new TaggedProperty(PropertyTags.CATEGORIES, new StringValue(this.context, category));

            properties.add(categorySet);
        }

        // Each binary field is serialized when the list is built and written as a BinaryValue; a
        // null field is left out.
        if (this.sharing != null) {
            final NamedProperty attrSharing = new NamedProperty(PropertyTags.SHARING, new BinaryValue(this.context, this.sharing.serialize()));

            properties.add(attrSharing);
        }

        if (this.responseInfo != null) {
            final NamedProperty attrInfo = new NamedProperty(PropertyTags.RESPONSE_INFO, new BinaryValue(this.context, this.responseInfo.serialize()));

            properties.add(attrInfo);
        }

        return properties;
    }
}
