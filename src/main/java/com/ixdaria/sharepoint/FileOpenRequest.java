/*
 * Carries an input stream together with encoding, header, create mode and enabled settings. Only
 * the stream and the encoding can be set, through the constructors; the rest keep their defaults
 * of a null header, CREATE_NEW mode and disabled.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

public class FileOpenRequest
{
	private FileEntry3 header;
	private FolderId encoding;
	private CreateAction createMode = CreateAction.CREATE_NEW;
	private boolean enabled;
	private InputStream inputStream;

	public FileOpenRequest()
	{
	}

	public FileOpenRequest(InputStream iInputStream)
	{
		// The stream constructors reject null, while the no-argument constructor leaves the stream
		// null.
		if(iInputStream == null)
		{
			throw new IllegalArgumentException("inputStream is null.");
		}
		
		this.inputStream = iInputStream;
	}

	public FileOpenRequest(InputStream iInputStream, FolderId encoding)
	{
		this(iInputStream);
		this.encoding = encoding;
	}

	public FileEntry3 getHeader()
	{
		return header;
	}

	public FolderId getEncoding()
	{
		return encoding;
	}

	public CreateAction getCreateMode()
	{
		return createMode;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public InputStream getInputStream()
	{
		return inputStream;
	}
}
