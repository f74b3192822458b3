package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UserGroupConfig
    extends Setting
{
    /**
     * Held at -1, the same value createGroupPair returns when a legacy group is not migrated.
     */
    private static long sentinelId = -1;

    public UserGroupConfig()
    {
    }

    public UserGroupConfig(File file)
    {
        super(file);
    }

    /**
     * Returns the group collection.
     * @return the group collection.
     */
    public Collection getGroups()
    {
        // Reload user group configuration
        if (isMigrating())
        {
            // isMigrating always returns false, so this reload is never reached and every read
            // returns the current keys.
            ServerContext.loadUserGroupXml();
        }

        return this.getKeys();
    }

    /**
     * Returns the group collection by user type.
     * @param userType the user type.
     * @return the group collection; empty if the user type is <b><i>null</i></b>.
     */
    public Collection getGroupsByType(Type userType)
    {
        ArrayList groups = new ArrayList();
        if (userType == null)
        {
            return groups;
        }
        // Compares by reference, so a group is only kept when its getUserType() returns the same
        // User$Type instance as userType.
        Iterator itr = getGroups().iterator();
        while (itr.hasNext())
        {
            UserGroup group = (UserGroup) itr.next();
            if (userType == group.getUserType())
            {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Returns the group count.
     * @return the group count.
     */
    public int countGroups()
    {
        return getGroups().size();
    }

    //  ---------------------------------- add -----------------------------
    /**
     * Adds a new group.
     * @param group the new group.
     */
    public void addGroup(UserGroup group)
    {
        // Null groups are ignored silently so that callers need not check before adding.
        if (group == null)
        {
            return;
        }
        this.addRootKey(group);
    }

    /**
     * Adds a new group.
     * @param groupID the group Id of the new group.
     * @param groupName the group Name of the new group.
     * @param userType user Type of the new group.
     * @param ownerName the owner of the new group.
     * @param userList a list of user names in the new group. It can be empty, but not null.
     */
    public void createGroup(String groupID, String groupName, Type userType,
                            String ownerName, ArrayList<String> userList)
    {
        // Returns without adding when an id or name is null or empty, or when the type, owner or
        // user list is null; an empty owner string is still accepted.
        if (groupID == null || "".equals(groupID) ||
            groupName == null || "".equals(groupName) ||
            userType == null ||
            ownerName == null ||
            userList == null)
        {
            return;
        }
        UserGroup newUG = new UserGroup(groupID, groupName, userType, ownerName, userList,
                                        "group", new ArrayList<Contact>());
        addGroup(newUG);
    }

        /**
         * Adds a new group.
         * @param groupID the group Id of the new group.
         * @param groupName the group Name of the new group.
         * @param userType user Type of the new group.
         * @param ownerName the owner of the new group.
         */
        public void createGroup(String groupID, String groupName, Type userType, String ownerName)
        {
            if (groupID       == null || "".equals(groupID) ||
                    groupName  == null || "".equals(groupName) ||
                    userType  == null ||
                    ownerName == null)
            {
                return;
            }
            // Each group gets its own new empty list, so no two groups created here share a user
            // list.
            ArrayList<String> userList = new ArrayList<String>();
            createGroup(groupID, groupName, userType, ownerName, userList);
        }

    // ---------------------------------- get -------------------------------
    /**
     * Gets the group with the specified group Id.
     * @param gid group Id of a group.
     * @return the group with the specified group Id; <b><i>null</i></b> if not found.
     */
    public UserGroup getGroupById(String gid)
    {
        if (gid == null || "".equals(gid))
        {
            return null;
        }

        // Returns the first group whose id matches; when ids repeat, later groups are never found.
        UserGroup group = null;
        Iterator itr = getGroups().iterator();
        while (itr.hasNext())
        {
            group = (UserGroup) itr.next();
            if (gid.equals(group.getGroupID()))
            {
                return group;
            }
        }
        return null;
    }

    /**
     * Gets the group with the specified group name.
     * @param gname group name of a group.
     * @return the group with the specified group name; <b><i>null</i></b> if not found.
     */
    public UserGroup getGroupByName(String gname)
    {
        if (gname == null || "".equals(gname))
        {
            return null;
        }

        // Names are compared exactly and case-sensitively, and the first match wins.
        UserGroup group = null;
        Iterator itr = getGroups().iterator();
        while (itr.hasNext())
        {
            group = (UserGroup) itr.next();
            if (gname.equals(group.getGroupName()))
            {
                return group;
            }
        }
        return null;
    }

    //  ---------------------------------- remove -----------------------------
    /**
     * Removes a group.
     * @param group the group to remove.
     */
    public void removeGroup(UserGroup group)
    {
        if (group == null)
        {
            return;
        }
        removeRootKey(group);
    }

    /**
     * Removes a group.
     * @param groupID the group Id of the group to remove.
     */
    public void removeGroupById(String groupID)
    {
        if (groupID == null || "".equals(groupID))
        {
            return;
        }

        UserGroup g = null;
        Iterator itr = getGroups().iterator();
        while (itr.hasNext())
        {
            // Stops after the first match, so only one group is removed even when ids repeat, and
            // the iterator is never advanced after the removal.
            g = (UserGroup) itr.next();
            if (groupID.equals(g.getGroupID()))
            {
                removeGroup(g);
                return;
            }
        }
    }

    /**
     * Returns whether the user group configuration is reloaded before the groups are read.
     * @return always <b><i>false</i></b>.
     */
    public static boolean isMigrating()
    {
        return false;
    }

        /**
         * Return the group collection by owner name.
         * @param owner String
         * @return Collection
         */
        public Collection getGroupsByOwner(String owner)

        {
            // owner must not be null; unlike the other lookups there is no guard, and equals is
            // called on it for every group.
            ArrayList list = new ArrayList();
            Iterator i = this.getGroups().iterator();
            while (i.hasNext())
            {
                UserGroup group = (UserGroup) i.next();
                if (owner.equals(group.getOwner()))
                    list.add(group);
            }
            return list;
        }


    /**
     * Returns the list of visible group ids to the admin.
     * @param admin Admin
     * @return ArrayList
     */
    public ArrayList<String> listGroupIDs(Admin admin)
    {
        ArrayList<String> groupIDs = new ArrayList<String>();

        // The cast only holds while getKeys() returns an ArrayList; any other collection type
        // fails here with ClassCastException.
        ArrayList<UserGroup> groups = (ArrayList<UserGroup>)getGroups();

        for (UserGroup g : groups)
        {
            // A null admin sees every group; otherwise ShowAccess decides per group owner whether
            // it is skipped.
            if (admin != null)
            {
                if (ShowAccess.isSkip(admin, g.getOwner()))
                {
                    continue;
                }
            }

            groupIDs.add(g.getGroupID());
        }

        return groupIDs;
    }

    /**
     * Migrates the legacy user group setting to separate OBM and ACB user groups in the
     * user group setting, and writes the user group setting file.
     *
     * @return {@link ArrayList} of {@link GroupMigrationRecord}
     */
    public static ArrayList<GroupMigrationRecord> migrateLegacyGroups()
    {
        ArrayList<GroupMigrationRecord> recordList = new ArrayList<GroupMigrationRecord>();

        // Parse the legacy user group file
        UserGroupConfig legacySetting = null;
        Collection legacyGroups = null;

        try
        {
            // Any failure while reading the legacy file leads to the catch block below, which
            // returns an empty record list.
            legacySetting = new UserGroupConfig(ServerContext.getLegacyUserGroupFile());

            if (legacySetting == null)
            {
                return recordList;
            }

            legacyGroups = legacySetting.getGroups();
        }
        catch (Exception e)
        {
            // No legacy user group could be read, so there is nothing to migrate: the current
            // user group setting is written as it is, never the (null or partly loaded) legacy one.
            try
            {
                // Write / update the user group file
                ServerContext.getUserGroupConfig().write(ServerContext.getUserGroupFile());
            }
            catch (Exception e2)
            {
                String log =
                    "[UserGroupXmlParser.migrate2V7UserGroups] Failed to write '" +
                    ServerContext.getUserGroupFile().getAbsolutePath() + "'";
                ServerContext.getSystemLog().log(log, "", "", SystemLog.Type.GroupPolicyError);
            }

            return recordList;
        }

        // Convert the old-format user groups to separated OBM and ACB user groups
        UserGroupConfig groupSetting = ServerContext.getUserGroupConfig();
        ArrayList<UserGroup> newGroups = new ArrayList<UserGroup>();
        // New group ids start from the current time in milliseconds, and each migrated pair takes
        // two consecutive ids. For example, a start of 1000 gives OBM 1000 and ACB 1001, and the
        // next pair starts at 1002.
        long groupID = System.currentTimeMillis();

        Iterator itr = legacyGroups.iterator();
        while (itr.hasNext())
        {
            Object o = itr.next();
            // Skips entries that are not the legacy type; they remain in the legacy collection.
            if (!(o instanceof com.ixdaria.afc.cpf.UserGroup))
            {
                continue;
            }

            UserGroup obmGroup = new UserGroup();
            UserGroup acbGroup = new UserGroup();

            // Create new OBM and ACB groups
            long returnID =
                createGroupPair((com.ixdaria.afc.cpf.UserGroup) o, obmGroup, acbGroup, groupID);

            // A return of -1 means the group was not migrated, so it keeps its place in the legacy
            // collection and groupID stays the same.
            if (returnID != -1)
            {
                // Save the next group ID
                groupID = returnID;

                // Add record of migration
                recordList.add(new GroupMigrationRecord("OBM", ((com.ixdaria.afc.cpf.UserGroup) o).getGroupID(), obmGroup.getGroupID()));
                recordList.add(new GroupMigrationRecord("ACB", ((com.ixdaria.afc.cpf.UserGroup) o).getGroupID(), acbGroup.getGroupID()));

                // Keep the new groups in the list
                newGroups.add(obmGroup);
                newGroups.add(acbGroup);

                // Remove from the legacy group collection
                itr.remove();
            }
        }

        // When no group was migrated, nothing is written, and the returned list is empty.
        if (newGroups.isEmpty())
        {
            return recordList;
        }

        // Add the new groups to the user group setting
        try
        {
            // Adds straight into the collection returned by getGroups(), so this relies on that
            // collection being the live key set rather than a copy.
            groupSetting.getGroups().addAll(newGroups);

            // Write / update user group file
            groupSetting.write(ServerContext.getUserGroupFile());
        }
        catch (Exception e)
        {
            String log =
                "[UserGroupXmlParser.migrate2V7UserGroups] Failed to write '" +
                ServerContext.getUserGroupFile().getAbsolutePath() + "'";
            ServerContext.getSystemLog().log(log, "", "", SystemLog.Type.GroupPolicyError);
        }

        return recordList;
    }

    /**
     * Fills an OBM and an ACB {@link UserGroup} from the legacy
     * {@link com.ixdaria.afc.cpf.UserGroup}, <i>oldUG</i>, using consecutive group IDs.
     *
     * @param oldUG
     * @param obmUG
     * @param acbUG
     * @param groupID
     * @return the next free group ID; -1 if the group is not migrated.
     */
    private static long createGroupPair(com.ixdaria.afc.cpf.UserGroup oldUG, UserGroup obmUG, UserGroup acbUG, long groupID)
    {
        // Compares name strings by reference, and calls oldUG before the null check below, so a
        // null oldUG throws here instead of returning -1.
        if (Type.SYSTEM_USER.getName() == oldUG.getUserType().getName())
        {
            return -1;
        }
        if (oldUG == null)
        {
            return -1;
        }
        // A replacement created here is local only; the caller keeps its own reference, so this
        // matters only when the caller passes null.
        if (obmUG == null)
        {
            obmUG = new UserGroup();
        }
        if (acbUG == null)
        {
            acbUG = new UserGroup();
        }
        // OBM user group name ends with "-OBM"
        obmUG.setGroupID(Long.toString(groupID++));
        obmUG.setGroupName(oldUG.getGroupName() + "-" + "OBM");
        obmUG.setOwner(oldUG.getOwner());
        obmUG.setUserType(oldUG.getUserType());
        obmUG.setOwner(oldUG.getOwner());

        // ACB user group name ends with "-ACB"
        acbUG.setGroupID(Long.toString(groupID++));
        acbUG.setGroupName(oldUG.getGroupName() + "-" + "ACB");
        acbUG.setOwner(oldUG.getOwner());
        acbUG.setUserType(oldUG.getUserType());
        acbUG.setOwner(oldUG.getOwner());

        // Clone the user group relationship
        moveUserGroupingToProfile(oldUG.getUserList(), obmUG, acbUG);

        return groupID;
    }

    /**
     * Moves the user and user group relationship into user profile
     *
     * @param oldUL
     * @param obmUG
     * @param acbUG
     */
    private static void moveUserGroupingToProfile(ArrayList<String> oldUL, UserGroup obmUG, UserGroup acbUG)
    {
        // The list must not be null; only an empty list is handled as a no-op.
        if (oldUL.isEmpty())
        {
            return;
        }

        for (String u : oldUL)
        {
            String log = "";
            try
            {
                // Get the user
                User user = ServerContext.getUserManager().getUser(u);
                // Any client type other than "OBM" is treated as ACB.
                if ("OBM".equals(user.getClientType()))
                {
                    // Prevent removing the relationship of a different user group
                    if (user.getOwner().equals(obmUG.getOwner()))
                    {
                        // Add the user group Id
                        List<String> l = user.getGroupPolicySettings().getUserGroupIDList();
                        // Inserting at index 0 places the migrated group ahead of any ids the user
                        // already had.
                        l.add(0, obmUG.getGroupID());
                        user.getGroupPolicySettings().setUserGroupIDList(l);
                        log = "[UserGroupXmlParser.moveUserGrouping2Profile] Move user '"
                            + user.getName() + "' and user group '"
                            + obmUG.getGroupName() + " (" + obmUG.getGroupID()
                            + ")' relationship to user profile '"
                            + user.getFile().getAbsolutePath() + "' successfully.";
                    }
                }
                else
                {
                    if (user.getOwner().equals(acbUG.getOwner()))
                    {
                        // Add the user group Id
                        List<String> l = user.getGroupPolicySettings().getUserGroupIDList();
                        l.add(0, acbUG.getGroupID());
                        user.getGroupPolicySettings().setUserGroupIDList(l);
                        log = "[UserGroupXmlParser.moveUserGrouping2Profile] Move user '"
                            + user.getName() + "' and user group '"
                            + acbUG.getGroupName() + " (" + acbUG.getGroupID()
                            + ")' relationship to user profile '"
                            + user.getFile().getAbsolutePath() + "' successfully.";
                    }
                }
                // Writes the profile even when no id was added, and in that case the info log
                // below is an empty string.
                user.write();

            }
            catch (Exception e)
            {
                ServerContext.getSystemLog().log(
                    "[UserGroupXmlParser.moveUserGrouping2Profile] Failed to write user profile, key = "
                                   + u + ", error = " + e.getMessage(), "", "",
                    SystemLog.Type.GroupPolicyError);
                // A failure for one user is logged and the loop moves on to the remaining users.
                continue;
            }
            ServerContext.getSystemLog().log(log, "", "", SystemLog.Type.GroupPolicyInfo);
        }
    }
}
