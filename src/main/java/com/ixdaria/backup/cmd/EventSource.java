package com.ixdaria.backup.cmd;

/**
 * A source of log messages (LogMessage2 and its events name it); EventBroadcaster is one.
 */
public interface EventSource
{
}
