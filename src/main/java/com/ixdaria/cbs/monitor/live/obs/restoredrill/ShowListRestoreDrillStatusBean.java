/*
 * Holds the state of a restore drill status page on top of EditTabsBean, with no tabs and empty
 * left, middle and right button sets. It carries two lists of string keys and a table bean, each
 * exposed through a getter and setter pair. The setters are reflected once into SETTER_METHODS,
 * which the base class obtains through getSetterMethods.
 */
package com.ixdaria.cbs.monitor.live.obs.restoredrill;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShowListRestoreDrillStatusBean
extends EditTabsBean
{
    /**
     * Computed once when the class loads and shared by every instance.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(ShowListRestoreDrillStatusBean.class);
    private static final TabInfo[] TAB_LABELS = new TabInfo[0];
    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
    private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

    private List<String> totalRestoreDrillStatusKeyList;
    private List<String> restoreDrillStatusKeyShownList;

    /**
     * Stays null until setRestoreDrillStatusTable is called, since neither constructor assigns it.
     */
    private ListRestoreDrillStatusBean restoreDrillStatusTable;

    @Override
    protected Method[] getSetterMethods() { return SETTER_METHODS; }

    /**
     * Starts both key lists as empty ArrayLists, so their getters return non-null lists until a
     * setter replaces them.
     */
    public ShowListRestoreDrillStatusBean()
    { this(new ArrayList<String>(), new ArrayList<String>()); }

    /**
     * Keeps the caller's list references rather than copies, so later changes the caller makes to
     * those lists are seen through the getters.
     */
    public ShowListRestoreDrillStatusBean(List<String> totalRestoreDrillStatusKeyList, List<String> restoreDrillStatusKeyShownList)
    {
        // Passes the shared empty tab and button arrays, along with true, to EditTabsBean before
        // the lists are stored.
        super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

        this.totalRestoreDrillStatusKeyList = totalRestoreDrillStatusKeyList;
        this.restoreDrillStatusKeyShownList = restoreDrillStatusKeyShownList;
    }

    public List<String> getTotalRestoreDrillStatusKeyList() { return this.totalRestoreDrillStatusKeyList; }
    public void setTotalRestoreDrillStatusKeyList(List<String> totalRestoreDrillStatusKeyList) { this.totalRestoreDrillStatusKeyList = totalRestoreDrillStatusKeyList; }

    public List<String> getRestoreDrillStatusKeyShownList() { return this.restoreDrillStatusKeyShownList; }
    public void setRestoreDrillStatusKeyShownList(List<String> restoreDrillStatusKeyShownList) { this.restoreDrillStatusKeyShownList = restoreDrillStatusKeyShownList; }

    public ListRestoreDrillStatusBean getRestoreDrillStatusTable() { return this.restoreDrillStatusTable; }
    public void setRestoreDrillStatusTable(ListRestoreDrillStatusBean restoreDrillStatusTable) { this.restoreDrillStatusTable = restoreDrillStatusTable; }
}
