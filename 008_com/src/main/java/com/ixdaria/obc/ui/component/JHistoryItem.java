/*
 * Shows a one-row summary of a single backup log: the backup set name, when the backup ran with a
 * days-ago figure, the error and warning counts, and a button that opens the full log. The
 * constructor builds the layout first and then calls setBackupLog. setBackupLog looks up the
 * backup set, parses the log timestamp and reads the counts from a BackupLogLoader summary. It
 * keeps those values in fields so refresh can rebuild the texts without loading the log again. The
 * button's handler calls openLogDialog, which opens a JBackupLogDialog on the window that contains
 * this row.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obc.BackupLogLoader;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.LogSummary;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.LogLabels;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JBackupLogDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JHistoryItem extends JPanel
{
	protected Color borderColor = ColorUtil.fromHex("E7E7E7");
	/**
	 * normalLogColor is used for a count of exactly zero and errorLogColor for a count above zero.
	 * A count still at -1 keeps the label's default foreground.
	 */
	protected Color normalLogColor = ColorUtil.fromHex("00A74F");
	protected Color errorLogColor = ColorUtil.fromHex("FE0000");

	protected String backupSetId;
	protected String logTimestamp;
	/**
	 * Each of these starts as a "not loaded" value. backupTime stays null and daysAgo stays -1
	 * when the timestamp cannot be parsed. The counts stay -1 when the log summary cannot be read.
	 */
	protected Date backupTime = null;
	protected long daysAgo = -1;
	protected int errorCount = -1;
	protected int warningCount = -1;

	GridBagLayout thisGridBagLayout = new GridBagLayout();
	EmptyBorder thisBorder = new HistoryItemBorder(this, 2, 20, 4, 4);

	JIxdariaLabel jBSetNameLabel = new JIxdariaLabel("Backup Set Name");
	/**
	 * These are placeholder texts that setBackupLog replaces. The time line is split into three
	 * labels so that refresh can rewrite the days-ago part on its own.
	 */
	JIxdariaLabel jBackupTimeLabel1 = new JIxdariaLabel("yyyy-MM-dd HH:mm (");
	JIxdariaLabel jBackupTimeLabel2 = new JIxdariaLabel("? days");
	JIxdariaLabel jBackupTimeLabel3 = new JIxdariaLabel(")");
	JIxdariaLabel jNumOfErroLabel = new JIxdariaLabel("? errors");
	JIxdariaLabel jNumOfWarnLabel = new JIxdariaLabel("? warnings");

	private static final Icon LogButtonIcon = new ImageIcon(JHistoryItem.class.getResource("/images/ico-b_log.png"));
	/**
	 * The anonymous subclass overrides handleMouse so that a click opens the log dialog for the
	 * stored backup set and timestamp.
	 */
	JTextIconButton jViewLogButton = new JTextIconButton(Messages.bundle.getMessage("VIEW_LOG"), LogButtonIcon)
	{
		public void handleMouse(MouseEvent e)
		{
			openLogDialog();
		}
	};

	JPanel jBackupTimePanel = new JPanel();
	FlowLayout backupTimeFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);

	/**
	 * initUi must run before setBackupLog, because setBackupLog writes into the labels that initUi
	 * has already placed.
	 */
	public JHistoryItem(String backupSetID, String logTimestamp)
	{
		initUi();
		setBackupLog(backupSetID, logTimestamp);
	}

	private void initUi()
	{

		// Any failure while building the UI is printed and swallowed, so the constructor still
		// goes on to load the log data.
		try
		{
			layoutComponents();
			initLabels();
			initEvents();
			initData();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		this.setLayout(thisGridBagLayout);
		this.setBorder(thisBorder);
		this.setOpaque(false);

		jBackupTimePanel.setLayout(backupTimeFlowLayout);
		jBackupTimePanel.setOpaque(false);
		jBackupTimePanel.add(jBackupTimeLabel1);
		jBackupTimePanel.add(jBackupTimeLabel2);
		jBackupTimePanel.add(jBackupTimeLabel3);

		// Columns 0 and 1 hold the name, then the time row, then the error and warning counts side
		// by side. The view-log button sits in column 2 and spans all three rows. Only the warning
		// label has weightx, so it takes the spare width and the error label stays compact.
		this.add(jBSetNameLabel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		this.add(jBackupTimePanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		this.add(jNumOfErroLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 8), 0, 0));
		this.add(jNumOfWarnLabel, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 0), 0, 0));

		this.add(jViewLogButton, new GridBagConstraints(2, 0, 1, 3, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

	}

	private void initLabels()
	{
		jBSetNameLabel.setPreferredHeight(-1);
		jBackupTimeLabel1.setPreferredHeight(-1);
		jBackupTimeLabel2.setPreferredHeight(-1);
		jBackupTimeLabel3.setPreferredHeight(-1);
		jNumOfErroLabel.setPreferredHeight(-1);
		jNumOfWarnLabel.setPreferredHeight(-1);
		initLogButton();
	}

	private void initLogButton()
	{
		// The help code depends on the mode reported by AppContext.
		if (AppContext.isObmMode())
		{
			DialogUtil.setHelpCode(jViewLogButton, "OBM-MF-10019");
		}
		else
		{
			DialogUtil.setHelpCode(jViewLogButton, "ACB-MF-10019");
		}
	}

	private void initEvents()
	{

	}

	private void initData()
	{

	}

	public void setBackupLog(String backupSetID, String logTimestamp)
	{
		// A null or empty argument returns before anything is stored, so an earlier log's data
		// stays on screen. The ids are stored before the context and backup-set checks, so the log
		// button can still open a dialog when those lookups fail.
		if (backupSetID == null || "".equals(backupSetID) || logTimestamp == null || "".equals(logTimestamp))
		{
			return;
		}
		this.backupSetId = backupSetID;
		this.logTimestamp = logTimestamp;
		AgentContext ctx = AppContext.getAgentContext();
		if (ctx == null)
		{
			return;
		}
		BackupSet backupSet = BackupSetUtil.getBackupSet(backupSetID);
		if (backupSet == null)
		{
			return;
		}
		BackupLogLoader loader = new BackupLogLoader(backupSetID, logTimestamp, ctx);

		if (loader == null)
		{
			return;
		}

		jBSetNameLabel.setText(BackupSetUtil.getBackupSetName(backupSet));
		backupTime = DateUtil.parse(logTimestamp, "yyyy-MM-dd-HH-mm-ss");

		if (backupTime != null)
		{
			String datePattern = "yyyy-MM-dd, HH:mm";
			if (!DateFormats.is24Hour())
			{
				datePattern = "yyyy-MM-dd, hh:mm a";
			}
			// Integer division truncates toward zero. A log from 47 hours ago gives 169,200,000
			// ms, which becomes 47 hours and then 1 day. This value is computed only here; refresh
			// reuses it and does not recompute it.
			daysAgo = (Calendar.getInstance().getTimeInMillis() - backupTime.getTime()) / 1000 / 60 / 60 / 24;
			jBackupTimeLabel1.setText(DateUtil.format(backupTime, datePattern, Messages.getLocale(Messages.getLanguage())) + " (");
			jBackupTimeLabel2.setText(LogLabels.getDaysAgoText(daysAgo));
			jBackupTimeLabel3.setText(")");
		}
		// Any Throwable from the summary is swallowed. The counts then keep their previous values,
		// which are -1 on the first load.
		try
		{
			LogSummary summary = loader.getSummary();
			errorCount = summary.errorCount;
			warningCount = summary.warningCount;
		}
		catch (Throwable t)
		{

		}

		jNumOfErroLabel.setText(LogLabels.getErrorText(errorCount));
		// A negative count matches neither branch, so the label keeps whatever color it already
		// had.
		if (errorCount == 0)
		{
			jNumOfErroLabel.setForeground(normalLogColor);
		}
		else if (errorCount > 0)
		{
			jNumOfErroLabel.setForeground(errorLogColor);
		}

		jNumOfWarnLabel.setText(LogLabels.getWarningText(warningCount));
		if (warningCount == 0)
		{
			jNumOfWarnLabel.setForeground(normalLogColor);
		}
		else if (warningCount > 0)
		{
			jNumOfWarnLabel.setForeground(errorLogColor);
		}

	}

	/**
	 * Rebuilds the text of each label from the stored values and the current message bundle,
	 * without reloading the log.
	 */
	public void refresh()
	{
		if (backupTime != null)
		{
			jBackupTimeLabel2.setText(LogLabels.getDaysAgoText(daysAgo));
		}

		jNumOfErroLabel.setText(LogLabels.getErrorText(errorCount));
		jNumOfWarnLabel.setText(LogLabels.getWarningText(warningCount));

		jViewLogButton.setLabelText(Messages.bundle.getMessage("VIEW_LOG"));
	}

	private void openLogDialog()
	{
		// The dialog constructor is chosen by the type of the top-level ancestor. If the row is
		// not inside a Dialog or a Frame, nothing opens.
		Container parent = getTopLevelAncestor();
		if (parent instanceof java.awt.Dialog)
		{
			JBackupLogDialog dialog = new JBackupLogDialog((Dialog) parent, backupSetId, logTimestamp, "");
			dialog.setVisible(true);
		}
		else if (parent instanceof java.awt.Frame)
		{
			JBackupLogDialog dialog = new JBackupLogDialog((Frame) parent, backupSetId, logTimestamp, "");
			dialog.setVisible(true);
		}
	}
}
