/*
 * Row type for a temporary table that records permissions restored onto Drive files, sorted
 * ascending by file ID, then type, then principal. Role and permission ID are carried as data and
 * play no part in ordering. The PersistedField fields are the values the table stores.
 */
package com.ixdaria.obx.core.restore.googleworkspace.drive;

import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys( keys = {
		"sFileId",
		"sType",
		"sPrincipal"
}, orders = {
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND,
		TemporaryTable$SortOrder.ASCEND
} )
class PermissionHelper$RestoredPermission implements TableRow
{
	@PersistedField
	String sFileId;
	@PersistedField
	String sType;
	@PersistedField
	String sPrincipal;
	@PersistedField
	String sRole;
	@PersistedField
	String sPermissionId;

	private PermissionHelper$RestoredPermission()
	{}

	PermissionHelper$RestoredPermission( String fileId, String type, String principal, String role, String permissionId )
	{
		this.sFileId = fileId;
		this.sType = type;
		this.sPrincipal = principal;
		this.sRole = role;
		this.sPermissionId = permissionId;
	}

	private static PermissionHelper$RestoredPermission create( String fileId, String type, String principal )
	{
		return new PermissionHelper$RestoredPermission( fileId, type, principal, null, null );
	}

	// Both create variants build key-only rows whose role and permission ID are null; this one
	// sets type and principal to empty strings.
	private static PermissionHelper$RestoredPermission create( String fileId )
	{
		return create( fileId, "", "" );
	}

	// Builds a key-only row for one file ID whose type and principal are each 32 U+FFFF
	// characters, instead of the empty strings that create(fileId) uses.
	static PermissionHelper$RestoredPermission forFileId( String fileId )
	{
		return create( fileId, "\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF", "\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF" );
	}

	protected PermissionHelper$RestoredPermission copy()
	{
		return new PermissionHelper$RestoredPermission( sFileId, sType, sPrincipal, sRole, sPermissionId );
	}

	public int compareTo( PermissionHelper$RestoredPermission other )
	{
		// A null argument makes this row the greater one.
		if ( other == null )
		{
			return 1;
		}

		// Returns the first non-zero result, so two rows equal on all three keys compare as 0 even
		// when their roles or permission IDs differ.
		int result = StringUtil.compareTo( sFileId, other.sFileId );
		if ( result != 0 )
		{
			return result;
		}
		else
		{
			result = StringUtil.compareTo( sType, other.sType );
			if ( result != 0 )
			{
				return result;
			}
			else
			{
				result = StringUtil.compareTo( sPrincipal, other.sPrincipal );
				if ( result != 0 )
				{
					return result;
				}
			}
		}
		return 0;
	}

	@Override
	protected Object clone()
	{
		return copy();
	}

	@Override
	public int compareTo( Object o )
	{
		// An argument that is not a RestoredPermission fails the cast with ClassCastException.
		return compareTo( ( PermissionHelper$RestoredPermission ) o );
	}
}
