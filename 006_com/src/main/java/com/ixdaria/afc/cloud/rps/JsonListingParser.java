/*
 * Reads a JSON folder listing from a stream and stores each record as a FileAttribute in a
 * BlockDB-backed RpsFolderIterator. The constructor creates the iterator for the path and then
 * parses at once, so getListing returns an already filled listing. The root must be an object
 * whose first field holds an array of records; each record needs name, lastModified, size and
 * fsoType, while crc may be absent. When decoding is on, file records go through
 * RpsManager.parseZipName to recover their attributes.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

/**
 * A json listing parser.
 */
public class JsonListingParser implements IConstant
{

	private RpsManager zipNameParser;
	private RpsFolderIterator listing;
	private String path;
	private boolean decodeZipNames;

	public JsonListingParser(InputStream is, RpsManager p, String path, File tempDir, boolean decodeZipNames)
	{
		zipNameParser = p;
		this.path = path;
		listing = new RpsFolderIterator(path, tempDir, p);
		this.decodeZipNames = decodeZipNames;
		// Parsing must come after the listing is created, because every record is inserted into
		// it.
		parse(is);
	}

	private void parse(InputStream is)
	{
		try
		{
			JsonFactory f = new MappingJsonFactory();
			JsonParser parser = f.createJsonParser(is);
			try
			{
				JsonToken t = parser.nextToken();

				if (t != JsonToken.START_OBJECT)
				{
					throw new IOException("Error: root should be object: quiting.");
				}

				t = parser.nextToken();
				// Only the presence of a first field is checked, not its name; fields after the
				// array are never read.
				if (t != JsonToken.FIELD_NAME)
				{
					throw new IOException("Error: expecting children field name");
				}

				JsonToken ts = parser.nextToken();
				if (ts != JsonToken.START_ARRAY)
				{
					throw new IOException("Error: expecting array start");
				}

				// Each token before END_ARRAY is the start of one record.
				while (parser.nextToken() != JsonToken.END_ARRAY)
				{
					// read the record into a tree model,
					// this moves the parsing position to the end of it
					JsonNode node = parser.readValueAsTree();
					// get returns null for a missing key, so a record without name, lastModified,
					// size or fsoType fails here with an exception that ends the whole parse.
					String name = node.get("name").asText();
					long lastModified = node.get("lastModified").asLong();
					long size = node.get("size").asLong();
					// path yields a missing node for an absent key, so asInt falls back to -1.
					int crc = node.path("crc").asInt(-1);
					FileSystemObjectType fsoType = FileSystemObjectType.parse(node.get("fsoType").asText());

					FileAttribute child = null;
					boolean gzip = false;
					boolean encrypt = false;

					try
					{
						// Folders and other non-file types keep the values read from the JSON.
						if (decodeZipNames && fsoType == FileSystemObjectType.FILE)
						{
							FileAttribute p = zipNameParser.parseZipName(name);
							name = p.getName();
							lastModified = p.getLastModified();
							size = p.getSize();
							crc = p.getCrc();
							gzip = p.isGzip();
							encrypt = p.isEncrypt();
							child = new FileAttribute(name, fsoType, lastModified, size, crc, gzip, encrypt);
						}
					}
					catch (CloudException ce)
					{
						// After a failed decode, the record is kept with its JSON values and gzip
						// and encrypt left false.
						String sMsg = "[DirListingParser.Windows.parse] Failed to parseZipName, " + name + ", in " + path + ". Treating it file as not gzipped ...";
						zipNameParser.getLogger().logError(sMsg);
					}

					if (child == null)
					{
						child = new FileAttribute(name, fsoType, lastModified, size, crc, gzip, encrypt);
					}
					listing.insert(child);
				}
			}
			finally
			{
				parser.close();
			}
		}
		catch (Throwable ex)
		{
			// Checked exceptions such as the IOException thrown above leave the constructor
			// without being declared.
			throw sneakyThrow(ex);
		}
	}

	public RpsFolderIterator getListing()
	{
		return listing;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
