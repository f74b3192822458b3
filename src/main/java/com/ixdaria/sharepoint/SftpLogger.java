package com.ixdaria.sharepoint;

/**
 * Minimal logging surface used by the SFTP client classes.
 */
public interface SftpLogger {

    /**
     * Log an informational event.
     *
     * @param tag       a short tag identifying the source (e.g.
     *                  {@code "SFtpService._lstat"})
     * @param message   human-readable description
     */
    void info(String tag, String message);

    /**
     * Log an error event.
     *
     * @param tag       a short tag identifying the source
     * @param op        a short tag describing the operation/sub-step
     * @param cause     the throwable associated with this error
     * @param message   human-readable description
     */
    void error(String tag, String op, Throwable cause, String message);
}
