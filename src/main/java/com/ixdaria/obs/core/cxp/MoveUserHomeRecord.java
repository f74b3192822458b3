// Written for this build: the user's record of an unfinished user-home move (in no file), kept as a
// sub-key of the user (obs.core.cxp.User get/setMoveUserHomeRecord); its callers read no member of it,
// so it holds only the values the home mover stores in it.
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

public class MoveUserHomeRecord extends Key
{
	public MoveUserHomeRecord()
	{
		super();
	}

	@Override
	public MoveUserHomeRecord clone()
	{
		return (MoveUserHomeRecord) clone(new MoveUserHomeRecord());
	}

	@Override
	public MoveUserHomeRecord copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		if (!(key instanceof MoveUserHomeRecord))
		{
			throw new IllegalArgumentException("[MoveUserHomeRecord.copy] Incompatible type, MoveUserHomeRecord object is required.");
		}
		super.copy(key);
		return (MoveUserHomeRecord) key;
	}
}
