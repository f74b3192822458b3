package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.TiberoExplorer;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Source step for Tibero backup sets (JBSetSourcePanel.createSourcePanel makes it for "Tibero
 * Database Server" sets). Written for this build (in no file) from its caller and its two twins:
 * the JBSetSourcePanel form of the Oracle source step (JBSetOracleBuSrcPanel) around the Tibero
 * tablespace tree and checks of the 008 TiberoSourcePanel (TiberoExplorer on the set's
 * TiberoDatabase manager; unselected tablespaces only warn).
 */
public class JBSetTiberoBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private TiberoExplorer explorer = null;

	private JPanel jTiberoBuSrcPanel;

	public JBSetTiberoBuSrcPanel(MainController hostPanel)
	{
		super(hostPanel);
		try
		{
			jTiberoBuSrcPanel = new JPanel();
			jTiberoBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
			jTiberoBuSrcPanel.setOpaque(false);
			jTiberoBuSrcPanel.setLayout(new BorderLayout());

			setSourcePanel(jTiberoBuSrcPanel);
			setControlsEnabled(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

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
			BackupApplicationManager manager = BackupSetFactory.getBackupManager(currentBackupSet);
			// Any other manager type cannot back a TiberoExplorer: loading fails (TiberoSourcePanel).
			if (!(manager instanceof TiberoDatabase))
			{
				throw new Exception("TiberoDB is expected");
			}

			explorer = new TiberoExplorer(parentDialog, (TiberoDatabase) manager);
			explorer.setBackupSet(currentBackupSet);

			jTiberoBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	}

	@Override
	protected String getSelectPrompt()
	{
		return Messages.bundle.getMessage("SELECT_TABLESPACE_MSG");
	}

	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		if (explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	}

	/**
	 * False with no backup set or while the tree is not loaded; throws when nothing is selected;
	 * tablespaces left out only warn (original restore needs every permanent one, alternate restore
	 * every persistent one), as TiberoSourcePanel.validateSelection.
	 */
	@Override
	public boolean saveSettings() throws Exception
	{
		if (currentBackupSet == null)
		{
			return false;
		}
		if (explorer == null || explorer.initialize())
		{
			return false;
		}
		if (currentBackupSet.isNoSrcSelected())
		{
			throw new Exception(getSelectPrompt());
		}

		String origNotSelected = "";
		String altNotSelected = "";
		for (TiberoTablespace tablespace : explorer.configureComponents())
		{
			if (currentBackupSet.isSelected(TiberoExplorer.getTablespaceName(tablespace)))
			{
				continue;
			}
			String quoted = "\"" + tablespace.getPath() + "\"";
			if (tablespace.isPermanent())
			{
				origNotSelected += ("".equals(origNotSelected) ? "" : ", ") + quoted;
			}
			if (tablespace.isPersistent())
			{
				altNotSelected += ("".equals(altNotSelected) ? "" : ", ") + quoted;
			}
		}

		String message = "";
		if (!"".equals(origNotSelected))
		{
			message += "Original database restoration will NOT be supported. Missing tablespace(s) " + origNotSelected + ".";
		}
		if (!"".equals(altNotSelected))
		{
			if (!"".equals(message))
			{
				message += "\r\n\r\n";
			}
			message += "Alternate database restoration will NOT be supported. Missing tablespace(s) " + altNotSelected + ".";
		}
		if (!"".equals(message))
		{
			JBackupSetDetailsPanel.showMessage(parentDialog, JOptionPane.WARNING_MESSAGE, message);
		}
		return true;
	}

	@Override
	public String getHelpPage()
	{
		return "BS_Source_Tibero.html";
	}
}
