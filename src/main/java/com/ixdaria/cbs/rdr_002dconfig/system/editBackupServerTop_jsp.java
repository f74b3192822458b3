/*
 * Renders the top part of a backup-server edit tab as HTML: a script that tests the server
 * connection over AJAX, then a form block bound to the EditBackupServerBean attribute. _jspInit
 * creates one tag-handler pool per tag kind, _jspService borrows handlers from those pools while
 * it writes the markup and hands them back, and _jspDestroy releases the pools, so init must run
 * before any request and destroy after the last. Each private _jspx_meth helper renders one field
 * or label under the nested root tag and returns true when that tag asks to skip the rest of the
 * page, and _jspService then returns at once. The bean is first exposed as EditTabsBean, the
 * nested root resolves the fields against it, and near the end it is also published in request
 * scope as EditTabsBeanRoot.
 */
package com.ixdaria.cbs.rdr_002dconfig.system;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for one page; the three Jasper runtime interfaces let the container ask for its source
 * dependencies, directives and imports through the getters below, while HttpJspBase routes each
 * request to _jspService.
 */
public final class editBackupServerTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent,
    org.apache.jasper.runtime.JspSourceDirectives,
    org.apache.jasper.runtime.JspSourceImports
{
  /**
   * Shared by all instances; it supplies and later releases the PageContext for every request and
   * gives access to the application's EL context.
   */
  private final static jakarta.servlet.jsp.JspFactory jspFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();
  /**
   * Nothing in this class assigns it, so it stays null and getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
      // Insertion-ordered sets that the container reads through getPackageImports and
      // getClassImports; the capacities 4 and 2 only size the tables, and the sets end up holding
      // three packages and one class.
      _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new java.util.LinkedHashSet<>(2);
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * Each pool field is filled in _jspInit, lends handlers out during _jspService and the helpers,
   * and is released in _jspDestroy; a handler goes back to its pool only after its doEndTag did
   * not ask to skip the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool beanDefineTagPool;

  private org.apache.jasper.runtime.TagHandlerPool rootTagPool;

  private org.apache.jasper.runtime.TagHandlerPool hiddenTagPool;

  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;

  /**
   * Holds handlers for the checkbox that sets a fixed value, while protocolCheckboxTagPool holds
   * those for the two protocol checkboxes that set none, so the two kinds of checkbox are drawn
   * from separate pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool enabledCheckboxTagPool;

  private org.apache.jasper.runtime.TagHandlerPool textTagPool;

  private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;

  private org.apache.jasper.runtime.TagHandlerPool protocolCheckboxTagPool;

  /**
   * Serves the define tag nested inside the root tag, kept apart from beanDefineTagPool, which
   * serves the define at page level that also sets a type.
   */
  private org.apache.jasper.runtime.TagHandlerPool rootDefineTagPool;

  /**
   * Both fields are volatile because they are filled lazily by double-checked locking below;
   * without volatile another thread could see a partly built object.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returns false, so an EL identifier that cannot be resolved is not reported as an error for
   * this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // First unsynchronized check keeps the common path lock-free; the second check inside the lock
    // stops two threads that both saw null from building the factory twice.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    // Same double-checked pattern as _jsp_getExpressionFactory, here for the manager that creates
    // and disposes of instances for this servlet.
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
   * Creates the nine pools from the servlet config; _jspService and every helper depend on these
   * fields being set, so requests must not reach this servlet before this runs.
   */
  public void _jspInit() {
    beanDefineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    rootTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    enabledCheckboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    protocolCheckboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    rootDefineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit; if _jspInit had not run, the first null field here
   * would throw.
   */
  public void _jspDestroy() {
    beanDefineTagPool.release();
    rootTagPool.release();
    hiddenTagPool.release();
    messageTagPool.release();
    enabledCheckboxTagPool.release();
    textTagPool.release();
    passwordTagPool.release();
    protocolCheckboxTagPool.release();
    rootDefineTagPool.release();
  }

  /**
   * Writes the whole page: it checks the HTTP method, sets up the page context and writer, exposes
   * the bean, renders the script and form under the nested root tag, and maps any failure to the
   * page error handling, always releasing the page context at the end.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page reached from a PUT or
    // DELETE request still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body; no page context is
      // created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT, gets status 405 with the same Allow header and no page
      // output.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    org.apache.tomcat.InstanceManager _jspInstanceManager = null;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context exists so the writer created from it
      // encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is joined or created, an 8192-character output
      // buffer, and autoflush on, so the buffer is flushed instead of overflowing when the form
      // exceeds 8192 characters.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because a session was requested above, this is the request's session, created if the
      // client had none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These line breaks are the text between the page's directives and reach the client as blank
      // lines before the markup.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');

	 	// Copies the attribute EditBackupServerBean under the new id EditTabsBean and declares its
	 	// type, so later tags and lookups can refer to the bean by that id.
	 	org.apache.struts.taglib.bean.DefineTag dtag_1 = (org.apache.struts.taglib.bean.DefineTag) beanDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
		dtag_1.setPageContext(_jspx_page_context);
		dtag_1.setParent(null);
		dtag_1.setId("EditTabsBean");
		dtag_1.setName("EditBackupServerBean");
		dtag_1.setType("com.ixdaria.cbs.rdr.config.system.EditBackupServerBean");
		// The start result is not used; only doEndTag decides whether the rest of the page is
		// skipped.
		int _jspx_eval_bean_005fdefine_005f0 = dtag_1.doStartTag();
		// On SKIP_PAGE the service method ends here, the finally block still releases the page
		// context, and the handler is not returned to its pool.
		if (dtag_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		beanDefineTagPool.reuse(dtag_1);

	// findAttribute searches page, request, session and application scope in that order and
	// returns the first match; the cast throws ClassCastException if the attribute holds another
	// type, which the catch block below then handles.
	com.ixdaria.cbs.rdr.config.system.EditBackupServerBean editTabsBean = (com.ixdaria.cbs.rdr.config.system.EditBackupServerBean)_jspx_page_context.findAttribute("EditTabsBean");
	
      out.write('\r');
      out.write('\n');

	// The nested root makes EditTabsBean the base object against which the nested field tags
	// resolve their properties.
	org.apache.struts.taglib.nested.NestedRootTag root_nbean1 = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
	root_nbean1.setPageContext(_jspx_page_context);
	root_nbean1.setParent(null);
	root_nbean1.setName("EditTabsBean");
	int _jspx_eval_nbean_005froot3 = root_nbean1.doStartTag();
	// SKIP_BODY omits the whole form block; EVAL_BODY_INCLUDE writes it straight to the current
	// writer; any other start result sends it into a buffered body first.
	if (_jspx_eval_nbean_005froot3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		if (_jspx_eval_nbean_005froot3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
			// From here until popBody, out points at the tag's body buffer rather than the page
			// writer, so everything written inside the loop is captured by the root tag.
			out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, root_nbean1);
		}
		// The body is rendered once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
		do{

      out.write("\r\n");
      // Gives the login, password and hostname inputs a fixed CSS width, so their size attributes
      // below do not set the visible width.
      out.write("<style>\r\n");
      out.write("	input[name='loginName'], input[name='password'], input[name='hostname'] {\r\n");
      out.write("		width: 270px;\r\n");
      out.write("	}\r\n");
      out.write("</style>\r\n");
      out.write("<script type=\"text/javascript\">\r\n");
      // Emitted browser function for the test button: it checks the form fields, posts the
      // button's whole form to the test-connection action and alerts with the result.
      out.write("function testObsServerConn(input) {\r\n");
      out.write("	");

		out.write("\r\n");

          // If the page's validateInput returns false, the test request is never sent.
          out.write("	if (!validateInput()) {\r\n");
          out.write("		return;\r\n");
          out.write("	}\r\n");
          out.write("	");
		
      out.write("\r\n");

      // input.form is the form holding the button, so serialize() sends every named field,
      // including the hidden id and the password, as URL-encoded POST data.
      out.write("	$.ajax({ type: 'POST'\r\n");
      out.write("		, url: \"/cbs/rdr/config/system/TestObsServerConn.do\"\r\n");
      out.write("		, data: $(input.form).serialize()\r\n");
      out.write("		, success: function(response) {\r\n");
      // The prefix length is written as a number at render time: "[Error]" has 7 characters, so
      // the browser code tests response.substr(0, 7) != "[Error]" and shows OK for any other
      // reply.
      out.write("			if (response.substr(0, ");
      out.print("[Error]".length());
      out.write(") != \"");
      out.print("[Error]");
      out.write("\"){\r\n");
      out.write("				alert(\"OK\");\r\n");
      out.write("			} else {\r\n");
      // Replies that start with the error marker are turned into a message by getAjaxErrMsg before
      // being shown.
      out.write("				alert(getAjaxErrMsg(response));\r\n");
      out.write("			}\r\n");
      out.write("		}\r\n");
      out.write("	});\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n");
      // Emits the hidden id field first inside the root tag; each helper call returning true ends
      // the service method, and so does every call of this pattern below.
      if (_jspx_meth_nested_005fhidden_005f0(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("<div class=\"cbs-tab-body\">\r\n");
      out.write("	<div style=\"margin-left:5px;\">\r\n");
      out.write("		<h2>");
      // Heading text comes from the message resources, keyed for editing backup server settings.
      if (_jspx_meth_bean_005fmessage_005f0(root_nbean1, _jspx_page_context))
        return;
      out.write("</h2>\r\n");
      out.write("	</div>\r\n");
      out.write("	<div class=\"cbs-main_container\">\r\n");
      out.write("		<label class=\"cbs-checkbox\">\r\n");
      out.write("			");
      // The enabled checkbox is wrapped in a label with a styled control div so that clicking the
      // text toggles the box.
      if (_jspx_meth_nested_005fcheckbox_005f0(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
      out.write("			");
      if (_jspx_meth_bean_005fmessage_005f1(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		</label>\r\n");
      out.write("		<br/>\r\n");
      out.write("		");
      // Login name caption followed by its text input; the same caption, line break and field
      // layout repeats for password and hostname.
      if (_jspx_meth_bean_005fmessage_005f2(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		<br/>\r\n");
      out.write("		");
      if (_jspx_meth_nested_005ftext_005f0(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		<div class=\"cbs-break\"></div>\r\n");
      out.write("		");
      if (_jspx_meth_bean_005fmessage_005f3(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		<br/>\r\n");
      out.write("		");
      // Password input is bound to the bean's password property like the plain text fields.
      if (_jspx_meth_nested_005fpassword_005f0(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		<div class=\"cbs-break\"></div>\r\n");
      out.write("		");
      if (_jspx_meth_bean_005fmessage_005f4(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		<br/>\r\n");
      out.write("		");
      // Hostname field; after it, two checkbox groups each combine a protocol switch, a caption, a
      // Port caption and a port input inside one label.
      if (_jspx_meth_nested_005ftext_005f1(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		<div class=\"cbs-break\"></div>\r\n");
      out.write("		<label class=\"cbs-checkbox\">\r\n");
      out.write("			");
      // SSL group: the sslEnabled checkbox, its caption, the Port caption and the sslPort input.
      if (_jspx_meth_nested_005fcheckbox_005f1(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
      out.write("			");
      if (_jspx_meth_bean_005fmessage_005f5(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("			");
      // The Port caption uses the same message key as the one in the HTTP group, so both port
      // inputs carry the same label.
      if (_jspx_meth_bean_005fmessage_005f6(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("			");
      if (_jspx_meth_nested_005ftext_005f2(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		</label>\r\n");
      out.write("		<div class=\"cbs-break\"></div>\r\n");
      out.write("		<label class=\"cbs-checkbox\">\r\n");
      out.write("			");
      // HTTP group: the httpEnabled checkbox, its caption, the shared Port caption and the
      // httpPort input.
      if (_jspx_meth_nested_005fcheckbox_005f2(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
      out.write("			");
      if (_jspx_meth_bean_005fmessage_005f7(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("			");
      if (_jspx_meth_bean_005fmessage_005f8(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("			");
      if (_jspx_meth_nested_005ftext_005f3(root_nbean1, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("		</label>\r\n");
      out.write("		<div class=\"cbs-break\"></div>\r\n");
      // The button passes itself to testObsServerConn so the script can reach the enclosing form;
      // its caption is written into the value attribute by the message helper.
      out.write("		<input type=\"button\" class=\"cbs-grey_button\" onclick=\"testObsServerConn(this)\" value=\"");
      if (_jspx_meth_bean_005fmessage_005f9(root_nbean1, _jspx_page_context))
        return;
      out.write("\"/>\r\n");
      out.write("	</div>\r\n");
      out.write("	");
      out.write('\r');
      out.write('\n');
      out.write('	');

	// A second define inside the root tag copies the EditBackupServerBean attribute to
	// EditTabsBeanRoot, with the root tag as parent.
	org.apache.struts.taglib.bean.DefineTag dtag_2 = (org.apache.struts.taglib.bean.DefineTag) rootDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
		dtag_2.setPageContext(_jspx_page_context);
		dtag_2.setParent(root_nbean1);
		dtag_2.setId("EditTabsBeanRoot");
		dtag_2.setName("EditBackupServerBean");
		// Request scope keeps EditTabsBeanRoot visible to later processing of this request, beyond
		// this page's scope.
		dtag_2.setToScope("request");
		int _jspx_eval_bean_005fdefine_005f1 = dtag_2.doStartTag();
		if (dtag_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		// Returned to rootDefineTagPool, not beanDefineTagPool, matching where it was borrowed.
		rootDefineTagPool.reuse(dtag_2);

	_jspx_page_context.findAttribute("EditTabsBeanRoot");
	
      out.write("\r\n");
      out.write("</div>\r\n");

		} while (root_nbean1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		// Undoes startBufferedBody by restoring the page writer; it runs only in the buffered
		// case, mirroring the check before the loop.
		if (_jspx_eval_nbean_005froot3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
			out = _jspx_page_context.popBody();
	}
	// The root tag's end decides whether the rest of the page is skipped; on SKIP_PAGE the root
	// handler is not pooled again.
	if (root_nbean1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
	rootTagPool.reuse(root_nbean1);

      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException means a tag asked to stop the page, so it ends rendering quietly without
      // error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still point at a body buffer when a failure happens inside the root tag, so the
        // page's own writer is restored before touching the buffer.
        out = _jspx_out;
        // If part of the response already went to the client, the rest of the buffer is flushed;
        // otherwise the partial page is discarded so an error page can start clean; an IOException
        // here is ignored so the original error is still handled.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // With a page context the error goes to its error handling; if getPageContext itself
        // failed, the error is rethrown wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns for SKIP_PAGE, so the page context is
      // always handed back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the hidden input for the bean's id under the given parent tag; like every helper below
   * it borrows a handler, sets page context and parent, runs start and end, and returns true only
   * when the end asks to skip the page, in which case the handler is not returned to the pool.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    // The parent is the nested root, which is how the nested tag finds the bean whose property it
    // renders.
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    // No name is set, so the property is resolved through the enclosing nested root alone.
    _jspx_th_nested_005fhidden_005f0.setProperty("id");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Writes the localized heading text for the edit view, looked up by key from the message
   * resources.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.rdr.config.system.backupServerSettings.Edit");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Renders the enabled checkbox bound to EditTabsBean, submitting the value true when checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) enabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    // The name is set explicitly to EditTabsBean, the same bean the nested root already points at.
    _jspx_th_nested_005fcheckbox_005f0.setName("EditTabsBean");
    _jspx_th_nested_005fcheckbox_005f0.setProperty("enabled");
    // The fixed value true is what the browser submits for this box when it is ticked; an unticked
    // box submits nothing.
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    enabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes the caption shown beside the enabled checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.rdr.config.system.BackupServersView.Enabled");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the caption above the login name input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.rdr.config.system.BackupServersView.LoginName");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Renders the loginName text input with a size of 50 characters, though the page's CSS sets its
   * displayed width.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f0.setName("EditTabsBean");
    _jspx_th_nested_005ftext_005f0.setProperty("loginName");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes the caption above the password input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.rdr.config.system.BackupServersView.Password");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Renders the password input for the bean's password property, sized 50 and drawn from
   * passwordTagPool.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) passwordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fpassword_005f0.setName("EditTabsBean");
    _jspx_th_nested_005fpassword_005f0.setProperty("password");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Writes the caption above the hostname input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.rdr.config.system.BackupServersView.Hostname");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Renders the hostname text input, sized 50 and sharing textTagPool with the other text fields.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f1.setName("EditTabsBean");
    _jspx_th_nested_005ftext_005f1.setProperty("hostname");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Renders the sslEnabled checkbox from protocolCheckboxTagPool; no value is set here, unlike the
   * enabled checkbox.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) protocolCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fcheckbox_005f1.setName("EditTabsBean");
    _jspx_th_nested_005fcheckbox_005f1.setProperty("sslEnabled");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    protocolCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Writes the caption of the SSL checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.rdr.config.system.BackupServersView.SslEnabled");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Writes the Port caption in the SSL group, using the same key as the HTTP group's port caption.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.rdr.config.system.BackupServersView.Port");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Renders the sslPort text input with size 10, shorter than the name and host fields and not
   * widened by the page's CSS.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f2.setName("EditTabsBean");
    _jspx_th_nested_005ftext_005f2.setProperty("sslPort");
    _jspx_th_nested_005ftext_005f2.setSize("10");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Renders the httpEnabled checkbox, drawn from the same pool as the SSL checkbox and likewise
   * with no value set.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) protocolCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fcheckbox_005f2.setName("EditTabsBean");
    _jspx_th_nested_005fcheckbox_005f2.setProperty("httpEnabled");
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    protocolCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * Writes the caption of the HTTP checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.rdr.config.system.BackupServersView.HttpEnabled");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Writes the Port caption in the HTTP group, with the same key as the SSL group.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.rdr.config.system.BackupServersView.Port");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Renders the httpPort text input with size 10, the last field before the test button.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f3.setName("EditTabsBean");
    _jspx_th_nested_005ftext_005f3.setProperty("httpPort");
    _jspx_th_nested_005ftext_005f3.setSize("10");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Writes the test button's caption; its text goes into the button's value attribute, so it sits
   * inside the quotes the caller opened.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    // Unlike the other captions on this page, this key comes from the general server configuration
    // messages.
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.serverConfig.Test");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }
}
