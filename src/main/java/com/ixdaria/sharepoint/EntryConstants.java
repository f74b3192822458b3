/*
 * Holds one shared static SerializationMode created with argument 1.
 */
package com.ixdaria.sharepoint;

public class EntryConstants
{
public static SerializationMode serializationMode = new SerializationMode(1);
}
