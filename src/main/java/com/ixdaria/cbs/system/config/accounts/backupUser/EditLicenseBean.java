// Written for this build: the licence-allocation part of a system user's backup-user settings (EditBackupUserSettingsBean.getLicense); members from its callers (system.config.Index.updateEditLicenseBeanQuota, EditSysUser.setNewResellerQuota, UpdateConfig, SortComparators).
package com.ixdaria.cbs.system.config.accounts.backupUser;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * What a reseller hands down to a sub-admin: one EditLicenseBean$ModuleQuota per add-on module,
 * and, for subscription accounts, the subscription details the console shows. It holds no
 * licence key and grants nothing by itself; the server's licence checks stay with the licence
 * classes.
 */
public class EditLicenseBean implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    /** The format Admin$SubscriptionSettings.getExpireDateInStringFormat gives. */
    private static final String EXPIRE_DATE_FORMAT = "dd-MM-yyyy";
    /** Sortable form for getExpireDateInDateFormat (SortComparators compares it as text). */
    private static final String SORTABLE_DATE_FORMAT = "yyyy-MM-dd";

    private EditLicenseBean$ModuleQuota obmQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota acbQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota msExMailboxQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota msVmQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota vmWareQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota jvmQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota qnapQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota mobileQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota mobileV2Quota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota msVmSocketQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota vmWareSocketQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota granularRestoreQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota office365Quota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota acbOffice365Quota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota gwsQuota = new EditLicenseBean$ModuleQuota();
    private EditLicenseBean$ModuleQuota storageQuota = new EditLicenseBean$ModuleQuota();

    /** Subscription expiry in dd-MM-yyyy; empty when the account has none. */
    private String expireDate = "";
    private boolean vmDb;
    private boolean ixdariaDrive;
    private boolean coBranding;
    private String firstName = "";
    private String lastName = "";
    private String maskedCardNo = "";
    private String uuid = "";
    private String notes = "";

    /** How many ACB users count against the OBM quota (EditSysUser.setSubAdminModuleQuota). */
    private long acbUseObm = 0L;

    public long getAcbUseObm()
    {
        return acbUseObm;
    }

    public void setAcbUseObm(long acbUseObm)
    {
        this.acbUseObm = acbUseObm;
    }

    /** Whether the page shows the full quota details (EditSysUser sets it per viewing admin). */
    private boolean showFullQuotaInfo = false;

    public EditLicenseBean()
    {
    }

    public boolean isShowFullQuotaInfo()
    {
        return showFullQuotaInfo;
    }

    public void setShowFullQuotaInfo(boolean showFullQuotaInfo)
    {
        this.showFullQuotaInfo = showFullQuotaInfo;
    }

    /** A copy with copies of every module quota. */
    @Override
    public EditLicenseBean clone()
    {
        EditLicenseBean copy = new EditLicenseBean();
        copy.obmQuota = obmQuota != null ? obmQuota.clone() : null;
        copy.acbQuota = acbQuota != null ? acbQuota.clone() : null;
        copy.msExMailboxQuota = msExMailboxQuota != null ? msExMailboxQuota.clone() : null;
        copy.msVmQuota = msVmQuota != null ? msVmQuota.clone() : null;
        copy.vmWareQuota = vmWareQuota != null ? vmWareQuota.clone() : null;
        copy.jvmQuota = jvmQuota != null ? jvmQuota.clone() : null;
        copy.qnapQuota = qnapQuota != null ? qnapQuota.clone() : null;
        copy.mobileQuota = mobileQuota != null ? mobileQuota.clone() : null;
        copy.mobileV2Quota = mobileV2Quota != null ? mobileV2Quota.clone() : null;
        copy.msVmSocketQuota = msVmSocketQuota != null ? msVmSocketQuota.clone() : null;
        copy.vmWareSocketQuota = vmWareSocketQuota != null ? vmWareSocketQuota.clone() : null;
        copy.granularRestoreQuota = granularRestoreQuota != null ? granularRestoreQuota.clone() : null;
        copy.office365Quota = office365Quota != null ? office365Quota.clone() : null;
        copy.acbOffice365Quota = acbOffice365Quota != null ? acbOffice365Quota.clone() : null;
        copy.gwsQuota = gwsQuota != null ? gwsQuota.clone() : null;
        copy.storageQuota = storageQuota != null ? storageQuota.clone() : null;
        copy.expireDate = expireDate;
        copy.vmDb = vmDb;
        copy.ixdariaDrive = ixdariaDrive;
        copy.coBranding = coBranding;
        copy.firstName = firstName;
        copy.lastName = lastName;
        copy.maskedCardNo = maskedCardNo;
        copy.uuid = uuid;
        copy.notes = notes;
        copy.showFullQuotaInfo = showFullQuotaInfo;
        copy.acbUseObm = acbUseObm;
        return copy;
    }

    public EditLicenseBean$ModuleQuota getObmQuota()
    {
        return obmQuota;
    }

    public void setObmQuota(EditLicenseBean$ModuleQuota obmQuota)
    {
        this.obmQuota = obmQuota;
    }

    public EditLicenseBean$ModuleQuota getAcbQuota()
    {
        return acbQuota;
    }

    public void setAcbQuota(EditLicenseBean$ModuleQuota acbQuota)
    {
        this.acbQuota = acbQuota;
    }

    public EditLicenseBean$ModuleQuota getMsExMailboxQuota()
    {
        return msExMailboxQuota;
    }

    public void setMsExMailboxQuota(EditLicenseBean$ModuleQuota msExMailboxQuota)
    {
        this.msExMailboxQuota = msExMailboxQuota;
    }

    public EditLicenseBean$ModuleQuota getMsVmQuota()
    {
        return msVmQuota;
    }

    public void setMsVmQuota(EditLicenseBean$ModuleQuota msVmQuota)
    {
        this.msVmQuota = msVmQuota;
    }

    public EditLicenseBean$ModuleQuota getVmWareQuota()
    {
        return vmWareQuota;
    }

    public void setVmWareQuota(EditLicenseBean$ModuleQuota vmWareQuota)
    {
        this.vmWareQuota = vmWareQuota;
    }

    public EditLicenseBean$ModuleQuota getJvmQuota()
    {
        return jvmQuota;
    }

    public void setJvmQuota(EditLicenseBean$ModuleQuota jvmQuota)
    {
        this.jvmQuota = jvmQuota;
    }

    public EditLicenseBean$ModuleQuota getQnapQuota()
    {
        return qnapQuota;
    }

    public void setQnapQuota(EditLicenseBean$ModuleQuota qnapQuota)
    {
        this.qnapQuota = qnapQuota;
    }

    public EditLicenseBean$ModuleQuota getMobileQuota()
    {
        return mobileQuota;
    }

    public void setMobileQuota(EditLicenseBean$ModuleQuota mobileQuota)
    {
        this.mobileQuota = mobileQuota;
    }

    public EditLicenseBean$ModuleQuota getMobileV2Quota()
    {
        return mobileV2Quota;
    }

    public void setMobileV2Quota(EditLicenseBean$ModuleQuota mobileV2Quota)
    {
        this.mobileV2Quota = mobileV2Quota;
    }

    public EditLicenseBean$ModuleQuota getMsVmSocketQuota()
    {
        return msVmSocketQuota;
    }

    public void setMsVmSocketQuota(EditLicenseBean$ModuleQuota msVmSocketQuota)
    {
        this.msVmSocketQuota = msVmSocketQuota;
    }

    public EditLicenseBean$ModuleQuota getVmWareSocketQuota()
    {
        return vmWareSocketQuota;
    }

    public void setVmWareSocketQuota(EditLicenseBean$ModuleQuota vmWareSocketQuota)
    {
        this.vmWareSocketQuota = vmWareSocketQuota;
    }

    public EditLicenseBean$ModuleQuota getGranularRestoreQuota()
    {
        return granularRestoreQuota;
    }

    public void setGranularRestoreQuota(EditLicenseBean$ModuleQuota granularRestoreQuota)
    {
        this.granularRestoreQuota = granularRestoreQuota;
    }

    public EditLicenseBean$ModuleQuota getOffice365Quota()
    {
        return office365Quota;
    }

    public void setOffice365Quota(EditLicenseBean$ModuleQuota office365Quota)
    {
        this.office365Quota = office365Quota;
    }

    public EditLicenseBean$ModuleQuota getAcbOffice365Quota()
    {
        return acbOffice365Quota;
    }

    public void setAcbOffice365Quota(EditLicenseBean$ModuleQuota acbOffice365Quota)
    {
        this.acbOffice365Quota = acbOffice365Quota;
    }

    public EditLicenseBean$ModuleQuota getGwsQuota()
    {
        return gwsQuota;
    }

    public void setGwsQuota(EditLicenseBean$ModuleQuota gwsQuota)
    {
        this.gwsQuota = gwsQuota;
    }

    public EditLicenseBean$ModuleQuota getStorageQuota()
    {
        return storageQuota;
    }

    public void setStorageQuota(EditLicenseBean$ModuleQuota storageQuota)
    {
        this.storageQuota = storageQuota;
    }

    public String getExpireDate()
    {
        return expireDate;
    }

    public void setExpireDate(String expireDate)
    {
        this.expireDate = expireDate != null ? expireDate : "";
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName != null ? firstName : "";
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName != null ? lastName : "";
    }

    public String getMaskedCardNo()
    {
        return maskedCardNo;
    }

    public void setMaskedCardNo(String maskedCardNo)
    {
        this.maskedCardNo = maskedCardNo != null ? maskedCardNo : "";
    }

    public String getUUID()
    {
        return uuid;
    }

    public void setUUID(String uuid)
    {
        this.uuid = uuid != null ? uuid : "";
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes != null ? notes : "";
    }

    public boolean isVmDb()
    {
        return vmDb;
    }

    public void setVmDb(boolean vmDb)
    {
        this.vmDb = vmDb;
    }

    public boolean isIxdariaDrive()
    {
        return ixdariaDrive;
    }

    public void setIxdariaDrive(boolean ixdariaDrive)
    {
        this.ixdariaDrive = ixdariaDrive;
    }

    public boolean isCoBranding()
    {
        return coBranding;
    }

    public void setCoBranding(boolean coBranding)
    {
        this.coBranding = coBranding;
    }

    /**
     * The expiry date as yyyy-MM-dd, so that dates order correctly as text; empty when no expiry
     * is set. A value that is not in dd-MM-yyyy is returned as it is.
     */
    public String getExpireDateInDateFormat()
    {
        if (expireDate == null || expireDate.length() == 0)
        {
            return "";
        }
        try
        {
            SimpleDateFormat in = new SimpleDateFormat(EXPIRE_DATE_FORMAT);
            in.setLenient(false);
            return new SimpleDateFormat(SORTABLE_DATE_FORMAT).format(in.parse(expireDate));
        }
        catch (ParseException e)
        {
            return expireDate;
        }
    }
}
