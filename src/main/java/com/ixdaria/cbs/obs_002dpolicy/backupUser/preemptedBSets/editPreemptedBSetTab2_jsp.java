/*
 * Renders the source-settings tab of a backup-set edit page as HTML, driven by properties of the
 * EditBackupSetBean request bean. _jspService walks a tree of Struts nested and logic tags: a root
 * tag on EditBackupSetBean, then a nested "source" property, then conditional blocks keyed on
 * general.type and other flags. Those blocks emit mobile checkboxes, a file-explorer include,
 * common-folder checkboxes, filter settings and selected/deselected source lists, followed by a
 * validateSource script. Tag handlers come from pools created in _jspInit and released in
 * _jspDestroy. The private write* helpers each run one tag and return true when it asks to skip
 * the page.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Servlet for the page; as a JspSourceDependent it reports, through getDependants, the pages whose
 * text is folded into this one. Per-request state lives in the locals of _jspService. The instance
 * state is the tag pools, the expression factory and the instance manager, all set once in
 * _jspInit and then read by every request thread.
 */
public final class editPreemptedBSetTab2_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared JSP factory, used three ways: to obtain the per-request PageContext in _jspService, to
   * give it back in the finally block, and to reach the application's expression factory in
   * _jspInit.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  // Statically included pages and their last-modified times
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Filled once at class load with one entry per included page path, each mapped to the stored
    // modification stamp for that page; the five puts that follow fill it, and nothing in this
    // class changes it afterwards.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(5);
    _jspx_dependants.put("/obs-access/user/backupSet/source/advanced.jsp", Long.valueOf(1436874406081L));
    _jspx_dependants.put("/obs-access/user/backupSet/source/filter.jsp", Long.valueOf(1436874424553L));
    _jspx_dependants.put("/obs-access/user/backupSet/source/source.jsp", Long.valueOf(1472716063831L));
    _jspx_dependants.put("/obs-access/user/backupSet/source/backupSource.jsp", Long.valueOf(1436874412578L));
    _jspx_dependants.put("/obs-access/user/backupSet/source/mobileBackupSource.jsp", Long.valueOf(1463968479469L));
  }

  /**
   * Returns the shared static map itself, so a caller that modifies it changes what every later
   * call sees.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool holds reusable handlers for one tag used with one particular set of attributes. A
   * handler is taken with get, configured with setters, run, and handed back with reuse. These
   * fields stay null until _jspInit runs, so _jspService depends on the container calling init
   * first.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_value_type_toScope_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Pool for the checkbox handlers that set property, value, styleId and writePrivileges. The
   * mobile checkboxes and the common-folder checkboxes are all drawn from it, and each one is
   * returned before the next is taken, so one pooled handler can serve them all in turn.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_value_type_toScope_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_name;
  /**
   * Separate pool for the filter enable checkbox, whose attribute set also includes an onclick
   * handler, so its handlers are kept apart from the plain checkbox ones.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_filterCheckbox_writePrivileges_value_styleId_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_enable_notEqual_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_write_property_name_nobody;

  /**
   * Resolved once in _jspInit from the servlet configuration and kept for the life of the servlet
   * instance.
   */
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Creates one pool per tag signature from the servlet configuration. It must run before
   * _jspService, because every tag lookup there dereferences these fields.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_value_type_toScope_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_equal_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_notEqual_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_value_type_toScope_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_filterCheckbox_writePrivileges_value_styleId_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_enable_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_write_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Reaches the expression factory through the application context tied to this servlet's
    // ServletContext.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit so the pooled handlers get their release call; no
   * request may use the pools after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_define_value_type_toScope_id.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_logic_equal_value_property_name_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.release();
    _jspx_tagPool_logic_equal_value_property_name.release();
    _jspx_tagPool_logic_notEqual_value_property_name_nobody.release();
    _jspx_tagPool_define_value_type_toScope_id_nobody.release();
    _jspx_tagPool_logic_notEqual_value_property_name.release();
    _jspx_tagPool_filterCheckbox_writePrivileges_value_styleId_property_onclick_nobody.release();
    _jspx_tagPool_enable_notEqual_value_property_nobody.release();
    _jspx_tagPool_write_property_name_nobody.release();
  }

  /**
   * Builds the page for one request. rootTag (EditBackupSetBean) contains sourceTag ("source"),
   * and every conditional block below hangs off sourceTag. Each tag follows the same protocol:
   * take it from its pool, then set the page context, parent and attributes. Call doStartTag, run
   * the body in a loop while doAfterBody asks for another pass, call doEndTag, and give the
   * handler back. A SKIP_PAGE from any doEndTag, or a true from a helper, ends the method at once,
   * and the finally block still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the page's base writer while out may be swapped for pushed body buffers, so
    // the error path can get back to the real writer.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context and its writer exist, so the UTF-8 charset governs the
      // encoding of every later write.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page, a session is required, an 8192-character buffer, and
      // auto-flush on. Because of the session flag, the page context obtains a session for the
      // request.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace between directives is written out unchanged; it affects only the spacing of the
      // HTML, not its structure.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');

// Added while only a few bytes sit in the 8192-character buffer, so the response is still
// uncommitted and the headers reach the client. They tell browsers and proxies not to cache the
// rendered settings.
response.addHeader("Pragma", "No-cache");
response.addHeader("Cache-Control", "no-cache");
response.addHeader("Expires", "1");

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Includes the vertical-tab page with flush set to false, so the buffered output above is
      // not forced out first and the included output follows it in order.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      // The root tag binds the nesting to the EditBackupSetBean bean; nested tags inside it
      // resolve their property names relative to that bean.
      NestedRootTag rootTag = (NestedRootTag) _jspx_tagPool_nested_root.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("EditBackupSetBean");
      int rootEval = rootTag.doStartTag();
      // doStartTag returns SKIP_BODY, EVAL_BODY_INCLUDE or a buffered result. Only the buffered
      // case needs a BodyContent, so pushBody runs only when the result is neither of the first
      // two.
      if (rootEval != Tag.SKIP_BODY) {
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          // pushBody makes a new BodyContent the current writer, so out is reassigned. The
          // matching popBody after the loop must run, or all later output would stay in the body
          // buffer.
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent) out);
          rootTag.doInitBody();
        }
        // The body is emitted once and repeated for as long as doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // sourceTag narrows the nesting to the "source" property of EditBackupSetBean. So a
          // nested tag with property "backupSource" below it refers to source.backupSource, and
          // "view" under that refers to source.backupSource.view.
          NestedPropertyTag sourceTag = (NestedPropertyTag) _jspx_tagPool_nested_property.get(NestedPropertyTag.class);
          sourceTag.setPageContext(_jspx_page_context);
          sourceTag.setParent(rootTag);
          sourceTag.setProperty("source");
          int sourceEval = sourceTag.doStartTag();
          if (sourceEval != Tag.SKIP_BODY) {
            if (sourceEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              sourceTag.setBodyContent((BodyContent) out);
              sourceTag.doInitBody();
            }
            do {
              out.write("\r\n\t\t");
              // Defines EditTabsBeanRoot in request scope as a second name for the
              // EditBackupSetBean object; with only name and id set, the bean found under the name
              // is stored as is. The equal, notEqual and write tags below look up general.type,
              // general.showSourceExplorer and cloudExpt through this name, so the define must
              // come before them or they would find no bean.
              DefineTag editTabsRootDefine = (DefineTag) _jspx_tagPool_define_value_type_toScope_id.get(DefineTag.class);
              editTabsRootDefine.setPageContext(_jspx_page_context);
              editTabsRootDefine.setParent(sourceTag);
              editTabsRootDefine.setId("EditTabsBeanRoot");
              editTabsRootDefine.setName("EditBackupSetBean");
              editTabsRootDefine.setToScope("request");
              editTabsRootDefine.doStartTag();
              // A SKIP_PAGE from doEndTag stops the page. The handler goes back to its pool first,
              // then the method returns and the finally block releases the page context.
              if (editTabsRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_define_value_type_toScope_id.reuse(editTabsRootDefine);
                return;
              }
              _jspx_tagPool_define_value_type_toScope_id.reuse(editTabsRootDefine);
              _jspx_page_context.findAttribute("EditTabsBeanRoot");
              out.write("\r\n\t\t");
              // Defines ListTableBeanRoot the same way, as another request-scope name for the same
              // EditBackupSetBean object. ListTableBeanNest is separate: it is set further down,
              // before each list-table include.
              DefineTag listTableRootDefine = (DefineTag) _jspx_tagPool_define_value_type_toScope_id.get(DefineTag.class);
              listTableRootDefine.setPageContext(_jspx_page_context);
              listTableRootDefine.setParent(sourceTag);
              listTableRootDefine.setId("ListTableBeanRoot");
              listTableRootDefine.setName("EditBackupSetBean");
              listTableRootDefine.setToScope("request");
              listTableRootDefine.doStartTag();
              if (listTableRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_define_value_type_toScope_id.reuse(listTableRootDefine);
                return;
              }
              _jspx_tagPool_define_value_type_toScope_id.reuse(listTableRootDefine);
              _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              out.write("\r\n \r\n");
              // First block, run only when general.type equals "Mobile". Type "Mobile" emits the
              // winCommonFolders div with six mobile checkboxes. Type "FILE" skips the whole block
              // and leaves nothing in its place.
              NestedEqualTag mobileTypeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
              mobileTypeTag.setPageContext(_jspx_page_context);
              mobileTypeTag.setParent(sourceTag);
              mobileTypeTag.setName("EditTabsBeanRoot");
              mobileTypeTag.setProperty("general.type");
              mobileTypeTag.setValue("Mobile");
              if (mobileTypeTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n    <div id=\"winCommonFolders\">\r\n    ");
                  // Nests into backupSource below source. It draws from the same nested-property
                  // pool that lent out sourceTag; that handler is still out, so the pool hands
                  // back a different one.
                  NestedPropertyTag mobileBackupSourceTag = (NestedPropertyTag) _jspx_tagPool_nested_property.get(NestedPropertyTag.class);
                  mobileBackupSourceTag.setPageContext(_jspx_page_context);
                  mobileBackupSourceTag.setParent(mobileTypeTag);
                  mobileBackupSourceTag.setProperty("backupSource");
                  int mobileBackupSourceEval = mobileBackupSourceTag.doStartTag();
                  if (mobileBackupSourceEval != Tag.SKIP_BODY) {
                    if (mobileBackupSourceEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      mobileBackupSourceTag.setBodyContent((BodyContent) out);
                      mobileBackupSourceTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      // The mobile checkboxes appear only when source.backupSource.view equals
                      // "true"; with "false" the winCommonFolders div is written empty.
                      NestedEqualTag mobileViewTag = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
                      mobileViewTag.setPageContext(_jspx_page_context);
                      mobileViewTag.setParent(mobileBackupSourceTag);
                      mobileViewTag.setProperty("view");
                      mobileViewTag.setValue("true");
                      if (mobileViewTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n        ");
                          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                          // Writes the localized heading text inside the h3. A true result means
                          // the message tag asked to skip the page, so the service method returns
                          // at once.
                          if (writeMobileSourceDescMessage(mobileViewTag, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          // Each of the six mobile checkboxes follows one pattern. Property and
                          // styleId share a name (mobileAudio here), the checked value is "true",
                          // and the styleId matches the for attribute of the label written after
                          // it.
                          CheckboxTag mobileAudioCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                          mobileAudioCheckbox.setPageContext(_jspx_page_context);
                          mobileAudioCheckbox.setParent(mobileViewTag);
                          mobileAudioCheckbox.setProperty("mobileAudio");
                          mobileAudioCheckbox.setValue("true");
                          mobileAudioCheckbox.setStyleId("mobileAudio");
                          // All six mobile checkboxes and the seven common-folder checkboxes pass
                          // the write-privilege name of SourceSettingsBackupSource; only the
                          // filter checkbox uses SourceSettingsFilter instead.
                          mobileAudioCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          mobileAudioCheckbox.doStartTag();
                          // On SKIP_PAGE the handler is returned before leaving, just as on the
                          // normal path below, so the checkbox pool gets back every handler it
                          // lent out.
                          if (mobileAudioCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileAudioCheckbox);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileAudioCheckbox);
                          out.write("\r\n    <label for=\"mobileAudio\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          // Label text for the audio checkbox, written after its closing div; the
                          // next write adds the br and opens the following checkbox div.
                          if (writeMobileAudioMessage(mobileViewTag, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          // Same pattern for the contact checkbox; its styleId must stay equal to
                          // the for value in the label written after it.
                          CheckboxTag mobileContactCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                          mobileContactCheckbox.setPageContext(_jspx_page_context);
                          mobileContactCheckbox.setParent(mobileViewTag);
                          mobileContactCheckbox.setProperty("mobileContact");
                          mobileContactCheckbox.setValue("true");
                          mobileContactCheckbox.setStyleId("mobileContact");
                          mobileContactCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          mobileContactCheckbox.doStartTag();
                          if (mobileContactCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileContactCheckbox);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileContactCheckbox);
                          out.write("\r\n    <label for=\"mobileContact\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (writeMobileContactMessage(mobileViewTag, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          // Same pattern for the photo checkbox, bound to mobilePhoto on
                          // source.backupSource.
                          CheckboxTag mobilePhotoCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                          mobilePhotoCheckbox.setPageContext(_jspx_page_context);
                          mobilePhotoCheckbox.setParent(mobileViewTag);
                          mobilePhotoCheckbox.setProperty("mobilePhoto");
                          mobilePhotoCheckbox.setValue("true");
                          mobilePhotoCheckbox.setStyleId("mobilePhoto");
                          mobilePhotoCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          mobilePhotoCheckbox.doStartTag();
                          if (mobilePhotoCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobilePhotoCheckbox);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobilePhotoCheckbox);
                          out.write("\r\n    <label for=\"mobilePhoto\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (writeMobilePhotoMessage(mobileViewTag, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          // Same pattern for the SMS checkbox, bound to mobileSms.
                          CheckboxTag mobileSmsCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                          mobileSmsCheckbox.setPageContext(_jspx_page_context);
                          mobileSmsCheckbox.setParent(mobileViewTag);
                          mobileSmsCheckbox.setProperty("mobileSms");
                          mobileSmsCheckbox.setValue("true");
                          mobileSmsCheckbox.setStyleId("mobileSms");
                          mobileSmsCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          mobileSmsCheckbox.doStartTag();
                          if (mobileSmsCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileSmsCheckbox);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileSmsCheckbox);
                          out.write("\r\n    <label for=\"mobileSms\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (writeMobileSmsMessage(mobileViewTag, _jspx_page_context))
                            return;
                          out.write("<br>\t\r\n    <div class=\"cbs-checkbox\">\t\r\n    ");
                          // Same pattern for the video checkbox, bound to mobileVideo.
                          CheckboxTag mobileVideoCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                          mobileVideoCheckbox.setPageContext(_jspx_page_context);
                          mobileVideoCheckbox.setParent(mobileViewTag);
                          mobileVideoCheckbox.setProperty("mobileVideo");
                          mobileVideoCheckbox.setValue("true");
                          mobileVideoCheckbox.setStyleId("mobileVideo");
                          mobileVideoCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          mobileVideoCheckbox.doStartTag();
                          if (mobileVideoCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileVideoCheckbox);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileVideoCheckbox);
                          out.write("\r\n    <label for=\"mobileVideo\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (writeMobileVideoMessage(mobileViewTag, _jspx_page_context))
                            return;
                          out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                          // Last of the six mobile checkboxes, bound to mobileWhatsapp; after its
                          // message the container div is closed.
                          CheckboxTag mobileWhatsappCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                          mobileWhatsappCheckbox.setPageContext(_jspx_page_context);
                          mobileWhatsappCheckbox.setParent(mobileViewTag);
                          mobileWhatsappCheckbox.setProperty("mobileWhatsapp");
                          mobileWhatsappCheckbox.setValue("true");
                          mobileWhatsappCheckbox.setStyleId("mobileWhatsapp");
                          mobileWhatsappCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                          mobileWhatsappCheckbox.doStartTag();
                          if (mobileWhatsappCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileWhatsappCheckbox);
                            return;
                          }
                          _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(mobileWhatsappCheckbox);
                          out.write("\r\n    <label for=\"mobileWhatsapp\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                          if (writeMobileWhatsappMessage(mobileViewTag, _jspx_page_context))
                            return;
                          // Closes the cbs-main_container div opened in the heading write. Opening
                          // and closing tags are split across writes around the helper calls, so
                          // dropping any of these writes would leave the HTML unbalanced.
                          out.write("<br>\r\n</div>\r\n");
                          out.write("\r\n\t\t");
                        } while (mobileViewTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      // doEndTag runs whether or not the body ran, as the tag protocol requires,
                      // and the handler goes back to the pool on both paths.
                      if (mobileViewTag.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(mobileViewTag);
                        return;
                      }
                      _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(mobileViewTag);
                      out.write("\r\n    ");
                    } while (mobileBackupSourceTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    // Pops only if the matching pushBody ran, restoring out to the enclosing
                    // writer. The check reuses the start result that decided the push, so push and
                    // pop always pair up.
                    if (mobileBackupSourceEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (mobileBackupSourceTag.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_property.reuse(mobileBackupSourceTag);
                    return;
                  }
                  _jspx_tagPool_nested_property.reuse(mobileBackupSourceTag);
                  // Closes the winCommonFolders div opened at the start of the Mobile block.
                  out.write("\r\n\t</div>\r\n");
                } while (mobileTypeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (mobileTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(mobileTypeTag);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name.reuse(mobileTypeTag);
              out.write('\r');
              out.write('\n');
              // Second block, independent of the first. It runs when general.showSourceExplorer
              // equals "true", whatever the backup-set type, and inside it the cloudExpt flag
              // picks one of two views.
              NestedEqualTag showExplorerTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
              showExplorerTag.setPageContext(_jspx_page_context);
              showExplorerTag.setParent(sourceTag);
              showExplorerTag.setName("EditTabsBeanRoot");
              showExplorerTag.setProperty("general.showSourceExplorer");
              showExplorerTag.setValue("true");
              if (showExplorerTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n    ");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Emits the file-explorer include only when cloudExpt equals "false". The
                  // notEqual test right after compares the same value the other way, so the two
                  // views exclude each other. cloudExpt "false" gives the explorer include; "true"
                  // gives the two advanced lists.
                  if (writeFileExplorerIfNoCloudExpt(showExplorerTag, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Non-nested notEqual that reads cloudExpt of the EditTabsBeanRoot bean by name,
                  // not through the source nesting.
                  NotEqualTag cloudExptTag = (NotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name_nobody.get(NotEqualTag.class);
                  cloudExptTag.setPageContext(_jspx_page_context);
                  cloudExptTag.setParent(showExplorerTag);
                  cloudExptTag.setName("EditTabsBeanRoot");
                  cloudExptTag.setProperty("cloudExpt");
                  cloudExptTag.setValue("false");
                  if (cloudExptTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t");
                      // Nests into advanced below source, so the lists that follow belong to
                      // source.advanced.
                      NestedPropertyTag advancedTag = (NestedPropertyTag) _jspx_tagPool_nested_property.get(NestedPropertyTag.class);
                      advancedTag.setPageContext(_jspx_page_context);
                      advancedTag.setParent(cloudExptTag);
                      advancedTag.setProperty("advanced");
                      int advancedEval = advancedTag.doStartTag();
                      if (advancedEval != Tag.SKIP_BODY) {
                        if (advancedEval != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          advancedTag.setBodyContent((BodyContent) out);
                          advancedTag.doInitBody();
                        }
                        do {
                          out.write("\r\n\t\t\t");
                          // Opens a container div and h3; the helper fills the heading text and
                          // the next write closes the h3.
                          out.write(" \r\n \r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                          if (writeExplorerSelectedSourceMessage(advancedTag, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n    ");
                          // Stores the literal string "source.advanced.listSelectedSource" in
                          // request scope as ListTableBeanNest. With value and type set, the
                          // define stores that path text, not the list it names. It must run
                          // immediately before the include, which then runs with that attribute in
                          // place.
                          DefineTag explorerSelectedDefine = (DefineTag) _jspx_tagPool_define_value_type_toScope_id_nobody.get(DefineTag.class);
                          explorerSelectedDefine.setPageContext(_jspx_page_context);
                          explorerSelectedDefine.setParent(advancedTag);
                          explorerSelectedDefine.setId("ListTableBeanNest");
                          explorerSelectedDefine.setValue("source.advanced.listSelectedSource");
                          explorerSelectedDefine.setType("java.lang.String");
                          explorerSelectedDefine.setToScope("request");
                          explorerSelectedDefine.doStartTag();
                          if (explorerSelectedDefine.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(explorerSelectedDefine);
                            return;
                          }
                          _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(explorerSelectedDefine);
                          // Reads the attribute back through findAttribute, which searches page
                          // scope before request scope, so a page-scope ListTableBeanNest would be
                          // found first.
                          String explorerSelectedSource = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                          out.write("\r\n    ");
                          // Includes the shared list-table page with flush false; the include runs
                          // with the request attribute just set.
                          JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                          out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                          if (writeExplorerDeselectedSourceMessage(advancedTag, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n    ");
                          // Overwrites the same ListTableBeanNest attribute with the
                          // deselected-source path before the second include. Swapping define and
                          // include would leave the selected-source path in place for that
                          // include.
                          DefineTag explorerDeselectedDefine = (DefineTag) _jspx_tagPool_define_value_type_toScope_id_nobody.get(DefineTag.class);
                          explorerDeselectedDefine.setPageContext(_jspx_page_context);
                          explorerDeselectedDefine.setParent(advancedTag);
                          explorerDeselectedDefine.setId("ListTableBeanNest");
                          explorerDeselectedDefine.setValue("source.advanced.listDeselectedSource");
                          explorerDeselectedDefine.setType("java.lang.String");
                          explorerDeselectedDefine.setToScope("request");
                          explorerDeselectedDefine.doStartTag();
                          if (explorerDeselectedDefine.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(explorerDeselectedDefine);
                            return;
                          }
                          _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(explorerDeselectedDefine);
                          String explorerDeselectedSource = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                          out.write("\r\n    ");
                          JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                          out.write("\r\n</div>\r\n");
                          out.write("\r\n\t\t");
                        } while (advancedTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        // Restores the enclosing writer if advancedTag buffered its body, pairing
                        // with the pushBody above.
                        if (advancedEval != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      // advancedTag ends before cloudExptTag, keeping the end calls in the reverse
                      // order of the start calls.
                      if (advancedTag.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_property.reuse(advancedTag);
                        return;
                      }
                      _jspx_tagPool_nested_property.reuse(advancedTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (cloudExptTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (cloudExptTag.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_logic_notEqual_value_property_name_nobody.reuse(cloudExptTag);
                    return;
                  }
                  _jspx_tagPool_logic_notEqual_value_property_name_nobody.reuse(cloudExptTag);
                  out.write('\r');
                  out.write('\n');
                } while (showExplorerTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (showExplorerTag.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(showExplorerTag);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name.reuse(showExplorerTag);
              out.write('\r');
              out.write('\n');
              // Third block: three nested notEqual tests on general.type exclude "Cloud File", a
              // second type string, and "Mobile". "FILE" passes all three and gets both the
              // common-folder and the advanced sections; "Cloud File" fails the first test and the
              // block emits nothing.
              NestedNotEqualTag notCloudFileTag = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name.get(NestedNotEqualTag.class);
              notCloudFileTag.setPageContext(_jspx_page_context);
              notCloudFileTag.setParent(sourceTag);
              notCloudFileTag.setName("EditTabsBeanRoot");
              notCloudFileTag.setProperty("general.type");
              notCloudFileTag.setValue("Cloud File");
              if (notCloudFileTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Second exclusion, on its own type string; only types that differ from all
                  // three excluded values reach the inner content.
                  NestedNotEqualTag notExchangeOnlineTag = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name.get(NestedNotEqualTag.class);
                  notExchangeOnlineTag.setPageContext(_jspx_page_context);
                  notExchangeOnlineTag.setParent(notCloudFileTag);
                  notExchangeOnlineTag.setName("EditTabsBeanRoot");
                  notExchangeOnlineTag.setProperty("general.type");
                  notExchangeOnlineTag.setValue("Office 365 Exchange Online");
                  if (notExchangeOnlineTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t");
                      // Third exclusion, on "Mobile", so mobile sets never get the file or
                      // advanced sections that the first block does not provide.
                      NestedNotEqualTag notMobileTag = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name.get(NestedNotEqualTag.class);
                      notMobileTag.setPageContext(_jspx_page_context);
                      notMobileTag.setParent(notExchangeOnlineTag);
                      notMobileTag.setName("EditTabsBeanRoot");
                      notMobileTag.setProperty("general.type");
                      notMobileTag.setValue("Mobile");
                      if (notMobileTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t");
                          // Within the types that pass, the common-folder checkboxes and filter
                          // settings are added only for type "FILE"; other passing types get just
                          // the advanced section below.
                          NestedEqualTag fileTypeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
                          fileTypeTag.setPageContext(_jspx_page_context);
                          fileTypeTag.setParent(notMobileTag);
                          fileTypeTag.setName("EditTabsBeanRoot");
                          fileTypeTag.setProperty("general.type");
                          fileTypeTag.setValue("FILE");
                          if (fileTypeTag.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              // Uses the same winCommonFolders id as the mobile block. Both cannot
                              // appear in one response, since this path needs type "FILE" and the
                              // mobile block needs "Mobile".
                              out.write("\r\n\t\t\t<div id=\"winCommonFolders\">\r\n\t\t\t");
                              NestedPropertyTag fileBackupSourceTag = (NestedPropertyTag) _jspx_tagPool_nested_property.get(NestedPropertyTag.class);
                              fileBackupSourceTag.setPageContext(_jspx_page_context);
                              fileBackupSourceTag.setParent(fileTypeTag);
                              fileBackupSourceTag.setProperty("backupSource");
                              int fileBackupSourceEval = fileBackupSourceTag.doStartTag();
                              if (fileBackupSourceEval != Tag.SKIP_BODY) {
                                if (fileBackupSourceEval != Tag.EVAL_BODY_INCLUDE) {
                                  out = _jspx_page_context.pushBody();
                                  fileBackupSourceTag.setBodyContent((BodyContent) out);
                                  fileBackupSourceTag.doInitBody();
                                }
                                do {
                                  out.write("\r\n\t\t\t\t");
                                  // As in the mobile block, the checkboxes render only when
                                  // source.backupSource.view equals "true".
                                  NestedEqualTag fileViewTag = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
                                  fileViewTag.setPageContext(_jspx_page_context);
                                  fileViewTag.setParent(fileBackupSourceTag);
                                  fileViewTag.setProperty("view");
                                  fileViewTag.setValue("true");
                                  if (fileViewTag.doStartTag() != Tag.SKIP_BODY) {
                                    do {
                                      out.write("\r\n\t\t\t\t");
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                      // Heading for the common folders; it uses the same resource
                                      // key as the mobile heading.
                                      if (writeWinSourceDescMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      out.write("</h3>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      // Seven checkboxes follow. Each binds to a property of
                                      // source.backupSource whose name is also its styleId and
                                      // label target, with checked value "true" and the
                                      // SourceSettingsBackupSource write-privilege name.
                                      CheckboxTag winDesktopCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                                      winDesktopCheckbox.setPageContext(_jspx_page_context);
                                      winDesktopCheckbox.setParent(fileViewTag);
                                      winDesktopCheckbox.setProperty("winDesktop");
                                      winDesktopCheckbox.setValue("true");
                                      winDesktopCheckbox.setStyleId("winDesktop");
                                      winDesktopCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      winDesktopCheckbox.doStartTag();
                                      if (winDesktopCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winDesktopCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winDesktopCheckbox);
                                      out.write("\r\n    <label for=\"winDesktop\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (writeWinDesktopMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      // Same pattern for winMyDocuments; the label written after
                                      // it must keep the same for value.
                                      CheckboxTag winMyDocumentsCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                                      winMyDocumentsCheckbox.setPageContext(_jspx_page_context);
                                      winMyDocumentsCheckbox.setParent(fileViewTag);
                                      winMyDocumentsCheckbox.setProperty("winMyDocuments");
                                      winMyDocumentsCheckbox.setValue("true");
                                      winMyDocumentsCheckbox.setStyleId("winMyDocuments");
                                      winMyDocumentsCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      winMyDocumentsCheckbox.doStartTag();
                                      if (winMyDocumentsCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winMyDocumentsCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winMyDocumentsCheckbox);
                                      out.write("\r\n    <label for=\"winMyDocuments\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (writeWinMyDocumentsMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      // Same pattern for winFavourites.
                                      CheckboxTag winFavouritesCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                                      winFavouritesCheckbox.setPageContext(_jspx_page_context);
                                      winFavouritesCheckbox.setParent(fileViewTag);
                                      winFavouritesCheckbox.setProperty("winFavourites");
                                      winFavouritesCheckbox.setValue("true");
                                      winFavouritesCheckbox.setStyleId("winFavourites");
                                      winFavouritesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      winFavouritesCheckbox.doStartTag();
                                      if (winFavouritesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winFavouritesCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winFavouritesCheckbox);
                                      out.write("\r\n    <label for=\"winFavourites\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (writeWinFavouritesMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      // Same pattern for winOutlook.
                                      CheckboxTag winOutlookCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                                      winOutlookCheckbox.setPageContext(_jspx_page_context);
                                      winOutlookCheckbox.setParent(fileViewTag);
                                      winOutlookCheckbox.setProperty("winOutlook");
                                      winOutlookCheckbox.setValue("true");
                                      winOutlookCheckbox.setStyleId("winOutlook");
                                      winOutlookCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      winOutlookCheckbox.doStartTag();
                                      if (winOutlookCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winOutlookCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winOutlookCheckbox);
                                      out.write("\r\n    <label for=\"winOutlook\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (writeWinOutlookMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      // Same pattern for winOutlookExpress.
                                      CheckboxTag winOutlookExpressCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                                      winOutlookExpressCheckbox.setPageContext(_jspx_page_context);
                                      winOutlookExpressCheckbox.setParent(fileViewTag);
                                      winOutlookExpressCheckbox.setProperty("winOutlookExpress");
                                      winOutlookExpressCheckbox.setValue("true");
                                      winOutlookExpressCheckbox.setStyleId("winOutlookExpress");
                                      winOutlookExpressCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      winOutlookExpressCheckbox.doStartTag();
                                      if (winOutlookExpressCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winOutlookExpressCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winOutlookExpressCheckbox);
                                      out.write("\r\n    <label for=\"winOutlookExpress\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (writeWinOutlookExpressMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      // Same pattern for winMail.
                                      CheckboxTag winMailCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                                      winMailCheckbox.setPageContext(_jspx_page_context);
                                      winMailCheckbox.setParent(fileViewTag);
                                      winMailCheckbox.setProperty("winMail");
                                      winMailCheckbox.setValue("true");
                                      winMailCheckbox.setStyleId("winMail");
                                      winMailCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      winMailCheckbox.doStartTag();
                                      if (winMailCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winMailCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winMailCheckbox);
                                      out.write("\r\n    <label for=\"winMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (writeWinMailMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                      // Last of the seven, bound to winLiveMail; after its message
                                      // the container div is closed.
                                      CheckboxTag winLiveMailCheckbox = (CheckboxTag) _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
                                      winLiveMailCheckbox.setPageContext(_jspx_page_context);
                                      winLiveMailCheckbox.setParent(fileViewTag);
                                      winLiveMailCheckbox.setProperty("winLiveMail");
                                      winLiveMailCheckbox.setValue("true");
                                      winLiveMailCheckbox.setStyleId("winLiveMail");
                                      winLiveMailCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                      winLiveMailCheckbox.doStartTag();
                                      if (winLiveMailCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winLiveMailCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_checkbox_writePrivileges_value_styleId_property_nobody.reuse(winLiveMailCheckbox);
                                      out.write("\r\n    <label for=\"winLiveMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                      if (writeWinLiveMailMessage(fileViewTag, _jspx_page_context))
                                        return;
                                      // Closes the common-folder container; the view block then
                                      // ends and the nested backupSource level is left.
                                      out.write("<br>\r\n</div>\r\n");
                                      out.write("\r\n\t\t\t\t");
                                    } while (fileViewTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (fileViewTag.doEndTag() == Tag.SKIP_PAGE) {
                                    _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(fileViewTag);
                                    return;
                                  }
                                  _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(fileViewTag);
                                  out.write("\r\n\t\t\t");
                                } while (fileBackupSourceTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (fileBackupSourceEval != Tag.EVAL_BODY_INCLUDE) {
                                  out = _jspx_page_context.popBody();
                                }
                              }
                              if (fileBackupSourceTag.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_property.reuse(fileBackupSourceTag);
                                return;
                              }
                              _jspx_tagPool_nested_property.reuse(fileBackupSourceTag);
                              // Closes winCommonFolders and opens filterSettings, whose content
                              // comes from source.filterSettings.
                              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div id=\"filterSettings\">\r\n\t\t\t");
                              // Its parent chain runs through the type tests up to sourceTag, not
                              // through fileBackupSourceTag. So "filterSettings" resolves to
                              // source.filterSettings, not source.backupSource.filterSettings.
                              NestedPropertyTag filterSettingsTag = (NestedPropertyTag) _jspx_tagPool_nested_property.get(NestedPropertyTag.class);
                              filterSettingsTag.setPageContext(_jspx_page_context);
                              filterSettingsTag.setParent(fileTypeTag);
                              filterSettingsTag.setProperty("filterSettings");
                              int filterSettingsEval = filterSettingsTag.doStartTag();
                              if (filterSettingsEval != Tag.SKIP_BODY) {
                                if (filterSettingsEval != Tag.EVAL_BODY_INCLUDE) {
                                  out = _jspx_page_context.pushBody();
                                  filterSettingsTag.setBodyContent((BodyContent) out);
                                  filterSettingsTag.doInitBody();
                                }
                                do {
                                  out.write("\r\n\t\t\t\t");
                                  // The filter section renders only when
                                  // source.filterSettings.enableRead equals "true"; otherwise the
                                  // filterSettings div is written empty.
                                  NestedEqualTag filterReadTag = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
                                  filterReadTag.setPageContext(_jspx_page_context);
                                  filterReadTag.setParent(filterSettingsTag);
                                  filterReadTag.setProperty("enableRead");
                                  filterReadTag.setValue("true");
                                  if (filterReadTag.doStartTag() != Tag.SKIP_BODY) {
                                    do {
                                      out.write("\r\n\t\t\t\t");
                                      // Sets ListTableBeanNest to the filter-list path before the
                                      // list-table include below. This replaces any value left by
                                      // the explorer defines earlier in the same request.
                                      DefineTag filtersDefine = (DefineTag) _jspx_tagPool_define_value_type_toScope_id_nobody.get(DefineTag.class);
                                      filtersDefine.setPageContext(_jspx_page_context);
                                      filtersDefine.setParent(filterReadTag);
                                      filtersDefine.setId("ListTableBeanNest");
                                      filtersDefine.setValue("source.filterSettings.listFilters");
                                      filtersDefine.setType("java.lang.String");
                                      filtersDefine.setToScope("request");
                                      filtersDefine.doStartTag();
                                      if (filtersDefine.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(filtersDefine);
                                        return;
                                      }
                                      _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(filtersDefine);
                                      String filters = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                      out.write("\r\n\t\t\t\t");
                                      // Opens the container and the header row;
                                      // writeFilterDescMessage fills the title text before the
                                      // switch markup.
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                      if (writeFilterDescMessage(filterReadTag, _jspx_page_context))
                                        return;
                                      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                                      // The enable checkbox binds to source.filterSettings.enable
                                      // and uses the filter write privilege. validateFilter
                                      // queries it through its styleId, filterEnable, as
                                      // #filterEnable.
                                      CheckboxTag filterEnableCheckbox = (CheckboxTag) _jspx_tagPool_filterCheckbox_writePrivileges_value_styleId_property_onclick_nobody.get(CheckboxTag.class);
                                      filterEnableCheckbox.setPageContext(_jspx_page_context);
                                      filterEnableCheckbox.setParent(filterReadTag);
                                      filterEnableCheckbox.setProperty("enable");
                                      filterEnableCheckbox.setValue("true");
                                      // A click calls setVisible on #filterList with the new
                                      // checked state, so the list shows or hides in the browser
                                      // without a request.
                                      filterEnableCheckbox.setOnclick("setVisible('#filterList', this.checked);");
                                      filterEnableCheckbox.setStyleId("filterEnable");
                                      filterEnableCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
                                      filterEnableCheckbox.doStartTag();
                                      if (filterEnableCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                        _jspx_tagPool_filterCheckbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(filterEnableCheckbox);
                                        return;
                                      }
                                      _jspx_tagPool_filterCheckbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(filterEnableCheckbox);
                                      out.write("\r\n\t\t<label for=\"filterEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"filterList\"");
                                      // Adds display:none to the filterList div when enable is not
                                      // "true", so the first render matches the checkbox. With
                                      // enable "false" the div starts hidden and the box
                                      // unchecked; ticking the box reveals the div through the
                                      // onclick.
                                      if (writeFilterListHiddenStyle(filterReadTag, _jspx_page_context))
                                        return;
                                      out.write(">\r\n<div class=\"cbs-break\"></div>\r\n\t");
                                      // Runs with ListTableBeanNest set to the filter-list path by
                                      // the define above.
                                      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                      // validateFilter passes when the enable box is unchecked.
                                      // When it is checked, the function counts rows with a rowid
                                      // attribute inside the element whose id is TableID. With
                                      // zero rows it alerts NO_FILTER and returns false; with two
                                      // filter rows it returns true.
                                      out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateFilter()  {\r\n\tvar enable = $('#filterEnable').is(':checked');\r\n\tif (enable) {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                                      // TableID is read from the request after the include has
                                      // returned, so it prints whatever the request holds at that
                                      // point. A null value prints as the text null inside the
                                      // selector.
                                      out.print((Object) request.getAttribute("TableID"));
                                      out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_FILTER);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                                      out.write("\r\n\t\t\t\t");
                                    } while (filterReadTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (filterReadTag.doEndTag() == Tag.SKIP_PAGE) {
                                    _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(filterReadTag);
                                    return;
                                  }
                                  _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(filterReadTag);
                                  out.write("\r\n\t\t\t");
                                } while (filterSettingsTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (filterSettingsEval != Tag.EVAL_BODY_INCLUDE) {
                                  out = _jspx_page_context.popBody();
                                }
                              }
                              if (filterSettingsTag.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_property.reuse(filterSettingsTag);
                                return;
                              }
                              _jspx_tagPool_nested_property.reuse(filterSettingsTag);
                              out.write("\r\n\t\t\t</div>\r\n\t\t");
                            } while (fileTypeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (fileTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_name.reuse(fileTypeTag);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_name.reuse(fileTypeTag);
                          // Opens the advanced div for every type that passes the three
                          // exclusions, FILE or not; its lists sit under source.advanced.
                          out.write("\r\n\t\t<div id=\"advanced\">\r\n\t\t");
                          NestedPropertyTag advancedSourceTag = (NestedPropertyTag) _jspx_tagPool_nested_property.get(NestedPropertyTag.class);
                          advancedSourceTag.setPageContext(_jspx_page_context);
                          advancedSourceTag.setParent(notMobileTag);
                          advancedSourceTag.setProperty("advanced");
                          int advancedSourceEval = advancedSourceTag.doStartTag();
                          if (advancedSourceEval != Tag.SKIP_BODY) {
                            if (advancedSourceEval != Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              advancedSourceTag.setBodyContent((BodyContent) out);
                              advancedSourceTag.doInitBody();
                            }
                            do {
                              out.write("\r\n\t\t\t");
                              // The lists render only when source.advanced.enableRead equals
                              // "true"; otherwise the advanced div is written empty.
                              NestedEqualTag advancedReadTag = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
                              advancedReadTag.setPageContext(_jspx_page_context);
                              advancedReadTag.setParent(advancedSourceTag);
                              advancedReadTag.setProperty("enableRead");
                              advancedReadTag.setValue("true");
                              if (advancedReadTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t");
                                  out.write(" \r\n \r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                                  // Heading for the selected-source list; it uses the same key as
                                  // the heading in the explorer block.
                                  if (writeSelectedSourceMessage(advancedReadTag, _jspx_page_context))
                                    return;
                                  out.write("</h3>\r\n    ");
                                  // Same selected/deselected sequence as in the explorer block:
                                  // each define overwrites ListTableBeanNest with a path string,
                                  // and the include right after it runs with that value.
                                  DefineTag selectedSourceDefine = (DefineTag) _jspx_tagPool_define_value_type_toScope_id_nobody.get(DefineTag.class);
                                  selectedSourceDefine.setPageContext(_jspx_page_context);
                                  selectedSourceDefine.setParent(advancedReadTag);
                                  selectedSourceDefine.setId("ListTableBeanNest");
                                  selectedSourceDefine.setValue("source.advanced.listSelectedSource");
                                  selectedSourceDefine.setType("java.lang.String");
                                  selectedSourceDefine.setToScope("request");
                                  selectedSourceDefine.doStartTag();
                                  if (selectedSourceDefine.doEndTag() == Tag.SKIP_PAGE) {
                                    _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(selectedSourceDefine);
                                    return;
                                  }
                                  _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(selectedSourceDefine);
                                  String selectedSource = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                  out.write("\r\n    ");
                                  JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                  out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                                  if (writeDeselectedSourceMessage(advancedReadTag, _jspx_page_context))
                                    return;
                                  out.write("</h3>\r\n    ");
                                  // Second define of the pair; it has to come after the first
                                  // include and before the second.
                                  DefineTag deselectedSourceDefine = (DefineTag) _jspx_tagPool_define_value_type_toScope_id_nobody.get(DefineTag.class);
                                  deselectedSourceDefine.setPageContext(_jspx_page_context);
                                  deselectedSourceDefine.setParent(advancedReadTag);
                                  deselectedSourceDefine.setId("ListTableBeanNest");
                                  deselectedSourceDefine.setValue("source.advanced.listDeselectedSource");
                                  deselectedSourceDefine.setType("java.lang.String");
                                  deselectedSourceDefine.setToScope("request");
                                  deselectedSourceDefine.doStartTag();
                                  if (deselectedSourceDefine.doEndTag() == Tag.SKIP_PAGE) {
                                    _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(deselectedSourceDefine);
                                    return;
                                  }
                                  _jspx_tagPool_define_value_type_toScope_id_nobody.reuse(deselectedSourceDefine);
                                  String deselectedSource = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                  out.write("\r\n    ");
                                  JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                  out.write("\r\n</div>\r\n");
                                  out.write("\r\n\t\t\t");
                                } while (advancedReadTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              }
                              if (advancedReadTag.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(advancedReadTag);
                                return;
                              }
                              _jspx_tagPool_logic_equal_value_property_name_nobody.reuse(advancedReadTag);
                              out.write("\r\n\t\t");
                            } while (advancedSourceTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            if (advancedSourceEval != Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.popBody();
                            }
                          }
                          if (advancedSourceTag.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_property.reuse(advancedSourceTag);
                            return;
                          }
                          _jspx_tagPool_nested_property.reuse(advancedSourceTag);
                          // Closes the advanced div; the nesting then returns to the type tests.
                          out.write("\r\n\t\t</div>\r\n\t\t");
                        } while (notMobileTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (notMobileTag.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_logic_notEqual_value_property_name.reuse(notMobileTag);
                        return;
                      }
                      _jspx_tagPool_logic_notEqual_value_property_name.reuse(notMobileTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (notExchangeOnlineTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (notExchangeOnlineTag.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_logic_notEqual_value_property_name.reuse(notExchangeOnlineTag);
                    return;
                  }
                  _jspx_tagPool_logic_notEqual_value_property_name.reuse(notExchangeOnlineTag);
                  out.write('\r');
                  out.write('\n');
                } while (notCloudFileTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              // Last of the three type tests to end; only after it does the validateSource script
              // follow, inside sourceTag.
              if (notCloudFileTag.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_logic_notEqual_value_property_name.reuse(notCloudFileTag);
                return;
              }
              _jspx_tagPool_logic_notEqual_value_property_name.reuse(notCloudFileTag);
              // validateSource writes general.type into a script string. When that string equals
              // FILE it defers to validateFilter; any other type passes. The literal matches the
              // value tested by fileTypeTag, so the script and the server-side branch agree on
              // which type has filters.
              out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSource()  {\r\n\tvar backupSetType = \"");
              // Writes the type through the nested write tag under sourceTag; a true result ends
              // the page early, as with the other helpers.
              if (writeBackupSetType(sourceTag, _jspx_page_context))
                return;
              out.write("\";\r\n\tif (backupSetType == \"");
              // Prints the FILE literal into the comparison string of the script.
              out.print("FILE");
              out.write("\") {\r\n\t\tif (!validateFilter()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\t\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (sourceTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            // Pops the body buffer of sourceTag if it pushed one, so rootTag's loop writes to its
            // own writer again.
            if (sourceEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // sourceTag ends before rootTag's doAfterBody, so nesting under "source" is closed
          // before the root decides whether to repeat.
          if (sourceTag.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property.reuse(sourceTag);
            return;
          }
          _jspx_tagPool_nested_property.reuse(sourceTag);
          out.write('\r');
          out.write('\n');
        } while (rootTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // Final pop for the root level; after it, out is the page's base writer again.
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // Root doEndTag; a SKIP_PAGE here returns before the closing div is written.
      if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root.reuse(rootTag);
        return;
      }
      _jspx_tagPool_nested_root.reuse(rootTag);
      // Closes the cbs-tab-body div opened before the root tag; it is written only on the normal
      // path.
      out.write("\r\n</div>");
    } catch (java.lang.Throwable t) {
      // A SkipPageException is not reported, since it only means a tag asked for the rest of the
      // page to be skipped; any other throwable goes to the handling below.
      if (!(t instanceof SkipPageException)){
        // Resets out to the page's base writer, because the failure may have struck while a tag's
        // pushed BodyContent was current.
        out = _jspx_out;
        // If the response is not yet committed, the buffered partial page is cleared so the error
        // output starts clean. Once committed it cannot be withdrawn, so it is flushed instead. An
        // IOException from either is ignored so the original throwable is still reported.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        if (_jspx_page_context != null) {
          // Hands the error to the page context; the return keeps the ServletException below from
          // also being thrown.
          _jspx_page_context.handlePageException(t);
          return;
        }
        // Reached only when no page context was obtained, leaving nothing to report through.
        throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns for SKIP_PAGE, so the page context is
      // handed back after each request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message text for one resource key through the shared message-tag pool. Like the
   * other message helpers, it takes the enclosing tag as parent and returns true only when
   * doEndTag asked to skip the page. The handler goes back to the pool on both paths.
   */
  private boolean writeMobileSourceDescMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    // The message tag writes through the page context's current writer, so the helper keeps no
    // writer of its own.
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    // Same key as writeWinSourceDescMessage, so the mobile and common-folder headings show the
    // same text.
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.Desc");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the mobile audio checkbox, placed after its closing div.
   */
  private boolean writeMobileAudioMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileAudio");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the mobile contact checkbox.
   */
  private boolean writeMobileContactMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileContact");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the mobile photo checkbox.
   */
  private boolean writeMobilePhotoMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobilePhoto");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the mobile SMS checkbox.
   */
  private boolean writeMobileSmsMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileSms");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the mobile video checkbox.
   */
  private boolean writeMobileVideoMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileVideo");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the last mobile checkbox.
   */
  private boolean writeMobileWhatsappMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileWhatsapp");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Renders the file explorer when cloudExpt on EditTabsBeanRoot equals "false". A true from
   * writeFileExplorer is passed straight up, so the service method stops too.
   */
  private boolean writeFileExplorerIfNoCloudExpt(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  logic:equal
    EqualTag equalTag = (EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag) parent);
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("cloudExpt");
    equalTag.setValue("false");
    // The body writes whitespace around the nested call and repeats while doAfterBody asks for
    // another pass.
    if (equalTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (writeFileExplorer(equalTag, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
      } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    // A false return lets the service method go on to the notEqual test for the other view.
    if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_logic_equal_value_property_name.reuse(equalTag);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_name.reuse(equalTag);
    return false;
  }

  /**
   * Nests into showFileExplorer below source, then includes the backup-source listing page, so the
   * include runs while source.showFileExplorer is the current nesting level.
   */
  private boolean writeFileExplorer(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // Takes request and response from the page context because the include call needs them and the
    // helper receives only the page context.
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:property
    NestedPropertyTag propertyTag = (NestedPropertyTag) _jspx_tagPool_nested_property.get(NestedPropertyTag.class);
    propertyTag.setPageContext(_jspx_page_context);
    propertyTag.setParent((Tag) parent);
    propertyTag.setProperty("showFileExplorer");
    int propertyEval = propertyTag.doStartTag();
    if (propertyEval != Tag.SKIP_BODY) {
      // If the tag buffers its body, the include output goes into the pushed BodyContent rather
      // than the outer writer.
      if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        propertyTag.setBodyContent((BodyContent) out);
        propertyTag.doInitBody();
      }
      do {
        out.write("\r\n\t\t\t");
        // Included with flush false, so the page's buffered output is not forced out before the
        // listing.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/source/listBackupSource.jsp", out, false);
        out.write("\r\n\t\t");
      } while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      // Pops the buffer pushed above; the helper's local out is not used after this point.
      if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_property.reuse(propertyTag);
      return true;
    }
    _jspx_tagPool_nested_property.reuse(propertyTag);
    return false;
  }

  /**
   * Heading for the selected-source list in the explorer block; it shares its key with
   * writeSelectedSourceMessage.
   */
  private boolean writeExplorerSelectedSourceMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.SelectedSource");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Heading for the deselected-source list in the explorer block; it shares its key with
   * writeDeselectedSourceMessage.
   */
  private boolean writeExplorerDeselectedSourceMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.DeselectedSource");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Heading for the common-folder checkboxes of FILE sets.
   */
  private boolean writeWinSourceDescMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.Desc");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the winDesktop checkbox.
   */
  private boolean writeWinDesktopMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winDesktop");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the winMyDocuments checkbox.
   */
  private boolean writeWinMyDocumentsMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the winFavourites checkbox.
   */
  private boolean writeWinFavouritesMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winFavourites");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the winOutlook checkbox.
   */
  private boolean writeWinOutlookMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlook");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the winOutlookExpress checkbox.
   */
  private boolean writeWinOutlookExpressMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the winMail checkbox.
   */
  private boolean writeWinMailMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMail");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Label text for the winLiveMail checkbox.
   */
  private boolean writeWinLiveMailMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.backupSource.winLiveMail");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Title text of the filter switch row, written before the switch markup.
   */
  private boolean writeFilterDescMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.filter.Desc");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  // Hides the filter list while filtering is not enabled
  private boolean writeFilterListHiddenStyle(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    // Compares source.filterSettings.enable, the property bound to the filter checkbox, against
    // "true". With enable "true" nothing is written and the list starts visible.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) _jspx_tagPool_enable_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(_jspx_page_context);
    notEqualTag.setParent((Tag) parent);
    notEqualTag.setProperty("enable");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        // Starts with a space so it lands as a separate attribute right after the id already
        // written for the div.
        out.write(" style=\"display:none\"");
      } while (notEqualTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_enable_notEqual_value_property_nobody.reuse(notEqualTag);
      return true;
    }
    _jspx_tagPool_enable_notEqual_value_property_nobody.reuse(notEqualTag);
    return false;
  }

  /**
   * Heading for the selected-source list in the advanced section.
   */
  private boolean writeSelectedSourceMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.SelectedSource");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Heading for the deselected-source list in the advanced section.
   */
  private boolean writeDeselectedSourceMessage(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.DeselectedSource");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
    return false;
  }

  /**
   * Writes general.type of EditTabsBeanRoot as text inside the validateSource script string, where
   * it is compared against FILE.
   */
  private boolean writeBackupSetType(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) _jspx_tagPool_write_property_name_nobody.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parent);
    writeTag.setName("EditTabsBeanRoot");
    writeTag.setProperty("general.type");
    writeTag.doStartTag();
    // A true result makes the service method return before the rest of the script is written.
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_write_property_name_nobody.reuse(writeTag);
      return true;
    }
    _jspx_tagPool_write_property_name_nobody.reuse(writeTag);
    return false;
  }
}
