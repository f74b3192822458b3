/*
 * Renders the backup-source step of a backup-set wizard as HTML with inline scripts, reading its
 * data from a form bean named EditBackupSetBean that must already sit in some scope. _jspInit
 * builds one tag handler pool per tag shape, the container then calls _jspService once per
 * request, and _jspDestroy releases the pools. _jspService drives a fixed tree of Struts nested,
 * logic and bean tags rooted on the bean and nested on its source property. Tests on general.type
 * and on flags such as view, enableRead and cloudExpt decide which sections get written. Output
 * goes through out, which each buffered tag body temporarily swaps for a BodyContent. The list
 * tables come from request-time includes of listTable.jsp, which are steered by the shared
 * ListTableBeanNest request attribute, and the private _jspx_meth_ helpers each render one tag and
 * report SKIP_PAGE by returning true.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

/**
 * Backup-source tab of the add-backup-set wizard. It renders the heading, an optional Refresh
 * button for cloud sources, the mobile or common-folder checkboxes, the file-explorer include or
 * selected/deselected lists, the filter switch and list, and the client-side validateSource and
 * validateFilter scripts. Each part is chosen by general.type and flags on EditBackupSetBean.
 */
public final class editBackupSourceTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by all instances of this servlet. It supplies the per-request page contexts and the
   * application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Keys are context-relative paths of pages included into this one at translation time. Values
   * are their last-modified times in milliseconds since the epoch.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Initial capacity 5 with the default load factor 0.75 gives a table of 8 buckets and a resize
    // threshold of 6, so the five entries below fit without rehashing.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(5);
    // Each entry pairs a page path with the modification time recorded for it. The pages reached
    // through runtime include calls, listTable.jsp and listBackupSource.jsp, are not in this map,
    // because they are dispatched on every request rather than being part of this class.
    _jspx_dependants.put("/obs-access/user/backupSet/source/advanced.jsp", Long.valueOf(1436874406081L));
    // Same shape as the entry above: a context-relative path starting with a slash, and a long
    // timestamp. The value is only ever compared with the file's current time, never read as a
    // date here.
    _jspx_dependants.put("/obs-access/user/backupSet/source/filter.jsp", Long.valueOf(1436874424553L));
    // The map holds plain HashMap entries keyed by path, so listing a path twice would simply keep
    // the later timestamp.
    _jspx_dependants.put("/obs-access/user/backupSet/source/source.jsp", Long.valueOf(1472716063831L));
    _jspx_dependants.put("/obs-access/user/backupSet/source/backupSource.jsp", Long.valueOf(1436874412578L));
    // Last of the five entries; adding a sixth would pass the resize threshold of 6 only on the
    // seventh put, so the initial capacity still holds with six.
    _jspx_dependants.put("/obs-access/user/backupSet/source/mobileBackupSource.jsp", Long.valueOf(1463968479469L));
  }

  /**
   * Lets the container compare the recorded last-modified times of the included pages with the
   * files on disk, and reload this page when one of them has changed.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    // Returns the static map itself, not a copy, so every instance and every caller see the same
    // five entries.
    return _jspx_dependants;
  }

  /**
   * The suffix of each pool name lists the attributes set on handlers taken from that pool.
   * Handlers must not move between pools with different suffixes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
  /**
   * Used only by the single nested:root tag, which sets nothing but name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Serves every nested:equal that sets property and value but no name: general.preempted, the two
   * view tests and the two enableRead tests. Their properties resolve against the current nesting
   * level.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Serves the nested:notEqual tags without name: the general.os test in the ready handler and the
   * enable test that hides the filter list.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  /**
   * Shared by all 23 bean:message helpers, _jspx_meth_bean_message_0 through _22, since each sets
   * only the key.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * Serves all seven nested:nest sites: source, both backupSource nests, both advanced nests,
   * filterSettings, and showFileExplorer in its helper.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_nest_property;
  /**
   * Serves the two bodiless defines that create EditTabsBeanRoot and ListTableBeanRoot. These
   * differ from the first define only by setting no type.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id_nobody;
  /**
   * Serves the nested:equal tags that name EditTabsBeanRoot: the general.type tests for "Mobile"
   * and "FILE", and the general.showSourceExplorer test.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  /**
   * Shared by the thirteen folder checkboxes, six in the mobile block and seven in the
   * common-folders block, which all set the same four attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_checkbox_writePrivileges_value_styleId_property;
  /**
   * Serves the one logic:equal on cloudExpt inside _jspx_meth_logic_equal_0.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
  /**
   * Serves the one logic:notEqual on cloudExpt that forms the else side of that test.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_name;
  /**
   * Serves the five defines that set ListTableBeanNest to a list path as a String before each
   * list-table include.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id;
  /**
   * Serves the three nested:notEqual type tests that gate the common-folder, filter and advanced
   * sections.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name;
  /**
   * Used only by the filter switch checkbox, the one checkbox on the page that also sets onclick.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick;
  /**
   * Used only by the nested:write that puts general.type into validateSource.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_name;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Creates one handler pool per combination of tag class and attribute set used on the page. A
   * pooled handler keeps the attribute values it was last given, so a handler is only taken from,
   * and returned to, the pool matching its attribute set. For example, nested:equal with a name
   * and nested:equal without one use separate pools.
   */
  public void _jspInit() {
    // Every pool is built from the same servlet config, so they share one set of pool settings.
    // Each field must be assigned before the first request, because _jspService and the helpers
    // use the pools without any null check.
    _jspx_tagPool_bean_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_nest_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // After this line all fifteen pools exist. A new tag shape added to the page needs its own
    // field, a line here, and a release in _jspDestroy.
    _jspx_tagPool_nested_write_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory and instance manager are looked up once per servlet instance and kept
    // until it is destroyed.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called once when the servlet is taken out of service. It releases every handler each pool
   * still holds, so every pool created in _jspInit needs a matching release here.
   */
  public void _jspDestroy() {
    // The pools share no handlers, because each handler is returned to the pool it came from, so
    // the order of these releases does not matter.
    _jspx_tagPool_bean_define_type_toScope_name_id.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_nest_property.release();
    _jspx_tagPool_bean_define_toScope_name_id_nobody.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.release();
    _jspx_tagPool_logic_equal_value_property_name.release();
    _jspx_tagPool_logic_notEqual_value_property_name.release();
    _jspx_tagPool_bean_define_value_type_toScope_id.release();
    _jspx_tagPool_nested_notEqual_value_property_name.release();
    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick.release();
    // Last release. After _jspDestroy the pools must not be used, so no request may still be
    // rendering at this point.
    _jspx_tagPool_nested_write_property_name.release();
  }

  /**
   * Renders one request. Every tag runs the same cycle: take a handler from its pool; set page
   * context, parent and attributes; call doStartTag; loop over the body while doAfterBody asks for
   * another pass; call doEndTag; return the handler to its pool. A SKIP_PAGE from any doEndTag, or
   * a true result from any helper, ends the request at once.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // These locals stand for the objects a page can use. pageContext is final and assigned once
    // inside the try block.
    final jakarta.servlet.jsp.PageContext pageContext;
    // session stays null until the page context exists, and it is only filled from it.
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out starts as null. The catch block checks it before touching any buffer, which covers a
    // failure inside getPageContext.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the page-level writer for the whole request, while out itself is reassigned
    // by every pushBody and popBody below.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // This stays null until getPageContext succeeds. The catch block uses that to choose between
    // handlePageException and wrapping the throwable in a ServletException.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Every failure after this point, whether from a tag, a bean lookup or an include, reaches the
    // single Throwable handler below, and the finally block then releases the page context.
    try {
      // The content type and charset are set before the page context hands out a writer. Otherwise
      // the writer would not encode as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are: no error page URL, session required (an HttpSession is created if the
      // request has none), an 8192-byte output buffer, and auto-flush on. With auto-flush, output
      // past 8192 bytes is sent instead of raising an overflow. That commits the response and
      // limits what the catch block below can undo.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // From this line on the page context is known, so a later error goes to handlePageException
      // instead of being wrapped.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was requested with session required, this returns the request's
      // session, which exists once getPageContext has returned.
      session = pageContext.getSession();
      // This is the page-level writer with its 8192-byte buffer. Every nested pushBody below
      // stacks on top of it.
      out = pageContext.getOut();
      _jspx_out = out;

      // The page's leading whitespace is written before any tag runs. Even a SKIP_PAGE from the
      // first define leaves it in the response.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      // Copies the EditBackupSetBean attribute into request scope under a second id, typed as
      // EditBackupSetBean, so the scriptlet code below can reach it as a Java variable.
      _jspx_th_bean_define_0.setId("EditBackupSetCommonBean");
      // name is the attribute looked up across the scopes. If EditBackupSetBean is in none of
      // them, the define has nothing to copy.
      _jspx_th_bean_define_0.setName("EditBackupSetBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
      // Request scope makes the alias visible to pages included later in the same request, such as
      // listTable.jsp, as well as to this page.
      _jspx_th_bean_define_0.setToScope("request");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // bean:define does its work when the tag ends. SKIP_PAGE here ends the request at once,
      // after the handler has been returned to its pool.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
      // findAttribute searches page, request, session and application scope in that order. A
      // page-scope attribute named EditBackupSetCommonBean would therefore shadow the
      // request-scope value the define just set.
      java.lang.Object EditBackupSetCommonBean = null;
      EditBackupSetCommonBean = (java.lang.Object) _jspx_page_context.findAttribute("EditBackupSetCommonBean");
      // The cast fails with ClassCastException if the attribute holds another type. bean is
      // dereferenced without a null check in the Refresh-button test, so EditBackupSetBean must be
      // present in some scope before this page runs.
      com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean bean = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) EditBackupSetCommonBean;
      // A line break between the define and the nesting root. It is written directly to the
      // page-level writer, since nothing has been pushed yet.
      out.write("\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      // The root has no parent tag. Every other tag in the tree reaches it through its chain of
      // setParent calls.
      _jspx_th_nested_root_0.setParent(null);
      // Nested tags inside resolve their properties relative to EditBackupSetBean. For example,
      // general.preempted below reads EditBackupSetBean.general.preempted.
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      // The nesting root's start result decides whether the script, the headings and every source
      // section are rendered at all.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // With SKIP_BODY nothing inside the root is written, neither the script nor any heading or
      // section, and control goes straight to the root's doEndTag.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // doStartTag returned neither SKIP_BODY nor EVAL_BODY_INCLUDE, so the body is buffered.
        // out is swapped for a BodyContent that the tag receives, and every write in the body goes
        // there until the matching popBody after the loop. Each pushBody must be paired with a
        // popBody under the same condition, or later output lands in the wrong writer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // From here on the local out refers to the BodyContent, and _jspx_out still refers to
          // the real response writer.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          // doInitBody runs once, before the first body pass and after the BodyContent is
          // attached.
          _jspx_th_nested_root_0.doInitBody();
        }
        // Once the start test has passed, the body runs at least once. Each pass takes fresh
        // handlers from the pools for every inner tag, so a repeated pass would render the whole
        // tab again.
        do {
          // Opens the inline script and the jQuery ready callback. Whatever the preempted test
          // emits lands inside that callback, which is closed after the test.
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          // The parent link lets this nested tag find the enclosing root, so general.preempted
          // resolves against EditBackupSetBean.
          _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // The ready handler stays empty unless general.preempted is exactly "true".
          _jspx_th_nested_equal_0.setProperty("general.preempted");
          _jspx_th_nested_equal_0.setValue("true");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          // For any general.preempted value other than "true", the inner OS test is never created,
          // and the ready callback stays empty.
          if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Indents the OS test's output inside the ready callback. It is only written when
              // preempted is "true".
              out.write("\r\n\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
              // The OS test is a child of the preempted test, so it runs only when that test's
              // body runs. general.os resolves from the same root, because no nest lies between
              // them.
              _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
              _jspx_th_nested_notEqual_0.setProperty("general.os");
              // Inside the preempted test: when general.os differs from the Windows name in
              // Policy.OS, the emitted script hides #winCommonFolders once the DOM is ready. The
              // mobile block and the FILE common-folders block both use that id. Only one of them
              // renders for a given general.type, so the hide applies to whichever one is present.
              _jspx_th_nested_notEqual_0.setValue(Policy.OS.WINDOWS.getName());
              int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
              if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The hide call is the only statement the ready callback can contain. For
                  // example, a preempted set with a non-Windows OS name gets exactly this line.
                  out.write("\r\n\t$('#winCommonFolders').hide();\r\n\t");
                  // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. The
                  // comparison tags do not, so each conditional body runs at most once.
                  int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // Every doEndTag check follows this shape: return the handler to its pool, then stop
              // rendering. The finally block still releases the page context.
              if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                return;
              }
              // The handler goes back to its pool before the enclosing preempted body can repeat,
              // so a repeat would take a handler from the pool again.
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // The preempted test's end. SKIP_PAGE here would stop the request with the ready
          // callback still open in the response.
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          // Closes the ready callback. The callback is written on every request, even when the
          // preempted test left it empty.
          out.write("\r\n});\r\n\r\n");
          // refreshCloudSource disables the clicked button and every input whose name starts with
          // RightBtn, sets #refresh to true, and submits the form. None of those buttons can be
          // pressed again before the page reloads.
          out.write("\r\nfunction refreshCloudSource(input) {\r\n\t$(\"#\" + input.id).attr('disabled','disabled');\r\n\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t$(\"#refresh\").val(true);\r\n\tinput.form.submit();\r\n}\r\n\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>");
          // The title text sits between the h2 tags written around this call. A true result
          // returns with the h2 left unclosed, since nothing after this point is written.
          if (_jspx_meth_bean_message_0((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t</div>\r\n\t\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>\r\n\t\t");
          // The section heading inside the h3. The Refresh button, when present, follows in the
          // same h3.
          if (_jspx_meth_bean_message_1((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          // The Refresh button appears only for Office 365 Exchange Online sets or cloud-file
          // sets. This scriptlet test reads the bean variable directly, not through a tag.
          if ((bean.getGeneral().isOffice365ExchangeOnline()) || (bean.getGeneral().isCloudFileType())) {
            // The button passes itself as input. refreshCloudSource uses input.id to disable it
            // and input.form to submit the surrounding form.
            out.write("\r\n\t\t\t<input type=\"button\" class=\"cbs-grey_button\" id=\"refreshCloudSourceBtn\" onclick=\"refreshCloudSource(this)\" value=\"");
            // The button label is written straight into the open value attribute, and the quote
            // and tag end follow only when the helper returns false.
            if (_jspx_meth_bean_message_2((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_root_0, _jspx_page_context))
              return;
            out.write("\"/>\r\n\t\t");
          }
          // Closes the h3 whether or not the Refresh button was written, so the heading markup
          // stays balanced for every type.
          out.write("\r\n\t</h3>\r\n\t");
          //  nested:nest
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Relative properties inside this nest resolve under EditBackupSetBean.source. For
          // example, the nest on backupSource followed by the test on view reads
          // source.backupSource.view.
          _jspx_th_nested_property_0.setProperty("source");
          // SKIP_BODY from this nest drops every source section and validateSource as well, since
          // all of them are written inside this body.
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // This is the same push rule as for the root. With both bodies buffered, out now sits
            // two BodyContent levels above the response writer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              // The first text inside the source nest goes to whichever writer is current,
              // possibly the BodyContent just pushed.
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
              // The parent is the source nest, but the define looks up EditBackupSetBean by name,
              // so the nesting level does not affect what it finds.
              _jspx_th_bean_define_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              // EditTabsBeanRoot and ListTableBeanRoot are request-scope aliases of
              // EditBackupSetBean. Tags below that name EditTabsBeanRoot use a name different from
              // the nesting root's name. Their property paths, such as general.type, are therefore
              // read from the top bean as written, not under source.
              _jspx_th_bean_define_1.setId("EditTabsBeanRoot");
              _jspx_th_bean_define_1.setName("EditBackupSetBean");
              // As with the first define, request scope lets the included list pages see the alias
              // too.
              _jspx_th_bean_define_1.setToScope("request");
              // A bodiless define needs only doStartTag and doEndTag. No body loop follows.
              int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
              if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_1);
                return;
              }
              // Returned to the nobody pool, the same pool the ListTableBeanRoot define takes from
              // next. The handler may therefore be reused at once.
              _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_1);
              java.lang.Object EditTabsBeanRoot = null;
              // This is a plain Object lookup. Because findAttribute checks page scope first, a
              // page-scope attribute of this name would be found before the request value.
              EditTabsBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("EditTabsBeanRoot");
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              // Defined here, before any list include, so every include of listTable.jsp below
              // runs with this request attribute already present.
              _jspx_th_bean_define_2.setId("ListTableBeanRoot");
              _jspx_th_bean_define_2.setName("EditBackupSetBean");
              _jspx_th_bean_define_2.setToScope("request");
              int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
              if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_2);
                return;
              }
              _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_2);
              java.lang.Object ListTableBeanRoot = null;
              // Like EditTabsBeanRoot, this is read back with findAttribute and kept as an untyped
              // Object.
              ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t");
              // Whitespace written between the aliases and the type tests. It appears for every
              // type, even one for which no section renders.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              out.write("\r\n \r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              // The parent is the source nest, which is what gives the inner backupSource nest its
              // starting level.
              _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              // The mobile block renders only when general.type equals "Mobile" exactly. The
              // comparison is a case-sensitive string match.
              _jspx_th_nested_equal_1.setName("EditTabsBeanRoot");
              // Because the name differs from the nesting root's, this path is read from the top
              // bean, general.type, and not from source.general.type.
              _jspx_th_nested_equal_1.setProperty("general.type");
              _jspx_th_nested_equal_1.setValue("Mobile");
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              // For example, general.type "Mobile" enters this body. "mobile" or "Cloud File" skip
              // it and go on to the showSourceExplorer test.
              if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // This div carries the id winCommonFolders, which the preempted, non-Windows
                  // ready handler hides.
                  out.write("\r\n    <div id=\"winCommonFolders\">\r\n    ");
                  //  nested:nest
                  org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                  _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_property_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
                  // This is the same relative property that the FILE branch nests on further down.
                  // Both blocks therefore edit the same backupSource object.
                  _jspx_th_nested_property_1.setProperty("backupSource");
                  int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
                  // Skipping this nest still leaves the winCommonFolders div written, but with
                  // nothing inside it.
                  if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_property_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_property_1.doInitBody();
                    }
                    do {
                      // The whitespace goes into the nest's BodyContent when that body is
                      // buffered, and into the outer writer when it is included directly.
                      out.write("\r\n\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                      // The view test's parent is the backupSource nest, which is how the relative
                      // property view reaches source.backupSource.view.
                      _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                      // The checkboxes render only when source.backupSource.view is "true".
                      // Otherwise the wrapper div is emitted empty.
                      _jspx_th_nested_equal_2.setProperty("view");
                      _jspx_th_nested_equal_2.setValue("true");
                      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                      if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        // The body runs once for view "true". With any other value, the checkbox
                        // container below is not written at all.
                        do {
                          out.write("\r\n        ");
                          // Leading whitespace, then the container div with an open h3 that the
                          // next helper fills and the following write closes.
                          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                          // The helper gets the view test as parent, so its message tag sits
                          // inside the conditional block.
                          if (_jspx_meth_bean_message_3((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_2, _jspx_page_context))
                            return;
                          // Opens the first cbs-checkbox wrapper. The checkbox tag writes its
                          // input into it next.
                          out.write("</h3>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          //  checkbox
                          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                          _jspx_th_bean_checkbox_0.setPageContext(_jspx_page_context);
                          _jspx_th_bean_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                          // Each checkbox binds to a property of source.backupSource and posts
                          // "true" when checked. It uses the property name as its element id, so
                          // the label below can target it.
                          _jspx_th_bean_checkbox_0.setProperty("mobileAudio");
                          // This is the string the browser posts under the property name when the
                          // box is checked. An unchecked box posts nothing for that name.
                          _jspx_th_bean_checkbox_0.setValue("true");
                          _jspx_th_bean_checkbox_0.setStyleId("mobileAudio");
                          // Write access to every checkbox in this block is governed by the
                          // SourceSettingsBackupSource privilege.
                          _jspx_th_bean_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          int _jspx_eval_bean_checkbox_0 = _jspx_th_bean_checkbox_0.doStartTag();
                          if (_jspx_th_bean_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_0);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_0);
                          out.write("\r\n    <label for=\"mobileAudio\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          // The visible text follows the checkbox and its empty label, and a line
                          // break then separates it from the next checkbox.
                          if (_jspx_meth_bean_message_4((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_2, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          //  checkbox
                          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                          _jspx_th_bean_checkbox_1.setPageContext(_jspx_page_context);
                          _jspx_th_bean_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                          // Binds source.backupSource.mobileContact, because the enclosing nest is
                          // still backupSource under source.
                          _jspx_th_bean_checkbox_1.setProperty("mobileContact");
                          _jspx_th_bean_checkbox_1.setValue("true");
                          _jspx_th_bean_checkbox_1.setStyleId("mobileContact");
                          _jspx_th_bean_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          int _jspx_eval_bean_checkbox_1 = _jspx_th_bean_checkbox_1.doStartTag();
                          if (_jspx_th_bean_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_1);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_1);
                          out.write("\r\n    <label for=\"mobileContact\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (_jspx_meth_bean_message_5((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_2, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          //  checkbox
                          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                          _jspx_th_bean_checkbox_2.setPageContext(_jspx_page_context);
                          _jspx_th_bean_checkbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                          // The property, the styleId and the label's for value are the same word
                          // here. Renaming only one of them would detach the label or change the
                          // posted field.
                          _jspx_th_bean_checkbox_2.setProperty("mobilePhoto");
                          _jspx_th_bean_checkbox_2.setValue("true");
                          _jspx_th_bean_checkbox_2.setStyleId("mobilePhoto");
                          _jspx_th_bean_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          int _jspx_eval_bean_checkbox_2 = _jspx_th_bean_checkbox_2.doStartTag();
                          if (_jspx_th_bean_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_2);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_2);
                          out.write("\r\n    <label for=\"mobilePhoto\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (_jspx_meth_bean_message_6((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_2, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          //  checkbox
                          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_3 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                          _jspx_th_bean_checkbox_3.setPageContext(_jspx_page_context);
                          _jspx_th_bean_checkbox_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                          // Binds source.backupSource.mobileSms. Its label text comes from
                          // _jspx_meth_bean_message_7.
                          _jspx_th_bean_checkbox_3.setProperty("mobileSms");
                          _jspx_th_bean_checkbox_3.setValue("true");
                          _jspx_th_bean_checkbox_3.setStyleId("mobileSms");
                          _jspx_th_bean_checkbox_3.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          int _jspx_eval_bean_checkbox_3 = _jspx_th_bean_checkbox_3.doStartTag();
                          if (_jspx_th_bean_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_3);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_3);
                          out.write("\r\n    <label for=\"mobileSms\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (_jspx_meth_bean_message_7((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_2, _jspx_page_context))
                            return;
                          out.write("<br>\t\r\n    <div class=\"cbs-checkbox\">\t\r\n    ");
                          //  checkbox
                          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_4 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                          _jspx_th_bean_checkbox_4.setPageContext(_jspx_page_context);
                          _jspx_th_bean_checkbox_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                          // Binds source.backupSource.mobileVideo. Its text comes from
                          // _jspx_meth_bean_message_8.
                          _jspx_th_bean_checkbox_4.setProperty("mobileVideo");
                          _jspx_th_bean_checkbox_4.setValue("true");
                          _jspx_th_bean_checkbox_4.setStyleId("mobileVideo");
                          _jspx_th_bean_checkbox_4.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          int _jspx_eval_bean_checkbox_4 = _jspx_th_bean_checkbox_4.doStartTag();
                          if (_jspx_th_bean_checkbox_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_4);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_4);
                          out.write("\r\n    <label for=\"mobileVideo\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (_jspx_meth_bean_message_8((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_2, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          //  checkbox
                          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_5 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                          _jspx_th_bean_checkbox_5.setPageContext(_jspx_page_context);
                          _jspx_th_bean_checkbox_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                          // The property's text comes from _jspx_meth_bean_message_9, the last
                          // mobile helper. The block closes right after it.
                          _jspx_th_bean_checkbox_5.setProperty("mobileWhatsapp");
                          _jspx_th_bean_checkbox_5.setValue("true");
                          _jspx_th_bean_checkbox_5.setStyleId("mobileWhatsapp");
                          _jspx_th_bean_checkbox_5.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          int _jspx_eval_bean_checkbox_5 = _jspx_th_bean_checkbox_5.doStartTag();
                          if (_jspx_th_bean_checkbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_5);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_5);
                          out.write("\r\n    <label for=\"mobileWhatsapp\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (_jspx_meth_bean_message_9((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_2, _jspx_page_context))
                            return;
                          // Closes the cbs-main_container div opened in the literal block above
                          // the first checkbox.
                          out.write("<br>\r\n</div>\r\n");
                          out.write("\r\n\t\t");
                          // This ends the view body. When view is not "true", the backupSource
                          // nest writes only whitespace.
                          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                        return;
                      }
                      // The view handler is returned to the pool without a name, the same pool the
                      // FILE branch's view test takes from later.
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                      out.write("\r\n    ");
                      // The backupSource nest's body loop, which runs once as long as doAfterBody
                      // does not ask for another pass.
                      int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Restores the writer that was current before the pushBody for the
                    // backupSource nest. It runs only in the buffered case, the same condition
                    // that pushed.
                    if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  // The nest's doEndTag runs after the pop, with out back to the writer of the
                  // Mobile test's body.
                  if (_jspx_th_nested_property_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_1);
                    return;
                  }
                  _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_1);
                  // Closes the winCommonFolders div opened at the start of the Mobile test body,
                  // so the opening and the close sit inside the same condition.
                  out.write("\r\n\t</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
                return;
              }
              // The Mobile test's handler goes back to the named pool, which the
              // showSourceExplorer test takes from next.
              _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_equal_3.setName("EditTabsBeanRoot");
              // general.showSourceExplorer is read from the top bean because the tag names
              // EditTabsBeanRoot. When it is not "true", neither the explorer include nor the
              // cloudExpt lists render.
              _jspx_th_nested_equal_3.setProperty("general.showSourceExplorer");
              _jspx_th_nested_equal_3.setValue("true");
              int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
              // Only the body gates the two cloudExpt branches. The whitespace writes inside it
              // also appear only when the test passes.
              if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n    ");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // The logic:equal on cloudExpt == "false" inside this helper and the
                  // logic:notEqual on the same property and value just below form an if/else pair.
                  // Exactly one of two things renders: the file-explorer include or the
                  // selected/deselected source lists.
                  if (_jspx_meth_logic_equal_0((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  logic:notEqual
                  org.apache.struts.taglib.logic.NotEqualTag _jspx_th_logic_notEqual_0 = (org.apache.struts.taglib.logic.NotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name.get(org.apache.struts.taglib.logic.NotEqualTag.class);
                  _jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
                  _jspx_th_logic_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
                  // This is a plain logic tag, not a nested one, so cloudExpt is read directly
                  // from EditTabsBeanRoot, the top bean, and not under source.
                  _jspx_th_logic_notEqual_0.setProperty("cloudExpt");
                  _jspx_th_logic_notEqual_0.setName("EditTabsBeanRoot");
                  // For example, cloudExpt "true" enters this body and renders the two lists.
                  // "false" skips it, and the file-explorer include in the helper above renders
                  // instead.
                  _jspx_th_logic_notEqual_0.setValue("false");
                  int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
                  // The body holds only the advanced nest and its lists. If the test fails,
                  // control drops straight to the tag's doEndTag.
                  if (_jspx_eval_logic_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t");
                      //  nested:nest
                      org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_2 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                      _jspx_th_nested_property_2.setPageContext(_jspx_page_context);
                      _jspx_th_nested_property_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_0);
                      // Relative to source, so the selected and deselected lists below belong to
                      // source.advanced.
                      _jspx_th_nested_property_2.setProperty("advanced");
                      // With SKIP_BODY from this nest, neither heading nor list is written, even
                      // though cloudExpt passed.
                      int _jspx_eval_nested_property_2 = _jspx_th_nested_property_2.doStartTag();
                      if (_jspx_eval_nested_property_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_nested_property_2.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                          _jspx_th_nested_property_2.doInitBody();
                        }
                        do {
                          // Whitespace, then the container div with an open h3 for the
                          // selected-source heading.
                          out.write("\r\n\t\t\t");
                          out.write(" \r\n \r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                          // The helper's message tag takes this advanced nest as its parent.
                          if (_jspx_meth_bean_message_10((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_property_2, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n    ");
                          //  bean:define
                          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                          _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
                          _jspx_th_bean_define_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
                          // ListTableBeanNest is set, as a request-scope String, to the property
                          // path of the list to show, right before the include. The same attribute
                          // is overwritten before every later include, so each define must stay
                          // directly ahead of its own include. Moving one would make an include
                          // run with another list's path.
                          _jspx_th_bean_define_3.setId("ListTableBeanNest");
                          _jspx_th_bean_define_3.setValue("source.advanced.listSelectedSource");
                          _jspx_th_bean_define_3.setType("java.lang.String");
                          _jspx_th_bean_define_3.setToScope("request");
                          int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
                          if (_jspx_th_bean_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_3);
                            return;
                          }
                          _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_3);
                          java.lang.String selectedListName = null;
                          // The String read back is the path just defined,
                          // source.advanced.listSelectedSource, fetched from the same request
                          // attribute that the include reads.
                          selectedListName = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                          out.write("\r\n    ");
                          //  jsp:include
                          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                          // Closes the selected list's container and opens the one for the
                          // deselected list with its h3.
                          out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                          if (_jspx_meth_bean_message_11((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_property_2, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n    ");
                          //  bean:define
                          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_4 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                          _jspx_th_bean_define_4.setPageContext(_jspx_page_context);
                          _jspx_th_bean_define_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
                          // This overwrites ListTableBeanNest with the deselected-source path.
                          // From here on, the selected-source value defined above is gone.
                          _jspx_th_bean_define_4.setId("ListTableBeanNest");
                          _jspx_th_bean_define_4.setValue("source.advanced.listDeselectedSource");
                          _jspx_th_bean_define_4.setType("java.lang.String");
                          _jspx_th_bean_define_4.setToScope("request");
                          int _jspx_eval_bean_define_4 = _jspx_th_bean_define_4.doStartTag();
                          if (_jspx_th_bean_define_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_4);
                            return;
                          }
                          _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_4);
                          // After the redefine, a lookup of ListTableBeanNest yields only the
                          // deselected path.
                          java.lang.String deselectedListName = null;
                          deselectedListName = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                          out.write("\r\n    ");
                          //  jsp:include
                          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                          // Closes the deselected list's container. The advanced nest's body ends
                          // here.
                          out.write("\r\n</div>\r\n");
                          out.write("\r\n\t\t");
                          int evalDoAfterBody = _jspx_th_nested_property_2.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        // Restores the writer from before the advanced nest's push, under the same
                        // condition that pushed.
                        if (_jspx_eval_nested_property_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      // The nest's doEndTag runs with out already back at the logic tag's level.
                      if (_jspx_th_nested_property_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_2);
                        return;
                      }
                      _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_2);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_logic_notEqual_0.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  // A SKIP_PAGE from the else branch of the cloudExpt pair stops the request
                  // inside the showSourceExplorer body.
                  if (_jspx_th_logic_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_logic_notEqual_value_property_name.reuse(_jspx_th_logic_notEqual_0);
                    return;
                  }
                  _jspx_tagPool_logic_notEqual_value_property_name.reuse(_jspx_th_logic_notEqual_0);
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_3);
                return;
              }
              // The showSourceExplorer handler goes back to its pool before the type tests borrow
              // handlers from the same pool.
              _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_3);
              out.write('\r');
              out.write('\n');
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_1.setName("EditTabsBeanRoot");
              // Like the other named tests, general.type is read from the top bean and not from
              // under source.
              _jspx_th_nested_notEqual_1.setProperty("general.type");
              _jspx_th_nested_notEqual_1.setValue("Cloud File");
              int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
              // A "Cloud File" type skips all of the following: common folders, the filter and the
              // advanced lists.
              if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_1);
                  _jspx_th_nested_notEqual_2.setName("EditTabsBeanRoot");
                  _jspx_th_nested_notEqual_2.setProperty("general.type");
                  // A type equal to this literal skips the common folders, the filter and the
                  // advanced lists, but validateSource is still written after the tests.
                  _jspx_th_nested_notEqual_2.setValue("Office 365 Exchange Online");
                  // The string comparison is exact, so a type that differs only in case or spacing
                  // passes this test and reaches the inner sections.
                  int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                  if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t");
                      //  nested:notEqual
                      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                      _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                      _jspx_th_nested_notEqual_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_2);
                      _jspx_th_nested_notEqual_3.setName("EditTabsBeanRoot");
                      _jspx_th_nested_notEqual_3.setProperty("general.type");
                      // "Mobile" is excluded here because the mobile checkboxes render in their
                      // own branch above. A mobile type therefore gets checkboxes but no advanced
                      // lists.
                      _jspx_th_nested_notEqual_3.setValue("Mobile");
                      int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                      // This body holds the FILE test and, after it, the advanced block. Both
                      // require that the type passed all three tests.
                      if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_3);
                          _jspx_th_nested_equal_4.setName("EditTabsBeanRoot");
                          _jspx_th_nested_equal_4.setProperty("general.type");
                          // Common folders and the filter appear only for general.type "FILE". The
                          // advanced block further down does not depend on this test.
                          _jspx_th_nested_equal_4.setValue("FILE");
                          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                          // For a FILE set this body writes the common-folders div and the
                          // filterSettings div. For any other type that got this far, only the
                          // advanced block follows.
                          if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              // The same winCommonFolders id as in the mobile block. Only one of
                              // the two renders for a given general.type.
                              out.write("\r\n\t\t\t<div id=\"winCommonFolders\">\r\n\t\t\t");
                              //  nested:nest
                              org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_3 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                              _jspx_th_nested_property_3.setPageContext(_jspx_page_context);
                              _jspx_th_nested_property_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
                              _jspx_th_nested_property_3.setProperty("backupSource");
                              // The FILE branch repeats the Mobile branch's structure, a
                              // backupSource nest around a view test, with seven checkboxes
                              // instead of six.
                              int _jspx_eval_nested_property_3 = _jspx_th_nested_property_3.doStartTag();
                              // With SKIP_BODY from this nest, the winCommonFolders div is written
                              // but empty, and the filter section still follows.
                              if (_jspx_eval_nested_property_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                if (_jspx_eval_nested_property_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                  out = _jspx_page_context.pushBody();
                                  _jspx_th_nested_property_3.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                                  _jspx_th_nested_property_3.doInitBody();
                                }
                                do {
                                  out.write("\r\n\t\t\t\t");
                                  //  nested:equal
                                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                  _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
                                  _jspx_th_nested_equal_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_3);
                                  // The Windows common-folder checkboxes render only when
                                  // source.backupSource.view is "true".
                                  _jspx_th_nested_equal_5.setProperty("view");
                                  // For example, view "false" leaves the common-folders div empty
                                  // for a FILE set, while the filter section still renders below
                                  // it.
                                  _jspx_th_nested_equal_5.setValue("true");
                                  int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                                  if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {
                                      out.write("\r\n\t\t\t\t");
                                      // Whitespace, then the container with an open h3, in the
                                      // same markup shape as the mobile block.
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                      // The heading helper gets the FILE branch's view test as
                                      // parent, which differs from the Mobile branch only in the
                                      // parent it receives.
                                      if (_jspx_meth_bean_message_12((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      out.write("</h3>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_6 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_6.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                                      _jspx_th_bean_checkbox_6.setProperty("winDesktop");
                                      _jspx_th_bean_checkbox_6.setValue("true");
                                      _jspx_th_bean_checkbox_6.setStyleId("winDesktop");
                                      // The same privilege and id pattern as the mobile
                                      // checkboxes. The styleId must stay equal to the label's for
                                      // attribute written just after.
                                      _jspx_th_bean_checkbox_6.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      // Apart from the property name, the handler goes through the
                                      // same start and end calls as every mobile checkbox.
                                      int _jspx_eval_bean_checkbox_6 = _jspx_th_bean_checkbox_6.doStartTag();
                                      if (_jspx_th_bean_checkbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_6);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_6);
                                      // The label stays empty. The visible text comes from the
                                      // helper that follows.
                                      out.write("\r\n    <label for=\"winDesktop\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (_jspx_meth_bean_message_13((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_7 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_7.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                                      // Binds source.backupSource.winMyDocuments, since the
                                      // enclosing nest is on backupSource relative to source.
                                      _jspx_th_bean_checkbox_7.setProperty("winMyDocuments");
                                      _jspx_th_bean_checkbox_7.setValue("true");
                                      _jspx_th_bean_checkbox_7.setStyleId("winMyDocuments");
                                      _jspx_th_bean_checkbox_7.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      int _jspx_eval_bean_checkbox_7 = _jspx_th_bean_checkbox_7.doStartTag();
                                      if (_jspx_th_bean_checkbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_7);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_7);
                                      out.write("\r\n    <label for=\"winMyDocuments\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (_jspx_meth_bean_message_14((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_8 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_8.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                                      // The third win checkbox. Its text helper is
                                      // _jspx_meth_bean_message_15.
                                      _jspx_th_bean_checkbox_8.setProperty("winFavourites");
                                      _jspx_th_bean_checkbox_8.setValue("true");
                                      _jspx_th_bean_checkbox_8.setStyleId("winFavourites");
                                      _jspx_th_bean_checkbox_8.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      int _jspx_eval_bean_checkbox_8 = _jspx_th_bean_checkbox_8.doStartTag();
                                      if (_jspx_th_bean_checkbox_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_8);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_8);
                                      out.write("\r\n    <label for=\"winFavourites\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (_jspx_meth_bean_message_15((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_9 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_9.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                                      // The fourth win checkbox. Its text helper is
                                      // _jspx_meth_bean_message_16.
                                      _jspx_th_bean_checkbox_9.setProperty("winOutlook");
                                      _jspx_th_bean_checkbox_9.setValue("true");
                                      _jspx_th_bean_checkbox_9.setStyleId("winOutlook");
                                      _jspx_th_bean_checkbox_9.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      int _jspx_eval_bean_checkbox_9 = _jspx_th_bean_checkbox_9.doStartTag();
                                      if (_jspx_th_bean_checkbox_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_9);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_9);
                                      out.write("\r\n    <label for=\"winOutlook\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (_jspx_meth_bean_message_16((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_10 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_10.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                                      // The fifth win checkbox. Its text helper is
                                      // _jspx_meth_bean_message_17.
                                      _jspx_th_bean_checkbox_10.setProperty("winOutlookExpress");
                                      _jspx_th_bean_checkbox_10.setValue("true");
                                      _jspx_th_bean_checkbox_10.setStyleId("winOutlookExpress");
                                      _jspx_th_bean_checkbox_10.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      int _jspx_eval_bean_checkbox_10 = _jspx_th_bean_checkbox_10.doStartTag();
                                      if (_jspx_th_bean_checkbox_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_10);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_10);
                                      out.write("\r\n    <label for=\"winOutlookExpress\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (_jspx_meth_bean_message_17((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_11 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_11.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                                      // The sixth win checkbox. Its text helper is
                                      // _jspx_meth_bean_message_18.
                                      _jspx_th_bean_checkbox_11.setProperty("winMail");
                                      _jspx_th_bean_checkbox_11.setValue("true");
                                      _jspx_th_bean_checkbox_11.setStyleId("winMail");
                                      _jspx_th_bean_checkbox_11.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      int _jspx_eval_bean_checkbox_11 = _jspx_th_bean_checkbox_11.doStartTag();
                                      if (_jspx_th_bean_checkbox_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_11);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_11);
                                      out.write("\r\n    <label for=\"winMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (_jspx_meth_bean_message_18((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_12 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_12.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
                                      // The seventh and last win checkbox. Its text helper is
                                      // _jspx_meth_bean_message_19.
                                      _jspx_th_bean_checkbox_12.setProperty("winLiveMail");
                                      _jspx_th_bean_checkbox_12.setValue("true");
                                      _jspx_th_bean_checkbox_12.setStyleId("winLiveMail");
                                      _jspx_th_bean_checkbox_12.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      int _jspx_eval_bean_checkbox_12 = _jspx_th_bean_checkbox_12.doStartTag();
                                      if (_jspx_th_bean_checkbox_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_12);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property.reuse(_jspx_th_bean_checkbox_12);
                                      out.write("\r\n    <label for=\"winLiveMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (_jspx_meth_bean_message_19((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_5, _jspx_page_context))
                                        return;
                                      // Closes the block's container div. The winCommonFolders div
                                      // itself is closed after the nest ends.
                                      out.write("<br>\r\n</div>\r\n");
                                      out.write("\r\n\t\t\t\t");
                                      int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                    } while (true);
                                  }
                                  // The view test's end. SKIP_PAGE here would stop the request
                                  // with the common-folders div still open.
                                  if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                                    return;
                                  }
                                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                                  out.write("\r\n\t\t\t");
                                  int evalDoAfterBody = _jspx_th_nested_property_3.doAfterBody();
                                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                                // Restores the writer from before this backupSource nest's push,
                                // the writer of the FILE test's body.
                                if (_jspx_eval_nested_property_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                                  out = _jspx_page_context.popBody();
                              }
                              // Ends the FILE branch's backupSource nest, after which the
                              // filterSettings section starts.
                              if (_jspx_th_nested_property_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_3);
                                return;
                              }
                              _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_3);
                              // Closes winCommonFolders and opens filterSettings. The
                              // filterSettings div is written for every FILE set, even when
                              // enableRead leaves it empty.
                              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div id=\"filterSettings\">\r\n\t\t\t");
                              //  nested:nest
                              org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_4 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                              _jspx_th_nested_property_4.setPageContext(_jspx_page_context);
                              _jspx_th_nested_property_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
                              // Relative properties here resolve under source.filterSettings,
                              // matching the explicit path source.filterSettings.listFilters
                              // defined below.
                              _jspx_th_nested_property_4.setProperty("filterSettings");
                              // With SKIP_BODY from this nest, the filterSettings div is written
                              // but empty, and validateFilter is never emitted.
                              int _jspx_eval_nested_property_4 = _jspx_th_nested_property_4.doStartTag();
                              if (_jspx_eval_nested_property_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                if (_jspx_eval_nested_property_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                  // With every body buffered, a FILE set is three BodyContent
                                  // levels deep here: root, source and filterSettings. Each pop
                                  // below removes one level.
                                  out = _jspx_page_context.pushBody();
                                  _jspx_th_nested_property_4.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                                  _jspx_th_nested_property_4.doInitBody();
                                }
                                // The filterSettings body holds only the enableRead test.
                                // Everything else in the filter section sits inside that test.
                                do {
                                  out.write("\r\n\t\t\t\t");
                                  //  nested:equal
                                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                  _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                                  _jspx_th_nested_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_4);
                                  // The filter switch, the filter list and validateFilter are
                                  // emitted only when filterSettings.enableRead is "true".
                                  _jspx_th_nested_equal_6.setProperty("enableRead");
                                  _jspx_th_nested_equal_6.setValue("true");
                                  int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                                  if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {
                                      out.write("\r\n\t\t\t\t");
                                      //  bean:define
                                      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_5 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                                      _jspx_th_bean_define_5.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_define_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                                      _jspx_th_bean_define_5.setId("ListTableBeanNest");
                                      // An explicit path from the top bean, not a relative one. It
                                      // stays correct no matter which nesting level the include
                                      // runs at.
                                      _jspx_th_bean_define_5.setValue("source.filterSettings.listFilters");
                                      _jspx_th_bean_define_5.setType("java.lang.String");
                                      _jspx_th_bean_define_5.setToScope("request");
                                      int _jspx_eval_bean_define_5 = _jspx_th_bean_define_5.doStartTag();
                                      if (_jspx_th_bean_define_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_5);
                                        return;
                                      }
                                      _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_5);
                                      java.lang.String ListTableBeanNest = null;
                                      // Here the local variable carries the attribute's own name.
                                      // Like the other locals, it is filled from the request
                                      // attribute by findAttribute.
                                      ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                      out.write("\r\n\t\t\t\t");
                                      // Whitespace, then the container and the switch row. The
                                      // row's title comes from the helper below.
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                      // The switch row's title is written inside its header div
                                      // and ahead of the switch markup.
                                      if (_jspx_meth_bean_message_20((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_6, _jspx_page_context))
                                        return;
                                      // Opens the nested divs that hold the switch. They are
                                      // closed after the label that follows the checkbox.
                                      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                                      //  checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_bean_checkbox_13 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                                      _jspx_th_bean_checkbox_13.setPageContext(_jspx_page_context);
                                      _jspx_th_bean_checkbox_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
                                      // enable is relative to filterSettings, so the switch posts
                                      // source.filterSettings.enable. This is the same value the
                                      // notEqual helper tests when it decides the list's initial
                                      // visibility.
                                      _jspx_th_bean_checkbox_13.setProperty("enable");
                                      _jspx_th_bean_checkbox_13.setValue("true");
                                      // The onclick shows or hides #filterList to follow the
                                      // switch on the client. The styleId filterEnable is the id
                                      // that validateFilter reads and the label's for attribute
                                      // targets, so the three must stay equal.
                                      _jspx_th_bean_checkbox_13.setOnclick("setVisible('#filterList', this.checked);");
                                      // The filter switch is governed by the SourceSettingsFilter
                                      // privilege, not the backup-source privilege used by the
                                      // folder checkboxes.
                                      _jspx_th_bean_checkbox_13.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
                                      _jspx_th_bean_checkbox_13.setStyleId("filterEnable");
                                      int _jspx_eval_bean_checkbox_13 = _jspx_th_bean_checkbox_13.doStartTag();
                                      if (_jspx_th_bean_checkbox_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_bean_checkbox_13);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_bean_checkbox_13);
                                      // #filterList is the id that the switch's onclick hands to
                                      // setVisible. The helper may add a style attribute before
                                      // the start tag closes.
                                      out.write("\r\n\t\t<label for=\"filterEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"filterList\"");
                                      // Adds style="display:none" to the #filterList start tag
                                      // when filterSettings.enable is not "true". The list's
                                      // initial visibility then matches the switch before any
                                      // click.
                                      if (_jspx_meth_nested_notEqual_4((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_6, _jspx_page_context))
                                        return;
                                      // Closes the div start tag after the optional style
                                      // attribute. The filter table include then writes inside
                                      // #filterList.
                                      out.write(">\r\n<div class=\"cbs-break\"></div>\r\n\t");
                                      //  jsp:include
                                      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                      // validateFilter passes whenever the filterEnable switch is
                                      // off. When the switch is on, it counts table rows that
                                      // carry a rowid attribute. With zero such rows it alerts
                                      // NO_FILTER and returns false, blocking the step.
                                      out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateFilter()  {\r\n\tvar enable = $('#filterEnable').is(':checked');\r\n\tif (enable) {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                                      // TableID is read from the request after the filter list
                                      // include and written as-is into the jQuery selector. If the
                                      // attribute is absent, print writes the text null. The
                                      // selector then matches no rows, rowCount stays 0, and an
                                      // enabled filter fails validation.
                                      out.print(request.getAttribute("TableID"));
                                      out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_FILTER);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                                      // The script is written only inside the enableRead body, so
                                      // validateFilter exists in the page only for FILE sets with
                                      // enableRead "true".
                                      out.write("\r\n\t\t\t\t");
                                      int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                    } while (true);
                                  }
                                  // The enableRead test's end. SKIP_PAGE here stops the request
                                  // after the whole filter section has been written.
                                  if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                                    return;
                                  }
                                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                                  // Whitespace after the enableRead test, still inside the
                                  // filterSettings body.
                                  out.write("\r\n\t\t\t");
                                  int evalDoAfterBody = _jspx_th_nested_property_4.doAfterBody();
                                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                                // Pops the filterSettings level, under the same condition that
                                // pushed it.
                                if (_jspx_eval_nested_property_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                                  out = _jspx_page_context.popBody();
                              }
                              if (_jspx_th_nested_property_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_4);
                                return;
                              }
                              _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_4);
                              // Closes filterSettings. This is the end of the FILE-only content.
                              out.write("\r\n\t\t\t</div>\r\n\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          // The FILE test's end. Types that passed the three notEqual tests reach
                          // the advanced block from here, whether FILE or not.
                          if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
                          // The advanced div is opened for every type that passed the three
                          // notEqual tests, even when advanced.enableRead later leaves it empty.
                          out.write("\r\n\t\t<div id=\"advanced\">\r\n\t\t");
                          //  nested:nest
                          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_5 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                          _jspx_th_nested_property_5.setPageContext(_jspx_page_context);
                          // The parent is the Mobile notEqual, not the FILE equal, so the advanced
                          // lists render for every type that passed the three notEqual tests, FILE
                          // included.
                          _jspx_th_nested_property_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_3);
                          // This is relative to source again, so this nest and the source-explorer
                          // branch's advanced nest both address source.advanced.
                          _jspx_th_nested_property_5.setProperty("advanced");
                          // With SKIP_BODY from this nest, the advanced div is written but empty.
                          int _jspx_eval_nested_property_5 = _jspx_th_nested_property_5.doStartTag();
                          if (_jspx_eval_nested_property_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            if (_jspx_eval_nested_property_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              _jspx_th_nested_property_5.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                              _jspx_th_nested_property_5.doInitBody();
                            }
                            do {
                              out.write("\r\n\t\t\t");
                              //  nested:equal
                              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                              _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                              _jspx_th_nested_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_5);
                              // The selected and deselected source lists render only when
                              // advanced.enableRead is "true".
                              _jspx_th_nested_equal_7.setProperty("enableRead");
                              _jspx_th_nested_equal_7.setValue("true");
                              int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                              if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t");
                                  // Whitespace, then the container with an open h3, in the same
                                  // shape as the source-explorer branch's lists.
                                  out.write(" \r\n \r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                                  // The same key as _jspx_meth_bean_message_10, written through
                                  // its own helper because its parent tag differs.
                                  if (_jspx_meth_bean_message_21((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_7, _jspx_page_context))
                                    return;
                                  out.write("</h3>\r\n    ");
                                  //  bean:define
                                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_6 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                                  _jspx_th_bean_define_6.setPageContext(_jspx_page_context);
                                  _jspx_th_bean_define_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
                                  // The same define-then-include rule as in the source-explorer
                                  // branch. This branch and that one may both render on one page,
                                  // and each resets ListTableBeanNest before its own include.
                                  _jspx_th_bean_define_6.setId("ListTableBeanNest");
                                  // This is the same path the source-explorer branch uses. With
                                  // both branches on one page, the selected list appears twice,
                                  // each time from the same property.
                                  _jspx_th_bean_define_6.setValue("source.advanced.listSelectedSource");
                                  _jspx_th_bean_define_6.setType("java.lang.String");
                                  _jspx_th_bean_define_6.setToScope("request");
                                  int _jspx_eval_bean_define_6 = _jspx_th_bean_define_6.doStartTag();
                                  if (_jspx_th_bean_define_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_6);
                                    return;
                                  }
                                  _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_6);
                                  // Filled from the request attribute just defined, so it holds
                                  // source.advanced.listSelectedSource.
                                  java.lang.String fileSelectedListName = null;
                                  fileSelectedListName = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                  out.write("\r\n    ");
                                  //  jsp:include
                                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                  // Closes the selected list's container and opens the deselected
                                  // one with its h3.
                                  out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                                  if (_jspx_meth_bean_message_22((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_equal_7, _jspx_page_context))
                                    return;
                                  out.write("</h3>\r\n    ");
                                  //  bean:define
                                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_7 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                                  _jspx_th_bean_define_7.setPageContext(_jspx_page_context);
                                  _jspx_th_bean_define_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
                                  _jspx_th_bean_define_7.setId("ListTableBeanNest");
                                  // The deselected path, which the source-explorer branch also
                                  // uses, for the second table of this block.
                                  _jspx_th_bean_define_7.setValue("source.advanced.listDeselectedSource");
                                  _jspx_th_bean_define_7.setType("java.lang.String");
                                  _jspx_th_bean_define_7.setToScope("request");
                                  int _jspx_eval_bean_define_7 = _jspx_th_bean_define_7.doStartTag();
                                  if (_jspx_th_bean_define_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_7);
                                    return;
                                  }
                                  _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_7);
                                  // After the redefine, this lookup returns
                                  // source.advanced.listDeselectedSource.
                                  java.lang.String fileDeselectedListName = null;
                                  fileDeselectedListName = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                  out.write("\r\n    ");
                                  //  jsp:include
                                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                  // Closes the deselected list's container and ends the enableRead
                                  // body.
                                  out.write("\r\n</div>\r\n");
                                  out.write("\r\n\t\t\t");
                                  int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                              }
                              if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                                return;
                              }
                              // The enableRead handler goes back to the unnamed pool before the
                              // advanced nest ends.
                              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                              out.write("\r\n\t\t");
                              int evalDoAfterBody = _jspx_th_nested_property_5.doAfterBody();
                              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            // Pops the advanced nest's level, under the same condition as its
                            // push.
                            if (_jspx_eval_nested_property_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          }
                          if (_jspx_th_nested_property_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_5);
                            return;
                          }
                          _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_5);
                          // Closes the advanced div. It is written inside the Mobile notEqual
                          // body, so it pairs with the opening written after the FILE test.
                          out.write("\r\n\t\t</div>\r\n\t\t");
                          int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      // The innermost type test's end. SKIP_PAGE here stops the request before
                      // validateSource is written.
                      if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_3);
                        return;
                      }
                      _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_3);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  // The second type test's end. Its handler shares the named notEqual pool with
                  // the other two.
                  if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_2);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_2);
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // The outermost type test's end. After it, the code writes validateSource for every
              // type.
              if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_1);
                return;
              }
              // After this reuse, all three type-test handlers are back in their pool.
              _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_1);
              // validateSource embeds general.type as a script string and calls validateFilter
              // only for "FILE". validateFilter is emitted only in the FILE branch when
              // filterSettings.enableRead is "true". The call therefore assumes that function
              // exists whenever the type is FILE.
              out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSource()  {\r\n\tvar backupSetType = \"");
              // The helper writes general.type into the open script string. A true result means
              // SKIP_PAGE, and the closing quote is never written.
              if (_jspx_meth_nested_write_0((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Closes the string that the type was written into. The browser comparison is exact,
              // so "file" or " FILE" would not call validateFilter.
              out.write("\";\r\n\tif (backupSetType == \"");
              // This literal must equal the "FILE" value in the general.type test that guards the
              // common-folders and filter block, or validateSource stops calling validateFilter.
              out.print("FILE");
              // For any type other than "FILE", validateSource returns true without any
              // client-side check.
              out.write("\") {\r\n\t\tif (!validateFilter()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\t\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The source nest's body loop, which ends after validateSource and the trailing
              // whitespace.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer from before the source nest's pushBody. It applies only when
            // that body was buffered, so the root-level writes after it go to the right writer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          // The source nest's handler goes back to the pool, and the remaining root body text
          // follows.
          _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_0);
          // Closes cbs-main_container and cbs-tab-body, both opened before the headings. They are
          // written inside the root body whether or not the source nest rendered anything.
          out.write("\r\n\t</div>\r\n</div>\r\n");
          // The root's body loop. A repeat would write the whole tab, script included, a second
          // time.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops only when the root tag asked for a buffered body, matching the pushBody before the
        // loop. Nothing further is written through out in the try block after this.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          _jspx_page_context.popBody();
      }
      // The root's doEndTag runs with out already restored to the page-level writer.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      // The last handler goes back to its pool, and the finally block then releases the page
      // context.
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a deliberate stop requested by a tag or an included page, so it
      // ends the request quietly. Every other throwable is treated as an error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still point at a BodyContent pushed by an enclosing nested:root or nested:nest
        // when the throwable escaped. It is reset to the page-level writer before anything is
        // flushed or cleared, so the real response buffer is handled and not the buffer of an
        // abandoned body.
        out = _jspx_out;
        // A buffer size of 0 means unbuffered output, with nothing to flush or clear. An
        // IOException from the flush or clear is swallowed so that the original throwable, not a
        // secondary write failure, reaches handlePageException.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the 8192-byte buffer has auto-flushed, the headers and part of the page have
            // already been sent and cannot be withdrawn, so the remainder is flushed and the error
            // output follows it. While the response is still uncommitted, the partial page is
            // cleared so the error handling starts from an empty body.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException needs a page context. When getPageContext itself failed, there is
        // none, and the throwable is wrapped in a ServletException for the container instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including each early return after SKIP_PAGE, so the page context
      // goes back to the factory once per request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized text for its key to the current out. Like every _jspx_meth_ helper, it
   * returns true only when the tag's doEndTag asked for SKIP_PAGE, and the caller must then return
   * at once without writing more.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // The helpers all copy the page context into a local named pageContext, which mirrors the
    // variable of the same name in _jspService.
    PageContext pageContext = _jspx_page_context;
    // The writer is read from the page context, not passed in, so the text lands in whichever
    // BodyContent is currently pushed by the enclosing nest.
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Selects the text shown in the h2 title. Changing the key needs a matching entry in the
    // message resources the tag looks up.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
    // The message tag writes its text during doStartTag and has no body, so doEndTag follows
    // directly.
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    // The handler goes back to the pool only after doEndTag, so it is never handed out while still
    // in use.
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * The heading of the backup-source section. It has the same SKIP_PAGE contract as
   * _jspx_meth_bean_message_0.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Selects the text of the backup-source heading written inside the h3.
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.source.BackupSource");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * The text of the Refresh button. It is written inside the value attribute, so the message must
   * not contain a double quote.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Selects the Refresh button's label. The helper runs only when the bean's Refresh test is
    // true.
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.source.Refresh");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * The heading of the mobile checkbox block. It is reached only when source.backupSource.view is
   * "true".
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // The same key as _jspx_meth_bean_message_12. The mobile and FILE headings therefore always
    // show the same text.
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.source.backupSource.Desc");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * The text after the mobileAudio checkbox. Each following helper up to _jspx_meth_bean_message_9
   * supplies the text for the next checkbox in the same order.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // Selects the text for the first mobile checkbox.
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileAudio");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the text after the second mobile checkbox. It has the same SKIP_PAGE contract and pool
   * as the helpers above.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // Selects the text for the second mobile checkbox, the one bound to mobileContact.
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileContact");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the text after the third mobile checkbox. The parent is again the Mobile branch's view
   * test.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // Selects the text for the third mobile checkbox, the one bound to mobilePhoto.
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobilePhoto");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the text after the fourth mobile checkbox.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // Selects the text for the fourth mobile checkbox, the one bound to mobileSms.
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileSms");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the text after the fifth mobile checkbox.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // Selects the text for the fifth mobile checkbox, the one bound to mobileVideo.
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileVideo");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the text after the sixth and last mobile checkbox. The mobile block's container closes
   * right after it.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // Selects the text for the sixth mobile checkbox.
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileWhatsapp");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * The if branch of the cloudExpt test. When EditTabsBeanRoot.cloudExpt is "false", it renders
   * the showFileExplorer nest. It returns true as soon as the inner helper or its own doEndTag
   * asks for SKIP_PAGE.
   */
  private boolean _jspx_meth_logic_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    // cloudExpt is read directly from the top bean, matching the notEqual in _jspService. For
    // example, "false" gives only the explorer include, and "true" gives only the two lists.
    _jspx_th_logic_equal_0.setProperty("cloudExpt");
    _jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
    _jspx_th_logic_equal_0.setValue("false");
    int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
    // If the test fails, no nest is created and no page is included. The method falls through to
    // doEndTag.
    if (_jspx_eval_logic_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        // The nest helper's true result means its own doEndTag asked for SKIP_PAGE. It is passed
        // straight up without releasing this logic handler.
        if (_jspx_meth_nested_nest_2((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Reached whether or not the body ran. This handler goes back to its pool on both return paths
    // that come after it.
    if (_jspx_th_logic_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0);
    return false;
  }

  /**
   * Nests under showFileExplorer relative to the current nesting level, source, and includes
   * listBackupSource.jsp inside it. Request and response come from the page context because this
   * helper has no access to _jspService's parameters.
   */
  private boolean _jspx_meth_nested_nest_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
    // Resolves to source.showFileExplorer, because the nearest enclosing nest is the source nest.
    _jspx_th_nested_property_1.setProperty("showFileExplorer");
    int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
    // With SKIP_BODY from this nest, listBackupSource.jsp is not included, even though cloudExpt
    // is "false".
    if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // Buffered body: the local out becomes the BodyContent for the include. The push and pop
        // stay balanced within this helper, so the caller's writer is unchanged on return.
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_property_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_property_1.doInitBody();
      }
      do {
        out.write("\r\n\t\t\t");
        //  jsp:include
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/source/listBackupSource.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // The pop's return value is not kept, because this local out is not written to again before
      // the method returns.
      if (_jspx_eval_nested_property_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    // This nest's SKIP_PAGE is reported as true to _jspx_meth_logic_equal_0, which passes it on.
    if (_jspx_th_nested_property_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_1);
      return true;
    }
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_property_1);
    return false;
  }

  /**
   * The heading of the selected-source list in the source-explorer branch.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
    // The selected-list heading key. The advanced block uses the same key through
    // _jspx_meth_bean_message_21.
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.source.SelectedSource");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * The heading of the deselected-source list in the source-explorer branch.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
    // The deselected-list heading key. The advanced block uses the same key through
    // _jspx_meth_bean_message_22.
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.source.DeselectedSource");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * The heading of the Windows common-folder block. It uses the same key as the mobile block's
   * heading.
   */
  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Because this key equals the mobile heading's key, changing that one resource entry changes
    // both headings.
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.source.backupSource.Desc");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * The text after the winDesktop checkbox. Each following helper up to _jspx_meth_bean_message_19
   * supplies the text for the next checkbox in the same order.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Selects the text for the first win-prefixed checkbox.
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.source.backupSource.winDesktop");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the text after the second win-prefixed checkbox. Its parent is the FILE branch's view
   * test.
   */
  private boolean _jspx_meth_bean_message_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Selects the text for the second win-prefixed checkbox.
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes the text after the third win-prefixed checkbox.
   */
  private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Selects the text for the third win-prefixed checkbox.
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.source.backupSource.winFavourites");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the text after the fourth win-prefixed checkbox.
   */
  private boolean _jspx_meth_bean_message_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Selects the text for the fourth win-prefixed checkbox.
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlook");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the text after the fifth win-prefixed checkbox.
   */
  private boolean _jspx_meth_bean_message_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Selects the text for the fifth win-prefixed checkbox.
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Writes the text after the sixth win-prefixed checkbox.
   */
  private boolean _jspx_meth_bean_message_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Selects the text for the sixth win-prefixed checkbox.
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMail");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Writes the text after the seventh and last win-prefixed checkbox. The block's container closes
   * right after it.
   */
  private boolean _jspx_meth_bean_message_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Selects the text for the seventh win-prefixed checkbox.
    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.source.backupSource.winLiveMail");
    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * The title shown beside the filter switch. It is reached only when filterSettings.enableRead is
   * "true".
   */
  private boolean _jspx_meth_bean_message_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    // Selects the filter switch's row title, written into the header div ahead of the switch.
    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.source.filter.Desc");
    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Emits the display:none attribute when filterSettings.enable is not "true". The output is part
   * of the div start tag, not its content.
   */
  private boolean _jspx_meth_nested_notEqual_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    // enable is relative to filterSettings, the nest around this tag's parent. For example, enable
    // "false" writes the hidden style, and "true" writes nothing.
    _jspx_th_nested_notEqual_4.setProperty("enable");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    // SKIP_BODY means enable equals "true". Nothing is written, and the div start tag closes
    // without a style.
    if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Written inside the open div tag right after its id attribute. The leading space keeps
        // the two attributes apart.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }

  /**
   * The heading of the selected-source list in the advanced block.
   */
  private boolean _jspx_meth_bean_message_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    // The same key as _jspx_meth_bean_message_10, so both selected-list headings show the same
    // text.
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.source.SelectedSource");
    int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * The heading of the deselected-source list in the advanced block.
   */
  private boolean _jspx_meth_bean_message_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    // The same key as _jspx_meth_bean_message_11, so both deselected-list headings show the same
    // text.
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.source.DeselectedSource");
    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Writes EditTabsBeanRoot.general.type into the validateSource script. It must render exactly as
   * FILE for file sets, or the comparison in the script never matches.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_name.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The name differs from the nesting root's, so this reads the top bean's general.type. This is
    // the same value the type tests compared against "FILE".
    _jspx_th_nested_write_0.setProperty("general.type");
    _jspx_th_nested_write_0.setName("EditTabsBeanRoot");
    // The write tag outputs the value during doStartTag and has no body, so doEndTag follows
    // directly.
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    // A true result leaves the script string open in the output, because _jspService returns
    // without writing the closing quote.
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_name.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_name.reuse(_jspx_th_nested_write_0);
    return false;
  }
}
