package com.ixdaria.cbs;

/**
 * Thrown when a block or parameter header read from the client cannot be parsed. Its callers
 * catch it around code that declares no checked exception, so it is unchecked.
 */
public class HeaderParseException extends RuntimeException {
    public HeaderParseException(String message) {
        super(message);
    }
}
