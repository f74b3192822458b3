/*
 * Profile handler whose user profile is a DecryptUserProfile read from getProfileFile().
 * loadUserProfile is overridden to build it, and the accessors cast the inherited userProfile
 * field back to that type. Backup sets are added to or removed from that profile. Most other
 * overrides do nothing or return fixed values: a null policy list, a NoOpReportWriter as the API,
 * true from acceptFile and false from isBackupSetInUse.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DecryptUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;

public class DecryptProfileHandler extends OsUtil
{
    protected DecryptUserProfile loadDecryptProfile() throws IOException, SAXException
    {
        File file = getProfileFile();
        DecryptUserProfile decryptProfile = new DecryptUserProfile(this, file);
        return decryptProfile;
    }

    @Override
    protected UserProfile loadUserProfile() throws IOException, SAXException
    {
        return loadDecryptProfile();
    }

    /**
     * Returns null while userProfile is null. A non-null profile of another UserProfile type would
     * throw ClassCastException here.
     */
    public DecryptUserProfile getDecryptProfile() { return (DecryptUserProfile) userProfile; }

    @Override
    public void reset() {}

    /**
     * Relies on a loaded profile: if getDecryptProfile returns null, this throws
     * NullPointerException, and so does removeBackupSet.
     */
    public void addBackupSet(BackupSet set)
    { getDecryptProfile().addDecryptBackupSet(set); }

    public void removeBackupSet(BackupSet set)
    { getDecryptProfile().removeDecryptBackupSet(set); }

    @Override
    public PolicyList getPolicyList() { return null; }

    @Override
    public ObsApi createApi(ObsConfig cfg) { return new NoOpReportWriter(); }

    /**
     * Synchronizes on the inherited cacheLock so that the reset does not interleave with other
     * code holding that lock.
     */
    @Override
    public void clearCache()
    { synchronized (cacheLock) { cache = null; } }

    @Override
    public void updateProperty(String mvcQueryDetails, String controlKey) {}

    @Override
    public boolean isBackupSetInUse(com.ixdaria.obx.cxp.cloud.BackupSet set)
    { return false; }

    @Override
    public boolean acceptFile(BackupFile src, CloudManager dst, String directory)
    { return true; }

    @Override
    public void updateBackupSetting(com.ixdaria.obx.cxp.cloud.BackupSet set, BackupTimestamp ver) {}

    /**
     * All three arguments are ignored; every lookup yields the single decrypt profile, and
     * findUser returns the same object through this method.
     */
    @Override
    public UserProfile getUserProfile(String id, boolean mergeFileSet, boolean includeBackupSet) { return getDecryptProfile(); }

    @Override
    public void writeProfile(OutputStream out) {}

    @Override
    public void writeBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet set, OutputStream out) {}

    @Override
    public User findUser(String id, boolean mergeFileSet, boolean includeBackupSet)
    { return getUserProfile(id, mergeFileSet, includeBackupSet); }

    @Override
    public UserProfile getCurrentProfile() { return getDecryptProfile(); }

    @Override
    public User getUser()
    { return getDecryptProfile(); }
}
