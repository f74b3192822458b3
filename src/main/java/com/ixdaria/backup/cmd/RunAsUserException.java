/*
 * Wraps a failed run-as-user launch as its own type, so shouldRetry implementations can recognise
 * it.
 */
package com.ixdaria.backup.cmd;

import java.util.List;

class RunAsUserException extends CommandFailedException
{
    RunAsUserException(String message, String location, String identifier, List<String> commandArgs, Throwable cause)
    {
        super(message, location, identifier, commandArgs, cause);
    }
}
