/*
 * Renders the editing form for a policy's applied modules and in-file delta settings. All of it
 * sits inside a Struts nested root tag named EditInFileDeltaBean, so every nested property path
 * resolves against that bean. _jspService writes literal HTML and inline JavaScript in page order
 * and runs each custom tag either inline or through a small private helper. Each helper borrows a
 * handler from a TagHandlerPool field, configures it, runs it and returns it to the pool. A helper
 * returns true when a tag answers SKIP_PAGE, and every caller then returns at once. _jspInit must
 * fill the pools before the first request, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import java.io.IOException;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;

public final class editInFileDeltaTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * Default JSP factory, looked up once when the class loads. _jsp_getExpressionFactory uses it to
   * reach the JspApplicationContext of this servlet's ServletContext.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the paths of the pages this page depends on to Long values. It is filled once in the
   * static block below and handed out as-is by getDependants.
   */
  private static Map<String, Long> dependants;

  static {
    // The initial capacity of 2 matches the two entries put right after it.
    dependants = new HashMap<String,Long>(2);
    dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", Long.valueOf(1770194902432L));
    dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
  }

  /**
   * Returns the shared static map itself, not a copy, so every caller sees the same two entries.
   */
  public Map<String, Long> getDependants() {
    return dependants;
  }

  /**
   * Package imports reported to the JSP runtime through getPackageImports. The LinkedHashSet keeps
   * them in the order they are added.
   */
  private static final Set<String> packageImports;

  static {
    // Four packages are added, fewer than the capacity hint of 6. The hint only sizes the table;
    // the reported set holds just these four entries.
    packageImports = new LinkedHashSet<String>(6);
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  /**
   * Single-class imports reported through getClassImports. Nine names are added below, in
   * insertion order.
   */
  private static final Set<String> classImports;
  static {
    classImports = new LinkedHashSet<String>(12);
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.obx.core.ObxRes");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean");
    classImports.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.afc.vmware.IConstants");
    classImports.add("com.ixdaria.afc.cpf.Policy");
    classImports.add("com.ixdaria.cbs.Resource");
  }

  // Tag handler pools used by the page's custom tags
  private TagHandlerPool firstTagPool;
  private TagHandlerPool secondTagPool;
  private TagHandlerPool thirdTagPool;
  private TagHandlerPool fourthTagPool;
  private TagHandlerPool fifthTagPool;
  private TagHandlerPool sixthTagPool;
  private TagHandlerPool seventhTagPool;
  private TagHandlerPool eighthTagPool;
  private TagHandlerPool ninthTagPool;
  private TagHandlerPool tenthTagPool;
  private TagHandlerPool eleventhTagPool;
  private TagHandlerPool twelfthTagPool;
  private TagHandlerPool thirteenthTagPool;
  private TagHandlerPool fourteenthTagPool;
  private TagHandlerPool fifteenthTagPool;
  private TagHandlerPool sixteenthTagPool;
  private TagHandlerPool seventeenthTagPool;
  private TagHandlerPool eighteenthTagPool;
  private TagHandlerPool nineteenthTagPool;

  /**
   * Caches the expression factory after the first lookup. The field is volatile so that a thread
   * reading a non-null value also sees the fully built object, which the double-checked locking in
   * _jsp_getExpressionFactory relies on.
   */
  private volatile ExpressionFactory _el_expressionfactory;

  /**
   * Caches the InstanceManager after the first lookup. It is volatile for the same double-checked
   * reason as the expression factory field.
   */
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Both import getters return the static sets directly; nothing copies or wraps them.
   */
  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Reports false for the errorOnELNotFound page setting, so an EL identifier that resolves to
   * nothing is not treated as an error on this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Fetches the ExpressionFactory lazily. The outer null check avoids taking the lock once the
   * field is set. The inner check under synchronized(this) stops two threads that both saw null
   * from each doing the lookup. It needs getServletConfig(), so it only works after the servlet
   * has been initialised.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Chain: the default factory, then the application context of this servlet's
          // ServletContext, then its expression factory. It runs at most once per servlet
          // instance.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Fetches the InstanceManager lazily from InstanceManagerFactory with the same double-checked
   * locking on this. The first successful call fixes the value for the life of the servlet.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Creates every tag pool from the servlet config, so TagHandlerPool.getTagHandlerPool can apply
   * pool settings found there. It runs once at servlet init. _jspService and the helpers use these
   * fields without null checks, so a pool added to the page must be created here and released in
   * _jspDestroy.
   */
  public void _jspInit() {
    firstTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    secondTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventhTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    ninthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    eleventhTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    twelfthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventeenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nineteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The pools from here on are the named fields declared further down the class. _jspService and
    // its helpers borrow from these, for example rootTagPool for the nested root and
    // messageTagPool for every bean:message label.
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    modeRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    comboSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    plainCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    monthlyRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    plainHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalFalseTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool4 = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the same pools that _jspInit created.
   */
  public void _jspDestroy() {
    firstTagPool.release();
    secondTagPool.release();
    thirdTagPool.release();
    fourthTagPool.release();
    fifthTagPool.release();
    sixthTagPool.release();
    seventhTagPool.release();
    eighthTagPool.release();
    ninthTagPool.release();
    tenthTagPool.release();
    eleventhTagPool.release();
    twelfthTagPool.release();
    thirteenthTagPool.release();
    fourteenthTagPool.release();
    fifteenthTagPool.release();
    sixteenthTagPool.release();
    seventeenthTagPool.release();
    eighteenthTagPool.release();
    nineteenthTagPool.release();
    // The named pools are released in the same order _jspInit created them.
    rootTagPool.release();
    equalTagPool.release();
    notEqualTagPool.release();
    modeRadioTagPool.release();
    selectTagPool.release();
    comboSelectTagPool.release();
    checkboxTagPool.release();
    plainCheckboxTagPool.release();
    monthlyRadioTagPool.release();
    messageTagPool.release();
    writeTagPool.release();
    plainHiddenTagPool.release();
    textTagPool.release();
    disabledSelectTagPool.release();
    hiddenTagPool.release();
    disabledCheckboxTagPool.release();
    equalFalseTagPool.release();
    tagPool4.release();
  }

    /**
     * A second handle on the default JspFactory. _jspService uses this one to obtain and release
     * the PageContext for each request.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Pool for the single NestedRootTag that wraps the whole form.
     */
    private TagHandlerPool rootTagPool;
    /**
     * Shared by every NestedEqualTag except the one that tests enable against "false", which comes
     * from equalFalseTagPool.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Shared by every NestedNotEqualTag on the page. That covers both the module-table conditions
     * and the conditional script fragments.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Pool for the three mode radio buttons: prepend, append and override. Each handler is
     * returned before the next one is borrowed, so one handler can serve all three in turn.
     */
    private TagHandlerPool modeRadioTagPool;
    /**
     * Pool for the select tags without a styleId: the enabled OS select and the default type and
     * block size lists.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Pool for the select tags that carry a styleId for the scripts to address. These are
     * fileSize, noOfDelta and deltaRatio, every weekday and month type, and the monthly day,
     * occurrence and criteria lists.
     */
    private TagHandlerPool comboSelectTagPool;
    /**
     * Pool for enabled checkboxes. It serves both the in-file delta toggles and the module boxes
     * rendered when a module's show flag is "true".
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Pool for the uploadFullIfGenDeltaFailed box, the only CheckboxTag on the page set up without
     * an onclick handler.
     */
    private TagHandlerPool plainCheckboxTagPool;
    /**
     * Pool for the two RadioTag buttons that choose the monthly type, "day" or "occurrence".
     */
    private TagHandlerPool monthlyRadioTagPool;

    /**
     * Handles one request. It first screens the HTTP method, then writes the form inside a
     * NestedRootTag bound to EditInFileDeltaBean. Markup and script go straight to the writer, and
     * each custom tag runs inline or through a private helper. Any SKIP_PAGE answer ends the
     * method immediately. Errors go to the page context's error handling, and the finally block
     * always releases the PageContext.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // The method check is skipped on ERROR dispatches. That way an error page reached from,
        // say, a PUT request still renders instead of answering 405.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            String method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body; the page is never rendered for
            // it.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example DELETE, gets 405 with the same Allow list. This
            // happens before the try block, so no page context is ever created for it.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        Object unusedObject = null;
        Object unusedObject1 = null;
        editInFileDeltaTop_jsp page = this;
        JspWriter writer = null;
        PageContext context = null;
        try {
            // The content type and charset are set before the page context exists, while the
            // response is still uncommitted.
            response.setContentType("text/html; charset=utf-8");
            // The arguments are this servlet, the request, the response, no error page URL, a
            // session needed, an 8192-character buffer and autoflush on.
            PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // out starts as the page-level writer. The root tag may swap it for a body buffer
            // below, so later writes must go through the current value of out. writer keeps the
            // page-level one for the catch block.
            JspWriter out = pageContext.getOut();
            writer = out;
            // Leading blank lines. Where single numbers are written below, 13, 10 and 9 are the
            // CR, LF and tab character codes.
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            // Borrows the root tag. Parent null makes it the outermost tag, and the name
            // EditInFileDeltaBean picks the bean that every nested property path in the body is
            // relative to.
            NestedRootTag tag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
            tag.setPageContext(context);
            tag.setParent(null);
            tag.setName("EditInFileDeltaBean");
            // doStartTag returns 0 (SKIP_BODY) to omit the whole form, after which only the
            // end-tag handling runs. It returns 1 (EVAL_BODY_INCLUDE) to write straight through.
            // Any other value, i.e. EVAL_BODY_BUFFERED, makes startBufferedBody push a
            // BodyContent, and out points into it until popBody.
            int doStartTag = tag.doStartTag();
            if (doStartTag != 0) {
                if (doStartTag != 1) {
                    out = JspRuntimeLibrary.startBufferedBody(context, tag);
                }
                // The body runs once and repeats while doAfterBody returns 2, EVAL_BODY_AGAIN.
                // Helpers fetch their writer from the page context. That writer is the same pushed
                // body while buffering is on, so helper output stays in page order with writes
                // made through out.
                do {
                    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
                    // Page heading, from message key jsp.obs.access.user.backupSets.InFileDelta.
                    if (_jspx_meth_bean_005fmessage_005f0(tag, context)) {
                        return;
                    }
                    out.write("</h2>\r\n\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    // Opens the applied-modules script. The two conditional blocks that follow
                    // fill in the body of the document-ready handler.
                    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    // The ready handler calls changeOS with the bean's current OS only when
                    // appliedModules.type equals ValueType.DEFAULT's name. The module checkboxes
                    // then start in the state that OS allows. For any other type the boxes keep
                    // the enabled state the server rendered.
                    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    tag1.setPageContext(context);
                    tag1.setParent(tag);
                    tag1.setProperty("appliedModules.type");
                    tag1.setValue(ValueType.DEFAULT.getName());
                    if (tag1.doStartTag() != 0) {
                        do {
                            out.write("\r\n\tchangeOS(\"");
                            // Prints appliedModules.osBean.os between the quotes of the changeOS
                            // call, so the script receives the stored OS name.
                            if (_jspx_meth_nested_005fwrite_005f0(tag1, context)) {
                                return;
                            }
                            out.write("\");\r\n\t");
                        } while (tag1.doAfterBody() == 2);
                    }
                    // 5 is SKIP_PAGE. The handler goes back to its pool only when the page
                    // continues.
                    if (tag1.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(tag1);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Adds script that disables the three mode radios when
                    // appliedModules.modeBean.enable is not "true". This sits in the same ready
                    // handler, after any changeOS call.
                    if (_jspx_meth_nested_005fnotEqual_005f0(tag, context)) {
                        return;
                    }
                    // changeOS(value) maps an OS name to the modules that may be enabled. Each
                    // branch compares against a Policy.OS name printed into the script, so the
                    // strings always match the server's enum names. A value that matches none of
                    // the three branches changes nothing.
                    out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
                    out.print(Policy.OS.WINDOWS.getName());
                    // Windows branch: every module is allowed except linuxBareMetal and proxmoxVE.
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    out.print(Policy.OS.MAC.getName());
                    // Mac branch: file, domino, mysql, mariaDB, oracle, vmware, cloudFile,
                    // office365ExchangeOnline, googleWorkspace and postgresql are allowed. notes,
                    // msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect,
                    // msSysStateBkp, linuxBareMetal, tibero and proxmoxVE are switched off.
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    out.print(Policy.OS.LINUX.getName());
                    // Linux branch: file, mysql, mariaDB, oracle, vmware, cloudFile,
                    // office365ExchangeOnline, googleWorkspace, linuxBareMetal, tibero, postgresql
                    // and proxmoxVE are allowed. The rest are switched off. Example: moving the OS
                    // select from the Windows name to the Linux name disables and unticks domino,
                    // notes and mssql.
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    // setModule(id, enable) enables checkbox #id only when the OS allows it and
                    // the hidden #idShow field holds "true". Otherwise it disables the box and
                    // unticks it. Example: on Linux, with proxmoxVEShow holding "false", proxmoxVE
                    // is still disabled and cleared. If the module table was not rendered, both
                    // selectors match nothing and the call has no effect.
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
                    out.write(" \r\n\t\t");
                    // validateName checks the text input whose id, appliedModulesName, is given to
                    // the name field below, and reports EMPTY_NAME when that input fails
                    // validateFieldByID.
                    out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
                    // validateAppliedModules counts the checked inputs in the first table of the
                    // document and alerts NO_APPLIED_MODULE when the count is 0. Example: a form
                    // with every module box cleared fails. It relies on the module table being the
                    // first table in the page.
                    out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                    out.write("\r\n</script>\r\n\r\n");
                    // Posts appliedModules.id back unchanged with the form. The plain hidden pool
                    // is used because this field needs no id.
                    if (_jspx_meth_nested_005fhidden_005f0(tag, context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // Posts appliedModules.type back as well. The form therefore keeps the type on
                    // a round trip even though the page offers no control to change it.
                    if (_jspx_meth_nested_005fhidden_005f1(tag, context)) {
                        return;
                    }
                    out.write("\r\n\r\n");
                    // Label, then a 50-column text input for appliedModules.name whose id is the
                    // one validateName looks up.
                    if (_jspx_meth_bean_005fmessage_005f1(tag, context)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    if (_jspx_meth_nested_005ftext_005f0(tag, context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // Platform block, rendered only for the DEFAULT type. It always contains an OS
                    // select, but the div is hidden with display:none when osBean.show is not
                    // "true". The select still exists in the form while invisible.
                    NestedEqualTag tag2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    tag2.setPageContext(context);
                    tag2.setParent(tag);
                    tag2.setProperty("appliedModules.type");
                    tag2.setValue(ValueType.DEFAULT.getName());
                    if (tag2.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div");
                            // Inserts the style attribute into the opening div when the platform
                            // should not be shown.
                            if (_jspx_meth_nested_005fnotEqual_005f1(tag2, context)) {
                                return;
                            }
                            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                            if (_jspx_meth_bean_005fmessage_005f2(tag2, context)) {
                                return;
                            }
                            out.write("<br>\r\n\t");
                            // The two helpers test osBean.enable against "true", one with equal
                            // and one with notEqual, so exactly one renders. It is either the
                            // editable select that calls changeOS on change or a disabled copy of
                            // it.
                            if (_jspx_meth_nested_005fequal_005f2(tag2, context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (_jspx_meth_nested_005fnotEqual_005f2(tag2, context)) {
                                return;
                            }
                            out.write("\r\n</div>\r\n");
                        } while (tag2.doAfterBody() == 2);
                    }
                    if (tag2.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(tag2);
                    // Applied-modules heading. After it comes either the all-modules notice or the
                    // module table, chosen by appliedModules.applyToAll.
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    if (_jspx_meth_bean_005fmessage_005f3(tag, context)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    out.write(13);
                    out.write(10);
                    // Writes the all-modules message only when applyToAll is "true". The table
                    // below uses the opposite test, so exactly one of the two appears.
                    if (_jspx_meth_nested_005fequal_005f3(tag, context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // Module table, rendered when applyToAll is anything but "true". Every cell
                    // follows one pattern: a hidden <module>.show field with id <module>Show, then
                    // an enabled or a disabled checkbox for <module>.enable. Both checkboxes carry
                    // id <module>, so setModule finds whichever one was rendered.
                    NestedNotEqualTag tag3 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                    tag3.setPageContext(context);
                    tag3.setParent(tag);
                    tag3.setProperty("appliedModules.applyToAll");
                    tag3.setValue("true");
                    if (tag3.doStartTag() != 0) {
                        do {
                            // Three module cells per row. Labels come from ObxMessages bundle keys
                            // resolved in the request's locale.
                            out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // file cell: changeOS allows it for all three OS names. The hidden
                            // fileShow field comes first, then the enabled box when file.show is
                            // "true" or the disabled box otherwise.
                            if (_jspx_meth_nested_005fhidden_005f2(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f4(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f4(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            // Label text is printed straight from the bundle lookup, using the
                            // locale WebResources reads from this request.
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // msExServer cell, labelled by BSETTYPE_MSEX. changeOS allows it only
                            // for the Windows name.
                            if (_jspx_meth_nested_005fhidden_005f3(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f5(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f5(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // mssql cell, labelled by BSETTYPE_MSSQL. Only the Windows branch of
                            // changeOS allows it.
                            if (_jspx_meth_nested_005fhidden_005f4(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f6(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f6(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // mysql cell, opening the second row. All three OS branches allow it.
                            if (_jspx_meth_nested_005fhidden_005f5(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f7(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f7(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // oracle cell. It is allowed for all three OS names.
                            if (_jspx_meth_nested_005fhidden_005f6(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f8(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f8(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // domino cell, labelled by BSETTYPE_LOTUS_DOMINO. It is allowed for
                            // Windows and Mac but not Linux.
                            if (_jspx_meth_nested_005fhidden_005f7(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f9(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f9(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // notes cell, opening the third row, labelled by BSETTYPE_LOTUS_NOTES.
                            // Only the Windows branch allows it.
                            if (_jspx_meth_nested_005fhidden_005f8(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f10(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f10(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // msSysBkp cell, labelled by BSETTYPE_MSSYSTEM. It is allowed only for
                            // Windows.
                            if (_jspx_meth_nested_005fhidden_005f9(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f11(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f11(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // msSysStateBkp cell, labelled by BSETTYPE_MSSYSTATE. It is allowed
                            // only for Windows.
                            if (_jspx_meth_nested_005fhidden_005f10(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f12(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f12(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // vmware cell, opening the fourth row. It is allowed for all three OS
                            // names.
                            if (_jspx_meth_nested_005fhidden_005f11(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f13(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f13(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // msHyperV cell. Only the Windows branch of changeOS allows it.
                            if (_jspx_meth_nested_005fhidden_005f12(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f14(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f14(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // msExMail cell, labelled by BSETTYPE_MSEX_MAPIMAIL. It is allowed
                            // only for Windows.
                            if (_jspx_meth_nested_005fhidden_005f13(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f15(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f15(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // shadowProtect cell, opening the fifth row. It is allowed only for
                            // Windows. Its disabled branch goes through notEqualShadowProtectShow,
                            // which follows the same pattern as the other cells.
                            if (_jspx_meth_nested_005fhidden_005f14(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f16(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (notEqualShadowProtectShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // cloudFile cell, allowed for all three OS names. Its three helpers
                            // have descriptive names but the same hidden, equal and notEqual
                            // structure as the other cells.
                            if (cloudFileShowHidden(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (equalCloudFileShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (notEqualCloudFileShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // office365ExchangeOnline cell, labelled by BSETTYPE_OFFICE365. It is
                            // allowed for all three OS names.
                            if (office365ExchangeOnlineShowHidden(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (equalOffice365ExchangeOnlineShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (notEqualOffice365ExchangeOnlineShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // mariaDB cell, opening the sixth row. It is allowed for all three OS
                            // names.
                            if (mariaDBShowHidden(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (equalMariaDBShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (notEqualMariaDBShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // linuxBareMetal cell. changeOS allows it only for the Linux name.
                            if (linuxBareMetalShowHidden(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (equalLinuxBareMetalShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (notEqualLinuxBareMetalShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // tibero cell, allowed for Windows and Linux. Its disabled branch uses
                            // the numbered helper notEqual_21.
                            if (tiberoShowHidden(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (equalTiberoShow(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f21(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // postgresql cell, opening the last row. It is allowed for all three
                            // OS names.
                            if (_jspx_meth_nested_005fhidden_005f20(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f22(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f22(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // googleWorkspace cell, labelled by BSETTYPE_GWS. It is allowed for
                            // all three OS names.
                            if (_jspx_meth_nested_005fhidden_005f21(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f23(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f23(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // proxmoxVE cell. changeOS allows it only for the Linux name.
                            if (_jspx_meth_nested_005fhidden_005f22(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f24(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f24(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n</table>\r\n");
                        } while (tag3.doAfterBody() == 2);
                    }
                    // The handler returns to notEqualTagPool only after the table finished without
                    // a SKIP_PAGE answer.
                    if (tag3.doEndTag() == 5) {
                        return;
                    }
                    notEqualTagPool.reuse(tag3);
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // Mode block, rendered only when appliedModules.type equals
                    // ValueType.PREEMPTED's name. It holds a heading and three radio buttons.
                    NestedEqualTag tag4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    tag4.setPageContext(context);
                    tag4.setParent(tag);
                    tag4.setProperty("appliedModules.type");
                    tag4.setValue(ValueType.PREEMPTED.getName());
                    if (tag4.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            if (_jspx_meth_bean_005fmessage_005f5(tag4, context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // All three radios bind appliedModules.modeBean.mode, so they form one
                            // group and the bean's current mode decides which one is checked.
                            // Their values are AbstractValueSettings.ValueMode names.
                            NestedRadioTag tag5 = (NestedRadioTag) modeRadioTagPool.get(NestedRadioTag.class);
                            tag5.setPageContext(context);
                            tag5.setParent(tag4);
                            tag5.setProperty("appliedModules.modeBean.mode");
                            // The styleId prepend is one of the three ids the ready handler
                            // disables when modeBean.enable is not "true".
                            tag5.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                            tag5.setStyleId("prepend");
                            // A radio has no body, so the result of doStartTag is not needed.
                            // doEndTag alone decides whether the page continues.
                            tag5.doStartTag();
                            if (tag5.doEndTag() == 5) {
                                return;
                            }
                            modeRadioTagPool.reuse(tag5);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f6(tag4, context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // Second radio, append, with the same binding and the same early
                            // return on SKIP_PAGE.
                            NestedRadioTag tag6 = (NestedRadioTag) modeRadioTagPool.get(NestedRadioTag.class);
                            tag6.setPageContext(context);
                            tag6.setParent(tag4);
                            tag6.setProperty("appliedModules.modeBean.mode");
                            tag6.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                            tag6.setStyleId("append");
                            tag6.doStartTag();
                            if (tag6.doEndTag() == 5) {
                                return;
                            }
                            modeRadioTagPool.reuse(tag6);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f7(tag4, context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // Third radio, override. Its id is also named in the disabling script.
                            NestedRadioTag tag7 = (NestedRadioTag) modeRadioTagPool.get(NestedRadioTag.class);
                            tag7.setPageContext(context);
                            tag7.setParent(tag4);
                            tag7.setProperty("appliedModules.modeBean.mode");
                            tag7.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                            tag7.setStyleId("override");
                            tag7.doStartTag();
                            if (tag7.doEndTag() == 5) {
                                return;
                            }
                            modeRadioTagPool.reuse(tag7);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f8(tag4, context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (tag4.doAfterBody() == 2);
                    }
                    if (tag4.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(tag4);
                    // From here on comes the in-file delta section: its styles, its script and
                    // then its controls.
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    // Link colours for this section. Below a 400px-wide viewport, the dropdown
                    // selects inside tables shrink to 51px.
                    out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    // Turns the fileSize and noOfDelta selects into comboboxes on load. This is
                    // why setEnableElement treats noOfDelta as a combobox.
                    out.write("\r\n\tchange2Combobox($(\"#fileSize\"));\r\n\tchange2Combobox($(\"#noOfDelta\"));\r\n\t");
                    // Unless readOnly is "true", this adds calls that sync each dependent control
                    // with its checkbox on load; see the helper.
                    if (_jspx_meth_nested_005fnotEqual_005f25(tag, context)) {
                        return;
                    }
                    // showHideLegacyLink runs last in the ready handler, after the controls have
                    // been synced.
                    out.write("\r\n\tshowHideLegacyLink();\r\n});\r\n\r\nfunction setEnableElement(checkbox, element) {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // setEnableElement(checkbox, element) mirrors the checkbox onto the element's
                    // disabled attribute. Example: clearing sunEnable disables sunType.
                    out.write("\r\n\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t}\r\n\t");
                    // noOfDelta also gets the combobox widget's own enable or disable call,
                    // because change2Combobox converted it on load.
                    out.write("\r\n\tif (element == \"noOfDelta\") {\r\n\t\t");
                    out.write("\r\n\t\t");
                    // showHideLegacyLink shows the legacy link only while the checked
                    // #deduplicationEnable input has the value "true". Otherwise it hides the link
                    // and the #inFileDelta div. When no such input is checked, val() gives
                    // undefined and the hide branch runs.
                    out.write("\r\n\t\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).combobox('disable');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction showHideLegacyLink() {\r\n\tif ($(\"#deduplicationEnable:checked\").val() == \"true\"){\r\n\t\t$(\"#infileDeltaLegacyLink\").show();\r\n\t} else {\r\n\t\t$(\"#infileDeltaLegacyLink\").hide();\r\n\t\t");
                    out.write("\r\n\t\t$(\"#inFileDelta\").hide();\r\n\t}\r\n}\r\n\r\n");
                    // setEnableElement4MonthlyType toggles as usual, then checks all twelve month
                    // boxes. If any is ticked, it enables the two monthly-type radios and
                    // re-applies the chosen type. Otherwise it disables both radios and the day,
                    // occurrence and criteria selects. Example: clearing the last ticked month
                    // disables all five controls.
                    out.write("\r\nfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\tsetEnableElement(checkbox, element);\r\n\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t");
                    // The chosen type is looked up under three input names in turn, and the first
                    // checked radio found wins. The script therefore works whichever prefix the
                    // radios' name carries.
                    out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='editInFileDeltaBean.monthly.type']:checked\").val();\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t}\r\n\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t} else {\r\n\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setMonthlyOptionEnable(value) {\r\n\tif (value == \"");
                    // The strings "day" and "occurrence" match the values given to the two
                    // monthly-type radios further down, so the two places must change together.
                    out.print("day");
                    out.write("\") {\r\n\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
                    out.print("occurrence");
                    // setMonthlyOptionEnable("day") enables only #day. "occurrence" enables
                    // #occurrence and #criteria and disables #day. Any other value, including
                    // undefined when no radio is checked, leaves all three as they are.
                    out.write("\") {\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\n");
                    // validateInFileDelta always validates fileSize. It validates noOfDelta only
                    // while noOfDeltaEnable is ticked, because the expression short-circuits when
                    // the box is clear.
                    out.write("\r\nfunction validateInFileDelta() {\r\n\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN, INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    // validateValueInInFileDelta prefers an input named inFileDelta.<name> and
                    // falls back to the bare name when no such input exists. It fails with the
                    // empty message if validateField rejects the field, then with the invalid
                    // message if validateDecimal rejects the value. Example: "abc" in fileSize
                    // raises INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN.
                    out.write("\r\n\t\t\t&& (!$(\"#noOfDeltaEnable\").prop(\"checked\") || ($(\"#noOfDeltaEnable\").prop(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n}\r\n\r\nfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\tvar sInputName = \"inFileDelta.\" + sName;\r\n\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\tsInputName = sName;\r\n\t}\r\n\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize)) {\r\n\t\talert(sInvalidMsg);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\r\n");
                    // The link div has class default and id infileDeltaLegacyLink, the id
                    // showHideLegacyLink toggles. Its anchor hides div.default and shows
                    // div.inFileDeltaLegacy through setVisible.
                    out.write("\r\n<div class=\"default\" id=\"infileDeltaLegacyLink\">\r\n\t<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.inFileDeltaLegacy'), true);\">");
                    if (_jspx_meth_bean_005fmessage_005f9(tag, context)) {
                        return;
                    }
                    out.write("</a>\r\n</div>\r\n");
                    // The legacy settings div starts hidden with display:none. Its id,
                    // inFileDelta, is the element showHideLegacyLink hides again.
                    out.write("\r\n<div class=\"inFileDeltaLegacy\" id=\"inFileDelta\" style=\"display:none\" ");
                    // A bodiless equal tag that tests enable against "false", placed inside the
                    // div's opening tag.
                    if (_jspx_meth_nested_005fequal_005f26(tag, context)) {
                        return;
                    }
                    // The anchor inside the legacy div reverses the link above: it shows
                    // div.default again and hides div.inFileDeltaLegacy.
                    out.write(">\r\n\t<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.inFileDeltaLegacy'), false);\">\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f10(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_bean_005fmessage_005f11(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                    // Default type select: options from defaultTypeList, value bound to
                    // defaultType. Like every control in this section, it is handed the
                    // write-privilege name of PrivilegeConstant$Privilege.InFileDeltaSettings.
                    SelectTag tag5 = (SelectTag) selectTagPool.get(SelectTag.class);
                    tag5.setPageContext(context);
                    tag5.setParent(tag);
                    tag5.setOptionsProperty("defaultTypeList");
                    tag5.setProperty("defaultType");
                    tag5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag5.doStartTag();
                    if (tag5.doEndTag() == 5) {
                        return;
                    }
                    selectTagPool.reuse(tag5);
                    out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t<div class=\"adv\" >\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f12(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                    // Block size select, filled from blockSizeList and bound to blockSize. The
                    // bytes label follows it.
                    SelectTag tag6 = (SelectTag) selectTagPool.get(SelectTag.class);
                    tag6.setPageContext(context);
                    tag6.setParent(tag);
                    tag6.setOptionsProperty("blockSizeList");
                    tag6.setProperty("blockSize");
                    tag6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag6.doStartTag();
                    if (tag6.doEndTag() == 5) {
                        return;
                    }
                    selectTagPool.reuse(tag6);
                    out.write("\r\n\t\t</div>&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f13(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f14(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t");
                    out.write("\r\n\t\t");
                    // The combobox wrapper's value attribute receives the current fileSize,
                    // written by a nested write tag just before the select bound to the same
                    // property.
                    out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                    if (_jspx_meth_nested_005fwrite_005f1(tag, context)) {
                        return;
                    }
                    out.write("\">\r\n\t\t\t");
                    // fileSize select from fileSizeList with id fileSize. change2Combobox and
                    // validateInFileDelta both look it up by that id.
                    SelectTag tag7 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag7.setPageContext(context);
                    tag7.setParent(tag);
                    tag7.setOptionsProperty("fileSizeList");
                    tag7.setProperty("fileSize");
                    tag7.setStyleId("fileSize");
                    tag7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag7.doStartTag();
                    if (tag7.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag7);
                    out.write("\r\n\t\t</div>&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f15(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f16(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                    // noOfDeltaEnable checkbox. It submits "true" when ticked, and clicking it
                    // calls setEnableElement so that noOfDelta follows at once.
                    CheckboxTag tag8 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag8.setPageContext(context);
                    tag8.setParent(tag);
                    tag8.setProperty("noOfDeltaEnable");
                    tag8.setValue("true");
                    tag8.setStyleId("noOfDeltaEnable");
                    tag8.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
                    tag8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag8.doStartTag();
                    if (tag8.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag8);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f17(tag, context)) {
                        return;
                    }
                    out.write("&nbsp;\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                    // Wrapper for the noOfDelta combobox, carrying the current noOfDelta in its
                    // value attribute.
                    out.write("\r\n\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                    if (_jspx_meth_nested_005fwrite_005f2(tag, context)) {
                        return;
                    }
                    out.write("\">\r\n\t\t\t\t");
                    // noOfDelta select with id noOfDelta. It is disabled through the checkbox
                    // above and validated only while that box is ticked.
                    SelectTag tag9 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag9.setPageContext(context);
                    tag9.setParent(tag);
                    tag9.setOptionsProperty("noOfDeltaList");
                    tag9.setProperty("noOfDelta");
                    tag9.setStyleId("noOfDelta");
                    tag9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag9.doStartTag();
                    if (tag9.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag9);
                    out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                    out.write("\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                    // deltaRatioEnable checkbox. Its onclick enables or disables the deltaRatio
                    // select next to it.
                    CheckboxTag tag10 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag10.setPageContext(context);
                    tag10.setParent(tag);
                    tag10.setProperty("deltaRatioEnable");
                    tag10.setValue("true");
                    tag10.setStyleId("deltaRatioEnable");
                    tag10.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
                    tag10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag10.doStartTag();
                    if (tag10.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag10);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f18(tag, context)) {
                        return;
                    }
                    out.write("&nbsp;\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    // deltaRatio select, placed inside the checkbox label and filled from
                    // deltaRatioList.
                    SelectTag tag11 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag11.setPageContext(context);
                    tag11.setParent(tag);
                    tag11.setOptionsProperty("deltaRatioList");
                    tag11.setProperty("deltaRatio");
                    tag11.setStyleId("deltaRatio");
                    tag11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag11.doStartTag();
                    if (tag11.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag11);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
                    out.write("\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                    // uploadFullIfGenDeltaFailed checkbox. No onclick is set and no script depends
                    // on it.
                    CheckboxTag tag12 = (CheckboxTag) plainCheckboxTagPool.get(CheckboxTag.class);
                    tag12.setPageContext(context);
                    tag12.setParent(tag);
                    tag12.setProperty("uploadFullIfGenDeltaFailed");
                    tag12.setValue("true");
                    tag12.setStyleId("uploadFullIfGenDeltaFailed");
                    tag12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag12.doStartTag();
                    if (tag12.doEndTag() == 5) {
                        return;
                    }
                    plainCheckboxTagPool.reuse(tag12);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f19(tag, context)) {
                        return;
                    }
                    // Weekly grid. The header cell spans all six columns.
                    out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t<table width=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f20(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Each day has an enable checkbox weekly.<day>.enable with id <day>Enable and
                    // a type select weekly.<day>.type with id <day>Type, linked through
                    // setEnableElement. Rows pair days across two columns: Sunday with Thursday,
                    // Monday with Friday, Tuesday with Saturday, then Wednesday alone.
                    CheckboxTag tag13 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag13.setPageContext(context);
                    tag13.setParent(tag);
                    tag13.setProperty("weekly.sun.enable");
                    tag13.setValue("true");
                    tag13.setStyleId("sunEnable");
                    tag13.setOnclick("setEnableElement('sunEnable', 'sunType')");
                    tag13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag13.doStartTag();
                    if (tag13.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag13);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f21(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    // Sunday's type select, id sunType, options from weekly.sun.typeList.
                    SelectTag tag14 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag14.setPageContext(context);
                    tag14.setParent(tag);
                    tag14.setOptionsProperty("weekly.sun.typeList");
                    tag14.setProperty("weekly.sun.type");
                    tag14.setStyleId("sunType");
                    tag14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag14.doStartTag();
                    if (tag14.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag14);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Thursday fills the right half of the first row.
                    CheckboxTag tag15 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag15.setPageContext(context);
                    tag15.setParent(tag);
                    tag15.setProperty("weekly.thu.enable");
                    tag15.setValue("true");
                    tag15.setStyleId("thuEnable");
                    tag15.setOnclick("setEnableElement('thuEnable', 'thuType')");
                    tag15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag15.doStartTag();
                    if (tag15.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag15);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f22(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag16 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag16.setPageContext(context);
                    tag16.setParent(tag);
                    tag16.setOptionsProperty("weekly.thu.typeList");
                    tag16.setProperty("weekly.thu.type");
                    tag16.setStyleId("thuType");
                    tag16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag16.doStartTag();
                    if (tag16.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag16);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Monday opens the second row, paired with Friday.
                    CheckboxTag tag17 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag17.setPageContext(context);
                    tag17.setParent(tag);
                    tag17.setProperty("weekly.mon.enable");
                    tag17.setValue("true");
                    tag17.setStyleId("monEnable");
                    tag17.setOnclick("setEnableElement('monEnable', 'monType')");
                    tag17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag17.doStartTag();
                    if (tag17.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag17);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f23(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag18 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag18.setPageContext(context);
                    tag18.setParent(tag);
                    tag18.setOptionsProperty("weekly.mon.typeList");
                    tag18.setProperty("weekly.mon.type");
                    tag18.setStyleId("monType");
                    tag18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag18.doStartTag();
                    if (tag18.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag18);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag19 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag19.setPageContext(context);
                    tag19.setParent(tag);
                    tag19.setProperty("weekly.fri.enable");
                    tag19.setValue("true");
                    tag19.setStyleId("friEnable");
                    tag19.setOnclick("setEnableElement('friEnable', 'friType')");
                    tag19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag19.doStartTag();
                    if (tag19.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag19);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f24(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag20 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag20.setPageContext(context);
                    tag20.setParent(tag);
                    tag20.setOptionsProperty("weekly.fri.typeList");
                    tag20.setProperty("weekly.fri.type");
                    tag20.setStyleId("friType");
                    tag20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag20.doStartTag();
                    if (tag20.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag20);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Tuesday opens the third row, paired with Saturday.
                    CheckboxTag tag21 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag21.setPageContext(context);
                    tag21.setParent(tag);
                    tag21.setProperty("weekly.tue.enable");
                    tag21.setValue("true");
                    tag21.setStyleId("tueEnable");
                    tag21.setOnclick("setEnableElement('tueEnable', 'tueType')");
                    tag21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag21.doStartTag();
                    if (tag21.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag21);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f25(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag22 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag22.setPageContext(context);
                    tag22.setParent(tag);
                    tag22.setOptionsProperty("weekly.tue.typeList");
                    tag22.setProperty("weekly.tue.type");
                    tag22.setStyleId("tueType");
                    tag22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag22.doStartTag();
                    if (tag22.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag22);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag23 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag23.setPageContext(context);
                    tag23.setParent(tag);
                    tag23.setProperty("weekly.sat.enable");
                    tag23.setValue("true");
                    tag23.setStyleId("satEnable");
                    tag23.setOnclick("setEnableElement('satEnable', 'satType')");
                    tag23.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag23.doStartTag();
                    if (tag23.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag23);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f26(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag24 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag24.setPageContext(context);
                    tag24.setParent(tag);
                    tag24.setOptionsProperty("weekly.sat.typeList");
                    tag24.setProperty("weekly.sat.type");
                    tag24.setStyleId("satType");
                    tag24.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag24.doStartTag();
                    if (tag24.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag24);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Wednesday sits alone in the last weekly row, and the remaining columns are
                    // blank.
                    CheckboxTag tag25 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag25.setPageContext(context);
                    tag25.setParent(tag);
                    tag25.setProperty("weekly.wed.enable");
                    tag25.setValue("true");
                    tag25.setStyleId("wedEnable");
                    tag25.setOnclick("setEnableElement('wedEnable', 'wedType')");
                    tag25.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag25.doStartTag();
                    if (tag25.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag25);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f27(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag26 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag26.setPageContext(context);
                    tag26.setParent(tag);
                    tag26.setOptionsProperty("weekly.wed.typeList");
                    tag26.setProperty("weekly.wed.type");
                    tag26.setStyleId("wedType");
                    tag26.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag26.doStartTag();
                    if (tag26.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag26);
                    // Monthly heading, followed by the month grid.
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f28(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Month checkboxes monthly.<month>.enable call setEnableElement4MonthlyType,
                    // so each click also re-evaluates the monthly-type radios. Rows pair January
                    // with July through June with December.
                    CheckboxTag tag27 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag27.setPageContext(context);
                    tag27.setParent(tag);
                    tag27.setProperty("monthly.jan.enable");
                    tag27.setValue("true");
                    tag27.setStyleId("janEnable");
                    tag27.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
                    tag27.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag27.doStartTag();
                    if (tag27.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag27);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f29(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    // January's type select, id janType, options from monthly.jan.typeList.
                    SelectTag tag28 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag28.setPageContext(context);
                    tag28.setParent(tag);
                    tag28.setOptionsProperty("monthly.jan.typeList");
                    tag28.setProperty("monthly.jan.type");
                    tag28.setStyleId("janType");
                    tag28.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag28.doStartTag();
                    if (tag28.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag28);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag29 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag29.setPageContext(context);
                    tag29.setParent(tag);
                    tag29.setProperty("monthly.jul.enable");
                    tag29.setValue("true");
                    tag29.setStyleId("julEnable");
                    tag29.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
                    tag29.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag29.doStartTag();
                    if (tag29.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag29);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f30(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag30 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag30.setPageContext(context);
                    tag30.setParent(tag);
                    tag30.setOptionsProperty("monthly.jul.typeList");
                    tag30.setProperty("monthly.jul.type");
                    tag30.setStyleId("julType");
                    tag30.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag30.doStartTag();
                    if (tag30.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag30);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // February opens the next row, paired with August.
                    CheckboxTag tag31 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag31.setPageContext(context);
                    tag31.setParent(tag);
                    tag31.setProperty("monthly.feb.enable");
                    tag31.setValue("true");
                    tag31.setStyleId("febEnable");
                    tag31.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
                    tag31.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag31.doStartTag();
                    if (tag31.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag31);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f31(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag32 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag32.setPageContext(context);
                    tag32.setParent(tag);
                    tag32.setOptionsProperty("monthly.feb.typeList");
                    tag32.setProperty("monthly.feb.type");
                    tag32.setStyleId("febType");
                    tag32.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag32.doStartTag();
                    if (tag32.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag32);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag33 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag33.setPageContext(context);
                    tag33.setParent(tag);
                    tag33.setProperty("monthly.aug.enable");
                    tag33.setValue("true");
                    tag33.setStyleId("augEnable");
                    tag33.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
                    tag33.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag33.doStartTag();
                    if (tag33.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag33);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f32(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag34 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag34.setPageContext(context);
                    tag34.setParent(tag);
                    tag34.setOptionsProperty("monthly.aug.typeList");
                    tag34.setProperty("monthly.aug.type");
                    tag34.setStyleId("augType");
                    tag34.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag34.doStartTag();
                    if (tag34.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag34);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // March opens the next row, paired with September.
                    CheckboxTag tag35 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag35.setPageContext(context);
                    tag35.setParent(tag);
                    tag35.setProperty("monthly.mar.enable");
                    tag35.setValue("true");
                    tag35.setStyleId("marEnable");
                    tag35.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
                    tag35.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag35.doStartTag();
                    if (tag35.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag35);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f33(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag36 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag36.setPageContext(context);
                    tag36.setParent(tag);
                    tag36.setOptionsProperty("monthly.mar.typeList");
                    tag36.setProperty("monthly.mar.type");
                    tag36.setStyleId("marType");
                    tag36.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag36.doStartTag();
                    if (tag36.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag36);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag37 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag37.setPageContext(context);
                    tag37.setParent(tag);
                    tag37.setProperty("monthly.sep.enable");
                    tag37.setValue("true");
                    tag37.setStyleId("sepEnable");
                    tag37.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
                    tag37.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag37.doStartTag();
                    if (tag37.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag37);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f34(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag38 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag38.setPageContext(context);
                    tag38.setParent(tag);
                    tag38.setOptionsProperty("monthly.sep.typeList");
                    tag38.setProperty("monthly.sep.type");
                    tag38.setStyleId("sepType");
                    tag38.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag38.doStartTag();
                    if (tag38.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag38);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // April opens the next row, paired with October.
                    CheckboxTag tag39 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag39.setPageContext(context);
                    tag39.setParent(tag);
                    tag39.setProperty("monthly.apr.enable");
                    tag39.setValue("true");
                    tag39.setStyleId("aprEnable");
                    tag39.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
                    tag39.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag39.doStartTag();
                    if (tag39.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag39);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f35(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag40 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag40.setPageContext(context);
                    tag40.setParent(tag);
                    tag40.setOptionsProperty("monthly.apr.typeList");
                    tag40.setProperty("monthly.apr.type");
                    tag40.setStyleId("aprType");
                    tag40.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag40.doStartTag();
                    if (tag40.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag40);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag41 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag41.setPageContext(context);
                    tag41.setParent(tag);
                    tag41.setProperty("monthly.oct.enable");
                    tag41.setValue("true");
                    tag41.setStyleId("octEnable");
                    tag41.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
                    tag41.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag41.doStartTag();
                    if (tag41.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag41);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f36(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag42 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag42.setPageContext(context);
                    tag42.setParent(tag);
                    tag42.setOptionsProperty("monthly.oct.typeList");
                    tag42.setProperty("monthly.oct.type");
                    tag42.setStyleId("octType");
                    tag42.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag42.doStartTag();
                    if (tag42.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag42);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // May opens the next row, paired with November.
                    CheckboxTag tag43 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag43.setPageContext(context);
                    tag43.setParent(tag);
                    tag43.setProperty("monthly.may.enable");
                    tag43.setValue("true");
                    tag43.setStyleId("mayEnable");
                    tag43.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
                    tag43.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag43.doStartTag();
                    if (tag43.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag43);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f37(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag44 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag44.setPageContext(context);
                    tag44.setParent(tag);
                    tag44.setOptionsProperty("monthly.may.typeList");
                    tag44.setProperty("monthly.may.type");
                    tag44.setStyleId("mayType");
                    tag44.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag44.doStartTag();
                    if (tag44.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag44);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag45 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag45.setPageContext(context);
                    tag45.setParent(tag);
                    tag45.setProperty("monthly.nov.enable");
                    tag45.setValue("true");
                    tag45.setStyleId("novEnable");
                    tag45.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
                    tag45.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag45.doStartTag();
                    if (tag45.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag45);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f38(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag46 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag46.setPageContext(context);
                    tag46.setParent(tag);
                    tag46.setOptionsProperty("monthly.nov.typeList");
                    tag46.setProperty("monthly.nov.type");
                    tag46.setStyleId("novType");
                    tag46.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag46.doStartTag();
                    if (tag46.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag46);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // June opens the last month row, paired with December.
                    CheckboxTag tag47 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag47.setPageContext(context);
                    tag47.setParent(tag);
                    tag47.setProperty("monthly.jun.enable");
                    tag47.setValue("true");
                    tag47.setStyleId("junEnable");
                    tag47.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
                    tag47.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag47.doStartTag();
                    if (tag47.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag47);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f39(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag48 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag48.setPageContext(context);
                    tag48.setParent(tag);
                    tag48.setOptionsProperty("monthly.jun.typeList");
                    tag48.setProperty("monthly.jun.type");
                    tag48.setStyleId("junType");
                    tag48.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag48.doStartTag();
                    if (tag48.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag48);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag49 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag49.setPageContext(context);
                    tag49.setParent(tag);
                    tag49.setProperty("monthly.dec.enable");
                    tag49.setValue("true");
                    tag49.setStyleId("decEnable");
                    tag49.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
                    tag49.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag49.doStartTag();
                    if (tag49.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag49);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f40(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag50 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag50.setPageContext(context);
                    tag50.setParent(tag);
                    tag50.setOptionsProperty("monthly.dec.typeList");
                    tag50.setProperty("monthly.dec.type");
                    tag50.setStyleId("decType");
                    tag50.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag50.doStartTag();
                    if (tag50.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag50);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                    // Label above the two monthly-type radios.
                    if (_jspx_meth_bean_005fmessage_005f41(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    // Radio for monthly.type with value "day" and id monthlyTypeExactDate.
                    // Clicking it passes "day" to setMonthlyOptionEnable.
                    RadioTag tag51 = (RadioTag) monthlyRadioTagPool.get(RadioTag.class);
                    tag51.setPageContext(context);
                    tag51.setParent(tag);
                    tag51.setProperty("monthly.type");
                    tag51.setValue("day");
                    tag51.setOnclick("setMonthlyOptionEnable(this.value)");
                    tag51.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag51.setStyleId("monthlyTypeExactDate");
                    tag51.doStartTag();
                    if (tag51.doEndTag() == 5) {
                        return;
                    }
                    monthlyRadioTagPool.reuse(tag51);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f42(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    // Day-of-month select, id day. It is enabled only while the "day" radio is the
                    // chosen type.
                    SelectTag tag52 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag52.setPageContext(context);
                    tag52.setParent(tag);
                    tag52.setOptionsProperty("monthly.dayList");
                    tag52.setProperty("monthly.day");
                    tag52.setStyleId("day");
                    tag52.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag52.doStartTag();
                    if (tag52.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag52);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    // Radio for monthly.type with value "occurrence" and id
                    // monthlyTypeWeekOfMonth. Both radios bind the same property, so they form one
                    // group.
                    RadioTag tag53 = (RadioTag) monthlyRadioTagPool.get(RadioTag.class);
                    tag53.setPageContext(context);
                    tag53.setParent(tag);
                    tag53.setProperty("monthly.type");
                    tag53.setValue("occurrence");
                    tag53.setOnclick("setMonthlyOptionEnable(this.value)");
                    tag53.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag53.setStyleId("monthlyTypeWeekOfMonth");
                    tag53.doStartTag();
                    if (tag53.doEndTag() == 5) {
                        return;
                    }
                    monthlyRadioTagPool.reuse(tag53);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    // Occurrence select, id occurrence. It is enabled together with criteria when
                    // "occurrence" is chosen.
                    SelectTag tag54 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag54.setPageContext(context);
                    tag54.setParent(tag);
                    tag54.setOptionsProperty("monthly.occurrenceList");
                    tag54.setProperty("monthly.occurrence");
                    tag54.setStyleId("occurrence");
                    tag54.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag54.doStartTag();
                    if (tag54.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag54);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    // Criteria select, id criteria, the second half of the occurrence choice.
                    SelectTag tag55 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag55.setPageContext(context);
                    tag55.setParent(tag);
                    tag55.setOptionsProperty("monthly.criteriaList");
                    tag55.setProperty("monthly.criteria");
                    tag55.setStyleId("criteria");
                    tag55.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag55.doStartTag();
                    if (tag55.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag55);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n</div>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                } while (tag.doAfterBody() == 2);
                // A body was pushed only in the buffered case, so only then is it popped, which
                // restores the enclosing writer into out.
                if (doStartTag != 1) {
                    out = context.popBody();
                }
            }
            // The root tag's end can still answer SKIP_PAGE, which stops before the trailing
            // script.
            if (tag.doEndTag() == 5) {
                return;
            }
            this.rootTagPool.reuse(tag);
            // Trailing script block after the root tag, holding only blank lines.
            out.write("\r\n<script type=\"text/javascript\">\r\n");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            out.write("\r\n</script>\r\n");
        } catch (Throwable error) {
            // A SkipPageException means a tag ended the page on purpose. It is swallowed and the
            // method returns, and the finally block still releases the context.
            if (!((Object) error instanceof SkipPageException)) {
                JspWriter bufferedWriter = writer;
                // writer is the page-level writer captured before any body was pushed. A buffer
                // size of 0 means nothing is held back to flush or clear.
                if (bufferedWriter != null && bufferedWriter.getBufferSize() != 0) {
                    try {
                        // A committed response can only have its buffered part flushed. Otherwise
                        // the partial output is cleared, so the error handling below starts from
                        // an empty buffer. IOExceptions here are ignored.
                        if (response.isCommitted()) {
                            bufferedWriter.flush();
                        } else {
                            bufferedWriter.clearBuffer();
                        }
                    } catch (IOException ioError) {}
                }
                // handlePageException passes the error to the page's error handling. Without a
                // context, which happens when getPageContext itself failed, the error is wrapped
                // in a ServletException instead.
                if (context != null) {
                    context.handlePageException(error);
                    return;
                }
                throw new ServletException(error);
            }
            return;
        } finally {
            // Runs on every exit from the try block, including the early returns on SKIP_PAGE, so
            // the PageContext always goes back to the factory.
            jspFactory.releasePageContext(context);
        }
    }

  /**
   * Pool for every bean:message label on the page.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Pool for the nested write that prints the current OS into the changeOS call.
   */
  private TagHandlerPool writeTagPool;
  /**
   * Pool for the two id-less hidden fields, appliedModules.id and appliedModules.type.
   */
  private TagHandlerPool plainHiddenTagPool;
  /**
   * Pool for the single name text input.
   */
  private TagHandlerPool textTagPool;
  /**
   * Pool for the disabled copy of the OS select.
   */
  private TagHandlerPool disabledSelectTagPool;
  /**
   * Pool for the hidden <module>.show fields, each rendered with the id that setModule reads.
   */
  private TagHandlerPool hiddenTagPool;
  /**
   * Pool for the disabled module checkboxes, rendered when a module's show flag is not "true".
   */
  private TagHandlerPool disabledCheckboxTagPool;

  /**
   * Writes the heading text for jsp.obs.access.user.backupSets.InFileDelta. Like every helper
   * below, it borrows a handler, sets the page context and parent, runs start and end, and returns
   * true only when doEndTag answers SKIP_PAGE. On false the handler is back in its pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.InFileDelta");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Prints appliedModules.osBean.os relative to the enclosing nested tag. The value fills the
   * argument of the changeOS call in the ready handler.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes three jQuery lines that disable #prepend, #append and #override when
   * appliedModules.modeBean.enable is not "true". Those ids are the mode radios' styleIds. If the
   * type is not PREEMPTED the radios are absent and the lines match nothing.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // SKIP_BODY here means the mode bean is enabled, so no disabling script is written.
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t$(\"#prepend\").attr('disabled', true);\r\n" +
                "\t$(\"#append\").attr('disabled', true);\r\n" +
                "\t$(\"#override\").attr('disabled', true);\r\n" +
                "\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Hidden field for appliedModules.id, with no styleId. Scripts never address it, but it still
   * posts back.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) plainHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f0.setProperty("appliedModules.id");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    plainHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Hidden field for appliedModules.type. It carries the type back so the server sees the same
   * DEFAULT or PREEMPTED value it rendered.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) plainHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f1.setProperty("appliedModules.type");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    plainHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Label for the name field, key jsp.obs.policy.Name.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Name input bound to appliedModules.name, 50 columns wide. Its id, appliedModulesName, is what
   * validateName reads.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f0.setProperty("appliedModules.name");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("appliedModulesName");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes style="display:none" into the platform div's opening tag when
   * appliedModules.osBean.show is not "true". The leading space keeps it apart from the tag name.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Platform label, key jsp.obs.policy.Platform.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * When osBean.enable is "true", wraps the editable OS select in a cbs-dropdown div. A SKIP_PAGE
   * from the select is passed up as true without running this tag's end.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_005fequal_005f2.setValue("true");
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return true;
        out.write("</div>\r\n" +
                "\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  /**
   * Editable OS select: options from appliedModules.osBean.optionList and value bound to
   * appliedModules.osBean.os. Its onchange calls changeOS with the new value, so the module
   * checkboxes follow the choice at once.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Mirror of the enabled branch. When osBean.enable is anything but "true", it wraps a disabled
   * OS select in the same dropdown div.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_005fnotEqual_005f2.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
          return true;
        out.write("</div>\r\n" +
                "\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
    return false;
  }

  /**
   * Disabled copy of the OS select, with no onchange. Browsers do not submit disabled controls, so
   * in this branch the form carries no OS value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Applied-modules heading, key jsp.obs.policy.AppliedModules.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * When applyToAll is "true", writes the all-modules notice and a line break. The module table is
   * then left out by the opposite test in _jspService.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.applyToAll");
    _jspx_th_nested_005fequal_005f3.setValue("true");
    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
    if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
    return false;
  }

  /**
   * Notice text for the apply-to-all case, key jsp.obs.policy.Immutable.AllModules.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Hidden field for appliedModules.file.show with id fileShow. setModule('file', ...) reads this
   * id because it appends Show to the checkbox id.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f2.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fhidden_005f2.setStyleId("fileShow");
    int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
    if (_jspx_th_nested_005fhidden_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
    return false;
  }

  /**
   * Enabled branch of the file cell, taken when file.show equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f4.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fequal_005f4.setValue("true");
    int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
    if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.file.enable. It is ticked when the property matches "true"
   * and submits "true" when ticked. Its id, file, is the one setModule uses.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f4);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("file");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Disabled branch of the file cell, taken when file.show is anything else. Because the tests are
   * complementary, exactly one checkbox appears.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fnotEqual_005f4.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
    return false;
  }

  /**
   * Disabled file checkbox with the same id, file. setModule will not enable it later, because in
   * this branch fileShow does not hold "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f4);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("file");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Hidden msExServer.show with id msExServerShow, the gate setModule('msExServer', ...) checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fhidden_005f3.setStyleId("msExServerShow");
    int _jspx_eval_nested_005fhidden_005f3 = _jspx_th_nested_005fhidden_005f3.doStartTag();
    if (_jspx_th_nested_005fhidden_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
    return false;
  }

  /**
   * Enabled branch for msExServer, taken when msExServer.show equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f5.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fequal_005f5.setValue("true");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Enabled msExServer checkbox, id msExServer, bound to appliedModules.msExServer.enable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("msExServer");
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * Disabled branch for msExServer, the complement of the equal test above.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fnotEqual_005f5.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
    return false;
  }

  /**
   * Disabled msExServer checkbox, from disabledCheckboxTagPool, with the same id as the enabled
   * one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((Tag)_jspx_th_nested_005fnotEqual_005f5);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("msExServer");
    int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Hidden mssql.show with id mssqlShow, read by setModule('mssql', ...).
   */
  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fhidden_005f4.setStyleId("mssqlShow");
    int _jspx_eval_nested_005fhidden_005f4 = _jspx_th_nested_005fhidden_005f4.doStartTag();
    if (_jspx_th_nested_005fhidden_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
    return false;
  }

 /**
  * Enabled branch for mssql, taken when mssql.show equals "true". Unlike the helpers above, it
  * declares no throws clause.
  */
 private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mssql.show");
      _jspx_th_nested_005fequal_005f6.setValue("true");
      int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
      if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
      return false;
  }

 /**
  * Enabled mssql checkbox, id mssql, submitting "true" when ticked.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f6);
      _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
      _jspx_th_nested_005fcheckbox_005f4.setValue("true");
      _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
      int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
      return false;
  }

 /**
  * Disabled branch for mssql, used when mssql.show is not "true".
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f6.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mssql.show");
      _jspx_th_nested_005fnotEqual_005f6.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
      return false;
  }

 /**
  * Disabled mssql checkbox, id mssql, returned to disabledCheckboxTagPool when the page continues.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
      _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
      _jspx_th_nested_005fcheckbox_005f5.setValue("true");
      _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
      int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
      return false;
  }

 /**
  * Hidden mysql.show with id mysqlShow, the gate for setModule('mysql', ...).
  */
 private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
      int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
      if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f5);
      return false;
  }

 /**
  * Enabled branch for mysql, taken when mysql.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fpresent_005f0, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f7.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
      _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_005fequal_005f7.setValue("true");
      int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
      if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
      return false;
  }

 /**
  * Enabled mysql checkbox, id mysql, bound to appliedModules.mysql.enable.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f7);
      _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
      _jspx_th_nested_005fcheckbox_005f6.setValue("true");
      _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
      int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
      return false;
  }

 /**
  * Disabled branch for mysql, the complement of the equal test above.
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fpresent_005f0, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f7.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
      _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_005fnotEqual_005f7.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
      return false;
  }

 /**
  * Disabled mysql checkbox with the same id, mysql.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
      _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
      _jspx_th_nested_005fcheckbox_005f7.setValue("true");
      _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
      int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
      return false;
  }

 /**
  * Hidden oracle.show with id oracleShow, read by setModule('oracle', ...).
  */
 private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
      _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
      int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
      if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f6);
      return false;
  }

 /**
  * Enabled branch for oracle, taken when oracle.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f8.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
      _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_005fequal_005f8.setValue("true");
      int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
      if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
      return false;
  }

 /**
  * Enabled oracle checkbox, id oracle.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f8);
      _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
      _jspx_th_nested_005fcheckbox_005f8.setValue("true");
      _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
      int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
      return false;
  }

 /**
  * Disabled branch for oracle, used when oracle.show is not "true".
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f8.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
      _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_005fnotEqual_005f8.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
      return false;
  }

 /**
  * Disabled oracle checkbox, id oracle, from disabledCheckboxTagPool.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
      _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
      _jspx_th_nested_005fcheckbox_005f9.setValue("true");
      _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
      int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
      return false;
  }

 /**
  * Hidden domino.show with id dominoShow. On a Linux choice, setModule('domino', false) disables
  * the box whatever this field holds.
  */
 private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
      _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
      int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
      if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f7);
      return false;
  }

 /**
  * Enabled branch for domino, taken when domino.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f9.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.domino.show");
      _jspx_th_nested_005fequal_005f9.setValue("true");
      int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
      if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
      return false;
  }

 /**
  * Enabled domino checkbox, id domino, bound to appliedModules.domino.enable.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
      _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
      _jspx_th_nested_005fcheckbox_005f10.setValue("true");
      _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
      int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
      return false;
  }

 /**
  * Disabled branch for domino, the complement of the equal test.
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f9.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.domino.show");
      _jspx_th_nested_005fnotEqual_005f9.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
      return false;
  }

 /**
  * Disabled domino checkbox with the same id, domino.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
      _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
      _jspx_th_nested_005fcheckbox_005f11.setValue("true");
      _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
      int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
      return false;
  }

 /**
  * Hidden notes.show with id notesShow, read by setModule('notes', ...).
  */
 private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
      _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
      int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
      if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f8);
      return false;
  }

 /**
  * Enabled branch for notes, taken when notes.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f10.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.notes.show");
      _jspx_th_nested_005fequal_005f10.setValue("true");
      int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
      if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
      return false;
  }

 /**
  * Enabled notes checkbox, id notes.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f10);
      _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
      _jspx_th_nested_005fcheckbox_005f12.setValue("true");
      _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
      int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
      return false;
  }

 /**
  * Disabled branch for notes, used when notes.show is not "true".
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f10.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.notes.show");
      _jspx_th_nested_005fnotEqual_005f10.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
      return false;
  }

 /**
  * Disabled notes checkbox, id notes, from disabledCheckboxTagPool.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f13.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
      _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
      _jspx_th_nested_005fcheckbox_005f13.setValue("true");
      _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
      int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
      return false;
  }

 /**
  * Hidden msSysBkp.show with id msSysBkpShow, the gate for setModule('msSysBkp', ...).
  */
 private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f9.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
      _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
      int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
      if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f9);
      return false;
  }

 /**
  * Enabled branch for msSysBkp, taken when msSysBkp.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
      _jspx_th_nested_005fequal_005f11.setValue("true");
      int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
      if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
      return false;
  }

	/**
	 * Enabled msSysBkp checkbox, id msSysBkp. It compares doEndTag with 5, the SKIP_PAGE value.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_11.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_checkbox_11.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_checkbox_11.setValue("true");
		_jspx_th_nested_checkbox_11.setStyleId("msSysBkp");
		_jspx_th_nested_checkbox_11.doStartTag();
		if (_jspx_th_nested_checkbox_11.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_11);
		return false;
	}

	/**
	 * Disabled branch for msSysBkp, the complement of the equal test above.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_7.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_7.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_notEqual_7.setValue("true");

		int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
		if (_jspx_eval_nested_notEqual_7 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f15((JspTag) _jspx_th_nested_notEqual_7, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_7.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_7);
		return false;
	}

	/**
	 * Disabled msSysBkp checkbox with the same id, msSysBkp.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_1 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_1.setParent((Tag) _jspx_th_nested_notEqual_7);
		_jspx_th_nested_checkbox_disabled_1.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_checkbox_disabled_1.setValue("true");
		_jspx_th_nested_checkbox_disabled_1.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_1.setStyleId("msSysBkp");
		_jspx_th_nested_checkbox_disabled_1.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_1.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_1);
		return false;
	}

	/**
	 * Hidden msSysStateBkp.show with id msSysStateBkpShow, read by setModule('msSysStateBkp',
	 * ...).
	 */
	private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_15 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_15.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_15.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_hidden_15.setStyleId("msSysStateBkpShow");
		_jspx_th_nested_hidden_15.doStartTag();
		if (_jspx_th_nested_hidden_15.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_15);
		return false;
	}

	/**
	 * Enabled branch for msSysStateBkp, taken when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_9.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_9.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_equal_9.setValue("true");

		int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
		if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f16((JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_9);
		return false;
	}

	/**
	 * Enabled msSysStateBkp checkbox, id msSysStateBkp.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_13.setParent((Tag) _jspx_th_nested_equal_9);
		_jspx_th_nested_checkbox_13.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_checkbox_13.setValue("true");
		_jspx_th_nested_checkbox_13.setStyleId("msSysStateBkp");
		_jspx_th_nested_checkbox_13.doStartTag();
		if (_jspx_th_nested_checkbox_13.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_13);
		return false;
	}

	/**
	 * Disabled branch for msSysStateBkp, used when its show flag is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_5.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_5.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_notEqual_5.setValue("true");

		int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
		if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f17((JspTag) _jspx_th_nested_notEqual_5, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_5);
		return false;
	}

	/**
	 * Disabled msSysStateBkp checkbox with the same id.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_0 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_0.setParent((Tag) _jspx_th_nested_notEqual_5);
		_jspx_th_nested_checkbox_disabled_0.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_checkbox_disabled_0.setValue("true");
		_jspx_th_nested_checkbox_disabled_0.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_0.setStyleId("msSysStateBkp");
		_jspx_th_nested_checkbox_disabled_0.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_0.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_0);
		return false;
	}

	/**
	 * Hidden vmware.show with id vmwareShow. All three changeOS branches pass true, so this field
	 * alone decides whether setModule enables the box.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_17 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_17.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_17.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_hidden_17.setStyleId("vmwareShow");
		_jspx_th_nested_hidden_17.doStartTag();
		if (_jspx_th_nested_hidden_17.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_17);
		return false;
	}

	/**
	 * Enabled branch for vmware, taken when vmware.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_11.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_equal_11.setValue("true");

		int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
		if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f18((JspTag) _jspx_th_nested_equal_11, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_11);
		return false;
	}

	/**
	 * Enabled vmware checkbox, id vmware.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_15.setParent((Tag) _jspx_th_nested_equal_11);
		_jspx_th_nested_checkbox_15.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_checkbox_15.setValue("true");
		_jspx_th_nested_checkbox_15.setStyleId("vmware");
		_jspx_th_nested_checkbox_15.doStartTag();
		if (_jspx_th_nested_checkbox_15.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_15);
		return false;
	}

	/**
	 * Disabled branch for vmware, the complement of the equal test.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_9.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_9.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_notEqual_9.setValue("true");

		int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
		if (_jspx_eval_nested_notEqual_9 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f19((JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_9.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_9);
		return false;
	}

	/**
	 * Disabled vmware checkbox, id vmware, from disabledCheckboxTagPool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_th_nested_notEqual_9, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_2 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_2.setParent((Tag) _jspx_th_nested_notEqual_9);
		_jspx_th_nested_checkbox_disabled_2.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_checkbox_disabled_2.setValue("true");
		_jspx_th_nested_checkbox_disabled_2.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_2.setStyleId("vmware");
		_jspx_th_nested_checkbox_disabled_2.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_2.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_2);
		return false;
	}

	/**
	 * Hidden msHyperV.show with id msHyperVShow, read by setModule('msHyperV', ...).
	 */
	private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_19 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_19.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_19.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_hidden_19.setStyleId("msHyperVShow");
		_jspx_th_nested_hidden_19.doStartTag();
		if (_jspx_th_nested_hidden_19.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_19);
		return false;
	}

	/**
	 * Enabled branch for msHyperV, taken when msHyperV.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_13.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_13.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_equal_13.setValue("true");

		int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
		if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f20((JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_13);
		return false;
	}

	/**
	 * Enabled msHyperV checkbox, id msHyperV.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_17.setParent((Tag) _jspx_th_nested_equal_13);
		_jspx_th_nested_checkbox_17.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_checkbox_17.setValue("true");
		_jspx_th_nested_checkbox_17.setStyleId("msHyperV");
		_jspx_th_nested_checkbox_17.doStartTag();
		if (_jspx_th_nested_checkbox_17.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_17);
		return false;
	}

	/**
	 * Disabled branch for msHyperV, used when msHyperV.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_11 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_11.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_11.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_notEqual_11.setValue("true");

		int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
		if (_jspx_eval_nested_notEqual_11 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f21((JspTag) _jspx_th_nested_notEqual_11, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_11.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_11);
		return false;
	}

	/**
	 * Disabled msHyperV checkbox with the same id.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_th_nested_notEqual_11, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_3 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_3.setParent((Tag) _jspx_th_nested_notEqual_11);
		_jspx_th_nested_checkbox_disabled_3.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_checkbox_disabled_3.setValue("true");
		_jspx_th_nested_checkbox_disabled_3.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_3.setStyleId("msHyperV");
		_jspx_th_nested_checkbox_disabled_3.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_3.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_3);
		return false;
	}

	/**
	 * Hidden msExMail.show with id msExMailShow, the gate for setModule('msExMail', ...).
	 */
	private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_21 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_21.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_21.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_hidden_21.setStyleId("msExMailShow");
		_jspx_th_nested_hidden_21.doStartTag();
		if (_jspx_th_nested_hidden_21.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_21);
		return false;
	}

	/**
	 * Enabled branch for msExMail, taken when msExMail.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_15.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_equal_15.setValue("true");

		int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
		if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f22((JspTag) _jspx_th_nested_equal_15, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_15);
		return false;
	}

	/**
	 * Enabled msExMail checkbox, id msExMail.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_19.setParent((Tag) _jspx_th_nested_equal_15);
		_jspx_th_nested_checkbox_19.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_checkbox_19.setValue("true");
		_jspx_th_nested_checkbox_19.setStyleId("msExMail");
		_jspx_th_nested_checkbox_19.doStartTag();
		if (_jspx_th_nested_checkbox_19.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_19);
		return false;
	}

	/**
	 * Disabled branch for msExMail, the complement of the equal test.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_13 = (NestedNotEqualTag) notEqualTagPool
														.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_13.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_notEqual_13.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_notEqual_13.setValue("true");

		int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
		if (_jspx_eval_nested_notEqual_13 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f23((JspTag) _jspx_th_nested_notEqual_13, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_notEqual_13.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		notEqualTagPool.reuse(_jspx_th_nested_notEqual_13);
		return false;
	}

	/**
	 * Disabled msExMail checkbox, id msExMail, from disabledCheckboxTagPool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_th_nested_notEqual_13, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_disabled_4 = (NestedCheckboxTag) disabledCheckboxTagPool
															  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_disabled_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_disabled_4.setParent((Tag) _jspx_th_nested_notEqual_13);
		_jspx_th_nested_checkbox_disabled_4.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_checkbox_disabled_4.setValue("true");
		_jspx_th_nested_checkbox_disabled_4.setDisabled(true);
		_jspx_th_nested_checkbox_disabled_4.setStyleId("msExMail");
		_jspx_th_nested_checkbox_disabled_4.doStartTag();
		if (_jspx_th_nested_checkbox_disabled_4.doEndTag() == 5)
		{
			return true;
		}

		disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_disabled_4);
		return false;
	}

	/**
	 * Hidden shadowProtect.show with id shadowProtectShow, read by setModule('shadowProtect',
	 * ...).
	 */
	private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag _jspx_th_nested_hidden_23 = (NestedHiddenTag) hiddenTagPool
												  .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_23.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_23.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_hidden_23.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_hidden_23.setStyleId("shadowProtectShow");
		_jspx_th_nested_hidden_23.doStartTag();
		if (_jspx_th_nested_hidden_23.doEndTag() == 5)
		{
			return true;
		}

		hiddenTagPool.reuse(_jspx_th_nested_hidden_23);
		return false;
	}

	/**
	 * Enabled branch for shadowProtect, taken when shadowProtect.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_th_nested_empty_12, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) equalTagPool
											   .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_17.setParent((Tag) _jspx_th_nested_empty_12);
		_jspx_th_nested_equal_17.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_equal_17.setValue("true");

		int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
		if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f24((JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
				{
					return true;
				}

				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				{
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE)
		{
			return true;
		}

		equalTagPool.reuse(_jspx_th_nested_equal_17);
		return false;
	}

	/**
	 * Enabled shadowProtect checkbox, id shadowProtect.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
	{
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag _jspx_th_nested_checkbox_21 = (NestedCheckboxTag) checkboxTagPool
													  .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_21.setParent((Tag) _jspx_th_nested_equal_17);
		_jspx_th_nested_checkbox_21.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_checkbox_21.setValue("true");
		_jspx_th_nested_checkbox_21.setStyleId("shadowProtect");
		_jspx_th_nested_checkbox_21.doStartTag();
		if (_jspx_th_nested_checkbox_21.doEndTag() == 5)
		{
			return true;
		}

		checkboxTagPool.reuse(_jspx_th_nested_checkbox_21);
		return false;
	}

	/**
	 * Disabled branch for shadowProtect, entered when shadowProtect.show is not "true". It
	 * delegates to shadowProtectEnableCheckbox.
	 */
	final private boolean notEqualShadowProtectShow( JspTag _jspx_parent, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f0.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f0.setParent((Tag) _jspx_parent);
		_jspx_th_logic_005fnot_005f0.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_logic_005fnot_005f0.setValue("true");
		int _jspx_eval_logic_005fnot_005f0 = _jspx_th_logic_005fnot_005f0.doStartTag();
		if (_jspx_eval_logic_005fnot_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (shadowProtectEnableCheckbox(_jspx_th_logic_005fnot_005f0, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f0);
		return false;
	}

	/**
	 * Renders the disabled shadowProtect checkbox: handler from disabledCheckboxTagPool,
	 * setDisabled(true), id shadowProtect.
	 */
	final private boolean shadowProtectEnableCheckbox( JspTag _jspx_th_logic_005fnot_005f0, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f0.setParent((Tag) _jspx_th_logic_005fnot_005f0);
		_jspx_th_html_005fdisabledCheckbox_005f0.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_html_005fdisabledCheckbox_005f0.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f0.setDisabled(true);
		_jspx_th_html_005fdisabledCheckbox_005f0.setStyleId("shadowProtect");
		int _jspx_eval_html_005fdisabledCheckbox_005f0 = _jspx_th_html_005fdisabledCheckbox_005f0.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f0);
		return false;
	}

	/**
	 * Hidden cloudFile.show with id cloudFileShow. Every OS branch allows cloudFile, so this field
	 * alone gates it.
	 */
	final private boolean cloudFileShowHidden( JspTag _jspx_th_logic_005fequal_005f1, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f1);
		_jspx_th_html_005fhidden_005f0.setProperty("appliedModules.cloudFile.show");
		_jspx_th_html_005fhidden_005f0.setStyleId("cloudFileShow");
		int _jspx_eval_html_005fhidden_005f0 = _jspx_th_html_005fhidden_005f0.doStartTag();
		if (_jspx_th_html_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f0);
		return false;
	}

	/**
	 * Enabled branch for cloudFile, taken when cloudFile.show equals "true".
	 */
	final private boolean equalCloudFileShow( JspTag _jspx_th_logic_005fnot_005f1, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f2.setParent((Tag) _jspx_th_logic_005fnot_005f1);
		_jspx_th_logic_005fequal_005f2.setProperty("appliedModules.cloudFile.show");
		_jspx_th_logic_005fequal_005f2.setValue("true");
		int _jspx_eval_logic_005fequal_005f2 = _jspx_th_logic_005fequal_005f2.doStartTag();
		if (_jspx_eval_logic_005fequal_005f2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (cloudFileEnableCheckbox(_jspx_th_logic_005fequal_005f2, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f2);
		return false;
	}

	/**
	 * Enabled cloudFile checkbox, id cloudFile, bound to appliedModules.cloudFile.enable.
	 */
	final private boolean cloudFileEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f2, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f2);
		_jspx_th_html_005fcheckbox_005f0.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_html_005fcheckbox_005f0.setValue("true");
		_jspx_th_html_005fcheckbox_005f0.setStyleId("cloudFile");
		int _jspx_eval_html_005fcheckbox_005f0 = _jspx_th_html_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f0);
		return false;
	}

	/**
	 * Disabled branch for cloudFile, the complement of the equal test.
	 */
	final private boolean notEqualCloudFileShow( JspTag _jspx_th_logic_005fnot_005f3, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f4.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f4.setParent((Tag) _jspx_th_logic_005fnot_005f3);
		_jspx_th_logic_005fnot_005f4.setProperty("appliedModules.cloudFile.show");
		_jspx_th_logic_005fnot_005f4.setValue("true");
		int _jspx_eval_logic_005fnot_005f4 = _jspx_th_logic_005fnot_005f4.doStartTag();
		if (_jspx_eval_logic_005fnot_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (cloudFileDisabledCheckbox(_jspx_th_logic_005fnot_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f4);
		return false;
	}

	/**
	 * Disabled cloudFile checkbox with the same id, from disabledCheckboxTagPool.
	 */
	final private boolean cloudFileDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f4, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f1.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f1.setParent((Tag) _jspx_th_logic_005fnot_005f4);
		_jspx_th_html_005fdisabledCheckbox_005f1.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_html_005fdisabledCheckbox_005f1.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f1.setDisabled(true);
		_jspx_th_html_005fdisabledCheckbox_005f1.setStyleId("cloudFile");
		int _jspx_eval_html_005fdisabledCheckbox_005f1 = _jspx_th_html_005fdisabledCheckbox_005f1.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f1);
		return false;
	}

	/**
	 * Hidden office365ExchangeOnline.show with id office365ExchangeOnlineShow, read by setModule
	 * for that module.
	 */
	final private boolean office365ExchangeOnlineShowHidden( JspTag _jspx_th_logic_005fnot_005f5, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f1.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f1.setParent((Tag) _jspx_th_logic_005fnot_005f5);
		_jspx_th_html_005fhidden_005f1.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_html_005fhidden_005f1.setStyleId("office365ExchangeOnlineShow");
		int _jspx_eval_html_005fhidden_005f1 = _jspx_th_html_005fhidden_005f1.doStartTag();
		if (_jspx_th_html_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f1);
		return false;
	}

	/**
	 * Enabled branch for office365ExchangeOnline, taken when its show flag equals "true".
	 */
	final private boolean equalOffice365ExchangeOnlineShow( JspTag _jspx_th_logic_005fnot_005f7, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f6.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f6.setParent((Tag) _jspx_th_logic_005fnot_005f7);
		_jspx_th_logic_005fequal_005f6.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_logic_005fequal_005f6.setValue("true");
		int _jspx_eval_logic_005fequal_005f6 = _jspx_th_logic_005fequal_005f6.doStartTag();
		if (_jspx_eval_logic_005fequal_005f6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (office365ExchangeOnlineEnableCheckbox(_jspx_th_logic_005fequal_005f6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f6);
		return false;
	}

	/**
	 * Enabled office365ExchangeOnline checkbox, id office365ExchangeOnline.
	 */
	final private boolean office365ExchangeOnlineEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f6, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f1.setParent((Tag) _jspx_th_logic_005fequal_005f6);
		_jspx_th_html_005fcheckbox_005f1.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_html_005fcheckbox_005f1.setValue("true");
		_jspx_th_html_005fcheckbox_005f1.setStyleId("office365ExchangeOnline");
		int _jspx_eval_html_005fcheckbox_005f1 = _jspx_th_html_005fcheckbox_005f1.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f1);
		return false;
	}

	/**
	 * Disabled branch for office365ExchangeOnline, used when its show flag is not "true".
	 */
	final private boolean notEqualOffice365ExchangeOnlineShow( JspTag _jspx_th_logic_005fnot_005f8, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f9.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f9.setParent((Tag) _jspx_th_logic_005fnot_005f8);
		_jspx_th_logic_005fnot_005f9.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_logic_005fnot_005f9.setValue("true");
		int _jspx_eval_logic_005fnot_005f9 = _jspx_th_logic_005fnot_005f9.doStartTag();
		if (_jspx_eval_logic_005fnot_005f9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (office365ExchangeOnlineDisabledCheckbox(_jspx_th_logic_005fnot_005f9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f9);
		return false;
	}

	/**
	 * Disabled office365ExchangeOnline checkbox. setDisabled comes before setValue here, but all
	 * attributes are set before doStartTag, so the order makes no difference.
	 */
	final private boolean office365ExchangeOnlineDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f9, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f2.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f2.setParent((Tag) _jspx_th_logic_005fnot_005f9);
		_jspx_th_html_005fdisabledCheckbox_005f2.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_html_005fdisabledCheckbox_005f2.setDisabled(true);
		_jspx_th_html_005fdisabledCheckbox_005f2.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f2.setStyleId("office365ExchangeOnline");
		int _jspx_eval_html_005fdisabledCheckbox_005f2 = _jspx_th_html_005fdisabledCheckbox_005f2.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f2);
		return false;
	}

	/**
	 * Hidden mariaDB.show with id mariaDBShow, the gate for setModule('mariaDB', ...).
	 */
	final private boolean mariaDBShowHidden( JspTag _jspx_th_logic_005fnot_005f10, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f2.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f2.setParent((Tag) _jspx_th_logic_005fnot_005f10);
		_jspx_th_html_005fhidden_005f2.setProperty("appliedModules.mariaDB.show");
		_jspx_th_html_005fhidden_005f2.setStyleId("mariaDBShow");
		int _jspx_eval_html_005fhidden_005f2 = _jspx_th_html_005fhidden_005f2.doStartTag();
		if (_jspx_th_html_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f2);
		return false;
	}

	/**
	 * Enabled branch for mariaDB, taken when mariaDB.show equals "true".
	 */
	final private boolean equalMariaDBShow( JspTag _jspx_th_logic_005fnot_005f12, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f8.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f8.setParent((Tag) _jspx_th_logic_005fnot_005f12);
		_jspx_th_logic_005fequal_005f8.setProperty("appliedModules.mariaDB.show");
		_jspx_th_logic_005fequal_005f8.setValue("true");
		int _jspx_eval_logic_005fequal_005f8 = _jspx_th_logic_005fequal_005f8.doStartTag();
		if (_jspx_eval_logic_005fequal_005f8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (mariaDBEnableCheckbox(_jspx_th_logic_005fequal_005f8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f8);
		return false;
	}

	/**
	 * Enabled mariaDB checkbox, id mariaDB.
	 */
	final private boolean mariaDBEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f8, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f2.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f2.setParent((Tag) _jspx_th_logic_005fequal_005f8);
		_jspx_th_html_005fcheckbox_005f2.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_html_005fcheckbox_005f2.setValue("true");
		_jspx_th_html_005fcheckbox_005f2.setStyleId("mariaDB");
		int _jspx_eval_html_005fcheckbox_005f2 = _jspx_th_html_005fcheckbox_005f2.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f2);
		return false;
	}

	/**
	 * Disabled branch for mariaDB, the complement of the equal test.
	 */
	final private boolean notEqualMariaDBShow( JspTag _jspx_th_logic_005fnot_005f13, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f14.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f14.setParent((Tag) _jspx_th_logic_005fnot_005f13);
		_jspx_th_logic_005fnot_005f14.setProperty("appliedModules.mariaDB.show");
		_jspx_th_logic_005fnot_005f14.setValue("true");
		int _jspx_eval_logic_005fnot_005f14 = _jspx_th_logic_005fnot_005f14.doStartTag();
		if (_jspx_eval_logic_005fnot_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (mariaDBDisabledCheckbox(_jspx_th_logic_005fnot_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f14);
		return false;
	}

	/**
	 * Disabled mariaDB checkbox with the same id.
	 */
	final private boolean mariaDBDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f14, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f3.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f3.setParent((Tag) _jspx_th_logic_005fnot_005f14);
		_jspx_th_html_005fdisabledCheckbox_005f3.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_html_005fdisabledCheckbox_005f3.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f3.setDisabled(true);
		_jspx_th_html_005fdisabledCheckbox_005f3.setStyleId("mariaDB");
		int _jspx_eval_html_005fdisabledCheckbox_005f3 = _jspx_th_html_005fdisabledCheckbox_005f3.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f3);
		return false;
	}

	/**
	 * Hidden linuxBareMetal.show with id linuxBareMetalShow. setModule can enable the box only for
	 * the Linux name, and only if this field holds "true".
	 */
	final private boolean linuxBareMetalShowHidden( JspTag _jspx_th_logic_005fnot_005f15, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f3.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f3.setParent((Tag) _jspx_th_logic_005fnot_005f15);
		_jspx_th_html_005fhidden_005f3.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_html_005fhidden_005f3.setStyleId("linuxBareMetalShow");
		int _jspx_eval_html_005fhidden_005f3 = _jspx_th_html_005fhidden_005f3.doStartTag();
		if (_jspx_th_html_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f3);
		return false;
	}

	/**
	 * Enabled branch for linuxBareMetal, taken when its show flag equals "true".
	 */
	final private boolean equalLinuxBareMetalShow( JspTag _jspx_th_logic_005fnot_005f17, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f10.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f10.setParent((Tag) _jspx_th_logic_005fnot_005f17);
		_jspx_th_logic_005fequal_005f10.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_logic_005fequal_005f10.setValue("true");
		int _jspx_eval_logic_005fequal_005f10 = _jspx_th_logic_005fequal_005f10.doStartTag();
		if (_jspx_eval_logic_005fequal_005f10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (linuxBareMetalEnableCheckbox(_jspx_th_logic_005fequal_005f10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f10);
		return false;
	}

	/**
	 * Enabled linuxBareMetal checkbox, id linuxBareMetal.
	 */
	final private boolean linuxBareMetalEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f10, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f3.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f3.setParent((Tag) _jspx_th_logic_005fequal_005f10);
		_jspx_th_html_005fcheckbox_005f3.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_html_005fcheckbox_005f3.setValue("true");
		_jspx_th_html_005fcheckbox_005f3.setStyleId("linuxBareMetal");
		int _jspx_eval_html_005fcheckbox_005f3 = _jspx_th_html_005fcheckbox_005f3.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f3);
		return false;
	}

	/**
	 * Disabled branch for linuxBareMetal, used when its show flag is not "true".
	 */
	final private boolean notEqualLinuxBareMetalShow( JspTag _jspx_th_logic_005fnot_005f18, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnot_005f19 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_logic_005fnot_005f19.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fnot_005f19.setParent((Tag) _jspx_th_logic_005fnot_005f18);
		_jspx_th_logic_005fnot_005f19.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_logic_005fnot_005f19.setValue("true");
		int _jspx_eval_logic_005fnot_005f19 = _jspx_th_logic_005fnot_005f19.doStartTag();
		if (_jspx_eval_logic_005fnot_005f19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (linuxBareMetalDisabledCheckbox(_jspx_th_logic_005fnot_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fnot_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fnot_005f19.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_logic_005fnot_005f19);
		return false;
	}

	/**
	 * Disabled linuxBareMetal checkbox with the same id, from disabledCheckboxTagPool.
	 */
	final private boolean linuxBareMetalDisabledCheckbox( JspTag _jspx_th_logic_005fnot_005f19, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox (disabled)
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fdisabledCheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fdisabledCheckbox_005f4.setPageContext(_jspx_page_context);
		_jspx_th_html_005fdisabledCheckbox_005f4.setParent((Tag) _jspx_th_logic_005fnot_005f19);
		_jspx_th_html_005fdisabledCheckbox_005f4.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_html_005fdisabledCheckbox_005f4.setValue("true");
		_jspx_th_html_005fdisabledCheckbox_005f4.setDisabled(true);
		_jspx_th_html_005fdisabledCheckbox_005f4.setStyleId("linuxBareMetal");
		int _jspx_eval_html_005fdisabledCheckbox_005f4 = _jspx_th_html_005fdisabledCheckbox_005f4.doStartTag();
		if (_jspx_th_html_005fdisabledCheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledCheckboxTagPool.reuse(_jspx_th_html_005fdisabledCheckbox_005f4);
		return false;
	}

	/**
	 * Hidden tibero.show with id tiberoShow, read by setModule('tibero', ...).
	 */
	final private boolean tiberoShowHidden( JspTag _jspx_th_logic_005fnot_005f22, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_005fhidden_005f5.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f5.setParent((Tag) _jspx_th_logic_005fnot_005f22);
		_jspx_th_html_005fhidden_005f5.setProperty("appliedModules.tibero.show");
		_jspx_th_html_005fhidden_005f5.setStyleId("tiberoShow");
		int _jspx_eval_html_005fhidden_005f5 = _jspx_th_html_005fhidden_005f5.doStartTag();
		if (_jspx_th_html_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f5);
		return false;
	}

	/**
	 * Enabled branch for tibero, taken when tibero.show equals "true".
	 */
	final private boolean equalTiberoShow( JspTag _jspx_th_logic_005fnot_005f24, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_logic_005fequal_005f12.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f12.setParent((Tag) _jspx_th_logic_005fnot_005f24);
		_jspx_th_logic_005fequal_005f12.setProperty("appliedModules.tibero.show");
		_jspx_th_logic_005fequal_005f12.setValue("true");
		int _jspx_eval_logic_005fequal_005f12 = _jspx_th_logic_005fequal_005f12.doStartTag();
		if (_jspx_eval_logic_005fequal_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (tiberoEnableCheckbox(_jspx_th_logic_005fequal_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f12);
		return false;
	}

	/**
	 * Enabled tibero checkbox, id tibero, bound to appliedModules.tibero.enable.
	 */
	final private boolean tiberoEnableCheckbox( JspTag _jspx_th_logic_005fequal_005f12, PageContext _jspx_page_context)
				throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_html_005fcheckbox_005f4.setPageContext(_jspx_page_context);
		_jspx_th_html_005fcheckbox_005f4.setParent((Tag) _jspx_th_logic_005fequal_005f12);
		_jspx_th_html_005fcheckbox_005f4.setProperty("appliedModules.tibero.enable");
		_jspx_th_html_005fcheckbox_005f4.setValue("true");
		_jspx_th_html_005fcheckbox_005f4.setStyleId("tibero");
		int _jspx_eval_html_005fcheckbox_005f4 = _jspx_th_html_005fcheckbox_005f4.doStartTag();
		if (_jspx_th_html_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f4);
		return false;
	}
	/**
	 * Pool for the single equal tag that tests enable against "false".
	 */
	private TagHandlerPool equalFalseTagPool;

	/**
	 * Disabled branch for tibero. The loop repeats the body while doAfterBody answers
	 * EVAL_BODY_AGAIN, the same rule as the other branches written with break.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_th_nested_005fcond_005f2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f21.setParent((Tag) _jspx_th_nested_005fcond_005f2);
		_jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fnotEqual_005f21.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f21.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
		return false;
	}

	/**
	 * Disabled tibero checkbox, id tibero. It only gets enabled if changeOS runs with a Windows or
	 * Linux name and tiberoShow holds "true", and in this branch it does not.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f35.setParent((Tag) _jspx_th_nested_005fnotEqual_005f21);
		_jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f35.setValue("true");
		_jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
		_jspx_th_nested_005fcheckbox_005f35.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
		return false;
	}

	/**
	 * Hidden postgresql.show with id postgresqlShow. All three OS branches allow postgresql, so
	 * this field alone gates it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f20.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
		_jspx_th_nested_005fhidden_005f20.doStartTag();
		if (_jspx_th_nested_005fhidden_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f20);
		return false;
	}

	/**
	 * Enabled branch for postgresql, taken when postgresql.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f22.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fequal_005f22.setValue("true");
		if (_jspx_th_nested_005fequal_005f22.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fequal_005f22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
		return false;
	}

	/**
	 * Enabled postgresql checkbox, id postgresql.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f22);
		_jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f36.setValue("true");
		_jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
		_jspx_th_nested_005fcheckbox_005f36.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
		return false;
	}

	/**
	 * Disabled branch for postgresql, the complement of the equal test.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f22.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fnotEqual_005f22.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f22.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
		return false;
	}

	/**
	 * Disabled postgresql checkbox with the same id.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f37.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f37.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f37.setValue("true");
		_jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
		_jspx_th_nested_005fcheckbox_005f37.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
		return false;
	}

	/**
	 * Hidden googleWorkspace.show with id googleWorkspaceShow, read by
	 * setModule('googleWorkspace', ...).
	 */
	private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f21.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
		_jspx_th_nested_005fhidden_005f21.doStartTag();
		if (_jspx_th_nested_005fhidden_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f21);
		return false;
	}

	/**
	 * Enabled branch for googleWorkspace, taken when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f23.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fequal_005f23.setValue("true");
		if (_jspx_th_nested_005fequal_005f23.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fequal_005f23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
		return false;
	}

	/**
	 * Enabled googleWorkspace checkbox, id googleWorkspace.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f23);
		_jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f38.setValue("true");
		_jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
		_jspx_th_nested_005fcheckbox_005f38.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
		return false;
	}

	/**
	 * Disabled branch for googleWorkspace, used when its show flag is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f23.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fnotEqual_005f23.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f23.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
		return false;
	}

	/**
	 * Disabled googleWorkspace checkbox with the same id, from disabledCheckboxTagPool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag _jspx_th_nested_005fnotEqual_005f23, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f39 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f39.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f39.setParent((Tag) _jspx_th_nested_005fnotEqual_005f23);
		_jspx_th_nested_005fcheckbox_005f39.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f39.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f39.setValue("true");
		_jspx_th_nested_005fcheckbox_005f39.setStyleId("googleWorkspace");
		_jspx_th_nested_005fcheckbox_005f39.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f39.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f39);
		return false;
	}

	/**
	 * Hidden field for appliedModules.proxmoxVE.show. Its id is "proxmoxVEShow", the checkbox
	 * id "proxmoxVE" plus "Show", so setModule("proxmoxVE", ...) finds it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f22 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f22.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f22.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fhidden_005f22.setStyleId("proxmoxVEShow");
		_jspx_th_nested_005fhidden_005f22.doStartTag();
		if (_jspx_th_nested_005fhidden_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f22);
		return false;
	}

	/**
	 * Enabled branch for proxmoxVE, taken when proxmoxVE.show equals "true". changeOS still
	 * disables it for any OS name but Linux.
	 */
	private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f24.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fequal_005f24.setValue("true");
		if (_jspx_th_nested_005fequal_005f24.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f40(_jspx_th_nested_005fequal_005f24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fequal_005f24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
		return false;
	}

	/**
	 * Enabled proxmoxVE checkbox, id proxmoxVE, bound to appliedModules.proxmoxVE.enable.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f40 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f40.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f40.setParent((Tag) _jspx_th_nested_005fequal_005f24);
		_jspx_th_nested_005fcheckbox_005f40.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_005fcheckbox_005f40.setValue("true");
		_jspx_th_nested_005fcheckbox_005f40.setStyleId("proxmoxVE");
		_jspx_th_nested_005fcheckbox_005f40.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f40.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f40);
		return false;
	}

	/**
	 * Disabled branch for proxmoxVE, the complement of the equal test.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f24.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f24.setProperty("appliedModules.proxmoxVE.show");
		_jspx_th_nested_005fnotEqual_005f24.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f24.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f41(_jspx_th_nested_005fnotEqual_005f24, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
		return false;
	}

	/**
	 * Disabled proxmoxVE checkbox with the same id, the last cell of the module table.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag _jspx_th_nested_005fnotEqual_005f24, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f41 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f41.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f41.setParent((Tag) _jspx_th_nested_005fnotEqual_005f24);
		_jspx_th_nested_005fcheckbox_005f41.setProperty("appliedModules.proxmoxVE.enable");
		_jspx_th_nested_005fcheckbox_005f41.setValue("true");
		_jspx_th_nested_005fcheckbox_005f41.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f41.setStyleId("proxmoxVE");
		_jspx_th_nested_005fcheckbox_005f41.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f41.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f41);
		return false;
	}

	/**
	 * Heading of the mode block, key jsp.obs.policy.Mode.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_html_005foption_005f1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_html_005foption_005f1);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Label after the prepend radio, key jsp.obs.policy.mode.Prepend.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_html_005foption_005f2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_html_005foption_005f2);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Label after the append radio, key jsp.obs.policy.mode.Append.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_html_005foption_005f3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_html_005foption_005f3);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Label after the override radio, key jsp.obs.policy.mode.Override.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_html_005foption_005f4, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_html_005foption_005f4);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Unless readOnly is "true", writes on-load calls that sync noOfDelta, deltaRatio, the seven
	 * weekday selects and eleven month selects with their checkboxes. December is the only month
	 * synced through setEnableElement4MonthlyType. That one call checks all twelve months, so it
	 * is enough to set the monthly-type radios. When readOnly is "true", controls keep their
	 * server-rendered state.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f25(JspTag _jspx_th_nested_005fpresent_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f25 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f25.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f25.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
		_jspx_th_nested_005fnotEqual_005f25.setProperty("readOnly");
		_jspx_th_nested_005fnotEqual_005f25.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f25 = _jspx_th_nested_005fnotEqual_005f25.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f25 != 0) {
			do {
				out.write("\r\n\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\tsetEnableElement('sunEnable', 'sunType');\r\n\tsetEnableElement('monEnable', 'monType');\r\n\tsetEnableElement('tueEnable', 'tueType');\r\n\tsetEnableElement('wedEnable', 'wedType');\r\n\tsetEnableElement('thuEnable', 'thuType');\r\n\tsetEnableElement('friEnable', 'friType');\r\n\tsetEnableElement('satEnable', 'satType');\r\n\tsetEnableElement('janEnable', 'janType');\r\n\tsetEnableElement('febEnable', 'febType');\r\n\tsetEnableElement('marEnable', 'marType');\r\n\tsetEnableElement('aprEnable', 'aprType');\r\n\tsetEnableElement('mayEnable', 'mayType');\r\n\tsetEnableElement('junEnable', 'junType');\r\n\tsetEnableElement('julEnable', 'julType');\r\n\tsetEnableElement('augEnable', 'augType');\r\n\tsetEnableElement('sepEnable', 'sepType');\r\n\tsetEnableElement('octEnable', 'octType');\r\n\tsetEnableElement('novEnable', 'novType');\r\n\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t");
				out.write('\r');
				out.write('\n');
				out.write('\t');
				out.write('\r');
				out.write('\n');
				out.write('\t');
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f25.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f25.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f25);
		return false;
	}

	/**
	 * Text of the show-legacy link, key jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_html_005foption_005f5, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_html_005foption_005f5);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy");
		_jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Tests the root bean's enable property against "false" with no body, using equalFalseTagPool.
	 * Only its end result matters, for a SKIP_PAGE answer.
	 */
	private boolean _jspx_meth_nested_005fequal_005f26(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag) equalFalseTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f26.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
		_jspx_th_nested_005fequal_005f26.setProperty("enable");
		_jspx_th_nested_005fequal_005f26.setValue("false");
		_jspx_th_nested_005fequal_005f26.doStartTag();
		if (_jspx_th_nested_005fequal_005f26.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalFalseTagPool.reuse(_jspx_th_nested_005fequal_005f26);
		return false;
	}

	/**
	 * Text of the hide-legacy link inside the legacy div, key
	 * jsp.obs.access.user.backupSets.inFileDelta.HideLegacy.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_logic_005fwrite_005f0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_logic_005fwrite_005f0);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideLegacy");
		_jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}
  /**
   * Pool for the two nested write tags that echo fileSize and noOfDelta into the combobox
   * wrappers.
   */
  private TagHandlerPool tagPool4;

  /**
   * Label for the default type select, key inFileDelta.DefaultType. Like the helpers after it,
   * this one compares doEndTag with 5, the SKIP_PAGE value.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f11.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
      final int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
      if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
      return false;
  }
  
  /**
   * Label for the block size select, key inFileDelta.BlockSize.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f12.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
      final int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
      if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
      return false;
  }
  
  /**
   * Unit written after the block size select, key inFileDelta.blockSize.Bytes.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f13.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
      final int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
      if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
      return false;
  }
  
  /**
   * Label for the file size combobox, key inFileDelta.FileSize.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f14.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
      final int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
      if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
      return false;
  }
  
  /**
   * Prints the current fileSize from the root bean into the wrapper div's value attribute. It
   * borrows from tagPool4.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) this.tagPool4.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f1.setParent((Tag) parent);
      _jspx_th_nested_005fwrite_005f1.setProperty("fileSize");
      final int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
      if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
          return true;
      }
      this.tagPool4.reuse(_jspx_th_nested_005fwrite_005f1);
      return false;
  }
  
  /**
   * Unit written after the file size combobox, key inFileDelta.fileSize.MB.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f15.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
      final int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
      if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
      return false;
  }
  
  /**
   * Label written above the noOfDelta and deltaRatio checkboxes, key inFileDelta.UploadFull.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f16.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
      final int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
      if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
      return false;
  }
  
  /**
   * Text beside the noOfDeltaEnable checkbox, key inFileDelta.NoOfDelta.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f17.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
      final int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
      if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
      return false;
  }
  
  /**
   * Prints the current noOfDelta into the value attribute of its combobox wrapper. It shares
   * tagPool4 with the fileSize write.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) this.tagPool4.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f2.setParent((Tag) parent);
      _jspx_th_nested_005fwrite_005f2.setProperty("noOfDelta");
      final int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
      if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
          return true;
      }
      this.tagPool4.reuse(_jspx_th_nested_005fwrite_005f2);
      return false;
  }
  
  /**
   * Text beside the deltaRatioEnable checkbox, key inFileDelta.DeltaRatio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f18.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
      final int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
      if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
      return false;
  }
  
  /**
   * Text beside the uploadFullIfGenDeltaFailed checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f19.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
      final int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
      if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
      return false;
  }
  
  /**
   * Weekly header, spanning the six grid columns.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f20.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
      final int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
      if (_jspx_th_bean_005fmessage_005f20.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
      return false;
  }
  
  /**
   * Sunday label beside sunEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f21.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
      final int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
      if (_jspx_th_bean_005fmessage_005f21.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
      return false;
  }
  
  /**
   * Thursday label beside thuEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f22.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
      final int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
      if (_jspx_th_bean_005fmessage_005f22.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
      return false;
  }
  
  /**
   * Monday label beside monEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f23.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
      final int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
      if (_jspx_th_bean_005fmessage_005f23.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
      return false;
  }
  
  /**
   * Friday label beside friEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f24.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
      final int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
      if (_jspx_th_bean_005fmessage_005f24.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
      return false;
  }
  
  /**
   * Tuesday label beside tueEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f25.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
      final int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
      if (_jspx_th_bean_005fmessage_005f25.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
      return false;
  }
  
  /**
   * Saturday label beside satEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f26.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
      final int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
      if (_jspx_th_bean_005fmessage_005f26.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
      return false;
  }
  
  /**
   * Wednesday label beside wedEnable, in the last weekly row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f27.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
      final int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
      if (_jspx_th_bean_005fmessage_005f27.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
      return false;
  }
  
  /**
   * Monthly header, written above the month grid.
   */
  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f28.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
      final int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
      if (_jspx_th_bean_005fmessage_005f28.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
      return false;
  }
  
  /**
   * January label beside janEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f29.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
      final int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
      if (_jspx_th_bean_005fmessage_005f29.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
      return false;
  }
  
  /**
   * July label beside julEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f30(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f30.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
      final int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
      if (_jspx_th_bean_005fmessage_005f30.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f30);
      return false;
  }
  
  /**
   * February label beside febEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f31(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f31.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
      final int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
      if (_jspx_th_bean_005fmessage_005f31.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f31);
      return false;
  }
  
  /**
   * August label beside augEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f32(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f32.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
      final int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
      if (_jspx_th_bean_005fmessage_005f32.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f32);
      return false;
  }
  
  /**
   * March label beside marEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f33(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f33.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
      final int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33.doStartTag();
      if (_jspx_th_bean_005fmessage_005f33.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f33);
      return false;
  }
  
  /**
   * September label beside sepEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f34(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f34 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f34.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
      final int _jspx_eval_bean_005fmessage_005f34 = _jspx_th_bean_005fmessage_005f34.doStartTag();
      if (_jspx_th_bean_005fmessage_005f34.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f34);
      return false;
  }
  
  /**
   * April label beside aprEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f35(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f35 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f35.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
      final int _jspx_eval_bean_005fmessage_005f35 = _jspx_th_bean_005fmessage_005f35.doStartTag();
      if (_jspx_th_bean_005fmessage_005f35.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f35);
      return false;
  }
  
  /**
   * October label beside octEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f36(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f36 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f36.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
      final int _jspx_eval_bean_005fmessage_005f36 = _jspx_th_bean_005fmessage_005f36.doStartTag();
      if (_jspx_th_bean_005fmessage_005f36.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f36);
      return false;
  }
  
  /**
   * May label beside mayEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f37(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f37 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f37.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
      final int _jspx_eval_bean_005fmessage_005f37 = _jspx_th_bean_005fmessage_005f37.doStartTag();
      if (_jspx_th_bean_005fmessage_005f37.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f37);
      return false;
  }
  
  /**
   * November label beside novEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f38(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f38 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f38.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
      final int _jspx_eval_bean_005fmessage_005f38 = _jspx_th_bean_005fmessage_005f38.doStartTag();
      if (_jspx_th_bean_005fmessage_005f38.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f38);
      return false;
  }
  
  /**
   * June label beside junEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f39.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
      final int _jspx_eval_bean_005fmessage_005f39 = _jspx_th_bean_005fmessage_005f39.doStartTag();
      if (_jspx_th_bean_005fmessage_005f39.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
      return false;
  }
  
  /**
   * December label beside decEnable.
   */
  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f40 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f40.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f40.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
      final int _jspx_eval_bean_005fmessage_005f40 = _jspx_th_bean_005fmessage_005f40.doStartTag();
      if (_jspx_th_bean_005fmessage_005f40.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
      return false;
  }
  
  /**
   * Label above the monthly-type radios, key inFileDelta.monthly.SelectedMonths.
   */
  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f41 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f41.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
      final int _jspx_eval_bean_005fmessage_005f41 = _jspx_th_bean_005fmessage_005f41.doStartTag();
      if (_jspx_th_bean_005fmessage_005f41.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
      return false;
  }
  
  /**
   * Text after the "day" radio, before the day-of-month select, key inFileDelta.monthly.Day.
   */
  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f42 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f42.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
      final int _jspx_eval_bean_005fmessage_005f42 = _jspx_th_bean_005fmessage_005f42.doStartTag();
      if (_jspx_th_bean_005fmessage_005f42.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
      return false;
  }
}
