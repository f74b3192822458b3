package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365Explorer;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Source step of an Office 365 backup set whose destination may list all users or all sites
 * (JBSetSourcePanel.createOffice365Panel makes it then; else the Lite page, which only picks whole
 * data types). Written for this build (in no file) from its caller: the page lists the tenant's
 * users/sites item by item, as the built JOffice365Explorer tree of the Office 365 source (the
 * advanced source popup's tree) does, in the JBSetSourcePanel form of the other tree source steps
 * (JBSetTiberoBuSrcPanel). Its many 008 JBSetOffice365NewBuSrcPanelClosure* parts (filter and
 * recommended-source widgets) are not pulled in: no caller needs them. The list-all statuses are
 * decided by the caller and the destination; this page checks nothing itself.
 */
public class JBSetOffice365NewBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/** The set's Office 365 backup manager the caller resolved (null when none could be). */
	protected Office365BackupMgr backupManager;

	private JOffice365Explorer explorer = null;

	private JPanel jOffice365BuSrcPanel;

	public JBSetOffice365NewBuSrcPanel(MainController controller, BackupSet backupSet, Office365BackupMgr backupManager)
	{
		super(controller);
		this.backupManager = backupManager;
		try
		{
			jOffice365BuSrcPanel = new JPanel();
			jOffice365BuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
			jOffice365BuSrcPanel.setOpaque(false);
			jOffice365BuSrcPanel.setLayout(new BorderLayout());

			setSourcePanel(jOffice365BuSrcPanel);
			setControlsEnabled(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Builds the tree once and binds it to the set shown (a reload follows each new set). */
	@Override
	protected void loadSource() throws Exception
	{
		if (currentBackupSet == null)
		{
			explorer = null;
			return;
		}

		if (explorer == null)
		{
			explorer = new JOffice365Explorer(parentDialog);
			jOffice365BuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
		explorer.setBackupSet(currentBackupSet);
		explorer.reloadTree();
	}

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		if (explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	}

	/** The Office 365 source page's help, as the Lite page. */
	@Override
	public String getHelpPage()
	{
		return "BS_Source_Office365ExOnline.html";
	}
}
