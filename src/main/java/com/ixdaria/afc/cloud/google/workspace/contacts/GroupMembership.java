/*
 * Holds one row linking a contact group id to a person id in a temporary table. Rows sort by group
 * id and then by person id, so a group's members sit next to each other. listGroupMembers reads
 * such rows to find a label's members.
 */
package com.ixdaria.afc.cloud.google.workspace.contacts;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(columns = {"sGroupId", "sPersonId"}, orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
public class GroupMembership implements TableRow
{
    @PersistedField
    private String sGroupId;

    @PersistedField
    private String sPersonId;

    private GroupMembership()
    {
    }

    public GroupMembership(String sGroupId, String sPersonId)
    {
        this.sGroupId = sGroupId;
        this.sPersonId = sPersonId;
    }

    public String getPersonId()
    {
        return sPersonId;
    }

    // This follows the same order as the SortKeys declaration; a null argument makes this row sort
    // after it. For example ("g1","p2") against ("g1","p1") ties on group, so the person ids
    // decide.
    public int compareWith(GroupMembership o)
    {
        if (o == null)
        {
            return 1;
        }

        // Sort by label id
        int i = StringUtil.compareTo(sGroupId, o.sGroupId);
        if (i != 0)
        {
            return i;
        }

        // Then contact id
        return StringUtil.compareTo(sPersonId, o.sPersonId);
    }

    @Override
    public int compareTo(Object o)
    {
        // Any argument that is not a GroupMembership fails the cast with ClassCastException.
        return this.compareWith((GroupMembership) o);
    }
}
