/*
 * Exchange database entry, a named entry extended only with public static key name strings;
 * ExchangePsManager files these into active, passive or unknown lists by status.
 */
package com.ixdaria.afc.microsoft;

public class ExchangeDatabase
    extends com.ixdaria.afc.microsoft.ExchangeNamedEntry
{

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
