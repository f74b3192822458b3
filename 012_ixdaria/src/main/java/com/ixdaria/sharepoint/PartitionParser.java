/*
 * Turns each line of the name list into a record, kept in line order, and matches keyed lines
 * against the disk's PhysicalPartition2 partitions by name. Label and sector-size lines set fields
 * and stay in the list as their parsed records. A last-lba line becomes a LastLbaLine, and a key
 * naming a partition becomes an OraclePartitionRecord. A line that does not parse as key-value
 * becomes a RawLine. If the label is empty, or any partition record has a bad start or size, every
 * partition record is reloaded from the disk table.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Parse the partition name list and by it self discover the partitions on the disk
 * 
 */
public class PartitionParser
{

    /**
     * Stays empty when no label line appears, which makes the label invalid.
     */
    private String label = "";

    /**
     * A sector-size line affects only partition lines after it. If sector-size=4096 follows
     * partition p1, p1 was still built with 512.
     */
    private int sectorSize = 512;

    private List partitions = new LinkedList();

    private boolean labelValid = true;

    /**
     * Constructor.
     * 
     * @param disk the disk object
     * @param nameList the partition name list
     */
    public PartitionParser(Disk disk, LvmNameList nameList)
    {
        // Keyed by partition name; a later partition with the same name replaces the earlier one.
        Map keyPartMap = new LinkedHashMap();
        for (Partition p : (List<Partition>) disk.getPartitions())
        {
            if (((Partition) p) instanceof PhysicalPartition2)
            {
                keyPartMap.put(p.getName(), p);
            }
        }
        List sourceList = nameList.getItems();
        for (Iterator iter = sourceList.iterator(); iter.hasNext();)
        {
            String line = (String) iter.next();
            OracleRecord rec = OracleKeyValueRecord.parseRecord(line);
            OracleRecord record = rec;
            if (rec instanceof OracleKeyValueRecord)
            {
                OracleKeyValueRecord kv = (OracleKeyValueRecord) rec;
                // Keys here are matched ignoring case, but the partition-map lookup below uses the
                // exact key. A non-numeric sector-size value throws NumberFormatException out of
                // the constructor.
                if (kv.key.equalsIgnoreCase("label"))
                    this.label = kv.value;
                else if (kv.key.equalsIgnoreCase("sector-size"))
                    this.sectorSize = Integer.parseInt(kv.value);
                else if (kv.key.equalsIgnoreCase("last-lba"))
                    record = new LastLbaLine(line, kv.key, kv.value);
                else
                {
                    Partition p = (Partition) keyPartMap.get(kv.key);
                    // A key with no matching partition stays in the list as its plain key-value
                    // record.
                    if (p != null) // has a partition
                    {
                        record = new OraclePartitionRecord(line, kv.key, kv.value, p, sectorSize);
                    }

                }
            }
            else
                record = new RawLine(line);
            partitions.add(record);
        }

        if (label == null || "".equals(label))
        {
            labelValid = false;
        }

        // label invalid case 2
        if (labelValid)
        {
            for (Iterator it = partitions.iterator(); it.hasNext();)
            {
                OracleRecord p = (OracleRecord) it.next();
                // One record is enough: a partition starting at sector 0 or 1, or with size 0,
                // invalidates the whole label.
                if (p instanceof OraclePartitionRecord
                        && (((OraclePartitionRecord) p).getStart() <= 1L
                        || ((OraclePartitionRecord) p).getSize() <= 0L))
                {
                    labelValid = false;
                    break;
                }
            }
        }

        if (!labelValid)
        {
            // load details
            DiskInfo2 disktable = disk.getTable();
            for (Iterator it = partitions.iterator(); it.hasNext();)
            {
                OracleRecord p = (OracleRecord) it.next();
                if (p instanceof OraclePartitionRecord)
                {
                    // A missing disk table or partition entry throws IllegalArgumentException.
                    // load uses the table's sector size, not the parsed one.
                    PartitionInfo df = (PartitionInfo) (disktable != null ? disktable
                            .getPartition(((OraclePartitionRecord) p).key) : null);
                    if (df == null)
                        throw new IllegalArgumentException("Fdisk.PartitionInfo is NULL");

                    ((OraclePartitionRecord) p).load(df, disktable.getSectorSize());
                }
            }
        }
    }

    /**
     * Get the sector size of the disk
     * 
     * @return the sector size of the disk
     */
    public int getSectorSize()
    {
        // The last sector-size value parsed, or 512 if there was none.
        return sectorSize;
    }

    /**
     * Getter of partitions
     * 
     * @return the partitions
     */
    public List getPartitions()
    {
        // Returns the live list, not a copy.
        return partitions;
    }

}
