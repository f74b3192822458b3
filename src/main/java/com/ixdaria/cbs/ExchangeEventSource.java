/*
 * Sends creation, deletion and progress events to registered ExchangeEventListener instances. Each
 * fire method wraps the object with this source in a new ModelObject, then calls every listener in
 * llListeners in list order on the caller's thread.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;
import java.util.List;

public class ExchangeEventSource<L extends ExchangeEventListener> extends AbstractEvent<L>
{
	public void registerListener(L listener)
	{
		// A null listener is dropped here, so the fire loops never have to test for null.
		if ( listener == null)
			return;

		super.addListener( listener);
	}

	public void fireCreated(Object object)
	{
		// All listeners of one fire call receive the same ModelObject instance.
		EventModel.ModelObject model_object = new EventModel.ModelObject( this, object);

		for (ExchangeEventListener listener : (List<ExchangeEventListener>) (List) llListeners)
			listener.onCreated( model_object);
	}

	public void fireDeleted(Object object)
	{
		EventModel.ModelObject model_object = new EventModel.ModelObject( this, object);

		for (ExchangeEventListener listener : (List<ExchangeEventListener>) (List) llListeners)
			listener.onDeleted( model_object);
	}

	public void fireProgress(Object object, String path, long done, long total)
	{
		EventModel.ModelObject model_object = new EventModel.ModelObject( this, object);
		for (ExchangeEventListener listener : (List<ExchangeEventListener>) (List) llListeners)
			listener.onProgress( model_object, path, done, total);
	}

	@Override
	public void addListener(EventListener listener)
	{
		// Untyped registrations go through registerListener: null is ignored, and a listener of
		// another type throws ClassCastException here.
		registerListener( (L) (ExchangeEventListener) listener);
	}
}
