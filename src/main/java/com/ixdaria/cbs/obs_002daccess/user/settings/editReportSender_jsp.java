/*
 * Renders a popup page for editing a report sender, built from Struts tags and several included
 * pages. _jspService rejects unsupported HTTP methods, then writes the head and body includes and
 * copies the bean "EditReportSenderBean" into request scope as "EditTabsBeanRoot". It then renders
 * the edit tabs, wrapped in a form or not depending on the bean's useForm property, and ends with
 * two script functions. The tag handlers come from four pools that _jspInit creates and
 * _jspDestroy releases. Each section helper returns true when a tag asks to skip the rest of the
 * page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.settings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editReportSender_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports{
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();	
	private static Map<String,Long> dependants;

	  /**
	   * Package names imported by the page, returned through getPackageImports; the insertion
	   * order is kept by the linked set.
	   */
	  private static final Set<String> packageImports = new LinkedHashSet<>(4);
	  static {
	    packageImports.add("jakarta.servlet");
	    packageImports.add("jakarta.servlet.http");
	    packageImports.add("jakarta.servlet.jsp");
	  }

	  /**
	   * Holds the single class name the page imports, returned through getClassImports.
	   */
	  private static final Set<String> classImports;
	  static {
	    classImports = new LinkedHashSet<>(2);
	    classImports.add("com.ixdaria.atl.jsp.IConstant");
	}
	  
	 /**
	  * One pool per tag handler type; handlers are borrowed with get and handed back with reuse
	  * once their end tag has run.
	  */
	 private TagHandlerPool htmlTagPool;
	 private TagHandlerPool defineTagPool;
	 private TagHandlerPool equalTagPool;
	 private TagHandlerPool formTagPool;


	  public Map<String,Long> getDependants() {
	    return dependants;
	  }

	  public Set<String> getPackageImports() {
	    return packageImports;
	  }

	  public Set<String> getClassImports() {
	    return classImports;
	  }

	  private volatile ExpressionFactory expressionFactory;

	  /**
	   * Returning false reports the page setting under which an EL identifier that cannot be
	   * resolved is not treated as an error.
	   */
	  public boolean getErrorOnELNotFound() {
	    return false;
	  }

	  /**
	   * Lazily fetches the expression factory with double-checked locking: the outer check avoids
	   * locking once the field is set, the inner check stops two threads that both saw null from
	   * each assigning it, and volatile makes the assigned value visible to other threads.
	   */
	  public ExpressionFactory _jsp_getExpressionFactory() {
	    if (expressionFactory == null) {
	      synchronized (this) {
	        if (expressionFactory == null){
	          expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
	        }
	      }
	    }
	    return expressionFactory;
	  }

	  private volatile InstanceManager instanceManager;

	  /**
	   * Same double-checked lazy pattern as the expression factory, here for the instance manager
	   * tied to this servlet's configuration.
	   */
	  public InstanceManager _jsp_getInstanceManager() {
	    if (instanceManager == null) {
	      synchronized (this) {
	        if (instanceManager == null) {
	          instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	        }
	      }
	    }
	    return instanceManager;
	  }

	  /**
	   * Pools must exist before any request reaches _jspService, which calls get on all four;
	   * without this the first tag lookup would throw a NullPointerException.
	   */
	  public void _jspInit() {
	    htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	     defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	     equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	     formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	    
	  }

	  /**
	   * Releases the handlers held by each pool when the page is taken out of service.
	   */
	  public void _jspDestroy() {
	    htmlTagPool.release();
	     defineTagPool.release();
	     equalTagPool.release();
	     formTagPool.release();
	    
	  }

	  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
	        throws java.io.IOException, jakarta.servlet.ServletException {

	    // The method check is skipped for error dispatches, so this page can still render when an
	    // error from, say, a PUT request is routed to it. Otherwise OPTIONS gets only an Allow
	    // header, and DELETE gets the same header plus a 405 error.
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

	    final jakarta.servlet.jsp.PageContext pageContext;
	    jakarta.servlet.http.HttpSession session = null;
	    final jakarta.servlet.ServletContext application;
	    final jakarta.servlet.ServletConfig config;
	    jakarta.servlet.jsp.JspWriter out = null;
	    final java.lang.Object page = this;
	    jakarta.servlet.jsp.JspWriter _jspx_out = null;
	    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


	    
		try {
	      response.setContentType("text/html; charset=utf-8");
	      // No error page URL, a session is joined or created, output is buffered in 8192
	      // characters and flushed automatically when the buffer fills.
	      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	      _jspx_page_context = pageContext;
	      application = pageContext.getServletContext();
	      config = pageContext.getServletConfig();
	      session = pageContext.getSession();
	      out = pageContext.getOut();
	      _jspx_out = out;

	      out.write("<!DOCTYPE html>\r\n" + 
	      		"\r\n" + 
	      		"\r\n" + 
	      		"\r\n" + 
	      		"\r\n" + 
	      		"\r\n" + 
	      		"\r\n" + 
	      		"\r\n" + 
	      		"\r\n" + 
	      		"");

	        // Html:html
	        HtmlTag _jspx_th_html_html_0 = (HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
	        _jspx_th_html_html_0.setPageContext(_jspx_page_context);
	        _jspx_th_html_html_0.setParent(null);
	        // The html tag's body is written once, then again for as long as doAfterBody returns
	        // EVAL_BODY_AGAIN.
	        if (_jspx_th_html_html_0.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
	            do {
	          out.write("\r\n" + 
	          		"<head>\r\n" + 
	          		"	");
	          // Included output is written through the page writer, and flush=false leaves the
	          // buffer unflushed before the include.
	          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
	          out.write("\r\n" + 
	          		"	");
	          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
	          out.write("\r\n" + 
	          		"</head>\r\n" + 
	          		"<body>\r\n" + 
	          		"	");
	          out.write("\r\n" + 
	          		"	");
	          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
	          out.write("\r\n" + 
	          		"	<div class=\"popup_left_block\"></div>\r\n" + 
	          		"	<div class=\"popup_content\">\r\n" + 
	          		"		");
	          // Bean:define
	          DefineTag _jspx_th_bean_define_0 = (DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
	          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
	          _jspx_th_bean_define_0.setParent( _jspx_th_html_html_0);
	          // Exposes the bean under the name the two equal tags look up; request scope also
	          // makes it visible to the included pages.
	          _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
	          _jspx_th_bean_define_0.setName("EditReportSenderBean");
	          _jspx_th_bean_define_0.setToScope("request");
	          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
	          // On SKIP_PAGE the method returns at once without returning the handler to its pool;
	          // the finally block still releases the page context.
	          if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	            return;
	          }
	          defineTagPool.reuse(_jspx_th_bean_define_0);
	          Object EditTabsBeanRootId = null;
	          EditTabsBeanRootId = (Object) _jspx_page_context.findAttribute("EditTabsBeanRoot");
	          out.write("\r\n" + 
	          		"		");
	          // Only renders when useForm is "true"; a true result means a nested tag ended the
	          // page.
	          if (equalFormSection(_jspx_th_html_html_0, _jspx_page_context))
	            return;
	          out.write("\r\n" + 
	          		"		");
	          // Tests the opposite value, "false", so at most one of the two sections writes its
	          // body; if useForm holds any other string, such as "yes", neither does.
	          if (equalEditTabsSection(_jspx_th_html_html_0, _jspx_page_context))
	            return;
	          out.write("\r\n" + 
	          		"	</div>\r\n" + 
	          		"<script type=\"text/javascript\">\r\n" + 
	          		"function ");
	          // The RightBtn request attribute becomes a prefix of both function names: "save"
	          // yields save0 and save1. If the attribute is absent, it prints "null", giving null0
	          // and null1.
	          out.print( request.getAttribute("RightBtn") );
	          // The 0 function copies the clicked input's name into the form field "callTrigger",
	          // posts the serialized form to the current URL with jQuery, and on success sends the
	          // parent window to its own URL with the query string cut off.
	          out.write("0(input) {\r\n" + 
	          		"	input.form.elements[\"callTrigger\"].value = input.name;\r\n" + 
	          		"	$.ajax({ type: 'POST'\r\n" + 
	          		"		, url: location.href\r\n" + 
	          		"		, data: $(input.form).serialize()\r\n" + 
	          		"		, success: function(response) {\r\n" + 
	          		"				parent.location.href = parent.location.href = parent.location.href.split('?')[0];\r\n" + 
	          		"		}\r\n" + 
	          		"	});\r\n" + 
	          		"}\r\n" + 
	          		"\r\n" + 
	          		"function ");
	          out.print( request.getAttribute("RightBtn") );
	          // The 1 function only sends the parent window to its URL without the query string,
	          // with no post.
	          out.write("1(input) {\r\n" + 
	          		"	parent.location.href = parent.location.href.split('?')[0] ;\r\n" + 
	          		"}\r\n" + 
	          		"</script>\r\n" + 
	          		"</body>\r\n" + 
	          		"");
	            int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
	            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
	              break;
	          } while (true);
	        
	        }
	        // A SKIP_PAGE result here also returns before the handler is reused.
	        if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	          return;
	        }
	        htmlTagPool.reuse(_jspx_th_html_html_0);
	      
		}catch (java.lang.Throwable t) {
	      // SkipPageException ends the page quietly. For any other throwable, buffered output is
	      // flushed if the response is already committed, and otherwise cleared so a partial page
	      // is not sent. The error then goes to the page context's exception handling, or is
	      // wrapped in a ServletException if no page context was created.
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
	      // Runs on every path, including the early returns and the OPTIONS and 405 responses.
	      jspFactory.releasePageContext(_jspx_page_context);
	    }
	  }

	  /**
	   * Writes formSection's output when the bean's useForm property equals "true". Returns true
	   * when the form tag or the equal tag ends with SKIP_PAGE, leaving the equal handler unpooled
	   * in that case, and false after the handler is reused.
	   */
	  private boolean equalFormSection(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		    PageContext pageContext = _jspx_page_context;
		    JspWriter out = _jspx_page_context.getOut();
		    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		      // Logic:equal
		      EqualTag _jspx_th_logic_equal_0 = (EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
		      _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
		      _jspx_th_logic_equal_0.setParent((Tag) parent);
		      _jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
		      _jspx_th_logic_equal_0.setProperty("useForm");
		      _jspx_th_logic_equal_0.setValue("true");
		      int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
		      if (_jspx_eval_logic_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		        do {
		          out.write("\r\n" + 
		          		"			");
		          if (formSection(_jspx_th_logic_equal_0, _jspx_page_context))
		            return true;
		          out.write("\r\n" + 
		          		"		");
		          int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
		          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		            break;
		        } while (true);
		      }
		      if (_jspx_th_logic_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		        return true;
		      }
		      equalTagPool.reuse(_jspx_th_logic_equal_0);
		      return false;
		    
	  }

	  /**
	   * Renders a Struts form posting to the EditReportSender action and places the edit tabs
	   * include inside it, so the tabs' fields and the script's callTrigger lookup belong to that
	   * form. Returns true only when the form tag's end asks to skip the page.
	   */
	  private boolean formSection(JspTag parent, PageContext _jspx_page_context) throws Throwable {
	    PageContext pageContext = _jspx_page_context;
	    JspWriter out = _jspx_page_context.getOut();
	    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
	    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		      // Html:form
		      FormTag _jspx_th_html_form_0 = (FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
		      _jspx_th_html_form_0.setPageContext(_jspx_page_context);
		      _jspx_th_html_form_0.setParent((Tag) parent);
		      _jspx_th_html_form_0.setAction("/obs/access/user/settings/EditReportSender");
		      int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
		      if (_jspx_eval_html_form_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		        do {
		          out.write("\r\n" + 
		          		"				");
		          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
		          out.write("\r\n" + 
		          		"			");
		          int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
		          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		            break;
		        } while (true);
		      }
		      if (_jspx_th_html_form_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		        return true;
		      }
		      formTagPool.reuse(_jspx_th_html_form_0);
		      return false;
		    
	  }

	  /**
	   * Renders the same edit tabs include with no surrounding form when useForm equals "false".
	   * Returns true when the equal tag's end asks to skip the page, otherwise reuses the handler
	   * and returns false.
	   */
	  private boolean equalEditTabsSection(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		    PageContext pageContext = _jspx_page_context;
		    JspWriter out = _jspx_page_context.getOut();
		    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		      // Logic:equal
		      EqualTag _jspx_th_logic_equal_1 = (EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
		      _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
		      _jspx_th_logic_equal_1.setParent((Tag) parent);
		      _jspx_th_logic_equal_1.setName("EditTabsBeanRoot");
		      _jspx_th_logic_equal_1.setProperty("useForm");
		      _jspx_th_logic_equal_1.setValue("false");
		      int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
		      if (_jspx_eval_logic_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		        do {
		          out.write("\r\n" + 
		          		"			");
		          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
		          out.write("\r\n" + 
		          		"		");
		          int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
		          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		            break;
		        } while (true);
		      }
		      if (_jspx_th_logic_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		        return true;
		      }
		      equalTagPool.reuse(_jspx_th_logic_equal_1);
		      return false;
		    
	  }

}
