/*
 * A log entry iterator that also needs an explicit close for its inputs.
 */
package com.ixdaria.obx.rpt;

import java.util.Iterator;

public interface RecordIterator extends Iterator<LogEntry2>
{
    void close();
}
