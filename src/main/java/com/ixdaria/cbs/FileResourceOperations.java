package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IpRestrictedExpt;

import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.InputStream;

/**
 * Written for this build (in no file; the 006 AbstractFileResource declares it and calls these from
 * its REST handlers, the 006 LocalFileResource and obs.obc7.FileService implement them): the file
 * operations of a storage file resource, on paths relative to its storage home.
 */
public interface FileResourceOperations
{
	/** The storage path of a client path (the storage home joined with it). */
	String getAdjustedPath(String path);

	boolean mkdir(String path);

	/** A listing of the directory (recursive or not), written to the response. */
	StreamingOutput list(String path, boolean recursive);

	boolean delete(String path) throws IOException;

	/** Deletes the directory and all in it; the number the implementation counts. */
	long deleteTree(String path);

	boolean rename(String fromPath, String toPath);

	/** Stores fileSize bytes of the stream as the file. */
	void write(String path, long fileSize, InputStream in) throws IOException;

	FileAttribute getAttribute(String path);

	void setLastModified(String path, long lastModified) throws CloudException;

	/** Logs the client's session information. */
	void logInfo() throws IpRestrictedExpt;
}
