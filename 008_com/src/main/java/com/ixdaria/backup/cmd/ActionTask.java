/*
 * Base for a named restore action: subclasses supply describe and execute, and toString returns
 * describe.
 */
package com.ixdaria.backup.cmd;

abstract class ActionTask {

    ActionTask(RestoreTiberoCmd owner) {}

    protected abstract String describe();

    protected abstract void execute() throws Exception;

    @Override
    public String toString() {
        return describe();
    }

}
