package com.ixdaria.cloudbacko.uicomponent.table;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The table header which treats columns with editable headers. The editing
 * field is set over the corresponding column in the table header.
 *
 */
public class BSetTableHeader extends JTableHeader implements CellEditorListener {
	/**
	 * Row index passed to editors to mark a header edit rather than a body cell.
	 */
	public final int headerRow = -10;

	// The editing column index
	protected transient int editingColumn;

	// The cell editor which is currently set
	protected transient TableCellEditor cellEditor;

	// The component which is currently editing the header
	protected transient Component editorComp;

	/**
	 * Constructor for the header
	 * 
	 * @param cm
	 *        is the columnModel
	 */
	public BSetTableHeader(TableColumnModel cm) {
		// Table header whose columns can have editable headers; the editor component is placed
		// over the header cell.
		super(cm);

		// Set the properties
		this.setReorderingAllowed(false);
		this.setOpaque(false);
		this.cellEditor = null;

		// Wrap our columns over the columns of this header
		wrapColumns(cm);

		// If a drag begins, stop the editing process
		addMouseMotionListener(new BSetTableHeader$1(this));

		// If the header is resized, stop the editing process
		addComponentListener(new BSetTableHeader$2(this));
	}

	/**
	 * Lays out and redraws the header, so its cells show the current state of their renderers
	 * (JBSetTable calls it when a header filter box loses focus).
	 */
	public void refresh() {
		resizeAndRepaint();
	}

	/**
	 * Updates the UI of the header.
	 */
	@Override
	public void updateUI() {
		setUI(new BSetTableHeaderUI());
		resizeAndRepaint();
		invalidate();
	}

	/**
	 * Wraps the columns in the table extended columns.
	 * 
	 * @param cm
	 *        is the ColumnModel
	 */
	protected void wrapColumns(TableColumnModel cm) {
		int cc = cm.getColumnCount();
		BSetTableColumn[] extColumns = new BSetTableColumn[cc];
		TableColumn[] standardColumns = new TableColumn[cc];

		// Copy the TableColumns
		for (int i = 0; i < cc; i++) {
			standardColumns[i] = cm.getColumn(i);
			extColumns[i] = new BSetTableColumn();
			extColumns[i].copyValues(standardColumns[i]);
		}

		// Remove the TableColumns
		for (int i = 0; i < cc; i++) {
			cm.removeColumn(standardColumns[i]);
		}

		// Add the ExtTableColumns
		for (int i = 0; i < cc; i++) {
			cm.addColumn(extColumns[i]);
		}
	}

	/**
	 * Add a cell editor to the editingComponent for the specified column
	 * 
	 * @param column
	 *        is the given column
	 * @param evt
	 *        is the EventObject
	 * 
	 * @return success in editCellAt
	 */
	public boolean editCellAt(int column, EventObject evt) {
		TableCellEditor editor;

		// If there is already a previously set cell editor and it
		// can not stop the editing, return.
		if (cellEditor != null && !cellEditor.stopCellEditing()) {
			return false;
		}

		// Has the column an editable header?
		if (!isEditableColumn(column)) {
			return false;
		}

		// Obtain the editor for that header
		editor = getColumnEditor(column);
		if (null != editor && editor.isCellEditable(evt)) {
			editorComp = prepareEditor(editor, column);
			// The editor is laid over the header cell's rectangle and added as a child of the
			// header.
			editorComp.setBounds(getHeaderRect(column));
			add(editorComp);
			editorComp.validate();

			// Set the cell editor
			setCellEditor(editor);
			setEditingColumn(column);
			// The listener is also added by setCellEditor, so this editor may hold this header
			// twice.
			editor.addCellEditorListener(this);

			return true;
		}

		return false;
	}

	/**
	 * Check if a given column in the table header is editable
	 * 
	 * @param column
	 *        is the column index
	 * 
	 * @return whether the column editable
	 */
	public boolean isEditableColumn(int column) {
		// While reordering of the columns, there must not be any editing
		if (getReorderingAllowed()) {
			return false;
		}

		// The view index is mapped to a model index, then used again as a view index; the two only
		// agree while columns are not moved.
		int idx = getColumnModel().getColumn(column).getModelIndex();
		return ((BSetTableColumn) columnModel.getColumn(idx)).isHeaderEditable();
	}

	/**
	 * Return the editor for the header of the specified column
	 * 
	 * @param ccol
	 *        is the given column
	 */
	public TableCellEditor getColumnEditor(int ccol) {
		int idx = getColumnModel().getColumn(ccol).getModelIndex();
		return ((BSetTableColumn) columnModel.getColumn(idx)).getHeaderEditor();
	}

	/**
	 * Sets the cellEditor-field of the table header
	 * 
	 * @param cellEditor
	 *        is set as the editor
	 */
	public void setCellEditor(TableCellEditor cellEditor) {
		TableCellEditor oldEditor = this.cellEditor;
		this.cellEditor = cellEditor;

		// Remove ourself from the editor
		if (oldEditor != null && oldEditor instanceof TableCellEditor) {
			oldEditor.removeCellEditorListener(this);
		}

		// Add as cellEditListener
		if (cellEditor != null && cellEditor instanceof TableCellEditor) {
			cellEditor.addCellEditorListener(this);
		}
	}

	/**
	 * Set the caption and set the editor for the specified column
	 * 
	 * @param editor
	 *        the editor that should be prepared
	 * @param column
	 *        is the respective column in which to set the editor component
	 * 
	 * @return the prepared editor component
	 */
	public Component prepareEditor(TableCellEditor editor, int column) {
		Object value = null;
		TableColumn tcolumn = getColumnModel().getColumn(column);
		value = tcolumn.getHeaderValue();

		// headerRow tells the editor this is a header cell, not a table row.
		Component comp = editor.getTableCellEditorComponent(getTable(), value, true, headerRow, column);

		if (comp instanceof JComponent) {
			JComponent jComp = (JComponent) comp;
			jComp.setNextFocusableComponent(this);
		}

		return comp;
	}

	/**
	 * Returns the cell editor
	 * 
	 * @return cell editor
	 */
	public TableCellEditor getCellEditor() {
		return cellEditor;
	}

	/**
	 * Returns the editor component
	 * 
	 * @return editor component
	 */
	public Component getEditorComponent() {
		return editorComp;
	}

	/**
	 * Sets the column index
	 * 
	 * @param col
	 *        Index
	 */
	public void setEditingColumn(int col) {
		editingColumn = col;
	}

	/**
	 * returns the column index
	 * 
	 * @return column index
	 */
	public int getEditingColumn() {
		return editingColumn;
	}

	/**
	 * Removes the editor from the editingComponent
	 */
	public void removeEditor() {
		TableCellEditor editor = getCellEditor();
		if (editor != null) {
			TableCellEditor cellEditor = editor;
			cellEditor.removeCellEditorListener(this);

			// Focus returns to the header before the editor component is removed.
			requestFocus();
			remove(editorComp);

			// The cell rectangle is read before the editing column is reset to -1, so the right
			// area is repainted.
			Rectangle cellRect = getHeaderRect(getEditingColumn());
			setCellEditor(null);
			setEditingColumn(-1);
			editorComp = null;
			repaint(cellRect);
		}
	}

	// Implementation of the CellEditorListener
	/**
	 * Invoked when editing is finished. The changes are written back
	 * 
	 * @param evt
	 *        is the ChangeEvent
	 */
	@Override
	public void editingStopped(ChangeEvent evt) {
		TableCellEditor editor = getCellEditor();
		if (editor != null) {
			Object newValue = editor.getCellEditorValue();
			int col = getEditingColumn();
			// The edited value is written to the header before the editor is torn down, since
			// removeEditor clears the editing column.
			columnModel.getColumn(col).setHeaderValue(newValue);
			removeEditor();
		}
	}

	/**
	 * Invoked when editing is canceled. Removes the editor
	 * 
	 * @param evt
	 *        is the changeEvent
	 */
	@Override
	public void editingCanceled(ChangeEvent evt) {
		removeEditor();
	}
}
