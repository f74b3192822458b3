package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.StreamingOutput;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Deletes a file or, when 'recursive' is true, a whole directory tree,
 * and streams out a JSON response with progress entries. Each entry has
 * the attributes 'path' and 'cumulative-size', the number of bytes of
 * the files deleted so far. An entry is written every
 * (intervalMask + 1) deletions.
 * 
 * If the starting path is a directory and 'recursive' is false,
 * nothing is deleted.
 *
 */
public class FileTreeStreamingOutput implements StreamingOutput
{
	public static final String FIELD_FILES = "files";
	public static final String FIELD_RUNNING_FILE = "path";
	public static final String FIELD_CUMULATIVE_SIZE = "cumulative-size";
	/**
	 * Must be a power of two minus one for the mask test: 1023 writes an entry on deletions 1,
	 * 1025, 2049 and so on.
	 */
	public static final int INTERVAL_MASK = 1024 - 1;

	private final int intervalMask;
	private final String directoryPath;
	private final boolean recursive;

	/**
	 * Running totals make an instance single-use; writing it twice continues the earlier counts.
	 */
	private long cumulativeSize = 0;
	private int entryCount = 0;


	public FileTreeStreamingOutput(String path, boolean recursive)
	{
		this(path, recursive, INTERVAL_MASK);
	}


	public FileTreeStreamingOutput(String path, boolean recursive, int intervalMask)
	{
		super();
		this.directoryPath = path;
		this.recursive = recursive;
		this.intervalMask = intervalMask;
	}


	@Override
	public void write(OutputStream output) throws IOException
	{
		JsonFactory f = new JsonFactory();
		JsonGenerator jg = f.createJsonGenerator(output, JsonEncoding.UTF8);
		jg.writeStartObject();

		try
		{
			jg.writeFieldName(FIELD_FILES);
			jg.writeStartArray();

			try
			{
				File file = new File(directoryPath);
				writeTree(jg, file);
			}
			finally
			{
				// The array is closed even if deletion fails partway, keeping the emitted JSON
				// well formed.
				jg.writeEndArray();
			}
		}
		catch (JsonGenerationException e)
		{
			throw new WebApplicationException(e);
		}
		catch (JsonMappingException e)
		{
			throw new WebApplicationException(e);
		}
		catch (IOException e)
		{
			throw new WebApplicationException(e);
		}
		finally
		{
			try
			{
				jg.writeEndObject();
			}
			finally
			{
				jg.close();
			}
		}
	}


	/**
	 * Deletes the file and returns its former length, or CANNOT_DELETE if it could not be deleted.
	 */
	protected long getFileSize(File file)
	{
		// The length is read before deleting, since a deleted file reports 0.
		long fileSize = file.length();
		if (PlatformFileUtil.delete(file))
			return fileSize;
		else
			return LocalRpsFileResource.CANNOT_DELETE;
	}


	protected void writeTree(JsonGenerator jg, File file) throws IOException
	{
		if (file.isFile())
		{
			long sz = getFileSize(file);
			// CANNOT_DELETE is -1, so any real size, including 0, passes this test.
			if (sz > LocalRpsFileResource.CANNOT_DELETE)
			{
				cumulativeSize += sz;

				// Post-increment means the very first deletion always writes an entry.
				if ((entryCount++ & intervalMask) == 0)
				{
					writeEntry(jg, file.getPath(), cumulativeSize);
				}
			}
		}
		else
		{
			if (!recursive)
				return;

			// Children are deleted before the directory itself, since a non-empty directory cannot
			// be removed.
			FolderIterator it = FolderIterator.getInstance(file.getPath());
			while (it.hasNext())
			{
				String fileName = it.next();
				writeTree(jg, new File(file, fileName));
			}

			long sz = getFileSize(file);
			if (sz > LocalRpsFileResource.CANNOT_DELETE)
			{
				// A deleted directory counts toward the interval but adds nothing to the size
				// total.
				if ((entryCount++ & intervalMask) == 0)
				{
					writeEntry(jg, file.getPath(), cumulativeSize);
				}
			}
		}
	}


	protected void writeEntry(JsonGenerator jg, String path, long size) throws IOException
	{
		jg.writeStartObject();

		try
		{
			jg.writeFieldName(FIELD_RUNNING_FILE);
			jg.writeString(path);

			jg.writeFieldName(FIELD_CUMULATIVE_SIZE);
			jg.writeNumber(size);
		}
		finally
		{
			jg.writeEndObject();
		}
		// Flushing pushes each progress entry to the client as it is written instead of at the
		// end.
		jg.flush();
	}
}
