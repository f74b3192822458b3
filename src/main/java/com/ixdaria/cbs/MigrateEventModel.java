// Written for this build: the event model MigrateEvent's no-argument constructor passes as the event's source (in no file).
package com.ixdaria.cbs;

import com.ixdaria.ani.event.AbstractEvent;

import java.util.EventListener;

/**
 * The model of a migration event built without a dispatcher: it keeps a listener list like any
 * event model and fires nothing itself.
 */
public class MigrateEventModel extends AbstractEvent<EventListener>
{
}
