/*
 * Renders the reseller home page as HTML: one nested:root tag over the IndexBean bean wraps the
 * whole body, inside which the page writes fixed markup, pulls in four shared JSPs, and fills the
 * title and each menu label through a helper method. Each helper borrows a Struts tag handler from
 * one of three pools built in _jspInit, runs it with the root handler as parent, gives it back,
 * and returns true only when the tag asks to skip the rest of the page, so _jspService returns at
 * once. _jspDestroy releases the same pools. Errors other than SkipPageException go to the page
 * context, which is released in finally on every exit.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;

public final class indexReseller_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance; supplies the page context for each request and the JSP application
   * context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Pool for nested:root handlers; one handler is borrowed per request and given back with reuse
   * on both exits after doEndTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Pool for nested:write handlers, borrowed only by the title helper.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  /**
   * Pool shared by all eleven message helpers; each helper gives its handler back before
   * returning, so the next helper can be handed the same instance with a new key.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_message_key;
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs before any request and builds the three pools from the servlet config; _jspService and
   * _jspDestroy both read these fields, so neither can run correctly before this.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool; the expression factory and instance manager are left
   * as they are.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_message_key.release();
  }

  /**
   * Writes the page in a single pass; a helper returning true, or SKIP_PAGE from the root tag's
   * doEndTag, stops output at that point, and the closing html tag is then never written.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Content type and charset are set before any output is produced, so the markup below is
      // sent as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments mean no error page URL, a session is needed, an 8192-byte (8 KB) buffer, and
      // autoflush on; the context returned supplies the session and writer taken just below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer, because out is swapped for a body buffer when the root tag
      // buffers its body; the catch block restores out from this copy.
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<!DOCTYPE html>\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Names the bean that nested tags inside this root resolve their properties against, such as
      // the title property written by the first helper.
      _jspx_th_nested_root_0.setName("IndexBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY omits the whole page body; EVAL_BODY_INCLUDE writes it straight to out; any
      // other result, such as EVAL_BODY_BUFFERED, sends the body into a pushed BodyContent
      // instead.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // From here every write in the loop lands in the tag's body content, until popBody
          // restores the enclosing writer.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // One pass writes the full body once; the loop repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write("\r\n\r\n<head>\r\n");
          // Each include writes into the current out with flush false, so nothing is flushed to
          // the client before the included page runs and a buffered body stays buffered.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write('\r');
          out.write('\n');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write("\r\n<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\r\n<meta charset=\"UTF-8\">\r\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\r\n<title>");
          // True means the title tag asked for SKIP_PAGE; returning here drops the rest of the
          // markup and the root tag's doEndTag, while the finally block still releases the page
          // context.
          if (_jspx_meth_nested_write_0_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</title>\r\n<style>\r\nbody.splash {background-color:#333;}\r\n.cbs-new_home_container {background-color:#333;}\r\n.cbs-new-dl_btn a {right:288px;}\r\n</style> \r\n</head>\r\n\r\n<body class=\"splash\">\r\n");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/menu.jsp", out, false);
          out.write("\r\n\r\n<div class=\"cbs-new_home_container\">\r\n<div class=\"cbs-1280_container\">");
          out.write("\r\n\t<!--<div class=\"cbs-new_warning_container\">\r\n    \t<h2><img align=\"absmiddle\" src=\"/cbs/images/ico_warning_48.png\" />Warning Heading</h2>\r\n        Internal Error 1012. Please press the [Update] button in license page to correct this problem. If the problem persists, please contact our technical support team to resolve this problem.Not in Grace Period. Backup server is stopped.<br><br>\r\n\t\t<a href=\"#\">Please update license in License page</a>\r\n    </div>\r\n    \r\n    <div class=\"cbs-new_error_container\">\r\n    \t<h2><img align=\"absmiddle\" src=\"/cbs/images/ico_warning_48.png\" />Error Heading</h2>\r\n        Internal Error 1012. Please press the [Update] button in license page to correct this problem. If the problem persists, please contact our technical support team to resolve this problem.<br><br>\r\n\t\t<a href=\"#\">Please update license in License page</a>\r\n    </div> -->\r\n\r\n\t<!-- monitoring -->\r\n    <div class=\"cbs-new_menu_container4\">\r\n        <div class=\"cbs-new_menu_container-mon-reseller\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-mon.png\" />");
          // Heading of the monitoring group; the four boxes after it each pair an onClick on the
          // box with an anchor to the same .do path, and each label comes from its own helper.
          if (_jspx_meth_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/system/ShowSystem.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-dashboard.png\"><br><a href=\"/cbs/system/ShowSystem.do\">");
          // Label written inside the dashboard anchor, so the markup before it must end in the
          // open a tag.
          if (_jspx_meth_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/live/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-live.png\"><br><a href=\"/cbs/monitor/live/Index.do\">");
          if (_jspx_meth_message_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/cbs/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-admin_log.png\"><br><a href=\"/cbs/monitor/cbs/Index.do\">");
          if (_jspx_meth_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-mon-reseller cbs-menu-mon\" onClick=\"javascript:location.href='/cbs/monitor/obs/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-mon-bkup_log.png\"><br><a href=\"/cbs/monitor/obs/Index.do\">");
          if (_jspx_meth_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</a></div></div>\r\n        </div>\t\r\n   \t\r\n    <!-- backup / restore -->\r\n        <div class=\"cbs-new_menu_container-bkup_restore-reseller\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-bkup_restore.png\" />");
          // Heading of the backup and restore group, which has two boxes; the same early-return
          // rule applies to every helper call on this page.
          if (_jspx_meth_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore-reseller cbs-menu-bkup_restore\" onClick=\"javascript:location.href='/cbs/obs/config/Index.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-bkup_restore-basic.png\"><br><a href=\"/cbs/obs/config/Index.do\">");
          if (_jspx_meth_message_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</a></div></div>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-bkup_restore-reseller cbs-menu-bkup_restore\" onClick=\"javascript:location.href='/cbs/obs/access/ShowAccess.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-bkup_restore-user.png\"><br><a href=\"/cbs/obs/access/ShowAccess.do\">");
          if (_jspx_meth_message_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</a></div></div>\r\n        </div>\r\n         <!-- system -->\r\n        <div class=\"cbs-new_menu_container-sys-reseller\">\r\n            <h2><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-sys.png\" />");
          // Heading of the system settings group, which holds a single box.
          if (_jspx_meth_message_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n            <div class=\"cbs-menu_box4 cbs-menu_box-sys-reseller cbs-menu-sys\" onClick=\"javascript:location.href='/cbs/system/ShowConfiguration.do'\" ><div class=\"cbs-menu_box-text4-reseller\"><img src=\"/cbs/images/newmenu-ico-sys-basic.png\"><br><a href=\"/cbs/system/ShowConfiguration.do\">");
          if (_jspx_meth_message_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</a></div></div>\r\n        </div>\r\n        \r\n    </div>\r\n</div>");
          out.write("\r\n</div>\r\n\r\n<div class=\"cbs-desktop_view\">");
          out.write("\r\n    <!-- footer -->\r\n    <div class=\"cbs-new-footer\">\r\n        <div class=\"cbs-new-dl_btn\"><a href=\"/cbs/system/ShowDownload.do\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-dl.png\" /></a></div>\r\n        <div class=\"cbs-new-help_btn\" onClick=\"RightBtn1(this)\"><a href=\"#\"><img align=\"absmiddle\" src=\"/cbs/images/newmenu-ico-help.png\" /></a></div>\r\n    </div>\r\n    <!-- footer end -->\r\n</div>\r\n\r\n<div class=\"cbs-mobile_friendly\"><img src=\"/cbs/images/ico_mobile-friendly.png\" title='");
          // The text lands inside a single-quoted title attribute of the mobile-friendly icon.
          if (_jspx_meth_message_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // The script resizes the index layout once on load and again on every window resize;
          // RightBtn1 is the handler the footer help button calls.
          out.write("' /></div>\r\n<script>\r\n$(function() {\r\n\tchangeIndexDivWidth();\r\n});\r\n\r\n$(window).resize(function() {\r\n\tchangeIndexDivWidth();\r\n\t\r\n});\r\n\r\nfunction RightBtn1(input) {\r\n\t");
          out.write("\r\n\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The last argument to openHelpWindowWithPost is the ordinal of INDEX_RESELLER, so the
          // help window learns which page asked by enum position; reordering that enum's constants
          // changes the number sent.
          out.print(IHelpConstant$Mapping.INDEX_RESELLER.ordinal());
          out.write("');\r\n}\r\n</script>\r\n</body>\t\r\n\r\n");
          // Asked after each full pass; only EVAL_BODY_AGAIN writes the body again.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Same test as at the push, so a body is popped only if one was pushed and out again
        // points to the enclosing writer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The handler goes back to its pool on both branches; SKIP_PAGE ends the response before the
      // closing html tag.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      out.write("\r\n\r\n</html>\t");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is left unreported; any other Throwable is
      // handled below.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still be a pushed body buffer when the error was thrown, so it is reset to the
        // page writer first.
        out = _jspx_out;
        // Only a buffered writer is touched: output already committed is flushed as it stands,
        // otherwise the buffer is cleared so the error output starts empty; an IOException here is
        // dropped so the original error is still handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context, meaning getPageContext itself failed, the error is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns from inside the body loop.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the root bean's title property into the title element; only doEndTag's result decides
   * the return, true when it is SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_write_0_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    // The parent must be the nested:root handler so the property is resolved against IndexBean.
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_0.setProperty("title");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    // The handler is given back to its pool before either return, so a skipped page does not keep
    // it.
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the localized monitoring group heading, with the same borrow, run and give-back steps
   * as the title helper and true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    _jspx_th_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_0.setKey("jsp.index.Monitoring");
    int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
    if (_jspx_th_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_0);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Writes the label for the dashboard box that links to /cbs/system/ShowSystem.do.
   */
  private boolean _jspx_meth_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_1.setKey("jsp.index.monitoring.Dashboard");
    int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_1);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * Writes the label for the live activities box that links to /cbs/monitor/live/Index.do.
   */
  private boolean _jspx_meth_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_2.setKey("jsp.index.monitoring.LiveActivities");
    int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_2);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Writes the label for the administration log box that links to /cbs/monitor/cbs/Index.do.
   */
  private boolean _jspx_meth_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_3.setKey("jsp.index.monitoring.AdministrationLogs");
    int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_3);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * Writes the label for the backup and restore log box that links to /cbs/monitor/obs/Index.do.
   */
  private boolean _jspx_meth_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_4.setPageContext(_jspx_page_context);
    _jspx_th_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_4.setKey("jsp.index.monitoring.BackupRestoreLogs");
    int _jspx_eval_message_4 = _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_4);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_4);
    return false;
  }

  /**
   * Writes the heading of the backup and restore group.
   */
  private boolean _jspx_meth_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_5.setPageContext(_jspx_page_context);
    _jspx_th_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_5.setKey("jsp.index.BackupRestore");
    int _jspx_eval_message_5 = _jspx_th_message_5.doStartTag();
    if (_jspx_th_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_5);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_5);
    return false;
  }

  /**
   * Writes the label for the basic backup settings box that links to /cbs/obs/config/Index.do.
   */
  private boolean _jspx_meth_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_6.setPageContext(_jspx_page_context);
    _jspx_th_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_6.setKey("jsp.index.backupRestore.Basic");
    int _jspx_eval_message_6 = _jspx_th_message_6.doStartTag();
    if (_jspx_th_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_6);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_6);
    return false;
  }

  /**
   * Writes the label for the users, groups and policies box that links to
   * /cbs/obs/access/ShowAccess.do.
   */
  private boolean _jspx_meth_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_7.setPageContext(_jspx_page_context);
    _jspx_th_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_7.setKey("jsp.index.backupRestore.UsersGroupsPolicies");
    int _jspx_eval_message_7 = _jspx_th_message_7.doStartTag();
    if (_jspx_th_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_7);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_7);
    return false;
  }

  /**
   * Writes the heading of the system settings group.
   */
  private boolean _jspx_meth_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_8.setPageContext(_jspx_page_context);
    _jspx_th_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_8.setKey("jsp.index.SystemSettings");
    int _jspx_eval_message_8 = _jspx_th_message_8.doStartTag();
    if (_jspx_th_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_8);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_8);
    return false;
  }

  /**
   * Writes the label for the basic system settings box that links to
   * /cbs/system/ShowConfiguration.do.
   */
  private boolean _jspx_meth_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_9.setPageContext(_jspx_page_context);
    _jspx_th_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_9.setKey("jsp.index.systemSettings.Basic");
    int _jspx_eval_message_9 = _jspx_th_message_9.doStartTag();
    if (_jspx_th_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_9);
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_9);
    return false;
  }

  /**
   * Writes the tooltip text for the mobile-friendly icon, the last helper called before the script
   * block.
   */
  private boolean _jspx_meth_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_10.setPageContext(_jspx_page_context);
    _jspx_th_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_message_10.setKey("jsp.index.MobileFriendly");
    int _jspx_eval_message_10 = _jspx_th_message_10.doStartTag();
    // Only doEndTag's result matters here; SKIP_PAGE makes _jspService return before the help
    // script is written.
    if (_jspx_th_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message_key.reuse(_jspx_th_message_10);
      return true;
    }
    // Given back to the shared message pool so the handler can be borrowed again on a later
    // request.
    _jspx_tagPool_message_key.reuse(_jspx_th_message_10);
    return false;
  }
}
