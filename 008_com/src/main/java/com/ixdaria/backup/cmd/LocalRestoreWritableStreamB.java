package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.StreamWriter;
import com.ixdaria.obx.core.restore.file.ifdv3.IfdFileRestorer;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalStream;

import java.io.File;

/**
 * Exists as a distinct type, and all behaviour comes from NamedRestoreWritableStream.
 */
public class LocalRestoreWritableStreamB extends NamedRestoreWritableStream
{	
	/**
	 * Intializes local restore stream.
	 * 
	 * @param fileRestorer file restorer.
	 * @param streamWriter stream writer.
	 * @param name name of the stream.
	 * @param resource resource file (source file)
	 * @param localStream stream object.
	 */
	public LocalRestoreWritableStreamB(IfdFileRestorer fileRestorer, StreamWriter streamWriter, String name, File resource, LocalStream localStream)
	{    	
		super(fileRestorer, streamWriter, name, resource, localStream);
	}	
	
}
