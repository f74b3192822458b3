package com.ixdaria.cloudbacko.uicomponent;

import java.util.EventListener;

/**
 * Told when the user applies a changed restore filter in JRestoreFilterPanel (the restore
 * explorer reloads its file list).
 */
public interface FilterChangeListener extends EventListener
{
	public void onFilterChanged();
}
