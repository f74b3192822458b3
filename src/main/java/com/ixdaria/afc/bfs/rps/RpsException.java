package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.NetworkException;

/**
 * Exception thrown on errors in RPS processing.
 */
@SuppressWarnings("serial")
public class RpsException extends NetworkException
{
    private final static RpsMessages messages = new RpsMessages();

    /**
     * Constructs a <code>RpsException</code> with a generic error
     * message.
     */
    public RpsException()
    {
        // The text is looked up in RpsMessages under the key allocated in that class.
        this(messages.getMessage(RpsMessages.defaultMessageKey));
    }

    /**
     * Constructs a <code>RpsException</code> with the specified message.
     *
     * @param message the detail message. The detail message is saved for later
     *                retrieval by the {@link java.lang.Throwable#getMessage()} method.
     */
    public RpsException(String message)
    {
        super(message);
    }

    /**
     * Constructs a <code>RpsException</code> with the specified detail message and
     * cause.
     * <p>
     * Note that the detail message associated with <code>cause</code> is <i>not</i>
     * automatically incorporated into this exception's detail message.
     *
     * @param message the detail message (which is saved for later retrieval
     *                by the {@link java.lang.Throwable#getMessage()} method).
     * @param cause   the cause (which is saved for later retrieval by the
     *                {@link java.lang.Throwable#getCause()} method).  (A <tt>null</tt> value
     *                is permitted, and indicates that the cause is nonexistent or
     *                unknown.)
     */
    public RpsException(String message, Throwable cause)
    {
        super(message);
        // Throwable allows initCause only once per instance, so this call uses it up. A null cause
        // is accepted.
        this.initCause(cause);
    }

}
