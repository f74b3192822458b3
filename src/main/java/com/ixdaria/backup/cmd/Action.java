/*
 * Throwing unit of work; ScopeController.runLocked runs one while holding its private lock.
 */
package com.ixdaria.backup.cmd;

public interface Action
{
	void run() throws Exception;
}
