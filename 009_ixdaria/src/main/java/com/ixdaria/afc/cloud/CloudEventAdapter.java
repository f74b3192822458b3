/*
 * Implements every CloudEventListener callback as a no-op, so a subclass overrides only the events
 * it needs. The rest of its listener behaviour comes from ListenerAdapter.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ListenerAdapter;

public class CloudEventAdapter extends ListenerAdapter implements CloudEventListener
{

    /**
     * Ignores the event; each onEventN here receives the model object that CloudEvent.fireEventN
     * passes.
     */
    @Override
	public void onEvent1(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent2(EventModel.ModelObject mo)
	{
	}
	
    @Override
	public void onEvent3(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent4(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent5(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent6(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent7(EventModel.ModelObject mo)
	{
	}

	public void onEvent0(EventModel.ModelObject mo)
	{
	}
	
    @Override
	public void onEvent8(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent9(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent10(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent11(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent12(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent13(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent14(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent15(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent16(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent17(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent18(EventModel.ModelObject mo)
	{
	}

    @Override
	public void onEvent19(EventModel.ModelObject mo)
	{
	}

}
