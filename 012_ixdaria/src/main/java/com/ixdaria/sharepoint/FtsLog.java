/*
 * Holds the shared little-endian context and prints tagged messages to standard output.
 */
package com.ixdaria.sharepoint;

public class FtsLog {
    public static LittleEndianContext defaultContext = new LittleEndianContext();

    public static void log(String tag, String message) {
        System.out.println("[" + tag + "] " + message);
    }
}
