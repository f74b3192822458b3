package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class SharePointListProvisioner extends SharePointBase
{
  /**
   * Shortcut that builds a list request with the default list options, passing the remaining
   * arguments through unchanged.
   */
  private static String createListFieldDefault(SharePointService paramSharePointService, String paramString1, String paramString2, ListTemplate paramListTemplate, String paramString3)
  {
    return buildListRequest(paramSharePointService, paramString1, paramString2, ListOptions.DEFAULT, paramListTemplate, paramString3);
  }
  
  @SneakyThrows
  public static String createListField(SharePointServiceWrapper service, String siteAddress, String listID, String fieldName, String fieldData, boolean include, ServiceOption ctx)
  {
    // Ids are handed out in declaration order, so with seven paths the ids run 1 to 7 and the
    // first action gets 8.
    int indent = 0;
    int nextId = 1;
    int contextId = nextId++;
    int webId = nextId++;
    int listsId = nextId++;
    int listId = nextId++;
    int fieldsId = nextId++;
    int fieldId = nextId++;
    int queryId = nextId++;
    String request = "" + openRequest(indent);
    indent++;
    request += openActions(indent);
    indent++;
    request += buildObjectPathAction(contextId, nextId++, indent);
    request += buildObjectPathAction(webId, nextId++, indent);
    request += buildObjectPathAction(listsId, nextId++, indent);
    request += buildObjectPathAction(listId, nextId++, indent);
    request += buildIdentityQuery(listId, nextId++, indent);
    request += buildObjectPathAction(fieldsId, nextId++, indent);
    request += buildObjectPathAction(fieldId, nextId++, indent);
    // The Title is set only after the field is created, so the field keeps the XML's internal name
    // and fieldName shows as its display title.
    request += buildSetProperty(fieldId, nextId++, "Title", "String", fieldName, indent);
    request += buildMethodAction(fieldId, nextId++, "Update", null, indent);
    request += buildIdentityQuery(fieldId, nextId++, indent);
    List selectFields = new LinkedList();
    selectFields.add("Title");
    selectFields.add("Id");
    request += buildAddRequestForUpdate(fieldId, queryId, false, selectFields, indent);
    indent--;
    request += closeActions(indent);
    // The matching decrement and increment leave the object paths at the same depth as the actions
    // block.
    indent--;
    indent++;
    request += openObjectPaths(indent);
    request += buildMakeQuery(CONTEXT_PATH, contextId, indent);
    request += buildAddQuery(contextId, webId, "Web", indent);
    request += buildAddQuery(webId, listsId, "Lists", indent);
    List listParams = new LinkedList();
    // The list id is sent wrapped in braces, so callers pass a bare GUID.
    listParams.add(new RequestParameter("Guid", "{" + listID + "}"));
    request += buildAddQueryWithParameters(listsId, listId, "GetById", listParams, indent);
    request += buildAddQuery(listId, fieldsId, "Fields", indent);
    List fieldParams = new LinkedList();
    fieldParams.add(new RequestParameter("String", fieldData));
    fieldParams.add(new RequestParameter("Boolean", include ? TRUE_TEXT : FALSE_TEXT));
    fieldParams.add(new RequestParameter("Enum", "2"));
    // The three AddFieldAsXml arguments are, in order, the field XML, the include flag and an enum
    // sent as "2". Their order matters to the call.
    request += buildAddQueryWithParameters(fieldsId, fieldId, "AddFieldAsXml", fieldParams, indent);
    indent--;
    request += closeObjectPaths(indent);
    indent--;
    DependencyList result = deserialize(siteAddress, buildGenericRequest(service, siteAddress, request + closeRequest(indent), ctx.getRequestOptions(), "createListField"));
    // The result is looked up by queryId, not by position, so its entry is the only one read back.
    int index = findResultIndex(result, queryId);
    if (index >= 0)
    {
      return ResponseParser.parseId(result.get(index).getString("Id"));
    }
    throw new Exception("Fail to parse from response");
  }
  
  @SneakyThrows
  private static String getListContentTypeId(SharePointServiceWrapper service, String siteAddress, String listID, String listContentTypeID, ServiceOption ctx)
  {
    int indent = 0;
    int nextId = 1;
    int contextId = nextId++;
    int webId = nextId++;
    int listsId = nextId++;
    int listId = nextId++;
    int contentTypesId = nextId++;
    int contentTypeId = nextId++;
    int queryId = nextId++;
    String request = "" + openRequest(indent);
    indent++;
    request += openActions(indent);
    indent++;
    request += buildObjectPathAction(contextId, nextId++, indent);
    request += buildObjectPathAction(webId, nextId++, indent);
    request += buildObjectPathAction(listsId, nextId++, indent);
    request += buildObjectPathAction(listId, nextId++, indent);
    request += buildObjectPathAction(contentTypesId, nextId++, indent);
    request += buildObjectPathAction(contentTypeId, nextId++, indent);
    List selectFields = new LinkedList();
    selectFields.add("Description");
    selectFields.add("Group");
    selectFields.add("Name");
    selectFields.add("Id");
    request += buildAddRequestForUpdate(contentTypeId, queryId, false, selectFields, indent);
    indent--;
    request += closeActions(indent);
    indent--;
    indent++;
    request += openObjectPaths(indent);
    request += buildMakeQuery(CONTEXT_PATH, contextId, indent);
    request += buildAddQuery(contextId, webId, "Web", indent);
    request += buildAddQuery(webId, listsId, "Lists", indent);
    List listParams = new LinkedList();
    listParams.add(new RequestParameter("Guid", "{" + listID + "}"));
    request += buildAddQueryWithParameters(listsId, listId, "GetById", listParams, indent);
    request += buildAddQuery(listId, contentTypesId, "ContentTypes", indent);
    List contentTypeParams = new LinkedList();
    contentTypeParams.add(new RequestParameter("String", listContentTypeID));
    request += buildAddQueryWithParameters(contentTypesId, contentTypeId, "GetById", contentTypeParams, indent);
    indent--;
    request += closeObjectPaths(indent);
    indent--;
    DependencyList result = deserialize(siteAddress, buildGenericRequest(service, siteAddress, request + closeRequest(indent), ctx.getRequestOptions(), "getListContentTypeObjectIdentity"));
    int index = findResultIndex(result, queryId);
    if (index >= 0)
    {
      return result.get(index).getString("_ObjectIdentity_");
    }
    throw new Exception("Fail to parse from response");
  }
  
  public static void addFieldLinkToContentType(SharePointServiceWrapper service, String siteAddress, String listID, String contentTypeID, FieldOptions options, ServiceOption ctx)
  {
    String contentTypeIdentity = getListContentTypeId(service, siteAddress, listID, contentTypeID, ctx);
    int indent = 0;
    int nextId = 1;
    int contextId = nextId++;
    int webId = nextId++;
    int listsId = nextId++;
    int listId = nextId++;
    int fieldsId = nextId++;
    int fieldId = nextId++;
    int contentTypeId = nextId++;
    int fieldLinksId = nextId++;
    int fieldLinkId = nextId++;
    int queryId = nextId++;
    String request = "" + openRequest(indent);
    indent++;
    request += openActions(indent);
    indent++;
    request += buildObjectPathAction(contextId, nextId++, indent);
    request += buildObjectPathAction(webId, nextId++, indent);
    request += buildObjectPathAction(listsId, nextId++, indent);
    request += buildObjectPathAction(listId, nextId++, indent);
    request += buildObjectPathAction(fieldsId, nextId++, indent);
    request += buildObjectPathAction(fieldId, nextId++, indent);
    request += buildObjectPathAction(contentTypeId, nextId++, indent);
    request += buildObjectPathAction(fieldLinksId, nextId++, indent);
    request += buildIdentityQuery(fieldLinkId, nextId++, indent);
    request += buildSetProperty(fieldLinkId, nextId++, "Required", "Boolean", options.isRequired() ? TRUE_TEXT : FALSE_TEXT, indent);
    request += buildSetProperty(fieldLinkId, nextId++, "Hidden", "Boolean", options.isHidden() ? TRUE_TEXT : FALSE_TEXT, indent);
    List updateParams = new LinkedList();
    updateParams.add(new RequestParameter("Boolean", FALSE_TEXT));
    // The content type Update takes a single Boolean sent as false. Without the Update, the new
    // link and its flags are not kept.
    request += buildMethodAction(contentTypeId, nextId++, "Update", updateParams, indent);
    List selectFields = new LinkedList();
    selectFields.add("Title");
    selectFields.add("Id");
    request += buildAddRequestForUpdate(fieldId, queryId, false, selectFields, indent);
    indent--;
    request += closeActions(indent);
    indent--;
    indent++;
    request += openObjectPaths(indent);
    request += buildMakeQuery(CONTEXT_PATH, contextId, indent);
    request += buildAddQuery(contextId, webId, "Web", indent);
    request += buildAddQuery(webId, listsId, "Lists", indent);
    List listParams = new LinkedList();
    listParams.add(new RequestParameter("Guid", "{" + listID + "}"));
    request += buildAddQueryWithParameters(listsId, listId, "GetById", listParams, indent);
    request += buildAddQuery(listId, fieldsId, "Fields", indent);
    List fieldParams = new LinkedList();
    fieldParams.add(new RequestParameter("Guid", "{" + options.getId() + "}"));
    request += buildAddQueryWithParameters(fieldsId, fieldId, "GetById", fieldParams, indent);
    // The content type is reached through its fetched identity rather than a chain of queries from
    // the list.
    request += buildIdentityPath(contentTypeId, contentTypeIdentity, indent);
    request += buildAddQuery(contentTypeId, fieldLinksId, "FieldLinks", indent);
    FieldLinkBuilder localFieldLinkBuilder = new FieldLinkBuilder("TypeId", "{63fb2c92-8f65-4bbb-a658-b6cd294403f4}");
    // The link points at the field by its object path id, so the field path must be defined in the
    // same request.
    localFieldLinkBuilder.addParameter(new FieldReference("Field", "ObjectPathId", String.valueOf(fieldId), null));
    List addParams = new LinkedList();
    addParams.add(localFieldLinkBuilder);
    request += buildAddQueryWithParameters(fieldLinksId, fieldLinkId, "Add", addParams, indent);
    indent--;
    request += closeObjectPaths(indent);
    indent--;
    // The result index is not checked here, so a missing entry does not raise an error.
    findResultIndex(deserialize(siteAddress, buildGenericRequest(service, siteAddress, request + closeRequest(indent), ctx.getRequestOptions(), "addFieldLinkToListContentType")), queryId);
  }
  
  public static void setListRootFolderProperty(SharePointServiceWrapper service, String siteAddress, String listID, String key, String metaData, ServiceOption ctx)
  {
    int indent = 0;
    int nextId = 1;
    int contextId = nextId++;
    int webId = nextId++;
    int listsId = nextId++;
    int listId = nextId++;
    int rootFolderId = nextId++;
    int propertiesId = nextId++;
    int queryId = nextId++;
    String request = "" + openRequest(indent);
    indent++;
    request += openActions(indent);
    indent++;
    request += buildObjectPathAction(contextId, nextId++, indent);
    request += buildObjectPathAction(webId, nextId++, indent);
    request += buildObjectPathAction(listsId, nextId++, indent);
    request += buildObjectPathAction(listId, nextId++, indent);
    request += buildObjectPathAction(rootFolderId, nextId++, indent);
    request += buildObjectPathAction(propertiesId, nextId++, indent);
    request += buildIdentityQuery(propertiesId, nextId++, indent);
    List valueParams = new LinkedList();
    valueParams.add(new RequestParameter("String", key));
    valueParams.add(new RequestParameter("String", metaData));
    request += buildMethodAction(propertiesId, nextId++, "SetFieldValue", valueParams, indent);
    // Update is called on the root folder, not on the property bag, after SetFieldValue.
    request += buildMethodAction(rootFolderId, nextId++, "Update", null, indent);
    request += buildAddRequestForUpdate(propertiesId, queryId, true, null, indent);
    indent--;
    request += closeActions(indent);
    indent--;
    indent++;
    request += openObjectPaths(indent);
    request += buildMakeQuery(CONTEXT_PATH, contextId, indent);
    request += buildAddQuery(contextId, webId, "Web", indent);
    request += buildAddQuery(webId, listsId, "Lists", indent);
    List listParams = new LinkedList();
    listParams.add(new RequestParameter("Guid", "{" + listID + "}"));
    request += buildAddQueryWithParameters(listsId, listId, "GetById", listParams, indent);
    request += buildAddQuery(listId, rootFolderId, "RootFolder", indent);
    request += buildAddQuery(rootFolderId, propertiesId, "Properties", indent);
    indent--;
    request += closeObjectPaths(indent);
    indent--;
    findResultIndex(deserialize(siteAddress, buildGenericRequest(service, siteAddress, request + closeRequest(indent), ctx.getRequestOptions(), "setListRootFolderProperty")), queryId);
  }
  
  @SneakyThrows
  private static String getWebIdentity(SharePointServiceWrapper service, String siteAddress, ServiceOption ctx)
  {
    int indent = 0;
    int nextId = 1;
    int contextId = nextId++;
    int webId = nextId++;
    int queryId = nextId++;
    String request = "" + openRequest(indent);
    indent++;
    request += openActions(indent);
    indent++;
    request += buildObjectPathAction(contextId, nextId++, indent);
    request += buildObjectPathAction(webId, nextId++, indent);
    request += buildAddRequestForUpdate(webId, queryId, false, null, indent);
    indent--;
    request += closeActions(indent);
    indent--;
    indent++;
    request += openObjectPaths(indent);
    request += buildMakeQuery(CONTEXT_PATH, contextId, indent);
    request += buildAddQuery(contextId, webId, "Web", indent);
    indent--;
    request += closeObjectPaths(indent);
    indent--;
    DependencyList result = deserialize(siteAddress, buildGenericRequest(service, siteAddress, request + closeRequest(indent), ctx.getRequestOptions(), "getWebObjectIdentity"));
    int index = findResultIndex(result, queryId);
    if (index >= 0)
    {
      return result.get(index).getString("_ObjectIdentity_");
    }
    throw new Exception("Fail to parse from response");
  }
  
  public static List getWorkflowDefinitions(SharePointServiceWrapper service, String siteAddress, ServiceOption ctx)
  {
    String webID = getWebIdentity(service, siteAddress, ctx);
    int indent = 0;
    int nextId = 1;
    // This request starts from the web identity, so no context path is made and ids begin with the
    // web.
    int webId = nextId++;
    int serviceManagerId = nextId++;
    int deploymentServiceId = nextId++;
    int definitionsId = nextId++;
    int queryId = nextId++;
    String request = "" + openRequest(indent);
    indent++;
    request += openActions(indent);
    indent++;
    request += buildObjectPathAction(webId, nextId++, indent);
    request += buildObjectPathAction(serviceManagerId, nextId++, indent);
    request += buildObjectPathAction(deploymentServiceId, nextId++, indent);
    request += buildObjectPathAction(definitionsId, nextId++, indent);
    LinkedList childProperties = new LinkedList();
    request += buildRawProperty(definitionsId, queryId, true, null, Boolean.valueOf(false), childProperties, indent);
    indent--;
    request += closeActions(indent);
    indent--;
    indent++;
    request += openObjectPaths(indent);
    request += buildIdentityPath(webId, webID, indent);
    List constructorParams = new LinkedList();
    constructorParams.add(new RequestParameter("ObjectPathId", String.valueOf(webId), null));
    // The service manager is built by a constructor path whose only argument is the web path.
    request += buildTypedPath("Constructor", serviceManagerId, "TypeId=\"{4ccc7f0e-bf7e-4477-999c-6458a73d0039}\"", constructorParams, indent);
    request += buildAddQueryWithParameters(serviceManagerId, deploymentServiceId, "GetWorkflowDeploymentService", null, indent);
    List enumerateParams = new LinkedList();
    enumerateParams.add(new RequestParameter("Boolean", SharePointListProvisioner.FALSE_TEXT));
    request += buildAddQueryWithParameters(deploymentServiceId, definitionsId, "EnumerateDefinitions", enumerateParams, indent);
    indent--;
    request += closeObjectPaths(indent);
    indent--;
    DependencyList result = deserialize(siteAddress, buildGenericRequest(service, siteAddress, request + closeRequest(indent), ctx.getRequestOptions(), "getWorkflow2013Definitions"));
    int index = findResultIndex(result, queryId);
    List definitions = new LinkedList();
    if (index >= 0)
    {
      try
      {
        DependencyList items = result.get(index).getList("_Child_Items_");
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
          try
          {
            Attributes2Collection item = items.get(itemIndex);
            WorkflowDefinition definition = new WorkflowDefinitionImpl();
            ElementData data = new ElementData();
            data.parse(ctx.getFormat(), item.toString());
            definition.load(data);
            definitions.add(definition);
          }
          catch (Throwable err) {}
        }
      }
      catch (Throwable err) {}
    }
    return definitions;
  }
  
  public static void addSiteCollectionAdmin(SharePointServiceWrapper2 service, String user, ServiceOption ctx)
  {
    int indent = 0;
    int nextId = 1;
    int constructorId = nextId++;
    int methodId = nextId++;
    String request = "" + openRequest(indent);
    indent++;
    request += openActions(indent);
    indent++;
    request += buildObjectPathAction(constructorId, nextId++, indent);
    request += buildObjectPathAction(methodId, nextId++, indent);
    indent--;
    request += closeActions(indent);
    indent--;
    indent++;
    request += openObjectPaths(indent);
    request += buildTypedPath("Constructor", constructorId, "TypeId=\"{268004ae-ef6b-4e9b-8425-127220d84719}\"", null, indent);
    List adminParams = new LinkedList();
    adminParams.add(new RequestParameter("String", user));
    adminParams.add(new RequestParameter("String", service.getLoginName()));
    adminParams.add(new RequestParameter("Boolean", TRUE_TEXT));
    request += buildAddQueryWithParameters(constructorId, methodId, "SetSiteAdmin", adminParams, indent);
    indent--;
    request += closeObjectPaths(indent);
    indent--;
    request += closeRequest(indent);
    // The reply is deserialized but not examined.
    deserialize(service.getSiteAddress(), buildSiteRequest(service, service.getSiteAddress(), request, ctx.getRequestOptions(), "addSiteCollectionAdmin"));
  }
}
