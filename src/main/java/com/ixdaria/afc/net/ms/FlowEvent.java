/*
 * Event source for flow messages, typed to GeneralEventListener.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.GeneralEventListener;

public class FlowEvent extends GeneralEvent<GeneralEventListener>
{
}
