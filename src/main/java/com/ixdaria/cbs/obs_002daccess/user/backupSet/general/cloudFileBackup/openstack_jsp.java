/*
 * Renders the HTML fragment and inline JavaScript for the openstack settings of a backup
 * destination, taking field values from the form's openstack.* properties and flags from the
 * EditDestinationCommonBean attribute. _jspService writes the fixed markup in document order. For
 * each tag it borrows a handler from a pool matching that tag's attribute set, configures the
 * handler, runs its start and end callbacks and returns it to the pool. The mode property ("add"
 * or "edit") chooses between editable and disabled inputs. The cloudSource, userDest, showProject
 * and showRegion properties decide which project, region, container and proxy controls appear.
 * _jspInit creates the pools and _jspDestroy releases them, so requests must fall between the two.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * The servlet the container runs for this page. One instance serves concurrent requests, so
 * per-request state stays in locals. Only the lazily built expression factory, the instance
 * manager and the tag pools live in instance fields.
 */
public final class openstack_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * The single JspFactory used to obtain and later release each request's PageContext, and to
   * reach the application context from which the EL factory is taken.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the page's source path to the number paired with it and is returned as-is by
   * getDependants. It is filled once in the static block below and is not written anywhere else in
   * this class.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 1 matches the single entry added on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/openstack.jsp", Long.valueOf(1750399360143L));
  }

  /**
   * Package names the page declared as imports. getPackageImports hands the set to the runtime,
   * and the LinkedHashSet keeps the order in which the names were added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names the page declared as imports, returned by getClassImports. Like
   * the package set, it is built once during class initialisation and not changed afterwards.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The class set is created with room for seven names but receives five. The capacity only
    // sizes the backing table and has no effect on which names are reported.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool holds handlers for one tag with one exact set of attributes. For example,
   * nested:text with size, property and styleId uses a different pool from nested:text that also
   * sets disabled. A handler taken from a pool is therefore always reconfigured with the same
   * setters before use, so no attribute value from an earlier request is left unset. There are
   * twelve pools, and _jspInit and _jspDestroy each touch all twelve.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_005fpassword_0026_005fsize_005fproperty_005fstyleId_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_005fpassword_0026_005fvalue_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fdisabled_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody;

  /**
   * Both lazy fields are volatile because the getters below read them without holding a lock and
   * build them while holding one. The volatile write makes a fully built object visible to any
   * thread that passes the first null check.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself rather than a copy, so a caller that modified it would change
   * what every later call sees.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared package set directly, so the runtime reads the same four names on every
   * call.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared class-import set directly; its contents are fixed once class initialisation
   * finishes.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells the runtime not to raise an error when an EL identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation. The outer null test avoids locking once the factory
   * exists. The inner test stops two threads that both saw null from each building one. The
   * factory comes from the JSP application context of this servlet's ServletContext, so
   * getServletConfig must already return a config, which holds after the servlet has been
   * initialised.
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
   * Same double-checked pattern as the expression factory. Here the value is the InstanceManager
   * obtained from this servlet's config, built on first request and then reused by every later
   * call.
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
   * Creates all twelve pools from the servlet config before the first request. _jspService and the
   * helper methods call get and reuse on these fields without null checks, so a request served
   * before this runs would fail with a NullPointerException on the first tag.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_005fpassword_0026_005fsize_005fproperty_005fstyleId_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_005fpassword_0026_005fvalue_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fdisabled_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Lets each of the twelve pools release the handlers it still holds. After this the pools must
   * not be used again, so no request may be in progress or arrive later.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody.release();
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.release();
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_nested_005fpassword_0026_005fsize_005fproperty_005fstyleId_005fnobody.release();
    _005fjspx_005ftagPool_nested_005fpassword_0026_005fvalue_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fdisabled_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
  }

  /**
   * Writes the whole fragment for one request: method filter, PageContext setup, bean lookup, the
   * first script block, the host, port, username and password fields, the project/region/container
   * block, the checkboxes, the test button and a trailing script. Every helper returns true only
   * when a tag's doEndTag asked to skip the rest of the page. In each such case this method
   * returns at once, leaving later output unwritten while the finally block still releases the
   * PageContext.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Error dispatches bypass the method filter, so an error page forwarded here renders whatever
    // method the failing request used. For any other dispatch, OPTIONS receives only an Allow
    // header with an empty body. Any method other than GET, POST or HEAD, such as PUT or DELETE,
    // receives 405 with the same Allow header. In both cases nothing else is written.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // The writer and page context copies declared below the final locals start as null and live
    // outside the try. This lets the catch and finally blocks tell whether setup got far enough to
    // have a buffer to clear or a context to release.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the PageContext and its writer exist, because the servlet API ignores a charset
      // set after the response writer has been obtained, which would leave the page's UTF-8 text
      // mis-encoded.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL (null), a session is required (true), an 8192-character buffer, and
      // autoflush on. Once more than 8192 characters are buffered, output is flushed and the
      // response committed. After that point the catch block can no longer discard what was sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The page context is copied to the outer variable only after getPageContext succeeds, so a
      // failure inside that call leaves it null and finally releases nothing.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace from the page's directive lines, buffered ahead of the markup; it has no effect
      // on the rendered fields.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // bean:define must run before the lookup below, because it exposes the bean named
      // EditDestinationCommonBean under that same id. If its end tag asks to skip the page,
      // nothing further is written.
      if (_jspx_meth_bean_005fdefine_005f0(_jspx_page_context))
        return;

	// findAttribute searches page, request, session and then application scope and returns the
	// first match, so the copy bean:define placed in page scope is found first. The cast assumes
	// an EditDestinationBean; any other type throws ClassCastException, which the catch block
	// handles like any other failure.
	EditDestinationBean bean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
	

      // Opens the first script block. Its jQuery ready handler runs once the DOM is built, which
      // is after every field written further down exists.
      out.write("\r\n<script type=\"text/javascript\">\r\n");

	/**
	 * Document ready jQuery
	 */

      out.write("\r\n$(function() {\r\n\t");

		// The server decides here, not the browser: when either bean flag is true, the ready
		// handler body contains the assignment verified = false; otherwise the handler is emitted
		// with an empty body.
		if(bean.isCloudExpt() || bean.isRefreshPw()) {
		
      out.write("\r\n\t\tverified = false;\r\n\t");

		}
		
      out.write("\r\n});\r\n");
      out.write("\r\n\r\n");
      // The && chain stops at the first failing check. Host, port, username and password are
      // tested for emptiness in that order, then the port is checked again by validatePortByID
      // with the same EMPTY_PORT message. The ids must match the styleIds given to the tags below.
      // In edit mode the openstackPassword field carries the fixed mask, so its emptiness check
      // passes.
      out.write("\r\nfunction validateOpenstackDesInput() {\r\n\treturn validateFieldByID('openstackHost', EMPTY_HOST) && validateFieldByID('openstackPort', EMPTY_PORT) && validateFieldByID('openstackUsername', EMPTY_USER_NAME) && validateFieldByID('openstackPassword', EMPTY_PASSWORD) && validatePortByID('openstackPort', EMPTY_PORT);\r\n}\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Every element is tested with .length before being touched, because the markup below
      // renders different controls depending on mode, cloudSource, userDest, showProject and
      // showRegion. For example, with cloudSource "false" and mode "edit" the container box has no
      // id, so #openstackContainer matches nothing and its branch is skipped. Text boxes are
      // emptied, dropdowns fall back to their first option through selectFirstDropdownOption, and
      // checkboxes are unchecked.
      out.write("\r\n\r\nfunction resetOpenStack() {\r\n\tif ($('#openstackHost').length) {\r\n\t\t$('#openstackHost').val('');\r\n\t}\r\n\tif ($('#openstackPort').length) {\r\n\t\t$('#openstackPort').val('');\r\n\t}\r\n\tif ($('#openstackUsername').length) {\r\n\t\t$('#openstackUsername').val('');\r\n\t}\r\n\tif ($('#openstackPassword').length) {\r\n\t\t$('#openstackPassword').val('');\r\n\t}\r\n\tif ($('#openstackProject').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tselectFirstDropdownOption(\"#openstackProject\");\r\n\t}\r\n\tif ($('#openstackRegion').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tselectFirstDropdownOption(\"#openstackRegion\");\r\n\t}\r\n\tif ($('#openstackContainer').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tselectFirstDropdownOption(\"#openstackContainer\");\r\n\t}\r\n\tif ($('#openstackproxy').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#openstackproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#openstackssl').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      // Selection of the first option runs before this tail. Where the project or region wrapper
      // exists, the wrapper is then hidden and all of its options removed, so the earlier
      // selection only lasts when a wrapper is absent. Container options are cleared together with
      // the region because the cloudSource "true" add-mode markup keeps the container select
      // inside the region wrapper. The same write closes the script and opens the table's first
      // label cell.
      out.write("\r\n\t\t$('#openstackssl').prop('checked', false);\r\n\r\n\t}\r\n\tif($('#openstackProjectDiv').length) {\r\n\t\t$('#openstackProjectDiv').css('display','none');\r\n\t\t$('#openstackProject').find('option').remove();\r\n\t}\r\n\tif($('#openstackRegionDiv').length) {\r\n\t\t$('#openstackRegionDiv').css('display','none');\r\n\t\t$('#openstackRegion').find('option').remove();\r\n\t\t$('#openstackContainer').find('option').remove();\r\n\t}\r\n}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
      // The Host and Port label cells are filled from message keys through bean:message, so their
      // text comes from the message resources rather than the page.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</td>\r\n\t\t<td>");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      // The second row holds the inputs. Each cell below uses a pair of nested:equal tests on
      // mode, so exactly one of the pair renders when mode is "add" or "edit". With any other
      // value the cell is left empty.
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // setParent(null) marks the handler as top-level, so its property is resolved against the
      // form with no enclosing nested tag. The same handler pool serves every nested:equal on the
      // page, so all of these setters are applied again on every use.
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent(null);
      _jspx_th_nested_005fequal_005f0.setProperty("mode");
      _jspx_th_nested_005fequal_005f0.setValue("add");
      // doStartTag compares the mode property's value with "add" and returns SKIP_BODY on a
      // mismatch, which skips the loop entirely.
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // The loop exists because a body tag may ask for its body again. It writes the body once
        // and ends as soon as doAfterBody returns anything other than EVAL_BODY_AGAIN.
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_005ftext_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from doEndTag abandons the rest of the page. The method returns before reuse, so
      // this handler is not handed back to the pool; on the normal path the next line returns it
      // for later requests.
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // The edit half of the host pair: the same mode property is compared with "edit", and on a
      // match the disabled host box is written instead of the editable one.
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent(null);
      _jspx_th_nested_005fequal_005f1.setProperty("mode");
      _jspx_th_nested_005fequal_005f1.setValue("edit");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_005ftext_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f1, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
      // Closes the host cell and opens the port cell, which repeats the add/edit pair for
      // openstack.port with a three-character box.
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f2.setParent(null);
      _jspx_th_nested_005fequal_005f2.setProperty("mode");
      _jspx_th_nested_005fequal_005f2.setValue("add");
      int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
      if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_005ftext_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f2, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
      out.write("\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Port edit case. A match writes the disabled port box, which browsers leave out of the
      // submitted form.
      _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f3.setParent(null);
      _jspx_th_nested_005fequal_005f3.setProperty("mode");
      _jspx_th_nested_005fequal_005f3.setValue("edit");
      int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
      if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_005ftext_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f3, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
      // Closes the table. The Username label and its add/edit pair follow outside the table,
      // separated by a cbs-break div.
      out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Username add case: on a match the editable username box bound to openstack.username is
      // written.
      _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f4.setParent(null);
      _jspx_th_nested_005fequal_005f4.setProperty("mode");
      _jspx_th_nested_005fequal_005f4.setValue("add");
      int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
      if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_005ftext_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f4, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Username edit case, rendering the disabled username box with the same openstackUsername
      // id, so the reset and validation scripts find it in either mode.
      _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f5.setParent(null);
      _jspx_th_nested_005fequal_005f5.setProperty("mode");
      _jspx_th_nested_005fequal_005f5.setValue("edit");
      int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
      if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_005ftext_005f5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f5, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // Password label, resolved from its message key like the others.
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Password add case. The helper writes an editable password field bound to
      // openstack.password with id openstackPassword.
      _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f6.setParent(null);
      _jspx_th_nested_005fequal_005f6.setProperty("mode");
      _jspx_th_nested_005fequal_005f6.setValue("add");
      int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
      if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_005fpassword_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f6, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Password edit case. Unlike the other fields, its password tag is handled inline here
      // instead of through a helper, so its handler and pool are used directly in this method.
      _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f7.setParent(null);
      _jspx_th_nested_005fequal_005f7.setProperty("mode");
      _jspx_th_nested_005fequal_005f7.setValue("edit");
      int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
      if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div>\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:password
      org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_nested_005fpassword_0026_005fvalue_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
      // The edit block's handler is its parent, so the password tag is nested inside the mode test
      // that chose it.
      _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fpassword_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
      _jspx_th_nested_005fpassword_005f1.setProperty("openstack.password");
      _jspx_th_nested_005fpassword_005f1.setSize("50");
      // Disabled, so browsers do not submit this field and edit mode posts no password from it.
      // The tag is given the fixed mask "******" as its value, so the field shows six asterisks in
      // place of the property.
      _jspx_th_nested_005fpassword_005f1.setDisabled(true);
      _jspx_th_nested_005fpassword_005f1.setStyleId("openstackPassword");
      _jspx_th_nested_005fpassword_005f1.setValue("******");
      int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
      if (_jspx_th_nested_005fpassword_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Returned to the pool only when doEndTag did not ask to skip the page, following the same
      // rule as every other handler.
      _005fjspx_005ftagPool_nested_005fpassword_0026_005fvalue_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fpassword_005f1);
      out.write("\r\n\t\t");
      // A second password input with the same mask, written as plain markup rather than through a
      // tag. It has no name attribute, so browsers never submit it, and it is not bound to any
      // form property.
      out.write("\r\n\t\t<input type=\"password\" size=\"50\" id=\"openstackDummyPassword\" value=\"");
      out.print("******");
      out.write("\">\r\n\t\t");
      out.write("\r\n\t</div>\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n\t");
      out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f8.setParent(null);
      _jspx_th_nested_005fequal_005f8.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f8.setValue("false");
      int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
      if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
          // Nested under the cloudSource "false" test, so this mode test runs only when that outer
          // test matched.
          _jspx_th_nested_005fequal_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
          _jspx_th_nested_005fequal_005f9.setProperty("mode");
          _jspx_th_nested_005fequal_005f9.setValue("edit");
          int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
          if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              // With cloudSource "false" and mode "edit", the project, region and container labels
              // and their disabled controls are all written unconditionally. Unlike the add
              // branch, showProject and showRegion are not consulted here.
              if (_jspx_meth_bean_005fmessage_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              // Disabled project select. Its options come from openstack.projectList and the
              // selected entry from openstack.project.
              if (_jspx_meth_nested_002dpriv_005fselect_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              if (_jspx_meth_nested_002dpriv_005fselect_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              // The container here is a disabled text box with no styleId, so the markup carries
              // no openstackContainer id for scripts to find.
              if (_jspx_meth_nested_005ftext_005f6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
          // Add branch for cloudSource "false": it delegates to two helpers that consult
          // showProject and showRegion and write editable controls.
          _jspx_th_nested_005fequal_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
          _jspx_th_nested_005fequal_005f10.setProperty("mode");
          _jspx_th_nested_005fequal_005f10.setValue("add");
          int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
          if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              // The showProject test runs first, then the showRegion test, so the project block
              // always precedes the region block in the markup.
              if (_jspx_meth_nested_005fequal_005f11((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f10, _jspx_page_context))
                return;
              out.write("\r\n\t");
              if (_jspx_meth_nested_005fequal_005f12((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f10, _jspx_page_context))
                return;
              out.write("\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
          out.write('\r');
          out.write('\n');
          // The outer block's doAfterBody runs only after both inner mode tests have finished
          // writing.
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // The cloudSource "true" counterpart. Its add branch lists containers as a select, while its
      // edit branch shows them as a disabled text box.
      _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f13.setParent(null);
      _jspx_th_nested_005fequal_005f13.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f13.setValue("true");
      int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
      if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
          // Add branch under cloudSource "true": editable selects for project, region and
          // container, each gated by showProject or showRegion.
          _jspx_th_nested_005fequal_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
          _jspx_th_nested_005fequal_005f14.setProperty("mode");
          _jspx_th_nested_005fequal_005f14.setValue("add");
          int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
          if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              if (_jspx_meth_nested_005fequal_005f15((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f14, _jspx_page_context))
                return;
              out.write("\r\n\t");
              if (_jspx_meth_nested_005fequal_005f16((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f14, _jspx_page_context))
                return;
              out.write("\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
          // Edit branch under cloudSource "true": disabled project and region selects and a
          // disabled container text box, each gated by showProject or showRegion.
          _jspx_th_nested_005fequal_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
          _jspx_th_nested_005fequal_005f17.setProperty("mode");
          _jspx_th_nested_005fequal_005f17.setValue("edit");
          int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
          if (_jspx_eval_nested_005fequal_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              if (_jspx_meth_nested_005fequal_005f18((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f17, _jspx_page_context))
                return;
              out.write("\r\n\t");
              if (_jspx_meth_nested_005fequal_005f19((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f17, _jspx_page_context))
                return;
              out.write("\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
      // The SSL checkbox is written in every mode and for every cloudSource value, so
      // resetOpenStack can always find #openstackssl.
      out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
      //  nested-priv:checkbox
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(null);
      // When checked, the box submits "true" for openstack.ssl. A click calls
      // clickCheckbox('OpenStack') on the client.
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("openstack.ssl");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("openstackssl");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("clickCheckbox('OpenStack')");
      // The tag receives the write-privilege name returned by getWriteName for
      // DestinationSettings.
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
      int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      // SSL caption inside the same label element, so clicking the text also toggles the box.
      if (_jspx_meth_bean_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Proxy checkbox, shown when userDest equals "true". This block is tested independently of
      // the cloudSource block that follows.
      _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f20.setParent(null);
      _jspx_th_nested_005fequal_005f20.setProperty("userDest");
      _jspx_th_nested_005fequal_005f20.setValue("true");
      int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
      if (_jspx_eval_nested_005fequal_005f20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          // Parent set to the userDest test, so the checkbox is nested inside the block that
          // decided it should appear.
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("openstack.proxy");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("openstackproxy");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_002dpriv_005fcheckbox_005f1 = _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f17((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f20, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f20);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // A second proxy checkbox block, shown when cloudSource equals "true". It uses the same
      // property, id and click handler as the userDest block.
      _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f21.setParent(null);
      _jspx_th_nested_005fequal_005f21.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f21.setValue("true");
      int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
      if (_jspx_eval_nested_005fequal_005f21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_002dpriv_005fcheckbox_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fcheckbox_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f21);
          _jspx_th_nested_002dpriv_005fcheckbox_005f2.setProperty("openstack.proxy");
          _jspx_th_nested_002dpriv_005fcheckbox_005f2.setValue("true");
          _jspx_th_nested_002dpriv_005fcheckbox_005f2.setStyleId("openstackproxy");
          _jspx_th_nested_002dpriv_005fcheckbox_005f2.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_nested_002dpriv_005fcheckbox_005f2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_002dpriv_005fcheckbox_005f2 = _jspx_th_nested_002dpriv_005fcheckbox_005f2.doStartTag();
          if (_jspx_th_nested_002dpriv_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f2);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f18((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f21, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f21);
      // The test-button container's id is the name() result of IConstant$Cloud.OpenStack followed
      // by "test", so client code can locate it by that id.
      out.write("\r\n<div id=\"");
      out.print( IConstant$Cloud.OpenStack.name());
      out.write("test\" ");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // In edit mode this inserts style="display:none" into the still-open div tag. The button is
      // then present in the markup but hidden; the closing > is written after this block.
      _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f22.setParent(null);
      _jspx_th_nested_005fequal_005f22.setProperty("mode");
      _jspx_th_nested_005fequal_005f22.setValue("edit");
      int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
      if (_jspx_eval_nested_005fequal_005f22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f22);
      out.write(">\r\n\t");
      //  nested-priv:button
      com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
      _jspx_th_nested_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fbutton_005f0.setParent(null);
      // The button's label is looked up with WebResources.getRequestMessage for the request,
      // rather than through bean:message as the other labels are.
      _jspx_th_nested_002dpriv_005fbutton_005f0.setProperty("testBtn");
      _jspx_th_nested_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
      _jspx_th_nested_002dpriv_005fbutton_005f0.setValue(com.ixdaria.cbs.WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
      // A click calls test(this.form, false, ''), passing the enclosing form.
      _jspx_th_nested_002dpriv_005fbutton_005f0.setOnclick("test(this.form, false, '')");
      int _jspx_eval_nested_002dpriv_005fbutton_005f0 = _jspx_th_nested_002dpriv_005fbutton_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The trailing script block. Because it sits after all the fields, code emitted here runs
      // when the browser parses it, once those elements already exist.
      out.write("\r\n<script type=\"text/javascript\">\r\n\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f23.setParent(null);
      _jspx_th_nested_005fequal_005f23.setProperty("mode");
      // In edit mode only, the block calls cloudDestinationUpdateMixin('openstack'); in add mode
      // the script block is left empty.
      _jspx_th_nested_005fequal_005f23.setValue("edit");
      int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
      if (_jspx_eval_nested_005fequal_005f23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\tcloudDestinationUpdateMixin('openstack');\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f23);
      out.write("\r\n</script>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is swallowed. For any other throwable,
      // buffered output is flushed if the response is already committed, since it cannot be
      // retracted, and otherwise discarded so the error output is not mixed with a half-written
      // form. An IOException while doing this is ignored so the original exception is still
      // reported. Without a PageContext the throwable is wrapped in a ServletException instead.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including early returns after SKIP_PAGE and the method-filter returns
      // before setup, so the page context is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * bean:define with id and name both set to EditDestinationCommonBean and type
   * EditDestinationBean, with no scope set. It looks the bean up and re-exposes it under that id
   * for the findAttribute call in _jspService. Returns true only when doEndTag signals SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fdefine_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:define
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fdefine_005f0.setParent(null);
    _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
    _jspx_th_bean_005fdefine_005f0.setName("EditDestinationCommonBean");
    _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
    if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
    return false;
  }

  /**
   * Every helper from here on follows the same shape: take a handler from the matching pool, set
   * the page context, parent and attributes, run doStartTag and doEndTag, and return true without
   * reusing the handler when doEndTag gives SKIP_PAGE. Otherwise the handler goes back to its pool
   * and the method returns false. This one writes the Host label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Host");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the Port label for the second header cell, with no parent tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Port");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Editable host box, size 40, id openstackHost. The parent is the add-mode test passed in by the
   * caller, and the handler is drawn from the pool for size, property and styleId without
   * disabled.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("openstack.host");
    _jspx_th_nested_005ftext_005f0.setSize("40");
    _jspx_th_nested_005ftext_005f0.setStyleId("openstackHost");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Disabled host box with the same openstackHost id, so scripts keyed on that id work in both
   * modes. Because it is disabled, the host value is not submitted in edit mode.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("openstack.host");
    _jspx_th_nested_005ftext_005f1.setSize("40");
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("openstackHost");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Editable port box. Its size of 3 only sets the visible width; length and format are left to
   * validatePortByID on the client.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005ftext_005f2.setProperty("openstack.port");
    _jspx_th_nested_005ftext_005f2.setSize("3");
    _jspx_th_nested_005ftext_005f2.setStyleId("openstackPort");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Disabled port box for edit mode, drawn from the pool that includes the disabled attribute.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005ftext_005f3.setProperty("openstack.port");
    _jspx_th_nested_005ftext_005f3.setSize("3");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("openstackPort");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Username label, written at top level with no parent tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Username");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Editable username box, size 50, id openstackUsername, nested inside the add-mode test.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_nested_005ftext_005f4.setProperty("openstack.username");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("openstackUsername");
    int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Disabled username box for edit mode; it shares the openstackUsername id with the editable
   * version.
   */
  private boolean _jspx_meth_nested_005ftext_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005ftext_005f5.setProperty("openstack.username");
    _jspx_th_nested_005ftext_005f5.setSize("50");
    _jspx_th_nested_005ftext_005f5.setDisabled(true);
    _jspx_th_nested_005ftext_005f5.setStyleId("openstackUsername");
    int _jspx_eval_nested_005ftext_005f5 = _jspx_th_nested_005ftext_005f5.doStartTag();
    if (_jspx_th_nested_005ftext_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f5);
    return false;
  }

  /**
   * Password label, written with no parent tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Password");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable password field bound to openstack.password with id openstackPassword. No value
   * attribute is set here, unlike the edit-mode field that carries the fixed mask.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_nested_005fpassword_0026_005fsize_005fproperty_005fstyleId_005fnobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fpassword_005f0.setProperty("openstack.password");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("openstackPassword");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005fpassword_0026_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Project label for cloudSource "false" in edit mode. Its parent is the edit test nested inside
   * the cloudSource test.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Disabled project select drawn from openstack.projectList, with the current choice taken from
   * openstack.project. It uses the select pool that includes the disabled attribute.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("openstackProject");
    _jspx_th_nested_002dpriv_005fselect_005f0.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Region label for cloudSource "false" in edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Disabled region select from openstack.regionList, with the choice from openstack.region and id
   * openstackRegion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("openstackRegion");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Container label for cloudSource "false" in edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Disabled container text box with no styleId, drawn from the pool for size, disabled and
   * property only. resetOpenStack's #openstackContainer guard therefore matches nothing in this
   * layout.
   */
  private boolean _jspx_meth_nested_005ftext_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fdisabled_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005ftext_005f6.setProperty("openstack.container");
    _jspx_th_nested_005ftext_005f6.setSize("50");
    _jspx_th_nested_005ftext_005f6.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f6 = _jspx_th_nested_005ftext_005f6.doStartTag();
    if (_jspx_th_nested_005ftext_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fdisabled_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f6);
    return false;
  }

  /**
   * Project block for cloudSource "false" in add mode, shown when openstack.showProject equals
   * "true". It gets its own writer from the page context because it writes body text. A true
   * result from a child helper is passed straight up so the caller also stops.
   */
  private boolean _jspx_meth_nested_005fequal_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fequal_005f11.setProperty("openstack.showProject");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The wrapper id openstackProjectDiv is what resetOpenStack hides and empties. It starts
        // visible with display:block.
        out.write("\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  /**
   * Project label inside the add-mode project wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Editable project select, drawn from the select pool without the disabled attribute and sharing
   * the openstackProject id with the disabled version.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("openstackProject");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Region block for cloudSource "false" in add mode, shown when openstack.showRegion equals
   * "true". The region label is written before openstackRegionDiv, so hiding that wrapper leaves
   * the label in place.
   */
  private boolean _jspx_meth_nested_005fequal_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fequal_005f12.setProperty("openstack.showRegion");
    _jspx_th_nested_005fequal_005f12.setValue("true");
    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        // The wrapper holds the region select, the container label and the container text box, so
        // hiding it in resetOpenStack hides all three.
        out.write("<br/>\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f9((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t");
        if (_jspx_meth_nested_005ftext_005f7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
    return false;
  }

  /**
   * Region label, written outside the region wrapper in this layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Editable region select from openstack.regionList with id openstackRegion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("openstackRegion");
    int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
    return false;
  }

  /**
   * Container label inside the region wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Editable container text box with id openstackContainer. In this layout the container is typed
   * in rather than chosen from a list.
   */
  private boolean _jspx_meth_nested_005ftext_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005ftext_005f7.setProperty("openstack.container");
    _jspx_th_nested_005ftext_005f7.setStyleId("openstackContainer");
    _jspx_th_nested_005ftext_005f7.setSize("50");
    int _jspx_eval_nested_005ftext_005f7 = _jspx_th_nested_005ftext_005f7.doStartTag();
    if (_jspx_th_nested_005ftext_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f7);
    return false;
  }

  /**
   * Project block for cloudSource "true" in add mode. Its markup matches the cloudSource "false"
   * add-mode version, including the openstackProjectDiv wrapper.
   */
  private boolean _jspx_meth_nested_005fequal_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005fequal_005f15.setProperty("openstack.showProject");
    _jspx_th_nested_005fequal_005f15.setValue("true");
    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
    if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f10((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
    return false;
  }

  /**
   * Project label inside the cloudSource "true" project wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Editable project select for cloudSource "true"; it uses the same property, options list and id
   * as its cloudSource "false" counterpart.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("openstackProject");
    int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
    return false;
  }

  /**
   * Region block for cloudSource "true" in add mode. Here the region label sits inside
   * openstackRegionDiv, and the container is a select from openstack.containerList rather than a
   * text box. resetOpenStack's removal of #openstackContainer options applies to this layout.
   */
  private boolean _jspx_meth_nested_005fequal_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005fequal_005f16.setProperty("openstack.showRegion");
    _jspx_th_nested_005fequal_005f16.setValue("true");
    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
    if (_jspx_eval_nested_005fequal_005f16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f11((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f12((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
    return false;
  }

  /**
   * Region label inside the cloudSource "true" region wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Editable region select with id openstackRegion, nested inside the showRegion test.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f5.setStyleId("openstackRegion");
    int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
    return false;
  }

  /**
   * Container label inside the cloudSource "true" region wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Editable container select whose options come from openstack.containerList and whose selected
   * entry is openstack.container. Its id openstackContainer lets resetOpenStack select the first
   * option and later strip all options.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("openstack.containerList");
    _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("openstack.container");
    _jspx_th_nested_002dpriv_005fselect_005f6.setStyleId("openstackContainer");
    int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
    return false;
  }

  /**
   * Project block for cloudSource "true" in edit mode, shown when showProject equals "true". It
   * has no wrapper div, so resetOpenStack's wrapper branch does not run for it.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
    _jspx_th_nested_005fequal_005f18.setProperty("openstack.showProject");
    _jspx_th_nested_005fequal_005f18.setValue("true");
    int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
    if (_jspx_eval_nested_005fequal_005f18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f18, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f18, _jspx_page_context))
          return true;
        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f18);
    return false;
  }

  /**
   * Project label for the cloudSource "true" edit layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Disabled project select with id openstackProject, drawn from the select pool that includes the
   * disabled attribute.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
    _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f7.setStyleId("openstackProject");
    _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
    return false;
  }

  /**
   * Region block for cloudSource "true" in edit mode, shown when showRegion equals "true". It
   * writes a disabled region select and a disabled container text box, each in a cbs-dropdown div,
   * with no region wrapper.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
    _jspx_th_nested_005fequal_005f19.setProperty("openstack.showRegion");
    _jspx_th_nested_005fequal_005f19.setValue("true");
    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
    if (_jspx_eval_nested_005fequal_005f19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f14((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f15((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
        if (_jspx_meth_nested_005ftext_005f8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
    return false;
  }

  /**
   * Region label for the cloudSource "true" edit layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Disabled region select from openstack.regionList, id openstackRegion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f8.setStyleId("openstackRegion");
    _jspx_th_nested_002dpriv_005fselect_005f8.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
    return false;
  }

  /**
   * Container label for the cloudSource "true" edit layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Disabled container text box that, unlike the cloudSource "false" edit version, carries the
   * openstackContainer id.
   */
  private boolean _jspx_meth_nested_005ftext_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f8 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_nested_005ftext_005f8.setProperty("openstack.container");
    _jspx_th_nested_005ftext_005f8.setSize("50");
    _jspx_th_nested_005ftext_005f8.setStyleId("openstackContainer");
    _jspx_th_nested_005ftext_005f8.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f8 = _jspx_th_nested_005ftext_005f8.doStartTag();
    if (_jspx_th_nested_005ftext_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_005ftext_0026_005fsize_005fstyleId_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f8);
    return false;
  }

  /**
   * SSL caption, written at top level with no parent, matching the always-present SSL checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent(null);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Proxy caption for the userDest block; its parent is that block's equal test.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f20, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Proxy caption for the cloudSource "true" block. It uses the same message key as the userDest
   * caption.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f21, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f21);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }
}
