package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * EditAcbGlobalSettingForm
 * transfer size and in-file delta settings of a backup set
 */
public class EditAcbGlobalSettingForm extends ActionForm
{
    /**
     * There is no initializer, so the transfer size starts at 0 until set.
     */
    private long transferSize;
	
    private boolean enabledDeltaBlock=false;
    
    // fixed in-file delta type
    private final String inFileDeltaType="I";
    
    /**
     * The minimum file size for delta defaults to 25; the unit is not stated here.
     */
    private long minDeltaFileSize = 25L;
    
    private int deltaBlockSize=0;
    
    /**
     * The defaults are at most 100 deltas and a ratio of 50.
     */
    private int maxDeltaNo=100;
    
    private int maxDeltaRatio=50;

    /* (non-Javadoc)
     * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, jakarta.servlet.http.HttpServletRequest)
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Only the checkbox flag is cleared here, since an unchecked box is absent from the
        // request. The numeric fields keep their previous values.
        this.enabledDeltaBlock=false;
     
    }

    /**
     * @return the transferSize
     */
    public long getTransferSize()
    {
        return transferSize;
    }

    /**
     * @param transferSize the transferSize to set
     */
    public void setTransferSize(long transferSize)
    {
        this.transferSize = transferSize;
    }
    
    /**
     * Ignored; the in-file delta type is fixed.
     */
    public void setInFileDeltaType(String inFileDeltaType)
    {
    }

    /**
     * @return the inFileDeltaType
     */
    public String getInFileDeltaType()
    {
        return inFileDeltaType;
    }
    

    /**
     * @return the enabledDeltaBlock
     */
    public boolean isEnabledDeltaBlock()
    {
        return enabledDeltaBlock;
    }

    /**
     * @param enabledDeltaBlock the enabledDeltaBlock to set
     */
    public void setEnabledDeltaBlock(boolean enabledDeltaBlock)
    {
        this.enabledDeltaBlock = enabledDeltaBlock;
    }

    /**
     * @return the enabledDeltaBlock
     */
    public boolean getEnabledDeltaBlock()
    {
        // The same value is read by isEnabledDeltaBlock; both getters must stay in step.
        return enabledDeltaBlock;
    }
    
    

    /**
     * @param minDeltaFileSize the minDeltaFileSize to set
     */
    public void setMinDeltaFileSize(long minDeltaFileSize)
    {
        this.minDeltaFileSize = minDeltaFileSize;
    }

    /**
     * @return the minDeltaFileSize
     */
    public long getMinDeltaFileSize()
    {
        return minDeltaFileSize;
    }

    /**
     * @param deltaBlockSize the deltaBlockSize to set
     */
    public void setDeltaBlockSize(int deltaBlockSize)
    {
        this.deltaBlockSize = deltaBlockSize;
    }

    /**
     * @return the deltaBlockSize
     */
    public int getDeltaBlockSize()
    {
        return deltaBlockSize;
    }
    

    /**
     * @param maxDeltaNo the maxDeltaNo to set
     */
    public void setMaxDeltaNo(int maxDeltaNo)
    {
        this.maxDeltaNo = maxDeltaNo;
    }

    /**
     * @return the maxDeltaNo
     */
    public int getMaxDeltaNo()
    {
        return maxDeltaNo;
    }

    /**
     * @param maxDeltaRatio the maxDeltaRatio to set
     */
    public void setMaxDeltaRatio(int maxDeltaRatio)
    {
        this.maxDeltaRatio = maxDeltaRatio;
    }

    /**
     * @return the maxDeltaRatio
     */
    public int getMaxDeltaRatio()
    {
        return maxDeltaRatio;
    }
    

}
