package com.ixdaria.atl.jsp;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a list table: its cells in layout order (only visible columns need a cell), the row
 * id the edit and delete actions receive, whether its check box is ticked (checked, posted back
 * by the form), whether it has a check box at all (checkable) and whether a click on it opens the
 * edit action (clickable). A row may carry a name (written as data-name), sub item rows shown
 * under it, and extras that the data manager attaches.
 */
public class ListTableRow
{
    private ArrayList<ListTableColumn> cols;
    private long id;
    private boolean checked;
    private boolean checkable;
    private boolean clickable;
    private String name;
    private ArrayList<ListTableRow> subItemRows;
    private Object rowExtras;

    /**
     * The row has a check box and opens the edit action when clicked.
     */
    public ListTableRow(List<ListTableColumn> cols, long id, boolean checked)
    {
        this(cols, id, checked, true, true);
    }

    public ListTableRow(List<ListTableColumn> cols, long id, boolean checked, boolean checkable, boolean clickable)
    {
        this.cols = cols == null ? new ArrayList<ListTableColumn>() : (cols instanceof ArrayList ? (ArrayList<ListTableColumn>) cols : new ArrayList<ListTableColumn>(cols));
        this.id = id;
        this.checked = checked;
        this.checkable = checkable;
        this.clickable = clickable;
    }

    /**
     * A named row with its sub item rows (EditUser's backup set rows: the set's name, then checked,
     * checkable and clickable as in the five-argument form).
     */
    public ListTableRow(List<ListTableColumn> cols, long id, String name, boolean checked, boolean checkable, boolean clickable, ArrayList<ListTableRow> subItemRows)
    {
        this(cols, id, checked, checkable, clickable);
        this.name = name;
        this.subItemRows = subItemRows;
    }

    /**
     * A row read by a data manager; the extras are whatever its row transformer attaches. Such a
     * row is not clickable.
     */
    public ListTableRow(List<ListTableColumn> cols, long id, boolean checked, boolean checkable, Object rowExtras)
    {
        this(cols, id, checked, checkable, false);
        this.rowExtras = rowExtras;
    }

    public ArrayList<ListTableColumn> getCols()
    {
        return cols;
    }

    public void setCols(ArrayList<ListTableColumn> cols)
    {
        this.cols = cols;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public boolean isCheckable()
    {
        return checkable;
    }

    public void setCheckable(boolean checkable)
    {
        this.checkable = checkable;
    }

    public boolean isClickable()
    {
        return clickable;
    }

    public void setClickable(boolean clickable)
    {
        this.clickable = clickable;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * The rows shown under this one; null when there are none.
     */
    public ArrayList<ListTableRow> getSubItemRows()
    {
        return subItemRows;
    }

    public void setSubItemRows(ArrayList<ListTableRow> subItemRows)
    {
        this.subItemRows = subItemRows;
    }

    public Object getRowExtras()
    {
        return rowExtras;
    }

    public void setRowExtras(Object rowExtras)
    {
        this.rowExtras = rowExtras;
    }
}
