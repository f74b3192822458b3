package com.ixdaria.cbs;

/**
 * The plain LogEntryQueue, under the name its users create it by.
 */
public class LogEntryQueueImpl extends LogEntryQueue {
}
