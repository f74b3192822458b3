package com.ixdaria.sharepoint;

import java.io.Serializable;

// base class for serializable state.
public abstract class StateBase implements Serializable
{
	/**
	 * Parent type for state that is kept in serializable loaders.
	 */
	protected StateBase()
	{
		// protected constructor for inheritance
	}
}
