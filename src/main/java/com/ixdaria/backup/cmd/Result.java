package com.ixdaria.backup.cmd;

/**
 * This is a base class intended to be overridden/base derived.
 * The specific class is returned by a "State" from its runAction() method.
 * Results are used to implement a state machine by telling the controller which new state comes next depending on what happened during the previous State. 
 * <p>
 * The Result class does not enforce whether a state may return a specific derivative.
 */
public class Result
{
	/**
	 * The state argument is not stored; identity is all that matters when a Result is matched.
	 */
	public Result( State state)
	{
	}

}
