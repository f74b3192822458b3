/*
 * Renders a full HTML popup page for editing an export. The page writes a head built from four
 * includes, then a body that re-exposes the bean EditExportBean under the request attribute
 * EditTabsBeanRoot. It then renders /atl/editTabs.jsp, either inside a multipart form when that
 * bean's useForm property is "true", or bare when it is "false". The page ends with a script
 * defining three button handlers named after the request attribute RightBtn. Control runs from
 * _jspService through the html tag's body into renderIfUseForm, which calls renderForm, and then
 * into renderIfNotUseForm. Any of them returning true means a tag returned SKIP_PAGE and the
 * request ends. Tag handlers come from four pools built in _jspInit and released in _jspDestroy;
 * the two useForm checks share equalTagPool.
 */
package com.ixdaria.cbs.obs_002daccess.user.export;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editExport_jsp extends HttpJspBase
	implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> dependants;
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  static {
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    // The set returned by getClassImports; its initial capacity of 3 is only a sizing hint for the
    // two names added.
    classImports = new LinkedHashSet<>(3);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.help.IHelpConstant");
  }
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool defineTagPool;
  /**
   * Shared by renderIfUseForm and renderIfNotUseForm, which each take and return their own
   * handler.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool formTagPool;
  private volatile ExpressionFactory _jsp_el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;
  public Map<String, Long> getDependants() {
    return dependants;
  }
  public Set<String> getClassImports()
  {
    return classImports;
  }
  public Set<String> getPackageImports()
  {
    return packageImports;
  }
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  public ExpressionFactory _jsp_getExpressionFactory(){
	// Double-checked lazy creation on a volatile field, so a thread that skips the lock still sees
	// a fully built factory.
	if( _jsp_el_expressionfactory == null ){
		synchronized( this ) {
			if( _jsp_el_expressionfactory == null ) {
				_jsp_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		}
	  }
	}
	return _jsp_el_expressionfactory;
  }
  public InstanceManager _jsp_getInstanceManager( ) {
	  // Same double-checked pattern as the expression factory, locking on this instance.
	  if( _jsp_instancemanager == null ) {
		  synchronized( this ) {
			  if( _jsp_instancemanager == null ) {
				  _jsp_instancemanager = InstanceManagerFactory.getInstanceManager( getServletConfig( ) );
			  }
		  }
	  }
	  return _jsp_instancemanager;
  }
  /**
   * Must run before any request, since _jspService and every render method take handlers from
   * these pools.
   */
  public void _jspInit() {
    htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    equalTagPool.release();
    formTagPool.release();
  }
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // The method filter is skipped for error dispatches so an error page can render for any
    // method.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Methods other than GET, POST, HEAD and OPTIONS get the Allow header and a 405 error;
      // OPTIONS above gets only the header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer is used, and auto-flush
      // is on.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // html:html
      HtmlTag htmlTag = (HtmlTag) htmlTagPool.get(HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
      int evalStart = htmlTag.doStartTag();
      if (evalStart != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          // The four head includes run in order, each writing into the same writer without
          // flushing it first.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
          out.write("\r\n</head>\r\n<body>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          // bean:define
          DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
          defineTag.setPageContext(_jspx_page_context);
          defineTag.setParent(htmlTag);
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditExportBean");
          defineTag.setToScope("request");
          defineTag.doStartTag();
          // On SKIP_PAGE the request ends here; finally still releases the page context, but the
          // define handler is not returned to its pool.
          if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          defineTagPool.reuse(defineTag);
          Object editTabsBeanRoot = null;
          pageContext.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // Both checks run in turn: useForm "true" wraps the tabs in the form, "false" writes the
          // tabs alone, and any other value renders neither.
          if (renderIfUseForm(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (renderIfNotUseForm(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n\t</div>\r\n</body>\r\n<script type=\"text/javascript\">\r\nfunction ");
          // The RightBtn attribute's string value becomes the prefix of the three function names;
          // with value X they are X0, X1 and X2.
          out.print( request.getAttribute("RightBtn") );
          // Function 0 stops if isUpdateable is false and returns false if validateInput fails.
          // Otherwise it stores the clicked button's name in the callTrigger field and submits the
          // first form, with RightBtn-prefixed inputs disabled around the submit call.
          out.write("0(input) {\r\n\tif (!isUpdateable()) {\r\n\t\treturn;\r\n\t}\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t$(\"input[name^='RightBtn']\").attr(\"disabled\", true);\r\n\tdocument.forms[0].submit();\r\n\t$(\"input[name^='RightBtn']\").attr(\"disabled\", false);\r\n}\r\n\r\nfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("1(input) {\r\n\t");
          // Function 1 sends the button's form through the ajax helper together with the button
          // name.
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print( "[Error]" );
          out.write("\", null, true);\r\n}\r\n\r\nfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("2(input) {\r\n\t");
          // Function 2 calls openHelpWindowWithPost with three empty arguments and a numeric help
          // mapping value.
          out.write("\r\n\topenHelpWindowWithPost('");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          // ordinal() is the constant's position in its enum, so reordering that enum's constants
          // changes the number sent to the help window.
          out.print( IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_EXPORT_USER.ordinal() );
          out.write("');\r\n}\r\n</script>\r\n");
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The closing part of the html tag runs after the script; on SKIP_PAGE the handler is not
      // returned to its pool.
      if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      htmlTagPool.reuse(htmlTag);
    } catch (java.lang.Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer has nothing to flush or clear, so that step is skipped.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If headers are already sent, buffered output is flushed; otherwise it is discarded
            // so the error page starts with an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns inside the body.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Compares the useForm property of the bean stored as EditTabsBeanRoot with "true", and only on
   * a match renders the form through renderForm. Returns true when a tag asks to skip the page.
   */
  private boolean renderIfUseForm(JspTag parentTag, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    // logic:equal
    EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("true");
    int evalStart = equalTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        // The equal tag is passed as parent so the form handler sits inside it.
        if (renderForm(equalTag, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Wraps /atl/editTabs.jsp in a form posting to the EditExport action path; the
   * multipart/form-data encoding lets the form carry file inputs as well as plain fields.
   */
  private boolean renderForm(JspTag parentTag, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    // html:form
    FormTag formTag = (FormTag) formTagPool.get(FormTag.class);
    formTag.setPageContext(_jspx_page_context);
    formTag.setParent((Tag) parentTag);
    formTag.setAction("/obs/access/user/export/EditExport");
    formTag.setEnctype("multipart/form-data");
    int evalStart = formTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        // Included inside the form's body, so any inputs the tabs write are submitted with this
        // form.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = formTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The form's closing part runs in doEndTag; the handler is returned to its pool only if the
    // page continues.
    if (formTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    formTagPool.reuse(formTag);
    return false;
  }

  /**
   * Same check as renderIfUseForm but against "false", writing the tabs without a form; taking a
   * second handler from equalTagPool is fine because the first was already returned.
   */
  private boolean renderIfNotUseForm(JspTag parentTag, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    // logic:equal
    EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag) parentTag);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("useForm");
    equalTag.setValue("false");
    int evalStart = equalTag.doStartTag();
    if (evalStart != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // The include shares this request and response, so the tabs can read EditTabsBeanRoot from
        // request scope.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(equalTag);
    return false;
  }
}
