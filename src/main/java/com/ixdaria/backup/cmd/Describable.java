/*
 * Declares one method, getText, returning a text for the implementer.
 */
package com.ixdaria.backup.cmd;

public interface Describable
{

	String getText();

}
