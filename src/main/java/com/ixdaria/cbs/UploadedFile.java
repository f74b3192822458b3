package com.ixdaria.cbs;

import jakarta.servlet.http.Part;

import java.io.IOException;
import java.io.InputStream;

import org.apache.struts.upload.FormFile;

/**
 * A file part of a multipart request (jakarta.servlet.http.Part) seen as a Struts FormFile, so
 * that MultipartRequestHandler can put it among the request elements and forms receive it in
 * their FormFile fields. Name, type and size start from the part and may be changed by the setters.
 */
public class UploadedFile implements FormFile
{
	private static final long serialVersionUID = 1L;

	private final transient Part part;

	private String contentType;

	private String fileName;

	private long fileLength;

	public UploadedFile(Part part)
	{
		this.part = part;
		this.contentType = part.getContentType();
		this.fileName = part.getSubmittedFileName();
		this.fileLength = part.getSize();
	}

	@Override
	public String getContentType()
	{
		return contentType;
	}

	@Override
	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	@Override
	public int getFileSize()
	{
		return fileLength > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) fileLength;
	}

	@Override
	public void setFileSize(int fileSize)
	{
		this.fileLength = fileSize;
	}

	@Override
	public long getFileLength()
	{
		return fileLength;
	}

	@Override
	public void setFileLength(long fileLength)
	{
		this.fileLength = fileLength;
	}

	@Override
	public String getFileName()
	{
		return fileName;
	}

	@Override
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	@Override
	public byte[] getFileData() throws IOException
	{
		try (InputStream in = part.getInputStream())
		{
			return in.readAllBytes();
		}
	}

	@Override
	public InputStream getInputStream() throws IOException
	{
		return part.getInputStream();
	}

	@Override
	public void destroy() throws IOException
	{
		part.delete();
	}
}
