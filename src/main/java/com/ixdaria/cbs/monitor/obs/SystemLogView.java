/*
 * Defines the system log list view: its column specs, a log type filter, an admin-scope and user
 * filter, and six preset views that combine both filters with a date range. Each preset ANDs the
 * same typeCriteria and accessCriteria instances with one inherited date criteria and reads from
 * the same SystemLog data manager. Static fields are initialised in textual order, so the specs,
 * criteria and columns must stay above the views that use them. populateUserFilterChoices fills
 * the access filter's choices with the groups and logins an admin may see. createView copies a
 * view with cloned criteria.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class SystemLogView extends View
{

    /**
     * Spec ID 0. It is left out of columnSpecs but included in columns, where it is the only
     * column built with the flags false, true.
     */
    public static final IConstant$ColumnSpec idColumnSpec =
            new IConstant$ColumnSpec(0L,
                    "ID",
                    "GLOBAL.General.Number",
                    IConstant$DataType.LONG,
                    null,
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT,
                    null,
                    null,
                    null,
                    new LabelInfo("GLOBAL.General.Number", null));

    public static final IConstant$ColumnSpec timestampColumnSpec =
            new IConstant$ColumnSpec(TIMESTAMP_COL_SPEC_ID,
                    "Timestamp",
                    "jsp.system.log.systemLog.jsp.Timestamp",
                    IConstant$DataType.TIMESTAMP,
                    null,
                    IConstant$Format.DATE_TIME,
                    IConstant$UIComponent.TEXT,
                    null,
                    null,
                    null,
                    new LabelInfo("jsp.system.log.systemLog.jsp.Timestamp", null));

    /**
     * Spec ID 2; accessCriteria reads the login name cell by this ID and also uses this spec as
     * its own column.
     */
    public static final IConstant$ColumnSpec loginNameColumnSpec =
            new IConstant$ColumnSpec(2L,
                    "Login Name",
                    "GLOBAL.UserProfile.LoginName",
                    IConstant$DataType.STRING,
                    null,
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT,
                    null,
                    null,
                    null,
                    new LabelInfo("GLOBAL.UserProfile.LoginName", null));

    /**
     * Spec ID 3; accessCriteria reads the owner cell by this ID. It is the only spec given an
     * extra final argument, false.
     */
    public static final IConstant$ColumnSpec ownerColumnSpec =
            new IConstant$ColumnSpec(3L,
                    "Owner",
                    "GLOBAL.UserProfile.Owner",
                    IConstant$DataType.STRING,
                    null,
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT,
                    null,
                    null,
                    null,
                    new LabelInfo("GLOBAL.UserProfile.Owner", null),
                    false);

    public static final IConstant$ColumnSpec messageColumnSpec =
            new IConstant$ColumnSpec(4L,
                    "Message",
                    "jsp.system.log.systemLog.jsp.Message",
                    IConstant$DataType.STRING,
                    null,
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT,
                    null,
                    null,
                    null,
                    new LabelInfo("jsp.system.log.systemLog.jsp.Message", null));

    public static final IConstant$ColumnSpec typeColumnSpec =
            new IConstant$ColumnSpec(5L,
                    "Type",
                    "jsp.system.log.systemLog.jsp.Type",
                    IConstant$DataType.STRING,
                    null,
                    IConstant$Format.PLAIN,
                    IConstant$UIComponent.TEXT,
                    null,
                    null,
                    null,
                    new LabelInfo("jsp.system.log.systemLog.jsp.Type", null));

    /**
     * getColumnsSpec returns this array, which holds five specs and omits idColumnSpec.
     */
    public static final IConstant$ColumnSpec[] columnSpecs = {
            timestampColumnSpec,
            loginNameColumnSpec,
            ownerColumnSpec,
            messageColumnSpec,
            typeColumnSpec
    };

    /**
     * Its choices are built once, at class load, by createTypeFilterChoices.
     */
    public static final IConstant$Criteria typeCriteria = new ExactValueCriteria(
            typeColumnSpec,
            createTypeFilterChoices());

    /**
     * Starts with a single default choice and no admin. loadFilterChoices later keeps that first
     * choice and appends groups and logins. Rows are scope-checked only after updateAdmin gives it
     * an admin. The true flag turns on user group matching and user group choices.
     */
    public static final IConstant$Criteria accessCriteria = new AdminScopeCriteria(loginNameColumnSpec,
                loginNameColumnSpec.getID(),
                ownerColumnSpec.getID(),
                TIMESTAMP_COL_SPEC.getID(),
                true,
                new IConstant$FilterChoice(
                        "jsp.obs.access.user.UserGroup",
                        IConstant$LogicalComparator.EQUALS,
                        TRUE_CRITERIA,
                        TRUE_CRITERIA));

    /**
     * The same typeCriteria and accessCriteria instances appear in all six group criteria, so a
     * change to their choices or admin shows in every preset.
     */
    public static final IConstant$GroupCriteria todayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
            typeCriteria,
            accessCriteria,
            TODAY_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria yesterdayCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
            typeCriteria,
            accessCriteria,
            YESTERDAY_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria thisWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
            typeCriteria,
            accessCriteria,
            THIS_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria lastWeekCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
            typeCriteria,
            accessCriteria,
            LAST_WEEK_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria thisMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
            typeCriteria,
            accessCriteria,
            THIS_MONTH_VIEW_CRITERIA);

    public static final IConstant$GroupCriteria lastMonthCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND,
            typeCriteria,
            accessCriteria,
            LAST_MONTH_VIEW_CRITERIA);

    /**
     * Column display order differs from columnSpecs: here type comes before message.
     */
    public static final IConstant$Column[] columns = {
            new IConstant$Column(idColumnSpec, false, true),
            new IConstant$Column(timestampColumnSpec, true, false),
            new IConstant$Column(loginNameColumnSpec, true, false),
            new IConstant$Column(ownerColumnSpec, true, false),
            new IConstant$Column(typeColumnSpec, true, false),
            new IConstant$Column(messageColumnSpec, true, false)
    };

    /**
     * Each preset takes the negated next SEQ value as its ID and the SystemLog from
     * getBfsManager(). The presets differ only in name, label key and group criteria.
     */
    public static final SystemLogView todayView = new SystemLogView(
            - SEQ.next(),
            "Today",
            "GLOBAL.DateTime.Today",
            ServerConfig.removeUnsafeUserXmlValues().getBfsManager(),
            FIVE_HUNDRED_ITEMS_PER_PAGE,
            todayCriteria,
            "PUBLIC_ACCESS",
            true,
            false,
            columns);

    public static final SystemLogView yesterdayView = new SystemLogView(
            - SEQ.next(),
            "Yesterday",
            "GLOBAL.DateTime.Yesterday",
            ServerConfig.removeUnsafeUserXmlValues().getBfsManager(),
            FIVE_HUNDRED_ITEMS_PER_PAGE,
            yesterdayCriteria,
            "PUBLIC_ACCESS",
            true,
            false,
            columns);

    public static final SystemLogView thisWeekView = new SystemLogView(
            - SEQ.next(),
            "This Week",
            "jsp.system.dashboard.ThisWeek",
            ServerConfig.removeUnsafeUserXmlValues().getBfsManager(),
            FIVE_HUNDRED_ITEMS_PER_PAGE,
            thisWeekCriteria,
            "PUBLIC_ACCESS",
            true,
            false,
            columns);

    public static final SystemLogView lastWeekView = new SystemLogView(
            - SEQ.next(),
            "Last Week",
            "jsp.system.dashboard.LastWeek",
            ServerConfig.removeUnsafeUserXmlValues().getBfsManager(),
            FIVE_HUNDRED_ITEMS_PER_PAGE,
            lastWeekCriteria,
            "PUBLIC_ACCESS",
            true,
            false,
            columns);

    public static final SystemLogView thisMonthView = new SystemLogView(
            - SEQ.next(),
            "This Month",
            "jsp.system.dashboard.ThisMonth",
            ServerConfig.removeUnsafeUserXmlValues().getBfsManager(),
            FIVE_HUNDRED_ITEMS_PER_PAGE,
            thisMonthCriteria,
            "PUBLIC_ACCESS",
            true,
            false,
            columns);

    public static final SystemLogView lastMonthView = new SystemLogView(
            - SEQ.next(),
            "Last Month",
            "jsp.system.dashboard.LastMonth",
            ServerConfig.removeUnsafeUserXmlValues().getBfsManager(),
            FIVE_HUNDRED_ITEMS_PER_PAGE,
            lastMonthCriteria,
            "PUBLIC_ACCESS",
            true,
            false,
            columns);

    /**
     * getPresetViews and getDefaultViews return the presets in this order.
     */
    public static final SystemLogView[] presetViews = {
            todayView,
            yesterdayView,
            thisWeekView,
            lastWeekView,
            thisMonthView,
            lastMonthView,
    };

    public static final ArrayList<SystemLogView> presetViewList = toArrayList(presetViews);

    /**
     * Starts with a default choice and adds one EQUALS choice per SystemLog.Type. Each added
     * choice's parameter is the type's name, and its label key is "jsp.system.log.systemLog.jsp."
     * plus that name. The whole list, default included, is then sorted with
     * filterChoiceCriteriaParamComparator, so that comparator decides where the default ends up.
     */
    public static IConstant$FilterChoice[] createTypeFilterChoices()
    {
        ArrayList filterChoiceList = new ArrayList();
        filterChoiceList.add(new IConstant$FilterChoice(
                "GLOBAL.BackupSet.Filter.Type",
                IConstant$LogicalComparator.EQUALS,
                TRUE_CRITERIA,
                TRUE_CRITERIA));
        int filterChoiceNumCount = 1;
        for(SystemLog.Type type : SystemLog.Type.values())
        {
            // These three GranularRestore types are excluded from the type choices.
            if(type == SystemLog.Type.GranularRestoreStart
                    || type == SystemLog.Type.GranularRestoreEnd
                    || type == SystemLog.Type.GranularRestoreWarn)
            {
                continue;
            }

            filterChoiceList.add(new IConstant$FilterChoice("jsp.system.log.systemLog.jsp." + type.name(), null, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(type.name()), null));
            filterChoiceNumCount++;
        }
        Collections.sort(filterChoiceList, SortComparators.filterChoiceCriteriaParamComparator);
        return (IConstant$FilterChoice[]) filterChoiceList.toArray(new IConstant$FilterChoice[0]);
    }

    /**
     * Rebuilds filterChoiceList in place, keeping only its first entry as the default, then
     * appends group choices when shouldIncludeUserGroup is true and then login choices. The list
     * must already hold at least one entry, because get(0) on an empty list throws before the try
     * block is reached. The default and the group choices are sorted together by dynamic label
     * before the logins are appended, so the logins always follow them.
     */
    public static void populateUserFilterChoices(ArrayList<IConstant$FilterChoice> filterChoiceList, Admin admin, boolean shouldIncludeUserGroup)
    {
        IConstant$FilterChoice defaultFilterChoice = filterChoiceList.get(0);
        filterChoiceList.clear();
        filterChoiceList.add(defaultFilterChoice);
        try
        {
            if(shouldIncludeUserGroup)
            {
                Iterator i = ServerConfig.getUserGroupManager().getKeys().iterator();
                ForLoop:
                while(i.hasNext())
                {
                    IKey key = (IKey)i.next();
                    // Only UserGroup keys become choices; other key types from the group manager
                    // are skipped.
                    if(!(key instanceof UserGroup))
                    {
                        continue;
                    }

                    UserGroup userGroup = (UserGroup) key;
                    Admin admin2 = AccountManager.getAdmin(userGroup.getOwner());
                    // A group whose owner has no admin account is checked with an empty name, so
                    // isOutOfScope decides whether such groups are shown.
                    if(AccountManager.isOutOfScope(admin, admin2 != null ? admin2.getName() : ""))
                    {
                        continue ForLoop;
                    }
                    // A group choice's parameter is the raw group ID, which
                    // AdminScopeCriteria.isMatch compares against each user's group ID list.
                    filterChoiceList.add(new IConstant$FilterChoice(null, userGroup.getGroupName(), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(userGroup.getGroupID()), null));
                }
            }

            Collections.sort(filterChoiceList, SortComparators.filterChoiceDynamicLabelComparator);
            List loginNameList = new ArrayList(ServerConfig.getUserCacheManager().getLoginNames(false)); // getUserIndex().getLoginNames() -> the user cache's login names (as DbsManager.getUserIDs), copied into a sortable list
            // Sorting here puts the login choices in stringComparator order after the groups.
            Collections.sort(loginNameList, SortComparators.stringComparator);
            User user;
            for(Object obj : loginNameList)
            {
                String loginName = (String) obj;
                try
                {
                    // A user that cannot be loaded is logged as a GUIConfigError and skipped, so
                    // the remaining logins are still added.
                    user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName);
                }
                catch(Exception ex)
                {
                    ServerConfig.getLogger().logError(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
                    continue;
                }

                String owner = user.getOwner();
                // ShowAccess.isSkip, applied to the user's owner, decides whether this admin sees
                // the login at all.
                if(ShowAccess.isSkip(admin, owner))
                {
                    continue;
                }

                // A non-empty owner is replaced by that admin's display name for the label.
                if(owner != null && !"".equals(owner))
                {
                    owner = AccountManager.getAdminDisplayName(owner);
                }

                // The label is the user name, plus " (D)" when the owner display name D is
                // non-empty. For example, user N with owner display D gives "N (D)". The parameter
                // "*" plus the login name is what AdminScopeCriteria.isMatch strips and compares.
                filterChoiceList.add(new IConstant$FilterChoice(null,
                        user.getName() + (owner != null && owner.length() > 0 ? " (" + owner + ")" : ""),
                        IConstant$LogicalComparator.EQUALS,
                        new IConstant$CriteriaParam("*" + loginName),
                        null));
            }
        }
        catch(Exception e)
        {
            // Any other failure is logged as a SystemError and leaves the list holding whatever
            // was added before it.
            ServerConfig.getLogger().logException(e, "", "", SystemLog.Type.SystemError);
        }
    }

    /**
     * Passes the arguments on to View with columns moved ahead of layOut, and null as View's last
     * argument.
     */
    public SystemLogView(long id,
            String name,
            String labelKeyOrName,
            SystemLog systemLog,
            int itemsNumPerPage,
            IConstant$Criteria criteria,
            String layOut,
            boolean visibleTF,
            boolean enableCollectionTF,
            IConstant$Column... columns)
    {
        super(id,
                name,
                labelKeyOrName,
                systemLog,
                itemsNumPerPage,
                criteria,
                columns,
                layOut,
                visibleTF,
                enableCollectionTF,
                null);
    }

    /**
     * Returns the static presetViews array itself rather than a copy.
     */
    public SystemLogView[] getPresetViews()
    {
        return presetViews;
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    @Override
    public String getTableName()
    {
        return "ShowSystemLogView";
    }

    /**
     * Builds a copy that reuses this view's data manager, cast to SystemLog. It clones criteria,
     * so the copy's filter state is separate from the source view's; criteria must therefore not
     * be null.
     */
    protected SystemLogView createView11(long id,
            String name,
            String labelKeyOrName,
            int itemsNumPerPage,
            IConstant$Criteria criteria,
            String layOut,
            boolean visibleTF,
            boolean enableCollectionTF,
            IConstant$Criteria groupCriteria,
            IConstant$Column[] columns)
    {
        return new SystemLogView(
                id,
                name,
                labelKeyOrName,
                (SystemLog)dataManager,
                itemsNumPerPage,
                criteria.clone(),
                layOut,
                visibleTF,
                enableCollectionTF,
                columns);
    }

    @Override
    protected View createView(long id,
            String name,
            String labelKeyOrName,
            int itemsNumPerPage,
            IConstant$Criteria criteria,
            String layOut,
            boolean visibleTF,
            boolean enableCollectionTF,
            IConstant$Criteria groupCriteria,
            IConstant$Column[] columns)
    {
        // Delegating here makes View's copy path produce a SystemLogView.
        return createView11(id, name, labelKeyOrName, itemsNumPerPage, criteria, layOut, visibleTF, enableCollectionTF, groupCriteria, columns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // The defaults are the six presets, in presetViews order.
        return getPresetViews();
    }
}
