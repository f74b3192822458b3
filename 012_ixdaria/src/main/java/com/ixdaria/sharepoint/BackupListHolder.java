/*
 * Carries one list's backup inputs between stages: the session, the list definition, the current
 * and failed file lists, a filter, versioning state, and a SiteListDependencyInfo whose parts are
 * exposed through the getSettings* and isSettingsEnabled methods.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class BackupListHolder
{
    ListSession root;
    private SiteListDependencyInfo settings;
    private ListDefinition folder;
    private List files;
    private List failedFiles;
    private BackupFilter filter;
    private VersioningProperties state;

    public BackupListHolder(final ListSession root, final SiteListDependencyInfo settings, final ListDefinition folder, final List files, final List failedFiles, final BackupFilter filter, final VersioningProperties state)
    {
        this.root = root;
        this.settings = settings;
        this.folder = folder;
        this.files = files;
        this.failedFiles = failedFiles;
        this.filter = filter;
        this.state = state;
    }

    public ListSession getRoot()
    {
        return root;
    }

    /**
     * Each settings getter reads through to the dependency info at call time, so a null settings
     * object makes them all throw NullPointerException.
     */
    public ListDefinition getSettingsFolder()
    {
        return settings.getSite();
    }

    public ListDefinition getFolder()
    {
        return folder;
    }

    public List getSettingsFiles()
    {
        return settings.getSiteDependencies();
    }

    public List getFiles()
    {
        return files;
    }

    /**
     * Replaces the held list reference; the list itself is not copied.
     */
    public void setFiles(final List files)
    {
        this.files = files;
    }

    public List getFailedFiles()
    {
        return failedFiles;
    }

    public void setFailedFiles(final List failedFiles)
    {
        this.failedFiles = failedFiles;
    }

    public List getSettingsEntries()
    {
        return settings.getFieldDependencies();
    }

    public List getSettingsIds()
    {
        return settings.getListDependencies();
    }

    public BackupFilter getSettingsFilter()
    {
        return settings.getList();
    }

    public BackupFilter getFilter()
    {
        return filter;
    }

    public boolean isSettingsEnabled()
    {
        return settings.isRecursive();
    }

    public VersioningProperties getState()
    {
        return state;
    }
}
