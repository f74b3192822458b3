/*
 * Builds the backup-source step of the backup set editor and picks which source panel to show for
 * a backup set. The constructor builds a scroll pane around a viewport, which holds an inner panel
 * with a title label above an options slot; subclasses put their content in that slot through
 * setSourcePanel. They implement loadSource, which validateSource runs behind a wait indicator,
 * showing any error in a dialog. The static factory maps the backup set type string to a subclass.
 * For Office 365 it first adjusts the list-all-users and list-all-sites statuses on the set, then
 * may migrate old source settings.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.BackupSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.NoteLabel;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr; // 007 GwsBackupMgr = twin of built GoogleWorkspaceBackupMgr (the panels take it)
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.renronor.exchange.bT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Subclasses run their own setup after this constructor returns, so the base components already
 * exist when they call setSourcePanel or setContentVisible.
 */
public abstract class BackupSourcePanel extends BackupSetPanelBase 
{
	protected MainController owner;

	/**
	 * Used as the foreground of the note title and of every TitleLabel that setPanelTitle creates;
	 * setTitleColor replaces it.
	 */
	protected Color titleColor = BackupSourcePanel.DEFAULT_TITLE_COLOR;

	/**
	 * Starts true to match the scrolled layout built by buildComponents; setContentVisible
	 * compares against it so that repeating the current state does nothing.
	 */
	private boolean expanded = true;
	
	/**
	 * Nesting: scrollPane shows viewport, viewport holds innerPanel, and innerPanel holds
	 * titleLabel at the top and optionsPanel in the center.
	 */
	protected ScrollPane scrollPane;
	private ContentPanel viewport;
	private JPanel innerPanel;
	protected NoteLabel titleLabel;
	private JPanel optionsPanel;

	public BackupSourcePanel(MainController owner)
	{
		this.owner = owner;
		// Runs inside the superclass constructor, before any subclass field initializers, so only
		// this class's components may be touched here.
		initialize();
	}

	private void initialize() 
	{
		// A build failure is only printed, so construction still completes, with some components
		// possibly left unbuilt.
		try 
		{
			buildComponents();
			resetTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void resetTitle()
	{
		titleLabel.setText(MessageBundle.resources.getMessage("BACKUP_SOURCE"));
	}

	/**
	 * A null panel is ignored and the current content is kept; otherwise the slot is cleared
	 * first, so only one source panel is shown at a time.
	 */
	protected void setSourcePanel(JPanel panel)
	{
		if (panel != null)
		{
			optionsPanel.removeAll();
			optionsPanel.add(panel, BorderLayout.CENTER);
		}
	}

	/**
	 * Type matching is exact and case-sensitive. A null set yields the type "FILE", which matches
	 * no named branch and falls through to the platform choice: Windows gives BackupSetFilePanel,
	 * Mac gives MacSourcePanel, and any other platform gives DefaultSourcePanel.
	 */
	public static BackupSourcePanel createSourcePanel(MainController owner, BackupSet backupSet)
	{
		String type = "FILE";
		if (backupSet != null)
		{
			type = backupSet.getType();
		}

		if ("Cloud File".equals(type))
		{
			return new CloudFileSourcePanel(owner);
		}
		else if ("Google Workspace".equals(type))
		{
			// This branch is reached only with a non-null set, because the "FILE" default cannot
			// match it. A lookup failure or a manager of another type becomes a RuntimeException
			// that carries the reason, and no panel is returned.
			GoogleWorkspaceBackupMgr gwsMgr = null;

			try
			{
				BackupApplicationManager mgr = BackupSetFactory.getBackupManager(backupSet);
				if (!(mgr instanceof GoogleWorkspaceBackupMgr))
				{
					throw new Exception("Invalid manager type: " + mgr);
				}
				else
				{
					gwsMgr = (GoogleWorkspaceBackupMgr) mgr;
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException("[JBSetSourcePanel.getInstance] Failed to get GwsBackupMgr. Reason: " + e);
			}

			// Service-account sources and other sources get different panels, but both receive the
			// same manager.
			if (backupSet.getGoogleWorkspaceSource().isServiceAccount())
			{
				return new GwsBackupSourcePanel(owner, backupSet, gwsMgr);
			}
			else
			{
				return new GoogleWorkspaceSourcePanel(owner, backupSet, gwsMgr);
			}
		}
		else if ("Linux Bare Metal".equals(type))
		{
			return new LinuxBareMetalSourcePanel(owner);
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			return new ExchangeDatabaseSourcePanel(owner);
		}
		else if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return new ExchangeMailSourcePanel(owner);
		}
		else if ("Lotus Domino".equals(type) || "Lotus Notes".equals(type))
		{
			return new LotusSourcePanel(owner);
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			return new SqlServerSourcePanel(owner);
		}
		else if ("MySQL".equals(type))
		{
			return new MySqlSourcePanel(owner);
		}
		else if ("MariaDB".equals(type))
		{
			return new MariaDbSourcePanel(owner);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			return createOffice365Panel(owner, backupSet);
		}
		else if ("Oracle Database Server".equals(type))
		{
			return new OracleSourcePanel(owner);
		}
		else if ("PostgreSQL".equals(type))
		{
			return new PostgreSqlSourcePanel(owner);
		}
		else if ("ProxmoxVE".equals(type))
		{
			return new ProxmoxSourcePanel(owner);
		}
		else if ("Tibero Database Server".equals(type))
		{
			return new TiberoSourcePanel(owner);
		}
		else if ("System State".equals(type))
		{
			return new SystemStateSourcePanel(owner);
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			return new ShadowProtectSourcePanel(owner);
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			return new WindowsSystemBackupSourcePanel(owner);
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return new WindowsVirtualizationSourcePanel(owner);
		}
		else if ("VMware Virtualization".equals(type))
		{
			return new VMwareSourcePanel(owner);
		}
		else if (SystemInfo.IS_WINDOWS)
		{
			return new BackupSetFilePanel(owner);
		}
		else if (SystemInfo.IS_MAC)
		{
			return new MacSourcePanel(owner);
		}
		else 
		{
			// Default
			return new DefaultSourcePanel(owner);
		}
	}

	/**
	 * To get the correct GUI
	 * based on the access mode and source settings  
	 */
	private static BackupSourcePanel createOffice365Panel(MainController owner, BackupSet set) 
	{
		// Token mode is on when the project uses access tokens or when OBC mode is on.
		ProjectInfo pi = AppSettings.getProjectInfo();
		boolean isUseToken = pi.isUseAccessToken() || pi.isObcModeOn();
		
    	Office365BackupMgr office365Mgr = null;
    	BackupApplicationManager mgr = null;
		
		try 
		{
			// A lookup failure is only printed, so office365Mgr stays null if the lookup fails or
			// returns a manager of another type.
			mgr = BackupSetFactory.getBackupManager(set);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		if (mgr instanceof Office365BackupMgr)
			office365Mgr = ((Office365BackupMgr) mgr);
    	
		Office365ExchangeOnlineDestination exchangeDest = set.getOffice365ExchangeOnlineDestination();
		
		// A stored ALLOW is kept only if the Exchange manager's settings also report ALLOW. Token
		// mode then overrides both checks: for example, users ALLOW in the set with token mode off
		// ends as DENY.
		if (exchangeDest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW) 
		{
			exchangeDest.setListAllUsersStatus(office365Mgr.getExchangeMgr().getSettings().getListAllUsersStatus());
		}
		
		if (!isUseToken) 
		{
			exchangeDest.setListAllUsersStatus(ListAllUsersStatus.DENY);
		}
		
		if (exchangeDest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW) 
		{
			Office365SharePointOnlineBackupMgr spm = office365Mgr.getSharePointMgr();
			// Without a SharePoint manager the sites status falls to DENY.
			exchangeDest.setListAllSitesStatus((spm != null) ? spm.getSettings().getAllSitesStatus() : ListAllSitesStatus.DENY);
		}

		if (!isUseToken)
		{
			 exchangeDest.setListAllSitesStatus(ListAllSitesStatus.DENY);
		}

		// True when at least one of the two statuses survived the adjustments above as ALLOW.
		boolean isUseList = exchangeDest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW
				|| exchangeDest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW;
		
		// Migration runs only for existing sets that have no include shortcuts yet. The flag is
		// true unless token mode is on and both statuses are ALLOW. For example, users ALLOW,
		// sites DENY and token mode on give isUnrestrictedAllow false, so true is passed. Any
		// Throwable is printed and panel creation continues.
		if (!BackupSetHandler.isNewBackupSet(set) && !set.hasIncludeShortcuts()) 
		{
			try 
			{
				boolean isUnrestrictedAllow = (exchangeDest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW &&
						exchangeDest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW);
				
				set.migrateMS365V92Source(office365Mgr, !isUseToken || !isUnrestrictedAllow);
				
			} 
			catch (Throwable t) 
			{
				System.out.println("[BSetHandler.validateEncryptionKey] Failed to migrate MS365 shortcut path settings. Reason:" + t.getMessage());
			}
		}
		
    	// The status changes above were written into the set's own destination object, so they
    	// stay on the set after the panel is chosen.
    	if (isUseToken && isUseList) 
    		return new JBSetOffice365NewBuSrcPanel(owner, set, office365Mgr);
    	else 
    		return new Office365SourcePanel(owner, set, office365Mgr);
	}

	/**
	 * Text of the exception that validateSetting throws when nothing is selected; subclasses may
	 * override it.
	 */
	protected String getSelectFilesPrompt()
	{
		return MessageBundle.resources.getMessage("PLEASE_SELECT_FILES_DIRS_TO_BACKUP");
	}

	/**
	 * Returns false only when both the set and the profile are present and the profile is
	 * read-only; if either is missing the source counts as valid.
	 */
	public boolean isSourceValid()
	{
		if (backupSet != null && profile != null)
		{
			return !BackupSetFactory.isProfileReadOnly(profile);
		}

		return true;
	}

	@Override
	protected void showSetting()
	{
		if (backupSet == null)
		{
			// Without a set nothing can be shown; otherwise the title label is hidden for new
			// backup sets and shown for existing ones.
			throw new RuntimeException("[JBSetSourcePanel.showSetting] Backup Set cannot be NULL.");
		}

		boolean isNew = BackupSetHandler.isNewBackupSet(backupSet);

		titleLabel.setVisible(!isNew);
	}

	@Override
	protected String getPrivilegeId()
	{
		return PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID();
	}

	@Override
	protected Key getEncryptionKey()
	{
		return null;
	}

	protected ValueMode getValueMode() 
	{
		// Returns null without a set; otherwise the lookup goes by the set's type and application
		// version.
		if (backupSet == null) 
			return null;
		
		return getValueMode(backupSet.getType(), backupSet.getApplicationVersion());
	}
	
	public static ValueMode getValueMode(String type, String version) 
	{
		// Returns null for a null or empty type, and also when the lookup by settings-list class
		// name, type and version yields anything other than AdvancedSettings.
		if (type == null || "".equals(type))
			return null;
		
		Object o = PrivilegeChecker.findValueSettings("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", type, version);

		// Skip objects that are not AdvancedSettings to avoid a ClassCastException
		if(!(o instanceof AdvancedSettings))
			return null;
		
		return ValueMode.getValueMode(((AdvancedSettings) o).getAppliedValueSettings().getMode());
	}

	protected boolean validateSource() 
	{
		// Each call creates a fresh WaitPanel owned by the main controller.
		return validateSource(new WaitPanel(owner));
	}
	
	protected boolean validateSource(WaitPanel wp) 
	{
		// A hidden panel passes at once, without loading anything or showing the wait indicator.
		if (!isVisible()) 
			return true;
		
		if (wp != null) 
			wp.showDefaultWait();
		
		// afterValidate runs only if loadSource returns normally. Any Throwable is shown as an
		// error dialog and makes the result false; the message shown is the cause's when the cause
		// is a bT, otherwise the outer exception's. The finally block hides the wait indicator on
		// both paths.
		try 
		{
			loadSource();
			afterValidate();
		} 
		catch (Throwable e) 
		{
			Throwable t = e.getCause();
			MessageDialog.showError(owner, 0, (t instanceof bT)? t.getMessage():e.getMessage());
			
			return false;
		} 
		finally 
		{
			if (wp != null) 
				wp.hideWait();
		}
		
		return true;
	}
	
	protected abstract void loadSource() throws Exception;
	
	/**
	 * Empty hook for subclasses, called after a successful loadSource.
	 */
	protected void afterValidate() {
		
	}
	
	@Override
	public boolean validateSetting() throws Exception
	{
		// Returns false without a set. When no source is selected it throws instead, with
		// getSelectFilesPrompt as the message.
		if (backupSet == null)
		{
			return false;
		}

		if (backupSet.isNoSrcSelected())
			throw new Exception(getSelectFilesPrompt());
		return true;
	}

	protected void showDefaultTitle() 
	{
		setPanelTitle(MessageBundle.resources.getMessage("BACKUP_SOURCE"));
	}
	
	/**
	 * Rebuilds the viewport and the title. The 50/40 empty border from buildComponents is dropped
	 * and the viewport switches to GridBagLayout. innerPanel is wrapped in a FixedWidthPanel with
	 * a 50-pixel bottom gap. With fill VERTICAL and weightx 1 the wrapper keeps its preferred
	 * width and sits centered horizontally.
	 */
	protected void setPanelTitle(String title)
	{
		// Remove the previous border, if any, for title
		viewport.setBorder(null);

		viewport.removeAll();

		GridBagLayout gbLayout = new GridBagLayout();
		viewport.setLayout(gbLayout);

		FixedWidthPanel context = new FixedWidthPanel();
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		context.setLayout(new BorderLayout());
		context.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));

		context.add(innerPanel, BorderLayout.CENTER);

		viewport.add(context, gbc);

		// Add the title
		java.awt.Component oldTitle = ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.NORTH);
		if (oldTitle != null)
			remove(oldTitle);
		TitleLabel label = new TitleLabel();
		label.setText(title);
		label.setTitleColor(titleColor);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
		add(label, BorderLayout.NORTH);
	}

	/**
	 * A null color is ignored. A TitleLabel already added by setPanelTitle keeps its old color
	 * until setPanelTitle runs again.
	 */
	public void setTitleColor(Color c)
	{
		if (c == null)
		{
			return;
		}
		this.titleColor = c;
		titleLabel.setForeground(c);
	}

	/**
	 * Returns true only when the state actually changes. True puts the viewport inside the scroll
	 * pane; false puts it directly in this panel's center, without scrolling.
	 */
	protected boolean setContentVisible(boolean expanded)
	{
		if (this.expanded == expanded)
		{
			return false;
		}

		this.expanded = expanded;

		if (expanded)
		{
			showContent();
		}
		else
		{
			showEditor();
		}

		return true;
	}

	private void showContent()
	{
		// The viewport must be detached from this panel before it becomes the scroll pane's view.
		if (this.equals(viewport.getParent()))
		{
			this.remove(viewport);
		}

		scrollPane.setViewportView(viewport);
		add(scrollPane, java.awt.BorderLayout.CENTER);
		updateUI();
	}

	private void showEditor()
	{
		// The scroll pane is removed so that the viewport can take the center slot on its own.
		if (this.equals(scrollPane.getParent()))
			this.remove(scrollPane);
		add(viewport, BorderLayout.CENTER);
		updateUI();
	}

	public void showWhatToBackup()
	{
		setPanelTitle(MessageBundle.resources.getMessage("WHAT_TO_BACKUP"));
	}

	public void onHide()
	{
	}

	private void buildComponents() 
	{
		scrollPane = new ScrollPane();
		viewport = new ContentPanel();
		innerPanel = new JPanel();
		titleLabel = new NoteLabel();
		optionsPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		// Horizontal scrolling is turned off, so content must fit the available width.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		viewport.setBorder(BorderFactory.createEmptyBorder(0, 50, 40, 50));
		viewport.setLayout(new BorderLayout());

		innerPanel.setOpaque(false);
		innerPanel.setLayout(new BorderLayout());

		titleLabel.setBorder(BorderFactory.createEmptyBorder(32, 0, 14, 0));
		titleLabel.setForeground(titleColor);
		// This fixed text is replaced by the localized title when resetTitle runs right after
		// construction.
		titleLabel.setText("Backup Source");
		innerPanel.add(titleLabel, BorderLayout.NORTH);

		optionsPanel.setOpaque(false);
		optionsPanel.setLayout(new BorderLayout());
		innerPanel.add(optionsPanel, BorderLayout.CENTER);

		viewport.add(innerPanel, BorderLayout.CENTER);

		scrollPane.setViewportView(viewport);

		add(scrollPane, BorderLayout.CENTER);
	}
}
