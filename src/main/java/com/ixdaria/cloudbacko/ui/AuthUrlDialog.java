// Written for this build: the client screens' way to open a web address (AuthUrlDialog.openUrl, called from the main panels, buy, licence and contact screens); member taken from its callers.
package com.ixdaria.cloudbacko.ui;

import unnamed.ColorUtil;

/**
 * Opens addresses of the client screens (help, sales, social pages, sign-in) in the default
 * browser.
 */
public class AuthUrlDialog
{
	/** Opens the address in the default browser; nothing happens where the desktop cannot browse. */
	public static void openUrl(String url)
	{
		ColorUtil.openUrl(url);
	}

	/**
	 * Writes the live user profile out (UserProfileProvider.saveUserProfile, under the default
	 * running panel): the quick start wizard's save step. The name is the one the 008 screens use.
	 */
	@lombok.SneakyThrows // the write's IOException/CloudException pass on to the screens' catch blocks
	public static void saveProfile()
	{
		UserProfileProvider.saveUserProfile();
	}

	/**
	 * The same write after a screen changed the live profile in place (the backup set list saved
	 * by JBackupSetsSectionPanel.saveBackupSets, the settings copied by JSettingsSectionPanel):
	 * the stored profile is brought up to the live one. A failed write passes on, so the
	 * screens roll their change back.
	 */
	public static void refresh()
	{
		saveProfile();
	}

	/**
	 * After the profile screen copied a changed password (and the other account fields) into the
	 * live profile: the live profile is written locally and to the server, the server still
	 * accepting the old password for this write (UserProfile.write(oldPassword, true, true), as the
	 * 007 obc JLoginPanel does after its password change). A failed write passes on, so the screen
	 * rolls the profile back.
	 */
	@lombok.SneakyThrows // the write's IOException passes on to JProfileSectionPanel's rollback catch
	public static void onPasswordChanged(String oldPassword)
	{
		UserProfileProvider.getUserProfile().write(oldPassword, true, true);
	}
}
