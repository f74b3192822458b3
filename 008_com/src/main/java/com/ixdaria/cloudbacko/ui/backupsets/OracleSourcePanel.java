/*
 * Backup-set source page for Oracle. It shows an empty bordered panel until loadSource is called,
 * then builds a tablespace tree from the backup set's Oracle application manager and places it in
 * that panel. validateSource checks the tree against the backup set's selection. When unselected
 * tablespaces would stop the original or an alternate database from being restored, it warns but
 * does not fail.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.OracleTablespaceExplorer;
import com.ixdaria.backup.cmd.OracleDefaults;
import com.ixdaria.backup.cmd.OracleTablespace;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class OracleSourcePanel extends ApplicationSourcePanel
		implements HelpProvider
{
	private JPanel panel;
	private OracleTablespaceExplorer tablespaceTree = null;

	public OracleSourcePanel(MainController parentPanel)
	{
		super(parentPanel);
		initialize();
	}

	private void initialize()
	{
		// Any failure while building the panel is printed and swallowed, so exceptions there do
		// not escape the constructor.
		try
		{
			buildComponents();
			showContent();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showContent()
	{
		setSourcePanel(panel);
		setContentVisible(false);
	}

	private void showEditor() throws Exception
	{
		// With no backup set, the tree reference is dropped and nothing is built.
		if (backupSet == null)
		{
			tablespaceTree = null;
			return;
		}

		// The tree is created only once; later loads keep the existing tree and do not pass it the
		// backup set again.
		if (tablespaceTree == null)
		{
			BackupApplicationManager appMgr = BackupSetFactory.getApplicationManager(backupSet);

			// The tree is built from the manager, so any manager other than an OracleDefaults
			// aborts loading with an exception.
			if (!(appMgr instanceof OracleDefaults))
			{
				throw new Exception("Fail to get Oracle manager");
			}

			// Init Oracle tree
			tablespaceTree = new OracleTablespaceExplorer(owner, (OracleDefaults) appMgr);
			tablespaceTree.setBackupSet(backupSet);

			panel.add(tablespaceTree, BorderLayout.CENTER);
		}
	}

	public String getHelpPage()
	{
		return "BS_Source_Oracle.html";
	}

	@Override
	protected String getSelectFilesPrompt()
	{
		return Messages.MessageBundle.getMessage("SELECT_TABLESPACE_MSG");
	}

	@Override
	protected void loadSource() throws Exception
	{
		showEditor();
	}

	@Override
	protected void setSourceEnabled(boolean enable)
	{
		// Before loadSource builds the tree there is nothing to enable or disable, so the call is
		// ignored.
		if (tablespaceTree != null)
		{
			tablespaceTree.setEnabled(enable);
		}
	}

	@Override
	public boolean validateSource() throws Exception
	{
		if (backupSet == null)
		{
			return false;
		}

		// No backup set, no tree or an empty tree means there is nothing to check, and this is
		// reported as false rather than as an error.
		if (tablespaceTree == null || tablespaceTree.isEmpty())
		{
			return false;
		}

		//
		//	Check & Warn whether Default & Alternate backup cases would be skipped or not
		//
		if (backupSet.isNoSrcSelected())
		{
			throw new Exception(getSelectFilesPrompt());
		}

		ArrayList<OracleTablespace> unselectedDefaultDbTsList = new ArrayList<OracleTablespace>();
		ArrayList<OracleTablespace> unselectedAlternateDbTsList = new ArrayList<OracleTablespace>();

		ArrayList<OracleTablespace> dataDictList = tablespaceTree.getTablespaces();
		ArrayList<OracleTablespace> altDbTsList = tablespaceTree.getAlternateTablespaces();

		// Each tablespace that is not selected in the backup set is missing for an original
		// restore, and it is missing for an alternate restore only if the alternate list also
		// holds it. Example: with USERS and TEMP unselected and only USERS in the alternate list,
		// both names appear in the first warning and only USERS in the second.
		for (OracleTablespace tbs: dataDictList)
		{
			String path = OracleTablespaceExplorer.getPath(tbs);

			if (backupSet.isSelected(new FilePathWrapper(path)))
			{
				// Selected
			}
			else
			{
				// Unselected
				unselectedDefaultDbTsList.add(tbs);
			
				if (altDbTsList.contains(tbs))
				{
					// Also needed for the alternate database
					unselectedAlternateDbTsList.add(tbs);
				}
			}
		}

		String prompt = "";
		String tsNameGroup = "";

		if (unselectedDefaultDbTsList.size() > 0)
		{
			tsNameGroup = "";
			for (OracleTablespace unselectedDefaultDbTs : unselectedDefaultDbTsList)
			{
				// Joins the quoted names with commas, for example "USERS", "TEMP".
				if (!"".equals(tsNameGroup))
				{
					tsNameGroup += ", ";
				}

				tsNameGroup += "\"" + unselectedDefaultDbTs.getName() + "\"";
			}

			prompt += "Original database restoration will NOT be supported. Missing tablespace(s) " + tsNameGroup + ".";
		}

		if (unselectedAlternateDbTsList.size() > 0)
		{
			tsNameGroup = "";
			for (OracleTablespace unselectedAlternateDbTs : unselectedAlternateDbTsList)
			{
				if (!"".equals(tsNameGroup))
				{
					tsNameGroup += ", ";
				}

				tsNameGroup += "\"" + unselectedAlternateDbTs.getName() + "\"";
			}
			
			if (!"".equals(tsNameGroup))
			{
				// Puts a blank line before the alternate-database warning.
				prompt += "\r\n\r\n";
			}

			prompt += "Alternate database restoration will NOT be supported. Missing tablespace(s) " + tsNameGroup + ".";
		}

		if (!"".equals(prompt))
		{
			// The warning is shown, but validation still returns true, so missing tablespaces do
			// not fail validation.
			BackupSetSettingsPanel.showError(owner, 2, prompt);
		}

		return true;
	}

	private void buildComponents()
	{
		this.panel = new JPanel();
		this.panel.setBorder(BorderFactory.createLineBorder(borderColor));
		this.panel.setOpaque(false);
		this.panel.setLayout(new BorderLayout());
	}
}
