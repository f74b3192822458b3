/*
 * Shows one named log as a paged table, filtered by log date, entry type and page size. The
 * constructor builds the widgets, reads the list of dates, selects the last one and loads page
 * one. The date, type and page-size combos reload from the first page, while the page combo reads
 * just the chosen slice. The shared ready flag blocks re-entry while a read runs: combo edits made
 * during a read fire item events, and the handlers ignore them. Reads go through listDates and
 * queryLogs, so a subclass can point the panel at another source.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.backup.cmd.LogEntry;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;
import javax.swing.table.JTableHeader;

/**
 * Popup that shows one named log from a LogManager2 as a paged table, filtered by date and entry
 * type. Controls are disabled while a read is in progress.
 */
public class JUtilityLogPanel extends JWizardPopupBasePanel {

	protected Color separatorColor = ColorUtil.parseColor("CECECE");

	/**
	 * The column order here fixes the indexes the cell renderer switches on: 0 type, 1 log, 2
	 * time.
	 */
	private String[] columnNames = new String[] { Messages.bundle.getMessage("TYPE"), Messages.bundle.getMessage("LOG"), Messages.bundle.getMessage("TIME") };
	/**
	 * The first option, 50, is also the fallback page size when the combo holds no IntOption.
	 */
	private IntOption[] logsPerPageOptions = new IntOption[] { new IntOption(50), new IntOption(100), new IntOption(200), new IntOption(500), new IntOption(1000) };
	/**
	 * The empty key stands for all types and is passed unchanged as the logType filter to
	 * queryLogs.
	 */
	private ComboItem[] logTypeOptions = new ComboItem[] {
			new ComboItem("", Messages.bundle.getMessage("ALL")),
			new ComboItem("INFO", Messages.bundle.getMessage("INFORMATION")),
			new ComboItem("WARN", Messages.bundle.getMessage("WARNING")),
			new ComboItem("ERROR", Messages.bundle.getMessage("ERROR")) };
	private ListTableModel tableModel = new ListTableModel(columnNames);
	private UtilityTableCellRenderer cellRenderer = new UtilityTableCellRenderer();

	/**
	 * True when no read is running. Item handlers check it so the combo changes made during a
	 * reload do not start a second reload.
	 */
	private boolean ready = true;

	private LogManager2 logReader = null;
	private String logName = null;

	/**
	 * Both arguments are checked before any widget is built. An exception from building the UI is
	 * only printed, and the constructor still goes on to set the colour and load the dates.
	 */
	public JUtilityLogPanel(UiContext uiContext, Color sectionColor, LogManager2 logReader, String logName) {
		super(uiContext);

		if (logReader == null)
			throw new RuntimeException("[JUtilityLogPanel] Logger cannot be null.");
		if (logName == null || "".equals(logName))
			throw new RuntimeException("[JUtilityLogPanel] Log area cannot be null.");

		this.logReader = logReader;
		this.logName = logName;

		try {
			initComponents();

			initWizardPanel();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		setSectionColor(sectionColor);

		reloadLogDates();
	}

	/** The log dates of the date combo; a subclass may list another log's dates (008 twin hook listDates). */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected List listDates(String logName) {
		return logReader.getLogDates(logName);
	}

	/** One page of the log; a subclass may read another log (008 twin: protected queryLogs). */
	protected long queryLogs(ArrayList<LogEntry> list, String logDate, int start, int limit, String logType) throws IOException {
		return logReader.readLogs(list, logName, logDate, start, limit, logType);
	}

	/**
	 * Returns null when nothing is selected, for example when the log has no dates.
	 */
	private String getSelectedLogDate() {
		Object logDate = logDateCombo.getSelectedItem();
		if (!(logDate instanceof ComboItem))
			return null;
		return ((ComboItem) logDate).getKey();
	}

	private String getSelectedLogType() {
		Object logType = logTypeCombo.getSelectedItem();
		if (!(logType instanceof ComboItem))
			return "";
		return ((ComboItem) logType).getKey();
	}

	/**
	 * A selection that is not an IntOption falls back to 50 rather than to zero, so the page
	 * arithmetic never divides by zero.
	 */
	private int getSelectedLogsPerPage() {
		Object logsPerPage = logsPerPageCombo.getSelectedItem();
		if (!(logsPerPage instanceof IntOption))
			return logsPerPageOptions[0].getValue();
		return ((IntOption) logsPerPage).getValue();
	}

	/**
	 * The OK button is toggled with the combos even though initWizardPanel hides it.
	 */
	private void setControlsEnabled(boolean enabled) {
		logDateCombo.setEnabled(enabled);
		logTypeCombo.setEnabled(enabled);
		logsPerPageCombo.setEnabled(enabled);
		pageCombo.setEnabled(enabled);
		jOKButton.setEnabled(enabled);
	}

	/**
	 * enableLater records whether this call took the ready guard. Only that outermost call
	 * releases it, so a nested call never re-enables the controls in the middle of a read.
	 */
	private void reloadLogPage() {
		boolean enableLater = ready;
		if (enableLater) {
			setControlsEnabled(false);
			ready = false;
		}

		if (logReader == null) {
			pageCombo.removeAllItems();
			pageCombo.addItem(new IntOption(-1, "-"));
			pageCombo.setSelectedIndex(0);
			tableModel.setRows(null);
			if (enableLater) {
				ready = true;
				setControlsEnabled(true);
			}
			return;
		}

		String logDate = getSelectedLogDate();
		String logType = getSelectedLogType();
		int logsPerPage = getSelectedLogsPerPage();

		try {
			ArrayList<LogEntry> list = new ArrayList<LogEntry>();
			// One query at offset 0 returns both the first page of rows and the total count used
			// to size the page combo.
			long totalCount = queryLogs(list, logDate, 0, logsPerPage, logType);

			pageCombo.removeAllItems();

			if (totalCount > 0) {
				// Pages are rounded up. For example, 230 entries at 100 per page gives 2 pages
				// with 30 left over, so 3 pages, listed as "1 / 3", "2 / 3" and "3 / 3".
				int pageCount = (int) totalCount / logsPerPage;
				if ((totalCount % logsPerPage) > 0)
					pageCount++;
				String pageCountStr = Integer.toString(pageCount);
				for (int i = 1; i <= pageCount; i++) {
					pageCombo.addItem(new IntOption(i, Integer.toString(i) + " / " + pageCountStr));
				}
			}
			else {
				// A count of zero or less gives a single "-" entry with value -1.
				pageCombo.addItem(new IntOption(-1, "-"));
			}

			tableModel.setRows(list);
		}
		catch (Exception e) {
			// On a failed read the table is emptied, the page list goes back to the placeholder
			// and the error is reported.
			pageCombo.removeAllItems();
			pageCombo.addItem(new IntOption(-1, "-"));
			tableModel.setRows(null);
			e.printStackTrace();
			showMessage(0, e.getMessage() != null ? e.getMessage() : e.toString());
		}
		finally {
			// Selecting index 0 while ready is still false is ignored by onPageChanged, which is
			// right because page one's rows are already in the table.
			if (pageCombo.getItemCount() > 0) {
				pageCombo.setSelectedIndex(0);
			}
			if (enableLater) {
				ready = true;
				setControlsEnabled(true);
			}
		}
	}

	/**
	 * Replaces the date list, selects the last date and then loads its first page.
	 */
	private void reloadLogDates() {
		boolean enableLater = ready;
		if (enableLater) {
			setControlsEnabled(false);
			ready = false;
		}
		if (enableLater) {
			setControlsEnabled(true);
			ready = true;
		}

		logDateCombo.removeAllItems();

		// The raw list from listDates is copied as strings. Each element is used both as the key
		// and as the display text.
		ArrayList<String> list = new ArrayList<String>(listDates(logName));
		ComboItem[] logDates = new ComboItem[list.size()];
		for (int i = 0; i < list.size(); i++) {
			String logDate = list.get(i);
			logDates[i] = new ComboItem(logDate, logDate);
		}
		logDateCombo.setModel(new DefaultComboBoxModel<ComboItem>(logDates));
		// This selects the last date. If the list is empty the index is -1, which leaves the combo
		// with no selection and gives a null date.
		logDateCombo.setSelectedIndex(logDates.length - 1);

		reloadLogPage();
	}

	/**
	 * Only SELECTED events are handled. The DESELECTED event that comes with each change is
	 * skipped, so one user change causes one reload.
	 */
	void onLogDateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && ready) {
			reloadLogPage();
		}
	}

	void onLogTypeChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && ready) {
			reloadLogPage();
		}
	}

	/**
	 * Unlike the other handlers, this one reads only the chosen page and leaves the page list as
	 * it is.
	 */
	void onPageChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && ready) {
			JUtilityLogPanel panel = this;
			int pageNumber = -1;
			Object page = pageCombo.getSelectedItem();
			if (page instanceof IntOption) {
				pageNumber = ((IntOption) page).getValue();
			}

			// The "-" placeholder has value -1, so choosing it, or having no reader, goes to the
			// reset branch instead of querying.
			if (panel.logReader != null && pageNumber > 0) {
				String logDate = panel.getSelectedLogDate();
				String logType = panel.getSelectedLogType();
				int logsPerPage = panel.getSelectedLogsPerPage();
				// Page numbers start at 1. For example, page 3 at 100 per page starts at index
				// 200.
				int pageStartIndex = (pageNumber - 1) * logsPerPage;

				// The read below repeats reloadLogPage's guard, so combo events fired during it
				// are ignored.
				boolean enableLater = ready;
				if (enableLater) {
					panel.setControlsEnabled(false);
					ready = false;
				}

				try {
					ArrayList<LogEntry> list = new ArrayList<LogEntry>();
					panel.queryLogs(list, logDate, pageStartIndex, logsPerPage, logType);
					panel.tableModel.setRows(list);
				}
				catch (Exception ex) {
					tableModel.setRows(null);
					ex.printStackTrace();
					showMessage(0, ex.getMessage() != null ? ex.getMessage() : ex.toString());
				}
				finally {
					if (enableLater) {
						ready = true;
						setControlsEnabled(true);
					}
				}
			}
			else {
				pageCombo.removeAllItems();
				pageCombo.addItem(new IntOption(-1, "-"));
				pageCombo.setSelectedIndex(0);
				tableModel.setRows(null);
			}
		}
	}

	void onLogsPerPageChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && ready) {
			reloadLogPage();
		}
	}

	/**
	 * Builds the widget tree and wires each combo's item listener to its handler. The English
	 * label text set here is replaced by localized text in initWizardPanel.
	 */
	private void initComponents() {
		jTopPanel = new JPanel();
		jLogPanel = new JPanel();
		jLogCtrlPanel = new JPanel();
		jLogDatePanel = new JPanel();
		logDateLabel = new JIxdariaTextLabel();
		logDateCombo = new JIxdariaComboBox();
		jLogTypePanel = new JPanel();
		logTypeLabel = new JIxdariaTextLabel();
		logTypeCombo = new JIxdariaComboBox();
		logScrollPane = new JIxdariaScrollPane();
		logTable = new JIxdariaTable();
		jPageCtrlPanel = new JPanel();
		jPagePanel = new JPanel();
		pageLabel = new JIxdariaTextLabel();
		pageCombo = new JIxdariaComboBox();
		jLogNumPanel = new JPanel();
		logsPerPageLabel = new JIxdariaTextLabel();
		logsPerPageCombo = new JIxdariaComboBox();

		jTopPanel.setBorder(BorderFactory.createEmptyBorder(40, 50, 15, 50));
		jTopPanel.setOpaque(false);
		jTopPanel.setLayout(new java.awt.BorderLayout());

		jLogPanel.setOpaque(false);
		jLogPanel.setLayout(new java.awt.BorderLayout(0, 5));

		jLogCtrlPanel.setOpaque(false);
		jLogCtrlPanel.setLayout(new java.awt.BorderLayout());

		// The negative side insets cancel the 8-pixel outer gap that FlowLayout adds, so the
		// controls line up with the table edges.
		jLogDatePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogDatePanel.setOpaque(false);
		jLogDatePanel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 8, 0));

		logDateLabel.setText("Log :");
		jLogDatePanel.add(logDateLabel);

		logDateCombo.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onLogDateChanged(evt);
			}
		});

		jLogDatePanel.add(logDateCombo);

		jLogCtrlPanel.add(jLogDatePanel, java.awt.BorderLayout.WEST);

		jLogTypePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogTypePanel.setOpaque(false);
		jLogTypePanel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 8, 0));

		logTypeLabel.setText("Show :");
		jLogTypePanel.add(logTypeLabel);

		logTypeCombo.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onLogTypeChanged(evt);
			}
		});
		jLogTypePanel.add(logTypeCombo);

		jLogCtrlPanel.add(jLogTypePanel, java.awt.BorderLayout.EAST);

		jLogPanel.add(jLogCtrlPanel, java.awt.BorderLayout.NORTH);

		logScrollPane.setBorder(BorderFactory.createLineBorder(new java.awt.Color(206, 206, 206)));
		logScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		logTable.setModel(tableModel);
		logScrollPane.setViewportView(logTable);

		jLogPanel.add(logScrollPane, java.awt.BorderLayout.CENTER);

		jTopPanel.add(jLogPanel, java.awt.BorderLayout.CENTER);

		jPageCtrlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jPageCtrlPanel.setOpaque(false);
		jPageCtrlPanel.setLayout(new java.awt.BorderLayout());

		jPagePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jPagePanel.setOpaque(false);
		jPagePanel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 8, 0));

		pageLabel.setText("Page :");
		jPagePanel.add(pageLabel);

		pageCombo.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onPageChanged(evt);
			}
		});
		jPagePanel.add(pageCombo);

		jPageCtrlPanel.add(jPagePanel, java.awt.BorderLayout.EAST);

		jLogNumPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogNumPanel.setOpaque(false);
		jLogNumPanel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT, 8, 0));

		logsPerPageLabel.setText("Logs per page :");
		jLogNumPanel.add(logsPerPageLabel);

		logsPerPageCombo.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onLogsPerPageChanged(evt);
			}
		});
		jLogNumPanel.add(logsPerPageCombo);

		jPageCtrlPanel.add(jLogNumPanel, java.awt.BorderLayout.WEST);

		jTopPanel.add(jPageCtrlPanel, java.awt.BorderLayout.SOUTH);
	}

	/**
	 * Must run after initComponents, because it configures the widgets built there and installs
	 * jTopPanel as the popup's content.
	 */
	private void initWizardPanel() {
		jOKButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);
		jHelpButton.setVisible(false);
		jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));

		setContentPanel(jTopPanel);

		logScrollPane.getViewport().setBackground(Color.white);

		// The page-size and type combos get their models here. The date combo is only filled
		// later, by reloadLogDates.
		logsPerPageCombo.setModel(new DefaultComboBoxModel<IntOption>(logsPerPageOptions));
		logsPerPageCombo.setSelectedIndex(0);

		logTypeCombo.setModel(new DefaultComboBoxModel<ComboItem>(logTypeOptions));
		logTypeCombo.setSelectedIndex(0);

		// The type and time columns have fixed widths, and header resizing is turned off below, so
		// all spare width goes to the log column.
		logTable.getColumnModel().getColumn(0).setMaxWidth(40);
		logTable.getColumnModel().getColumn(0).setMinWidth(40);
		logTable.getColumnModel().getColumn(0).setPreferredWidth(40);
		logTable.getColumnModel().getColumn(2).setMaxWidth(160);
		logTable.getColumnModel().getColumn(2).setMinWidth(160);
		logTable.getColumnModel().getColumn(2).setPreferredWidth(160);

		logTable.setCellRenderer(cellRenderer);

		logTable.setFont(ThemeColors.defaultFont);

		JTableHeader tableHeader = logTable.getTableHeader();
		tableHeader.setResizingAllowed(false);

		// Copy goes through a transfer handler given this panel. The standard copy action is bound
		// to both Ctrl+C and Ctrl+Insert on the table.
		logTable.setTransferHandler(new LogTransferHandler(this));

		ActionMap actionMap = logTable.getActionMap();
		actionMap.put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
		InputMap inputMap = logTable.getInputMap();
		inputMap.put(KeyStroke.getKeyStroke("ctrl C"), TransferHandler.getCopyAction().getValue(Action.NAME));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK), TransferHandler.getCopyAction().getValue(Action.NAME));

		// Puts localized text on the labels in place of the English placeholders.
		JUtilityLogPanel panel = this;
		panel.jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
		panel.logDateLabel.setText(Messages.bundle.getMessage("LOG"));
		panel.logTypeLabel.setText(Messages.bundle.getMessage("SHOW"));
		panel.pageLabel.setText(Messages.bundle.getMessage("PAGE"));
		panel.logsPerPageLabel.setText(Messages.bundle.getMessage("LOGS_PER_PAGE"));
	}

	private JPanel jLogCtrlPanel;
	private JIxdariaComboBox logDateCombo;
	private JIxdariaTextLabel logDateLabel;
	private JPanel jLogDatePanel;
	private JIxdariaComboBox logsPerPageCombo;
	private JIxdariaTextLabel logsPerPageLabel;
	private JPanel jLogNumPanel;
	private JPanel jLogPanel;
	private JIxdariaScrollPane logScrollPane;
	private JIxdariaTable logTable;
	private JIxdariaComboBox logTypeCombo;
	private JIxdariaTextLabel logTypeLabel;
	private JPanel jLogTypePanel;
	private JIxdariaComboBox pageCombo;
	private JPanel jPageCtrlPanel;
	private JIxdariaTextLabel pageLabel;
	private JPanel jPagePanel;
	private JPanel jTopPanel;
}
