/*
 * An IOException for parse failures, whose two constructors prepend the same fixed bracketed tag
 * to the caller's message.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class LogParseException extends IOException {
    public LogParseException(String message) {
        super("[AbstractLogFile.ParseExpt] " + message);
    }

    /**
     * Also keeps the underlying cause, so the original failure stays reachable.
     */
    public LogParseException(String message, Throwable cause) {
        super("[AbstractLogFile.ParseExpt] " + message, cause);
    }
}
