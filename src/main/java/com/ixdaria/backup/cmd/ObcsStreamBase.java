// Written for this build (in no file): the base of 008 afc.io.ObcsBackupInputStream, whose callers
// (008 BlockDecryptDrill, WriteCache, FolderIteratorWin) only draw block buffers from the shared pool it holds.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.BufferPool;

public abstract class ObcsStreamBase
{
	/** The shared pool the OBCS stream block buffers come from and go back to. */
	public static final BufferPool bufferPool = BufferPool.INSTANCE;
}
