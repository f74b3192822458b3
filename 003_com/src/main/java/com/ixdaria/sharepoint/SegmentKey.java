package com.ixdaria.sharepoint;

/**
* Cache row for a segment. Its key string joins name, part, index, timestamp, size and
* modified with underscores.
*/
public class SegmentKey implements SortKey {
    /**
     * Part, index and timestamp default to -1, which compareSegments treats as unset. Size and
     * modified default to 0, which counts as set.
     */
    private String name = "";
    private int part = -1;
    private int index = -1;
    private long timestamp = -1;
    private int size = 0;
    private long modified = 0;
    private byte []data = null;

    // source segment, only set by the SegmentInfo constructor
    private SegmentInfo source = null;

    public SegmentKey() {
    }

    /**
    * Creates a row from the given segment, copying its data bytes when present.
    *
    * @param segment The segment that is associated with this row.
    */
    public SegmentKey(SegmentInfo segment) {
        name = segment.getBackupByJob();
        part = segment.getBlockSeq();
        index = segment.getChunkNo();
        timestamp = segment.getOffset();
        size = segment.getLength();
        modified = segment.getFileOffset();

        SegmentData sdata = segment.getData();
        if (sdata != null) {
            // Copies exactly size bytes, so getBytes must hold at least that many or arraycopy
            // throws IndexOutOfBoundsException.
            data = new byte[size];
            System.arraycopy(sdata.getBytes(), 0, data, 0, size);
        }

        source = segment;
    }

    public SegmentKey(String key) {
        parseKey(key);
    }

    private void parseKey(String key) {
        // The name must contain no underscore, or the fields shift. Fewer than six fields throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
        String []keys = key.split("_");
        name = keys[0];
        part = Integer.parseInt(keys[1]);
        index = Integer.parseInt(keys[2]);
        timestamp = Long.parseLong(keys[3]);
        size = Integer.parseInt(keys[4]);
        modified = Long.parseLong(keys[5]);
    }

    public byte[] getData() { return data; }
    public int getSize() { return size; }

    /**
     * Name "a", part 2, index 5, timestamp 100, size 64, modified 7 give "a_2_5_100_64_7". Unset
     * values appear as -1, which parseKey reads back unchanged.
     */
    public String getKey() { return name + "_" + part + "_" + index + "_" + timestamp + "_" + size + "_" + modified; }

    @Override
    public String toString() { return "[ObsCachedSourceInfo] key="+getKey(); }

    public int compareSegments(SegmentKey s) {
        // The String.compareTo result is returned as is, so a name difference can yield any
        // negative or positive int.
        int ret = name.compareTo(s.name);
        if (ret != 0) return ret;
        // Both set: numeric order. Only one set: the set side sorts after. Neither set: equal, and
        // the next field decides.
        if (part > -1 && s.part > -1) {
            if (part > s.part) ret = 1;
            else if (part < s.part) ret = -1;
        } else if (part > -1) {
            ret = 1;
        } else if (s.part > -1) {
            ret = -1;
        }
        if (ret != 0) return ret;
        if (index > -1 && s.index > -1) {
            if (index > s.index) ret = 1;
            else if (index < s.index) ret = -1;
        } else if (index > -1) {
            ret = 1;
        } else if (s.index > -1) {
            ret = -1;
        }
        if (ret != 0) return ret;
        if (timestamp > -1 && s.timestamp > -1) {
            if (timestamp > s.timestamp) ret = 1;
            else if (timestamp < s.timestamp) ret = -1;
        } else if (timestamp > -1) {
            ret = 1;
        } else if (s.timestamp > -1) {
            ret = -1;
        }
        if (ret != 0) return ret;
        if (size > -1 && s.size > -1) {
            if (size > s.size) ret = 1;
            else if (size < s.size) ret = -1;
        } else if (size > -1) {
            ret = 1;
        } else if (s.size > -1) {
            ret = -1;
        }
        if (ret != 0) return ret;
        if (modified > -1 && s.modified > -1) {
            if (modified > s.modified) ret = 1;
            else if (modified < s.modified) ret = -1;
        } else if (modified > -1) {
            ret = 1;
        } else if (s.modified > -1) {
            ret = -1;
        }
        return ret;
    }
    
    /**
    * Compares name, part, index, timestamp, size and modified in this sequence.
    * A set (non-negative) value sorts after an unset one.
    *
    * @param obj The other object to be compared to.
    * @return -1 or 1 at the first differing value, 0 if all values are the same.
    */
    @Override
    public int compareTo(Object obj) {
        return compareSegments((SegmentKey) obj);
    }
}
