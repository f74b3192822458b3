// Written for this build: the confirmation answer of a restore that runs with no one to ask (server-run and web restores); members taken from its callers and AdvancedConfirmController.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obx.ui.AdvancedConfirmController;

/**
 * Answers every confirmation a restore asks (e.g. overwrite an existing file) with the option
 * given when the restore starts: YES_TO_ALL or NO_TO_ALL as the restore's "overwrite all" choice.
 * Nothing is shown.
 */
public class ConfirmOptionHandler implements AdvancedConfirmController
{
	private final OPTION option;

	public ConfirmOptionHandler(OPTION option)
	{
		this.option = option;
	}

	@Override
	public OPTION getOption()
	{
		return option;
	}

	@Override
	public void showConfirm(int mode, String... message)
	{
	}

	@Override
	public void showConfirmWithRadio(boolean isShowRadio, int mode, String... message)
	{
	}

	@Override
	public void showConfirmWithMode(int aMode, int mode, String... message)
	{
	}

	@Override
	public void showConfirmDialog(int aMode, int mode, String[] aCustomTitle, String... message)
	{
	}
}
