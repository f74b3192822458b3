/*
 * A leaf page with page type -127 and 32-byte entries, so 488 / 32 gives room for 15 entries.
 */
package com.ixdaria.afc.microsoft.pst.ndb.page;

import com.ixdaria.afc.microsoft.pst.PSTManager;

public class NBTPage$Leaf
	extends BTPage$Leaf
{
	public NBTPage$Leaf( PSTManager manager )
	{
		// page type, entry size
		super( manager, (byte) -127, (byte) 32 );
	}
}
