/*
 * Marks a job refused before launch; startJob logs nothing for it.
 */
package com.ixdaria.backup.cmd;

class JobRejectedException extends SchedulerException
{
    JobRejectedException(String message, String location, String identifier)
    {
        super(message, location, identifier);
    }
}
