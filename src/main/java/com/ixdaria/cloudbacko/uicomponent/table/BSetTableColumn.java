package com.ixdaria.cloudbacko.uicomponent.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * A column of a {@link BSetTableHeader} whose header can be edited in place (e.g. a check box
 * over a column of check boxes). The header becomes editable when it is given an editor.
 */
public class BSetTableColumn extends TableColumn
{
	protected TableCellEditor headerEditor = null;
	protected boolean headerEditable = false;

	public BSetTableColumn()
	{
		super();
	}

	public BSetTableColumn(int modelIndex)
	{
		super(modelIndex);
	}

	/** The editor of the header; setting one makes the header editable, null makes it plain. */
	public void setHeaderEditor(TableCellEditor headerEditor)
	{
		this.headerEditor = headerEditor;
		this.headerEditable = headerEditor != null;
	}

	public TableCellEditor getHeaderEditor()
	{
		return headerEditor;
	}

	public void setHeaderEditable(boolean headerEditable)
	{
		this.headerEditable = headerEditable;
	}

	public boolean isHeaderEditable()
	{
		return headerEditable && headerEditor != null;
	}

	/**
	 * Take over what the given column shows and how it sizes, so this column can stand in its
	 * place.
	 */
	public void copyValues(TableColumn base)
	{
		modelIndex = base.getModelIndex();
		identifier = base.getIdentifier();
		width = base.getWidth();
		minWidth = base.getMinWidth();
		setPreferredWidth(base.getPreferredWidth());
		maxWidth = base.getMaxWidth();
		headerRenderer = base.getHeaderRenderer();
		headerValue = base.getHeaderValue();
		cellRenderer = base.getCellRenderer();
		cellEditor = base.getCellEditor();
		isResizable = base.getResizable();
		if (base instanceof BSetTableColumn)
		{
			BSetTableColumn ext = (BSetTableColumn) base;
			headerEditor = ext.headerEditor;
			headerEditable = ext.headerEditable;
		}
	}
}
