/*
 * Predicate deciding whether a report section is accepted.
 */
package com.ixdaria.sharepoint;

public interface RecordFilter {
    boolean accept(ReportSection section);
}
