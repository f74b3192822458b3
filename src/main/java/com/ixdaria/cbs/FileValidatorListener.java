package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

/**
 * Redeclares the two callbacks that FileValidatorEvent dispatches. All other callbacks still come
 * from GeneralEventListener.
 */
public interface FileValidatorListener extends GeneralEventListener
{
	// Public interfaces
	
	/**
	 * Invoke whenever the "info" messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doInfo(ModelObject<?> mo);

	/**
	 * Invoke whenever the "system" info messages are generated.
	 * 
	 * @param mo a ModeObject instance which contains the
	 * required information.
	 */
	public void doSystemInfo(ModelObject<?> mo);

}
