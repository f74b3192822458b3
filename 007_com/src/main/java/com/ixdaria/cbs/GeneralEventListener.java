package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

import java.util.EventListener;

/**
 * Callbacks from GeneralEvent run on the firing thread while R_LOCK is held. Every listener in one
 * broadcast gets the same ModelObject instance. An exception thrown here stops delivery to the
 * remaining listeners.
 */
public interface GeneralEventListener extends EventListener
{
	// Public interfaces

	/**
	 * Invoke whenever the "debug" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doDebug(ModelObject<?> mo);

	/**
	 * Invoke whenever the "hide" info messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doHideInfo(ModelObject<?> mo);

	/**
	 * Invoke whenever the "info" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doInfo(ModelObject<?> mo);

	/**
	 * Invoke whenever the "warning" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doWarn(ModelObject<?> mo);

	/**
	 * Invoke whenever the "error" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doError(ModelObject<?> mo);

	/**
	 * Invoke whenever the "system" info messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doSystemInfo(ModelObject<?> mo);

	/**
	 * Invoke whenever the "system" error messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doSystemError(ModelObject<?> mo);

}
