/*
 * Renders an HTML fragment of form controls bound to the mobileSettings.defaultValue properties of
 * the bean named EditPolicyBean. The fragment has two parallel sections, one for backup sources
 * and one for a weekly schedule. _jspService filters the HTTP method, sets up a page context and
 * writer, then hands off to the root-tag method, which writes the static markup and calls one
 * helper per tag in page order. Each helper borrows a handler from a per-tag-kind pool built in
 * _jspInit, configures it, runs its start and end calls and returns it to the pool. A true return
 * from any helper means a tag asked to skip the rest of the page, and that signal is passed
 * straight up to end the request.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.mobileSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * HttpJspBase drives this servlet: service calls reach _jspService, and container init and destroy
 * reach _jspInit and _jspDestroy. The three implemented interfaces let the container ask for the
 * page's dependencies, its EL directive setting and its imports through the getters below.
 */
public final class defaultValue_jsp extends HttpJspBase  implements org.apache.jasper.runtime.JspSourceDependent,org.apache.jasper.runtime.JspSourceDirectives,org.apache.jasper.runtime.JspSourceImports {


	  /**
	   * One factory for the whole class. It hands out the PageContext for each request, takes it
	   * back in the finally block of _jspService, and supplies the application context from which
	   * the EL factory is read.
	   */
	  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	  private static Map<String,Long> _jspx_dependants;

	  /**
	   * Package imports reported by getPackageImports; filled once in the static initializer and
	   * not changed by any code here afterwards.
	   */
	  private static final Set<String> _jspx_imports_packages;

	  /**
	   * Class imports reported by getClassImports; holds one entry after static initialization.
	   */
	  private static final Set<String> _jspx_imports_classes;

	  static {
	    // LinkedHashSet keeps insertion order for callers that iterate. An initial capacity of 6
	    // becomes a table of 8 with a resize threshold of 6, so the four adds below never trigger
	    // a resize.
	    _jspx_imports_packages = new LinkedHashSet<>(6);
	    _jspx_imports_packages.add("jakarta.servlet");
	    _jspx_imports_packages.add("java.io");
	    _jspx_imports_packages.add("jakarta.servlet.http");
	    _jspx_imports_packages.add("jakarta.servlet.jsp");
	    // Capacity 2 gives a table of 2 with a resize threshold of 1, so the single add fits
	    // without growing.
	    _jspx_imports_classes = new LinkedHashSet<>(2);
	    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
	  }

	  /**
	   * Pool for the nested-root handler used once per request by the root method. Like every pool
	   * field here it stays null until _jspInit runs, so a request served before init would fail
	   * at the first get call.
	   */
	  private TagHandlerPool _jspx_tagPool_nested_005froot;
	  /**
	   * Shared by all 24 message helpers. Each helper hands its handler back with reuse before the
	   * next helper calls get, so the pool can give the same instance out again on the next call.
	   */
	  private TagHandlerPool _jspx_tagPool_bean_005fmessage;
	  // checkboxes that carry an onclick handler use their own pool
	  private TagHandlerPool _jspx_tagPool_nested_005fcheckbox_005fonclick;
	  /**
	   * Serves the 13 checkboxes without an onclick attribute: the six source types and the seven
	   * weekdays. The two section switches take their handlers from the onclick pool above.
	   */
	  private TagHandlerPool _jspx_tagPool_nested_005fcheckbox;
	  /**
	   * Used by the two equal tests that can hide the source section and the schedule section when
	   * the page is first shown.
	   */
	  private TagHandlerPool _jspx_tagPool_nested_005fequal;
	  /**
	   * Feeds the four radio buttons, two in each section, each pair bound to one readOnly
	   * property.
	   */
	  private TagHandlerPool _jspx_tagPool_nested_005fradio;
	  /**
	   * Feeds the hour and minute selects, whose handler type comes from the nestedpriv taglib
	   * package rather than from Struts.
	   */
	  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect;

	  /**
	   * Set lazily by _jsp_getExpressionFactory. The field is volatile so that a thread that reads
	   * a non-null value also sees a fully built object without having to enter the lock.
	   */
	  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	  /**
	   * Set lazily by _jsp_getInstanceManager under the same volatile, double-checked scheme as
	   * the EL factory field.
	   */
	  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	  /**
	   * Returns the static dependency map field as it stands, without copying it.
	   */
	  public Map<String,Long> getDependants() {
	    return _jspx_dependants;
	  }

	  /**
	   * Returns the static set itself rather than a copy, so any change a caller makes is seen by
	   * every later caller.
	   */
	  public Set<String> getPackageImports() {
	    return _jspx_imports_packages;
	  }

	  /**
	   * Returns the static class-import set itself, with the same sharing as the package-import
	   * getter.
	   */
	  public Set<String> getClassImports() {
	    return _jspx_imports_classes;
	  }

	  /**
	   * Always false, so an EL identifier that cannot be resolved is not treated as an error.
	   * Every piece of markup on this page is a literal string, so the setting only matters if EL
	   * expressions are added.
	   */
	  public boolean getErrorOnELNotFound() {
	    return false;
	  }

	  /**
	   * Double-checked locking. The outer null test lets callers skip the lock once the field is
	   * set. The inner test stops two threads that both saw null from each building a factory. The
	   * factory is taken from the JSP application context of this servlet's ServletContext, so
	   * getServletConfig must already return a config, which holds after init.
	   */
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

	  /**
	   * Same locking scheme as the EL factory getter. The instance manager is looked up from this
	   * servlet's config, and every caller after the first gets the cached one.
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
	   * Builds the seven tag pools, one per tag kind, from the servlet config. This must run
	   * before _jspService, because every helper calls get on one of these fields and would fail
	   * on a null pool.
	   */
	  public void _jspInit() {
	    _jspx_tagPool_nested_005froot = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	    _jspx_tagPool_bean_005fmessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	    _jspx_tagPool_nested_005fcheckbox_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	    _jspx_tagPool_nested_005fcheckbox = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	    _jspx_tagPool_nested_005fequal = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	    _jspx_tagPool_nested_005fradio = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	    _jspx_tagPool_nested_002dpriv_005fselect = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	  }

	  /**
	   * Releases each of the seven pools in the order they were created so the pooled handlers are
	   * released too. The fields keep pointing at the released pools afterwards, so this belongs
	   * at the end of the servlet's life, after the last request.
	   */
	  public void _jspDestroy() {
	    _jspx_tagPool_nested_005froot.release();
	    _jspx_tagPool_bean_005fmessage.release();
	    _jspx_tagPool_nested_005fcheckbox_005fonclick.release();
	    _jspx_tagPool_nested_005fcheckbox.release();
	    _jspx_tagPool_nested_005fequal.release();
	    _jspx_tagPool_nested_005fradio.release();
	    _jspx_tagPool_nested_002dpriv_005fselect.release();
	  }

	  /**
	   * Handles one request: rejects unsupported methods, opens a page context with a session and
	   * a buffered, auto-flushing writer, writes the leading blank lines and delegates to the
	   * root-tag method. Once the try block is entered, the page context is released in the
	   * finally clause on every path, including an early return or an exception.
	   */
	  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
	      throws java.io.IOException, jakarta.servlet.ServletException {

	    // The method check is skipped for error dispatches, so this page can still render as an
	    // error page for a request whose original method was, for example, PUT or DELETE.
	    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
	      final java.lang.String _jspx_method = request.getMethod();
	      // OPTIONS gets only the Allow header and an empty body. It returns before the try block,
	      // so no page context is created or released.
	      if ("OPTIONS".equals(_jspx_method)) {
	        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
	        return;
	      }
	      // Any other verb, such as PUT, gets 405 with the same Allow list and nothing is
	      // rendered. HEAD passes this check and runs the full page like GET.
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
	      // The content type is set before the page context exists, so the writer obtained for it
	      // encodes with UTF-8.
	      response.setContentType("text/html; charset=utf-8");
	      // The arguments are: no error page URL, needsSession true (so a session is created when
	      // none exists), the default buffer size, and autoFlush true, so the buffer flushes when
	      // full instead of throwing.
	      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, org.apache.jasper.Constants.DEFAULT_BUFFER_SIZE, true);
	      _jspx_page_context = pageContext;
	      application = pageContext.getServletContext();
	      config = pageContext.getServletConfig();
	      session = pageContext.getSession();
	      // out is the buffered JspWriter. The helpers reach it, or a body pushed on top of it,
	      // through the page context rather than through this local.
	      out = pageContext.getOut();
	      _jspx_out = out;

	
 

      // Nine CRLF pairs are written ahead of the fragment. They reach the client unless an error
      // clears the buffer before it is committed.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // True means some tag returned SKIP_PAGE. The early return still runs the finally block, so
      // the page context is released.
      if (_jspx_meth_nested_005froot_005f0(_jspx_page_context))
        return;
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is dropped silently. Any other throwable is
      // reported below.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // A buffer size of 0 means an unbuffered writer, which has nothing left to clear or flush.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the partial page has already gone out, so the rest
            // of the buffer is flushed. Otherwise the buffer is discarded so that error output is
            // not mixed with half a page. An IOException from either call is ignored so that
            // reporting the original throwable still happens.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The throwable is handed to the page context for error handling. The null check covers a
        // failure inside getPageContext itself, which leaves _jspx_page_context unset; in that
        // case the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit from the try block. _jspx_page_context can be null here if
      // getPageContext threw before it was assigned.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Opens nested:root on the bean named EditPolicyBean, so the nested tags in its body take their
   * property paths relative to that bean. It then writes the header, the source section and the
   * schedule section in that order, calling each tag helper at its place in the markup. It returns
   * true as soon as any child helper, or the root's own end tag, reports SKIP_PAGE. On that path
   * the root handler is not given back to its pool.
   */
  private boolean _jspx_meth_nested_005froot_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:root
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_005froot.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
    // Null parent marks this as the outermost tag. Every child helper below receives this handler
    // as its parent.
    _jspx_th_nested_005froot_005f0.setParent(null);
    _jspx_th_nested_005froot_005f0.setName("EditPolicyBean");
    int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
    // SKIP_BODY suppresses the whole fragment, and control goes straight to doEndTag.
    if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Any result other than EVAL_BODY_INCLUDE (that is, EVAL_BODY_BUFFERED) sends body output
      // into a pushed BodyContent instead of the page writer. out is switched here so the writes
      // below land there, and the child helpers see the same writer through getOut.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
      }
      // The body is written once per pass and repeats only while doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        // Opens the header title div, which holds the first message.
        out.write("\r\n<div class=\"cbs-block_header_title\">");
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        // Opens the block body and the source section's switch row. The row's label message is
        // written straight after the row div opens.
        out.write("\r\n</div>\r\n<div class=\"cbs-block_body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row\">");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
        // The source switch checkbox sits inside cbs-show-hide-switch. The label written next uses
        // for="mobileDefaultSrcEnable", which matches the styleId set in the helper, so the two
        // strings must change together.
        if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobileDefaultSrcEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"mobileDefaultSrc\" ");
        // Called between the open "<div id="mobileDefaultSrc" " and its closing ">" so that the
        // equal tag's output, when present, becomes an attribute of that div. Example: with
        // src.enable holding false the div opens as <div id="mobileDefaultSrc"
        // style="display:none">; with true it opens with no style.
        if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write(">\r\n\t\t\t");
        // Read-only radio, then its caption, then four non-breaking spaces and the editable radio
        // with its caption. Both radios bind src.readOnly.
        if (_jspx_meth_nested_005fradio_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("&nbsp;\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t");
        if (_jspx_meth_nested_005fradio_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("&nbsp;\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
        // Heading of the source-type list. Six checkbox blocks follow it. Each block's label for
        // value matches its checkbox's styleId (mobileAudio, mobileContact, mobilePhoto,
        // mobileSms, mobileVideo, mobileWhatsapp), and each block ends with its caption and a
        // <br>.
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        // Audio checkbox; the label written next must keep for="mobileAudio" to stay attached to
        // it.
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobileAudio\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobileContact\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobilePhoto\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobileSms\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobileVideo\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobileWhatsapp\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        // Closes the source-type list and source section, then opens the schedule section's switch
        // row. The schedule section is built the same way as the source section, with sch in place
        // of src in every property path.
        out.write("<br>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row\">");
        if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
        // Schedule switch checkbox. The following label's for="mobileDefaultSchEnable" matches the
        // styleId set in the helper.
        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mobileDefaultSchEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"mobileDefaultSch\" ");
        // Same attribute-slot placement as in the source section: this writes style="display:none"
        // into the mobileDefaultSch div only when sch.enable holds false.
        if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write(">\r\n\t\t\t");
        // Read-only and editable radios for sch.readOnly, laid out with the same spacing as the
        // source pair.
        if (_jspx_meth_nested_005fradio_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("&nbsp;\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t");
        if (_jspx_meth_nested_005fradio_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("&nbsp;\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
        // Weekday row from Sunday to Saturday: seven checkboxes with styleIds sun through sat,
        // each followed by a label with the matching for value and its caption. Days are separated
        // by four non-breaking spaces, not by <br>.
        if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        // First weekday box. The order of these calls sets the left-to-right order of the days on
        // the page.
        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"sun\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"mon\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"tue\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"wed\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"thu\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"fri\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<label for=\"sat\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t");
        // Start-time row: a message and <br>, the hour select in a cbs-dropdown div, a separator
        // message, then the minute select in its own cbs-dropdown div.
        if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        // The hour select has to come before the separator and the minute select, because the page
        // shows them side by side in that order.
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        // Closing tags for the start-time row, schedule section and block body. The markup is
        // split across many writes, so opening and closing divs must be kept matched when blocks
        // are added or removed.
        out.write("</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
        // The result decides whether the whole body is written again. Anything other than
        // EVAL_BODY_AGAIN ends the loop after the current pass.
        int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the page writer when a BodyContent was pushed before the loop. The condition
      // mirrors the one at startBufferedBody, so pushes and pops stay paired.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    // SKIP_PAGE from the root's end tag stops the page. The handler is then left out of the pool.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Given back only on the normal path, so a later request can take the same handler from the
    // pool.
    _jspx_tagPool_nested_005froot.reuse(_jspx_th_nested_005froot_005f0);
    return false;
  }

  /**
   * Writes the message for its key into the header title div. Every message helper follows the
   * same steps: take a MessageTag from the message pool, set the page context, the parent (the
   * root tag) and the key, call doStartTag and then doEndTag, and hand the handler back with
   * reuse. The doStartTag result is not used because no body is written. It returns true only when
   * doEndTag gives SKIP_PAGE, and the root method passes that upward.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    // The parent arrives typed as JspTag and is cast to Tag. The root method always passes its
    // NestedRootTag, which is a classic Tag, so the cast holds.
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.DefaultValues");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Only reached when the page continues. After SKIP_PAGE the handler is not returned and the
    // pool does not get this instance back.
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Label message for the source section's switch row, written just after the row div opens. Same
   * steps as the header message helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.SourceSettings");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Switch for the whole source section. Its handler comes from the onclick pool because it sets
   * an onclick attribute. With value "true" the box renders checked when src.enable holds true,
   * and a checked box submits true. The click handler passes the '#mobileDefaultSrc' selector and
   * this.checked to setVisible. That selector names the same div the equal tag can hide on load,
   * so the initial visibility and the toggle both act on one element.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox_005fonclick.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("mobileSettings.defaultValue.src.enable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    // The selector must stay in step with the div id written by the root method, or clicking would
    // target a different element from the one hidden on load.
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#mobileDefaultSrc', this.checked);");
    // styleId becomes the input's id attribute, which the label after this checkbox refers to by
    // for.
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("mobileDefaultSrcEnable");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returned to the onclick pool it came from, not to the plain checkbox pool.
    _jspx_tagPool_nested_005fcheckbox_005fonclick.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes style="display:none" into the still-open mobileDefaultSrc tag when src.enable matches
   * "false", so the section starts hidden. For any other value the body is skipped and nothing is
   * written. out is read from the page context at entry, so it is the root's current writer, which
   * is the pushed body when the root buffers.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fequal_005f0.setProperty("mobileSettings.defaultValue.src.enable");
    // The compared value is the string "false". A property holding true, or anything other than
    // false, leaves the section visible.
    _jspx_th_nested_005fequal_005f0.setValue("false");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    // The tag returns SKIP_BODY when the comparison fails, and control goes directly to doEndTag.
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The attribute is written once per pass. Another pass happens only if doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Radio for src.readOnly with value "true". It and the value-"false" radio from the next radio
   * helper share one property and so one input name, which makes the browser treat them as one
   * group with a single choice. The radio whose value matches the current property value renders
   * checked.
   */
  private boolean _jspx_meth_nested_005fradio_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_005fradio.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fradio_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fradio_005f0.setProperty("mobileSettings.defaultValue.src.readOnly");
    _jspx_th_nested_005fradio_005f0.setValue("true");
    int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
    if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Handed back before the root writes the caption, so the second radio of the pair can reuse
    // this handler from the radio pool.
    _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f0);
    return false;
  }

  /**
   * Caption written after the read-only radio, followed in the markup by four non-breaking spaces.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.ReadOnly");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Radio for src.readOnly with value "false", the second half of the pair started by the
   * read-only radio. If the property holds neither true nor false, neither radio renders checked.
   */
  private boolean _jspx_meth_nested_005fradio_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_005fradio.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fradio_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fradio_005f1.setProperty("mobileSettings.defaultValue.src.readOnly");
    _jspx_th_nested_005fradio_005f1.setValue("false");
    int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
    if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f1);
    return false;
  }

  /**
   * Caption written after the editable radio, just before the source-type list opens.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.Editable");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Heading above the six source-type checkboxes, followed by a <br> in the markup.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f4.setKey("GLOBAL.BackupSet.BackupSource");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * First of the six source-type checkboxes, bound to src.backupAudio. Its handler comes from the
   * plain checkbox pool, and value "true" means it renders checked when the property holds true.
   * An unchecked box sends no parameter at all when the form is submitted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("mobileSettings.defaultValue.src.backupAudio");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    // Must equal the for value of the label written right after this call in the root method.
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("mobileAudio");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Caption after the audio checkbox, followed by a <br> in the markup.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileAudio");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Contact checkbox, bound to src.backupContact with value "true". Its styleId pairs with the
   * label for="mobileContact".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("mobileSettings.defaultValue.src.backupContact");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("mobileContact");
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * Caption after the contact checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileContact");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Photo checkbox, bound to src.backupPhoto. Its styleId pairs with the label for="mobilePhoto".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("mobileSettings.defaultValue.src.backupPhoto");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("mobilePhoto");
    int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Caption after the photo checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobilePhoto");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * SMS checkbox, bound to src.backupSms. Its styleId pairs with the label for="mobileSms".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f4.setProperty("mobileSettings.defaultValue.src.backupSms");
    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
    _jspx_th_nested_005fcheckbox_005f4.setStyleId("mobileSms");
    int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f4);
    return false;
  }

  /**
   * Caption after the SMS checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileSms");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Video checkbox, bound to src.backupVideo. Its styleId pairs with the label for="mobileVideo".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f5.setProperty("mobileSettings.defaultValue.src.backupVideo");
    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mobileVideo");
    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f5);
    return false;
  }

  /**
   * Caption after the video checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileVideo");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Last source-type checkbox, bound to src.backupWhatsapp. Its styleId pairs with the label
   * for="mobileWhatsapp".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f6.setProperty("mobileSettings.defaultValue.src.backupWhatsapp");
    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
    _jspx_th_nested_005fcheckbox_005f6.setStyleId("mobileWhatsapp");
    int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f6);
    return false;
  }

  /**
   * Caption after the last source-type checkbox. The markup that follows closes the source
   * section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileWhatsapp");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Label message for the schedule section's switch row, written after the row div opens.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.ScheduleSettings");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Switch for the schedule section, built like the source switch but bound to sch.enable. The
   * click handler passes '#mobileDefaultSch' and this.checked to setVisible, and that selector
   * must match the div id the schedule equal tag can hide.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox_005fonclick.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f7.setProperty("mobileSettings.defaultValue.sch.enable");
    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
    _jspx_th_nested_005fcheckbox_005f7.setOnclick("setVisible('#mobileDefaultSch', this.checked);");
    _jspx_th_nested_005fcheckbox_005f7.setStyleId("mobileDefaultSchEnable");
    int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returned to the onclick pool, the same pool the source switch uses.
    _jspx_tagPool_nested_005fcheckbox_005fonclick.reuse(_jspx_th_nested_005fcheckbox_005f7);
    return false;
  }

  /**
   * Same as the source-section equal helper but for sch.enable: writes style="display:none" into
   * the open mobileDefaultSch tag only when the property matches "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fequal_005f1.setProperty("mobileSettings.defaultValue.sch.enable");
    _jspx_th_nested_005fequal_005f1.setValue("false");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f1);
    return false;
  }

  /**
   * Radio for sch.readOnly with value "true", grouped with the value-"false" radio from the next
   * radio helper because both use the same property.
   */
  private boolean _jspx_meth_nested_005fradio_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_005fradio.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fradio_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fradio_005f2.setProperty("mobileSettings.defaultValue.sch.readOnly");
    _jspx_th_nested_005fradio_005f2.setValue("true");
    int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
    if (_jspx_th_nested_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f2);
    return false;
  }

  /**
   * Caption after the schedule read-only radio; it uses the same key as the source section's
   * caption.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.ReadOnly");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Radio for sch.readOnly with value "false", completing the schedule radio pair.
   */
  private boolean _jspx_meth_nested_005fradio_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f3 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_005fradio.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_005fradio_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fradio_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fradio_005f3.setProperty("mobileSettings.defaultValue.sch.readOnly");
    _jspx_th_nested_005fradio_005f3.setValue("false");
    int _jspx_eval_nested_005fradio_005f3 = _jspx_th_nested_005fradio_005f3.doStartTag();
    if (_jspx_th_nested_005fradio_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f3);
    return false;
  }

  /**
   * Caption after the schedule editable radio; it uses the same key as the source section's
   * caption.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.policy.Editable");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Heading above the weekday checkboxes, followed by a <br> in the markup.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupWeek");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Sunday checkbox, bound to sch.sun with value "true". It is the first of seven weekday boxes,
   * each drawn from the plain checkbox pool and each with a styleId equal to its label's for
   * value.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f8.setProperty("mobileSettings.defaultValue.sch.sun");
    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
    _jspx_th_nested_005fcheckbox_005f8.setStyleId("sun");
    int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f8);
    return false;
  }

  /**
   * Caption after the Sunday checkbox. Four non-breaking spaces follow it in the markup.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Monday checkbox, bound to sch.mon; its styleId "mon" pairs with the following label.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f9.setProperty("mobileSettings.defaultValue.sch.mon");
    _jspx_th_nested_005fcheckbox_005f9.setValue("true");
    _jspx_th_nested_005fcheckbox_005f9.setStyleId("mon");
    int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f9);
    return false;
  }

  /**
   * Caption after the Monday checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Tuesday checkbox, bound to sch.tue; its styleId "tue" pairs with the following label.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f10.setProperty("mobileSettings.defaultValue.sch.tue");
    _jspx_th_nested_005fcheckbox_005f10.setValue("true");
    _jspx_th_nested_005fcheckbox_005f10.setStyleId("tue");
    int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f10);
    return false;
  }

  /**
   * Caption after the Tuesday checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Wednesday checkbox, bound to sch.wed; its styleId "wed" pairs with the following label.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f11.setProperty("mobileSettings.defaultValue.sch.wed");
    _jspx_th_nested_005fcheckbox_005f11.setValue("true");
    _jspx_th_nested_005fcheckbox_005f11.setStyleId("wed");
    int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f11);
    return false;
  }

  /**
   * Caption after the Wednesday checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Thursday checkbox, bound to sch.thu; its styleId "thu" pairs with the following label.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f12.setProperty("mobileSettings.defaultValue.sch.thu");
    _jspx_th_nested_005fcheckbox_005f12.setValue("true");
    _jspx_th_nested_005fcheckbox_005f12.setStyleId("thu");
    int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f12);
    return false;
  }

  /**
   * Caption after the Thursday checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Friday checkbox, bound to sch.fri; its styleId "fri" pairs with the following label.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f13.setProperty("mobileSettings.defaultValue.sch.fri");
    _jspx_th_nested_005fcheckbox_005f13.setValue("true");
    _jspx_th_nested_005fcheckbox_005f13.setStyleId("fri");
    int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f13);
    return false;
  }

  /**
   * Caption after the Friday checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Saturday checkbox, bound to sch.sat. It is the last weekday box, and its styleId "sat" pairs
   * with the following label.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_005fcheckbox_005f14.setProperty("mobileSettings.defaultValue.sch.sat");
    _jspx_th_nested_005fcheckbox_005f14.setValue("true");
    _jspx_th_nested_005fcheckbox_005f14.setStyleId("sat");
    int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f14);
    return false;
  }

  /**
   * Caption after the Saturday checkbox. The markup that follows closes the weekday row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Message heading the start-time row, followed by a <br> and the hour dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.backupSchedule.StartBackupAt");
    int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  /**
   * Hour picker. Its handler comes from the nestedpriv select pool and is given two dotted paths:
   * the property to bind, sch.hour, and an options property, sch.hourList. What it writes is
   * decided by that handler. Like the other helpers, it returns true only when doEndTag gives
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("mobileSettings.defaultValue.sch.hourList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("mobileSettings.defaultValue.sch.hour");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Handed back before the separator message, so the minute picker can take this handler again
    // from the select pool.
    _jspx_tagPool_nested_002dpriv_005fselect.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Separator written between the hour and minute dropdowns, outside both cbs-dropdown divs.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f23.setKey("GLOBAL.Label.Colon");
    int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Minute picker, configured like the hour picker but with sch.minute as the bound property and
   * sch.minuteList as the options property. It is the last tag in the fragment, so the closing
   * markup is written right after it returns.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("mobileSettings.defaultValue.sch.minuteList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("mobileSettings.defaultValue.sch.minute");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }
}
