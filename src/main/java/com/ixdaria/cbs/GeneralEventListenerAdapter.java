package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

/**
 * Empty implementations of every GeneralEventListener callback. A subclass overrides only the
 * kinds it handles, and the rest of the events it receives are silently dropped.
 */
public abstract class GeneralEventListenerAdapter implements GeneralEventListener
{
	/**
	 * Invoke whenever the "debug" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doDebug(ModelObject<?> mo)
	{
		
	}

	/**
	 * Invoke whenever the "hide" info messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doHideInfo(ModelObject<?> mo)
	{
		
	}

	/**
	 * Invoke whenever the "info" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doInfo(ModelObject<?> mo)
	{
		
	}

	/**
	 * Invoke whenever the "warning" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doWarn(ModelObject<?> mo)
	{
		
	}

	/**
	 * Invoke whenever the "error" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doError(ModelObject<?> mo)
	{
		
	}

	/**
	 * Invoke whenever the "system" info messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doSystemInfo(ModelObject<?> mo)
	{
		
	}

	/**
	 * Invoke whenever the "system" error messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doSystemError(ModelObject<?> mo)
	{
		
	}

}
