/*
 * Represents an error identified by a key and a message, which also records which of three
 * products it applies to, packed as bits in an int. isApplicable tests the bit for whichever
 * product ProductFlags marks as current. Display text comes from the cloud message bundle through
 * the message key. equals compares both keys and the product bits.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.CloudMessages;
import com.ixdaria.cloud.KeyedError;
import com.ixdaria.cloud.ProductFlags;

public class CloudBackupError extends KeyedError
{
    private int flags;
    
    public CloudBackupError(String errorKey, String errorMsg, boolean applyToDropbox, boolean applyToOneDrive, boolean applyToFlysync)
    {
        super(errorKey, errorMsg);
        
        flags = buildFlags(applyToDropbox, applyToOneDrive, applyToFlysync);
    }
    
    public String getErrorKey()
    {
        return getKey();
    }
    
    /**
     * Returns null when there is no message key, so toString can also return null.
     */
    public String getLocalizedText()
    {
        String key = getMessageKey();
        return key == null ? null : CloudMessages.BUNDLE.getMessage(key);
    }
    
    /**
     * The first flag adds 1, the second 2 and the third 4, so first and third true give 5.
     */
    private static int buildFlags(boolean applyToDropbox, boolean applyToOneDrive, boolean applyToFlysync)
    {
        int flags = 0;
        
        if (applyToDropbox)
            flags |= 1;
        if (applyToOneDrive)
            flags |= 2;
        if (applyToFlysync)
            flags |= 4;
        
        return flags;
    }
    
    /**
     * Tests only the first ProductFlags constant that is set, in this order; with flags 5 under
     * IS_ONEDRIVE, 5 & 2 is 0, so the result is false. If no product constant is set, the result
     * is false.
     */
    public boolean isApplicable()
    {
        if (ProductFlags.IS_DROPBOX)
            return (flags & 1) > 0;
        else if (ProductFlags.IS_ONEDRIVE)
            return (flags & 2) > 0;
        else if (ProductFlags.IS_FLYSYNC)
            return (flags & 4) > 0;
        else
            return false;
    }
    
    public boolean equals(Object o)
    {
        if (!(o instanceof CloudBackupError))
            return false;
        
        CloudBackupError cbe = (CloudBackupError)o;
        
        return StringUtil.isEqual(getErrorKey(), cbe.getErrorKey()) &&
               StringUtil.isEqual(getMessageKey(), cbe.getMessageKey()) &&
               flags == cbe.flags;
    }
    
    public String toString()
    {
        return getLocalizedText();
    }
}
