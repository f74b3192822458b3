/*
 * Gives BfsSet a no-argument constructor that always passes null and true to the parent.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.v6.BfsSet;

public class DefaultBfsSet extends BfsSet
{
	public DefaultBfsSet()
	{
		super(null, true);
	}
}
