package com.ixdaria.obx.ui;

import com.ixdaria.afc.LocationOption;

/**
 * A request to the user that a restore may need while it runs; the profile options hand it to the
 * restore as one of its controllers.
 */
public interface RequestController
{
	/**
	 * Asks the user to choose one of the options (VmRestoreLogger's overwrite question): the
	 * request type, the question text, the choices and the index of the preselected one. Returns
	 * when the user has answered.
	 */
	void show(int type, String message, LocationOption[] options, int defaultIndex);

	/** The option the user chose in the last {@link #show}, or null when none was chosen. */
	LocationOption getSelectedOption();
}
