/*
 * A list that keeps two BackupSetListModel instances and switches the inner jList between them:
 * one model is built with a creation-time comparator and the other with a name comparator. The
 * constructor installs the backup set cell renderer, turns scrolling off and builds both models.
 * initComponents then shows the creation-time model and styleViewport shows the name-ordered one.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.cloudbacko.BackupSetListModel;

public class JBackupSetList extends JDefaultList implements ColumnRefreshable
{
	protected BackupSetListModel backupSetModel;
	protected BackupSetListModel restoreSetModel;

	private static final CreationTimeComparator backupSetSource = new CreationTimeComparator() /* BackupSetModelSource (in no copy) -> built CreationTimeComparator: the creation-time order */;;
	/**
	 * Both comparators are static, so every instance of this list shares them.
	 */
	private static final NameComparator restoreSetSource = new NameComparator() /* DestinationModelSource (in no copy) -> built NameComparator: the name order (sort key "name") */;;

	public JBackupSetList()
	{
		super();
		showScrollPane();
	}

	// initialize default component
	private void showScrollPane()
	{
		try
		{
			showScrollablePanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showScrollablePanel()
	{
		jList.setCellRenderer(new JBackupSetList$BSetListCellRenderer());
		setScrollable(false);

		backupSetModel = new BackupSetListModel(backupSetSource);

		restoreSetModel = new BackupSetListModel(restoreSetSource);
	}

	public void initComponents()
	{
		// itemModel and the jList model are always set together, so both refer to the same model.
		itemModel = backupSetModel;
		jList.setModel(itemModel);
	}

	public void styleViewport()
	{
		itemModel = restoreSetModel;
		jList.setModel(itemModel);
	}
}
