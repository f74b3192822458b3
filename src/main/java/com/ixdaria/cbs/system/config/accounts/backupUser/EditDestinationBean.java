// Written for this build: the destinations a system user may give its backup users (the destination part of EditBackupUserSettingsBean); the flags are those of Admin$DestinationSettings, members from their callers (system.config.Index.setEditDestinationSettingsBean, UpdateConfig.getDestination).
package com.ixdaria.cbs.system.config.accounts.backupUser;
import com.ixdaria.cbs.system.config.accounts.backupUser.ListDestinationsBean;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;


import java.io.Serializable;

/**
 * One on/off flag per destination type, copied from and back to the admin's
 * Admin$DestinationSettings. All start off; Index fills them from the admin.
 */
public class EditDestinationBean implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    private boolean local = false;
    private boolean s3 = false;
    private boolean awsCompatible = false;
    private boolean wasabi = false;
    private boolean backblaze = false;
    private boolean gcs = false;
    private boolean gDrive = false;
    private boolean azure = false;
    private boolean oneDrive = false;
    private boolean oneDrive4Biz = false;
    private boolean rackspace = false;
    private boolean openStack = false;
    private boolean dropbox = false;
    private boolean ftp = false;
    private boolean sftp = false;
    private boolean ctYun = false;
    private boolean aliyun = false;
    private boolean amazonCloudDrive = false;
    private boolean cbs = false;
    private boolean allowRestoreDrill = false;

    public EditDestinationBean()
    {
    }

    public boolean isLocal()
    {
        return local;
    }

    public void setLocal(boolean local)
    {
        this.local = local;
    }

    public boolean isS3()
    {
        return s3;
    }

    public void setS3(boolean s3)
    {
        this.s3 = s3;
    }

    public boolean isAWSCompatible()
    {
        return awsCompatible;
    }

    public void setAWSCompatible(boolean awsCompatible)
    {
        this.awsCompatible = awsCompatible;
    }

    public boolean isWasabi()
    {
        return wasabi;
    }

    public void setWasabi(boolean wasabi)
    {
        this.wasabi = wasabi;
    }

    public boolean isBackblaze()
    {
        return backblaze;
    }

    public void setBackblaze(boolean backblaze)
    {
        this.backblaze = backblaze;
    }

    public boolean isGCS()
    {
        return gcs;
    }

    public void setGCS(boolean gcs)
    {
        this.gcs = gcs;
    }

    public boolean isGDrive()
    {
        return gDrive;
    }

    public void setGDrive(boolean gDrive)
    {
        this.gDrive = gDrive;
    }

    public boolean isAzure()
    {
        return azure;
    }

    public void setAzure(boolean azure)
    {
        this.azure = azure;
    }

    public boolean isOneDrive()
    {
        return oneDrive;
    }

    public void setOneDrive(boolean oneDrive)
    {
        this.oneDrive = oneDrive;
    }

    public boolean isOneDrive4Biz()
    {
        return oneDrive4Biz;
    }

    public void setOneDrive4Biz(boolean oneDrive4Biz)
    {
        this.oneDrive4Biz = oneDrive4Biz;
    }

    public boolean isRackspace()
    {
        return rackspace;
    }

    public void setRackspace(boolean rackspace)
    {
        this.rackspace = rackspace;
    }

    public boolean isOpenStack()
    {
        return openStack;
    }

    public void setOpenStack(boolean openStack)
    {
        this.openStack = openStack;
    }

    public boolean isDropbox()
    {
        return dropbox;
    }

    public void setDropbox(boolean dropbox)
    {
        this.dropbox = dropbox;
    }

    public boolean isFTP()
    {
        return ftp;
    }

    public void setFTP(boolean ftp)
    {
        this.ftp = ftp;
    }

    public boolean isSFTP()
    {
        return sftp;
    }

    public void setSFTP(boolean sftp)
    {
        this.sftp = sftp;
    }

    public boolean isCTYun()
    {
        return ctYun;
    }

    public void setCTYun(boolean ctYun)
    {
        this.ctYun = ctYun;
    }

    public boolean isAliyun()
    {
        return aliyun;
    }

    public void setAliyun(boolean aliyun)
    {
        this.aliyun = aliyun;
    }

    public boolean isAmazonCloudDrive()
    {
        return amazonCloudDrive;
    }

    public void setAmazonCloudDrive(boolean amazonCloudDrive)
    {
        this.amazonCloudDrive = amazonCloudDrive;
    }

    public boolean isCBS()
    {
        return cbs;
    }

    public void setCBS(boolean cbs)
    {
        this.cbs = cbs;
    }

    public boolean isAllowRestoreDrill()
    {
        return allowRestoreDrill;
    }

    public void setAllowRestoreDrill(boolean allowRestoreDrill)
    {
        this.allowRestoreDrill = allowRestoreDrill;
    }

    /** Copies every flag into target. */
    /**
     * The destination types a sub-admin's backup users may be allowed, as cloud type names
     * (afc.cloud.IConstant$Cloud names, the keys EditSysUser's destination table lists and removes
     * rows by), in the order of this bean's flags; OBS is the backup server itself (the cbs flag).
     */
    public static final String[] DEST_TYPES = {
        "Local", "S3", "AWSCompatible", "Wasabi", "Backblaze", "GCS", "GDrive", "Azure", "OneDrive", "OneDrive4Biz",
        "Rackspace", "OpenStack", "Dropbox", "FTP", "SFTP", "CTYun", "Aliyun", "CloudDrive", "OBS"
    };

    /** Whether the destination type (a DEST_TYPES name) is allowed; an unknown type is not. */
    public boolean isDestAllowed(String destType)
    {
        switch (destType == null ? "" : destType)
        {
            case "Local": return local;
            case "S3": return s3;
            case "AWSCompatible": return awsCompatible;
            case "Wasabi": return wasabi;
            case "Backblaze": return backblaze;
            case "GCS": return gcs;
            case "GDrive": return gDrive;
            case "Azure": return azure;
            case "OneDrive": return oneDrive;
            case "OneDrive4Biz": return oneDrive4Biz;
            case "Rackspace": return rackspace;
            case "OpenStack": return openStack;
            case "Dropbox": return dropbox;
            case "FTP": return ftp;
            case "SFTP": return sftp;
            case "CTYun": return ctYun;
            case "Aliyun": return aliyun;
            case "CloudDrive": return amazonCloudDrive;
            case "OBS": return cbs;
            default: return false;
        }
    }

    /** Sets the flag of the destination type (a DEST_TYPES name); an unknown type changes nothing. */
    public void setDestAllowed(String destType, boolean allowed)
    {
        switch (destType == null ? "" : destType)
        {
            case "Local": local = allowed; break;
            case "S3": s3 = allowed; break;
            case "AWSCompatible": awsCompatible = allowed; break;
            case "Wasabi": wasabi = allowed; break;
            case "Backblaze": backblaze = allowed; break;
            case "GCS": gcs = allowed; break;
            case "GDrive": gDrive = allowed; break;
            case "Azure": azure = allowed; break;
            case "OneDrive": oneDrive = allowed; break;
            case "OneDrive4Biz": oneDrive4Biz = allowed; break;
            case "Rackspace": rackspace = allowed; break;
            case "OpenStack": openStack = allowed; break;
            case "Dropbox": dropbox = allowed; break;
            case "FTP": ftp = allowed; break;
            case "SFTP": sftp = allowed; break;
            case "CTYun": ctYun = allowed; break;
            case "Aliyun": aliyun = allowed; break;
            case "CloudDrive": amazonCloudDrive = allowed; break;
            case "OBS": cbs = allowed; break;
            default: break;
        }
    }

    public void copy(EditDestinationBean target)
    {
        if (target == null)
        {
            return;
        }
        target.local = local;
        target.s3 = s3;
        target.awsCompatible = awsCompatible;
        target.wasabi = wasabi;
        target.backblaze = backblaze;
        target.gcs = gcs;
        target.gDrive = gDrive;
        target.azure = azure;
        target.oneDrive = oneDrive;
        target.oneDrive4Biz = oneDrive4Biz;
        target.rackspace = rackspace;
        target.openStack = openStack;
        target.dropbox = dropbox;
        target.ftp = ftp;
        target.sftp = sftp;
        target.ctYun = ctYun;
        target.aliyun = aliyun;
        target.amazonCloudDrive = amazonCloudDrive;
        target.cbs = cbs;
        target.allowRestoreDrill = allowRestoreDrill;
    }

    @Override
    public EditDestinationBean clone()
    {
        EditDestinationBean copy = new EditDestinationBean();
        copy(copy);
        return copy;
    }


    /**
     * The number of the admin's backup users with a backup set that uses the predefined destination
     * (its ID in the set's system destination list, as UpdatePolicyGroup.checkSysDest finds them);
     * system/config Index refuses the delete while any does.
     */
    public static int destinationInUse(Admin admin, String destinationId)
    {
        int count = 0;
        for (User user : ServerConfig.getUserManager().getUsers(admin))
        {
            for (BackupSet set : user.getBackupSetList(true, true))
            {
                if (set.getDestinationSettings().getSystemDestinationIDList().contains(destinationId))
                {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /** The table of the allowed destination types on the sub-admin page; made by EditSysUser.listDestinations on first use. */
    private ListDestinationsBean listDestinationsBean;

    public ListDestinationsBean getListDestinationsBean()
    {
        return listDestinationsBean;
    }

    public void setListDestinationsBean(ListDestinationsBean listDestinationsBean)
    {
        this.listDestinationsBean = listDestinationsBean;
    }

}
