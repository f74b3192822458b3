/*
 * Shows the Restore Report page: a title, a message for when there are no backup sets, and a
 * JRestoreBSetTableReportPanel of restore jobs. refresh checks the current backup sets to decide
 * whether the message or the table is visible, and reloads the table only when sets exist.
 * getHelpPage names the page's help file.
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

public class JRestoreReportPanel extends JPanel implements HelpProvider, RestorePanel
{

	private JRestoreBSetTableReportPanel backupSetTable;
	private MainController mainController;
	private JIxdariaTextLabel emptyLabel;
	private JPanel jRestorePanel;
	private JSubTitleLabel titleLabel;
	private JPanel jRestoreReportPanel;


	public JRestoreReportPanel(MainController mainController)
	{
		this.mainController = mainController;

		initComponents();
	}

	/**
	 * initLayout must run first because initTable adds the table into the panel it creates and
	 * refreshTexts needs its labels; an exception is printed and leaves the panel partly built.
	 */
	private void initComponents()
	{
		try
		{
			initLayout();

			initTable();

			refreshTexts();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initTable()
	{
		backupSetTable = new JRestoreBSetTableReportPanel(mainController);
		// The table fills the center below the empty label in NORTH; refresh keeps only one of the
		// two visible.
		jRestorePanel.add(backupSetTable, BorderLayout.CENTER);
	}


	public void refreshTexts()
	{
		titleLabel.setText(Messages.instance.getMessage("RESTORE_REPORT"));
		emptyLabel.setText(Messages.instance.getMessage("NO_BACKUP_SET_FOUND"));
	}

	@Override
	public String getHelpPage()
	{
		return "Report_Restore.html";
	}

	/**
	 * A null or empty backup set list shows the message and hides the table without querying
	 * reports; otherwise the table reloads its rows on every call.
	 */
	public void refresh()
	{
		List list = BSetHandler.currentBackupSets();
		if(list == null || list.isEmpty())
		{
			emptyLabel.setVisible(true);
			backupSetTable.setVisible(false);
		}
		else
		{
			emptyLabel.setVisible(false);
			backupSetTable.setVisible(true);

			backupSetTable.refresh();
		}
	}

	private void initLayout() {//GEN-BEGIN:initComponents
        jRestoreReportPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jRestorePanel = new JPanel();
        emptyLabel = new JIxdariaTextLabel();

        setOpaque(false);
        setLayout(new BorderLayout());

        // Indents the page 32 pixels from the top and 50 from the left.
        jRestoreReportPanel.setBorder(BorderFactory.createEmptyBorder(32, 50, 0, 0));
        jRestoreReportPanel.setOpaque(false);
        jRestoreReportPanel.setLayout(new BorderLayout());

        titleLabel.setForeground(REPORT_SECTION_COLOR);
        titleLabel.setText("Restore Report");
        jRestoreReportPanel.add(titleLabel, BorderLayout.NORTH);

        jRestorePanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));
        jRestorePanel.setOpaque(false);
        jRestorePanel.setLayout(new BorderLayout());

        emptyLabel.setText("No backup set found");
        jRestorePanel.add(emptyLabel, BorderLayout.NORTH);

        jRestoreReportPanel.add(jRestorePanel, BorderLayout.CENTER);

        add(jRestoreReportPanel, BorderLayout.CENTER);
    }//GEN-END:initComponents
}
