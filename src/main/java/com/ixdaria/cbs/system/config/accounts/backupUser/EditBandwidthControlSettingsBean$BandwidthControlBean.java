/*
 * Form bean for one bandwidth limit: an on/off flag, a maximum transfer amount with its unit code,
 * and the options for the unit selector. The no-argument constructor gives disabled, 100, "K" and
 * an empty option list. clone copies the fields into a fresh or supplied bean, merging the option
 * list into the target's own list through ListMerger.
 */
package com.ixdaria.cbs.system.config.accounts.backupUser;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditBandwidthControlSettingsBean$BandwidthControlBean extends ActionForm
{
    private boolean          enable;
    
    private long             maxTransfer;
    private String           maxTransferUnit;
    private List<SelectOption>  maxTransferUnitList;
    
    public EditBandwidthControlSettingsBean$BandwidthControlBean()
    {
        this(false, 100, "K", new ArrayList<SelectOption>());
    }
    
    public EditBandwidthControlSettingsBean$BandwidthControlBean(boolean enable, long maxTransfer, String maxTransferUnit, List<SelectOption> maxTransferUnitList)
    {
        this.enable = enable;
        
        this.maxTransfer = maxTransfer;
        this.maxTransferUnit = maxTransferUnit;
        this.maxTransferUnitList = maxTransferUnitList;
    }

    public boolean isEnable()
    {
        return enable;
    }

    public void setEnable( boolean enable )
    {
        this.enable = enable;
    }

    public long getMaxTransfer()
    {
        return maxTransfer;
    }

    public void setMaxTransfer(long maxTransfer)
    {
        this.maxTransfer = maxTransfer;
    }

    public String getMaxTransferUnit()
    {
        return maxTransferUnit;
    }

    public void setMaxTransferUnit(String maxTransferUnit)
    {
        this.maxTransferUnit = maxTransferUnit;
    }

    public List<SelectOption> getMaxTransferUnitList()
    {
        return maxTransferUnitList;
    }

    public void setMaxTransferUnitList(List<SelectOption> maxTransferUnitList)
    {
        this.maxTransferUnitList = maxTransferUnitList;
    }
    
    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request)
    {
        // Only the checkbox flag is cleared, because a browser omits unchecked boxes from the
        // submit and the flag would otherwise stay true. The amount and unit keep their values.
        setEnable(false);
    }
    
    @Override
    public EditBandwidthControlSettingsBean$BandwidthControlBean clone()
    {
        return clone(new EditBandwidthControlSettingsBean$BandwidthControlBean());
    }
    
    /**
     * Copies into the given bean and returns it, so a caller can refresh an existing instance.
     */
    public EditBandwidthControlSettingsBean$BandwidthControlBean clone(EditBandwidthControlSettingsBean$BandwidthControlBean bean)
    {
        // A null target falls back to a new bean with default values.
        if (bean == null)
            return clone();
        
        bean.setEnable(isEnable());

        bean.setMaxTransfer(getMaxTransfer());
        bean.setMaxTransferUnit(getMaxTransferUnit());
        // The target's current option list is passed so ListMerger can work with it rather than
        // always building a new one.
        bean.setMaxTransferUnitList(ListMerger.cloneList(getMaxTransferUnitList(), bean.getMaxTransferUnitList()));
        
        return bean;
    }
}
