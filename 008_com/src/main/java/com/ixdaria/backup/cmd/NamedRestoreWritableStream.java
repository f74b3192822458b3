package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.StreamWriter;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdFileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.io.RestoreWritableStream;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalStream;

import java.io.File;

/**
 * A RestoreWritableStream that carries a name.
 */
public abstract class NamedRestoreWritableStream extends RestoreWritableStream
{
	/**
	 * Kept by this class because the parent constructor does not take the name.
	 */
	protected String name;

	/**
	 * Intializes local restore stream.
	 * 
	 * @param fileRestorer file restorer.
	 * @param streamWriter stream writer.
	 * @param name name of the stream.
	 * @param resource resource file (source file)
	 * @param localStream stream object.
	 */
	public NamedRestoreWritableStream(IfdFileRestorer fileRestorer, StreamWriter streamWriter, String name, File resource, LocalStream localStream)
	{    	
		super(fileRestorer, streamWriter, resource, localStream);
		this.name = name;
	}
}
