/*
 * Tier passed to loadFromSource, with NO_CACHE meaning no layer stored the entry.
 */
package com.ixdaria.sharepoint;

public enum CacheLevel {MEMORY, FILE, NO_CACHE};
