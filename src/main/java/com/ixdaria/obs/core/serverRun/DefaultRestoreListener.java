// Written for this build: in no file; the request controller a run-direct restore in its own process (RunVMwareRunDirectRestoreJob) gives its profile options, beside ConfirmOptionHandler.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.obx.ui.RequestController;

/**
 * Answers a restore's request (ProfileOptions' RequestController slot) with no one to ask: the
 * preselected option is the answer, as the restore dialog (ErrorNoticeHandler) has it before a
 * button is clicked. Nothing is shown.
 */
public class DefaultRestoreListener implements RequestController
{
	private LocationOption selectedOption;

	@Override
	public void show(int type, String message, LocationOption[] options, int defaultIndex)
	{
		selectedOption = (options != null && defaultIndex >= 0 && defaultIndex < options.length) ? options[defaultIndex] : null;
	}

	@Override
	public LocationOption getSelectedOption()
	{
		return selectedOption;
	}
}
