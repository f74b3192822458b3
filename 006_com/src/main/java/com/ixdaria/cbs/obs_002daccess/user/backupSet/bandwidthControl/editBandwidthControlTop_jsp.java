/*
 * Renders the bandwidth-control edit tab for a backup set as an HTTP servlet page. _jspService
 * writes a script block with client-side checks and opens the tab container, then hands off to
 * _jspx_meth_nested_root_0, which binds EditBandwidthControlBean and calls one helper per form
 * element in a fixed order. Each helper borrows a tag handler from one of the pools built in
 * _jspInit, sets its attributes, runs its start and end callbacks and returns it to the same pool.
 * A helper returns true only when its tag answers SKIP_PAGE, and every caller returns at once on
 * true, so that signal climbs back to _jspService, which then stops writing output.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.bandwidthControl;

import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

/**
 * Implements JspSourceDependent only to expose getDependants; the instance fields are set once in
 * _jspInit and then shared by every request thread, while all per-request state lives in locals
 * and the PageContext.
 */
public final class editBandwidthControlTop_jsp extends HttpJspBase
	implements JspSourceDependent {
  /**
   * Obtained once per class from the container's default factory; it supplies both the per-request
   * PageContext in _jspService and the application context read in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Never assigned anywhere in this class, so it keeps the static default of null for the whole
   * life of the class.
   */
  private static Map<String,Long> _jspx_dependants;
  /**
   * Set once in _jspInit from the application context of the servlet config; nothing in this class
   * reads it afterwards.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Each pool holds reusable handlers for one tag type with one fixed set of attribute names, and
   * a handler taken with get is always handed back with reuse in the same helper, on both the
   * normal and the SKIP_PAGE path.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Shared by all ten bean:message helpers, because each of them sets only the key attribute.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_hidden_property;
  private TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_size_property;
  /**
   * Shared by both type radio buttons, since both set exactly writePrivileges, value, property and
   * onchange.
   */
  private TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange;
  /**
   * Serves the six from/to day, hour and minute selects, which all set a styleId so the script can
   * find them.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty;
  /**
   * Used only for the maxTransfer text field, which also sets styleId for the script's
   * #maxTransfer lookup.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty;

  /**
   * Returns the static map as it stands, which is null here because nothing in this class fills
   * it.
   */
  public Map<String, Long> getDependants() {
    return (_jspx_dependants);
  }

  /**
   * Runs once before any request is served; every pool and factory must exist by then, because
   * each helper calls get on its pool and would throw NullPointerException if the pool were still
   * null.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_size_property = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    // Fetched from the JSP application context tied to this servlet's ServletContext, so all
    // instances in the same web application share the same factory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(
        getServletConfig().getServletContext()).getExpressionFactory();
    // Obtained from the servlet config once and kept for the life of the instance.
    _jsp_instancemanager = InstanceManagerFactory
        .getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers held by each of the eight pools when the servlet is taken out of
   * service; no helper may run after this, since the pools no longer hold live handlers.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_writePrivileges_size_property.release();
    _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange.release();
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .release();
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property.release();
    _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty
        .release();
  }

  /**
   * Builds the whole page for one request: set the content type, acquire a PageContext, write the
   * script and the outer div, render the form through the root tag, and always release the context
   * in finally.
   */
  public void _jspService(HttpServletRequest request,
      HttpServletResponse response) throws IOException,
      ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // The charset has to be fixed before the page context creates the response writer, otherwise
      // the writer would not encode the output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error-page URL, a session is needed, an 8192-byte output buffer, and
      // auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null,
          true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session is obtained here because getPageContext was asked for one; it stays null only
      // if an exception is thrown before this line.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps a second reference to the base writer, because the catch block must flush or clear
      // that writer even if out was reassigned.
      _jspx_out = out;

      // Only whitespace and line breaks, written ahead of the script block.
      out
          .write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // On document ready the script calls changeType with the value of whichever type radio is
      // checked, so the time-period section first appears hidden or shown to match the value
      // loaded from the bean.
      out
          .write("\r\n \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tchangeType($('input[name=type]:checked').val());\r\n\t});\t\r\n\t\r\n\tfunction changeType(value) {\r\n\t\tif (value == \"");
      out.print("always");
      out
          .write("\") {\r\n\t\t\t$(\"#bandwidthControlOnly\").hide();\r\n\t\t} else if (value == \"");
      out.print("only");
      // validateInput runs three checks in order: the name field against EMPTY_NAME, then the max
      // transfer rate, then the time period, and the first failing check makes it return false.
      out
          .write("\") {\r\n\t\t\t$(\"#bandwidthControlOnly\").show();\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateInput() {\r\n\t\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateMaxTransferRate()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif(!validateTimePeriod()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction validateTimePeriod() {\r\n\t\tif ($(\"input[name=type]:checked\").val() == \"");
      // The time-period check only applies while the "only" radio is selected; with "always" it
      // returns true without reading any select.
      out.print("only");
      out
          .write("\") {\r\n\t\t\tif ($(\"#fromDay\").find(\":selected\").val() == $(\"#toDay\").find(\":selected\").val() &&\r\n\t\t\t\t$(\"#fromHour\").find(\":selected\").val() == $(\"#toHour\").find(\":selected\").val() &&\t\r\n\t\t\t\t$(\"#fromMinute\").find(\":selected\").val() == $(\"#toMinute\").find(\":selected\").val()) {\r\n\t\t\t\talert(BANDWIDTH_TIME_PERIOD_ALERT);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction validateMaxTransferRate() {\r\n\t\tvar maxTransferRate = $(\"#maxTransfer\").val();\r\n\t\tif (isNaN(maxTransferRate)) {\r\n\t\t\talert(INVALID_MAX_TRAN_RATE_MSG);\r\n\t\t\treturn false;\r\n\t\t} else {\r\n\t\t\tif (maxTransferRate < 0) {\r\n\t\t\t\talert(MAX_TRAN_RATE_LESS_THAN_ZERO_MSG);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      // A true result means a tag requested SKIP_PAGE, so no more output is written; finally still
      // releases the page context.
      if (_jspx_meth_nested_root_0(_jspx_page_context))
        return;
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop and is swallowed silently; any other Throwable goes
      // to page error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Only touches the writer if it exists and has a buffer; a committed response can only be
        // flushed, while an uncommitted one is cleared so partial HTML does not mix with the error
        // output.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {
          }
        // The page context routes the failure to the container's error handling; if the failure
        // happened before a context existed, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    } finally {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Drives the nested:root tag, whose name makes every nested property below ("name", "from.day",
   * "maxTransfer" and so on) resolve against EditBandwidthControlBean; it writes the form body
   * between start and end tag and returns true as soon as any child helper or the root's end tag
   * asks to skip the page.
   */
  private boolean _jspx_meth_nested_root_0(PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:root
    NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name
        .get(NestedRootTag.class);
    _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
    // A null parent marks this as the outermost tag, and every child helper receives this handler
    // as its parent, which is how the nested tags find their bean.
    _jspx_th_nested_root_0.setParent(null);
    _jspx_th_nested_root_0.setName("EditBandwidthControlBean");
    int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
    // SKIP_BODY jumps straight to doEndTag; EVAL_BODY_INCLUDE writes the body straight to the
    // current writer; any other value buffers it through pushBody.
    if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
        _jspx_th_nested_root_0.doInitBody();
      }
      do {
        out
            .write("\r\n<div style=\"margin-left:5px;\">\r\n<h2>");
        // Each child helper is called in page order, and a true result returns at once so the
        // skip-page signal reaches _jspService.
        if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("</h2>\r\n</div>\r\n");
        // The hidden bandwidthControlId field is written right after the heading and before the
        // main container opens.
        if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0,
            _jspx_page_context))
          return true;
        out.write("\r\n<div class=\"cbs-main_container\">\r\n");
        if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        // The two type radios share the property "type", so only one of "always" and "only" can be
        // checked; that checked value is what the script reads through input[name=type]:checked.
        if (_jspx_meth_nested_radio_0(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("&nbsp;");
        if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_radio_1(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("&nbsp;");
        if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out
            .write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"bandwidthControlOnly\">\r\n");
        if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("<br>\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_0(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_1(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("</div>&nbsp;");
        if (_jspx_meth_bean_message_6(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("&nbsp;<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_2(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_message_7(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("<br>\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_3(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_4(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("</div>&nbsp;");
        if (_jspx_meth_bean_message_8(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("&nbsp;<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_5(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out
            .write("</div>\r\n<div class=\"cbs-break\"></div>\r\n</div>\r\n");
        // The max transfer label, field and unit select sit outside bandwidthControlOnly, so they
        // stay visible for both types.
        if (_jspx_meth_bean_message_9(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_text_1(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("&nbsp;<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_6(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        // The body repeats only while doAfterBody answers EVAL_BODY_AGAIN; any other answer ends
        // the loop after one pass.
        int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The handler goes back to its pool on both branches; a SKIP_PAGE answer returns true before
    // the closing divs are written.
    if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      return true;
    }
    _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    // Closes the cbs-main_container div opened in the body and the cbs-tab-body div opened in
    // _jspService.
    out.write("\r\n</div>\r\n</div>");
    return false;
  }

  /**
   * Writes the page heading from the message resources with the key set below; the parent arrives
   * as JspTag and is cast to Tag because setParent needs a Tag.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0
        .setKey("jsp.obs.access.user.backupSets.BandwidthControl");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // Only the doEndTag answer decides whether the page stops; the handler is returned to the
    // shared message pool either way.
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Emits a hidden input for bandwidthControlId from the bound bean; unlike every other input here
   * it gets no write-privilege name.
   */
  private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property
        .get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("bandwidthControlId");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes the label for the name field, followed by a line break from the caller.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1
        .setKey("jsp.obs.access.user.backupSets.bandwidthControl.Name");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Renders the name input, 50 characters wide, bound to the bean's "name" property, which is the
   * field name the script's validateField call checks.
   */
  private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    TextTag _jspx_th_nested_text_0 = (TextTag) _jspx_tagPool_nested_text_writePrivileges_size_property
        .get(TextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("name");
    _jspx_th_nested_text_0.setSize("50");
    // The write name of the BandwidthControlSettings privilege is passed to every input on this
    // page except the hidden field, so all editable fields share one privilege name.
    _jspx_th_nested_text_0
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_writePrivileges_size_property
          .reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_writePrivileges_size_property
        .reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes the label above the two type radios.
   */
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_2
        .setKey("jsp.obs.access.user.backupSets.bandwidthControl.Type");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Renders the "always" type radio; its onchange handler passes this.value to changeType, so
   * choosing it hides the time-period section in the browser.
   */
  private boolean _jspx_meth_nested_radio_0(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:radio
    RadioTag _jspx_th_nested_radio_0 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange
        .get(RadioTag.class);
    _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_radio_0.setProperty("type");
    _jspx_th_nested_radio_0.setValue("always");
    _jspx_th_nested_radio_0.setOnchange("changeType(this.value)");
    _jspx_th_nested_radio_0
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
    if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange
          .reuse(_jspx_th_nested_radio_0);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange
        .reuse(_jspx_th_nested_radio_0);
    return false;
  }

  /**
   * Writes the text shown after the "always" radio, following the &nbsp; written by the caller.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3
        .setKey("jsp.obs.access.user.backupSets.bandwidthControl.type.Always");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Renders the "only" type radio bound to the same "type" property as the "always" radio;
   * choosing it shows the time-period section again through changeType.
   */
  private boolean _jspx_meth_nested_radio_1(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:radio
    RadioTag _jspx_th_nested_radio_1 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange
        .get(RadioTag.class);
    _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_1.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_radio_1.setProperty("type");
    _jspx_th_nested_radio_1.setValue("only");
    _jspx_th_nested_radio_1.setOnchange("changeType(this.value)");
    _jspx_th_nested_radio_1
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
    if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange
          .reuse(_jspx_th_nested_radio_1);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_properyt_onchange
        .reuse(_jspx_th_nested_radio_1);
    return false;
  }

  /**
   * Writes the text shown after the "only" radio.
   */
  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4
        .setKey("jsp.obs.access.user.backupSets.bandwidthControl.type.Only");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the label for the start of the time period, inside the bandwidthControlOnly block.
   */
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5
        .setKey("jsp.obs.access.user.backupSets.bandwidthControl.From");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Renders the start-day select with options from the bean's from.dayList and selection from.day;
   * styleId fromDay is the id that validateTimePeriod reads with $("#fromDay").
   */
  private boolean _jspx_meth_nested_select_0(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:select
    SelectTag _jspx_th_nested_select_0 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .get(SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_select_0.setOptionsProperty("from.dayList");
    _jspx_th_nested_select_0.setProperty("from.day");
    _jspx_th_nested_select_0
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    _jspx_th_nested_select_0.setStyleId("fromDay");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
          .reuse(_jspx_th_nested_select_0);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Renders the start-hour select from from.hourList; its id fromHour is compared with toHour in
   * the script.
   */
  private boolean _jspx_meth_nested_select_1(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:select
    SelectTag _jspx_th_nested_select_1 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .get(SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_select_1.setOptionsProperty("from.hourList");
    _jspx_th_nested_select_1.setProperty("from.hour");
    _jspx_th_nested_select_1
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    _jspx_th_nested_select_1.setStyleId("fromHour");
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
          .reuse(_jspx_th_nested_select_1);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the separator between the start hour and start minute selects, using the global colon
   * label.
   */
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_6.setKey("GLOBAL.Label.Colon");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Renders the start-minute select from from.minuteList; its id fromMinute completes the three
   * values compared by validateTimePeriod.
   */
  private boolean _jspx_meth_nested_select_2(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:select
    SelectTag _jspx_th_nested_select_2 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .get(SelectTag.class);
    _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_2.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_select_2.setOptionsProperty("from.minuteList");
    _jspx_th_nested_select_2.setProperty("from.minute");
    _jspx_th_nested_select_2
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    _jspx_th_nested_select_2.setStyleId("fromMinute");
    int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
    if (_jspx_th_nested_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
          .reuse(_jspx_th_nested_select_2);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .reuse(_jspx_th_nested_select_2);
    return false;
  }

  /**
   * Writes the label for the end of the time period, placed after the break that ends the from
   * row.
   */
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_7
        .setKey("jsp.obs.access.user.backupSets.bandwidthControl.To");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Renders the end-day select from to.dayList with id toDay, the counterpart of fromDay in the
   * equality check.
   */
  private boolean _jspx_meth_nested_select_3(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:select
    SelectTag _jspx_th_nested_select_3 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .get(SelectTag.class);
    _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_select_3.setOptionsProperty("to.dayList");
    _jspx_th_nested_select_3.setProperty("to.day");
    _jspx_th_nested_select_3
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    _jspx_th_nested_select_3.setStyleId("toDay");
    int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
    if (_jspx_th_nested_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
          .reuse(_jspx_th_nested_select_3);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .reuse(_jspx_th_nested_select_3);
    return false;
  }

  /**
   * Renders the end-hour select from to.hourList with id toHour.
   */
  private boolean _jspx_meth_nested_select_4(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:select
    SelectTag _jspx_th_nested_select_4 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .get(SelectTag.class);
    _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_4.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_select_4.setOptionsProperty("to.hourList");
    _jspx_th_nested_select_4.setProperty("to.hour");
    _jspx_th_nested_select_4
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    _jspx_th_nested_select_4.setStyleId("toHour");
    int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
    if (_jspx_th_nested_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
          .reuse(_jspx_th_nested_select_4);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .reuse(_jspx_th_nested_select_4);
    return false;
  }

  private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_8.setKey("GLOBAL.Label.Colon");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Renders the end-minute select from to.minuteList with id toMinute; all six time selects share
   * the pool that sets styleId.
   */
  private boolean _jspx_meth_nested_select_5(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:select
    SelectTag _jspx_th_nested_select_5 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .get(SelectTag.class);
    _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_5.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_select_5.setOptionsProperty("to.minuteList");
    _jspx_th_nested_select_5.setProperty("to.minute");
    _jspx_th_nested_select_5
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    _jspx_th_nested_select_5.setStyleId("toMinute");
    int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
    if (_jspx_th_nested_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
          .reuse(_jspx_th_nested_select_5);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty
        .reuse(_jspx_th_nested_select_5);
    return false;
  }

  /**
   * Writes the label for the maximum transfer rate, outside the bandwidthControlOnly block.
   */
  private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key
        .get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_9
        .setKey("jsp.obs.access.user.backupSets.bandwidthControl.Max");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Renders the maxTransfer input, 10 characters wide, with id maxTransfer, which
   * validateMaxTransferRate reads and rejects when the value is not a number or is below zero.
   */
  private boolean _jspx_meth_nested_text_1(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    TextTag _jspx_th_nested_text_1 = (TextTag) _jspx_tagPool_nested_text_writePrivileges_styleId_size_property
        .get(TextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_1.setProperty("maxTransfer");
    _jspx_th_nested_text_1.setSize("10");
    _jspx_th_nested_text_1.setStyleId("maxTransfer");
    _jspx_th_nested_text_1
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_writePrivileges_styleId_size_property
          .reuse(_jspx_th_nested_text_1);
      return true;
    }
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property
        .reuse(_jspx_th_nested_text_1);
    return false;
  }

  private boolean _jspx_meth_nested_select_6(JspTag _jspx_th_nested_root_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:select
    SelectTag _jspx_th_nested_select_6 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty
        .get(SelectTag.class);
    _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_6.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_select_6.setOptionsProperty("maxTransferUnitList");
    _jspx_th_nested_select_6.setProperty("maxTransferUnit");
    _jspx_th_nested_select_6
        .setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings
            .getWriteName());
    int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
    if (_jspx_th_nested_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty
          .reuse(_jspx_th_nested_select_6);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty
        .reuse(_jspx_th_nested_select_6);
    return false;
  }
}
