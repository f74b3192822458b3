/*
 * Renders one tab of a backup-set editing form as HTML with inline jQuery, writing straight to the
 * response through Struts nested tags and custom tag handlers. _jspService is the only entry
 * point. It filters the HTTP method and reads a client type from the session's EditUserBean. It
 * writes the cdp and retention policy sections only for type "ACB", then always writes the
 * sections nested under the form's "others" property, each gated by type flags and its own
 * enableRead or view flag. Every private helper runs one tag and returns true when the page must
 * stop, and all handlers come from pools built in _jspInit.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;
import java.io.IOException;
import java.util.Locale;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import jakarta.servlet.jsp.tagext.JspTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;

/**
 * Servlet for the page. HttpJspBase sends each request to _jspService and calls _jspInit and
 * _jspDestroy around the servlet's life, while the three Jsp* interfaces let the runtime ask for
 * the included-page timestamps and the import lists below. One instance serves concurrent
 * requests, so its only per-instance state is the tag pools and the two lazily created runtime
 * objects. Everything specific to one request lives in locals and in the page context.
 */
public final class others_jsp extends HttpJspBase implements
    JspSourceDependent,
    JspSourceDirectives,
    JspSourceImports {

  /**
   * Default factory used only to reach the application's JSP context the first time the expression
   * factory is needed. Page contexts come from _jspxFactory instead, which is fetched from the
   * same static getDefaultFactory call.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of the pages whose content is included into this one, each paired with a timestamp.
   * getDependants hands this map to the runtime so it can tell when one of those pages has
   * changed. The map is filled once by the static block below and never written afterwards, and
   * its initial capacity matches its twelve entries.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> dependantTimestamps = new HashMap<>(12);
  static {
    dependantTimestamps.put("/obs-access/user/backupSet/others/followLink.jsp",1584666045497L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/fileViewer.jsp",1687239186875L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/filePermissions.jsp",1584666045487L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp",1584666045458L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/restoreDrill.jsp",1683802090900L);
    dependantTimestamps.put("/obs-access/user/backupSet/cdp/cdp.jsp",1673927669027L);
    dependantTimestamps.put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp",1723685180154L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/ntfsVMSettings.jsp",1759915775056L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp",1584666045541L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/recycleBin.jsp",1681968650655L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/tempDir.jsp",1584666045532L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/compressions.jsp",1584666045467L);
  }

  /**
   * Import lists reported through JspSourceImports so that EL expressions can resolve simple class
   * names. LinkedHashSet keeps the order in which the entries were added. Both sets are built once
   * in the static block and returned by the getters as they are, not copied.
   */
  private static final java.util.Set<java.lang.String> packageImports;
  private static final java.util.Set<java.lang.String> classImports;
  static {
    // The three package imports make every class in these servlet packages resolvable by simple
    // name.
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    // The class imports map simple names to single classes, in the same way as the package imports
    // above.
    classImports = new LinkedHashSet<>(14);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
    classImports.add("com.ixdaria.obs.core.cxp.User");
    classImports.add("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
    classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
    classImports.add("java.util.Locale");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.RestoreDrillBean");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
    classImports.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Handler pools, one for each way a tag is configured. A handler taken from a pool can still
   * hold attribute values from its last use, so each pool only serves tags given the same
   * attribute set. For example, defineValuePool serves DefineTag with id, value, type and toScope,
   * defineNamePool serves DefineTag with id, name and toScope, and writeTagPool (property only) is
   * kept apart from editWriteTagPool (name and property).
   */
  private TagHandlerPool nestPropertyTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool defineValuePool;
  private TagHandlerPool defineNamePool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool jsMessageTagPool;
  private TagHandlerPool editWriteTagPool;
  private TagHandlerPool nestedDefinePool;
  private TagHandlerPool beanMessageTagPool;
  private TagHandlerPool nestedWriteTagPool;
  /**
   * checkboxPool serves plain checkboxes set with property, value, styleId and a write-privilege
   * name. ntfsCheckboxPool serves the two NTFS checkboxes, which have no styleId.
   * toggleCheckboxPool, declared further down, serves the toggle switches, which also take an
   * onclick.
   */
  private TagHandlerPool checkboxPool;
  private TagHandlerPool nestedIteratePool;
  /**
   * backupTypeRadioPool serves the module radios, which bind through an explicit bean name.
   * retentionRadioPool serves the two retention-type radios, which take an onclick instead.
   */
  private TagHandlerPool backupTypeRadioPool;
  /**
   * selectPool serves plain drop-downs set with options property, property and privileges.
   * comboSelectPool adds a styleId, and three of its ids (maxFileSizeDropdown, period and
   * retentionPeriod) are the targets of change2Combobox calls in the page's scripts.
   */
  private TagHandlerPool selectPool;
  private TagHandlerPool comboSelectPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool retentionRadioPool;
  /**
   * The *NamePool pools serve nested equal and notEqual tests that name EditTabsBeanRoot
   * explicitly. They are kept apart from equalTagPool and notEqualTagPool, whose tests set only
   * property and value.
   */
  private TagHandlerPool nestedNotEqualNamePool;
  private TagHandlerPool nestedRadioTagPool;
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool nestedEqualNamePool;
  private TagHandlerPool ntfsCheckboxPool;

  /**
   * Both fields are created on first use by the double-checked getters below. volatile makes sure
   * a reference published by one thread is seen fully built by threads that read it without taking
   * the lock.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, not a copy, so every caller sees the same object and
   * must treat it as read-only.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return dependantTimestamps;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false tells the EL runtime to treat an identifier it cannot resolve as null rather
   * than raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The outer check avoids taking the lock on every call once the factory exists. The inner
    // check, made under the lock, stops two threads that both saw null from each creating a
    // factory.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the application-wide JSP context of this servlet's context, not
          // from anything scoped to a request.
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
                                            .getExpressionFactory();
        }
      }
    }
    // Once set, the field is never cleared, so every later call returns here without locking.
    return _el_expressionfactory;
  }

  /**
   * Same lazy, lock-guarded creation as the expression factory, here for the instance manager tied
   * to this servlet's config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Built from the servlet config on the first call and then shared by all requests to
          // this servlet.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Runs once, before the first request, and fills every pool field, including toggleCheckboxPool,
   * textPool and the _jspx_tagPool_* fields declared further down; where a field is declared in
   * the class does not matter. Each call builds a separate pool from the servlet config, so no
   * handler is ever shared between pools. A pool added to the class needs a line here and a
   * matching release in _jspDestroy, or its first get throws NullPointerException.
   */
  public void _jspInit() {
    nestPropertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineValuePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    jsMessageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    editWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedDefinePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    beanMessageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedIteratePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    backupTypeRadioPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    comboSelectPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    retentionRadioPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRadioTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    ntfsCheckboxPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The two pools declared after _jspDestroy are filled here like the others. A field left out
    // of this list would stay null until a request reached it.
    toggleCheckboxPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, which gives each pooled handler its release call. It
   * runs once, when the servlet is taken out of service, and no request may use the pools after
   * that.
   */
  public void _jspDestroy() {
    nestPropertyTagPool.release();
    equalTagPool.release();
    defineValuePool.release();
    defineNamePool.release();
    writeTagPool.release();
    notEqualTagPool.release();
    jsMessageTagPool.release();
    editWriteTagPool.release();
    nestedDefinePool.release();
    beanMessageTagPool.release();
    nestedWriteTagPool.release();
    checkboxPool.release();
    nestedIteratePool.release();
    backupTypeRadioPool.release();
    selectPool.release();
    comboSelectPool.release();
    textTagPool.release();
    retentionRadioPool.release();
    nestedNotEqualNamePool.release();
    nestedRadioTagPool.release();
    hiddenTagPool.release();
    nestedEqualNamePool.release();
    ntfsCheckboxPool.release();
    toggleCheckboxPool.release();
    textPool.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_hidden_property.release();
  }


  /**
   * Factory that _jspService uses to obtain and release the page context of each request.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();
  /**
   * Pool for the toggle-switch checkboxes, the only checkboxes given an onclick. textPool serves
   * the temporary-directory path field, which, unlike the computer-name field served by
   * textTagPool, also gets a write-privilege name.
   */
  private TagHandlerPool toggleCheckboxPool;
  private TagHandlerPool textPool;

  /**
   * Renders the whole page for one request. Output goes through out, which is swapped for a body
   * buffer whenever a tag asks for buffered evaluation and swapped back when that tag's body ends.
   * If any tag's doEndTag returns SKIP_PAGE, the method returns at once and leaves the finally
   * block to release the page context. Blocks are written strictly in document order.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page can render whatever method caused
    // the error.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body; no page content is
      // produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD, such as PUT or DELETE, gets status 405 with the
      // same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // _jspx_out keeps the writer obtained from the page context, because out is replaced by body
    // buffers while tags are nested. The error handler needs the real page writer so it can clear
    // or flush it.
    final PageContext pageContext;
    HttpSession session = null;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context is created, so the writer it builds already uses UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are this servlet, the request and response, no error page URL, a session is
      // required, a buffer of 8192, and autoflush on so that a full buffer is sent instead of
      // raising an overflow.
      pageContext = _jspxFactory.getPageContext(this,request,response,
            null,true,8192,true);
      // _jspx_page_context mirrors pageContext but is not final, so the catch and finally blocks
      // can test it and release it even when creation failed before it was assigned.
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Because the page context was asked for a session, a session is created if the request had
      // none, and the getAttribute calls below rely on that.
      session = pageContext.getSession();
      // The page writer is stored in both out and _jspx_out before any tag has a chance to swap
      // out.
      out = pageContext.getOut();
      _jspx_out = out;

      // These carriage-return and newline writes reproduce the page's whitespace between blocks;
      // they change only the bytes of the output, not its behaviour.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      // Locale resolved from the request, used for the MessageHelper headings in the NTFS, recycle
      // bin and restore drill blocks.
      Locale _CurrentUserLocale = WebResources.getRequestLocale(request);
      // validateOthers only delegates to validateTempDir, which is defined in the script written
      // inside the temporary-directory block further down. It returns false as soon as that check
      // fails and true otherwise.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOthers() {\r\n\tif (!validateTempDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
      // Opens a jQuery document-ready handler that is closed after the client-type check below, so
      // its body runs only after the whole page has been parsed.
      out.write("\r\n$(function() {\r\n\t");

      // The client type comes from the EditUserBean in the session. With no bean it falls back to
      // "OBM", which takes the non-ACB path in both checks below.
      EditUserBean eu = (EditUserBean) session.getAttribute("EditUserBean");
      String clientType = eu != null ? eu.getClientType() : "OBM";

      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // For "ACB", the ready handler hides the followLinkContainer, filePermissionsContainer and
      // compressionsContainer divs, which are written later in the page. Because the handler runs
      // after parsing, those divs exist by then if the server wrote them; when it did not,
      // jQuery's hide on an empty match does nothing.
      if ("ACB".equals(clientType)) {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write("\r\n\t\t$(\"#filePermissionsContainer\").hide();\r\n\t\t$(\"#followLinkContainer\").hide();\r\n\t\t$(\"#compressionsContainer\").hide();\r\n\t");
      }
      // Closes the ready handler; the script block it sits in ends with the next write.
      out.write("\r\n});\r\n");
      out.write("\r\n</script>\r\n");
      out.write('\r');
      out.write('\n');
      // The cdp and retention policy sections are written only for client type "ACB". Every other
      // type, including the "OBM" default, goes straight to the "others" sections.
      if ("ACB".equals(clientType)) {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // Wrapper div for the cdp section. It stays empty when cdp.enableRead is not "true".
        out.write("\r\n\t<div id=\"cdpContainer\">\r\n\t\t");
        // Top-level nested:property with no parent. It sets "cdp" as the nesting level, so
        // property names of nested tags inside it, such as enableRead or file.maxFileSize, resolve
        // under cdp on the form bean.
        NestedPropertyTag cdpProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
        cdpProperty.setPageContext(_jspx_page_context);
        // A null parent marks this tag as outermost, so no enclosing nesting is placed before cdp.
        cdpProperty.setParent(null);
        cdpProperty.setProperty("cdp");
        // doStartTag returns SKIP_BODY to drop the body, EVAL_BODY_INCLUDE to write the body
        // straight through, or a buffered code, which is handled by pushing a body buffer first.
        int cdpPropertyEval = cdpProperty.doStartTag();
        if (cdpPropertyEval != Tag.SKIP_BODY) {
          if (cdpPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            // out now points at a BodyContent pushed onto the page context. The popBody after the
            // loop must restore the outer writer, or all later output would land in this tag's
            // buffer.
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, cdpProperty);
          }
          // The body runs once and repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
          do {
            out.write("\r\n\t\t");
            // The parent is the cdp property tag, so the nested lookup of enableRead resolves to
            // cdp.enableRead. Everything up to the end of this tag is written only when that value
            // is exactly "true".
            NestedEqualTag cdpEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            cdpEnableRead.setPageContext(_jspx_page_context);
            cdpEnableRead.setParent(cdpProperty);
            cdpEnableRead.setProperty("enableRead");
            cdpEnableRead.setValue("true");
            if (cdpEnableRead.doStartTag() != Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
                // A DefineTag with value and type stores the constant string "EditBackupSetBean"
                // as request attribute CdpRoot. Request scope lets the scriptlet further down read
                // it with request.getAttribute.
                DefineTag cdpRootDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                cdpRootDefine.setPageContext(_jspx_page_context);
                cdpRootDefine.setParent(cdpEnableRead);
                cdpRootDefine.setId("CdpRoot");
                cdpRootDefine.setValue("EditBackupSetBean");
                cdpRootDefine.setType("java.lang.String");
                cdpRootDefine.setToScope("request");
                cdpRootDefine.doStartTag();
                // SKIP_PAGE from any tag ends the response here. Every doEndTag in this method is
                // checked the same way, and the finally block still releases the page context.
                if (cdpRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                // The handler goes back to the pool only after doEndTag has finished with it. The
                // next get from defineValuePool may hand out this same object again.
                defineValuePool.reuse(cdpRootDefine);
                String cdpRoot = null;
                // findAttribute searches page, request, session and application scope in that
                // order, so it returns the request value just stored.
                cdpRoot = (String) _jspx_page_context.findAttribute("CdpRoot");
                out.write("\r\n\t\t\t\t");
                DefineTag cdpNestDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                cdpNestDefine.setPageContext(_jspx_page_context);
                cdpNestDefine.setParent(cdpEnableRead);
                cdpNestDefine.setId("CdpNest");
                // CdpNest is "cdp". The scriptlet further down turns it into the prefix "cdp." for
                // the radio property names.
                cdpNestDefine.setValue("cdp");
                cdpNestDefine.setType("java.lang.String");
                cdpNestDefine.setToScope("request");
                // The define work happens in the start and end calls; a define tag's body is not
                // used here.
                cdpNestDefine.doStartTag();
                if (cdpNestDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineValuePool.reuse(cdpNestDefine);
                String cdpNest = null;
                cdpNest = (String) _jspx_page_context.findAttribute("CdpNest");
                out.write("\r\n\t\t\t\t");
                // A DefineTag with name copies the bean found under EditBackupSetBean into request
                // attribute ListTableBeanRoot instead of storing a literal, which is why it comes
                // from defineNamePool.
                DefineTag listTableRootDefine = (DefineTag) defineNamePool.get(DefineTag.class);
                listTableRootDefine.setPageContext(_jspx_page_context);
                listTableRootDefine.setParent(cdpEnableRead);
                listTableRootDefine.setId("ListTableBeanRoot");
                listTableRootDefine.setName("EditBackupSetBean");
                listTableRootDefine.setToScope("request");
                listTableRootDefine.doStartTag();
                if (listTableRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineNamePool.reuse(listTableRootDefine);
                Object listTableBeanRoot = null;
                listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                out.write("\r\n\t\t\t\t");
                DefineTag listTableNestDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                listTableNestDefine.setPageContext(_jspx_page_context);
                listTableNestDefine.setParent(cdpEnableRead);
                listTableNestDefine.setId("ListTableBeanNest");
                // Stores the property path cdp.file.listFilters as ListTableBeanNest. Together
                // with ListTableBeanRoot it sits in request scope, where the /atl/listTable.jsp
                // include further down can see it. The retention policy block sets the same two
                // keys again before its own include, so each define must stay ahead of the include
                // it serves.
                listTableNestDefine.setValue("cdp.file.listFilters");
                listTableNestDefine.setType("java.lang.String");
                listTableNestDefine.setToScope("request");
                listTableNestDefine.doStartTag();
                if (listTableNestDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineValuePool.reuse(listTableNestDefine);
                String listTableBeanNest = null;
                listTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                out.write("\r\n\t\t\t\t");
                out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                // This section's own ready handler. It is separate from the handler at the top of
                // the page and runs after it, because jQuery runs ready callbacks in the order
                // they were registered.
                out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                // Turns the max-file-size select, given id maxFileSizeDropdown further down, into
                // a combobox. It then passes cdp.computerName.show, written without quotes, as a
                // JavaScript boolean; a value of false yields setVisible('#cdpComputerNameDiv',
                // false).
                out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
                // A helper returns true when its tag asked to skip the page, and the caller
                // returns straight away, leaving the rest of the output unwritten.
                if (_jspx_meth_nested_005fwrite_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write(");\r\n\t");
                // Adds a script line that disables the computer-name field whenever
                // cdp.computerName.enable is anything but "true".
                if (_jspx_meth_nested_005fnotEqual_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                out.write('\t');
                out.write('\r');
                out.write('\n');
                out.write('\t');

                // Reads the session bean again for this section's own check. With no bean it
                // defaults to "OBM", and nothing is hidden.
                EditUserBean eu2 = (EditUserBean) session.getAttribute("EditUserBean");
                String clientType2 = eu2 != null ? eu2.getClientType() : "OBM";

                // For "ACB", the ready handler hides the exclude-system-files block, the
                // exclude-filter block and the computer-name block.
                if ("ACB".equals(clientType2)) {
                  out.write("\r\n\t\t\t$(\"#excludeSystemFiles\").hide();\r\n\t\t\t$(\"#excludeFilter\").hide();\r\n\t\t\t$(\"#cdpComputerNameDiv\").hide();\r\n\t\t");
                }
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // validateCdp gets its checks only for the FILE module; for any other module its
                // body is just return true.
                out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
                // The parent is cdpEnableRead, so appliedModule.appliedModule resolves to
                // cdp.appliedModule.appliedModule and is compared as a string with "FILE".
                NestedEqualTag fileModuleEqual = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                fileModuleEqual.setPageContext(_jspx_page_context);
                fileModuleEqual.setParent(cdpEnableRead);
                fileModuleEqual.setProperty("appliedModule.appliedModule");
                fileModuleEqual.setValue("FILE");
                // When the module is not equal, the body is skipped entirely and none of the
                // checks below reach the browser.
                if (fileModuleEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // The script tries the nested field name cdp.file.maxFileSize first and falls
                    // back to file.maxFileSize when no input with that name exists, so one script
                    // serves both ways of naming the field.
                    out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\t");
                    // A non-decimal entry is accepted only when it equals the localized
                    // "unlimited" text that the helper writes here. Any other text, such as "abc",
                    // triggers the invalid-size alert.
                    out.write("\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
                    if (_jspx_meth_javascript_005fmessage_005f0(fileModuleEqual, _jspx_page_context))
                      return;
                    out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
                    // JavaScript compares the string as a number here: "0" or "0.5" is below 1 and
                    // rejected, while "1" passes.
                    out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                  } while (fileModuleEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                // The end check sits outside the if, so it runs whether or not the body was
                // written.
                if (fileModuleEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                equalTagPool.reuse(fileModuleEqual);
                // setEnableCDP shows or hides the #cdp div, and fills or clears the computer-name
                // field, to match the toggle.
                out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // On the policy-side editCdp page the field gets the wildcard "*"; on any other
                // page it gets the backup set's own computer name.
                if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/cdp/editCdp.jsp")) {
                  out.write("\r\n\t\t\t$('#cdpComputerName').val('*');\r\n\t\t");
                } else {
                  out.write("\r\n\t\t\t$('#cdpComputerName').val('");
                  // Writes EditBackupSetBean's general.computerName inside a single-quoted
                  // JavaScript string.
                  if (_jspx_meth_nested_005fwrite_005f1(cdpEnableRead, _jspx_page_context))
                    return;
                  out.write("');\r\n\t\t");
                }
                out.write("\r\n\t\t");
                // When the toggle is switched off, the computer name is cleared.
                out.write("\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n\r\n");
                // Exposes cdp.appliedModule as page attribute appmod, typed AppliedModuleBean, so
                // the scriptlet tests below can call its getters directly.
                NestedDefineTag appmodDefine = (NestedDefineTag) nestedDefinePool.get(NestedDefineTag.class);
                appmodDefine.setPageContext(_jspx_page_context);
                appmodDefine.setParent(cdpEnableRead);
                appmodDefine.setId("appmod");
                appmodDefine.setProperty("appliedModule");
                appmodDefine.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                appmodDefine.doStartTag();
                if (appmodDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedDefinePool.reuse(appmodDefine);
                AppliedModuleBean appmod = null;
                // The visibility tests below call getters on appmod without any null check, so
                // they require cdp.appliedModule to be present.
                appmod = (AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
                out.write('\r');
                out.write('\n');

                // Root bean name for the module radios. "." is used only if CdpRoot is missing,
                // which the define above normally prevents.
                String root = (String) request.getAttribute("CdpRoot");
                if (root == null) {
                  root = ".";
                }
                String nestAttribute = (String) request.getAttribute("CdpNest");
                // The nesting prefix includes its dot: CdpNest "cdp" gives "cdp.", while a missing
                // attribute gives "" and the property names stay unprefixed.
                String nest = nestAttribute == null ? "" : nestAttribute + ".";

                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                // The section's heading and tooltip text come from the Struts message resources
                // through the two helpers.
                if (_jspx_meth_bean_005fmessage_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n\t<!--tooltip-->\r\n\t<a href=\"#\" class=\"tooltip\">\r\n\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
                if (_jspx_meth_bean_005fmessage_005f1(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</span>\r\n\t</a>\r\n\t<!--tooltip-->\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                // The enable toggle. Clicking it calls setEnableCDP with the new state, and like
                // every input in this section it carries the ContinuousBackupSettings
                // write-privilege name.
                CheckboxTag cdpEnableCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                cdpEnableCheckbox.setPageContext(_jspx_page_context);
                cdpEnableCheckbox.setParent(cdpEnableRead);
                cdpEnableCheckbox.setProperty("enable");
                cdpEnableCheckbox.setValue("true");
                cdpEnableCheckbox.setOnclick("setEnableCDP(this.checked);");
                cdpEnableCheckbox.setStyleId("cdpEnable");
                cdpEnableCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                cdpEnableCheckbox.doStartTag();
                if (cdpEnableCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                toggleCheckboxPool.reuse(cdpEnableCheckbox);
                out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
                // The helper writes style="display:none" into the #cdp tag when cdp.enable is
                // "false", so the page opens in the same state the toggle shows.
                if (_jspx_meth_nested_005fequal_005f2(cdpEnableRead, _jspx_page_context))
                  return;
                out.write('>');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f2(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n<div id=\"excludeSystemFiles\" ");
                // Hides the exclude-system-files block unless the applied module is "FILE". The
                // notEqual body writes only the style attribute.
                NestedNotEqualTag excludeSystemFilesNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                excludeSystemFilesNotEqual.setPageContext(_jspx_page_context);
                excludeSystemFilesNotEqual.setParent(cdpEnableRead);
                excludeSystemFilesNotEqual.setProperty("appliedModule.appliedModule");
                excludeSystemFilesNotEqual.setValue("FILE");
                if (excludeSystemFilesNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (excludeSystemFilesNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (excludeSystemFilesNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(excludeSystemFilesNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f3(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                // Checkbox bound to cdp.file.excludeSystemFiles, with id excludeSystemFilesEnable.
                CheckboxTag excludeSystemFilesCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                excludeSystemFilesCheckbox.setPageContext(_jspx_page_context);
                excludeSystemFilesCheckbox.setParent(cdpEnableRead);
                excludeSystemFilesCheckbox.setProperty("file.excludeSystemFiles");
                // "true" is the value a ticked box submits; an unticked checkbox submits nothing.
                excludeSystemFilesCheckbox.setValue("true");
                excludeSystemFilesCheckbox.setStyleId("excludeSystemFilesEnable");
                excludeSystemFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                excludeSystemFilesCheckbox.doStartTag();
                if (excludeSystemFilesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                checkboxPool.reuse(excludeSystemFilesCheckbox);
                out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f4(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n\t</label>\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
                // The lotusDomino, oracle and shadowProtect blocks each hide themselves unless the
                // applied module equals their own distinct value, so at most one of these three is
                // visible.
                NestedNotEqualTag lotusDominoNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                lotusDominoNotEqual.setPageContext(_jspx_page_context);
                lotusDominoNotEqual.setParent(cdpEnableRead);
                lotusDominoNotEqual.setProperty("appliedModule.appliedModule");
                lotusDominoNotEqual.setValue("Lotus Domino");
                // The body writes only the style attribute, so a matching module leaves the div
                // without a style and visible.
                if (lotusDominoNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (lotusDominoNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (lotusDominoNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(lotusDominoNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f5(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Iterates cdp.lotusDomino.optionList, exposing each SelectOption as
                // backupTypeOption, and writes one radio for each option.
                NestedIterateTag lotusDominoIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                lotusDominoIterate.setPageContext(_jspx_page_context);
                lotusDominoIterate.setParent(cdpEnableRead);
                lotusDominoIterate.setId("backupTypeOption");
                lotusDominoIterate.setProperty("lotusDomino.optionList");
                lotusDominoIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int lotusDominoIterateEval = lotusDominoIterate.doStartTag();
                if (lotusDominoIterateEval != Tag.SKIP_BODY) {
                  // Declared inside the if, so each radio loop has its own local, even though all
                  // the loops publish under the same page-attribute name.
                  SelectOption backupTypeOption = null;
                  // Buffered evaluation pushes a body buffer before the first pass; the matching
                  // popBody follows the loop.
                  if (lotusDominoIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, lotusDominoIterate);
                  }
                  // The first item is read before the body runs. After each doAfterBody the next
                  // item is read again, because the tag replaces the attribute as it advances.
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    // With nest "cdp." this gives "cdp.lotusDomino.value", the property each radio
                    // binds to.
                    String radioProperty = nest + "lotusDomino.value";
                    out.write("\r\n\t\t\t");
                    RadioTag lotusDominoRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    lotusDominoRadio.setPageContext(_jspx_page_context);
                    lotusDominoRadio.setParent(lotusDominoIterate);
                    // The radio names root, normally EditBackupSetBean, as its bean, so the full
                    // property path is given explicitly instead of being taken from the nesting.
                    lotusDominoRadio.setName(root);
                    lotusDominoRadio.setProperty(radioProperty);
                    // The radio's value is the option's value; the option's key is printed as its
                    // label below.
                    lotusDominoRadio.setValue(backupTypeOption.getValue());
                    lotusDominoRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    lotusDominoRadio.doStartTag();
                    if (lotusDominoRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(lotusDominoRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    // The option's key is printed as the radio's label text without any escaping.
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    // doAfterBody decides whether another option remains; EVAL_BODY_AGAIN repeats
                    // the body with the refreshed backupTypeOption.
                    evalDoAfterBody = lotusDominoIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  // Pops only when the start pushed a buffer, which restores the outer writer.
                  if (lotusDominoIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                // End of the iteration. The handler goes back to nestedIteratePool only after this
                // succeeds.
                if (lotusDominoIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(lotusDominoIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n");
                out.write('\r');
                out.write('\n');
                // Shown only for the module string this div tests when isOdbc() is false. For any
                // other module the first operand is already true, so getMssql() is never called.
                // For that module with isOdbc() false the test is false || (true && false), which
                // is false, so no style is written.
                out.write("\r\n<div id=\"mssql\"");
                if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || "Microsoft SQL Server"
                        .equals(appmod.getAppliedModule()) && appmod.getMssql().isOdbc()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f6(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Same radio loop as above, over cdp.mssql.optionList; the radios bind to
                // cdp.mssql.value.
                NestedIterateTag mssqlIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                mssqlIterate.setPageContext(_jspx_page_context);
                mssqlIterate.setParent(cdpEnableRead);
                mssqlIterate.setId("backupTypeOption");
                mssqlIterate.setProperty("mssql.optionList");
                mssqlIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int mssqlIterateEval = mssqlIterate.doStartTag();
                if (mssqlIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (mssqlIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, mssqlIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "mssql.value";
                    out.write("\r\n\t\t\t");
                    RadioTag mssqlRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    mssqlRadio.setPageContext(_jspx_page_context);
                    mssqlRadio.setParent(mssqlIterate);
                    mssqlRadio.setName(root);
                    mssqlRadio.setProperty(radioProperty);
                    mssqlRadio.setValue(backupTypeOption.getValue());
                    mssqlRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    mssqlRadio.doStartTag();
                    if (mssqlRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(mssqlRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = mssqlIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (mssqlIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (mssqlIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(mssqlIterate);
                out.write("\r\n</div>\r\n</div>\r\n\r\n");
                // Mirror of the mssql test: visible only for the same module with isOdbc() true.
                // For that module exactly one of mssql and mssqlOdbc shows, and for any other
                // module neither does.
                out.write("\r\n<div id=\"mssqlOdbc\"");
                if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || "Microsoft SQL Server"
                        .equals(appmod.getAppliedModule()) && !appmod.getMssql().isOdbc()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f7(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Options come from cdp.mssqlOdbc.optionList; the radios bind to
                // cdp.mssqlOdbc.value.
                NestedIterateTag mssqlOdbcIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                mssqlOdbcIterate.setPageContext(_jspx_page_context);
                mssqlOdbcIterate.setParent(cdpEnableRead);
                mssqlOdbcIterate.setId("backupTypeOption");
                mssqlOdbcIterate.setProperty("mssqlOdbc.optionList");
                mssqlOdbcIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int mssqlOdbcIterateEval = mssqlOdbcIterate.doStartTag();
                if (mssqlOdbcIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (mssqlOdbcIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, mssqlOdbcIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "mssqlOdbc.value";
                    out.write("\r\n\t\t\t");
                    RadioTag mssqlOdbcRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    mssqlOdbcRadio.setPageContext(_jspx_page_context);
                    mssqlOdbcRadio.setParent(mssqlOdbcIterate);
                    mssqlOdbcRadio.setName(root);
                    mssqlOdbcRadio.setProperty(radioProperty);
                    mssqlOdbcRadio.setValue(backupTypeOption.getValue());
                    mssqlOdbcRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    mssqlOdbcRadio.doStartTag();
                    if (mssqlOdbcRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(mssqlOdbcRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = mssqlOdbcIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (mssqlOdbcIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (mssqlOdbcIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(mssqlOdbcIterate);
                out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
                // Hides the oracle block unless the applied module equals the string it is given.
                NestedNotEqualTag oracleNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                oracleNotEqual.setPageContext(_jspx_page_context);
                oracleNotEqual.setParent(cdpEnableRead);
                oracleNotEqual.setProperty("appliedModule.appliedModule");
                oracleNotEqual.setValue("Oracle Database Server");
                if (oracleNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (oracleNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (oracleNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(oracleNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f8(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Radio loop over cdp.oracle.optionList, bound to cdp.oracle.value.
                NestedIterateTag oracleIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                oracleIterate.setPageContext(_jspx_page_context);
                oracleIterate.setParent(cdpEnableRead);
                oracleIterate.setId("backupTypeOption");
                oracleIterate.setProperty("oracle.optionList");
                oracleIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int oracleIterateEval = oracleIterate.doStartTag();
                if (oracleIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (oracleIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, oracleIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "oracle.value";
                    out.write("\r\n\t\t\t");
                    RadioTag oracleRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    oracleRadio.setPageContext(_jspx_page_context);
                    oracleRadio.setParent(oracleIterate);
                    oracleRadio.setName(root);
                    oracleRadio.setProperty(radioProperty);
                    oracleRadio.setValue(backupTypeOption.getValue());
                    oracleRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    oracleRadio.doStartTag();
                    if (oracleRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(oracleRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = oracleIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (oracleIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (oracleIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(oracleIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                out.write('\r');
                out.write('\n');
                // Visible only for the module string tested here when getMsExServer().isVss() is
                // false. For other modules the || short-circuits before getMsExServer() is called.
                out.write("\r\n<div id=\"msExServer\"");
                if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
                        || appmod.getMsExServer().isVss()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f9(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Radio loop over cdp.msExServer.optionList, bound to cdp.msExServer.value.
                NestedIterateTag msExServerIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                msExServerIterate.setPageContext(_jspx_page_context);
                msExServerIterate.setParent(cdpEnableRead);
                msExServerIterate.setId("backupTypeOption");
                msExServerIterate.setProperty("msExServer.optionList");
                msExServerIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int msExServerIterateEval = msExServerIterate.doStartTag();
                if (msExServerIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (msExServerIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, msExServerIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "msExServer.value";
                    out.write("\r\n\t\t\t");
                    RadioTag msExServerRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    msExServerRadio.setPageContext(_jspx_page_context);
                    msExServerRadio.setParent(msExServerIterate);
                    msExServerRadio.setName(root);
                    msExServerRadio.setProperty(radioProperty);
                    msExServerRadio.setValue(backupTypeOption.getValue());
                    msExServerRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    msExServerRadio.doStartTag();
                    if (msExServerRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(msExServerRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = msExServerIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (msExServerIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (msExServerIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(msExServerIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                out.write('\r');
                out.write('\n');
                // Complement of the msExServer test for the same module: shown only when isVss()
                // is true, so for that module exactly one of msExServer and msExServerVSS is
                // visible.
                out.write("\r\n<div id=\"msExServerVSS\"");
                if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule())
                        || !appmod.getMsExServer().isVss()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f10(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Options come from cdp.msExServerVSS.optionList; the radios bind to
                // cdp.msExServerVSS.value.
                NestedIterateTag msExServerVssIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                msExServerVssIterate.setPageContext(_jspx_page_context);
                msExServerVssIterate.setParent(cdpEnableRead);
                msExServerVssIterate.setId("backupTypeOption");
                msExServerVssIterate.setProperty("msExServerVSS.optionList");
                msExServerVssIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int msExServerVssIterateEval = msExServerVssIterate.doStartTag();
                if (msExServerVssIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (msExServerVssIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, msExServerVssIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "msExServerVSS.value";
                    out.write("\r\n\t\t\t");
                    RadioTag msExServerVssRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    msExServerVssRadio.setPageContext(_jspx_page_context);
                    msExServerVssRadio.setParent(msExServerVssIterate);
                    msExServerVssRadio.setName(root);
                    msExServerVssRadio.setProperty(radioProperty);
                    msExServerVssRadio.setValue(backupTypeOption.getValue());
                    msExServerVssRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    msExServerVssRadio.doStartTag();
                    if (msExServerVssRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(msExServerVssRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = msExServerVssIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (msExServerVssIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (msExServerVssIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(msExServerVssIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
                // Hides the shadowProtect block unless the module matches its value.
                NestedNotEqualTag shadowProtectNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                shadowProtectNotEqual.setPageContext(_jspx_page_context);
                shadowProtectNotEqual.setParent(cdpEnableRead);
                shadowProtectNotEqual.setProperty("appliedModule.appliedModule");
                shadowProtectNotEqual.setValue("ShadowProtect Bare Metal");
                if (shadowProtectNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (shadowProtectNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (shadowProtectNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(shadowProtectNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f11(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Radio loop over cdp.shadowProtect.optionList, bound to cdp.shadowProtect.value.
                NestedIterateTag shadowProtectIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                shadowProtectIterate.setPageContext(_jspx_page_context);
                shadowProtectIterate.setParent(cdpEnableRead);
                shadowProtectIterate.setId("backupTypeOption");
                shadowProtectIterate.setProperty("shadowProtect.optionList");
                shadowProtectIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int shadowProtectIterateEval = shadowProtectIterate.doStartTag();
                if (shadowProtectIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (shadowProtectIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, shadowProtectIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "shadowProtect.value";
                    out.write("\r\n\t\t\t");
                    RadioTag shadowProtectRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    shadowProtectRadio.setPageContext(_jspx_page_context);
                    shadowProtectRadio.setParent(shadowProtectIterate);
                    shadowProtectRadio.setName(root);
                    shadowProtectRadio.setProperty(radioProperty);
                    shadowProtectRadio.setValue(backupTypeOption.getValue());
                    shadowProtectRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    shadowProtectRadio.doStartTag();
                    if (shadowProtectRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(shadowProtectRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = shadowProtectIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (shadowProtectIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (shadowProtectIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(shadowProtectIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
                // Shown only for the module this div tests when isSnapshotSupported() is false.
                // Any other module short-circuits before getVmware() is called.
                if (!"VMware Virtualization".equals(appmod.getAppliedModule()) || "VMware Virtualization"
                        .equals(appmod.getAppliedModule()) && appmod.getVmware().isSnapshotSupported()) {
                  out.write(" style=\"display:none\"");
                }
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                if (_jspx_meth_bean_005fmessage_005f12(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                // Radio loop over cdp.vmware.optionList, bound to cdp.vmware.value.
                NestedIterateTag vmwareIterate = (NestedIterateTag) nestedIteratePool.get(NestedIterateTag.class);
                vmwareIterate.setPageContext(_jspx_page_context);
                vmwareIterate.setParent(cdpEnableRead);
                vmwareIterate.setId("backupTypeOption");
                vmwareIterate.setProperty("vmware.optionList");
                vmwareIterate.setType("com.ixdaria.atl.jsp.SelectOption");
                int vmwareIterateEval = vmwareIterate.doStartTag();
                if (vmwareIterateEval != Tag.SKIP_BODY) {
                  SelectOption backupTypeOption = null;
                  if (vmwareIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, vmwareIterate);
                  }
                  backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  int evalDoAfterBody;
                  do {
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    String radioProperty = nest + "vmware.value";
                    out.write("\r\n\t\t\t");
                    RadioTag vmwareRadio = (RadioTag) backupTypeRadioPool.get(RadioTag.class);
                    vmwareRadio.setPageContext(_jspx_page_context);
                    vmwareRadio.setParent(vmwareIterate);
                    vmwareRadio.setName(root);
                    vmwareRadio.setProperty(radioProperty);
                    vmwareRadio.setValue(backupTypeOption.getValue());
                    vmwareRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    vmwareRadio.doStartTag();
                    if (vmwareRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    backupTypeRadioPool.reuse(vmwareRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    out.print(backupTypeOption.getKey());
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                    evalDoAfterBody = vmwareIterate.doAfterBody();
                    backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                  if (vmwareIterateEval != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                  }
                }
                if (vmwareIterate.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                nestedIteratePool.reuse(vmwareIterate);
                out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f13(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                // Backup-interval drop-down written for every module; options come from
                // cdp.backupIntervalList and the selection is bound to cdp.backupInterval.
                SelectTag backupIntervalSelect = (SelectTag) selectPool.get(SelectTag.class);
                backupIntervalSelect.setPageContext(_jspx_page_context);
                backupIntervalSelect.setParent(cdpEnableRead);
                backupIntervalSelect.setOptionsProperty("backupIntervalList");
                backupIntervalSelect.setProperty("backupInterval");
                backupIntervalSelect.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                backupIntervalSelect.doStartTag();
                if (backupIntervalSelect.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                selectPool.reuse(backupIntervalSelect);
                out.write("\r\n\t</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
                // This notEqual and the equal test inside both use "FILE", so for other modules
                // the div is both hidden and empty.
                NestedNotEqualTag maxFileSizeNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                maxFileSizeNotEqual.setPageContext(_jspx_page_context);
                maxFileSizeNotEqual.setParent(cdpEnableRead);
                maxFileSizeNotEqual.setProperty("appliedModule.appliedModule");
                maxFileSizeNotEqual.setValue("FILE");
                if (maxFileSizeNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (maxFileSizeNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (maxFileSizeNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(maxFileSizeNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                // Inner equal test with the same property and value as the notEqual above; only
                // its body writes the heading, the combobox and the unit label.
                NestedEqualTag maxFileSizeEqual = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                maxFileSizeEqual.setPageContext(_jspx_page_context);
                maxFileSizeEqual.setParent(cdpEnableRead);
                maxFileSizeEqual.setProperty("appliedModule.appliedModule");
                maxFileSizeEqual.setValue("FILE");
                if (maxFileSizeEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<h3>");
                    if (_jspx_meth_bean_005fmessage_005f14(maxFileSizeEqual, _jspx_page_context))
                      return;
                    out.write("</h3>\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // The wrapper div carries the current cdp.file.maxFileSize as a value
                    // attribute alongside the select.
                    out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                    if (_jspx_meth_nested_005fwrite_005f2(maxFileSizeEqual, _jspx_page_context))
                      return;
                    out.write("\">\r\n\t\t");
                    // Select with id maxFileSizeDropdown, the element the section's ready handler
                    // converts with change2Combobox. Its options come from
                    // cdp.file.maxFileSizeList and it binds to cdp.file.maxFileSize.
                    SelectTag maxFileSizeSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                    maxFileSizeSelect.setPageContext(_jspx_page_context);
                    maxFileSizeSelect.setParent(maxFileSizeEqual);
                    maxFileSizeSelect.setOptionsProperty("file.maxFileSizeList");
                    maxFileSizeSelect.setProperty("file.maxFileSize");
                    maxFileSizeSelect.setStyleId("maxFileSizeDropdown");
                    maxFileSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                    maxFileSizeSelect.doStartTag();
                    if (maxFileSizeSelect.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    comboSelectPool.reuse(maxFileSizeSelect);
                    out.write("\r\n\t</div>\r\n\t");
                    if (_jspx_meth_bean_005fmessage_005f15(maxFileSizeEqual, _jspx_page_context))
                      return;
                    out.write("\r\n\t<br/>\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                  } while (maxFileSizeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (maxFileSizeEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                equalTagPool.reuse(maxFileSizeEqual);
                out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
                // Exclude-filter block, again hidden unless the module is "FILE". The ACB ready
                // handler also hides it.
                NestedNotEqualTag excludeFilterNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                excludeFilterNotEqual.setPageContext(_jspx_page_context);
                excludeFilterNotEqual.setParent(cdpEnableRead);
                excludeFilterNotEqual.setProperty("appliedModule.appliedModule");
                excludeFilterNotEqual.setValue("FILE");
                if (excludeFilterNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write("style=\"display:none\"");
                  } while (excludeFilterNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (excludeFilterNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(excludeFilterNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f16(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t");
                if (_jspx_meth_bean_005fmessage_005f17(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n\t");
                // Includes the shared list-table page at request time without flushing first. It
                // runs with the same request, so it sees ListTableBeanRoot and ListTableBeanNest
                // as defined above.
                JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f18(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t");
                // The helper writes the computer-name text field with id cdpComputerName, the
                // element that the scripts above disable, fill and clear.
                if (_jspx_meth_nested_002dpriv_005ftext_005f0(cdpEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
                out.write("\r\n\t\t\t</div>\r\n\t\t");
              } while (cdpEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            // End of the enableRead test; the handler goes back to equalTagPool only after this.
            if (cdpEnableRead.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            equalTagPool.reuse(cdpEnableRead);
            out.write("\r\n\t\t");
          } while (cdpProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          // Restores the writer that was pushed for the cdp property tag, if one was pushed.
          if (cdpPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (cdpProperty.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        nestPropertyTagPool.reuse(cdpProperty);
        // Second section written only for ACB: the retention policy, nested under the form's
        // retentionPolicy property.
        out.write("\r\n\t</div>\r\n\r\n\t<div id=\"retentionPolicyContainer\">\r\n\t\t");
        NestedPropertyTag retentionPolicyProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
        retentionPolicyProperty.setPageContext(_jspx_page_context);
        retentionPolicyProperty.setParent(null);
        // Also outermost (null parent), so the nesting is retentionPolicy and not cdp.
        retentionPolicyProperty.setProperty("retentionPolicy");
        int retentionPolicyPropertyEval = retentionPolicyProperty.doStartTag();
        if (retentionPolicyPropertyEval != Tag.SKIP_BODY) {
          if (retentionPolicyPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, retentionPolicyProperty);
          }
          do {
            out.write("\r\n\t\t");
            // The section is written only when retentionPolicy.enableRead is "true".
            NestedEqualTag retentionPolicyEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            retentionPolicyEnableRead.setPageContext(_jspx_page_context);
            retentionPolicyEnableRead.setParent(retentionPolicyProperty);
            retentionPolicyEnableRead.setProperty("enableRead");
            retentionPolicyEnableRead.setValue("true");
            if (retentionPolicyEnableRead.doStartTag() != Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f19(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n\t\t\t\t");
                // Sets ListTableBeanRoot and ListTableBeanNest again for this section's list-table
                // include. ListTableBeanNest now points at retentionPolicy.listAdvancedPolicies,
                // replacing the cdp value in request scope.
                DefineTag listTableRootDefine = (DefineTag) defineNamePool.get(DefineTag.class);
                listTableRootDefine.setPageContext(_jspx_page_context);
                listTableRootDefine.setParent(retentionPolicyEnableRead);
                listTableRootDefine.setId("ListTableBeanRoot");
                listTableRootDefine.setName("EditBackupSetBean");
                listTableRootDefine.setToScope("request");
                listTableRootDefine.doStartTag();
                if (listTableRootDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineNamePool.reuse(listTableRootDefine);
                Object listTableBeanRoot = null;
                listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                out.write("\r\n\t\t\t\t");
                DefineTag listTableNestDefine = (DefineTag) defineValuePool.get(DefineTag.class);
                listTableNestDefine.setPageContext(_jspx_page_context);
                listTableNestDefine.setParent(retentionPolicyEnableRead);
                listTableNestDefine.setId("ListTableBeanNest");
                listTableNestDefine.setValue("retentionPolicy.listAdvancedPolicies");
                listTableNestDefine.setType("java.lang.String");
                listTableNestDefine.setToScope("request");
                listTableNestDefine.doStartTag();
                if (listTableNestDefine.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                defineValuePool.reuse(listTableNestDefine);
                String listTableBeanNest = null;
                listTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                out.write("\r\n\t\t\t\t");
                out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write("\r\n<script type=\"text/javascript\">\r\n");
                // The literals "SIMPLE" and "ADVANCED" match the retention-type radio values and
                // the notEqual tests on the two policy divs, so the client toggle and the server's
                // initial state use the same values.
                out.write("\r\nfunction changeRetentionType(value) {\r\n\tif (value == \"");
                out.print("SIMPLE");
                out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t$(\"#advRetentionPolicy\").hide();\r\n\t} else if (value == \"");
                out.print("ADVANCED");
                out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t$(\"#advRetentionPolicy\").show();\r\n\t}\r\n}\r\n\r\n$(function() {\r\n\t");
                // Converts the select with id period, the simple policy's period field, into a
                // combobox once the page is ready.
                out.write("\r\n\tchange2Combobox($(\"#period\"));\r\n});\r\n</script>\r\n");
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div ");
                // Adds the cbs-main_container class only when the nested
                // retentionPolicy.clientType is not "ACB". This reads the bean property, not the
                // session value tested at the top of the page.
                NestedNotEqualTag mainContainerNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                mainContainerNotEqual.setPageContext(_jspx_page_context);
                mainContainerNotEqual.setParent(retentionPolicyEnableRead);
                mainContainerNotEqual.setProperty("clientType");
                mainContainerNotEqual.setValue("ACB");
                if (mainContainerNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write(" class=\"cbs-main_container\" ");
                  } while (mainContainerNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (mainContainerNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(mainContainerNotEqual);
                out.write('>');
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">");
                if (_jspx_meth_bean_005fmessage_005f20(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                // Enabled toggle for the retention policy. Its onclick shows or hides
                // #retentionPolicy directly, and it uses the RetentionPolicySettings
                // write-privilege name.
                CheckboxTag retentionPolicyCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                retentionPolicyCheckbox.setPageContext(_jspx_page_context);
                retentionPolicyCheckbox.setParent(retentionPolicyEnableRead);
                retentionPolicyCheckbox.setProperty("enabled");
                retentionPolicyCheckbox.setValue("true");
                retentionPolicyCheckbox.setOnclick("setVisible('#retentionPolicy', this.checked);");
                retentionPolicyCheckbox.setStyleId("retentionPolicyEnabled");
                retentionPolicyCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                retentionPolicyCheckbox.doStartTag();
                if (retentionPolicyCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                toggleCheckboxPool.reuse(retentionPolicyCheckbox);
                out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div id=\"retentionPolicy\"");
                // Writes style="display:none" on #retentionPolicy when enabled is "false",
                // matching the toggle's starting state.
                if (_jspx_meth_nested_005fequal_005f5(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write('>');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f21(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                out.write('\r');
                out.write('\n');
                // The SIMPLE and ADVANCED radios are written only when the nested clientType is
                // not "ACB". Without them, the validator below finds no checked radio, so type is
                // undefined and the simple-policy branch runs.
                NestedNotEqualTag nonAcbNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                nonAcbNotEqual.setPageContext(_jspx_page_context);
                nonAcbNotEqual.setParent(retentionPolicyEnableRead);
                nonAcbNotEqual.setProperty("clientType");
                nonAcbNotEqual.setValue("ACB");
                // The body holds both radios, so they appear or disappear together.
                if (nonAcbNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    RadioTag simpleRadio = (RadioTag) retentionRadioPool.get(RadioTag.class);
                    simpleRadio.setPageContext(_jspx_page_context);
                    simpleRadio.setParent(nonAcbNotEqual);
                    simpleRadio.setProperty("retentionType");
                    simpleRadio.setValue("SIMPLE");
                    // The onclick passes the clicked radio's value, "SIMPLE" or "ADVANCED", to
                    // changeRetentionType, which shows the matching div and hides the other.
                    simpleRadio.setOnclick("changeRetentionType(this.value)");
                    simpleRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                    simpleRadio.doStartTag();
                    if (simpleRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    retentionRadioPool.reuse(simpleRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f22(nonAcbNotEqual, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
                    out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                    // The ADVANCED radio, set up the same way as the SIMPLE one with the same
                    // retentionType property.
                    RadioTag advancedRadio = (RadioTag) retentionRadioPool.get(RadioTag.class);
                    advancedRadio.setPageContext(_jspx_page_context);
                    advancedRadio.setParent(nonAcbNotEqual);
                    advancedRadio.setProperty("retentionType");
                    advancedRadio.setValue("ADVANCED");
                    advancedRadio.setOnclick("changeRetentionType(this.value)");
                    advancedRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                    advancedRadio.doStartTag();
                    if (advancedRadio.doEndTag() == Tag.SKIP_PAGE) {
                      return;
                    }
                    retentionRadioPool.reuse(advancedRadio);
                    out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f23(nonAcbNotEqual, _jspx_page_context))
                      return;
                    out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                  } while (nonAcbNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (nonAcbNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(nonAcbNotEqual);
                out.write("\r\n<div id=\"simpleRetentionPolicy\"");
                // Hides the simple-policy div unless retentionType is "SIMPLE". The advanced div
                // below uses the reverse test, so for any third value both divs start hidden.
                NestedNotEqualTag simplePolicyNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                simplePolicyNotEqual.setPageContext(_jspx_page_context);
                simplePolicyNotEqual.setParent(retentionPolicyEnableRead);
                simplePolicyNotEqual.setProperty("retentionType");
                simplePolicyNotEqual.setValue("SIMPLE");
                if (simplePolicyNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                  } while (simplePolicyNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (simplePolicyNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(simplePolicyNotEqual);
                out.write('>');
                out.write('\r');
                out.write('\n');
                // Text shown above the simple policy's period and unit selects.
                if (_jspx_meth_bean_005fmessage_005f24(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                out.write('\r');
                out.write('\n');
                out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
                // The wrapper div carries retentionPolicy.period as a value attribute alongside
                // the period select.
                if (writePeriod(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write('"');
                out.write('>');
                // Period select with id period; its options come from retentionPolicy.dayList and
                // it binds to retentionPolicy.period.
                SelectTag periodSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                periodSelect.setPageContext(_jspx_page_context);
                periodSelect.setParent(retentionPolicyEnableRead);
                periodSelect.setOptionsProperty("dayList");
                periodSelect.setProperty("period");
                periodSelect.setStyleId("period");
                periodSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                periodSelect.doStartTag();
                if (periodSelect.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                comboSelectPool.reuse(periodSelect);
                out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
                // Unit select next to the period; its options come from retentionPolicy.unitList
                // and it binds to retentionPolicy.unit.
                SelectTag unitSelect = (SelectTag) selectPool.get(SelectTag.class);
                unitSelect.setPageContext(_jspx_page_context);
                unitSelect.setParent(retentionPolicyEnableRead);
                unitSelect.setOptionsProperty("unitList");
                unitSelect.setProperty("unit");
                unitSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                unitSelect.doStartTag();
                if (unitSelect.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                selectPool.reuse(unitSelect);
                out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
                // Hides the advanced div unless retentionType is "ADVANCED".
                NestedNotEqualTag advancedPolicyNotEqual = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                advancedPolicyNotEqual.setPageContext(_jspx_page_context);
                advancedPolicyNotEqual.setParent(retentionPolicyEnableRead);
                advancedPolicyNotEqual.setProperty("retentionType");
                advancedPolicyNotEqual.setValue("ADVANCED");
                if (advancedPolicyNotEqual.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                  } while (advancedPolicyNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (advancedPolicyNotEqual.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }
                notEqualTagPool.reuse(advancedPolicyNotEqual);
                out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                // Heading of the advanced policy list.
                if (messageExisting(retentionPolicyEnableRead, _jspx_page_context))
                  return;
                out.write("</h3>\r\n");
                // Same list-table include as the cdp one, now driven by the retention-policy
                // values set in request scope above.
                JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                // validateRetentionPolicy is written after the include, so the function is defined
                // after the list-table markup.
                out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\nfunction validateRetentionPolicy()  {\r\n\t");
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // validateRetentionPolicy reads the checked retentionPolicy.retentionType radio
                // inside #retentionPolicy. For ADVANCED it counts the rows of the table whose id
                // is the request's TableID attribute, counting only rows that have a rowid
                // attribute. A header row plus two policy rows gives 2 and passes; a header row
                // alone gives 0 and shows the no-policy alert.
                out.write("\r\n\tvar type = $(\"#retentionPolicy input:radio[name='retentionPolicy.retentionType']:checked\").val();\r\n\tif (type == \"");
                out.print("ADVANCED");
                out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                // TableID is read from the request after the list-table include above has run, and
                // is printed into the selector as it is.
                out.print(request.getAttribute("TableID"));
                out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
                // Simple branch: it uses the field name retentionPolicy.period, or period when no
                // input with that name exists.
                out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // The period must first pass validateField, which catches an empty field with the
                // empty-policy message, and then validateDecimal; a non-decimal entry gets the
                // invalid-policy alert.
                out.write("\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
                out.write("\r\n\t\t\t</div>\r\n\t\t");
              } while (retentionPolicyEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (retentionPolicyEnableRead.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            equalTagPool.reuse(retentionPolicyEnableRead);
            out.write("\r\n\t\t");
          } while (retentionPolicyProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          // Restores the writer pushed for the retentionPolicy property, if one was pushed.
          if (retentionPolicyPropertyEval != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (retentionPolicyProperty.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        nestPropertyTagPool.reuse(retentionPolicyProperty);
        // End of the ACB-only branch; everything from here on is written for every client type.
        out.write("\r\n\t</div>\r\n\t");
        out.write('\r');
        out.write('\n');
      }
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Top-level nesting on the form's others property, written for every client type; the
      // sections below resolve their properties under others.
      NestedPropertyTag othersProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
      othersProperty.setPageContext(_jspx_page_context);
      othersProperty.setParent(null);
      othersProperty.setProperty("others");
      int othersPropertyEval = othersProperty.doStartTag();
      if (othersPropertyEval != Tag.SKIP_BODY) {
        if (othersPropertyEval != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, othersProperty);
        }
        do {
          out.write('\r');
          out.write('\n');
          // Everything inside this test is skipped when EditTabsBeanRoot's general.type is
          // "Mobile". The tag names EditTabsBeanRoot so that the test reads general.type from that
          // bean.
          NestedNotEqualTag notMobile = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
          notMobile.setPageContext(_jspx_page_context);
          notMobile.setParent(othersProperty);
          notMobile.setName("EditTabsBeanRoot");
          notMobile.setProperty("general.type");
          notMobile.setValue("Mobile");
          // The body covers the temporary directory, the FILE-only blocks, the NTFS and
          // archived-log blocks, compressions and one encryption case. Everything after it,
          // including the recycle bin, restore drill and file viewer, is written for Mobile too.
          if (notMobile.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Inner gate for the temporary-directory block: skipped when general.serverRun is
              // "true".
              NestedNotEqualTag notServerRun = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
              notServerRun.setPageContext(_jspx_page_context);
              notServerRun.setParent(notMobile);
              notServerRun.setName("EditTabsBeanRoot");
              notServerRun.setProperty("general.serverRun");
              notServerRun.setValue("true");
              if (notServerRun.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Further gate: skipped when general.proxmoxVEType is "true". The
                  // temporary-directory block is written only when all three tests pass.
                  NestedNotEqualTag notProxmoxVeType = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
                  notProxmoxVeType.setPageContext(_jspx_page_context);
                  notProxmoxVeType.setParent(notServerRun);
                  notProxmoxVeType.setName("EditTabsBeanRoot");
                  notProxmoxVeType.setProperty("general.proxmoxVEType");
                  notProxmoxVeType.setValue("true");
                  if (notProxmoxVeType.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t");
                      // Nests under others.tempDir, so the text field, checkbox and hidden field
                      // inside all resolve there.
                      NestedPropertyTag tempDirProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                      tempDirProperty.setPageContext(_jspx_page_context);
                      tempDirProperty.setParent(notProxmoxVeType);
                      tempDirProperty.setProperty("tempDir");
                      int tempDirPropertyEval = tempDirProperty.doStartTag();
                      if (tempDirPropertyEval != Tag.SKIP_BODY) {
                        if (tempDirPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, tempDirProperty);
                        }
                        do {
                          out.write("\r\n\t\t");
                          // The block's content appears only when others.tempDir.enableRead is
                          // "true".
                          NestedEqualTag tempDirEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                          tempDirEnableRead.setPageContext(_jspx_page_context);
                          tempDirEnableRead.setParent(tempDirProperty);
                          tempDirEnableRead.setProperty("enableRead");
                          tempDirEnableRead.setValue("true");
                          if (tempDirEnableRead.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                              if (messageTempDir(tempDirEnableRead, _jspx_page_context))
                                return;
                              out.write("</h3>\r\n\t\t\t\t");
                              out.write("\r\n\r\n\r\n");
                              // Defines validateTempDir, the function that validateOthers at the
                              // top calls. It checks the input with id tempDirPath, which is the
                              // text field written right after.
                              out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateTempDir()  {\r\n\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                              if (messageTempDirDesc(tempDirEnableRead, _jspx_page_context))
                                return;
                              out.write("<br>\r\n");
                              // Path text field, size 50, id tempDirPath, bound to
                              // others.tempDir.path and carrying the temporary-directory
                              // write-privilege name.
                              TextTag tempDirPathText = (TextTag) textPool.get(TextTag.class);
                              tempDirPathText.setPageContext(_jspx_page_context);
                              tempDirPathText.setParent(tempDirEnableRead);
                              tempDirPathText.setProperty("path");
                              tempDirPathText.setSize("50");
                              tempDirPathText.setStyleId("tempDirPath");
                              tempDirPathText.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                              tempDirPathText.doStartTag();
                              if (tempDirPathText.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                              }
                              textPool.reuse(tempDirPathText);
                              out.write('\r');
                              out.write('\n');
                              // The remove checkbox appears only when
                              // others.tempDir.showRemoveTemp is "true".
                              NestedEqualTag showRemoveTempEqual = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                              showRemoveTempEqual.setPageContext(_jspx_page_context);
                              showRemoveTempEqual.setParent(tempDirEnableRead);
                              showRemoveTempEqual.setProperty("showRemoveTemp");
                              showRemoveTempEqual.setValue("true");
                              if (showRemoveTempEqual.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                                  // Checkbox bound to others.tempDir.remove with id remove, using
                                  // the same temporary-directory write-privilege name as the path
                                  // field.
                                  CheckboxTag removeTempCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                                  removeTempCheckbox.setPageContext(_jspx_page_context);
                                  removeTempCheckbox.setParent(showRemoveTempEqual);
                                  removeTempCheckbox.setProperty("remove");
                                  removeTempCheckbox.setValue("true");
                                  removeTempCheckbox.setStyleId("remove");
                                  removeTempCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                                  removeTempCheckbox.doStartTag();
                                  if (removeTempCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  checkboxPool.reuse(removeTempCheckbox);
                                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                                  if (messageTempDirRemove(showRemoveTempEqual, _jspx_page_context))
                                    return;
                                  out.write("\r\n\t</label>\r\n");
                                } while (showRemoveTempEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              }
                              if (showRemoveTempEqual.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                              }
                              equalTagPool.reuse(showRemoveTempEqual);
                              out.write('\r');
                              out.write('\n');
                              out.write('\r');
                              out.write('\n');
                              // Hidden field for showRemoveTemp, written whether or not the
                              // checkbox appeared, so the flag is submitted with the form either
                              // way.
                              if (hiddenShowRemoveTemp(tempDirEnableRead, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t</div>\r\n\t\t");
                            } while (tempDirEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (tempDirEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          equalTagPool.reuse(tempDirEnableRead);
                          out.write("\r\n\t\t");
                        } while (tempDirProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        // Restores the writer pushed for the tempDir property, if one was pushed.
                        if (tempDirPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      if (tempDirProperty.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      nestPropertyTagPool.reuse(tempDirProperty);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (notProxmoxVeType.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  // The end checks and pool returns of the three gates run innermost first, the
                  // reverse of the order in which they opened.
                  if (notProxmoxVeType.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestedNotEqualNamePool.reuse(notProxmoxVeType);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (notServerRun.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (notServerRun.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedNotEqualNamePool.reuse(notServerRun);
              out.write("\r\n\r\n\t");
              // The follow-link, shadow-copy and file-permission blocks are written only when
              // general.type is "FILE".
              NestedEqualTag fileTypeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              fileTypeEqual.setPageContext(_jspx_page_context);
              fileTypeEqual.setParent(notMobile);
              fileTypeEqual.setName("EditTabsBeanRoot");
              fileTypeEqual.setProperty("general.type");
              fileTypeEqual.setValue("FILE");
              if (fileTypeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // Container div that the ready handler at the top of the page hides on load for
                  // client type "ACB".
                  out.write("\r\n\t\t<div id=\"followLinkContainer\">\r\n\t\t\t");
                  NestedPropertyTag followLinkProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  followLinkProperty.setPageContext(_jspx_page_context);
                  followLinkProperty.setParent(fileTypeEqual);
                  followLinkProperty.setProperty("followLink");
                  int followLinkPropertyEval = followLinkProperty.doStartTag();
                  if (followLinkPropertyEval != Tag.SKIP_BODY) {
                    if (followLinkPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, followLinkProperty);
                    }
                    do {
                      out.write("\r\n\t\t\t");
                      // Follow-link block, written only when others.followLink.enableRead is
                      // "true".
                      NestedEqualTag followLinkEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      followLinkEnableRead.setPageContext(_jspx_page_context);
                      followLinkEnableRead.setParent(followLinkProperty);
                      followLinkEnableRead.setProperty("enableRead");
                      followLinkEnableRead.setValue("true");
                      if (followLinkEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                          if (messageFollowLink(followLinkEnableRead, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t\t");
                          out.write("\r\n\r\n\r\n");
                          out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          // Checkbox bound to others.followLink.enable with id followLinkEnable.
                          CheckboxTag followLinkCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                          followLinkCheckbox.setPageContext(_jspx_page_context);
                          followLinkCheckbox.setParent(followLinkEnableRead);
                          followLinkCheckbox.setProperty("enable");
                          followLinkCheckbox.setValue("true");
                          followLinkCheckbox.setStyleId("followLinkEnable");
                          followLinkCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getWriteName());
                          followLinkCheckbox.doStartTag();
                          if (followLinkCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          checkboxPool.reuse(followLinkCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          if (messageFollowLinkDesc(followLinkEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                        } while (followLinkEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (followLinkEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(followLinkEnableRead);
                      out.write("\r\n\t\t\t");
                    } while (followLinkProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (followLinkPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (followLinkProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(followLinkProperty);
                  out.write("\r\n\t\t</div>\r\n\t\t");
                  out.write("\r\n\r\n\t\t");
                  // The shadow-copy block tests view rather than enableRead. It has no container
                  // div, so the ACB script does not hide it.
                  NestedPropertyTag vssProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  vssProperty.setPageContext(_jspx_page_context);
                  vssProperty.setParent(fileTypeEqual);
                  vssProperty.setProperty("volumeShadowCopy");
                  int vssPropertyEval = vssProperty.doStartTag();
                  if (vssPropertyEval != Tag.SKIP_BODY) {
                    if (vssPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, vssProperty);
                    }
                    do {
                      out.write("\r\n\t\t");
                      NestedEqualTag vssView = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      vssView.setPageContext(_jspx_page_context);
                      vssView.setParent(vssProperty);
                      vssView.setProperty("view");
                      vssView.setValue("true");
                      if (vssView.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                          if (messageVolumeShadowCopy(vssView, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t");
                          out.write("\r\n\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          // Checkbox bound to others.volumeShadowCopy.enable with id
                          // volumeShadowCopy.
                          CheckboxTag vssCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                          vssCheckbox.setPageContext(_jspx_page_context);
                          vssCheckbox.setParent(vssView);
                          vssCheckbox.setProperty("enable");
                          vssCheckbox.setValue("true");
                          vssCheckbox.setStyleId("volumeShadowCopy");
                          vssCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getWriteName());
                          vssCheckbox.doStartTag();
                          if (vssCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          checkboxPool.reuse(vssCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          if (messageVolumeShadowCopyDesc(vssView, _jspx_page_context))
                            return;
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t</div>\r\n\t\t");
                        } while (vssView.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (vssView.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(vssView);
                      out.write("\r\n\t\t");
                    } while (vssProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (vssPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (vssProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(vssProperty);
                  out.write("\r\n\r\n\t\t");
                  out.write("\r\n\t\t<div id=\"filePermissionsContainer\">\r\n\t\t\t");
                  // Permissions block inside filePermissionsContainer, which the ACB script hides;
                  // it is gated by others.filePermissions.enableRead.
                  NestedPropertyTag filePermissionsProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  filePermissionsProperty.setPageContext(_jspx_page_context);
                  filePermissionsProperty.setParent(fileTypeEqual);
                  filePermissionsProperty.setProperty("filePermissions");
                  int filePermissionsPropertyEval = filePermissionsProperty.doStartTag();
                  if (filePermissionsPropertyEval != Tag.SKIP_BODY) {
                    if (filePermissionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, filePermissionsProperty);
                    }
                    do {
                      out.write("\r\n\t\t\t");
                      NestedEqualTag filePermissionsEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      filePermissionsEnableRead.setPageContext(_jspx_page_context);
                      filePermissionsEnableRead.setParent(filePermissionsProperty);
                      filePermissionsEnableRead.setProperty("enableRead");
                      filePermissionsEnableRead.setValue("true");
                      if (filePermissionsEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                          if (messageFilePermissions(filePermissionsEnableRead, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t\t");
                          out.write("\r\n\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          // Checkbox bound to others.filePermissions.enable with id
                          // filePermissions.
                          CheckboxTag filePermissionsCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                          filePermissionsCheckbox.setPageContext(_jspx_page_context);
                          filePermissionsCheckbox.setParent(filePermissionsEnableRead);
                          filePermissionsCheckbox.setProperty("enable");
                          filePermissionsCheckbox.setValue("true");
                          filePermissionsCheckbox.setStyleId("filePermissions");
                          filePermissionsCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
                          filePermissionsCheckbox.doStartTag();
                          if (filePermissionsCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          checkboxPool.reuse(filePermissionsCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          if (messageFilePermissionsDesc(filePermissionsEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                        } while (filePermissionsEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (filePermissionsEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(filePermissionsEnableRead);
                      out.write("\r\n\t\t\t");
                    } while (filePermissionsProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (filePermissionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (filePermissionsProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(filePermissionsProperty);
                  out.write("\r\n\t\t</div>\r\n\t\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (fileTypeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (fileTypeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(fileTypeEqual);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // NTFS settings are written only when general.type equals the value tested here.
              NestedEqualTag proxmoxVeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              proxmoxVeEqual.setPageContext(_jspx_page_context);
              proxmoxVeEqual.setParent(notMobile);
              proxmoxVeEqual.setName("EditTabsBeanRoot");
              proxmoxVeEqual.setProperty("general.type");
              proxmoxVeEqual.setValue("ProxmoxVE");
              if (proxmoxVeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // Nests under others.ntfsVmSettings, and the block is gated by its enableRead.
                  NestedPropertyTag ntfsVmSettingsProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  ntfsVmSettingsProperty.setPageContext(_jspx_page_context);
                  ntfsVmSettingsProperty.setParent(proxmoxVeEqual);
                  ntfsVmSettingsProperty.setProperty("ntfsVmSettings");
                  int ntfsVmSettingsPropertyEval = ntfsVmSettingsProperty.doStartTag();
                  if (ntfsVmSettingsPropertyEval != Tag.SKIP_BODY) {
                    if (ntfsVmSettingsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, ntfsVmSettingsProperty);
                    }
                    do {
                      out.write("\r\n\t\t");
                      NestedEqualTag ntfsVmSettingsEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      ntfsVmSettingsEnableRead.setPageContext(_jspx_page_context);
                      ntfsVmSettingsEnableRead.setParent(ntfsVmSettingsProperty);
                      ntfsVmSettingsEnableRead.setProperty("enableRead");
                      ntfsVmSettingsEnableRead.setValue("true");
                      if (ntfsVmSettingsEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                          // The heading text comes from MessageHelper with the request locale
                          // instead of from a Struts message tag.
                          out.print(MessageHelper.getMessage("VIRTUAL_MACHINE_NTFS_BACKUP_OPTIONS", _CurrentUserLocale, false,
                                  false, null));
                          out.write("</h3>\r\n\t\t\t\t");
                          out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
                          // Resolved again from the request, so it is the same locale as the one
                          // read at the top of the page.
                          Locale includedLocale = WebResources.getRequestLocale(request);
                          out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          // Checkbox bound to others.ntfsVmSettings.excludeDeletedFiles. It has no
                          // styleId, which is why it comes from ntfsCheckboxPool.
                          CheckboxTag excludeDeletedFilesCheckbox = (CheckboxTag) ntfsCheckboxPool.get(CheckboxTag.class);
                          excludeDeletedFilesCheckbox.setPageContext(_jspx_page_context);
                          excludeDeletedFilesCheckbox.setParent(ntfsVmSettingsEnableRead);
                          excludeDeletedFilesCheckbox.setProperty("excludeDeletedFiles");
                          excludeDeletedFilesCheckbox.setValue("true");
                          excludeDeletedFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
                          excludeDeletedFilesCheckbox.doStartTag();
                          if (excludeDeletedFilesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          ntfsCheckboxPool.reuse(excludeDeletedFilesCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          out.print(MessageHelper.getMessage("EXCLUDE_DELETED_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP",
                                  includedLocale, false, false, null));
                          out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
                          // Second NTFS checkbox, bound to excludeSwapFiles, with the same
                          // privilege name.
                          CheckboxTag excludeSwapFilesCheckbox = (CheckboxTag) ntfsCheckboxPool.get(CheckboxTag.class);
                          excludeSwapFilesCheckbox.setPageContext(_jspx_page_context);
                          excludeSwapFilesCheckbox.setParent(ntfsVmSettingsEnableRead);
                          excludeSwapFilesCheckbox.setProperty("excludeSwapFiles");
                          excludeSwapFilesCheckbox.setValue("true");
                          excludeSwapFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
                          excludeSwapFilesCheckbox.doStartTag();
                          if (excludeSwapFilesCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          ntfsCheckboxPool.reuse(excludeSwapFilesCheckbox);
                          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                          // formatMessage fills the message's placeholder with the two file names
                          // given here.
                          out.print(MessageHelper.formatMessage("EXCLUDE_SWAP_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP",
                                  includedLocale, Boolean.valueOf(false),
                                  new Object[]{"pagefile.sys, hiberfil.sys"}));
                          out.write("\r\n</label>");
                          out.write("\r\n\t\t\t</div>\r\n\t\t");
                        } while (ntfsVmSettingsEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (ntfsVmSettingsEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(ntfsVmSettingsEnableRead);
                      out.write("\r\n\t\t");
                    } while (ntfsVmSettingsProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (ntfsVmSettingsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (ntfsVmSettingsProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(ntfsVmSettingsProperty);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (proxmoxVeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (proxmoxVeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(proxmoxVeEqual);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\r\n\t");
              // Archived-log deletion settings are written only for the general.type value tested
              // here.
              NestedEqualTag oracleTypeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              oracleTypeEqual.setPageContext(_jspx_page_context);
              oracleTypeEqual.setParent(notMobile);
              oracleTypeEqual.setName("EditTabsBeanRoot");
              oracleTypeEqual.setProperty("general.type");
              oracleTypeEqual.setValue("Oracle Database Server");
              if (oracleTypeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // Nests under others.archivedLogDeletion, and the block is gated by its
                  // enableRead.
                  NestedPropertyTag archivedLogDeletionProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
                  archivedLogDeletionProperty.setPageContext(_jspx_page_context);
                  archivedLogDeletionProperty.setParent(oracleTypeEqual);
                  archivedLogDeletionProperty.setProperty("archivedLogDeletion");
                  int archivedLogDeletionPropertyEval = archivedLogDeletionProperty.doStartTag();
                  if (archivedLogDeletionPropertyEval != Tag.SKIP_BODY) {
                    if (archivedLogDeletionPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, archivedLogDeletionProperty);
                    }
                    do {
                      out.write("\r\n\t\t");
                      NestedEqualTag archivedLogDeletionEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      archivedLogDeletionEnableRead.setPageContext(_jspx_page_context);
                      archivedLogDeletionEnableRead.setParent(archivedLogDeletionProperty);
                      archivedLogDeletionEnableRead.setProperty("enableRead");
                      archivedLogDeletionEnableRead.setValue("true");
                      if (archivedLogDeletionEnableRead.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                          if (messageArchivedLogDeletion(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("</h3>\r\n\t\t\t\t");
                          out.write("\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                          if (messageArchivedLogDeletionDesc(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                          // Toggle bound to others.archivedLogDeletion.enable; its onclick shows
                          // or hides #archivedLogDeletion.
                          CheckboxTag archivedLogDeletionCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                          archivedLogDeletionCheckbox.setPageContext(_jspx_page_context);
                          archivedLogDeletionCheckbox.setParent(archivedLogDeletionEnableRead);
                          archivedLogDeletionCheckbox.setProperty("enable");
                          archivedLogDeletionCheckbox.setValue("true");
                          archivedLogDeletionCheckbox.setOnclick("setVisible('#archivedLogDeletion', this.checked);");
                          archivedLogDeletionCheckbox.setStyleId("archivedLogDeletionEnable");
                          archivedLogDeletionCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                          archivedLogDeletionCheckbox.doStartTag();
                          if (archivedLogDeletionCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          toggleCheckboxPool.reuse(archivedLogDeletionCheckbox);
                          out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"");
                          // Writes style="display:none" when enable is not "true", so the div's
                          // starting state matches the toggle.
                          if (notEqualEnable(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write(">\r\n\t");
                          if (messageFollowingDays(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("<br>\r\n\t");
                          // Days select from others.archivedLogDeletion.dayList. It uses the same
                          // dayList name as the retention period, but resolves to a different list
                          // because the nesting differs.
                          SelectTag archivedLogDaysSelect = (SelectTag) selectPool.get(SelectTag.class);
                          archivedLogDaysSelect.setPageContext(_jspx_page_context);
                          archivedLogDaysSelect.setParent(archivedLogDeletionEnableRead);
                          archivedLogDaysSelect.setOptionsProperty("dayList");
                          archivedLogDaysSelect.setProperty("days");
                          archivedLogDaysSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                          archivedLogDaysSelect.doStartTag();
                          if (archivedLogDaysSelect.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          selectPool.reuse(archivedLogDaysSelect);
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          if (messageDays(archivedLogDeletionEnableRead, _jspx_page_context))
                            return;
                          out.write("\r\n</div>");
                          out.write("\r\n\t\t\t</div>\r\n\t\t");
                        } while (archivedLogDeletionEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (archivedLogDeletionEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      equalTagPool.reuse(archivedLogDeletionEnableRead);
                      out.write("\r\n\t\t");
                    } while (archivedLogDeletionProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (archivedLogDeletionPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (archivedLogDeletionProperty.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestPropertyTagPool.reuse(archivedLogDeletionProperty);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (oracleTypeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (oracleTypeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(oracleTypeEqual);
              out.write("\r\n\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\r\n\r\n\t");
              out.write("\r\n\t<div id=\"compressionsContainer\">\r\n\t\t");
              // The compression block sits only under the Mobile test, so it is written for every
              // type except Mobile. Its container is the third id that the ACB script hides.
              NestedPropertyTag compressionsProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
              compressionsProperty.setPageContext(_jspx_page_context);
              compressionsProperty.setParent(notMobile);
              compressionsProperty.setProperty("compressions");
              int compressionsPropertyEval = compressionsProperty.doStartTag();
              if (compressionsPropertyEval != Tag.SKIP_BODY) {
                if (compressionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                  out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, compressionsProperty);
                }
                do {
                  out.write("\r\n\t\t");
                  NestedEqualTag compressionsEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  compressionsEnableRead.setPageContext(_jspx_page_context);
                  compressionsEnableRead.setParent(compressionsProperty);
                  compressionsEnableRead.setProperty("enableRead");
                  compressionsEnableRead.setValue("true");
                  if (compressionsEnableRead.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                      if (messageCompressions(compressionsEnableRead, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t\t\t\t");
                      out.write("\r\n\r\n\r\n");
                      if (messageCompressionsType(compressionsEnableRead, _jspx_page_context))
                        return;
                      out.write("\r\n<br/>\r\n<div class=\"cbs-dropdown\">\r\n\t");
                      // Compression-type select; its options come from
                      // others.compressions.typeList and it binds to others.compressions.type.
                      SelectTag compressionTypeSelect = (SelectTag) selectPool.get(SelectTag.class);
                      compressionTypeSelect.setPageContext(_jspx_page_context);
                      compressionTypeSelect.setParent(compressionsEnableRead);
                      compressionTypeSelect.setOptionsProperty("typeList");
                      compressionTypeSelect.setProperty("type");
                      compressionTypeSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
                      compressionTypeSelect.doStartTag();
                      if (compressionTypeSelect.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      selectPool.reuse(compressionTypeSelect);
                      out.write("\r\n</div>\r\n");
                      out.write("\r\n\t\t\t</div>\r\n\t\t");
                    } while (compressionsEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (compressionsEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  equalTagPool.reuse(compressionsEnableRead);
                  out.write("\r\n\t\t");
                } while (compressionsProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (compressionsPropertyEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (compressionsProperty.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestPropertyTagPool.reuse(compressionsProperty);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t</div>\r\n\r\n\t");
              // Writes the encryption block for the general.type value tested here. The
              // notShadowProtectType test after the Mobile block covers every other type, Mobile
              // included, so exactly one of the two encryption helpers renders it in each request.
              NestedEqualTag shadowProtectTypeEqual = (NestedEqualTag) nestedEqualNamePool.get(NestedEqualTag.class);
              shadowProtectTypeEqual.setPageContext(_jspx_page_context);
              shadowProtectTypeEqual.setParent(notMobile);
              shadowProtectTypeEqual.setName("EditTabsBeanRoot");
              shadowProtectTypeEqual.setProperty("general.type");
              shadowProtectTypeEqual.setValue("ShadowProtect Bare Metal");
              if (shadowProtectTypeEqual.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (nestEncryption(shadowProtectTypeEqual, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (shadowProtectTypeEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (shadowProtectTypeEqual.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedEqualNamePool.reuse(shadowProtectTypeEqual);
              out.write('\r');
              out.write('\n');
            } while (notMobile.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (notMobile.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedNotEqualNamePool.reuse(notMobile);
          out.write('\r');
          out.write('\n');
          // Complement of the test inside the Mobile block. Any type other than that value gets
          // the encryption block through nestEncryptionIndented, whose output differs only in
          // whitespace.
          NestedNotEqualTag notShadowProtectType = (NestedNotEqualTag) nestedNotEqualNamePool.get(NestedNotEqualTag.class);
          notShadowProtectType.setPageContext(_jspx_page_context);
          notShadowProtectType.setParent(othersProperty);
          notShadowProtectType.setName("EditTabsBeanRoot");
          notShadowProtectType.setProperty("general.type");
          notShadowProtectType.setValue("ShadowProtect Bare Metal");
          if (notShadowProtectType.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (nestEncryptionIndented(notShadowProtectType, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (notShadowProtectType.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (notShadowProtectType.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedNotEqualNamePool.reuse(notShadowProtectType);
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div id=\"recycleBinContainer\">\r\n\t");
          // Recycle-bin settings under others.recycleBin, written for every type when enableRead
          // is "true".
          NestedPropertyTag recycleBinProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
          recycleBinProperty.setPageContext(_jspx_page_context);
          recycleBinProperty.setParent(othersProperty);
          recycleBinProperty.setProperty("recycleBin");
          int recycleBinPropertyEval = recycleBinProperty.doStartTag();
          if (recycleBinPropertyEval != Tag.SKIP_BODY) {
            if (recycleBinPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, recycleBinProperty);
            }
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag recycleBinEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              recycleBinEnableRead.setPageContext(_jspx_page_context);
              recycleBinEnableRead.setParent(recycleBinProperty);
              recycleBinEnableRead.setProperty("enableRead");
              recycleBinEnableRead.setValue("true");
              if (recycleBinEnableRead.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                  // Heading text looked up through MessageHelper with the locale read at the top
                  // of the page.
                  out.print(MessageHelper.getMessage("RECYCLE_BIN", _CurrentUserLocale, false, false, null));
                  out.write("</h3>\r\n\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  Locale includedLocale = WebResources.getRequestLocale(request);
                  // Converts the select with id retentionPeriod into a combobox once the page is
                  // ready.
                  out.write("\r\n<script type=\"text/javascript\">\r\n\t$(function() {\r\n\tchange2Combobox($(\"#retentionPeriod\"));\r\n});\r\n\t");
                  // toggleRecycleBin shows or hides #recycleBin and records the new state in
                  // recycleBinEnabled. originalRecycleBinEnabled keeps the value read when the
                  // script first ran.
                  out.write("\r\n\tvar originalRecycleBinEnabled = $(\"#recycleBinEnable\").prop(\"checked\");\r\n\tvar recycleBinEnabled = originalRecycleBinEnabled;\r\n\r\n\tfunction toggleRecycleBin(checked) {\r\n\t\tsetVisible('#recycleBin', checked);\r\n\t\trecycleBinEnabled = checked;\r\n\t}\r\n\t");
                  out.write("\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  // Toggle bound to others.recycleBin.enable; clicking it calls toggleRecycleBin.
                  CheckboxTag recycleBinCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                  recycleBinCheckbox.setPageContext(_jspx_page_context);
                  recycleBinCheckbox.setParent(recycleBinEnableRead);
                  recycleBinCheckbox.setProperty("enable");
                  recycleBinCheckbox.setValue("true");
                  recycleBinCheckbox.setOnclick("toggleRecycleBin(this.checked);");
                  recycleBinCheckbox.setStyleId("recycleBinEnable");
                  recycleBinCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
                  recycleBinCheckbox.doStartTag();
                  if (recycleBinCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  toggleCheckboxPool.reuse(recycleBinCheckbox);
                  out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
                  out.print(MessageHelper.getMessage("RECYCLE_BIN_DESCRIPTION", includedLocale, false, false, null));
                  out.write("\r\n\r\n<div id=\"recycleBin\"");
                  // Hides #recycleBin on load when enable equals "false".
                  if (equalEnableFalse(recycleBinEnableRead, _jspx_page_context))
                    return;
                  out.write(">\r\n\t");
                  out.print(MessageHelper.getMessage("RECYCLE_BIN_KEEP_DELETED_FILES_DESCRIPTION", includedLocale, false, false,
                          null));
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                  if (writeRetentionPeriod(recycleBinEnableRead, _jspx_page_context))
                    return;
                  out.write("\">\r\n\t\t");
                  // Retention-period select with id retentionPeriod; its options come from
                  // others.recycleBin.retentionPeriods and it binds to retentionPeriod.
                  SelectTag recycleBinRetentionSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                  recycleBinRetentionSelect.setPageContext(_jspx_page_context);
                  recycleBinRetentionSelect.setParent(recycleBinEnableRead);
                  recycleBinRetentionSelect.setOptionsProperty("retentionPeriods");
                  recycleBinRetentionSelect.setProperty("retentionPeriod");
                  recycleBinRetentionSelect.setStyleId("retentionPeriod");
                  recycleBinRetentionSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
                  recycleBinRetentionSelect.doStartTag();
                  if (recycleBinRetentionSelect.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  comboSelectPool.reuse(recycleBinRetentionSelect);
                  out.write("\r\n\t</div>&nbsp;\r\n\t");
                  // Unit text written after the retention-period select.
                  out.print(MessageHelper.getMessage("DAY_S", includedLocale, false, false, null));
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
                  out.write("\r\n\t\t</div>\r\n\t");
                } while (recycleBinEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (recycleBinEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(recycleBinEnableRead);
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (recycleBinProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (recycleBinPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (recycleBinProperty.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestPropertyTagPool.reuse(recycleBinProperty);
          out.write("\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div id=\"restoreDrillContainer\">\r\n\t");
          // Restore-drill settings under others.restoreDrill, written for every type and gated by
          // enableRead.
          NestedPropertyTag restoreDrillProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
          restoreDrillProperty.setPageContext(_jspx_page_context);
          restoreDrillProperty.setParent(othersProperty);
          restoreDrillProperty.setProperty("restoreDrill");
          int restoreDrillPropertyEval = restoreDrillProperty.doStartTag();
          if (restoreDrillPropertyEval != Tag.SKIP_BODY) {
            if (restoreDrillPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, restoreDrillProperty);
            }
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag restoreDrillEnableRead = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              restoreDrillEnableRead.setPageContext(_jspx_page_context);
              restoreDrillEnableRead.setParent(restoreDrillProperty);
              restoreDrillEnableRead.setProperty("enableRead");
              restoreDrillEnableRead.setValue("true");
              if (restoreDrillEnableRead.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                  out.print(MessageHelper.getMessage("RESTORE_DRILL", _CurrentUserLocale, false, false, null));
                  out.write("</h3>\r\n\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  Locale includedLocale = WebResources.getRequestLocale(request);
                  out.write("\r\n<script type=\"text/javascript\">\r\n\r\n\t$(document).ready(function() {\r\n\t\t");
                  // On ready, setVisible gets the checked toggle's value attribute, which is
                  // "true", or undefined when the toggle is unchecked.
                  out.write("\r\n\t\tsetVisible('#restoreDrill', $('#restoreDrillEnable:checked').val());\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  // the report settings are only shown to a system administrator
                  if ((Admin) session.getAttribute("system") == null) {
                    // The hide is emitted as script, so when there is no system attribute the
                    // element is still sent to the browser and hidden only once the document is
                    // ready.
                    out.write("\r\n\t\t\t$('#restore-drill-report-settings').hide();\r\n\t\t");
                  }
                  out.write("\r\n\t\t");
                  out.write("\r\n\t});\r\n\r\n\t");
                  out.write("\r\n\r\n</script>\r\n\r\n");
                  out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                  // Toggle bound to others.restoreDrill.enabled (enabled here, not enable);
                  // clicking it shows or hides #restoreDrill.
                  CheckboxTag restoreDrillCheckbox = (CheckboxTag) toggleCheckboxPool.get(CheckboxTag.class);
                  restoreDrillCheckbox.setPageContext(_jspx_page_context);
                  restoreDrillCheckbox.setParent(restoreDrillEnableRead);
                  restoreDrillCheckbox.setProperty("enabled");
                  restoreDrillCheckbox.setValue("true");
                  restoreDrillCheckbox.setOnclick("setVisible('#restoreDrill', this.checked);");
                  restoreDrillCheckbox.setStyleId("restoreDrillEnable");
                  restoreDrillCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
                  restoreDrillCheckbox.doStartTag();
                  if (restoreDrillCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  toggleCheckboxPool.reuse(restoreDrillCheckbox);
                  out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.print(MessageHelper.getMessage("RESTORE_DRILL_DESC", includedLocale, false, false, null));
                  out.write("\r\n\r\n<div id=\"restoreDrill\">\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.print(MessageHelper.getMessage("RESTORE_DRILL_INTERVAL_DESCRIPTION", includedLocale, false, false, null));
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown\" value=\"");
                  // The wrapper div carries the current restoreDrillInterval as its value
                  // attribute.
                  if (writeRestoreDrillInterval(restoreDrillEnableRead, _jspx_page_context))
                    return;
                  out.write("\">\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  // Interval select with id restoreDrillInterval; its options come from
                  // restoreDrillIntervals.
                  SelectTag restoreDrillIntervalSelect = (SelectTag) comboSelectPool.get(SelectTag.class);
                  restoreDrillIntervalSelect.setPageContext(_jspx_page_context);
                  restoreDrillIntervalSelect.setParent(restoreDrillEnableRead);
                  restoreDrillIntervalSelect.setOptionsProperty("restoreDrillIntervals");
                  restoreDrillIntervalSelect.setProperty("restoreDrillInterval");
                  restoreDrillIntervalSelect.setStyleId("restoreDrillInterval");
                  restoreDrillIntervalSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
                  restoreDrillIntervalSelect.doStartTag();
                  if (restoreDrillIntervalSelect.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  comboSelectPool.reuse(restoreDrillIntervalSelect);
                  out.write("\r\n\t</div>&nbsp;\r\n\t");
                  out.print(MessageHelper.getMessage("RESTORE_DRILL_MONTHS", includedLocale, false, false, null));
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n\t\t</div>\r\n\t");
                } while (restoreDrillEnableRead.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (restoreDrillEnableRead.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(restoreDrillEnableRead);
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (restoreDrillProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (restoreDrillPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (restoreDrillProperty.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestPropertyTagPool.reuse(restoreDrillProperty);
          out.write("\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // File-viewer block, written for every type when others.fileViewer.view is "true".
          NestedPropertyTag fileViewerProperty = (NestedPropertyTag) nestPropertyTagPool.get(NestedPropertyTag.class);
          fileViewerProperty.setPageContext(_jspx_page_context);
          fileViewerProperty.setParent(othersProperty);
          fileViewerProperty.setProperty("fileViewer");
          int fileViewerPropertyEval = fileViewerProperty.doStartTag();
          if (fileViewerPropertyEval != Tag.SKIP_BODY) {
            if (fileViewerPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, fileViewerProperty);
            }
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag fileViewerView = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              fileViewerView.setPageContext(_jspx_page_context);
              fileViewerView.setParent(fileViewerProperty);
              fileViewerView.setProperty("view");
              fileViewerView.setValue("true");
              if (fileViewerView.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                  if (messageFileViewerOnBackupServer(fileViewerView, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t\t\t");
                  out.write("\r\n\r\n\r\n");
                  out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                  // Checkbox bound to others.fileViewer.enable with id fileViewer.
                  CheckboxTag fileViewerCheckbox = (CheckboxTag) checkboxPool.get(CheckboxTag.class);
                  fileViewerCheckbox.setPageContext(_jspx_page_context);
                  fileViewerCheckbox.setParent(fileViewerView);
                  fileViewerCheckbox.setProperty("enable");
                  fileViewerCheckbox.setValue("true");
                  fileViewerCheckbox.setStyleId("fileViewer");
                  fileViewerCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFileViewer.getWriteName());
                  fileViewerCheckbox.doStartTag();
                  if (fileViewerCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  checkboxPool.reuse(fileViewerCheckbox);
                  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                  if (messageFileViewerOnBackupServerDesc(fileViewerView, _jspx_page_context))
                    return;
                  out.write("\r\n</label>");
                  out.write("\r\n\t\t</div>\r\n\t");
                } while (fileViewerView.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (fileViewerView.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(fileViewerView);
              out.write('\r');
              out.write('\n');
            } while (fileViewerProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (fileViewerPropertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (fileViewerProperty.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestPropertyTagPool.reuse(fileViewerProperty);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
        } while (othersProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        if (othersPropertyEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (othersProperty.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // Last handler returned to its pool. The rest of the method only handles errors and cleanup.
      nestPropertyTagPool.reuse(othersProperty);
      out.write('\r');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException means a tag stopped the page deliberately, so it is swallowed and the
      // method just returns.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // A buffer size of 0 means output was not buffered, so nothing is held to flush or clear.
        if (out != null && out.getBufferSize() != 0) {
          try {
            // Once headers have been sent the partial page cannot be withdrawn, so what is
            // buffered is flushed. Otherwise the buffer is cleared so that the error output starts
            // from nothing.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {
            // ignored: the original failure is reported below
          }
        }
        if (_jspx_page_context != null) {
          // The page context forwards to its error page or, when it has none, rethrows the failure
          // to the container.
          _jspx_page_context.handlePageException(t);
          return;
        }
        // Reached only when the failure happened before the page context existed, for example
        // inside getPageContext itself.
        throw new ServletException(t);
      }
      return;
    } finally {
      // Runs on every exit, including each early return on SKIP_PAGE, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }


  /**
   * Writes cdp.computerName.show, resolved through the nesting of the tag passed in, straight into
   * the section's script. It returns true if the page must stop; its only caller passes
   * cdpEnableRead as the parent.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Emits a script line that disables #cdpComputerName when cdp.computerName.enable is not "true".
   * It writes through the page context's current writer, which is the body buffer if an enclosing
   * tag pushed one.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_parent_tag);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // The body is written once per pass; the loop breaks as soon as doAfterBody returns anything
    // other than EVAL_BODY_AGAIN.
    if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Writes the localized text for the unlimited max-file-size key into the JavaScript comparison
   * in validateCdp. Its only caller passes fileModuleEqual as the parent.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_javascript_005fmessage_005f0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Writes general.computerName from the bean named EditBackupSetBean, not from the cdp nesting,
   * into setEnableCDP's script. editWriteTagPool is used because this tag also sets name.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_html_005ftext_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) editWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_html_005ftext_005f0);
    _jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
    _jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
    _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    editWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * All message helpers follow one pattern. Each takes a Struts bean:message handler from its
   * pool, points it at a key, runs start and end, and returns true only if doEndTag asks to skip
   * the page; otherwise it returns the handler to the pool and false. This one writes the cdp
   * section title.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Tooltip text shown next to the cdp section title.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes style="display:none" into the #cdp tag when cdp.enable is "false". Any other value,
   * including a missing one, leaves the div visible.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_vh_005fbig_005fexbutton_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_vh_005fbig_005fexbutton_005f0);
    _jspx_th_nested_005fequal_005f2.setProperty("enable");
    _jspx_th_nested_005fequal_005f2.setValue("false");
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  /**
   * Writes the notice placed at the top of the #cdp div.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Heading of the exclude-system-files block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Label beside the exclude-system-files checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_table_005ftd_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_table_005ftd_005f2);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Heading of the lotusDomino radio list. Helpers 6 to 12 below use the same BackupType key for
   * the other module lists.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_vh_005fbig_005fexheader_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_vh_005fbig_005fexheader_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * BackupType heading above the mssql radio list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_table_005ftd_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_table_005ftd_005f5);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * BackupType heading above the mssqlOdbc radio list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_table_005ftd_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_table_005ftd_005f6);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * BackupType heading above the oracle radio list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_table_005ftd_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_table_005ftd_005f9);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * BackupType heading above the msExServer radio list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_table_005ftd_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_table_005ftd_005f10);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * BackupType heading above the msExServerVSS radio list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_table_005ftd_005f11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_table_005ftd_005f11);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * BackupType heading above the shadowProtect radio list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_table_005ftd_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_table_005ftd_005f13);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * BackupType heading above the vmware radio list.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_table_005ftd_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_table_005ftd_005f14);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Heading of the backup-interval select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_table_005fthead_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_table_005fthead_005f1);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Heading of the max-file-size combobox, written only for the FILE module.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_table_005ftd_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_table_005ftd_005f15);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Writes cdp.file.maxFileSize as the combobox wrapper's value attribute. Its only caller passes
   * maxFileSizeEqual as the parent, which keeps the cdp nesting.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_vh_005fbig_005fradiobutton_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_vh_005fbig_005fradiobutton_005f0);
    _jspx_th_nested_005fwrite_005f2.setProperty("file.maxFileSize");
    _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  /**
   * Unit label written after the max-file-size combobox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_table_005ftd_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_table_005ftd_005f16);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Heading of the exclude-filter block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_table_005fthead_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_table_005fthead_005f2);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Description shown above the exclude-filter list table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_table_005ftd_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_table_005ftd_005f18);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Heading of the computer-name block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_table_005fthead_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_table_005fthead_005f3);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Computer-name text field bound to cdp.computerName.value, size 50, id cdpComputerName. Unlike
   * the other inputs it sets no write privileges, which is why it comes from textTagPool and not
   * textPool.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_table_005ftd_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_th_table_005ftd_005f19);
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
    _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("cdpComputerName");
    _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  /**
   * Retention policy section heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_vh_005fsmall_005fexheader_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_vh_005fsmall_005fexheader_005f0);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
    _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Label beside the retention-policy enabled toggle.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_vh_005fsmall_005fexheader_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_vh_005fsmall_005fexheader_005f1);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
    _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Writes style="display:none" on #retentionPolicy when enabled is "false". The property here is
   * enabled, while the cdp variant tests enable.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_vh_005fbig_005fchoose_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_th_vh_005fbig_005fchoose_005f0);
    _jspx_th_nested_005fequal_005f5.setProperty("enabled");
    _jspx_th_nested_005fequal_005f5.setValue("false");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Description written at the top of #retentionPolicy.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_vh_005fsmall_005frow_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_vh_005fsmall_005frow_005f0);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
    _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Label of the SIMPLE radio. Its parent is the non-ACB test, so the label sits inside that
   * conditional.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_table_005ftd_005f21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_table_005ftd_005f21);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
    _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  /**
   * Label of the ADVANCED radio, inside the same non-ACB conditional.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_table_005ftd_005f22, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_table_005ftd_005f22);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
    _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Text shown above the simple period and unit selects.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_table_005ftd_005f28, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_table_005ftd_005f28);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
    _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

  /**
   * Pools for the named helpers below, filled in _jspInit and released in _jspDestroy like the
   * others. They follow the same rule of one attribute set per pool, so
   * _jspx_tagPool_nested_write_property only serves write tags given just a property.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property;

  /**
   * Writes retentionPolicy.period into the period combobox wrapper's value attribute; a result of
   * true means the page must stop.
   */
  private boolean writePeriod(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_write_0.setProperty("period");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Heading above the advanced retention-policy list table.
   */
  private boolean messageExisting(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Temporary-directory heading.
   */
  private boolean messageTempDir(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.others.TempDir");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Description shown above the temporary-directory path field.
   */
  private boolean messageTempDirDesc(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Label of the remove checkbox, which appears when showRemoveTemp is "true".
   */
  private boolean messageTempDirRemove(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes a hidden input for showRemoveTemp under others.tempDir, which keeps the flag in the
   * submitted form whether or not the remove checkbox was shown.
   */
  private boolean hiddenShowRemoveTemp(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_hidden_0.setProperty("showRemoveTemp");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Follow-link heading.
   */
  private boolean messageFollowLink(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.others.FollowLink");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Label beside the follow-link checkbox.
   */
  private boolean messageFollowLinkDesc(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Volume shadow copy heading.
   */
  private boolean messageVolumeShadowCopy(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Label beside the shadow-copy checkbox.
   */
  private boolean messageVolumeShadowCopyDesc(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * File-permissions heading.
   */
  private boolean messageFilePermissions(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Label beside the file-permissions checkbox.
   */
  private boolean messageFilePermissionsDesc(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Archived-log deletion heading.
   */
  private boolean messageArchivedLogDeletion(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Text in the header row beside the archived-log deletion toggle.
   */
  private boolean messageArchivedLogDeletionDesc(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Hides #archivedLogDeletion when others.archivedLogDeletion.enable is not "true". A missing
   * value hides it as well, whereas equalEnableFalse hides its div only on an explicit "false".
   */
  private boolean notEqualEnable(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_notEqual_0.setProperty("enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Text shown above the days select.
   */
  private boolean messageFollowingDays(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Unit text written after the days select.
   */
  private boolean messageDays(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Compressions heading.
   */
  private boolean messageCompressions(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.others.Compressions");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Label above the compression-type select.
   */
  private boolean messageCompressionsType(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Nests under the encryption property of whatever nesting its parent sets, which is others here,
   * and delegates to equalEncryptionRead. A true result from that call ends this method at once
   * and passes the stop upward.
   */
  private boolean nestEncryption(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:property
    NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_0.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_property_0.setProperty("encryption");
    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
    if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
      // Buffered evaluation: the writer is swapped for a body buffer and restored after the loop.
      if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
      do {
        out.write("\r\n\t\t");
        // true means a nested tag asked to stop the page; it is passed up unchanged.
        if (equalEncryptionRead((JspTag)_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
    return false;
  }

  /**
   * Writes the encryption block when encryption.enableRead is "true": a heading, then a
   * request-time include of encryption.jsp from the same folder. Request and response come from
   * the page context because this helper runs outside _jspService.
   */
  private boolean equalEncryptionRead(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_equal_0.setProperty("enableRead");
    _jspx_th_nested_equal_0.setValue("true");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
        if (messageEncryption((JspTag)_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write("</h3>\r\n\t\t\t\t");
        // Include without flushing first. The included page writes into out, which may be an
        // enclosing body buffer.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
        out.write("\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Encryption heading.
   */
  private boolean messageEncryption(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Whitespace variant of nestEncryption, used for every type except the one handled inside the
   * Mobile block; its behaviour is otherwise the same.
   */
  private boolean nestEncryptionIndented(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:property
    NestedPropertyTag _jspx_th_nested_property_1 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
    _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_1.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_property_1.setProperty("encryption");
    int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
    if (_jspx_eval_nested_property_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE)
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_1);
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (equalEncryptionReadIndented((JspTag)_jspx_th_nested_property_1, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_property_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
    return false;
  }

  /**
   * Same as equalEncryptionRead except for the indentation of the written markup.
   */
  private boolean equalEncryptionReadIndented(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_equal_1.setProperty("enableRead");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
        if (messageEncryptionIndented((JspTag)_jspx_th_nested_equal_1, _jspx_page_context))
          return true;
        out.write("</h3>\r\n\t\t\t");
        // Same include of encryption.jsp, again without flushing first.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
        out.write("\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Same key as messageEncryption.
   */
  private boolean messageEncryptionIndented(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Hides #recycleBin only when enable equals "false"; an empty or missing value leaves it
   * visible.
   */
  private boolean equalEnableFalse(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_equal_2.setProperty("enable");
    _jspx_th_nested_equal_2.setValue("false");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Writes recycleBin.retentionPeriod into the combobox wrapper's value attribute.
   */
  private boolean writeRetentionPeriod(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_write_1.setProperty("retentionPeriod");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes restoreDrill.restoreDrillInterval into the interval wrapper's value attribute.
   */
  private boolean writeRestoreDrillInterval(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((Tag) _jspx_parentTag);
    _jspx_th_nested_write_2.setProperty("restoreDrillInterval");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * File-viewer heading.
   */
  private boolean messageFileViewerOnBackupServer(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Label beside the file-viewer checkbox.
   */
  private boolean messageFileViewerOnBackupServerDesc(JspTag _jspx_parentTag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((Tag) _jspx_parentTag);
    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer.Desc");
    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }
}
