/*
 * Builds an in-memory SharePoint list item from an OData Atom entry read with StAX, and writes it
 * back out as JSON, either as a string or as a chained stream. readStream may first cache the raw
 * bytes. readXml then walks the entry once, filling the property, field-text, file-property,
 * attachment and version collections and the nested file or folder. It ends by copying typed
 * values such as id, dates and size out of those maps. In flagged mode each collection keeps only
 * a fixed set of field names, and item-version, file-version and later update data merge into one
 * entry per version key.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.json.simple.JSONArray;

import com.ixdaria.afc.io.CachedInputStream2;
import com.ixdaria.afc.io.JsonStringInputStream;

/**
 * Every reader helper below stops on the closing element it looks for without stepping past it, so
 * the caller's own end check sees that same event and ends its loop. A helper that advanced one
 * event further would make the caller miss its boundary and read on into the next entry.
 */
public class SharePointListItem extends SerializableXmlEntity {
	// Item properties read when the serialization mode restricts the fields
	private static final ConcurrentHashMap.KeySetView<String, Boolean> KNOWN_FIELDS = ConcurrentHashMap.newKeySet();
	// FieldValuesAsText entries read when the serialization mode restricts the fields
	private static final ConcurrentHashMap.KeySetView<String, Boolean> HTML_FIELDS = ConcurrentHashMap.newKeySet();

	static {
		// Names are compared exactly, case included, with the local name of each data-services
		// property element. A property outside this set is not stored in flagged mode, so readXml
		// leaves the matching field at its default; for example, without Id here, id would stay
		// -1.
		KNOWN_FIELDS.add("FileSystemObjectType");
		KNOWN_FIELDS.add("Id");
		KNOWN_FIELDS.add("ContentTypeId");
		KNOWN_FIELDS.add("Title");
		KNOWN_FIELDS.add("OData__x0064_qt5");  // description
		KNOWN_FIELDS.add("Modified");
		KNOWN_FIELDS.add("Created");
		KNOWN_FIELDS.add("AuthorId");
		KNOWN_FIELDS.add("EditorId");
		KNOWN_FIELDS.add("OData__UIVersionString");
		KNOWN_FIELDS.add("Attachments");
		KNOWN_FIELDS.add("HasUniqueRoleAssignments");
		KNOWN_FIELDS.add("GUID");
		KNOWN_FIELDS.add("FileRef");
		KNOWN_FIELDS.add("FileLeafRef");
		KNOWN_FIELDS.add("IdForTermStore");
		KNOWN_FIELDS.add("IdForTermSet");
		KNOWN_FIELDS.add("IdForTerm");
		KNOWN_FIELDS.add("Term");
		KNOWN_FIELDS.add("Path");
		KNOWN_FIELDS.add("CheckoutUserId");
		KNOWN_FIELDS.add("HTML_x0020_File_x0020_Type");

		// The first name is the FieldValuesAsText spelling of the HTML file type, used only when
		// the item properties lack HTML_x0020_File_x0020_Type; all three entries are copied into
		// fields at the end of readXml, and nothing else in this class reads that map.
		HTML_FIELDS.add("HTML_x005f_x0020_x005f_File_x005f_x0020_x005f_Type");
		HTML_FIELDS.add("MediaServiceMetadata");
		HTML_FIELDS.add("OData__x005f_VirusStatus");
	}

	/**
	 * Holds INVALID until readXml or the value constructor parses a FileSystemObjectType value.
	 */
	private FieldAggregationValue fileSystemObjectType = FieldAggregationValue.of(FieldAggregation.INVALID);

	/**
	 * -1 marks an item whose Id was never read; getGuidOrNil falls back to the nil UUID for it.
	 */
	private int id = -1;

	private String contentTypeId;

	private String title = "";

	private String description;

	private IsoDateValue modifiedTime;

	private IsoDateValue createdTime;

	/**
	 * Stays 0 when AuthorId is absent but becomes -1 when the value is present and not an integer;
	 * editorId and checkoutUserId follow the same rule.
	 */
	private int authorId;

	private int editorId;

	private int checkoutUserId;

	private String uiVersion;

	private boolean hasAttachments;

	private boolean hasUniqueRoleAssignments;

	private String guid;

	private String fileRef = "";

	private String fileLeafRef;

	/**
	 * Filled by readAttachment with one entry per AttachmentFiles inline entry, in document order;
	 * hasAttachments counts it too.
	 */
	private List attachments = new LinkedList();

	/**
	 * Item properties keyed by element local name in document order. Values are ODataPrimitive for
	 * simple types or whatever a FieldDefinition2 produced for complex ones, which is why readXml
	 * checks instanceof before copying.
	 */
	private Map properties = new LinkedHashMap();

	/**
	 * Every value here is an ODataPrimitive built by readFieldValues, so the direct casts in
	 * readXml hold.
	 */
	private Map fieldValuesAsText = new LinkedHashMap();

	/**
	 * Unfiltered properties of the inline File/Properties entry; getFieldValue reads from here,
	 * and so does the size lookup.
	 */
	protected Map fileProperties = new LinkedHashMap();

	/**
	 * One entry per version key, merging owner data from setVersion with file-version properties
	 * from readInline or applyVersionUpdate; iteration order, and so the order from getVersionIds,
	 * follows SafeNumericComparator.
	 */
	protected Map versions = new TreeMap(new SafeNumericComparator());

	/**
	 * -1 when the source had no size text.
	 */
	private long size;

	private String htmlFileType;

	private String mediaServiceMetadata;

	private VirusStatus virusStatus;

	private String itemPath;

	private String idForTermStore;

	private String idForTermSet;

	private String idForTerm;

	private String term;

	private String path;

	private WebPartPageBase fileInfo = null;

	private ItemResult shareInfo = null;

	/**
	 * Transient, so Java serialization does not write it and it must be set again before
	 * readStream runs in a readable mode; toStream emits its bytes as the AttrDef value.
	 */
	private transient CachedInputStream2 cachedStream = null;

	private SharePointFolder folder;

	private SharePointFile file;

	/**
	 * Only getVersionIds consults this flag; serialize and toStream write separateVersionIds
	 * whenever it is non-empty.
	 */
	private boolean useSeparateVersionIds = false;

	private List separateVersionIds = new LinkedList();

	public SharePointListItem() {
		super();
	}

	/**
	 * Use this constructor or setCachedStream before calling readStream with a readable mode,
	 * which throws when no cache is set.
	 */
	public SharePointListItem(CachedInputStream2 stream) {
		this.cachedStream = stream;
	}

	/**
	 * size goes through parseSize, so null or empty text gives -1 and non-numeric text throws
	 * NumberFormatException; the attachments list passed in is kept as the same object.
	 */
	public SharePointListItem(int id, String title, IsoDateValue modifiedTime, String guid, String fileRef, String fileLeafRef, String size, String fileSystemObjectType, List attachments, String htmlFileType, String itemPath, String uiVersion) {
		super();
		this.id = id;
		this.title = title;
		this.modifiedTime = modifiedTime;
		this.guid = guid;
		this.fileRef = fileRef;
		this.fileLeafRef = fileLeafRef;
		this.size = parseSize(size);
		this.fileSystemObjectType = FieldAggregationValue.parse(fileSystemObjectType);
		this.attachments = attachments;
		this.htmlFileType = htmlFileType;
		this.itemPath = itemPath;
		this.uiVersion = uiVersion;
	}

	public SharePointFolder getFolder() {
		return folder;
	}

	public SharePointFile getFile() {
		return file;
	}

	@Override
	public void readStream(SerializationMode mode, InputStream stream) throws IOException, XMLStreamException {
		// A readable mode first copies the input into the cache; if the mode is also writable, the
		// item is parsed from that cache and reset is called on it, since toStream later reads the
		// same cache. A writable-only mode parses the input directly and caches nothing, and a
		// mode that is neither does nothing.
		if (mode.isReadable()) {
			if (cachedStream == null) {
				throw new RuntimeException("[ListItem.setvalue(Option,InputStream)] cis is null!");
			}
			cachedStream.cacheStream(stream);
			if (mode.isWritable()) {
				parseXmlStream(mode, cachedStream);
				cachedStream.reset();
			}
		} else if (mode.isWritable()) {
			parseXmlStream(mode, stream);
		}
	}

	@Override
	public String serialize() {
		JsonObjectWrapper json = new JsonObjectWrapper();
		// The base serialization is stored as a string value under Item, so Item holds JSON text
		// rather than a nested object.
		json.putString("Item", super.serialize());
		// TemplatePage is tested first, so a fileInfo matching both types is written only as
		// WppInfo.
		if ((this.fileInfo != null) && (this.fileInfo instanceof TemplatePage)) {
			json.putString("WppInfo", this.fileInfo.toJson());
		} else if ((this.fileInfo != null) && (this.fileInfo instanceof WikiPageTemplate)) {
			json.putString("WikiInfo", this.fileInfo.toJson());
		}
		if (this.shareInfo != null) {
			json.putString("ShareInfo", this.shareInfo.toJson());
		}
		if ((this.separateVersionIds != null) && (!this.separateVersionIds.isEmpty())) {
			JSONArray array = new JSONArray();
			array.addAll(this.separateVersionIds);
			json.putArray("SeparateVersionIDs", array);
		}
		return json.toString();
	}

	/**
	 * Produces the same shape as serialize but as a chain of streams, so the cached bytes are
	 * never gathered into one string: the Item prefix, the wrapped attribute object, then a body
	 * holding the optional members and the closing brace.
	 */
	public InputStream toStream() throws UnsupportedEncodingException {
		List streams = new ArrayList();
		String quote = "\"";
		String comma = ",";
		StringBuilder itemBuilder = new StringBuilder();
		itemBuilder.append("{").append(quote).append("Item").append(quote).append(":").append(quote);
		String itemPrefix = itemBuilder.toString();
		streams.add(new ByteArrayInputStream(itemPrefix.getBytes("UTF8")));
		List attrStreams = new ArrayList();
		StringBuilder attrDefBuilder = new StringBuilder();
		attrDefBuilder.append("{").append(quote).append("AttrDef").append(quote).append(":").append(quote);
		String attrDefPrefix = attrDefBuilder.toString();
		// The inner object reads {"AttrDef":"…cached bytes…"}; with no cache set, its AttrDef
		// value is empty text.
		attrStreams.add(new ByteArrayInputStream(attrDefPrefix.getBytes("UTF8")));
		if (this.cachedStream != null) {
			attrStreams.add(new JsonStringInputStream(this.cachedStream));
		}
		StringBuilder closeBuilder = new StringBuilder();
		closeBuilder.append(quote).append("}");
		String closing = closeBuilder.toString();
		attrStreams.add(new ByteArrayInputStream(closing.getBytes("UTF8")));
		// The whole inner object, including the already wrapped cache, is passed through a second
		// JsonStringInputStream and placed between the Item prefix's opening quote and the quote
		// that starts the body.
		SequenceInputStream sequence = new SequenceInputStream(Collections.enumeration(attrStreams));
		streams.add(new JsonStringInputStream(sequence));
		StringBuilder bodyBuilder = new StringBuilder();
		// This quote closes the Item string opened in the prefix.
		bodyBuilder.append(quote);
		if ((this.fileInfo != null) && (this.fileInfo instanceof TemplatePage)) {
			String encodedInfo = XmlEscaper2.escapeJson(this.fileInfo.toJson());
			bodyBuilder.append(comma).append(quote).append("WppInfo").append(quote).append(":").append(quote).append(encodedInfo).append(quote);
		} else if ((this.fileInfo != null) && (this.fileInfo instanceof WikiPageTemplate)) {
			String encodedInfo = XmlEscaper2.escapeJson(this.fileInfo.toJson());
			bodyBuilder.append(comma).append(quote).append("WikiInfo").append(quote).append(":").append(quote).append(encodedInfo).append(quote);
		}
		if (this.shareInfo != null) {
			String encodedShare = XmlEscaper2.escapeJson(this.shareInfo.toJson());
			bodyBuilder.append(comma).append(quote).append("ShareInfo").append(quote).append(":").append(quote).append(encodedShare).append(quote);
		}
		if ((this.separateVersionIds != null) && (!this.separateVersionIds.isEmpty())) {
			bodyBuilder.append(comma).append(quote).append("SeparateVersionIDs").append(quote).append(":").append("[");
			// Each id is followed by a comma, and the last comma is cut after the loop; for ids 3
			// and 5 the text "3","5", becomes ["3","5"]. The list is non-empty on this path, so
			// the cut never removes the bracket.
			for (String versionId : (List<String>) this.separateVersionIds) {
				bodyBuilder.append(quote).append(versionId).append(quote).append(comma);
			}
			bodyBuilder.setLength(bodyBuilder.length() - 1);
			bodyBuilder.append("]");
		}
		bodyBuilder.append("}");
		String body = bodyBuilder.toString();
		streams.add(new ByteArrayInputStream(body.getBytes("UTF8")));
		return new SequenceInputStream(Collections.enumeration(streams));
	}

	@Override
	protected void readXml(SerializationMode mode, XMLStreamReader reader) throws XMLStreamException {
		// Walks events until the closing Atom entry; any element not matched below is skipped, and
		// the end check runs on the same event after each case.
		while (reader.hasNext()) {
			if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null)) {
				if ((reader.getLocalName().equals("inline")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
					readInline(reader, 1);
				} else if ((reader.getLocalName().equals("properties")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
					// In flagged mode only KNOWN_FIELDS names are kept, so every property copied
					// into a field below has to be listed there.
					readProperties(reader, this.properties, mode.isFlagged() ? KNOWN_FIELDS : null);
				} else if (("link".equals(reader.getLocalName())) && ("http://www.w3.org/2005/Atom".equals(reader.getNamespaceURI())) && ("File".equals(SharePointFile.getAttributeValue(reader, "title"))) && (reader.isStartElement())) {
					while (reader.hasNext()) {
						if (reader.isStartElement() && (reader.getNamespaceURI() != null) && ("entry".equals(reader.getLocalName()))) {
							this.file = new SharePointFile(this);
							this.file.readXml(mode, reader);
							if (this.file.getUniqueId() == null) {
								this.file = null;
							}
						}
						if (reader.isEndElement() && "link".equals(reader.getLocalName())) {
							break;
						}
						reader.next();
					}
				}
				else if (("link".equals(reader.getLocalName())) && ("http://www.w3.org/2005/Atom".equals(reader.getNamespaceURI())) && (SharePointFile.getAttributeValue(reader, "title") != null) && ("Folder".equals(SharePointFile.getAttributeValue(reader, "title"))) && (reader.isStartElement())) {
					while (reader.hasNext()) {
						if (reader.isStartElement() && (reader.getNamespaceURI() != null) && ("entry".equals(reader.getLocalName()))) {
							this.folder = new SharePointFolder();
							this.folder.readXml(mode, reader);
							if (this.folder.getUniqueId() == null) {
								this.folder = null;
							}
						}
						if (reader.isEndElement() && "link".equals(reader.getLocalName())) {
							break;
						}
						reader.next();
					}
				}

			}

			if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("entry")) && (reader.getNamespaceURI().equals("http://www.w3.org/2005/Atom"))) {
				break;
			}

			reader.next();
		}

		// From here on, typed fields are copied out of the collected maps; each is set only when
		// its value is an ODataPrimitive, so a missing or complex value leaves the field as it
		// was.
		ODataValue fsotValue = (ODataValue)this.properties.get("FileSystemObjectType");

		if ((fsotValue instanceof ODataPrimitive)) {
			this.fileSystemObjectType = FieldAggregationValue.parse(((ODataPrimitive)fsotValue).getRawValue());
		}

		ODataValue idValue = (ODataValue)this.properties.get("Id");

		if ((idValue instanceof ODataPrimitive)) {
			// An unparsable Id aborts the whole read with XMLStreamException, unlike the author,
			// editor and checkout ids below, which fall back to -1.
			try {
				this.id = Integer.parseInt(((ODataPrimitive)idValue).getRawValue());
			} catch (Throwable e) {
				throw new XMLStreamException("Cannot parse ID. Error=" + ErrorFormatter.format(e, true));
			}

		}

		ODataValue contentTypeIdValue = (ODataValue)this.properties.get("ContentTypeId");

		if ((contentTypeIdValue instanceof ODataPrimitive)) {
			this.contentTypeId = ((ODataPrimitive)contentTypeIdValue).getRawValue();
		}

		ODataValue titleValue = (ODataValue)this.properties.get("Title");

		if ((titleValue instanceof ODataPrimitive)) {
			this.title = ((ODataPrimitive)titleValue).getRawValue();
		}

		ODataValue descriptionValue = (ODataValue)this.properties.get("OData__x0064_qt5");

		if ((descriptionValue instanceof ODataPrimitive)) {
			this.description = ((ODataPrimitive)descriptionValue).getRawValue();
		}

		ODataValue modifiedValue = (ODataValue)this.properties.get("Modified");

		if ((modifiedValue instanceof ODataPrimitive)) {
			this.modifiedTime = new IsoDateValue(((ODataPrimitive)modifiedValue).getRawValue());
		}

		ODataValue createdValue = (ODataValue)this.properties.get("Created");

		if ((createdValue instanceof ODataPrimitive)) {
			this.createdTime = new IsoDateValue(((ODataPrimitive)createdValue).getRawValue());
		}

		ODataValue authorIdValue = (ODataValue)this.properties.get("AuthorId");

		if ((authorIdValue instanceof ODataPrimitive)) {
			try {
				this.authorId = Integer.parseInt(((ODataPrimitive)authorIdValue).getRawValue());
			} catch (Throwable e) {
				this.authorId = -1;
			}
		}

		ODataValue editorIdValue = (ODataValue)this.properties.get("EditorId");

		if ((editorIdValue instanceof ODataPrimitive)) {
			try {
				this.editorId = Integer.parseInt(((ODataPrimitive)editorIdValue).getRawValue());
			} catch (Throwable e) {
				this.editorId = -1;
			}
		}

		ODataValue uiVersionValue = (ODataValue)this.properties.get("OData__UIVersionString");

		if ((uiVersionValue instanceof ODataPrimitive)) {
			this.uiVersion = ((ODataPrimitive)uiVersionValue).getRawValue();
		}

		ODataValue attachmentsValue = (ODataValue)this.properties.get("Attachments");

		if ((attachmentsValue instanceof ODataPrimitive)) {
			// parseBoolean gives true only for the text true in any letter case, so any other
			// value, null included, clears the flag.
			this.hasAttachments = Boolean.parseBoolean(((ODataPrimitive)attachmentsValue).getRawValue());
		}

		ODataValue hasUniqueValue = (ODataValue)this.properties.get("HasUniqueRoleAssignments");

		if ((hasUniqueValue instanceof ODataPrimitive)) {
			this.hasUniqueRoleAssignments = Boolean.parseBoolean(((ODataPrimitive)hasUniqueValue).getRawValue());
		}

		ODataValue guidValue = (ODataValue)this.properties.get("GUID");

		if ((guidValue instanceof ODataPrimitive)) {
			this.guid = ((ODataPrimitive)guidValue).getRawValue();
		}

		ODataValue fileRefValue = (ODataValue)this.properties.get("FileRef");

		if ((fileRefValue instanceof ODataPrimitive)) {
			this.fileRef = ((ODataPrimitive)fileRefValue).getRawValue();
		}

		ODataValue fileLeafRefValue = (ODataValue)this.properties.get("FileLeafRef");

		if ((fileLeafRefValue instanceof ODataPrimitive)) {
			this.fileLeafRef = ((ODataPrimitive)fileLeafRefValue).getRawValue();
		}

		ODataValue idForTermStoreValue = (ODataValue)this.properties.get("IdForTermStore");

		if ((idForTermStoreValue instanceof ODataPrimitive)) {
			this.idForTermStore = ((ODataPrimitive)idForTermStoreValue).getRawValue();
		}

		ODataValue idForTermSetValue = (ODataValue)this.properties.get("IdForTermSet");

		if ((idForTermSetValue instanceof ODataPrimitive)) {
			this.idForTermSet = ((ODataPrimitive)idForTermSetValue).getRawValue();
		}

		ODataValue idForTermValue = (ODataValue)this.properties.get("IdForTerm");

		if ((idForTermValue instanceof ODataPrimitive)) {
			this.idForTerm = ((ODataPrimitive)idForTermValue).getRawValue();
		}

		ODataValue termValue = (ODataValue)this.properties.get("Term");

		if ((termValue instanceof ODataPrimitive)) {
			this.term = ((ODataPrimitive)termValue).getRawValue();
		}

		ODataValue pathValue = (ODataValue)this.properties.get("Path");

		if ((pathValue instanceof ODataPrimitive)) {
			this.path = ((ODataPrimitive)pathValue).getRawValue();
		}

		ODataValue checkoutUserIdValue = (ODataValue)this.properties.get("CheckoutUserId");

		if ((checkoutUserIdValue instanceof ODataPrimitive)) {
			try {
				this.checkoutUserId = Integer.parseInt(((ODataPrimitive)checkoutUserIdValue).getRawValue());
			} catch (NumberFormatException e) {
				this.checkoutUserId = -1;
			}
		}

		// Size comes from the file's own properties, not the item's; an absent or empty value
		// gives -1, and non-numeric text throws NumberFormatException out of readXml.
		this.size = sizeOf(getFieldValue("vti_x005f_filesize"));

		// The item property wins; the FieldValuesAsText copy is the fallback, and with neither the
		// type becomes null.
		ODataValue htmlFileTypeValue = (ODataValue)this.properties.get("HTML_x0020_File_x0020_Type");

		if ((htmlFileTypeValue instanceof ODataPrimitive)) {
			this.htmlFileType = ((ODataPrimitive)htmlFileTypeValue).getRawValue();
		} else {
			ODataPrimitive fieldValue = (ODataPrimitive)this.fieldValuesAsText.get("HTML_x005f_x0020_x005f_File_x005f_x0020_x005f_Type");
			this.htmlFileType = (fieldValue != null ? fieldValue.getRawValue() : null);
		}

		ODataPrimitive mediaServiceValue = (ODataPrimitive)this.fieldValuesAsText.get("MediaServiceMetadata");
		this.mediaServiceMetadata = (mediaServiceValue != null ? mediaServiceValue.getRawValue() : null);

		// A missing status passes null to VirusStatus.parse.
		ODataPrimitive virusStatusValue = (ODataPrimitive)this.fieldValuesAsText.get("OData__x005f_VirusStatus");
		this.virusStatus = VirusStatus.parse(virusStatusValue != null ? virusStatusValue.getRawValue() : null);
	}

	public long getSize() {
		return this.size;
	}

	private static long sizeOf(ODataPrimitive value) {
		return parseSize(value != null ? value.getRawValue() : null);
	}

	/**
	 * "2048" gives 2048 and null or "" gives -1; text with spaces or a decimal point throws
	 * NumberFormatException.
	 */
	private static long parseSize(String sizeText) {
		return (sizeText != null) && (!"".equals(sizeText)) ? Long.parseLong(sizeText) : -1L;
	}

	/**
	 * Reads each data-services child of m:properties into values until the closing m:properties. A
	 * property marked m:null="true" is stored as ODataPrimitive(null) without reading its text.
	 * Simple-typed values are read as text and complex ones through the FieldDefinition2 from
	 * createField, while a collection of neither Edm. nor SP. items is not stored.
	 */
	private static void readProperties(XMLStreamReader reader, Map values, Set knownFields) throws XMLStreamException {
		while (reader.hasNext()) {
			if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices"))) {
				String localName = reader.getLocalName();
				if ((knownFields == null) || (knownFields.contains(localName))) {
					boolean isNull = Boolean.parseBoolean(reader.getAttributeValue("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata", "null"));
					if (isNull) {
						values.put(localName, new ODataPrimitive(null));
						// The current event is a start element, never the closing m:properties, so
						// skipping this pass's end check loses nothing.
						reader.next();
						continue;
					}
					String typeName = readTypeAttribute(reader);
					if (isSimpleType(typeName)) {
						values.put(localName, readFieldValue(typeName, reader));
					} else {
						FieldDefinition2 definition = createField(localName, typeName);
						if (definition != null) {
							definition.readValue(reader);
							values.put(localName, definition.getValue());
						}
					}
				}
			}
			if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("properties")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
				break;
			}
			reader.next();
		}
	}

	private static String readTypeAttribute(XMLStreamReader reader) {
		// readAttributeType returns the StAX attribute type, such as CDATA, not the attribute's
		// value, so it only detects an m:type attribute by its prefix; when none is found the
		// empty result marks the value as simple.
		String typeName = readAttributeType(reader);
		// an m:type attribute is present, so take its value
		if ((typeName != null) && (!"".equals(typeName))) {
			typeName = reader.getAttributeValue("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata", "type");
		}
		return typeName;
	}

	/**
	 * Edm.DateTime counts as simple and is read as text, while Collection(Edm.String) does not
	 * start with Edm and goes to createField.
	 */
	private static boolean isSimpleType(String typeName) {
		return (typeName == null) || ("".equals(typeName)) || (typeName.startsWith("Edm"));
	}

	/**
	 * Returns null for simple types. Collection(Edm.String) gives an EdmCollectionField and
	 * Collection(SP.KeyValue) an SpCollectionField, with Edm. tested first; a collection naming
	 * neither also gives null, and any other non-simple type, such as SP.FieldUrlValue, gives a
	 * plain FieldDefinition2.
	 */
	public static FieldDefinition2 createField(String name, String typeName) {
		if (isSimpleType(typeName)) {
			return null;
		}
		FieldDefinition2 field = null;
		if (typeName.startsWith("Collection")) {
			if (typeName.contains("Edm.")) {
				field = new EdmCollectionField(name, typeName);
			} else if (typeName.contains("SP.")) {
				field = new SpCollectionField(name, typeName);
			}
		} else {
			field = new FieldDefinition2(name, typeName);
		}
		return field;
	}

	/**
	 * Walks one m:inline block and dispatches each Atom entry inside it by the text of its id
	 * element: depth 1 is a direct child of the item, depth 2 a child of the File entry. The
	 * filters use the mode field held by the object, not the mode passed to readXml.
	 */
	private void readInline(XMLStreamReader reader, int depth) throws XMLStreamException {
		while (reader.hasNext()) {
			if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("entry")) && (reader.getNamespaceURI().equals("http://www.w3.org/2005/Atom"))) {
				while (reader.hasNext()) {
					if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("inline")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
						// A nested inline, such as those under the File entry, is read one level
						// deeper.
						readInline(reader, depth + 1);
					}
					if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getLocalName().equals("id"))) {
						String elementText = reader.getElementText();
						if (depth == 1) {
							// The id element is matched by local name only, and getElementText
							// leaves the reader on its end tag, so each handler starts inside the
							// entry and reads on to the entry's end; an id ending in
							// /FieldValuesAsText fills the text map, while one containing
							// /AttachmentFiles( adds one attachment.
							if (elementText.contains("/AttachmentFiles(")) {
								readAttachment(reader, this.attachments);
							} else if (elementText.endsWith("/FieldValuesAsText")) {
								readFieldValues(reader, this.fieldValuesAsText, this.mode.isFlagged() ? HTML_FIELDS : null);
							} else if (elementText.endsWith("/File")) {
								// The File entry's content is scanned at depth 2, which is the
								// only level where its Properties and FileVersion entries are
								// recognised.
								readInline(reader, depth + 1);
							} else if (elementText.contains("/SP.ListItemVersion")) {
								setVersion(readItemVersion(this.mode, reader));
							}
						} else if (depth == 2) {
							if (elementText.endsWith("/File/Properties")) {
								readFields(reader, this.fileProperties);
							} else if (elementText.contains("/SP.FileVersion")) {
								// File version fields are keyed by their ID text and replace any
								// properties already stored under that key; an entry without ID is
								// dropped.
								Map map = new LinkedHashMap();
								readFieldValues(reader, map, this.mode.isFlagged() ? ListItemVersionFields.fileVersionFieldNames : null);
								ODataPrimitive idValue = (ODataPrimitive)map.get("ID");
								if (idValue != null) {
									String idString = idValue.getRawValue();
									ListItemVersionFields fields = (ListItemVersionFields)this.versions.get(idString);
									if (fields == null) {
										fields = new ListItemVersionFields();
										this.versions.put(idString, fields);
									}
									fields.properties = map;
								}
							}
						}
					}
					if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("entry")) && (reader.getNamespaceURI().equals("http://www.w3.org/2005/Atom"))) {
						break;
					}
					reader.next();
				}
			}
			if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("inline")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
				break;
			}
			reader.next();
		}
	}

	/**
	 * Collects the properties of one item-version entry, filtered in flagged mode by the
	 * item-version field names, and stops on the entry end.
	 */
	protected static ListItemProperties readItemVersion(SerializationMode mode, XMLStreamReader reader) throws XMLStreamException {
		LinkedHashMap map = new LinkedHashMap();
		while (reader.hasNext()) {
			if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("properties")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
				readProperties(reader, map, mode.isFlagged() ? ListItemVersionFields.itemVersionFieldNames : null);
			}
			if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("entry")) && (reader.getNamespaceURI().equals("http://www.w3.org/2005/Atom"))) {
				break;
			}
			reader.next();
		}
		ListItemProperties version = new ListItemProperties();
		version.setValues(map);
		return version;
	}

	/**
	 * Files the version under its VersionId text and sets it as owner, keeping any file-version
	 * properties already stored for that key; a version without a primitive VersionId is ignored.
	 */
	public void setVersion(ListItemProperties version) {
		ODataValue versionIdValue = (ODataValue)version.getValues().get("VersionId");
		if ((versionIdValue instanceof ODataPrimitive)) {
			String versionId = ((ODataPrimitive)versionIdValue).getRawValue();
			ListItemVersionFields fields = (ListItemVersionFields)this.versions.get(versionId);
			if (fields == null) {
				fields = new ListItemVersionFields();
				this.versions.put(versionId, fields);
			}
			fields.owner = version;
		}
	}

	/**
	 * Replaces the properties of the version with the record's id, creating the entry if absent,
	 * and leaves its owner unchanged.
	 */
	public void applyVersionUpdate(FileVersionRecord record) {
		String id = record.getVersionId();
		ListItemVersionFields fields = (ListItemVersionFields)this.versions.get(id);
		if (fields == null) {
			fields = new ListItemVersionFields();
			this.versions.put(id, fields);
		}
		fields.properties = record.getProperties();
	}

	/**
	 * Builds one attachment from the FileName and ServerRelativeUrl properties of the entry and
	 * appends it even when neither was found.
	 */
	private static void readAttachment(XMLStreamReader reader, List attachments) throws XMLStreamException {
		Attachment2 attachment = new Attachment2();
		while (reader.hasNext()) {
			if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("properties")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
				while (reader.hasNext()) {
					if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("FileName")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices"))) {
						attachment.setFileName(reader.getElementText());
					} else if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("ServerRelativeUrl")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices"))) {
						attachment.setServerRelativeUrl(reader.getElementText());
					}
					if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("properties")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
						break;
					}
					reader.next();
				}
			}
			if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("entry")) && (reader.getNamespaceURI().equals("http://www.w3.org/2005/Atom"))) {
				break;
			}
			reader.next();
		}
		attachments.add(attachment);
	}

	protected static void readFields(XMLStreamReader reader, Map properties) throws XMLStreamException {
		readFieldValues(reader, properties, null);
	}

	/**
	 * Stores the text of each data-services child of m:properties as an untyped ODataPrimitive,
	 * filtered by fields when that set is non-null, until the entry ends; a repeated name keeps
	 * its last value.
	 */
	private static void readFieldValues(XMLStreamReader reader, Map values, Set fields) throws XMLStreamException {
		while (reader.hasNext()) {
			if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("properties")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
				while (reader.hasNext()) {
					if ((reader.isStartElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices")) && ((fields == null) || (fields.contains(reader.getLocalName())))) {
						values.put(reader.getLocalName(), new ODataPrimitive(reader.getElementText()));
					}
					if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("properties")) && (reader.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices/metadata"))) {
						break;
					}
					reader.next();
				}
			}
			if ((reader.isEndElement()) && (reader.getLocalName() != null) && (reader.getNamespaceURI() != null) && (reader.getLocalName().equals("entry")) && (reader.getNamespaceURI().equals("http://www.w3.org/2005/Atom"))) {
				break;
			}
			reader.next();
		}
	}

	/**
	 * Looks for an attribute with prefix m and local name type; an IllegalStateException from an
	 * attribute accessor is ignored and the scan moves on, and with no match the result is empty.
	 */
	private static String readAttributeType(XMLStreamReader reader) {
		int attributeCount = reader.getAttributeCount();

		if (attributeCount >= 0) {
			for (int i = 0; i < attributeCount; i++) {
				try {
					if ((reader.getAttributePrefix(i).equals("m")) && (reader.getAttributeLocalName(i).equals("type"))) {
						return reader.getAttributeType(i);
					}
				} catch (IllegalStateException e) {
				}
			}
		}
		return "";
	}

	/**
	 * getElementText reads to the element's end tag and leaves the reader there; null text is
	 * stored as an empty string.
	 */
	private static ODataPrimitive readFieldValue(String typeName, XMLStreamReader reader) throws XMLStreamException {
		if (typeName == null) {
			typeName = readTypeAttribute(reader);
		}
		String elementText = reader.getElementText();

		return new ODataPrimitive(typeName, elementText != null ? elementText : "");
	}

	public boolean isFolder() {
		return this.fileSystemObjectType.matches(FieldAggregation.FOLDER);
	}

	public boolean isFile() {
		return this.fileSystemObjectType.matches(FieldAggregation.FILE);
	}

	public boolean isOneNoteNotebook() {
		return (isFolder()) && ("OneNote.Notebook".equals(this.htmlFileType));
	}

	/**
	 * True only when the MediaServiceMetadata text from FieldValuesAsText contains the
	 * Download_NotFound marker; without that text it is false.
	 */
	public boolean isNotFound() {
		return (this.mediaServiceMetadata != null) && (this.mediaServiceMetadata.contains("Download_NotFound"));
	}

	public VirusStatus getVirusStatus() {
		return this.virusStatus;
	}

	/**
	 * An item with no virus status read counts as clean as well.
	 */
	public boolean isClean() {
		return (this.virusStatus == null) || (this.virusStatus == com.ixdaria.sharepoint.VirusStatus.CLEAN) || (this.virusStatus == com.ixdaria.sharepoint.VirusStatus.CLEANED);
	}

	public String getItemPath() {
		return this.itemPath;
	}

	public int getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public IsoDateValue getModifiedTime() {
		return this.modifiedTime;
	}

	/**
	 * True if the Attachments property was true or at least one attachment entry was read.
	 */
	public boolean hasAttachments() {
		return (this.hasAttachments) || (this.attachments.size() > 0);
	}

	public boolean hasUniqueRoleAssignments() {
		return this.hasUniqueRoleAssignments;
	}

	public String getGuid() {
		return this.guid;
	}

	/**
	 * Without a GUID, an item with id 0 or more gets a name-based UUID made from the UTF-8 bytes
	 * of its decimal id, so id 42 always maps to the same UUID built from the text "42"; an id
	 * below 0 gets the nil UUID.
	 */
	public String getGuidOrNil() {
		if (this.guid == null) {
			if (this.id > -1) {
				try {
					return UUID.nameUUIDFromBytes(Integer.toString(this.id).getBytes("UTF8")).toString();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			return "00000000-0000-0000-0000-000000000000";
		}
		return this.guid;
	}

	public String getFileRef() {
		return this.fileRef;
	}

	public String getFileLeafRef() {
		return this.fileLeafRef;
	}

	public List getAttachments() {
		return this.attachments;
	}

	public ODataPrimitive getFieldValue(String name) {
		return (ODataPrimitive)this.fileProperties.get(name);
	}

	public WebPartPageBase getFileInfo() {
		return this.fileInfo;
	}

	public void setFileInfo(WebPartPageBase info) {
		this.fileInfo = info;
	}

	public void setShareInfo(ItemResult info) {
		this.shareInfo = info;
	}

	/**
	 * The converted UI version string is the key under which the current version is looked up in
	 * versions and left out of getVersionIds.
	 */
	public String getUiVersionKey() {
		return SectorAddress.toLinearSector(this.uiVersion);
	}

	public List getVersionIds() {
		// With the separate list enabled this returns that stored list itself, so the remove below
		// changes it; otherwise it returns a fresh copy of the version keys in map order. Either
		// way the current version's key is removed, so keys 1, 2, 3 with current key 3 give 1, 2.
		List keys = this.useSeparateVersionIds ? this.separateVersionIds : new LinkedList(this.versions.keySet());
		keys.remove(getUiVersionKey());
		return keys;
	}

	public ListItemVersionFields getVersion(String key) {
		// A null key selects the current version.
		if (key == null) {
			key = getUiVersionKey();
		}
		return (ListItemVersionFields)this.versions.get(key);
	}

	public CachedInputStream2 getCachedStream() {
		return this.cachedStream;
	}

	public void setCachedStream(CachedInputStream2 stream) {
		this.cachedStream = stream;
	}

	public void setSeparateVersionIds(boolean flag) {
		this.useSeparateVersionIds = flag;
	}

	public boolean isSeparateVersionIds() {
		return this.useSeparateVersionIds;
	}

	/**
	 * Sorts the given list in place and keeps that same list, so the caller's later changes to it
	 * show up here; it does not switch on the flag set by setSeparateVersionIds.
	 */
	public void sortSeparateVersionIds(List keys) {
		keys.sort(new NumericStringComparator(this));
		this.separateVersionIds = keys;
	}

	@Override
	public String toString() {
		return "ListItem{fileSystemObjectType=" + this.fileSystemObjectType + ", id=" + this.id + ", contentTypeId='" + this.contentTypeId + '\'' + ", title='" + this.title + '\'' + ", description='" + this.description + '\'' + ", modifiedTime=" + this.modifiedTime + ", createdTime=" + this.createdTime + ", authorId=" + this.authorId + ", editorId=" + this.editorId + ", uiVersion='" + this.uiVersion + '\'' + ", hasAttachments=" + this.hasAttachments + ", guid='" + this.guid + '\'' + ", fileRef='" + this.fileRef + '\'' + ", attachments=" + this.attachments + '}';
	}
}
