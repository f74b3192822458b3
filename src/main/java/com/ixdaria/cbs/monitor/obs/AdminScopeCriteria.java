/*
 * Filters system log rows in two stages. The first stage checks admin scope using the row's login
 * name and owner cells. The second stage matches the row's major column value against the selected
 * filter choice, which is either a single login prefixed with "*" or a user group ID. The scope
 * check applies only after updateAdmin or the full constructor has set a display name.
 * loadFilterChoices rebuilds the inherited filterChoices list through
 * SystemLogView.populateUserFilterChoices with the same admin and group flag. clone pairs the
 * superclass clone's parameters with this instance's column IDs and admin state.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;

public class AdminScopeCriteria extends IConstant$Criteria
{
    /**
     * Null until updateAdmin or the full constructor sets it. While null, isMatch skips the scope
     * check entirely; an empty string makes canAccess let every row through.
     */
    private String adminDisplayName;
    /**
     * Holds an Admin$Type name that canAccess compares against. It is null when getUsrRole throws,
     * so such an admin falls through to the per-row owner lookup.
     */
    private String adminRole;
    private Admin admin;
    /**
     * Column spec IDs used to find the login name and owner cells in a row. An ownerColumnId of -1
     * turns off both the owner lookup and the scope check.
     */
    private long loginNameColumnId;
    private long ownerColumnId;
    private long timestampColumnId;
    /**
     * When true, a param1 value without the "*" prefix is matched as a user group ID, and
     * populateUserFilterChoices adds user group choices.
     */
    private boolean userGroupFilter;

    /**
     * Leaves the display name, role and admin null, so rows are not scope-checked until
     * updateAdmin is called.
     */
    public AdminScopeCriteria(IConstant$ColumnSpec column,
            long loginNameColumnId,
            long ownerColumnId,
            long timestampColumnId,
            boolean userGroupFilter,
            IConstant$FilterChoice... filterChoice)
    {
        super(column, filterChoice);
        this.loginNameColumnId = loginNameColumnId;
        this.ownerColumnId = ownerColumnId;
        this.timestampColumnId = timestampColumnId;
        this.userGroupFilter = userGroupFilter;
    }

    /**
     * Full-state constructor that clone uses to carry the admin state and column IDs into the
     * copy.
     */
    public AdminScopeCriteria(IConstant$ColumnSpec column,
            IConstant$LogicalComparator logicalComparator,
            IConstant$CriteriaParam param1,
            IConstant$CriteriaParam param2,
            ArrayList<IConstant$FilterChoice> filterChoiceList,
            long loginNameColumnId,
            long ownerColumnId,
            long timestampColumnId,
            String adminDisplayName,
            String adminRole,
            Admin admin,
            boolean userGroupFilter)
    {
        super(column, logicalComparator, param1, param2, filterChoiceList);

        this.adminDisplayName = adminDisplayName;
        this.adminRole = adminRole;
        this.admin = admin;
        this.loginNameColumnId = loginNameColumnId;
        this.ownerColumnId = ownerColumnId;
        this.timestampColumnId = timestampColumnId;
        this.userGroupFilter = userGroupFilter;
    }

    /**
     * admin must not be null, since getDisplayName is called on it first. A failing role lookup is
     * swallowed and leaves the role null, so the admin counts as neither ADMIN nor
     * READ_ONLY_ADMIN.
     */
    public void updateAdmin(Admin admin)
    {
        adminDisplayName = admin.getDisplayName();

        try
        {
            adminRole = admin.getUsrRole();
        }
        catch(Exception ex)
        {
            adminRole = null;
        }

        this.admin = admin;
    }

    @Override
    public synchronized boolean loadFilterChoices(Connection connection)
    {
        SystemLogView.populateUserFilterChoices(filterChoices, admin, userGroupFilter);
        return true;
    }

    @Override
    public boolean isMatch(List<ListTableColumn> row, String majorColColVal)
    {
        if(adminDisplayName != null)
        {
            // The empty defaults mean that a row lacking a login name or owner cell reaches
            // canAccess with empty strings.
            String loginNameValue = "";
            String ownerValue = "";
            for(ListTableColumn rowCol : row)
            {
                if(rowCol.getColumn().getColumnSpec().getID() == loginNameColumnId)
                {
                    loginNameValue = (String)rowCol.getData();
                    if(loginNameValue != null && !"".equals(loginNameValue))
                    {
                        // escapeGroupOne runs before canAccess searches for '#', which is the same
                        // treatment majorColColVal gets below.
                        loginNameValue = ViewHelper.escapeGroupOne(loginNameValue);
                    }
                }
                else if(ownerColumnId != -1 && rowCol.getColumn().getColumnSpec().getID() == ownerColumnId)
                {
                    ownerValue = (String)rowCol.getData();
                }
            }
            // A row outside the admin's scope is rejected here, whatever filter choice is
            // selected.
            if(ownerColumnId != -1 && !canAccess(loginNameValue, ownerValue))
            {
                return false;
            }
        }
        String param1Value = (String)getParam1().getValue();

        // The "(1=1)" value selects every row that passed the scope check.
        if("(1=1)".equals(param1Value) )
        {
            return true;
        }

        majorColColVal = ViewHelper.escapeGroupOne(majorColColVal);
        // An empty major value, after escaping, matches no specific choice.
        if (majorColColVal.length() > 0)
        {
            // A "*"-prefixed value names one login, as built by populateUserFilterChoices. For
            // example, "*u1" matches only a row whose escaped major value is "u1".
            if(param1Value.startsWith("*"))
            {
                String userID = param1Value.substring("*".length());
                if(majorColColVal.equals(userID))
                {
                    return true;
                }
            }
            else if(userGroupFilter)
            {
                // The major value is looked up as a user. The row matches when that user's group
                // ID list contains param1Value.
                try
                {
                    boolean returnFALSE = true;
                    User user;
                    try
                    {
                        user = ServerConfig.removeUnsafeUserXmlValues().getUser(majorColColVal);
                    }
                    catch(Exception ex)
                    {
                        // A failed user lookup rejects the row instead of propagating the
                        // exception.
                        return false;
                    }

                    if(user != null)
                    {
                        Iterator i = user.getGroupPolicySettings().getUserGroupIDList().iterator();

                        ForLoop:
                        while(i.hasNext())
                        {
                            String userGroupID = (String) i.next();
                            if(userGroupID.equals(param1Value))
                            {
                                returnFALSE = false;
                                break ForLoop;
                            }
                        }
                    }
                    // A missing user, or one outside the group, leaves returnFALSE true, so the
                    // row does not match.
                    return !returnFALSE;
                }
                catch(Exception ex)
                {
                    return false;
                }
            }
        }
        // Reached when the major value is empty, when a "*" value differs from it, or when group
        // filtering is off.
        return false;
    }

    /*
     * Admins and read-only admins may see every row. Other roles may only see a row
     * whose admin (taken from the owner value, or from the part after '#' in the
     * login name) is within their scope.
     */
    protected boolean canAccess(String loginName, String owner)
    {
        // This check comes before the role check, so an empty display name admits rows whatever
        // the role is.
        if("".equals(adminDisplayName))
        {
            return true;
        }
        if(Admin$Type.ADMIN.name().equals(adminRole) ||
                Admin$Type.READ_ONLY_ADMIN.name().equals(adminRole))
        {
            return true;
        }
        else
        {
            int roleIDIndex = loginName.indexOf("#");
            // A row with neither an owner nor a '#' in its login name has no admin to check
            // against and is denied.
            if(owner.length() != 0 || roleIDIndex >= 0)
            {
                Admin targetAdmin;
                // A '#' in the login name takes priority over the owner. For example, "u1#7" looks
                // up admin ID "7" even when an owner is set.
                if(roleIDIndex < 0)
                {
                    targetAdmin = AccountManager.getAdminByDisplayName(owner);
                }
                else
                {
                    targetAdmin = AccountManager.getAdminByID(loginName.substring(roleIDIndex + 1)); // getAdminByRoleId -> getAdminByID: the part after "#" of a long login name is its admin's ID (UserKeyBuilder.appendAdminSuffix)
                }
                // Allowed only when the target admin exists and isOutOfScope reports it within
                // this criteria's admin.
                if(targetAdmin != null && !AccountManager.isOutOfScope(admin, targetAdmin.getName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public AdminScopeCriteria clone()
    {
        // The superclass clone supplies the parameters and filter choices. The admin reference
        // itself is passed to the copy, so both instances point to the same Admin.
        IConstant$Criteria criteria = super.clone();

        return new AdminScopeCriteria(criteria.getColumnSpec(),
                criteria.getLogicalComparator(),
                criteria.getParam1(),
                criteria.getParam2(),
                criteria.getFilterChoices(),
                loginNameColumnId,
                ownerColumnId,
                timestampColumnId,
                adminDisplayName,
                adminRole,
                admin,
                userGroupFilter);
    }

    /**
     * These protected accessors expose the state set by updateAdmin to subclasses.
     */
    protected String getAdminDisplayName()
    {
        return adminDisplayName;
    }

    protected String getAdminRole()
    {
        return adminRole;
    }

    protected Admin getAdmin()
    {
        return admin;
    }
}
