package com.ixdaria.backup.cmd;

/**
 * Marker interface for restore classes.
 */
public interface RestoreMarker
{
}
