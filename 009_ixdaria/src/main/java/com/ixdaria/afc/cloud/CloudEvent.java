/*
 * Records the first interruption of a TableSettings-based object and sends data to registered
 * CloudEventListeners, with one numbered channel per callback. Each fireEventN wraps the data in a
 * single EventModel.ModelObject whose source is this object. It then calls onEventN on each
 * listener in llListeners while holding R_LOCK. When no listener is registered, the fire methods
 * and debug return at once without locking.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.TableSettings;

import java.util.EventListener;
import java.util.List;

public class CloudEvent extends TableSettings implements IConstant
{
	/**
	 * Null until the first setInterrupted call, which sets it; later calls leave it alone, so its
	 * timestamp and stack trace show where interruption was first requested.
	 */
	private Exception interruptException = null;
	
	@Override
	public void setInterrupted()
	{
		// The superclass interruption runs on every call; only the capture of the exception
		// happens once.
		super.setInterrupted();
		if(interruptException == null)
			interruptException = new Exception(DateUtil.getLogTime() + "[CloudEvent.setInterrupted]");
	}
	
	public Exception getInterruptException()
	{
		return interruptException;
	}
	
	/**
	 * Delivers data to each listener's onEvent1; fireEvent2 through fireEvent19 repeat this
	 * pattern for their own callbacks.
	 */
	public void fireEvent1(Object data)
	{
		// Checked before locking, so an event with no listeners never takes the lock.
		if (llListeners.isEmpty())
		{
			return;
		}

		// The lock stays held through every listener callback. It is released in finally even when
		// a listener throws, and that throw also stops delivery to the listeners after it.
		R_LOCK.lock();
		try
		{
			// One model object is shared by all listeners of this event.
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			// Every registered listener must be a CloudEventListener; any other type fails this
			// cast with a ClassCastException.
			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent1(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent2.
	 */
	public void fireEvent2(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent2(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent3.
	 */
	public void fireEvent3(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent3(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent4.
	 */
	public void fireEvent4(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent4(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent5.
	 */
	public void fireEvent5(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent5(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent6.
	 */
	public void fireEvent6(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent6(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent7.
	 */
	public void fireEvent7(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		// Unlike the other fire methods, this one builds the model object before taking the lock;
		// listeners receive the same object either way.
		EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

		R_LOCK.lock();
		try
		{
		
			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent7(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent8.
	 */
	public void fireEvent8(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent8(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent9.
	 */
	public void fireEvent9(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent9(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent10.
	 */
	public void fireEvent10(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent10(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent11.
	 */
	public void fireEvent11(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent11(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent12.
	 */
	public void fireEvent12(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent12(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent13.
	 */
	public void fireEvent13(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent13(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent14.
	 */
	public void fireEvent14(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent14(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent15.
	 */
	public void fireEvent15(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent15(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent16.
	 */
	public void fireEvent16(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent16(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent17.
	 */
	public void fireEvent17(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent17(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent18.
	 */
	public void fireEvent18(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent18(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}
	
	/**
	 * Same steps as fireEvent1, calling onEvent19.
	 */
	public void fireEvent19(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		R_LOCK.lock();
		try
		{
			EventModel.ModelObject mo = new EventModel.ModelObject(this, data);

			for (EventListener l : (List<EventListener>) (List) llListeners)
			{
				((CloudEventListener)l).onEvent19(mo);
			}

		}
		finally
		{
			R_LOCK.unlock();
		}

	}

	/**
	 * Forwards to the superclass only when at least one listener is registered and DEBUG is true.
	 */
	@Override
	public void debug(Object data)
	{
		if (llListeners.isEmpty())
		{
			return;
		}

		if (DEBUG)
		{
			super.debug(data);
		}

	}
	

}
