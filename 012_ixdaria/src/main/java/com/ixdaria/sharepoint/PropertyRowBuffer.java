package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.util.CloseableIterator;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A PropertyRowBuffer collects the cells of table rows. While the block store
 * is open the cells are kept in memory, otherwise they are moved to a
 * TableCellTable. When finished, the cells are grouped by row and added to the
 * column heap node.
 */
public class PropertyRowBuffer
        extends HeapEntryWriter
{
    private TableCellTable writer = null;
    private BlockStore context2;
    private String folderKey;
    private List pendingRows = new LinkedList();

    /**
     * creates a property row buffer for loading cells into a TableCellTable.
     */
    public PropertyRowBuffer(
            HeapContext context,
            BlockStore writer,
            String folderKey,
            List columns)
    {
        super(
                context,
                new ColumnHeapNode(context, columns),
                new HeapSink(context, writer));
        this.context2 = writer;
        this.folderKey = folderKey;
    }


    /**
     * Returns true only when some column id equals the tag's key; a table with no columns never
     * matches.
     */
    public boolean hasColumn(PropertyTag2 t)
    {
        Iterator i = ((ColumnHeapNode) heapNode).tableInfo.getColumns().iterator();
        while (i.hasNext()) {
            RowColumn c = (RowColumn) i.next();
            if (c.getId() == t.getKey()) return true;
        }
        return false;
    }

    /**
     * stores a row cell. If the writer has already been initialised then the
     * cell is inserted into it.
     *
     * @param cell     cell of a table row
     * @param rowIndex row for which the cell was created
     */
    @Override
    protected void handle(HeapItem cell,
                          int rowIndex)
            throws IOException, SQLException
    {
        // The stored size of a cell is its own size plus four bytes for the row index.
        RowCell c = new RowCell(cell, rowIndex);
        // Once the table is open every later cell goes straight to it, so buffered and stored
        // cells never mix.
        if (writer != null) {
            writer.insert(c);
        } else if (context2.isOpen()) {
            pendingRows.add(c);
            context2.setCount(c.getSize());
        } else {
            // The first cell after the store closes opens the table and flushes the buffered cells
            // before it, so insertion order is kept.
            writer = new TableCellTable(context2.openTable(folderKey)
                    , folderKey);
            Iterator i = pendingRows.iterator();
            while (i.hasNext()) {
                RowCell pc = (RowCell) i.next();
                writer.insert(pc);
            }
            pendingRows.clear();
            writer.insert(c);
        }
    }

    /**
     * Cells are grouped by consecutive row index, so cells of one row must arrive next to each
     * other; a row index seen again later starts a new group.
     */
    @Override
    public PstOffsetField finish()
            throws EntryFullException, IOException, SQLException
    {
        Iterator i = null;
        if (writer != null) {
            i = writer.openAll();
        } else {
            i = pendingRows.iterator();
        }
        try {
            // Minus one is not a valid row index, so the first cell always starts a new row.
            int lastRow = -1;
            Map row = new HashMap();
            while (i.hasNext()) {
                RowCell rc = (RowCell) i.next();
                if (lastRow != rc.getRowIndex()) {
                    if (row.size() > 0) {
                        ((ColumnHeapNode) heapNode).addRow(lastRow, row);
                        row.clear();
                    }
                    lastRow = rc.getRowIndex();
                }
                HeapItem c = rc.getCell();
                // A later cell with the same owner key in the same row replaces the earlier one.
                row.put(c.getOwner().getKey(), c);
            }

            // The last group is flushed here because no following row change triggers it.
            if (row.size() > 0) {
                ((ColumnHeapNode) heapNode).addRow(lastRow, row);
                row.clear();
            }
        } finally {
            // The iterator is closed and the buffer released even if adding a row fails, and both
            // happen before the base finish runs.
            if (i instanceof CloseableIterator)
                ((CloseableIterator) i).close();

            if (writer != null) {
                writer.close();
                writer = null;
            } else
                pendingRows.clear();
        }
        return super.finish();
    }


    /**
     * A table with no columns writes nothing.
     */
    @Override
    public void process()
            throws EntryFullException, IOException, SQLException
    {
        if (((ColumnHeapNode) heapNode).tableInfo.isEmpty()) return;
        SnapshotNode n = new SnapshotNode(
                context.allocateNid(NidType.NID_TYPE_LTP),
                null);
        n.setSource(((ColumnHeapNode) heapNode).tableInfo.getNid());
        // The node is stored first, because the key it gets is what the column node commits.
        store(n);
        NodeId k = n.getKeyId();
        ((ColumnHeapNode) heapNode).commit(k);
    }

}
