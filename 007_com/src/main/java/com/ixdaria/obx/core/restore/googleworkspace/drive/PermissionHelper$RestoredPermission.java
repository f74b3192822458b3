/*
 * Row of a temporary table that records a permission restored on a Drive file: the file ID,
 * permission type, principal, role and resulting permission ID. The table index and compareKey
 * both order rows by file ID, then type, then principal, ascending. As a result, all rows of one
 * file are contiguous and end before upperBound of that file.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.db.tmp.TableIndex;
import com.ixdaria.afc.db.tmp.TemporaryRecord;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

@TableIndex(columns =
{
    "sFileId",
    "sType",
    "sPrincipal"
}, sortOrders =
{
    TemporaryTable$SortOrder.ASCEND,
    TemporaryTable$SortOrder.ASCEND,
    TemporaryTable$SortOrder.ASCEND
})
class PermissionHelper$RestoredPermission implements TemporaryRecord
{
    @Column String sFileId;

    @Column String sType;

    @Column String sPrincipal;

    @Column String sRole;

    @Column String sPermissionId;

    private PermissionHelper$RestoredPermission()
    {
    }

    PermissionHelper$RestoredPermission( String i_fileId, String i_type, String i_principal, String i_role, String i_permissionId )
    {
        sFileId = i_fileId;
        sType = i_type;
        sPrincipal = i_principal;
        sRole = i_role;
        sPermissionId = i_permissionId;
    }

    // Search keys carry only the three indexed columns; role and permission ID stay null because
    // compareKey ignores them.
    private static PermissionHelper$RestoredPermission create( String i_fileId, String i_type, String i_principal )
    {
        return new PermissionHelper$RestoredPermission(i_fileId, i_type, i_principal, null, null);
    }

    private static PermissionHelper$RestoredPermission ofFileId( String i_fileId )
    {
        return create(i_fileId, "", "");
    }

    // Key that sorts after every permission of the given file.
    static PermissionHelper$RestoredPermission upperBound( String i_fileId )
    {
        return create(i_fileId, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff",
                      "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
    }

    protected PermissionHelper$RestoredPermission copy()
    {
        return new PermissionHelper$RestoredPermission(sFileId, sType, sPrincipal, sRole, sPermissionId);
    }

    public int compareKey( PermissionHelper$RestoredPermission l_other )
    {
        // A null other counts as smaller, so this record sorts after null.
        if ( l_other == null )
        {
            return 1;
        }

        // For a start, compare the file ID.
        int l_rc = StringUtil.compareTo(sFileId, l_other.sFileId);
        if ( l_rc != 0 )
        {
            return l_rc;
        }

        // For the same file, compare the type.
        l_rc = StringUtil.compareTo(sType, l_other.sType);
        if ( l_rc != 0 )
        {
            return l_rc;
        }

        // For the same file and the same type, compare the principal.
        return StringUtil.compareTo(sPrincipal, l_other.sPrincipal);
    }

    @Override
    protected Object clone()
    {
        // Returns a field-by-field copy through copy rather than calling Object.clone.
        return copy();
    }

    @Override
    public int compareTo( Object i_other )
    {
        // The cast means comparing against any other object type throws ClassCastException.
        return compareKey((PermissionHelper$RestoredPermission) i_other);
    }
}
