/*
 * Background thread that keeps asking for a home-edition authorization code until one is accepted,
 * then loads the user profile. Each pass creates the shared activeAuthPanel on first use or clears
 * its code, resets it and reads the entry, so this thread and the clipboard listener work on the
 * same panel. A blank code repeats the loop, and a code rejected by setCbfAuthorizationCode shows
 * the error before repeating it. Once a code is accepted, the listener is removed and the profile
 * read decides between the password panel, an error message and saving directly.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.backup.cmd.IncorrectCustomEncryptKeyException;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.FlavorListener;

class HomeEditionLoginPanel$3 extends Thread
{


	HomeEditionLoginPanel$3(final String s, final MainController mainController1, final HomeUserProfile cloudHomeUserProfile1, final Clipboard clipboard1,
		final FlavorListener copyAuthCodeListener1, final boolean bExitIfCancelled)
	{
		super(s);
		this.mainController1 = mainController1;
		this.cloudHomeUserProfile1 = cloudHomeUserProfile1;
		this.clipboard1 = clipboard1;
		this.copyAuthCodeListener1 = copyAuthCodeListener1;
		this.bExitIfCancelled = bExitIfCancelled;
	}

	final MainController mainController1;
	final HomeUserProfile cloudHomeUserProfile1;
	final Clipboard clipboard1;
	final FlavorListener copyAuthCodeListener1;
	final boolean bExitIfCancelled;

	@Override
	public void run()
	{
		while (true)
		{
			if (HomeEditionLoginPanel.activeAuthPanel == null)
			{
				HomeEditionLoginPanel.activeAuthPanel = new AuthorizationCodePanel(mainController1);
			}
			else
			{
				HomeEditionLoginPanel.activeAuthPanel.clearCode();
			}

			HomeEditionLoginPanel.activeAuthPanel.reset();

			String sCode = HomeEditionLoginPanel.activeAuthPanel.getAuthCode();

			// The code is trimmed before the check, so a code of only spaces counts as blank and
			// the loop runs again.
			if (sCode != null && !"".equals(sCode = sCode.trim()))
			{
				try
				{
					cloudHomeUserProfile1.setCbfAuthorizationCode(sCode);
				}
				catch (Throwable t)
				{
					// show the error and ask for another authorization code
					AboutPanel.showMessage(mainController1, 0, t.getMessage());
					continue;
				}

				// The listener is removed only after a code is accepted, so later clipboard copies
				// no longer trigger authentication.
				if (clipboard1 != null)
				{
					clipboard1.removeFlavorListener(copyAuthCodeListener1);
				}

				final HomeEditionLoginPanel loginPanel = new HomeEditionLoginPanel(mainController1, cloudHomeUserProfile1, bExitIfCancelled);
				try
				{
					// An IncorrectCustomEncryptKeyException means the profile needs its password,
					// so the login panel is shown. Any other failure is reported, and the thread
					// ends without saving.
					cloudHomeUserProfile1.read();
				}
				catch (IncorrectCustomEncryptKeyException e)
				{
					loginPanel.showPanel();
					return;
				}
				catch (Throwable t)
				{
					if (mainController1 instanceof DialogUtil)
					{
						((DialogUtil)mainController1).messageDialog.showMessage(0, t.getMessage());
					}
					return;
				}

				loginPanel.saveAndClose();
				return;
			}
		}
	}
}
