package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.OracleBackupManager;
import com.ixdaria.cloudbacko.TablespaceItem;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOracleTreeExplorer;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBSetOracleBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private JOracleTreeExplorer explorer = null;

	private JPanel jOracleBuSrcPanel;

	public JBSetOracleBuSrcPanel(MainController hostPanel)
	{
		super(hostPanel);
		initialize();
	} // JBSetOracleBuSrcPanel(MainController)

	private void initialize()
	{
		try
		{
			createPanel();

			layoutPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} // initialize()

	private void layoutPanel()
	{
		setSourcePanel(jOracleBuSrcPanel);

		// Calls the override below, which does nothing while explorer is still null.
		setControlsEnabled(false);
	} // layoutPanel()

	@Override
	protected void loadSource() throws Exception
	{
		loadExplorer();
	} // loadSource()

	@Override
	protected String getSelectPrompt()
	{
		return Messages.bundle.getMessage("SELECT_TABLESPACE_MSG");
	} // getSelectionMessage()

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		if (explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	} // setExplorerEnabled(boolean)

	private void loadExplorer() throws Exception
	{
		if (currentBackupSet == null)
		{
			explorer = null;
			return;
		}

		if (explorer == null)
		{
			// get the Oracle backup manager for the backup set
			BackupApplicationManager fileBackupManager = BackupSetFactory.getBackupManager(currentBackupSet);
			// A manager of any other type aborts loading with an Exception and leaves explorer
			// null.
			if (!(fileBackupManager instanceof OracleBackupManager))
			{
				throw new Exception("Fail to get Oracle manager");
			}

			explorer = new JOracleTreeExplorer(parentDialog, (OracleBackupManager) fileBackupManager);

			explorer.setBackupSet(currentBackupSet);

			jOracleBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	} // loadExplorer()

	@Override
	public boolean saveSettings() throws Exception
	{
		if (currentBackupSet == null)
		{
			return false;
		}

		// When the explorer is missing or still loading, the checks are skipped and false is
		// returned.
		if (explorer != null && !explorer.isLoading())
		{
			if (currentBackupSet.isNoSrcSelected())
			{
				throw new Exception(getSelectPrompt());
			}
			
			ArrayList<TablespaceItem> offlineItems = new ArrayList<TablespaceItem>();
			ArrayList<TablespaceItem> offlineHotItems = new ArrayList<TablespaceItem>();


			ArrayList<TablespaceItem> possibleOfflineItems = explorer.getPossibleOfflineItems();
			ArrayList<TablespaceItem> archiveLogItems = explorer.getArchiveLogItems();

			// Example: possible-offline A, B and C, with only B selected and C also an archive-log
			// item, gives offlineItems A, C and offlineHotItems C.
			for (TablespaceItem item : possibleOfflineItems)
			{
				String name = JOracleTreeExplorer.getPath(item);

				if (!currentBackupSet.isSelected(name))
				{
					offlineItems.add(item);

					if (archiveLogItems.contains(item))
					{
						offlineHotItems.add(item);
					}
				}
			}

			String message = "";

			if (offlineItems.size() > 0)
			{
				// display warning message if not all tablespaces are selected
				String offlineItemS = "";

				for (TablespaceItem item : offlineItems)
				{
					// A separator goes before every name except the first, giving "A", "C".
					if (!"".equals(offlineItemS))
					{
						offlineItemS += ", ";
					}

					offlineItemS += ("\"" + item.getName() + "\"");
				}

				message += ("Original database restoration will NOT be supported. Missing tablespace(s) " + offlineItemS + ".");
			}

			if (offlineHotItems.size() > 0)
			{
				String offlineHotItemS = "";

				for (TablespaceItem item : offlineHotItems)
				{
					if (!"".equals(offlineHotItemS))
					{
						offlineHotItemS += ", ";
					}

					offlineHotItemS += ("\"" + item.getName() + "\"");
				}

				// Always true here, since each hot item adds at least a pair of quotes. Hot items
				// are a subset of offlineItems, so the first sentence is already in the message.
				if (!"".equals(offlineHotItemS))
				{
					message += "\r\n\r\n";
				}

				message += ("Alternate database restoration will NOT be supported. Missing tablespace(s) " + offlineHotItemS + ".");
			}

			if (!"".equals(message))
			{
				// The warning does not stop the save; true is still returned.
				JBackupSetDetailsPanel.showMessage(parentDialog, JOptionPane.WARNING_MESSAGE, message);
			}

			return true;
		}

		return false;
	} // validateSelection()

	private void createPanel()
	{
		jOracleBuSrcPanel = new JPanel();
		jOracleBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
		jOracleBuSrcPanel.setOpaque(false);
		jOracleBuSrcPanel.setLayout(new BorderLayout());
	} // createPanel()

	/**
	 * Get help page file name for this screen.
	 * 
	 * @return Help page name.
	 */
	@Override
	public String getHelpPage()
	{
		return "BS_Source_Oracle.html";
	} // getHelpPage()

}
