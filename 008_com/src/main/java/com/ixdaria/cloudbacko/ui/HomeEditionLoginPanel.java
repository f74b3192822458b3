/*
 * Handles home-edition sign-in, with checkPassword as the entry point. With no user id, it shows
 * the social media prompt, whose confirmation calls requestAuthorizationCode. That call clears the
 * system clipboard, listens for a copied tagged key, opens the sign-in page and starts a thread
 * that waits for the code. Otherwise the profile is read, and when it has a non-empty password
 * this panel asks for it; verifyPassword checks the entry or uses it as the encryption key.
 * saveAndClose finishes sign-in by writing settings, applying the profile language and refreshing
 * the main window.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.ExceedMaxRetriesException;
import com.ixdaria.backup.cmd.IncorrectCustomEncryptKeyException;
import com.ixdaria.cloudbacko.core.profile.HomeUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.uicomponent.ParentDialog;
import com.ixdaria.obx.core.ObxResources;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

public class HomeEditionLoginPanel extends PasswordPanel
{
	/**
	 * Read once when the class loads. It stays null when the toolkit gives no clipboard access,
	 * and code requests then run without clipboard detection.
	 */
	protected static Clipboard systemClipboard = null;
	static
	{
		try
		{
			systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		}
		catch (Throwable t) {}
	}

	protected HomeUserProfile cloudHomeUserProfile = null;

	protected HomeEditionLoginPanel(MainController mc, HomeUserProfile cloudHomeUserProfile, boolean bExitIfCancelled)
	{
		super(mc, null, bExitIfCancelled);

		// A null profile is rejected because the later methods read it without checking.
		if (cloudHomeUserProfile == null)
		{
			throw new IllegalArgumentException("[JHomeEditionLoginPanel] homeUserProfile cannot be null.");
		}
		this.cloudHomeUserProfile = cloudHomeUserProfile;
	}

	@Override
	public void showPrompt()
	{
		super.showPrompt();

		promptLabel.setText(Messages.bundle.getMessage("PLEASE_ENTER_PRIVACY_PASSWORD"));
	}

	@Override
	protected void verifyPassword()
	{
		try
		{
			String sEnteredPassword = passwordField.getValue().trim();

			// A loaded profile is checked against its stored password. An unloaded one takes the
			// entry as its encryption key and reads the profile, where a wrong key surfaces as
			// IncorrectCustomEncryptKeyException.
			if (cloudHomeUserProfile.isLoadedSuccessfully())
			{
				if (!cloudHomeUserProfile.getPassword().equals(sEnteredPassword))
				{
					throw new IncorrectCustomEncryptKeyException("The password is incorrect.");
				}
			}
			else
			{
				cloudHomeUserProfile.setCbfEncryptKey(passwordField.getValue().trim());
				cloudHomeUserProfile.read();
			}

			// Reached only when neither branch threw.
			onPasswordAccepted();
		}
		catch (ExceedMaxRetriesException e)
		{
			// Too many failed attempts show a dialog and reset the input, while a wrong password
			// only marks the field; any other error shows its message.
			showError(Messages.bundle.getMessage("EXCEEDED_MAX_FAILED_LOGON_MSG"));
		}
		catch (IncorrectCustomEncryptKeyException e)
		{
			showIncorrectPassword();
		}
		catch (Throwable t)
		{
			showError(t.getMessage());
		}
	}

	@Override
	protected void showIncorrectPassword()
	{
		messageLabel.setText(ObxResources.resources.getMessage("PASSWORD_INCORRECT"));
		selectPassword();
	}

	protected void showError(String sErrMsg)
	{
		resetInput();
		AboutPanel.showMessage(mainController, 0, sErrMsg);
	}

	@Override
	protected void saveAndClose()
	{
		// Writing the setting files is best-effort: a failure is ignored and closing continues.
		try
		{
			cloudHomeUserProfile.writeSettingFiles();
		}
		catch (Throwable t)
		{
		}

		// The language is changed only when it differs from the current selection.
		if (!StringUtil.isEqual(cloudHomeUserProfile.getLanguage(), SelectionDialog.getLanguage()))
		{
			SelectionDialog.setLanguage(cloudHomeUserProfile.getLanguage());
		}

		if (mainController instanceof DialogUtil)
		{
			((DialogUtil)mainController).getMainPanel().refresh();
		}

		super.saveAndClose();

		// Outside a dialog, the main window is shown after the panel closes.
		if (!inDialog)
		{
			mainController.showMainWindow();
		}
	}

	@Override
	protected void handleMessage(String sMsg)
	{
		// do nothing
	}

	public static void checkPassword(MainController mc, boolean bExitIfCancelled)
	{
		UserProfile userProfile = ProfileManager.getUserProfile();

		if (userProfile == null)
		{
			throw new RuntimeException("[JHomeEditionLoginPanel.checkPassword] User profile not found.");
		}

		if (!(userProfile instanceof HomeUserProfile))
		{
			throw new RuntimeException("[JHomeEditionLoginPanel.checkPassword] Incorrect user profile type: " + userProfile.getClass().getName());
		}

		HomeUserProfile cloudHomeUserProfile = (HomeUserProfile)userProfile;

		// With no CBF user id, the social media logon is shown in place of the password check.
		String sCbfUserId = cloudHomeUserProfile.getCbfUserId();

		if (sCbfUserId == null || "".equals(sCbfUserId))
		{
			showSocialMediaLogon(mc, cloudHomeUserProfile, bExitIfCancelled);
			return;
		}

		HomeEditionLoginPanel loginPanel = new HomeEditionLoginPanel(mc, cloudHomeUserProfile, bExitIfCancelled);

		// The profile is read only if it is not yet loaded. A wrong encryption key opens the
		// password panel; any other error is shown, and nothing is saved.
		if (!cloudHomeUserProfile.isLoadedSuccessfully())
		{
			try
			{
				cloudHomeUserProfile.read();
			}
			catch (IncorrectCustomEncryptKeyException e)
			{
				loginPanel.showPanel();
				return;
			}
			catch (Throwable t)
			{
				if (mc instanceof DialogUtil)
				{
					((DialogUtil)mc).messageDialog.showMessage(0, t.getMessage());
				}
				return;
			}
		}

		// Any non-empty password is asked for; otherwise settings are saved straight away with no
		// prompt.
		if (cloudHomeUserProfile.isLoadedSuccessfully() && cloudHomeUserProfile.getPassword() != null && !"".equals(cloudHomeUserProfile.getPassword()))
		{
			// a password is set, so ask for it
			loginPanel.showPanel();
		}
		else
		{
			loginPanel.saveAndClose();
		}
	}

	protected static void showSocialMediaLogon(final MainController mc, final HomeUserProfile cloudHomeUserProfile, final boolean bExitIfCancelled)
	{
		ParentDialog dialog = new HomeEditionLoginPanel$1(mc, cloudHomeUserProfile, bExitIfCancelled);
		dialog.setOKButtonText(Messages.bundle.getMessage("CONTINUE"));
		dialog.setSectionColor(BackupSetFactory.getSectionColor());

		dialog.showMessage(1, Messages.bundle.getMessage("SOCIAL_MEDIA_LOGON_REQUEST_MSG", AppSettings.getProductName()));
	}

	/**
	 * Shared by the clipboard listener and the code-request thread; the thread creates it on first
	 * use, and later requests reuse it.
	 */
	protected static AuthorizationCodePanel activeAuthPanel = null;

	protected static void requestAuthorizationCode(final MainController mc, final HomeUserProfile cloudHomeUserProfile, final boolean bExitIfCancelled)
	{
		Clipboard clipboard = systemClipboard;
		HomeEditionLoginPanel$2 copyAuthCodeListener = new HomeEditionLoginPanel$2(mc);

		if (clipboard != null)
		{
			// first clear the clipboard and add the listener
			clipboard.setContents(new StringSelection(null), null);
			clipboard.addFlavorListener(copyAuthCodeListener);
		}

		// The sign-in page opens with the current language as locale, after the listener is in
		// place, so a key copied from the page is caught.
		BrowserLauncher.open("https://free.backupservice.example/signin.jsp?install=Y&locale=" + SelectionDialog.getLanguage());

		// Waiting runs on its own thread, so this call returns at once.
		new HomeEditionLoginPanel$3("Thread-[BackupApp][Request CBH Authorization Code]", mc, cloudHomeUserProfile, clipboard, copyAuthCodeListener, bExitIfCancelled).start();
	}
}
