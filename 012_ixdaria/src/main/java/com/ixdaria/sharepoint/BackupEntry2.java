/*
 * Holds one listing entry: name, path, permission, directory flag, label, a BlockDbConfig stat and
 * a remark, all set at construction.
 */
package com.ixdaria.sharepoint;

public class BackupEntry2 {
    private String name;
    private String path;
    private String permission;
    private boolean isDir = false;
    private String label;
    /**
     * Stays null until setLinkTarget is called; it is the only field that can change after
     * construction.
     */
    private String linkTarget = null;
    private BlockDbConfig stat;
    private String remark;

    public BackupEntry2(String name, String path, String permission, boolean isDir, BlockDbConfig stat, String remark) {
        // Delegates with an empty label, so entries built this way never have a null label.
        this(name, path, permission, isDir, "", stat, remark);
    }

    public BackupEntry2(String name, String path, String permission, boolean isDir, String label, BlockDbConfig stat, String remark) {
        this.name = name;
        // Null path and remark are stored as "", so getPath and getRemark never return null; name,
        // permission, label and stat are kept exactly as given.
        this.path = (path == null) ? "" : path;
        this.permission = permission;
        this.isDir = isDir;
        this.label = label;
        this.stat = stat;
        this.remark = (remark == null) ? "" : remark;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isDir() {
        return isDir;
    }

    public String getLabel() {
        return label;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public BlockDbConfig getStat() {
        return stat;
    }

    public String getRemark() {
        return remark;
    }
}
