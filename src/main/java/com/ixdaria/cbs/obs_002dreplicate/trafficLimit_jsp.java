/*
 * Renders the traffic-limit edit popup as a servlet page. Each request passes the method filter in
 * _jspService, gets a buffered PageContext, and writes an HTML shell whose head and body pull in
 * several shared include pages. A Struts html tag wraps the content. Inside it, a bean:define
 * copies editObsTrafficLimitBean to request scope as EditTabsBeanRoot, and a helper method writes
 * the Struts form that includes the edit-tabs page. A script block then defines client-side
 * validation and three button handlers named from the RightBtn request attribute. The three tag
 * handler pools are created in _jspInit, borrowed and returned during each request, and released
 * in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dreplicate;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

public final class trafficLimit_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Shared factory used to obtain and release the PageContext for each request and to reach the
   * JSP application context for the EL factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Resource dependencies with their timestamps, reported through getDependants so the container
   * can tell when the page must be reloaded.
   */
  private static final Map<String,Long> _jspx_dependants;

  /**
   * Package and class imports reported to the container through getPackageImports and
   * getClassImports.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // The three collections are filled once at class load and are not changed afterwards; the
    // getters hand out these same instances.
    _jspx_dependants = new HashMap<String,Long>(3);
    _jspx_dependants.put("file:/D:/DevWork/Products/OBX/10.1.0.p/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", Long.valueOf(1713853551001L));
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.1.0.p/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", Long.valueOf(1709240156000L));
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.1.0.p/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", Long.valueOf(1709240156000L));
    _jspx_imports_packages = new LinkedHashSet<String>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<String>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * Pools of reusable tag handlers, one per tag and attribute combination; they stay null until
   * _jspInit runs, so request handling depends on initialisation having happened first.
   */
  private TagHandlerPool _jspx_tagPool_html_html_0;
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_scope_name_id;
  private TagHandlerPool _jspx_tagPool_html_form_action;

  /**
   * Both fields are created lazily with double-checked locking; volatile makes the published
   * reference visible to other request threads without taking the lock.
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
   * False means an EL identifier that cannot be resolved is not treated as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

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

  public void _jspInit() {
    _jspx_tagPool_html_html_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_scope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Returns every pooled handler for release; the pools must not be used by a request after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_html_0.release();
    _jspx_tagPool_bean_define_toScope_scope_name_id.release();
    _jspx_tagPool_html_form_action.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check so an error page can still render whatever the
    // original method was. OPTIONS gets only an Allow header, and any method other than GET, POST
    // or HEAD gets the same header plus a 405.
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
      // Arguments: no error page URL, a session is created if absent, an 8192-byte buffer, and
      // autoflush on, so output beyond the buffer is flushed instead of failing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  html:html
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html_0.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          // Each include writes into the current writer without flushing first, so its output
          // lands in this page's buffer in order.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('	');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('	');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n</head>\r\n<body>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('	');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_scope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
          _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
          _jspx_th_bean_define_0.setName("editObsTrafficLimitBean");
          _jspx_th_bean_define_0.setToScope("request");
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_toScope_scope_name_id.reuse(_jspx_th_bean_define_0);
          Object EditTabsBeanRoot = null;
          // findAttribute searches page, request, session and then application scope, so the
          // request-scope copy stored just above is found unless a page attribute has the same
          // name.
          EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // True means the form tag asked to skip the rest of the page, so nothing further is
          // written.
          if (_jspx_meth_html_005fform_005f0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          // validateInput rejects a negative value in any of the four hour and minute selects, and
          // a max-transfer value that is non-numeric or below 4, showing the matching message and
          // returning false.
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction validateInput() {\r\n\t\tif ($(\"select[name='trafficLimit.startHour']\").val() < 0 || $(\"select[name='trafficLimit.startMin']\").val() < 0 || $(\"select[name='trafficLimit.endHour']\").val() < 0 || $(\"select[name='trafficLimit.endMin']\").val() < 0) {\r\n\t\t\talert(TRAF_LIMIT_NO_HOUR_MIN_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!$.isNumeric($(\"input[name='trafficLimit.maxTransferPerSec']\").val()) || $(\"input[name='trafficLimit.maxTransferPerSec']\").val() < 4) {\r\n\t\t\talert(TRAF_LIMIT_MAX_TRANSFER_LOW_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\tfunction ");
          // Handler names are the RightBtn attribute followed by 0, 1 or 2; if the attribute is
          // missing, print writes the text null, giving names such as null0.
          out.print(request.getAttribute("RightBtn"));
          // Handler 0 submits through ajax only after validateInput passes, while handler 1
          // submits without validating.
          out.write("0(input) {\r\n\t\tif (validateInput()) {\r\n\t\t\t");
          out.write("\r\n\t\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The help topic is sent as the enum constant's ordinal, so reordering the constants of
          // that mapping changes which topic opens.
          out.print(IHelpConstant$Mapping.REPLICATION_SENDING_DATA_REPLICATION_TRAFFIC_LIMIT.ordinal());
          out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
          // The body is written again only if the html tag returns EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_html_0.reuse(_jspx_th_html_html_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is an intended early stop and is swallowed. For other errors, buffered
      // output is flushed if the response is already committed or discarded if not, and then the
      // error goes to the page's error handling, or is wrapped in ServletException when no
      // PageContext was obtained.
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
      // Runs on every path, including the early returns, so the PageContext obtained above is
      // always released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Struts form that posts to /obs/replicate/EditTrafficLimit, with the edit-tabs page
   * as its body. It returns true only when the form tag's doEndTag returns SKIP_PAGE, telling the
   * caller to stop; otherwise it returns the handler to its pool and returns false.
   */
  private boolean _jspx_meth_html_005fform_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_action.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    // The enclosing html tag is set as parent so nested tag code can find it.
    _jspx_th_html_form_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_html_form_0.setAction("/obs/replicate/EditTrafficLimit");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        // Loops only while the form tag returns EVAL_BODY_AGAIN, which would include the edit-tabs
        // page again.
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_html_form_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    return false;
  }
}
