/*
 * Fans redo messages out to registered RedoEventListener objects. Each fire method wraps its
 * message and this source in one EventModel.ModelObject and calls the matching callback on every
 * listener in list order, on the caller's thread. Listeners come and go through
 * registerListener/removeRedoListener or the generic addListener/removeListener, which cast to
 * RedoEventListener. The optional ReplicationSettings is only stored and returned by getState.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ExchangeEventSource;

import java.util.EventListener;
import java.util.List;

public class RedoEventSource extends ExchangeEventSource<RedoEventListener> {
	private static final RpsSequenceBase messages = new RpsSequenceBase();
	
	/**
	 * Stays null after the no-argument constructor, so callers of getState must allow for null.
	 */
	private ReplicationSettings state = null;

	public RedoEventSource() {}
	
	public RedoEventSource(ReplicationSettings state) {
		this.state = state;
	}

	public ReplicationSettings getState() {
		return state;
	}
	
	/**
	 * Appends to the inherited llListeners, whose order is the order every fire method notifies
	 * them.
	 */
	@Override
	public final void registerListener(RedoEventListener listener) {
		llListeners.add(listener);
	}

	public final void removeRedoListener(RedoEventListener listener) {
		llListeners.remove(listener);
	}

	@Override
	public final void removeAllListeners() {
		llListeners.clear();
	}

	/**
	 * One ModelObject instance is shared by all listeners, and a listener that throws stops
	 * delivery to those after it, with the exception reaching the caller; every fire method below
	 * works the same way.
	 */
	public void fireInfo(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		// The raw double cast does no check on each element, so an element of another type would
		// fail with ClassCastException inside the loop.
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onInfo(mo);
		}
	}

	public void fireWarning(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onWarning(mo);
		}
	}

	public void fireError(Object message) {
		String stackTrace = Thread.currentThread().getName() + message.toString();
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onError(mo);
		}
	}

	public void fireStart(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onStart(mo);
		}
	}

	public void fireFinish(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onFinish(mo);
		}
	}

	public void fireRemove(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onRemove(mo);
		}
	}

	public void fireStatus(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onStatus(mo);
		}
	}

	public void fireProgress(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onProgress(mo);
		}
	}

	public void fireRestore(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onRestore(mo);
		}
	}

	public void fireCheck(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onCheck(mo);
		}
	}

	public void fireSkip(Object message) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onSkip(mo);
		}
	}

	/**
	 * diff and i go to onBytes unchanged beside the wrapped message.
	 */
	public void fireBytes(Object message, long diff, long i) {
		EventModel.ModelObject mo = new EventModel.ModelObject(this, message);
		for (RedoEventListener l : (List<RedoEventListener>) (List) llListeners) {
			l.onBytes(mo, diff, i);
		}
	}

	@Override
	public void removeListener(EventListener listener) {
		removeRedoListener((RedoEventListener) listener);
	}

	/**
	 * An argument that is not a RedoEventListener fails with ClassCastException before the list is
	 * touched; removeListener casts the same way.
	 */
	@Override
	public void addListener(EventListener listener) {
		registerListener((RedoEventListener) listener);
	}
}
