/*
 * Wraps a failed launch inside a user session as its own type, so shouldRetry implementations can
 * recognise it.
 */
package com.ixdaria.backup.cmd;

import java.util.List;

class UserSessionException extends CommandFailedException
{
    UserSessionException(String message, String location, String identifier, List<String> commandArgs, Throwable cause)
    {
        super(message, location, identifier, commandArgs, cause);
    }
}
