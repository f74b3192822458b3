/*
 * A resizable dialog for browsing backup logs: the user picks a backup set, a log date, a log type
 * filter, a page size and a page, and a three-column table shows the rows read through a
 * BackupLogLoader. The constructors build the layout, fill the combo boxes and attach item
 * listeners, in that order, and only then apply any requested backup set. selectLog feeds
 * populateLogDates, which lists the set's dates, opens a loader through refreshLogs or
 * openLogReader, and calls loadPages to count pages and show page one. loadCurrentPage reads later
 * pages from the same loader. The logReader field and the controlsReady flag are state shared by
 * these methods.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaComboBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JIxdariaScrollPane;
import com.ixdaria.afc.ui.JIxdariaTable;
import com.ixdaria.afc.ui.table.VectorTableModel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obc.BackupLogLoader;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSetComboItem;
import com.ixdaria.obc.IntOption;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DateFormats;
import com.ixdaria.obc.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.border.EmptyBorder;

public class JBackupLogDialog extends JBasicCtrlDialog
{
	protected String infoText = Messages.messages.getMessage("INFORMATION");

	protected String warningText = Messages.messages.getMessage("WARNING");

	protected String errorText = Messages.messages.getMessage("ERROR");

	protected String noLogFoundText = Messages.messages.getMessage("NO_LOG_FOUND");

	protected String noBackupSetText = Messages.messages.getMessage("NO_BACKUP_SET_FOUND");

	protected Color separatorColor = ColorUtil.parseColor("CECECE");

	protected String[] columnNames =
	{
		Messages.messages.getMessage("TYPE"), Messages.messages.getMessage("LOG"), Messages.messages.getMessage("TIME")
	};

	/**
	 * The first entry (50) is also the fallback page size in getLogsPerPage when the combo holds
	 * no IntOption.
	 */
	protected IntOption[] logsPerPageOptions = new IntOption[]
	{
		new IntOption(50), new IntOption(100), new IntOption(200), new IntOption(500), new IntOption(1000)
	};

	/**
	 * The keys are passed unchanged as the logType argument of readLogs; the empty key is the
	 * "all" choice, and getSelectedLogType also returns "" when nothing is selected.
	 */
	protected BackupSetComboItem[] logTypeItems = new BackupSetComboItem[]
	{
		new BackupSetComboItem("", Messages.messages.getMessage("ALL")), new BackupSetComboItem("info", infoText),
		new BackupSetComboItem("warn", warningText), new BackupSetComboItem("erro", errorText)
	};

	/**
	 * Stays null when BackupSetUtil reports no backup sets; the combo then holds one placeholder
	 * item with an empty key.
	 */
	protected BackupSetComboItem[] backupSetItems = null;

	/**
	 * Guard shared by loadPages, loadCurrentPage, selectLog and populateLogDates: only the
	 * outermost caller sees true, disables the controls, clears the flag and later restores both,
	 * so nested calls leave the controls disabled until the outer call ends.
	 */
	protected boolean controlsReady = true;

	/**
	 * Null whenever no backup set, no date or no agent context is available; layoutComponents
	 * returns it and the loaders treat null as "nothing to show".
	 */
	protected BackupLogLoader logReader = null;

	//--- GUI components below ---
	JPanel jTopPanel = new JPanel();

	BorderLayout jTopPanelBorderLayout = new BorderLayout(0, 4);

	JPanel jBSetCtrlPanel = new JPanel();

	EmptyBorder bSetCtrlBorder = new BackupSetBorder(this, 0, -8, 5, -8);

	JPanel jLogPanel = new JPanel();

	JPanel jPageCtrlPanel = new JPanel();

	JPanel jLogCtrlPanel = new JPanel();

	BorderLayout jLogPanelBorderLayout = new BorderLayout(0, 4);

	JIxdariaScrollPane jLogScrollPane = new JIxdariaScrollPane();

	/**
	 * FlowLayout adds its 8-pixel gap at the outer edges too; the -8 left and right insets on
	 * these row panels cancel that edge gap so labels line up with the panel edges.
	 */
	FlowLayout jBSetCtrlPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);

	JIxdariaLabel jBSetLabel = new JIxdariaLabel(Messages.messages.getMessage("BACKUP_SET") + " :");

	JIxdariaComboBox jBSetComboBox = new JIxdariaComboBox();

	BorderLayout jPageCtrlPanelBorderLayout = new BorderLayout();

	JPanel jLogNumPanel = new JPanel();

	JPanel jPagePanel = new JPanel();

	FlowLayout jLogNumPanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);

	FlowLayout jPagePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);

	JIxdariaLabel jLogNumLabel = new JIxdariaLabel(Messages.messages.getMessage("LOGS_PER_PAGE") + " :");

	JIxdariaLabel jPageLabel = new JIxdariaLabel(Messages.messages.getMessage("PAGE") + " :");

	JIxdariaComboBox jLogNumComboBox = new JIxdariaComboBox();

	JIxdariaComboBox jPageComboBox = new JIxdariaComboBox();

	BorderLayout jLogCtrlPanelBorderLayout = new BorderLayout();

	JPanel jLogDatePanel = new JPanel();

	JPanel jLogTypePanel = new JPanel();

	FlowLayout jLogTypePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);

	FlowLayout jLogDatePanelFlowLayout = new FlowLayout(FlowLayout.LEFT, 8, 0);

	JIxdariaComboBox jLogDateComboBox = new JIxdariaComboBox();

	JIxdariaComboBox jLogTypeComboBox = new JIxdariaComboBox();

	JIxdariaLabel jLogDateLabel = new JIxdariaLabel(Messages.messages.getMessage("LOG") + " :");

	JIxdariaLabel jLogTypeLabel = new JIxdariaLabel(Messages.messages.getMessage("SHOW") + " :");

	JIxdariaTable jLogTable = new JIxdariaTable();

	/**
	 * Column 0 holds the type, 1 the log text and 2 the time; populateControls fixes the widths of
	 * columns 0 and 2, so column 1 takes the remaining width.
	 */
	VectorTableModel logTableModel = new VectorTableModel(columnNames);

	LogTableCellRenderer logTableCellRenderer = new LogTableCellRenderer();

	//------ Constructors below ----------

	protected JBackupLogDialog(Dialog owner)
	{
		super(owner);

		// Runs setupLayout, populateControls and addItemListeners in that order, so the combos are
		// filled before any listener is attached and later selection changes reach the listeners.
		initialize4();
	}

	protected JBackupLogDialog(Frame owner)
	{
		super(owner);

		initialize4();
	}

	public JBackupLogDialog(Dialog owner, int backupSetIndex)
	{
		this(owner);

		// JComboBox rejects an index below -1 or past the last item with IllegalArgumentException;
		// -1 clears the selection.
		jBSetComboBox.setSelectedIndex(backupSetIndex);
	}

	public JBackupLogDialog(Frame owner, int backupSetIndex)
	{
		this(owner);

		jBSetComboBox.setSelectedIndex(backupSetIndex);
	}

	public JBackupLogDialog(Dialog owner, String backupSetName)
	{
		this(owner);

		// The name is matched against item keys, which populateControls fills with backup set ids;
		// no match gives -1 and leaves no set selected.
		jBSetComboBox.setSelectedIndex(getBackupSetIndex(backupSetName));
	}

	public JBackupLogDialog(Frame owner, String backupSetName)
	{
		this(owner);

		jBSetComboBox.setSelectedIndex(getBackupSetIndex(backupSetName));
	}

	public JBackupLogDialog(Dialog owner, String backupSetName, String logDate, String logType)
	{
		this(owner);

		// Unlike the other constructors, this can add an unknown backup set to the combo and also
		// applies a log type and date.
		selectLog(backupSetName, logDate, logType);
	}

	public JBackupLogDialog(Frame owner, String backupSetName, String logDate, String logType)
	{
		this(owner);

		selectLog(backupSetName, logDate, logType);
	}

	/**
	 * Any exception is printed and not rethrown, so a partly built dialog is still returned to the
	 * caller.
	 */
	private void initialize4()
	{
		try
		{
			setupLayout();

			populateControls();

			addItemListeners();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void setupLayout()
	{
		// Nesting: jTopPanel has the backup set row on top, jLogPanel in the center (date and type
		// row above the scrolled table) and the page-size and page row at the bottom.
		jTopPanel.setLayout(jTopPanelBorderLayout);

		jLogPanel.setLayout(jLogPanelBorderLayout);

		jBSetCtrlPanel.setLayout(jBSetCtrlPanelFlowLayout);
		jBSetCtrlPanel.setBorder(bSetCtrlBorder);
		jBSetCtrlPanel.setOpaque(false);

		jTopPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jTopPanel.setOpaque(false);

		jLogPanel.setOpaque(false);

		jPageCtrlPanel.setLayout(jPageCtrlPanelBorderLayout);

		jLogNumPanel.setLayout(jLogNumPanelFlowLayout);

		jPagePanel.setLayout(jPagePanelFlowLayout);

		jLogNumPanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogNumPanel.setOpaque(false);

		jPagePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jPagePanel.setOpaque(false);

		jPageCtrlPanel.setOpaque(false);

		jLogCtrlPanel.setLayout(jLogCtrlPanelBorderLayout);

		jLogTypePanel.setLayout(jLogTypePanelFlowLayout);

		jLogDatePanel.setLayout(jLogDatePanelFlowLayout);

		jLogDatePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogDatePanel.setOpaque(false);

		jLogCtrlPanel.setOpaque(false);

		jLogTypePanel.setBorder(BorderFactory.createEmptyBorder(0, -8, 0, -8));
		jLogTypePanel.setOpaque(false);

		jLogTable.setFont(new Font("Dialog", Font.PLAIN, 12));

		jLogTable.setModel(logTableModel);

		setResizable(true);

		setTitle(Messages.messages.getMessage("BACKUP_LOG"));

		jTopPanel.add(jBSetCtrlPanel, BorderLayout.NORTH);

		jBSetCtrlPanel.add(jBSetLabel);

		jBSetCtrlPanel.add(jBSetComboBox);

		jTopPanel.add(jPageCtrlPanel, BorderLayout.SOUTH);

		jLogNumPanel.add(jLogNumLabel);

		jLogNumPanel.add(jLogNumComboBox);

		jTopPanel.add(jLogPanel, BorderLayout.CENTER);

		jLogPanel.add(jLogScrollPane, BorderLayout.CENTER);

		jLogPanel.add(jLogCtrlPanel, BorderLayout.NORTH);

		jLogCtrlPanel.add(jLogDatePanel, BorderLayout.WEST);

		jLogDatePanel.add(jLogDateLabel);

		jLogDatePanel.add(jLogDateComboBox);

		jPageCtrlPanel.add(jPagePanel, BorderLayout.EAST);

		jPagePanel.add(jPageLabel);

		jPagePanel.add(jPageComboBox);

		jPageCtrlPanel.add(jLogNumPanel, BorderLayout.WEST);

		jLogCtrlPanel.add(jLogTypePanel, BorderLayout.EAST);

		jLogTypePanel.add(jLogTypeLabel);

		jLogTypePanel.add(jLogTypeComboBox);

		// The table is placed in the scroll pane's viewport so it scrolls with its own column
		// header.
		jLogScrollPane.getViewport().add(jLogTable);
	}

	private void populateControls()
	{
		getContentPanel().add(jTopPanel, BorderLayout.CENTER);

		// Only the cancel button is shown, relabelled as a close button; setControlsEnabled still
		// toggles the hidden OK button.
		jOKButton.setVisible(false);

		jCancelButton.setButtonText(Messages.messages.getMessage("CLOSE"));

		jLogScrollPane.getViewport().setBackground(Color.white);

		jLogNumComboBox.setModel(new DefaultComboBoxModel(logsPerPageOptions));

		jLogNumComboBox.setSelectedIndex(0);

		jLogTypeComboBox.setModel(new DefaultComboBoxModel(logTypeItems));

		jLogTypeComboBox.setSelectedIndex(0);

		// Type and time columns get equal min, max and preferred widths (40 and 160 pixels), which
		// fixes their size; header resizing is turned off as well.
		jLogTable.getColumnModel().getColumn(0).setMaxWidth(40);

		jLogTable.getColumnModel().getColumn(0).setMinWidth(40);

		jLogTable.getColumnModel().getColumn(0).setPreferredWidth(40);

		jLogTable.getColumnModel().getColumn(2).setMaxWidth(160);

		jLogTable.getColumnModel().getColumn(2).setMinWidth(160);

		jLogTable.getColumnModel().getColumn(2).setPreferredWidth(160);

		jLogTable.setTableCellRenderer(logTableCellRenderer);

		jLogTable.getTableHeader().setResizingAllowed(false);

		jLogTable.setTransferHandler(new LogTransferHandler(this));

		// Registers the standard Swing copy action under its own name and binds Ctrl+C and Insert
		// with modifier 0x02 (InputEvent.CTRL_MASK, so Ctrl+Insert) to it, so both keys copy
		// through LogTransferHandler.
		jLogTable.getActionMap().put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());

		InputMap inputMap = jLogTable.getInputMap();

		inputMap.put(KeyStroke.getKeyStroke("ctrl C"), TransferHandler.getCopyAction().getValue(Action.NAME));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0x02), TransferHandler.getCopyAction().getValue(Action.NAME));

		ArrayList backupSets = BackupSetUtil.getBackupSets();

		if (backupSets != null && backupSets.size() > 0)
		{
			backupSetItems = new BackupSetComboItem[backupSets.size()];

			for (int i = 0; i < backupSets.size(); i++)
			{
				BackupSet backupSet = (BackupSet) backupSets.get(i);

				// The item key is the backup set id and its label the set name; getBackupSetIndex
				// and initialize work on the key.
				backupSetItems[i] = new BackupSetComboItem(backupSet.getId(), backupSet.getName());
			}

			jBSetComboBox.setModel(new DefaultComboBoxModel(backupSetItems));
		}
		else
		{
			jBSetComboBox.addItem(new BackupSetComboItem("", noBackupSetText));
		}

		// Clears the selection before listeners exist, so no backup set is selected and nothing
		// loads until a constructor or the user picks one.
		jBSetComboBox.setSelectedIndex(-1);

		// The backup set row is shown when there is no agent context or the application allows
		// choosing a set.
		setBackupSetPanelVisible(AppContext.getAgentContext() == null || AppContext.isBackupSetSelectable());

		minimumSize = new Dimension(780, 0);
	}

	private void addItemListeners()
	{
		jBSetComboBox.addItemListener(new BackupSetListener(this));

		jLogDateComboBox.addItemListener(new LogDateListener(this));

		jPageComboBox.addItemListener(new PageListener(this));

		jLogNumComboBox.addItemListener(new LogNumListener(this));

		jLogTypeComboBox.addItemListener(new LogTypeListener(this));
	}

	/**
	 * Linear scan of the combo model comparing the argument with each item key; entries that are
	 * not BackupSetComboItem are skipped, the first match wins, and null, empty or unmatched input
	 * gives -1.
	 */
	protected int getBackupSetIndex(String backupSetName)
	{
		if (backupSetName == null || "".equals(backupSetName))
		{
			return -1;
		}

		ComboBoxModel model = jBSetComboBox.getModel();

		if (model == null)
		{
			return -1;
		}

		int count = model.getSize();

		for (int i = 0; i < count; i++)
		{
			Object o = model.getElementAt(i);

			if (o instanceof BackupSetComboItem)
			{
				BackupSetComboItem item = (BackupSetComboItem) o;

				if (backupSetName.equals(item.getKey()))
				{
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * Returns the key (backup set id) of the selected backup set item, or null when nothing or a
	 * non-item is selected.
	 */
	protected String initialize()
	{
		Object o = jBSetComboBox.getSelectedItem();

		if (o instanceof BackupSetComboItem)
		{
			BackupSetComboItem item = (BackupSetComboItem) o;

			return item.getKey();
		}

		return null;
	}

	protected BackupLogLoader layoutComponents()
	{
		return logReader;
	}

	/**
	 * Uses logReader directly, so callers first check layoutComponents for null; loadPages treats
	 * the returned number as the total log count, and loadCurrentPage ignores it.
	 */
	protected int fetchLogs(Vector v, int startIndex, int numberOfLogs, String logType) throws IOException
	{
		return logReader.readLogs(v, startIndex, numberOfLogs, logType);
	}

	/**
	 * Replaces the reader every time; any missing input leaves logReader null instead of keeping
	 * an older reader.
	 */
	protected void openLogReader(String backupSetName, String date)
	{
		AgentContext context = AppContext.getAgentContext();

		if (backupSetName == null || "".equals(backupSetName) || date == null || "".equals(date) || context == null)
		{
			logReader = null;
		}
		else
		{
			logReader = new BackupLogLoader(backupSetName, date, context);
		}
	}

	/**
	 * Takes the backup set from the argument, while applyTheme reads it from the combo; both take
	 * the date from the date combo.
	 */
	protected void refreshLogs(String backupSetName)
	{
		String date = registerListener();

		openLogReader(backupSetName, date);
	}

	protected void applyTheme()
	{
		String backupSetName = initialize();

		String date = registerListener();

		openLogReader(backupSetName, date);
	}

	protected String registerListener()
	{
		Object o = jLogDateComboBox.getSelectedItem();

		if (o instanceof BackupSetComboItem)
		{
			BackupSetComboItem item = (BackupSetComboItem) o;

			return item.getKey();
		}

		return null;
	}

	protected String getSelectedLogType()
	{
		Object o = jLogTypeComboBox.getSelectedItem();

		if (o instanceof BackupSetComboItem)
		{
			BackupSetComboItem item = (BackupSetComboItem) o;

			return item.getKey();
		}

		return "";
	}

	protected int getLogsPerPage()
	{
		Object o = jLogNumComboBox.getSelectedItem();

		if (o instanceof IntOption)
		{
			IntOption option = (IntOption) o;

			return option.getValue();
		}

		return logsPerPageOptions[0].getValue();
	}

	/**
	 * The "-" placeholder page is an IntOption built with -1, so it returns -1 here like an empty
	 * selection, and loadCurrentPage treats any value up to 0 as no page.
	 */
	protected int getSelectedPage()
	{
		Object o = jPageComboBox.getSelectedItem();

		if (o instanceof IntOption)
		{
			IntOption option = (IntOption) o;

			return option.getValue();
		}

		return -1;
	}

	/**
	 * Returns null when no set is given or no agent context exists; populateLogDates treats null
	 * like an empty list.
	 */
	protected List listLogDates(String backupSetName)
	{
		AgentContext context = AppContext.getAgentContext();

		if (backupSetName == null || "".equals(backupSetName) || context == null)
		{
			return null;
		}

		return BackupLogLoader.getLogDates(backupSetName, context);
	}

	public void setBackupSetPanelVisible(boolean isVisible)
	{
		jBSetCtrlPanel.setVisible(isVisible);
	}

	public void setLogDatePanelVisible(boolean isVisible)
	{
		jLogDatePanel.setVisible(isVisible);
	}

	protected void setControlsEnabled(boolean isEnabled)
	{
		jBSetComboBox.setEnabled(isEnabled);

		jLogDateComboBox.setEnabled(isEnabled);

		jLogTypeComboBox.setEnabled(isEnabled);

		jLogNumComboBox.setEnabled(isEnabled);

		jPageComboBox.setEnabled(isEnabled);

		jOKButton.setEnabled(isEnabled);
	}

	/**
	 * Rebuilds the page combo from the total count and shows page one, using the guard described
	 * at controlsReady.
	 */
	protected void loadPages()
	{
		final boolean isControlReady = controlsReady;

		if (isControlReady)
		{
			setControlsEnabled(false);

			controlsReady = false;
		}

		BackupLogLoader loader = layoutComponents();

		if (loader == null)
		{
			jPageComboBox.removeAllItems();

			// Placeholder page with value -1 so the page combo is never empty and getSelectedPage
			// reports no page.
			jPageComboBox.addItem(new IntOption(-1, "-"));

			jPageComboBox.setSelectedIndex(0);

			logTableModel.setRows(null);

			if (isControlReady)
			{
				controlsReady = true;

				setControlsEnabled(true);
			}

			return;
		}

		String logType = getSelectedLogType();

		int logsPerPage = getLogsPerPage();

		Vector v = new Vector();

		int totalCount = 0;

		try
		{
			totalCount = fetchLogs(v, 0, logsPerPage, logType);

			jPageComboBox.removeAllItems();

			if (totalCount > 0)
			{
				// Ceiling division: 250 logs at 100 per page gives 250 / 100 = 2 with remainder
				// 50, so 3 items labelled "1 / 3", "2 / 3" and "3 / 3".
				int pages = totalCount / logsPerPage;

				if (totalCount % logsPerPage > 0)
				{
					pages++;
				}

				String pagesText = Integer.toString(pages);

				for (int i = 1; i <= pages; i++)
				{
					jPageComboBox.addItem(new IntOption(i, Integer.toString(i) + " / " + pagesText));
				}
			}
			else
			{
				jPageComboBox.addItem(new IntOption(-1, "-"));
			}

			// The rows from the same first read are shown, so page one needs no second fetch.
			logTableModel.setRows(v);
		}
		catch (Exception ex)
		{
			// Read failures are reported to the user. The page combo is reset to the "-" placeholder
			// and the table is emptied, and the finally block still restores the page selection and
			// the controls.
			jPageComboBox.removeAllItems();

			jPageComboBox.addItem(new IntOption(-1, "-"));

			logTableModel.setRows(null);

			showLoadError(ex);
		}
		finally
		{
			// The selection is only set when at least one item exists.
			if (jPageComboBox.getItemCount() > 0)
			{
				jPageComboBox.setSelectedIndex(0);
			}

			if (isControlReady)
			{
				controlsReady = true;

				setControlsEnabled(true);
			}
		}
	}

	/**
	 * Reads only the selected page; the page list stays as loadPages built it.
	 */
	protected void loadCurrentPage()
	{
		int page = getSelectedPage();

		BackupLogLoader loader = layoutComponents();

		// With no reader or only the placeholder page selected, the combo is reset to "-" and the
		// table emptied, before the guard is taken, so nothing needs restoring.
		if (loader == null || page <= 0)
		{
			jPageComboBox.removeAllItems();

			jPageComboBox.addItem(new IntOption(-1, "-"));

			jPageComboBox.setSelectedIndex(0);

			logTableModel.setRows(null);

			return;
		}

		String logType = getSelectedLogType();

		int logsPerPage = getLogsPerPage();

		// Zero-based offset of the page's first row: page 3 at 100 per page starts at (3 - 1) *
		// 100 = 200.
		int startIndex = (page - 1) * logsPerPage;

		final boolean isControlReady = controlsReady;

		if (isControlReady)
		{
			setControlsEnabled(false);

			controlsReady = false;
		}

		try
		{
			Vector v = new Vector();

			fetchLogs(v, startIndex, logsPerPage, logType);

			logTableModel.setRows(v);
		}
		catch (Exception ex)
		{
			logTableModel.setRows(null);

			showLoadError(ex);
		}
		finally
		{
			if (isControlReady)
			{
				controlsReady = true;

				setControlsEnabled(true);
			}
		}
	}

	private void showLoadError(Exception ex)
	{
		// Some exceptions carry no message; toString then gives at least the exception class name.
		String message = ex.getMessage();

		JOptionPane.showMessageDialog(this, message != null ? message : ex.toString(), errorText, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Selects the backup set, log type and date in one guarded pass, then loads dates and pages
	 * through populateLogDates.
	 */
	protected void selectLog(String backupSetName, String date, String logType)
	{
		final boolean isControlReady = controlsReady;

		if (isControlReady)
		{
			setControlsEnabled(false);

			controlsReady = false;
		}

		int index = getBackupSetIndex(backupSetName);

		// An unknown non-empty name is appended as a new item so it can still be selected; a model
		// that is not a DefaultComboBoxModel is first replaced by an empty one, and the lookup is
		// repeated after adding.
		if (index == -1 && backupSetName != null && !"".equals(backupSetName))
		{
			ComboBoxModel model = jBSetComboBox.getModel();

			if (!(model instanceof DefaultComboBoxModel))
			{
				model = new DefaultComboBoxModel();

				jBSetComboBox.setModel(model);
			}

			((DefaultComboBoxModel) model).addElement(new BackupSetComboItem(backupSetName));

			index = getBackupSetIndex(backupSetName);
		}

		jBSetComboBox.setSelectedIndex(index);

		// An unknown or null log type falls back to index 0, the "all" item.
		int logTypeIndex = BackupSetComboItem.indexOf(logTypeItems, logType);

		if (logTypeIndex == -1)
		{
			logTypeIndex = 0;
		}

		jLogTypeComboBox.setSelectedIndex(logTypeIndex);

		populateLogDates(date);

		if (isControlReady)
		{
			setControlsEnabled(true);

			controlsReady = true;
		}
	}

	/**
	 * Refills the date combo for the selected backup set, selects the requested date key or else
	 * the first entry, opens or clears the reader, then rebuilds the pages.
	 */
	protected void populateLogDates(String date)
	{
		final boolean isControlReady = controlsReady;

		if (isControlReady)
		{
			setControlsEnabled(false);

			controlsReady = false;
		}

		jLogDateComboBox.removeAllItems();

		List dates = null;

		String backupSetName = initialize();

		if (backupSetName != null && !"".equals(backupSetName))
		{
			dates = listLogDates(backupSetName);
		}

		ArrayList list = new ArrayList();

		if (dates != null && dates.size() > 0)
		{
			// The dates are sorted in their natural order and walked from the last to the first,
			// so the entry that sorts highest is listed first.
			Collections.sort(dates);

			String formattedTime;

			for (int i = dates.size() - 1; i >= 0; i--)
			{
				String dateLabel = dates.get(i).toString();

				// Labels of the form yyyy-MM-dd-HH-mm-ss are shown with the date-time format; the
				// key keeps the raw label so it can be matched against the requested date.
				Date d = DateUtil.parse(dateLabel, "yyyy-MM-dd-HH-mm-ss");

				if (d != null)
				{
					formattedTime = DateUtil.format(d, DateFormats.getDateTimeFormat());

					list.add(new BackupSetComboItem(dateLabel, formattedTime));
				}
				else
				{
					d = DateUtil.parse(dateLabel, "yyyy-MM-dd"); // for CDP backups

					// A label matching neither pattern is skipped, so a list made only of such
					// labels falls through to the no-log placeholder.
					if (d != null)
					{
						formattedTime = DateUtil.format(d, DateFormats.getDateFormat());

						list.add(new BackupSetComboItem(dateLabel, formattedTime + " (CDP)"));
					}
				}
			}
		}

		if (list.size() > 0)
		{
			BackupSetComboItem[] items = new BackupSetComboItem[list.size()];

			for (int i = 0; i < list.size(); i++)
			{
				items[i] = (BackupSetComboItem) list.get(i);
			}

			jLogDateComboBox.setModel(new DefaultComboBoxModel(items));

			// The requested date is matched against the raw labels; null or an unknown date
			// selects index 0, the first entry in the list.
			int dateIndex = BackupSetComboItem.indexOf(items, date);

			if (dateIndex == -1)
			{
				dateIndex = 0;
			}

			jLogDateComboBox.setSelectedIndex(dateIndex);

			// Opens the reader for the chosen set and the date now selected in the combo.
			refreshLogs(backupSetName);
		}
		else
		{
			jLogDateComboBox.addItem(new BackupSetComboItem("", noLogFoundText));

			jLogDateComboBox.setSelectedIndex(0);

			// Both arguments null, so logReader becomes null and loadPages shows the empty
			// placeholder state.
			openLogReader(null, null);
		}

		// Runs in both branches so the page combo and table always match the current reader,
		// including the no-log case.
		loadPages();

		if (isControlReady)
		{
			setControlsEnabled(true);

			controlsReady = true;
		}
	}
}
