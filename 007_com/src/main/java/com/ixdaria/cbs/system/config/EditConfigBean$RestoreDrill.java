/*
 * Struts form holding a path, a concurrent job limit and a minimum size counted in bytes, with
 * plain accessors and no reset or validation logic.
 */
package com.ixdaria.cbs.system.config;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$RestoreDrill extends ActionForm {
    private String path;
    private int concurrentJobLimit;
    private long minimumSize;

    /**
     * Defaults are an empty path and a limit of one job; 50l << 30 multiplies 50 by 2^30, and the
     * long literal keeps the shift from overflowing int.
     */
    public EditConfigBean$RestoreDrill() {
        this("", 1, 50l << 30); // 50 GB (53,687,091,200 bytes)
    }

    public EditConfigBean$RestoreDrill(String path, int concurrentJobLimit, long minimumSize) {
        this.path = path;
        this.concurrentJobLimit = concurrentJobLimit;
        this.minimumSize = minimumSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getConcurrentJobLimit() {
        return concurrentJobLimit;
    }

    public void setConcurrentJobLimit(int concurrentJobLimit) {
        this.concurrentJobLimit = concurrentJobLimit;
    }

    public long getMinimumSize() {
        return minimumSize;
    }

    public void setMinimumSize(long minimumSize) {
        this.minimumSize = minimumSize;
    }
}
