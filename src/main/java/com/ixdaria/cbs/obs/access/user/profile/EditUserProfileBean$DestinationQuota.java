/*
 * Carries one backup destination's row on a user profile form: enabled, read-only and shown flags,
 * a key, a display name, an image id, and a quota kept as a float amount plus a unit string. Byte
 * counts enter through setQuotaAndUnit, which picks the largest power-of-1024 unit the value
 * reaches and stores the amount divided by it. The unit is recorded as that divisor written in
 * decimal. createCBSDestination builds the row for the OBS destination type with a localized name,
 * and the clone methods copy all eight fields into a new or supplied instance.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class EditUserProfileBean$DestinationQuota
    extends ActionForm
{
    private boolean enabled;
    private boolean readonly;
    private boolean show;
    private String destinationKey;
    private String name;
    private String imgId;
    private float quota;
    private String quotaUnit;

    public EditUserProfileBean$DestinationQuota()
    {
        // Defaults are disabled, editable and shown, with empty strings, zero quota, and an empty
        // unit string rather than a byte divisor.
        this(false,//enabled
            false,//readonly
            true,//show
            "",//destinationKey
            "",//name
            "",//imgId
            0.0f,
            "");
    }

    /**
     * Quota stays 0 and quotaUnit stays null here, since neither is assigned.
     */
    public EditUserProfileBean$DestinationQuota(
        boolean enabled,
        boolean readonly,
        boolean show,
        String destinationKey,
        String name,
        String imgId)
    {
        this.enabled = enabled;
        this.readonly = readonly;
        this.show = show;
        this.destinationKey = destinationKey;
        this.name = name;
        this.imgId = imgId;
    }

    public EditUserProfileBean$DestinationQuota(
        boolean enabled,
        boolean readonly,
        boolean show,
        String destinationKey,
        String name,
        String imgId,
        Long quota)
    {
        this(enabled,
            readonly,
            show,
            destinationKey,
            name,
            imgId);

        // The Long is unboxed for setQuotaAndUnit(long), so a null quota throws
        // NullPointerException at this call.
        this.setQuotaAndUnit(quota);
    }

    public EditUserProfileBean$DestinationQuota(
        boolean enabled,
        boolean readonly,
        boolean show,
        String destinationKey,
        String name,
        String imgId,
        float quota,
        String quotaUnit)
    {
        this(enabled,
            readonly,
            show,
            destinationKey,
            name,
            imgId);

        this.quota = quota;
        this.quotaUnit = quotaUnit;
    }

    public static EditUserProfileBean$DestinationQuota createCBSDestination(
        HttpServletRequest request,
        long quota)
    {
        String destinationName = "";

        // Without a request the name is taken from the English message with branding properties
        // from ReportPropertiesUtil; with one, MessageLookup resolves it for that request.
        if(request == null)
        {
            destinationName = com.ixdaria.cbs.WebResources.getLanguageMessage("en", ReportPropertiesUtil.getBrandingProperties(""), "jsp.obs.access.user.backupSets.destination.CBS");
        }
        else
        {
            destinationName = MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.destination.CBS");
        }
        EditUserProfileBean$DestinationQuota bean = new EditUserProfileBean$DestinationQuota();

        // Starts from the default bean, so the row is disabled, editable and shown; only quota,
        // key, name and image id are replaced.
        bean.setQuotaAndUnit(quota);

        bean.setDestinationKey(IConstant.DestinationType.OBS.name());
        bean.setName(destinationName);
        bean.setImgId(IConstant.DestinationType.OBS.getId());

        return bean;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isReadonly()
    {
        return readonly;
    }

    public void setReadonly(boolean readonly)
    {
        this.readonly = readonly;
    }

    public boolean isShow()
    {
        return show;
    }

    public void setShow(boolean show)
    {
        this.show = show;
    }

    public String getDestinationKey()
    {
        return destinationKey;
    }

    public void setDestinationKey(String destinationKey)
    {
        this.destinationKey = destinationKey;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getImgId()
    {
        return imgId;
    }

    public void setImgId(String imgId)
    {
        this.imgId = imgId;
    }

    public float getQuota()
    {
        return quota;
    }

    public void setQuota(float quota)
    {
        this.quota = quota;
    }
    
    /**
     * Widens the long to float without touching quotaUnit, so the amount is read in whatever unit
     * was stored before.
     */
    public void setQuota(long quota)
    {
        this.quota = quota;
    }

    /**
     * Tests run from the largest unit down, so the first match is the biggest unit the value
     * reaches. For example, 3221225472 fails the 1099511627776 test and passes 1073741824, giving
     * quota 3.0 with unit "1073741824", while 512 reaches the positive branch and gives 0.5 with
     * unit "1024".
     */
    public void setQuotaAndUnit(long quota)
    {
        if (quota >= 1099511627776L)
        {
            this.quota = (float)quota / 1099511627776F;
            this.quotaUnit = Long.toString(1099511627776L);
        }
        else if (quota >= 1073741824L)
        {
            this.quota = (float)quota / 1073741824F;
            this.quotaUnit = Long.toString(1073741824L);
        }
        else if (quota >= 1048576L)
        {
            this.quota = (float)quota / 1048576F;
            this.quotaUnit = Long.toString(1048576L);
        }
        else if (quota > 0)
        {
            // Every positive value below 1048576 uses 1024, so inputs under 1024 become fractions
            // rather than whole counts.
            this.quota = (float)quota / 1024F;
            this.quotaUnit = Long.toString(1024L);
        }
        else // quota <= 0
        {
            // Zero or negative input is stored unscaled but labelled with the 1073741824 unit, so
            // -1 stays -1.0 in that unit.
            this.quota = quota;
            this.quotaUnit = Long.toString(1073741824L);
        }
    }

    public String getQuotaUnit()
    {
        return quotaUnit;
    }

    public void setQuotaUnit(String quotaUnit)
    {
        this.quotaUnit = quotaUnit;
    }


    @Override
    public EditUserProfileBean$DestinationQuota clone()
    {
        return clone(new EditUserProfileBean$DestinationQuota());
    }

    public EditUserProfileBean$DestinationQuota clone(EditUserProfileBean$DestinationQuota destinationQuota)
    {
        if(destinationQuota == null)
        {
            return clone();
        }

        destinationQuota.setEnabled(this.isEnabled());
        destinationQuota.setReadonly(this.isReadonly());
        destinationQuota.setShow(this.isShow());
        destinationQuota.setDestinationKey(this.getDestinationKey());
        destinationQuota.setName(this.getName());
        destinationQuota.setImgId(this.getImgId());
        // getQuota returns float, so the float overload is chosen and the amount copies exactly.
        destinationQuota.setQuota(this.getQuota());
        destinationQuota.setQuotaUnit(this.getQuotaUnit());

        return destinationQuota;
    }
}
