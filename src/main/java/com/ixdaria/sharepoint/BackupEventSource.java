package com.ixdaria.sharepoint;

/**
 * A source of BackupEvents.
 */
public interface BackupEventSource extends EventSource
{
}
