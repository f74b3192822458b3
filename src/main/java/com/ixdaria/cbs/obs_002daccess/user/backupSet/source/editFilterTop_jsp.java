/*
 * Renders the form for editing one backup-set source filter. Server-side tags read the
 * EditFilterBean attribute to fill in the name, the pattern table, the include or exclude mode,
 * the match type, the top directory with optional network credentials, and the two apply-to
 * checkboxes. Inline JavaScript keeps those controls consistent while the user edits, and
 * validates them before submit. _jspInit creates one handler pool per tag and attribute
 * combination, _jspService borrows handlers from those pools in page order and returns them, and
 * _jspDestroy releases the pools. The server tags and the client functions are tied together only
 * by element ids, radio names and literal values such as INCLUDE, DEFAULT and CUSTOM, so both
 * sides must change together.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the filter editor for a backup-set source: a nested form bound to the EditFilterBean
 * attribute, plus the script that enables, disables and validates its fields. One instance serves
 * every request, so per-request state lives only in locals and the page context.
 */
public final class editFilterTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Fetched once when the class loads and shared by every request. _jspService gets each page
   * context from it and releases it back through it. _jsp_getExpressionFactory also reads the
   * application context from it, so all three uses depend on this single static reference.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * This field is never assigned, so getDependants returns null.
   */
  private static Map<String, Long> _jspx_dependants;

  /**
   * LinkedHashSet keeps the imports in the order they are added here.
   */
  private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(4);

  /**
   * Holds the fully qualified classes the page imports. It is filled once in the static block and
   * handed out as is by getClassImports. Being static and final, the same set object is seen by
   * every instance and every caller.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // Three packages go into a set built with capacity 4. With the default load factor of 0.75 the
    // resize threshold is 3, and three entries do not exceed it, so the set never grows while
    // being filled. This block runs once at class load, before any instance can answer
    // getPackageImports.
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The capacity of 10 gives a threshold of 7.5, so the seven class names added next fit without
    // a resize. The add order below is the order getClassImports later reports, because a
    // LinkedHashSet iterates in insertion order.
    _jspx_imports_classes = new LinkedHashSet<>(10);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.Filter");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static set itself, not a copy. A caller that adds to or removes from it changes
   * what every later caller sees, including callers on other threads.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Like the package set, the seven class names come back as the shared static set. Nothing in
   * this class guards it against modification by callers.
   */
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Null until the first call to _jsp_getExpressionFactory. In this class the field is read and
   * written only inside that getter, so code that needs the factory should go through the getter
   * rather than read the field and risk seeing null.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returning false makes an EL identifier that cannot be resolved evaluate to null instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation. The volatile field publishes the fully built factory to
   * other threads without locking on every call. If two threads both see null, only the first one
   * to take the lock assigns it.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the JSP application context of this servlet's context.
          // getServletConfig must already return the config, which holds only after the servlet
          // has been initialised, so this getter is not meant to be called earlier.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    // The field is read again after the check. Once set it is never changed, so every later call
    // skips the lock and returns the same factory.
    return _el_expressionfactory;
  }

  /**
   * Same lazy pattern as the expression factory. The instance manager is built once from the
   * servlet config.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Built from the servlet config, so, as with the expression factory, this depends on the
          // servlet having been initialised. After the first assignment the field never changes,
          // and all later callers share one instance manager.
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * There is one pool per tag class and attribute-set combination. A pooled handler keeps the
   * attributes from its last use, so it is only handed to a tag that sets the same attributes
   * again.
   */
  private TagHandlerPool _jspx_tagPool_nested_root;
  private TagHandlerPool _jspx_tagPool_nested_notEqual;
  private TagHandlerPool _jspx_tagPool_javascript_message_key;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_hidden_property;
  /**
   * Example of how the pools are split: this pool serves text tags that set size, property and
   * writePrivileges, which fits the filter-name field. The plain topDir field also sets styleId,
   * so it draws from the next text pool. The network topDir field adds onkeyup and so draws from a
   * third.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_size_property_writePrivileges;
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
  private TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id;
  private TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_value_property_onchange;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Serves the privilege-aware CheckboxTag for the only checkbox, which sets property, value,
   * styleId and writePrivileges. The two applyTo checkboxes also set onclick, so they draw from
   * the last pool declared here, not this one.
   */
  private TagHandlerPool _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property;
  private TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange;
  private TagHandlerPool _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty;
  private TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_onkeyup;
  /**
   * The one pool for the nested-library checkbox, used only by requireCredential. That tag sets
   * property, value, styleId and onclick, and no write-privilege name, which is why it has a pool
   * of its own.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onclick;
  private TagHandlerPool _jspx_tagPool_nested_password_writePrivileges_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property_onclick;

  /**
   * The pools are created once per servlet instance, before the first request is served.
   */
  public void _jspInit() {
    // Each pool is created from this servlet's config. _jspService and the helper methods assume
    // every pool field is non-null, so a pool field added above must be created here as well, or
    // its first get call fails.
    _jspx_tagPool_nested_root = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property_writePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_value_property_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_onkeyup = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_writePrivileges_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler when the page is taken out of service. Each pool created in
   * _jspInit must also be released here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_notEqual.release();
    _jspx_tagPool_javascript_message_key.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_size_property_writePrivileges.release();
    _jspx_tagPool_bean_define_toScope_name_id.release();
    _jspx_tagPool_bean_define_value_type_toScope_id.release();
    _jspx_tagPool_nested_radio_writePrivileges_value_property_onchange.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property.release();
    _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.release();
    _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property.release();
    _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_onkeyup.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.release();
    _jspx_tagPool_nested_password_writePrivileges_styleId_size_property.release();
    _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property_onclick.release();
  }

  /**
   * Renders the whole page for one request. Each handler is borrowed, given its page context and
   * parent, configured, run, and returned to its pool before the next one of the same pool is
   * needed. Every helper call and every doEndTag is checked for SKIP_PAGE. A positive result makes
   * the method return at once and leaves the rest of the page unwritten.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page can render whatever method the
    // original request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets 405 with the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // sendError sets status 405 and commits the response. The return that follows keeps the
        // page from writing anything after the error has been sent.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // pageContext is final and assigned once inside the try. _jspx_page_context mirrors it but
    // starts as null. That lets the catch block tell whether a page context was ever obtained, and
    // lets the finally block release whatever was obtained.
    final PageContext pageContext;
    JspWriter out = null;
    // _jspx_out keeps the page's base writer. out may later point at a body buffer pushed for the
    // root tag, so the catch block switches back to _jspx_out to flush or clear the real response
    // buffer rather than a temporary one.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // The content type is set before the page context and its writer exist. The UTF-8 charset is
      // therefore in force when the writer below is obtained, and all the non-ASCII message text
      // written later is encoded with it.
      response.setContentType("text/html; charset=utf-8");
      // A session is used, creating one if absent, with an 8192-byte buffer that flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // From this assignment on, a failure is handed to the page context's exception handling
      // instead of being wrapped in a ServletException.
      _jspx_page_context = pageContext;
      // The results of these three calls are not kept. Nothing below reads them through local
      // variables, and the session is reached later only through the tags and helpers that take
      // the page context.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // From here on, all text goes through out, which holds up to 8192 bytes before sending them
      // to the client. That buffer is what the catch block can still clear if the response has not
      // yet been committed.
      out = pageContext.getOut();
      _jspx_out = out;

      // Only line breaks. They put whitespace in front of the first script element and carry no
      // content.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");

      // A pooled handler may have served an earlier request, so the page context and parent are
      // always set first. Every attribute the tag needs is then set again before doStartTag.
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      // A null parent makes this the outermost tag. Every other handler in the body names this
      // root, or a nested equal tag inside it, as its parent. That chain is how each nested
      // property finds EditFilterBean.
      _jspx_th_nested_root_0.setParent(null);
      // Every nested property below resolves against the EditFilterBean attribute. Dotted paths
      // such as topDirBean.topDir walk into its child bean.
      _jspx_th_nested_root_0.setName("EditFilterBean");
      // The returned value chooses one of three paths. SKIP_BODY leaves out the whole script, form
      // and markup inside the body. EVAL_BODY_INCLUDE writes the body straight to out. Any other
      // value sends the body into a pushed buffer.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // If the root tag asks for a buffered body, output is redirected into a body buffer until
      // the popBody call after the loop. The two must stay paired, or later output goes to the
      // wrong writer.
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          // The ready handler runs only after the document has been parsed. The radios, fields and
          // checkboxes written further down this body therefore already exist when the handler
          // reads or changes them.
          out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
          // The ready handler calls changeType and changeTopDir only when readOnly is not "true".
          // So #type and #topDir are synced to the checked radios only on an editable form. A
          // read-only form keeps the state the tags rendered.
          if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // These three writes emit only a line break and a tab inside the ready handler. They
          // affect the layout of the emitted script, not its behaviour.
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Both calls run once at load. #credentials arrives hidden, and showCredential reveals
          // it only if requireCredential is still checked after checkPath has run.
          out.write("\r\n\tcheckPath();\r\n\tshowCredential($(\"#requireCredential\").prop(\"checked\"))\r\n\t");
          // "DEFAULT" enables the #type dropdown and "CUSTOM" disables it. Any other value leaves
          // it untouched. These literals must stay equal to the values set on the typeOption
          // radios.
          out.write("\r\n});\r\n\r\nfunction changeType(value) {\r\n\tif (value == \"");
          // The value reaches changeType from this.value of a typeOption radio, so the comparison
          // is exact and case-sensitive. For example, a radio value of default in lower case would
          // match neither branch and would leave #type as it is.
          out.print("DEFAULT");
          out.write("\") {\r\n\t\t$(\"#type\").removeAttr(\"disabled\");\r\n\t} else if (value == \"");
          out.print("CUSTOM");
          // changeTopDir is the inverse of changeType: "DEFAULT" disables the #topDir field and
          // "CUSTOM" enables it. The literals must match the topDirOption radio values.
          out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction changeTopDir(value) {\r\n\tif (value == \"");
          // When the ready handler passes undefined because no topDirOption radio is checked,
          // neither branch runs. #topDir then keeps whatever state the text tag rendered it with.
          out.print("DEFAULT");
          out.write("\") {\r\n\t\t$(\"#topDir\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
          out.print("CUSTOM");
          // changeApplyTo keeps at least one of applyToFile and applyToDir checked. Each checkbox
          // passes the id of the other one, so unchecking the last checked box re-checks its
          // partner. Example: file checked and dir unchecked, then the user unchecks file, and dir
          // becomes checked.
          out.write("\") {\r\n\t\t$(\"#topDir\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction changeApplyTo(checkbox) {\r\n\tvar applyToFile = $(\"#applyToFile\").prop(\"checked\");\r\n\tvar applyToDir = $(\"#applyToDir\").prop(\"checked\");\r\n\tif (!applyToFile && !applyToDir) {\r\n\t\t");
          out.write(" \r\n\t\t");
          // The partner whose id was passed in is re-checked, not the box just clicked. The
          // clicked box still ends up unchecked, and the pair moves to the other option instead of
          // becoming empty.
          out.write("\r\n\t\t$(\"#\" + checkbox).prop(\"checked\", true);\r\n\t}\r\n}\r\n\r\n");
          // checkPath also runs from the onkeyup handler of the network-address topDir field. It
          // must stay idempotent: repeated calls with the same path leave the checkbox and
          // #credentials in the same state.
          out.write("\r\nfunction checkPath(){\r\n\t");
          // The Java escapes halve twice. The Java literal produces the JavaScript source "\\\\",
          // whose value is two backslashes. A top directory not starting with two backslashes
          // disables and unchecks requireCredential and hides #credentials. One that does
          // re-enables the checkbox but leaves it unchecked.
          out.write("\r\n\t\tif (!$(\"#topDir\").val().startsWith(\"\\\\\\\\\")) {\r\n\t\t$(\"#requireCredential\").prop('disabled', true);\r\n\t\t");
          out.write("\r\n\t\t");
          // Setting checked through prop does not fire the checkbox's onclick handler, so
          // showCredential is not called here. That is why #credentials is hidden explicitly in
          // this branch. The else branch only re-enables the box: it never re-checks it or shows
          // the credentials, so after typing a local path and then a network path again the user
          // must tick it again.
          out.write("\r\n\t\t$(\"#requireCredential\").prop('checked', false);\r\n\t\t$(\"#credentials\").hide();\r\n\t} else {\r\n\t\t$(\"#requireCredential\").prop('disabled', false);\r\n\t}\r\n}\r\n\r\nfunction showCredential(requireCredential) {\r\n\tif (requireCredential) {\r\n\t\t$(\"#credentials\").show();\r\n\t} else {\r\n\t\t$(\"#credentials\").hide();\r\n\t}\r\n}\r\n");
          // changeInclude swaps the #onlyTitle heading and the #onlyCheckbox label on the client.
          // The mapping must mirror the nested:equal blocks rendered server-side below: INCLUDE
          // shows the excludeAll texts and EXCLUDE shows the includeAll texts. If they differ, the
          // labels change meaning as soon as a radio is clicked.
          out.write("\r\nfunction changeInclude(value) {\r\n\tif (value == \"");
          // changeInclude is attached to onchange, which a radio fires when it becomes selected.
          // The value received is therefore always the mode just chosen, never the one being left.
          out.print("INCLUDE");
          out.write("\") {\r\n\t\t");
          out.write("\r\n\t\t$(\"#onlyTitle\").html('");
          // This output lands inside a single-quoted JavaScript string literal, so the text must
          // not end that literal. The HTML copies of the same keys further down use bean:message.
          if (_jspx_meth_javascript_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // #onlyCheckbox is the div inside the label of the only checkbox. Only that label text
          // is replaced: the checkbox input, its value and its checked state are left untouched.
          out.write("');\r\n\t\t$(\"#onlyCheckbox\").html('");
          if (_jspx_meth_javascript_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // This is the only other branch. A value that is neither INCLUDE nor EXCLUDE leaves both
          // the heading and the label as they were.
          out.write("');\r\n\t} else if (value == \"");
          out.print("EXCLUDE");
          out.write("\") {\r\n\t\t");
          out.write("\r\n\t\t$(\"#onlyTitle\").html('");
          if (_jspx_meth_javascript_message_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("');\r\n\t\t$(\"#onlyCheckbox\").html('");
          if (_jspx_meth_javascript_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Everything after this point is HTML markup. The functions above are defined at the top
          // level of the script, so the inline onchange, onclick and onkeyup handlers on the
          // inputs below can call them by name.
          out.write("');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // The hidden filterId field is written before any visible input. It returns the bean's
          // value on submit without the user being able to edit it through a visible control.
          out.write("</h2>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<h3>");
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t");
          // This is the filter-name input. validateInput later passes the string name to
          // validateField, so this property and that argument must keep the same name.
          TextTag _jspx_th_nested_text_0 = (TextTag) _jspx_tagPool_nested_text_size_property_writePrivileges.get(TextTag.class);
          _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_text_0.setProperty("name");
          _jspx_th_nested_text_0.setSize("50");
          // Every privilege-aware input on this page is given this same write-privilege name.
          // Changing it in one place leaves the others on the old name.
          _jspx_th_nested_text_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          // The start result is not checked because this tag has no body. Only the end result
          // decides whether the page stops. The same start-and-end pattern repeats for every input
          // tag below.
          _jspx_th_nested_text_0.doStartTag();
          // When doEndTag returns SKIP_PAGE, the request ends here and this handler is not
          // returned to its pool. On a normal end it is handed back for reuse.
          if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_text_size_property_writePrivileges.reuse(_jspx_th_nested_text_0);
          out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t");
          // The filter bean is exposed again in request scope as ListTableBeanRoot, and the
          // literal "listPatterns" as ListTableBeanNest. Page scope would not reach the page
          // included below, because an included page gets its own page context.
          DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_toScope_name_id.get(DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_0.setId("ListTableBeanRoot");
          _jspx_th_bean_define_0.setName("EditFilterBean");
          _jspx_th_bean_define_0.setToScope("request");
          _jspx_th_bean_define_0.doStartTag();
          if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          // The define has stored its attribute by the time doEndTag returns. Returning the
          // handler to the pool afterwards does not remove the attribute from request scope.
          _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
          // findAttribute searches page, request, session and application scope in that order.
          // Here it finds the request-scoped copy just defined.
          Object ListTableBeanRoot = null;
          // This local copy is not read again in this method. The included page reaches the bean
          // through the request attribute instead.
          ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write("\r\n\t\t");
          DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(DefineTag.class);
          _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_1.setId("ListTableBeanNest");
          // value sets a literal rather than a bean lookup. ListTableBeanNest therefore holds the
          // text listPatterns itself, not any property value of the bean.
          _jspx_th_bean_define_1.setValue("listPatterns");
          _jspx_th_bean_define_1.setType("java.lang.String");
          _jspx_th_bean_define_1.setToScope("request");
          _jspx_th_bean_define_1.doStartTag();
          if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_1);
          String ListTableBeanNest = null;
          // The cast holds because the define stored a String. Nothing on this page puts
          // ListTableBeanNest into page scope, so findAttribute returns the request-scoped entry
          // just set.
          ListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\r\n\t\t");
          // Included with flush set to false, so the buffered output is not flushed before the
          // table page writes.
          JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          // The included table writes through the same out. Its markup therefore lands between the
          // Patterns heading and the closing div written here, and inside the root tag's body
          // buffer when one is active.
          out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          // Both include radios bind to the same property. The one whose value equals the bean's
          // include value is rendered checked, and the browser posts only the value of the
          // selected radio.
          RadioTag _jspx_th_nested_radio_0 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_onchange.get(RadioTag.class);
          _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_radio_0.setProperty("include");
          _jspx_th_nested_radio_0.setValue("INCLUDE");
          _jspx_th_nested_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_0.setOnchange("changeInclude(this.value)");
          _jspx_th_nested_radio_0.doStartTag();
          if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          // The second include radio borrows from this pool straight away. The handler returned
          // here may be the very object handed out next, which is why every setter is called again
          // for it.
          _jspx_tagPool_nested_radio_writePrivileges_value_property_onchange.reuse(_jspx_th_nested_radio_0);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          RadioTag _jspx_th_nested_radio_1 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_onchange.get(RadioTag.class);
          _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_radio_1.setProperty("include");
          _jspx_th_nested_radio_1.setValue("EXCLUDE");
          _jspx_th_nested_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_1.setOnchange("changeInclude(this.value)");
          _jspx_th_nested_radio_1.doStartTag();
          if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_property_onchange.reuse(_jspx_th_nested_radio_1);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          // onlyTitle is the id that changeInclude writes into. It must stay on this h3 for the
          // client-side swap to reach the heading.
          out.write("\r\n\t\t<h3 id=\"onlyTitle\">\r\n\t\t\t");
          // INCLUDE shows the excludeAll title here, the same key changeInclude sets for INCLUDE.
          // The two places must change together.
          NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("include");
          _jspx_th_nested_equal_0.setValue("INCLUDE");
          // The body runs only when the bean's include property equals INCLUDE. Otherwise this
          // block adds nothing to the heading.
          if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
            } while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          // doEndTag is called whether or not the body ran. Each equal handler is therefore always
          // ended before it goes back to the pool.
          if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\t\t\t");
          // This is the EXCLUDE block. If include holds neither value, both blocks are skipped and
          // the heading renders empty until the user clicks a radio and changeInclude fills it.
          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("include");
          _jspx_th_nested_equal_1.setValue("EXCLUDE");
          if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
            } while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n\t\t</h3>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
          // The only checkbox posts true when checked. Its label text below depends on the include
          // mode, but its value, id and binding stay the same in both modes.
          CheckboxTag _jspx_th_cbs_checkbox_0 = (CheckboxTag) _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property.get(CheckboxTag.class);
          _jspx_th_cbs_checkbox_0.setPageContext(_jspx_page_context);
          _jspx_th_cbs_checkbox_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_cbs_checkbox_0.setProperty("only");
          _jspx_th_cbs_checkbox_0.setValue("true");
          _jspx_th_cbs_checkbox_0.setStyleId("only");
          _jspx_th_cbs_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_cbs_checkbox_0.doStartTag();
          if (_jspx_th_cbs_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_cbs_checkbox_0);
          out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
          // display:inline-block keeps the label text on the same line as the checkbox control,
          // both as rendered here and after changeInclude replaces it.
          out.write("\r\n\t\t\t<div id=\"onlyCheckbox\" style=\"display:inline-block;\">\r\n\t\t\t\t");
          // This label must use the same key as javascript_message_1 and javascript_message_3 for
          // each mode, so the server-rendered text matches what the script writes later.
          NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("include");
          _jspx_th_nested_equal_2.setValue("INCLUDE");
          if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          out.write("\r\n\t\t\t\t");
          // Every nested equal tag on the page shares this pool. Each one is fully ended and
          // returned before the next is borrowed, so the pool never has to hand out two handlers
          // at the same time.
          NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("include");
          _jspx_th_nested_equal_3.setValue("EXCLUDE");
          if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_message_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          // The ready handler and the server-side binding both reach these radios by the name
          // typeOption, not by their styleId. The DEFAULT value here must stay the literal that
          // changeType tests.
          RadioTag _jspx_th_nested_radio_2 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.get(RadioTag.class);
          _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_radio_2.setProperty("typeOption");
          _jspx_th_nested_radio_2.setValue("DEFAULT");
          _jspx_th_nested_radio_2.setStyleId("typeOption");
          _jspx_th_nested_radio_2.setOnchange("changeType(this.value)");
          _jspx_th_nested_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_2.doStartTag();
          if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.reuse(_jspx_th_nested_radio_2);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_11(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
          // Options come from typeList and the selection binds to type. While CUSTOM is chosen the
          // select is disabled, and browsers do not submit disabled controls, so type is then
          // absent from the post.
          SelectTag _jspx_th_cbs_select_0 = (SelectTag) _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty.get(SelectTag.class);
          _jspx_th_cbs_select_0.setPageContext(_jspx_page_context);
          _jspx_th_cbs_select_0.setParent(_jspx_th_nested_root_0);
          // typeList supplies the options and type holds the selected one. Both are read from
          // EditFilterBean through the nested root, because this select's parent is the root tag.
          _jspx_th_cbs_select_0.setOptionsProperty("typeList");
          _jspx_th_cbs_select_0.setProperty("type");
          _jspx_th_cbs_select_0.setStyleId("type");
          _jspx_th_cbs_select_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_cbs_select_0.doStartTag();
          if (_jspx_th_cbs_select_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty.reuse(_jspx_th_cbs_select_0);
          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          // Example: with CUSTOM checked at load on an editable form, the select renders active.
          // The ready handler then disables it as soon as the document is ready, so type is not
          // posted unless the user switches back to DEFAULT.
          RadioTag _jspx_th_nested_radio_3 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.get(RadioTag.class);
          _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_radio_3.setProperty("typeOption");
          _jspx_th_nested_radio_3.setValue("CUSTOM");
          _jspx_th_nested_radio_3.setStyleId("typeOption");
          _jspx_th_nested_radio_3.setOnchange("changeType(this.value)");
          _jspx_th_nested_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_3.doStartTag();
          if (_jspx_th_nested_radio_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.reuse(_jspx_th_nested_radio_3);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_12(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_message_13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          if (_jspx_meth_bean_message_14(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          RadioTag _jspx_th_nested_radio_4 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.get(RadioTag.class);
          _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_4.setParent(_jspx_th_nested_root_0);
          // One radio group, found by this name, drives two things: changeTopDir on change, and
          // validateTopDir at submit through its checked-radio selector.
          _jspx_th_nested_radio_4.setProperty("topDirOption");
          _jspx_th_nested_radio_4.setValue("DEFAULT");
          _jspx_th_nested_radio_4.setStyleId("topDirOption");
          // DEFAULT disables #topDir through changeTopDir, so its value is not posted while
          // DEFAULT is chosen.
          _jspx_th_nested_radio_4.setOnchange("changeTopDir(this.value)");
          _jspx_th_nested_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_4.doStartTag();
          if (_jspx_th_nested_radio_4.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.reuse(_jspx_th_nested_radio_4);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_15(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          // Example: with CUSTOM checked, validateTopDir hands #topDir to validateFieldByID and
          // returns false when that check fails. With DEFAULT checked, the field is not examined
          // at all.
          RadioTag _jspx_th_nested_radio_5 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.get(RadioTag.class);
          _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_radio_5.setProperty("topDirOption");
          _jspx_th_nested_radio_5.setValue("CUSTOM");
          _jspx_th_nested_radio_5.setStyleId("topDirOption");
          _jspx_th_nested_radio_5.setOnchange("changeTopDir(this.value)");
          _jspx_th_nested_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_5.doStartTag();
          if (_jspx_th_nested_radio_5.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_writePrivileges_value_styleId_property_onchange.reuse(_jspx_th_nested_radio_5);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          // The two networkAddressAllowed blocks compare against "false" and "true", so at most
          // one field with id topDir is rendered. A value other than these two renders neither.
          _jspx_th_nested_equal_4.setProperty("networkAddressAllowed");
          _jspx_th_nested_equal_4.setValue("false");
          // This branch writes only the folder label and a plain path field. No credential
          // checkbox and no #credentials block are rendered in it, so the credential parts of the
          // script find no elements on such a page.
          if (_jspx_th_nested_equal_4.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t");
              if (_jspx_meth_bean_message_16(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write(" <br/>\r\n\t\t\t\t\t");
              TextTag _jspx_th_nested_text_1 = (TextTag) _jspx_tagPool_nested_text_writePrivileges_styleId_size_property.get(TextTag.class);
              _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
              // The parent is the equal tag, not the root. Nested tags resolve a property by
              // walking up to the root, so topDirBean.topDir still reads from EditFilterBean.
              _jspx_th_nested_text_1.setParent(_jspx_th_nested_equal_4);
              // This variant has no onkeyup, so checkPath runs only once, at load.
              _jspx_th_nested_text_1.setProperty("topDirBean.topDir");
              _jspx_th_nested_text_1.setSize("50");
              _jspx_th_nested_text_1.setStyleId("topDir");
              _jspx_th_nested_text_1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
              _jspx_th_nested_text_1.doStartTag();
              if (_jspx_th_nested_text_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_text_writePrivileges_styleId_size_property.reuse(_jspx_th_nested_text_1);
              out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("networkAddressAllowed");
          // Only this branch renders the credential controls. requireCredential, username and
          // password therefore exist on the page only when networkAddressAllowed is true.
          _jspx_th_nested_equal_5.setValue("true");
          if (_jspx_th_nested_equal_5.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t");
              if (_jspx_meth_bean_message_17(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              // The non-breaking space keeps the two labels apart on one line before the line
              // break.
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_18(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t\t\t");
              // This field comes from the onkeyup pool because it sets one attribute more than the
              // topDir field in the other branch. Both fields still share the id topDir, and only
              // one of them is ever rendered.
              TextTag _jspx_th_nested_text_2 = (TextTag) _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_onkeyup.get(TextTag.class);
              _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_text_2.setParent(_jspx_th_nested_equal_5);
              _jspx_th_nested_text_2.setProperty("topDirBean.topDir");
              _jspx_th_nested_text_2.setSize("50");
              _jspx_th_nested_text_2.setStyleId("topDir");
              _jspx_th_nested_text_2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
              // Each keystroke re-runs checkPath, so the credential checkbox follows whether the
              // typed path starts with two backslashes.
              _jspx_th_nested_text_2.setOnkeyup("checkPath()");
              _jspx_th_nested_text_2.doStartTag();
              if (_jspx_th_nested_text_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_text_writePrivileges_styleId_size_property_onkeyup.reuse(_jspx_th_nested_text_2);
              out.write("\r\n\t\t\t\t\t<div id=\"networkAddress\">\r\n\t\t\t\t\t\t<label class=\"cbs-checkbox\" for=\"requireCredential\">\r\n\t\t\t\t\t\t\t");
              // The surrounding label has for set to requireCredential, which matches the styleId
              // set in the helper. Clicking the label text therefore toggles the checkbox as well.
              if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t");
              // The text comes from the ObxMessages bundle in the locale of this request, not from
              // the Struts message resources used by the bean:message tags.
              out.print(ObxMessages.MessageBundle.getMessage("THIS_SHARE_REQUIRES_ACCESS_CREDENTIALS", WebResources.getRequestLocale(request)));
              out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t");
              // The block starts hidden. Only showCredential and checkPath change its visibility.
              out.write("\r\n\t\t\t\t\t\t<div id=\"credentials\" style=\"display:none\">\r\n\t\t\t\t\t\t\t");
              // The text is looked up for each request. Two users with different request locales
              // see different text from the same servlet instance.
              out.print(ObxMessages.MessageBundle.getMessage("NETWORK_ADDRESS_USERNAME", WebResources.getRequestLocale(request)));
              out.write("\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t\t");
              // When requireCredential is checked, validateInput passes the string username to
              // validateField. This is the field that argument refers to, so the styleId and the
              // script argument must match.
              TextTag _jspx_th_nested_text_3 = (TextTag) _jspx_tagPool_nested_text_writePrivileges_styleId_size_property.get(TextTag.class);
              _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_text_3.setParent(_jspx_th_nested_equal_5);
              _jspx_th_nested_text_3.setProperty("topDirBean.username");
              _jspx_th_nested_text_3.setStyleId("username");
              _jspx_th_nested_text_3.setSize("50");
              _jspx_th_nested_text_3.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
              _jspx_th_nested_text_3.doStartTag();
              if (_jspx_th_nested_text_3.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_text_writePrivileges_styleId_size_property.reuse(_jspx_th_nested_text_3);
              out.write("\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t\t");
              if (_jspx_meth_bean_message_19(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t\t");
              // Like username, the password input sits inside the #credentials block. Hiding that
              // block with display:none does not disable its inputs, so both values are still
              // submitted while it is hidden.
              PasswordTag _jspx_th_nested_password_0 = (PasswordTag) _jspx_tagPool_nested_password_writePrivileges_styleId_size_property.get(PasswordTag.class);
              _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_password_0.setParent(_jspx_th_nested_equal_5);
              _jspx_th_nested_password_0.setProperty("topDirBean.password");
              _jspx_th_nested_password_0.setStyleId("password");
              _jspx_th_nested_password_0.setSize("50");
              _jspx_th_nested_password_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
              _jspx_th_nested_password_0.doStartTag();
              if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_password_writePrivileges_styleId_size_property.reuse(_jspx_th_nested_password_0);
              out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<br/>\r\n\t\t");
          if (_jspx_meth_bean_message_20(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t\t");
          CheckboxTag _jspx_th_cbs_checkbox_1 = (CheckboxTag) _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property_onclick.get(CheckboxTag.class);
          _jspx_th_cbs_checkbox_1.setPageContext(_jspx_page_context);
          _jspx_th_cbs_checkbox_1.setParent(_jspx_th_nested_root_0);
          // The id passed to changeApplyTo must equal the other checkbox's styleId. Otherwise the
          // "at least one checked" rule silently stops working.
          _jspx_th_cbs_checkbox_1.setProperty("applyToFile");
          _jspx_th_cbs_checkbox_1.setValue("true");
          // applyToFile is also the id that changeApplyTo reads and the id the directory box
          // passes in. Renaming it in one place breaks both the state check and the partner
          // re-check.
          _jspx_th_cbs_checkbox_1.setStyleId("applyToFile");
          _jspx_th_cbs_checkbox_1.setOnclick("changeApplyTo('applyToDir')");
          _jspx_th_cbs_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_cbs_checkbox_1.doStartTag();
          if (_jspx_th_cbs_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_cbs_checkbox_1);
          out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_21(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</label>\r\n\t\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t\t");
          CheckboxTag _jspx_th_cbs_checkbox_2 = (CheckboxTag) _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property_onclick.get(CheckboxTag.class);
          _jspx_th_cbs_checkbox_2.setPageContext(_jspx_page_context);
          _jspx_th_cbs_checkbox_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_cbs_checkbox_2.setProperty("applyToDir");
          _jspx_th_cbs_checkbox_2.setValue("true");
          _jspx_th_cbs_checkbox_2.setStyleId("applyToDir");
          // This passes applyToFile, the id of the other box, and so mirrors the handler on the
          // file checkbox.
          _jspx_th_cbs_checkbox_2.setOnclick("changeApplyTo('applyToFile')");
          _jspx_th_cbs_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_cbs_checkbox_2.doStartTag();
          if (_jspx_th_cbs_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_cbs_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_cbs_checkbox_2);
          out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_22(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // This closes the last container and the tab body opened before the Filter heading. It
          // is the final text inside the root tag's body.
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
        } while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          // popBody returns the enclosing writer, so out points back at the page writer before the
          // validation script below is written.
          out = _jspx_page_context.popBody();
        }
      }
      // doEndTag runs even when doStartTag returned SKIP_BODY, so the root tag is always ended. A
      // SKIP_PAGE result here also leaves out the validation script.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
      // validateInput stops at the first failing check, in this order: name, pattern list, top
      // directory, credentials. It returns true only when every check passes. This script is
      // written after the root tag has ended, outside its body.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validatePatternList()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateTopDir()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      // These writes add only line breaks and tabs between the top-directory check and the
      // credential check in the emitted script.
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Username and password are checked only when a checkbox named requireCredential is checked.
      // Their messages are resolved on the server for this request and embedded as JavaScript
      // string literals.
      out.write("\r\n\tif ($(\"input:checkbox[name='requireCredential']:checked\").val()) {\r\n\t\tif (!validateField(\"username\", \"");
      // The resolved text is placed inside a double-quoted JavaScript literal. The message
      // therefore must not contain an unescaped double quote or line break, or the script around
      // it stops parsing.
      out.print(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyUserName"));
      out.write("\")) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"password\", \"");
      // The password is checked only after the username passes. With both fields empty, only the
      // username message is shown and the function returns at that point.
      out.print(WebResources.getRequestMessage(request, "jsp.js_variable.NoPassword"));
      out.write("\")) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t");
      // validatePatternList builds its selector from #, the table id, a space and tr. For example,
      // a TableID of t1 gives the selector #t1 tr, which matches every row of that table, header
      // rows included, before the rowid filter.
      out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction validatePatternList() {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
      // TableID is read only after listTable.jsp has been included, so a value stored during that
      // include is visible here. An absent attribute prints as the text null.
      out.print(request.getAttribute("TableID"));
      // Only rows carrying a rowid attribute are counted. With zero such rows, the user gets
      // NO_PATTERN and the submit is blocked.
      out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\tif (rowCount > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_PATTERN);\r\n\t\treturn false;\r\n\t}\r\n}\r\n\r\nfunction validateTopDir() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The #topDir field is required only when topDirOption is CUSTOM. With DEFAULT, or with no
      // radio checked, it may be empty.
      out.write("\r\n\tvar topDirOption = $('input:radio[name=\"topDirOption\"]:checked').val();\r\n\tif (topDirOption == \"");
      // This literal must equal the value of the second topDirOption radio. Otherwise the
      // top-directory field would never be treated as required.
      out.print("CUSTOM");
      // This closes the validation script and ends the page's output. Only the finally block
      // remains to run.
      out.write("\" && !validateFieldByID(\"topDir\", EMPTY_TOP_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
    } catch (Throwable t) {
      // SkipPageException ends the page without an error. For anything else, output that is
      // already committed is flushed, because it cannot be taken back. Otherwise the buffer is
      // discarded so the error page starts clean. An IOException during that cleanup is ignored,
      // so the original error is the one reported.
      if (!(t instanceof SkipPageException)){
        // This restores the page-level writer. When the error happened inside the root tag's body,
        // out may still point at the pushed body buffer, and flushing or clearing that would not
        // affect the real response.
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // If the failure came before a page context existed, the error is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including each early return taken on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the load-time changeType and changeTopDir calls only when readOnly is not "true".
   * Returns true only when the tag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    // The text is written through the page context's current writer. That is the root tag's body
    // buffer when one was pushed, so it lands in the same stream as the script around it.
    final JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_root_0);
    // The comparison is against the exact text true. For example, a readOnly value of TRUE or yes
    // counts as not equal, and the load-time calls are still written.
    _jspx_th_nested_notEqual_0.setProperty("readOnly");
    _jspx_th_nested_notEqual_0.setValue("true");
    if (_jspx_th_nested_notEqual_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // The names typeOption and topDirOption must match the properties of the radios rendered
        // below. If no radio is checked, val() is undefined and neither branch of changeType or
        // changeTopDir runs.
        out.write("\r\n\tchangeType($(\"input:radio[name='typeOption']:checked\").val());\r\n\tchangeTopDir($(\"input:radio[name='topDirOption']:checked\").val());\r\n\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      // On SKIP_PAGE the handler is not returned to the pool. The caller returns from _jspService
      // straight away.
      return true;
    }
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Used in the INCLUDE branch of changeInclude. The key is excludeAll.Title, matching the
   * server-rendered title for INCLUDE.
   */
  private boolean _jspx_meth_javascript_message_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    // The four script messages share this pool, which serves only the imported JavaScript
    // MessageTag class and only the key attribute.
    MessageTag _jspx_th_javascript_message_0 = (MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
    _jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_javascript_message_0.setKey("jsp.obs.access.user.backupSets.source.filter.excludeAll.Title");
    _jspx_th_javascript_message_0.doStartTag();
    if (_jspx_th_javascript_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_0);
    return false;
  }

  /**
   * INCLUDE branch label for #onlyCheckbox. It must match the key of bean_message_8.
   */
  private boolean _jspx_meth_javascript_message_1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_javascript_message_1 = (MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
    _jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_1.setParent((Tag) _jspx_th_nested_root_0);
    // ExcludeAll here is a different key from excludeAll.Title used for the heading, because keys
    // are looked up exactly as written. Both are needed for the INCLUDE branch.
    _jspx_th_javascript_message_1.setKey("jsp.obs.access.user.backupSets.source.filter.ExcludeAll");
    _jspx_th_javascript_message_1.doStartTag();
    if (_jspx_th_javascript_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_1);
    return false;
  }

  /**
   * EXCLUDE branch title. It must match the key of bean_message_7.
   */
  private boolean _jspx_meth_javascript_message_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_javascript_message_2 = (MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
    _jspx_th_javascript_message_2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_2.setParent((Tag) _jspx_th_nested_root_0);
    // This mirrors _jspx_meth_javascript_message_0, with includeAll in place of excludeAll, for
    // the EXCLUDE branch of changeInclude.
    _jspx_th_javascript_message_2.setKey("jsp.obs.access.user.backupSets.source.filter.includeAll.Title");
    _jspx_th_javascript_message_2.doStartTag();
    if (_jspx_th_javascript_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_2);
    return false;
  }

  /**
   * EXCLUDE branch label. It must match the key of bean_message_9.
   */
  private boolean _jspx_meth_javascript_message_3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_javascript_message_3 = (MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
    _jspx_th_javascript_message_3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_javascript_message_3.setKey("jsp.obs.access.user.backupSets.source.filter.IncludeAll");
    _jspx_th_javascript_message_3.doStartTag();
    if (_jspx_th_javascript_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_3);
    return false;
  }

  /**
   * Like every message helper here, it returns true only when doEndTag returns SKIP_PAGE, and the
   * caller must then return at once. Otherwise the handler goes back to its pool.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    // The Struts MessageTag is written with its full package name because the simple name
    // MessageTag is already imported for the JavaScript variant.
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_root_0);
    // The key is resolved with no arguments, and the result becomes the text of the page's h2
    // heading.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.source.Filter");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the hidden filterId field inside the first main container. Like the message helpers, it
   * returns true only when the tag reports SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_root_0);
    // The property is resolved through the nested root, so the value comes from EditFilterBean's
    // filterId.
    _jspx_th_nested_hidden_0.setProperty("filterId");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_root_0);
    // This is the heading above the filter-name input.
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.source.filter.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_root_0);
    // This is the heading of the pattern section. It is written just before the two define tags
    // and the table include.
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.source.filter.Patterns");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_root_0);
    // This is the heading above the INCLUDE and EXCLUDE radios.
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.source.filter.ForEach");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_root_0);
    // This label text follows the INCLUDE radio's control inside the same label element, so
    // clicking the text selects that radio.
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.source.filter.Include");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_root_0);
    // This label text follows the EXCLUDE radio's control, in the same way as the INCLUDE label.
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.source.filter.Exclude");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Same key as javascript_message_0, so the title for INCLUDE agrees whether rendered here or set
   * by the script.
   */
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.source.filter.excludeAll.Title");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Title shown when include is EXCLUDE, using the same key as _jspx_meth_javascript_message_2.
   * Its parent is the EXCLUDE equal tag, so it runs only inside that block.
   */
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.source.filter.includeAll.Title");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Same key as javascript_message_1, so the checkbox label for INCLUDE agrees with the script's
   * text.
   */
  private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.source.filter.ExcludeAll");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Checkbox label for EXCLUDE mode, paired with _jspx_meth_javascript_message_3 so the server
   * text and the script text agree.
   */
  private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.source.filter.IncludeAll");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * This is the heading of the section holding the typeOption radios and the type dropdown.
   */
  private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.source.filter.Match");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * This label belongs to the DEFAULT typeOption radio. It is written before the dropdown that the
   * radio enables.
   */
  private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.source.filter.Simple");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * This label belongs to the CUSTOM typeOption radio.
   */
  private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.source.filter.Regex");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_root_0);
    // This section title and the description written after it head the topDirOption radios. The
    // description is followed by a line break.
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.source.filter.applyFilter.Title");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.source.filter.ApplyFilter");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_root_0);
    // This label belongs to the DEFAULT topDirOption radio.
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.source.filter.HardDisk");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_equal_4);
    // This label is written only in the branch where networkAddressAllowed is false. A line break
    // and the plain topDir field follow it.
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.source.filter.ThisFolder");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Same key as bean_message_16, so both networkAddressAllowed branches share the folder label.
   */
  private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_equal_5);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.source.filter.ThisFolder");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  private boolean _jspx_meth_bean_message_18(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((Tag) _jspx_th_nested_equal_5);
    // This text is written right after the folder label, separated by a non-breaking space, and
    // only when networkAddressAllowed is true.
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSet.InputLocalNetworkAddress");
    _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * The requireCredential checkbox posts "true" when checked. Clicking it shows or hides
   * #credentials directly. checkPath may also disable and uncheck it.
   */
  private boolean _jspx_meth_nested_checkbox_0(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_th_nested_equal_5);
    // This property lives under topDirBean alongside topDir, username and password.
    _jspx_th_nested_checkbox_0.setProperty("topDirBean.requireCredential");
    // The box posts true when checked. An unchecked box posts nothing for this property.
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("requireCredential");
    // Clicking only shows or hides #credentials. It does not re-run checkPath, so a disabled state
    // set there remains until the path changes.
    _jspx_th_nested_checkbox_0.setOnclick("showCredential(this.checked)");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  private boolean _jspx_meth_bean_message_19(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((Tag) _jspx_th_nested_equal_5);
    // This is the password label inside #credentials. Unlike the username label, it comes from the
    // Struts message resources, not from the ObxMessages bundle.
    _jspx_th_bean_message_19.setKey("GLOBAL.UserProfile.Password");
    _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }

  private boolean _jspx_meth_bean_message_20(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((Tag) _jspx_th_nested_root_0);
    // This is the heading above the two applyTo checkboxes.
    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.source.filter.ApplyTo");
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }

  private boolean _jspx_meth_bean_message_21(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((Tag) _jspx_th_nested_root_0);
    // This label text follows the applyToFile checkbox control.
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.source.filter.File");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  private boolean _jspx_meth_bean_message_22(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((Tag) _jspx_th_nested_root_0);
    // This label text follows the applyToDir checkbox. It is the last tag output inside the root
    // tag's body.
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.source.filter.Folder");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }
}
