/*
 * A single command with no arguments and no result, run only for its side effects through execute.
 */
package com.ixdaria.backup.cmd;

public interface Action {
    void execute();
}
