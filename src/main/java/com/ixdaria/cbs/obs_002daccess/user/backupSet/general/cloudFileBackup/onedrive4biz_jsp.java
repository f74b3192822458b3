/*
 * Renders the HTML form fragment for a cloud backup destination whose bean properties are prefixed
 * "oneDrive4Biz.", as a JSP page servlet running on the Jasper runtime. _jspService writes fixed
 * markup, including a small reset script, and calls one private helper per custom tag in page
 * order. Each helper takes a handler from a per-attribute-set pool, sets its attributes, runs it
 * and returns true only if the tag asked to skip the rest of the page, which makes every caller up
 * the chain return at once. Nested-equal tags compare the form's mode, userDest and cloudSource
 * properties against fixed strings, so they decide which dropdown, checkboxes, buttons and links
 * appear.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Extends the Jasper base servlet; the three interfaces let the container ask which page files
 * this class depends on and which imports and EL settings it was built with.
 */
public final class onedrive4biz_jsp extends HttpJspBase
                                          implements JspSourceDependent,
                                                     JspSourceDirectives,
                                                     JspSourceImports {

  /**
   * Shared, stateless factory used by every request to obtain and later release a PageContext, and
   * once to reach the application's expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each page file path this class depends on to its last-modified time, so the container can
   * tell when the page has changed; it is filled once in the static block below and never altered
   * afterwards.
   */
  private static Map<String,Long> _jspx_dependants;

  static {
    // Capacity 1 because exactly one dependency entry is added.
    _jspx_dependants = new HashMap<String,Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/onedrive4biz.jsp", Long.valueOf(1750399420184L));
  }

  /**
   * Package imports declared by the page, reported through getPackageImports; insertion order is
   * kept by the LinkedHashSet.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Single-class imports declared by the page, reported through getClassImports.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // Four packages are added although the set is sized for six; the capacity is only an initial
    // size hint.
    _jspx_imports_packages = new LinkedHashSet<String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Five class names are added to a set sized for seven; as above, the number is only a hint.
    _jspx_imports_classes = new LinkedHashSet<String>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Pool for nested:equal handlers; all ten equality checks on the page share it because they set
   * the same attribute names (property and value).
   */
  private TagHandlerPool _jspx_tagPool_nested_005fequal;
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect;
  /**
   * Separate pool for the region dropdown that also sets disabled, since a pooled handler may only
   * be reused with the same attribute set.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fdisabled;
  /**
   * Pool for the proxy checkbox, which sets property, value, styleId, onclick and writePrivileges;
   * both checkbox helpers draw from it.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick;
  /**
   * Pool for bean:message handlers that set only a key; all four message helpers share it.
   */
  private TagHandlerPool _jspx_tagPool_bean_005fmessage_005fkey;
  /**
   * Pool for the single text input holding the token field.
   */
  private TagHandlerPool _jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty;
  /**
   * Pool for buttons that also carry writePrivileges, which are the two refresh buttons.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fbutton_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick;
  /**
   * Pool for the test button, which sets no writePrivileges and so cannot share the pool above.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick;

  /**
   * Volatile so the double-checked lazy initialisation in _jsp_getExpressionFactory publishes a
   * fully built object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Volatile for the same double-checked lazy initialisation, done in _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, not a copy, so callers see the single dependency entry
   * set up at class load.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared package-import set built in the static initialiser.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared class-import set built in the static initialiser.
   */
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false makes an EL identifier that cannot be resolved evaluate quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Lazily fetches the application's EL expression factory once per servlet instance; the first
   * check avoids locking on every call and the second, inside the lock, stops two threads that
   * both saw null from both assigning.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Needs the servlet config, so this must not be called before the servlet has been
          // initialised.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, for the container's instance manager,
   * which is built from the servlet config on first use.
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
   * Runs once at servlet start, before any request, and creates the eight tag pools; every
   * _jspx_meth helper assumes its pool field is already set, so a request reaching a helper
   * earlier would fail with a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_005fequal = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fbutton_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit when the servlet is taken out of service; each pooled
   * handler gets its release call so no handler outlives the servlet.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_005fequal.release();
    _jspx_tagPool_nested_002dpriv_005fselect.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fdisabled.release();
    _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.release();
    _jspx_tagPool_bean_005fmessage_005fkey.release();
    _jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty.release();
    _jspx_tagPool_nested_002dpriv_005fbutton_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick.release();
    _jspx_tagPool_nested_002dpriv_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick.release();
  }

  /**
   * Handles every request: checks the HTTP method, sets up the page context and writer, then emits
   * markup and custom tags in page order; any helper returning true ends the response early
   * without raising an error.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for error dispatches so an error page can render whatever the
    // failing request's method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only an Allow header and an empty body; no page content is
      // produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD, for example PUT or DELETE, gets a 405 response
      // carrying the same Allow header.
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
      // Content type and charset are set before the page context is created so the writer encodes
      // as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, session required, an 8192-character buffer, autoflush on; the
      // buffer is what allows the catch block below to discard partial output before handling an
      // exception.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session is present because the page context was requested with session support enabled.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace left by directives and comments at the top of the page; it is part of the
      // response body even though it has no visible effect.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      // Emits resetOneDrive4Biz, which clears the element with id oneDrive4BizAuthCode, unchecks
      // oneDrive4Bizproxy and hides the oneDrive4BizAuth block; each step first checks the element
      // exists, because the checkbox is only rendered under some conditions.
      out.write("<script type=\"text/javascript\">\r\n");
      out.write("function resetOneDrive4Biz() {\r\n");
      out.write("	if ($('#oneDrive4BizAuthCode').length) {\r\n");
      out.write("		$('#oneDrive4BizAuthCode').val('');\r\n");
      out.write("	}\r\n");
      out.write("	if ($('#oneDrive4Bizproxy').length) {\r\n");
      out.write("		\r\n");
      out.write("		\r\n");
      out.write("		$('#oneDrive4Bizproxy').prop('checked', false);\r\n");
      out.write("	}\r\n");
      out.write("	if ($('#oneDrive4BizAuth').length) {\r\n");
      out.write("		$('#oneDrive4BizAuth').css('display','none');\r\n");
      out.write("	}\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n\r\n");
      out.write("\r\n");
      // Region label text, looked up under key "REGION" for the request's locale and printed
      // without HTML escaping.
      out.print(ObxMessages.RESOURCE.getMessage("REGION", WebResources.getRequestLocale(request)));
      out.write("<br/>\r\n");
      // Add mode: an editable region dropdown. Like every helper call below, a true result means a
      // tag requested SKIP_PAGE, so the service method stops writing and returns.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
        return;
      out.write("\r\n");
      // Edit mode: the same dropdown, with the same id, but disabled; because mode cannot equal
      // both "add" and "edit", at most one of the two dropdowns appears.
      if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\r\n");
      // Proxy checkbox shown when userDest is "true".
      if (_jspx_meth_nested_005fequal_005f2(_jspx_page_context))
        return;
      out.write("\r\n");
      // Another proxy checkbox, with the same id and property, shown when cloudSource is "true";
      // when both userDest and cloudSource are "true", both blocks are rendered.
      if (_jspx_meth_nested_005fequal_005f3(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      out.write("\r\n");
      // Auth-code block starts hidden; the reset script keeps it hidden, and showing it depends on
      // client script not shown here.
      out.write("<div class=\"oneDrive4BizAuth\" id=\"oneDrive4BizAuth\" style=\"display:none\">\r\n");
      out.write("	");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("	");
      // Text input bound to oneDrive4Biz.token with id oneDrive4BizAuthCode, the element the reset
      // script clears.
      if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("	<div class=\"cbs-break\"></div>\r\n");
      out.write("</div>\r\n");
      // The div id is the enum constant's name followed by "test", built from the constant so page
      // scripts and server code stay in step.
      out.write("<div id=\"");
      out.print(IConstant$Cloud.OneDrive4Biz.name() );
      out.write("test\" ");
      // Writes a style attribute inside the open div tag only in edit mode, so the test area is
      // hidden when editing and shown when adding.
      if (_jspx_meth_nested_005fequal_005f9(_jspx_page_context))
        return;
      out.write(">\r\n");
      out.write("	");
      out.write("\r\n");
      out.write("	");
      out.write("\r\n");
      out.write("	");
      // The test button is rendered whatever the mode; only the visibility of its surrounding div
      // changes.
      if (_jspx_meth_nested_002dpriv_005fbutton_005f0(_jspx_page_context, request))
        return;
      out.write("\r\n");
      out.write("	<div class=\"cbs-break\"></div>\r\n");
      out.write("</div>\r\n");
      // In add mode only, an external sign-up link follows the test area.
      if (_jspx_meth_nested_005fequal_005f4(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\r\n");
      // In edit mode, with userDest "false", a refresh button is added depending on cloudSource;
      // this chain is the last piece of output.
      if (_jspx_meth_nested_005fequal_005f5(_jspx_page_context, request))
        return;
    } catch (java.lang.Throwable t) {
      // SkipPageException means a tag deliberately ended the page, so it is swallowed and the
      // partial output stands; anything else goes to the page's error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 would mean output went straight to the client, leaving nothing to
        // clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, headers and some body are already sent, so pending
            // output is flushed; otherwise the buffer is cleared so the error output does not
            // follow half a form.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Hands the throwable to the page context for error-page handling; without a page context,
        // meaning the failure came before one was obtained, it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Always returns the page context to the factory, even after an error; a null context here
      // is the case where setup failed before assignment.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Add-mode region block: renders a dropdown wrapper and the editable select when the form's mode
   * property equals "add", for example mode "add" renders it and mode "edit" renders nothing.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);
    // Top-level nested tag with no parent, so the property is resolved against the page's current
    // nesting context rather than another tag.
    _jspx_th_nested_005fequal_005f0.setProperty("mode");
    _jspx_th_nested_005fequal_005f0.setValue("add");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    // The do/while runs the body once and repeats only while doAfterBody returns EVAL_BODY_AGAIN;
    // an equality tag normally evaluates its body at most once.
    if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("	<div class=\"cbs-dropdown\">\r\n");
        out.write("		");
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("	</div>\r\n");
        // A nested tag returning true above exits without reaching doEndTag or reuse, so the abort
        // travels straight to _jspService.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // SKIP_PAGE from doEndTag also aborts the page; the handler is then not returned to the pool.
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to its pool only on the normal path, ready for the next request.
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Editable region dropdown; the parent set below lets the select resolve its "oneDrive4Biz."
   * properties relative to the enclosing nested tag.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    // Options come from oneDrive4Biz.regionList and the selected value is bound to
    // oneDrive4Biz.region.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("oneDrive4Biz.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("oneDrive4Biz.region");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("oneDrive4BizRegion");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    // The select has no body, so doStartTag's result is stored but not used before doEndTag.
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Edit-mode region block, identical in markup to the add-mode block but calling the disabled
   * select.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent(null);
    _jspx_th_nested_005fequal_005f1.setProperty("mode");
    // Compared with "edit"; any other mode value, including an empty or missing one, skips this
    // block just as it skips the add block when not "add".
    _jspx_th_nested_005fequal_005f1.setValue("edit");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("	<div class=\"cbs-dropdown\">\r\n");
        out.write("		");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("	</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f1);
    return false;
  }

  /**
   * Disabled region dropdown for edit mode; it draws from its own pool because it sets the extra
   * disabled attribute.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fdisabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("oneDrive4Biz.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("oneDrive4Biz.region");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("oneDrive4BizRegion");
    // Disabled is the only difference from the add-mode select, so the region is displayed but
    // cannot be changed while editing.
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Proxy checkbox block for the case userDest equals "true", followed by its label text inside
   * the same label element.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent(null);
    // userDest is compared as the string "true"; a value like "TRUE" or "yes" does not match.
    _jspx_th_nested_005fequal_005f2.setProperty("userDest");
    _jspx_th_nested_005fequal_005f2.setValue("true");
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("	<div class=\"cbs-break\"></div>\r\n");
        out.write("	<label class=\"cbs-checkbox\">\r\n");
        out.write("		");
        if (_jspx_meth_nested_002dpriv_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("		<div class=\"cbs-checkbox-control\"></div>\r\n");
        out.write("		");
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("	</label>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  /**
   * Proxy checkbox bound to oneDrive4Biz.proxy, parented to the userDest check.
   */
  private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:checkbox
    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("oneDrive4Biz.proxy");
    // The checkbox submits "true" when ticked.
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("oneDrive4Bizproxy");
    // Clicking calls a page-level script function with the prefix 'oneDrive4Biz'; that function is
    // defined elsewhere in the page.
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("clickCheckbox('oneDrive4Biz')");
    // Passes the write-privilege name for destination settings to the tag, which decides how to
    // use it.
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
    int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes the localised proxy label next to the checkbox from the userDest block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    // The same key is used by the cloudSource block's label, so both checkboxes read the same
    // text.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Proxy checkbox block for the case cloudSource equals "true"; its markup matches the userDest
   * block exactly.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f3.setParent(null);
    // Evaluated independently of userDest, so this block and the userDest block can each appear on
    // their own or together.
    _jspx_th_nested_005fequal_005f3.setProperty("cloudSource");
    _jspx_th_nested_005fequal_005f3.setValue("true");
    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
    if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("	<div class=\"cbs-break\"></div>\r\n");
        out.write("	<label class=\"cbs-checkbox\">\r\n");
        out.write("		");
        if (_jspx_meth_nested_002dpriv_005fcheckbox_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("		<div class=\"cbs-checkbox-control\"></div>\r\n");
        out.write("		");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("	</label>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f3);
    return false;
  }

  /**
   * Second proxy checkbox, parented to the cloudSource check; every attribute equals the first
   * checkbox's, so it can share that pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f1(JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:checkbox
    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
    _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f3);
    // Bound to the same oneDrive4Biz.proxy property as the first checkbox.
    _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("oneDrive4Biz.proxy");
    _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("oneDrive4Bizproxy");
    _jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("clickCheckbox('oneDrive4Biz')");
    _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
    int _jspx_eval_nested_002dpriv_005fcheckbox_005f1 = _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
    return false;
  }

  /**
   * Localised proxy label for the cloudSource block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Label for the auth-code input; it has no parent because it sits directly in the hidden auth
   * block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    // Message key for the auth-code label; bean:message writes the resource text for this key in
    // place.
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Token input field inside the hidden auth block.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent(null);
    // Bound to oneDrive4Biz.token, so the field is filled from and submitted to that form
    // property.
    _jspx_th_nested_005ftext_005f0.setProperty("oneDrive4Biz.token");
    // Size 50 sets only the visible width in characters; it does not limit the length of the
    // entered value.
    _jspx_th_nested_005ftext_005f0.setSize("50");
    // The id oneDrive4BizAuthCode is what resetOneDrive4Biz clears, so changing it breaks the
    // reset.
    _jspx_th_nested_005ftext_005f0.setStyleId("oneDrive4BizAuthCode");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Adds the attribute that hides the test div when mode equals "edit"; it runs between the div's
   * id attribute and the closing bracket of the tag.
   */
  private boolean _jspx_meth_nested_005fequal_005f9(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent(null);
    _jspx_th_nested_005fequal_005f9.setProperty("mode");
    _jspx_th_nested_005fequal_005f9.setValue("edit");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
      do {
        // Leading space keeps the attribute separated from the id attribute already written.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }

  /**
   * Test button; the request is passed in so its caption can be looked up in the request's
   * language.
   */
  private boolean _jspx_meth_nested_002dpriv_005fbutton_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context, HttpServletRequest request)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:button
    com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_002dpriv_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
    _jspx_th_nested_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fbutton_005f0.setParent(null);
    _jspx_th_nested_002dpriv_005fbutton_005f0.setProperty("testBtn");
    _jspx_th_nested_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
    // Caption comes from the request-locale message for the Test key.
    _jspx_th_nested_002dpriv_005fbutton_005f0.setValue(com.ixdaria.cbs.WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
    // Click first calls refreshToken with true, then test on the enclosing form; both are page
    // scripts defined elsewhere.
    _jspx_th_nested_002dpriv_005fbutton_005f0.setOnclick("refreshToken(this, true); test(this.form, false, '')");
    int _jspx_eval_nested_002dpriv_005fbutton_005f0 = _jspx_th_nested_002dpriv_005fbutton_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fbutton_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
    return false;
  }

  /**
   * Sign-up link block, shown only when mode equals "add".
   */
  private boolean _jspx_meth_nested_005fequal_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f4.setParent(null);
    _jspx_th_nested_005fequal_005f4.setProperty("mode");
    _jspx_th_nested_005fequal_005f4.setValue("add");
    int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
    if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        // Opens the external site in a new window or tab; the link text comes from the message
        // helper called next.
        out.write("	<a href=\"https://onedrive.live.com/\" target=\"_blank\">");
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
          return true;
        out.write("</a>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f4);
    return false;
  }

  /**
   * Localised text of the sign-up link, parented to the add-mode check.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.SignUpOneDriveForBusiness");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Refresh button used when cloudSource equals "false"; it shares its pool with the other refresh
   * button because both set the same attributes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fbutton_005f1(JspTag _jspx_th_nested_005fequal_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context, HttpServletRequest request)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:button
    com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_002dpriv_005fbutton_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
    _jspx_th_nested_002dpriv_005fbutton_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fbutton_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    // Both refresh buttons use the property name refreshBtn, and at most one of them renders for a
    // given cloudSource value.
    _jspx_th_nested_002dpriv_005fbutton_005f1.setProperty("refreshBtn");
    _jspx_th_nested_002dpriv_005fbutton_005f1.setStyleClass("cbs-grey_button");
    _jspx_th_nested_002dpriv_005fbutton_005f1.setValue(com.ixdaria.cbs.WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
    // Unlike the test button, it calls refreshToken with only the element and runs no test.
    _jspx_th_nested_002dpriv_005fbutton_005f1.setOnclick("refreshToken(this)");
    _jspx_th_nested_002dpriv_005fbutton_005f1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
    int _jspx_eval_nested_002dpriv_005fbutton_005f1 = _jspx_th_nested_002dpriv_005fbutton_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fbutton_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fbutton_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fbutton_005f1);
    return false;
  }

  /**
   * Refresh button used when cloudSource equals "true"; markup and attributes are the same as the
   * other one, only the parent differs.
   */
  private boolean _jspx_meth_nested_002dpriv_005fbutton_005f2(JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext _jspx_page_context, HttpServletRequest request)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:button
    com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f2 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_002dpriv_005fbutton_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
    _jspx_th_nested_002dpriv_005fbutton_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fbutton_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_002dpriv_005fbutton_005f2.setProperty("refreshBtn");
    _jspx_th_nested_002dpriv_005fbutton_005f2.setStyleClass("cbs-grey_button");
    _jspx_th_nested_002dpriv_005fbutton_005f2.setValue(com.ixdaria.cbs.WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
    _jspx_th_nested_002dpriv_005fbutton_005f2.setOnclick("refreshToken(this)");
    _jspx_th_nested_002dpriv_005fbutton_005f2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
    int _jspx_eval_nested_002dpriv_005fbutton_005f2 = _jspx_th_nested_002dpriv_005fbutton_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fbutton_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fbutton_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fbutton_005f2);
    return false;
  }

  /**
   * Outer edit-mode check for the refresh button chain; for example, mode "edit", userDest
   * "false", cloudSource "true" passes this check, then the userDest check, then the
   * cloudSource-"true" check, and renders one refresh button.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(jakarta.servlet.jsp.PageContext _jspx_page_context, HttpServletRequest request)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent(null);
    _jspx_th_nested_005fequal_005f5.setProperty("mode");
    _jspx_th_nested_005fequal_005f5.setValue("edit");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("	");
        // The request is handed down three levels so the innermost button can localise its
        // caption.
        if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fequal_005f5, _jspx_page_context, request))
          return true;
        out.write("\r\n");
        out.write("	");
        out.write("\r\n");
        out.write("	");
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Inner check that userDest equals "false"; with userDest "true" no refresh button appears in
   * edit mode.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fequal_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context, HttpServletRequest request)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f5);
    // Compared with the literal "false"; a missing or other value matches neither this block nor
    // the proxy block for "true".
    _jspx_th_nested_005fequal_005f6.setProperty("userDest");
    _jspx_th_nested_005fequal_005f6.setValue("false");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("		");
        // Both cloudSource checks run one after the other; since one value cannot equal both
        // "true" and "false", at most one button renders, and none if cloudSource is neither.
        if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005fequal_005f6, _jspx_page_context, request))
          return true;
        out.write("\r\n");
        out.write("		");
        if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fequal_005f6, _jspx_page_context, request))
          return true;
        out.write("\r\n");
        out.write("	");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f6);
    return false;
  }

  /**
   * Renders the first refresh button when cloudSource equals "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context, HttpServletRequest request)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    // The cloudSource "false" branch; the "true" branch follows in the next method.
    _jspx_th_nested_005fequal_005f7.setProperty("cloudSource");
    _jspx_th_nested_005fequal_005f7.setValue("false");
    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
    if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("			");
        if (_jspx_meth_nested_002dpriv_005fbutton_005f1(_jspx_th_nested_005fequal_005f7, _jspx_page_context, request))
          return true;
        out.write("\r\n");
        out.write("		");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f7);
    return false;
  }

  /**
   * Renders the second refresh button when cloudSource equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context, HttpServletRequest request)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    // Mirrors the earlier check, with "true" instead of "false".
    _jspx_th_nested_005fequal_005f8.setProperty("cloudSource");
    _jspx_th_nested_005fequal_005f8.setValue("true");
    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
    if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("			");
        if (_jspx_meth_nested_002dpriv_005fbutton_005f2(_jspx_th_nested_005fequal_005f8, _jspx_page_context, request))
          return true;
        out.write("\r\n");
        out.write("		");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f8);
    return false;
  }
}
