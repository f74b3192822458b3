/*
 * Lays out a four-column Swing table whose header cells double as filter combo boxes, and whose
 * clicked row expands in place to a taller detail view. initColumns and refreshCombos build the
 * combo items from a list of report records, and onComboChanged passes the chosen keys to a
 * ComboFilter. The expanded row is kept in selectedRow and expandedHeight and mirrored in the
 * model's CellSpanModel; handlePress and collapseExpandedRow are the only methods that change
 * them. getCellRect and getCellSpanAt read that state so that painting and hit testing agree on
 * where the rows below the expanded one sit.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.UiTheme;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.table.BSetCellRendererEditor;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableColumn;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableHeader;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableModel;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableUI;
import com.ixdaria.cloudbacko.uicomponent.table.CellSpanModel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport$Status;
import com.ixdaria.obx.rpt.BackupReportRecord;
import com.ixdaria.obx.rpt.ReportRecord;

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

public class JBSetTable
    extends JTable
    implements UiTheme
{
    /**
     * Header titles used when headerMode is 0; the third entry names the completion column, which
     * never gets a combo.
     */
    private final String[] columnNames =
    {
        Messages.messages.getMessage( "BACKUP_SET" ), Messages.messages.getMessage( "DESTINATION" ),
        Messages.messages.getMessage( "COMPLETION" ), Messages.messages.getMessage( "STATUS" )
    };

    /**
     * Header titles used for any headerMode other than 0; only the third title differs from
     * columnNames.
     */
    private final String[] jobColumnNames =
    {
        Messages.messages.getMessage( "BACKUP_SET" ), Messages.messages.getMessage( "DESTINATION" ),
        Messages.messages.getMessage( "JOB" ), Messages.messages.getMessage( "STATUS" )
    };

    /**
     * True except while rebuildCombo swaps a combo's model, so item events fired during that swap
     * are ignored by the listener added in initColumns.
     */
    private boolean rebuilding = true;

    /**
     * Held only here: setShowGrid stores the flag without calling JTable, so JTable's own
     * grid-line settings are not touched.
     */
    private boolean showGrid = false;

    /**
     * Top y of the expanded row, written as a side effect of getCellRect and read by getCellSpanAt
     * for hit testing.
     */
    private int selectedRowY = 0;

    /**
     * Pixel height of the expanded row, or 0 when no row is expanded.
     */
    private int expandedHeight = 0;

    /**
     * Index of the expanded row, or -1 for none; this is separate from JTable's getSelectedRow,
     * which handlePress clears after expanding.
     */
    private int selectedRow = -1;

    private int headerMode = 0;

    /**
     * Receives the selected combo keys from onComboChanged.
     */
    private ComboFilter filter = new ComboFilter();

    /**
     * Header combos in column order 0, 1, 3, so list index 2 belongs to column 3 (see
     * toComboColumn).
     */
    private ArrayList<JIxdariaComboBox> combos = new ArrayList<JIxdariaComboBox>();

    /**
     * One object serves as the default renderer and editor for all cells, and also computes the
     * expanded row height.
     */
    private BSetCellRendererEditor renderer;

    private UiContext owner;

    /**
     * Starts with zero rows and the completion-style titles; the combo headers only appear once
     * initColumns is called.
     */
    public JBSetTable(UiContext owner)
    {
        setModel( new BSetTableModel( columnNames, 0 ) );
        this.owner = owner;
        final JBSetTable table = this;
        try
        {
            table.setUI( new BSetTableUI() );
            table.setCellSelectionEnabled( true );
            table.setOpaque( false );
            table.setSelectionBackground( new Color( 230, 230, 230 ) );
            // Selection is kept to whole rows by handlePress and handleDrag, which reselect every
            // column on each press or drag.
            table.setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
            table.setRowHeight( 30 );
            table.renderer = new BSetCellRendererEditor( table.owner );
            table.setDefaultRenderer( Object.class, table.renderer );
            table.setDefaultEditor( Object.class, table.renderer );

            TableColumnModel columnModel = table.getColumnModel();
            // The header is replaced before initColumns runs, so the combo and label header
            // renderers are installed on this header's columns.
            BSetTableHeader tableHeader = new BSetTableHeader( columnModel );
            table.setTableHeader( tableHeader );

            // Mouse presses drive row expansion and collapse through handlePress.
            table.addMouseListener( new MouseAdapter()
            {
                public final void mousePressed( MouseEvent e )
                {
                    handlePress( table, e );
                }
            } );
            table.addMouseMotionListener( new MouseMotionAdapter()
            {
                public final void mouseDragged( MouseEvent e )
                {
                    handleDrag( table, e );
                }
            } );
        }
        catch( Exception e )
        {
            // If setup fails, the stack trace is printed and the table is left only partly
            // configured.
            e.printStackTrace();
        }
    }

    /**
     * Expects every column in the column model to be a BSetTableColumn. Columns 0, 1 and 3 get a
     * combo built from list, while column 2 gets a plain label header. The header text follows the
     * current headerMode, so setAltHeaders has to be called first for the alternate titles to
     * show.
     */
    public final void initColumns( ArrayList list )
    {
        TableColumnModel columnModel = getColumnModel();
        combos.clear();

        for( int i = 0; i < columnModel.getColumnCount(); i++ )
        {
            BSetTableColumn column = (BSetTableColumn)columnModel.getColumn( i );
            if( i != 2 )
            {
                ComboItem[] items = buildItems( list, i );
                JIxdariaComboBox box = new JIxdariaComboBox();
                box.setModel( new DefaultComboBoxModel( items ) );
                box.setFont( boldTextFont );

                // onComboChanged parses this action command back into the model column index.
                box.setActionCommand( Integer.toString( i ) );
                box.addItemListener( new ItemListener()
                {
                    public final void itemStateChanged( ItemEvent e )
                    {
                        // Skips events raised while rebuildCombo is replacing the model.
                        if( !isReady( JBSetTable.this ) )
                        {
                            return;
                        }

                        if( e.getStateChange() == ItemEvent.SELECTED )
                        {
                            onComboChanged( JBSetTable.this, e.getSource() );
                        }
                    }
                } );

                // Focusing a header combo collapses any expanded row; losing focus repaints the
                // header so the renderer shows the new selection.
                box.addFocusListener( new FocusAdapter()
                {
                    public final void focusGained( FocusEvent e )
                    {
                        collapseExpandedRow();
                    }

                    public final void focusLost( FocusEvent e )
                    {
                        refreshHeader( JBSetTable.this );
                    }
                } );

                // The header renderer copies the box's current model, so rebuildCombo has to
                // install a new renderer whenever it replaces the model.
                TableCellRenderer r = new ComboRenderer( this, box );
                DefaultCellEditor editor = new DefaultCellEditor( box );
                combos.add( box );
                column.setComboColumn( true );
                column.setHeaderRenderer( r );
                column.setComboEditor( editor );
            }
            else
            {
                TableCellRenderer r = new LabelRenderer( this );
                column.setHeaderRenderer( r );
            }

            column.setHeaderValue( getColumnTitle( i ) );
        }
    }

    /**
     * Runs only after initColumns has created exactly three combos. The combo for the changed
     * column is rebuilt only when it shows ALL, which keeps a specific choice's list stable; the
     * other two combos are always rebuilt from list. For example, column 1 rebuilds combos 0 and
     * 3, plus 1 itself if it is on ALL.
     */
    public final void refreshCombos( ArrayList list, int column )
    {
        if( combos.size() != 3 )
        {
            return;
        }

        JIxdariaComboBox box = combos.get( toComboColumn( column ) );
        ComboItem item = (ComboItem)box.getSelectedItem();
        if( item != null && "ALL".equals( item.getKey() ) )
        {
            rebuildCombo( list, column );
        }

        if( column == 0 )
        {
            rebuildCombo( list, 1 );
            rebuildCombo( list, 3 );
        }
        else if( column == 1 )
        {
            rebuildCombo( list, 0 );
            rebuildCombo( list, 3 );
        }
        else if( column == 3 )
        {
            rebuildCombo( list, 0 );
            rebuildCombo( list, 1 );
        }
    }

    /**
     * Replaces the combo's items and then reselects the entry whose key matches the old selection.
     * If that key is gone, the new model's first entry (ALL) stays selected.
     */
    private void rebuildCombo( ArrayList list, int column )
    {
        rebuilding = false;
        JIxdariaComboBox box = combos.get( toComboColumn( column ) );
        ComboItem item = (ComboItem)box.getSelectedItem();

        ComboItem[] items = buildItems( list, column );

        box.setModel( new DefaultComboBoxModel( items ) );

        if( item != null )
        {
            for( int i = 0; i < items.length; i++ )
            {
                if( item.getKey().equals( items[i].getKey() ) )
                {
                    box.setSelectedIndex( i );
                }
            }
        }

        TableColumnModel columnModel = getColumnModel();
        BSetTableColumn col = (BSetTableColumn)columnModel.getColumn( column );
        // A fresh renderer is needed because ComboRenderer holds the model it was built with.
        TableCellRenderer r = new ComboRenderer( this, box );
        col.setHeaderRenderer( r );
        rebuilding = true;
    }

    /**
     * Always returns the ALL entry first, labelled with the column title. It then adds one entry
     * per distinct key: the set id for column 0, the destination id for column 1, and the status
     * name for column 3. Any other column gets only ALL.
     */
    private ComboItem[] buildItems( ArrayList list, int column )
    {
        ArrayList<ComboItem> items = new ArrayList<ComboItem>();
        items.add( new ComboItem( "ALL", getColumnTitle( column ) ) );

        for( Object object : list )
        {
            ComboItem item = null;
            // BackupReportRecord is tested before ReportRecord, so a record matching both takes
            // the first branch. Both branches prefer the live backup set or destination name and
            // fall back to the name stored in the record.
            if( object instanceof BackupReportRecord )
            {
                BackupReportRecord rec = (BackupReportRecord)object;
                String setId = rec.getBackupSetId();
                String destinationId = rec.getDestinationId();
                if( column == 0 )
                {
                    BackupSet set = BSetCellRendererEditor.findBackupSet( setId );
                    item = set == null ? new ComboItem( setId, rec.getBackupSetName() )
                        : new ComboItem( setId, set.getName() );
                }
                else if( column == 1 )
                {
                    AbstractDestination destination = BSetCellRendererEditor.findDestination( setId, destinationId );
                    item = destination == null ? new ComboItem( destinationId, rec.getDestinationName() )
                        : new ComboItem( destinationId, destination.getName() );
                }
                else if( column == 3 )
                {
                    AbstractReport$Status status = rec.getStatus();
                    String key = status.name();
                    String text = BSetCellRendererEditor.getStatusText( status );
                    item = new ComboItem( key, text );
                }
            }
            else if( object instanceof ReportRecord )
            {
                ReportRecord rec = (ReportRecord)object;
                String setId = rec.getBackupSetId();
                String destinationId = rec.getDestinationId();
                if( column == 0 )
                {
                    BackupSet set = BSetCellRendererEditor.findBackupSet( setId );
                    item = set == null ? new ComboItem( setId, rec.getBackupSetName() )
                        : new ComboItem( setId, set.getName() );
                }
                else if( column == 1 )
                {
                    AbstractDestination destination = BSetCellRendererEditor.findDestination( setId, destinationId );
                    item = destination == null ? new ComboItem( destinationId, rec.getDestinationName() )
                        : new ComboItem( destinationId, destination.getName() );
                }
                else if( column == 3 )
                {
                    AbstractReport$Status status = rec.getStatus();
                    String key = status.name();
                    String text = BSetCellRendererEditor.getStatusText( status );
                    item = new ComboItem( key, text );
                }
            }

            // Duplicates are detected by key alone; the first text seen for a key wins.
            if( item != null && !containsItem( items, item ) )
            {
                items.add( item );
            }
        }

        // The sort covers the whole list, so where ALL ends up among the status entries depends on
        // statusComparator.
        if( column == 3 )
        {
            Collections.sort( items, BSetCellRendererEditor.statusComparator );
        }

        return items.toArray( new ComboItem[items.size()] );
    }

    /**
     * Linear search by key; items is small and scanned once per record.
     */
    private static boolean containsItem( ArrayList<ComboItem> items, ComboItem item )
    {
        for( final ComboItem add : items )
        {
            if( item.getKey().equals( add.getKey() ) )
            {
                return true;
            }
        }
        return false;
    }

    // the status column sits after the completion column, which has no combo
    private static int toComboColumn( int column )
    {
        return column == 3 ? column - 1 : column;
    }

    /**
     * columnIndex must be 0 to 3, matching the two title arrays.
     */
    private String getColumnTitle( int columnIndex )
    {
        return headerMode == 0 ? columnNames[columnIndex] : jobColumnNames[columnIndex];
    }

    /**
     * Span- and expansion-aware replacement for JTable's layout; out-of-range cells fall back to
     * the default rectangle. A cell inside a span is first moved to the span origin using the
     * offsets from getSpan.
     */
    public Rectangle getCellRect( int row, int column, boolean includeSpacing )
    {
        Rectangle rectangle = super.getCellRect( row, column, includeSpacing );
        JBSetTable table = this;

        if( row < 0 || column < 0 || getRowCount() <= row || getColumnCount() <= column )
        {
            return rectangle;
        }

        BSetTableModel s = (BSetTableModel)getModel();
        CellSpanModel m = s.getSpanModel();

        if( m.isOrigin( row, column ) )
        {
            //did nothing
        }
        else
        {
            int rr = row + m.getSpan( row, column )[0];
            int cc = column + m.getSpan( row, column )[1];
            row = rr;
            column = cc;
        }

        int[] span = m.getSpan( row, column );
        int aColumn = 0;
        int margin = getColumnModel().getColumnMargin();
        Rectangle r = new Rectangle();
        // nrh is the normal row pitch; prh is the pitch of the expanded row.
        int nrh = rowHeight + rowMargin;
        JBSetTable t = table;
        int prh = t.getExpandedHeight() + rowMargin;

        // Rows above the expanded row keep the normal layout; the expanded row gets height prh,
        // and every row below is pushed down by prh minus nrh. With rowHeight 30, rowMargin 0, an
        // expanded height of 90 and row 2 expanded: row 2 spans y 60 to 150, and row 4 starts at
        // 3*30+90 = 180.
        if( row < t.getSelectedRowIndex() )
        {
            r.y = row * nrh;
            r.height = span[0] * nrh;
        }
        else if( row == t.getSelectedRowIndex() )
        {
            r.y = row * nrh;
            r.height = prh;
            // Painting or any other getCellRect call on the expanded row is what keeps
            // selectedRowY current for getCellSpanAt.
            t.selectedRowY = r.y;
        }
        else
        {
            if( t.getSelectedRowIndex() == -1 )
            {
                r.y = row * nrh;
            }
            else
            {
                r.y = (row - 1) * nrh + prh;
            }
            r.height = span[0] * nrh;
        }

        // Adds up column widths until the target column is reached; r.width ends as that column's
        // width including margin.
        Enumeration e = getColumnModel().getColumns();
        while( e.hasMoreElements() )
        {
            r.width = ((TableColumn)e.nextElement()).getWidth() + margin;

            if( aColumn == column )
            {
                break;
            }

            r.x += r.width;
            aColumn++;
        }

        // The same enumeration continues past the target column, adding the widths of the further
        // columns the span covers.
        for( int i = 0; i < span[1] - 1; i++ )
        {
            TableColumn tableColumn = (TableColumn)e.nextElement();
            r.width += tableColumn.getWidth() + margin;
        }

        // Shrinks the rectangle by half the intercell spacing on each side.
        if( !includeSpacing )
        {
            Dimension spacing = getIntercellSpacing();
            r.setBounds( r.x + spacing.width / 2, r.y + spacing.height / 2,
                r.width - spacing.width, r.height - spacing.height );
        }
        return r;
    }

    /**
     * The inverse of getCellRect: undoes the expanded row's extra height before dividing y by the
     * row pitch. Using the figures above with selectedRowY 60, y 100 falls inside the expanded row
     * and maps to row 2, while y 170 becomes 110 and maps to row 3. Returns {-1, -1} for rows
     * outside the table; otherwise returns the span origin as {row, column}.
     */
    private int[] getCellSpanAt( Point point )
    {
        int[] cellAt = new int[] { -1, -1 };
        int y = point.y;

        if( getSelectedRowIndex() != -1 )
        {
            JBSetTable t = this;
            int prh = t.getExpandedHeight() + rowMargin;

            if( y > t.selectedRowY + prh )
            {
                y -= (prh - (rowHeight + rowMargin));
            }
            else if( y > t.selectedRowY )
            {
                y = t.selectedRowY;
            }
        }

        int row = y / (rowHeight + rowMargin);

        if( row < 0 || getRowCount() <= row )
        {
            return cellAt;
        }

        int column = getColumnModel().getColumnIndexAtX( point.x );
        BSetTableModel s = (BSetTableModel)getModel();
        CellSpanModel m = s.getSpanModel();

        if( m.isOrigin( row, column ) )
        {
            cellAt[1] = column;
            cellAt[0] = row;
        }
        else
        {
            cellAt[1] = column + m.getSpan( row, column )[1];
            cellAt[0] = row + m.getSpan( row, column )[0];
        }

        return cellAt;
    }

    /**
     * Overridden so that Swing's mouse handling and editing use the span- and expansion-aware
     * mapping.
     */
    public int rowAtPoint( Point point )
    {
        return getCellSpanAt( point )[0];
    }

    public int columnAtPoint( Point point )
    {
        return getCellSpanAt( point )[1];
    }

    public void columnSelectionChanged( ListSelectionEvent e )
    {
        repaint();
    }

    /**
     * Repaints the union of every cell in the first and last changed rows. Because those
     * rectangles come from getCellRect, the extra height of an expanded row is included.
     */
    public void valueChanged( ListSelectionEvent e )
    {
        int firstIndex = e.getFirstIndex();
        int lastIndex = e.getLastIndex();

        if( firstIndex == -1 && lastIndex == -1 )
        {
            repaint(); // Selection model was cleared
        }
        {
            Rectangle dirtyRegion = getCellRect( firstIndex, 0, false );
            int numCoults = getColumnCount();
            for( int column = 0; column < numCoults; column++ )
            {
                Rectangle cellRect = getCellRect( firstIndex, column, false );
                dirtyRegion.add( cellRect );
            }

            for( int column = 0; column < numCoults; column++ )
            {
                Rectangle cellRect = getCellRect( lastIndex, column, false );
                dirtyRegion.add( cellRect );
            }
            repaint( dirtyRegion.x, dirtyRegion.y, dirtyRegion.width, dirtyRegion.height );
        }
    }

    public final int getExpandedHeight()
    {
        return expandedHeight;
    }

    public final int getSelectedRowIndex()
    {
        return selectedRow;
    }

    public final boolean isShowGrid()
    {
        return showGrid;
    }

    public void setShowGrid( boolean showGrid )
    {
        this.showGrid = showGrid;
    }

    public final int getHeaderMode()
    {
        return headerMode;
    }

    /**
     * Takes effect on the titles the next time initColumns or buildItems reads getColumnTitle.
     */
    public final void setAltHeaders( int headerMode )
    {
        this.headerMode = headerMode;
    }

    /**
     * Does nothing when no row is expanded. Otherwise it collapses the span at column 0 and clears
     * the expansion state, then restores a full-row selection if handlePress had cleared it. It
     * ends any cell edit so no editor stays attached to the collapsed layout.
     */
    public final void collapseExpandedRow()
    {
        int row = selectedRow;

        if( row != -1 )
        {
            BSetTableModel s = (BSetTableModel)getModel();
            CellSpanModel span = s.getSpanModel();
            span.collapse( row, 0 );
            selectedRow = -1;
            expandedHeight = 0;

            if( getSelectedRow() == -1 )
            {
                setRowSelectionInterval( row, row );
                setColumnSelectionInterval( 0, getColumnCount() - 1 );
            }

            TableCellEditor editor = getCellEditor();

            if( editor != null )
            {
                editor.stopCellEditing();
            }

            revalidate();
            repaint();
        }
    }

    /**
     * Registers the listener on the filter that onComboChanged feeds.
     */
    public final void setTheme( FilterListener listener )
    {
        filter.setTheme( listener );
    }

    /**
     * Header renderer that shares its model with a live header combo, so the header shows that
     * combo's current choice.
     */
    static class ComboRenderer
        extends JIxdariaComboBox
        implements TableCellRenderer
    {
        private final JBSetTable table;

        ComboRenderer( JBSetTable table, JIxdariaComboBox model )
        {
            super();
            this.table = table;
            // The model object itself is shared, not copied, so selection changes in the live box
            // show up here.
            setModel( model.getModel() );
            setSelectedItem( model.getSelectedItem() );
        }

        public Component getTableCellRendererComponent( JTable table_1, Object obj, boolean isSelected,
            boolean hasFocus, int row, int column )
        {
            setBackground( new Color( 255, 255, 255 ) );
            setBorder( new HeaderCellBorder( table, (byte)0 ) );
            setFont( boldTextFont );

            if( obj != null )
            {
                setSelectedItem( obj );
            }
            return this;
        }
    }

    /**
     * Header renderer for the completion column; it builds a new padded label panel on each call
     * and does not reuse this panel.
     */
    static class LabelRenderer
        extends JPanel
        implements TableCellRenderer
    {
        private final JBSetTable table;

        LabelRenderer( JBSetTable table )
        {
            super();
            this.table = table;
        }

        public Component getTableCellRendererComponent( JTable table_1, Object obj, boolean isSelected,
            boolean hasFocus, int row, int column )
        {
            JPanel p = new JPanel();
            JBoldTextLabel label = new JBoldTextLabel();
            p.setLayout( new BorderLayout() );
            p.setBackground( new Color( 255, 255, 255 ) );
            p.setBorder( new HeaderCellBorder( table, (byte)0 ) );
            label.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 5 ) );
            p.add( label, BorderLayout.CENTER );

            if( obj != null )
            {
                label.setText( obj.toString() );
            }

            return p;
        }
    }

    /**
     * When the JTable selection differs from the expanded row, any expanded row is collapsed. A
     * new row is expanded only if none was expanded before the press, so pressing a row while
     * another is expanded collapses it without expanding the new row. Expanding records the first
     * selected row and then clears the JTable selection, which is why getSelectedRow reads -1
     * while a row is expanded.
     */
    static void handlePress( JBSetTable table, MouseEvent e )
    {
        JBSetTable t = table;
        t.setColumnSelectionInterval( 0, t.getColumnCount() - 1 );
        int prevSRow = t.selectedRow;

        if( prevSRow != t.getSelectedRow() )
        {
            t.collapseExpandedRow();

            if( prevSRow == -1 )
            {
                int prh = t.renderer.calculateExpandedHeight( t );

                // If an expanded row exists after the height is calculated, the method only
                // repaints and does not expand a second time.
                if( t.getSelectedRowIndex() != -1 )
                {
                    t.repaint();
                    return;
                }

                int[] cols = t.getSelectedColumns();
                int[] rows = t.getSelectedRows();

                if( cols.length > 0 && rows.length > 0 )
                {
                    BSetTableModel s = (BSetTableModel)t.getModel();
                    CellSpanModel span = s.getSpanModel();
                    // The span model joins the selected cells so the renderer can draw one tall
                    // cell across the row.
                    span.expand( rows, cols );

                    t.selectedRow = rows[0];
                    t.expandedHeight = prh;
                    t.clearSelection();
                    t.revalidate();
                    t.repaint();
                }
            }
        }
    }

    /**
     * Keeps a single whole-row selection under the pointer while dragging, using the
     * expansion-aware rowAtPoint.
     */
    static void handleDrag( JBSetTable table, MouseEvent e )
    {
        JBSetTable t = table;
        int col = t.getColumnCount() - 1;
        int row = t.rowAtPoint( e.getPoint() );

        if( row != -1 )
        {
            t.setRowSelectionInterval( row, row );
        }
        t.setColumnSelectionInterval( 0, col );
    }

    /**
     * False only while rebuildCombo is running.
     */
    static boolean isReady( JBSetTable table )
    {
        return table.rebuilding;
    }

    /**
     * Sends the filter the keys of every combo that holds a ComboItem, in combo order, together
     * with the model column of the combo that changed. A combo without a ComboItem is left out,
     * which shifts the positions of the keys after it.
     */
    static void onComboChanged( JBSetTable table, Object source )
    {
        if( source instanceof JIxdariaComboBox )
        {
            JIxdariaComboBox combo = (JIxdariaComboBox)source;
            int column = Integer.parseInt( combo.getActionCommand() );
            ComboFilter f = table.filter;
            JBSetTable t = table;
            ArrayList<String> selectedKeys = new ArrayList<String>();
            for( final JIxdariaComboBox c : t.combos )
            {
                if( c.getSelectedItem() instanceof ComboItem )
                {
                    selectedKeys.add( ((ComboItem)c.getSelectedItem()).getKey() );
                }
            }
            f.apply( selectedKeys, column );
        }
    }

    /**
     * Assumes the header is still the BSetTableHeader installed by the constructor.
     */
    static void refreshHeader( JBSetTable table )
    {
        BSetTableHeader header = (BSetTableHeader)table.getTableHeader();
        header.refresh();
    }
}
