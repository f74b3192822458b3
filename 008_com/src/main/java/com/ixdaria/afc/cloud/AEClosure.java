/*
 * A named task whose call method returns null; only the name reaches the superclass.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.obs.ObsErrorTranslator;

class AEClosure extends ObsErrorTranslator<Object>
{

	AEClosure(ClosureOwner owner, String name)
	{
		super(name);
	}

	@Override
	public Object call()
	{
		return null;
	}
}
