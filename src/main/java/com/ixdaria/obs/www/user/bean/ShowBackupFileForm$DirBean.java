/*
 * Holds one directory entry with its full path, display name, job fields, selection flag and
 * optional link target. The two-argument constructor uses an empty link target. The Safe getters
 * return the path or link target passed through UrlCodec.encode, while the plain getters return
 * the stored strings.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.cbs.UrlCodec;

public class ShowBackupFileForm$DirBean
{
    private String fullPath;
    private String name;
    private String backupByJob;
    private String inBackupJob;
    private boolean selected = false;
    private String linkTarget;

    /**
     * Delegates with an empty string, so getLinkTarget returns "" rather than null for entries
     * built this way.
     */
    public ShowBackupFileForm$DirBean(String fullPath, String name) {
        this(fullPath, name, "");
    }

    public ShowBackupFileForm$DirBean(String fullPath, String name, String linkTarget) {
        this.fullPath = fullPath;
        this.name = name;
        this.linkTarget = linkTarget;
    }

    /**
     * Encodes on every call instead of storing the result, so a later setFullPath is reflected
     * here.
     */
    public String getSafeFullPath() {
        return UrlCodec.encode(fullPath);
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBackupByJob() {
        return backupByJob;
    }

    public void setBackupByJob(String backupByJob) {
        this.backupByJob = backupByJob;
    }

    public String getInBackupJob() {
        return inBackupJob;
    }

    public void setInBackupJob(String inBackupJob) {
        this.inBackupJob = inBackupJob;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    /**
     * linkTarget has no setter, so the value encoded here is the one fixed by the constructor.
     */
    public String getSafeLinkTarget() {
        return UrlCodec.encode(linkTarget);
    }
}
