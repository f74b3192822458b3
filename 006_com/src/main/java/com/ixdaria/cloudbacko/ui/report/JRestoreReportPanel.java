/*
 * Restore tab content of the report section: a title above either a "no backup set found" message
 * or the restore table report. Both sit in the same BorderLayout panel, and refresh chooses which
 * one is visible from the current user profile's backup sets. When backup sets exist, refresh also
 * reloads the table's default date range. getHelpFile names the help page for this view.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JRestoreReportPanel extends JPanel implements HelpProvider, RestorePanel
{

  private JRestoreBSetTableReportPanel tableReportPanel;
  private UiContext mainPanel;
  /**
   * mainPanel is assigned before jInit runs because jInit hands it to the table report panel it
   * creates.
   */
  public JRestoreReportPanel(UiContext mainPanel)
  {
  	this.mainPanel = mainPanel;
	try
	{
	  jInit();
	}
	catch (Exception e)
	{
	  e.printStackTrace();
	}
  }

  	public final String getHelpFile()
  	{
  		return "Report_Restore.html";
  	}
  	

  	/**
  	 * A null or empty backup-set list shows only the message; otherwise only the table is shown
  	 * and its default range is reloaded on every call.
  	 */
  	public final void refresh()
	{
  		// List all backup sets belong to current user profile.
  		ArrayList bSetList = BSetHandler.backupSetsOf(unnamed.ClientSession.getUserProfile());
  		if(bSetList != null && !bSetList.isEmpty())
  		{
  			// Have backup set
  			noBackupSetLabel.setVisible(false);
  			tableReportPanel.setVisible(true);
  			tableReportPanel.loadDefaultRange();
  		}
  		else
  		{
  			// Do not have backup set
  			noBackupSetLabel.setVisible(true);
  			tableReportPanel.setVisible(false);
  		}
	}

	private JPanel jRestoreReportPanel = new JPanel();
	private JSubTitleLabel titleLabel = new JSubTitleLabel();
	private JPanel jRestorePanel = new JPanel();
	private JIxdariaTextLabel noBackupSetLabel = new JIxdariaTextLabel();
	/**
	 * The message label and table are added to NORTH and CENTER of the same panel, and refresh
	 * shows only one of them at a time. English texts are replaced by localized messages at the
	 * end.
	 */
	private void jInit() throws Exception
	{
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		jRestoreReportPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 0));
		jRestoreReportPanel.setOpaque(false);
		jRestoreReportPanel.setLayout(new BorderLayout());
		titleLabel.setForeground(REPORT_SECTION_COLOR);
		titleLabel.setText("Restore Report");
		jRestoreReportPanel.add(titleLabel, BorderLayout.NORTH);
		jRestorePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
		jRestorePanel.setOpaque(false);
		jRestorePanel.setLayout(new BorderLayout());
		noBackupSetLabel.setText("No backup set found");
		jRestorePanel.add(noBackupSetLabel, BorderLayout.NORTH);
		jRestoreReportPanel.add(jRestorePanel, BorderLayout.CENTER);
		this.add(jRestoreReportPanel, BorderLayout.CENTER);
		
		// The table panel is created here, after the layout, so refresh can be called only once
		// jInit has reached this line.
		this.tableReportPanel = new JRestoreBSetTableReportPanel(this.mainPanel);
		jRestorePanel.add(tableReportPanel, BorderLayout.CENTER);
		
		titleLabel.setText(Messages.instance.getMessage("RESTORE_REPORT"));
		noBackupSetLabel.setText(Messages.instance.getMessage("NO_BACKUP_SET_FOUND"));
  }

}
