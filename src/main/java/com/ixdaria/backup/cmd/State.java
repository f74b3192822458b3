package com.ixdaria.backup.cmd;

import java.util.Vector;

/**
 * Transitions are found by linear search, so each Result is looked up in the order it was added.
 */
public abstract class State
{
	private Vector<Transition> vTrans = new Vector<Transition>( 10);

	public abstract String getName();

	/**
	 * runAction() returns a Result value that identifies the condition that ends the state's activity.
	 * The Result is just an object (derived from the Result base class) created and returned for that purpose.
	 * These derived objects must be "known" to the state machine, otherwise, the machine cannot easily transition to the next state.
	 */
	public abstract Result runAction();

	/**
	 * This function adds pairs of Results and the following state, if any,
	 * to a state's internal list of Transitions.
	 */
	public void setResult2StateMap( Result result, State newState)
	{
		// A null result or a null target is ignored, so "no next state" cannot be stored
		// explicitly.
		if( (result == null) || (newState == null))
		{	// Invalid transition
			return;
		}

		for( int loop = 0; loop < vTrans.size(); loop++)
		{
			Transition trans = vTrans.elementAt( loop);
			// Results are compared by identity, so the same Result instance has to be returned and
			// registered; an equal copy will not match.
			if( trans.getResult() == result)
			{
				// Mapping the same Result again replaces the target state instead of adding a
				// duplicate.
				trans.setNextState( newState);
				return;
			}
		}

		Transition trans = new Transition( this, result, newState);
		vTrans.addElement( trans);
	}

	/**
	 * This function takes a specific Result (that is, it must be an object derived from the Result base class) and returns the next State if known.
	 * If the <result> is not known, returns null, otherwise, the next specific State will be returned.
	 */
	public State getNextState( Result result)
	{
		if( result == null)
		{
			return( null);
		}

		for( int loop = 0; loop < vTrans.size(); loop++)
		{
			Transition trans = vTrans.elementAt( loop);	// If we find our exact "result", return its associated next State
			if( trans.getResult() == result)
			{
				return( trans.getNextState());
			}
		}

		return( null);
	}

}
