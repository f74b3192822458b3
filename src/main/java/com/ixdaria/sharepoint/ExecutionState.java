/*
 * Execution flags whose copy and clone both return a new ExecutionState with the same active,
 * verbose and label values.
 */
package com.ixdaria.sharepoint;

public class ExecutionState extends ExecutionFlags {

    public ExecutionState(boolean active, boolean verbose, String label) {
        super(active, verbose, label);
    }

    public ExecutionState copyState() {
        return new ExecutionState(this.active, this.verbose, this.label);
    }

	@Override
	public ExecutionFlags copy() {
		return this.copyState();
	}

    @Override
    public Object clone() {
        return this.copyState();
    }
}
