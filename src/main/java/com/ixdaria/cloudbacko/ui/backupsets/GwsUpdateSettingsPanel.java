/*
 * Wraps an update-settings section for a backup set in a navigation panel and carries the caller's
 * access info through it. The caller constructs it, opens the editor with initComponents, checks
 * addListeners for cancellation, and then reads the access info back with init.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.NavigationPanel;

import java.awt.Color;

import javax.swing.JPanel;

public class GwsUpdateSettingsPanel extends NavigationPanel implements HelpProvider
{
	private MainController parent;
	Color sectionColor;
	private ParentSectionPanel editorPanel = null;
	UpdateSettingsSectionPanel settingsPanel = null;

	private BackupSet backupSet;

	CloudSettings accessInfo;

	public GwsUpdateSettingsPanel(MainController parent, Color sectionColor, BackupSet backupSet, CloudSettings pAccessInfo)
	{
		// Checked before any field is set, so a null argument never leaves a partly built panel.
		if (pAccessInfo == null)
		{
			throw new IllegalArgumentException("[JBSetGwsUpdateSettingsPanel] existingAccinf cannot be null");
		}

		this.parent = parent;
		this.backupSet = backupSet;
		this.sectionColor = sectionColor;
		this.accessInfo = pAccessInfo;

		init2();
	}

	private void init2()
	{
		try
		{
			buildPanels();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildPanels()
	{
		setSectionColor(sectionColor);
		editorPanel = new ParentSectionPanel(this, parent, this);
		// Always null on this first pass from the constructor, so the section panel is created
		// here and shown as the editor's content.
		if (settingsPanel == null)
		{
			settingsPanel = new UpdateSettingsSectionPanel(parent, sectionColor, backupSet);
		}
		showPanel(settingsPanel);
	}

	@Override
	public String getHelpPage()
	{
		throw new UnsupportedOperationException("[JBSetGwsUpdateSettingsPanel.getHtmlHelp] Not supported yet.");
	}

	public CloudSettings init()
	{
		// Returns the accessInfo field as the constructor set it; nothing in this panel changes
		// it.
		return accessInfo;
	}

	public void showPanel(JPanel pnl)
	{
		editorPanel.setContentPanel(pnl); // setContent = ParentSectionPanel.setContentPanel
	}

	public void initComponents()
	{
		editorPanel.open();
	}

	public boolean addListeners()
	{
		return editorPanel.initComponents(); // isCancelled = ParentSectionPanel.initComponents (true only after the user escaped)
	}
}
