package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One SharePoint list item, read from its Atom entry (the m:properties of the entry) or built from
 * a row of a changes-since-token answer. The item properties are kept by name; the well-known ones
 * (Id, Title, Modified, GUID, FileRef, FileLeafRef, FileDirRef, FileSystemObjectType, the HTML file
 * type and the UI version) are also kept as fields, and the size from the expanded file properties.
 */
public class ListItem extends SerializableXmlEntity
{
	static final String ATOM_NS = "http://www.w3.org/2005/Atom";
	static final String METADATA_NS = "http://schemas.microsoft.com/ado/2007/08/dataservices/metadata";
	static final String DATA_NS = "http://schemas.microsoft.com/ado/2007/08/dataservices";

	/** -1 until an id is read. */
	private int id = -1;
	private String title = "";
	protected DateValue modifiedDate;
	private String guid;
	private String fileRef;
	private String fileLeafRef;
	private String fileDirRef;
	private long fileSize = -1;
	private FileSystemObjectType fileSystemObjectType = FileSystemObjectType.fromDefines(FileSystemObjectType.Defines.INVALID);
	private List<?> attachments;
	private String htmlFileType;
	private String modifiedBy;
	private String uiVersion;
	private Map<String, NamedItem> values = new LinkedHashMap<String, NamedItem>();

	public ListItem()
	{
	}

	/**
	 * The form ListItemChangesSinceTokenHandler builds from the ows_ attributes of a changed row.
	 * A null or empty size gives -1.
	 */
	public ListItem(int id, String title, DateValue modifiedDate, String guid, String fileRef, String fileLeafRef, String fileSize, String fileSystemObjectType, List<?> attachments, String htmlFileType, String modifiedBy, String uiVersion)
	{
		this.id = id;
		this.title = title;
		this.modifiedDate = modifiedDate;
		this.guid = guid;
		this.fileRef = fileRef;
		this.fileLeafRef = fileLeafRef;
		this.fileSize = (fileSize == null || "".equals(fileSize)) ? -1 : Long.parseLong(fileSize);
		this.fileSystemObjectType = FileSystemObjectType.fromValue(fileSystemObjectType);
		this.attachments = attachments;
		this.htmlFileType = htmlFileType;
		this.modifiedBy = modifiedBy;
		this.uiVersion = uiVersion;
	}

	/**
	 * Reads the entry the reader stands in, up to its own end tag. Expanded (m:inline) entries are
	 * passed over (but for the file properties), so their properties and end tags are not taken for
	 * the item's.
	 */
	@Override
	protected void parseXml(EntityOptions so, XMLStreamReader reader) throws XMLStreamException
	{
		while (reader.hasNext())
		{
			if (reader.isStartElement() && METADATA_NS.equals(reader.getNamespaceURI()))
			{
				if ("inline".equals(reader.getLocalName()))
				{
					readInline(reader);
				}
				else if ("properties".equals(reader.getLocalName()))
				{
					readProperties(reader, values);
				}
			}
			if (reader.isEndElement() && "entry".equals(reader.getLocalName()) && ATOM_NS.equals(reader.getNamespaceURI()))
			{
				break;
			}
			reader.next();
		}

		String s = getRawValue("FileSystemObjectType");
		if (s != null)
		{
			fileSystemObjectType = FileSystemObjectType.fromValue(s);
		}
		s = getRawValue("Id");
		if (s != null)
		{
			try
			{
				id = Integer.parseInt(s);
			}
			catch (NumberFormatException e)
			{
				throw new XMLStreamException("Cannot parse ID. Error=" + e.getMessage());
			}
		}
		if (values.get("Title") instanceof ODataPrimitiveValue)
		{
			title = getRawValue("Title");
		}
		s = getRawValue("Modified");
		if (s != null)
		{
			modifiedDate = new DateValue(s);
		}
		if (values.get("GUID") instanceof ODataPrimitiveValue)
		{
			guid = getRawValue("GUID");
		}
		if (values.get("FileRef") instanceof ODataPrimitiveValue)
		{
			fileRef = getRawValue("FileRef");
		}
		if (values.get("FileLeafRef") instanceof ODataPrimitiveValue)
		{
			fileLeafRef = getRawValue("FileLeafRef");
		}
		if (values.get("FileDirRef") instanceof ODataPrimitiveValue)
		{
			fileDirRef = getRawValue("FileDirRef");
		}
		if (values.get("HTML_x0020_File_x0020_Type") instanceof ODataPrimitiveValue)
		{
			htmlFileType = getRawValue("HTML_x0020_File_x0020_Type");
		}
		if (values.get("OData__UIVersionString") instanceof ODataPrimitiveValue)
		{
			uiVersion = getRawValue("OData__UIVersionString");
		}
	}

	/**
	 * Reads the properties of one version entry (up to its end tag) into a VersionEntry.
	 */
	public static VersionEntry readEntry(EntityOptions so, XMLStreamReader reader) throws XMLStreamException
	{
		Map<String, NamedItem> map = new LinkedHashMap<String, NamedItem>();
		while (reader.hasNext())
		{
			if (reader.isStartElement() && "properties".equals(reader.getLocalName()) && METADATA_NS.equals(reader.getNamespaceURI()))
			{
				readProperties(reader, map);
			}
			if (reader.isEndElement() && "entry".equals(reader.getLocalName()) && ATOM_NS.equals(reader.getNamespaceURI()))
			{
				break;
			}
			reader.next();
		}
		VersionEntry entry = new VersionEntry();
		entry.setValues(map);
		return entry;
	}

	/**
	 * Each d: child of m:properties becomes a primitive value of its m:type ("" when untyped); an
	 * m:null property is kept with a null value, so it can be told apart from an absent one.
	 */
	static void readProperties(XMLStreamReader reader, Map<String, NamedItem> map) throws XMLStreamException
	{
		while (reader.hasNext())
		{
			if (reader.isStartElement() && DATA_NS.equals(reader.getNamespaceURI()))
			{
				String name = reader.getLocalName();
				String type = reader.getAttributeValue(METADATA_NS, "type");
				if (Boolean.parseBoolean(reader.getAttributeValue(METADATA_NS, "null")))
				{
					map.put(name, new ODataPrimitiveValue((String) null));
				}
				else
				{
					String text = reader.getElementText();
					map.put(name, new ODataPrimitiveValue(type != null ? type : "", text != null ? text : ""));
				}
			}
			if (reader.isEndElement() && "properties".equals(reader.getLocalName()) && METADATA_NS.equals(reader.getNamespaceURI()))
			{
				break;
			}
			reader.next();
		}
	}

	/**
	 * Passes over an expanded (m:inline) part up to its end tag. Of its entries only the file
	 * properties (the entry whose Atom id ends with "/File/Properties") are kept; they give the
	 * file size.
	 */
	private void readInline(XMLStreamReader reader) throws XMLStreamException
	{
		int depth = 0;
		boolean fileProperties = false;
		while (reader.hasNext())
		{
			if (reader.isStartElement() && "id".equals(reader.getLocalName()) && ATOM_NS.equals(reader.getNamespaceURI()))
			{
				fileProperties = reader.getElementText().endsWith("/File/Properties");
			}
			else if (fileProperties && reader.isStartElement() && "properties".equals(reader.getLocalName()) && METADATA_NS.equals(reader.getNamespaceURI()))
			{
				Map<String, NamedItem> map = new LinkedHashMap<String, NamedItem>();
				readProperties(reader, map);
				NamedItem size = map.get("vti_x005f_filesize");
				String text = (size instanceof ODataPrimitiveValue) ? ((ODataPrimitiveValue) size).getRawValue() : null;
				fileSize = (text == null || "".equals(text)) ? -1 : Long.parseLong(text);
				fileProperties = false;
			}
			else if ((reader.isStartElement() || reader.isEndElement()) && "inline".equals(reader.getLocalName()) && METADATA_NS.equals(reader.getNamespaceURI()))
			{
				if (reader.isStartElement())
				{
					depth++;
				}
				else if (reader.isEndElement() && --depth == 0)
				{
					return;
				}
			}
			reader.next();
		}
	}

	private String getRawValue(String name)
	{
		NamedItem item = values.get(name);
		return (item instanceof ODataPrimitiveValue) ? ((ODataPrimitiveValue) item).getRawValue() : null;
	}

	public Map<String, NamedItem> getValues()
	{
		return values;
	}

	public int getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getGuid()
	{
		return guid;
	}

	/** The item's Modified value (null when the response had none). */
	public DateValue getModifiedDate()
	{
		return modifiedDate;
	}

	/**
	 * The folder the item lies in: its FileDirRef property, else the part of FileRef before the
	 * last "/" (null when neither is known).
	 */
	public String getFileDirRef()
	{
		if (fileDirRef != null)
		{
			return fileDirRef;
		}
		int i = (fileRef != null) ? fileRef.lastIndexOf('/') : -1;
		return (i >= 0) ? fileRef.substring(0, i) : null;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public boolean isFolder()
	{
		return fileSystemObjectType.matches(FileSystemObjectType.Defines.FOLDER);
	}
}
