/*
 * Report section of the main window, showing backup, restore, usage and purchase report tabs in a
 * menu-section frame. The constructor adds the backup and restore tabs, adds usage only when
 * JavaFX is supported, and adds purchase only when isSupportedEdition passes. It also hides the
 * delete link and OK button and relabels Cancel as Close. setSelectedIndex creates each tab's
 * panel on first selection, refreshes it every time, and then installs it as content. notifyHost
 * selects the first item whenever the section is shown.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.cloudbacko.core.CloudBackupConstant;
import com.ixdaria.cloudbacko.AppFlags; // BuildFlags = built AppFlags (edition switches; free edition on)
import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.BuyManagerException;
import com.ixdaria.cloudbacko.util.license.LicenseManager; // the client licence manager (ProjectInfo.getLicenseManager)
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.JNotSupportedByFreeEditionMsgPanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel;
import com.ixdaria.cloudbacko.uicomponent.JMenuSectionBasePanel.MenuItem;
import com.ixdaria.core.ProjectConstant;
import com.ixdaria.core.ProjectInfo;

import java.util.concurrent.ExecutionException;

public class JReportSectionPanel extends JMenuSectionBasePanel
{
	/**
	 * These indices match the case numbers in setSelectedIndex.
	 */
	private MenuItem backupTab = new MenuItem(this, 0, "Backup");
	private MenuItem restoreTab = new MenuItem(this, 1, "Restore");
	private MenuItem usageTab = new MenuItem(this, 2, "Usage");
	private MenuItem purchaseTab = new MenuItem(this, 3, "Purchase");
	
	private JBackupReportPanel backupReportPanel;
	private JRestoreReportPanel restoreReportPanel;
	private JUsageReportPanel usageReportPanel;
	private JPurchaseReportPanel purchaseReportPanel;
	
	private JNotSupportedByFreeEditionMsgPanel notSupportedPanel;

	public JReportSectionPanel(UiContext port)
	{
		super(port);
		
		try
		{
			titleLabel.setText("Report");

			addMenuItem(backupTab);
			addMenuItem(restoreTab);

			if(ProjectInfo.isJavaFXSupported())
			{
				addMenuItem(usageTab);
			}

			if(isSupportedEdition())
			{
				addMenuItem(purchaseTab);
			}

			deleteLink.setVisible(false);
			jOKButton.setVisible(false);

			jCancelButton.setButtonText("Close");
			
			setSectionColor(REPORT_SECTION_COLOR);

			titleLabel.setText(Messages.instance.getMessage("REPORT"));
			
			backupTab.setTitle(Messages.instance.getMessage("REPORT_TAB_BACKUP"));
			restoreTab.setTitle(Messages.instance.getMessage("REPORT_TAB_RESTORE"));
			// Titles are set for the usage and purchase tabs even when those tabs were not added.
			usageTab.setTitle(Messages.instance.getMessage("REPORT_TAB_USAGE"));
			purchaseTab.setTitle(Messages.instance.getMessage("REPORT_TAB_PURCHASE"));
			
			jCancelButton.setButtonText(Messages.instance.getMessage("CLOSE"));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only for a cloud-edition constant with a license manager whose license edition
	 * is not free. A missing license manager, or any exception including a null fallback license,
	 * gives false.
	 */
	private static boolean isSupportedEdition()
	{
		ProjectConstant constant = ProjectInfo.getConstant();

		if(constant instanceof CloudBackupConstant && ((CloudBackupConstant)constant).isCloudEdition())
		{
			try
			{
				ProjectInfo info = AppContext.getProjectInfo();
				LicenseManager lm = info == null ? null : info.getLicenseManager();

				if(lm == null)
				{
					return false;
				}

				LicenseInfo2 li;

				try
				{
					li = lm.getLicenseInfo();
				}
				catch(BuyManagerException ex)
				{
					// Fall back to the license info carried by the exception
					li = ex.getLicenseInfo();
				}

				if(LicenseManager.isFreeEdition(li.getEdition()))
				{
					return false;
				}

				return true;
			}
			catch(Exception e)
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
    protected final void setSelectedIndex(int idx)
		throws InterruptedException, ExecutionException
	{
		// The base class records the selection first; the content panel for the chosen index is
		// then built or refreshed.
		super.setSelectedIndex(idx);

		switch(idx)
		{
		case 0:
		{
			if(backupReportPanel == null)
			{
				backupReportPanel = new JBackupReportPanel(mainController);
			}

			backupReportPanel.refreshBackupSets(); // 008 JBackupReportPanel's reload (as JRestoreReportPanel.refresh)

			setContentPanel(backupReportPanel);

			break;
		}
		case 1:
		{
			if(restoreReportPanel == null)
			{
				restoreReportPanel = new JRestoreReportPanel(mainController);
			}
			
			restoreReportPanel.refresh();
			
			setContentPanel(restoreReportPanel);

			break;
		}
		case 2:
		{
			// With the free-edition flag set, usage shows a shared not-supported panel titled with
			// the USAGE message instead of the usage report.
			if(AppFlags.freeEdition)
			{
				String msg = Messages.instance.getMessage("USAGE");

				if(notSupportedPanel == null)
				{
					notSupportedPanel = new JNotSupportedByFreeEditionMsgPanel(REPORT_SECTION_COLOR);
				}

				notSupportedPanel.setSubTitle(msg);

				setContentPanel(notSupportedPanel);
			}
			else
			{
				if(usageReportPanel == null)
				{
					usageReportPanel = new JUsageReportPanel(mainController);
				}

				usageReportPanel.refresh(); // 008 JUsageReportPanel's reload

				setContentPanel(usageReportPanel);
			}

			break;
		}
		case 3:
		{
			if(purchaseReportPanel == null)
			{
				purchaseReportPanel = new JPurchaseReportPanel(mainController);
			}

			// If the purchase refresh fails, the error is shown and the method returns early. The
			// tab is then already selected by the base class, but the previous content panel
			// stays.
			try
			{
				purchaseReportPanel.refresh();
			}
			catch(Throwable t)
			{
				showError(t);
				return;
			}
			
			setContentPanel(purchaseReportPanel);

			break;
		}
		default:
		}
	}
	
	@Override
	public final void notifyHost()
	{
		// Errors from either call are shown through showError rather than thrown.
		try
		{
			selectFirstItem();

			super.notifyHost();
		}
		catch(Throwable t)
		{
			showError(t);
		}
	}
	
	/**
	 * Delegates to JMainPanel.showMessagePanel with the report section color, 0 and the given
	 * redirection.
	 */
	public static void showReportSection(UiContext port, int idx, String redirection)
	{
		JMainPanel.showMessagePanel(port, REPORT_SECTION_COLOR, 0, redirection, false);
	}
}
