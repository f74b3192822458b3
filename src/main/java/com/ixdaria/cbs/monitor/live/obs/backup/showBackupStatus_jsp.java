/*
 * Renders the backup status popup as HTML using Struts tags on the Jakarta JSP runtime.
 * `_jspService` screens the HTTP method, obtains a page context and exposes the
 * ShowBackupStatusBean under two more names. It then writes the head and body from included pages.
 * Two equal-tag helpers test the bean's useForm property: "true" wraps the editTabs include in a
 * form posting to the ShowBackupStatus action, while "false" includes it without a form. Every tag
 * handler comes from a pool created in `_jspInit` and released in `_jspDestroy`, and each helper
 * returns true when a tag asks to skip the page.
 */
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.struts.taglib.bean.DefineTag;

public final class showBackupStatus_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

  /**
   * Shared by every instance of this class; supplies the page context for each request and the
   * application context from which the expression factory is read.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so `getDependants` returns null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Filled by the static block at the bottom of the class and handed out by `getPackageImports`;
   * `_jspx_imports_classes` below is handled the same way.
   */
  private static final Set<String> _jspx_imports_packages = new LinkedHashSet(4);

  private static final Set<String> _jspx_imports_classes = new LinkedHashSet(3);

  /**
   * Each pool holds handlers for one tag with one exact combination of attributes. A handler taken
   * from a pool is returned only to that same pool, and only after its tag ends normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_define_beanName_toScope_name_type_id;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_define_toScope_name_id;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_action;

  /**
   * Volatile so that the double-checked lazy initialisation in the getter below never lets another
   * thread see a half-built factory; `_jsp_instancemanager` relies on this in the same way.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants()
  {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking on this instance: only the first caller takes the lock and looks the
   * factory up from the application context, and later calls read the volatile field directly.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (this._el_expressionfactory == null) {
      synchronized (this) {
        if (this._el_expressionfactory == null) {
          this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this._el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }

  /**
   * Must run before `_jspService`, which takes handlers from these five pools; each pool is
   * configured from the servlet config.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_logic_define_beanName_toScope_name_type_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_define_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_form_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool; no request may use the pools afterwards.
   */
  public void _jspDestroy() {
    this._jspx_tagPool_logic_define_beanName_toScope_name_type_id.release();
    this._jspx_tagPool_html_html.release();
    this._jspx_tagPool_logic_define_toScope_name_id.release();
    this._jspx_tagPool_logic_equal_value_property_name.release();
    this._jspx_tagPool_html_form_action.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check, so an error page reached from, for example, a PUT
    // request still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets a 405 response together with the same Allow
      // header.
      if ((!"GET".equals(_jspx_method)) && (!"POST".equals(_jspx_method)) && (!"HEAD".equals(_jspx_method))) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    showBackupStatus_jsp page = this;
    JspWriter _jspx_out = null;

    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is needed, an 8192-character buffer, and
      // autoflush on.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext = _jspx_page_context;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Character codes 13 and 10 are CR and LF.
      out.write(13);
      out.write(10);

      // Copies the bean found under ShowBackupStatusBean into the attribute EditTabsBean with the
      // declared type; no target scope is set here.
      DefineTag _jspx_th_logic_define_0 = (DefineTag)this._jspx_tagPool_logic_define_beanName_toScope_name_type_id.get(DefineTag.class);
      _jspx_th_logic_define_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_define_0.setParent(null);

      _jspx_th_logic_define_0.setId("EditTabsBean");
      _jspx_th_logic_define_0.setName("ShowBackupStatusBean");
      _jspx_th_logic_define_0.setType("com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatusBean");
      int _jspx_eval_logic_define_0 = _jspx_th_logic_define_0.doStartTag();
      // A return of 5 (SKIP_PAGE) ends the page at once; the finally block still releases the page
      // context.
      if (_jspx_th_logic_define_0.doEndTag() == 5) {
        return;
      }
      this._jspx_tagPool_logic_define_beanName_toScope_name_type_id.reuse(_jspx_th_logic_define_0);

      ShowBackupStatusBean EditTabsBean = null;
      // `findAttribute` searches page, request, session and application scope in that order and
      // yields null if the name is absent.
      EditTabsBean = (ShowBackupStatusBean) pageContext.findAttribute("EditTabsBean");
      out.write(13);
      out.write(10);

      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag)this._jspx_tagPool_html_html.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      // A return of 0 (SKIP_BODY) omits the body. Otherwise the body is written and repeats while
      // `doAfterBody` returns 2 (EVAL_BODY_AGAIN).
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      if (_jspx_eval_html_html_0 != 0) {
        do {
          out.write("\r\n<head>\r\n\t");
          // Passing false for flush leaves buffered output unflushed before the included page
          // writes to the same writer.
          JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write(13);
          out.write(10);
          out.write(9);
          JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n</head>\r\n<body>\r\n\t");
          out.write(13);
          out.write(10);
          out.write(9);
          JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");

        // Stores the same bean in request scope as EditTabsBeanRoot. Request scope makes it
        // visible to included pages such as editTabs.jsp, which have their own page scope, and to
        // the equal tags below.
        org.apache.struts.taglib.bean.DefineTag _jspx_th_logic_define_2 = (org.apache.struts.taglib.bean.DefineTag)this._jspx_tagPool_logic_define_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
        _jspx_th_logic_define_2.setPageContext(_jspx_page_context);
        _jspx_th_logic_define_2.setParent(_jspx_th_html_html_0);

        _jspx_th_logic_define_2.setId("EditTabsBeanRoot");
        _jspx_th_logic_define_2.setName("ShowBackupStatusBean");
        _jspx_th_logic_define_2.setToScope("request");
        int _jspx_eval_logic_define_2 = _jspx_th_logic_define_2.doStartTag();
        if (_jspx_th_logic_define_2.doEndTag() == 5) {
          return;
        }
        this._jspx_tagPool_logic_define_toScope_name_id.reuse(_jspx_th_logic_define_2);

        Object EditTabsBeanRoot = (Object)null;

        EditTabsBeanRoot = pageContext.findAttribute("EditTabsBeanRoot");
        out.write("\r\n\t\t");
        // The two tests are independent. If useForm compares equal to neither "true" nor "false",
        // no tab section is written; a helper returning true means the page was skipped.
        if (_jspx_meth_logic_equal_0(_jspx_th_html_html_0, _jspx_page_context)) return;
        out.write("\r\n\t\t");
        if (_jspx_meth_logic_equal_1(_jspx_th_html_html_0, _jspx_page_context)) return;
        out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
          // The RightBtn request attribute prefixes two script function names, so "btn" yields
          // btn0 and btn1. When the attribute is absent, `print` writes the text null.
          out.print(request.getAttribute("RightBtn"));
          out.write("0(input) {\r\n\t\t");

        out.write("\r\n\t\tajax(input.form, input.name, \"");
        out.print("[Error]");
        out.write("\", null);\r\n\t}\r\n\r\n\tfunction ");
          out.print(request.getAttribute("RightBtn"));
          out.write("1(input) {\r\n\t\t");

        out.write("\r\n\t\topenHelpWindowWithPost('");
        out.print("");
        out.write("', '");
        out.print("");
        out.write("', '");
        out.print("");
        out.write("', '");
        // Sends the enum constant's ordinal as the fourth argument, so reordering that enum's
        // constants changes the number sent.
        out.print(IHelpConstant$Mapping.MONITORING_LIVE_ACTIVITIES_BACKUP_BACKUP_STATUS.ordinal());
        out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
        int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();

        // Any result other than 2 ends the body loop.
        if (evalDoAfterBody != 2)
          break;
        } while (true);
      }
      if (_jspx_th_html_html_0.doEndTag() == 5) {
        return;
      }
      this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
    }
    catch (Throwable t)
    {
      // SkipPageException is absorbed without output. For other throwables, a committed response
      // is flushed and an uncommitted buffer is discarded before the page context handles the
      // error.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try { if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer(); } catch (IOException localIOException) {
          }
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns taken on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the form branch when useForm equals "true". Returns true only if this tag or the nested
   * form requested SKIP_PAGE, and the caller then returns immediately.
   */
  private boolean _jspx_meth_logic_equal_0(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.logic.EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_0.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
    _jspx_th_logic_equal_0.setProperty("useForm");
    _jspx_th_logic_equal_0.setValue("true");
    int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
    if (_jspx_eval_logic_equal_0 != 0) {
      do {
        out.write("\r\n\t\t\t");
        // A skip requested inside the form propagates outward as true.
        if (_jspx_meth_html_form_0(_jspx_th_logic_equal_0, _jspx_page_context)) return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
        if (evalDoAfterBody != 2) break;
      } while (true);
    }
    if (_jspx_th_logic_equal_0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0);
    return false;
  }

  /**
   * Wraps the editTabs include in a Struts form whose action is the ShowBackupStatus path. Returns
   * true only on SKIP_PAGE, so the handler is reused only after a normal end.
   */
  private boolean _jspx_meth_html_form_0(JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag)this._jspx_tagPool_html_form_action.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    _jspx_th_html_form_0.setParent((Tag)_jspx_th_logic_equal_0);

    _jspx_th_html_form_0.setAction("/monitor/live/obs/backup/ShowBackupStatus");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != 2) break;
      } while (true);
    }
    if (_jspx_th_html_form_0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    return false;
  }

  /**
   * Same shape as `_jspx_meth_logic_equal_0` but matches "false" and includes editTabs.jsp
   * directly, with no surrounding form.
   */
  private boolean _jspx_meth_logic_equal_1(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_1 = (org.apache.struts.taglib.logic.EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_1.setParent((Tag)_jspx_th_html_html_0);

    _jspx_th_logic_equal_1.setName("EditTabsBeanRoot");
    _jspx_th_logic_equal_1.setProperty("useForm");
    _jspx_th_logic_equal_1.setValue("false");
    int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
    if (_jspx_eval_logic_equal_1 != 0) {
      do {
        out.write("\r\n\t\t\t");
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
        if (evalDoAfterBody != 2) break;
      } while (true);
    }
    if (_jspx_th_logic_equal_1.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_1);
    return false;
  }

  /**
   * Runs once when the class loads and fills the sets that `getPackageImports` and
   * `getClassImports` return.
   */
  static
  {
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }
}
