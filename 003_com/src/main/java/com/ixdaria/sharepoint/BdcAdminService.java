/*
 * Builds SOAP requests for the SharePoint Business Data Catalog admin service, sends them through
 * SharePointService and turns the replies into metadata objects for LOB systems, their instances
 * and entities. Each public call follows one path: render parameter elements to strings, wrap them
 * with wrapEnvelope, POST them with invokeService, cut the envelope out of the reply with
 * unwrapEnvelope, and parse it with a ResponseParser or an XmlPathExtractor subclass rooted at a
 * fixed element path. Fetch methods create objects with their basic properties only. The load
 * methods then add localized names, settings, definition XML and access control entries with
 * further requests, and mark the object loaded so that repeat calls send nothing. Requests about
 * an existing object send it back as a metadataObjectStruct built by appendMetadataObject.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * BdcAdmin deals with external content type and LOB systems
 *
 */
public class BdcAdminService {
	/**
	 * Relative path of the endpoint; SharePointService joins it to serverBase for every request
	 * here, including the availability check.
	 */
	private static String servicePath = "_vti_bin/BDCAdminService.svc";

	private static String soapPrefix = "s";
	private static String soapNamespace = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * The prefix must stay i, because XmlNode.renderElement writes every attribute as i:name; the
	 * xsi declaration added with this prefix is what binds attributes such as type and nil.
	 */
	private static String xsiPrefix = "i";
	private static String xsiNamespace = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * The a prefix is also written out in the type values of appendMetadataObject, such as
	 * a:LobSystemStruct, so the two must change together.
	 */
	private static String bdcPrefixA = "a";
	private static String bdcNamespace = "Microsoft.SharePoint.BusinessData";

	/**
	 * Used only for the version element of an entity struct, whose children carry the b prefix.
	 */
	private static String bdcPrefixB = "b";
	private static String systemNamespace = "http://schemas.datacontract.org/2004/07/System";

	/**
	 * Sent as partitionId in the by-id, by-name and list requests, and used as the placeholder
	 * partitionId of an empty entity struct.
	 */
	private static String emptyGuid = "00000000-0000-0000-0000-000000000000";

	/**
	 * callbackMethod serves only as the label of the log entry. The reply body is collected by the
	 * StringContentLoader and returned as one string after sendRequest completes; errors from
	 * sendRequest propagate as SharePointException.
	 */
	private static String invokeService(SharePointService service, String serverBase, String requestBody, String soapAction, ServiceCallback serviceCallback, String callbackMethod) throws SharePointException {
		StringContentLoader contentLoader = new StringContentLoader();
		if (serviceCallback.isLoggable()) {
			serviceCallback.log(callbackMethod, "siteUrl: " + serverBase + ", requestUrl: " + servicePath + ", requestBody: " + requestBody);
		}
		service.sendRequest(serverBase, "POST", servicePath, requestBody, soapAction, SettingsScope.SOAP, serviceCallback, contentLoader);
		return contentLoader.getContent();
	}

	/**
	 * Drops anything before the first <s:Envelope and after the last </s:Envelope>, such as a
	 * leading XML declaration, so that the parsers see the envelope as the root element.
	 */
	private static String unwrapEnvelope(String xml) {
		try {
			// A null reply raises a plain Exception, which sneakyThrow passes to the caller
			// unchecked even though the method declares no exceptions.
			if (xml == null) {
				throw new Exception("Null response");
			}
			String rootStart = "<" + soapPrefix + ":Envelope";
			String rootEnd = "</" + soapPrefix + ":Envelope>";
			int rootStartIdx = xml.indexOf(rootStart);
			int rootEndIdx = xml.lastIndexOf(rootEnd);
			// When the envelope already starts at index 0, or either marker is missing or out of
			// order, the text is returned unchanged.
			if (rootStartIdx > 0 && rootEndIdx > rootStartIdx) {
				xml = xml.substring(rootStartIdx, (rootEndIdx + rootEnd.length()));
			}
			return xml;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * @param operation
	 * @param parameters SOAP body
	 */
	private static String wrapEnvelope(String operation, String parameters) {
		// The operation element declares the BDC namespace as its default, so parameter elements
		// inside it that are written without a prefix belong to that namespace.
		XmlValueElement root = new XmlValueElement(operation, parameters);
		root.addNamespace("", "http://www.microsoft.com/Office/2009/BusinessDataCatalog");
		return "<" + soapPrefix + ":Envelope xmlns:" + soapPrefix + "=\"" + soapNamespace + "\">"
				+ "<" + soapPrefix + ":Body>"
				+ root.renderAsElement()
				+ "</" + soapPrefix + ":Body>"
				+ "</" + soapPrefix + ":Envelope>";
	}

	/**
	 * The returned URI is passed as the SOAP action. It must name the same operation as the
	 * element given to wrapEnvelope, and every call here passes the same operation name to both.
	 */
	private static String buildActionUri(String operation) {
		return "http://www.microsoft.com/Office/2009/BusinessDataCatalog/BusinessDataCatalogSharedService/" + operation;
	}

	/**
	 * Applies XmlEscaper2.encode first and then XmlEscaper2.escape to its result; it is used for
	 * names inside structs and for the entity name lookup.
	 */
	private static String encodeName(String name) {
		return XmlEscaper2.escape(XmlEscaper2.encode(name));
	}

	/**
	 * Children are added in this fixed order. A non-null namePrefix replaces the name and forces
	 * id 0; with null, the stored id and name are sent back. Missing properties come back as null
	 * and addChild skips them, but a missing name with a null namePrefix fails at render with a
	 * NullPointerException.
	 */
	private static void appendLobSystemFields(XmlElement xml, LobSystemMetadata lobSystem, String namePrefix) {
		if (namePrefix != null) {
			xml.addChild(new XmlValueElement("id", "0"));
		} else {
			xml.addChild(lobSystem.getProperty("id"));
		}
		xml.addChild(lobSystem.getProperty("isCached"));
		xml.addChild(new XmlValueElement("name", encodeName((namePrefix != null) ? namePrefix : lobSystem.getProperty("name").render())));
		xml.addChild(lobSystem.getProperty("objectVersion"));
		xml.addChild(lobSystem.getProperty("partitionId"));
		xml.addChild(lobSystem.getProperty("systemType"));
	}

	/**
	 * Same pattern as appendLobSystemFields, except that the last field is lobSystemId, which
	 * links the instance to its system, in place of systemType.
	 */
	private static void appendLobSystemInstanceFields(XmlElement xml, LobSystemInstanceMetadata lobInstSystem, String namePrefix) {
		if (namePrefix != null) {
			xml.addChild(new XmlValueElement("id", "0"));
		} else {
			xml.addChild(lobInstSystem.getProperty("id"));
		}
		xml.addChild(lobInstSystem.getProperty("isCached"));
		xml.addChild(new XmlValueElement("name", encodeName((namePrefix != null) ? namePrefix : lobInstSystem.getProperty("name").render())));
		xml.addChild(lobInstSystem.getProperty("objectVersion"));
		xml.addChild(lobInstSystem.getProperty("partitionId"));
		xml.addChild(lobInstSystem.getProperty("lobSystemId"));
	}

	/**
	 * @param entity may be null, then placeholder values are appended
	 */
	private static void appendEntityFields(XmlElement xml, EntityMetadata entity, String systemPrefix, String systemNamespace) {
		// Each field takes either the entity's stored value or a fixed placeholder, in one fixed
		// order. A null entity yields a complete struct of zeros, false, nil strings and
		// emptyGuid.
		if (entity != null)	xml.addChild(entity.getProperty("id"));
		else				xml.addChild(new XmlValueElement("id", "0"));
		if (entity != null)	xml.addChild(entity.getProperty("isCached"));
		else				xml.addChild(new XmlValueElement("isCached", "false"));
		if (entity != null)	xml.addChild(new XmlValueElement("name", encodeName(entity.getProperty("name").render())));
		else				xml.addChild(new XmlValueElement("name", new XmlAttribute("nil", "true")));
		if (entity != null)	xml.addChild(entity.getProperty("objectVersion"));
		else				xml.addChild(new XmlValueElement("objectVersion", "0"));
		if (entity != null)	xml.addChild(entity.getProperty("partitionId"));
		else				xml.addChild(new XmlValueElement("partitionId", emptyGuid));
		if (entity != null)	xml.addChild(entity.getProperty("active"));
		else				xml.addChild(new XmlValueElement("active", "false"));
		if (entity != null)	xml.addChild(entity.getProperty("lobSystemId"));
		else				xml.addChild(new XmlValueElement("lobSystemId", "0"));
		if (entity != null)	xml.addChild(entity.getProperty("modelId"));
		else				xml.addChild(new XmlValueElement("modelId", "0"));
		if (entity != null)	xml.addChild(entity.getProperty("namespace"));
		else				xml.addChild(new XmlValueElement("namespace", new XmlAttribute("nil", "true")));

		// The version element declares the System namespace under systemPrefix and sets its text
		// to that prefix. Its four children therefore render as b:_Build, b:_Major, b:_Minor and
		// b:_Revision, while version itself takes the a prefix of its parent struct.
		// getEntityProperty requires the entity's props to be EntityProperties.
		if (entity != null) {
			XmlElement version = new XmlElement("version");
			version.addNamespacedElement(systemPrefix, systemNamespace, true);
			version.addChild(entity.getEntityProperty("_Build"));
			version.addChild(entity.getEntityProperty("_Major"));
			version.addChild(entity.getEntityProperty("_Minor"));
			version.addChild(entity.getEntityProperty("_Revision"));
			xml.addChild(version);
		} else {
			// For a null entity, version is sent as a nil element that still declares the System
			// namespace.
			XmlValueElement version = new XmlValueElement("version", new XmlAttribute("nil", "true"));
			version.addNamespace(systemPrefix, systemNamespace);
			xml.addChild(version);
		}

		if (entity != null)	xml.addChild(entity.getProperty("cacheUsage"));
		else				xml.addChild(new XmlValueElement("cacheUsage", "Default"));
		if (entity != null)	xml.addChild(entity.getProperty("description"));
		else				xml.addChild(new XmlValueElement("description", new XmlAttribute("nil", "true")));
		if (entity != null)	xml.addChild(entity.getProperty("estimatedInstanceCount"));
		else				xml.addChild(new XmlValueElement("estimatedInstanceCount", "0"));
	}

	/**
	 * Second request that looks up a system's instance. The stored id property is rendered under
	 * the element name lobSystemId and followed by the stored partitionId element.
	 */
	private static LobSystemInstanceMetadata fetchLobSystemInstance(SharePointService service, String serverBase, LobSystemMetadata lobSystem, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		String lobSystemId = "" + lobSystem.getProperty("id").renderWithPrefix("lobSystemId");
		lobSystemId += lobSystem.getProperty("partitionId").renderAsElement();

		String xml = invokeService(service, serverBase,
		wrapEnvelope(
			"GetLobSystemInstancesForLobSystem",
			lobSystemId
		),
		buildActionUri("GetLobSystemInstancesForLobSystem"), serviceOption.getCallback(), "loadLobSystemInstance"
		);
		xml = unwrapEnvelope(xml);

		// The path ends at LobSystemInstanceStruct, and the whole reply is parsed into one
		// PropertyBag that becomes the instance's props.
		String[] parentElements = new String[] {
			"GetLobSystemInstancesForLobSystemResponse",
			"GetLobSystemInstancesForLobSystemResult",
			"LobSystemInstanceStruct"
		};
		PropertyBag lobSystemProps = new PropertyBag();
		lobSystemProps.parse(new ResponseParser(serviceOption.getSerializeOption(), parentElements), xml);

		LobSystemInstanceMetadata lobInstSystem = new LobSystemInstanceMetadata();
		lobInstSystem.setProps(lobSystemProps);

		return lobInstSystem;
	}

	/**
	 * Fetch LOB system by ID
	 */
	public static LobSystemMetadata fetchLobSystemById(SharePointService service, String serverBase, String lobSystemId, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		// performErrorCheck is always sent as true and the partition as emptyGuid.
		String params = "";
		XmlNode xmlNode = new XmlValueElement("lobSystemId", lobSystemId);
		params += xmlNode.renderAsElement();
		params += new XmlValueElement("performErrorCheck", "true").renderAsElement();
		params += new XmlValueElement("partitionId", emptyGuid).renderAsElement();
		String xml = invokeService(service, serverBase,
		wrapEnvelope("GetLobSystemById", params),
		buildActionUri("GetLobSystemById"), serviceOption.getCallback(), "getLobSystemById"
		);

		xml = unwrapEnvelope(xml);

		String[] parentElements = new String[] {"GetLobSystemByIdResponse", "GetLobSystemByIdResult"};
		LobSystemMetadata lobSystem = new LobSystemMetadata();
		PropertyBag lobSystemProps = new PropertyBag();
		lobSystemProps.parse(new ResponseParser(serviceOption.getSerializeOption(), parentElements), xml);
		lobSystem.setProps(lobSystemProps);
		// The instance is fetched at once, so a by-id fetch costs two requests and returns a
		// system whose getInstance is set.
		LobSystemInstanceMetadata inst = fetchLobSystemInstance(service, serverBase, lobSystem, serviceOption);
		lobSystem.setInstance(inst);

		return lobSystem;
	}

	/**
	 * Fetch LOB systems
	 */
	public static List fetchLobSystems(SharePointService service, String serverBase, int cultureId, ServiceOption serviceOption)
			throws SharePointException, IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		String params = "";
		// The name pattern is fixed to *; only the culture id comes from the caller, sent as
		// callerCultureLcid.
		params += new XmlValueElement("searchLikeName", "*").renderAsElement();
		params += new XmlValueElement("callerCultureLcid", String.valueOf(cultureId)).renderAsElement();
		params += new XmlValueElement("partitionId", emptyGuid).renderAsElement();
		String xml = invokeService(service, serverBase,
			wrapEnvelope("GetLobSystemsLikeName", params),
			buildActionUri("GetLobSystemsLikeName"), serviceOption.getCallback(), "getLobSystems"
		);
		xml = unwrapEnvelope(xml);

		// <GetLobSystemsLikeNameResponse>
		//   <GetLobSystemsLikeNameResult>
		//     <LobSystemStruct>xxx</LobSystemStruct>
		//     <LobSystemStruct>xxx</LobSystemStruct>
		//   </GetLobSystemsLikeNameResult>
		// </GetLobSystemsLikeNameResponse>
		String[] parentElements = new String[] {"GetLobSystemsLikeNameResponse", "GetLobSystemsLikeNameResult", "LobSystemStruct"};
		List lobSystems = new LinkedList();
		// While extract reads the stream, LobSystemListParser appends one LobSystemMetadata to
		// lobSystems for each section it is handed.
		XmlPathExtractor parser = new LobSystemListParser(serviceOption, parentElements, lobSystems);
		// The reply is encoded as UTF-8 bytes for the stream parser, and the finally block closes
		// the stream even when parsing throws.
		InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		try {
			parser.extract(is, parentElements);
		} finally {
			is.close();
		}
		// One more request per system fills in its instance, so N systems cost N + 1 requests. A
		// failure on any of them aborts the call, and no partial list is returned.
		for (Iterator itr = lobSystems.iterator(); itr.hasNext();) {
			LobSystemMetadata lobSystem = (LobSystemMetadata) itr.next();
			LobSystemInstanceMetadata inst = fetchLobSystemInstance(service, serverBase, lobSystem, serviceOption);
			lobSystem.setInstance(inst);
		}
		return lobSystems;
	}

	public static void loadLobSystemMetadata(SharePointService service, String serverBase, LobSystemMetadata lobSystem, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		// Precondition: the system must already carry an instance, as set by fetchLobSystemById or
		// fetchLobSystems; otherwise getInstance returns null and the isLoaded check below fails.
		// A system already loaded returns here without looking at its instance.
		if (lobSystem.isLoaded()) {
			return;
		}
		// The empty settingId is sent as nil. The three property loads store their bags under "",
		// "Client" and "_BCS_Config", which serialize turns into the keys AttrSetts,
		// AttrSettsClient and AttrSetts_BCS_Config. Only the Client load asks for merged values.
		String settingId = "";
		loadLocalizedNames(service, serverBase, lobSystem, settingId, false, serviceOption);
		loadProperties(service, serverBase, lobSystem, settingId, false, serviceOption);
		settingId = "Client";
		loadProperties(service, serverBase, lobSystem, settingId, true, serviceOption);
		settingId = "_BCS_Config";
		loadProperties(service, serverBase, lobSystem, settingId, false, serviceOption);
		
		lobSystem.markLoaded();
		LobSystemInstanceMetadata lobInstSystem = lobSystem.getInstance();
		if (lobInstSystem.isLoaded()) {
			return;
		}
		// The instance goes through the same four requests in the same order, and the results are
		// stored on the instance object.
		settingId = "";
		loadLocalizedNames(service, serverBase, lobInstSystem, settingId, false, serviceOption);
		loadProperties(service, serverBase, lobInstSystem, settingId, false, serviceOption);
		settingId = "Client";
		loadProperties(service, serverBase, lobInstSystem, settingId, true, serviceOption);
		settingId = "_BCS_Config";
		loadProperties(service, serverBase, lobInstSystem, settingId, false, serviceOption);

		lobInstSystem.markLoaded();
	}

	/**
	 * Appends the struct type, the namespaces and the fields of a metadata object
	 */
	private static void appendMetadataObject(XmlElement elem, MetadataObject metadataObj, String namePrefix) {
		// Because XmlNode prefixes every attribute with i, the type renders as
		// i:type="a:LobSystemStruct" and so on. Any other MetadataObject subclass gets no type and
		// no fields.
		if (metadataObj instanceof LobSystemMetadata) {
			elem.addAttribute(new XmlAttribute("type", "a:LobSystemStruct"));
		} else if (metadataObj instanceof LobSystemInstanceMetadata) {
			elem.addAttribute(new XmlAttribute("type", "a:LobSystemInstanceStruct"));
		} else if (metadataObj instanceof EntityMetadata) {
			elem.addAttribute(new XmlAttribute("type", "a:EntityStruct"));
		}
		// Setting the element's text to a makes every field child render with the a: prefix, for
		// example <a:id>, and the xsi declaration binds the i prefix used by the type attribute
		// and the nil markers.
		elem.addNamespacedElement(bdcPrefixA, bdcNamespace, true);
		elem.addNamespace(xsiPrefix, xsiNamespace);

		if (metadataObj instanceof LobSystemMetadata) {
			appendLobSystemFields(elem, (LobSystemMetadata) metadataObj, namePrefix);
		} else if (metadataObj instanceof LobSystemInstanceMetadata) {
			appendLobSystemInstanceFields(elem, (LobSystemInstanceMetadata) metadataObj, namePrefix);
		} else if (metadataObj instanceof EntityMetadata) {
			// With a non-null namePrefix, an entity is sent as the all-placeholder struct instead
			// of with its own values.
			appendEntityFields(elem, (namePrefix != null) ? null : (EntityMetadata) metadataObj, bdcPrefixB,  systemNamespace);
		}
	}
	
	/**
	 * Form used by every request here: the object is sent back with its stored id and name.
	 */
	private static void appendMetadataObject(XmlElement elem, MetadataObject metadataObj) {
		appendMetadataObject(elem, metadataObj, null);
	}

	private static void loadLocalizedNames(SharePointService service, String serverBase, MetadataObject metadataObj, String settingId, boolean client, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException{
		String params = "";

		// The request describes the object by its full struct, not by id alone.
		XmlElement xml = new XmlElement("metadataObjectStruct");
		appendMetadataObject(xml, metadataObj);
		params += xml.renderAsElement();

		// prepare <settingId/> with possible namespace attr
		XmlValueElement node = new XmlValueElement("settingId");
		// A null or empty settingId becomes <settingId i:nil="true" xmlns:i="…"/>, and any other
		// value is sent as text. The map key stays the settingId as given.
		if (settingId != null && !"".equals(settingId)) {
			node.setText(settingId);
		} else {
			node.addAttribute(new XmlAttribute("nil", "true"));
			node.addNamespace(xsiPrefix, xsiNamespace);
		}
		params += node.renderAsElement();
		// The client flag is sent as the merged element.
		params += new XmlValueElement("merged", (client) ? "true" : "false").renderAsElement();

		String xmlResponse = invokeService(service, serverBase,
			wrapEnvelope("GetAllLocalizedNamesForMetadataObjectStruct", params),
			buildActionUri("GetAllLocalizedNamesForMetadataObjectStruct"), serviceOption.getCallback(), "loadLocalizedNames"
		);
		xmlResponse = unwrapEnvelope(xmlResponse);

		String[] parentElements = new String[] {
			"GetAllLocalizedNamesForMetadataObjectStructResponse",
			"GetAllLocalizedNamesForMetadataObjectStructResult",
			"LocalizedNameStruct"
		};

		LocalizedNames localizedNames = new LocalizedNames();
		localizedNames.parse(new ResponseParser(serviceOption.getSerializeOption(), parentElements), xmlResponse);
		// Results are stored under settingId and replace any earlier names stored under the same
		// id.
		metadataObj.putLocalizedNames(settingId, localizedNames);
	}

	/**
	 * Same request shape as loadLocalizedNames, but for properties. The returned SettingsBag
	 * replaces any earlier one stored under the same settingId.
	 */
	private static void loadProperties(SharePointService service, String serverBase, MetadataObject metadataObj, String settingId, boolean client, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		String params = "";

		XmlElement xml = new XmlElement("metadataObjectStruct");
		appendMetadataObject(xml, metadataObj);
		params += xml.renderAsElement();

		// prepare <settingId/> with possible namespace attr
		XmlValueElement node = new XmlValueElement("settingId");
		if (settingId != null && !"".equals(settingId)) {
			node.setText(settingId);
		} else {
			node.addAttribute(new XmlAttribute("nil", "true"));
			node.addNamespace(xsiPrefix, xsiNamespace);
		}
		params += node.renderAsElement();
		params += new XmlValueElement("merged", (client) ? "true" : "false").renderAsElement();

		String xmlResponse = invokeService(service, serverBase,
			wrapEnvelope("GetAllPropertiesForMetadataObjectStruct", params),
			buildActionUri("GetAllPropertiesForMetadataObjectStruct"), serviceOption.getCallback(), "loadSettings"
		);
		xmlResponse = unwrapEnvelope(xmlResponse);
		
		String[] parentElements = new String[] {
			"GetAllPropertiesForMetadataObjectStructResponse",
			"GetAllPropertiesForMetadataObjectStructResult",
			"PropertyStruct"
		};
		SettingsBag settings = new SettingsBag();
		settings.parse(new ResponseParser(serviceOption.getSerializeOption(), parentElements), xmlResponse);
		metadataObj.putSetting(settingId, settings);
	}

	/**
	 * The namespace is sent as given, while the name goes through encodeName. The parsed
	 * lobSystemId then drives a by-id fetch of the system and its instance, so one call costs
	 * three requests; a reply without lobSystemId fails with a NullPointerException.
	 */
	public static EntityMetadata fetchEntity(SharePointService service,  String serverBase, String entityName, String namespace, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		String params = "";
		params += new XmlValueElement("namespace", namespace).renderAsElement();
		params += new XmlValueElement("name", encodeName(entityName)).renderAsElement();
		params += new XmlValueElement("partitionId", emptyGuid).renderAsElement();
		String xml = invokeService(service, serverBase,
		wrapEnvelope(
			"GetEntityWithNameAndNamespace",
			params
		),
		buildActionUri("GetEntityWithNameAndNamespace"), serviceOption.getCallback(), "getExternalContentTypeByName"
		);
		xml = unwrapEnvelope(xml);

		String[] parentElements = new String[] {"GetEntityWithNameAndNamespaceResponse", "GetEntityWithNameAndNamespaceResult"};
		EntityMetadata entity = new EntityMetadata();
		EntityProperties entityProps = new EntityProperties();
		// EntityProperties is used so that getEntityProperty, which the version fields need, works
		// on this entity later.
		entityProps.parse(new ResponseParser(serviceOption.getSerializeOption(), parentElements), xml);
		entity.setProps(entityProps);

		LobSystemMetadata lobSystem = BdcAdminService.fetchLobSystemById(service, serverBase, entity.getProperty("lobSystemId").render(), serviceOption);
		entity.setLobSystem(lobSystem);

		return entity;
	}
	
	/**
	 * Precondition: the system must already carry its instance, whose lobSystemId and partitionId
	 * elements are sent as the selection; activeOnly is always sent as false.
	 */
	public static List fetchEntities(SharePointService service,  String serverBase, LobSystemMetadata lobSystem, ServiceOption serviceOption)
			throws SharePointException, IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		String params = "";
		LobSystemInstanceMetadata lobInstSystem = lobSystem.getInstance();
		params += lobInstSystem.getProperty("lobSystemId").renderAsElement();
		params += new XmlValueElement("activeOnly", "false").renderAsElement();
		params += lobInstSystem.getProperty("partitionId").renderAsElement();
		
		String xml = invokeService(service, serverBase,
			wrapEnvelope("GetEntitiesForSystem", params),
			buildActionUri("GetEntitiesForSystem"), serviceOption.getCallback(), "getExternalContentTypes"
		);
		xml = unwrapEnvelope(xml);

		// <GetEntitiesForSystemResponse>
		//   <GetEntitiesForSystemResult>
		//     <EntityStruct>xxx</EntityStruct>
		//     <EntityStruct>xxx</EntityStruct>
		//   </GetEntitiesForSystemResult>
		// </GetEntitiesForSystemResponse>
		String[] parentElements = new String[] {"GetEntitiesForSystemResponse", "GetEntitiesForSystemResult", "EntityStruct"};
		List entities = new LinkedList();
		XmlPathExtractor parser = new EntityListParser(serviceOption, parentElements, entities);
		InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		try {
			parser.extract(is, parentElements);
		} finally {
			is.close();
		}
		// Every entity shares the given lobSystem object and fetches no system of its own, so the
		// whole call is a single request.
		for (Iterator itr = entities.iterator(); itr.hasNext();) {
			EntityMetadata entity = (EntityMetadata) itr.next();
			entity.setLobSystem(lobSystem);
		}

		return entities;
	}
	
	public static void loadEntityMetadata(SharePointService service,  String serverBase, EntityMetadata entity, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		// The steps run in a fixed order: definition XML, localized names with a nil setting,
		// properties for _BCS_Config, then access control entries with a nil setting and fallback
		// true. The flag is set only after all four succeed, so a failure leaves the entity
		// unloaded and a later call repeats every request.
		if (entity.isLoaded()) {
			return;
		}
		loadEntityXml(service, serverBase, entity, serviceOption);
		String settingId = "";
		loadLocalizedNames(service, serverBase, entity, settingId, false, serviceOption);
		settingId = "_BCS_Config";
		loadProperties(service, serverBase, entity, settingId, false, serviceOption);
		settingId = "";
		loadAccessControlEntries(service, serverBase, entity, settingId, true, serviceOption);
		entity.markLoaded();
	}

	/**
	 * packageContents is All, and settingId is always empty here, so it is sent as nil. The parsed
	 * XmlSettings becomes the entity's AttrXmlProps.
	 */
	private static void loadEntityXml(SharePointService service,  String serverBase, EntityMetadata entity, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		String params = "";
		XmlElement xml = new XmlElement("metadataObjectStruct");
		appendMetadataObject(xml, entity);
		params += xml.renderAsElement();
		
		params += new XmlValueElement("packageContents", "All").renderAsElement();
		
		String settingId = "";
		XmlValueElement node = new XmlValueElement("settingId");
		if (settingId != null && !"".equals(settingId)) {
			node.setText(settingId);
		} else {
			node.addAttribute(new XmlAttribute("nil", "true"));
			node.addNamespace(xsiPrefix, xsiNamespace);
		}
		params += node.renderAsElement();
		
		String xmlResponse = invokeService(service, serverBase,
				wrapEnvelope("MetadataObjectWriteXml", params),
				buildActionUri("MetadataObjectWriteXml"), serviceOption.getCallback(), "loadSettingXml"
			);
			xmlResponse = unwrapEnvelope(xmlResponse);
		
		String[] parentElements = new String[] {"MetadataObjectWriteXmlResponse", "MetadataObjectWriteXmlResult"};
		XmlSettings xmlSettings = new XmlSettings();
		xmlSettings.parse(new ResponseParser(serviceOption.getSerializeOption(), parentElements), xmlResponse);
		entity.setXmlProps(xmlSettings);
	}

	/**
	 * Entries are stored under settingId. With the empty id that loadEntityMetadata passes, the
	 * JSON key is plain AttrACtrlEties.
	 */
	private static void loadAccessControlEntries(SharePointService service,  String serverBase, EntityMetadata entity, String settingId, boolean fallback, ServiceOption serviceOption)
			throws SharePointException, IOException, XMLStreamException {
		String params = "";
		XmlElement xml = new XmlElement("metadataObjectStruct");
		appendMetadataObject(xml, entity);
		params += xml.renderAsElement();
		
		// prepare <settingId/> with possible namespace attr
		XmlValueElement node = new XmlValueElement("settingId");
		if (settingId != null && !"".equals(settingId)) {
			node.setText(settingId);
		} else {
			node.addAttribute(new XmlAttribute("nil", "true"));
			node.addNamespace(xsiPrefix, xsiNamespace);
		}
		params += node.renderAsElement();
		
		params += new XmlValueElement("fallback", (fallback) ? "true" : "false").renderAsElement();
		
		String xmlResponse = invokeService(service, serverBase,
				wrapEnvelope("GetAccessControlEntries", params),
				buildActionUri("GetAccessControlEntries"), serviceOption.getCallback(), "loadAccessControlEntries"
			);
		xmlResponse = unwrapEnvelope(xmlResponse);
		
		String[] parentElements = new String[] {
			"GetAccessControlEntriesResponse",
			"GetAccessControlEntriesResult",
			"AccessControlEntryStruct"
		};
		AccessControlEntries aces = new AccessControlEntries();
		aces.parse(new ResponseParser(serviceOption.getSerializeOption(), parentElements), xmlResponse);
		entity.putAclEntry(settingId, aces);
	}

	/**
	 * Checks whether the BDC admin service answers; only a 503 error or a
	 * request error is passed on to the caller
	 */
	public static void testAvailability(SharePointService service,  String serverBase, ServiceOption serviceOption)
			throws SharePointException {
		// Sends a GET with no body and with ODataRequestHeaders in place of a SOAP action.
		// AvailabilityResponseHandler receives the reply, and nothing is taken from it.
		try {
			AvailabilityResponseHandler serviceHandler = new AvailabilityResponseHandler();
			ServiceCallback serviceCallback = serviceOption.getCallback();
			if (serviceCallback.isLoggable()) {
				serviceCallback.log("testAvailability", "siteUrl: " + serverBase + ", requestUrl: " + servicePath);
			}
			service.sendRequest(serverBase, "GET", servicePath,
					null,
					new ODataRequestHeaders(), SettingsScope.SOAP, serviceCallback, serviceHandler);
		} catch (SharePointException e) {
			// Any other SharePointException is dropped and the method returns normally.
			if (e.getErrorCode() == 503) {
				throw e;
			} else if (e instanceof SharePointRequestException) {
				throw e;
			}
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so a checked Throwable leaves the
		// method without being declared. The RuntimeException return type lets callers write throw
		// sneakyThrow(t), which tells the compiler the branch ends there.
		throw (T) thrown;
	}
}
