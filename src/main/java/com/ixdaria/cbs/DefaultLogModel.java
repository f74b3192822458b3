package com.ixdaria.cbs;

/**
 * Adds nothing to LogEventBroadcaster. It gives that behaviour this name.
 */
public class DefaultLogModel extends LogEventBroadcaster
{
}
