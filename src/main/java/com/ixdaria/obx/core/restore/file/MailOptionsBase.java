/*
 * Abstract parent for mail restore options; it adds nothing to UserOptionsBase, whose getArgs
 * gives an empty list.
 */
package com.ixdaria.obx.core.restore.file;

public abstract class MailOptionsBase extends UserOptionsBase
{

	public MailOptionsBase()
	{
	}
}
