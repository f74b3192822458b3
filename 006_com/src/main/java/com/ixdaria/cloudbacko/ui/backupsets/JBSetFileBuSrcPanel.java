/*
 * Abstract source-settings panel for file backups, stacking a source list area that subclasses
 * fill through buildPanels, a filter panel, and a link that opens a file chooser popup. The
 * constructor assembles these into jFileBuSrcPanel, hands that to the parent through
 * setBasicSourcePanel and adds the inherited scrollPane. loadSource and updateAccessState do
 * nothing while the inherited backupSet is null, and validateInput fails in that case. Clicking
 * the link starts a background thread that shows a wait mask, builds and opens the advanced source
 * popup, reports any exception as a message, and then removes the mask whether or not it
 * succeeded.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public abstract class JBSetFileBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/**
	 * Wait mask shown while the advanced popup is being prepared; it is created late in the
	 * constructor, which is why showSourceTitle checks it for null.
	 */
	protected JRunningPanel runningPanel;
	private JIxdariaTextLink chooseFilesLink;
	private JPanel jAdvancedPanel;
	protected JPanel jBackupSourceListPanel;
	private JPanel jFileBuSrcPanel;
	private JBSetFilterContentPanel filterPanel;
	private JIxdariaTextLabel sourceLabel;
	protected JPanel jRecommendedPanel;

	public JBSetFileBuSrcPanel(UiContext paramUiContext)
	{
		super(paramUiContext);
		try
		{
			jFileBuSrcPanel = new JPanel();
			jRecommendedPanel = new JPanel();
			sourceLabel = new JIxdariaTextLabel();
			jBackupSourceListPanel = new JPanel();
			filterPanel = new JBSetFilterContentPanel(context);
			jAdvancedPanel = new JPanel();
			// A click hands off to startFileSelection.
			chooseFilesLink = new JIxdariaTextLink()
			{
				protected final void onMouseClicked(MouseEvent paramMouseEvent)
				{
					JBSetFileBuSrcPanel.startFileSelection(JBSetFileBuSrcPanel.this, paramMouseEvent);
				}
			};

			jFileBuSrcPanel.setOpaque(false);
			jFileBuSrcPanel.setLayout(new BorderLayout());

			jRecommendedPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jRecommendedPanel.setOpaque(false);
			jRecommendedPanel.setLayout(new BorderLayout());
			sourceLabel.setText("Select the files and folders that you want to backup");
			jRecommendedPanel.add(sourceLabel, "North");

			jBackupSourceListPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			jBackupSourceListPanel.setOpaque(false);
			// BoxLayout axis 1 is Y_AXIS, so source entries stack vertically.
			jBackupSourceListPanel.setLayout(new BoxLayout(jBackupSourceListPanel, 1));
			jRecommendedPanel.add(jBackupSourceListPanel, "Center");
			jFileBuSrcPanel.add(jRecommendedPanel, "North");

			filterPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
			jFileBuSrcPanel.add(filterPanel, "Center");

			jAdvancedPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
			jAdvancedPanel.setOpaque(false);
			jAdvancedPanel.setLayout(new BorderLayout());
			chooseFilesLink.setText2("I would like to choose the files to backup");
			chooseFilesLink.setTextColor(sectionColor);
			jAdvancedPanel.add(chooseFilesLink, "Center");
			jFileBuSrcPanel.add(jAdvancedPanel, "South");

			setLayout(new BorderLayout());
			// runningPanel is created before buildPanels runs, so subclass layout code called
			// there already has it.
			runningPanel = new JRunningPanel(context);
			buildPanels();
			setBasicSourcePanel(jFileBuSrcPanel);

			ProjectInfo.getConstant().isEnabled();
			filterPanel.setListTitle(Messages.bundle.getMessage("EXISTING_FILTERS"));

			add(scrollPane, "Center");

			showSourceTitle();
		}
		catch (Exception localException)
		{
			// Construction errors are printed and swallowed, so the constructor never throws.
			localException.printStackTrace();
		}
	}

	/**
	 * The null guards let this run while fields are still unassigned, before the constructor has
	 * created them.
	 */
	public final void showSourceTitle()
	{
		super.showSourceTitle();

		if (sourceLabel != null)
		{
			sourceLabel.setText(Messages.bundle.getMessage("SELECT_FILES_AND_FOLDERS_TO_BACKUP"));
		}
		if (chooseFilesLink != null)
		{
			chooseFilesLink.setText2(Messages.bundle.getMessage("I_WOULD_LIKE_TO_CHOOSE_FILES_TO_BACKUP"));
		}
		if (runningPanel != null)
		{
			runningPanel.updateMessage();
		}
	}

	public final void setSectionColor(Color paramColor)
	{
		// A null colour is ignored and keeps the current section colour.
		if (paramColor == null)
			return;
		super.setSectionColor(paramColor);
		chooseFilesLink.setTextColor(paramColor);
	}

	/**
	 * Called once from the constructor after the standard components exist, for subclasses to add
	 * their own content.
	 */
	protected abstract void buildPanels();

	public final String getHelpFile()
	{
		return "BS_Source_File.html";
	}

	protected JBSetAdvancedBackupSourcePanel createAdvancedPanel() throws Exception
	{
		return new JBSetAdvancedBackupSourcePanel(context, sectionColor, backupSet);
	}

	protected void updateAccessState()
	{
		if (backupSet == null)
		{
			return;
		}

		// The inherited privilege check controls the title and the advanced link area; the source
		// list and filter panel are each checked against their own privilege ID for this backup
		// set.
		boolean bool = hasPrivilege();

		PrivilegeChecker.setEnabledState(titleLabel, bool, true);

		PrivilegeChecker.applyPrivilege(jRecommendedPanel, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID(), backupSet);

		PrivilegeChecker.applyFilterPrivilege(filterPanel, com.ixdaria.afc.cpf.priv.PrivilegeConstant.Privilege.SourceSettingsFilter.getID(), backupSet, backupSet.getFilterSettings());

		PrivilegeChecker.setEnabledState(jAdvancedPanel, bool, true);
	}

	protected void loadSource()
	{
		if (backupSet == null)
		{
			return;
		}

		FilterSettings localFilterSettings = backupSet.getFilterSettings();
		// Without filter settings the filter list is only refreshed and nothing is loaded into it.
		if (localFilterSettings == null)
		{
			filterPanel.refreshFilterList();
			return;
		}
		filterPanel.loadFilterSettings(backupSet, localFilterSettings);
	}

	protected void setControlsEnabled(boolean paramBoolean)
	{
		filterPanel.setEnabled(paramBoolean);
		chooseFilesLink.setEnabled(paramBoolean);
	}

	/**
	 * Needs a backup set; otherwise it writes the filter panel's state back through
	 * saveFilterSettings and always reports success.
	 */
	public boolean validateInput()
	{
		if (backupSet == null)
		{
			return false;
		}
		filterPanel.saveFilterSettings();
		return true;
	}

	public final void showWhatToBackup()
	{
		super.showWhatToBackup();

		// The what-to-backup view takes the filter panel out of the layout.
		jFileBuSrcPanel.remove(filterPanel);
	}

	/**
	 * Exceptions from building the popup reach the catch in startFileSelection.
	 */
	static void showAdvancedPanel(JBSetFileBuSrcPanel paramJBSetFileBuSrcPanel) throws Exception {
		JBSetAdvancedBackupSourcePanel localJBSetAdvancedBackupSourcePanel = paramJBSetFileBuSrcPanel.createAdvancedPanel();
		localJBSetAdvancedBackupSourcePanel.openPopup();
	}

	static void startFileSelection(final JBSetFileBuSrcPanel paramJBSetFileBuSrcPanel, MouseEvent paramMouseEvent) {
		// The popup is built on a separate thread, not on the thread that delivered the click.
		new Thread() {
			public final void run() {
				paramJBSetFileBuSrcPanel.runningPanel.showWaitMessage();
				try {
					JBSetFileBuSrcPanel.showAdvancedPanel(paramJBSetFileBuSrcPanel);
				} catch (Exception localException) {
					// Any failure is shown as a message of type 0 carrying the exception text.
					JBackupSetDetailsPanel.showMessage(paramJBSetFileBuSrcPanel.context, 0, localException.getMessage());
				} finally {
					// Runs on success and on failure alike, so the wait mask is always removed.
					paramJBSetFileBuSrcPanel.runningPanel.removeMask();
				}
			}
		}
		.start();
	}
}
