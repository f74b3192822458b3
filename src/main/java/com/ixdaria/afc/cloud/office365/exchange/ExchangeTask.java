package com.ixdaria.afc.cloud.office365.exchange;

import java.util.concurrent.Callable;

/**
 * One page request of the Outlook services (calendars, events, contacts, mail folders, messages)
 * that their executor may run again; each subclass fetches its page in call.
 */
public abstract class ExchangeTask implements Callable<Object>
{
}
