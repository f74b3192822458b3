/*
 * Top-level backup report view: a title above a content area that holds a no-backup-set notice and
 * the backup set table panel. Construction builds the components, creates the table panel with the
 * shared controller and applies the localized text. Later, refreshBackupSets uses the current
 * backup sets to decide which of the two is visible, and refreshes the table only when there are
 * sets.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBackupReportPanel extends JPanel implements HelpProvider, RestorePanel
{
	private JPanel jBackupPanel;
	private JPanel jBackupReportPanel;
	private JIxdariaTextLabel emptyLabel;
	private JSubTitleLabel titleLabel;
	private MainController context;
	private JBackupBSetTableReportPanel backupSetTablePanel;
	
	public JBackupReportPanel(MainController context)
	{
		this.context = context;
		init();
	}
	
	private void init()
	{
		// initBackupSetTable needs the jBackupPanel created by initComponents, and updateText
		// needs the labels. An Exception at any step is printed, and the panel is left as far as
		// it got.
		try
		{
			this.initComponents();
			this.initBackupSetTable();
			this.updateText();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initBackupSetTable()
	{
		this.backupSetTablePanel = new JBackupBSetTableReportPanel(this.context);
		// Shares jBackupPanel with the notice at NORTH; refreshBackupSets makes exactly one of the
		// two visible.
		this.jBackupPanel.add(this.backupSetTablePanel, BorderLayout.CENTER);
	}
	
	public void updateText()
	{
		this.titleLabel.setText(Messages.bundle.getMessage("BACKUP_REPORT"));
		this.emptyLabel.setText(Messages.bundle.getMessage("NO_BACKUP_SET_FOUND"));
	}
	
	@Override
	public String getHelpPage()
	{
		return "Report_Backup.html";
	}
	
	public void refreshBackupSets()
	{
		List bSets = BSetHandler.currentBackupSets();
		// A null list counts as empty, and the table is refreshed only in the branch that shows
		// it.
		if (bSets == null || bSets.isEmpty())
		{
			this.emptyLabel.setVisible(true);
			this.backupSetTablePanel.setVisible(false);
		}
		else
		{
			this.emptyLabel.setVisible(false);
			this.backupSetTablePanel.setVisible(true);
			this.backupSetTablePanel.refresh();
		}
	}
	
	private void initComponents()
	{
		this.jBackupReportPanel = new JPanel();
		this.titleLabel = new JSubTitleLabel();
		this.jBackupPanel = new JPanel();
		this.emptyLabel = new JIxdariaTextLabel();
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		
		// Top and left margins only: the title and content start 32 pixels down and 50 pixels in.
		this.jBackupReportPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 0));
		this.jBackupReportPanel.setOpaque(false);
		this.jBackupReportPanel.setLayout(new BorderLayout());
		
		this.titleLabel.setForeground(REPORT_SECTION_COLOR);
		this.titleLabel.setText("Backup Report");
		this.jBackupReportPanel.add(this.titleLabel, BorderLayout.NORTH);
		
		this.jBackupPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		this.jBackupPanel.setOpaque(false);
		this.jBackupPanel.setLayout(new BorderLayout());
		
		this.emptyLabel.setText("No backup set found");
		this.jBackupPanel.add(this.emptyLabel, BorderLayout.NORTH);
		
		this.jBackupReportPanel.add(this.jBackupPanel, BorderLayout.CENTER);
		
		this.add(this.jBackupReportPanel, BorderLayout.CENTER);
	}
}
