/*
 * Serves the granular restore monitor page on the Jasper runtime: _jspService checks the HTTP
 * method, opens a page context, writes the head, body and title, and wraps the content in Struts
 * html:html and html:form tags. Tag handlers come from three pools created in _jspInit and
 * released in _jspDestroy; each handler is taken from its pool, set up, run through doStartTag,
 * doAfterBody and doEndTag, and then handed back with reuse. Before the form is written,
 * bean:define exposes the ShowGranularRestoreBean attribute in request scope under
 * ListTableBeanRoot, and the form body includes the shared list table page.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.cbs.WebResources;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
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
import org.apache.tomcat.InstanceManager;

public final class granularRestore_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static Map<String, Long> _jspx_dependants;

    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    /**
     * Filled once in the static block below and reported through getPackageImports and
     * getClassImports; LinkedHashSet keeps the order they were added in.
     */
    private static final Set<String> _jspx_imports_packages;
    private static final Set<String> _jspx_imports_classes;
    static {
        _jspx_imports_packages=new LinkedHashSet<String>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes=new LinkedHashSet<String>(2);
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }

    public Map<String,Long> getDependants() {
        return _jspx_dependants;
    }

    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    public boolean getErrorOnELNotFound() {
        return false;
    }

  /**
   * Double-checked lazy init: volatile makes a factory set by one thread visible to others, and
   * the lock stops two threads from both fetching it.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  public ExpressionFactory _jsp_getExpressionFactory() {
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
   * Same lazy, locked pattern as the expression factory above.
   */
  private volatile InstanceManager _jsp_instancemanager;
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * One pool per distinct tag and attribute combination used on the page.
   */
  private TagHandlerPool _jspx_tagPool_html_html;
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
  private TagHandlerPool _jspx_tagPool_html_form_action;

  /**
   * Runs before any request, so _jspService and the form helper can assume all three pools exist.
   */
  public void _jspInit() {
    _jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    _jspx_tagPool_html_html.release();
    _jspx_tagPool_bean_define_toScope_name_id.release();
    _jspx_tagPool_html_form_action.release();
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws ServletException, IOException {
    // Error dispatches skip the method check so an error page can render whatever method caused
    // it; OPTIONS gets only the Allow header, and anything other than GET, POST or HEAD gets a
    // 405.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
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
      // No error page URL, a session is required, an 8192-byte buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

	  // The doctype above is still in the buffer, so the response is not yet committed and these
	  // cache headers still take effect.
	  response.addHeader("Pragma", "no-cache");
	  response.addHeader("Cache-Control", "no-cache");
	  response.addHeader("Expires", "1");
	
      out.write('\r');
      out.write('\n');
      //  html:html
      HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html.get(HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // The body is written unless doStartTag returns SKIP_BODY, and repeated while doAfterBody
      // returns EVAL_BODY_AGAIN.
      if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n	");
          // flush is false, so each included page writes into the same buffer without committing
          // the response first.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('	');
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n</head>\r\n<body class=\"iframe_body\">\r\n	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n	<div class=\"cbs-tab-body\">\r\n		<div class=\"cbs-page_header_container\">\r\n			<h5>");
          out.write("</h5>\r\n		</div>\r\n		<div class=\"cbs-main_container cbs-iframe_main_container\">\r\n			<h3>");
          out.print(WebResources.getRequestMessage(request, "jsp.rps.monitor.granularRestore.Title", WebResources.getRequestMessage(request, "GLOBAL.Software.OpenDirectGranularRestore")));
          out.write("</h3>\r\n			<div class=\"cbs-break\"></div>\r\n			");
          //  bean:define
          DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_toScope_name_id.get(DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent((Tag) _jspx_th_html_html_0);
          _jspx_th_bean_define_0.setId("ListTableBeanRoot");
          _jspx_th_bean_define_0.setName("ShowGranularRestoreBean");
          _jspx_th_bean_define_0.setToScope("request");
          _jspx_th_bean_define_0.doStartTag();
          // SKIP_PAGE from doEndTag ends the page at once; the handler is then not handed back to
          // its pool.
          if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
          Object ListTableBeanRoot = null;
          ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write("\r\n			");
          // A true result means the form tag asked to skip the rest of the page, so the closing
          // markup is not written.
          if (_jspx_meth_html_005fform_005f0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n		</div>\r\n	</div>\r\n</body>\r\n");
        } while (_jspx_th_html_html_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
      out.write('\r');
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException means the page stopped on purpose and is not reported; for anything
      // else, a committed response gets its buffered text flushed and an uncommitted one has it
      // discarded so the error output starts clean.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context there is no page-level handler, so the throwable is rethrown
        // wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context is always given back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // html:form
  private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
    //  html:form
    FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_action.get(FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    _jspx_th_html_form_0.setParent((Tag) _jspx_th_html_html_0);
    // The action is set before doStartTag, which uses it when the form tag starts.
    _jspx_th_html_form_0.setAction("/monitor/obs/showGranularRestore");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n				");
        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write("\r\n			");
      } while (_jspx_th_html_form_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    return false;
  }
}
