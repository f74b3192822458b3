/*
 * Renders an HTML tab body where a user picks a restore location: an editable name field, then
 * read-only inventory, host, resource pool and storage fields, each followed by a Browse button.
 * _jspService checks the HTTP method and sets up the page context. It copies the bean named
 * RestoreLocationBean into session scope as EditTabsBeanRoot, reads it back and writes markup and
 * script around a series of tag helper methods. Each helper borrows a handler from one of five
 * pools that _jspInit creates and _jspDestroy releases. A helper returns true when its tag asks to
 * skip the rest of the page, and _jspService then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.runDirect;

import com.ixdaria.cbs.obs.access.user.runDirect.RestoreLocationBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;

public final class restoreLocationTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Shared by every instance; supplies page contexts in _jspService and the application context
   * behind the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String,Long> _jspx_dependants;

  /**
   * Package and class imports of the page, handed out as-is by getPackageImports and
   * getClassImports; insertion order is kept by LinkedHashSet.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // Filled once at class load, so the sets are complete before any instance can return them.
    _jspx_imports_packages = new LinkedHashSet<String>(8);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<String>(10);
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.runDirect.ListIndexFileBean.TreeBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.runDirect.RestoreLocationBean");
    _jspx_imports_classes.add("jakarta.servlet.jsp.JspWriter");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.VMHost");
  }

  /**
   * One pool per distinct tag-and-attribute combination; a handler is only handed back to the pool
   * it came from, so handlers configured with different attribute sets are never mixed.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_scope_name_id;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Serves only the hidden browseType field rendered by _jspx_meth_nested_hidden_0.
   */
  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
  /**
   * Serves only the editable name field; the four read-only fields use the pool below because they
   * also set readonly.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_text_size_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody;

  /**
   * Both lazily created values are volatile so the double-checked locking in their getters
   * publishes a fully built object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means the page does not ask for an error when an EL identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy init: the unsynchronized null test avoids locking on every call, and the
   * second test inside the lock stops two threads that both saw null from each building a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as _jsp_getExpressionFactory, keyed on this servlet's config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before _jspService, since every tag helper calls get on these pools and would fail on
   * a null field.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_toScope_scope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pools created in _jspInit; handlers still parked in a pool are released with it.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_toScope_scope_name_id.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody.release();
    _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method filter is skipped for error dispatches, so an error forwarded here during a PUT
    // or DELETE still renders instead of being refused.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with just the Allow header and no body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT, gets 405 with the same Allow header and nothing is
      // rendered.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null until getPageContext succeeds, which lets the catch and finally blocks tell
    // whether setup got that far.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context obtains its writer, so the writer encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required (created if absent), an 8192-byte
      // buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace and line breaks between the page's directives, written through to the response.
      out.write(" \r\n ");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n \r\n");
      //  bean:define
      DefineTag _jspx_th_bean_define_0_nestedpriv = (DefineTag) _jspx_tagPool_bean_define_type_toScope_scope_name_id.get(DefineTag.class);
      // The define tag has no parent tag and no body, so only its start and end are run.
      _jspx_th_bean_define_0_nestedpriv.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0_nestedpriv.setParent(null);
      // Looks up the bean named RestoreLocationBean and stores it under EditTabsBeanRoot in
      // session scope, so it lasts across later requests of the same session.
      _jspx_th_bean_define_0_nestedpriv.setId("EditTabsBeanRoot");
      _jspx_th_bean_define_0_nestedpriv.setName("RestoreLocationBean");
      _jspx_th_bean_define_0_nestedpriv.setType("com.ixdaria.cbs.obs.access.user.runDirect.RestoreLocationBean");
      _jspx_th_bean_define_0_nestedpriv.setToScope("session");
      // The start-tag result is not used because the tag has no body to evaluate.
      int _jspx_eval_bean_define_0_nestedpriv = _jspx_th_bean_define_0_nestedpriv.doStartTag();
      // On SKIP_PAGE the method returns here; the finally block still releases the page context,
      // but this handler is not put back into its pool.
      if (_jspx_th_bean_define_0_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_toScope_scope_name_id.reuse(_jspx_th_bean_define_0_nestedpriv);
      RestoreLocationBean rootBean = null;
      // findAttribute searches page, request, session and application scope in that order, and
      // finds the session copy stored just above.
      rootBean = (com.ixdaria.cbs.obs.access.user.runDirect.RestoreLocationBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n$(function() {\r\n\t");
      // The alert block is written only when the message is non-null and non-empty; an empty
      // string skips it the same way null does.
      if ((rootBean.getErrMsg() != null) && (rootBean.getErrMsg().length() > 0) ) {
        out.write("\r\n\t\t");
        out.write("\r\n\t\talert('");
        // Escaping for ECMAScript turns quotes, backslashes and line breaks into escapes, so the
        // message cannot end the single-quoted alert string early.
        out.print( StringEscapeUtils.escapeEcmaScript(rootBean.getErrMsg()) );
        out.write("');\r\n\t\t");
        // Clearing the message on the session-held bean makes the alert show once; without it
        // every reload of this tab would alert again.
        rootBean.setErrMsg("");
        out.write("\r\n\t\t");
        out.write("\r\n\t\t");
        // titlePrev gets the localized Prev label, and the following script clicks any input
        // button whose title equals that label once the document is ready.
        out.write("\r\n\t\tlet titlePrev = '");
        if (_jspx_meth_bean_message_0_nestedpriv(_jspx_page_context))
          return;
        out.write("';\r\n\t\t$(\"input[type='button'][title='\" + titlePrev + \"']\" ).click();\r\n\t");
      }
      // browse(type) writes its argument into the element with id browseType and submits the first
      // form on the page, so the server learns which location part the user wants to browse.
      out.write("\r\n});\t\r\n\t\r\nfunction browse(type) {\r\n\t$(\"#browseType\").val(type);\r\n\tdocument.forms[0].submit();\r\n}\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t");
      // Renders the hidden browseType field whose styleId matches the #browseType selector used by
      // browse().
      if (_jspx_meth_nested_hidden_0(_jspx_page_context))
        return;
      out.write("\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      // The request locale drives both message lookups in the heading below.
      java.util.Locale locale = com.ixdaria.cbs.WebResources.getRequestLocale(request);
      out.write("\r\n\t\t<h2>");
      // The heading is the ALTERNATE_ITEM message formatted with the localized LOCATION message as
      // its only argument.
      out.print( com.ixdaria.cbs.core.util.MessageHelper.getFormattedMessage("ALTERNATE_ITEM", locale, null, new Object[]{com.ixdaria.cbs.core.util.MessageHelper.getMessage("LOCATION", locale, false, false, null)}) );
      out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
      if (_jspx_meth_bean_message_1_nestedpriv(_jspx_page_context))
        return;
      out.write("<br>\r\n\t\t");
      // The name field is the only location field the user can type into.
      if (_jspx_meth_nested_002dpriv_text_0_nestedpriv(_jspx_page_context))
        return;
      out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
      if (_jspx_meth_bean_message_2_nestedpriv(_jspx_page_context))
        return;
      out.write("<br>\r\n\t\t");
      // Inventory is shown read-only; its value changes only through the Browse button next to it.
      if (_jspx_meth_nested_002dpriv_text_1_nestedpriv(_jspx_page_context))
        return;
      out.write("&nbsp;<input type=\"button\" value='");
      if (_jspx_meth_bean_message_3_nestedpriv(_jspx_page_context))
        return;
      out.write("' class=\"cbs-grey_button\" onclick=\"browse('");
      // The four browse buttons pass inventory, host, pool and storage; the resource pool button
      // sends pool although its field's property is resourcePool.
      out.print( "inventory" );
      out.write("')\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
      if (_jspx_meth_bean_message_4_nestedpriv(_jspx_page_context))
        return;
      out.write("<br>\r\n\t\t");
      if (_jspx_meth_nested_002dpriv_text_2_nestedpriv(_jspx_page_context))
        return;
      out.write("&nbsp;<input type=\"button\" value='");
      if (_jspx_meth_bean_message_5_nestedpriv(_jspx_page_context))
        return;
      out.write("' class=\"cbs-grey_button\" onclick=\"browse('");
      out.print( "host" );
      out.write("')\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
      if (_jspx_meth_bean_message_6_nestedpriv(_jspx_page_context))
        return;
      out.write("<br>\r\n\t\t");
      // Resource pool field, read-only like the inventory and host fields.
      if (_jspx_meth_nested_002dpriv_text_3_nestedpriv(_jspx_page_context))
        return;
      out.write("&nbsp;<input type=\"button\" value='");
      if (_jspx_meth_bean_message_7_nestedpriv(_jspx_page_context))
        return;
      out.write("' class=\"cbs-grey_button\" onclick=\"browse('");
      out.print( "pool" );
      out.write("')\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
      if (_jspx_meth_bean_message_8_nestedpriv(_jspx_page_context))
        return;
      out.write("<br>\r\n\t\t");
      // Storage field, the last of the four read-only location parts.
      if (_jspx_meth_nested_002dpriv_text_4_nestedpriv(_jspx_page_context))
        return;
      out.write("&nbsp;<input type=\"button\" value='");
      if (_jspx_meth_bean_message_9_nestedpriv(_jspx_page_context))
        return;
      out.write("' class=\"cbs-grey_button\" onclick=\"browse('");
      out.print( "storage" );
      out.write("')\">\t\r\n\t</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page quietly, with no error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer has nothing to clear or flush, so the buffer step is skipped then.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed the buffered part can only be flushed; otherwise it
            // is discarded so an error page starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the throwable goes to its page exception handling; if setup failed
        // before that, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized Prev label into the script string titlePrev; returns true only when the
   * tag ends with SKIP_PAGE, in which case the handler is not returned to its pool.
   */
  private boolean _jspx_meth_bean_message_0_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0_nestedpriv.setParent(null);
    // This key's text must equal the title of the Prev button elsewhere in the page, or the
    // script's click selector matches nothing.
    _jspx_th_bean_message_0_nestedpriv.setKey("com.ixdaria.atl.jsp.LabelInfo.Prev");
    int _jspx_eval_bean_message_0_nestedpriv = _jspx_th_bean_message_0_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_0_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0_nestedpriv);
    return false;
  }

  /**
   * Renders the hidden input bound to the form property browseType, with id browseType so browse()
   * can set it before submitting.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0_nestedpriv = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0_nestedpriv.setParent(null);
    _jspx_th_nested_hidden_0_nestedpriv.setProperty("browseType");
    _jspx_th_nested_hidden_0_nestedpriv.setStyleId("browseType");
    int _jspx_eval_nested_hidden_0_nestedpriv = _jspx_th_nested_hidden_0_nestedpriv.doStartTag();
    if (_jspx_th_nested_hidden_0_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0_nestedpriv);
    return false;
  }

  /**
   * Writes the localized label shown above the name field.
   */
  private boolean _jspx_meth_bean_message_1_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_1_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1_nestedpriv.setParent(null);
    _jspx_th_bean_message_1_nestedpriv.setKey("jsp.obs.usr.runDirect.location.Name");
    int _jspx_eval_bean_message_1_nestedpriv = _jspx_th_bean_message_1_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_1_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1_nestedpriv);
    return false;
  }

  /**
   * Renders the editable name input, 50 characters wide, bound to the name property.
   */
  private boolean _jspx_meth_nested_002dpriv_text_0_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_text_0_nestedpriv = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_text_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_text_0_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_text_0_nestedpriv.setParent(null);
    _jspx_th_nested_002dpriv_text_0_nestedpriv.setProperty("name");
    _jspx_th_nested_002dpriv_text_0_nestedpriv.setSize("50");
    int _jspx_eval_nested_002dpriv_text_0_nestedpriv = _jspx_th_nested_002dpriv_text_0_nestedpriv.doStartTag();
    if (_jspx_th_nested_002dpriv_text_0_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody.reuse(_jspx_th_nested_002dpriv_text_0_nestedpriv);
    return false;
  }

  /**
   * Writes the localized label for the inventory field.
   */
  private boolean _jspx_meth_bean_message_2_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_2_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2_nestedpriv.setParent(null);
    _jspx_th_bean_message_2_nestedpriv.setKey("jsp.obs.usr.runDirect.location.Inventory");
    int _jspx_eval_bean_message_2_nestedpriv = _jspx_th_bean_message_2_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_2_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2_nestedpriv);
    return false;
  }

  /**
   * Renders the inventory input bound to the inventory property; readonly keeps the user from
   * typing into it.
   */
  private boolean _jspx_meth_nested_002dpriv_text_1_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_text_1_nestedpriv = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_text_1_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_text_1_nestedpriv.setParent(null);
    _jspx_th_nested_002dpriv_text_1_nestedpriv.setProperty("inventory");
    _jspx_th_nested_002dpriv_text_1_nestedpriv.setReadonly(true);
    _jspx_th_nested_002dpriv_text_1_nestedpriv.setSize("50");
    int _jspx_eval_nested_002dpriv_text_1_nestedpriv = _jspx_th_nested_002dpriv_text_1_nestedpriv.doStartTag();
    if (_jspx_th_nested_002dpriv_text_1_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.reuse(_jspx_th_nested_002dpriv_text_1_nestedpriv);
    return false;
  }

  /**
   * Writes the localized Browse label used as the value of the inventory browse button.
   */
  private boolean _jspx_meth_bean_message_3_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_3_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3_nestedpriv.setParent(null);
    _jspx_th_bean_message_3_nestedpriv.setKey("jsp.obs.usr.runDirect.Browse");
    int _jspx_eval_bean_message_3_nestedpriv = _jspx_th_bean_message_3_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_3_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3_nestedpriv);
    return false;
  }

  /**
   * Writes the localized label for the host field.
   */
  private boolean _jspx_meth_bean_message_4_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_4_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4_nestedpriv.setParent(null);
    _jspx_th_bean_message_4_nestedpriv.setKey("jsp.obs.usr.runDirect.location.Host");
    int _jspx_eval_bean_message_4_nestedpriv = _jspx_th_bean_message_4_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_4_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4_nestedpriv);
    return false;
  }

  /**
   * Renders the read-only host input, 50 characters wide.
   */
  private boolean _jspx_meth_nested_002dpriv_text_2_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_text_2_nestedpriv = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_text_2_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_text_2_nestedpriv.setParent(null);
    _jspx_th_nested_002dpriv_text_2_nestedpriv.setProperty("host");
    _jspx_th_nested_002dpriv_text_2_nestedpriv.setReadonly(true);
    _jspx_th_nested_002dpriv_text_2_nestedpriv.setSize("50");
    int _jspx_eval_nested_002dpriv_text_2_nestedpriv = _jspx_th_nested_002dpriv_text_2_nestedpriv.doStartTag();
    if (_jspx_th_nested_002dpriv_text_2_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.reuse(_jspx_th_nested_002dpriv_text_2_nestedpriv);
    return false;
  }

  /**
   * Browse label for the host button; the same key serves all four browse buttons.
   */
  private boolean _jspx_meth_bean_message_5_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_5_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5_nestedpriv.setParent(null);
    _jspx_th_bean_message_5_nestedpriv.setKey("jsp.obs.usr.runDirect.Browse");
    int _jspx_eval_bean_message_5_nestedpriv = _jspx_th_bean_message_5_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_5_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5_nestedpriv);
    return false;
  }

  /**
   * Writes the localized label for the resource pool field.
   */
  private boolean _jspx_meth_bean_message_6_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_6_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6_nestedpriv.setParent(null);
    _jspx_th_bean_message_6_nestedpriv.setKey("jsp.obs.usr.runDirect.location.ResourcePool");
    int _jspx_eval_bean_message_6_nestedpriv = _jspx_th_bean_message_6_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_6_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6_nestedpriv);
    return false;
  }

  /**
   * Renders the read-only input bound to resourcePool, whose browse button sends the value pool.
   */
  private boolean _jspx_meth_nested_002dpriv_text_3_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_text_3_nestedpriv = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_text_3_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_text_3_nestedpriv.setParent(null);
    _jspx_th_nested_002dpriv_text_3_nestedpriv.setProperty("resourcePool");
    _jspx_th_nested_002dpriv_text_3_nestedpriv.setReadonly(true);
    _jspx_th_nested_002dpriv_text_3_nestedpriv.setSize("50");
    int _jspx_eval_nested_002dpriv_text_3_nestedpriv = _jspx_th_nested_002dpriv_text_3_nestedpriv.doStartTag();
    if (_jspx_th_nested_002dpriv_text_3_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.reuse(_jspx_th_nested_002dpriv_text_3_nestedpriv);
    return false;
  }

  /**
   * Browse label for the resource pool button.
   */
  private boolean _jspx_meth_bean_message_7_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_7_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7_nestedpriv.setParent(null);
    _jspx_th_bean_message_7_nestedpriv.setKey("jsp.obs.usr.runDirect.Browse");
    int _jspx_eval_bean_message_7_nestedpriv = _jspx_th_bean_message_7_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_7_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7_nestedpriv);
    return false;
  }

  /**
   * Writes the localized label for the storage field.
   */
  private boolean _jspx_meth_bean_message_8_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_8_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_8_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8_nestedpriv.setParent(null);
    _jspx_th_bean_message_8_nestedpriv.setKey("jsp.obs.usr.runDirect.location.Storage");
    int _jspx_eval_bean_message_8_nestedpriv = _jspx_th_bean_message_8_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_8_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8_nestedpriv);
    return false;
  }

  /**
   * Renders the read-only storage input, the last field before the tab body closes.
   */
  private boolean _jspx_meth_nested_002dpriv_text_4_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_text_4_nestedpriv = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_text_4_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_text_4_nestedpriv.setParent(null);
    _jspx_th_nested_002dpriv_text_4_nestedpriv.setProperty("storage");
    _jspx_th_nested_002dpriv_text_4_nestedpriv.setReadonly(true);
    _jspx_th_nested_002dpriv_text_4_nestedpriv.setSize("50");
    int _jspx_eval_nested_002dpriv_text_4_nestedpriv = _jspx_th_nested_002dpriv_text_4_nestedpriv.doStartTag();
    if (_jspx_th_nested_002dpriv_text_4_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_readonly_property_nobody.reuse(_jspx_th_nested_002dpriv_text_4_nestedpriv);
    return false;
  }

  /**
   * Browse label for the storage button, the final tag on the page.
   */
  private boolean _jspx_meth_bean_message_9_nestedpriv(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_9_nestedpriv = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9_nestedpriv.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9_nestedpriv.setParent(null);
    _jspx_th_bean_message_9_nestedpriv.setKey("jsp.obs.usr.runDirect.Browse");
    int _jspx_eval_bean_message_9_nestedpriv = _jspx_th_bean_message_9_nestedpriv.doStartTag();
    if (_jspx_th_bean_message_9_nestedpriv.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9_nestedpriv);
    return false;
  }
}
