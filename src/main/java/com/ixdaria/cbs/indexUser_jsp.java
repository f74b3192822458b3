/*
 * Serves the user index page as HTML. _jspService accepts only GET, POST, HEAD and OPTIONS, sets
 * up a page context with an 8192-byte auto-flushing buffer, and writes static markup interleaved
 * with Struts tags and included pages. An html tag wraps a nested:root tag bound to the IndexBean
 * bean, and the title and every label come from six private helpers. Each helper takes a tag from
 * a pool, configures it, runs it and hands it back. The four pools are created in _jspInit and
 * released in _jspDestroy, and any helper returning true stops the page at once.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;

public final class indexUser_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports
{


  /**
   * One factory for the whole class; it supplies page contexts and the application context behind
   * the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each tag library resource the page depends on to a last-modified time in milliseconds.
   * getDependants returns this same map, not a copy.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", Long.valueOf(1709240156000L));
    _jspx_dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", Long.valueOf(1709240156000L));
    _jspx_dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", Long.valueOf(1713853551001L));
  }

  /**
   * getPackageImports and getClassImports return these sets as they are; LinkedHashSet keeps them
   * in insertion order.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(2);
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * There is one pool per tag type used on the page. They are only assigned in _jspInit, so
   * _jspInit must run before any _jspService call.
   */
  private TagHandlerPool _jspx_tagPool_html;
  private TagHandlerPool _jspx_tagPool_nested_root;
  private TagHandlerPool _jspx_tagPool_nested_write;
  private TagHandlerPool _jspx_tagPool_bean_message;
  /**
   * Both are set lazily by the getters below; volatile lets the double-checked locking there
   * publish a fully built object to other threads.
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
   * False means an EL identifier that resolves to nothing is not treated as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The field is checked once without the lock for the common case and again inside it, so only
    // the first caller fetches the factory from the application context.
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
   * This uses the same double check as the expression factory; the manager comes from this
   * servlet's config.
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
   * Runs before requests are served. Each pool comes from the servlet config, and the four tag
   * types never share a pool.
   */
  public void _jspInit() {
    _jspx_tagPool_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled tag handlers of all four pools. The pools are not recreated afterwards, so
   * no request may be served after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html.release();
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_write.release();
    _jspx_tagPool_bean_message.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page reached from, say, a PUT request
    // still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; no page context is created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example DELETE, gets status 405 with the same Allow header.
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
      // The content type is set before the page context and writer exist, so it is in place before
      // any output is buffered.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page, session required, an 8192-byte buffer and auto flush.
      // When the buffer fills it is flushed rather than raising an overflow error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

	// The html tag comes from its pool and has no parent, being the outermost tag.
	HtmlTag _jspx_th_html_0 = (HtmlTag) _jspx_tagPool_html.get(HtmlTag.class);
	_jspx_th_html_0.setPageContext(_jspx_page_context);
	_jspx_th_html_0.setParent(null);
	// SKIP_BODY leaves the whole page body unwritten, including every include; only doEndTag still
	// runs.
	if (_jspx_th_html_0.doStartTag() != Tag.SKIP_BODY) {
	do {
	out.write('\r');
	out.write('\n');


	NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root.get(NestedRootTag.class);
	_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
	_jspx_th_nested_root_0.setParent((Tag) _jspx_th_html_0);
	// Binds the nested tags inside to the IndexBean attribute, so the nested:write helper reads
	// IndexBean's title property.
	_jspx_th_nested_root_0.setName("IndexBean");
	int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
	if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
	// Any start result other than EVAL_BODY_INCLUDE means buffered evaluation. In that case out
	// becomes a body-content buffer until popBody restores the enclosing writer after the loop.
	if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE)
		out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
	do {
	out.write("\r\n<head>\r\n\t");
	// Each include writes through the current out, so when the body is buffered the included
	// output lands in that buffer too, in order. The false argument means out is not flushed
	// before the include.
	JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
	out.write('\r');
	out.write('\n');
	out.write('\t');
	JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
	out.write('\r');
	out.write('\n');
	out.write('\t');
	JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
	out.write("\r\n\t<title>");
	// A true result means the tag asked to skip the rest of the page. The method then returns at
	// once, and the finally block still releases the page context.
	if (_jspx_meth_nested_write_0((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
		return;
	out.write("</title>\r\n\t<style type=\"text/css\">\r\n\tbody.splash {\r\n\t\tbackground-color: #333;\r\n\t}\r\n\t.cbs-new_home_container {\r\n\t\tbackground-color: #333;\r\n\t}\r\n\t.cbs-new-dl_btn a {\r\n\t\tright: 288px;\r\n\t}\r\n\t</style>\r\n</head>\r\n<body class=\"splash\">\r\n");
	out.write('\r');
	out.write('\n');
	JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
	out.write('\r');
	out.write('\n');
	JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
	out.write("\r\n\r\n<div class=\"cbs-new_home_container\">\r\n<div class=\"cbs-1280_container\">");
	out.write("\r\n\r\n\t<div class=\"cbs-new_menu_container4\">\r\n\t\t");
	out.write("\r\n        <div class=\"cbs-new_menu_container-mon-reseller\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-mon.png\"/>");
	// The section heading text comes from a message key rather than fixed markup; the same pattern
	// fills every menu label below.
	if (_jspx_meth_bean_message_0((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
		return;
	out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/live/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-live.png\"><br><a href=\"/cbs/monitor/live/Index.do\">");
	if (_jspx_meth_bean_message_1((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
		return;
	out.write("</a></div></div>\r\n        </div>\r\n\t\t");
	out.write("\r\n        <div class=\"cbs-new_menu_container-bkup_restore-reseller\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-bkup_restore.png\"/>");
	if (_jspx_meth_bean_message_2((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
		return;
	out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore-reseller cbs-menu-bkup_restore\" onClick=\"javascript:location.href='/cbs/obs/access/user/EditUser.do?from=indexUser'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-bkup_restore-user_user.png\"><br><a href=\"/cbs/obs/access/user/EditUser.do?from=indexUser\">");
	if (_jspx_meth_bean_message_3((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
		return;
	out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore-reseller cbs-menu-bkup_restore\" onClick=\"javascript:location.href='/cbs/obs/access/user/runDirect/index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-bkup_vm-run-direct.png\"><br><a href=\"/cbs/obs/access/user/runDirect/index.do\">");
	if (_jspx_meth_bean_message_4((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
		return;
	out.write("</a></div></div>\r\n        </div>\r\n    </div>\r\n</div>");
	out.write("\r\n</div>\r\n\r\n<div class=\"cbs-desktop_view\">");
	out.write("\r\n    <!-- footer -->\r\n    <div class=\"cbs-new-footer\">\r\n        <div class=\"cbs-new-dl_btn\"><a href=\"/cbs/system/ShowDownload.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-dl.png\"/></a></div>\r\n        <div class=\"cbs-new-help_btn\" onClick=\"RightBtn1(this)\"><a href=\"#\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-help.png\"/></a></div>\r\n    </div>\r\n    <!-- footer end -->\r\n</div>\r\n\r\n<div class=\"cbs-mobile_friendly\"><img src=\"/cbs/images/ico_mobile-friendly.png\" title='");
	if (_jspx_meth_bean_message_5((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
		return;
	out.write("' /></div>\r\n<script>\r\n$(function() {\r\n\tchangeIndexDivWidth();\r\n});\r\n\r\n$(window).resize(function() {\r\n\tchangeIndexDivWidth();\r\n\r\n});\r\n\r\nfunction RightBtn1(input) {\r\n\t");
	out.write("\r\n\topenHelpWindowWithPost('");
	out.print( "" );
	out.write("', '");
	out.print( "" );
	out.write("', '");
	out.print( "" );
	out.write("', '");
	// The help link passes the ordinal of INDEX_USER, so reordering that enum's constants changes
	// the number the script sends.
	out.print( IHelpConstant$Mapping.INDEX_USER.ordinal() );
	out.write("');\r\n}\r\n</script>\r\n</body>\r\n\r\n");
	// EVAL_BODY_AGAIN repeats the whole body, includes and all; any other result leaves the loop.
	int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
	if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		break;
	} while (true);
	// Undoes the buffer swap made above, only when one was made, so out again points at the html
	// tag's writer.
	if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE)
		out = _jspx_page_context.popBody();
	}
	// SKIP_PAGE ends the request here, before the tag goes back to its pool.
	if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
		return;
	}
	// The nested root tag is returned to its pool only after doEndTag has finished with it.
	_jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
	out.write("\r\n\r\n");
	// The html tag's body loop works like the nested one but never buffers, since its start result
	// is only compared against SKIP_BODY.
	int evalDoAfterBody = _jspx_th_html_0.doAfterBody();
	if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		break;
	} while (true);
	}
	if (_jspx_th_html_0.doEndTag() == Tag.SKIP_PAGE) {
		return;
	}
	_jspx_tagPool_html.reuse(_jspx_th_html_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException means a tag already chose to end the page, so it is not handled as an
      // error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Resets out to the top-level writer, since a buffered body may still be pushed when the
        // error was thrown.
        out = _jspx_out;
        // An unbuffered writer has nothing to flush or clear. Once the response is committed,
        // earlier output can't be withdrawn, so the buffer is flushed; otherwise it is cleared so
        // error handling starts from an empty buffer. IOExceptions here are dropped so the
        // original error is still handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes to its exception handling; if getPageContext itself
        // failed, the error is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path out of the try, including the early returns on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes IndexBean's title into the page head. It returns true only when doEndTag asks to skip
   * the page, and in that case the tag is not returned to the pool.
   */
  private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_root_0);
    // The property is resolved against the nested root's bean, IndexBean, through the parent link
    // set just above.
    _jspx_th_nested_write_0.setProperty("title");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * This has the same shape as the title helper: take a MessageTag from the shared message pool,
   * set parent and key, run it, and reuse it unless the page is being skipped.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.index.Monitoring");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * All six message helpers differ only in their key and draw from the one message-tag pool,
   * running one after another as the page is written.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.index.monitoring.LiveActivities");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_2.setKey("jsp.index.BackupRestore");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * This is the label for the tile that links to the user edit page with from=indexUser.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.cbs.obs.report.backupReport.User");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
    return false;
  }

  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.user.RunDirect");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * This is the last of the six message helpers; its text goes into the title attribute of the
   * mobile-friendly icon, after the footer markup.
   */
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.index.MobileFriendly");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
    return false;
  }
}
