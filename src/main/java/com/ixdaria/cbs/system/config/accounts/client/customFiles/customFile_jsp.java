/*
 * Renders an HTML fragment for one custom file entry, and reads every dynamic value from the
 * current Struts nested bean. The fragment holds the entry's name, an optional error tooltip and
 * image dimensions, then a preview and download button for either an uploaded file or a default
 * file, and finally a file input for a new upload. The servlet lifecycle calls _jspInit once to
 * build the tag handler pools, _jspService once per request, and _jspDestroy to release the pools.
 * _jspService writes literal markup itself and hands each tag to a private helper, which borrows a
 * handler from the matching pool, runs it and returns it. A helper returns true when a tag asked
 * to skip the rest of the page, and every caller then returns at once.
 */
package com.ixdaria.cbs.system.config.accounts.client.customFiles;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

/**
 * The Jasper base servlet routes each request to _jspService and calls _jspInit and _jspDestroy
 * around the servlet's life. The three interfaces let the container ask for this page's
 * dependencies, imports and directives through the getters below.
 */
public final class customFile_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports,
                 org.apache.jasper.runtime.JspSourceDirectives {

  /**
   * One shared factory serves every request and every thread. It builds and later releases the
   * per-request PageContext, and it gives access to the application context that supplies the EL
   * expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * This private static field is never assigned in the class, so getDependants always returns null
   * and no dependent resources are reported to the container.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Holds the imported package names reported by getPackageImports. It is filled once in the
   * static initializer below, before any instance exists.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Holds the fully qualified class imports reported by getClassImports. None of these classes is
   * referenced elsewhere in this class body.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the insertion order, so the imports are reported in the order they are
    // added. The capacities 6 and 3 only size the backing tables and do not limit how many entries
    // can be added.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Returns the static map as it is, which is null here because nothing assigns it.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the live set itself, not a copy, so a caller that changes it changes what every later
   * call sees.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error. This
   * page uses no EL expressions, so the setting has no visible effect on its output.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Both fields are created lazily on first use. volatile makes an object assigned inside the
   * synchronized block visible to threads that test the field without taking the lock.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Uses double-checked locking. The first null test skips the lock once the value is set, and the
   * second test, made under the lock on this servlet, stops two threads that both saw null from
   * each creating and storing its own factory. It needs getServletConfig, so it works only after
   * the servlet has been initialised.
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
   * Builds the instance manager lazily with the same double-checked pattern and the same lock as
   * the expression factory. It depends on the servlet config being available, just as that method
   * does.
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
   * There is one pool per tag class and attribute combination, named by the attributes that tag
   * sets. A helper takes a handler with get, configures and runs it, then hands it back with
   * reuse, so later tags and requests can share instances. Every pool is null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_property_id_name_type_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_greaterThan_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_lessThan_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_file_styleClass_property_name_nobody;

  /**
   * Runs once when the servlet is initialised, before any request reaches _jspService. Every
   * helper below calls get on one of these pools without a null check, so each pool must exist
   * before the first request is served.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_define_property_id_name_type_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_greaterThan_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_lessThan_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_file_styleClass_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all nine pools when the servlet is destroyed, which frees any handlers they still
   * hold. It relies on _jspInit having created every pool, because each release call dereferences
   * its field directly.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_define_property_id_name_type_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_notEmpty_property_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_greaterThan_value_property_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_lessThan_value_property_nobody.release();
    _jspx_tagPool_nested_file_styleClass_property_name_nobody.release();
  }

  /**
   * Serves one request. The method first filters HTTP methods, then builds the page context and
   * writes the name block under the showName check. It then writes the uploaded-file block when
   * lastUploaded is above 0, the default-file block when lastUploaded is below 0, and finally the
   * file input. Any exception other than SkipPageException goes to the page's exception handling,
   * and the page context is released on every path.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check below, so this fragment can still render inside an
    // error page whatever method the failing request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request gets only the Allow header and an empty body. No page context is
      // created and no markup is written.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST and HEAD, for example PUT or DELETE, gets a 405 status and
      // the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // These locals follow the standard page variables. application, config and page are assigned
    // but never read again in this method.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out and _jspx_page_context are declared outside the try so the catch and finally
    // blocks can reach them. Both stay null if getPageContext fails, and the catch block checks
    // for that.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before any writer is obtained from the response,
      // because the charset can no longer change once a writer exists.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-character output
      // buffer, and autoflush on. With autoflush, output past 8192 characters is flushed to the
      // client instead of raising a buffer overflow, and from then on the response counts as
      // committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These blank lines are the whitespace left in the page before its first tag. They reach the
      // client as part of the HTML output.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:define
      org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_property_id_name_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
      // This is a top-level tag, so its parent is null. setId names the attribute that receives
      // the bean's name property, and setType declares that value as a String.
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_0.setParent(null);
      _jspx_th_nested_define_0.setId("imgName");
      _jspx_th_nested_define_0.setProperty("name");
      _jspx_th_nested_define_0.setType("java.lang.String");
      // The start result is ignored because this tag has no body. All of its work is done by the
      // time doEndTag returns.
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the page at once. The finally block still releases the page
      // context on that path.
      if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after it ends normally.
      _jspx_tagPool_nested_define_property_id_name_type_nobody.reuse(_jspx_th_nested_define_0);
      java.lang.String imgName = null;
      // Reads the name back through findAttribute, which searches page, request, session and
      // application scope in that order and returns the first match.
      imgName = (java.lang.String) _jspx_page_context.findAttribute("imgName");
      out.write('\r');
      out.write('\n');

	// These flags decide which fixed sizes the dimension list prints for an icon file. All of them
	// start false, so a file that is not an icon prints its real width and height instead.
	boolean showWIcon = false;
	boolean showXIcon = false;
	boolean showYIcon = false;
	boolean showADIcon = false;
	boolean showSIcon = false;
	boolean showIcon = false;
	// A name counts as an icon when it ends in .ico or .icns, and toast.ico is always excluded.
	// For example, favicon.ico sets showIcon, showSIcon and showADIcon and prints 16 x 16 and 32 x
	// 32. toast.ico skips the whole branch and prints the bean's width x height.
	if (!"toast.ico".equals(imgName) && (((String)imgName).endsWith(".ico") || ((String)imgName).endsWith(".icns")))
	{
		// It is an icon
		showIcon = true;
		// Every icon gets 16 x 16 first. That is why each larger size in the output starts with a
		// comma, and why the list never starts with one.
		showSIcon = true;
		// The prefix checks are tried in order, and only the first match applies.
		// GenericJavaApp.icns prints 16, 32 and 128. A name starting with icon prints 16 only,
		// because its branch adds nothing.
		if (((String)imgName).startsWith("GenericJavaApp"))
		{
			showYIcon = true;
			showADIcon = true;
		}
		else if (((String)imgName).startsWith("favicon"))
		{
			showADIcon = true;
		}
		else if (((String)imgName).startsWith("icon"))
		{
		}
		else
		{
			// Any other icon name, for example logo.ico, gets all five sizes, printed in this
			// order: 16, 32, 48, 128 and 256.
			showWIcon = true;
			showXIcon = true;
			showYIcon = true;
			showADIcon = true;
		}
	}

      // From here on, the output depends on the bean's properties rather than on the file name.
      out.write("\r\n\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Every tag inside this one receives it as parent. Struts nested tags use that parent chain
      // to resolve their properties against the same bean.
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setProperty("showName");
      // The body runs only when the bean's showName property equals the string true. Otherwise the
      // name, the tooltip, the dimensions and the trailing line break are all left out.
      _jspx_th_nested_equal_0.setValue("true");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // A conditional tag returns SKIP_BODY when its test fails. Otherwise the body runs once, and
      // the loop repeats only while doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\r\n");
          // The error tooltip comes before the name, so an entry with an error message shows the
          // error icon in front of its name.
          if (_jspx_meth_nested_notEmpty_0(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("\r\n\r\n");
          // Writes the same name property that the define tag copied into imgName above.
          if (_jspx_meth_nested_write_3(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:greaterThan
          org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_greaterThan_0 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _jspx_tagPool_nested_greaterThan_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
          _jspx_th_nested_greaterThan_0.setPageContext(_jspx_page_context);
          // The parent is the showName tag, so width is read from the same nested bean as the
          // name.
          _jspx_th_nested_greaterThan_0.setParent(_jspx_th_nested_equal_0);
          _jspx_th_nested_greaterThan_0.setProperty("width");
          // The compare tag checks width against 0, numerically when both values are numbers. A
          // width of 0 therefore omits the whole bracketed group: the dimensions, the Pixel label,
          // the colour label, the dpi label and both brackets.
          _jspx_th_nested_greaterThan_0.setValue("0");
          int _jspx_eval_nested_greaterThan_0 = _jspx_th_nested_greaterThan_0.doStartTag();
          if (_jspx_eval_nested_greaterThan_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n&nbsp;");
              // The bracket comes from a message resource rather than from literal text, so each
              // locale can supply its own symbol.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");

	// Icon files print the fixed size list chosen above and ignore the bean's width and height.
	// All other files print width x height from the bean, for example "800&nbsp;x&nbsp;600".
	if (showIcon)
	{

              out.write("\r\n\t");
 // Each size is written only if its flag was set earlier from the file name. The order of these
 // five checks fixes the printed order, from 16 up to 256.
 if (showSIcon) { 
              out.write("\r\n\t\t16&nbsp;x&nbsp;16\r\n\t");
 } 
              out.write("\r\n\t");
 if (showADIcon) { 
              out.write("\r\n\t\t, 32&nbsp;x&nbsp;32\r\n\t");
 } 
              out.write("\r\n\t");
 if (showXIcon) { 
              out.write("\r\n\t\t, 48&nbsp;x&nbsp;48\r\n\t");
 } 
              out.write("\r\n\t");
 if (showYIcon) { 
              out.write("\r\n\t\t, 128&nbsp;x&nbsp;128\r\n\t");
 } 
              out.write("\r\n\t");
 if (showWIcon) { 
              out.write("\r\n\t\t, 256&nbsp;x&nbsp;256\r\n\t");
 } 
              out.write("\r\n"); } else { 
              out.write("\r\n\t");
              // Width and height come from the bean, not from the file name, so a non-icon file
              // always shows its real size.
              if (_jspx_meth_nested_write_4(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("&nbsp;x&nbsp;");
              if (_jspx_meth_nested_write_5(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("\r\n");
 } 
              out.write("\r\n&nbsp;");
              // The Pixel label follows both kinds of size list, the fixed icon sizes and the
              // bean's width x height.
              if (_jspx_meth_bean_message_1(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // This adds "&nbsp;-&nbsp;" and the TruecolorPlusAlpha label, but only when the
              // nested property icon equals "true".
              if (_jspx_meth_nested_equal_1(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // The dpi label is printed inside the brackets after the optional colour label, and
              // before the closing bracket.
              if (_jspx_meth_nested_write_6(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("\r\n");
              // Closes the bracket that was opened by the message written right after the first
              // non-breaking space in this body.
              if (_jspx_meth_bean_message_3(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("\r\n");
              // The greater-than tag's body has run once. A result other than EVAL_BODY_AGAIN ends
              // the loop.
              int evalDoAfterBody = _jspx_th_nested_greaterThan_0.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // If the width check asks to skip the page, the method returns before the showName tag
          // is ended or any later section is written.
          if (_jspx_th_nested_greaterThan_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_greaterThan_value_property_nobody.reuse(_jspx_th_nested_greaterThan_0);
          // The line break is inside the showName body, so it appears only when the name block is
          // shown.
          out.write("\r\n<br/>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // Ends the showName tag. SKIP_PAGE stops the page before the preview sections are written.
      if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
      out.write("\r\n\r\n");
      // Writes the uploaded-file section only when lastUploaded is above 0.
      if (_jspx_meth_nested_greaterThan_1(_jspx_page_context))
        return;
      out.write("\r\n\r\n");
      // Writes the default-file section only when lastUploaded is below 0. A value of exactly 0
      // matches neither check, so no preview and no download button appear at all.
      if (_jspx_meth_nested_lessThan_0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      // The file input is written on every normal path, whatever the showName and lastUploaded
      // values are.
      if (_jspx_meth_nested_file_0(_jspx_page_context))
        return;
    } catch (java.lang.Throwable t) {
      // A SkipPageException only ends the page early; it is neither reported nor rethrown.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // Buffered output is flushed if the response is already committed, because committed bytes
        // can no longer be withdrawn. Otherwise the buffer is cleared, so half-written markup does
        // not appear ahead of the error output.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Once a page context exists, it handles the exception. Without one, the throwable is
        // wrapped in a ServletException and rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns taken after SKIP_PAGE, so the per-request
      // page context is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the error tooltip only when imgErrMsg is neither null nor empty. The tooltip is an
   * anchor, an error image and a 360-pixel-wide span that holds the message. Returns true only
   * when this tag or one nested in it asked to skip the page; otherwise it returns false, and the
   * caller carries on writing.
   */
  private boolean _jspx_meth_nested_notEmpty_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_0 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_notEmpty_0.setProperty("imgErrMsg");
    int _jspx_eval_nested_notEmpty_0 = _jspx_th_nested_notEmpty_0.doStartTag();
    if (_jspx_eval_nested_notEmpty_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The anchor id is the category property followed directly by the type property, with no
        // separator. The click handler passes that id to scrollToHere.
        out.write("\r\n\t<a onclick=\"scrollToHere(this.id);\" id=\"");
        if (_jspx_meth_nested_write_0(_jspx_th_nested_notEmpty_0, _jspx_page_context))
          return true;
        if (_jspx_meth_nested_write_1(_jspx_th_nested_notEmpty_0, _jspx_page_context))
          return true;
        // This literal closes the id attribute and then begins the markup for the error image and
        // the message span.
        out.write("\" \" class=\"tooltip\">\r\n\t\t<div style=\"display:inline;position: relative;\">\r\n\t\t\t<img src=\"/cbs/images/ico_error_16.png\"/>\r\n\t\t\t<span style=\"width:360px;\" >");
        if (_jspx_meth_nested_write_2(_jspx_th_nested_notEmpty_0, _jspx_page_context))
          return true;
        out.write("</span>\r\n\t\t</div>\r\n\t</a>\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler returns to its pool only after its end tag has completed without asking to skip
    // the page.
    _jspx_tagPool_nested_notEmpty_property_nobody.reuse(_jspx_th_nested_notEmpty_0);
    return false;
  }

  /**
   * Writes the category property as the first part of the anchor id. Returns true only when the
   * write tag's end asks to skip the page.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_nested_write_0.setProperty("category");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the type property right after the category. For example, category logo and type png
   * give the id logopng.
   */
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_nested_write_1.setProperty("type");
    _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes imgErrMsg inside the tooltip span. This is the same property that the parent notEmpty
   * tag tested, so the text written here is never empty.
   */
  private boolean _jspx_meth_nested_write_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_0);
    _jspx_th_nested_write_2.setProperty("imgErrMsg");
    _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Writes the entry's name property as visible text, directly after the optional error tooltip.
   */
  private boolean _jspx_meth_nested_write_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_write_3.setProperty("name");
    _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Looks up the opening bracket under its message key. The message tag resolves the key through
   * the application's message resources, using the request's locale.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_0.setKey("GLOBAL.Label.OpenRoundBracket");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the bean's width, used only for non-icon files. A width of 800 and a height of 600
   * print as 800&nbsp;x&nbsp;600.
   */
  private boolean _jspx_meth_nested_write_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_nested_write_4.setProperty("width");
    _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Writes the bean's height, which follows the separator after the width.
   */
  private boolean _jspx_meth_nested_write_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_nested_write_5.setProperty("height");
    _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Writes the Pixel label. It follows both kinds of size list: the fixed icon sizes and the
   * bean's width x height.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.customFiles.Pixel");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * The test uses the bean's icon property, not showIcon, so the colour label can appear or not
   * regardless of which sizes the file name selected.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_nested_equal_1.setProperty("icon");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The dash and the label are written together, so neither appears without the other.
        out.write("\r\n&nbsp;-&nbsp;");
        if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the TruecolorPlusAlpha label. It is reached only from inside the icon equals true body.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.system.config.sysUser.customFiles.TruecolorPlusAlpha");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * The dotted property path reads the bean's dpi property and then the label property of that
   * value.
   */
  private boolean _jspx_meth_nested_write_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_nested_write_6.setProperty("dpi.label");
    _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Writes the id into the label's for attribute in the uploaded-file preview. It reads the same
   * id property as the radio button's id, so clicking the thumbnail selects that radio button.
   */
  private boolean _jspx_meth_nested_write_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_7.setProperty("id");
    _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Writes previewImgSrc as the thumbnail image source inside the label.
   */
  private boolean _jspx_meth_nested_write_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_8.setProperty("previewImgSrc");
    _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Writes the radio button's id. It must match the label's for value, and both read the id
   * property.
   */
  private boolean _jspx_meth_nested_write_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_9.setProperty("id");
    _jspx_th_nested_write_9.doStartTag();
    if (_jspx_th_nested_write_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_9);
    return false;
  }

  /**
   * Writes the closing bracket, the last item in the dimension group.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_3.setKey("GLOBAL.Label.CloseRoundBracket");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the uploaded-file block. In order, that is the thumbnail or the no-preview placeholder,
   * then a bracketed line with the upload time and size, then a download button. This top-level
   * tag has a null parent and gets its bean from the current nesting.
   */
  private boolean _jspx_meth_nested_greaterThan_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:greaterThan
    org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_greaterThan_1 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _jspx_tagPool_nested_greaterThan_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
    _jspx_th_nested_greaterThan_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_greaterThan_1.setParent(null);
    _jspx_th_nested_greaterThan_1.setProperty("lastUploaded");
    _jspx_th_nested_greaterThan_1.setValue("0");
    int _jspx_eval_nested_greaterThan_1 = _jspx_th_nested_greaterThan_1.doStartTag();
    if (_jspx_eval_nested_greaterThan_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        // The thumbnail and the placeholder test the same showPreview property against true in
        // opposite ways, so exactly one of them is written.
        if (_jspx_meth_nested_equal_2(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('&');
        out.write('n');
        out.write('b');
        out.write('s');
        out.write('p');
        out.write(';');
        out.write('\r');
        out.write('\n');
        // The bracketed text reads: open bracket, the UploadedAt label, a space,
        // displayLastUploaded, a comma and a space, the Size label, a colon, a space, displaySize,
        // close bracket.
        out.write("<div class=\"cbs-imageText\">");
        if (_jspx_meth_bean_message_5(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        if (_jspx_meth_bean_message_6(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write("&nbsp;");
        if (_jspx_meth_nested_write_11(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write(",&nbsp;");
        if (_jspx_meth_bean_message_7(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        if (_jspx_meth_bean_message_8(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write("&nbsp;");
        if (_jspx_meth_nested_write_12(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        if (_jspx_meth_bean_message_9(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        // The button's name is downloadName and its title is the Download label. Clicking it sets
        // location.href to downloadLink, which is written inside a single-quoted script string
        // within the double-quoted onClick attribute.
        out.write("</div>\r\n&nbsp;\r\n<input class=\"cbs-round-dl_button\" type=\"button\" name=\"");
        if (_jspx_meth_nested_write_13(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write("\" title=\"");
        if (_jspx_meth_bean_message_10(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write("\" onClick=\"location.href='");
        if (_jspx_meth_nested_write_14(_jspx_th_nested_greaterThan_1, _jspx_page_context))
          return true;
        out.write("';\"/>\r\n<br/><br/>\r\n");
        // A result other than EVAL_BODY_AGAIN means the block is written once.
        int evalDoAfterBody = _jspx_th_nested_greaterThan_1.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_greaterThan_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_greaterThan_value_property_nobody.reuse(_jspx_th_nested_greaterThan_1);
    return false;
  }

  /**
   * Writes the clickable thumbnail for an uploaded file when showPreview equals true. The
   * thumbnail is a label wrapping the preview image, a radio button named customImage with the
   * same id, and an overlay that shows the same image again.
   */
  private boolean _jspx_meth_nested_equal_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_nested_equal_2.setProperty("showPreview");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n<ul class=\"cbs-thumbnail_bg\">\r\n\t<li>\r\n\t\t<label for=\"");
        if (_jspx_meth_nested_write_7(_jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("\"><div class=\"cbs-thumbnail\" align=\"center\"><span><img src=\"");
        if (_jspx_meth_nested_write_8(_jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("\"/></span></div></label>\r\n\t\t<input type=\"radio\" id=\"");
        if (_jspx_meth_nested_write_9(_jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        // All entries share the radio name customImage, so within one form only one thumbnail can
        // be selected at a time.
        out.write("\" name=\"customImage\"/>\r\n\t\t<div class=\"cbs-overlay\"><label for=\"close\"><img src=\"");
        if (_jspx_meth_nested_write_10(_jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("\"/></label></div>\r\n\t</li>\r\n</ul>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Writes previewImgSrc again for the overlay image, so the overlay shows the same picture as the
   * thumbnail.
   */
  private boolean _jspx_meth_nested_write_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_10.setProperty("previewImgSrc");
    _jspx_th_nested_write_10.doStartTag();
    if (_jspx_th_nested_write_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_10);
    return false;
  }

  /**
   * Writes displayLastUploaded, the upload time shown after the UploadedAt label.
   */
  private boolean _jspx_meth_nested_write_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_nested_write_11.setProperty("displayLastUploaded");
    _jspx_th_nested_write_11.doStartTag();
    if (_jspx_th_nested_write_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_11);
    return false;
  }

  /**
   * Writes the NoPreview text inside the placeholder box that replaces the thumbnail when
   * showPreview is not true.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_message_4.setKey("jsp.system.config.sysUser.customFiles.NoPreview");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the opening bracket that starts the upload time and size line.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_bean_message_5.setKey("GLOBAL.Label.OpenRoundBracket");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the UploadedAt label. A non-breaking space then separates it from the time value.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_bean_message_6.setKey("jsp.system.config.sysUser.customFiles.UploadedAt");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the Size label, which is followed directly by the colon message with no space between
   * them.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_bean_message_7.setKey("jsp.system.config.sysUser.customFiles.Size");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * The colon comes from a message key, so a locale can change its form or spacing.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_bean_message_8.setKey("GLOBAL.Label.Colon");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes displaySize, the size value shown after the colon.
   */
  private boolean _jspx_meth_nested_write_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_nested_write_12.setProperty("displaySize");
    _jspx_th_nested_write_12.doStartTag();
    if (_jspx_th_nested_write_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_12);
    return false;
  }

  /**
   * Writes the closing bracket that ends the upload time and size line.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_bean_message_9.setKey("GLOBAL.Label.CloseRoundBracket");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes downloadName into the button's name attribute.
   */
  private boolean _jspx_meth_nested_write_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_nested_write_13.setProperty("downloadName");
    _jspx_th_nested_write_13.doStartTag();
    if (_jspx_th_nested_write_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_13);
    return false;
  }

  /**
   * Writes the Download label into the button's title attribute, which browsers usually show as a
   * tooltip.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_bean_message_10.setKey("jsp.system.config.sysUser.customFiles.Download");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes downloadLink into the onClick script, which sends the browser to that address when the
   * button is clicked.
   */
  private boolean _jspx_meth_nested_write_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_14 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_nested_write_14.setProperty("downloadLink");
    _jspx_th_nested_write_14.doStartTag();
    if (_jspx_th_nested_write_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_14);
    return false;
  }

  /**
   * Writes the default-file block when lastUploaded is below 0. Its body only wraps the
   * showDownloadButton check, so nothing visible appears unless that check passes.
   */
  private boolean _jspx_meth_nested_lessThan_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:lessThan
    org.apache.struts.taglib.nested.logic.NestedLessThanTag _jspx_th_nested_lessThan_0 = (org.apache.struts.taglib.nested.logic.NestedLessThanTag) _jspx_tagPool_nested_lessThan_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedLessThanTag.class);
    _jspx_th_nested_lessThan_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_lessThan_0.setParent(null);
    _jspx_th_nested_lessThan_0.setProperty("lastUploaded");
    _jspx_th_nested_lessThan_0.setValue("0");
    int _jspx_eval_nested_lessThan_0 = _jspx_th_nested_lessThan_0.doStartTag();
    if (_jspx_eval_nested_lessThan_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_equal_3(_jspx_th_nested_lessThan_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_lessThan_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_lessThan_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_lessThan_value_property_nobody.reuse(_jspx_th_nested_lessThan_0);
    return false;
  }

  /**
   * Writes the default-file block only when showDownloadButton equals true. This is unlike the
   * uploaded-file block, which always shows its button. The block holds the preview or
   * placeholder, a bracketed DefaultFile label with no time or size, and the download button.
   */
  private boolean _jspx_meth_nested_equal_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_lessThan_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_lessThan_0);
    _jspx_th_nested_equal_3.setProperty("showDownloadButton");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        // As in the uploaded-file block, these two tags test showPreview in opposite ways, so
        // exactly one of them is written.
        if (_jspx_meth_nested_equal_4(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('&');
        out.write('n');
        out.write('b');
        out.write('s');
        out.write('p');
        out.write(';');
        out.write('\r');
        out.write('\n');
        // The default block uses its own CSS class and shows only open bracket, DefaultFile and
        // close bracket, with no colon messages.
        out.write("<div class=\"cbs-defaultImageText\">");
        if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        if (_jspx_meth_bean_message_13(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        if (_jspx_meth_bean_message_14(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        // This button markup matches the uploaded-file block and reads the same downloadName and
        // downloadLink properties.
        out.write("</div>\r\n&nbsp;\r\n<input class=\"cbs-round-dl_button\" type=\"button\" name=\"");
        if (_jspx_meth_nested_write_19(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write("\" title=\"");
        if (_jspx_meth_bean_message_15(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write("\" onClick=\"location.href='");
        if (_jspx_meth_nested_write_20(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write("';\"/>\r\n<br/><br/>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Writes the same thumbnail markup as the uploaded-file preview, but for the default file. It
   * uses its own pooled write handlers, one for each value.
   */
  private boolean _jspx_meth_nested_equal_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_equal_4.setProperty("showPreview");
    _jspx_th_nested_equal_4.setValue("true");
    int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
    if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n<ul class=\"cbs-thumbnail_bg\">\r\n\t<li>\r\n\t\t<label for=\"");
        if (_jspx_meth_nested_write_15(_jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("\"><div class=\"cbs-thumbnail\" align=\"center\"><span><img src=\"");
        if (_jspx_meth_nested_write_16(_jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("\"/></span></div></label>\r\n\t\t<input type=\"radio\" id=\"");
        if (_jspx_meth_nested_write_17(_jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("\" name=\"customImage\"/>\r\n\t\t<div class=\"cbs-overlay\"><label for=\"close\"><img src=\"");
        if (_jspx_meth_nested_write_18(_jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("\"/></label></div>\r\n\t</li>\r\n</ul>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
    return false;
  }

  /**
   * Writes the id into the default thumbnail's label. It reads the same property as the radio
   * button's id below, so the two always match.
   */
  private boolean _jspx_meth_nested_write_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_15 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_write_15.setProperty("id");
    _jspx_th_nested_write_15.doStartTag();
    if (_jspx_th_nested_write_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_15);
    return false;
  }

  /**
   * Writes previewImgSrc as the default thumbnail's image source.
   */
  private boolean _jspx_meth_nested_write_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_16 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_write_16.setProperty("previewImgSrc");
    _jspx_th_nested_write_16.doStartTag();
    if (_jspx_th_nested_write_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_16);
    return false;
  }

  /**
   * Writes the id of the radio button that belongs to the default thumbnail.
   */
  private boolean _jspx_meth_nested_write_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_17 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_write_17.setProperty("id");
    _jspx_th_nested_write_17.doStartTag();
    if (_jspx_th_nested_write_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_17);
    return false;
  }

  /**
   * Writes previewImgSrc again, so the overlay shows the same image as the thumbnail.
   */
  private boolean _jspx_meth_nested_write_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_18 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_write_18.setProperty("previewImgSrc");
    _jspx_th_nested_write_18.doStartTag();
    if (_jspx_th_nested_write_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_18);
    return false;
  }

  /**
   * Writes the no-preview placeholder box for an uploaded file whenever showPreview does not equal
   * true, and that includes any value other than the exact string true.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_1);
    _jspx_th_nested_notEqual_0.setProperty("showPreview");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-thumbnail_bg\">\r\n\t<div class=\"cbs-thumbnail\" align=\"center\">\r\n\t\t<span>");
        if (_jspx_meth_bean_message_4(_jspx_th_nested_notEqual_0, _jspx_page_context))
          return true;
        out.write("</span>\r\n\t</div>\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the NoPreview text for the default-file placeholder. It uses the same key as the
   * uploaded-file placeholder.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_1);
    _jspx_th_bean_message_11.setKey("jsp.system.config.sysUser.customFiles.NoPreview");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the opening bracket of the DefaultFile line.
   */
  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_12.setKey("GLOBAL.Label.OpenRoundBracket");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Writes the DefaultFile label, which stands where the uploaded-file block shows its time and
   * size.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_13.setKey("jsp.system.config.sysUser.customFiles.DefaultFile");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the closing bracket of the DefaultFile line.
   */
  private boolean _jspx_meth_bean_message_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_14.setKey("GLOBAL.Label.CloseRoundBracket");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes downloadName into the name attribute of the default-file download button.
   */
  private boolean _jspx_meth_nested_write_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_19 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_write_19.setProperty("downloadName");
    _jspx_th_nested_write_19.doStartTag();
    if (_jspx_th_nested_write_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_19);
    return false;
  }

  /**
   * Writes the Download label into the title attribute of the default-file download button.
   */
  private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_15.setKey("jsp.system.config.sysUser.customFiles.Download");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes downloadLink into the onClick script of the default-file download button.
   */
  private boolean _jspx_meth_nested_write_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_20 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_write_20.setProperty("downloadLink");
    _jspx_th_nested_write_20.doStartTag();
    if (_jspx_th_nested_write_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_20);
    return false;
  }

  /**
   * Writes the placeholder box for the default file whenever showPreview does not equal true.
   */
  private boolean _jspx_meth_nested_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_notEqual_1.setProperty("showPreview");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-thumbnail_bg\">\r\n\t<div class=\"cbs-thumbnail\" align=\"center\">\r\n\t\t<span>");
        if (_jspx_meth_bean_message_11(_jspx_th_nested_notEqual_1, _jspx_page_context))
          return true;
        out.write("</span>\r\n\t</div>\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes a file input bound to the fileContent property and styled with input_txt. Its parent is
   * null, and as a nested tag it takes its bean and its field name prefix from the current
   * nesting. Returns true only when the tag's end asks to skip the page.
   */
  private boolean _jspx_meth_nested_file_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:file
    org.apache.struts.taglib.nested.html.NestedFileTag _jspx_th_nested_file_0 = (org.apache.struts.taglib.nested.html.NestedFileTag) _jspx_tagPool_nested_file_styleClass_property_name_nobody.get(org.apache.struts.taglib.nested.html.NestedFileTag.class);
    _jspx_th_nested_file_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_file_0.setParent(null);
    _jspx_th_nested_file_0.setProperty("fileContent");
    _jspx_th_nested_file_0.setStyleClass("input_txt");
    _jspx_th_nested_file_0.doStartTag();
    if (_jspx_th_nested_file_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_file_styleClass_property_name_nobody.reuse(_jspx_th_nested_file_0);
    return false;
  }
}
