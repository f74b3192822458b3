/*
 * Renders a form fragment for editing compression and applied-module settings, reading every value
 * from the bean stored under "EditOthersBean" and its compressions property. _jspService checks
 * the HTTP method, obtains a page context, exposes the bean, and opens a nested root and a
 * compressions property tag. It then writes, in order, a heading, a client-side script, hidden and
 * text inputs, the platform block, either an all-modules note or a 21-cell module table, the mode
 * radios and the compression type select. Each tag runs on a handler borrowed from one of sixteen
 * pools that _jspInit creates and _jspDestroy releases, and each private helper drives one tag and
 * reports SKIP_PAGE back so its caller can stop. The script ties the OS select to the checkboxes
 * through shared element ids such as "file" and "fileShow".
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import java.util.HashMap;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the compressions part of EditOthersBean. This covers the heading, the applied-modules
 * policy name, the platform select, the module checkboxes, the mode radios and the compression
 * type select. One instance serves all requests, so per-request state lives only in locals. The
 * pools and the lazily fetched factory and instance manager are shared.
 */
public final class editCompressionsTop_jsp extends HttpJspBase
	implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports
{
  /**
   * Built once when the class loads and shared by all requests. _jspService borrows each request's
   * page context from it and returns the context in the finally block, and
   * _jsp_getExpressionFactory reaches the application context through it.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of the included pages, each paired with the value recorded for it. getDependants()
   * returns this map as it stands.
   */
  private static Map<String, Long> dependants;
  static {
    // With HashMap's default load factor of 0.75, a requested capacity of 2 gives 2 buckets and a
    // resize threshold of 1, so the second put grows the table to 4 buckets. Both entries are kept
    // either way.
    dependants = new HashMap<>(2);
    // Keys are paths from the web application root, as the leading slash shows, and name the
    // included pages whose content this page carries. The Long paired with each key is stored as
    // given and is not read anywhere in this class. The JSP container reads the map through
    // getDependants when it checks those pages for changes.
    dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
    // This page sits under a different top-level directory from the first one, so changes in
    // either tree are reported through this one map.
    dependants.put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1584666045467L));
  }

  /**
   * Package imports reported through getPackageImports(). LinkedHashSet keeps them in insertion
   * order.
   */
  private static final Set<String> packageImports;
  static {
    // LinkedHashSet(6) sizes its backing table to 8 buckets with a threshold of 6, so the four
    // package names added below never trigger a resize.
    packageImports = new LinkedHashSet<>(6);
    // The order of these add calls is the iteration order that callers of getPackageImports see.
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  /**
   * Class imports reported through getClassImports(), also kept in insertion order.
   */
  private static final Set<String> classImports;
  static {
    // A requested capacity of 11 rounds up to 16 buckets with a threshold of 12, so the eight
    // class names below fit without a resize. The names are only reported to callers. This class's
    // own Java code resolves its types through its import statements.
    classImports = new LinkedHashSet<>(11);
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.obx.core.ObxRes");
    classImports.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.afc.vmware.IConstants");
    // Policy is also imported at the top of this file. Its OS constants supply the names that the
    // changeOS script compares against.
    classImports.add("com.ixdaria.afc.cpf.Policy");
    classImports.add("com.ixdaria.cbs.Resource");
  }

  /**
   * There is one pool per combination of tag class and attribute set. A handler from a pool only
   * ever receives that pool's attributes, so every value left on a reused handler is overwritten
   * on its next use. For example, disabled checkboxes come from their own pool so that
   * disabled=true never carries over to an editable checkbox. A new tag usage with a different
   * attribute set needs its own pool.
   */
  private TagHandlerPool _jspx_tagPool_c_define_id_name_type;
  /**
   * Handlers here receive only a name. One is borrowed per request for the outermost nesting root
   * and stays out until the root's end tag has run at the very end of the page.
   */
  private TagHandlerPool _jspx_tagPool_nest_root_name;
  /**
   * Used once per request for the compressions property tag. That tag stays borrowed for almost
   * the whole page, because every later tag sits inside it.
   */
  private TagHandlerPool _jspx_tagPool_nest_property_property;
  /**
   * Shared by the ten message helpers. Each one returns its handler before the page moves on, so
   * at most one handler from this pool is out at any moment within a request.
   */
  private TagHandlerPool _jspx_tagPool_c_message_key;
  /**
   * Serves osTypeTag, platformTag, preemptedTag and the equal helpers, sometimes two at once.
   * While platformTag is borrowed, equal_2 takes a second handler from this same pool and returns
   * it before platformTag ends.
   */
  private TagHandlerPool _jspx_tagPool_nest_equal_value_property;
  /**
   * Only the write helper for the stored OS draws from this pool, and only when the type is
   * DEFAULT, so many requests never touch it.
   */
  private TagHandlerPool _jspx_tagPool_nest_write_property;
  /**
   * Serves modulesTag and the notEqual helpers. While the table renders, modulesTag is out and
   * each cell's notEqual helper borrows and returns a second handler, so two are out together.
   */
  private TagHandlerPool _jspx_tagPool_nest_notEqual_value_property;
  /**
   * Handlers here receive only a property, and the id and type fields use them. The table's hidden
   * fields also set a styleId, so they come from the styleId hidden pool instead.
   */
  private TagHandlerPool _jspx_tagPool_nest_hidden_property;
  /**
   * Used by the single name field, which sets property, size and styleId on every use.
   */
  private TagHandlerPool _jspx_tagPool_nest_text_styleId_size_property;
  /**
   * Editable OS select: every handler from this pool gets an onchange and never a disabled flag.
   */
  private TagHandlerPool _jspx_tagPool_tag_select_onchange_property_optionsProperty_nobody;
  /**
   * Read-only OS select: every handler gets disabled=true and never an onchange, the mirror image
   * of the pool above. A DEFAULT-type request draws from exactly one of the two.
   */
  private TagHandlerPool _jspx_tagPool_tag_select_disabled_property_optionsProperty_nobody;
  /**
   * Each table render borrows from this pool 21 times, once per module's "<id>Show" field, and
   * returns each handler before the next cell starts.
   */
  private TagHandlerPool _jspx_tagPool_tag_hidden_styleId_property_nobody;
  /**
   * Each of the 21 cells takes one handler either from this pool or from the disabled pool below,
   * never both, depending on that module's show value.
   */
  private TagHandlerPool _jspx_tagPool_tag_checkbox_styleId_property_value_nobody;
  private TagHandlerPool _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody;
  /**
   * The three mode radios borrow from this pool in turn, and each handler is returned before the
   * next is taken.
   */
  private TagHandlerPool _jspx_tagPool_nest_radio_styleId_property_value_nobody;
  /**
   * Only the compression type select uses this pool.
   */
  private TagHandlerPool _jspx_tagPool_tag_select_property_optionsProperty_writePrivileges_nobody;

  /**
   * These fields are volatile so the double-checked lazy initialisation below publishes a fully
   * built object to other threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Answering false means an unresolved EL identifier yields null instead of raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is fetched once. The second null check inside the lock stops two first requests
   * from both assigning it.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    // The unlocked read is the fast path. Once the factory is set, every later call returns
    // without taking the monitor on this servlet instance.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The chain reaches the servlet context through getServletConfig, so it can only succeed
          // after the servlet has been initialised and its config stored.
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * The instance manager is fetched lazily with the same double-checked pattern.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The manager is looked up from the same servlet config, so the same
          // after-initialisation rule applies.
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Every pool created here must have a matching release in _jspDestroy.
   */
  public void _jspInit() {
    // Every pool is built from this servlet's config, so all sixteen share the same implementation
    // and capacity settings. _jspService and the helpers call get and reuse on these fields
    // without null checks, so this must run before the first request.
    _jspx_tagPool_c_define_id_name_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_tag_select_onchange_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_tag_select_disabled_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_tag_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_radio_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_tag_select_property_optionsProperty_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit. The two lists must stay in step.
   */
  public void _jspDestroy() {
    // Releasing a pool lets go of the handlers it holds idle. The order of the sixteen calls does
    // not matter, since no pool depends on another.
    _jspx_tagPool_c_define_id_name_type.release();
    _jspx_tagPool_nest_root_name.release();
    _jspx_tagPool_nest_property_property.release();
    _jspx_tagPool_c_message_key.release();
    _jspx_tagPool_nest_equal_value_property.release();
    _jspx_tagPool_nest_write_property.release();
    _jspx_tagPool_nest_notEqual_value_property.release();
    _jspx_tagPool_nest_hidden_property.release();
    _jspx_tagPool_nest_text_styleId_size_property.release();
    _jspx_tagPool_tag_select_onchange_property_optionsProperty_nobody.release();
    _jspx_tagPool_tag_select_disabled_property_optionsProperty_nobody.release();
    _jspx_tagPool_tag_hidden_styleId_property_nobody.release();
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.release();
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.release();
    _jspx_tagPool_nest_radio_styleId_property_value_nobody.release();
    _jspx_tagPool_tag_select_property_optionsProperty_writePrivileges_nobody.release();
  }

  /**
   * Handles one request. It gates the HTTP method, borrows a page context with a session and an
   * 8192-character autoflush buffer, exposes the bean, and renders everything inside the nested
   * root and the compressions property. A tag that answers SKIP_PAGE ends the method with a plain
   * return, and any other Throwable reaches the catch block. Every path that entered the try
   * returns the page context in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {

    // The method check is skipped for ERROR dispatch, so the page can still render as an error
    // page whatever the original request method was.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // getMethod is compared case-sensitively. A request line using lowercase "get" matches none
      // of the checks below and is refused with 405.
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header, with an empty body and the default status.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is refused with 405, and the same Allow list is
      // sent.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        // Both early returns happen before the try block. Refused requests and OPTIONS requests
        // borrow no page context, and the finally block does not run for them.
        return;
      }
    }

    // Both are declared outside the try so that the catch and finally blocks can reach them, and
    // null means the step that sets them has not happened. For example, if getPageContext throws,
    // _jspx_page_context stays null and the catch wraps the throwable in a ServletException
    // instead of calling handlePageException.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // The content type and charset must be set before anything is written or the writer is
      // obtained. Setting them later has no effect on the encoding.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. With autoflush a full buffer is sent rather than raising an error, so the
      // response can already be committed when an exception arrives.
      PageContext pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Copied to the outer variable so that the catch block and the finally block work with the
      // same page context the body used.
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      // _jspx_out keeps this page-level writer even after out is swapped for body buffers. The
      // catch block therefore flushes or clears the response buffer and not a tag's body buffer.
      _jspx_out = out;

      // Eleven line breaks, 22 characters, are the page's first output. They land in the
      // 8192-character buffer ahead of any markup.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Exposes the bean stored as "EditOthersBean" under the id "EditTabsBean" with the given
      // type.
      DefineTag defineTag = (DefineTag) _jspx_tagPool_c_define_id_name_type.get(DefineTag.class);
      defineTag.setPageContext(_jspx_page_context);
      // The define tag is top level, so it has no parent. Only the nested tags below depend on a
      // parent chain.
      defineTag.setParent(null);
      defineTag.setId("EditTabsBean");
      defineTag.setName("EditOthersBean");
      defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      // The tag is used without a body here, so its start result is not examined and no body steps
      // run.
      defineTag.doStartTag();
      // On SKIP_PAGE the rest of the page is abandoned and this handler is not returned to its
      // pool.
      if (defineTag.doEndTag() == Tag.SKIP_PAGE)
        return;
      // The handler is returned only after a normal end. On SKIP_PAGE, the return above leaves it
      // out of the pool.
      _jspx_tagPool_c_define_id_name_type.reuse(defineTag);
      // findAttribute searches page, request, session and application scope in that order and
      // returns the first match. If the attribute holds some other type, the cast throws
      // ClassCastException, which reaches the catch block and goes to handlePageException.
      EditOthersBean editTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
      // write(int) sends one character, so 13 then 10 is a carriage return followed by a line
      // feed. This is the same pair the string literals spell as "\r\n".
      out.write(13);
      out.write(10);
      // The nesting root is "EditOthersBean". Nested property paths below resolve relative to it
      // and the enclosing property tags. For example, "appliedModules.type" under "compressions"
      // reads EditOthersBean.compressions.appliedModules.type.
      NestedRootTag rootTag = (NestedRootTag) _jspx_tagPool_nest_root_name.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("EditOthersBean");
      // rootEval is kept because the same value decides both whether a body buffer is pushed below
      // and whether it is popped after the loop. Testing two different values would leave the
      // writer stack unbalanced.
      int rootEval = rootTag.doStartTag();
      if (rootEval != Tag.SKIP_BODY) {
        // When doStartTag asks for a buffered body, out is replaced by a body buffer. The helpers
        // fetch their writer through pageContext.getOut(), so they write into that same buffer and
        // not the response.
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          // From here until popBody, everything written, including helper output, goes into the
          // root tag's body buffer.
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, rootTag);
        }
        // The body is repeated while doAfterBody answers EVAL_BODY_AGAIN. For the root tag it
        // normally runs once.
        do {
          // The two divs opened here close only after the compressions property tag ends, so the
          // whole fragment sits inside them.
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          NestedPropertyTag propertyTag = (NestedPropertyTag) _jspx_tagPool_nest_property_property.get(NestedPropertyTag.class);
          propertyTag.setPageContext(_jspx_page_context);
          // The parent link places this tag under the root in the tag tree. The helpers below then
          // receive this tag, or a tag inside it, as their own parent.
          propertyTag.setParent(rootTag);
          // Every nested path inside this tag is relative to the compressions property.
          propertyTag.setProperty("compressions");
          // propertyEval plays the same role for this tag that rootEval plays for the root: one
          // value governs both the push and the pop of its body buffer.
          int propertyEval = propertyTag.doStartTag();
          if (propertyEval != Tag.SKIP_BODY) {
            // The same buffer swap applies to the compressions property tag. It is undone at the
            // popBody below.
            if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, propertyTag);
            }
            do {
              // The h2 is opened before message_0 runs and closed right after it returns, so the
              // heading holds exactly the text that helper writes.
              out.write("\r\n\t\t<h2>");
              // A true return means a tag ended the page, and every call site returns immediately.
              if (_jspx_meth_bean_005fmessage_005f0(propertyTag, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              // Thirteen line breaks separate the heading from the script and add only blank
              // lines.
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // The ready handler runs changeOS with the stored OS only when appliedModules.type
              // is DEFAULT. For any other type the module checkboxes keep exactly the state the
              // server rendered.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
              NestedEqualTag osTypeTag = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
              osTypeTag.setPageContext(_jspx_page_context);
              osTypeTag.setParent(propertyTag);
              osTypeTag.setProperty("appliedModules.type");
              // osTypeTag, platformTag and preemptedTag all test appliedModules.type. For a type
              // that is neither DEFAULT nor PREEMPTED, none of their bodies render.
              osTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              // When the type is not DEFAULT this body is skipped. If modeBean.enable is also
              // "true", the ready handler written here ends up containing only whitespace.
              if (osTypeTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  // The current appliedModules.osBean.os is written inside a double-quoted script
                  // string. The OS select's onchange passes the same kind of value, so both paths
                  // go through the same branch logic.
                  out.write("\r\n\tchangeOS(\"");
                  if (_jspx_meth_nested_005fwrite_005f0(osTypeTag, _jspx_page_context))
                    return;
                  out.write("\");\r\n\t");
                } while (osTypeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (osTypeTag.doEndTag() == Tag.SKIP_PAGE)
                return;
              // osTypeTag goes back to the equal pool before platformTag is borrowed from it
              // further down.
              _jspx_tagPool_nest_equal_value_property.reuse(osTypeTag);
              // The carriage return, line feed and tab keep the following script lines indented
              // inside the ready handler.
              out.write(13);
              out.write(10);
              out.write(9);
              // This block emits script that disables the three mode radios when modeBean.enable
              // is not "true". It is emitted even when the radios themselves are not rendered, in
              // which case the selectors match nothing.
              if (_jspx_meth_nested_005fnotEqual_005f0(propertyTag, _jspx_page_context))
                return;
              // changeOS compares the value with ==, so it must match an OS name from Policy.OS
              // exactly, case included. A value that matches no branch changes nothing, and the
              // checkboxes keep their server-rendered state. Each branch sets every module id, so
              // a module added to the table needs a setModule line in all three branches. Without
              // it, the module keeps whatever state the previously selected OS left on it.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
              // The name is printed without escaping. It must contain no double quote or
              // backslash, or the script string around it would end early.
              out.print(Policy.OS.WINDOWS.getName());
              // On Windows all modules are offered except linuxBareMetal and proxmoxVE, which is
              // 19 of 21.
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              // Trace: with "mariaDBShow" holding "true", choosing Windows runs
              // setModule("mariaDB", true), which removes disabled and leaves the tick as it was.
              // With "mariaDBShow" holding "false", the same call disables and unticks the box,
              // even though Windows allows the module.
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              // Trace: switching from Linux to Windows first finds linuxBareMetal enabled by the
              // Linux branch. This call then disables and unticks it, so a tick made under Linux
              // is gone after the switch.
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
              // The Mac comparison is reached only when value did not equal the Windows name. The
              // branches are checked in turn, and at most one of them runs.
              out.print(Policy.OS.MAC.getName());
              // On Mac ten modules are offered: file, domino, mysql, mariaDB, oracle, vmware,
              // cloudFile, office365ExchangeOnline, googleWorkspace and postgresql. The other
              // eleven are disabled and unchecked.
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              // Under Mac, vmware stays offered while msHyperV and the two msSys entries are
              // switched off. Any of those ticked under Windows is cleared by this branch.
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
              // tibero is switched off here. Only the Windows and Linux branches offer it.
              out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
              // Linux is the last comparison. A value equal to none of the three names falls
              // through with no setModule call at all.
              out.print(Policy.OS.LINUX.getName());
              // On Linux twelve modules are offered. The ones left out are domino, notes,
              // msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect and msSysStateBkp.
              // Linux is the only branch that offers linuxBareMetal and proxmoxVE.
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              // Trace: domino ticked under Mac is disabled and unticked when Linux is chosen here.
              // Choosing Mac again re-enables it but leaves it unticked, because setModule only
              // ever clears the checked state and never sets it.
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              // setModule enables a checkbox only when the chosen OS allows the module and the
              // hidden "<id>Show" field holds exactly "true". In every other case it disables the
              // box and clears its check. A disabled box is left out of the form submission, and a
              // cleared box is not counted by validateAppliedModules. So switching OS can silently
              // drop modules the user had ticked.
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
              // The space-only string leaves a blank line inside the else block of setModule and
              // has no effect on the script.
              out.write(" \r\n\t\t");
              // validateName checks the text input whose styleId is "appliedModulesName", which is
              // set in the name field helper below. Renaming one requires renaming the other.
              out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
              // validateAppliedModules counts every checked input inside the first table element
              // of the whole document. The module table must therefore stay the first table
              // rendered. When applyToAll is "true" that table is not rendered at all, so the
              // count comes from whatever table comes first, if any. The :checked selector also
              // matches disabled boxes, so a box rendered checked but disabled still counts
              // towards the total.
              out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
              // The script closes before the inputs it refers to are written. The ready handler
              // runs only after the document has been parsed, so by then the elements with ids
              // such as "prepend" and "fileShow" exist, if they were rendered at all.
              out.write("\r\n</script>\r\n\r\n");
              // The applied-modules id and type are written as hidden inputs so that a submitted
              // form carries them back with the visible fields.
              if (_jspx_meth_nested_005fhidden_005f0(propertyTag, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              // Neither this field nor the id field above sets a styleId, so the script cannot
              // look them up by id. They only travel with the form.
              if (_jspx_meth_nested_005fhidden_005f1(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // The label is followed by a br, so the text field below starts on its own line.
              if (_jspx_meth_bean_005fmessage_005f1(propertyTag, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // This is the name text input. Its styleId is what validateName looks up.
              if (_jspx_meth_nested_005ftext_005f0(propertyTag, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              // The platform block renders only for the DEFAULT type.
              NestedEqualTag platformTag = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
              platformTag.setPageContext(_jspx_page_context);
              platformTag.setParent(propertyTag);
              platformTag.setProperty("appliedModules.type");
              platformTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              // platformTag's body runs at most once per request here, since it is a plain
              // comparison of appliedModules.type with the DEFAULT name.
              if (platformTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  // When osBean.show is not "true", the block is hidden with display:none but
                  // still rendered. An enabled select inside it is therefore still submitted.
                  if (_jspx_meth_nested_005fnotEqual_005f1(platformTag, _jspx_page_context))
                    return;
                  // By this point the opening div tag is complete, with or without the display
                  // attribute that the helper may have written.
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f2(platformTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  // equal_2 and notEqual_2 test the same property and value, so exactly one of the
                  // two OS selects is rendered.
                  if (_jspx_meth_nested_005fequal_005f2(platformTag, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  if (_jspx_meth_nested_005fnotEqual_005f2(platformTag, _jspx_page_context))
                    return;
                  // Closes the platform div, whose opening tag may carry display:none.
                  out.write("\r\n</div>\r\n");
                } while (platformTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (platformTag.doEndTag() == Tag.SKIP_PAGE)
                return;
              // platformTag goes back to the equal pool here, after its end tag. equal_3, the
              // cells' equal helpers and preemptedTag borrow from that pool later.
              _jspx_tagPool_nest_equal_value_property.reuse(platformTag);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              // The section label is written for both outcomes of applyToAll, ahead of either the
              // all-modules note or the table.
              if (_jspx_meth_bean_005fmessage_005f3(propertyTag, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write(13);
              out.write(10);
              // equal_3 and the table below test applyToAll against "true" in opposite ways, so
              // either the all-modules message or the module table appears, never both.
              if (_jspx_meth_nested_005fequal_005f3(propertyTag, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              // The module table renders only when applyToAll is not "true". It is laid out as
              // seven rows of three cells.
              NestedNotEqualTag modulesTag = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
              modulesTag.setPageContext(_jspx_page_context);
              modulesTag.setParent(propertyTag);
              modulesTag.setProperty("appliedModules.applyToAll");
              modulesTag.setValue("true");
              // applyToAll is compared as text with "true". Any other value shows the table and
              // hides the note, and "true" does the reverse.
              if (modulesTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  // Each cell holds the hidden "<id>Show" field, then exactly one checkbox with
                  // styleId "<id>", then the label. The box is editable when show is "true" and
                  // disabled otherwise. The ids must match the setModule calls in changeOS.
                  out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  // Inside a label, the labelled control is the first labelable descendant, and
                  // hidden inputs are not labelable. A click on the text therefore toggles the
                  // checkbox that follows rather than the hidden field.
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // The hidden field comes first in every cell and is always written, whatever the
                  // show value. setModule can therefore read "fileShow" even when the checkbox is
                  // disabled.
                  if (_jspx_meth_nested_005fhidden_005f2(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  // Trace: file.show "true" makes equal_4 write the editable box and notEqual_4
                  // write nothing, and file.show "false" does the reverse. Either way the cell
                  // holds exactly one element with id "file".
                  if (_jspx_meth_nested_005fequal_005f4(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f4(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  // The label text comes from ObxMessages for the request's locale and is printed
                  // as returned.
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_FILE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // The msExServer checkbox is labelled with BSETTYPE_MSEX.
                  if (_jspx_meth_nested_005fhidden_005f3(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  // equal_5 and notEqual_5 split on msExServer.show in the same way as the file
                  // pair, so this cell also holds exactly one element with id "msExServer".
                  if (_jspx_meth_nested_005fequal_005f5(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f5(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MSEX", WebResources.getLocale(request)));
                  // Closes the second cell of row one and opens the third, which holds mssql.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f4(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f6(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f6(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MSSQL", WebResources.getLocale(request)));
                  // Row one ends after file, msExServer and mssql. Row two holds mysql, oracle and
                  // domino.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f5(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  // mysql is offered by all three changeOS branches. After the ready call its box
                  // stays enabled whenever "mysqlShow" holds "true".
                  if (_jspx_meth_nested_005fequal_005f7(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f7(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MYSQL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f6(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f8(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f8(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_ORACLE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // The domino checkbox is labelled with BSETTYPE_LOTUS_DOMINO, and the notes
                  // checkbox in the next row with BSETTYPE_LOTUS_NOTES.
                  if (_jspx_meth_nested_005fhidden_005f7(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f9(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f9(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getLocale(request)));
                  // Row three holds notes, msSysBkp and msSysStateBkp, all three offered only by
                  // the Windows branch of changeOS.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f8(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f10(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f10(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // The msSysBkp checkbox is labelled with BSETTYPE_MSSYSTEM.
                  if (_jspx_meth_nested_005fhidden_005f9(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f11(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f11(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MSSYSTEM", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f10(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f12(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f12(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MSSYSTATE", WebResources.getLocale(request)));
                  // Row four holds vmware, msHyperV and msExMail. Of these, only vmware is offered
                  // outside Windows.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f11(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f13(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f13(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_VMWARE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f12(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f14(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f14(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MSHYPERV", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // The msExMail checkbox is labelled with BSETTYPE_MSEX_MAPIMAIL.
                  if (_jspx_meth_nested_005fhidden_005f13(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f15(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f15(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getLocale(request)));
                  // Row five holds shadowProtect, cloudFile and office365ExchangeOnline.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f14(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f16(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f16(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f15(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f17(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f17(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f16(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f18(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f18(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_OFFICE365", WebResources.getLocale(request)));
                  // Row six starts in the same string that closes row five. It holds mariaDB,
                  // linuxBareMetal and tibero.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f17(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f19(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f19(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_MARIADB", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f18(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f20(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f20(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f19(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f21(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f21(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_TIBERO", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  // Row six closes after three cells, keeping the layout at three columns.
                  out.write("\r\n\t</tr>\r\n\t");
                  // Row seven holds postgresql, googleWorkspace and proxmoxVE.
                  out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f20(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f22(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f22(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_POSTGRESQL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f21(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f23(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f23(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_GWS", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f22(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f24(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f24(modulesTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.resources.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  // The table closes after 21 cells. A new module needs four things: a cell here,
                  // a hidden helper with its "<id>Show" styleId, an equal and notEqual pair with
                  // an editable and a disabled checkbox helper, and a setModule line in each
                  // changeOS branch.
                  out.write("\r\n</table>\r\n");
                } while (modulesTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (modulesTag.doEndTag() == Tag.SKIP_PAGE)
                return;
              // No later tag on this page draws from the notEqual pool again.
              _jspx_tagPool_nest_notEqual_value_property.reuse(modulesTag);
              out.write(13);
              out.write(10);
              out.write(13);
              out.write(10);
              // The mode radios render only for the PREEMPTED type.
              NestedEqualTag preemptedTag = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
              preemptedTag.setPageContext(_jspx_page_context);
              preemptedTag.setParent(propertyTag);
              preemptedTag.setProperty("appliedModules.type");
              preemptedTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              if (preemptedTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  // The break div and the mode label appear only for the PREEMPTED type, inside
                  // preemptedTag's body.
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(preemptedTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // The three radios share appliedModules.modeBean.mode, so picking one clears the
                  // others. The one whose value equals the current mode is rendered checked.
                  NestedRadioTag prependRadio = (NestedRadioTag) _jspx_tagPool_nest_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                  prependRadio.setPageContext(_jspx_page_context);
                  prependRadio.setParent(preemptedTag);
                  prependRadio.setProperty("appliedModules.modeBean.mode");
                  prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // The styleIds "prepend", "append" and "override" are the ids the script in
                  // notEqual_0 disables. Keep them in step.
                  prependRadio.setStyleId("prepend");
                  // A radio has no body, so only its end result is checked.
                  prependRadio.doStartTag();
                  if (prependRadio.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  // Returned before appendRadio borrows, so the three radios can share one idle
                  // handler in turn.
                  _jspx_tagPool_nest_radio_styleId_property_value_nobody.reuse(prependRadio);
                  // The non-breaking space separates the input from its label text. message_6
                  // writes that text as plain text rather than a label element, so clicking the
                  // text does not select the radio.
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f6(preemptedTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  NestedRadioTag appendRadio = (NestedRadioTag) _jspx_tagPool_nest_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                  appendRadio.setPageContext(_jspx_page_context);
                  appendRadio.setParent(preemptedTag);
                  appendRadio.setProperty("appliedModules.modeBean.mode");
                  appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  appendRadio.setStyleId("append");
                  appendRadio.doStartTag();
                  if (appendRadio.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nest_radio_styleId_property_value_nobody.reuse(appendRadio);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f7(preemptedTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  NestedRadioTag overrideRadio = (NestedRadioTag) _jspx_tagPool_nest_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                  overrideRadio.setPageContext(_jspx_page_context);
                  overrideRadio.setParent(preemptedTag);
                  overrideRadio.setProperty("appliedModules.modeBean.mode");
                  // The three values come from ValueMode, and the radio rendered checked is the
                  // one whose name equals modeBean.mode. A mode equal to none of the three leaves
                  // all three radios unchecked.
                  overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  overrideRadio.setStyleId("override");
                  overrideRadio.doStartTag();
                  if (overrideRadio.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nest_radio_styleId_property_value_nobody.reuse(overrideRadio);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f8(preemptedTag, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                } while (preemptedTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (preemptedTag.doEndTag() == Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_nest_equal_value_property.reuse(preemptedTag);
              // The break div is written whatever the type. It separates the applied-modules
              // section from the compression type.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write("\r\n\r\n\r\n");
              // This is the label for the compression type select that follows.
              if (_jspx_meth_bean_005fmessage_005f9(propertyTag, _jspx_page_context))
                return;
              // The br and the dropdown wrapper place the select on its own line under its label.
              out.write("\r\n<br/>\r\n<div class=\"cbs-dropdown\">\r\n\t");
              // The options come from compressions.typeList, and the select is bound to
              // compressions.type. The tag also receives the write-privilege name for compressions
              // settings, so it uses its own pool.
              SelectTag typeSelect = (SelectTag) _jspx_tagPool_tag_select_property_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
              typeSelect.setPageContext(_jspx_page_context);
              // Unlike the OS selects, this one is parented straight to propertyTag, so its paths
              // carry no appliedModules prefix. "typeList" and "type" read compressions.typeList
              // and compressions.type.
              typeSelect.setParent(propertyTag);
              typeSelect.setOptionsProperty("typeList");
              typeSelect.setProperty("type");
              typeSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
              // The select has no body, so only its end result is checked.
              typeSelect.doStartTag();
              if (typeSelect.doEndTag() == Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_tag_select_property_optionsProperty_writePrivileges_nobody.reuse(typeSelect);
              // Closes the dropdown wrapper. The whitespace that follows is the last output inside
              // the property tag's body.
              out.write("\r\n</div>\r\n");
              out.write("\r\n\t\t");
            } while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            // out is reassigned because the root body still writes its closing markup at the end
            // of the loop. Writing to the popped buffer would lose that markup.
            if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
              // popBody restores the writer that was current before startBufferedBody and returns
              // it.
              out = _jspx_page_context.popBody();
            }
          }
          // The end tag runs after the buffer swap is undone, in the reverse order of the push.
          if (propertyTag.doEndTag() == Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_nest_property_property.reuse(propertyTag);
          // Closes the two divs opened at the start of the root body.
          out.write("\r\n\t</div>\r\n</div>\r\n");
        } while (rootTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // The popped writer is not kept because nothing more is written in this method after the
        // root tag ends.
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (rootTag.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_nest_root_name.reuse(rootTag);
    } catch (Throwable t) {
      // SkipPageException means a tag ended the page on purpose, so nothing is reported for it.
      if (!(t instanceof SkipPageException)){
        // _jspx_out is the page-level writer, not any body buffer a tag may have pushed, so the
        // flush or clear below acts on the response buffer.
        JspWriter out = _jspx_out;
        // A buffer size of 0 means output was never buffered, so there is nothing to flush or
        // discard.
        if (out != null && out.getBufferSize() != 0)
          try {
            // A committed response cannot be taken back, so the remainder is flushed. Otherwise
            // the partial page is discarded so the error output does not follow half-written
            // markup.
            if (response.isCommitted()) {
              out.flush();
            } else {
              // Clearing drops everything buffered so far, including the blank lines and markup
              // written before the failure.
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // Without a page context, for example when getPageContext itself failed, the throwable is
        // wrapped and rethrown instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including the early returns taken when a tag answers SKIP_PAGE.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every _jspx_meth_* helper follows one contract. It takes a handler from its pool, sets parent
   * and attributes, runs the tag, and returns true only when doEndTag answers SKIP_PAGE. On true
   * the handler is not returned to the pool, and the caller must return at once. That return still
   * passes through the finally block that releases the page context.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    // This key selects the heading text. The message tag resolves it and writes the result between
    // the h2 tags its caller wrote.
    _jspx_th.setKey("jsp.obs.access.user.backupSets.others.Compressions");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Writes the stored OS value into the changeOS call of the ready handler.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th = (NestedWriteTag) _jspx_tagPool_nest_write_property.get(NestedWriteTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    // Trace: if the stored OS equals the name of Policy.OS.LINUX, the ready call runs the Linux
    // branch, exactly as choosing Linux in the select would.
    _jspx_th.setProperty("appliedModules.osBean.os");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_write_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Runs its body only when modeBean.enable is not "true". The body is script text that disables
   * the three mode radios.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.modeBean.enable");
    // Any enable value other than the exact text "true", such as "false" or "TRUE", writes the
    // disabling script.
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden input for appliedModules.id.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_nest_hidden_property.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    // The id is written whatever the type, unlike the platform block and the mode radios, so it
    // always travels back with the form.
    _jspx_th.setProperty("appliedModules.id");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_hidden_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden input for appliedModules.type.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_nest_hidden_property.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    // The type is written for every type value. A submitted form carries it even when neither the
    // platform block nor the mode radios were rendered.
    _jspx_th.setProperty("appliedModules.type");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_hidden_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Label for the applied-modules name field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.Name");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Name field, 50 characters wide. The styleId "appliedModulesName" is what validateName reads.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th = (NestedTextTag) _jspx_tagPool_nest_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.name");
    // Size "50" sets the visible width of the field in characters. It does not limit how many
    // characters may be typed.
    _jspx_th.setSize("50");
    _jspx_th.setStyleId("appliedModulesName");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_text_styleId_size_property.reuse(_jspx_th);
    return false;
  }

  /**
   * The body starts with a space because it is written straight after "<div" and before ">". It
   * yields `<div style="display:none">` when osBean.show is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.osBean.show");
    // Trace: show "false" produces <div style="display:none">, while show "true" leaves the tag as
    // a bare <div>.
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Label for the platform select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.Platform");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Renders the editable OS select only when osBean.enable is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.osBean.enable");
    // equal_2 compares osBean.enable with "true" independently of osBean.show, so a block hidden
    // by display:none can still hold the editable select.
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * The OS select takes its options from osBean.optionList and is bound to osBean.os. onchange
   * passes the new value to changeOS, so module availability follows the selection at once.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th = (SelectTag) _jspx_tagPool_tag_select_onchange_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th.setProperty("appliedModules.osBean.os");
    // onchange passes this.value, the option value the user picked. The option values in
    // optionList must equal the names changeOS compares, or a selection changes no checkbox.
    _jspx_th.setOnchange("changeOS(this.value)");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_select_onchange_property_optionsProperty_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Renders the read-only OS select when osBean.enable is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.osBean.enable");
    // Any enable value other than the exact text "true" selects this branch, including a value
    // that differs from it only in letter case.
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Browsers leave disabled controls out of a submission, so this select never sends osBean.os
   * back. It has no onchange, so the modules keep their ready-time state.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th = (SelectTag) _jspx_tagPool_tag_select_disabled_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th.setProperty("appliedModules.osBean.os");
    // setDisabled(true) is the only attribute that sets this select apart from the editable one.
    // The options and the selected value come from the same two paths.
    _jspx_th.setDisabled(true);
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_select_disabled_property_optionsProperty_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Label for the applied-modules section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.AppliedModules");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Shows the all-modules message only when applyToAll is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.applyToAll");
    // Any applyToAll value other than "true" skips this body, and the helper then writes nothing.
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(13);
        out.write(10);
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * This is the text shown in place of the module table when all modules apply.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.Immutable.AllModules");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "fileShow" holds appliedModules.file.show. setModule reads it before enabling "file".
   * The file module is offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.file.show");
    _jspx_th.setStyleId("fileShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable file checkbox, rendered only when file.show is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.file.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Rendered checked when file.enable matches "true". When ticked it submits "true" for that
   * property.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.file.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("file");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * When file.show is not "true", a disabled checkbox with the same styleId is rendered instead.
   * Script lookups still find it, but the browser does not submit it.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.file.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * The disabled variant takes its handler from the pool that sets disabled. The enabled pool
   * never sees that attribute.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.file.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("file");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "msExServerShow" holds msExServer.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExServer.show");
    _jspx_th.setStyleId("msExServerShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable msExServer box. Its parent is the modulesTag handler passed in by the
   * table loop, and it returns true at once, without reusing its handler, if the checkbox inside
   * answers SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExServer.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable msExServer box bound to msExServer.enable with the value "true". When ticked it
   * submits "true". When unticked, the browser sends no parameter for it at all.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExServer.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("msExServer");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for any msExServer.show other than "true". It ensures the cell still holds an element
   * with id "msExServer" for changeOS's setModule call to find.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExServer.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled msExServer box. It exists only when "msExServerShow" does not hold "true", so
   * setModule never enables it, even under Windows.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExServer.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("msExServer");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "mssqlShow" holds mssql.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mssql.show");
    _jspx_th.setStyleId("mssqlShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable mssql box in the third cell of row one. It compares mssql.show as text
   * with "true" and writes the box only for that exact value.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mssql.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable mssql box bound to mssql.enable. Only the Windows branch of changeOS keeps it
   * enabled, so choosing Mac or Linux disables and unticks it in the browser before any
   * submission.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mssql.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("mssql");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Runs when mssql.show is anything but "true". Together with equal_6, it writes exactly one box
   * with id "mssql".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mssql.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled mssql box. Because it exists only when "mssqlShow" does not hold "true", no setModule
   * call can enable it, whichever OS is chosen.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mssql.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("mssql");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "mysqlShow" holds mysql.show. This module is offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mysql.show");
    _jspx_th.setStyleId("mysqlShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable mysql box, the first cell of row two. It writes the box only for a show
   * value of exactly "true", and it propagates a SKIP_PAGE from the checkbox helper by returning
   * true.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mysql.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable mysql box. Every changeOS branch passes true for mysql, so an OS change never
   * disables it while "mysqlShow" holds "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mysql.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("mysql");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for mysql.show values other than "true". It keeps an element with id "mysql" in the
   * cell for the script to address.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mysql.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled mysql box. The browser leaves it out of every submission, so this form sends no value
   * for mysql.enable when show is not "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mysql.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("mysql");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "oracleShow" holds oracle.show. This module is offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.oracle.show");
    _jspx_th.setStyleId("oracleShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable oracle box in the middle of row two. It is driven by oracle.show,
   * compared as text with "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.oracle.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable oracle box, offered by all three OSes. If it is rendered ticked and left alone, it
   * keeps validateAppliedModules' count above zero on its own.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.oracle.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("oracle");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Chooses the disabled oracle box whenever oracle.show is not "true". equal_8 covers the
   * remaining case, so the two never both render.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.oracle.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled oracle box. It carries the same property, value and id as the editable variant, so
   * only the disabled attribute tells them apart in the page.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.oracle.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("oracle");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "dominoShow" holds domino.show. This module is offered on Windows and Mac.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.domino.show");
    _jspx_th.setStyleId("dominoShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable domino box at the end of row two. Windows and Mac offer domino, so under
   * Linux setModule turns it off even when this gate rendered it editable.
   */
  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.domino.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable domino box. Trace: it is rendered ticked and the user chooses Linux;
   * setModule("domino", false) disables and unticks it, and the form then submits nothing for
   * domino.enable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.domino.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("domino");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Runs for every domino.show value other than "true" and writes the disabled box in place of the
   * editable one.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.domino.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled domino box. It is bound to the same domino.enable property and the value "true", so
   * its checked state still mirrors the stored setting.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.domino.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("domino");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "notesShow" holds notes.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.notes.show");
    _jspx_th.setStyleId("notesShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable notes box, the first cell of row three. It compares notes.show with
   * "true" as text and passes this tag as the checkbox helper's parent.
   */
  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.notes.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable notes box. Only Windows offers notes, so for a DEFAULT-type policy whose stored OS is
   * Mac or Linux, the ready call disables and unticks it as soon as the page loads.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.notes.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("notes");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for notes.show other than "true". It pairs with equal_10, so exactly one "notes"
   * element exists in the cell.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.notes.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled notes box. It never reaches the server, and setModule cannot enable it because
   * "notesShow" then does not hold "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.notes.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("notes");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "msSysBkpShow" holds msSysBkp.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysBkp.show");
    _jspx_th.setStyleId("msSysBkpShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable msSysBkp box in the middle of row three. If the checkbox inside answers
   * SKIP_PAGE, it returns true at once and leaves its own handler out of the pool.
   */
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysBkp.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable msSysBkp box. Windows is its only branch in changeOS, so after a switch to Mac or
   * Linux a tick here is cleared and not submitted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("msSysBkp");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Writes the disabled msSysBkp box when msSysBkp.show is not "true", so the cell is never left
   * without an element with that id.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysBkp.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled msSysBkp box. It shares its id with the editable variant, so the script addresses
   * either one in the same way.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("msSysBkp");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "msSysStateBkpShow" holds msSysStateBkp.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th.setStyleId("msSysStateBkpShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable msSysStateBkp box at the end of row three. It compares
   * msSysStateBkp.show with "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable msSysStateBkp box. Under Windows, with "msSysStateBkpShow" holding "true", setModule
   * removes disabled and keeps whatever tick the server rendered.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("msSysStateBkp");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Runs for msSysStateBkp.show values other than "true" and writes the disabled variant.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled msSysStateBkp box. Because it is disabled in the markup, the browser leaves it out of
   * the submission from the first render, whether or not any script runs.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("msSysStateBkp");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "vmwareShow" holds vmware.show. This module is offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.vmware.show");
    _jspx_th.setStyleId("vmwareShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable vmware box. It is the first cell of row four and the only module in that
   * row offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.vmware.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable vmware box. Every changeOS branch passes true for it, so an OS switch alone never
   * disables or unticks it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.vmware.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("vmware");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for vmware.show other than "true". It borrows a second handler from the notEqual pool
   * while modulesTag still holds one.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.vmware.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled vmware box. It stays disabled after any OS switch, because its Show field does not
   * hold "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.vmware.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("vmware");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "msHyperVShow" holds msHyperV.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msHyperV.show");
    _jspx_th.setStyleId("msHyperVShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable msHyperV box in the middle of row four. It compares msHyperV.show with
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msHyperV.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable msHyperV box. Trace: it is ticked under Windows and then Mac is chosen, so
   * setModule("msHyperV", false) clears the tick; choosing Windows again enables it, but unticked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msHyperV.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("msHyperV");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Picks the disabled msHyperV box when msHyperV.show is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msHyperV.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled msHyperV box. It is rendered with the same value "true", so its checked state still
   * follows msHyperV.enable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msHyperV.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("msHyperV");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "msExMailShow" holds msExMail.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExMail.show");
    _jspx_th.setStyleId("msExMailShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable msExMail box at the end of row four. It writes the box only for a show
   * value of exactly "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExMail.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable msExMail box, bound to msExMail.enable. Only the Windows branch offers it, so Mac and
   * Linux disable and untick it in the browser.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExMail.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("msExMail");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for msExMail.show other than "true". It pairs with equal_15, so exactly one box with
   * id "msExMail" is written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExMail.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled msExMail box. Script lookups by the id "msExMail" find it just as they would the
   * editable variant.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.msExMail.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("msExMail");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "shadowProtectShow" holds shadowProtect.show. This module is offered only on Windows.
   */
  private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.shadowProtect.show");
    _jspx_th.setStyleId("shadowProtectShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable shadowProtect box, the first cell of row five. It compares
   * shadowProtect.show with "true" as text.
   */
  private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.shadowProtect.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable shadowProtect box. Only Windows offers it, so a DEFAULT-type policy stored with Mac
   * or Linux shows it disabled and unticked once the ready call has run.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("shadowProtect");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Writes the disabled shadowProtect box when show is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.shadowProtect.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled shadowProtect box. It is never submitted, and no OS choice enables it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("shadowProtect");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "cloudFileShow" holds cloudFile.show. This module is offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.cloudFile.show");
    _jspx_th.setStyleId("cloudFileShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable cloudFile box in the middle of row five. It writes the box only when
   * cloudFile.show is exactly "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.cloudFile.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable cloudFile box. All three changeOS branches pass true for it, so only its Show field
   * decides whether setModule leaves it enabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.cloudFile.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("cloudFile");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for cloudFile.show other than "true", writing the disabled cloudFile box.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.cloudFile.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled cloudFile box. Because "cloudFileShow" does not hold "true" whenever this variant
   * exists, no OS choice can enable it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.cloudFile.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("cloudFile");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "office365ExchangeOnlineShow" holds office365ExchangeOnline.show. This module is
   * offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th.setStyleId("office365ExchangeOnlineShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable office365ExchangeOnline box, the last cell of row five. It compares the
   * show value with "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable office365ExchangeOnline box. All three branches offer it, so an OS switch never
   * clears its tick.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("office365ExchangeOnline");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for office365ExchangeOnline.show other than "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled office365ExchangeOnline box, bound to the same enable property and value as the
   * editable variant.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.office365ExchangeOnline.enable");
    // setDisabled comes before setValue here, unlike in most disabled helpers. The order does not
    // matter, because every attribute is set before doStartTag runs.
    _jspx_th.setDisabled(true);
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("office365ExchangeOnline");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "mariaDBShow" holds mariaDB.show. This module is offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mariaDB.show");
    _jspx_th.setStyleId("mariaDBShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable mariaDB box, the first cell of row six. It compares mariaDB.show with
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mariaDB.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f30(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable mariaDB box. All three OSes offer it, so its state after an OS switch depends only on
   * "mariaDBShow".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f30(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mariaDB.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("mariaDB");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for mariaDB.show other than "true", writing the disabled variant.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mariaDB.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f31(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled mariaDB box. It is left out of every submission.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f31(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.mariaDB.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("mariaDB");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "linuxBareMetalShow" holds linuxBareMetal.show. This module is offered only on Linux.
   */
  private boolean _jspx_meth_nested_005fhidden_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th.setStyleId("linuxBareMetalShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable linuxBareMetal box in the middle of row six. It compares
   * linuxBareMetal.show with "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f32(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable linuxBareMetal box. Only the Linux branch passes true, so for a stored OS of Windows
   * or Mac the ready call disables and unticks it even though this editable variant was rendered.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f32(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("linuxBareMetal");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for linuxBareMetal.show other than "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f33(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled linuxBareMetal box. Even the Linux branch cannot enable it, because
   * "linuxBareMetalShow" does not hold "true" whenever this variant exists.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f33(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("linuxBareMetal");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "tiberoShow" holds tibero.show. This module is offered on Windows and Linux.
   */
  private boolean _jspx_meth_nested_005fhidden_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.tibero.show");
    _jspx_th.setStyleId("tiberoShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable tibero box, the last cell of row six. It compares tibero.show with
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.tibero.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        // This body indents with four tabs, where most cells use five. Only the whitespace
        // differs.
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f34(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable tibero box. The Windows and Linux branches offer it and the Mac branch turns it off,
   * so a Windows-to-Mac switch clears its tick.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f34(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.tibero.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("tibero");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for tibero.show other than "true", writing the disabled variant.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.tibero.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled tibero box. It is never submitted and never enabled by script.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.tibero.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("tibero");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "postgresqlShow" holds postgresql.show. This module is offered on all three OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.postgresql.show");
    _jspx_th.setStyleId("postgresqlShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable postgresql box, the first cell of row seven. It compares postgresql.show
   * with "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.postgresql.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable postgresql box. All three OSes offer it, so only "postgresqlShow" decides whether
   * setModule leaves it enabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.postgresql.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("postgresql");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for postgresql.show other than "true", writing the disabled variant.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.postgresql.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled postgresql box, bound to the same postgresql.enable property and value.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.postgresql.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("postgresql");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden "googleWorkspaceShow" holds googleWorkspace.show. This module is offered on all three
   * OSes.
   */
  private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.googleWorkspace.show");
    _jspx_th.setStyleId("googleWorkspaceShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Gate for the editable googleWorkspace box in the middle of row seven. It compares
   * googleWorkspace.show with "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.googleWorkspace.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable googleWorkspace box. Every changeOS branch passes true for it, so an OS switch never
   * disables it while its Show field holds "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.googleWorkspace.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("googleWorkspace");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Fallback for googleWorkspace.show other than "true", writing the disabled variant.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.googleWorkspace.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled googleWorkspace box. It is left out of every submission.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.googleWorkspace.enable");
    // As in the office365ExchangeOnline helper, setDisabled comes before setValue. Both are set
    // before doStartTag, so the order has no effect.
    _jspx_th.setDisabled(true);
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("googleWorkspace");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Hidden field holding proxmoxVE.show. This module is offered only on Linux.
   */
  private boolean _jspx_meth_nested_005fhidden_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th = (NestedHiddenTag) _jspx_tagPool_tag_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.proxmoxVE.show");
    // setModule() in the page script looks up the checkbox id + "Show"
    _jspx_th.setStyleId("proxmoxVEShow");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_hidden_styleId_property_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable proxmoxVE checkbox when show is "true". The notEqual variant below renders the
   * disabled one otherwise, so exactly one of the two exists.
   */
  private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th = (NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(NestedEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.proxmoxVE.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f40(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Editable proxmoxVE box, bound to proxmoxVE.enable. Only the Linux branch passes true, so under
   * Windows or Mac it is disabled and unticked by script.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.proxmoxVE.enable");
    _jspx_th.setValue("true");
    _jspx_th.setStyleId("proxmoxVE");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Runs when proxmoxVE.show is not "true" and writes the disabled variant into the last cell of
   * the table.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th = (NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.proxmoxVE.show");
    _jspx_th.setValue("true");
    if (_jspx_th.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f41(_jspx_th, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th);
    return false;
  }

  /**
   * Disabled proxmoxVE box. Because "proxmoxVEShow" does not hold "true" whenever it exists, even
   * the Linux branch leaves it disabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th = (NestedCheckboxTag) _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.get(NestedCheckboxTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setProperty("appliedModules.proxmoxVE.enable");
    _jspx_th.setValue("true");
    _jspx_th.setDisabled(true);
    _jspx_th.setStyleId("proxmoxVE");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tag_checkbox_styleId_disabled_property_value_nobody.reuse(_jspx_th);
    return false;
  }

  /**
   * Heading above the three mode radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.Mode");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Label for the prepend radio. It is written as plain text after its non-breaking space.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Label for the append radio, written after its non-breaking space and followed by a br.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.mode.Append");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Label for the override radio. After it returns, the preemptedTag body ends with a line break.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.policy.mode.Override");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }

  /**
   * Label text for the compression type select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th = (MessageTag) _jspx_tagPool_c_message_key.get(MessageTag.class);
    _jspx_th.setPageContext(_jspx_page_context);
    _jspx_th.setParent((Tag) _jspx_parent);
    _jspx_th.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
    _jspx_th.doStartTag();
    if (_jspx_th.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_message_key.reuse(_jspx_th);
    return false;
  }
}
