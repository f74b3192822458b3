/*
 * Confirmation dialog for the social media logon prompt. Confirming starts the authorization-code
 * request, then runs the base confirm handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;

class HomeEditionLoginPanel$1 extends com.ixdaria.cloudbacko.uicomponent.ParentDialog
{


	HomeEditionLoginPanel$1(MainController mainController, final HomeUserProfile cloudHomeUserProfile, final boolean bExitIfCancelled)
	{
		super(mainController);
		this.cloudHomeUserProfile = cloudHomeUserProfile;
		this.bExitIfCancelled = bExitIfCancelled;
	}

	final HomeUserProfile cloudHomeUserProfile;
	final boolean bExitIfCancelled;

	@Override
	protected void onConfirm()
	{
		// Called first, so the clipboard listener and the waiting thread exist before the base
		// confirm handling runs.
		HomeEditionLoginPanel.requestAuthorizationCode(mainController, cloudHomeUserProfile, bExitIfCancelled);
		super.onConfirm();
	}


}
