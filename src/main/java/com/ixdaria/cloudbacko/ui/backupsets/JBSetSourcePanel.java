/*
 * Builds the shared frame for backup-set source screens: a title label above a content slot,
 * nested in a scrollable panel that normally sits inside a scroll pane, with subclasses placing
 * their own content through setSourcePanel and loading it in loadSource. A static factory picks
 * the concrete panel from the backup set's type string and falls back to a file panel chosen by
 * operating system. For Office 365 sets it first settles the destination's list-all-users and
 * list-all-sites statuses and may migrate the set's source. Loading goes through
 * executeWithProgress, which runs loadSource then afterLoad behind an optional running indicator
 * and turns any failure into a message, while saving only checks that a source is selected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.sharepoint.ServiceException2; // EWS library bT (response failure) = built stand-in ServiceException2

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public abstract class JBSetSourcePanel extends JBSetBasicPanel
{
	/**
	 * Owner window handed to running indicators, explorers and error messages.
	 */
	protected MainController parentDialog;
	
	/**
	 * Read by initComponents for the title colour, so this initializer has to run before the
	 * constructor body calls init.
	 */
	protected Color sectionColor = BACKUP_SETS_SECTION_COLOR;
	
	/**
	 * True while scrollablePanel is wrapped in scrollPane; it starts true because initComponents
	 * adds the scroll pane.
	 */
	private boolean scrollPaneShown = true;
	
	protected JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	
	/**
	 * Holds titleLabel on top and jBasicSourcePanel below; addSection moves it into a fixed-width
	 * wrapper.
	 */
	private JPanel jBackupSourcePanel;
	protected JSubTitleLabel titleLabel;
	/**
	 * The single slot that receives each subclass's own content panel.
	 */
	private JPanel jBasicSourcePanel;
	
	/**
	 * The window under the v7 screens' name: every UiContext of the program is a MainController
	 * (the built main frames implement MainController). Written for this build.
	 */
	public JBSetSourcePanel(com.ixdaria.cloudbacko.ui.UiContext uiContext)
	{
		// The cast throws ClassCastException if the context is not a MainController.
		this((MainController) uiContext);
	}

	public JBSetSourcePanel(MainController c)
	{
		parentDialog = c;
		// Runs while a subclass is still being constructed, before the subclass's own fields and
		// init; a failure here is only printed, so the panel can be left half-built.
		init();
	}
	
	private void init()
	{
		try
		{
			initComponents();
			refreshTitle();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void refreshTitle()
	{
		// Replaces the fixed placeholder text that initComponents puts on the label with the
		// localized one.
		titleLabel.setText(Messages.bundle.getMessage("BACKUP_SOURCE"));
	}
	
	protected void setSourcePanel(JPanel sourcePanel)
	{
		// A null panel is ignored and the previous content stays.
		if (sourcePanel != null)
		{
			// Clearing first keeps exactly one content panel in the slot.
			jBasicSourcePanel.removeAll();
			jBasicSourcePanel.add(sourcePanel, BorderLayout.CENTER);
		}
	}

	// Creates the concrete source panel matching the backup set type.
	public static JBSetSourcePanel createSourcePanel(MainController c, BackupSet backupSet)
	{
		// With no backup set the type defaults to a plain file set.
		String type = "FILE";

        if(backupSet != null)
        {
            type = backupSet.getType();
        }

        // Types are compared with equals on the literal, so a null type from getType matches
        // nothing and ends in the OS fallback below.
        if ("FILE".equals(type))
		{
            if (SystemInfo.IS_WINDOWS)
            {
                return new JBSetWinFileBuSrcPanel(c);
            }
            else if (SystemInfo.IS_MAC)
            {
                return new JBSetMacFileBuSrcPanel(c);
            }
            else
			{
                return new JBSetLnxFileBuSrcPanel(c);
            }
		}
		else if ("Cloud File".equals(type))
		{
			return new JBSetCloudFileBuSrcPanel(c);
		}
		else if ("Linux Bare Metal".equals(type))
		{
			return new JBSetLinuxBareMetalBuSrcPanel(c);
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			return new JBSetMSExchangeBuSrcPanel(c);
		}
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return new JBSetMSExchangeMailBuSrcPanel(c);
		}
		else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type))
		{
			return new JBSetLotusBuSrcPanel(c);
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			return new JBSetMSSQLBuSrcPanel(c);
		}
		else if("MySQL".equals(type))
		{
			return new JBSetMySQLBuSrcPanel(c);
		}
        else if("MariaDB".equals(type))
        {
            return new JBSetMariaDBBuSrcPanel(c);
        }
        else if ("Office 365 Exchange Online".equals(type))
		{
			return createOffice365Panel(c, backupSet);
		}
		else if ("Oracle Database Server".equals(type))
		{
			return new JBSetOracleBuSrcPanel(c);
		}
		else if("PostgreSQL".equals(type))
		{
			return new JBSetPostgreSQLBuSrcPanel(c);
		}
		else if("Tibero Database Server".equals(type))
		{
			return new JBSetTiberoBuSrcPanel(c);
		}
		else if ("System State".equals(type))
		{
			return new JBSetSystemStateBuSrcPanel(c);
		}
		else if ("ShadowProtect Bare Metal".equals(type)) // Windows One Volume Bare Metal
		{
			return new JBSetWinVolumeBuSrcPanel(c);
		}
		else if ("Microsoft Windows System Backup".equals(type)) // Windows Server System Backup
		{
			return new JBSetWinServer2008BuSrcPanel(c);
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return new JBSetMSVMBuSrcPanel(c);
		}
		else if ("VMware Virtualization".equals(type))
		{
			return new JBSetVMwareBuSrcPanel(c);
		}
		// default fallback by OS
		if (SystemInfo.IS_WINDOWS)
        {
            return new JBSetWinFileBuSrcPanel(c);
        }
        else if (SystemInfo.IS_MAC)
        {
            return new JBSetMacFileBuSrcPanel(c);
        }
        else
		{
            return new JBSetLnxFileBuSrcPanel(c);
        }
	}
	
	/**
	 * Chooses between the full and the lite Office 365 panel. Only an OBM or CBP build keeps any
	 * ALLOW status; for those, a stored ALLOW is replaced by the live status from the backup
	 * manager. For example, on a managed build with users ALLOW that comes back DENY, and sites
	 * ALLOW with no SharePoint manager, both end DENY, isLicensed is false and the lite panel is
	 * returned.
	 */
	private static JBSetSourcePanel createOffice365Panel(MainController c, BackupSet backupSet)
	{
        ProjectInfo projInfo = AppContext.getProjectInfo();

        boolean isManagedCP = projInfo.isOBM() || projInfo.isCBP();

		Office365BackupMgr backup = null;

        BackupApplicationManager bfHandler = null;

        // A factory failure is only printed, leaving bfHandler null.
        try { bfHandler = BackupSetFactory.getBackupManager(backupSet); } catch (Exception ex) { ex.printStackTrace(); }

        // backup is set only when the handler is an Office365BackupMgr; otherwise it stays null.
        if(bfHandler instanceof Office365BackupMgr)
        {
            backup = (Office365BackupMgr) bfHandler;
        }

        Office365ExchangeOnlineDestination dest = backupSet.getOffice365ExchangeOnlineDestination();

		// Only a stored ALLOW is refreshed from the live manager; a stored DENY is kept as is.
		if(dest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW)
		{
			dest.setListAllUsersStatus(backup.getExchangeBackupMgr().getExchangeManager().getListAllUsersStatus());
		}

		// Non-managed builds always end with users denied, whatever the refresh returned.
		if(!isManagedCP)
        {
            dest.setListAllUsersStatus(ListAllUsersStatus.DENY);
        }

		if(dest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW)
		{
			Office365SharePointOnlineBackupMgr spBudMgr = backup.getSharePointBackupMgr();

			// A missing SharePoint backup manager counts as sites denied.
			dest.setListAllSitesStatus(spBudMgr != null ? spBudMgr.getSharePointManager().getListAllSitesStatus() : ListAllSitesStatus.DENY);
		}

		if(!isManagedCP)
        {
            dest.setListAllSitesStatus(ListAllSitesStatus.DENY);
        }

		// One allowed listing, users or sites, is enough to count as licensed.
		boolean isLicensed = dest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW || dest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW;

		// Migration is only tried for an existing set that has no include shortcuts yet.
		if (!BSetHandler.isNewBackupSet(backupSet) && !backupSet.hasIncludeShortcuts()) // not new BackupSet. may need to migrate MS365 source
		{
			try
			{
                // Requires both listings to be allowed, unlike isLicensed, which needs only one.
                boolean isSharePointServiceAvailable = dest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW && dest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW;

				// The flag passed is true when the build is not managed or either listing is
				// denied.
				backupSet.migrateMS365V92Source(backup, !isManagedCP || !isSharePointServiceAvailable);
			}
			catch(Throwable t)
			{
				System.out.println("[BSetHandler.validateEncryptionKey] Failed to migrate MS365 shortcut path settings. Reason:" + t.getMessage());
			}
		}

		// The full panel needs both a managed build and at least one allowed listing.
		if (isManagedCP && isLicensed)
		{
			return new JBSetOffice365NewBuSrcPanel(c, backupSet, backup);
		}
		return new JBSetLiteOffice365NewBuSrcPanel(c, backupSet, backup);
	}
	
	protected String getSelectPrompt()
	{
		return Messages.bundle.getMessage("PLEASE_SELECT_FILES_DIRS_TO_BACKUP");
	}
	
	public boolean hasSourceSelected()
	{
		// With no loaded set or no working copy it reports true, so an unloaded panel never
		// blocks; it checks backupSetCopy, whereas saveSettings checks currentBackupSet.
		if(currentBackupSet != null && backupSetCopy != null)
		{
			return !backupSetCopy.isNoSrcSelected(); // ThemeColors.isSourceEmpty -> built BackupSet.isNoSrcSelected (as saveSettings and the 006 twin)
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Display the settings of the current backupSet.
	 * 
	 * Throws if no backupSet is loaded.
	 * The sub title is hidden for a new backupSet.
	 */
	@Override
	protected void reloadSettings() 
	{
		if (currentBackupSet == null)
		{
			throw new RuntimeException("[JBSetSourcePanel.showSetting] Backup Set cannot be NULL.");
		}
		boolean isNewBackupSet = BSetHandler.isNewBackupSet(currentBackupSet);
		titleLabel.setVisible(!isNewBackupSet); 
	}
	
	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID();
	}
	
	@Override
	protected Key getKey()
	{
		return null;
	}
	
	protected AbstractValueSettings.ValueMode getValueMode()
	{
		// No loaded set gives no mode.
		if (currentBackupSet==null) return null;
		
		return lookupValueMode(currentBackupSet.getType(), currentBackupSet.getApplicationVersion());
	}
	
	public static AbstractValueSettings.ValueMode lookupValueMode(String backupSetType, String appVer)
	{
		// A null or empty type gives no mode without querying policy.
		if (backupSetType==null || "".equals(backupSetType)) return null;
		
		// Looks up the advanced-settings policy for this backup-set type and application version.
		IKey oPolicy = PrivilegeChecker.getPolicy("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", backupSetType, appVer);
		// Any policy other than AdvancedSettings, including null, yields no mode.
		if (!(oPolicy instanceof AdvancedSettings)) return null;
		return ValueMode.getValueMode(((AdvancedSettings)oPolicy).getAppliedValueSettings().getMode());
	}
	
	protected boolean runWithRunningPanel()
	{	
		// A new running indicator is made for each call.
		return executeWithProgress(new JRunningPanel(parentDialog));
	}
	
	protected boolean executeWithProgress(JRunningPanel rp) 
	{
		// A hidden panel skips loading and still reports success, so its source is not loaded
		// until it is shown.
		if(!isVisible())
			return true;
		
		if(rp != null)
			rp.start();
		
		try
		{
			loadSource();
			afterLoad();
			return true;
		}
		catch(Throwable e)
		{
			// When the failure wraps a ServiceException2, the wrapped message is shown instead of
			// the outer one.
			Throwable cause = e.getCause();
			
			JBackupSetDetailsPanel.showMessage(parentDialog, 0, cause instanceof ServiceException2 ? cause.getMessage() : e.getMessage());
			
			return false;
		}
		finally
		{
			// Stopping in finally ends the indicator on both success and failure.
			if(rp != null)
				rp.stop();
		}
	}
	
	protected abstract void loadSource() throws Exception;
	
	/**
	 * Hook that runs only after loadSource returns normally; it is empty here.
	 */
	protected void afterLoad()
	{
		
	}
	
	/**
	 * Checks that the current backupSet has a source selected.
	 * @return false if no backupSet is loaded, otherwise true.
	 * @throws Exception if no source is selected.
	 */
	@Override
	public boolean saveSettings() throws Exception
	{
		if(currentBackupSet == null)
		{
			return false;
		}
		
		if (currentBackupSet.isNoSrcSelected())
		{
			// The exception text is the select prompt, which subclasses may override.
			throw new Exception(getSelectPrompt());
		}
		return true;
	}
	
	//Set backup source section panel.
	protected void showBackupSourceSection()
	{
		//Set section title.
		String title = Messages.bundle.getMessage("BACKUP_SOURCE");
		addSection(title);
	}
	
	/**
	 * Rebuilds scrollablePanel for a section layout: drops its border and content, switches it to
	 * GridBag, wraps jBackupSourcePanel in a fixed-width panel, and puts a centred section title
	 * above the whole panel.
	 */
	protected void addSection(String title)
	{
		scrollablePanel.setBorder(null);
		scrollablePanel.removeAll();

		scrollablePanel.setLayout(new GridBagLayout());

		JFixedWidthPanel OuterPanel = new JFixedWidthPanel();
		GridBagConstraints scrollablePanelConstraints = new GridBagConstraints();
		// VERTICAL fill with weightx 1 lets the cell take the spare width while the fixed-width
		// panel stays centred and stretches only in height.
		scrollablePanelConstraints.fill = GridBagConstraints.VERTICAL;
		scrollablePanelConstraints.weightx = 1.0d;
		scrollablePanelConstraints.weighty = 1.0d;

		OuterPanel.setLayout(new BorderLayout());
		// Leaves 50 pixels below the content.
		OuterPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		OuterPanel.add(jBackupSourcePanel, BorderLayout.CENTER);

		scrollablePanel.add(OuterPanel, scrollablePanelConstraints);

		//Set section title.
		JSectionTitleLabel sectionTitle = new JSectionTitleLabel();

		sectionTitle.setText(title);
		sectionTitle.setTitleColor(sectionColor);
		sectionTitle.setHorizontalAlignment(SwingConstants.CENTER);
		sectionTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
		add(sectionTitle, BorderLayout.NORTH);
	}
	
	public void setSectionColor(Color sectionColor)
	{
		// A null colour is ignored.
		if (sectionColor == null)
		{
			return;
		}
		this.sectionColor = sectionColor;
		// Only the sub-title is recoloured here; section titles already added keep their colour,
		// and later addSection calls use the new one.
		titleLabel.setForeground(sectionColor);
	}
	
	protected boolean setScrollable(boolean b)
	{
		// Returns false and does nothing when already in the requested mode, and true when the
		// layout was switched.
		if (this.scrollPaneShown == b)
		{
			return false;
		}
		scrollPaneShown = b;		
		if (b)
		{
			showScrollPane();
			
		}
		else 
		{
			showScrollablePanel();
		}
		return true;
	}
	
	private void showScrollPane()
	{
		// The panel is removed only if it is this component's own child, before the viewport takes
		// it back.
		if (equals(scrollablePanel.getParent()))
		{
			remove (scrollablePanel);
		}
		scrollPane.setViewportView(scrollablePanel);
		add (scrollPane, BorderLayout.CENTER);
		// refresh the current source panel
		updateUI();	
	}
	
	private void showScrollablePanel()
	{	
		// The scroll pane is removed only if it is currently this component's child.
		if (equals(scrollPane.getParent()))
		{
			remove(scrollPane);
		}
		add (scrollablePanel, BorderLayout.CENTER);
		
		// refresh the current source panel
		updateUI();
	}
	
	public void showWhatToBackup()
	{
		String title = Messages.bundle.getMessage("WHAT_TO_BACKUP");
		addSection (title);
	}
	
	/**
	 * Refresh hook that does nothing here.
	 */
	public void onRefresh()
	{ 
		//dummy
	}
    
	/**
	 * Builds scrollPane holding scrollablePanel, which holds jBackupSourcePanel with the title on
	 * top and jBasicSourcePanel in the centre; the scroll pane starts out shown, matching
	 * scrollPaneShown.
	 */
	private void initComponents() {/*GEN-BEGIN:initComponents*/
        scrollPane = new JIxdariaScrollPane();
        scrollablePanel = new JIxdariaScrollablePanel();
        jBackupSourcePanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jBasicSourcePanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        // No horizontal scrolling, so content must fit the width and only scrolls vertically.
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
        scrollablePanel.setLayout(new BorderLayout());

        jBackupSourcePanel.setOpaque(false);
        jBackupSourcePanel.setLayout(new BorderLayout());

        titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
        titleLabel.setForeground(sectionColor);
        // Placeholder that refreshTitle replaces with the localized text.
        titleLabel.setText("Backup Source");
        jBackupSourcePanel.add(titleLabel, BorderLayout.NORTH);

        jBasicSourcePanel.setOpaque(false);
        jBasicSourcePanel.setLayout(new BorderLayout());
        jBackupSourcePanel.add(jBasicSourcePanel, BorderLayout.CENTER);

        scrollablePanel.add(jBackupSourcePanel, BorderLayout.CENTER);

        scrollPane.setViewportView(scrollablePanel);

        add(scrollPane, BorderLayout.CENTER);

    }/*GEN-END:initComponents*/

}
