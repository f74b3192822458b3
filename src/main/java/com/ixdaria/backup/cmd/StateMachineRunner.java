package com.ixdaria.backup.cmd;

/**
 * Runs states one after another on the calling thread until no next state is found.
 */
public class StateMachineRunner
implements Runnable
{
	private State entryState;

	public StateMachineRunner()
	{
	}

	public StateMachineRunner( State entryState)
	{
		this.entryState = entryState;
	}

	public void setEntryState( State entryState)
	{
		this.entryState = entryState;
	}

	/**
	 * This function repeatedly gets the next specific state (based on the returned value from the current state) and calls its runAction() function.
	 */
	public void run()
	{
		State state = entryState;
		// Stops when a state returns null, or returns a Result that has no mapping in that state.
		while( state != null)
		{
			Result result = state.runAction();
			state = state.getNextState( result);
		}
	}

}
