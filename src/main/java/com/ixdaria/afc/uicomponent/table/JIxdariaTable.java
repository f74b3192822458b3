/*
 * A table with fixed 18-pixel rows, no column margin, no vertical grid lines and columns that
 * cannot be reordered. Every column gets the one shared header renderer, and every cell gets the
 * one renderer given to setCellRenderer. Columns are rebuilt from the model by the
 * createDefaultColumnsFromModel override. JTable calls that override when the model changes while
 * auto-create is on.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.uicomponent.UiTheme;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import unnamed.ColorUtil;

public class JIxdariaTable extends JTable implements UiTheme
{
    protected TableCellRenderer headerRenderer = new IxdariaTableHeaderRenderer();
    protected TableCellRenderer cellRenderer = null;

    public JIxdariaTable()
    {
        super();

        try
        {
            this.setRowHeight(18);
            this.setAutoCreateColumnsFromModel(true);
            // Margins and vertical lines are off because renderers built on
            // IxdariaTableCellRenderer draw their own left separator.
            this.getColumnModel().setColumnMargin(0);
            this.setGridColor(ColorUtil.parseHex("CECECE"));
            this.setShowVerticalLines(false);

            ((IxdariaTableHeaderRenderer) this.headerRenderer).setFixedHeight(18);
            this.getTableHeader().setReorderingAllowed(false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void createDefaultColumnsFromModel()
    {
        TableModel m = this.getModel();
        if (m != null)
        {
            // Replace all existing columns with new ones from the data model.

            TableColumnModel cm = this.getColumnModel();
            // Removing index 0 until the model is empty clears every column whatever the count.
            while (cm.getColumnCount() > 0)
            {
                cm.removeColumn(cm.getColumn(0));
            }
            // When JTable's own constructor first calls this method, headerRenderer is still null,
            // because subclass fields are set only after super() returns; the default model then
            // has no columns, so the loop never uses it.
            for (int i = 0; i < m.getColumnCount(); i++)
            {
                TableColumn column = new TableColumn(i);
                column.setHeaderRenderer(this.headerRenderer);
                this.addColumn(column);
            }
        }
    }

    public TableCellRenderer getCellRenderer(final int row, final int column)
    {
        // Row and column are ignored, and the result is null until setCellRenderer is called.
        return this.cellRenderer;
    }

    public final void setCellRenderer(final TableCellRenderer value)
    {
        this.cellRenderer = value;
    }

    /** The one renderer of every cell, under the name the restorers use (JShadowProtectRestorer): same as setCellRenderer. */
    public final void setTableCellRenderer(final TableCellRenderer value)
    {
        setCellRenderer(value);
    }
}
