/*
 * Stand-in for the section of the Google Workspace "update settings" editor (GwsUpdateSettingsPanel)
 * where the user signs in to Google again for an existing backup set (in no file; named by the 008
 * GwsUpdateSettingsPanel and ParentSectionPanel).
 *
 * It would take the new Google sign-in (OAuth grant or service account key) and check it. Signing
 * in is not rebuilt: the section says so, verify refuses (the editor shows the refusal and stays
 * open until cancelled) and no access information is handed out.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UpdateSettingsSectionPanel extends JPanel
{
	private static final String REFUSED = "Signing in to Google Workspace again is not available in this build.";

	private final MainController controller;
	private final Color sectionColor;
	private final BackupSet backupSet;

	public UpdateSettingsSectionPanel(MainController controller, Color sectionColor, BackupSet backupSet)
	{
		super(new BorderLayout());
		this.controller = controller;
		this.sectionColor = sectionColor;
		this.backupSet = backupSet;
		add(new JLabel(REFUSED), BorderLayout.NORTH);
	}

	/** Checks the new sign-in: refused, no sign-in is done. */
	public void verify() throws Exception
	{
		throw new Exception(REFUSED);
	}

	/** The access information of the new sign-in: none is made (verify always refuses). */
	public CloudSettings getAccessInfo()
	{
		throw new IllegalStateException(REFUSED);
	}
}
