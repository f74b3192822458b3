package com.ixdaria.obs.core;

import java.util.UUID;

/**
 * The storage side of the predefined destinations (InitFile2's Azure start-up step makes a
 * storage ID for each). In no file; written from InitFile2 with only the member it calls.
 */
public abstract class AbstractStorageProcessor
{
	/**
	 * A new storage ID for the storage at the location: the prefix followed by a random UUID.
	 * This build's own form (an ID made and read back only by this build).
	 */
	public static String generateStorageId(String prefix, String location)
	{
		return (prefix == null ? "" : prefix) + UUID.randomUUID().toString();
	}
}
