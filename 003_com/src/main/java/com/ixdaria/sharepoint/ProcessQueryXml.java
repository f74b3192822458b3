/*
 * Builds a client query request body as plain strings and turns the JSON reply into an array. Each
 * builder takes the numeric Id it assigns and, where it acts on an object, the id of that object
 * path, which is how actions refer to paths. The start and end builders must be paired around the
 * action and object-path builders for the XML to be well formed. send posts a finished body to
 * queryPath, parseResponse raises any error the reply carries, and indexOfId finds the element
 * that follows a given Id.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

/**
 * Builds the XML body of a ProcessQuery request and parses its response.
 */
public abstract class ProcessQueryXml {

  /**
   * Relative path that send posts every body to.
   */
  public static String queryPath = "_api/ProcessQuery";
  public static String requestAttributes = "AddExpandoFieldTypeSuffix=\"true\" xmlns=\"http://schemas.microsoft.com/sharepoint/clientquery/2009\" SchemaVersion=\"15.0.0.0\" LibraryVersion=\"15.0.0.0\" ApplicationName=\"Javascript Library\"";
  public static String currentTypeAttributes = "TypeId=\"{3747adcd-a3c3-41b9-bfab-4a64dd2f1e0a}\" Name=\"Current\"";
  public static String trueText = "true";
  public static String falseText = "false";

  /**
   * Returns empty for any depth, so the depth arguments passed through the builders never change
   * the output.
   */
  protected static String indent(final int o_depth) {
    return "";
  }

  /**
   * Also returns empty, so the builders emit no line breaks and a whole body comes out on one
   * line.
   */
  protected static String newline() {
    return "";
  }

  /**
   * o_id is this element's own id and o_parent_id the path it refers to; e.g. (5, 6, 0) gives
   * <ObjectPath Id="6" ObjectPathId="5" />.
   */
  public static String buildObjectPath(final int o_parent_id, final int o_id, final int o_indent) {
    return (indent(o_indent))
        + ("<ObjectPath Id=\"" + o_id + "\" ObjectPathId=\"" + o_parent_id + "\" />")
        + newline();
  }

  public static String buildObjectIdentityQuery(final int o_parent_id, final int o_id, final int o_indent) {
    return (indent(o_indent))
        + ("<ObjectIdentityQuery Id=\"" + o_id + "\" ObjectPathId=\"" + o_parent_id + "\" />")
        + newline();
  }

  /**
   * Fixes the attribute name to Type, passes the type as its value and passes ovalue as the
   * element text, which then goes through XmlEscaper2.
   */
  public static String buildSetTypedProperty(final int o_parent_id, final int o_id, final String oname, final String oo_type, final String ovalue, final int oindent) {
    return buildSetProperty(o_parent_id, o_id, oname, "Type", oo_type, ovalue, oindent);
  }

  /**
   * The Parameter gets the attribute oo_type="ovalue"; a non-null oo_prev_value becomes its text
   * after XmlEscaper2.escape, otherwise the Parameter is self-closing. Only that text is escaped.
   */
  public static String buildSetProperty(final int o_parent_id, final int o_id, final String oname, final String oo_type, final String ovalue, final String oo_prev_value, final int oindent) {
    String s = (indent(oindent))
        + ("<SetProperty Id=\"" + o_id + "\" ObjectPathId=\"" + o_parent_id + "\" Name=\"" + oname + "\">") + newline();
    s += (indent(oindent + 1)) + ("<Parameter " + oo_type + "=\"" + ovalue + (oo_prev_value != null ? "\">" + XmlEscaper2.escape(oo_prev_value) + "</Parameter>" + newline() : "\" />" + newline()));
    s += (indent(oindent)) + ("</SetProperty>") + newline();
    return s;
  }

  /**
   * A null or empty list gives a self-closing Method. Otherwise each TypedParameter becomes a
   * Parameter with its escaped type as text, self-closing when the type is null; each
   * ListParameter wraps its children rendered by buildNodeXml; any other QueryParameter subclass
   * writes nothing.
   */
  public static String buildMethod(final int o_parent_id, final int o_id, final String oo_name, final List oo_params, final int o_indent) {
    int indent = o_indent;
    String s = (indent(indent))
        + ("<Method Name=\"" + oo_name + "\" Id=\"" + o_id + "\" ObjectPathId=\"" + o_parent_id + "\"");
    if (oo_params == null || (oo_params.size() == 0)) s += (" />" + newline());
    else {
      s += (">" + newline());
      indent++;
      s += (indent(indent)) + ("<Parameters>") + newline();
      indent++;
      for (Iterator i = oo_params.iterator(); i.hasNext(); ) {
        QueryParameter n = (QueryParameter) i.next();
        if (n instanceof TypedParameter) {
          s += (indent(indent)) + ("<Parameter " + n.name + "=\"" + n.value + (((TypedParameter) n).type != null ? "\">" + XmlEscaper2.escape(((TypedParameter) n).type) + "</Parameter>" + newline() : "\" />" + newline()));
        } else if (n instanceof ListParameter) {
          s += (indent(indent)) + ("<Parameter " + n.name + "=\"" + n.value + "\">" + newline());
          indent++;
          List children = ((ListParameter) n).children;
          for (QueryProperty child : (List<QueryProperty>) children)
            s += buildNodeXml(child, indent);
          indent--;
          s += (indent(indent)) + ("</Parameter>") + newline();
        }
      }
      indent--;
      s += (indent(indent)) + ("</Parameters>") + newline();
      indent--;
      s += (indent(indent)) + ("</Method>") + newline();
    }
    return s;
  }

  /**
   * Passes a null child flag, so no ChildItemQuery is written.
   */
  public static String buildQuery(final int o_parent_id, final int o_id, final boolean oo_select_all,
                                  final List oo_properties, final int o_indent) {
    return buildQueryWithChildItems(o_parent_id, o_id, oo_select_all, oo_properties, null, null, o_indent);
  }

  /**
   * Nests an inner Query listing the scalar properties inside an outer Query tied to o_parent_id;
   * e.g. (2, 3, false, [Title]) gives <Query Id="3" ObjectPathId="2"><Query
   * SelectAllProperties="false"><Properties><Property Name="Title" ScalarProperty="true"
   * /></Properties></Query></Query>.
   */
  public static String buildQueryWithChildItems(final int o_parent_id, final int o_id,
                                                final boolean oo_select_all,
                                                final List oo_properties, final Boolean
                                                    ooo_select_all_child_items,
                                                final List oo_properties_child_items,
                                                final int o_indent) {
    int indent = o_indent;
    String s = (indent(indent))
        + ("<Query Id=\"" + o_id + "\" ObjectPathId=\"" + o_parent_id + "\">") + newline();
    indent++;
    s += (indent(indent))
        + ("<Query SelectAllProperties=\"" + (oo_select_all ? "true" : "false") + "\">")
        + newline();
    indent++;
    // Null writes <Properties />, while an empty list writes <Properties></Properties>.
    if (oo_properties == null) {
      s += (indent(indent)) + ("<Properties />") + newline();
    } else {
      s += (indent(indent)) + ("<Properties>") + newline();
      indent++;
      for (Iterator i = oo_properties.iterator(); i.hasNext(); ) {
        // Entries must be Strings; any other type fails this cast.
        String n = (String) i.next();
        s += (indent(indent)) + ("<Property Name=\"" + n + "\" ScalarProperty=\"true\" />")
            + newline();
      }
      indent--;
      s += (indent(indent)) + ("</Properties>") + newline();
    }
    indent--;
    s += (indent(indent)) + ("</Query>") + newline();
    // A null flag leaves out the ChildItemQuery entirely; TRUE or FALSE only sets its
    // SelectAllProperties, and its property list follows the same null rule.
    if (ooo_select_all_child_items != null) {
      indent++;
      s += (indent(indent))
          + ("<ChildItemQuery SelectAllProperties=\"" + (ooo_select_all_child_items.booleanValue() ? "true" : "false") + "\">")
          + newline();
      indent++;
      if (oo_properties_child_items == null) {
        s += (indent(indent)) + ("<Properties />") + newline();
      } else {
        s += (indent(indent)) + ("<Properties>") + newline();
        indent++;
        for (Iterator i = oo_properties_child_items.iterator(); i.hasNext(); ) {
          String n = (String) i.next();
          s += (indent(indent)) + ("<Property Name=\"" + n + "\" ScalarProperty=\"true\" />")
              + newline();
        }
        indent--;
        s += (indent(indent)) + ("</Properties>") + newline();
      }
      indent--;
      s += (indent(indent)) + ("</ChildItemQuery>") + newline();
      indent--;
    }
    return s + (indent(indent)) + ("</Query>") + newline();
  }

  /**
   * o_attr is inserted verbatim, so it must already be attribute text such as
   * currentTypeAttributes.
   */
  public static String buildStaticProperty(final String o_attr, final int o_id, final int o_indent) {
    return (indent(o_indent)) + ("<StaticProperty Id=\"" + o_id + "\" " + o_attr + " />")
        + newline();
  }

  public static String buildStaticMethod(final String o_attr, final int o_id, final int o_indent) {
    return (indent(o_indent)) + ("<StaticMethod Id=\"" + o_id + "\" " + o_attr + " />")
        + newline();
  }

  /**
   * Links to its parent through ParentId, not the ObjectPathId that action builders use.
   */
  public static String buildProperty(final int o_parent_id, final int o_id, final String oo_name, final int o_indent) {
    return (indent(o_indent)) + ("<Property Id=\"" + o_id + "\" ParentId=\"" + o_parent_id + "\" Name=\"" + oo_name + "\" />") + newline();
  }

  public static String buildIdentity(final int o_id, final String oo_name, final int o_indent) {
    return (indent(o_indent)) + ("<Identity Id=\"" + o_id + "\" Name=\"" + oo_name + "\" />") + newline();
  }

  /**
   * A TypedValueBase becomes a Property with attribute="value" and its escaped label as text, or
   * self-closing when the label is null; a ComplexProperty recurses into its children one level
   * deeper; any other QueryProperty yields an empty string.
   */
  private static String buildNodeXml(final QueryProperty n, final int o_count) {
    int count = o_count;
    String s = "";
    if (n instanceof TypedValueBase) {
      s += (indent(count)) + ("<Property Name=\"" + n.name + "\" " + n.attribute + "=\"" + n.value + (((TypedValueBase) n).label != null ? "\">" + XmlEscaper2.escape(((TypedValueBase) n).label) + "</Property>" + newline() : "\" />" + newline()));
    } else if (n instanceof ComplexProperty) {
      s += (indent(count)) + ("<Property Name=\"" + n.name + "\" " + n.attribute + "=\"" + n.value + "\">" + newline());
      count++;
      List children = ((ComplexProperty) n).children;
      for (QueryProperty child : (List<QueryProperty>) children)
        s += buildNodeXml(child, count);
      count--;
      s += (indent(count)) + ("</Property>") + newline();
    }
    return s;
  }

  /**
   * Method written as an object path through buildElement, linked by ParentId.
   */
  public static String buildParentedMethod(final int o_parent_id, final int o_id, final String oo_name, final List oo_params, final int o_indent) {
    return buildElement("Method", o_id, "Name=\"" + oo_name + "\" ParentId=\"" + o_parent_id + "\"", oo_params, o_indent);
  }

  /**
   * General form of buildMethod: the caller supplies the tag and extra attributes, Id is written
   * first, and parameters follow the same rules.
   */
  public static String buildElement(final String oo_tag, final int o_id, final String oo_attributes, final List oo_params, final int o_indent) {
    int indent = o_indent;
    String s = (indent(indent)) + ("<" + oo_tag + " Id=\"" + o_id + "\" " + oo_attributes);
    if (oo_params == null || (oo_params.size() == 0)) s += (" />" + newline());
    else {
      s += (">" + newline());
      indent++;
      s += (indent(indent)) + ("<Parameters>") + newline();
      indent++;
      for (Iterator i = oo_params.iterator(); i.hasNext(); ) {
        QueryParameter n = (QueryParameter) i.next();
        if (n instanceof TypedParameter) {
          s += (indent(indent)) + ("<Parameter " + n.name + "=\"" + n.value + (((TypedParameter) n).type != null ? "\">" + XmlEscaper2.escape(((TypedParameter) n).type) + "</Parameter>" + newline() : "\" />" + newline()));
        } else if (n instanceof ListParameter) {
          s += (indent(indent)) + ("<Parameter " + n.name + "=\"" + n.value + "\">" + newline());
          indent++;
          List children = ((ListParameter) n).children;
          for (QueryProperty child : (List<QueryProperty>) children)
            s += buildNodeXml(child, indent);
          indent--;
          s += (indent(indent)) + ("</Parameter>") + newline();
        }
      }
      indent--;
      s += (indent(indent)) + ("</Parameters>") + newline();
      indent--;
      s += (indent(indent)) + ("</" + oo_tag + ">") + newline();
    }
    return s;
  }

  public static String buildRequestStart(final int o_indent) {
    return (indent(o_indent)) + ("<Request " + requestAttributes + ">") + newline();
  }

  /**
   * Unlike the other builders it adds no newline().
   */
  public static String buildRequestEnd(final int o_indent) {
    return (indent(o_indent)) + ("</Request>");
  }

  public static String buildActionsStart(final int o_indent) {
    return (indent(o_indent)) + ("<Actions>") + newline();
  }

  public static String buildActionsEnd(final int o_indent) {
    return (indent(o_indent)) + ("</Actions>") + newline();
  }

  public static String buildObjectPathsStart(final int o_indent) {
    return (indent(o_indent)) + ("<ObjectPaths>") + newline();
  }

  public static String buildObjectPathsEnd(final int o_indent) {
    return (indent(o_indent)) + ("</ObjectPaths>") + newline();
  }

  /**
   * Any failure, including a null response and the checked SharePointException, leaves through
   * sneakyThrow without wrapping, although no checked exception is declared.
   */
  public static JsonArrayWrapper parseResponse(final String o_req_url, final String return_value) {
    try {
      String response_str = return_value;
      if (response_str == null) throw new Exception("Null response");
      // When text comes before the first '[', the array is cut from there to the last ']'; e.g.
      // "xx[1,2]yy" becomes "[1,2]". A '[' at index 0, or none at all, leaves the text whole.
      final int p1 = response_str.indexOf("[");
      if (p1 > 0) {
        final int p2 = response_str.lastIndexOf("]");
        if (p2 > p1) {
          final String s = response_str.substring(p1, p2 + 1);
          if (!s.equals(response_str)) response_str = s;
        }
      }
      JsonArrayWrapper array = new JsonArrayWrapper(response_str);
      try {
        // a response without ErrorInfo fails here and is returned as it is
        final JsonObjectWrapper error_info = array.getObject(0).getObject("ErrorInfo");
        // Reached only when an ErrorInfo object was read; its message and its code, turned into a
        // string, become an exception carrying the request URL.
        throw new SharePointException(new ErrorDetail(error_info.getString("ErrorMessage"), String.valueOf(error_info.getLong("ErrorCode"))), o_req_url);
      } catch (SharePointException e) { throw e;
      } catch (Throwable ignored) { return array; }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the position just after the first numeric element equal to o_id; e.g. [meta, 7,
   * result] with o_id 7 gives 2. Non-numeric elements throw on getLong and are skipped; -1 means
   * the id is absent or is the last element.
   */
  public static int indexOfId(final JsonArrayWrapper o_array, final int o_id) {
    boolean found = false;
    final JsonArrayWrapper array = new JsonArrayWrapper(o_array.getArray());
    for (int i = 0; i < array.size(); i++) {
      // Checked before the next comparison, so the element right after the match is returned
      // whatever its type.
      if (found) return i;
      try {
        if (array.getLong(i).longValue() == o_id) {
          found = true;
        }
      } catch (Throwable ignored) { }
    }
    return -1;
  }

  /**
   * Logs site, path and full body only when the callback allows it, then posts with new headers;
   * the reply text is read back from the loader.
   */
  protected static String send(SharePointService2 o_service, String o_site_url, final String o_body, final boolean o_critical, final ServiceCallback o_call_back, final String oo_caller) throws SharePointException {
    final StringContentLoader loader = new StringContentLoader();
    if (o_call_back.isLoggable()) o_call_back.log(oo_caller, "siteUrl: " + o_site_url + ", requestUrl: " + ProcessQueryXml.queryPath + ", requestBody: " + o_body);
    o_service.sendCustomizeRequest(o_site_url, "POST", ProcessQueryXml.queryPath, o_body, new ODataRequestHeaders(), o_critical, o_call_back, loader);
    return loader.getContent();
  }

  /**
   * The unchecked cast to a type parameter lets any Throwable, checked or not, be rethrown as is;
   * the RuntimeException return type only lets callers write throw sneakyThrow(t), and it never
   * returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
