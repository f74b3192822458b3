/*
 * Configures a JTable so that every header uses one shared IxdariaTableHeaderRenderer and every
 * body cell uses one renderer set from outside. Whenever the table rebuilds its columns from the
 * model, each new column is given the shared header renderer. Row height, grid colour and vertical
 * lines are set once in the constructor.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.afc.util.ColorUtil;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class JIxdariaTable extends JTable implements UiCallback
{
	/**
	 * A single instance is shared by every column header.
	 */
	protected TableCellRenderer headerRenderer = new IxdariaTableHeaderRenderer();

	protected TableCellRenderer cellRenderer = null;

	public JIxdariaTable()
	{
		initTableSafely();
	}
	
	private void configureTable()
	{
		// 18 matches the preferred height given to the header renderer below.
		this.setRowHeight(18);
		this.setAutoCreateColumnsFromModel(true);
		// With no column margin and no vertical grid lines, the vertical separators come only from
		// the renderers' left borders.
		this.getColumnModel().setColumnMargin(0);
		// The same hex value as the separator colour in IxdariaTableCellRenderer, so horizontal
		// grid lines match the drawn column separators.
		this.setGridColor(ColorUtil.fromHex("CECECE"));
		this.setShowVerticalLines(false);
		((IxdariaTableHeaderRenderer)this.headerRenderer).setPreferredHeight(18);
		this.getTableHeader().setReorderingAllowed(false);
	}
	
	private void initTableSafely()
	{
	  try
	  {
	  	configureTable();
	  }
	  catch(Exception e)
	  {
	  	e.printStackTrace();
	  }
	}
	
	// override
  public void createDefaultColumnsFromModel()
  {
    	TableModel model = getModel();
    	if(model != null)
    	{
    		TableColumnModel columnModel = getColumnModel();
    		// All existing columns are removed first, so repeated rebuilds never duplicate
    		// columns.
    		while(columnModel.getColumnCount() > 0) 
    		{
    			columnModel.removeColumn(columnModel.getColumn(0));
    		}
    		for(int i = 0; i < model.getColumnCount(); i++) 
    		{
    			// Model index i is used directly, so view order starts out the same as model
    			// order.
    			TableColumn newColumn = new TableColumn(i);
    			newColumn.setHeaderRenderer(headerRenderer);
    			addColumn(newColumn);
    		}
    	}    	
  }
  
  // override
  public TableCellRenderer getCellRenderer(int row, int column)
  {
  	// The row and column are ignored: every cell gets whatever renderer was last passed to
  	// setCellRenderer.
  	return cellRenderer;
  }
  
  public void setCellRenderer(TableCellRenderer renderer)
  {
  	cellRenderer = renderer;
  }
	
}
