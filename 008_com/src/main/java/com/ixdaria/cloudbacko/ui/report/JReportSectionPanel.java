/*
 * Builds the Report section as a menu of Backup, Restore, Usage and Purchase items. showTab maps
 * each item's index to a report panel that is created on first use, refreshed, and then set as the
 * content each time it is chosen. Usage is added only when JavaFX is supported. Purchase is added
 * only for a free edition whose license type is not restricted. Tab selection and closing each run
 * on a new thread, with the controls disabled or a running mask shown until the work finishes.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

public class JReportSectionPanel extends JMenuSectionBasePanel
{
	/**
	 * The second constructor argument is the index that showTab switches on, so these numbers must
	 * stay in step with its cases even when an item is never added to the menu.
	 */
	protected final JMenuSectionBasePanel.MenuItem backupItem = new JMenuSectionBasePanel.MenuItem(this, 0, "Backup");
	protected final JMenuSectionBasePanel.MenuItem restoreItem = new JMenuSectionBasePanel.MenuItem(this, 1, "Restore");
	protected final JMenuSectionBasePanel.MenuItem usageItem = new JMenuSectionBasePanel.MenuItem(this, 2, "Usage");
	protected final JMenuSectionBasePanel.MenuItem purchaseItem = new JMenuSectionBasePanel.MenuItem(this, 3, "Purchase");

	protected JBackupReportPanel backupReportPanel;
	protected JRestoreReportPanel restoreReportPanel;
	protected JUsageReportPanel usageReportPanel;

	protected JPurchaseReportPanel purchaseReportPanel;
	
	protected JNotSupportedByFreeEditionMsgPanel notSupportedPanel;

	protected JRunningPanel runningPanel = null;

	public JReportSectionPanel(MainController mainController)
	{
		super(mainController);

		initPanel();
	}

	/**
	 * A failure while building the menu or texts is only printed, so the panel is still
	 * constructed, possibly missing some items.
	 */
	private void initPanel()
	{
		try {
			setupTabs();
			
			init();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setupTabs()
	{
		// This literal title is overwritten by the localized one when init runs right after
		// setupTabs.
		sectionTitleLabel.setText("Report");

		addMenuItem(backupItem);
		addMenuItem(restoreItem);

		if(ProjectInfo.isJavaFXSupported())
		{
			addMenuItem(usageItem);
		}
		
		if(isPurchaseTabVisible())
		{
			addMenuItem(purchaseItem);
		}

		jExtraButton.setVisible(false);
		jOKButton.setVisible(false);
		jCancelButton.setButtonText("Close");

		setSectionColor(REPORT_SECTION_COLOR);
		
		// closeSection shows and hides this mask, so it must exist before the section can be
		// closed.
		runningPanel = new JRunningPanel(mainController);
	}
	
	private boolean isPurchaseTabVisible()
	{
		boolean purchaseTabVisible = false;
		
		ProjectConstant constant = ProjectInfo.getConstant();
		// Only a free edition can show the tab; every other edition keeps the default false.
		if(constant instanceof CloudBackupConstant && ((CloudBackupConstant)constant).isFreeEdition())
		{
			try
			{
				ProjectInfo projectInfo = AppContext.getProjectInfo();
				
				LicenseManager licenseManager = projectInfo != null ? projectInfo.getLicenseManager() : null;
				
				if(licenseManager == null)
				{
					purchaseTabVisible = false;
				}
				else
				{
					License license = null;
					
					try
					{
						license = licenseManager.getLicense();
					}
					catch(LicenseException le)
					{
						// A license that fails validation is still taken from the exception, so
						// its type still decides visibility.
						license = le.getLicense();
					}
					
					// If no license object is obtained at all, calling getLicenseType on null
					// throws and the outer catch hides the tab.
					purchaseTabVisible = !LicenseManager.isRestricted(license.getLicenseType());
				}
			}
			catch(Exception e)
			{
				purchaseTabVisible = false;
			}
		}
		
		return purchaseTabVisible;
	}

	public void init()
	{
		sectionTitleLabel.setText(Messages.instance.getMessage("REPORT"));

		backupItem.setItemText(Messages.instance.getMessage("REPORT_TAB_BACKUP"));
		restoreItem.setItemText(Messages.instance.getMessage("REPORT_TAB_RESTORE"));
		usageItem.setItemText(Messages.instance.getMessage("REPORT_TAB_USAGE"));
		purchaseItem.setItemText(Messages.instance.getMessage("REPORT_TAB_PURCHASE"));

		jCancelButton.setButtonText(Messages.instance.getMessage("CLOSE"));
	}

	@Override
	protected void showTab(int newTabIndex) throws Exception
	{
		// The base class runs first, then the content for the chosen index is built or refreshed;
		// any other index leaves the content unchanged.
		super.showTab(newTabIndex);

		switch(newTabIndex)
		{
			case 0:
				buildNavigationPanel();
				break;
			case 1:
				showRestoreReport();
				break;
			case 2:
				showUsageReport();
				break;
			case 3:
				showPurchaseReport();
				break;
			default:
				break;
		}
	}

	@Override
	protected void selectTab(final int currentTabIndex)
	{
		(new Thread()
		{
			public void run()
			{
				// super.selectTab runs on a new thread so the report loading it triggers does not
				// block the caller; the finally block re-enables controls even if it throws.
				setControlsEnabled(false);

				try
				{
					JReportSectionPanel.super.selectTab(currentTabIndex);
				}
				finally
				{
					setControlsEnabled(true);
				}
			}
		}).start();
	}

	@Override
	public void closeSection()
	{
		(new Thread()
		{
			public void run()
			{
				try
				{
					// disable buttons and list during the operation
					runningPanel.showWithDefaultMessage();

					try
					{
						// prepareClose must run before the base class closes the section; a
						// throwable from either is passed to showError after the finally block has
						// hidden the mask.
						prepareClose();

						JReportSectionPanel.super.closeSection();
					}
					finally
					{
						// enable buttons and list again after the operation
						runningPanel.hideMask();
					}
				}
				catch(Throwable e)
				{
					showError(e);
				}
			}
		}).start();
	}

	protected void buildNavigationPanel()
	{
		// Each report panel is created once and reused; refreshBackupSets reloads its data on
		// every visit.
		if(backupReportPanel == null)
		{
			backupReportPanel = new JBackupReportPanel(mainController);
		}

		backupReportPanel.refreshBackupSets();

		setContentPanel(backupReportPanel);
	}
	
	protected void showPurchaseReport()
	{
		if(purchaseReportPanel == null)
		{
			purchaseReportPanel = new JPurchaseReportPanel(mainController);
		}
		
		try
		{
			purchaseReportPanel.refresh();
		}
		catch(Throwable e)
		{
			// When the refresh fails, the error is shown and the return keeps the previous content
			// in place.
			showError(e);
			
			return;
		}
		
		setContentPanel(purchaseReportPanel);
	}

	protected void showRestoreReport()
	{
		if(restoreReportPanel == null)
		{
			restoreReportPanel = new JRestoreReportPanel(mainController);
		}

		restoreReportPanel.refresh();

		setContentPanel(restoreReportPanel);
	}

	protected void showUsageReport()
	{
		// In the free edition the usage panel is never created; a shared notice panel titled with
		// the localized usage label is shown instead.
		if(AppFlags.freeEdition)
		{
			showNotSupportedMessage(Messages.instance.getMessage("USAGE"));
		}
		else
		{
			if(usageReportPanel == null)
			{
				usageReportPanel = new JUsageReportPanel(mainController);
			}
	
			usageReportPanel.refresh();
	
			setContentPanel(usageReportPanel);
		}
	}

	private void showNotSupportedMessage(String title)
	{
		if(notSupportedPanel == null)
		{
			notSupportedPanel = new JNotSupportedByFreeEditionMsgPanel(REPORT_SECTION_COLOR);
		}
		notSupportedPanel.setSubTitle(title);
		setContentPanel(notSupportedPanel);
	}

	/**
	 * Delegates with noAnimation set to false, so the message is shown animated.
	 */
	public static void showMessage(MainController mainController, int iconIndex, String message)
	{
		showMessage(mainController, iconIndex, message, false);
	}

	public static void showMessage(MainController mainController, int iconIndex, String message, boolean noAnimation)
	{
		JMainPanel.showColoredMessage(mainController, REPORT_SECTION_COLOR, iconIndex, message, noAnimation);
	}
}
