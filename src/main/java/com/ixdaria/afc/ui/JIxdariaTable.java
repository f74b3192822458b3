package com.ixdaria.afc.ui;

import com.ixdaria.afc.ui.table.IxdariaTableHeaderRenderer;
import com.ixdaria.afc.ui.table.JGradientTableHeader;
import com.ixdaria.afc.ui.table.JLabelTableCellRenderer;
import com.ixdaria.afc.util.ColorUtil;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Special JTable class to provide a custom look and feel
 */
public class JIxdariaTable extends JTable
{
	// the cell renderer classes
	protected TableCellRenderer headerRenderer = new IxdariaTableHeaderRenderer();
	/**
	 * One renderer for every cell; see getCellRenderer.
	 */
	protected TableCellRenderer cellRenderer = new JLabelTableCellRenderer();

	public
	JIxdariaTable()
	{
		// call the parent class
		super();

		// initialize
		init();
	} // JIxdariaTable()

	public
	JIxdariaTable(TableModel model)
	{
		// call the parent class
		super(model);

		// initialize
		init();

		// rebuild the columns now that the header renderer field is set
		createDefaultColumnsFromModel();
	} // JIxdariaTable(TableModel)


	/**
	 * The header renderer cast below holds because init runs right after the field initializer,
	 * before any subclass code.
	 */
	private
	void configureTable()
	{
		// set the row height
		setRowHeight(17);

		// set the default configuration
		setAutoCreateColumnsFromModel(true);
		// No gap between columns, and only horizontal grid lines are drawn.
		getColumnModel().setColumnMargin(0);
		setGridColor(ColorUtil.fromHex("CECECE"));
		setShowVerticalLines(false);

		// set up the renderers
		((IxdariaTableHeaderRenderer) headerRenderer).setHeaderHeight(18);
	} // configureTable()


	private
	void init()
	{
		// set up JIxdariaTable
		try
		{
			// configure the table
			configureTable();
		}
		catch (Exception e)
		{
			// Configuration errors are only printed; the table is still constructed.
			e.printStackTrace();
		} // try ... catch
	} // init()


	/**
	 * Override method to set (table) header renderer instance
	 */
	public void createDefaultColumnsFromModel()
	{
		// get the model of the table
		TableModel model = getModel();

		// make sure we have a model to do anything
		if (model != null)
		{
			// get the column model for this table
			TableColumnModel colModel = getColumnModel();

			// remove all currently registered columns
			while (colModel.getColumnCount() > 0)
			{
				// remove the column
				colModel.removeColumn(colModel.getColumn(0));
			} // while (colModel.getColumnCount() > 0)

			// loop through all the columns and add them to this table
			for (int i = 0; i < model.getColumnCount(); i++)
			{
				// create the new table column
				TableColumn column = new TableColumn(i);

				// set the header renderer of this column
				column.setHeaderRenderer(headerRenderer);

				// finally, register this column to the table
				addColumn(column);
			} // for (int i = 0; i < model.getColumnCount(); i++)
		} // if (model != null)
	} // createDefaultColumnsFromModel()


	protected JTableHeader createDefaultTableHeader()
	{
		// Built from the current column model, so it tracks the same columns as the table.
		return new JGradientTableHeader(getColumnModel());
	}


	/**
	 * Returns the same renderer for every row and column, overriding per-column and per-class
	 * renderers.
	 */
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		return cellRenderer;
	}


	public void setCellRenderer(TableCellRenderer cellRenderer)
	{
		// Only the field changes; cells show the new renderer on the next repaint.
		this.cellRenderer = cellRenderer;
	}
} // JIxdariaTable class
