package com.ixdaria.cloudbacko.ui.restore;

import java.util.EventListener;

/**
 * Event listener for the restore UI.
 */
public interface RestoreListener extends EventListener
{
}
