// Written for this build (in no file): the cloud request error the OBS/RPS storage services throw for an object or folder
// name they cannot send (null or empty, or one PathEncoder refuses), and the Google Drive service for a file the drive
// refuses to copy; declared next to RestClientException. A CloudException with the message or the cause.
package com.ixdaria.afc.cloud;

public class CopyException extends CloudException
{
    public CopyException(String message)
    {
        super(message);
    }

    public CopyException(Throwable cause)
    {
        super(cause);
    }
}
