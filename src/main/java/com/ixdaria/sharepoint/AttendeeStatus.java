package com.ixdaria.sharepoint;

/**
 * Specifies the status of an attendee.
 *
 */

public enum AttendeeStatus
{
    /**
     * Attendee is not attending.
     */
    NONE,

    /**
     * Attendee is the meeting organizer.
     */
    ORGANIZED,

    /**
     * Attendee has tentatively accepted the meeting invitation.
     */
    TENTATIVE,

    /**
     * Attendee has accepted the meeting invitation.
     */
    ACCEPTED,

    /**
     * Attendee has declined the meeting invitation.
     */
    DECLINED,

    /**
     * Attendee has not responded to the meeting invitation.
     */
    NOT_RESPONDED

}
