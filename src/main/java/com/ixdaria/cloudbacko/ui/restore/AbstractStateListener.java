/*
 * Adapter that ignores state changes, so subclasses override onStateChanged only when needed.
 */
package com.ixdaria.cloudbacko.ui.restore;

public abstract class AbstractStateListener implements StateListener
{
    @Override
    public void onStateChanged(boolean status)
    {
        // do nothing
    }

}
