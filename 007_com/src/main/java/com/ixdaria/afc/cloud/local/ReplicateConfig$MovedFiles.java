/*
 * Stores one row of a temporary table: a last-modified value and a list of paths. Rows sort
 * ascending by that value. compareTo and hashCode look only at the timestamp, while equals also
 * compares the path lists, so two rows with equal timestamps sort together but are equal only when
 * their lists match too.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.ani.db.tmp.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * The table sorts rows by the lLastModified column, oldest value first.
 */
@TableSpec(sortKey = "lLastModified", sortOrder = TemporaryTable$SortOrder.ASCEND)
public class ReplicateConfig$MovedFiles implements Row2<Object> {

    @Column
    private long lLastModified;

    @Column
    private ArrayList<String> alPaths;

    public ReplicateConfig$MovedFiles() {
    }

    public ReplicateConfig$MovedFiles(long lLastModified, List<String> p) {
        this.lLastModified = lLastModified;
        // Copies the caller's list so later changes to it do not reach this row; a null list stays
        // null.
        alPaths = p == null ? null : new ArrayList<>(p);
    }

    public ReplicateConfig$MovedFiles(ReplicateConfig$MovedFiles paths) {
        this(paths.lLastModified, paths.alPaths);
    }

    @Override
    public int compareTo(Object o) {
        if (this == o) return 0;
        if (!(o instanceof ReplicateConfig$MovedFiles)) {
            throw new RuntimeException("[MovedPaths.compareTo] other is not of MovedPaths type!");
        }
        ReplicateConfig$MovedFiles p = (ReplicateConfig$MovedFiles)o;
        return Long.valueOf(lLastModified).compareTo(Long.valueOf(p.lLastModified));
    }

    /**
     * Null gives false and a different timestamp gives false before the lists are compared; a
     * non-row argument already throws inside compareTo.
     */
    public boolean isIdentical(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (compareTo(o) != 0) return false;
        if (!(o instanceof ReplicateConfig$MovedFiles)) {
            throw new RuntimeException("[MovedPaths.isIdentical] other must be of MovedPaths");
        }
        ReplicateConfig$MovedFiles p = (ReplicateConfig$MovedFiles)o;

        return ListUtil.equalsNullable(alPaths, p.alPaths);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof guard makes equals return false for other types or null, where compareTo
        // would throw.
        return obj instanceof ReplicateConfig$MovedFiles && isIdentical(obj);
    }

    @Override
    public int hashCode() {
        // Hashes only the timestamp, which equal rows always share, so it stays consistent with
        // equals.
        return Long.valueOf(lLastModified).hashCode();
    }

    @Override
    public Object clone() {
        return new ReplicateConfig$MovedFiles(this);
    }

    @Override
    public String toString() {
        return "[MovedFiles][lLastModified=" + lLastModified + "][alPaths=" + ListUtil.listToString(alPaths) + "]";
    }
}
