/*
 * Builds the XML elements of a client query request as plain strings, sends a finished request to
 * the ProcessQuery path and checks the JSON array that comes back. The elements cover object
 * paths, identity queries, property sets, method calls and queries, and the numeric ids are
 * written as attributes so that elements can refer to one another by number. The start and end
 * builders produce the Request, Actions and ObjectPaths wrappers that enclose the other elements
 * when the strings are concatenated in order. Only element text passes through
 * OdataEncoder.encodeXml; names and attribute values are written exactly as given.
 */
package com.renronor.share;

import java.util.Iterator;
import java.util.List;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;

public abstract class ClientQueryXml {

  /**
   * This is the relative request path used by sendRequest. It is public and not final, so any
   * change applies to every later request.
   */
  public static String processQueryPath = "_api/ProcessQuery";

  /**
   * Both indent and newline return empty strings, so every builder emits one unbroken line and the
   * indentation arguments have no effect on the output. The builders still raise and lower them in
   * matched pairs.
   */
  protected static String indent(int i) {
    return "";
  }

  protected static String newline() {
    return "";
  }

  /**
   * For id 3 and path 2 this emits <ObjectPath Id="3" ObjectPathId="2" />.
   */
  public static String buildObjectPath(int objectPathId, int id, int indentation) {
    String s = indent(indentation);
    s += "<ObjectPath Id=\"" + id + "\" ObjectPathId=\"" + objectPathId + "\" />" + newline();
    return s;
  }

  public static String buildObjectIdentityQuery(int objectPathId, int id, int indentation) {
    String s = indent(indentation);
    s += "<ObjectIdentityQuery Id=\"" + id + "\" ObjectPathId=\"" + objectPathId + "\" />" + newline();
    return s;
  }

  /**
   * Shortcut that names the parameter attribute Type, producing <Parameter Type="propertyType">.
   */
  public static String buildTypedSetProperty(int objectPathId, int id, String propertyName, String propertyType, String propertyValue,
      int indentation) {
    return buildSetProperty(objectPathId, id, propertyName, "Type", propertyType, propertyValue, indentation);
  }

  /**
   * parameterName and parameterValue form the single attribute of the inner Parameter element. A
   * null propertyValue gives a self-closing Parameter; otherwise the encoded value becomes its
   * text.
   */
  public static String buildSetProperty(int objectPathId, int id, String propertyName, String parameterName, String parameterValue,
      String propertyValue, int indentation) {
    String s = "";

    s += indent(indentation) + "<SetProperty Id=\"" + id + "\" ObjectPathId=\"" + objectPathId + "\" Name=\"" + propertyName + "\">" + newline();
    indentation++;  // increase indent
    s += indent(indentation) + "<Parameter " + parameterName + "=\"" + parameterValue;

    if ( propertyValue != null) {
      s += "\">" + OdataEncoder.encodeXml(propertyValue) + "</Parameter>" + newline();
    } else {
      s += "\" />" + newline();
    }

    indentation--;  // decrease indent
    s += indent(indentation) + "</SetProperty>" + newline();
    return s;
  }

  /**
   * Null or empty params give a self-closing Method element. Otherwise each SimpleParameter
   * becomes one Parameter element, and each QueryParameterGroup becomes a Parameter whose children
   * are rendered by buildPropertyNode; list entries of any other type are skipped. For example,
   * one SimpleParameter("Int32", null) for method GetById, id 7, path 5 yields <Method
   * Name="GetById" Id="7" ObjectPathId="5"><Parameters><Parameter Type="Int32"
   * /></Parameters></Method>.
   */
  public static String buildMethod(int objectPathId, int id, String methodName, List<QueryParameter> params, int indentation) {
    String s = "";
    s += indent(indentation) + "<Method Name=\"" + methodName + "\" Id=\"" + id + "\" ObjectPathId=\"" + objectPathId + "\"";
    if (params == null || params.size() == 0) {
      s += " />" + newline();
    } else {
      s += ">" + newline();
      indentation++;  // increase indent
      s += indent(indentation) + "<Parameters>" + newline();
      indentation++;  // increase indent

      Iterator it = params.iterator();

      while (it.hasNext()) {
        Object parameter = it.next();

        if ( parameter instanceof SimpleParameter ) {
          SimpleParameter parameter2 = (SimpleParameter)parameter;
          s += indent(indentation) + "<Parameter " + parameter2.name + "=\"" + parameter2.value;
          if (parameter2.text != null) {
            s += "\">" + OdataEncoder.encodeXml(parameter2.text) + "</Parameter>" + newline();
          } else {
            s += "\" />" + newline();
          }
        }
        else if ( parameter instanceof QueryParameterGroup ) {
          QueryParameterGroup parameter2 = (QueryParameterGroup)parameter;

          s += indent(indentation) + "<Parameter " + parameter2.name + "=\"" + parameter2.value + "\">" + newline();
          indentation++;  // increase indent

          Iterator it2 = parameter2.children.iterator();

          while (it2.hasNext()) {
            ParameterNode parameter3 = (ParameterNode)it2.next();

            s += buildPropertyNode(parameter3, indentation);
          }

          indentation--;  // decrease indent
          s += indent(indentation) + "</Parameter>" + newline();
        }
      }

      indentation--;  // decrease indent
      s += indent(indentation) + "</Parameters>" + newline();

      indentation--;  // decrease indent
      s += indent(indentation) + "</Method>" + newline();
    }
    return s;
  }

  /**
   * Same as buildQueryWithChildItems, but with no ChildItemQuery part.
   */
  public static String buildQuery(int objectPathId, int id, boolean selectAll, List<String> properties, int indentation) {
    return buildQueryWithChildItems(objectPathId, id, selectAll, properties, null, null, indentation);
  }

  /**
   * Writes an outer Query that wraps an inner Query of selected scalar properties. Only when
   * selectChildItems is non-null does it add a ChildItemQuery that lists child properties the same
   * way. A null property list yields <Properties />, while an empty list yields an empty
   * <Properties></Properties> pair.
   */
  public static String buildQueryWithChildItems(int objectPathId, int id, boolean selectAll, List<String> properties, Boolean selectChildItems, List<String> childItemProperties, int indentation) {
    String s = "";
    s += indent(indentation) + "<Query Id=\"" + id + "\" ObjectPathId=\"" + objectPathId + "\">" + newline();
    indentation++;  // increase indent
    s += indent(indentation) + "<Query SelectAllProperties=\"" + (selectAll ? "true" : "false") + "\">" + newline();
    indentation++;  // increase indent
    if (properties == null) {
      s += indent(indentation) + "<Properties />" + newline();
    } else {
      s += indent(indentation) + "<Properties>" + newline();
      indentation++;  // increase indent

      Iterator it = properties.iterator();

      while (it.hasNext()) {
        String prop_name = (String)it.next();
        s += indent(indentation) + "<Property Name=\"" + prop_name + "\" ScalarProperty=\"true\" />" + newline();
      }

      indentation--;  // decrease indent
      s += indent(indentation) + "</Properties>" + newline();
    }

    indentation--;  // decrease indent
    s += indent(indentation) + "</Query>" + newline();

    // The level raised here is lowered again before the closing outer Query, so the count stays
    // matched.
    if (selectChildItems != null) {
      indentation++;  // increase indent
      s += indent(indentation) + "<ChildItemQuery SelectAllProperties=\"" + (selectChildItems.booleanValue() ? "true" : "false") + "\">" + newline();
      indentation++;  // increase indent
      if (childItemProperties == null) {
        s += indent(indentation) + "<Properties />" + newline();
      } else {
        s += indent(indentation) + "<Properties>" + newline();
        indentation++;  // increase indent

        Iterator it = childItemProperties.iterator();

        while (it.hasNext()) {
          String prop_name = (String)it.next();
          s += indent(indentation) + "<Property Name=\"" + prop_name + "\" ScalarProperty=\"true\" />" + newline();
        }

        indentation--;  // decrease indent
        s += indent(indentation) + "</Properties>" + newline();
      }

      indentation--;  // decrease indent
      s += indent(indentation) + "</ChildItemQuery>" + newline();
      indentation--;  // decrease indent
    }

    s += indent(indentation) + "</Query>" + newline();
    return s;
  }

  /**
   * id_attribute is raw attribute text inserted after the Id, in the same form as
   * currentWebAttributes.
   */
  public static String buildStaticProperty(String id_attribute, int id, int indentation) {
    String s = indent(indentation);
    s += "<StaticProperty Id=\"" + id + "\" " + id_attribute + " />" + newline();
    return s;
  }

  public static String buildStaticMethod(String id_attribute, int id, int indentation) {
    String s = indent(indentation);
    s += "<StaticMethod Id=\"" + id + "\" " + id_attribute + " />" + newline();
    return s;
  }

  /**
   * The element refers to its parent by ParentId rather than by ObjectPathId.
   */
  public static String buildProperty(int parentId, int id, String name, int indentation) {
    String s = indent(indentation);
    s += "<Property Id=\"" + id + "\" ParentId=\"" + parentId + "\" Name=\"" + name + "\" />" + newline();
    return s;
  }

  public static String buildIdentity(int id, String value, int indentation) {
    String s = indent(indentation);
    s += "<Identity Id=\"" + id + "\" Name=\"" + value + "\" />" + newline();
    return s;
  }

  /**
   * Renders one node recursively. A LeafProperty becomes a Property element carrying its
   * attribute, with encoded text or self-closing when it has no text. A NestedProperty wraps its
   * children, in insertion order, to any depth. Nodes of any other type give an empty string.
   */
  private static String buildPropertyNode(ParameterNode parameter, int indentation) {
    String s = "";

    if ( parameter instanceof LeafProperty ) {
      LeafProperty parameter2 = (LeafProperty)parameter;
      s += indent(indentation) + "<Property Name=\"" + parameter2.name + "\" " + parameter2.attributeName + "=\"" + parameter2.value;

      if (parameter2.text != null) {
        s += "\">" + OdataEncoder.encodeXml(parameter2.text) + "</Property>" + newline();
      } else {
        s += "\" />" + newline();
      }
    } else if ( parameter instanceof NestedProperty) {
      NestedProperty parameter2 = (NestedProperty)parameter;

      s += indent(indentation) + "<Property Name=\"" + parameter2.name + "\" " + parameter2.attributeName + "=\"" + parameter2.value + "\">" + newline();
      indentation++;  // increase indent

      Iterator it = parameter2.children.iterator();

      while (it.hasNext()) {
        ParameterNode parameter3 = (ParameterNode)it.next();

        s += buildPropertyNode(parameter3, indentation);
      }

      indentation--;  // decrease indent
      s += indent(indentation) + "</Property>" + newline();
    }

    return s;
  }

  /**
   * Same rendering as buildMethod, except that the element carries ParentId and is produced
   * through buildElement.
   */
  public static String buildParentedMethod(int parentId, int id, String methodName, List<QueryParameter> params, int indentation) {
    String add_attributes =
        "Name=\""     + methodName + "\" " +
            "ParentId=\"" + parentId   + "\"";
    return buildElement("Method", id, add_attributes, params, indentation);
  }

  /**
   * add_attributes is written raw after the Id attribute. The children are rendered exactly as in
   * buildMethod, and the element name is reused for the closing tag.
   */
  public static String buildElement(String name, int id, String add_attributes, List<QueryParameter> children, int indentation) {
    String s = "";
    s += indent(indentation) + "<" + name + " Id=\"" + id + "\" " + add_attributes;
    if (children == null || children.size() == 0) {
      s += " />" + newline();
    } else {
      s += ">" + newline();
      indentation++;  // increase indent
      s += indent(indentation) + "<Parameters>" + newline();
      indentation++;  // increase indent

      Iterator it = children.iterator();

      while (it.hasNext()) {
        Object child = it.next();

        if ( child instanceof SimpleParameter ) {
          SimpleParameter parameter = (SimpleParameter)child;
          s += indent(indentation) + "<Parameter " + parameter.name + "=\"" + parameter.value;
          if (parameter.text != null) {
            s += "\">" + OdataEncoder.encodeXml(parameter.text) + "</Parameter>" + newline();
          } else {
            s += "\" />" + newline();
          }
        }
        else if ( child instanceof QueryParameterGroup ) {
          QueryParameterGroup parameter = (QueryParameterGroup)child;
          s += indent(indentation) + "<Parameter " + parameter.name + "=\"" + parameter.value + "\">" + newline();
          indentation++;  // increase indent

          Iterator it2 = parameter.children.iterator();

          while (it2.hasNext()) {
            ParameterNode parameter2 = (ParameterNode)it2.next();
            s += buildPropertyNode(parameter2, indentation);
          }

          indentation--;  // decrease indent
          s += indent(indentation) + "</Parameter>" + newline();
        }
      }
      indentation--;  // decrease indent
      s += indent(indentation) + "</Parameters>" + newline();
      indentation--;  // decrease indent
      s += indent(indentation) + "</" + name + ">" + newline();
    }
    return s;
  }

  /**
   * Attributes of the opening Request element. The field is public and mutable, so any change
   * alters every request built afterwards.
   */
  public static String requestHeaderAttributes =
      "AddExpandoFieldTypeSuffix=\"true\" " +
          "xmlns=\"http://schemas.microsoft.com/sharepoint/clientquery/2009\" " +
          "SchemaVersion=\"15.0.0.0\" " +
          "LibraryVersion=\"15.0.0.0\" " +
          "ApplicationName=\"Javascript Library\"";

  public static String buildRequestStart(int indentation) {
    String s = indent(indentation);
    s += "<Request " + requestHeaderAttributes + ">" + newline();
    return s;
  }

  /**
   * Unlike the other builders, this one appends no newline.
   */
  public static String buildRequestEnd(int indentation) {
    return indent(indentation) + "</Request>";
  }

  public static String buildActionsStart(int indentation) {
    return indent(indentation) + "<Actions>" + newline();
  }

  public static String buildActionsEnd(int indentation) {
    return indent(indentation) + "</Actions>" + newline();
  }

  public static String buildObjectPathsStart(int indentation) {
    return indent(indentation) + "<ObjectPaths>" + newline();
  }

  public static String buildObjectPathsEnd(int indentation) {
    return indent(indentation) + "</ObjectPaths>" + newline();
  }

  /**
   * Has the form of the id_attribute argument taken by buildStaticProperty and buildStaticMethod.
   */
  public static String currentWebAttributes =
      "TypeId=\"{3747adcd-a3c3-41b9-bfab-4a64dd2f1e0a}\" " +
          "Name=\"Current\"";

  public static String trueText  = "true";
  public static String falseText = "false";

  /**
   * When the first [ is not at position 0, the text is cut to the span from that [ to the last ],
   * so xx[1,2]yy becomes [1,2]. Text that starts with [ or has none is parsed unchanged. If the
   * first element holds an ErrorInfo object, its message and code are thrown as a
   * ServiceException; any other failure while reading it is swallowed and the array is returned.
   */
  public static JsonArrayWrapper parseResponse(String url, String response) throws Exception {
    if (response == null) {
      throw new Exception("Null response");
    }

    int posStart = response.indexOf("[");

    if (posStart > 0) {
      int posEnd = response.lastIndexOf("]");

      if (posEnd > posStart) {
        String s = response.substring(posStart, posEnd + 1);

        if (!s.equals(response)) {
          response = s;
        }
      }
    }

    JsonArrayWrapper jsonArray = new JsonArrayWrapper(response);

    try {
      JsonObjectWrapper error = jsonArray.getJsonObject(0).getJsonObject("ErrorInfo");
      throw new ServiceException(new com.ixdaria.sharepoint.ErrorDetail(error.getString("ErrorMessage"), String.valueOf(error.getLong("ErrorCode"))), url);
    } catch (ServiceException x) {
      throw x;
    } catch (Throwable x) {
    }

    return jsonArray;
  }

  /**
   * Returns the position just after the first entry whose numeric value equals value, so a search
   * for 5 in [1, 5, x] returns 2. Entries that cannot be read as a number are skipped. A match in
   * the last position, or no match at all, gives -1.
   */
  public static int indexOfValue(JsonArrayWrapper json, int value) {
    boolean b = false;
    JsonArrayWrapper wrapper = new JsonArrayWrapper(json.getJsonArray());

    for (int pos = 0; pos < wrapper.size(); pos++) {
      if (b) {
        return pos;
      }

      try {
        if (wrapper.getLong(pos).longValue() == value) {
          b = true;
        }
      } catch (Throwable t) {
      }
    }

    return -1;
  }

  /**
   * Logs the target only when debug is enabled, then POSTs the body to processQueryPath under
   * siteUrl with a new ODataRequestHeaders. The call fills sRes, whose body is returned.
   */
  protected static String sendRequest(SharePointClient client, String siteUrl, String jsonRequest, boolean dumpShareRequest, ServiceCallback cb, String fnName) {
    StringResponse sRes = new StringResponse();

    if (cb.isDebugEnabled()) {
      cb.logMessage(fnName, "siteUrl: " + siteUrl + ", requestUrl: " + processQueryPath + ", requestBody: " + jsonRequest);
    }

    client.sendCustomizeRequest(siteUrl, "POST", processQueryPath, jsonRequest, new ODataRequestHeaders(), dumpShareRequest, cb, sRes);
    return sRes.getBody();
  }

}
