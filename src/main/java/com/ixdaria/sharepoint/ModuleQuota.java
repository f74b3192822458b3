/*
 * Mutable pair, filled field by field while a key is decoded and then searched by id in License.
 * Duplicate ids are possible, and lookups use the first match.
 */
package com.ixdaria.sharepoint;

/**
 * Module id and quota pair read from a license key.
 */
public class ModuleQuota {
    private long moduleId;
    private long quota;
    
    public ModuleQuota() {
    }
    
    public ModuleQuota(long id, long quota) {
        this.moduleId = id;
        this.quota = quota;
    }
    public void setModuleId(long id) {
        this.moduleId = id;
    }
    public void setQuota(long quota) {
        this.quota = quota;
    }
    public long getModuleId() {
        return this.moduleId;
    }
    public long getQuota() {
        return this.quota;
    }
}
