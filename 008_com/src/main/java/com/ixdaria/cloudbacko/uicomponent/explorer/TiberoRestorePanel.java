/*
 * A restore panel for Tibero backups that swaps in a JTiberoDBTreeRestorer and checks tablespace
 * coverage. The constructor rejects any option whose location config is not a TiberoRestoreState,
 * and the later casts depend on that check. A refresh reloads the tree before the superclass
 * refresh and then re-evaluates the option controls. Opening the panel runs a refresh and shows
 * any failure in a dialog instead of throwing it.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.TiberoRestoreState;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JOptionPane;

public class TiberoRestorePanel extends BaseRestorerPanel
{

	public TiberoRestorePanel(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
		if (!(restoreOption.getLocationConfig() instanceof TiberoRestoreState))
			throw new RuntimeException("[JTiberoDBRestorer] RestoreLocation.Tibero is required.");
		replaceTreeRestorer();
	}

	private void replaceTreeRestorer()
	{
		// The old restorer is removed and treeListener is registered on the replacement, so tree
		// events keep arriving.
		centerPanel.remove(tiberoRestorer);
		tiberoRestorer = new JTiberoDBTreeRestorer(parent, restoreOption);
		tiberoRestorer.setBorder(null);
		centerPanel.add(tiberoRestorer, BorderLayout.CENTER);
		tiberoRestorer.addTreeListener(treeListener);
	}

	@Override
	public void setOptionEnabled(boolean enabled)
	{
		updateState();
		// Options stay enabled only when there is no option or the restore is raw-location. For
		// example, enabled=true with a non-raw option gives false.
		super.setOptionEnabled(enabled && (restoreOption == null || restoreOption.isRawLocation()));
	}

	@Override
	public void refresh() throws Exception
	{
		tiberoRestorer.reload();
		super.refresh();
		setOptionEnabled(true);
	}

	@Override
	public void validateSelection(RestoreOption restoreOption) throws Exception
	{
		super.validateSelection(restoreOption);
		// Raw-location restores skip the tablespace coverage check.
		if (restoreOption.isRawLocation())
			return;
		TiberoRestoreState oracleRestoreConfig = (TiberoRestoreState) restoreOption.getLocationConfig();

		// Tablespace restoration
		boolean isAltRestore = restoreOption.isAlternateLocation();
		List unchosenTablespaces = oracleRestoreConfig.getUnchosenTablespaces(isAltRestore);
		if (unchosenTablespaces.size() > 0)
		{
			// An alternate restore lists the missing tablespaces. An original restore fails on any
			// unchosen tablespace with a message that all tablespaces must be selected.
			if (isAltRestore)
			{
				String tablespacePath = null;
				// Builds a comma-separated list; tablespaces A and B give "A, B".
				for (TiberoTablespace iter : (List<TiberoTablespace>) unchosenTablespaces)
				{
					if (tablespacePath == null)
					{
						tablespacePath = iter.getName();
					}
					else
					{
						tablespacePath += ", " + iter.getName();
					}
				}

				throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.INSTANCE.getMessage("IN_ALTERNATE_RESTORATION", MessageBundle.INSTANCE.getMessage("MUST_SELECT_TABLESPACE_MSG", tablespacePath)));
			}
			else
			{
				throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.INSTANCE.getMessage("IN_ORIGINAL_RESTORATION", MessageBundle.INSTANCE.getMessage("MUST_SELECT_ALL_TABLESPACES_OF_DB_NODE_MSG")));
			}
		}

	}

	/***********************************************************************************************************
	 * EVENTS **********************************************************************************************************
	 */

	@Override
	public void onVisibilityChanged(boolean isBlocking)
	{
		super.onVisibilityChanged(isBlocking);
		updateOptions(isBlocking);
	}

	@Override
	protected void onOpen()
	{
		super.onOpen();
		try
		{
			// Any Throwable goes to the user as an error dialog and is not propagated from onOpen.
			refresh();
		}
		catch (Throwable e)
		{
			MessageDialog.showMessage(parent, title, JOptionPane.ERROR_MESSAGE, e.getMessage());
		}
	}

	@Override
	protected void validateBackedUpFiles() throws Exception
	{
		super.validateBackedUpFiles();

		// Tablespace restoration
		TiberoRestoreState oracleRestoreConfig = (TiberoRestoreState) restoreOption.getLocationConfig();

		// Fails only when the backup allows neither a full nor a partial restore.
		if (!oracleRestoreConfig.isFullRestorable() && !oracleRestoreConfig.isPartialRestorable())
		{
			throw new Exception(MessageBundle.INSTANCE.getMessage("BACKED_UP_FILES_NOT_ENOUGH_FOR_ORIGINAL_AND_ALTERNATE_RESTORATION_MSG"));
		}
	}

}
