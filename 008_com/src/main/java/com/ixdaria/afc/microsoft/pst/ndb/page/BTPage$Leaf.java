/*
 * The base for leaf pages: it passes level 0, so BTPage keeps the subclass's own entry size.
 */
package com.ixdaria.afc.microsoft.pst.ndb.page;

import com.ixdaria.afc.microsoft.pst.PSTManager;

public abstract class BTPage$Leaf
	extends BTPage
{
	protected BTPage$Leaf( PSTManager manager, byte pageType, byte entrySize )
	{
		super( manager, pageType, (byte) 0, entrySize );
	}

}
