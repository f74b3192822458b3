/*
 * Marks an ExchangeNode as a database entry and declares public static string keys for fields such
 * as path, range and metadata. MsExchangePsManager.loadDatabases casts listed items to this class
 * when their name is a database type.
 */
package com.ixdaria.cbs;

public class DatabaseEntry extends ExchangeNode {
    public static String FILE_DESCRIPTOR_KEY = "FILE_DESCRIPTOR";
    public static String COMPONENT_KEY = "COMPONENT";
    public static String NAME_KEY = "NAME";
    public static String BACKUP_TIMESTAMP_KEY = "BACKUP_TIMESTAMP";
    public static String PATH_KEY = "PATH";
    public static String FILE_SPEC_KEY = "FILE_SPEC";
    public static String OWNER_SERVERS_KEY = "OWNER_SERVERS";
    public static String RANGE_KEY = "RANGE";
    public static String METADATA_KEY = "METADATA";
}
