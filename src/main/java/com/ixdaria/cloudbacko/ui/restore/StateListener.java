/*
 * Listener notified with a boolean when some watched state changes.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.util.EventListener;

public interface StateListener extends EventListener
{
    public void onStateChanged(boolean status);

}
