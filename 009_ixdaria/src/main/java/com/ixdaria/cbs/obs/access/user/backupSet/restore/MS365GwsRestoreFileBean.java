/*
 * Holds the state of one cloud-suite restore request on top of what RestoreFileBean keeps: restore
 * type, target name and path, selected and deselected path lists, tab list, source types,
 * notification address and backup set type. The constructor stores every field and then calls the
 * abstract initSourceTypes, through which each subclass builds the source-type list with
 * addSourceType. Subclasses also supply the icons, labels, selection checks and start-restore API
 * name that the restore pages read. The clone method copies this state onto an instance the caller
 * supplies, giving it its own copies of the source types.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.IConstant;

import java.util.ArrayList;

import org.apache.commons.text.StringEscapeUtils;

public abstract class MS365GwsRestoreFileBean extends RestoreFileBean<AbstractAlternateBean> implements IConstant
{
    private String sRestoreType;

    private String sRestorePath;

    private String sRestoreName;

    private TabInfo[] tabList;

    private boolean bUserAcb;

    private String sSelectedPathList;

    private String sDeselectedPathList;

    private boolean bOneSourceType;

    private boolean bSkipSourceTypePage;

    private boolean bHasUserSort;

    private String sMailTo;

    private ArrayList<SourceType> lSourceTypes;

    private String sBackupSetType;

    /**
     * The destination is typed as MS365GwsRestoreDestinationBean here, which is what lets
     * getRestoreDestination narrow its result safely.
     */
    public MS365GwsRestoreFileBean(String sUserName, String sBackupSetID, String sBackupSetType, String sOwner, ListIndexFileBean snapshotInfo, MS365GwsRestoreDestinationBean restoreDestination, String sRestoreType, String sRestoreName, String sRestorePath, boolean bUserAcb, String sSelectedPathList, String sDeselectedPathList, TabInfo[] tabList, boolean bHasUserSort, String sMailTo, boolean bOneSourceType, boolean bSkipSourceTypePage)
    {
        // The fourth argument is an empty string, the explorer type is fixed to the RESTORE name
        // and the last flag is false, so every subclass starts in restore mode.
        super(sUserName, sBackupSetID, sOwner, "", ExplorerType.RESTORE.name(), snapshotInfo, restoreDestination, false);
        this.sBackupSetType = sBackupSetType;
        this.sRestoreType = sRestoreType;
        this.sRestoreName = sRestoreName;
        this.sRestorePath = sRestorePath;
        this.bUserAcb = bUserAcb;
        this.sSelectedPathList = sSelectedPathList;
        this.sDeselectedPathList = sDeselectedPathList;
        this.tabList = tabList;
        this.bOneSourceType = bOneSourceType;
        this.bSkipSourceTypePage = bSkipSourceTypePage;
        this.bHasUserSort = bHasUserSort;
        this.sMailTo = sMailTo;
        // Runs last so that every field above is already set when a subclass reads it; by Java
        // rules, instance fields declared in the subclass itself are not yet initialized at this
        // point.
        initSourceTypes();
    }
    
    public String getRestoreType()
    {
        return sRestoreType;
    }
    
    public void setRestoreType(String sRestoreType)
    {
        this.sRestoreType = sRestoreType;
    }
    
    public TabInfo[] getTabList()
    {
        return tabList;
    }
    
    public void setTabList(TabInfo[] tabList)
    {
        this.tabList = tabList;
    }
    
    public String getRestoreName()
    {
        return sRestoreName;
    }
    
    public void setRestoreName(String sRestoreName)
    {
        this.sRestoreName = sRestoreName;
    }
    
    public String getRestorePath()
    {
        return sRestorePath;
    }
    
    /**
     * Escapes the path for a JavaScript string literal, so quotes and backslashes become escape
     * sequences; for example a path containing O'Neil comes back with the quote written as \'. A
     * null path gives null.
     */
    public String getEscapedRestorePath()
    {
        return StringEscapeUtils.escapeEcmaScript(sRestorePath);
    }
    
    public void setRestorePath(String sRestorePath)
    {
        this.sRestorePath = sRestorePath;
    }
    
    public boolean isUserAcb()
    {
        return bUserAcb;
    }
    
    public void setIsUserAcb(boolean bUserAcb)
    {
        this.bUserAcb = bUserAcb;
    }
    
    public void setSelectedPathList(String sSelectedPathList)
    {
        this.sSelectedPathList = sSelectedPathList;
    }
    
    public String getSelectedPathList()
    {
        return sSelectedPathList;
    }
    
    public void setDeselectedPathList(String sDeselectedPathList)
    {
        this.sDeselectedPathList = sDeselectedPathList;
    }
    
    public String getDeselectedPathList()
    {
        return sDeselectedPathList;
    }

    public boolean isOneSourceType()
    {
        return bOneSourceType;
    }

    public void setOneSourceType(boolean bOneSourceType)
    {
        this.bOneSourceType = bOneSourceType;
    }

    public boolean isSkipSourceTypePage()
    {
        return bSkipSourceTypePage;
    }

    public void setSkipSourceTypePage(boolean bSkipSourceTypePage)
    {
        this.bSkipSourceTypePage = bSkipSourceTypePage;
    }

    public String getMailTo()
    {
        return sMailTo;
    }

    public void setMailTo(String sMailTo)
    {
        this.sMailTo = sMailTo;
    }

    @Override
    public MS365GwsRestoreDestinationBean getRestoreDestination()
    {
        // The constructor hands the superclass an MS365GwsRestoreDestinationBean, so this cast
        // narrows the result back to that type for callers.
        return (MS365GwsRestoreDestinationBean)super.getRestoreDestination();
    }

    public boolean getHasUserSort()
    {
        return bHasUserSort;
    }

    public void setHasUserSort(boolean bHasUserSort)
    {
        this.bHasUserSort = bHasUserSort;
    }

    /**
     * Creates the list on first use and appends in call order; duplicates are not filtered.
     */
    protected void addSourceType(SourceType sourceType)
    {
        if (lSourceTypes == null)
        {
            lSourceTypes = new ArrayList<SourceType>();
        }
        
        lSourceTypes.add(sourceType);
    }

    /**
     * Returns the live list, not a copy, or null if no source type was ever added or set.
     */
    public ArrayList<SourceType> getSourceTypes()
    {
        return lSourceTypes;
    }
    
    public void setSourceTypes(ArrayList<SourceType> lSourceTypes)
    {
        this.lSourceTypes = lSourceTypes;
    }

    public String getBackupSetType()
    {
        return sBackupSetType;
    }

    public void setBackupSetType(String sBackupSetType)
    {
        this.sBackupSetType = sBackupSetType;
    }

    public abstract String getRestoreTypeIcon();
    
    public abstract String getRestoreTypeSingularLabel();
    
    public abstract String getRestoreTypeSearchLabel();
    
    public abstract boolean isChatItemSelected();
    
    public abstract boolean isEmailItemSelected();
    
    public abstract boolean isDriveItemSelected();
    
    public abstract String getModuleIcon();
    
    public abstract String getStartRestoreAPI();

    protected abstract void initSourceTypes();
    
    /**
     * Fills the given instance with this bean's state and returns that same instance; super.clone
     * runs first so the base fields are copied before the ones kept here.
     */
    public MS365GwsRestoreFileBean clone(MS365GwsRestoreFileBean clone)
    {
        super.clone(clone);
        clone.setRestoreType(getRestoreType());
        clone.setRestoreName(getRestoreName());
        clone.setRestorePath(getRestorePath());
        // The same TabInfo array reference is handed over, so both beans share it.
        clone.setTabList(getTabList());
        clone.setIsUserAcb(isUserAcb());
        clone.setSelectedPathList(getSelectedPathList());
        clone.setDeselectedPathList(getDeselectedPathList());
        clone.setOneSourceType(isOneSourceType());
        clone.setSkipSourceTypePage(isSkipSourceTypePage());
        clone.setMailTo(getMailTo());
        clone.setHasUserSort(getHasUserSort());
        clone.setBackupSetType(getBackupSetType());
        
        // Stays null when this bean has no source types, so the clone keeps the same null state
        // instead of an empty list.
        ArrayList<SourceType> lClonedSourceTypes = null;

        if (lSourceTypes != null)
        {
            lClonedSourceTypes = new ArrayList<SourceType>();

            for (SourceType sourceType : lSourceTypes)
            {
                // Each SourceType is cloned one by one, so the clone gets its own list instead of
                // sharing this one.
                lClonedSourceTypes.add(sourceType.clone());
            }
        }
        
        clone.setSourceTypes(lClonedSourceTypes);
        return clone;
    }
}
