/*
 * Builds the backup section of the report view: a title above an area that holds a "no backup set"
 * message and a backup-set table panel, stacked in one BorderLayout container. The literal texts
 * set while building are replaced by bundle messages before construction ends. Each refresh call
 * asks BSetHandler for the backup sets of the profile returned by ColorUtil.getUserProfile(). It
 * then shows either the message or the table, and loads the table's default range when sets exist.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBackupReportPanel extends JPanel implements HelpProvider, RestorePanel
{
	
	private JPanel jBackupReportPanel;
	private JSubTitleLabel titleLabel;
	private JPanel jBackupPanel;
	
	private JIxdariaTextLabel noBackupSetLabel;	
	private UiContext context;	
	private JBackupBSetTableReportPanel backupSetTableReportPanel;
	
	public JBackupReportPanel(UiContext context)
	{
		super();
		this.context = context;
		// Errors while building are only printed, so the constructor still returns, possibly with
		// the panel only partly assembled.
		try
		{
	        jbInit();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();		
		}
	}
	
	private void jbInit() throws Exception
	{
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		
		// jBackupReportPanel
		jBackupReportPanel = new JPanel();	
		
		jBackupReportPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 0)); // top, left, bottom, right
		jBackupReportPanel.setOpaque(false);
		jBackupReportPanel.setLayout(new BorderLayout());
		
		// section title label - "Backup Report"
		titleLabel = new JSubTitleLabel();
		titleLabel.setForeground(REPORT_SECTION_COLOR);
		titleLabel.setText("Backup Report");
		jBackupReportPanel.add(titleLabel, BorderLayout.NORTH);
		
		// jBackupPanel
		jBackupPanel = new JPanel();
		
		jBackupPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0)); // top, left, bottom, right
		jBackupPanel.setOpaque(false);
		jBackupPanel.setLayout(new BorderLayout());
		
		// noBackupSetLabel
		noBackupSetLabel = new JIxdariaTextLabel();
		noBackupSetLabel.setText("No backup set found");
		// The message sits in NORTH and the table in CENTER of the same panel, and refresh makes
		// only one of the two visible at a time.
		jBackupPanel.add(noBackupSetLabel, BorderLayout.NORTH);	
		
		jBackupReportPanel.add(jBackupPanel, BorderLayout.CENTER);
		
		this.add(jBackupReportPanel, BorderLayout.CENTER);
		
		backupSetTableReportPanel = new JBackupBSetTableReportPanel(context);
		jBackupPanel.add(backupSetTableReportPanel, BorderLayout.CENTER);
		
		updateComponentText();
	}
		
	private void updateComponentText()
	{
		titleLabel.setText(Messages.bundle.getMessage("BACKUP_REPORT"));
		noBackupSetLabel.setText(Messages.bundle.getMessage("NO_BACKUP_SET_FOUND"));
	}
		
	@Override
	public final String getHelpPage()
    {
        return "Report_Backup.html";
    }
	
	@Override
    public final void refresh()
    {
		ArrayList list = BSetHandler.backupSetsOf(ColorUtil.getUserProfile()); 
		
		// A null list is handled the same as an empty one. The table reloads its default range on
		// every refresh that finds at least one set.
		if(list == null || list.isEmpty())
		{
			noBackupSetLabel.setVisible(true);
			backupSetTableReportPanel.setVisible(false);
		} else
		{
			noBackupSetLabel.setVisible(false);
			backupSetTableReportPanel.setVisible(true);
			backupSetTableReportPanel.loadDefaultRange();
		}
    }
	
}
