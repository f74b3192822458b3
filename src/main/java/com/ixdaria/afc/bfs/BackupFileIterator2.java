/*
 * Iterator of BackupFile entries that also has a no-argument close for releasing it.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.util.AutoCloseableResource;

import java.util.Iterator;

public interface BackupFileIterator2 extends AutoCloseableResource, Iterator<BackupFile>
{
	@Override
	public void close();
}
