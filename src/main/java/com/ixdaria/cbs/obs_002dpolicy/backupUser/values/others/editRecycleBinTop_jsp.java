/*
 * Renders the recycle-bin tab of a backup-policy edit form as a servlet. It accepts only GET, POST
 * and HEAD, and answers OPTIONS. It binds the request's EditOthersBean through Struts nested tags
 * rooted at its recycleBin property, then writes HTML and an inline jQuery script. The form has a
 * name field, a platform selector, a grid of module checkboxes gated by per-module show flags,
 * mode radios, and an included recycle-bin page; each section is picked by comparing
 * appliedModules values with constants. Script and markup share element ids: every checkbox id,
 * its id-plus-Show hidden field, and the prepend/append/override radios. Tag handlers come from
 * pools opened in _jspInit and released in _jspDestroy, and each helper drives one tag and returns
 * true when the page must stop.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Servlet whose single instance serves every request for this page through _jspService. The three
 * interfaces let the page runtime ask for its dependency map, directive flags and import lists.
 * Instance fields hold only handler pools and lazily built factories, never per-request data.
 */
public final class editRecycleBinTop_jsp extends HttpJspBase
   implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Static factory shared by all requests: _jspService borrows a PageContext from it at the start
   * and returns it in the finally block, and the EL factory getter reaches the application context
   * through it.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Dependency map handed to the runtime through getDependants. Each key is a context path this
   * page relies on, and each value is a long stamp the runtime compares to decide whether the page
   * is out of date.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    // The single entry names the applied-modules fragment under obs-policy; the long is an opaque
    // stamp, not a size or a count.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
  }

  /**
   * Packages whose classes EL evaluation may refer to by simple name; exposed through
   * getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names exposed through getClassImports for the same purpose; they are
   * plain strings, so filling this set loads no class.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the order of the add calls; capacity 6 easily holds the four packages
    // added.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Capacity 8 for the six class names added next, also kept in insertion order.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(8);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
  }

  /**
   * volatile so that the double-checked initialisation in _jsp_getExpressionFactory never lets
   * another thread see a half-built reference.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Same volatile double-checked scheme as the expression factory, filled on the first call to
   * _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy, so every caller sees the one shared instance.
   */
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
   * Returning false asks the EL runtime not to raise an error when an identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Lazily fetches the EL ExpressionFactory. The unlocked null test keeps later calls cheap, and
   * the second test inside synchronized(this) stops two threads that both saw null from creating
   * it twice.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Goes through getServletConfig, so it must run after the servlet has been initialised;
          // the result is stored once and reused by every request.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Lazily obtains the container's InstanceManager, with the same two null checks around a lock on
   * this servlet instance.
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
   * Handler pools, one per tag class and attribute set. Handlers from a pool only ever receive the
   * same setters, so a reused handler carries no attribute from another combination.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text;
  /**
   * Pool for the editable platform select; the read-only select has its own pool because its
   * handlers also get setDisabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_select;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_select_disabled;
  /**
   * Hidden fields that need a DOM id, the per-module Show flags, use this pool; the plain hidden
   * pool serves the id and type fields, which have no id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_styleId;
  /**
   * Editable module checkboxes come from this pool and their disabled twins from the next,
   * matching the two attribute sets.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_disabled_styleId;
  /**
   * Only the three mode radios use this pool; each gets property, value and styleId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_styleId;
  /**
   * Serves the request-scoped define near the end of the page; the first define, which has no
   * toScope, uses the plain define pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_toScope_name_id_type;

  /**
   * Runs once before the first request and fills all sixteen pool fields from the servlet config.
   * _jspService and every helper use these fields without a null check, so this must have run
   * first.
   */
  public void _jspInit() {
    _jspx_tagPool_define = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_select = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_select_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_styleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_disabled_styleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_styleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_toScope_name_id_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs when the container takes the servlet out of service. Releasing each pool lets it call
   * release on the handlers it still holds. The order of the sixteen calls has no effect.
   */
  public void _jspDestroy() {
    _jspx_tagPool_define.release();
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_nested_equal.release();
    _jspx_tagPool_nested_write.release();
    _jspx_tagPool_nested_notEqual.release();
    _jspx_tagPool_nested_hidden.release();
    _jspx_tagPool_bean_message.release();
    _jspx_tagPool_nested_text.release();
    _jspx_tagPool_nested_002dpriv_select.release();
    _jspx_tagPool_nested_002dpriv_select_disabled.release();
    _jspx_tagPool_nested_hidden_property_styleId.release();
    _jspx_tagPool_nested_checkbox_value_styleId.release();
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.release();
    _jspx_tagPool_nested_radio_value_styleId.release();
    _jspx_tagPool_define_toScope_name_id_type.release();
  }

  /**
   * Serves one request. After the method check it opens a PageContext and walks the tag tree in
   * page order: some tags are driven inline here, the rest through _jspx_meth_ helpers that write
   * to the page context's current writer. If a helper returns true, or a doEndTag returns
   * SKIP_PAGE, this method returns at once. Errors go to the catch block, and the finally block
   * releases the page context on every path.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched for error handling skip the method filter, so this page can still render
    // as an error page whatever HTTP method the failing request carried.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; the status stays at its default.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow header, and
      // nothing is rendered.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // These locals mirror the page's implicit objects. session and out stay null until the page
    // context supplies them, and the catch block relies on that when it tests out.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the top-level writer even after tags push buffered bodies onto out, so the
    // error path can reach the real response buffer.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context is opened, so the writer it
      // creates encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, take part in the session, an 8192-char buffer, auto-flush
      // on. With auto-flush, output past 8192 chars is sent to the client rather than raising an
      // overflow, and the response then counts as committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The context was opened with session participation, so this returns the request's session
      // and creates one if none exists.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Literal line breaks written before the first tag; they only add whitespace to the HTML
      // sent.
      out.write("\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define.get(org.apache.struts.taglib.bean.DefineTag.class);
      // This define copies the EditOthersBean attribute into a page attribute named EditTabsBean;
      // the type string names the class it is cast to.
      _jspx_th_define_0.setPageContext(_jspx_page_context);
      // A null parent marks a top-level tag with no enclosing handler.
      _jspx_th_define_0.setParent(null);
      _jspx_th_define_0.setId("EditTabsBean");
      _jspx_th_define_0.setName("EditOthersBean");
      _jspx_th_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      // Define has no body, so its start result is not checked; only the end result matters.
      int _jspx_eval_define_0 = _jspx_th_define_0.doStartTag();
      // SKIP_PAGE means stop the whole page now. The early return skips reuse, so the handler does
      // not go back to its pool.
      if (_jspx_th_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // A handler goes back to its pool only after a normal end, so it is never in use twice at
      // once.
      _jspx_tagPool_define.reuse(_jspx_th_define_0);
      // findAttribute searches page, request, session and application scope in that order, so it
      // finds what define just stored at page scope.
      com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // nested:root sets EditOthersBean as the base bean that every nested tag below resolves its
      // property against.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditOthersBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY means no body at all. EVAL_BODY_INCLUDE writes the body straight through. Any
      // other result asks for a buffered body.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // For a buffered body, out becomes a BodyContent the tag can read; the matching popBody
          // after the loop restores the outer writer.
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; otherwise the loop
        // breaks after one pass.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent((Tag) _jspx_th_nested_root_0);
          // With recycleBin as the nesting level, a child property such as appliedModules.type
          // resolves as recycleBin.appliedModules.type on EditOthersBean. Every property path in
          // this page is relative in this way.
          _jspx_th_nested_property_0.setProperty("recycleBin");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              // Same buffering switch as for the root tag, one level deeper; the two pushes are
              // undone in reverse order by the two popBody calls.
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write("\r\n\t\t<h2>");
              // The heading is looked up under RECYCLE_BIN for the request's locale; if the lookup
              // gave null, print would write the text null.
              out.print(MessageHelper.getMessage("RECYCLE_BIN", WebResources.getRequestLocale(request), false, false, null));
              out.write("</h2>\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Start of the inline script. The startup code sits in the ready handler so it can
              // reach inputs rendered further down the page.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent((Tag) _jspx_th_nested_property_0);
              // The ready handler calls changeOS only when appliedModules.type equals the DEFAULT
              // ValueType name, so on load the module grid follows the saved platform; other types
              // skip this.
              _jspx_th_nested_equal_0.setProperty("appliedModules.type");
              _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              // Logic tags write their body straight through: unlike the root and property tags,
              // these loops have no startBufferedBody or popBody.
              if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The quoted argument is the current appliedModules.osBean.os written by the
                  // helper. For example, when it equals the Policy.OS.LINUX name, nine modules are
                  // disabled as soon as the page loads.
                  out.write("\r\n\tchangeOS(\"");
                  // A true return means a tag ended with SKIP_PAGE; the service method returns
                  // without closing anything further.
                  if (_jspx_meth_nested_write_0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\");\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              // Equal handlers share one pool; this one goes back before the next equal tag takes
              // a handler from it.
              _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_0);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
              // When appliedModules.modeBean.enable holds any value other than the string true,
              // for example false, the ready handler disables the three mode radios.
              _jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
              _jspx_th_nested_notEqual_0.setValue("true");
              int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
              if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // prepend, append and override are the styleIds of the radios in the PREEMPTED
                  // section. When that section is not rendered the selectors match nothing and
                  // jQuery does nothing.
                  out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_0);
              // changeOS compares its argument with the names of the three Policy.OS constants
              // printed into the script, so the browser tests against the exact strings the server
              // side defines.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
              // A value that matches none of the three names runs no branch, so every checkbox
              // stays as the server rendered it.
              out.print(Policy.OS.WINDOWS.getName());
              // The WINDOWS branch lists all 21 module ids: 19 are passed true and two, which only
              // the LINUX branch enables, are passed false.
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
              // The MAC branch passes true for 10 ids and false for 11, including the two the
              // WINDOWS branch also disables.
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
              // The LINUX branch passes true for 12 ids and false for 9. It is the only branch
              // that enables the two ids the WINDOWS branch disables.
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              // setModule enables an input only when enable is true and the companion hidden
              // field, with the input's id plus Show, holds the string true. For example,
              // setModule("file", true) with fileShow false still disables "file". Every other
              // case disables the input and clears its check.
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
              // Clearing the check when disabling means a module that cannot apply is not counted
              // by validateAppliedModules, which counts checked inputs whether or not they are
              // disabled.
              out.write(" \r\n\t\t");
              // validateName returns false when validateFieldByID rejects the input with id
              // appliedModulesName, the name text field, using the EMPTY_NAME message; otherwise
              // it returns true.
              out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
              // validateAppliedModules counts checked inputs in the first table on the page, which
              // is the module grid when applyToAll is not true. With zero checked it alerts
              // NO_APPLIED_MODULE and returns false; with two checked it returns true. Hidden
              // inputs never match :checked, so the Show fields do not change the count.
              out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
              out.write("\r\n</script>\r\n\r\n");
              // Hidden copy of appliedModules.id, so the value goes back with the form.
              if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // Hidden copy of appliedModules.type, the same value the equal tags below compare
              // with the DEFAULT and PREEMPTED names.
              if (_jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // Label for the name field, followed by the field itself.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModules.type");
              // The platform block renders only for the DEFAULT type, the same test that emits the
              // load-time changeOS call.
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The div opener is split so the notEqual helper can insert a display:none
                  // attribute between the tag name and the closing bracket.
                  out.write("\r\n<div");
                  if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_message_1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  // Only one of this helper and the next emits a select, because both test
                  // osBean.enable against true, one for equality and one for inequality.
                  if (_jspx_meth_nested_equal_2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_notEqual_2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_1);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              // Heading for the module section, shown whatever the value of applyToAll.
              if (_jspx_meth_bean_message_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write('\r');
              out.write('\n');
              // With applyToAll true only a fixed message appears. The notEqual below renders the
              // checkbox grid for every other value, so the two never show together.
              if (_jspx_meth_nested_equal_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_3.setParent((Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_3.setProperty("appliedModules.applyToAll");
              // The grid renders when applyToAll is anything but true: 21 cells in seven rows of
              // three, each built the same way.
              _jspx_th_nested_notEqual_3.setValue("true");
              int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
              if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Each cell holds a hidden Show flag, then an enabled or a disabled checkbox
                  // depending on that flag, then a styled control div and the label text.
                  out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 1, cell 1, id file: changeOS enables it for all three platforms, so only
                  // its Show flag can keep it disabled.
                  if (_jspx_meth_nested_hidden_2(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  // Only one of the next two helpers writes a checkbox, because they test the same
                  // show flag for equality and inequality; so the page holds a single element with
                  // this id.
                  if (_jspx_meth_nested_equal_4(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_4(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  // Cell labels come from ObxMessages in the request's locale, not from the
                  // bean:message tags used for headings.
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 1, cell 2: changeOS enables this module only for Policy.OS.WINDOWS;
                  // choosing MAC or LINUX disables it and clears its check.
                  if (_jspx_meth_nested_hidden_3(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_5(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_5(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 1, cell 3: like the cell before it, enabled by changeOS only for WINDOWS.
                  if (_jspx_meth_nested_hidden_4(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_6(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_6(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 2, cell 1: enabled by changeOS on all three platforms.
                  if (_jspx_meth_nested_hidden_5(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_7(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_7(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 2, cell 2: also enabled by every changeOS branch.
                  if (_jspx_meth_nested_hidden_6(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_8(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_8(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 2, cell 3: enabled for WINDOWS and MAC, disabled for LINUX.
                  if (_jspx_meth_nested_hidden_7(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_9(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_9(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 3, cell 1: enabled only by the WINDOWS branch.
                  if (_jspx_meth_nested_hidden_8(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_10(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_10(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 3, cell 2: enabled only by the WINDOWS branch.
                  if (_jspx_meth_nested_hidden_9(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_11(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_11(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 3, cell 3: enabled only by the WINDOWS branch.
                  if (_jspx_meth_nested_hidden_10(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_12(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_12(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 4, cell 1: enabled on all three platforms.
                  if (_jspx_meth_nested_hidden_11(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_13(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_13(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 4, cell 2: enabled only by the WINDOWS branch.
                  if (_jspx_meth_nested_hidden_12(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_14(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_14(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 4, cell 3: enabled only by the WINDOWS branch.
                  if (_jspx_meth_nested_hidden_13(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_15(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_15(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 5, cell 1: enabled only by the WINDOWS branch.
                  if (_jspx_meth_nested_hidden_14(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_16(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_16(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 5, cell 2: enabled on all three platforms.
                  if (_jspx_meth_nested_hidden_15(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_17(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_17(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 5, cell 3: enabled on all three platforms.
                  if (_jspx_meth_nested_hidden_16(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_18(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_18(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
                  // From here the label opening is folded into one write; the output differs from
                  // earlier cells only in whitespace.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 6, cell 1: enabled on all three platforms.
                  if (_jspx_meth_nested_hidden_17(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_19(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_19(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 6, cell 2: enabled only by the LINUX branch of changeOS.
                  if (_jspx_meth_nested_hidden_18(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_20(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_20(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 6, cell 3: enabled for WINDOWS and LINUX, disabled for MAC.
                  if (_jspx_meth_nested_hidden_19(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_21(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_21(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 7, cell 1: enabled on all three platforms.
                  if (_jspx_meth_nested_hidden_20(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_22(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_22(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 7, cell 2: enabled on all three platforms.
                  if (_jspx_meth_nested_hidden_21(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_23(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_23(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Row 7, cell 3: enabled only by the LINUX branch.
                  if (_jspx_meth_nested_hidden_22(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_equal_24(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_24(_jspx_th_nested_notEqual_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.messages.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  // End of the grid: 21 cells, matching the 21 ids each changeOS branch lists.
                  out.write("\r\n</table>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_3);
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_25.setParent((Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_25.setProperty("appliedModules.type");
              // The mode radios render only for the PREEMPTED type. For DEFAULT the platform block
              // shows instead, and any other type shows neither.
              _jspx_th_nested_equal_25.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
              if (_jspx_eval_nested_equal_25 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_25, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent((Tag) _jspx_th_nested_equal_25);
                  // The radios are bound to appliedModules.modeBean.mode. The one whose value
                  // equals the current mode renders checked, and because all three share the
                  // property name the browser allows one choice.
                  _jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
                  _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // styleId prepend is what the ready handler targets when modeBean.enable is not
                  // true.
                  _jspx_th_nested_radio_0.setStyleId("prepend");
                  int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_radio_value_styleId.reuse(_jspx_th_nested_radio_0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_25, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent((Tag) _jspx_th_nested_equal_25);
                  _jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
                  _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  // Second choice, id append, same property as the first.
                  _jspx_th_nested_radio_1.setStyleId("append");
                  int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_radio_value_styleId.reuse(_jspx_th_nested_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_25, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_2.setParent((Tag) _jspx_th_nested_equal_25);
                  _jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
                  _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  // Third choice, id override. The three ids must stay in step with the ready
                  // handler's selectors.
                  _jspx_th_nested_radio_2.setStyleId("override");
                  int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
                  if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_radio_value_styleId.reuse(_jspx_th_nested_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_25, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_25.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_25);
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              //  define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_toScope_name_id_type.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_1.setPageContext(_jspx_page_context);
              _jspx_th_define_1.setParent((Tag) _jspx_th_nested_property_0);
              _jspx_th_define_1.setId("EditTabsBeanRoot");
              _jspx_th_define_1.setName("EditOthersBean");
              // Copies EditOthersBean into the request attribute EditTabsBeanRoot. Unlike page
              // scope, request scope is visible to the page included just below.
              _jspx_th_define_1.setToScope("request");
              int _jspx_eval_define_1 = _jspx_th_define_1.doStartTag();
              if (_jspx_th_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_define_toScope_name_id_type.reuse(_jspx_th_define_1);
              _jspx_page_context.findAttribute("EditTabsBeanRoot");
              out.write("\r\n\t\t");
              // Included without flushing first, so this page's buffered output is not forced out.
              // The included page writes through out, which is the property tag's BodyContent when
              // that tag buffers.
              JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/recycleBin.jsp", out, false);
              out.write("\r\n\t\t");
              // Ends one pass over the recycleBin-level body; EVAL_BODY_AGAIN would render the
              // whole section again.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Undoes the buffering pushed for the property tag, so the closing divs below go to
            // the root level's writer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
          // Closing markup for the two container divs opened inside the root body.
          out.write("\r\n\t</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // The last popBody returns out to the top-level writer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException means a tag asked to stop the page; it is swallowed and only the finally
      // block runs.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // When the failure hit, out may still have been a BodyContent pushed by a tag, so it is
        // reset to the top-level writer first.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the response is already committed, the rest is flushed; otherwise the
            // buffer is discarded so error output starts clean. An IOException here is ignored so
            // the caught throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, error handling is delegated to it; if getPageContext itself failed,
        // the throwable is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes appliedModules.osBean.os, relative to recycleBin, between the quotes of the changeOS
   * call; it is called only inside the DEFAULT-type branch of the ready handler. Like every helper
   * here, it returns true when its tag ended with SKIP_PAGE, and false after returning the handler
   * to its pool.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Hidden input holding appliedModules.id. It has no DOM id, so it takes a handler from the plain
   * hidden pool.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModules.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden input holding appliedModules.type. Its value is the one the page compares with the
   * DEFAULT and PREEMPTED names to choose sections.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModules.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label for the name field, looked up under jsp.obs.policy.Name in the message resources; its
   * parent is the recycleBin property tag.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Text input for appliedModules.name, 50 characters wide and prefilled with the current name;
   * its id appliedModulesName is the one validateName checks.
   */
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_text_0.setProperty("appliedModules.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModulesName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_text.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes style="display:none" into the opening div of the platform block when osBean.show is not
   * true. For example, show false hides the block and show true leaves it visible. It writes to
   * the page context's current writer, the same out the caller is using.
   */
  private boolean _jspx_meth_nested_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Label for the platform block, key jsp.obs.policy.Platform.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * When osBean.enable is true, wraps the editable platform select in a dropdown div; a true
   * return from the select helper is passed straight up.
   */
  private boolean _jspx_meth_nested_equal_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Editable select: options come from osBean.optionList and the selected one from osBean.os. Each
   * change calls changeOS with the new value, so the module grid follows at once.
   */
  private boolean _jspx_meth_nested_002dpriv_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_0 = (SelectTag) _jspx_tagPool_nested_002dpriv_select.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_0.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_002dpriv_select_0.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_select_0.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_002dpriv_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_select_0 = _jspx_th_nested_002dpriv_select_0.doStartTag();
    if (_jspx_th_nested_002dpriv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_002dpriv_select.reuse(_jspx_th_nested_002dpriv_select_0);
    return false;
  }

  /**
   * When osBean.enable is anything but true, renders the same select disabled, so the platform is
   * visible but cannot be changed.
   */
  private boolean _jspx_meth_nested_notEqual_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_select_1(_jspx_th_nested_notEqual_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  /**
   * Read-only select with no onchange handler, so the grid is adjusted only by the load-time
   * changeOS call. Browsers leave disabled controls out of form submissions.
   */
  private boolean _jspx_meth_nested_002dpriv_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_select_1 = (SelectTag) _jspx_tagPool_nested_002dpriv_select_disabled.get(SelectTag.class);
    _jspx_th_nested_002dpriv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_1.setParent((Tag) _jspx_th_nested_notEqual_2);
    _jspx_th_nested_002dpriv_select_1.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_select_1.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_002dpriv_select_1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_1 = _jspx_th_nested_002dpriv_select_1.doStartTag();
    if (_jspx_th_nested_002dpriv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_002dpriv_select_disabled.reuse(_jspx_th_nested_002dpriv_select_1);
    return false;
  }

  /**
   * Heading for the module section, key jsp.obs.policy.AppliedModules.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.AppliedModules");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * When applyToAll is true, shows only a fixed message instead of the grid; the caller's notEqual
   * handles every other value.
   */
  private boolean _jspx_meth_nested_equal_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_3.setProperty("appliedModules.applyToAll");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Message shown in place of the grid, key jsp.obs.policy.Immutable.AllModules.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.Immutable.AllModules");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Hidden flag for the first cell. It renders appliedModules.file.show as the value of an input
   * with id fileShow, which setModule reads to decide whether "file" may be enabled. It sits
   * inside the cell's label, before the checkbox.
   */
  private boolean _jspx_meth_nested_hidden_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_2.setProperty("appliedModules.file.show");
    _jspx_th_nested_hidden_2.setStyleId("fileShow");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Renders the editable "file" checkbox when file.show is true. Otherwise it writes nothing, and
   * the notEqual twin renders the disabled one.
   */
  private boolean _jspx_meth_nested_equal_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_4.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_4.setProperty("appliedModules.file.show");
    _jspx_th_nested_equal_4.setValue("true");
    int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
    if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_4);
    return false;
  }

  /**
   * Editable checkbox for appliedModules.file.enable, sent as true when ticked, and checked on
   * load when the property already equals true. Its id "file" is the one changeOS passes to
   * setModule.
   */
  private boolean _jspx_meth_nested_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_checkbox_0.setProperty("appliedModules.file.enable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("file");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Complement of the equal test above: when file.show is not true, renders the same checkbox
   * disabled.
   */
  private boolean _jspx_meth_nested_notEqual_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_4.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_4.setProperty("appliedModules.file.show");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_1(_jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }

  /**
   * Disabled twin of the "file" checkbox, with the same property, value and id. It shows the saved
   * state without letting the user change it, and browsers leave it out of submissions. Since
   * fileShow then holds a value other than true, setModule can only keep it disabled and clear its
   * check.
   */
  private boolean _jspx_meth_nested_checkbox_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_nested_checkbox_1.setProperty("appliedModules.file.enable");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setDisabled(true);
    _jspx_th_nested_checkbox_1.setStyleId("file");
    int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Hidden Show flag for row 1, cell 2. Its id is the checkbox id plus Show, the pairing setModule
   * relies on; its value is the current show property, for example true or false.
   */
  private boolean _jspx_meth_nested_hidden_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_3.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_hidden_3.setStyleId("msExServerShow");
    int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_3);
    return false;
  }

  /**
   * Chooses the editable checkbox for this cell when its show property is true. A true return from
   * the checkbox helper means SKIP_PAGE and is passed up unchanged.
   */
  private boolean _jspx_meth_nested_equal_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_5.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_5.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_2(_jspx_th_nested_equal_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  /**
   * Editable checkbox for row 1, cell 2. Even though it rendered enabled, when changeOS runs with
   * a platform other than WINDOWS, setModule disables it and clears its check.
   */
  private boolean _jspx_meth_nested_checkbox_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_checkbox_2.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("msExServer");
    int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }

  /**
   * Renders the disabled variant when the show property is anything but true; together with the
   * equal test above this gives exactly one checkbox for the cell.
   */
  private boolean _jspx_meth_nested_notEqual_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_5.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_5.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_notEqual_5.setValue("true");
    int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
    if (_jspx_eval_nested_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_3(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_5);
    return false;
  }

  /**
   * Disabled checkbox for the same property and id. Its handler comes from the pool whose handlers
   * also receive setDisabled, so the plain checkbox pool never hands out a disabled one.
   */
  private boolean _jspx_meth_nested_checkbox_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_checkbox_3.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setDisabled(true);
    _jspx_th_nested_checkbox_3.setStyleId("msExServer");
    int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }

  /**
   * Show flag for row 1, cell 3, taken from the id-carrying hidden pool and placed before the
   * checkbox inside the same label.
   */
  private boolean _jspx_meth_nested_hidden_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_4.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_4.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_hidden_4.setStyleId("mssqlShow");
    int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
    if (_jspx_th_nested_hidden_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_4);
    return false;
  }

  /**
   * Equality gate on the row 1, cell 3 show property: true renders the checkbox below, and any
   * other value leaves the cell to the notEqual twin.
   */
  private boolean _jspx_meth_nested_equal_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_6.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_6.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_equal_6.setValue("true");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_4(_jspx_th_nested_equal_6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_6);
    return false;
  }

  /**
   * Editable checkbox for row 1, cell 3, bound to its enable property with value true. Only the
   * WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_4.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_checkbox_4.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_checkbox_4.setValue("true");
    _jspx_th_nested_checkbox_4.setStyleId("mssql");
    int _jspx_eval_nested_checkbox_4 = _jspx_th_nested_checkbox_4.doStartTag();
    if (_jspx_th_nested_checkbox_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_4);
    return false;
  }

  /**
   * Inequality gate for the same show property; like the other logic tags, it writes its body
   * straight to the current writer without buffering.
   */
  private boolean _jspx_meth_nested_notEqual_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_6.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_6.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_notEqual_6.setValue("true");
    int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
    if (_jspx_eval_nested_notEqual_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_5(_jspx_th_nested_notEqual_6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_6);
    return false;
  }

  /**
   * Read-only variant of the row 1, cell 3 checkbox. It still renders checked when the enable
   * property is true.
   */
  private boolean _jspx_meth_nested_checkbox_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_5.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_checkbox_5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_checkbox_5.setValue("true");
    _jspx_th_nested_checkbox_5.setDisabled(true);
    _jspx_th_nested_checkbox_5.setStyleId("mssql");
    int _jspx_eval_nested_checkbox_5 = _jspx_th_nested_checkbox_5.doStartTag();
    if (_jspx_th_nested_checkbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_5);
    return false;
  }

  /**
   * Show flag for row 2, cell 1. Every changeOS branch passes true for this module, so this flag
   * alone decides whether setModule enables it.
   */
  private boolean _jspx_meth_nested_hidden_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_5.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_5.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_hidden_5.setStyleId("mysqlShow");
    int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
    if (_jspx_th_nested_hidden_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_5);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 2, cell 1. Its parent is the grid's notEqual tag, so the
   * property path still resolves under recycleBin.
   */
  private boolean _jspx_meth_nested_equal_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_7.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_equal_7.setValue("true");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_6(_jspx_th_nested_equal_7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_7);
    return false;
  }

  /**
   * Editable checkbox for row 2, cell 1. For example, with its Show flag true and any of the three
   * platforms, changeOS leaves it enabled and keeps the user's tick.
   */
  private boolean _jspx_meth_nested_checkbox_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_6.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_checkbox_6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_checkbox_6.setValue("true");
    _jspx_th_nested_checkbox_6.setStyleId("mysql");
    int _jspx_eval_nested_checkbox_6 = _jspx_th_nested_checkbox_6.doStartTag();
    if (_jspx_th_nested_checkbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_6);
    return false;
  }

  /**
   * Gate for the disabled variant of row 2, cell 1, taken when the show property is not true.
   */
  private boolean _jspx_meth_nested_notEqual_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_7(_jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_7);
    return false;
  }

  /**
   * Disabled checkbox for row 2, cell 1. After this returns false, the caller goes on to write the
   * control div and the label text.
   */
  private boolean _jspx_meth_nested_checkbox_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_7.setParent((Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_nested_checkbox_7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_checkbox_7.setValue("true");
    _jspx_th_nested_checkbox_7.setDisabled(true);
    _jspx_th_nested_checkbox_7.setStyleId("mysql");
    int _jspx_eval_nested_checkbox_7 = _jspx_th_nested_checkbox_7.doStartTag();
    if (_jspx_th_nested_checkbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_7);
    return false;
  }

  /**
   * Show flag for row 2, cell 2, another module that changeOS enables for every platform.
   */
  private boolean _jspx_meth_nested_hidden_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_6.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_hidden_6.setStyleId("oracleShow");
    int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
    if (_jspx_th_nested_hidden_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_6);
    return false;
  }

  /**
   * Renders the editable checkbox for row 2, cell 2 only when its show property equals true; the
   * handler returns to its pool only on a normal end.
   */
  private boolean _jspx_meth_nested_equal_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_8.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_8(_jspx_th_nested_equal_8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  /**
   * Editable checkbox for row 2, cell 2, sent as true when ticked.
   */
  private boolean _jspx_meth_nested_checkbox_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_8.setParent((Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_checkbox_8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_checkbox_8.setValue("true");
    _jspx_th_nested_checkbox_8.setStyleId("oracle");
    int _jspx_eval_nested_checkbox_8 = _jspx_th_nested_checkbox_8.doStartTag();
    if (_jspx_th_nested_checkbox_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_8);
    return false;
  }

  /**
   * Inequality gate for row 2, cell 2; a true return from its checkbox helper stops the page.
   */
  private boolean _jspx_meth_nested_notEqual_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_8.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_notEqual_8.setValue("true");
    int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
    if (_jspx_eval_nested_notEqual_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_9(_jspx_th_nested_notEqual_8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_8);
    return false;
  }

  /**
   * Disabled checkbox for row 2, cell 2. Both variants use the same id, so setModule reaches
   * whichever one was rendered.
   */
  private boolean _jspx_meth_nested_checkbox_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_9.setParent((Tag) _jspx_th_nested_notEqual_8);
    _jspx_th_nested_checkbox_9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_checkbox_9.setValue("true");
    _jspx_th_nested_checkbox_9.setDisabled(true);
    _jspx_th_nested_checkbox_9.setStyleId("oracle");
    int _jspx_eval_nested_checkbox_9 = _jspx_th_nested_checkbox_9.doStartTag();
    if (_jspx_th_nested_checkbox_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_9);
    return false;
  }

  /**
   * Show flag for row 2, cell 3; its value is what setModule compares with the string true.
   */
  private boolean _jspx_meth_nested_hidden_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_7.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_hidden_7.setStyleId("dominoShow");
    int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
    if (_jspx_th_nested_hidden_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_7);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 2, cell 3.
   */
  private boolean _jspx_meth_nested_equal_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_9.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_9.setProperty("appliedModules.domino.show");
    _jspx_th_nested_equal_9.setValue("true");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_10(_jspx_th_nested_equal_9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_9);
    return false;
  }

  /**
   * Editable checkbox for row 2, cell 3. changeOS keeps it enabled for WINDOWS and MAC but
   * disables it and clears its check for LINUX; for example, switching the platform select to
   * LINUX clears a tick made earlier.
   */
  private boolean _jspx_meth_nested_checkbox_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_10.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_checkbox_10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_checkbox_10.setValue("true");
    _jspx_th_nested_checkbox_10.setStyleId("domino");
    int _jspx_eval_nested_checkbox_10 = _jspx_th_nested_checkbox_10.doStartTag();
    if (_jspx_th_nested_checkbox_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_10);
    return false;
  }

  /**
   * Inequality gate for row 2, cell 3, the server-side counterpart of setModule's disabling
   * branch.
   */
  private boolean _jspx_meth_nested_notEqual_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_9.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_9.setProperty("appliedModules.domino.show");
    _jspx_th_nested_notEqual_9.setValue("true");
    int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
    if (_jspx_eval_nested_notEqual_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_11(_jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_9);
    return false;
  }

  /**
   * Disabled checkbox for row 2, cell 3; on load it shows whether the enable property is true.
   */
  private boolean _jspx_meth_nested_checkbox_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_11.setParent((Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_checkbox_11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_checkbox_11.setValue("true");
    _jspx_th_nested_checkbox_11.setDisabled(true);
    _jspx_th_nested_checkbox_11.setStyleId("domino");
    int _jspx_eval_nested_checkbox_11 = _jspx_th_nested_checkbox_11.doStartTag();
    if (_jspx_th_nested_checkbox_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_11);
    return false;
  }

  /**
   * Show flag for row 3, cell 1. setModule finds it by the id that ends in Show and reads its
   * value.
   */
  private boolean _jspx_meth_nested_hidden_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_8.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_hidden_8.setStyleId("notesShow");
    int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
    if (_jspx_th_nested_hidden_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_8);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 3, cell 1.
   */
  private boolean _jspx_meth_nested_equal_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_10.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_10.setProperty("appliedModules.notes.show");
    _jspx_th_nested_equal_10.setValue("true");
    int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
    if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_12(_jspx_th_nested_equal_10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_10);
    return false;
  }

  /**
   * Editable checkbox for row 3, cell 1; only the WINDOWS branch of changeOS passes true for it,
   * so MAC and LINUX both disable it.
   */
  private boolean _jspx_meth_nested_checkbox_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_12.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_checkbox_12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_checkbox_12.setValue("true");
    _jspx_th_nested_checkbox_12.setStyleId("notes");
    int _jspx_eval_nested_checkbox_12 = _jspx_th_nested_checkbox_12.doStartTag();
    if (_jspx_th_nested_checkbox_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_12);
    return false;
  }

  /**
   * Inequality gate for row 3, cell 1, comparing the show property with true.
   */
  private boolean _jspx_meth_nested_notEqual_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_10.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_10.setProperty("appliedModules.notes.show");
    _jspx_th_nested_notEqual_10.setValue("true");
    int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
    if (_jspx_eval_nested_notEqual_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_13(_jspx_th_nested_notEqual_10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_10);
    return false;
  }

  /**
   * Disabled checkbox for row 3, cell 1, drawn from the disabled-checkbox pool.
   */
  private boolean _jspx_meth_nested_checkbox_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_13.setParent((Tag) _jspx_th_nested_notEqual_10);
    _jspx_th_nested_checkbox_13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_checkbox_13.setValue("true");
    _jspx_th_nested_checkbox_13.setDisabled(true);
    _jspx_th_nested_checkbox_13.setStyleId("notes");
    int _jspx_eval_nested_checkbox_13 = _jspx_th_nested_checkbox_13.doStartTag();
    if (_jspx_th_nested_checkbox_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_13);
    return false;
  }

  /**
   * Show flag for row 3, cell 2.
   */
  private boolean _jspx_meth_nested_hidden_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_9.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_hidden_9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
    if (_jspx_th_nested_hidden_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_9);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 3, cell 2; a handler reused from the equal pool gets
   * fresh property and value before doStartTag.
   */
  private boolean _jspx_meth_nested_equal_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_11.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_equal_11.setValue("true");
    int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
    if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_14(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_11);
    return false;
  }

  /**
   * Editable checkbox for row 3, cell 2; changeOS enables it for WINDOWS only.
   */
  private boolean _jspx_meth_nested_checkbox_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_14.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_checkbox_14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_checkbox_14.setValue("true");
    _jspx_th_nested_checkbox_14.setStyleId("msSysBkp");
    int _jspx_eval_nested_checkbox_14 = _jspx_th_nested_checkbox_14.doStartTag();
    if (_jspx_th_nested_checkbox_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_14);
    return false;
  }

  /**
   * Inequality gate for row 3, cell 2.
   */
  private boolean _jspx_meth_nested_notEqual_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_11.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_11.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_notEqual_11.setValue("true");
    int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
    if (_jspx_eval_nested_notEqual_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_15(_jspx_th_nested_notEqual_11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_11);
    return false;
  }

  /**
   * Disabled checkbox for row 3, cell 2. Browsers leave it out of submissions, so ticking it is
   * never possible and its state is only shown.
   */
  private boolean _jspx_meth_nested_checkbox_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_15 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_15.setParent((Tag) _jspx_th_nested_notEqual_11);
    _jspx_th_nested_checkbox_15.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_checkbox_15.setValue("true");
    _jspx_th_nested_checkbox_15.setDisabled(true);
    _jspx_th_nested_checkbox_15.setStyleId("msSysBkp");
    int _jspx_eval_nested_checkbox_15 = _jspx_th_nested_checkbox_15.doStartTag();
    if (_jspx_th_nested_checkbox_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_15);
    return false;
  }

  /**
   * Show flag for the third cell of row 3, feeding setModule the same value the equal and notEqual
   * gates below test.
   */
  private boolean _jspx_meth_nested_hidden_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_10.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_10.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_hidden_10.setStyleId("msSysStateBkpShow");
    int _jspx_eval_nested_hidden_10 = _jspx_th_nested_hidden_10.doStartTag();
    if (_jspx_th_nested_hidden_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_10);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 3, cell 3.
   */
  private boolean _jspx_meth_nested_equal_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_12.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_12.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_equal_12.setValue("true");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_16(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_12);
    return false;
  }

  /**
   * Editable checkbox for row 3, cell 3; enabled by the WINDOWS branch, disabled with its check
   * cleared by the MAC and LINUX branches.
   */
  private boolean _jspx_meth_nested_checkbox_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_16 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_16.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_checkbox_16.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_checkbox_16.setValue("true");
    _jspx_th_nested_checkbox_16.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_checkbox_16 = _jspx_th_nested_checkbox_16.doStartTag();
    if (_jspx_th_nested_checkbox_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_16);
    return false;
  }

  /**
   * Inequality gate for row 3, cell 3.
   */
  private boolean _jspx_meth_nested_notEqual_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_12.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_12.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_notEqual_12.setValue("true");
    int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
    if (_jspx_eval_nested_notEqual_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_17(_jspx_th_nested_notEqual_12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_12);
    return false;
  }

  /**
   * Disabled checkbox for row 3, cell 3.
   */
  private boolean _jspx_meth_nested_checkbox_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_17 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_17.setParent((Tag) _jspx_th_nested_notEqual_12);
    _jspx_th_nested_checkbox_17.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_checkbox_17.setValue("true");
    _jspx_th_nested_checkbox_17.setDisabled(true);
    _jspx_th_nested_checkbox_17.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_checkbox_17 = _jspx_th_nested_checkbox_17.doStartTag();
    if (_jspx_th_nested_checkbox_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_17);
    return false;
  }

  /**
   * Show flag for row 4, cell 1, the only thing that can keep this module disabled, since all
   * changeOS branches pass true for it.
   */
  private boolean _jspx_meth_nested_hidden_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_11.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_11.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_hidden_11.setStyleId("vmwareShow");
    int _jspx_eval_nested_hidden_11 = _jspx_th_nested_hidden_11.doStartTag();
    if (_jspx_th_nested_hidden_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_11);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 4, cell 1.
   */
  private boolean _jspx_meth_nested_equal_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_13.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_13.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_equal_13.setValue("true");
    int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
    if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_18(_jspx_th_nested_equal_13, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_13);
    return false;
  }

  /**
   * Editable checkbox for row 4, cell 1. Platform changes through the select never disable it
   * unless its Show flag is other than true.
   */
  private boolean _jspx_meth_nested_checkbox_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_18 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_18.setParent((Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_checkbox_18.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_18.setValue("true");
    _jspx_th_nested_checkbox_18.setStyleId("vmware");
    int _jspx_eval_nested_checkbox_18 = _jspx_th_nested_checkbox_18.doStartTag();
    if (_jspx_th_nested_checkbox_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_18);
    return false;
  }

  /**
   * Inequality gate for row 4, cell 1.
   */
  private boolean _jspx_meth_nested_notEqual_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_13.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_13.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_notEqual_13.setValue("true");
    int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
    if (_jspx_eval_nested_notEqual_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_19(_jspx_th_nested_notEqual_13, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_13);
    return false;
  }

  /**
   * Disabled checkbox for row 4, cell 1, with the same id as the editable variant, which is never
   * rendered alongside it.
   */
  private boolean _jspx_meth_nested_checkbox_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_19 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_19.setParent((Tag) _jspx_th_nested_notEqual_13);
    _jspx_th_nested_checkbox_19.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_19.setValue("true");
    _jspx_th_nested_checkbox_19.setDisabled(true);
    _jspx_th_nested_checkbox_19.setStyleId("vmware");
    int _jspx_eval_nested_checkbox_19 = _jspx_th_nested_checkbox_19.doStartTag();
    if (_jspx_th_nested_checkbox_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_19);
    return false;
  }

  /**
   * Show flag for row 4, cell 2.
   */
  private boolean _jspx_meth_nested_hidden_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_12.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_12.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_hidden_12.setStyleId("msHyperVShow");
    int _jspx_eval_nested_hidden_12 = _jspx_th_nested_hidden_12.doStartTag();
    if (_jspx_th_nested_hidden_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_12);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 4, cell 2.
   */
  private boolean _jspx_meth_nested_equal_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_14.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_14.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_equal_14.setValue("true");
    int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
    if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_20(_jspx_th_nested_equal_14, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_14);
    return false;
  }

  /**
   * Editable checkbox for row 4, cell 2; WINDOWS is the only platform for which changeOS leaves it
   * enabled.
   */
  private boolean _jspx_meth_nested_checkbox_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_20 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_20.setParent((Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_checkbox_20.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_20.setValue("true");
    _jspx_th_nested_checkbox_20.setStyleId("msHyperV");
    int _jspx_eval_nested_checkbox_20 = _jspx_th_nested_checkbox_20.doStartTag();
    if (_jspx_th_nested_checkbox_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_20);
    return false;
  }

  /**
   * Inequality gate for row 4, cell 2.
   */
  private boolean _jspx_meth_nested_notEqual_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_14.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_14.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_notEqual_14.setValue("true");
    int _jspx_eval_nested_notEqual_14 = _jspx_th_nested_notEqual_14.doStartTag();
    if (_jspx_eval_nested_notEqual_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_21(_jspx_th_nested_notEqual_14, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_14.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_14);
    return false;
  }

  /**
   * Disabled checkbox for row 4, cell 2.
   */
  private boolean _jspx_meth_nested_checkbox_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_21 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_21.setParent((Tag) _jspx_th_nested_notEqual_14);
    _jspx_th_nested_checkbox_21.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_21.setValue("true");
    _jspx_th_nested_checkbox_21.setDisabled(true);
    _jspx_th_nested_checkbox_21.setStyleId("msHyperV");
    int _jspx_eval_nested_checkbox_21 = _jspx_th_nested_checkbox_21.doStartTag();
    if (_jspx_th_nested_checkbox_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_21);
    return false;
  }

  /**
   * Show flag for row 4, cell 3, the last cell of that row.
   */
  private boolean _jspx_meth_nested_hidden_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_13 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_13.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_13.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_hidden_13.setStyleId("msExMailShow");
    int _jspx_eval_nested_hidden_13 = _jspx_th_nested_hidden_13.doStartTag();
    if (_jspx_th_nested_hidden_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_13);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 4, cell 3.
   */
  private boolean _jspx_meth_nested_equal_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_15.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_15.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_equal_15.setValue("true");
    int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
    if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_22(_jspx_th_nested_equal_15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_15);
    return false;
  }

  /**
   * Editable checkbox for row 4, cell 3; enabled only for WINDOWS in changeOS.
   */
  private boolean _jspx_meth_nested_checkbox_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_22 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_22.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_checkbox_22.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_22.setValue("true");
    _jspx_th_nested_checkbox_22.setStyleId("msExMail");
    int _jspx_eval_nested_checkbox_22 = _jspx_th_nested_checkbox_22.doStartTag();
    if (_jspx_th_nested_checkbox_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_22);
    return false;
  }

  /**
   * Inequality gate for row 4, cell 3.
   */
  private boolean _jspx_meth_nested_notEqual_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_15 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_15.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_15.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_notEqual_15.setValue("true");
    int _jspx_eval_nested_notEqual_15 = _jspx_th_nested_notEqual_15.doStartTag();
    if (_jspx_eval_nested_notEqual_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_23(_jspx_th_nested_notEqual_15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_15.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_15);
    return false;
  }

  /**
   * Disabled checkbox for row 4, cell 3.
   */
  private boolean _jspx_meth_nested_checkbox_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_23 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_23.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_23.setParent((Tag) _jspx_th_nested_notEqual_15);
    _jspx_th_nested_checkbox_23.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_23.setValue("true");
    _jspx_th_nested_checkbox_23.setDisabled(true);
    _jspx_th_nested_checkbox_23.setStyleId("msExMail");
    int _jspx_eval_nested_checkbox_23 = _jspx_th_nested_checkbox_23.doStartTag();
    if (_jspx_th_nested_checkbox_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_23);
    return false;
  }

  /**
   * Show flag for row 5, cell 1.
   */
  private boolean _jspx_meth_nested_hidden_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_14 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_14.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_14.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_hidden_14.setStyleId("shadowProtectShow");
    int _jspx_eval_nested_hidden_14 = _jspx_th_nested_hidden_14.doStartTag();
    if (_jspx_th_nested_hidden_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_14);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 5, cell 1.
   */
  private boolean _jspx_meth_nested_equal_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_16.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_16.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_equal_16.setValue("true");
    int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
    if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_24(_jspx_th_nested_equal_16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_16);
    return false;
  }

  /**
   * Editable checkbox for row 5, cell 1. changeOS enables it only for WINDOWS; for example,
   * choosing MAC disables it even when its Show flag is true.
   */
  private boolean _jspx_meth_nested_checkbox_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_24 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_24.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_24.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_checkbox_24.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_24.setValue("true");
    _jspx_th_nested_checkbox_24.setStyleId("shadowProtect");
    int _jspx_eval_nested_checkbox_24 = _jspx_th_nested_checkbox_24.doStartTag();
    if (_jspx_th_nested_checkbox_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_24);
    return false;
  }

  /**
   * Inequality gate for row 5, cell 1.
   */
  private boolean _jspx_meth_nested_notEqual_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_16 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_16.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_16.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_notEqual_16.setValue("true");
    int _jspx_eval_nested_notEqual_16 = _jspx_th_nested_notEqual_16.doStartTag();
    if (_jspx_eval_nested_notEqual_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_25(_jspx_th_nested_notEqual_16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_16.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_16);
    return false;
  }

  /**
   * Disabled checkbox for row 5, cell 1.
   */
  private boolean _jspx_meth_nested_checkbox_25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_25 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_25.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_25.setParent((Tag) _jspx_th_nested_notEqual_16);
    _jspx_th_nested_checkbox_25.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_25.setValue("true");
    _jspx_th_nested_checkbox_25.setDisabled(true);
    _jspx_th_nested_checkbox_25.setStyleId("shadowProtect");
    int _jspx_eval_nested_checkbox_25 = _jspx_th_nested_checkbox_25.doStartTag();
    if (_jspx_th_nested_checkbox_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_25);
    return false;
  }

  /**
   * Show flag for row 5, cell 2; every changeOS branch passes true for this module.
   */
  private boolean _jspx_meth_nested_hidden_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_15 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_15.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_15.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_hidden_15.setStyleId("cloudFileShow");
    int _jspx_eval_nested_hidden_15 = _jspx_th_nested_hidden_15.doStartTag();
    if (_jspx_th_nested_hidden_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_15);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 5, cell 2.
   */
  private boolean _jspx_meth_nested_equal_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_17.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_17.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_equal_17.setValue("true");
    int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
    if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_26(_jspx_th_nested_equal_17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_17);
    return false;
  }

  /**
   * Editable checkbox for row 5, cell 2, bound to its enable property and sent as true when
   * ticked.
   */
  private boolean _jspx_meth_nested_checkbox_26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_26 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_26.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_26.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_checkbox_26.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_26.setValue("true");
    _jspx_th_nested_checkbox_26.setStyleId("cloudFile");
    int _jspx_eval_nested_checkbox_26 = _jspx_th_nested_checkbox_26.doStartTag();
    if (_jspx_th_nested_checkbox_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_26);
    return false;
  }

  /**
   * Inequality gate for row 5, cell 2.
   */
  private boolean _jspx_meth_nested_notEqual_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_17.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_17.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_notEqual_17.setValue("true");
    int _jspx_eval_nested_notEqual_17 = _jspx_th_nested_notEqual_17.doStartTag();
    if (_jspx_eval_nested_notEqual_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_27(_jspx_th_nested_notEqual_17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_17.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_17);
    return false;
  }

  /**
   * Disabled checkbox for row 5, cell 2.
   */
  private boolean _jspx_meth_nested_checkbox_27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_27 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_27.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_27.setParent((Tag) _jspx_th_nested_notEqual_17);
    _jspx_th_nested_checkbox_27.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_27.setValue("true");
    _jspx_th_nested_checkbox_27.setDisabled(true);
    _jspx_th_nested_checkbox_27.setStyleId("cloudFile");
    int _jspx_eval_nested_checkbox_27 = _jspx_th_nested_checkbox_27.doStartTag();
    if (_jspx_th_nested_checkbox_27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_27);
    return false;
  }

  /**
   * Show flag for row 5, cell 3, another module that changeOS enables on every platform.
   */
  private boolean _jspx_meth_nested_hidden_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_16 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_16.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_16.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_hidden_16.setStyleId("office365ExchangeOnlineShow");
    int _jspx_eval_nested_hidden_16 = _jspx_th_nested_hidden_16.doStartTag();
    if (_jspx_th_nested_hidden_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_16);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 5, cell 3.
   */
  private boolean _jspx_meth_nested_equal_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_18.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_18.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_equal_18.setValue("true");
    int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
    if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_28(_jspx_th_nested_equal_18, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_18);
    return false;
  }

  /**
   * Editable checkbox for row 5, cell 3; its id must match the one listed in each changeOS branch
   * for setModule to reach it.
   */
  private boolean _jspx_meth_nested_checkbox_28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_28 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_28.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_28.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_nested_checkbox_28.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_checkbox_28.setValue("true");
    _jspx_th_nested_checkbox_28.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_checkbox_28 = _jspx_th_nested_checkbox_28.doStartTag();
    if (_jspx_th_nested_checkbox_28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_28);
    return false;
  }

  /**
   * Inequality gate for row 5, cell 3.
   */
  private boolean _jspx_meth_nested_notEqual_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_18 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_18.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_18.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_notEqual_18.setValue("true");
    int _jspx_eval_nested_notEqual_18 = _jspx_th_nested_notEqual_18.doStartTag();
    if (_jspx_eval_nested_notEqual_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_29(_jspx_th_nested_notEqual_18, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_18.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_18);
    return false;
  }

  /**
   * Disabled checkbox for row 5, cell 3. Here setDisabled is called before setValue; the order
   * does not matter, because both only set attributes before doStartTag renders the input.
   */
  private boolean _jspx_meth_nested_checkbox_29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_29 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_29.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_29.setParent((Tag) _jspx_th_nested_notEqual_18);
    _jspx_th_nested_checkbox_29.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_checkbox_29.setDisabled(true);
    _jspx_th_nested_checkbox_29.setValue("true");
    _jspx_th_nested_checkbox_29.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_checkbox_29 = _jspx_th_nested_checkbox_29.doStartTag();
    if (_jspx_th_nested_checkbox_29.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_29);
    return false;
  }

  /**
   * Show flag for row 6, cell 1, the first cell whose label opening is written in one piece.
   */
  private boolean _jspx_meth_nested_hidden_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_17 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_17.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_17.setProperty("appliedModules.mariaDB.show");
    _jspx_th_nested_hidden_17.setStyleId("mariaDBShow");
    int _jspx_eval_nested_hidden_17 = _jspx_th_nested_hidden_17.doStartTag();
    if (_jspx_th_nested_hidden_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_17);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 6, cell 1.
   */
  private boolean _jspx_meth_nested_equal_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_19.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_19.setProperty("appliedModules.mariaDB.show");
    _jspx_th_nested_equal_19.setValue("true");
    int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
    if (_jspx_eval_nested_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_30(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_19);
    return false;
  }

  /**
   * Editable checkbox for row 6, cell 1; enabled by all three changeOS branches.
   */
  private boolean _jspx_meth_nested_checkbox_30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_30 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_30.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_30.setParent((Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_checkbox_30.setProperty("appliedModules.mariaDB.enable");
    _jspx_th_nested_checkbox_30.setValue("true");
    _jspx_th_nested_checkbox_30.setStyleId("mariaDB");
    int _jspx_eval_nested_checkbox_30 = _jspx_th_nested_checkbox_30.doStartTag();
    if (_jspx_th_nested_checkbox_30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_30);
    return false;
  }

  /**
   * Inequality gate for row 6, cell 1.
   */
  private boolean _jspx_meth_nested_notEqual_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_19 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_19.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_19.setProperty("appliedModules.mariaDB.show");
    _jspx_th_nested_notEqual_19.setValue("true");
    int _jspx_eval_nested_notEqual_19 = _jspx_th_nested_notEqual_19.doStartTag();
    if (_jspx_eval_nested_notEqual_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_31(_jspx_th_nested_notEqual_19, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_19.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_19);
    return false;
  }

  /**
   * Disabled checkbox for row 6, cell 1.
   */
  private boolean _jspx_meth_nested_checkbox_31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_31 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_31.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_31.setParent((Tag) _jspx_th_nested_notEqual_19);
    _jspx_th_nested_checkbox_31.setProperty("appliedModules.mariaDB.enable");
    _jspx_th_nested_checkbox_31.setValue("true");
    _jspx_th_nested_checkbox_31.setDisabled(true);
    _jspx_th_nested_checkbox_31.setStyleId("mariaDB");
    int _jspx_eval_nested_checkbox_31 = _jspx_th_nested_checkbox_31.doStartTag();
    if (_jspx_th_nested_checkbox_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_31);
    return false;
  }

  /**
   * Show flag for row 6, cell 2.
   */
  private boolean _jspx_meth_nested_hidden_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_18 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_18.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_18.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_nested_hidden_18.setStyleId("linuxBareMetalShow");
    int _jspx_eval_nested_hidden_18 = _jspx_th_nested_hidden_18.doStartTag();
    if (_jspx_th_nested_hidden_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_18);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 6, cell 2.
   */
  private boolean _jspx_meth_nested_equal_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_20.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_20.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_nested_equal_20.setValue("true");
    int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
    if (_jspx_eval_nested_equal_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_32(_jspx_th_nested_equal_20, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_20);
    return false;
  }

  /**
   * Editable checkbox for row 6, cell 2. Only the LINUX branch of changeOS enables it, so with the
   * platform saved as WINDOWS or MAC it is disabled and its check is cleared on load.
   */
  private boolean _jspx_meth_nested_checkbox_32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_20, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_32 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_32.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_32.setParent((Tag) _jspx_th_nested_equal_20);
    _jspx_th_nested_checkbox_32.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th_nested_checkbox_32.setValue("true");
    _jspx_th_nested_checkbox_32.setStyleId("linuxBareMetal");
    int _jspx_eval_nested_checkbox_32 = _jspx_th_nested_checkbox_32.doStartTag();
    if (_jspx_th_nested_checkbox_32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_32);
    return false;
  }

  /**
   * Inequality gate for row 6, cell 2.
   */
  private boolean _jspx_meth_nested_notEqual_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_20 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_20.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_20.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_nested_notEqual_20.setValue("true");
    int _jspx_eval_nested_notEqual_20 = _jspx_th_nested_notEqual_20.doStartTag();
    if (_jspx_eval_nested_notEqual_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_33(_jspx_th_nested_notEqual_20, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_20.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_20);
    return false;
  }

  /**
   * Disabled checkbox for row 6, cell 2.
   */
  private boolean _jspx_meth_nested_checkbox_33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_20, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_33 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_33.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_33.setParent((Tag) _jspx_th_nested_notEqual_20);
    _jspx_th_nested_checkbox_33.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th_nested_checkbox_33.setValue("true");
    _jspx_th_nested_checkbox_33.setDisabled(true);
    _jspx_th_nested_checkbox_33.setStyleId("linuxBareMetal");
    int _jspx_eval_nested_checkbox_33 = _jspx_th_nested_checkbox_33.doStartTag();
    if (_jspx_th_nested_checkbox_33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_33);
    return false;
  }

  /**
   * Show flag for row 6, cell 3.
   */
  private boolean _jspx_meth_nested_hidden_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_19 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_19.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_19.setProperty("appliedModules.tibero.show");
    _jspx_th_nested_hidden_19.setStyleId("tiberoShow");
    int _jspx_eval_nested_hidden_19 = _jspx_th_nested_hidden_19.doStartTag();
    if (_jspx_th_nested_hidden_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_19);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 6, cell 3; the body indentation differs from other
   * cells, which changes only whitespace.
   */
  private boolean _jspx_meth_nested_equal_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_21.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_21.setProperty("appliedModules.tibero.show");
    _jspx_th_nested_equal_21.setValue("true");
    int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
    if (_jspx_eval_nested_equal_21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_34(_jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_21);
    return false;
  }

  /**
   * Editable checkbox for row 6, cell 3; changeOS enables it for WINDOWS and LINUX and disables it
   * for MAC.
   */
  private boolean _jspx_meth_nested_checkbox_34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_34 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_34.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_34.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_nested_checkbox_34.setProperty("appliedModules.tibero.enable");
    _jspx_th_nested_checkbox_34.setValue("true");
    _jspx_th_nested_checkbox_34.setStyleId("tibero");
    int _jspx_eval_nested_checkbox_34 = _jspx_th_nested_checkbox_34.doStartTag();
    if (_jspx_th_nested_checkbox_34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_34);
    return false;
  }

  /**
   * Inequality gate for row 6, cell 3.
   */
  private boolean _jspx_meth_nested_notEqual_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_21 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_21.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_21.setProperty("appliedModules.tibero.show");
    _jspx_th_nested_notEqual_21.setValue("true");
    int _jspx_eval_nested_notEqual_21 = _jspx_th_nested_notEqual_21.doStartTag();
    if (_jspx_eval_nested_notEqual_21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_35(_jspx_th_nested_notEqual_21, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_21.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_21);
    return false;
  }

  /**
   * Disabled checkbox for row 6, cell 3.
   */
  private boolean _jspx_meth_nested_checkbox_35(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_21, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_35 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_35.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_35.setParent((Tag) _jspx_th_nested_notEqual_21);
    _jspx_th_nested_checkbox_35.setProperty("appliedModules.tibero.enable");
    _jspx_th_nested_checkbox_35.setValue("true");
    _jspx_th_nested_checkbox_35.setDisabled(true);
    _jspx_th_nested_checkbox_35.setStyleId("tibero");
    int _jspx_eval_nested_checkbox_35 = _jspx_th_nested_checkbox_35.doStartTag();
    if (_jspx_th_nested_checkbox_35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_35);
    return false;
  }

  /**
   * Show flag for row 7, cell 1.
   */
  private boolean _jspx_meth_nested_hidden_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_20 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_20.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_20.setProperty("appliedModules.postgresql.show");
    _jspx_th_nested_hidden_20.setStyleId("postgresqlShow");
    int _jspx_eval_nested_hidden_20 = _jspx_th_nested_hidden_20.doStartTag();
    if (_jspx_th_nested_hidden_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_20);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 7, cell 1.
   */
  private boolean _jspx_meth_nested_equal_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_22.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_22.setProperty("appliedModules.postgresql.show");
    _jspx_th_nested_equal_22.setValue("true");
    int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
    if (_jspx_eval_nested_equal_22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_36(_jspx_th_nested_equal_22, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_22);
    return false;
  }

  /**
   * Editable checkbox for row 7, cell 1; all three changeOS branches pass true for it.
   */
  private boolean _jspx_meth_nested_checkbox_36(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_36 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_36.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_36.setParent((Tag) _jspx_th_nested_equal_22);
    _jspx_th_nested_checkbox_36.setProperty("appliedModules.postgresql.enable");
    _jspx_th_nested_checkbox_36.setValue("true");
    _jspx_th_nested_checkbox_36.setStyleId("postgresql");
    int _jspx_eval_nested_checkbox_36 = _jspx_th_nested_checkbox_36.doStartTag();
    if (_jspx_th_nested_checkbox_36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_36);
    return false;
  }

  /**
   * Inequality gate for row 7, cell 1.
   */
  private boolean _jspx_meth_nested_notEqual_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_22 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_22.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_22.setProperty("appliedModules.postgresql.show");
    _jspx_th_nested_notEqual_22.setValue("true");
    int _jspx_eval_nested_notEqual_22 = _jspx_th_nested_notEqual_22.doStartTag();
    if (_jspx_eval_nested_notEqual_22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_37(_jspx_th_nested_notEqual_22, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_22.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_22);
    return false;
  }

  /**
   * Disabled checkbox for row 7, cell 1.
   */
  private boolean _jspx_meth_nested_checkbox_37(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_22, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_37 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_37.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_37.setParent((Tag) _jspx_th_nested_notEqual_22);
    _jspx_th_nested_checkbox_37.setProperty("appliedModules.postgresql.enable");
    _jspx_th_nested_checkbox_37.setValue("true");
    _jspx_th_nested_checkbox_37.setDisabled(true);
    _jspx_th_nested_checkbox_37.setStyleId("postgresql");
    int _jspx_eval_nested_checkbox_37 = _jspx_th_nested_checkbox_37.doStartTag();
    if (_jspx_th_nested_checkbox_37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_37);
    return false;
  }

  /**
   * Show flag for row 7, cell 2.
   */
  private boolean _jspx_meth_nested_hidden_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_21 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_21.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_21.setProperty("appliedModules.googleWorkspace.show");
    _jspx_th_nested_hidden_21.setStyleId("googleWorkspaceShow");
    int _jspx_eval_nested_hidden_21 = _jspx_th_nested_hidden_21.doStartTag();
    if (_jspx_th_nested_hidden_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_21);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 7, cell 2.
   */
  private boolean _jspx_meth_nested_equal_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_23.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_23.setProperty("appliedModules.googleWorkspace.show");
    _jspx_th_nested_equal_23.setValue("true");
    int _jspx_eval_nested_equal_23 = _jspx_th_nested_equal_23.doStartTag();
    if (_jspx_eval_nested_equal_23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_38(_jspx_th_nested_equal_23, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_23.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_23);
    return false;
  }

  /**
   * Editable checkbox for row 7, cell 2; enabled on every platform in changeOS.
   */
  private boolean _jspx_meth_nested_checkbox_38(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_23, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_38 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_38.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_38.setParent((Tag) _jspx_th_nested_equal_23);
    _jspx_th_nested_checkbox_38.setProperty("appliedModules.googleWorkspace.enable");
    _jspx_th_nested_checkbox_38.setValue("true");
    _jspx_th_nested_checkbox_38.setStyleId("googleWorkspace");
    int _jspx_eval_nested_checkbox_38 = _jspx_th_nested_checkbox_38.doStartTag();
    if (_jspx_th_nested_checkbox_38.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_38);
    return false;
  }

  /**
   * Inequality gate for row 7, cell 2.
   */
  private boolean _jspx_meth_nested_notEqual_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_23 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_23.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_23.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_23.setProperty("appliedModules.googleWorkspace.show");
    _jspx_th_nested_notEqual_23.setValue("true");
    int _jspx_eval_nested_notEqual_23 = _jspx_th_nested_notEqual_23.doStartTag();
    if (_jspx_eval_nested_notEqual_23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_39(_jspx_th_nested_notEqual_23, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_23.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_23);
    return false;
  }

  /**
   * Disabled checkbox for row 7, cell 2; as in row 5, cell 3, setDisabled comes before setValue,
   * with the same result.
   */
  private boolean _jspx_meth_nested_checkbox_39(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_23, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_39 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_39.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_39.setParent((Tag) _jspx_th_nested_notEqual_23);
    _jspx_th_nested_checkbox_39.setProperty("appliedModules.googleWorkspace.enable");
    _jspx_th_nested_checkbox_39.setDisabled(true);
    _jspx_th_nested_checkbox_39.setValue("true");
    _jspx_th_nested_checkbox_39.setStyleId("googleWorkspace");
    int _jspx_eval_nested_checkbox_39 = _jspx_th_nested_checkbox_39.doStartTag();
    if (_jspx_th_nested_checkbox_39.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_39);
    return false;
  }

  /**
   * Show flag for the last cell of the grid, row 7, cell 3; its value decides, together with the
   * platform, whether setModule may enable the checkbox that follows.
   */
  private boolean _jspx_meth_nested_hidden_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_22 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_styleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_22.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_hidden_22.setProperty("appliedModules.proxmoxVE.show");
    // the id must be the module id plus "Show" so that setModule() in the page script finds it
    _jspx_th_nested_hidden_22.setStyleId("proxmoxVEShow");
    int _jspx_eval_nested_hidden_22 = _jspx_th_nested_hidden_22.doStartTag();
    if (_jspx_th_nested_hidden_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property_styleId.reuse(_jspx_th_nested_hidden_22);
    return false;
  }

  /**
   * Gate for the editable checkbox of row 7, cell 3.
   */
  private boolean _jspx_meth_nested_equal_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_24.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_equal_24.setProperty("appliedModules.proxmoxVE.show");
    _jspx_th_nested_equal_24.setValue("true");
    int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
    if (_jspx_eval_nested_equal_24 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_40(_jspx_th_nested_equal_24, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_24.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal.reuse(_jspx_th_nested_equal_24);
    return false;
  }

  /**
   * Editable checkbox for row 7, cell 3; only the LINUX branch of changeOS enables it.
   */
  private boolean _jspx_meth_nested_checkbox_40(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_40 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_40.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_40.setParent((Tag) _jspx_th_nested_equal_24);
    _jspx_th_nested_checkbox_40.setProperty("appliedModules.proxmoxVE.enable");
    _jspx_th_nested_checkbox_40.setValue("true");
    _jspx_th_nested_checkbox_40.setStyleId("proxmoxVE");
    int _jspx_eval_nested_checkbox_40 = _jspx_th_nested_checkbox_40.doStartTag();
    if (_jspx_th_nested_checkbox_40.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_styleId.reuse(_jspx_th_nested_checkbox_40);
    return false;
  }

  /**
   * Inequality gate for row 7, cell 3, the last of the grid's 21 notEqual tags.
   */
  private boolean _jspx_meth_nested_notEqual_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_24 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_24.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_24.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_notEqual_24.setProperty("appliedModules.proxmoxVE.show");
    _jspx_th_nested_notEqual_24.setValue("true");
    int _jspx_eval_nested_notEqual_24 = _jspx_th_nested_notEqual_24.doStartTag();
    if (_jspx_eval_nested_notEqual_24 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_41(_jspx_th_nested_notEqual_24, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_24.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_24);
    return false;
  }

  /**
   * Disabled checkbox for row 7, cell 3. After it returns false, the grid's notEqual body closes
   * the row and the table.
   */
  private boolean _jspx_meth_nested_checkbox_41(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_24, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_41 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_disabled_styleId.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_41.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_41.setParent((Tag) _jspx_th_nested_notEqual_24);
    _jspx_th_nested_checkbox_41.setProperty("appliedModules.proxmoxVE.enable");
    _jspx_th_nested_checkbox_41.setValue("true");
    _jspx_th_nested_checkbox_41.setDisabled(true);
    _jspx_th_nested_checkbox_41.setStyleId("proxmoxVE");
    int _jspx_eval_nested_checkbox_41 = _jspx_th_nested_checkbox_41.doStartTag();
    if (_jspx_th_nested_checkbox_41.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_checkbox_value_disabled_styleId.reuse(_jspx_th_nested_checkbox_41);
    return false;
  }

  /**
   * Label for the mode radios, key jsp.obs.policy.Mode; its parent is the PREEMPTED equal tag.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_25, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_25);
    _jspx_th_bean_message_4.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Text shown after the prepend radio, key jsp.obs.policy.mode.Prepend.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_25, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_25);
    _jspx_th_bean_message_5.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Text shown after the append radio, key jsp.obs.policy.mode.Append.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_25, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_25);
    _jspx_th_bean_message_6.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Text shown after the override radio, key jsp.obs.policy.mode.Override; it is the last tag
   * inside the PREEMPTED section.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_25, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_25);
    _jspx_th_bean_message_7.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_7);
    return false;
  }
}
