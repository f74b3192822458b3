/*
 * Shows backup-set report rows in four columns, with filter combo boxes in the headers of columns
 * 0, 1 and 3 and a plain label in column 2. Choosing a filter item sends the selected keys of all
 * three combo boxes to the registered TableListeners, and refreshComboBoxes rebuilds the other
 * combo boxes' choices from the filtered data. Clicking a row merges its selected cells through
 * the model's CellSpanModel and gives that row extra height. getCellRect and cellIndexAt share
 * expandedRow, extraRowMargin and selectedRowY to map between rows and pixels. rebuildColumns must
 * run before refreshComboBoxes has any effect.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableCellSupport;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableColumn;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableHeader;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableUI;
import com.ixdaria.cloudbacko.uicomponent.table.CellSpanModel;
import com.ixdaria.cloudbacko.uicomponent.table.ReportTableModel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportEntry;
import com.ixdaria.obx.rpt.ReportRow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JBSetTable extends JTable implements ColumnRefreshable
{
	/**
	 * Header labels used when headerMode is 0; jobHeaders, which differ only in column 2, are used
	 * for any other mode.
	 */
	private final String[] backupSetHeaders = new String[]{Messages.messages.getMessage("BACKUP_SET"),
			Messages.messages.getMessage("DESTINATION"),
			Messages.messages.getMessage("COMPLETION"),
			Messages.messages.getMessage("STATUS")};
	private final String[] jobHeaders = new String[]{Messages.messages.getMessage("BACKUP_SET"),
			Messages.messages.getMessage("DESTINATION"),
			Messages.messages.getMessage("JOB"),
			Messages.messages.getMessage("STATUS")};
	/**
	 * Set to false while refreshComboBox swaps a combo box model, so that the selection changes
	 * made by that code do not fire filter events.
	 */
	boolean itemListening = true;

	/**
	 * Only stored and read through isGridShown; unlike JTable's setShowGrid, the override below
	 * changes no line-drawing flags.
	 */
	private boolean showGrid = false;
	/**
	 * Top pixel of the expanded row, recorded by getCellRect when it lays out that row;
	 * cellIndexAt needs it to map clicks inside the taller band.
	 */
	private int selectedRowY = 0;
	/**
	 * Height of the expanded row without rowMargin; reset to 0 when the row collapses.
	 */
	private int extraRowMargin = 0;
	/**
	 * Model index of the row that is currently expanded, or -1 when no row is expanded.
	 */
	private int expandedRow = -1;
	private int headerMode = 0;

	/**
	 * Passes filter changes from the header combo boxes on to the listeners added through
	 * setSelectionListener.
	 */
	private TableListenerSupport controller = new TableListenerSupport();

	/**
	 * Filter combo boxes in column order, so indexes 0, 1 and 2 belong to columns 0, 1 and 3;
	 * mapColumn converts between the two numberings.
	 */
	private ArrayList<JIxdariaComboBox> comboBoxes = new ArrayList<JIxdariaComboBox>();
	private BSetTableCellSupport cellRenderer;
	private MainController owner;

	/**
	 * Starts with an empty model that has the backup-set headers; the header combo boxes are
	 * created later by rebuildColumns.
	 */
	public JBSetTable(MainController owner)
	{
		this.setModel(new ReportTableModel(this.backupSetHeaders, 0));
		this.owner = owner;
		this.init();
	}

	private void init()
	{
		// Any exception from setup is printed and not rethrown, so the table is still constructed
		// even if its setup is incomplete.
		try
		{
			this.configure();
			this.addListeners();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void configure()
	{
		this.setUI(new BSetTableUI());

		this.setCellSelectionEnabled(true);
		this.setOpaque(false);

		this.setSelectionBackground(new Color(230, 230, 230));

		this.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.setRowHeight(30);

		// assign row renderer to table
		this.cellRenderer = new BSetTableCellSupport(this.owner);
		// One BSetTableCellSupport instance renders and edits cells of every type; handleRowClick
		// also asks it for the expanded row height.
		this.setDefaultRenderer(Object.class, this.cellRenderer);
		this.setDefaultEditor(Object.class, this.cellRenderer);

		TableColumnModel cm = this.getColumnModel();
		BSetTableHeader header = new BSetTableHeader(cm);
		this.setTableHeader(header);
	}

	private void addListeners()
	{
		// On a press the row is selected across all columns and its expansion is toggled through
		// handleRowClick.
		this.addMouseListener(new MouseAdapter()
		                      {
			                      public void mousePressed(MouseEvent event)
			                      {
				                      selectAllColumns(event);
			                      }
		                      }
		);

		// Dragging moves the selection row by row, using the rowAtPoint override so the expanded
		// band maps to the right row.
		this.addMouseMotionListener(new MouseMotionAdapter()
		                            {
			                            public void mouseDragged(MouseEvent event)
			                            {
				                            selectRowAtPoint(event);
			                            }
		                            }
		);
	}

	/**
	 * Assumes every column in the column model is a BSetTableColumn. Column 2 gets a read-only
	 * label header; each other column gets a combo box whose choices are built from the given
	 * rows. Its action command holds the column index so onComboItemChanged can tell which filter
	 * changed.
	 */
	public void rebuildColumns(ArrayList vector)
	{
		TableColumnModel tcm = this.getColumnModel();

		this.comboBoxes.clear();

		for(int i = 0; i < tcm.getColumnCount(); i++)
		{
			BSetTableColumn column = (BSetTableColumn)tcm.getColumn(i);

			if(i == 2)
			{
				column.setHeaderRenderer(new LabelRenderer(this));
			}
			else
			{
				BackupSetTypeOption[] choices = buildOptions(vector, i);

				JIxdariaComboBox comboBox = new JIxdariaComboBox();

				comboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(choices));
				comboBox.setFont(boldTextFont);
				comboBox.setActionCommand(Integer.toString(i));

				comboBox.addItemListener(
					new ItemListener()
					{
						public void itemStateChanged(ItemEvent e)
						{
							// A state change of 1 is ItemEvent.SELECTED, so deselecting the old
							// item does not fire a second filter event.
							if(itemListening && e.getStateChange() == 1)
							{
								onComboItemChanged(e.getSource());
							}
						}
					});

				comboBox.addFocusListener(new FocusAdapter()
				                          {
					                          public void focusGained(FocusEvent e)
					                          {
						                          // Opening a filter collapses any expanded row, and
						                          // losing focus repaints the header so it shows the
						                          // new selection.
						                          collapseGroup();
					                          }

					                          public void focusLost(FocusEvent e)
					                          {
						                          refreshHeader();
					                          }
				                          }
				);

				// The same combo box serves as header editor, and a ComboRenderer draws it while
				// it is not being edited.
				ComboRenderer renderer = new ComboRenderer(this, comboBox);
				DefaultCellEditor editor = new DefaultCellEditor(comboBox);

				this.comboBoxes.add(comboBox);

				column.setHeaderEditable(true);
				column.setHeaderRenderer(renderer);
				column.setHeaderEditor(editor);
			}

			column.setHeaderValue(this.getHeaderText(i));
		}
	}

	/**
	 * Only rebuilds when three combo boxes exist. If the changed column's filter is set to "ALL",
	 * its own choices are rebuilt as well; the other two filter columns are always rebuilt. For
	 * example, choosing one destination in column 1 rebuilds only columns 0 and 3, which narrows
	 * their choices to what the filtered data contains.
	 */
	public void refreshComboBoxes(ArrayList data, int columnIndex)
	{
		if(this.comboBoxes.size() != 3)
		{
			return; // do nothing if this method is invoked prematurely before rebuildColumns()
		}

		BackupSetTypeOption selectedItem = (BackupSetTypeOption)comboBoxes.get(this.mapColumn(columnIndex))
			.getSelectedItem();

		if(selectedItem != null && "ALL".equals(selectedItem.getKey()))
		{
			this.refreshComboBox(data, columnIndex);
		}

		if(columnIndex == 0)
		{
			this.refreshComboBox(data, 1);
			this.refreshComboBox(data, 3);
		}
		else if(columnIndex == 1)
		{
			this.refreshComboBox(data, 0);
			this.refreshComboBox(data, 3);
		}
		else if(columnIndex == 3)
		{
			this.refreshComboBox(data, 0);
			this.refreshComboBox(data, 1);
		}
	}

	/**
	 * Replaces the combo box model with choices built from data, then reselects the old choice by
	 * key. If that key is no longer present, the new model keeps its first entry selected, which
	 * is the "ALL" option unless the status sort moved another option ahead of it. A new
	 * ComboRenderer is installed because a renderer takes its model from the combo box only when
	 * it is constructed.
	 */
	private void refreshComboBox(ArrayList data, int columnIndex)
	{
		this.itemListening = false;

		JIxdariaComboBox comboBox = this.comboBoxes.get(this.mapColumn(columnIndex));

		BackupSetTypeOption selectedOpt = (BackupSetTypeOption)comboBox.getSelectedItem();
		BackupSetTypeOption[] options = buildOptions(data, columnIndex);

		comboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(options));

		if(selectedOpt != null)
		{
			for(int i = 0; i < options.length; i++)
			{
				if(selectedOpt.getKey().equals(options[i].getKey()))
				{
					comboBox.setSelectedIndex(i);
				}
			}
		}

		ComboRenderer renderer = new ComboRenderer(this, comboBox);

		BSetTableColumn column = (BSetTableColumn)this.getColumnModel().getColumn(columnIndex);
		column.setHeaderRenderer(renderer);

		this.itemListening = true;
	}

	/**
	 * The first entry is always an "ALL" option labelled with the column's header text. Each row
	 * adds at most one option, and a key that is already in the list is skipped. Objects that are
	 * neither ReportRow nor ReportEntry are ignored, and column 2 yields only the "ALL" entry
	 * because toOption returns null for it.
	 */
	private BackupSetTypeOption[] buildOptions(ArrayList data, int columnIndex)
	{
		// prepare
		ArrayList<BackupSetTypeOption> list = new ArrayList<BackupSetTypeOption>();
		list.add(new BackupSetTypeOption("ALL", this.getHeaderText(columnIndex)));

		// iterate rows to add combobox values
		for(Object object : data)
		{
			BackupSetTypeOption option = null;

			if(object instanceof ReportRow)
			{
				option = this.toOption((ReportRow)object, columnIndex);
			}
			else if(object instanceof ReportEntry)
			{
				option = this.toOption((ReportEntry)object, columnIndex);
			}

			if(option != null && !this.containsOption(list, option))
			{
				list.add(option);
			}
		}

		if(columnIndex == 3) // sort the options if it's on status combobox
		{
			// The comparator also sorts the "ALL" entry, so where it ends up depends on
			// STATUS_COMPARATOR.
			Collections.sort(list, BSetTableCellSupport.STATUS_COMPARATOR);
		}

		// return the result
		return list.toArray(new BackupSetTypeOption[list.size()]);
	}

	/**
	 * Compares options by key only, so two options with the same key but different labels count as
	 * duplicates.
	 */
	private boolean containsOption(ArrayList<BackupSetTypeOption> list, BackupSetTypeOption option)
	{
		for(BackupSetTypeOption opt : list)
		{
			if(option.getKey().equals(opt.getKey()))
			{
				return true;
			}
		}

		return false;
	}

	// column 2 has no combo box, so the status column maps to the third combo box
	private int mapColumn(int index)
	{
		return index == 3 ? index - 1 : index;
	}

	/**
	 * Reads the current headerMode each time, so a setHeaderMode call takes effect only when
	 * headers or combo boxes are built again.
	 */
	private String getHeaderText(int index)
	{
		return this.headerMode == 0 ? this.backupSetHeaders[index] : this.jobHeaders[index];
	}

	/**
	 * The option key is the backup set id, the destination id or the status enum name. A name from
	 * the current profile is used when the backup set or destination can be found, otherwise the
	 * name stored in the report row.
	 */
	private BackupSetTypeOption toOption(ReportRow row, int columnIndex)
	{
		BackupSetTypeOption option = null;

		String bSetId = row.getBackupSetId();
		String destId = row.getDestinationId();

		if(columnIndex == 0)
		{
			BackupSet backupSet = BSetTableCellSupport.findBackupSet(bSetId);
			option = backupSet == null ?
				new BackupSetTypeOption(bSetId, row.getBackupSetName()) :
				new BackupSetTypeOption(bSetId, backupSet.getName());
		}
		else if(columnIndex == 1)
		{
			AbstractDestination destination = BSetTableCellSupport.findDestination(bSetId, destId);
			option = destination == null ?
				new BackupSetTypeOption(destId, row.getDestinationName()) :
				new BackupSetTypeOption(destId, destination.getName());
		}
		else if(columnIndex == 3)
		{
			AbstractReport.Status status = row.getStatus();
			String code = status.name();
			String text = BSetTableCellSupport.getStatusText(status);
			option = new BackupSetTypeOption(code, text);
		}

		return option;
	}

	/**
	 * Works the same way as the ReportRow version, using ReportEntry's accessors.
	 */
	private BackupSetTypeOption toOption(ReportEntry row, int columnIndex)
	{
		BackupSetTypeOption option = null;

		String bSetId = row.getBsetId();
		String destId = row.getDestId();

		if(columnIndex == 0)
		{
			BackupSet backupSet = BSetTableCellSupport.findBackupSet(bSetId);
			option = backupSet == null ?
				new BackupSetTypeOption(bSetId, row.getBsetName()) :
				new BackupSetTypeOption(bSetId, backupSet.getName());
		}
		else if(columnIndex == 1)
		{
			AbstractDestination destination = BSetTableCellSupport.findDestination(bSetId, destId);
			option = destination == null ?
				new BackupSetTypeOption(destId, row.getDestName()) :
				new BackupSetTypeOption(destId, destination.getName());
		}
		else if(columnIndex == 3)
		{
			AbstractReport.Status status = row.getStatus();
			String code = status.name();
			String text = BSetTableCellSupport.getStatusText(status);
			option = new BackupSetTypeOption(code, text);
		}

		return option;
	}

	final void refreshHeader()
	{
		BSetTableHeader header = (BSetTableHeader)this.getTableHeader();
		header.refresh();
	}

	/**
	 * Returns super's rectangle for cells outside the table. A cell hidden by a span is first
	 * moved to the cell that owns the span. Rows above the expanded row keep the normal layout,
	 * the expanded row is erMargin tall, and every later row moves down by erMargin - rMargin.
	 */
	public Rectangle getCellRect(int row, int column, boolean includeSpacing)
	{
		Rectangle result = super.getCellRect(row, column, includeSpacing);

		// if output rectangle from super method can be used directly then it should be directly returned here
		// do not re-calculate the rectangle
		if(row < 0 || column < 0 || this.getRowCount() <= row || this.getColumnCount() <= column)
		{
			return result;
		}

		// re-calculates JTable#getCellRect() taking cell spans and the expanded row into account
		ReportTableModel model = (ReportTableModel)this.getModel();
		CellSpanModel spanModel = model.getCellSpanModel();
		if(!spanModel.isVisible(row, column))
		{
			// Keeps the original row, because row has already been changed by the time the column
			// offset is read.
			int rowSpan = row;
			row += spanModel.getSpan(rowSpan, column)[0];
			column += spanModel.getSpan(rowSpan, column)[1];
		}
		int[] cellSpan = spanModel.getSpan(row, column);
		int index = 0;
		int columnMargin = this.getColumnModel().getColumnMargin();
		Rectangle cellFrame = new Rectangle();
		int rMargin = this.rowHeight + this.rowMargin;
		int erMargin = this.getExtraRowMargin() + this.rowMargin;

		// incorporate row expansion into cellFrame dimension
		if(row < this.expandedRow)
		{
			cellFrame.y = row * rMargin;
			cellFrame.height = cellSpan[0] * rMargin;
		}
		else if(row == this.expandedRow)
		{
			cellFrame.y = row * rMargin;
			cellFrame.height = erMargin;
			this.selectedRowY = cellFrame.y;
		}
		else
		{
			if(this.expandedRow == -1)
			{
				cellFrame.y = row * rMargin;
			}
			else
			{
				// Example: rowHeight 30 and rowMargin 1 give rMargin 31. With row 2 expanded and
				// extraRowMargin 120, erMargin is 121, so row 3 starts at 2 * 31 + 121 = 183
				// instead of 93, right where row 2's band ends.
				cellFrame.y = (row - 1) * rMargin + erMargin;
			}
			cellFrame.height = cellSpan[0] * rMargin;
		}

		// Adds up the widths of the columns left of the target to get x; when the loop breaks,
		// width holds the target column's width.
		Enumeration cols = this.getColumnModel().getColumns();
		while(cols.hasMoreElements())
		{
			cellFrame.width = ((TableColumn)cols.nextElement()).getWidth() + columnMargin;

			if(index == column)
			{
				break;
			}

			cellFrame.x += cellFrame.width;
			index++;
		}
		// For a cell spanning several columns, takes the next columns from the same enumeration
		// and adds their widths.
		for(int i = 0; i < cellSpan[1] - 1; i++)
		{
			TableColumn col = (TableColumn)cols.nextElement();
			cellFrame.width += col.getWidth() + columnMargin;
		}
		if(!includeSpacing)
		{
			Dimension spacing = this.getIntercellSpacing();

			// Removes half the intercell spacing from each side, as JTable does when
			// includeSpacing is false.
			cellFrame.setBounds(cellFrame.x + spacing.width / 2, cellFrame.y + spacing.height / 2, cellFrame.width - spacing.width,
				cellFrame.height - spacing.height);
		}

		return cellFrame;
	}

	/**
	 * Reverses getCellRect's layout. Example with selectedRowY 62, erMargin 121 and rMargin 31: y
	 * 200 lies below the band, so it becomes 200 - 90 = 110, which is row 3; y 100 lies inside the
	 * band, so it becomes 62, which is row 2. Returns {-1, -1} for rows outside the table.
	 */
	private int[] cellIndexAt(Point pt)
	{
		int[] cellIndex = new int[] { -1, -1 };
		int rMargin = this.rowHeight + this.rowMargin;

		int offsetY = pt.y;
		if(this.expandedRow != -1) // a group is expanded
		{
			int erMargin = this.getExtraRowMargin() + this.rowMargin;
			if(offsetY > this.selectedRowY + erMargin) // after expanded band
			{
				offsetY = offsetY - (erMargin - rMargin);
			}
			else if(offsetY > this.selectedRowY) // inside expanded band, target row of the table
			{
				offsetY = this.selectedRowY;
			}
		}

		int row = offsetY / rMargin;
		if(row < 0 || this.getRowCount() <= row)
		{
			return cellIndex;
		}

		int column = this.getColumnModel().getColumnIndexAtX(pt.x);

		ReportTableModel model = (ReportTableModel)this.getModel();
		CellSpanModel csModel = model.getCellSpanModel();
		// A point on a cell hidden by a span is reported as the cell that owns the span.
		if(!csModel.isVisible(row, column))
		{
			cellIndex[1] = column + csModel.getSpan(row, column)[1];
			cellIndex[0] = row + csModel.getSpan(row, column)[0];
		}
		else
		{
			cellIndex[1] = column;
			cellIndex[0] = row;
		}

		return cellIndex;
	}

	/**
	 * Overridden so JTable's own mouse handling and this class's drag handling both take spans and
	 * the expanded band into account.
	 */
	public int rowAtPoint(Point pt)
	{
		return this.cellIndexAt(pt)[0];
	}

	public int columnAtPoint(Point pt)
	{
		return this.cellIndexAt(pt)[1];
	}

	/**
	 * Repaints the whole table because every row shows the column selection.
	 */
	public void columnSelectionChanged(ListSelectionEvent e)
	{
		this.repaint();
	}

	/**
	 * Repaints only the union of the first and last changed rows, across all columns, using the
	 * span-aware getCellRect.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		int firstIndex = e.getFirstIndex();
		int lastIndex = e.getLastIndex();

		if(firstIndex == -1 && lastIndex == -1)
		{
			repaint();
		}

		Rectangle dirty = this.getCellRect(firstIndex, 0, false);
		int numCoumn = this.getColumnCount();
		for(int i = 0; i < numCoumn; i++)
		{
			dirty.add(this.getCellRect(firstIndex, i, false));
		}
		for(int i = 0; i < numCoumn; i++)
		{
			dirty.add(this.getCellRect(lastIndex, i, false));
		}
		repaint(dirty.x, dirty.y, dirty.width, dirty.height);
	}

	public int getExtraRowMargin()
	{
		return extraRowMargin;
	}

	public void setExtraRowMargin(int extraRowMargin)
	{
		this.extraRowMargin = extraRowMargin;
	}

	public int getExpandedRow()
	{
		return expandedRow;
	}

	public void setExpandedRow(int expandedRow)
	{
		this.expandedRow = expandedRow;
	}

	public boolean isGridShown()
	{
		return this.showGrid;
	}

	public void setShowGrid(boolean show)
	{
		this.showGrid = show;
	}

	public int getHeaderMode()
	{
		return this.headerMode;
	}

	public void setHeaderMode(int mode)
	{
		this.headerMode = mode;
	}

	/**
	 * Returns one key per combo box in the order of columns 0, 1 and 3; a filter left on "ALL"
	 * gives the key "ALL".
	 */
	public ArrayList<String> getSelectedValues()
	{
		ArrayList<String> result = new ArrayList<String>();

		for(JIxdariaComboBox comboBox : this.comboBoxes)
		{
			if(comboBox.getSelectedItem() instanceof BackupSetTypeOption)
			{
				result.add(((BackupSetTypeOption)comboBox.getSelectedItem()).getKey());
			}
		}

		return result;
	}

	/**
	 * Selects all columns so that a click always selects the whole row before the expansion is
	 * toggled.
	 */
	private void selectAllColumns(MouseEvent event)
	{
		this.setColumnSelectionInterval(0, this.getColumnCount() - 1);
		this.handleRowClick();
	}

	private void selectRowAtPoint(MouseEvent event)
	{
		// Uses the last column index so the selection covers the whole row.
		int colCount = this.getColumnCount() - 1;

		int row = rowAtPoint(new Point(event.getX(), event.getY()));
		if(row != -1)
		{
			setRowSelectionInterval(row, row);
		}

		setColumnSelectionInterval(0, colCount);
	}

	private void onComboItemChanged(Object comboBox)
	{
		if(!(comboBox instanceof JIxdariaComboBox))
		{
			return;
		}

		JIxdariaComboBox selectedComboBox = (JIxdariaComboBox)comboBox;
		// The action command set in rebuildColumns gives the column; listeners get the keys of all
		// three filters, not just the one that changed.
		int columnIndex = Integer.parseInt(selectedComboBox.getActionCommand());
		ArrayList<String> values = this.getSelectedValues();

		this.controller.fireFilterChanged(values, columnIndex);
	}

	/**
	 * With no row expanded, expands the selected row. While a row is expanded, a click on a
	 * different row only collapses it and does not expand the new row. expandGroup clears the
	 * selection, so getSelectedRow is -1 right after an expansion.
	 */
	public void handleRowClick()
	{
		int expandedRow = this.getExpandedRow();
		if(expandedRow != this.getSelectedRow())
		{
			collapseGroup();
			if(expandedRow == -1)
			{
				this.expandGroup(this.cellRenderer.getExpandedHeight(this));
			}
		}
	}

	/**
	 * Merges the selected cells into one span and marks the first selected row as expanded with
	 * the given extra height. Does nothing without a selection. Clearing the selection and
	 * revalidating afterwards lets the new row heights and preferred size be applied.
	 */
	public void expandGroup(int addMargin)
	{
		if(this.getExpandedRow() != -1) // A group has expanded
		{
			this.repaint();
			return;
		}

		int[] col = this.getSelectedColumns();
		int[] row = this.getSelectedRows();

		if(col.length <= 0 || row.length <= 0)
		{
			return;
		}

		ReportTableModel model = (ReportTableModel)this.getModel();
		CellSpanModel spanModel = model.getCellSpanModel();
		spanModel.combine(row, col);
		this.setExpandedRow(row[0]);
		this.setExtraRowMargin(addMargin);
		this.clearSelection();
		this.revalidate();
		this.repaint();
	}

	/**
	 * Splits the span that starts at column 0 of the expanded row and resets the expansion fields.
	 * The row is reselected across all columns when nothing is selected, which is the state
	 * expandGroup leaves behind. Any cell edit is stopped so that no editor is left over the
	 * merged cell.
	 */
	public void collapseGroup()
	{
		int expandedRow = this.getExpandedRow();
		if(expandedRow != -1) // A group is expanded
		{
			ReportTableModel model = (ReportTableModel)this.getModel();
			CellSpanModel spanModel = model.getCellSpanModel();
			spanModel.split(expandedRow, 0);
			this.setExpandedRow(-1);
			this.setExtraRowMargin(0);
			if(this.getSelectedRow() == -1)
			{
				this.setRowSelectionInterval(expandedRow, expandedRow);
				this.setColumnSelectionInterval(0, this.getColumnCount() - 1);
			}
			TableCellEditor editor = getCellEditor();
			if(editor != null)
			{
				editor.stopCellEditing();
			}
			this.revalidate();
			this.repaint();
		}
	}

	public void setSelectionListener(TableListener listener)
	{
		this.controller.addListener(listener);
	}

	/**
	 * Shares the combo box's model object, so the header shows the same choices and selection as
	 * the combo box used to edit it.
	 */
	class ComboRenderer extends JIxdariaComboBox implements TableCellRenderer
	{
		final JBSetTable owner;

		ComboRenderer(JBSetTable owner, JIxdariaComboBox template)
		{
			this.owner = owner;
			this.setModel(template.getModel());
			this.setSelectedItem(template.getSelectedItem());
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			this.setBackground(new Color(255, 255, 255));
			this.setBorder(new HeaderBorder(this.owner));
			this.setFont(boldTextFont);

			if(value != null)
			{
				// value is the column's header value; a null value leaves the current selection
				// unchanged.
				this.setSelectedItem(value);
			}

			return this;
		}
	}

	class LabelRenderer extends JPanel implements TableCellRenderer
	{
		final JBSetTable owner;

		LabelRenderer(JBSetTable table)
		{
			this.owner = table;
		}

		/**
		 * Builds a new panel and label on every call, showing the header value as bold text with
		 * 5-pixel side padding.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			JPanel template = new JPanel();
			JBoldTextLabel label = new JBoldTextLabel();

			template.setLayout(new BorderLayout());
			template.setBackground(new Color(255, 255, 255));
			template.setBorder(new HeaderBorder(this.owner));
			label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			template.add(label, BorderLayout.CENTER);

			if(value != null)
			{
				label.setText(value.toString());
			}

			return template;
		}
	}
}
