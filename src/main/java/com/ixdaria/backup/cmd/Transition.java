package com.ixdaria.backup.cmd;

/*
State
 |--> Transition
        |--> Result
        |--> State
(also see the "Result" file for a little explanation)
 */
class Transition
{
	private Result result;
	private State  nextState;

	/**
	 * currentState is not kept; only the result and the target state are used.
	 */
	public Transition( State currentState, Result result, State nextState)
	{
		this.result = result;
		this.nextState = nextState;
	}

	public Result getResult()
	{
		return( result);
	}

	public State getNextState()
	{
		return( nextState);
	}

	public void setNextState( State nextState)
	{
		this.nextState = nextState;
	}

}
