/*
 * The base for non-leaf pages: with any nonzero level, BTPage uses 24-byte entries whatever
 * entrySize is given.
 */
package com.ixdaria.afc.microsoft.pst.ndb.page;

import com.ixdaria.afc.microsoft.pst.PSTManager;

public abstract class BTPage$NonLeaf
	extends BTPage
{
	protected BTPage$NonLeaf( PSTManager manager, byte pageType, byte level, byte entrySize )
	{
		super( manager, pageType, level, entrySize );
	}

}
