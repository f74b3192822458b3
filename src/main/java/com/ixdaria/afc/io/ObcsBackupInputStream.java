package com.ixdaria.afc.io;

import com.ixdaria.backup.cmd.ObcsStreamBase;

/**
 * <p>Title: ObcsBackupInputStream</p>
 * <p>Description: A wrapped Obcs Stream </p>
 */
public class ObcsBackupInputStream extends ObcsStreamBase {

	/** The pool the block buffers of backup reads come from and go back to. */
	public static final BufferPool bufferPool = BufferPool.INSTANCE;
}
