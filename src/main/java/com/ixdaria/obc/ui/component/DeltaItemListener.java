// Written for this build: the listener of a JDeltaTypeItem; members taken from its callers.
package com.ixdaria.obc.ui.component;

import java.util.EventListener;

public interface DeltaItemListener extends EventListener
{
	/** The item's check box was ticked (true) or cleared (false). */
	void deltaItemChanged(boolean checked);
}
