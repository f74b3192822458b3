package com.ixdaria.cbs.core.rpt;

/**
 * One row of a server report, known by its key (a login name, a destination or job ID and the
 * like). The reports keep their rows in maps by this key and sort them by it.
 */
public abstract class ReportRecord {
    private final String key;

    protected ReportRecord(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
