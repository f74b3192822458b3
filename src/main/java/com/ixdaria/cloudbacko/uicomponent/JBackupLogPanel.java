/*
 * Shows a backup set's logs in a paged, filterable table inside a wizard popup panel. Choosing a
 * backup set lists its log dates newest first, and choosing a log builds a LogLoader for it. The
 * loader's destination ids then fill the destination combo box, and loadPages counts the matching
 * entries, builds the page list and fills the table with the first page. Changing the type filter,
 * the page size or the page reloads rows from that same loader. The updating flag is shared by
 * every reload: the outermost call clears it and disables the controls, so item events raised
 * while models are rebuilt are ignored, and only that call sets it back. restoreSelection runs the
 * same chain from given ids, so a caller can reopen a chosen log.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.table.ListTableModel;
import com.ixdaria.afc.uicomponent.table.JIxdariaTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.IntOption;
import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.table.LogTableCellRenderer;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.TransferHandler;

public class JBackupLogPanel extends JWizardPopupBasePanel {

	/**
	 * Must stay above logTableModel, because field initializers run in textual order and the model
	 * is built from these headers.
	 */
	private String[] columnNames = new String[] { Messages.messages.getMessage("TYPE"), Messages.messages.getMessage("LOG"), Messages.messages.getMessage("TIME") };

	/**
	 * The first entry's empty value means no type filter; the values are what getLogTypeFilter
	 * passes to the loader.
	 */
	private ComboItem[] logTypes = new ComboItem[] {
		new ComboItem("", Messages.messages.getMessage("ALL")),
		new ComboItem("info", Messages.messages.getMessage("INFORMATION")),
		new ComboItem("warn", Messages.messages.getMessage("WARNING")),
		new ComboItem("erro", Messages.messages.getMessage("ERROR"))
	};

	/**
	 * Page sizes offered in the logs-per-page box; the first one is also the fallback in
	 * getPageSize.
	 */
	private IntOption[] pageSizes = new IntOption[] {
		new IntOption(50),
		new IntOption(100),
		new IntOption(200),
		new IntOption(500),
		new IntOption(1000)
	};

	private ListTableModel logTableModel = new ListTableModel(columnNames);
	private LogTableCellRenderer cellRenderer = new LogTableCellRenderer();
	/**
	 * Stays null when the user profile has no backup sets, because the placeholder item is then
	 * added straight to the combo box.
	 */
	private ComboItem[] backupSetItems = null;
	/**
	 * Starts true, so item listeners react from construction on; each reload method clears it for
	 * its duration so that its own combo-box changes do not re-trigger reloads.
	 */
	protected boolean updating = true;
	/**
	 * Null means no usable log is selected; every path that reads rows or destinations checks it
	 * first.
	 */
	private LogLoader logLoader = null;

	public JBackupLogPanel(UiContext context, Color color) {
		super(context);
		// Any failure while building or labelling the components is printed and swallowed, so the
		// panel is still created and its section colour is still applied.
		try {
			initComponents();
			initDefaults();
			jCancelButton.setButtonText(Messages.messages.getMessage("CLOSE"));
			// The localized texts replace the fixed label texts set in initComponents, so this
			// step must run after it.
			backupSetLabel.setText(Messages.messages.getMessage("BACKUP_SET"));
			destinationLabel.setText(Messages.messages.getMessage("DESTINATION"));
			logLabel.setText(Messages.messages.getMessage("LOG"));
			showLabel.setText(Messages.messages.getMessage("SHOW"));
			pageLabel.setText(Messages.messages.getMessage("PAGE"));
			logsPerPageLabel.setText(Messages.messages.getMessage("LOGS_PER_PAGE"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setSectionColor(color);
	}

	public JBackupLogPanel(UiContext context, Color color, String backupSetId, String logDate, String destId, String logType) {
		this(context, color);
		// Runs only after the full build, so the combo boxes and their models exist when the
		// selection is restored.
		restoreSelection(backupSetId, logDate, destId, logType);
	}

	private void initDefaults() {
		jOKButton.setVisible(false);
		jDeleteItemTextLink.setVisible(false);
		jHelpButton.setVisible(false);
		jCancelButton.setButtonText(Messages.messages.getMessage("CLOSE"));
		// The OK button, delete link and help button are hidden, leaving Close as the only action.
		setContentPanel(jTopPanel);
		
		logScrollPane.getViewport().setBackground(Color.white);
		// Page sizes and log types get fixed models with their first entries selected: 50 logs per
		// page and no type filter.
		logsPerPageComboBox.setModel(new DefaultComboBoxModel<IntOption>(pageSizes));
		logsPerPageComboBox.setSelectedIndex(0);
		logTypeComboBox.setModel(new DefaultComboBoxModel<ComboItem>(logTypes));
		logTypeComboBox.setSelectedIndex(0);
		
		// Min, max and preferred widths are set equal, so the type and time columns keep 40 and
		// 160 pixels and only the log column absorbs width changes.
		logTable.getColumnModel().getColumn(0).setMaxWidth(40);
		logTable.getColumnModel().getColumn(0).setMinWidth(40);
		logTable.getColumnModel().getColumn(0).setPreferredWidth(40);
		logTable.getColumnModel().getColumn(2).setMaxWidth(160);
		logTable.getColumnModel().getColumn(2).setMinWidth(160);
		logTable.getColumnModel().getColumn(2).setPreferredWidth(160);
		logTable.setCellRenderer(cellRenderer);
		logTable.setFont(ThemeColors.defaultFont);
		logTable.getTableHeader().setResizingAllowed(false);

		// Override export settings
		logTable.setTransferHandler(new LogTableTransferHandler(this));
		// The copy action is registered under its own name, so the key bindings below resolve to
		// the table's custom transfer handler.
		ActionMap actionMap = logTable.getActionMap();
		actionMap.put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());

		// Bind copy to Ctrl+C and Ctrl+Insert
		InputMap inputMap = logTable.getInputMap();
		inputMap.put(KeyStroke.getKeyStroke("ctrl C"), TransferHandler.getCopyAction().getValue(Action.NAME));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK), TransferHandler.getCopyAction().getValue(Action.NAME));
		
		// Create backup set list
		java.util.List<BackupSet> backupSets = BSetHandler.backupSetsOf(com.ixdaria.cloudbacko.ui.UserProfileProvider.getUserProfile());
		// With no backup sets, one placeholder item with an empty value is added;
		// findBackupSetIndex and the loaders treat an empty id as no selection.
		if (backupSets == null || backupSets.size() <= 0) {
			backupSetComboBox.addItem(new ComboItem("", Messages.messages.getMessage("NO_BACKUP_SET_FOUND")));
		} else {
			backupSetItems = new ComboItem[backupSets.size()];
			for (int i = 0; i < backupSets.size(); i++) {
				BackupSet backupSet = backupSets.get(i);
				backupSetItems[i] = new ComboItem(backupSet.getID(), backupSet.getName());
			}
			backupSetComboBox.setModel(new DefaultComboBoxModel<ComboItem>(backupSetItems));
		}
		
		// Leaves nothing selected, so no log is loaded until restoreSelection runs or the user
		// picks a set.
		backupSetComboBox.setSelectedIndex(-1);
	}

	/**
	 * Returns the model index of the item whose value equals the id, or -1 for a null or empty id,
	 * a null model or no match.
	 */
	private int findBackupSetIndex(String backupSetId) {
		if (backupSetId == null || "".equals(backupSetId)) {
			return -1;
		}

		ComboBoxModel model = backupSetComboBox.getModel();
		if (model == null) {
			return -1;
		}

		Object item;
		int n = model.getSize();
		for (int i = 0; i < n; i++) {
			if ((item = model.getElementAt(i)) instanceof ComboItem && backupSetId.equals(((ComboItem) item).getValue())) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Returns null when nothing is selected or the selection is not a ComboItem, for example after
	 * setSelectedIndex(-1).
	 */
	private String getSelectedBackupSetId() {
		Object item = backupSetComboBox.getSelectedItem();
		if (item instanceof ComboItem) {
			return ((ComboItem) item).getValue();
		}
		return null;
	}

	/**
	 * Fills global with rows from the current loader for the selected destination and type filter
	 * and returns the total count that the loader reports; both callers pass the page size as the
	 * third argument.
	 */
	private int loadLogPage(ArrayList<String[]> global, int offset, int end, String logType) {
		if (logLoader == null) {
			// With no loader it adds no rows and reports 0, which loadPages shows as a single "-"
			// page.
			return 0;
		}
		return logLoader.load(global, offset, end, getDestinationId(), logType);
	}

	/**
	 * Overridable factory so the loader type can be swapped; setLogLoader calls it only with a
	 * non-empty set id, a non-empty log date and non-null project info.
	 */
	protected LogLoader createLogLoader(ProjectInfo projectInfo, String backupSetId, String logDate) {
		return new LogLoader(backupSetId, logDate, projectInfo);
	}

	/**
	 * Reads the log date from the log combo box's value, so the "no log found" placeholder, whose
	 * value is empty, ends up clearing the loader.
	 */
	private void loadSelectedLog(String backupSetId) {
		String logDate = null;
		Object item = logComboBox.getSelectedItem();
		if (item instanceof ComboItem) {
			logDate = ((ComboItem) item).getValue();
		}
		setLogLoader(backupSetId, logDate);
	}

	private void setLogLoader(String backupSetId, String logDate) {
		ProjectInfo projectInfo = AppContext.getProjectInfo();
		// A missing set id, log date or project info leaves no loader rather than a half-built
		// one.
		if (backupSetId == null || "".equals(backupSetId) || logDate == null || "".equals(logDate) || projectInfo == null)
		{
			logLoader = null;
			return;
		}

		try
		{
			logLoader = createLogLoader(projectInfo, backupSetId, logDate);
		} catch (Throwable t) {
			logLoader = null;
		}
	}

	/**
	 * Returns "" (all destinations) unless a ComboItem is selected; the plain "-" string shown
	 * when no log is loaded therefore also yields "".
	 */
	private String getDestinationId() {
		Object item = destinationComboBox.getSelectedItem();
		if (item instanceof ComboItem) {
			return ((ComboItem) item).getValue();
		}
		return "";
	}

	/**
	 * The empty value of the first log type means no filtering.
	 */
	private String getLogTypeFilter() {
		Object item = logTypeComboBox.getSelectedItem();
		if (item instanceof ComboItem) {
			return ((ComboItem) item).getValue();
		}
		return "";
	}

	private int getPageSize() {
		Object item = logsPerPageComboBox.getSelectedItem();
		if (item instanceof IntOption) {
			return ((IntOption) item).getValue();
		}
		return pageSizes[0].getValue();
	}

	/**
	 * Returns null for a missing set id or project info; loadLogs treats null like an empty list.
	 */
	protected List listLogDates(String backupSetId) {
	    ProjectInfo projectInfo = AppContext.getProjectInfo();
	    if (backupSetId == null || "".equals(backupSetId) || projectInfo == null)
            return null;

	    return LogLoader.listLogDates(backupSetId, projectInfo);
	}

	/**
	 * Always hides the backup set row.
	 */
	public final void hideBackupSetControls(boolean visible) {
		jBSetCtrlPanel.setVisible(false);
	}

	/**
	 * Always hides the log date row.
	 */
	public final void hideLogDateControls(boolean visible) {
		jLogDatePanel.setVisible(false);
	}

	public final void setDestinationControlsVisible(boolean visible) {
		jDestCtrlPanel.setVisible(visible);
	}

	/**
	 * Toggled around every reload so selections cannot change mid-load; the destination combo box
	 * is not part of this set.
	 */
	protected final void setControlsEnabled(boolean enabled) {
		backupSetComboBox.setEnabled(enabled);
		logComboBox.setEnabled(enabled);
		logTypeComboBox.setEnabled(enabled);
		logsPerPageComboBox.setEnabled(enabled);
		pageComboBox.setEnabled(enabled);
		jOKButton.setEnabled(enabled);
	}

	/**
	 * Rebuilds the page list from the total the loader reports and shows page 1, using the current
	 * type filter and page size.
	 */
	protected final void loadPages() {
		boolean prevUpd = updating;
		if (prevUpd) {
			setControlsEnabled(false);
			updating = false;
		}
		
		// Without a loader the page list becomes a single "-" entry whose value is -1, and the
		// table is emptied.
		if (logLoader == null) {
			pageComboBox.removeAllItems();
			pageComboBox.addItem(new IntOption(-1, "-"));
			pageComboBox.setSelectedIndex(0);
			logTableModel.setData(null);
			
			if (prevUpd) {
				updating = true;
				setControlsEnabled(true);
			}
			
			return;
		}

		String logTypeFilter = getLogTypeFilter();
		int pageSize = getPageSize();
		try
		{
			ArrayList<String[]> data = new ArrayList<String[]>();
			int total = loadLogPage(data, 0, pageSize, logTypeFilter);

			pageComboBox.removeAllItems();
			if (total > 0) {
				// Rounds up: a total of 230 with 100 per page gives 2 full pages plus a remainder
				// of 30, so 3 entries labelled "1 / 3" to "3 / 3".
				int totalPages = total / pageSize;
				if (total % pageSize > 0)
					totalPages++;

				String totalPagesStr = Integer.toString(totalPages);
				for (int i = 1; i <= totalPages; i++) {
					pageComboBox.addItem(new IntOption(i, Integer.toString(i) + " / " + totalPagesStr));
				}
			} else {
				pageComboBox.addItem(new IntOption(-1, "-"));
			}

			// The rows fetched for offset 0 already form page 1, so the first page is not loaded a
			// second time.
			logTableModel.setData(data);
		} catch (Exception e) {
			pageComboBox.removeAllItems();
			pageComboBox.addItem(new IntOption(-1, "-"));
			logTableModel.setData(null);
			// Load failures reset the page list and table and show the exception's message, or its
			// toString when the message is null.
			showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage() != null ? e.getMessage() : e.toString());
		} finally {
			if (pageComboBox.getItemCount() > 0) {
				// Selecting page 1 happens while updating is false (this method clears it if it
				// was set), so the page handler does not reload rows that are already shown.
				pageComboBox.setSelectedIndex(0);
			}
			
			if (prevUpd) {
				updating = true;
				setControlsEnabled(true);
			}
		}
	}

	/**
	 * Selects the given backup set and log type, then loads logs, destinations and pages with the
	 * given log date and destination preferred where they exist.
	 */
	protected final void restoreSelection(String backupSetId, String logDate, String destId, String logType) {
		boolean prevUpd = updating;
		if (prevUpd) {
			setControlsEnabled(false);
			updating = false;
		}
		
		int index = findBackupSetIndex(backupSetId);
		// A known id is selected, and a null or empty id clears the selection (index -1); only an
		// unknown non-empty id takes the else branch.
		if (index != -1 || backupSetId == null || "".equals(backupSetId)) {
			backupSetComboBox.setSelectedIndex(index);
		} else {
			// An unknown id is appended as an item built from the id alone, switching to a default
			// model first if needed, so the requested set can still be selected.
			ComboBoxModel model = backupSetComboBox.getModel();
			if (!(model instanceof DefaultComboBoxModel)) {
				model = new DefaultComboBoxModel<ComboItem>();
				backupSetComboBox.setModel(model);
			}
			
			((DefaultComboBoxModel<ComboItem>) model).addElement(new ComboItem(backupSetId));
			index = findBackupSetIndex(backupSetId);
			backupSetComboBox.setSelectedIndex(index);
		}
		
		index = ComboItem.indexOf(logTypes, logType);
		// An unknown log type falls back to the first entry, which shows all types.
		if (index == -1) index = 0;
		logTypeComboBox.setSelectedIndex(index);
		
		// Called directly because the selection changes above happen with updating false, so the
		// backup set listener does not load logs itself.
		loadLogs(logDate, destId);
		
		if (prevUpd) {
			setControlsEnabled(true);
			updating = true;
		}
	}

	/**
	 * Refills the log combo box for the selected backup set, selects logDate or else the newest
	 * log, builds the loader, then loads destinations with destId preferred.
	 */
	private void loadLogs(String logDate, String destId) {
		boolean prevUpd = updating;
		if (prevUpd) {
			setControlsEnabled(false);
			updating = false;
		}
		
		logComboBox.removeAllItems();

		List logDates = null;
		String backupSetId = getSelectedBackupSetId();
		if (backupSetId != null && !"".equals(backupSetId)) {
			logDates = listLogDates(backupSetId);
		}

		ArrayList<ComboItem> logItems = new ArrayList<ComboItem>();
		if (logDates != null && logDates.size() > 0) {
			// Sorted ascending and read from the end, so the list shows the newest first; for
			// zero-padded date strings, text order matches time order.
			Collections.sort(logDates);
			Date displayDate;
			String itemValue, itemDisplay;
			
			for (int i = logDates.size() - 1; i >= 0; i--) {
				itemValue = logDates.get(i).toString();
				
				// The full date-time pattern is tried first; a value that fails it is tried as a
				// date only and labelled " (CDP)", and a value that fails both is left out.
				if ((displayDate = DateUtil.parse(itemValue, "yyyy-MM-dd-HH-mm-ss")) != null) {
					itemDisplay = DateUtil.format(displayDate, ThemeColors.getDateTimeFormat());
					logItems.add(new ComboItem(itemValue, itemDisplay));
				} else if ((displayDate = DateUtil.parse(itemValue, "yyyy-MM-dd")) != null) {
					itemDisplay = DateUtil.format(displayDate, ThemeColors.getDateFormat());
					logItems.add(new ComboItem(itemValue, itemDisplay + " (CDP)"));
				}
			}
		}

		if (logItems.size() > 0) {
			ComboItem[] items = new ComboItem[logItems.size()];
			for (int i = 0; i < logItems.size(); i++) {
				items[i] = logItems.get(i);
			}

			logComboBox.setModel(new DefaultComboBoxModel<ComboItem>(items));
			// A logDate that is null or not in the list selects index 0, which is the newest log.
			int index = ComboItem.indexOf(items, logDate);
			if (index == -1) index = 0;
			logComboBox.setSelectedIndex(index);
			loadSelectedLog(backupSetId);
		} else {
			// With no usable log the placeholder has an empty value and the loader is cleared, so
			// destinations show "-" and the table is empty.
			logComboBox.addItem(new ComboItem("", Messages.messages.getMessage("NO_LOG_FOUND")));
			logComboBox.setSelectedIndex(0);
			setLogLoader(null, null);
		}

		loadDestinations(destId);
		
		if (prevUpd) {
			setControlsEnabled(true);
			updating = true;
		}
	}

	/**
	 * Rebuilds the destination choices from the current loader, prefers destId, then reloads
	 * pages; the two finally blocks make sure visibility and paging are updated and the updating
	 * flag is restored even on early returns.
	 */
	protected void loadDestinations(String destId) {
		boolean prevUpd = updating;
		if (prevUpd) {
			setControlsEnabled(false);
			updating = false;
		}

		try
		{
			boolean destinationVisible = true;
			try
			{
			    destinationComboBox.removeAllItems();
		
			    // Block 1: no log loaded
			    if (logLoader == null) {
			    	// A plain string is added here rather than a ComboItem; getDestinationId reads
			    	// it as "".
			    	destinationComboBox.addItem("-");
			    	destinationComboBox.setSelectedIndex(0);
					return;
			    }
		
				//Block 2: try get destination list
				ArrayList<String> destList = null;
				try
				{
					destList = logLoader.getDestinationIds();
				} catch (Throwable e) {
					destList = null;
				}
		
				// When the list cannot be read or is empty, one "All" item with an empty value
				// stays selected and the destination row is hidden.
				if (destList == null || destList.isEmpty()) {
					destinationComboBox.addItem(new ComboItem("", Messages.messages.getMessage("ALL")));
					destinationVisible = false;
					return;
				}
		
				//Block 3: build destination combo
				ArrayList<ComboItem> lstDest = new ArrayList<ComboItem>();
				// An "All" entry is offered only when there are at least two destinations; a
				// single destination is shown alone and selected by the fallback to index 0.
				if (destList.size() > 1) {
					lstDest.add(new ComboItem("", Messages.messages.getMessage("ALL")));
				}
		
				ComboItem item;
				for (String destId2 : destList) {
					item = createDestinationItem(destId2);
					if (item != null) {
					    lstDest.add(item);
					}
				}
		
				ComboItem[] items = lstDest.toArray(new ComboItem[lstDest.size()]);
				destinationComboBox.setModel(new DefaultComboBoxModel<ComboItem>(items));
		
				//Block 4: select from resolved destination combo
				int index = ComboItem.indexOf(items, destId);
				// With more than one destination, an unknown destId selects "All"; with one, it
				// selects that destination.
				destinationComboBox.setSelectedIndex(index != -1 ? index : 0);
			} finally {
				setDestinationControlsVisible(destinationVisible);
				// Runs on every exit path, including the early returns above, so the table always
				// matches the destination state.
				loadPages();
			}
		} finally {
			if (prevUpd) {
				updating = true;
				setControlsEnabled(true);
			}
		}
	}

	/**
	 * Builds a combo item labelled with the destination's name from the selected backup set,
	 * falling back to the raw id when the set or destination cannot be found or the look-up
	 * throws; empty ids produce no item.
	 */
	private ComboItem createDestinationItem(String id) {
		if (id == null || "".equals(id)) {
			return null;
		}
		
		BackupSet backupSet = BSetHandler.findBackupSetById(getSelectedBackupSetId()); // picked BSetHandler: the by-id look-up over the current sets
		AbstractDestination dest = null;
		try {
			dest = backupSet != null ? backupSet.getDestination(id) : null;
		} catch (Throwable e) {
			dest = null;
		}
		return new ComboItem(id, dest != null ? dest.getName() : id);
	}

	/**
	 * Each handler acts only on SELECTED events while updating is true, so deselect events and
	 * changes made during a reload are ignored.
	 */
	static void backupSetComboBox_itemStateChanged(JBackupLogPanel panel, ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && panel.updating) {
			// Null arguments make loadLogs select the newest log and the default destination
			// choice.
			panel.loadLogs((String) null, (String) null);
		}
	}

	static void destinationComboBox_itemStateChanged(JBackupLogPanel panel, ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && panel.updating) {
			panel.loadPages();
		}
	}

	static void logComboBox_itemStateChanged(JBackupLogPanel panel, ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && panel.updating) {
			// The loader must be rebuilt for the new log before its destinations are listed; the
			// current destination id is passed so that the same destination stays selected if the
			// new log has it.
			panel.loadSelectedLog(panel.getSelectedBackupSetId());
			panel.loadDestinations(panel.getDestinationId());
		}
	}

	static void logTypeComboBox_itemStateChanged(JBackupLogPanel panel, ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && panel.updating) {
			panel.loadPages();
		}
	}

	static void pageComboBox_itemStateChanged(JBackupLogPanel panel, ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED || !panel.updating) {
			return;
		}
		
		Object item;
		// Stays -1 unless an IntOption is selected; the "-" placeholder also carries -1.
		int pageNumber = -1;
		if ((item = panel.pageComboBox.getSelectedItem()) instanceof IntOption) {
			pageNumber = ((IntOption) item).getValue();
		}
		
		boolean prevUpd;
		// With no loader or the placeholder page, the list is reset to "-" and the table emptied.
		if (panel.logLoader == null || pageNumber <= 0) {
			panel.pageComboBox.removeAllItems();
			panel.pageComboBox.addItem(new IntOption(-1, "-"));
			panel.pageComboBox.setSelectedIndex(0);
			panel.logTableModel.setData(null);
			return;
		}

		String logTypeFilter = panel.getLogTypeFilter();
		int pageSize = panel.getPageSize();
		// Pages are numbered from 1: page 3 at 100 per page starts at offset 200.
		int startIndex = (pageNumber - 1) * pageSize;

		prevUpd = panel.updating;
		if (prevUpd) {
			panel.setControlsEnabled(false);
			panel.updating = false;
		}
		
		try
		{
			ArrayList<String[]> data = new ArrayList<String[]>();
			// The returned total is not used here; the page list is only rebuilt by loadPages.
			panel.loadLogPage(data, startIndex, pageSize, logTypeFilter);

			panel.logTableModel.setData(data);
		} catch (Exception ce) {
			panel.logTableModel.setData(null);
			panel.showMessage(JOptionPane.ERROR_MESSAGE, ce.getMessage() != null ? ce.getMessage() : ce.toString());
		} finally {
			if (prevUpd) {
				panel.updating = true;
				panel.setControlsEnabled(true);
			}
		}
	}

	static void logsPerPageComboBox_itemStateChanged(JBackupLogPanel panel, ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && panel.updating) {
			panel.loadPages();
		}
	}

	/**
	 * Static accessor that gives same-package code the table model without making the field
	 * visible.
	 */
	static ListTableModel getLogTableModel(JBackupLogPanel panel) {
		return panel.logTableModel;
	}
	
	
	//
	// GUI Components
	//
	protected Color separatorColor = unnamed.ColorUtil.fromHex("CECECE");
	
	private JPanel jTopPanel;
	private JPanel jControlPanel;
	private JPanel jBSetCtrlPanel;
	private JIxdariaTextLabel backupSetLabel;
	private JIxdariaComboBox backupSetComboBox;
	private JPanel jDestCtrlPanel;
	private JIxdariaTextLabel destinationLabel;
	private JIxdariaComboBox destinationComboBox;
	private JPanel jLogPanel;
	private JPanel jLogCtrlPanel;
	private JPanel jLogDatePanel;
	private JIxdariaTextLabel logLabel;
	private JIxdariaComboBox logComboBox;
	private JPanel jLogTypePanel;
	private JIxdariaTextLabel showLabel;
	private JIxdariaComboBox logTypeComboBox;
	private JIxdariaScrollPane logScrollPane;
	private JIxdariaTable logTable;
	private JPanel jPageCtrlPanel;
	private JPanel jPagePanel;
	private JIxdariaTextLabel pageLabel;
	private JIxdariaComboBox pageComboBox;
	private JPanel jLogNumPanel;
	private JIxdariaTextLabel logsPerPageLabel;
	private JIxdariaComboBox logsPerPageComboBox;

	/**
	 * Builds the nested layout: set and destination selectors on top, log and type selectors above
	 * the scrolling table, page and page-size selectors below.
	 */
	private void initComponents() {
		jTopPanel = new JPanel();
		jControlPanel = new JPanel();
		jBSetCtrlPanel = new JPanel();
		backupSetLabel = new JIxdariaTextLabel();
		backupSetComboBox = new JIxdariaComboBox();
		jDestCtrlPanel = new JPanel();
		destinationLabel = new JIxdariaTextLabel();
		destinationComboBox = new JIxdariaComboBox();
		jLogPanel = new JPanel();
		jLogCtrlPanel = new JPanel();
		jLogDatePanel = new JPanel();
		logLabel = new JIxdariaTextLabel();
		logComboBox = new JIxdariaComboBox();
		jLogTypePanel = new JPanel();
		showLabel = new JIxdariaTextLabel();
		logTypeComboBox = new JIxdariaComboBox();
		logScrollPane = new JIxdariaScrollPane();
		logTable = new JIxdariaTable();
		jPageCtrlPanel = new JPanel();
		jPagePanel = new JPanel();
		pageLabel = new JIxdariaTextLabel();
		pageComboBox = new JIxdariaComboBox();
		jLogNumPanel = new JPanel();
		logsPerPageLabel = new JIxdariaTextLabel();
		logsPerPageComboBox = new JIxdariaComboBox();

		//======== jTopPanel ========
		{
			jTopPanel.setBorder(BorderFactory.createEmptyBorder(40, 50, 15, 50));
			jTopPanel.setOpaque(false);
			jTopPanel.setLayout(new BorderLayout());

			//======== jControlPanel ========
			{
				jControlPanel.setOpaque(false);
				jControlPanel.setLayout(new BorderLayout());

				//======== jBSetCtrlPanel ========
				{
					// The negative side insets offset FlowLayout's 8-pixel horizontal gap, so the
					// first label lines up with the edge of the panel.
					jBSetCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 5, -8));
					jBSetCtrlPanel.setOpaque(false);
					jBSetCtrlPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));

					//---- backupSetLabel ----
					backupSetLabel.setText("Backup Set :");
					jBSetCtrlPanel.add(backupSetLabel);

					//---- backupSetComboBox ----
					backupSetComboBox.addItemListener(new JBackupLogPanelClosure(this));
					jBSetCtrlPanel.add(backupSetComboBox);
				}
				jControlPanel.add(jBSetCtrlPanel, BorderLayout.WEST);

				//======== jDestCtrlPanel ========
				{
					jDestCtrlPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 5, -8));
					jDestCtrlPanel.setOpaque(false);
					jDestCtrlPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));

					//---- destinationLabel ----
					destinationLabel.setText("Destination :");
					jDestCtrlPanel.add(destinationLabel);

					//---- destinationComboBox ----
					destinationComboBox.addItemListener(new JBackupLogPanelClosure2(this));
					jDestCtrlPanel.add(destinationComboBox);
				}
				jControlPanel.add(jDestCtrlPanel, BorderLayout.EAST);
			}
			jTopPanel.add(jControlPanel, BorderLayout.NORTH);

			//======== jLogPanel ========
			{
				jLogPanel.setOpaque(false);
				jLogPanel.setLayout(new BorderLayout(0, 5));

				//======== jLogCtrlPanel ========
				{
					jLogCtrlPanel.setOpaque(false);
					jLogCtrlPanel.setLayout(new BorderLayout());

					//======== jLogDatePanel ========
					{
						jLogDatePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
						jLogDatePanel.setOpaque(false);
						jLogDatePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));

						//---- logLabel ----
						logLabel.setText("Log :");
						jLogDatePanel.add(logLabel);

						//---- logComboBox ----
						logComboBox.addItemListener(new JBackupLogPanelClosure3(this));
						jLogDatePanel.add(logComboBox);
					}
					jLogCtrlPanel.add(jLogDatePanel, BorderLayout.WEST);

					//======== jLogTypePanel ========
					{
						jLogTypePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
						jLogTypePanel.setOpaque(false);
						jLogTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));

						//---- showLabel ----
						showLabel.setText("Show :");
						jLogTypePanel.add(showLabel);

						//---- logTypeComboBox ----
						logTypeComboBox.addItemListener(new JBackupLogPanelClosure4(this));
						jLogTypePanel.add(logTypeComboBox);
					}
					jLogCtrlPanel.add(jLogTypePanel, BorderLayout.EAST);
				}
				jLogPanel.add(jLogCtrlPanel, BorderLayout.NORTH);

				//======== logScrollPane ========
				{
					logScrollPane.setBorder(BorderFactory.createLineBorder(new Color(206, 206, 206)));
					// No horizontal scrollbar, so the table is fitted to the viewport width and
					// the log column takes up the width left by the fixed columns.
					logScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

					//---- logTable ----
					logTable.setModel(logTableModel);
					logScrollPane.setViewportView(logTable);
				}
				jLogPanel.add(logScrollPane, BorderLayout.CENTER);
			}
			jTopPanel.add(jLogPanel, BorderLayout.CENTER);

			//======== jPageCtrlPanel ========
			{
				// Only a top gap separates the paging row from the table.
				jPageCtrlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
				jPageCtrlPanel.setOpaque(false);
				jPageCtrlPanel.setLayout(new BorderLayout());

				//======== jPagePanel ========
				{
					jPagePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
					jPagePanel.setOpaque(false);
					jPagePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));

					//---- pageLabel ----
					pageLabel.setText("Page :");
					jPagePanel.add(pageLabel);

					//---- pageComboBox ----
					pageComboBox.addItemListener(new JBackupLogPanelClosure5(this));
					jPagePanel.add(pageComboBox);
				}
				jPageCtrlPanel.add(jPagePanel, BorderLayout.EAST);

				//======== jLogNumPanel ========
				{
					jLogNumPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
					jLogNumPanel.setOpaque(false);
					jLogNumPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));

					//---- logsPerPageLabel ----
					logsPerPageLabel.setText("Logs per page :");
					jLogNumPanel.add(logsPerPageLabel);

					//---- logsPerPageComboBox ----
					logsPerPageComboBox.addItemListener(new JBackupLogPanelClosure6(this));
					jLogNumPanel.add(logsPerPageComboBox);
				}
				jPageCtrlPanel.add(jLogNumPanel, BorderLayout.WEST);
			}
			// Page navigation sits at the bottom of the panel, with logs per page on the left and
			// the page choice on the right.
			jTopPanel.add(jPageCtrlPanel, BorderLayout.SOUTH);
		}
	}
}
