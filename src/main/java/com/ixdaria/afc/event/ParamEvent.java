package com.ixdaria.afc.event;

/**
 * What an MSExchangeBackupEvent listener receives: the firing event source and the parameter sent
 * with the event. It is the LogEvent that VSSDatabaseEvent sends for the same fire calls, under
 * the name the Exchange backup event uses.
 */
public class ParamEvent extends LogEvent<Object>
{
	public ParamEvent(Object source, Object param)
	{
		super(source, param);
	}
}
