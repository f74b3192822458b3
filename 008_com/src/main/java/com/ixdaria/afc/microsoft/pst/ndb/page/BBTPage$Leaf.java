/*
 * A leaf page with page type -128 and 24-byte entries, so 488 / 24 gives room for 20 entries.
 */
package com.ixdaria.afc.microsoft.pst.ndb.page;

import com.ixdaria.afc.microsoft.pst.PSTManager;

public class BBTPage$Leaf
	extends BTPage$Leaf
{
	public BBTPage$Leaf( PSTManager manager )
	{
		// page type, entry size
		super( manager, (byte) -128, (byte) 24 );
	}
}
