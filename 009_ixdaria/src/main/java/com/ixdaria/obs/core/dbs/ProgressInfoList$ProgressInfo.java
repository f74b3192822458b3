package com.ixdaria.obs.core.dbs;

import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.cbs.ComparatorChecks;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;

import java.util.Comparator;

/**
 * Progress info with the user, destination and client details of a job
 */
public class ProgressInfoList$ProgressInfo extends ProgressInfo 
{
    // Orders by type, then user name, backup set, destination and job ID
    public static final Comparator<ProgressInfoList$ProgressInfo> COMPARATOR = (info, other) ->
    {
        // Key fields are compared with compareTo, so the user name, backup set, destination and
        // job ID must not be null. Only these fields and the type decide position and equality in
        // the sorted list.
        ComparatorChecks.checkArguments(info, other, "[cmpProgressInfo]");
        
        // Type is compared by enum ordinal, so reordering the enum constants changes the list
        // order.
        if (info.type.ordinal() < other.type.ordinal())
        {
            return -1;
        }
        if (info.type.ordinal() > other.type.ordinal())
        {
            return 1;
        }
        if (info.getUserName().compareTo(other.getUserName()) < 0)
        {
            return -1;
        }
        if (info.getUserName().compareTo(other.getUserName()) > 0)
        {
            return 1;
        }
        if (info.getBackupSetId().compareTo(other.getBackupSetId()) < 0)
        {
            return -1;
        }
        if (info.getBackupSetId().compareTo(other.getBackupSetId()) > 0)
        {
            return 1;
        }
        if (info.getDestinationId().compareTo(other.getDestinationId()) < 0)
        {
            return -1;
        }
        if (info.getDestinationId().compareTo(other.getDestinationId()) > 0)
        {
            return 1;
        }
        if (info.getJobId().compareTo(other.getJobId()) < 0)
        {
            return -1;
        }
        if (info.getJobId().compareTo(other.getJobId()) > 0)
        {
            return 1;
        }
        return 0;
    };
    
    /**
     * The type and the four ID fields form the sort key. Changing any of them while the object
     * sits in a sorted list leaves it out of order and unfindable. The remaining fields are
     * display data and can change freely.
     */
    public ProgressInfoList$ProgressInfo$Type type;
    
    public String userName = "";
    public String ownerName = "";
    public String storageName = "";
    public String vendorName = "";
    public String customDestinationType = "";
    public String appName = "";
    public String serverName = "";
    public String clientName = "";
    public String productName = "";
    public String versionName = "";
    public String destinationType = "";
    public String imageUrl = "";
    public boolean flagged = false;
    
    /**
     * The user name is stored exactly as given. ProgressInfoList encodes it before calling this
     * constructor.
     */
    public ProgressInfoList$ProgressInfo(ProgressInfoList$ProgressInfo$Type type, String sUserName, String sBackupSetID, String sDestinationID, String sJobID)
    {
        super(sBackupSetID, sDestinationID, sJobID);
        
        this.type = type;
        this.userName = sUserName;
    }
    
    /**
     * Get user name
     */
    public String getUserName()
    {
        return userName;
    }
    
    /**
     * Set the user name
     * 
     * @param sUserName
     */
    public void setUserName(String sUserName)
    {
        this.userName = sUserName;
    }
    
    /**
     * Get owner name
     */
    public String getOwnerName()
    {
        return ownerName;
    }
    
    /**
     * Set the owner name
     * 
     * @param sOwnerName
     */
    public void setOwnerName(String sOwnerName)
    {
        this.ownerName = sOwnerName;
    }
    
    /**
     * Set storage name
     * 
     * @param sStorageName
     */
    public void setStorageName(String sStorageName)
    {
        this.storageName = sStorageName;
    }
    
    /**
     * Get vendor name
     */
    public String getVendorName()
    {
        return vendorName;
    }
    
    /**
     * Set vendor name
     * 
     * @param sVendorName
     */
    public void setVendorName(String sVendorName)
    {
        this.vendorName = sVendorName;
    }
    
    /**
     * Get custom destination type
     */
    public String getCustomDestinationType()
    {
        return customDestinationType;
    }
    
    /**
     * Set custom destination type
     * 
     * @param sCustomDestinationName
     */
    public void setCustomDestinationType(String sCustomDestinationName)
    {
        this.customDestinationType = sCustomDestinationName;
    }

    /**
     * Get application name
     */
    public String getAppName()
    {
        return appName;
    }
    
    /**
     * Set application name
     * 
     * @param sAppName
     */
    public void setAppName(String sAppName)
    {
        this.appName = sAppName;
    }
   
    /**
     * Get server name
     */
    public String getServerName()
    {
        return serverName;
    }
    
    /**
     * Set server name
     * 
     * @param sServerName
     */
    public void setServerName(String sServerName)
    {
        this.serverName = sServerName;
    }

    /**
     * Set the backupset id
     * 
     * @param sId
     */
    public void setBackupSetId(String sId)
    {
        // This changes a sort key field; see the note on type.
        this.backupSetID = sId;
    }
    
    /**
     * Get client name
     */
    public String getClientName()
    {
        return clientName;
    }
    
    /**
     * Set client name
     * 
     * @param sClientName
     */
    public void setClientName(String sClientName)
    {
        this.clientName = sClientName;
    }
    
    /**
     * Get product name
     */
    public String getProductName()
    {
        return productName;
    }
    
    /**
     * Set product name
     * 
     * @param sProductName
     */
    public void setProductName(String sProductName)
    {
        this.productName = sProductName;
    }

    /**
     * Set the destination id
     * 
     * @param sId
     */
    public void setDestinationId(String sId)
    {
        // This changes a sort key field; see the note on type.
        this.destinationID = sId;
    }
    
    /**
     * Get version name
     */
    public String getVersionName()
    {
        return versionName;
    }
    
    /**
     * Set version name
     * 
     * @param sVersionName
     */
    public void setVersionName(String sVersionName)
    {
        this.versionName = sVersionName;
    }
    /**
     * Get destination type
     */
    public String getDestinationType()
    {
        return destinationType;
    }
    
    /**
     * Set destination type
     * 
     * @param sDestType
     */
    public void setDestinationType(String sDestType)
    {
        this.destinationType = sDestType;
    }
    
    /**
     * Get dest type image URL, resolved once and cached
     */
    public String getImageUrl()
    {
        // Only a non-empty URL is cached. A failed lookup returns "" and is retried on the next
        // call, and an empty result is also recomputed on every call.
        if (imageUrl != null && !"".equals(imageUrl))
        {
            return imageUrl;
        }
        
        try
        {
            // Uses the destination fields as they are at the first successful call. Later changes
            // to them do not refresh the cached URL.
            imageUrl = EditBackupReport.getCustDestTypeImageURL(destinationID, true, destinationType, customDestinationType);
        }
        catch(Exception e)
        {
            return "";
        }
        
        return imageUrl;
    }

    /**
     * Get flag value
     */
    public boolean isFlagged()
    {
        return flagged;
    }

    /**
     * Set flag
     * 
     * @param bFlag
     */
    public void setFlagged(boolean bFlag)
    {
        this.flagged = bFlag;
    }
}
