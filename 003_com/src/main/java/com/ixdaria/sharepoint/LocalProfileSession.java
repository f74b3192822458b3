/*
 * Runs a ProjectInfo session from a local settings file with no server behind it.
 * createUserProfile builds a DecryptUserProfile from getSettingsFile. login, loadUser, getProfile
 * and getUser all return the inherited userProfile field cast to that type, so they hand out one
 * shared object. Server-side hooks are stubs: policies are null, storage handles are
 * NullCallbackHandler instances, and login recording, settings loading and stream writing do
 * nothing.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.DecryptUserProfile;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.PolicyList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.xml.sax.SAXException;
import com.ixdaria.aua.CloudManager;

public class LocalProfileSession extends ProjectInfo {
    protected DecryptUserProfile initialize() throws IOException, SAXException {
        final File settingsFile = getSettingsFile();

        return new DecryptUserProfile(this, settingsFile);
    }

    public DecryptUserProfile prepareDirectories() {
        // This throws ClassCastException if userProfile holds a different UserProfile type, and it
        // returns null before the profile exists. The add and remove methods below call through
        // it, so they need the profile to be set.
        return (DecryptUserProfile)userProfile;
    }

    @Override
    public void loadSettings() {
        return;
    }

    public void addDecryptBackupSet(BackupSet list) {
        prepareDirectories().addDecryptBackupSet(list);
    }

    public void removeDecryptBackupSet(BackupSet set) {
        prepareDirectories().removeDecryptBackupSet(set);
    }

    @Override
    public PolicyList getPolicies() {
        // A null here makes PolicyHandler.getPolicyList return null without caching, so every
        // policy-based settings getter in PolicyHandler yields null.
        return null;
    }

    @Override
    public ObsManager createStorageHandle(ObsAccessInfo accessInfo) {
        return new NullCallbackHandler();
    }

    @Override
    public void closeObsManager() {
        // Clears obsManager while holding obsLock, so the reset is ordered with any other access
        // made under that lock.
        synchronized (obsLock) {
            obsManager = null;
        }
    }

    @Override
    public void recordLogin(String userName, String userAgent) {
        return;
    }

    @Override
    public boolean isMultipleHostSupported(com.ixdaria.obx.cxp.cloud.BackupSet set) {
        return false;
    }

    @Override
    public boolean isFileValid(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud fileBackupContext, CloudManager cloudFileSystem, String hostID) {
        return true;
    }

    @Override
    public void onBackupSetLoaded(com.ixdaria.obx.cxp.cloud.BackupSet set, BackupTimestamp timestamp) {
        return;
    }

    @Override
    public UserProfile login(String userName, boolean fetchBackupSetList, boolean idle) {
        return prepareDirectories();
    }

    @Override
    public void writeStream(OutputStream out) {

    }

    @Override
    public void writeStream(com.ixdaria.obx.cxp.cloud.BackupSet set, OutputStream out) {

    }

    @Override
    public UserProfile getProfile() {
        return prepareDirectories();
    }

    @Override
    protected UserProfile createUserProfile() throws IOException, SAXException {
        return initialize();
    }

    @Override
    public User loadUser(String userName, boolean fetchBackupSetList, boolean idle) {
        return login(userName, fetchBackupSetList, idle);
    }

    @Override
    public User getUser() {
        return prepareDirectories();
    }
}
