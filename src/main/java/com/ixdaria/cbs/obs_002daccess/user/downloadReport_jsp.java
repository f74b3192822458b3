/*
 * Renders the password prompt that must be filled in before a report download: an HTML page whose
 * form posts to DownloadReport.do. _jspService writes the fixed markup and runs Struts nested
 * tags, all rooted at the bean DownloadReportBean. Each private render helper takes a handler from
 * its pool, sets its attributes and runs its start/body/end cycle. A helper returns true when a
 * tag asks to skip the rest of the page, and _jspService then returns at once. The tag pools are
 * created in _jspInit and released in _jspDestroy, so _jspService is only valid between them. The
 * expression factory and instance manager are built lazily once per servlet instance and shared by
 * all requests.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class downloadReport_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;
  /**
   * LinkedHashSet keeps the imports in the order they are added here, and getPackageImports and
   * getClassImports hand out these same sets.
   */
  static
  {
    (_jspx_imports_packages = new LinkedHashSet<>(6)).add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    (_jspx_imports_classes = new LinkedHashSet<>(4)).add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.HelpManager");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }
  /**
   * There is one pool per distinct tag use, so a reused handler already has the same fixed
   * attributes. For that reason the disabled login-name field draws from
   * disabledNestedTextTagPool, not nestedTextTagPool, whose handlers never have setDisabled(true)
   * called.
   */
  private TagHandlerPool nestedRootTagPool;
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool nestedEqualTagPool;
  private TagHandlerPool beanDefineTagPool;
  private TagHandlerPool beanMessageTagPool;
  private TagHandlerPool nestedTextTagPool;
  private TagHandlerPool nestedNotEqualTagPool;
  private TagHandlerPool disabledNestedTextTagPool;
  private TagHandlerPool nestedPasswordTagPool;
  /**
   * Both lazily built fields are volatile so the double-checked locking in their getters publishes
   * a fully built object to other threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error when
   * evaluated.
   */
  @Override
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  public ExpressionFactory _jsp_getExpressionFactory()
  {
    // The outer check avoids taking the lock once the factory exists. The inner check stops two
    // threads that both saw null from each building one.
    if (_el_expressionfactory == null)
    {
      synchronized (this)
      {
        if (_el_expressionfactory == null)
        {
          // This relies on getServletConfig, so it may only be called after the servlet has been
          // initialised.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public InstanceManager _jsp_getInstanceManager()
  {
    if (_jsp_instancemanager == null)
    {
      synchronized (this)
      {
        if (_jsp_instancemanager == null)
        {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Every render helper calls get on one of these pools, so this must run before the first
   * _jspService call or those calls would meet a null pool.
   */
  public void _jspInit()
  {
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    beanDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    beanMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledNestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This releases every pooled handler. No pool may be used by _jspService after this.
   */
  public void _jspDestroy()
  {
    nestedRootTagPool.release();
    htmlTagPool.release();
    nestedEqualTagPool.release();
    beanDefineTagPool.release();
    beanMessageTagPool.release();
    nestedTextTagPool.release();
    nestedNotEqualTagPool.release();
    disabledNestedTextTagPool.release();
    nestedPasswordTagPool.release();
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException
  {
    // The method filter is skipped for ERROR dispatches, so this page can still render as an error
    // page for a request of any method, such as a failed PUT.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; the page itself is not rendered.
      if ("OPTIONS".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as DELETE, gets a 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
    final PageContext pageContext;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type is set before the page context is made, so the page writer encodes its
      // output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is needed, an 8192-character buffer and autoflush
      // on. Because output is buffered, the catch block below can still discard unsent output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // the page writer is kept apart, since "out" may be replaced by a buffered body below
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write(13);
      out.write(10);
      // The root tag names DownloadReportBean, so nested properties such as hasErrMsg, sysUser and
      // password in the helpers resolve against that bean without naming it again.
      final NestedRootTag rootTag = (NestedRootTag)this.nestedRootTagPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("DownloadReportBean");
      // For rootEval, 0 (SKIP_BODY) skips the whole page body and 1 (EVAL_BODY_INCLUDE) writes
      // straight to the page writer. Any other value pushes a body buffer, and out is reassigned
      // so every body write goes into it.
      final int rootEval = rootTag.doStartTag();
      if (rootEval != 0)
      {
        if (rootEval != 1)
        {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, rootTag);
        }
        // The body repeats for as long as doAfterBody returns 2 (EVAL_BODY_AGAIN).
        do
        {
          out.write(13);
          out.write(10);
          final HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
          htmlTag.setPageContext(_jspx_page_context);
          // The html tag's parent is the root tag, so nested tags found under it can walk up to
          // the root bean.
          htmlTag.setParent(rootTag);
          if (htmlTag.doStartTag() != 0)
          {
            do
            {
              out.write("\r\n<head>\r\n\t");
              // Each include is passed flush=false and writes into the current out, which may be
              // the root tag's body buffer, so included output stays in page order.
              JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
              out.write(13);
              out.write(10);
              out.write(9);
              JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
              out.write(13);
              out.write(10);
              out.write(9);
              JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
              // The script is cut inside initForm. The error-slide code that renderErrMsgSlide may
              // write becomes the first part of that function's body.
              out.write("\r\n\t<script type=\"text/javascript\">\r\n\tvar vRemClickCookie=\"rememberObsAdminLoginNameFlag\";\r\n\tvar vUsernameCookie=\"obsAdminLoginName\";\r\n\r\n\t$(function() {\r\n\t\taddPageContent();\r\n\t});\r\n\r\n\tfunction slideMainDiv() {\r\n\t\tif (!$(\"#errMsg\").is(\":visible\")) {\r\n\t\t\tvar topPos = $(\".cbs-main_container-logon_screen\").css(\"top\")\r\n\t\t\ttopPos = (parseInt(topPos.substring(0, topPos.length - 2)) + 24) + \"px\";\r\n\t\t\t$(\".cbs-main_container-logon_screen\").animate({top:topPos});\r\n\t\t\t//var leftContPos = $(\".cbs-left-container\").css(\"top\")\r\n\t\t\t//leftContPos = (parseInt(leftContPos.substring(0, leftContPos.length - 2)) + 24) + \"px\";\r\n\t\t\t//$(\".cbs-left-container\").animate({top:leftContPos});\r\n\t\t}\r\n\t}\r\n\r\n\tfunction login() {\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\r\n\tfunction initForm() {\r\n\t\t");
              // A true result means a tag's doEndTag returned 5 (SKIP_PAGE). Returning here drops
              // the rest of the page, and the finally block still releases the page context.
              if (this.renderErrMsgSlide(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\tdocument.forms[0].password.focus();\r\n\t}\r\n\r\n\tfunction loginViaEnter(evt) {\r\n\t\tevt = (evt) ? evt : event;\r\n\t\tvar target = (evt.target) ? evt.target : evt.srcElement;\r\n\t\tvar form = target.form;\r\n\t\tvar charCode = (evt.charCode) ? evt.charCode :\r\n\t\t\t((evt.which) ? evt.which : evt.keyCode);\r\n\t\tif (charCode == 13) {\r\n\t\t\tlogin();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t</script>\r\n\t<style type=\"text/css\">\r\n\tbody.splash {\r\n\t\tbackground-color: #333;\r\n\t}\r\n\t.cbs-new-dl_btn a {\r\n\t\tright: 0px;\r\n\t}\r\n\tdiv input[type=\"text\"], div input[type=\"password\"] {\r\n\t\twidth: 300px;\r\n\t}\r\n\t@media all and (max-width : 800px) {\r\n\t\tdiv input[type=\"text\"], div input[type=\"password\"] {width: 200px;}\r\n\t}\r\n\t</style>\r\n</head>\r\n<body onLoad=\"initForm()\" class=\"splash\">\r\n");
              out.write(13);
              out.write(10);
              JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
              out.write(13);
              out.write(10);
              JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
              out.write("\r\n<div id=\"cbs-newpage-content\">\r\n<form name=\"DownloadReportBean\" method=\"post\" action=\"/cbs/obs/access/user/DownloadReport.do\" autocomplete=\"off\">\r\n");
              // DefineTag looks up DownloadReportBean and stores it in request scope under the
              // same id.
              final DefineTag defineTag = (DefineTag)this.beanDefineTagPool.get(DefineTag.class);
              defineTag.setPageContext(_jspx_page_context);
              defineTag.setParent(htmlTag);
              defineTag.setId("DownloadReportBean");
              defineTag.setName("DownloadReportBean");
              defineTag.setToScope("request");
              defineTag.doStartTag();
              // A 5 (SKIP_PAGE) from doEndTag stops the page. The handler goes back to its pool
              // only after a normal end.
              if (defineTag.doEndTag() == 5) {
                return;
              }
              this.beanDefineTagPool.reuse(defineTag);
              Object value = null;
              // findAttribute searches page, request, session and application scopes in that
              // order. It therefore finds the request-scope copy just defined unless a page-scope
              // attribute has the same name.
              value = _jspx_page_context.findAttribute("DownloadReportBean");
              out.write("\r\n<div id=\"errMsg\" class=\"cbs-errmsg-bar\" style=\"display:none\">\r\n\t");
              // The errMsg div starts hidden, and its text appears only when accessDenied equals
              // "true". It becomes visible through the slideDown call that initForm gets when
              // hasErrMsg equals "true".
              if (this.renderAccessDenied(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("\r\n</div>\r\n<!-- header end -->\r\n\r\n\r\n<!-- login box -->\r\n<div class=\"cbs-main_container-logon_screen\">\r\n<table width=\"100%\" cellpadding=\"10\" cellspacing=\"0\">\r\n\t<tr>\r\n\t\t<td width=\"50%\"></td>\r\n\t\t<td height=\"40\"></td>\r\n\t\t<td width=\"50%\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td></td>\r\n\t\t<td>\r\n\t\t\t");
              if (this.renderLoginNameLabel(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n\t\t\t<div>\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // The next two helpers test the same property against the same value, one with equal
              // and one with not-equal, so exactly one login-name field is rendered.
              if (this.renderSysUserNameIfSysUser(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t\t");
              if (this.renderLoginNameIfNotSysUser(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t\t</div><br>\r\n\t\t\t");
              if (this.renderPasswordLabel(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n\t\t\t<div>\r\n\t\t\t");
              // The password field is the one initForm focuses, and its key handler submits the
              // form when Enter is pressed.
              if (this.renderPasswordField(htmlTag, _jspx_page_context)) {
                return;
              }
              // The Download link does not post the form directly. It calls login(), which submits
              // document.forms[0].
              out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td></td>\r\n\t\t<td height=\"160\" valign=\"bottom\" align=\"center\"><div class=\"cbs-downloadReport-btn\"><a href=\"javascript:login();\"><br>");
              if (this.renderDownloadLabel(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("</a></div></td>\r\n\t\t<td></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<!-- login box end -->\r\n");
              out.write("\r\n</form>\r\n\r\n\r\n<div class=\"cbs-desktop_view\">");
              out.write("\r\n\t<!-- footer -->\r\n\t<div class=\"cbs-new-footer\">\r\n\t\t<div class=\"cbs-new-dl_btn\"><a href=\"/cbs/system/ShowDownload.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-dl.png\"/></a></div>\r\n\t\t");
              out.write("\r\n\t\t");
              // The help button is written only when HelpManager.isShowHelp accepts this request.
              // Otherwise RightBtn1 below is still defined but nothing on the page calls it.
              if (HelpManager.isShowHelp(request)) {
                out.write("\r\n\t\t\t<div class=\"cbs-new-help_btn\" onclick=\"RightBtn1(this)\"><a href=\"#\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-help.png\"/></a></div>\r\n\t\t");
              }
              out.write("\r\n\r\n\t</div>\r\n\t<!-- footer end -->\r\n</div>\r\n\r\n</div>\r\n<div class=\"cbs-mobile_friendly\"><img src=\"/cbs/images/ico_mobile-friendly.png\" title='");
              if (this.renderMobileFriendlyTitle(htmlTag, _jspx_page_context)) {
                return;
              }
              out.write("' /></div>\r\n<style>\r\n\t.cbs-right-container {background-color:#333;}\r\n</style>\r\n<script>\r\nfunction RightBtn1(input) {\r\n\t");
              // openHelpWindowWithPost receives three empty strings and then the ordinal of
              // DOWNLOAD_REPORT.
              out.write("\r\n\topenHelpWindowWithPost('");
              out.print("");
              out.write("', '");
              out.print("");
              out.write("', '");
              out.print("");
              out.write("', '");
              // An ordinal depends on declaration order, so reordering the Mapping constants
              // changes the number this page sends.
              out.print(IHelpConstant$Mapping.DOWNLOAD_REPORT.ordinal());
              out.write("');\r\n}\r\n</script>\r\n</body>\r\n");
            }
            while (htmlTag.doAfterBody() == 2);
          }
          // The same SKIP_PAGE rule applies to the html tag: stop at once, otherwise return the
          // handler to its pool.
          if (htmlTag.doEndTag() == 5) {
            return;
          }
          this.htmlTagPool.reuse(htmlTag);
          out.write(13);
          out.write(10);
        }
        while (rootTag.doAfterBody() == 2);
        // popBody is called only when startBufferedBody pushed a buffer, which keeps the page
        // context's writer stack balanced.
        if (rootEval != 1) {
          _jspx_page_context.popBody();
        }
      }
      if (rootTag.doEndTag() == 5) {
        return;
      }
      this.nestedRootTagPool.reuse(rootTag);
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page quietly with no error handling, since it signals a
      // deliberate stop rather than a failure.
      if (t instanceof SkipPageException) {
        return;
      }
      final JspWriter out = _jspx_out;
      // A buffer size of 0 means unbuffered output, which cannot be taken back. If the response is
      // already committed, what is buffered is flushed; otherwise partial output is discarded so
      // an error page starts clean.
      if (out != null && out.getBufferSize() != 0) {
        try
        {
          if (response.isCommitted()) {
            out.flush();
          }
          else {
            out.clearBuffer();
          }
        }
        catch (IOException ex) {
          // the page exception below is still reported
        }
      }
      // A null page context means getPageContext itself failed, so there is no error-page
      // machinery and the cause is wrapped in a ServletException instead.
      if (_jspx_page_context != null) {
        _jspx_page_context.handlePageException(t);
      }
      else {
        throw new ServletException(t);
      }
    }
    finally {
      // This runs on every exit, including the early returns for SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Writes the slideMainDiv() and errMsg slideDown calls into initForm only when the root bean's
   * hasErrMsg equals "true". It returns true only on SKIP_PAGE.
   */
  private boolean renderErrMsgSlide(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    // getOut returns the current writer, which is the root tag's body buffer if one was pushed.
    // Helper output therefore lands in the same stream as _jspService's writes.
    final JspWriter _jspx_out = _jspx_page_context.getOut();
    final NestedEqualTag equalTag = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)parentTag);
    equalTag.setProperty("hasErrMsg");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        _jspx_out.write("\r\n\t\t\tslideMainDiv();\r\n\t\t\t$(\"#errMsg\").slideDown();\r\n\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      return true;
    }
    // Helpers return a handler to its pool only after a normal end. A handler whose page was
    // skipped is not reused.
    this.nestedEqualTagPool.reuse(equalTag);
    return false;
  }
  
  /**
   * Renders the access-denied message only when accessDenied equals "true". The equal tag is
   * passed as parent so the nested message tag stays in the nesting chain.
   */
  private boolean renderAccessDenied(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter _jspx_out = _jspx_page_context.getOut();
    final NestedEqualTag equalTag = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)parentTag);
    equalTag.setProperty("accessDenied");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        _jspx_out.write("\r\n\t\t");
        // A SKIP_PAGE from the nested message is passed up unchanged, so _jspService stops as
        // well.
        if (this.renderAccessDeniedMessage(equalTag, _jspx_page_context)) {
          return true;
        }
        _jspx_out.write(13);
        _jspx_out.write(10);
        _jspx_out.write(9);
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      return true;
    }
    this.nestedEqualTagPool.reuse(equalTag);
    return false;
  }
  
  /**
   * A message tag has no body, so doStartTag is called only to write the message text for its key.
   * Only doEndTag's result is checked.
   */
  private boolean renderAccessDeniedMessage(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final MessageTag messageTag = (MessageTag)this.beanMessageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.user.logon.jsp.AccessDenied");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    this.beanMessageTagPool.reuse(messageTag);
    return false;
  }
  
  /**
   * Writes the label above the login-name field, using the same message tag pattern as the other
   * labels.
   */
  private boolean renderLoginNameLabel(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final MessageTag messageTag = (MessageTag)this.beanMessageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("GLOBAL.UserProfile.LoginName");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    this.beanMessageTagPool.reuse(messageTag);
    return false;
  }
  
  /**
   * Renders the editable sysUserName field when sysUser equals "true".
   */
  private boolean renderSysUserNameIfSysUser(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter _jspx_out = _jspx_page_context.getOut();
    final NestedEqualTag equalTag = (NestedEqualTag)this.nestedEqualTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)parentTag);
    equalTag.setProperty("sysUser");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        _jspx_out.write("\r\n\t\t\t");
        if (this.renderSysUserNameField(equalTag, _jspx_page_context)) {
          return true;
        }
        _jspx_out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      return true;
    }
    this.nestedEqualTagPool.reuse(equalTag);
    return false;
  }
  
  /**
   * No disabled flag is set here, so this field is editable and is sent with the form.
   */
  private boolean renderSysUserNameField(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final NestedTextTag textTag = (NestedTextTag)this.nestedTextTagPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parentTag);
    textTag.setName("DownloadReportBean");
    textTag.setProperty("sysUserName");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      return true;
    }
    this.nestedTextTagPool.reuse(textTag);
    return false;
  }
  
  /**
   * This is the complement of renderSysUserNameIfSysUser. A sysUser of "true" renders nothing
   * here, while any other value, such as "false", shows the login name.
   */
  private boolean renderLoginNameIfNotSysUser(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter _jspx_out = _jspx_page_context.getOut();
    final NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(_jspx_page_context);
    notEqualTag.setParent((Tag)parentTag);
    notEqualTag.setProperty("sysUser");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        _jspx_out.write("\r\n\t\t\t");
        if (this.renderLoginNameField(notEqualTag, _jspx_page_context)) {
          return true;
        }
        _jspx_out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      return true;
    }
    this.nestedNotEqualTagPool.reuse(notEqualTag);
    return false;
  }
  
  /**
   * setDisabled(true) writes a disabled attribute. Browsers leave disabled controls out of a form
   * submission, so loginName is shown but not posted back.
   */
  private boolean renderLoginNameField(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final NestedTextTag textTag = (NestedTextTag)this.disabledNestedTextTagPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parentTag);
    textTag.setName("DownloadReportBean");
    textTag.setProperty("loginName");
    textTag.setDisabled(true);
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      return true;
    }
    this.disabledNestedTextTagPool.reuse(textTag);
    return false;
  }
  
  /**
   * Writes the label above the password field.
   */
  private boolean renderPasswordLabel(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final MessageTag messageTag = (MessageTag)this.beanMessageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.cbs.logon.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    this.beanMessageTagPool.reuse(messageTag);
    return false;
  }
  
  /**
   * setRedisplay(false) keeps any password held by the bean out of the field's value attribute.
   * The onkeypress handler calls loginViaEnter, which submits the form on key code 13.
   */
  private boolean renderPasswordField(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final NestedPasswordTag passwordTag = (NestedPasswordTag)this.nestedPasswordTagPool.get(NestedPasswordTag.class);
    passwordTag.setPageContext(_jspx_page_context);
    passwordTag.setParent((Tag)parentTag);
    passwordTag.setName("DownloadReportBean");
    passwordTag.setProperty("password");
    passwordTag.setRedisplay(false);
    passwordTag.setOnkeypress("loginViaEnter(event)");
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == 5) {
      return true;
    }
    this.nestedPasswordTagPool.reuse(passwordTag);
    return false;
  }
  
  /**
   * The label is written inside the Download link's anchor, after the line break, so the message
   * text is the clickable part of the link.
   */
  private boolean renderDownloadLabel(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final MessageTag messageTag = (MessageTag)this.beanMessageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.system.download.Download");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    this.beanMessageTagPool.reuse(messageTag);
    return false;
  }
  
  /**
   * The message text is written inside the single-quoted title attribute of the mobile-friendly
   * image.
   */
  private boolean renderMobileFriendlyTitle(final JspTag parentTag, final PageContext _jspx_page_context) throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final MessageTag messageTag = (MessageTag)this.beanMessageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.cbs.logon.MobileFriendly");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    this.beanMessageTagPool.reuse(messageTag);
    return false;
  }
}
