/*
 * Renders the destination tab for editing a backup set as HTML with embedded jQuery scripts,
 * driven by the bean stored under the name EditBackupSetBean. _jspService places all output under
 * a Struts nested root on that bean and a nested property "destinations", stores the request
 * attributes ListTableBeanRoot, ListTableBeanNest and BSetForm, and includes /atl/listTable.jsp
 * for each destination list it shows. Which blocks appear depends on the bean's general type
 * ("Mobile"), its server-run flag, its mode ("edit" or "add") and its general.preempted flag. Tag
 * handlers come from TagHandlerPool fields that _jspInit creates and _jspDestroy releases, and on
 * normal paths each borrowed handler goes back through reuse before the code continues or returns.
 * The private write* helpers each render one message or script block and return true when the tag
 * asks to skip the rest of the page, and _jspService then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one JSP page: the container calls _jspInit once, _jspService per request and
 * _jspDestroy at shutdown, so the pools are valid only between the first and the last of these.
 */
public final class editPreemptedBSetTab5_jsp extends HttpJspBase implements JspSourceDependent {
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  
  /**
   * Maps each statically included page path to a last-modified time in milliseconds, so the
   * container can tell when an included page has changed; it is filled once in the static block
   * and never changed after that.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;
  
  static {
    _jspx_dependants = new HashMap<>(3);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/destination.jsp", Long.valueOf(1488937720491L));
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listSystemDestinations.jsp", Long.valueOf(1436874345075L));
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listCustomDestinations.jsp", Long.valueOf(1436874341119L));
  }
  
  /**
   * Returns the shared static map itself, not a copy, so callers see the three entries put in the
   * static block.
   */
  public Map<String, Long> getDependants() { return _jspx_dependants; }
  
  /**
   * Each pool hands out tag handler instances of one role and takes them back through reuse, so a
   * handler is never left attached to the request that last used it.
   */
  private TagHandlerPool nestedRootPool;
  
  private TagHandlerPool nestedPropertyPool;
  
  /**
   * The three DefineTag pools are kept apart because their tags set different attributes: name
   * only, value with a String type, or name with the bean type.
   */
  private TagHandlerPool defineRootBeanPool;
  
  /**
   * Shared by four defines that all write ListTableBeanNest: the first one, the system list before
   * the mode panes, the predefined table and the standard table.
   */
  private TagHandlerPool defineNestPool;
  
  private TagHandlerPool defineFormPool;
  
  private TagHandlerPool nestedEqualPool;
  
  /**
   * Shared by the five message helpers, one after the other in a single request.
   */
  private TagHandlerPool messagePool;
  
  /**
   * Shared by the edit-mode and add-mode selects; these sit in mutually exclusive branches ("edit"
   * vs "add"), so at most one borrows from it per request in practice, and in any case each
   * returns its handler before the next get.
   */
  private TagHandlerPool modeSelectPool;
  
  /**
   * Used by the two concurrency-hiding tags in _jspService and by
   * writeCustomDestinationsValidator.
   */
  private TagHandlerPool nestedNotEqualPool;
  
  private TagHandlerPool concurrencySelectPool;
  
  /**
   * Obtained in _jspInit; no expression in this page reads it.
   */
  private ExpressionFactory _el_expressionfactory;
  
  private InstanceManager _jsp_instancemanager;
  
  /**
   * Must run before the first request, because _jspService dereferences every pool field without a
   * null check.
   */
  public void _jspInit() {
    this.nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineRootBeanPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineNestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineFormPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.modeSelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedNotEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.concurrencySelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Comes from the JSP application context of this servlet's ServletContext, so all pages in the
    // same web application share one factory.
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases the pooled handlers; a request served after this call would work on released pools.
   */
  public void _jspDestroy() {
    this.nestedRootPool.release();
    this.nestedPropertyPool.release();
    this.defineRootBeanPool.release();
    this.defineNestPool.release();
    this.defineFormPool.release();
    this.nestedEqualPool.release();
    this.messagePool.release();
    this.modeSelectPool.release();
    this.nestedNotEqualPool.release();
    this.concurrencySelectPool.release();
  }
  
  /**
   * Writes the whole tab in one pass; any Throwable from the tags or bean getters ends up in the
   * catch block below, and the finally block releases the page context on every exit, including
   * the early returns on SKIP_PAGE.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, session participation on, an 8192-character buffer and autoflush
      // on, so output beyond 8192 characters is flushed and commits the response.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      // These headers stop browsers and proxies from caching the tab, so every visit re-renders
      // from the current bean state.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The final false means the current output is not flushed before the include, so the
      // response stays uncommitted and the catch block can still clear the buffer.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      // The nested root makes EditBackupSetBean the base for every nested property below, so
      // "destinations" resolves against it.
      NestedRootTag rootTag = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("EditBackupSetBean");
      int rootEval = rootTag.doStartTag();
      // doStartTag results follow the Tag constants: 0 is SKIP_BODY, 1 is EVAL_BODY_INCLUDE and 2
      // is EVAL_BODY_BUFFERED; only a non-zero result renders the body.
      if (rootEval != 0) {
          if (rootEval != 1) {
            // With a buffered body, output goes to a BodyContent until the matching popBody below;
            // the same out variable then has to be restored, or later writes would land in the
            // discarded buffer.
            out = _jspx_page_context.pushBody();
            rootTag.setBodyContent((BodyContent)out);
            rootTag.doInitBody();
          } 
          // The body repeats as long as doAfterBody returns 2 (EVAL_BODY_AGAIN); any other value
          // ends the loop.
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            NestedPropertyTag propertyTag = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
            propertyTag.setPageContext(_jspx_page_context);
            propertyTag.setParent((Tag)rootTag);
            // Sets the nested path prefix to "destinations", so nested tags below that name only a
            // property, such as writeCustomDestinationsValidator's, resolve under it.
            propertyTag.setProperty("destinations");
            int propertyEval = propertyTag.doStartTag();
            if (propertyEval != 0) {
                if (propertyEval != 1) {
                  out = _jspx_page_context.pushBody();
                  propertyTag.setBodyContent((BodyContent)out);
                  propertyTag.doInitBody();
                } 
                do {
                  out.write("\r\n\t\t");
                  // Publishes the same EditBackupSetBean under the alias ListTableBeanRoot in
                  // request scope, where pages included with this request, such as
                  // /atl/listTable.jsp, can find it.
                  DefineTag rootBeanDefine = (DefineTag)this.defineRootBeanPool.get(DefineTag.class);
                  rootBeanDefine.setPageContext(_jspx_page_context);
                  rootBeanDefine.setParent((Tag)propertyTag);
                  rootBeanDefine.setId("ListTableBeanRoot");
                  rootBeanDefine.setName("EditBackupSetBean");
                  rootBeanDefine.setToScope("request");
                  rootBeanDefine.doStartTag();
                  // 5 is SKIP_PAGE: the handler is returned to its pool and the page stops here,
                  // with the finally block still releasing the page context.
                  if (rootBeanDefine.doEndTag() == 5) {
                    this.defineRootBeanPool.reuse(rootBeanDefine);
                    return;
                  } 
                  this.defineRootBeanPool.reuse(rootBeanDefine);
                  Object ListTableBeanRoot = null;
                  // Mirrors the request attribute into a local scripting variable of the same
                  // name; the code below reads ListTableBeanRoot only through the editTag's name,
                  // not through this local.
                  ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                  out.write("\r\n\t\t");
                  DefineTag nestDefine = (DefineTag)this.defineNestPool.get(DefineTag.class);
                  nestDefine.setPageContext(_jspx_page_context);
                  nestDefine.setParent((Tag)propertyTag);
                  nestDefine.setId("ListTableBeanNest");
                  // With value set, the define stores this literal string rather than a bean
                  // property, so ListTableBeanNest holds the text "destinations.listDestinations"
                  // until a later define replaces it.
                  nestDefine.setValue("destinations.listDestinations");
                  nestDefine.setType("java.lang.String");
                  nestDefine.setToScope("request");
                  nestDefine.doStartTag();
                  if (nestDefine.doEndTag() == 5) {
                    this.defineNestPool.reuse(nestDefine);
                    return;
                  } 
                  this.defineNestPool.reuse(nestDefine);
                  String ListTableBeanNest = null;
                  ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                  out.write("\r\n\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                  out.write(13);
                  out.write(10);
                  // The same bean under a third name, BSetForm, typed so the scriptlet code below
                  // can call its getters directly.
                  DefineTag formDefine = (DefineTag)this.defineFormPool.get(DefineTag.class);
                  formDefine.setPageContext(_jspx_page_context);
                  formDefine.setParent((Tag)propertyTag);
                  formDefine.setId("BSetForm");
                  formDefine.setName("EditBackupSetBean");
                  formDefine.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
                  formDefine.setToScope("request");
                  formDefine.doStartTag();
                  if (formDefine.doEndTag() == 5) {
                    this.defineFormPool.reuse(formDefine);
                    return;
                  } 
                  this.defineFormPool.reuse(formDefine);
                  EditBackupSetBean BSetForm = null;
                  BSetForm = (EditBackupSetBean)_jspx_page_context.findAttribute("BSetForm");
                  out.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t\r\n\t$(function() {\r\n\t\t");
                  // On type "Mobile" the script hides the chk0 input and makes the
                  // custom-destination checkboxes behave like a single choice, since a change
                  // handler unchecks all of them and then rechecks the one clicked; a null
                  // BSetForm or general section throws here and is handled by the catch block.
                  if ("Mobile".equals(((EditBackupSetBean)BSetForm).getGeneral().getType())) {
                    out.write("\r\n\t\t\t$(\"input[name='chk0']\").hide();\r\n\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n\t\t\t\tfunction(){\r\n\t\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").attr(\"checked\", false);\r\n\t\t\t\t\t$(this).attr(\"checked\", true);\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");
                    // Prints the stored destination index into the selector; with index 2 the
                    // browser looks for the input named
                    // destinations.listCustomDestinations.rows[2].checked and checks it.
                    out.print(((EditBackupSetBean)BSetForm).getGeneral().getMobile().getDestinationIdx());
                    out.write(" + \"].checked\").attr(\"checked\", true);\r\n\t\t");
                  } 
                  // changeMode, bound to the mode selects below, hides #concurrencySettings only
                  // for "sequential" and shows it for any other value.
                  out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeMode(value) {\r\n\t\tif (value == \"");
                  out.print("sequential");
                  out.write("\") {\r\n\t\t\tsetVisible('#concurrencySettings', false);\r\n\t\t} else {\r\n\t\t\tsetVisible('#concurrencySettings', true);\r\n\t\t} \r\n\t}\r\n\t//-->\r\n</script>\r\n");
                  // Points ListTableBeanNest at the system destinations list; this runs for every
                  // bean type, before the branch that renders the system table.
                  DefineTag systemNestDefine = (DefineTag)this.defineNestPool.get(DefineTag.class);
                  systemNestDefine.setPageContext(_jspx_page_context);
                  systemNestDefine.setParent((Tag)propertyTag);
                  systemNestDefine.setId("ListTableBeanNest");
                  systemNestDefine.setValue("destinations.listSystemDestinations");
                  systemNestDefine.setType("java.lang.String");
                  systemNestDefine.setToScope("request");
                  systemNestDefine.doStartTag();
                  if (systemNestDefine.doEndTag() == 5) {
                    this.defineNestPool.reuse(systemNestDefine);
                    return;
                  } 
                  this.defineNestPool.reuse(systemNestDefine);
                  ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                  out.write(13);
                  out.write(10);
                  // The mode, concurrency and predefined-destination panes render only when the
                  // type is not "Mobile" and the set is not server-run; in every other case
                  // control goes straight to the standard-destinations part below.
                  if (!"Mobile".equals(((EditBackupSetBean)BSetForm).getGeneral().getType()) && 
                    !((EditBackupSetBean)BSetForm).getGeneral().isServerRun()) {
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // Body renders only when EditBackupSetBean's mode equals "edit"; the "add"
                    // block after it is the counterpart, so at most one of the two shows.
                    NestedEqualTag editModeTag = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                    editModeTag.setPageContext(_jspx_page_context);
                    editModeTag.setParent((Tag)propertyTag);
                    editModeTag.setName("EditBackupSetBean");
                    editModeTag.setProperty("mode");
                    editModeTag.setValue("edit");
                    int editModeEval = editModeTag.doStartTag();
                    if (editModeEval != 0)
                      while (true) {
                        out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                        // A true result means the message tag asked to skip the page; its handler
                        // is already back in the pool, so returning at once leaves nothing
                        // borrowed.
                        if (writeEditModeLabel(editModeTag, _jspx_page_context))
                          return; 
                        out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">");
                        // The select lists options from the bean's modeList, binds to the mode
                        // property and carries the DOM id "mode", and changing it calls changeMode
                        // with the chosen value.
                        SelectTag editModeSelect = (SelectTag)this.modeSelectPool.get(SelectTag.class);
                        editModeSelect.setPageContext(_jspx_page_context);
                        editModeSelect.setParent((Tag)editModeTag);
                        editModeSelect.setOptionsProperty("modeList");
                        editModeSelect.setProperty("mode");
                        editModeSelect.setStyleId("mode");
                        editModeSelect.setOnchange("changeMode(this.value)");
                        // The select is given the write privilege name of DestinationSettings, the
                        // privilege used for editing an existing set.
                        editModeSelect.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                        editModeSelect.doStartTag();
                        if (editModeSelect.doEndTag() == 5) {
                          this.modeSelectPool.reuse(editModeSelect);
                          return;
                        } 
                        this.modeSelectPool.reuse(editModeSelect);
                        out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
                        // Adds style="display:none" to #concurrencySettings when mode is anything
                        // other than "concurrent"; for mode "sequential" the block starts hidden,
                        // and choosing "concurrent" in the browser shows it through changeMode.
                        NestedNotEqualTag editConcurrentTag = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
                        editConcurrentTag.setPageContext(_jspx_page_context);
                        editConcurrentTag.setParent((Tag)editModeTag);
                        editConcurrentTag.setProperty("mode");
                        editConcurrentTag.setValue("concurrent");
                        int editConcurrentEval = editConcurrentTag.doStartTag();
                        if (editConcurrentEval != 0)
                          do {
                            out.write(" style=\"display:none\"");
                            int evalDoAfterBody = editConcurrentTag.doAfterBody();
                            if (evalDoAfterBody != 2)
                              break; 
                          } while (true); 
                        // Reached whether or not the body ran, so the closing ">" of the div's
                        // opening tag always follows.
                        if (editConcurrentTag.doEndTag() == 5) {
                          this.nestedNotEqualPool.reuse(editConcurrentTag);
                          return;
                        } 
                        this.nestedNotEqualPool.reuse(editConcurrentTag);
                        out.write(">\r\n\t");
                        if (writeEditConcurrencyLabel(editModeTag, _jspx_page_context))
                          return; 
                        out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
                        // Lists concurrencyList options bound to the concurrency property, under
                        // the same DestinationSettings write privilege as the mode select.
                        SelectTag editConcurrencySelect = (SelectTag)this.concurrencySelectPool.get(SelectTag.class);
                        editConcurrencySelect.setPageContext(_jspx_page_context);
                        editConcurrencySelect.setParent((Tag)editModeTag);
                        editConcurrencySelect.setOptionsProperty("concurrencyList");
                        editConcurrencySelect.setProperty("concurrency");
                        editConcurrencySelect.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                        editConcurrencySelect.doStartTag();
                        if (editConcurrencySelect.doEndTag() == 5) {
                          this.concurrencySelectPool.reuse(editConcurrencySelect);
                          return;
                        } 
                        this.concurrencySelectPool.reuse(editConcurrencySelect);
                        out.write("</div>\r\n\t</div>\r\n\t</div>\r\n");
                        // The edit-mode body ends here; doAfterBody decides whether to render it
                        // again.
                        int evalDoAfterBody = editModeTag.doAfterBody();
                        if (evalDoAfterBody != 2)
                          break; 
                      }  
                    if (editModeTag.doEndTag() == 5) {
                      this.nestedEqualPool.reuse(editModeTag);
                      return;
                    } 
                    this.nestedEqualPool.reuse(editModeTag);
                    out.write(13);
                    out.write(10);
                    // Add-mode counterpart of the edit block above, with the same markup and the
                    // same element ids, so changeMode works the same in both modes.
                    NestedEqualTag addModeTag = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                    addModeTag.setPageContext(_jspx_page_context);
                    addModeTag.setParent((Tag)propertyTag);
                    addModeTag.setName("EditBackupSetBean");
                    addModeTag.setProperty("mode");
                    addModeTag.setValue("add");
                    int addModeEval = addModeTag.doStartTag();
                    if (addModeEval != 0)
                      while (true) {
                        out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                        if (writeAddModeLabel(addModeTag, _jspx_page_context))
                          return; 
                        out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">");
                        SelectTag addModeSelect = (SelectTag)this.modeSelectPool.get(SelectTag.class);
                        addModeSelect.setPageContext(_jspx_page_context);
                        addModeSelect.setParent((Tag)addModeTag);
                        addModeSelect.setOptionsProperty("modeList");
                        addModeSelect.setProperty("mode");
                        addModeSelect.setStyleId("mode");
                        addModeSelect.setOnchange("changeMode(this.value)");
                        // In add mode the selects are given the write privilege of
                        // NewBackupSetDestination instead of DestinationSettings.
                        addModeSelect.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                        addModeSelect.doStartTag();
                        if (addModeSelect.doEndTag() == 5) {
                          this.modeSelectPool.reuse(addModeSelect);
                          return;
                        } 
                        this.modeSelectPool.reuse(addModeSelect);
                        out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
                        NestedNotEqualTag addConcurrentTag = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
                        addConcurrentTag.setPageContext(_jspx_page_context);
                        addConcurrentTag.setParent((Tag)addModeTag);
                        addConcurrentTag.setProperty("mode");
                        addConcurrentTag.setValue("concurrent");
                        int addConcurrentEval = addConcurrentTag.doStartTag();
                        if (addConcurrentEval != 0)
                          do {
                            out.write(" style=\"display:none\"");
                            int evalDoAfterBody = addConcurrentTag.doAfterBody();
                            if (evalDoAfterBody != 2)
                              break; 
                          } while (true); 
                        if (addConcurrentTag.doEndTag() == 5) {
                          this.nestedNotEqualPool.reuse(addConcurrentTag);
                          return;
                        } 
                        this.nestedNotEqualPool.reuse(addConcurrentTag);
                        out.write(">\r\n\t");
                        if (writeAddConcurrencyLabel(addModeTag, _jspx_page_context))
                          return; 
                        out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
                        SelectTag addConcurrencySelect = (SelectTag)this.concurrencySelectPool.get(SelectTag.class);
                        addConcurrencySelect.setPageContext(_jspx_page_context);
                        addConcurrencySelect.setParent((Tag)addModeTag);
                        addConcurrencySelect.setOptionsProperty("concurrencyList");
                        addConcurrencySelect.setProperty("concurrency");
                        addConcurrencySelect.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
                        addConcurrencySelect.doStartTag();
                        if (addConcurrencySelect.doEndTag() == 5) {
                          this.concurrencySelectPool.reuse(addConcurrencySelect);
                          return;
                        } 
                        this.concurrencySelectPool.reuse(addConcurrencySelect);
                        out.write("</div>\r\n\t</div>\r\n\t</div>\r\n");
                        int evalDoAfterBody = addModeTag.doAfterBody();
                        if (evalDoAfterBody != 2)
                          break; 
                      }  
                    if (addModeTag.doEndTag() == 5) {
                      this.nestedEqualPool.reuse(addModeTag);
                      return;
                    } 
                    this.nestedEqualPool.reuse(addModeTag);
                    // The predefined-destinations table follows the mode panes inside the same
                    // non-mobile, non-server-run branch.
                    out.write("\r\n<div class=\"cbs-main_container\">\r\n");
                    out.write(" \r\n \r\n\r\n\r\n<h3>");
                    if (writePredefinedDestinationsHeading(propertyTag, _jspx_page_context))
                      return; 
                    out.write("</h3>\r\n");
                    // Re-points ListTableBeanNest at the system list right before the include, so
                    // the included table page finds this value in request scope whatever an
                    // earlier define left there.
                    DefineTag predefinedNestDefine = (DefineTag)this.defineNestPool.get(DefineTag.class);
                    predefinedNestDefine.setPageContext(_jspx_page_context);
                    predefinedNestDefine.setParent((Tag)propertyTag);
                    predefinedNestDefine.setId("ListTableBeanNest");
                    predefinedNestDefine.setValue("destinations.listSystemDestinations");
                    predefinedNestDefine.setType("java.lang.String");
                    predefinedNestDefine.setToScope("request");
                    predefinedNestDefine.doStartTag();
                    if (predefinedNestDefine.doEndTag() == 5) {
                      this.defineNestPool.reuse(predefinedNestDefine);
                      return;
                    } 
                    this.defineNestPool.reuse(predefinedNestDefine);
                    ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                    out.write(13);
                    out.write(10);
                    // The table page shares this request and response and writes into the same
                    // out; false again means nothing is flushed first.
                    JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                    out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
                    // Reads TableID from the request after the include, so the value written into
                    // the script is whatever the request holds at this point; a missing attribute
                    // prints as the text "null".
                    out.print(request.getAttribute("TableID"));
                    // validateSystemDestinations counts rows of that table that carry a rowid
                    // attribute and returns true when there is at least one; with no such rows it
                    // returns false.
                    out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
                    out.write("\r\n</div>\r\n");
                  } 
                  out.write(13);
                  out.write(10);
                  out.write(13);
                  out.write(10);
                  out.write(13);
                  out.write(10);
                  out.write(13);
                  out.write(10);
                  // Uses the ListTableBeanRoot alias to test mode "edit"; this test sits outside
                  // the non-mobile branch, so it also applies to mobile and server-run sets.
                  NestedEqualTag editTag = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                  editTag.setPageContext(_jspx_page_context);
                  editTag.setParent((Tag)propertyTag);
                  editTag.setProperty("mode");
                  editTag.setName("ListTableBeanRoot");
                  editTag.setValue("edit");
                  int editEval = editTag.doStartTag();
                  if (editEval != 0)
                    while (true) {
                      out.write(13);
                      out.write(10);
                      // Matches only when general.preempted renders as the string "false", so for
                      // a preempted set in edit mode the standard-destinations table is left out.
                      NestedEqualTag notPreemptedTag = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                      notPreemptedTag.setPageContext(_jspx_page_context);
                      notPreemptedTag.setParent((Tag)editTag);
                      notPreemptedTag.setProperty("general.preempted");
                      notPreemptedTag.setName("ListTableBeanRoot");
                      notPreemptedTag.setValue("false");
                      int notPreemptedEval = notPreemptedTag.doStartTag();
                      if (notPreemptedEval != 0)
                        while (true) {
                          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
                          out.write(" \r\n \r\n\r\n\r\n<h3>");
                          if (writeStandardDestinationsHeading(notPreemptedTag, _jspx_page_context))
                            return; 
                          out.write("</h3>\r\n");
                          DefineTag customNestDefine = (DefineTag)this.defineNestPool.get(DefineTag.class);
                          customNestDefine.setPageContext(_jspx_page_context);
                          customNestDefine.setParent((Tag)notPreemptedTag);
                          customNestDefine.setId("ListTableBeanNest");
                          // Points ListTableBeanNest at the custom destinations list for the
                          // include that follows.
                          customNestDefine.setValue("destinations.listCustomDestinations");
                          customNestDefine.setType("java.lang.String");
                          customNestDefine.setToScope("request");
                          customNestDefine.doStartTag();
                          if (customNestDefine.doEndTag() == 5) {
                            this.defineNestPool.reuse(customNestDefine);
                            return;
                          } 
                          this.defineNestPool.reuse(customNestDefine);
                          ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                          out.write(13);
                          out.write(10);
                          // Renders the custom destinations table; the TableID read right after it
                          // is written into validateCustomDestinations, which counts rows the same
                          // way as the system validator.
                          JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
                          out.print(request.getAttribute("TableID"));
                          out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
                          out.write("\r\n</div>\r\n");
                          int evalDoAfterBody = notPreemptedTag.doAfterBody();
                          if (evalDoAfterBody != 2)
                            break; 
                        }  
                      if (notPreemptedTag.doEndTag() == 5) {
                        this.nestedEqualPool.reuse(notPreemptedTag);
                        return;
                      } 
                      this.nestedEqualPool.reuse(notPreemptedTag);
                      out.write(13);
                      out.write(10);
                      int evalDoAfterBody = editTag.doAfterBody();
                      if (evalDoAfterBody != 2)
                        break; 
                    }  
                  if (editTag.doEndTag() == 5) {
                    this.nestedEqualPool.reuse(editTag);
                    return;
                  } 
                  this.nestedEqualPool.reuse(editTag);
                  out.write(13);
                  out.write(10);
                  // Runs after the standard table, so if it writes its own
                  // validateCustomDestinations, that later global definition replaces the
                  // row-counting one in the browser.
                  if (writeCustomDestinationsValidator(propertyTag, _jspx_page_context))
                    return; 
                  // validateDestinations passes if either the system or the custom validator
                  // returns true; otherwise it alerts with the page-level NO_DESTINATION value and
                  // returns false.
                  out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDestinations()  {\r\n\tif (validateSystemDestinations() || validateCustomDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n}\r\n//-->\r\n</script>");
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  // End of the body of the "destinations" property tag; doAfterBody decides
                  // whether it repeats.
                  int evalDoAfterBody = propertyTag.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break; 
                } while (true);
                // Only a buffered body (result 2) pushed a BodyContent, so only then is it popped;
                // with result 1 the output went straight to the page writer.
                if (propertyEval != 1)
                  out = _jspx_page_context.popBody(); 
              }  
            if (propertyTag.doEndTag() == 5) {
              this.nestedPropertyPool.reuse(propertyTag);
              return;
            } 
            this.nestedPropertyPool.reuse(propertyTag);
            out.write(13);
            out.write(10);
            int evalDoAfterBody1 = rootTag.doAfterBody();
            if (evalDoAfterBody1 != 2)
              break; 
          } while (true);
          // Same pairing for the root tag's body: the pop here undoes the push made when rootEval
          // was 2.
          if (rootEval != 1)
            out = _jspx_page_context.popBody(); 
        }  
      // Even after a full render, a SKIP_PAGE from the root tag's end returns before the closing
      // div is written.
      if (rootTag.doEndTag() == 5) {
        this.nestedRootPool.reuse(rootTag);
        return;
      } 
      this.nestedRootPool.reuse(rootTag);
      out.write("\r\n</div>");
    } catch (Throwable t) {
      // SkipPageException is the normal way a tag aborts the page and is swallowed; every other
      // Throwable goes to the page-exception handling below.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Works on the page-level writer saved in _jspx_out, because out may still point at a
        // pushed BodyContent when the exception hits.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered output can only be flushed; before
            // that, clearing the buffer drops the partial tab so an error page can start clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            } 
          } catch (IOException iOException) {} 
        // The page context is null only if the failure happened before getPageContext returned;
        // then the Throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        } 
      } 
    } finally {
      // Returns the page context to the factory on every exit path, including the early returns
      // after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    } 
  }
  
  /**
   * Writes the localized "Mode" heading for the edit pane through a Struts message tag; it returns
   * true when the tag's doEndTag yields 5 (SKIP_PAGE), and the caller then returns at once, and
   * false when rendering goes on.
   */
  private boolean writeEditModeLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    } 
    this.messagePool.reuse(messageTag);
    return false;
  }
  
  /**
   * Writes the "Concurrency" label inside #concurrencySettings for the edit pane, with the same
   * true-on-SKIP_PAGE contract.
   */
  private boolean writeEditConcurrencyLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    } 
    this.messagePool.reuse(messageTag);
    return false;
  }
  
  /**
   * Add-pane copy of writeEditModeLabel, with the same message key and contract; only the parent
   * tag passed in differs.
   */
  private boolean writeAddModeLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    } 
    this.messagePool.reuse(messageTag);
    return false;
  }
  
  /**
   * Add-pane copy of writeEditConcurrencyLabel, with the same key and contract.
   */
  private boolean writeAddConcurrencyLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    } 
    this.messagePool.reuse(messageTag);
    return false;
  }
  
  /**
   * Writes the heading above the predefined (system) destinations table; parent is the
   * "destinations" property tag.
   */
  private boolean writePredefinedDestinationsHeading(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    } 
    this.messagePool.reuse(messageTag);
    return false;
  }
  
  /**
   * Writes the heading above the standard destinations table; parent is the preempted == "false"
   * tag.
   */
  private boolean writeStandardDestinationsHeading(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    } 
    this.messagePool.reuse(messageTag);
    return false;
  }
  
  /**
   * Borrows a nested not-equal tag under the "destinations" property tag, so its property resolves
   * as destinations.listCustomDestinations.createRowButton; returns true on SKIP_PAGE like the
   * message helpers.
   */
  private boolean writeCustomDestinationsValidator(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(_jspx_page_context);
    notEqualTag.setParent((Tag)parent);
    // Compared as text against the empty string; the body renders only when the two differ.
    notEqualTag.setProperty("listCustomDestinations.createRowButton");
    notEqualTag.setValue("");
    int notEqualEval = notEqualTag.doStartTag();
    if (notEqualEval != 0)
      do {
        // This version of validateCustomDestinations always returns true, so validateDestinations
        // passes whenever this block is written after the counting version.
        out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != 2)
          break; 
      } while (true); 
    // Checked whether or not the body ran; the handler goes back to the pool before the result is
    // returned.
    if (notEqualTag.doEndTag() == 5) {
      this.nestedNotEqualPool.reuse(notEqualTag);
      return true;
    } 
    this.nestedNotEqualPool.reuse(notEqualTag);
    return false;
  }
}
