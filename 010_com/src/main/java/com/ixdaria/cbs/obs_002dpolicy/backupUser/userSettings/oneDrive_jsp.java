/*
 * Renders the OneDrive credentials part of a backup user's settings form as HTML, with Struts
 * nested tags bound to the current nested form bean. _jspService first writes a browser-side
 * validateOneDrive script. It then writes a block that appears only when the bean's mobile
 * property equals "false": a customize checkbox, a div that is hidden unless oneDrive.customize is
 * "true", a validateOneDriveCredentials script, and inputs for client ID, client secret and
 * redirect URI. Each tag handler comes from a TagHandlerPool set up in _jspInit, and every helper
 * returns true when a tag ends with SKIP_PAGE (5), which makes its callers stop writing at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one JSP page; the container calls _jspInit once, then _jspService per request, then
 * _jspDestroy when it unloads the page.
 */
public final class oneDrive_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Shared factory that hands out and takes back the per-request PageContext and gives access to
   * the application's JSP context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Maps each page included into this one to a recorded modification value, so the container can
   * tell whether this page depends on a changed file.
   */
  private static Map<String, Long> _jspx_dependants;
  /**
   * Holds nested equal handlers that have property and value set; both equal tags on the page draw
   * from this one pool.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Each pool keeps handlers for one tag with one exact attribute set, so a handler is configured
   * the same way every time it is reused.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_onclick_value;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;
  /**
   * Expression factory taken from the application's JSP context when the page starts.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Registers the single included credentials page as a dependency when the class loads.
   */
  static
  {
    _jspx_dependants = new HashMap(1);

    _jspx_dependants.put("/obs-policy/backupUser/userSettings/oneDriveCredentials.jsp", Long.valueOf(1491797589215L));
  }

  /**
   * Returns the shared static map itself, not a copy.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Must run before any request is served, because every helper takes handlers from these pools
   * and they are null until this method runs.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_password_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers pooled in each of the six tag pools, so a later request would need
   * _jspInit to run again first.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_nested_notEqual_value_property.release();
    this._jspx_tagPool_nested_text_styleId_size_property.release();
    this._jspx_tagPool_nested_password_styleId_size_property.release();
  }

  /**
   * Writes the whole page to the response; the helpers return true when output must stop, and the
   * finally block releases the page context on every path, including early returns.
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
      // Set before the page context obtains the writer, so the UTF-8 charset applies to everything
      // written below.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, session needed, 8192-char buffer, auto-flush on; output
      // stays buffered until the buffer fills, so an error can still discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace carried over from the page's directives and include lines.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n ");
      // Opens validateOneDrive; its body depends on the mobile check that follows, and without
      // that body the function just returns true.
      out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOneDrive() {\r\n\t");
      // True here means a tag asked to skip the rest of the page, so nothing more is written.
      if (_jspx_meth_nested_005fequal_005f0((PageContext)pageContext)) {
        return;
      }
      // Closes validateOneDrive; when the conditional body was written, its own return statements
      // run before this final return true.
      out.write("\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");

      // Writes the customize checkbox and credential fields, which appear only when mobile equals
      // "false".
      if (!_jspx_meth_nested_005fequal_005f1((PageContext)pageContext))
        return;
    } catch (Throwable t) {
      // A SkipPageException is how a tag ends the page on purpose, so it is dropped without error
      // handling.
      if ((!(t instanceof SkipPageException))) {
        out = _jspx_out;
        // If part of the response has already been sent, whatever is buffered is flushed;
        // otherwise the partial page is thrown away so error output starts on an empty buffer.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          }
          catch (IOException iOException)
          {
          }
        // The page context passes the error to the configured error handling; with no page
        // context, the failure is wrapped and rethrown.
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t); 
      }
    }
    finally { _jspxFactory.releasePageContext(pageContext); }
  }

  /**
   * Writes the body of validateOneDrive only when mobile equals "false". For example, with mobile
   * "false", the browser function returns true if #oneDriveCustomize is unchecked and otherwise
   * returns the result of validateOneDriveCredentials. With mobile "true", doStartTag returns
   * SKIP_BODY (0) and validateOneDrive always returns true.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    // A null parent marks this as a top-level tag, not nested in another tag.
    _jspx_th_nested_equal_0.setParent(null);

    _jspx_th_nested_equal_0.setProperty("mobile");

    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // A non-zero result means the condition held, so the body is written. The loop repeats only
    // while doAfterBody returns EVAL_BODY_AGAIN (2).
    if (_jspx_eval_nested_equal_0 != 0)
      while (true) {
        out.write("\r\n\t\tvar customize = $(\"#oneDriveCustomize\").is(\":checked\");\r\n\t\tif (!customize) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateOneDriveCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
    // SKIP_PAGE (5) from doEndTag means the rest of the page must not be written; the handler goes
    // back to its pool in both branches.
    if (_jspx_th_nested_equal_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      return true;
    }
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Writes the customize checkbox, its label and the credential fields, all inside one mobile
   * equals "false" check. Nested tags get this tag as their parent. If any child returns true,
   * this method returns true at once, so _jspService stops writing.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent(null);

    _jspx_th_nested_equal_1.setProperty("mobile");

    _jspx_th_nested_equal_1.setValue("false");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != 0)
      while (true) {
        out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");

        if (_jspx_meth_nested_005fcheckbox_005f0((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t<label for=\"oneDriveCustomize\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");

        if (_jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context))
          return true;
        // The div's opening tag is left unclosed so that the notEqual tag can add a style
        // attribute before the ">" written afterwards.
        out.write("\r\n\t<div id=\"oneDriveInfo\"");

        if (_jspx_meth_nested_005fnotEqual_005f0((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        out.write(">\r\n\t");
        // Content of the included credentials page starts here. It is written inside this block,
        // so validateOneDriveCredentials exists only when mobile equals "false".
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
        // The ids checked by validateFieldByID must match the styleId values set on the three
        // inputs below; if one side is renamed, the browser check looks up the wrong element.
        out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOneDriveCredentials() {\r\n\tif (!validateFieldByID(\"oneDriveClientID\", EMPTY_CLIENT_ID)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"oneDriveClientSecret\", EMPTY_CLIENT_SECRET)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"oneDriveRedirectURI\", EMPTY_REDIRECT_URI)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n \r\n<div class=\"cbs-break\"></div>\r\n");

        // Each field below is a localized label, a line break, then an input bound to a oneDrive
        // bean property.
        if (_jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n");

        if (_jspx_meth_nested_005ftext_005f0((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

        if (_jspx_meth_bean_005fmessage_005f2((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n");

        if (_jspx_meth_nested_005fpassword_005f0((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

        if (_jspx_meth_bean_005fmessage_005f3((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n");

        if (_jspx_meth_nested_005ftext_005f1((JspTag)_jspx_th_nested_equal_1, (PageContext)_jspx_page_context)) {
          return true;
        }
        // Closes the oneDriveInfo div that the checkbox's onclick shows and hides.
        out.write("\r\n\t</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
    if (_jspx_th_nested_equal_1.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
      return true;
    }
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the customize checkbox bound to oneDrive.customize with submitted value "true". Its id
   * oneDriveCustomize is what validateOneDrive and the label point to. Clicking it calls
   * setVisible on #oneDriveInfo, which matches the div's initial display:none state. The tag has
   * no body, so only doEndTag's result decides whether the page stops.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_nested_checkbox_0.setProperty("oneDrive.customize");

    _jspx_th_nested_checkbox_0.setValue("true");

    _jspx_th_nested_checkbox_0.setStyleId("oneDriveCustomize");

    _jspx_th_nested_checkbox_0.setOnclick("setVisible('#oneDriveInfo', this.checked);");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    this._jspx_tagPool_nested_checkbox_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes the localized text for the Customize message key, placed after the checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_bean_message_0.setKey("jsp.obs.policy.userSettings.destOpt.Customize");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Adds style="display:none" to the oneDriveInfo div when oneDrive.customize is not "true". For
   * example, with customize "false" the attribute is written and the credential fields stay hidden
   * until the checkbox is ticked; with customize "true" doStartTag returns 0 and the div is shown.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_nested_notEqual_0.setProperty("oneDrive.customize");

    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != 0) {
      do {
        // The leading space separates this attribute from the div's id attribute written before
        // it.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the localized label for the client ID field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_bean_message_1.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes a 50-column text input bound to oneDrive.clientID, with id oneDriveClientID used by the
   * browser-side credential check.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_nested_text_0.setProperty("oneDrive.clientID");

    _jspx_th_nested_text_0.setSize("50");

    _jspx_th_nested_text_0.setStyleId("oneDriveClientID");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes the localized label for the client secret field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_bean_message_2.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes an 80-column password input bound to oneDrive.clientSecret, with id
   * oneDriveClientSecret used by the browser-side credential check.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag)this._jspx_tagPool_nested_password_styleId_size_property.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_nested_password_0.setProperty("oneDrive.clientSecret");

    _jspx_th_nested_password_0.setSize("80");

    _jspx_th_nested_password_0.setStyleId("oneDriveClientSecret");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
      return true;
    }
    this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Writes the localized label for the redirect URI field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_bean_message_3.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes a 120-column text input bound to oneDrive.redirectURI, with id oneDriveRedirectURI used
   * by the browser-side credential check.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((Tag)_jspx_th_nested_equal_1);

    _jspx_th_nested_text_1.setProperty("oneDrive.redirectURI");

    _jspx_th_nested_text_1.setSize("120");

    _jspx_th_nested_text_1.setStyleId("oneDriveRedirectURI");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_1);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_1);
    return false;
  }
}
