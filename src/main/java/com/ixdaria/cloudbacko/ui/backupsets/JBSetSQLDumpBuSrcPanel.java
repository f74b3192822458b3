package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JSQLDumpTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * BackupSet Source Panel for backup SQL dump file type 
 * This class provide layout and action for SQL dump backup source selection. 
 */
public abstract class JBSetSQLDumpBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/**
	 * Explorer for backup source tree.
	 */
	private JSQLDumpTreeExplorer dumpExplorer = null;

	private JPanel jSQLDumpBuSrcPanel;

	/**
	 * Construct a SQL dump BackupSetSourcePanel.
	 */
	public JBSetSQLDumpBuSrcPanel(MainController mainController)
	{
		super(mainController);
		init();
	}

	/**
	 * An exception is only printed, which leaves the panel without its source container.
	 */
	private void init()
	{
		try
		{
			buildPanel();
			showScrollPane();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showScrollPane()
	{
		setSourcePanel(jSQLDumpBuSrcPanel);
		setScrollable(false);
	}

	/**
	 * Subclasses supply the explorer for their database type. It is called the first time a backup
	 * set is loaded, and again after the backup set has been cleared.
	 */
	protected abstract JSQLDumpTreeExplorer showScrollablePanel();

	/**
	 * Initialize components for this panel. 
	 */
	private void initComponents() throws Exception
	{

		// With no backup set the explorer is removed from the container and its reference is
		// cleared, so a later load adds a new explorer in its place.
		if (currentBackupSet == null)
		{
			if (this.dumpExplorer != null)
			{
				jSQLDumpBuSrcPanel.remove(this.dumpExplorer);
			}
			this.dumpExplorer = null;
		}
		else
		{
			// Once created, the explorer is reused; loading again does not pass it a different
			// backup set.
			if (this.dumpExplorer == null)
			{
				this.dumpExplorer = showScrollablePanel();
				this.dumpExplorer.setBackupSet(currentBackupSet);
				jSQLDumpBuSrcPanel.add(this.dumpExplorer, BorderLayout.CENTER);
			}
		}
	}

	/* *
	 * Get the suggestive prompt of selecting backup source to display.
	 */
	@Override
	protected String getSelectPrompt()
	{
		return Messages.messages.getMessage("SELECT_DATABASE_MSG");
	}

	@Override
	protected void loadSource() throws Exception
	{
		initComponents();
	}

	/**
	 * Set the enabling status of menu components. 
	 */
	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		// Before the first load there is no explorer, so this call does nothing.
		if (this.dumpExplorer != null)
		{
			this.dumpExplorer.setEnabled(enabled);
		}
	}

	/**
	 * Build up the ui layout
	 */
	private void buildPanel()
	{
		jSQLDumpBuSrcPanel = new JPanel();

		jSQLDumpBuSrcPanel.setBorder(BorderFactory.createLineBorder(JBSetSourcePanel.borderColor));
		jSQLDumpBuSrcPanel.setOpaque(false);
		jSQLDumpBuSrcPanel.setLayout(new BorderLayout());
	}
}
