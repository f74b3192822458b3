/*
 * Holds the calendar display name and the message key logged when that calendar's events are
 * skipped; both must be non-null.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

class SkipMessage
{
    final String displayName; // calendar display name
    final String skipMessageName;

    SkipMessage(String displayName, String skipMessageName)
    {
        if (displayName == null || skipMessageName == null)
        {
            throw new IllegalArgumentException("sDisplayName and sSkipMsgName cannot be null");
        }

        this.displayName = displayName;
        this.skipMessageName = skipMessageName;
    }
}
