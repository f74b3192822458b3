/*
 * Turns a JSON directory tree read from a stream into FileAttribute entries kept by an
 * ObsFolderIterator. load() creates the iterator for rootPath and gives parse() a callback that
 * wraps each reported entry and inserts it. Entries are therefore stored in the order they appear
 * in the stream, with parents before their children. parse() checks the root object, then
 * parseEntries() walks the array recursively, descending into any entry that carries an extra
 * field after its fixed ones.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileEntryCallback;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

class DirListingParser implements IConstant
{
	private InputStream   input;
	private ObsManager     service;
	ObsFolderIterator  iterator;
	private String        rootPath;
	private File          tempDir;
	/**
	 * When true, file entries (not directories) get their name and attributes from the service's
	 * parseZipName instead of the listed values.
	 */
	private boolean       resolveNames;
	
	public DirListingParser(InputStream input, ObsManager service, String rootPath, File tempDir, boolean resolveNames)
	{
		this.input        = input;
		this.service      = service;
		this.rootPath     = rootPath;
		this.tempDir      = tempDir;
		this.resolveNames = resolveNames;
	}
	
	/**
	 * getIterator() returns null until this runs. Each call makes a fresh iterator and reads the
	 * stream on from wherever it was left.
	 */
	public void load()
	{
		iterator = new ObsFolderIterator(rootPath, tempDir, service);
		parse(new FileEntryCallback ()
		{
			@Override
			public void onEntryFound(String dirPath, 
			                         String name,
			                         FileSystemObjectType fsoType,
			                         long lastModified,
			                         long size,
			                         int crc,
			                         boolean gzip,
			                         boolean encrypt)
			{
				FileAttribute attribute = new FileAttribute(name, fsoType, 
				                                            lastModified, 
				                                            size,
				                                            crc,
				                                            gzip,
				                                            encrypt);
				iterator.insert(attribute);
			}
		});
	}
	
	/**
	 * The root field's name is not checked; only its array is read. The parser is closed even when
	 * a format error is thrown, and checked exceptions escape unchecked through SneakyThrows.
	 */
	@SneakyThrows
	public void parse(FileEntryCallback callback)
	{
		JsonParser parser;
		parser = new MappingJsonFactory().createJsonParser(input);
		try
		{
			JsonToken token = parser.nextToken();
			if (token != JsonToken.START_OBJECT)
			{
				throw new IOException("Error: root should be object: quiting.");
			}
			
			token = parser.nextToken();
			if (token != JsonToken.FIELD_NAME)
			{
				throw new IOException("Error: expecting children field name");
			}
			
			parseEntries(parser, rootPath, callback);
		}
		finally
		{
			parser.close();
		}
	}
	
	/**
	 * Expects the next token to be START_ARRAY, and each element to be an object whose first
	 * fields come in the fixed order read below; otherwise a CloudException names the field found.
	 * Returns with the parser on the array's END_ARRAY.
	 */
	@SneakyThrows
	private void parseEntries(JsonParser parser, 
	                          String dirPath, 
	                          FileEntryCallback callback)
	{
		String sPrfx = "[DirListingParser.parse] ";
		JsonToken token = parser.nextToken();
		if (token != JsonToken.START_ARRAY)
			throw new IOException(sPrfx + "Error: expecting array start");
		
		token = parser.nextToken();
		// Each pass leaves token on the next element's START_OBJECT or on END_ARRAY, so an empty
		// array ends the loop at once.
		while (!(token == JsonToken.END_ARRAY))
		{
			if (token != JsonToken.START_OBJECT)
				throw new IOException(sPrfx + "Error: expecting array start");
			
			// Read the fields: name, fsoType, lastModified, size, crc, gzip and encrypt
			token = parser.nextToken();
			
			// Each read checks the current field name, steps onto the value and leaves the parser
			// there. The nextToken() between reads therefore moves onto the next field name.
			String        name         = readName(parser, "name");
			token = parser.nextToken();
			FileSystemObjectType fsoType = FileSystemObjectType.parse(readName(parser, "fsoType"));
			token = parser.nextToken();
			long          lastModified = readLong(parser, "lastModified");
			token = parser.nextToken();
			long          size         = readLong(parser, "size");
			token = parser.nextToken();
			int           crc          = readInt (parser, "crc");
			token = parser.nextToken();
			boolean       gzip         = readBoolean (parser, "gzip");
			token = parser.nextToken();
			boolean       encrypt      = readBoolean (parser, "encrypt");
			
			try
			{
				// Directories keep their listed values; a file's listed name is handed to
				// parseZipName, and all six values are replaced from the attribute it returns.
				if (resolveNames && fsoType == FileSystemObjectType.FILE)
				{
					// Resolve name here!
					FileAttribute attribute = service.parseZipName(name);
					name        = attribute.getName();
					lastModified = attribute.getLastModified();
					size         = attribute.getSize();
					crc          = attribute.getCrc();
					gzip         = attribute.isGzip();
					encrypt      = attribute.isEncrypt();
				}
			}
			catch(CloudException ex)
			{
				// The exception comes before any value is overwritten, so the entry is reported
				// with the values read from the JSON.
				service.getLog().warn(sPrfx + "Failed to parseZipName, " + name + ", in " + dirPath + ". Treating it file as not gzipped ...");
			}

			// Report the entry to the callback
			callback.onEntryFound(dirPath, 
			                      name, fsoType, 
			                      lastModified, 
			                      size, 
			                      crc, 
			                      gzip, 
			                      encrypt);
			
			// Advance parser.
			token = parser.nextToken();
			
			// The entry has no extra field, so step onto the next element or END_ARRAY.
			if (token == JsonToken.END_OBJECT)
			{
				token = parser.nextToken();
				continue;
			}
			
			// Peek: To find children
			if (token == JsonToken.FIELD_NAME)
			{
				// The extra field's name is not checked. The child path joins the parent path and
				// the entry's name (the resolved one, if it was replaced) with one slash, e.g.
				// "/a" and "b" give "/a/b", while "/" and "b" give "/b".
				String subDirPath;
				if (dirPath.endsWith("/"))
					subDirPath = dirPath + name;
				else
					subDirPath = dirPath + "/" + name;
				parseEntries(parser, subDirPath, callback);

				// The entry object must end after its children array
				if (parser.nextToken() != JsonToken.END_OBJECT)
					throw new IOException(sPrfx + "Error: expecting end object");
				token = parser.nextToken();
			}
		}
	}
	
	public ObsFolderIterator getIterator()
	{
		return iterator;
	}

	/**
	 * Returns the value's text as-is, so a number there is also accepted as a string.
	 */
	@SneakyThrows
	private String readName(JsonParser parser, String expectedName)
	{
		String fieldName = parser.getCurrentName();
		if (!expectedName.equals(fieldName))
		{
			throw new CloudException("Expecting field name '" + expectedName +
			                         "' but found " + fieldName);
		}
		parser.nextToken();
		String value = parser.getText();
		return value;
	}
	
	@SneakyThrows
	private long readLong(JsonParser parser, String expectedName)
	{
		String fieldName = parser.getCurrentName();
		if (!expectedName.equals(fieldName))
		{
			throw new CloudException("Expecting field name '" + expectedName +
			                         "' but found " + fieldName);
		}
		parser.nextToken();
		// The value is read through BigInteger, so an integer beyond long range keeps only its low
		// 64 bits.
		long value = parser.getBigIntegerValue().longValue();
		return value;
	}

	@SneakyThrows
	private int readInt(JsonParser parser, String expectedName)
	{
		String fieldName = parser.getCurrentName();
		if (!expectedName.equals(fieldName))
		{
			throw new CloudException("Expecting field name '" + expectedName +
			                         "' but found " + fieldName);
		}
		parser.nextToken();
		int value = parser.getIntValue();
		return value;
	}

	@SneakyThrows
	private boolean readBoolean(JsonParser parser, String expectedName)
	{
		String fieldName = parser.getCurrentName();
		if (!expectedName.equals(fieldName))
		{
			throw new CloudException("Expecting field name '" + expectedName +
			                         "' but found " + fieldName);
		}
		parser.nextToken();
		boolean value = parser.getValueAsBoolean();
		return value;
	}
}
