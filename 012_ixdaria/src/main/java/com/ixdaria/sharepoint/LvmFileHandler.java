/*
 * Serves file content for a backup set from a cache of DiskInfoProvider entries keyed by path, and
 * holds one NixBareMetalManager device manager at a time. Callers register content with cacheFile
 * and read it back through openStreamAt or validateHomePath, which both look in the same map. A
 * path that is not cached yields an empty stream, not an error. createDeviceManager builds and
 * prepares a manager wired to a logger that reports through a ProgressListener, and release tears
 * that manager down and empties the cache. getDeviceManager needs createDeviceManager to have run
 * first.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.FileContentProvider;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class LvmFileHandler implements FileContentProvider, DatabaseLister {

    private NixBareMetalManager deviceManager = null;

    private BackupSet backupSet;

    /**
     * Raw map from path string to DiskInfoProvider; entries stay until release clears them, and
     * caching the same path again replaces the earlier provider.
     */
    private Map fileCache = new HashMap();

    public LvmFileHandler(BackupSet backupSet) {
        this.backupSet = backupSet;
    }

    @Override
    public List listDatabases(String s, String s1, boolean b) {
        return null;
    }

    @Override
    public void release() {
        if (this.deviceManager != null) {
            this.deviceManager.cleanup();
            this.deviceManager = null;
        }
        this.fileCache.clear();
    }

    @Override
    public InputStream openStreamAt(String s, long l) throws IOException {
        // The offset argument plays no part: every stream starts at the beginning of the cached
        // content.
        return this.validateHomePath(s);
    }

    @Override
    public InputStream validateHomePath(String s) throws IOException {
        InputStream is = null;
        DiskInfoProvider info = (DiskInfoProvider)this.fileCache.get(s);
        if (info != null) {
            is = info.openStream();
        } else {
            is = new ByteArrayInputStream(new byte[0]);
        }
        return is;
    }

    public void cacheFile(DiskInfoProvider DiskInfoProvider, String path) {
        this.fileCache.put(path, DiskInfoProvider);
    }

    @SneakyThrows
    public NixBareMetalManager getDeviceManager() {
        if(deviceManager == null) {
            // SneakyThrows lets this checked exception escape without a throws clause.
            throw new Exception("LinuxDeviceManager is not created");
        }
        return deviceManager;
    }

    public NixBareMetalManager createDeviceManager(ProgressListener reporter, String workingDir) {
        // An earlier manager is cleaned up before it is replaced.
        if(deviceManager != null) {
            deviceManager.cleanup();
        }
        LvmLogger lvmLogger = new LvmManagerLogger(this, reporter);
        deviceManager = NixBareMetalManager.create(new File(workingDir));
        deviceManager.addLogger(lvmLogger);
        // prepare runs only after the logger is attached, so any messages it logs reach the
        // LvmManagerLogger.
        deviceManager.prepare();
        return deviceManager;
    }

    public static BackupTypeInfo[] emptyDevices() {
        return new BackupTypeInfo[0];
    }

}
