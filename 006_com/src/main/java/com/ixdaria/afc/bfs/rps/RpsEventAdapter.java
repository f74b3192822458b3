package com.ixdaria.afc.bfs.rps;

import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.LogEventAdapter;

/**
 * Empty implementation of RpsEventListener.
 */
public abstract class RpsEventAdapter extends LogEventAdapter
    implements RpsEventListener
{

	// Public Interface ------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onEvent(CorruptedIndexEvent ev)
	{
	} // end onEvent method.

	@Override
	public void onError(CorruptedIndexEvent ev)
	{
	} // end onError method

	@Override
	public void onLog(CorruptedIndexEvent ev)
	{
	} // end onLog method.
} // end RpsEventAdapter class.
//////////////////////////////////////////////////////// end of RpsEventAdapter.java
