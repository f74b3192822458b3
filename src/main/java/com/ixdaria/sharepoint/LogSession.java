package com.ixdaria.sharepoint;

/**
 * <br>
 * Provides methods to manipluate log file.
 */
public interface LogSession {
    void reset();

    long getLength();

    short readShort();

    void writeShort(short arg1);

    /**
     * LoggedFileSystem also uses this as its is-logging test.
     */
    boolean isEof();
}
