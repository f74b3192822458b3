/*
 * Renders a policy settings fragment that limits Run Direct VMs. It writes a
 * validateRunDirectLimit script and then, only while the Run Direct manager reports enabled, a
 * switch checkbox and a max VM text field bound to EditPolicyBean's userSettings.runDirectLimit
 * properties. _jspService writes the script and the container, then calls the nested root helper,
 * which calls one helper per inner tag in page order. Each helper borrows a handler from its pool,
 * sets its attributes, runs start and end, returns it to the pool, and reports true when the tag
 * ends with SKIP_PAGE. That true is passed up unchanged so nothing more is written. The pools are
 * instance fields set up in _jspInit and released in _jspDestroy, so every request this instance
 * serves uses them.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.obs.core.ServerConfig;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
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
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the Run Direct limit switch and max VM field for a user policy, plus
 * validateRunDirectLimit. The form is written only when the server has Run Direct enabled.
 */
public final class runDirectLimit_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Static and shared by all instances; used to obtain and release the page context for each
   * request and to reach the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Not assigned in this class, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Shared by the title and the max VM label. Each helper returns its handler before the next one
   * borrows, so within one request this pool hands out one handler at a time.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_onclick_value;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_property;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Must run before _jspService, because every helper calls get on these pools. All of them come
   * from the same ServletConfig.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_nested_root_name.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.release();
    this._jspx_tagPool_nested_text_styleId_property.release();
  }

  /**
   * Builds a fresh page context for each call and always releases it in finally, whether the page
   * completes, returns early, is skipped or fails.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Null means no error page, true means a session is created if needed, and 8192 is the
      // output buffer size in chars with autoflush on. The content type is set first so this
      // writer uses UTF-8.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace left over from the page's directives and imports, written before the script.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\tfunction validateRunDirectLimit() {\r\n\t\t");

      // isRunDirectEnabled is read twice. Here it decides whether validateRunDirectLimit checks
      // anything; below it decides whether the form is written. When it is disabled, the function
      // always returns true and no fields exist.
      if (ServerConfig.getRunDirectManager().isEnabled()) {
        // validateField uses the form property name, while the numeric check reads the #maxVm id;
        // both must match the text tag. Examples: "abc" fails isNaN, "-1" fails the sign test, "0"
        // passes.
        out.write("\r\n\t\tif (!$(\"#runDirectLimitEnable\").prop(\"checked\")) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateField(\"userSettings.runDirectLimit.maxVm\", EMPTY_RUNDIRECT_LIMIT)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar vmQuota = $(\"#maxVm\").val();\r\n\t\tif (isNaN(vmQuota) || vmQuota < 0) {\r\n\t\t\talert(INVALID_RUNDIRECT_LIMIT);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
      }
      // Closes the function and the script block whether or not the enabled branch wrote the
      // checks, so the function is well formed in both cases.
      out.write("\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n");

      // Returning here still releases the page context in finally.
      if (!ServerConfig.getRunDirectManager().isEnabled()) {
        return;
      }
      out.write("\r\n<div class=\"cbs-main_container\">\r\n\t");

      // The closing div is written only when the root tag did not ask to skip the page.
      if (!_jspx_meth_nested_005froot_005f0((PageContext)pageContext)) {
        out.write("\r\n</div>\r\n");
      }
    } catch (Throwable t) {
      // SkipPageException means a tag asked to stop the page, so it is swallowed here and only the
      // page context release in finally still runs.
      if ((!(t instanceof SkipPageException))) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // Once part of the response has been sent, the buffer can only be flushed. Otherwise
            // the partial output is discarded before the error is handled.
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          }
          catch (IOException iOException)
          {
          }
        // pageContext is null only if getPageContext itself threw. In that case the error is
        // wrapped in a ServletException, and otherwise it is handed to the page context's error
        // handling.
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t); 
      }
    }
    finally { _jspxFactory.releasePageContext(pageContext); }
  }

  /**
   * Returns true when the root tag or any inner tag ends with SKIP_PAGE, which tells _jspService
   * to leave the container div unclosed and stop. Otherwise it returns false after the whole
   * switch and field block has been written.
   */
  private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // Declared as Object because it holds either the page writer or a pushed BodyContent.
    Object out = _jspx_page_context.getOut();

    NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
    _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_root_0.setParent(null);

    // Makes EditPolicyBean the root for the nested tags inside. Their properties, such as
    // userSettings.runDirectLimit.enable, resolve against it.
    _jspx_th_nested_root_0.setName("EditPolicyBean");
    // A result of 0 (SKIP_BODY) skips the whole body, so neither the switch nor the max VM field
    // is written. The root handler is still ended and returned to its pool.
    int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
    if (_jspx_eval_nested_root_0 != 0)
    {
      // 1 is EVAL_BODY_INCLUDE, which writes straight to the page. Any other non-zero result
      // buffers the body, so a BodyContent is pushed here and popped after the loop.
      if (_jspx_eval_nested_root_0 != 1) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
        _jspx_th_nested_root_0.doInitBody();
      }
      // Each pass writes the full switch and field markup. The loop repeats only while doAfterBody
      // returns 2 (EVAL_BODY_AGAIN), and any other value ends it after one pass.
      do
      {
        ((JspWriter)out).write("\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");

        // The inner helpers call getOut on the same page context, so after a pushBody their output
        // lands in the same BodyContent as these literals and keeps the page order.
        if (_jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_root_0, (PageContext)_jspx_page_context)) {
          return true;
        }
        ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");

        if (_jspx_meth_nested_005fcheckbox_005f0((JspTag)_jspx_th_nested_root_0, (PageContext)_jspx_page_context)) {
          return true;
        }
        ((JspWriter)out).write("\r\n\t\t\t<label for=\"runDirectLimitEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"runDirectLimit\" class=\"cbs-block_body\" ");

        // Runs between the div's class attribute and its closing angle bracket, so anything it
        // writes becomes an attribute of that div.
        if (_jspx_meth_nested_005fequal_005f0((JspTag)_jspx_th_nested_root_0, (PageContext)_jspx_page_context)) {
          return true;
        }
        ((JspWriter)out).write(">\r\n\t\t");

        if (_jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_root_0, (PageContext)_jspx_page_context)) {
          return true;
        }
        ((JspWriter)out).write("\r\n\t\t");

        if (_jspx_meth_nested_005ftext_005f0((JspTag)_jspx_th_nested_root_0, (PageContext)_jspx_page_context)) {
          return true;
        }
        ((JspWriter)out).write("\r\n\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
      // Restores the outer writer. This must mirror the pushBody above.
      if (_jspx_eval_nested_root_0 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    // 5 is SKIP_PAGE. The handler goes back to the pool on both paths before the result is
    // reported.
    if (_jspx_th_nested_root_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      return true;
    }
    this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    return false;
  }

  /**
   * Writes the section title text that the message resources hold for the key below. It returns
   * true only when the tag ends with SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_0.setKey("jsp.obs.policy.userSettings.RunDirectLimit");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the Run Direct limit switch as a checkbox bound to the enable property of the nested
   * root bean.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_nested_checkbox_0.setProperty("userSettings.runDirectLimit.enable");

    // In standard HTML form handling, this is the value submitted for the property when the box is
    // checked.
    _jspx_th_nested_checkbox_0.setValue("true");

    // The value "true" together with the equal test against "false" sets the initial visibility of
    // #runDirectLimit. After that, this onclick toggles it.
    _jspx_th_nested_checkbox_0.setOnclick("setVisible('#runDirectLimit', this.checked);");

    // The script's checked test and the label's for attribute both use this id.
    _jspx_th_nested_checkbox_0.setStyleId("runDirectLimitEnable");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes style="display:none" into the #runDirectLimit div only when the enable property equals
   * "false", so the max VM block starts hidden. For example, with enable "false" the body is
   * written once and the div is hidden, and with enable "true" nothing is written and the div
   * shows.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_nested_equal_0.setProperty("userSettings.runDirectLimit.enable");

    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // 0 is SKIP_BODY, meaning the property did not match and no style attribute is added.
    if (_jspx_eval_nested_equal_0 != 0) {
      do {
        // No leading space is needed, because the literal written before this ends with a space
        // after the class attribute.
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        // Any result other than 2 (EVAL_BODY_AGAIN) ends the loop, so the attribute is written
        // once per match.
        if (evalDoAfterBody != 2)
          break;
      }while (true);
    }
    // The handler is returned to its pool before the method reports whether the page should stop.
    if (_jspx_th_nested_equal_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      return true;
    }
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Writes the label shown before the max VM field, using the same pool as the section title.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.userProfile.general.MaxVm");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the max VM input bound to userSettings.runDirectLimit.maxVm. The script's validateField
   * call names this same property, so the two must change together.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_root_0);

    _jspx_th_nested_text_0.setProperty("userSettings.runDirectLimit.maxVm");

    // The script reads the value through $("#maxVm").
    _jspx_th_nested_text_0.setStyleId("maxVm");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    // 5 is SKIP_PAGE. As in the other helpers, the handler is reused before the result goes back
    // up to the root helper.
    if (_jspx_th_nested_text_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_property.reuse(_jspx_th_nested_text_0);
    return false;
  }
}
