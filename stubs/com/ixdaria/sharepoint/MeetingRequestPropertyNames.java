// Stand-in for the bundled EWS library's meeting request property paths (MeetingRequestPropertyNames in the flattened package): the EWS FieldURIs the client names, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The meeting request properties the EWS client strips from a shape for servers that do not know them; each
 * holds its EWS FieldURI, as ItemPropertyNames does for the item properties.
 */
public class MeetingRequestPropertyNames
{
	public static final FieldUriElement adjacentMeetingCount = new FieldUriElement("calendar:AdjacentMeetingCount");

	public static final FieldUriElement adjacentMeetings = new FieldUriElement("calendar:AdjacentMeetings");

	public static final FieldUriElement allowNewTimeProposal = new FieldUriElement("calendar:AllowNewTimeProposal");

	public static final FieldUriElement associatedCalendarItemId = new FieldUriElement("meeting:AssociatedCalendarItemId");

	public static final FieldUriElement conferenceType = new FieldUriElement("calendar:ConferenceType");

	public static final FieldUriElement conflictingMeetingCount = new FieldUriElement("calendar:ConflictingMeetingCount");

	public static final FieldUriElement conflictingMeetings = new FieldUriElement("calendar:ConflictingMeetings");

	public static final FieldUriElement deletedOccurrences = new FieldUriElement("calendar:DeletedOccurrences");

	public static final FieldUriElement endTimeZone = new FieldUriElement("calendar:EndTimeZone");

	public static final FieldUriElement endTimeZoneId = new FieldUriElement("calendar:EndTimeZoneId");

	public static final FieldUriElement endWallClock = new FieldUriElement("calendar:EndWallClock");

	public static final FieldUriElement firstOccurrence = new FieldUriElement("calendar:FirstOccurrence");

	public static final FieldUriElement intendedFreeBusyStatus = new FieldUriElement("meetingRequest:IntendedFreeBusyStatus");

	public static final FieldUriElement joinOnlineMeetingUrl = new FieldUriElement("calendar:JoinOnlineMeetingUrl");

	public static final FieldUriElement lastOccurrence = new FieldUriElement("calendar:LastOccurrence");

	public static final FieldUriElement meetingTimeZone = new FieldUriElement("calendar:MeetingTimeZone");

	public static final FieldUriElement modifiedOccurrences = new FieldUriElement("calendar:ModifiedOccurrences");

	public static final FieldUriElement onlineMeetingSettings = new FieldUriElement("calendar:OnlineMeetingSettings");

	public static final FieldUriElement optionalAttendees = new FieldUriElement("calendar:OptionalAttendees");

	public static final FieldUriElement recurrence = new FieldUriElement("calendar:Recurrence");

	public static final FieldUriElement requiredAttendees = new FieldUriElement("calendar:RequiredAttendees");

	public static final FieldUriElement resources = new FieldUriElement("calendar:Resources");

	public static final FieldUriElement startTimeZone = new FieldUriElement("calendar:StartTimeZone");

	public static final FieldUriElement startTimeZoneId = new FieldUriElement("calendar:StartTimeZoneId");

	public static final FieldUriElement startWallClock = new FieldUriElement("calendar:StartWallClock");
}
