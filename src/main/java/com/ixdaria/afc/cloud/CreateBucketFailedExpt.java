/*
 * A FatalExpt; the message-only and no-argument forms pass a null cause down, and the full form
 * prepends the bracketed tag to the message.
 */
package com.ixdaria.afc.cloud;

public class CreateBucketFailedExpt extends FatalExpt
{
    public CreateBucketFailedExpt()
    {
        this("No exception messages defined");
    }

    public CreateBucketFailedExpt(String message)
    {
        this(message, null);
    }

    public CreateBucketFailedExpt(String message, Throwable e)
    {
        super("[CloudException.CreateBucketFailedExpt] " + message, e);
    }
}
