/*
 * Sets up a JTable with fixed 18-pixel rows, no column margins and no vertical grid lines, and
 * locks column order. Whenever columns are built from the model, each one gets the same shared
 * header renderer instance. Every body cell is drawn by the single renderer given to
 * setCellRenderer.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.util.ColorUtil;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Styled table.
 * <ul>
 *  <li>Styled columns renderer: {@link #headerRenderer} </li>
 *  <li>Table cells renderer: {@link #cellRenderer} </li>
 * </ul>
 */
public class JIxdariaTable extends JTable implements ColumnRefreshable
{

    protected TableCellRenderer headerRenderer = new IxdariaTableHeaderRenderer();
    
    /*
     * renderer returned for every cell; set through setCellRenderer.
     */
    protected TableCellRenderer cellRenderer = null;
    
    public JIxdariaTable()
    {
        super();
        initTable();
    }
    
    private void configureTable()
    {
        setRowHeight(18);
        setAutoCreateColumnsFromModel(true);
        getColumnModel().setColumnMargin(0);
        setGridColor(ColorUtil.parseColor("CECECE"));
        setShowVerticalLines(false);

        ((IxdariaTableHeaderRenderer) headerRenderer).setFixedHeight(18);
        
        getTableHeader().setReorderingAllowed(false);
    }
    
    private void initTable()
    {
       try
       {
           // An exception in configureTable, such as a failed cast of the header renderer, is
           // printed and swallowed, so the steps after it are skipped.
           configureTable();
       }
       catch (Exception ex)
       {
           ex.printStackTrace();
       }
    }
    
    public void createDefaultColumnsFromModel()
    {
        TableModel m = getModel();
        if (m != null)
        {
            // Remove any current columns
            TableColumnModel cm = getColumnModel();
            // Removes column 0 repeatedly until none remain, so indices never shift under the
            // loop.
            while (cm.getColumnCount() > 0)
            {
                cm.removeColumn(cm.getColumn(0));
            }

            // Create new columns from the data model info
            for (int i = 0; i < m.getColumnCount(); i++)
            {
                // Model column i maps to a new view column; a model with 3 columns yields columns
                // for model indices 0, 1 and 2.
                TableColumn newColumn = new TableColumn(i);
                newColumn.setHeaderRenderer(headerRenderer);
                
                addColumn(newColumn);
            }
        }
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JTable#getCellRenderer(int, int)
     */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        // Ignores row and column, and returns null until setCellRenderer has been called.
        return cellRenderer;
    }
    
    public void setCellRenderer(TableCellRenderer tcr)
    {
        this.cellRenderer = tcr;
    }

}
