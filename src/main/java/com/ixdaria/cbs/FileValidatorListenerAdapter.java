package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

/**
 * Empty implementations of every callback, so a subclass overrides only what it needs.
 * FileValidatorEvent calls only doInfo and doSystemInfo on it. The other methods are reached
 * through the broadcast fire methods of GeneralEvent.
 */
public abstract class FileValidatorListenerAdapter implements FileValidatorListener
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
