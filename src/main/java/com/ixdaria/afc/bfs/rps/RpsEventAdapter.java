package com.ixdaria.afc.bfs.rps;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.NoOpLogListener;

/**
 * RpsEventAdapter is an empty implementation of RpsEventListener interface.
 */
public abstract class RpsEventAdapter extends NoOpLogListener implements RpsEventListener
{
	/**
	 * Every callback ignores its argument, so a subclass overrides only the ones it needs. A
	 * method added to RpsEventListener needs an empty override here. Otherwise every concrete
	 * subclass must supply it.
	 */
	@Override
	public void onEventA(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventB(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventC(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onDebugEvent(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventE(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventF(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventG(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventH(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventI(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventJ(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventK(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventL(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventM(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventN(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventO(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventP(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	/**
	 * The text is passed separately from the event object, exactly as given to the matching fire
	 * method, null included.
	 */
	@Override
	public void onEventAWithText(EventModel.ModelObject<?> mo, String sText)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventBWithText(EventModel.ModelObject<?> mo, String sText)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventNoArgs()
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventCWithText(EventModel.ModelObject<?> mo, String sText)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventQ(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventR(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	@Override
	public void onEventS(EventModel.ModelObject<?> mo)
	{
		// to be implemented by subclass if necessary
	}

	/**
	 * start, end and sID arrive unchecked from RpsEventModel.fireEventAWithTimes.
	 */
	@Override
	public void onEventAWithTimes(EventModel.ModelObject<?> mo, long start, long end, String sID)
	{
		// to be implemented by subclass if necessary
	}

	/**
	 * Like onEventNoArgs, this callback receives no event object.
	 */
	@Override
	public void onEventWithLongs(long l1, long l2, long l3)
	{
		// to be implemented by subclass if necessary
	}

}
