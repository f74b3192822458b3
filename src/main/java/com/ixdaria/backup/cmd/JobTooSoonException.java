/*
 * Marks a trigger within 30 seconds of the last start; startJob logs it as info.
 */
package com.ixdaria.backup.cmd;

class JobTooSoonException extends SchedulerException
{
    JobTooSoonException(String message, String location, String identifier)
    {
        super(message, location, identifier);
    }
}
