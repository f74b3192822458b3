package com.ixdaria.cbs;

/**
 * Exception thrown by the Lotus API.
 *
 */
public class LotusException
extends Exception {

    /**
     * Loads messages for Lotus exceptions.
     */
    static final LotusMessages messages = new LotusMessages();

    /**
     * Creates a new <code>LotusException</code> with a default message.
     */
    public LotusException() {
        // Subclasses take their default text from the shared messages field, while this class uses
        // a fixed string.
        super("Unspecified Lotus exception");
    }

    /**
     * Creates a new <code>LotusException</code> with the specified detail <code>message</code>.
     *
     * @param message
     *            the exception message
     */
    public LotusException(String message) {
        super(message);
    }
}
