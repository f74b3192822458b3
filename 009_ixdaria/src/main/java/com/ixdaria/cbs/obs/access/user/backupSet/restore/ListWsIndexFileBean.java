/*
 * Binds the generic index-file list bean to RestoreNode2 nodes. It supplies this class's
 * reflectively collected setters and empty tab and button arrays, and clones by copying into a
 * fresh default instance through the base class.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.RestoreNode2;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ListWsIndexFileBean extends AbstractListIndexFileBean<RestoreNode2>
{
    /**
     * Setters are collected once per class at load time and shared by every instance through
     * getSetterMethods.
     */
    private static final Method[] SETTER_METHODS =  AbstractListIndexFileBean.initSetterMethods(ListWsIndexFileBean.class);

    @Override
    protected Method[] getSetterMethods()
    {
        return SETTER_METHODS;
    }

    private static final boolean USE_FORM = true;

    /**
     * All tab and button arrays are empty, so this bean defines no tabs or buttons of its own.
     */
    public static final TabInfo[] TAB_LABELS = new TabInfo[0];
    private static final ButtonInfo[] LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS;

    static
    {
        LEFT_BUTTONS = new ButtonInfo[0];

        MID_BUTTONS = new ButtonInfo[0];

        RIGHT_BUTTONS = new ButtonInfo[0];
    }

    public ListWsIndexFileBean()
    {
        // The default instance uses the files-as-of-job mode, empty strings, empty lists and maps,
        // a new explorer bean and all flags false.
        this(Job.FILES_AS_OF_JOB.getName(), "", "", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ShowFileExplorerBean<>(), new ArrayList<>(), new ArrayList<>(), false, false, false, new LinkedHashMap<>(), new LinkedHashMap<>(), "", new ArrayList<>(), "", false, "", new ArrayList<>(),
                                       false);
    }

    public ListWsIndexFileBean(String inJob)
    {
        super(inJob);
    }

    public ListWsIndexFileBean(String inJob, String inUser, String inBackupSet, List<SelectOption> inSelectTypeOptions, List<SelectOption> inSelectSortOptions, List<SelectOption> inSearchFieldOptions, ShowFileExplorerBean<RestoreNode2> inShowFileExplorerBean,
                               List<EditBackupSourceBean> inSourceList, List<EditBackupSourceBean> inDestList, boolean inUseEntryList, boolean inShowFileExplorer, boolean inColsPerRow, LinkedHashMap<String, RestoreNode2> inItems, LinkedHashMap<String, RestoreNode2> inSelectedItems, String inItemId,
                               List<SelectOption> inPageNumOptions, String inListFilterMode, boolean inUseTimeFilter, String inTimeFilterFwd, List<SelectOption> inActionOptions, boolean inExploreWhenEmpty)
    {
        super(inJob, inUser, inBackupSet, inSelectTypeOptions, inSelectSortOptions, inSearchFieldOptions, inShowFileExplorerBean, inSourceList, inDestList, inUseEntryList, inShowFileExplorer, inColsPerRow, inItems, inSelectedItems, inItemId, inPageNumOptions, inListFilterMode, inUseTimeFilter,
              inTimeFilterFwd, inActionOptions, inExploreWhenEmpty);
    }

    @Override
    public ListWsIndexFileBean clone()
    {
        // Creates a default instance and lets the base clone fill it, so the copy has this
        // subclass's type.
        return (ListWsIndexFileBean) clone(new ListWsIndexFileBean());
    }
}
