// Written for this build: the per-module quota of a system user's EditLicenseBean; members from its callers (EditSysUser.setNewResellerQuota, system.config.Index.updateEditLicenseBeanQuota, UpdateConfig quota checks).
package com.ixdaria.cbs.system.config.accounts.backupUser;

import java.io.Serializable;

/**
 * One module's allocation for a sub-admin: whether a limit applies, the limit, and the amount
 * already used. With no limit the quota is not enforced (callers read it as -1 or 0).
 */
public class EditLicenseBean$ModuleQuota implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    private boolean useLimit;
    private long quota;
    private long used;

    /** No limit, quota 0, nothing used. */
    public EditLicenseBean$ModuleQuota()
    {
        this(false, 0L, 0L);
    }

    /**
     * A quota as an admin record holds it, where -1 means no limit (the rule of
     * system.config.Index.updateModuleQuota): -1 gives (off, 0), any other value (on, value).
     */
    public EditLicenseBean$ModuleQuota(long quota, long used)
    {
        this(quota != -1L, quota != -1L ? quota : 0L, used);
    }

    public EditLicenseBean$ModuleQuota(boolean useLimit, long quota, long used)
    {
        this.useLimit = useLimit;
        this.quota = quota;
        this.used = used;
    }

    public boolean isUseLimit()
    {
        return useLimit;
    }

    public void setUseLimit(boolean useLimit)
    {
        this.useLimit = useLimit;
    }

    public long getQuota()
    {
        return quota;
    }

    public void setQuota(long quota)
    {
        this.quota = quota;
    }

    public long getUsed()
    {
        return used;
    }

    public void setUsed(long used)
    {
        this.used = used;
    }

    @Override
    public EditLicenseBean$ModuleQuota clone()
    {
        return new EditLicenseBean$ModuleQuota(useLimit, quota, used);
    }
}
