package com.ixdaria.cbs;

/**
 * The name that the atl record and log files and IDataManager$RowMatcher give to a RecordQuery:
 * the start index, length and time window of a page, and the transform and match of each line.
 */
public interface RecordMatcher<T> extends RecordQuery<T>
{
}
