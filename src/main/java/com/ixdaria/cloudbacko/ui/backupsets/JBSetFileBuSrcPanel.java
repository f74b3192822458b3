/*
 * Builds the file backup-source page of a backup set: a heading, a source list that each subclass
 * fills in buildSourceList, a filter section held in a JBSetFilterContentPanel, and a link that
 * opens an advanced source chooser. The constructor creates every control in initComponents2, then
 * lays the page out in showScrollablePanel, then loads localized texts in refreshTitle. The filter
 * section is shared state for the other methods: init and loadSource load the backup set's filter
 * settings into it, saveSettings and the chooser link write them back, and applyPermissions and
 * setControlsEnabled set its privileges and enabled state.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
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
	 * Created in showScrollablePanel and shown as a busy mask while the advanced chooser is being
	 * built; it is null before then, so refreshTitle checks it.
	 */
	protected JRunningPanel runningPanel;

	private JIxdariaTextLink chooseFilesLink;
	private JPanel jAdvancedPanel;
	protected JPanel jBackupSourceListPanel;
	private JPanel jFileBuSrcPanel;
	private JBSetFilterContentPanel filterContentPanel;
	private JIxdariaTextLabel selectionLabel;
	protected JPanel jRecommendedPanel;

	public JBSetFileBuSrcPanel(MainController host)
	{
		super(host);
		showScrollPane();
	}

	private void showScrollPane()
	{
		try
		{
			// initComponents2 must run first because showScrollablePanel uses jFileBuSrcPanel and
			// filterContentPanel; refreshTitle runs last to replace the built-in English texts
			// with bundle messages. Any exception is only printed, which can leave the page partly
			// built.
			initComponents2();
			showScrollablePanel();
			refreshTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showScrollablePanel()
	{
		// Created before buildSourceList so that it is already non-null when the subclass's
		// list-building code runs.
		runningPanel = new JRunningPanel(parentDialog);
		
		buildSourceList();
		setSourcePanel(jFileBuSrcPanel);

		// When the product has no filter support, the filter section is only hidden; it stays in
		// the layout and still receives init, save and permission calls.
		if (ProjectInfo.getConstant().isFilterAvailable())
		{
			filterContentPanel.setExistingLabelText(Messages.bundle.getMessage("EXISTING_FILTERS"));
		}
		else
		{
			filterContentPanel.setVisible(false);
		}
				
		// This relies on initComponents2 having set this panel's layout to BorderLayout.
		add(scrollPane, BorderLayout.CENTER);
	}

	public void refreshTitle()
	{
		super.refreshTitle();
		// The null checks let this run before initComponents2 has created the label and the link.
		if (selectionLabel != null)
			selectionLabel.setText(Messages.bundle.getMessage("SELECT_FILES_AND_FOLDERS_TO_BACKUP"));
		if (chooseFilesLink != null)
			chooseFilesLink.setText2(Messages.bundle.getMessage("I_WOULD_LIKE_TO_CHOOSE_FILES_TO_BACKUP"));

		if (runningPanel != null)
		{
			runningPanel.resetMessage();
		}
	}

	public void setSectionColor(Color sectionColor)
	{
		// A null color is ignored completely, so neither the superclass nor the link is changed.
		if(sectionColor == null)
			return;

		super.setSectionColor(sectionColor);
		// The link keeps the section color; initComponents2 gave it the color that was current at
		// construction time.
		chooseFilesLink.setTextColor(sectionColor);
	}

	/**
	 * Called once from showScrollablePanel, after jBackupSourceListPanel exists with a vertical
	 * BoxLayout and runningPanel has been created.
	 */
	protected abstract void buildSourceList();

	@Override
	public String getHelpPage()
	{
		return "BS_Source_File.html";
	}

	private void onChooseFilesClicked(MouseEvent evt)
	{
		// The work runs off the calling thread so the busy mask can show while the advanced panel
		// is built. A failure is reported with the exception's message, and the finally block
		// hides the mask on both paths.
		Thread t = new Thread() {
			public void run()
			{
				runningPanel.showWithDefaultMessage();
				
				try
				{
					initComponents();
				}
				catch (Exception e)
				{
					JBackupSetDetailsPanel.showMessage(parentDialog, 0, e.getMessage());
				}
				finally
				{
					runningPanel.hideMask();
				}
			}
		};	
		
		t.start();

	}	

	
	private void initComponents() throws Exception
	{
		// Writes the filter panel's current settings into the backup set before the advanced panel
		// is built from currentBackupSet.
		filterContentPanel.applyFilterSettings();
		createAdvancedPanel().openPopup(); // open = the advanced panel's openPopup
	}

	// Derived class can override.
	protected JBSetAdvancedBackupSourcePanel createAdvancedPanel() throws Exception
	{
		return new JBSetAdvancedBackupSourcePanel(parentDialog, sectionColor, currentBackupSet);
	}

	protected void init()
	{
		// With no backup set the filter section is left untouched.
		if (currentBackupSet != null)
		{
			FilterSettings filterSettings = currentBackupSet.getFilterSettings();
			// With no stored settings only the list is cleared; loadSettings is skipped, so the
			// filter panel keeps its previous backup set, settings and switch state.
			if (filterSettings == null)
			{
				filterContentPanel.refreshList();
			}
			else
			{
				filterContentPanel.loadSettings(currentBackupSet, filterSettings);	
			}
		}
	}
	
	protected void applyPermissions()
	{
		if(currentBackupSet == null)
			return;

		// The title and advanced-link panels follow the read-only flag, the recommended panel
		// follows getPrivilegeId, and the filter section follows the filter privilege together
		// with the backup set's current filter settings.
		boolean isReadOnly = isReadOnly();
		PrivilegeChecker.setReadOnly(titleLabel, isReadOnly, true);
		PrivilegeChecker.applyPrivilege(jRecommendedPanel, getPrivilegeId(), currentBackupSet);
		PrivilegeChecker.applyFilterPrivilege(filterContentPanel, PrivilegeConstant$Privilege.SourceSettingsFilter.getID(), currentBackupSet, currentBackupSet.getFilterSettings());
		PrivilegeChecker.setReadOnly(jAdvancedPanel, isReadOnly, true);
	}

	protected void loadSource()
	{
		init();
	}
	
	protected void setControlsEnabled(boolean b)
	{
		// The filter panel's setEnabled passes the flag on to its switch and filter list.
		filterContentPanel.setEnabled(b);	
		chooseFilesLink.setEnabled(b);
	}

	public boolean saveSettings() throws Exception
	{
		// Returns false and writes nothing when no backup set is loaded; otherwise the filter
		// settings are pushed into the backup set and true is returned.
		if (currentBackupSet == null)
		{
			return false;
		}

		filterContentPanel.applyFilterSettings();
		
		return true;
	}

	public void showWhatToBackup()
	{
		super.showWhatToBackup();
		onRefresh();
	}

	public void onRefresh()
	{		
		// After this only the recommended and advanced parts stay in jFileBuSrcPanel;
		// filterContentPanel itself still exists and still receives calls from the other methods.
		jFileBuSrcPanel.remove(filterContentPanel);
	}

	private void initComponents2()
	{
		jFileBuSrcPanel = new JPanel();
		jRecommendedPanel = new JPanel();
		selectionLabel = new JIxdariaTextLabel();
		jBackupSourceListPanel = new JPanel();
		filterContentPanel = new JBSetFilterContentPanel(parentDialog);
		jAdvancedPanel = new JPanel();

		// The anonymous subclass sends every click on the link to onChooseFilesClicked.
		chooseFilesLink = new com.ixdaria.afc.uicomponent.JIxdariaTextLink() {
			protected void onMouseClicked(MouseEvent evt)
			{
				onChooseFilesClicked(evt);
			}
		};

		jFileBuSrcPanel.setOpaque(false);
		jFileBuSrcPanel.setLayout(new BorderLayout());

		jRecommendedPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		jRecommendedPanel.setOpaque(false);
		jRecommendedPanel.setLayout(new BorderLayout());
		// Default English text that refreshTitle replaces with the bundle message.
		selectionLabel.setText("Select the files and folders that you want to backup");
		jRecommendedPanel.add(selectionLabel, BorderLayout.NORTH);

		jBackupSourceListPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jBackupSourceListPanel.setOpaque(false);
		jBackupSourceListPanel.setLayout(new BoxLayout(jBackupSourceListPanel, BoxLayout.Y_AXIS));

		jRecommendedPanel.add(jBackupSourceListPanel, BorderLayout.CENTER);

		jFileBuSrcPanel.add(jRecommendedPanel, BorderLayout.NORTH);

		// The 32-pixel top gap separates the filters from the source list; the page stacks the
		// recommended part NORTH, the filters CENTER and the advanced link SOUTH.
		filterContentPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 0, 0));
		
		jFileBuSrcPanel.add(filterContentPanel, BorderLayout.CENTER);

		jAdvancedPanel.setBorder(BorderFactory.createEmptyBorder(19, 0, 0, 0));
		jAdvancedPanel.setOpaque(false);
		jAdvancedPanel.setLayout(new BorderLayout());

		chooseFilesLink.setText2("I would like to choose the files to backup");
		chooseFilesLink.setTextColor(sectionColor);
		jAdvancedPanel.add(chooseFilesLink, BorderLayout.CENTER);

		jFileBuSrcPanel.add(jAdvancedPanel, BorderLayout.SOUTH);

		// showScrollablePanel depends on this BorderLayout when it adds scrollPane at CENTER.
		setLayout(new BorderLayout());
	}
}
