package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.db.DatabaseFactory;
import com.ixdaria.afc.microsoft.pst.db.TableContextDB;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.sharepoint.NidType;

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
public class NodeBlockWriter
        extends LtpNodeWriter<PropertyTable>
{
    private TableContextDB writer = null;
    private DatabaseFactory context2;
    private String folderKey;
    private List pendingRows = new LinkedList();

    /**
     * creates a property row buffer for loading cells into a TableCellTable.
     */
    public NodeBlockWriter(
            PSTFileBase context,
            DatabaseFactory writer,
            String folderKey,
            List<ShortPropertyTag> columns)
    {
        super(
                context,
                new PropertyTable(context, columns),
                new NodeCollector(context, writer));
        this.context2 = writer;
        this.folderKey = folderKey;
    }


    /**
     * Returns true only when some column id equals the tag's key; a table with no columns never
     * matches.
     */
    public boolean accepts(ShortPropertyTag t)
    {
        Iterator i = heap.tree.getColumns().iterator();
        while (i.hasNext()) {
            ColumnInfo c = (ColumnInfo) i.next();
            if (c.getPropertyId() == t.getPropertyTag()) return true;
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
    protected void writeEntry(PropertyEntry cell,
                          int rowIndex)
            throws IOException, SQLException
    {
        // The stored size of a cell is its own size plus four bytes for the row index.
        HeapEntry c = new HeapEntry(cell, rowIndex);
        // Once the table is open every later cell goes straight to it, so buffered and stored
        // cells never mix.
        if (writer != null) {
            writer.insert(c);
        } else if (context2.hasCapacity()) {
            pendingRows.add(c);
            context2.reserve(c.getSize());
        } else {
            // The first cell after the store closes opens the table and flushes the buffered cells
            // before it, so insertion order is kept.
            writer = new TableContextDB(context2.openDatabase(folderKey)
                    , folderKey);
            Iterator i = pendingRows.iterator();
            while (i.hasNext()) {
                HeapEntry pc = (HeapEntry) i.next();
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
    public void finish()
            throws PSTEntryFullException, IOException, SQLException
    {
        Iterator i = null;
        if (writer != null) {
            i = writer.select();
        } else {
            i = pendingRows.iterator();
        }
        try {
            // Minus one is not a valid row index, so the first cell always starts a new row.
            int lastRow = -1;
            Map row = new HashMap();
            while (i.hasNext()) {
                HeapEntry rc = (HeapEntry) i.next();
                if (lastRow != rc.getCount()) {
                    if (row.size() > 0) {
                        heap.buildTable(lastRow, row);
                        row.clear();
                    }
                    lastRow = rc.getCount();
                }
                PropertyEntry c = rc.getEntry();
                // A later cell with the same owner key in the same row replaces the earlier one.
                row.put(c.getProperty().getPropertyTag(), c);
            }

            // The last group is flushed here because no following row change triggers it.
            if (row.size() > 0) {
                heap.buildTable(lastRow, row);
                row.clear();
            }
        } finally {
            // The iterator is closed and the buffer released even if adding a row fails, and both
            // happen before the base finish runs.
            if (i instanceof Refreshable)
                ((Refreshable) i).refresh();

            if (writer != null) {
                writer.close();
                writer = null;
            } else
                pendingRows.clear();
        }
    }

    /**
     * The heap block of this table: the collected rows are added to the heap first (finish), then
     * the heap is closed.
     */
    public BlockIdBase getBlockId()
            throws PSTEntryFullException, IOException, SQLException
    {
        finish();
        return getHeapNode();
    }

    /**
     * The sub-node block: the row matrix node and any large values committed for this table.
     */
    public BlockIdBase getSubBlockId()
            throws PSTEntryFullException, IOException, SQLException
    {
        return finishNode();
    }


    /**
     * A table with no columns writes nothing.
     */
    @Override
    public void write()
            throws PSTEntryFullException, IOException, SQLException
    {
        if (heap.tree.isEmpty()) return;
        NodeIndexEntry n = new NodeIndexEntry(
                context.getNodeByType(NidType.NID_TYPE_LTP),
                null);
        n.setBlockId(heap.tree.finishBlock());
        // The node is stored first, because the key it gets is what the column node commits.
        commitNode(n);
        NodeId k = n.getNodeId();
        heap.updateNodeId(k);
    }

}
