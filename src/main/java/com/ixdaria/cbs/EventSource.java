package com.ixdaria.cbs;

/**
 * <p>Title: EventSource.java</p>
 * <p>Description: Generic interface for describing an object that
 * propagates some form of event to the registered listeners.</p>
 */
public interface EventSource { }
