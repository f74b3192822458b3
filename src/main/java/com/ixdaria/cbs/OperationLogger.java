package com.ixdaria.cbs;

/**
 * Receives the operation debug messages.
 */
public class OperationLogger
	extends GeneralEventManager
{
} // end public class OperationLogger extends GeneralEventManager
