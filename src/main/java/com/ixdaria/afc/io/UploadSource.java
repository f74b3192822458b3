package com.ixdaria.afc.io;

import java.io.InputStream;

/**
 * The data of an OBS upload: the stream ObsStorageServiceProxy.uploadFile/uploadIndexFile send,
 * which also tells the segment size the upload is sent with. When the proxy runs the upload
 * through its retry executor it asks the source for that size at each attempt instead of using
 * the size it was given, so a source that moves on between attempts reports where it is.
 */
public abstract class UploadSource extends InputStream
{
	/** The segment size to send the upload with (the file pointer of the upload request). */
	public abstract long getSegmentSize();
}
