/*
 * Renders pieces of a backup-set settings tab by driving JSP tag handlers. Each private helper
 * borrows a handler from a pool, binds it to the current PageContext and parent tag, sets fixed
 * attributes, runs doStartTag, any body loop and doEndTag, then hands the handler back. The
 * helpers cover continuous-backup fields such as computer name and maximum file size,
 * retention-policy labels, an encryption block that includes encryption.jsp, and labels for other
 * options such as temporary directory, shadow copy, compression and restore drill. The helpers
 * share the pools built in _jspInit, so initialisation must come before any rendering. A helper
 * returns true when a tag's doEndTag yields SKIP_PAGE, and the shown callers pass that true
 * straight up so the page stops writing.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.tagext.BodyTag;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;

// Generated page class: holds the dependency table, the import sets, the lazily
// created expression factory and instance manager, and the tag handler pools that
// are created on initialisation and released on destruction.
public final class editPreemptedBSetTab13_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Obtained once when the class loads and shared by all instances; _jsp_getExpressionFactory goes
   * through it to reach the application's JSP context.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the context-relative path of each statically included page to an opaque modification
   * stamp; getDependants hands this map to the container, which compares the stamps against the
   * files to tell whether the page is out of date.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Filled once in this static block with thirteen entries, and nothing in the class writes to
    // it afterwards.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(13);
    // The numbers are treated only as opaque stamps to compare; the page's output does not depend
    // on them.
    _jspx_dependants.put("/obs-access/user/backupSet/others/followLink.jsp", Long.valueOf(1584666045497L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/fileViewer.jsp", Long.valueOf(1687239186875L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/filePermissions.jsp", Long.valueOf(1584666045487L));
    _jspx_dependants.put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", Long.valueOf(1723685180154L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/ntfsVMSettings.jsp", Long.valueOf(1759915775056L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp", Long.valueOf(1584666045541L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/recycleBin.jsp", Long.valueOf(1681968650655L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/others.jsp", Long.valueOf(1759735044818L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/tempDir.jsp", Long.valueOf(1584666045532L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", Long.valueOf(1584666045458L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/restoreDrill.jsp", Long.valueOf(1683802090900L));
    _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1673927669027L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1584666045467L));
  }

  /**
   * Package names whose classes may be referred to by simple name in expressions evaluated on this
   * page; exposed through getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names imported one by one; exposed through getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps insertion order, so the four packages are reported in the order they are
    // added here.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Ten class names follow; the nested RestoreDrillBean entry separates outer and inner class
    // with a dot, as a Java import does.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(14);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.RestoreDrillBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Returns the shared static map itself, not a copy, so every caller sees the same thirteen
   * entries.
   */
  @Override
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Same pattern: the static set built at class load is returned directly.
   */
  @Override
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the ordered set of single-class imports from the static block, again without copying.
   */
  @Override
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Reporting false means an expression identifier that cannot be resolved is not treated as an
   * error when this page is evaluated.
   */
  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Written lazily by _jsp_getExpressionFactory; volatile makes the double-checked locking below
   * publish a fully built reference to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Fetches the application's expression factory on the first call and caches it in the field, so
   * later calls just return the cached value.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The unsynchronised first check keeps the common, already-initialised path free of locking.
    if (_el_expressionfactory == null) {
      // Locks on the page instance so two threads that both saw null cannot both perform the
      // lookup.
      synchronized (this) {
        // Checked again under the lock because another thread may have filled the field while this
        // one waited.
        if (_el_expressionfactory == null) {
          // Depends on getServletConfig, so it only works once the servlet has been initialised.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Follows the same lazy, volatile, double-checked scheme as the expression factory field,
   * holding the instance manager built from this servlet's configuration.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
  /**
   * Returns the cached instance manager, creating it on first use under a lock on this instance.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Built from the servlet configuration, so it too is only available after servlet
          // initialisation.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Each pool holds reusable handlers for one tag with one particular set of attributes; a pooled
   * handler keeps the values set on its last use, so handlers are only shared between tags that
   * set exactly the same attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_nestedProperty_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_define_id_type;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_write_scope_property_name_format_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_write_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_nestedDefine_type_name_title_scope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_arguments;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_input_checkbox_property_onclick_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_checkbox_property_name_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_nestedIterate_valueId_property_scope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_radio_property_value_name_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_select_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_comboSelect_property_name_value_text_style;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_text_property_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_radio_property_value_onclick_styleId;
  /**
   * Kept apart from _jspx_tagPool_c_choose even though the tag name matches, so handlers from the
   * two pools never mix.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose_1;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test_1;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_text_property_maxlength;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_checkbox_name_property_disabled;

  /**
   * Runs once when the page servlet is initialised and creates every pool before any request; each
   * rendering helper dereferences one of these fields, so calling a helper first would throw
   * NullPointerException.
   */
  @Override
  public void _jspInit() {
    _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_nestedProperty_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_define_id_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_write_scope_property_name_format_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_write_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_nestedDefine_type_name_title_scope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key_arguments = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_input_checkbox_property_onclick_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_checkbox_property_name_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_nestedIterate_valueId_property_scope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_radio_property_value_name_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_select_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_comboSelect_property_name_value_text_style = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_text_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_radio_property_value_onclick_styleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_text_property_maxlength = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_checkbox_name_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The pools used by the helper methods below are created in the same pass as the others, so
    // they are ready before the first request.
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    jsMessageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeNameTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPropertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs once when the servlet is taken out of service; releasing a pool releases the idle
   * handlers it holds, and none of the pools may be used afterwards.
   */
  @Override
  public void _jspDestroy() {
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_bean_define_type.release();
    _jspx_tagPool_bean_nestedProperty_property.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_bean_define_value_id_nobody.release();
    _jspx_tagPool_logic_define_id_type.release();
    _jspx_tagPool_bean_write_scope_property_name_format_nobody.release();
    _jspx_tagPool_c_if_test_nobody.release();
    _jspx_tagPool_fmt_message_key.release();
    _jspx_tagPool_bean_write_name_nobody.release();
    _jspx_tagPool_bean_nestedDefine_type_name_title_scope.release();
    _jspx_tagPool_fmt_message_key_arguments.release();
    _jspx_tagPool_input_checkbox_property_onclick_name.release();
    _jspx_tagPool_logic_checkbox_property_name_disabled.release();
    _jspx_tagPool_logic_nestedIterate_valueId_property_scope.release();
    _jspx_tagPool_logic_radio_property_value_name_disabled.release();
    _jspx_tagPool_logic_select_property_name.release();
    _jspx_tagPool_logic_comboSelect_property_name_value_text_style.release();
    _jspx_tagPool_bean_text_property_disabled.release();
    _jspx_tagPool_bean_radio_property_value_onclick_styleId.release();
    _jspx_tagPool_c_choose_1.release();
    _jspx_tagPool_c_when_test_1.release();
    _jspx_tagPool_bean_text_property_maxlength.release();
    _jspx_tagPool_logic_checkbox_name_property_disabled.release();
    // The helper pools are released in the same pass as the rest, mirroring their creation in
    // _jspInit.
    equalTagPool.release();
    writeTagPool.release();
    notEqualTagPool.release();
    jsMessageTagPool.release();
    writeNameTagPool.release();
    messageTagPool.release();
    textTagPool.release();
    hiddenTagPool.release();
    nestedPropertyTagPool.release();
  }


  /**
   * Pool for nested:equal handlers that set property and value; every nested:equal helper here
   * draws from it.
   */
  private TagHandlerPool equalTagPool;
  /**
   * Pool for nested:write handlers that set only property; kept apart from writeNameTagPool
   * because those handlers also carry a name.
   */
  private TagHandlerPool writeTagPool;
  /**
   * Pool for nested:notEqual handlers that set property and value.
   */
  private TagHandlerPool notEqualTagPool;
  /**
   * Pool for the MessageTag class from the javascript tag library, a different class from the
   * Struts bean:message handlers in messageTagPool.
   */
  private TagHandlerPool jsMessageTagPool;
  /**
   * Pool for nested:write handlers that set both name and property.
   */
  private TagHandlerPool writeNameTagPool;
  /**
   * Pool for Struts bean:message handlers that set only key; every bean:message helper shares it,
   * so a reused handler carries no leftover attribute except the key it is given again.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Pool for TextTag handlers that set property, size and styleId.
   */
  private TagHandlerPool textTagPool;

  /**
   * Writes the value of computerName.show, resolved against the bean at the current nesting level,
   * into the page output; returns true only when the tag's doEndTag asks to skip the rest of the
   * page.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    // The parent is cast to the classic Tag interface, so the caller must pass a classic tag
    // handler; anything else throws ClassCastException here.
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
    // The start result is ignored because a write tag has no body, so only doEndTag's answer
    // matters.
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    // On SKIP_PAGE the helper reports true at once and leaves before the reuse call below.
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Handing the handler back lets a later property-only write reuse it; that user sets property
    // again, replacing this one.
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Emits a jQuery-style statement that disables the element with id cdpComputerName whenever
   * computerName.enable is anything other than the string true. That id is the one given to the
   * text field in _jspx_meth_nested_002dpriv_005ftext_005f0, so the field is locked in the
   * browser. The text is raw script, so the caller has to place it where script is expected.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Fetched from the page context before the tag runs, so the body goes to whichever writer the
    // context currently holds.
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
    // Compared as a string: values such as false, an empty string or TRUE all differ from true and
    // produce the disabling script.
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    // SKIP_BODY means the property equals true, and nothing is written; otherwise the body is
    // written at least once.
    if (_jspx_th_nested_005fnotEqual_005f0.doStartTag() != Tag.SKIP_BODY) {
      // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other answer ends the
      // loop after one pass.
      do {
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
      } while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Runs the javascript-library message tag with key
   * GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77; the helper writes nothing itself, so any
   * output comes from the handler.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_javascript_005fmessage_005f0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    // The start result is ignored because the tag is used without a body.
    _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Writes general.computerName from the bean named EditBackupSetBean; it draws from
   * writeNameTagPool rather than writeTagPool because this handler carries a name.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) writeNameTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_parent);
    // Because pooled handlers keep their name, one set up here must never serve a property-only
    // write, which is why the two kinds of write use separate pools.
    _jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
    _jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
    _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeNameTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Writes the localised text stored under the ContinuousBackup key in the message resources for
   * the current locale; the helper adds no markup of its own.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the description text for continuous backup under its own key, sharing messageTagPool
   * with every other bean:message helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes style="display:none" into the enclosing element's markup when the current level's
   * enable property equals the string false, hiding that element; any other value, including true,
   * leaves it visible.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fequal_005f2.setProperty("enable");
    _jspx_th_nested_005fequal_005f2.setValue("false");
    if (_jspx_th_nested_005fequal_005f2.doStartTag() != Tag.SKIP_BODY) {
      do {
        // The text starts with no leading space, so the caller's markup must already end in
        // whitespace before this call or the attribute runs into the previous one.
        out.write("style=\"display:none\"");
      } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  /**
   * Writes the text for the continuous-backup OnlySupportWindows key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the title message for the exclude-system-files setting of continuous backup.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the label message for the exclude-system-files setting, under a key that differs from
   * the title only in its last segment.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * The first of eight helpers, 005f5 to 005f12, that all write the same BackupType key; each call
   * renders the text once for its own call site.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Writes the BackupType text again for another call site; apart from its handler variable it
   * matches the previous helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Writes the BackupType text for a third call site, with the same pool, key and end handling.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Writes the BackupType text for a fourth call site.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the BackupType text for a fifth call site.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Writes the BackupType text for a sixth call site.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Writes the BackupType text for a seventh call site.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Writes the BackupType text for the eighth and last of these call sites.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Writes the label text for the continuous-backup interval setting.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Writes the label for the maximum file size setting; the number itself is written by
   * _jspx_meth_nested_005fwrite_005f2 and the unit text by _jspx_meth_bean_005fmessage_005f15.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Writes file.maxFileSize, read as the maxFileSize property of the file property at the current
   * nesting level; for example, at a level whose file.maxFileSize is 100 it writes 100.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_parent);
    // No format attribute is set, so the value is written in its plain string form, with
    // HTML-sensitive characters escaped by the write tag's default filtering.
    _jspx_th_nested_005fwrite_005f2.setProperty("file.maxFileSize");
    _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  /**
   * Writes the unit text shown beside the maximum file size value.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Writes the label for the continuous-backup exclude filter.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Writes the description text for the exclude filter.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Writes the label for the computer name setting that accompanies the text field from
   * _jspx_meth_nested_002dpriv_005ftext_005f0.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Renders the TextTag for computerName.value with size 50 and element id cdpComputerName; that
   * id is what the script from _jspx_meth_nested_005fnotEqual_005f0 selects, so renaming one
   * requires renaming the other.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
    _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
    // The styleId must stay in step with the "#cdpComputerName" selector, or the disabling script
    // no longer finds the field.
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("cdpComputerName");
    _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  /**
   * Writes the heading text for the retention policy section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
    _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Writes the label text from the backupSchedule RunRetentionPolicy key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
    _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Uses the same hide-on-false pattern as _jspx_meth_nested_005fequal_005f2, but on the property
   * enabled rather than enable, and its text begins with a space so it can follow an attribute
   * directly.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fequal_005f5.setProperty("enabled");
    // Only the exact string false hides the element; true, an empty string or any other value
    // leaves the markup unchanged.
    _jspx_th_nested_005fequal_005f5.setValue("false");
    if (_jspx_th_nested_005fequal_005f5.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
      } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Writes the retention policy description text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
    _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Writes the label for the simple retention policy choice.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
    _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  /**
   * Writes the label for the advanced retention policy choice.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
    _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Writes the keep-deleted-files label belonging to the simple retention policy.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
    _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

	/**
	 * Pool for nested:hidden handlers that set only property; it is created in _jspInit like the
	 * pools declared higher up.
	 */
	private TagHandlerPool hiddenTagPool;

	/**
	 * Pool for nested:nest handlers, used by both encryption helpers
	 * _jspx_meth_nested_005fnest_005f10 and _jspx_meth_nested_005fnest_005f11.
	 */
	private TagHandlerPool nestedPropertyTagPool;

	/**
	 * Writes the archived-log-deletion FollowingDays text; the first argument is only stored as
	 * the handler's parent and is not otherwise consulted.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f37(JspTag _jspx_th_nested_005fnotEqual_005f14,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f37 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f37.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
		_jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
		int _jspx_eval_bean_005fmessage_005f37 = _jspx_th_bean_005fmessage_005f37.doStartTag();
		if (_jspx_th_bean_005fmessage_005f37.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f37);
		return false;
	}

	/**
	 * Writes restoreDrillInterval from the current nesting level, with HTML-sensitive characters
	 * escaped by the write tag's default filtering.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) writeTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fwrite_005f5.setProperty("restoreDrillInterval");
		int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
		if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
		return false;
	}

	/**
	 * Writes the archived-log-deletion Days text, whatever the tag named by the parent argument
	 * decided about its own body.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f38(JspTag _jspx_th_nested_005fequal_005f21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f38 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f21);
		_jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
		int _jspx_eval_bean_005fmessage_005f38 = _jspx_th_bean_005fmessage_005f38.doStartTag();
		if (_jspx_th_bean_005fmessage_005f38.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f38);
		return false;
	}

	/**
	 * Moves the nesting level to the encryption property of the current level for its body, then
	 * delegates to _jspx_meth_nested_005fequal_005f18, so a property named in there, such as
	 * enableRead, resolves as encryption.enableRead.
	 */
	private boolean _jspx_meth_nested_005fnest_005f10(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f10 = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f10.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fnest_005f10.setProperty("encryption");
		int _jspx_eval_nested_005fnest_005f10 = _jspx_th_nested_005fnest_005f10.doStartTag();
		// SKIP_BODY skips the whole encryption block, including the nested enableRead check.
		if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
			// When the tag asks for a buffered body instead of direct inclusion, a BodyContent
			// writer is pushed and out now points at it, so everything below is written into that
			// buffer rather than straight through.
			if (_jspx_eval_nested_005fnest_005f10 != BodyTag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f10);
			}
			do {
				out.write("\r\n");
				out.write("\t\t");
				// A true result means a tag further down asked to skip the page, and it is passed
				// straight up without writing anything more.
				if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fnest_005f10, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n");
				out.write("\t\t");
				// The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other
				// answer ends the loop.
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Pops the writer pushed above so later output goes to the enclosing writer again; the
			// test matches the push condition exactly, keeping the writer stack balanced.
			if (_jspx_eval_nested_005fnest_005f10 != BodyTag.EVAL_BODY_INCLUDE) {
				out = pageContext.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f10);
		return false;
	}

	/**
	 * Shows the encryption section only when enableRead equals the string true at the encryption
	 * level. It writes a cbs-main_container div with an h3 heading from
	 * _jspx_meth_bean_005fmessage_005f41, includes encryption.jsp inside it and closes the div;
	 * any other value writes nothing.
	 */
	private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_005fnest_005f10,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// Read from the page context at call time, so when the enclosing nest has pushed a body
		// buffer, both this helper and the included page write into that buffer.
		JspWriter out = _jspx_page_context.getOut();
		// Request and response are needed only for the include below.
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f18.setParent((Tag) _jspx_th_nested_005fnest_005f10);
		_jspx_th_nested_005fequal_005f18.setProperty("enableRead");
		_jspx_th_nested_005fequal_005f18.setValue("true");
		int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
		if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t\t<h3>");
				if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_005fequal_005f18, _jspx_page_context)) {
					return true;
				}
				out.write("</h3>\r\n");
				out.write("\t\t\t\t");
				// Includes encryption.jsp at request time, with its output routed through out so
				// it lands between the heading and the closing div; the leading slash makes the
				// path context-relative, and false means out is not flushed before the include.
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp",
						out, false);
				out.write("\r\n");
				out.write("\t\t\t</div>\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
		return false;
	}

	/**
	 * Writes the Encryption heading text used inside the h3 element by
	 * _jspx_meth_nested_005fequal_005f18.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f41(JspTag _jspx_th_nested_005fequal_005f18,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f41 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f41.setParent((Tag) _jspx_th_nested_005fequal_005f18);
		_jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.others.Encryption");
		int _jspx_eval_bean_005fmessage_005f41 = _jspx_th_bean_005fmessage_005f41.doStartTag();
		if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
		return false;
	}

	/**
	 * Sets the same encryption nesting level as _jspx_meth_nested_005fnest_005f10 and follows the
	 * same buffering rules, but writes shallower indentation and delegates to
	 * _jspx_meth_nested_005fequal_005f19.
	 */
	private boolean _jspx_meth_nested_005fnest_005f11(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f11 = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f11.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fnest_005f11.setProperty("encryption");
		int _jspx_eval_nested_005fnest_005f11 = _jspx_th_nested_005fnest_005f11.doStartTag();
		if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_005fnest_005f11 != BodyTag.EVAL_BODY_INCLUDE) {
				// As in the other nest helper, out is swapped for a pushed body buffer when the
				// tag does not ask for direct inclusion.
				out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f11);
			}
			do {
				// Writing the three characters one at a time produces the same CR, LF and tab as a
				// single string write would.
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) {
					return true;
				}
				out.write('\r');
				out.write('\n');
				out.write('\t');
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Restores the enclosing writer under the same condition that pushed the buffer.
			if (_jspx_eval_nested_005fnest_005f11 != BodyTag.EVAL_BODY_INCLUDE) {
				out = pageContext.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f11);
		return false;
	}

	/**
	 * Behaves like _jspx_meth_nested_005fequal_005f18: only when enableRead equals true it writes
	 * the container div, a heading from _jspx_meth_bean_005fmessage_005f42 and the included
	 * encryption.jsp, with shallower indentation.
	 */
	private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_th_nested_005fnest_005f11,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_nested_005fequal_005f19.setProperty("enableRead");
		_jspx_th_nested_005fequal_005f19.setValue("true");
		int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
		if (_jspx_eval_nested_005fequal_005f19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t<h3>");
				if (_jspx_meth_bean_005fmessage_005f42(_jspx_th_nested_005fequal_005f19, _jspx_page_context)) {
					return true;
				}
				out.write("</h3>\r\n");
				out.write("\t\t\t");
				// Included output goes through out, so it lands inside the div and, when the nest
				// buffered its body, inside that buffer.
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp",
						out, false);
				out.write("\r\n");
				out.write("\t\t</div>\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f19);
		return false;
	}

	/**
	 * Writes the Encryption heading text used inside the h3 element by
	 * _jspx_meth_nested_005fequal_005f19.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f42(JspTag _jspx_th_nested_005fequal_005f19,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f42 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f42.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.others.Encryption");
		int _jspx_eval_bean_005fmessage_005f42 = _jspx_th_bean_005fmessage_005f42.doStartTag();
		if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
		return false;
	}

	/**
	 * Writes the period property of the current nesting level, escaped by the write tag's default
	 * filtering.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) writeTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f3.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fwrite_005f3.setProperty("period");
		int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
		if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
		return false;
	}

	/**
	 * Writes the advanced retention policy Existing label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
		int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
		if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
		return false;
	}

	/**
	 * Writes the heading text for the temporary directory setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.others.TempDir");
		int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
		if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
		return false;
	}

	/**
	 * Writes the description text for the temporary directory setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
		int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
		if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
		return false;
	}

	/**
	 * Writes the label text for the temporary directory Remove option.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f28 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
		int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
		if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
		return false;
	}

	/**
	 * Writes a hidden input for showRemoveTemp whose name is the full nested property path and
	 * whose value is that property's current value, so a form post carries the value back to the
	 * same property.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool
				.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fhidden_005f0.setProperty("showRemoveTemp");
		int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Writes the heading text for the follow-link setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f29 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.others.FollowLink");
		int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
		if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
		return false;
	}

	/**
	 * Writes the description text for the follow-link setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f30 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f30.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
		int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
		if (_jspx_th_bean_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f30);
		return false;
	}

	/**
	 * Writes the heading text for the volume shadow copy setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f31 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f31.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
		int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
		if (_jspx_th_bean_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f31);
		return false;
	}

	/**
	 * Writes the description text for the volume shadow copy setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f32 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f32.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
		int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
		if (_jspx_th_bean_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f32);
		return false;
	}

	/**
	 * Writes the heading text for the file permissions setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f33(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f33 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f33.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
		int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33.doStartTag();
		if (_jspx_th_bean_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f33);
		return false;
	}

	/**
	 * Writes the description text for the file permissions setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f34(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f34 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f34.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
		int _jspx_eval_bean_005fmessage_005f34 = _jspx_th_bean_005fmessage_005f34.doStartTag();
		if (_jspx_th_bean_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f34);
		return false;
	}

	/**
	 * Writes the heading text for the archived log deletion setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f35(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f35 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f35.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
		int _jspx_eval_bean_005fmessage_005f35 = _jspx_th_bean_005fmessage_005f35.doStartTag();
		if (_jspx_th_bean_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f35);
		return false;
	}

	/**
	 * Writes the description text for the archived log deletion setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f36(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f36 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f36.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
		int _jspx_eval_bean_005fmessage_005f36 = _jspx_th_bean_005fmessage_005f36.doStartTag();
		if (_jspx_th_bean_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f36);
		return false;
	}

	/**
	 * Hides the enclosing element when enable is anything but the string true. Compared with
	 * _jspx_meth_nested_005fequal_005f21, a value such as on hides the element here but not there,
	 * while true hides it in neither.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) notEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f14.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				// The text begins with a space so it can follow the previous attribute without the
				// caller adding one.
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}

	/**
	 * Writes the heading text for the compression setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f39 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f39.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.others.Compressions");
		int _jspx_eval_bean_005fmessage_005f39 = _jspx_th_bean_005fmessage_005f39.doStartTag();
		if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
		return false;
	}

	/**
	 * Writes the compression Type label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f40(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f40 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f40.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f40.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
		int _jspx_eval_bean_005fmessage_005f40 = _jspx_th_bean_005fmessage_005f40.doStartTag();
		if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
		return false;
	}

	/**
	 * Hides the enclosing element only when enable is exactly the string false; for true, an empty
	 * string or any other value the markup is left unchanged.
	 */
	private boolean _jspx_meth_nested_005fequal_005f21(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f21.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fequal_005f21.setProperty("enable");
		_jspx_th_nested_005fequal_005f21.setValue("false");
		int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
		if (_jspx_eval_nested_005fequal_005f21 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f21);
		return false;
	}

	/**
	 * Writes the retentionPeriod property of the current nesting level, escaped by the write tag's
	 * default filtering.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) writeTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_nested_005fwrite_005f4.setProperty("retentionPeriod");
		int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
		if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
		return false;
	}

	/**
	 * Writes the heading text for the file viewer setting.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f43(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f43 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f43.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f43.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f43.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer");
		int _jspx_eval_bean_005fmessage_005f43 = _jspx_th_bean_005fmessage_005f43.doStartTag();
		if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f43);
		return false;
	}

	/**
	 * Writes the description text for the file viewer setting; like the other message helpers it
	 * returns true only when doEndTag answers SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f44(JspTag _jspx_th_nested_005foptions_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f44 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f44.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f44.setParent((Tag) _jspx_th_nested_005foptions_005f0);
		_jspx_th_bean_005fmessage_005f44.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer.Desc");
		int _jspx_eval_bean_005fmessage_005f44 = _jspx_th_bean_005fmessage_005f44.doStartTag();
		if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f44);
		return false;
	}
}
