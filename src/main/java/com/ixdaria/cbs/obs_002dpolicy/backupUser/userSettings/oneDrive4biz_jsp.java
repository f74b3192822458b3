/*
 * Serves a page section that writes client-side validation script, then two optional credential
 * blocks, Global and China. Each block is a checkbox, a message label and a hideable div that
 * holds a client ID text field and a redirect URI text field. _jspInit fills four tag-handler
 * pools, the private _jspx_meth_ helpers borrow handlers from them and hand them back, and
 * _jspDestroy releases the pools, so init must come before any request. _jspService writes the
 * static markup in order and calls each helper at the point where that tag's output belongs. The
 * script finds fields by the element ids that the helpers set, so the two must stay in step.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class oneDrive4biz_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared factory used to obtain both the per-request page context and the JSP application
   * context that supplies the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the included credentials page to a long stamp and is returned by getDependants, so the
   * container can notice when that included file changes.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap(1);
  /**
   * Filled once in the static block and handed out by getPackageImports.
   */
  private static final Set<String> _jspx_imports_packages;
  /**
   * Filled once in the static block and handed out by getClassImports.
   */
  private static final Set<String> _jspx_imports_classes;
  /**
   * Pool for checkbox tags that set value, styleId, property and onclick and have no body; both
   * the Global and China checkbox helpers draw from it.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;
  /**
   * A single pool serves all six message helpers, because they set the same attribute (key) and
   * differ only in its value.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
  /**
   * Pool for the two equal-tag helpers that decide whether a credential div starts hidden.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody_005ftest_005fscope;
  /**
   * Pool for the four text-field helpers, which all set styleId, size and property.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;
  /**
   * Volatile so that the double-checked locking in the getter below publishes a fully built object
   * to other threads.
   */
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  static
  {
    _jspx_dependants.put("/obs-policy/backupUser/userSettings/oneDrive4bizCredentials.jsp", Long.valueOf(1584666051839L));
    _jspx_imports_packages = new LinkedHashSet(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet(2);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing is not treated as an error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  public ExpressionFactory _jsp_getExpressionFactory()
  {
    // lazily created once per servlet instance (double-checked locking)
    if (this.expressionFactory == null) {
      synchronized (this) {
        if (this.expressionFactory == null) {
          this.expressionFactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this.expressionFactory;
  }

  /**
   * Same lazy, locked, once-per-instance creation as the expression factory, taken from this
   * servlet's config.
   */
  public InstanceManager _jsp_getInstanceManager()
  {
    if (this.instanceManager == null) {
      synchronized (this) {
        if (this.instanceManager == null) {
          this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this.instanceManager;
  }

  /**
   * Each helper calls get on one of these fields, so this must run before the first request; the
   * checkbox, message, equal and text pools are created in that order.
   */
  public void _jspInit() {
    this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody_005ftest_005fscope = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Returns the pooled handlers; no helper may run after this.
   */
  public void _jspDestroy()
  {
    this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody_005ftest_005fscope.release();
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
  }

  /**
   * Renders the whole section into the response: method check, then static text and tag output
   * interleaved, then error handling and page-context release.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check, so an error forwarded here renders whatever method
    // the failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; no page output is written.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }if ((!"GET".equals(_jspx_method)) && (!"POST".equals(_jspx_method)) && (!"HEAD".equals(_jspx_method)))
      {
        // Any method other than GET, POST or HEAD gets a 405 with the same Allow list.
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");

        return;
      }
    }

    PageContext pageContext = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, the page takes part in the session, an 8192-character
      // buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      _jspx_out = pageContext.getOut();

      _jspx_out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      _jspx_out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive4Biz() {\r\n\t");
      // Single characters written as ints: 13 is carriage return, 10 is line feed, 9 is tab.
      _jspx_out.write(13);
      _jspx_out.write(10);
      _jspx_out.write(9);
      // validateOneDrive4Biz returns false as soon as the credential check fails and true
      // otherwise, so a form-level caller can stop a submit on false.
      _jspx_out.write("\r\n\tif (!validateOneDrive4BizCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\t");

      _jspx_out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n");
      _jspx_out.write(13);
      _jspx_out.write(10);

      _jspx_out.write(13);
      _jspx_out.write(10);
      _jspx_out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      _jspx_out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive4BizCredentials() {\r\n    ");
      // autoDisableOneDrive4Biz runs before either check. Because of && short-circuiting,
      // validateChina runs only when validateGlobal passes. Each block is checked only while its
      // checkbox is ticked. Example: Global unticked and China ticked with an empty client ID
      // gives validateGlobal true, and the result then rests on
      // validateFieldByID("oneDrive4BizChinaClientID", EMPTY_CLIENT_ID).
      _jspx_out.write("\r\n    autoDisableOneDrive4Biz();\r\n\treturn validateGlobal() && validateChina();\r\n}\r\n\r\nfunction validateGlobal() {\r\n\tif ($('#oneDrive4BizCustomizeGlobal').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizGlobalClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizGlobalRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n    return true;\r\n}\r\n\r\nfunction validateChina() {\r\n\tif ($('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizChinaClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizChinaRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
      // Example: Global ticked with both fields empty. It is unticked and its onclick is fired,
      // which calls setVisible('#customizeGlobalForm', false), and validation then passes. If only
      // one field is filled, the box stays ticked and validation checks the empty one. When
      // neither sub-box is left ticked, a ticked oneDrive4BizCustomize box is also unticked and
      // its onclick fired.
      _jspx_out.write("\r\nfunction autoDisableOneDrive4Biz() {\r\n    if ($('#oneDrive4BizCustomizeGlobal').is(':checked') && $(\"#oneDrive4BizGlobalClientID\").val().length == 0 && $(\"#oneDrive4BizGlobalRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeGlobal\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeGlobal\").trigger(\"onclick\");\r\n    }\r\n    if ($('#oneDrive4BizCustomizeChina').is(':checked') && $(\"#oneDrive4BizChinaClientID\").val().length == 0 && $(\"#oneDrive4BizChinaRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeChina\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeChina\").trigger(\"onclick\");\r\n    }\r\n    if ($(\"#oneDrive4BizCustomize\").is(\":checked\") && !$('#oneDrive4BizCustomizeGlobal').is(':checked') && !$('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n        $(\"#oneDrive4BizCustomize\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomize\").trigger(\"onclick\");\r\n    }\r\n}\r\n");
      // The label's for value matches the styleId given to the Global checkbox, so clicking the
      // label text toggles that box.
      _jspx_out.write("\r\n</script>\r\n\r\n<style>\r\n.checkboxForm {\r\n    padding-left: 24px;\r\n}\r\n</style>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeGlobal\">\r\n\t");
      // Each helper returns true only when its tag's doEndTag asked to skip the rest of the page.
      // The service then returns at once and leaves the remaining markup unwritten, while the
      // finally block still releases the page context.
      if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      // The div's opening tag is left without its closing '>' so the equal helper can add a style
      // attribute inside it; '>' is written right after.
      _jspx_out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeGlobalForm\" ");
      // Adds display:none when customizeGlobal equals "false", so the Global fields start hidden
      // until the checkbox is ticked.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
        return;
      _jspx_out.write(">\r\n\t");
      // Inside the div come the client ID label, its text field, then the redirect URI label and
      // its text field, each separated by a break div.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f1(_jspx_page_context))
        return;
      // The China block mirrors the Global block, with China properties, ids and the
      // customizeChinaForm div.
      _jspx_out.write("\r\n</div>\r\n\r\n<div class=\"cbs-group-break\"></div>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeChina\">\r\n\t");
      if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      _jspx_out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeChinaForm\" ");
      // Hides the China div when customizeChina equals "false", using the same open-tag technique
      // as the Global div.
      if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context))
        return;
      _jspx_out.write(">\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f2(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
        return;
      _jspx_out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f3(_jspx_page_context))
        return;
      // Closes the China div, then writes a trailing space, carriage return and line feed.
      _jspx_out.write("\r\n</div>");
      _jspx_out.write(32);
      _jspx_out.write(13);
      _jspx_out.write(10);
    } catch (Throwable t) {
      // SkipPageException signals a deliberate stop of the page and is let through without error
      // handling.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        // Output is touched only when a buffer exists. If the response is already committed, the
        // headers are gone, so the buffered part is flushed. Otherwise the partial page is cleared
        // so the error output starts clean.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted()) {
              out.flush();
            }
            else
              out.clearBuffer();
          }
          catch (IOException localIOException)
          {
          }
        // Hands the failure to the page context's error handling. If getPageContext itself failed
        // and no context exists, the failure is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns taken when a tag skips the page.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the Global checkbox bound to oneDrive4Biz.customizeGlobal. Page context and parent are
   * set before the attributes and doStartTag. A doEndTag result of 5 (Tag.SKIP_PAGE) returns true,
   * and the handler is then not handed back to the pool. Otherwise reuse returns it and the method
   * gives false.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent(null);

    // A nested property path, resolved by the Struts nested tags against the current nesting
    // context.
    _jspx_th_nested_005fcheckbox_005f0.setProperty("oneDrive4Biz.customizeGlobal");

    // The value submitted when the box is ticked; the equal helpers test the same property against
    // "false".
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");

    // Becomes the element id that the script's #oneDrive4BizCustomizeGlobal selectors and the
    // label's for attribute rely on.
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("oneDrive4BizCustomizeGlobal");

    // Ticking or unticking shows or hides the Global fields at once. The script's
    // trigger("onclick") reuses this handler after it unticks the box.
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#customizeGlobalForm', this.checked)");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes the localized text for the Global checkbox label; the same skip-page and reuse pattern
   * applies to every message helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);

    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.destOpt.GlobalCustomizeCredential");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * doStartTag returns nonzero (include body) only when the property equals "false". The body then
   * writes the style attribute, and the loop repeats only while doAfterBody returns 2 (evaluate
   * body again). For any other value nothing is written, and the div starts visible.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // The page's own writer is used, so the attribute lands inside the open div tag that
    // _jspService left unfinished.
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody_005ftest_005fscope.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);

    _jspx_th_nested_005fequal_005f0.setProperty("oneDrive4Biz.customizeGlobal");

    _jspx_th_nested_005fequal_005f0.setValue("false");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != 2)
          break; 
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody_005ftest_005fscope.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Label text for the Global client ID field; the China block reuses the same key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);

    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Global client ID input, 80 columns wide, bound to oneDrive4Biz.globalClientID.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent(null);

    _jspx_th_nested_005ftext_005f0.setProperty("oneDrive4Biz.globalClientID");

    _jspx_th_nested_005ftext_005f0.setSize("80");

    // The script reads this id to test for an empty value and to run validateFieldByID on it.
    _jspx_th_nested_005ftext_005f0.setStyleId("oneDrive4BizGlobalClientID");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Label text for the Global redirect URI field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);

    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Global redirect URI input; its id oneDrive4BizGlobalRedirectURI is read by both validateGlobal
   * and autoDisableOneDrive4Biz.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent(null);

    _jspx_th_nested_005ftext_005f1.setProperty("oneDrive4Biz.globalRedirectURI");

    _jspx_th_nested_005ftext_005f1.setSize("80");

    _jspx_th_nested_005ftext_005f1.setStyleId("oneDrive4BizGlobalRedirectURI");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * China counterpart of the Global checkbox: bound to oneDrive4Biz.customizeChina, ticked value
   * "true", and onclick toggles #customizeChinaForm.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag)this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent(null);

    _jspx_th_nested_005fcheckbox_005f1.setProperty("oneDrive4Biz.customizeChina");

    _jspx_th_nested_005fcheckbox_005f1.setValue("true");

    // Must match the label's for attribute and the script's #oneDrive4BizCustomizeChina selectors.
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("oneDrive4BizCustomizeChina");

    _jspx_th_nested_005fcheckbox_005f1.setOnclick("setVisible('#customizeChinaForm', this.checked)");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Label text for the China checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);

    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.userSettings.destOpt.ChinaCustomizeCredential");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes display:none into the China div when customizeChina equals "false". It uses the same
   * body loop and pool handling as the Global equal helper.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody_005ftest_005fscope.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent(null);

    _jspx_th_nested_005fequal_005f1.setProperty("oneDrive4Biz.customizeChina");

    _jspx_th_nested_005fequal_005f1.setValue("false");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != 2)
          break; 
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody_005ftest_005fscope.reuse(_jspx_th_nested_005fequal_005f1);
    return false;
  }

  /**
   * Label text for the China client ID field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);

    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * China client ID input bound to oneDrive4Biz.chinaClientID; validateChina and
   * autoDisableOneDrive4Biz read it by the id set below.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent(null);

    _jspx_th_nested_005ftext_005f2.setProperty("oneDrive4Biz.chinaClientID");

    _jspx_th_nested_005ftext_005f2.setSize("80");

    _jspx_th_nested_005ftext_005f2.setStyleId("oneDrive4BizChinaClientID");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Label text for the China redirect URI field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);

    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * China redirect URI input, the last tag on the page; validateChina checks it against
   * EMPTY_REDIRECT_URI only after the client ID check passes.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent(null);

    _jspx_th_nested_005ftext_005f3.setProperty("oneDrive4Biz.chinaRedirectURI");

    _jspx_th_nested_005ftext_005f3.setSize("80");

    _jspx_th_nested_005ftext_005f3.setStyleId("oneDrive4BizChinaRedirectURI");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }
}
