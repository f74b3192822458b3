/*
 * Shows a paged, filterable view of the log entries for one log area in a popup panel. The
 * constructor builds the Swing components. It then calls loadDates, which fills the date combo box
 * with the dates the SystemLogger reports and calls refreshLogs. refreshLogs counts the matching
 * entries, rebuilds the page combo box and shows the first page. Changing the date, type or page
 * size runs refreshLogs again, while choosing a page runs reloadPage, which fetches only that
 * slice. The shared listening flag is cleared while the code rewrites combo boxes itself, so the
 * item events those rewrites fire do not start another query.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.ComboItem;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.DateFormatSettings;
import com.ixdaria.cloudbacko.DateParser;
import com.ixdaria.cloudbacko.DateTimeFormatProvider;
import com.ixdaria.cloudbacko.LogEntry;
import com.ixdaria.cloudbacko.SystemLogger;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;

public class JUtilityLogPanel extends JWizardPopupBasePanel
{

	protected Color separatorColor = ColorUtil.fromHex("CECECE");

	protected String[] columnNames = new String[] { Messages.bundle.getMessage("TYPE"), Messages.bundle.getMessage("LOG"), Messages.bundle.getMessage("TIME") };

	/**
	 * Choices for entries per page; the first (50) is the default selection and also the fallback
	 * in getSelectedPageSize.
	 */
	protected ComboItem[] pageSizes = new ComboItem[] { new ComboItem(50), new ComboItem(100), new ComboItem(200), new ComboItem(500), new ComboItem(1000) };

	/**
	 * Each filter's key is passed as the type argument of queryLogs; the empty key for ALL is also
	 * what getSelectedType returns when nothing is selected.
	 */
	protected BackupSetTypeOption[] logTypeFilters = new BackupSetTypeOption[] { //
			new BackupSetTypeOption("", Messages.bundle.getMessage("ALL")), //
			new BackupSetTypeOption("INFO", Messages.bundle.getMessage("INFORMATION")), //
			new BackupSetTypeOption("WARN", Messages.bundle.getMessage("WARNING")), //
			new BackupSetTypeOption("ERROR", Messages.bundle.getMessage("ERROR")), //
	};

	/**
	 * Holds the LogEntry rows of the current page; setRows(null) empties it on errors or when no
	 * page applies.
	 */
	ListTableModel logTableModel = new ListTableModel(columnNames);
	private UtilityTableCellRenderer cellRenderer = new UtilityTableCellRenderer();

	protected BackupSetTypeOption[] dateFilters = null;

	/**
	 * True while user changes to the combo boxes should trigger a query. The loading methods set
	 * it false while they repopulate combo boxes, so the item events that result are ignored, and
	 * only the call that cleared it sets it back.
	 */
	protected boolean listening = true;

	protected SystemLogger logger = null;

	/**
	 * Names the set of logs the logger reads; it is passed to both listLogDates and readLogs.
	 */
	protected String logArea;

	private JPanel jLogCtrlPanel;
	private JIxdariaComboBox dateComboBox;
	private JIxdariaTextLabel logLabel;
	private JPanel jLogDatePanel;
	private JIxdariaComboBox pageSizeComboBox;
	private JIxdariaTextLabel pageSizeLabel;
	private JPanel jLogNumPanel;
	private JPanel jLogPanel;
	private JIxdariaScrollPane logScrollPane;
	private JIxdariaTable logTable;
	private JIxdariaComboBox typeComboBox;
	private JIxdariaTextLabel typeLabel;
	private JPanel jLogTypePanel;
	private JIxdariaComboBox pageComboBox;
	private JPanel jPageCtrlPanel;
	private JIxdariaTextLabel pageLabel;
	private JPanel jPagePanel;
	private JPanel jTopPanel;
	
	/**
	 * Rejects a null logger, and a null or empty log area, with a RuntimeException. initUi must
	 * run before loadDates, because loadDates fills combo boxes that initUi creates.
	 */
	public JUtilityLogPanel(MainController controller, Color sectionColor, SystemLogger logger, String logArea)
	{
		super(controller);

		if (logger == null)
		{
			throw new RuntimeException("[JUtilityLogPanel] Logger cannot be null.");
		}

		if (logArea == null || "".equals(logArea))
		{
			throw new RuntimeException("[JUtilityLogPanel] Log area cannot be null.");
		}

		this.logger = logger;
		this.logArea = logArea;

		initUi();
		setSectionColor(sectionColor);
		loadDates();
	}
	
	/**
	 * Any exception while building the components is printed and not rethrown.
	 */
	private void initUi() {
		try{
			createComponents();
			configureComponents();
			buildNavigationPanel();
			buildUi();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after createComponents, which creates the table and combo boxes configured here.
	 */
	private void configureComponents() {
		jOKButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);
		jHelpButton.setVisible(false);
		jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));
		
		setContentPanel(jTopPanel);
		
		logScrollPane.getViewport().setBackground(Color.white);
		
		pageSizeComboBox.setModel(new DefaultComboBoxModel<>(pageSizes));
		pageSizeComboBox.setSelectedIndex(0);
		
		// Select a default log type filter
		typeComboBox.setModel(new DefaultComboBoxModel<>(logTypeFilters));
		typeComboBox.setSelectedIndex(0);

		// The type column is fixed at 40 pixels and the time column at 160; with header resizing
		// off, the log message column takes the remaining width.
		logTable.getColumnModel().getColumn(0).setMaxWidth(40);
		logTable.getColumnModel().getColumn(0).setMinWidth(40);
		logTable.getColumnModel().getColumn(0).setPreferredWidth(40);
		logTable.getColumnModel().getColumn(2).setMaxWidth(160);
		logTable.getColumnModel().getColumn(2).setMinWidth(160);
		logTable.getColumnModel().getColumn(2).setPreferredWidth(160);
		logTable.setCellRenderer(cellRenderer);
		logTable.setFont(ThemeColors.defaultFont);
		logTable.getTableHeader().setResizingAllowed(false);

		// set copy function
		logTable.setTransferHandler(new LogTableTransferHandler(this));
		// Registers the standard copy action under its own name so the key strokes below invoke
		// LogTableTransferHandler.
		logTable.getActionMap().put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
		final InputMap inputMap = logTable.getInputMap();
		inputMap.put(KeyStroke.getKeyStroke("ctrl C"), TransferHandler.getCopyAction().getValue(Action.NAME));
		// Ctrl+Insert
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 2), TransferHandler.getCopyAction().getValue(Action.NAME));	
	}
	
	/**
	 * Replaces the placeholder label texts set in createComponents with localized strings.
	 */
	public void buildNavigationPanel()
	{
		jCancelButton.setButtonText(Messages.bundle.getMessage("CLOSE"));

		logLabel.setText(Messages.bundle.getMessage("LOG"));
		typeLabel.setText(Messages.bundle.getMessage("SHOW"));
		pageLabel.setText(Messages.bundle.getMessage("PAGE"));
		pageSizeLabel.setText(Messages.bundle.getMessage("LOGS_PER_PAGE"));
	}

	/**
	 * Reloads the date format shared by all UtilityTableCellRenderer instances, so the time column
	 * follows the current format setting.
	 */
	public static void buildUi()
	{
		UtilityTableCellRenderer.init();
	}

	/**
	 * Fills rows with at most limit entries starting at offset, filtered by date and type.
	 * refreshLogs treats the returned count as the total number of matching entries when sizing
	 * the page list.
	 */
	protected long queryLogs(ArrayList<LogEntry> rows, String selectedDate, int offset, int limit, String type) throws IOException
	{
		return logger.readLogs(rows, logArea, selectedDate, offset, limit, type);
	}

	protected SystemLogger getLogger()
	{
		return logger;
	}

	/**
	 * Returns the raw date key of the selected option, not its formatted label. It returns null
	 * when nothing is selected, as happens when the logger lists no dates.
	 */
	protected String getSelectedDate()
	{
		Object value = dateComboBox.getSelectedItem();

		if (value instanceof BackupSetTypeOption)
		{
			return ((BackupSetTypeOption)value).getKey();
		}

		return null;
	}

	protected String getSelectedType()
	{
		Object value = typeComboBox.getSelectedItem();

		if (value instanceof BackupSetTypeOption)
		{
			return ((BackupSetTypeOption)value).getKey();
		}

		return "";
	}

	/**
	 * Falls back to the first page size (50) when the selection is not a ComboItem.
	 */
	protected int getSelectedPageSize()
	{
		Object value = pageSizeComboBox.getSelectedItem();

		if (value instanceof ComboItem)
		{
			return ((ComboItem)value).getValue();
		}

		return pageSizes[0].getValue();
	}

	/**
	 * Returns the 1-based page number, or -1 when nothing is selected or the '-' placeholder
	 * (value -1) is chosen.
	 */
	protected int getSelectedPage()
	{
		Object value = pageComboBox.getSelectedItem();
		if (value instanceof ComboItem)
		{
			return ((ComboItem)value).getValue();
		}

		return -1;
	}

	protected void setControlsEnabled(boolean enabled)
	{
		dateComboBox.setEnabled(enabled);
		typeComboBox.setEnabled(enabled);
		pageSizeComboBox.setEnabled(enabled);
		pageComboBox.setEnabled(enabled);
		jOKButton.setEnabled(enabled);
	}

	/**
	 * Runs a fresh query for page one and rebuilds the page combo box from the returned total.
	 * notify records whether this call is the one that turned listening off, so nested calls leave
	 * the flag and the enabled state to the outer caller.
	 */
	protected void refreshLogs()
	{
		boolean notify = listening;
		if (notify)
		{
			setControlsEnabled(false);

			listening = false;
		}

		SystemLogger logger = getLogger();
		if (logger == null)
		{
			// Without a logger, the page list shows only the '-' placeholder and the table is
			// emptied.
			pageComboBox.removeAllItems();
			pageComboBox.addItem(new ComboItem(-1, "-"));
			pageComboBox.setSelectedIndex(0);

			logTableModel.setRows(null);

			if (notify)
			{
				listening = true;

				setControlsEnabled(true);
			}

			return;
		}

		String selectedDate = getSelectedDate();
		String selectedType = getSelectedType();
		int pageSize = getSelectedPageSize();

		try
		{
			ArrayList<LogEntry> rows = new ArrayList<LogEntry>();

			// Offset 0 fetches the first page directly, matching the later selection of index 0 in
			// the page combo box.
			long num = queryLogs(rows, selectedDate, 0, pageSize, selectedType);

			pageComboBox.removeAllItems();
			if (num > 0)
			{
				// Ceiling division, with the cast applied to num before dividing. For example, 230
				// entries at 100 per page give 230 / 100 = 2 with remainder 30, so there are 3
				// pages labelled 1 / 3, 2 / 3 and 3 / 3.
				int count = (int)num / pageSize;
				if (num % pageSize > 0)
				{
					count++;
				}

				String maxPageString = Integer.toString(count);
				for (int i = 1; i <= count; i++)
				{
					pageComboBox.addItem(new ComboItem(i, Integer.toString(i) + " / " + maxPageString));
				}
			}
			else
			{
				// With no matching entries there is a single '-' placeholder, and its value -1
				// makes getSelectedPage report no page.
				pageComboBox.addItem(new ComboItem(-1, "-"));
			}

			logTableModel.setRows(rows);
		}
		catch (Exception ex)
		{
			// On failure the page list and the table are reset, and the error is shown in a
			// dialog.
			pageComboBox.removeAllItems();
			pageComboBox.addItem(new ComboItem(-1, "-"));
			logTableModel.setRows(null);
			showLogError(ex);
		}
		finally
		{
			// Runs on success and on failure. While listening is false, this selection change does
			// not trigger reloadPage, since the rows for page one are already loaded.
			if (pageComboBox.getItemCount() > 0)
			{
				pageComboBox.setSelectedIndex(0);
			}

			if (notify)
			{
				listening = true;

				setControlsEnabled(true);
			}
		}
	}

	/**
	 * Fetches only the rows of the selected page and keeps the page list unchanged. The offset is
	 * (page - 1) * pageSize, so page 3 at 100 per page starts at entry 200.
	 */
	protected void reloadPage()
	{
		int page = getSelectedPage();

		SystemLogger logger = getLogger();
		// A non-positive page means the '-' placeholder or an empty selection, so the table is
		// cleared instead of queried.
		if (logger == null || page <= 0)
		{
			pageComboBox.removeAllItems();
			pageComboBox.addItem(new ComboItem(-1, "-"));
			pageComboBox.setSelectedIndex(0);

			logTableModel.setRows(null);

			return;
		}

		String selectedDate = getSelectedDate();
		String selectedType = getSelectedType();
		int pageSize = getSelectedPageSize();
		int currentPage = (page - 1) * pageSize;

		boolean notify = listening;
		if (notify)
		{
			setControlsEnabled(false);

			listening = false;
		}

		try
		{
			ArrayList<LogEntry> rows = new ArrayList<LogEntry>();

			queryLogs(rows, selectedDate, currentPage, pageSize, selectedType);

			logTableModel.setRows(rows);
		}
		catch (Exception ex)
		{
			logTableModel.setRows(null);
			showLogError(ex);
		}
		finally
		{
			if (notify)
			{
				listening = true;

				setControlsEnabled(true);
			}
		}
	}

	/**
	 * Prints the stack trace, then shows the exception message in an error dialog, or its toString
	 * when the message is null.
	 */
	private void showLogError(Exception ex)
	{
		ex.printStackTrace();
		String msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();
		JOptionPane.showMessageDialog(this, msg, Messages.bundle.getMessage("ERROR"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Returns the date keys for the area; loadDates casts each element to String.
	 */
	protected List listDates(String logArea)
	{
		return logger.listLogDates(logArea);
	}

	/**
	 * Rebuilds the date combo box and then reloads the table through refreshLogs.
	 */
	protected void loadDates()
	{
		boolean notify = listening;
		if (notify)
		{
			setControlsEnabled(false);

			listening = false;
		}

		if (notify)
		{
			setControlsEnabled(true);

			listening = true;
		}

		dateComboBox.removeAllItems();

		List dateList = listDates(logArea);

		BackupSetTypeOption[] dateItems = new BackupSetTypeOption[dateList.size()];

		for (int x = 0; x < dateList.size(); x++)
		{
			// Each option keeps the raw value as its key for queries. Its label is that value in
			// the current date and time format, or the raw value as-is when DateParser cannot
			// parse it.
			String v = (String)dateList.get(x);
			Date d = DateParser.parseDate(v);
			DateFormatSettings dateFormat = DateTimeFormatProvider.getCurrentFormat();
			String s = d != null ? DateUtil.format(d, dateFormat.getDateFormat(), dateFormat.getTimeFormat()) : v;

			dateItems[x] = new BackupSetTypeOption(v, s);
		}

		dateComboBox.setModel(new DefaultComboBoxModel<>(dateItems));
		// Selects the last listed date. With an empty list the index is -1, which clears the
		// selection, so getSelectedDate returns null.
		dateComboBox.setSelectedIndex(dateItems.length - 1);

		// refresh log table
		refreshLogs();
	}

	 /**
	  * Builds the layout: the date and type filters sit above the table, and the page size and
	  * page selectors sit below it. Each combo box forwards its item events to its own change
	  * handler. buildNavigationPanel later replaces the label texts set here.
	  */
	 private void createComponents() {
		jTopPanel = new JPanel();
		jTopPanel.setBorder(BorderFactory.createEmptyBorder(40, 50, 15, 50));
		jTopPanel.setOpaque(false);
		jTopPanel.setLayout(new BorderLayout());
		
		jLogPanel = new JPanel();
		jLogPanel.setOpaque(false);
		jLogPanel.setLayout(new BorderLayout(0 , 5));
		
		jLogCtrlPanel = new JPanel();
		jLogCtrlPanel.setOpaque(false);
		jLogCtrlPanel.setLayout(new BorderLayout());
		
		jLogDatePanel = new JPanel();
		// Negative side insets cancel the FlowLayout's 8-pixel edge gap, so the row lines up with
		// the table edges.
		jLogDatePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogDatePanel.setOpaque(false);
		jLogDatePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
		
		logLabel = new JIxdariaTextLabel();
		logLabel.setText("Log :");
		jLogDatePanel.add(logLabel);
		
		dateComboBox = new JIxdariaComboBox();
		dateComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onDateChanged(e);
			}
		});
		jLogDatePanel.add(dateComboBox);
		
		jLogCtrlPanel.add(jLogDatePanel, BorderLayout.WEST);
		
		jLogTypePanel = new JPanel();
		jLogTypePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogTypePanel.setOpaque(false);
		jLogTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
		
		typeLabel = new JIxdariaTextLabel();
		typeLabel.setText("Show :");
		jLogTypePanel.add(typeLabel);
		
		typeComboBox = new JIxdariaComboBox();
		typeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onTypeChanged(e);
			}
		});
		jLogTypePanel.add(typeComboBox);
		
		jLogCtrlPanel.add(jLogTypePanel, BorderLayout.EAST);
		
		jLogPanel.add(jLogCtrlPanel, BorderLayout.NORTH);
		
		logScrollPane = new JIxdariaScrollPane();
		logScrollPane.setBorder(BorderFactory.createLineBorder(new Color(206, 206, 206)));
		// Horizontal scrolling is off, so long messages are fitted to the viewport width rather
		// than scrolled.
		logScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		logTable = new JIxdariaTable();
		logTable.setModel(logTableModel);
		
		logScrollPane.setViewportView(logTable);
		
		jLogPanel.add(logScrollPane, BorderLayout.CENTER);
		
		jTopPanel.add(jLogPanel, BorderLayout.CENTER);
		
		jPageCtrlPanel = new JPanel();
		jPageCtrlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jPageCtrlPanel.setOpaque(false);
		jPageCtrlPanel.setLayout(new BorderLayout());
		
		jPagePanel = new JPanel();
		jPagePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jPagePanel.setOpaque(false);
		jPagePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
		
		pageLabel = new JIxdariaTextLabel();
		pageLabel.setText("Page :");
		jPagePanel.add(pageLabel);
		
		pageComboBox = new JIxdariaComboBox();
		pageComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onPageChanged(e);
			}
		});
		jPagePanel.add(pageComboBox);
		
		jPageCtrlPanel.add(jPagePanel, BorderLayout.EAST);
		
		jLogNumPanel = new JPanel();
		jLogNumPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogNumPanel.setOpaque(false);
		jLogNumPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
		
		pageSizeLabel = new JIxdariaTextLabel();
		pageSizeLabel.setText("Logs per page :");
		jLogNumPanel.add(pageSizeLabel);
		
		pageSizeComboBox = new JIxdariaComboBox();
		pageSizeComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onPageSizeChanged(e);
			}
		});
		jLogNumPanel.add(pageSizeComboBox);
		
		jPageCtrlPanel.add(jLogNumPanel, BorderLayout.WEST);
		
		jTopPanel.add(jPageCtrlPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Handlers react only to SELECTED events, because a selection change also fires DESELECTED for
	 * the old item, and only while listening is true.
	 */
	private void onDateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (listening) {
				refreshLogs();
			}
		}
	}
	
	private void onTypeChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (listening) {
				refreshLogs();
			}
		}
	}
	
	final void onPageSizeChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (listening) {
				refreshLogs();
			}
		}
	}
	
	/**
	 * A page change reloads only that page, whereas the other three handlers rerun refreshLogs
	 * because their changes alter the page count.
	 */
	final void onPageChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (listening) {
				reloadPage();
			}
		}
	}
}
