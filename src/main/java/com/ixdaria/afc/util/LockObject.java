package com.ixdaria.afc.util;

/**
 * A plain object held as a lock field (its callers only create it).
 */
public class LockObject
{
}
