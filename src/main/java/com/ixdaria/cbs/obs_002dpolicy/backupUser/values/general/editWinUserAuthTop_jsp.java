/*
 * Renders the Windows user authentication tab of a policy values form as HTML. The tab holds a
 * heading, an inline jQuery script, hidden id and type inputs and a name box. It also holds an
 * optional OS dropdown, a five-row table of fifteen module checkboxes, optional
 * prepend/append/override radios, and domain, username and password inputs. _jspService copies the
 * EditGeneralBean attribute into the page, roots nested Struts tags at that bean and narrows them
 * to its winUserAuth property, then writes the form top to bottom, calling one private helper per
 * tag. Each helper takes a handler from a pool, configures it, runs it, returns it, and reports
 * true only on SKIP_PAGE, which makes every caller stop at once. _jspInit must create the pools
 * before any request is served, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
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
 * Servlet for this one page: HttpJspBase routes each service call to _jspService, and
 * JspSourceDependent exposes getDependants so the container can read the map of pages this one
 * includes.
 */
public final class editWinUserAuthTop_jsp extends HttpJspBase
    implements JspSourceDependent
{
  /**
   * Shared factory used in _jspService to obtain and release each request's PageContext and in
   * _jspInit to reach the application's ExpressionFactory; being static, one instance serves every
   * request on every thread.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Static map from each included page path to a long value, filled once by the static block
   * below; getDependants hands out this very map, so it holds exactly the two entries added there
   * unless some caller changes it.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap<>(2);
  /**
   * Every TagHandlerPool field caches reusable handlers of one tag class with one fixed set of
   * attributes. A handler is taken with get, configured, run and then handed back with reuse, so
   * one request can draw the same instance several times in sequence. All pools are created in
   * _jspInit and released in _jspDestroy, and every helper method assumes they are already
   * non-null.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool propertyTagPool;
  /**
   * One pool serves every MessageTag helper (heading, labels, mode names) because each of them
   * sets only a key, so any pooled handler can be reconfigured for another key.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Serves the three appliedModules.type tests in _jspService, the osBean.enable test and the
   * fifteen module show checks, all of which set just a property and a value.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool writeTagPool;
  /**
   * Serves the complementary not-equal tests for modeBean.enable, osBean.show, osBean.enable and
   * every module show property, each compared with the string "true".
   */
  private TagHandlerPool notEqualTagPool;
  /**
   * Hidden inputs without a styleId (appliedModules.id and appliedModules.type); the fifteen show
   * inputs that also need an id draw from hiddenStyleIdTagPool so a handler with a leftover
   * styleId is never reused here.
   */
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool textTagPool;
  /**
   * Editable OS select, which sets onchange; disabled selects come from disabledSelectTagPool
   * because a handler keeps the attributes last set on it and must not carry a disabled flag back
   * into the editable case.
   */
  private TagHandlerPool selectTagPool;
  private TagHandlerPool disabledSelectTagPool;
  private TagHandlerPool hiddenStyleIdTagPool;
  /**
   * Enabled module checkboxes; disabledCheckboxTagPool holds the variants that also call
   * setDisabled(true), keeping the two attribute sets in separate pools for the same reason as the
   * select pools.
   */
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool disabledCheckboxTagPool;
  /**
   * Feeds the three mode radios, which are drawn, run and returned one after another inside the
   * PREEMPTED block.
   */
  private TagHandlerPool radioTagPool;
  /**
   * Holds the privilege-aware TextTag used for the domain and username inputs, which sets a
   * write-privilege name the plain NestedTextTag in textTagPool does not.
   */
  private TagHandlerPool privilegeTextTagPool;
  private TagHandlerPool passwordTagPool;
  /**
   * Fetched in _jspInit from the application's JspApplicationContext for this servlet context.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager looked up from this servlet's config in _jspInit.
   */
  private InstanceManager _jsp_instancemanager;

  static {
    // Registers the two included page paths once at class load; the long values are stored as
    // given and only ever returned through getDependants.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1504375732772L);
    _jspx_dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp", 1429863867234L);
  }

  /**
   * Returns the shared static map itself rather than a copy, so its two entries are exactly those
   * the static block put there.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request, creating every pool from this servlet's config and then
   * fetching the expression factory and instance manager. Helpers dereference the pool fields
   * without checks, so serving a request before this ran would end in a NullPointerException
   * inside the first helper.
   */
  public void _jspInit() {
    this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.hiddenStyleIdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.privilegeTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JspApplicationContext that the shared factory keeps
    // for this servlet context, so every page in the same application sees the same factory.
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases all seventeen pools when the servlet leaves service so pooled handlers can run their
   * own release; the expression factory and instance manager fields are left untouched. Each pool
   * must already exist, so this relies on _jspInit having completed.
   */
  public void _jspDestroy() {
    this.defineTagPool.release();
    this.rootTagPool.release();
    this.propertyTagPool.release();
    this.messageTagPool.release();
    this.equalTagPool.release();
    this.writeTagPool.release();
    this.notEqualTagPool.release();
    this.hiddenTagPool.release();
    this.textTagPool.release();
    this.selectTagPool.release();
    this.disabledSelectTagPool.release();
    this.hiddenStyleIdTagPool.release();
    this.checkboxTagPool.release();
    this.disabledCheckboxTagPool.release();
    this.radioTagPool.release();
    this.privilegeTextTagPool.release();
    this.passwordTagPool.release();
  }

  /**
   * Writes the whole tab for one request. The order is required: the DefineTag runs first so
   * EditTabsBean exists, the NestedRootTag then names EditGeneralBean as root, and the
   * NestedPropertyTag narrows to winUserAuth. A helper path like appliedModules.file.show
   * therefore resolves against EditGeneralBean.winUserAuth. Any helper or tag reporting SKIP_PAGE
   * makes the method return before the closing divs are written, while the finally block still
   * releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object page = this;
    // Declared before the try so the catch block can still reach the writer to flush or clear
    // buffered output after a failure.
    JspWriter pageOut = null;
    // Stays null if getPageContext throws; the catch block then wraps the error in a
    // ServletException instead of calling handlePageException on a null context.
    PageContext context = null;
    try
    {
      // Set before any byte is written so the response is declared as HTML in UTF-8 for all the
      // text that follows.
      response.setContentType("text/html; charset=utf-8");
      // Arguments in order: this servlet, the request and response, no error page URL, a session
      // required, a buffer size of 8192 and auto-flush on, so output collects in the buffer and is
      // flushed whenever it fills.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // out starts as the page writer; it is replaced by a BodyContent whenever a body tag asks
      // for buffering and restored by the matching popBody.
      JspWriter out = pageContext.getOut();
      pageOut = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

      // DefineTag looks up the EditGeneralBean attribute across the scopes and stores it as a page
      // attribute named EditTabsBean, typed as EditGeneralBean; it has no body, so the result of
      // doStartTag is not examined.
      DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
      defineTag.setPageContext(context);
      defineTag.setParent(null);
      defineTag.setId("EditTabsBean");
      defineTag.setName("EditGeneralBean");
      defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      defineTag.doStartTag();
      // 5 is Tag.SKIP_PAGE: the handler is returned to its pool and nothing more is written for
      // this request.
      if (defineTag.doEndTag() == 5) {
        this.defineTagPool.reuse(defineTag);
        return;
      }
      this.defineTagPool.reuse(defineTag);
      // findAttribute searches page, request, session and application scope in that order, so it
      // finds the page attribute the DefineTag just stored.
      EditGeneralBean editTabsBean = (EditGeneralBean)context.findAttribute("EditTabsBean");
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");

      // Root of the nested tags: naming EditGeneralBean here is what lets every nested child below
      // resolve its property relative to that bean.
      NestedRootTag rootTag = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
      rootTag.setPageContext(context);
      rootTag.setParent(null);
      rootTag.setName("EditGeneralBean");
      // 0 is SKIP_BODY and skips the body, 1 is EVAL_BODY_INCLUDE and writes the body straight to
      // out, and any other value is EVAL_BODY_BUFFERED, for which a BodyContent is pushed and used
      // as out until the matching popBody after the loop.
      int rootEval = rootTag.doStartTag();
      if (rootEval != 0) {
        if (rootEval != 1) {
          out = context.pushBody();
          rootTag.setBodyContent((BodyContent)out);
          rootTag.doInitBody();
        }
        // Repeats the body while doAfterBody returns 2, EVAL_BODY_AGAIN.
        do {
          // 13, 10 and 9 are written as single characters: carriage return, line feed and tab.
          out.write(13);
          out.write(10);
          out.write(9);

          // Narrows nesting to the root bean's winUserAuth property; every helper below receives
          // propertyTag or a tag nested in it as parent, so its relative path starts from
          // winUserAuth.
          NestedPropertyTag propertyTag = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
          propertyTag.setPageContext(context);
          propertyTag.setParent(rootTag);
          propertyTag.setProperty("winUserAuth");
          // Evaluated like the root tag: 0 skips the whole form body, 1 writes it directly,
          // anything else buffers it in a pushed BodyContent.
          int propertyEval = propertyTag.doStartTag();
          if (propertyEval != 0) {
            if (propertyEval != 1) {
              out = context.pushBody();
              propertyTag.setBodyContent((BodyContent)out);
              propertyTag.doInitBody();
            }
            do {
              out.write("\r\n\t\t<h2>");
              // Each helper returns true only on SKIP_PAGE, and the page stops right here without
              // writing anything further.
              if (writeTitle(propertyTag, context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Opens the inline script; everything inside the ready callback runs once the
              // browser has built the page, after all checkboxes and radios written below exist.
              out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");

              // Only when appliedModules.type equals the DEFAULT value type's name does the ready
              // handler call changeOS with the saved OS, so on load the checkboxes already match
              // that OS. For example, a saved LINUX name makes msHyperV and domino disabled and
              // unchecked on load; for any other type no changeOS call is emitted.
              NestedEqualTag scriptTypeTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              scriptTypeTag.setPageContext(context);
              scriptTypeTag.setParent(propertyTag);
              scriptTypeTag.setProperty("appliedModules.type");
              scriptTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              // NestedEqualTag yields 0, SKIP_BODY, when the property differs from the value;
              // otherwise its body goes straight into out, so no BodyContent is pushed here.
              if (scriptTypeTag.doStartTag() != 0) {
                do {
                  out.write("\r\n\t\tchangeOS(\"");
                  if (writeOs(scriptTypeTag, context))
                    return;
                  out.write("\");\r\n\t\t");
                } while (scriptTypeTag.doAfterBody() == 2);
              }
              if (scriptTypeTag.doEndTag() == 5) {
                this.equalTagPool.reuse(scriptTypeTag);
                return;
              }
              this.equalTagPool.reuse(scriptTypeTag);
              out.write("\r\n\t\t");
              // Still inside the ready callback: adds the lines that disable the three mode radios
              // unless modeBean.enable equals "true".
              if (writeDisableModeScript(propertyTag, context))
                return;
              // changeOS compares its argument with each OS name printed from Policy.OS, so the
              // script follows whatever getName returns; a value matching none of the three
              // branches leaves every checkbox as it is.
              out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
              out.print(Policy.OS.WINDOWS.getName());
              // WINDOWS branch: every one of the fifteen module ids is passed enable=true here and
              // in the next write, so on WINDOWS each checkbox is usable exactly when its hidden
              // <id>Show input holds "true".
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\t");
              // Completes the WINDOWS branch with cloudFile and office365ExchangeOnline, then
              // opens the test for the MAC name.
              out.write("\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              // MAC branch: seven ids stay enabled (file, domino, mysql, oracle, vmware,
              // cloudFile, office365ExchangeOnline) and the other eight are disabled and
              // unchecked, e.g. a checked mssql box becomes unchecked when MAC is picked.
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              // LINUX branch matches MAC except that domino is also off, leaving six. setModule
              // enables a box only when asked to and its <id>Show input holds the text "true";
              // otherwise it disables and unchecks it, so an OS change never revives a module the
              // bean hides. validateName checks the name input through its id appliedModulesName.
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t");
              // validateAppliedModules counts checked inputs inside the first table element of the
              // whole document and refuses the form with NO_APPLIED_MODULE when the count is 0, so
              // the module table must stay the first table on the assembled page.
              out.write("\r\n\tfunction validateAppliedModules(){\r\n\t\tvar iAppliedModules = 0;\r\n\t\t// first table is the applied module table\r\n\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\t\tiAppliedModules = iAppliedModules + 1;\r\n\t\t});\r\n\t\tif (iAppliedModules == 0) {\r\n\t\t\talert(NO_APPLIED_MODULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
              out.write("\r\n\t//-->\r\n</script>\r\n\t\r\n");

              // Hidden id and type inputs are posted back with the form, so the submitted data
              // carries the same appliedModules.type that decides which blocks render here.
              if (writeIdField(propertyTag, context))
                return;
              out.write(13);
              out.write(10);

              if (writeTypeField(propertyTag, context))
                return;
              out.write("\r\n\r\n");
              // Label and text box for appliedModules.name; the box's id is the one validateName
              // checks.
              if (writeNameLabel(propertyTag, context))
                return;
              out.write("<br>\r\n");
              if (writeNameField(propertyTag, context))
                return;
              out.write(13);
              out.write(10);

              // Same DEFAULT test as the script block: the platform section, and with it the only
              // element that can call changeOS on change, exists only for the DEFAULT value type.
              NestedEqualTag platformTypeTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              platformTypeTag.setPageContext(context);
              platformTypeTag.setParent(propertyTag);
              platformTypeTag.setProperty("appliedModules.type");
              platformTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              if (platformTypeTag.doStartTag() != 0) {
                do {
                  out.write("\r\n<div");
                  // Runs while the div's opening tag is still open, so its optional output lands
                  // as an attribute of that div.
                  if (writeHidePlatformStyle(platformTypeTag, context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writePlatformLabel(platformTypeTag, context))
                    return;
                  out.write("<br>\r\n");
                  // Exactly one of this call and the next renders a select, because both test
                  // osBean.enable against "true", one for equal and one for not equal; the first
                  // is editable and drives changeOS, the second only shows the value.
                  if (writeOsSelectIfEnabled(platformTypeTag, context))
                    return;
                  out.write(13);
                  out.write(10);
                  if (writeOsSelectIfDisabled(platformTypeTag, context))
                    return;
                  out.write("\r\n</div>\r\n");
                } while (platformTypeTag.doAfterBody() == 2);
              }
              if (platformTypeTag.doEndTag() == 5) {
                this.equalTagPool.reuse(platformTypeTag);
                return;
              }
              this.equalTagPool.reuse(platformTypeTag);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              // Module table: five rows of three cells. Each cell repeats the same four steps: a
              // hidden <id>Show input the script reads, an enabled checkbox when show is "true", a
              // disabled one otherwise, and the label text.
              if (writeAppliedModulesLabel(propertyTag, context))
                return;
              out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              // Row one: file, msExServer, mssql. The two checkbox helpers per cell test the same
              // show property for equal and not equal, so only one element with the module's id is
              // ever written.
              if (writeFileShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeFileCheckboxIfShown(propertyTag, context))
                return;
              out.write("\t\r\n\t\t\t\t");
              if (writeFileCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
              if (writeFileLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (writeMsExServerShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeMsExServerCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeMsExServerCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
              if (writeMsExServerLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t\t</div>\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (writeMssqlShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeMssqlCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeMssqlCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
              if (writeMssqlLabel(propertyTag, context))
                return;
              // Row two: mysql, oracle, domino; cell order only affects layout, since the script
              // addresses each checkbox by its id.
              out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (writeMysqlShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeMysqlCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeMysqlCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeMysqlLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (writeOracleShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeOracleCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t");
              if (writeOracleCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
              if (writeOracleLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeDominoShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeDominoCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeDominoCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeDominoLabel(propertyTag, context))
                return;
              // Row three: notes, msSysBkp, msSysStateBkp, all three turned off by both the MAC
              // and LINUX branches of changeOS.
              out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeNotesShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeNotesCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeNotesCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t\t");
              if (writeNotesLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeMsSysBkpShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsSysBkpCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsSysBkpCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeMsSysBkpLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeMsSysStateBkpShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsSysStateBkpCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsSysStateBkpCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeMsSysStateBkpLabel(propertyTag, context))
                return;
              // Row four: vmware, msHyperV, msExMail; only vmware stays enabled outside the
              // WINDOWS branch.
              out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeVmwareShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeVmwareCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeVmwareCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeVmwareLabel(propertyTag, context))
                return;
              out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeMsHyperVShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsHyperVCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsHyperVCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\t\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeMsHyperVLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeMsExMailShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsExMailCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeMsExMailCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeMsExMailLabel(propertyTag, context))
                return;
              // Row five: shadowProtect, cloudFile, office365ExchangeOnline; shadowProtect is the
              // only one of these the MAC and LINUX branches turn off.
              out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\t\t\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeShadowProtectShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeShadowProtectCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeShadowProtectCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\t\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeShadowProtectLabel(propertyTag, context))
                return;
              out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeCloudFileShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeCloudFileCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeCloudFileCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeCloudFileLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (writeOffice365ExchangeOnlineShowField(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeOffice365ExchangeOnlineCheckboxIfShown(propertyTag, context))
                return;
              out.write("\r\n\t\t\t");
              if (writeOffice365ExchangeOnlineCheckboxIfHidden(propertyTag, context))
                return;
              out.write("\r\n\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (writeOffice365ExchangeOnlineLabel(propertyTag, context))
                return;
              out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");

              // Mode radios appear only when appliedModules.type equals the PREEMPTED value type's
              // name, a case the two DEFAULT blocks exclude. All three bind to
              // appliedModules.modeBean.mode, so the one whose value matches the stored mode
              // renders checked. Their ids prepend, append and override are what the ready handler
              // disables when modeBean.enable is not "true".
              NestedEqualTag modeTypeTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              modeTypeTag.setPageContext(context);
              modeTypeTag.setParent(propertyTag);
              modeTypeTag.setProperty("appliedModules.type");
              modeTypeTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              if (modeTypeTag.doStartTag() != 0) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeModeLabel(modeTypeTag, context))
                    return;
                  out.write("<br>\r\n");

                  // A radio has no body, so only doEndTag's result is checked; the handler goes
                  // back to the pool before the next radio draws one, allowing the same instance
                  // to be reused.
                  NestedRadioTag prependRadio = (NestedRadioTag)this.radioTagPool.get(NestedRadioTag.class);
                  prependRadio.setPageContext(context);
                  prependRadio.setParent(modeTypeTag);
                  prependRadio.setProperty("appliedModules.modeBean.mode");
                  // The radio's submitted value is the ValueMode name, so choosing it posts
                  // PREPEND's getName() into modeBean.mode.
                  prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  prependRadio.setStyleId("prepend");
                  prependRadio.doStartTag();
                  if (prependRadio.doEndTag() == 5) {
                    this.radioTagPool.reuse(prependRadio);
                    return;
                  }
                  this.radioTagPool.reuse(prependRadio);
                  out.write("&nbsp;");
                  if (writePrependLabel(modeTypeTag, context))
                    return;
                  out.write("<br>\r\n");

                  NestedRadioTag appendRadio = (NestedRadioTag)this.radioTagPool.get(NestedRadioTag.class);
                  appendRadio.setPageContext(context);
                  appendRadio.setParent(modeTypeTag);
                  appendRadio.setProperty("appliedModules.modeBean.mode");
                  appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  appendRadio.setStyleId("append");
                  appendRadio.doStartTag();
                  if (appendRadio.doEndTag() == 5) {
                    this.radioTagPool.reuse(appendRadio);
                    return;
                  }
                  this.radioTagPool.reuse(appendRadio);
                  out.write("&nbsp;");
                  if (writeAppendLabel(modeTypeTag, context))
                    return;
                  out.write("<br>\r\n");

                  NestedRadioTag overrideRadio = (NestedRadioTag)this.radioTagPool.get(NestedRadioTag.class);
                  overrideRadio.setPageContext(context);
                  overrideRadio.setParent(modeTypeTag);
                  overrideRadio.setProperty("appliedModules.modeBean.mode");
                  overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  overrideRadio.setStyleId("override");
                  overrideRadio.doStartTag();
                  if (overrideRadio.doEndTag() == 5) {
                    this.radioTagPool.reuse(overrideRadio);
                    return;
                  }
                  this.radioTagPool.reuse(overrideRadio);
                  out.write("&nbsp;");
                  if (writeOverrideLabel(modeTypeTag, context))
                    return;
                  out.write(13);
                  out.write(10);
                } while (modeTypeTag.doAfterBody() == 2);
              }
              if (modeTypeTag.doEndTag() == 5) {
                this.equalTagPool.reuse(modeTypeTag);
                return;
              }
              this.equalTagPool.reuse(modeTypeTag);
              // Domain, username and password resolve against winUserAuth itself, not
              // appliedModules, because they are children of propertyTag.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n");
              if (writeDomainLabel(propertyTag, context))
                return;
              out.write("<br>\r\n");

              // Drawn from the privilege pool: this TextTag also carries the
              // GeneralSettingsWindowsUserAuthentication write-privilege name, set on domain and
              // username alike.
              TextTag domainText = (TextTag)this.privilegeTextTagPool.get(TextTag.class);
              domainText.setPageContext(context);
              domainText.setParent(propertyTag);
              domainText.setProperty("domain");
              domainText.setSize("50");
              domainText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
              domainText.doStartTag();
              if (domainText.doEndTag() == 5) {
                this.privilegeTextTagPool.reuse(domainText);
                return;
              }
              this.privilegeTextTagPool.reuse(domainText);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (writeUsernameLabel(propertyTag, context))
                return;
              out.write("<br>\r\n");

              // Same configuration as the domain box except for the property; the handler is back
              // in the pool before this get, so it may be the very same instance.
              TextTag usernameText = (TextTag)this.privilegeTextTagPool.get(TextTag.class);
              usernameText.setPageContext(context);
              usernameText.setParent(propertyTag);
              usernameText.setProperty("username");
              usernameText.setSize("50");
              usernameText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
              usernameText.doStartTag();
              if (usernameText.doEndTag() == 5) {
                this.privilegeTextTagPool.reuse(usernameText);
                return;
              }
              this.privilegeTextTagPool.reuse(usernameText);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (writePasswordLabel(propertyTag, context))
                return;
              out.write("<br>\r\n");
              // The password input is rendered disabled by its helper, so a browser does not
              // include it when the form is posted.
              if (writePasswordField(propertyTag, context))
                return;
              out.write("\t\r\n\t");
            } while (propertyTag.doAfterBody() == 2);
            // Pops only if a BodyContent was pushed for this tag (result other than 1), restoring
            // out to the enclosing writer before the tag's end is processed.
            if (propertyEval != 1) {
              out = context.popBody();
            }
          }
          if (propertyTag.doEndTag() == 5) {
            this.propertyTagPool.reuse(propertyTag);
            return;
          }
          this.propertyTagPool.reuse(propertyTag);
          out.write(13);
          out.write(10);
        } while (rootTag.doAfterBody() == 2);
        // Same rule for the root tag: the pop happens only when its doStartTag asked for
        // buffering.
        if (rootEval != 1) {
          out = context.popBody();
        }
      }
      if (rootTag.doEndTag() == 5) {
        this.rootTagPool.reuse(rootTag);
        return;
      }
      this.rootTagPool.reuse(rootTag);
      // The two closing divs are reached only when no tag or helper reported SKIP_PAGE.
      out.write("\r\n</div>\r\n</div>");
    }
    catch (Throwable t)
    {
      // A SkipPageException ends the page quietly; any other error is handled below.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = pageOut;
        // getBufferSize is 0 for an unbuffered writer, which leaves nothing to handle. Once the
        // response is committed, buffered output is flushed, since headers have already gone.
        // Before that, the buffer is cleared so that error handling starts with no partial form.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          } catch (IOException e) {
            // the page exception below is reported instead
          }
        }
        // The page context handles the error when it was created; otherwise the error is wrapped
        // in a ServletException for the container.
        if (context != null)
          context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE and the error paths, so
      // each request's page context is released.
      _jspxFactory.releasePageContext(context);
    }
  }

  /**
   * Writes the localized heading via a pooled MessageTag. Like every helper it takes the parent
   * tag so nesting works, returns the handler to the pool on both paths, and returns true only
   * when doEndTag gives SKIP_PAGE (5).
   */
  private boolean writeTitle(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Prints appliedModules.osBean.os between the quotes of the changeOS call so the ready handler
   * receives the saved OS name; when the property is null nothing is printed and changeOS receives
   * an empty string.
   */
  private boolean writeOs(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedWriteTag writeTag = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(context);
    writeTag.setParent((Tag)parent);
    writeTag.setProperty("appliedModules.osBean.os");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == 5) {
      this.writeTagPool.reuse(writeTag);
      return true;
    }
    this.writeTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Emits three jQuery lines disabling the prepend, append and override radios whenever
   * appliedModules.modeBean.enable is anything but "true", e.g. "false" or null. For non-PREEMPTED
   * types the radios are not written, so the selectors match nothing and the lines have no effect.
   */
  private boolean writeDisableModeScript(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.modeBean.enable");
    notEqualTag.setValue("true");
    // NestedNotEqualTag yields 0 when the property equals "true", and in that case none of the
    // three lines is written.
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Hidden input for appliedModules.id, drawn from hiddenTagPool because it needs no styleId; it
   * carries the module settings' id through the post.
   */
  private boolean writeIdField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.id");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Hidden input for appliedModules.type, the value every DEFAULT and PREEMPTED test on this page
   * compares against, so the posted form keeps the same type.
   */
  private boolean writeTypeField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.type");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Label for the name box, drawn from the shared message pool with the policy Name key.
   */
  private boolean writeNameLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.Name");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Text box for appliedModules.name, size 50, with id appliedModulesName; validateName looks the
   * box up by that id, so renaming the styleId breaks the name check.
   */
  private boolean writeNameField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedTextTag textTag = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    textTag.setPageContext(context);
    textTag.setParent((Tag)parent);
    textTag.setProperty("appliedModules.name");
    textTag.setSize("50");
    textTag.setStyleId("appliedModulesName");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.textTagPool.reuse(textTag);
      return true;
    }
    this.textTagPool.reuse(textTag);
    return false;
  }

  /**
   * Adds a display:none style to the platform div's opening tag when osBean.show is not "true",
   * e.g. "false" or missing; the select inside is still written, only hidden from view.
   */
  private boolean writeHidePlatformStyle(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.osBean.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write(" style=\"display:none\"");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Label above the OS dropdown, using the policy Platform key.
   */
  private boolean writePlatformLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.Platform");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * When osBean.enable equals "true", wraps the editable OS select in a cbs-dropdown div; the
   * complementary helper covers every other value, so exactly one dropdown appears inside the
   * platform div.
   */
  private boolean writeOsSelectIfEnabled(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.osBean.enable");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (writeOsSelect(equalTag, context))
          return true;
        out.write("</div>\r\n");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Select bound to osBean.os with options from osBean.optionList; its onchange passes the chosen
   * value to changeOS. Picking the LINUX name, for instance, immediately disables and unchecks
   * domino, notes, mssql and the other modules that branch passes false.
   */
  private boolean writeOsSelect(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    SelectTag selectTag = (SelectTag)this.selectTagPool.get(SelectTag.class);
    selectTag.setPageContext(context);
    selectTag.setParent((Tag)parent);
    selectTag.setOptionsProperty("appliedModules.osBean.optionList");
    selectTag.setProperty("appliedModules.osBean.os");
    selectTag.setOnchange("changeOS(this.value)");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == 5) {
      this.selectTagPool.reuse(selectTag);
      return true;
    }
    this.selectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * Renders the read-only dropdown when osBean.enable is not "true", so the OS stays visible but
   * cannot be changed by the user.
   */
  private boolean writeOsSelectIfDisabled(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.osBean.enable");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (writeDisabledOsSelect(notEqualTag, context))
          return true;
        out.write("</div>\r\n");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Same option and value properties as the editable select but disabled and without onchange,
   * drawn from its own pool; a disabled select is not submitted by the browser, so osBean.os is
   * not posted from it.
   */
  private boolean writeDisabledOsSelect(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    SelectTag selectTag = (SelectTag)this.disabledSelectTagPool.get(SelectTag.class);
    selectTag.setPageContext(context);
    selectTag.setParent((Tag)parent);
    selectTag.setOptionsProperty("appliedModules.osBean.optionList");
    selectTag.setProperty("appliedModules.osBean.os");
    selectTag.setDisabled(true);
    selectTag.doStartTag();
    if (selectTag.doEndTag() == 5) {
      this.disabledSelectTagPool.reuse(selectTag);
      return true;
    }
    this.disabledSelectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * Label above the module table, using the policy AppliedModules key.
   */
  private boolean writeAppliedModulesLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.AppliedModules");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes appliedModules.file.show into a hidden input with id fileShow; setModule reads
   * "#fileShow", so this styleId must stay the checkbox id plus Show or OS switching stops working
   * for file.
   */
  private boolean writeFileShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.file.show");
    hiddenTag.setStyleId("fileShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Writes the live file checkbox when file.show is "true"; writeFileCheckboxIfHidden tests the
   * opposite, so exactly one checkbox with id file is written.
   */
  private boolean writeFileCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.file.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write(" \r\n\t\t\t\t\t");
        if (writeFileCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.file.enable with value "true" and id file, checked when the
   * property matches. All three changeOS branches enable file, so with fileShow "true" it stays
   * usable on every OS.
   */
  private boolean writeFileCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.file.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("file");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Covers every file.show value other than "true", including null, by writing the disabled file
   * checkbox instead.
   */
  private boolean writeFileCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.file.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeFileDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled file checkbox from the disabled pool; it still shows whether file.enable matches
   * "true", but browsers do not post disabled inputs, so no file.enable value is sent from it.
   */
  private boolean writeFileDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.file.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("file");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the file cell, taken from the addOnModules message group.
   */
  private boolean writeFileLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden msExServerShow input holding appliedModules.msExServer.show, the value setModule
   * compares with "true" before enabling the msExServer checkbox.
   */
  private boolean writeMsExServerShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.msExServer.show");
    hiddenTag.setStyleId("msExServerShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Writes the live msExServer checkbox only when msExServer.show equals "true"; the IfHidden
   * helper handles all other values.
   */
  private boolean writeMsExServerCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.msExServer.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeMsExServerCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.msExServer.enable with id msExServer. Only the WINDOWS branch
   * enables it, so choosing MAC or LINUX disables and unchecks it even when msExServerShow is
   * "true".
   */
  private boolean writeMsExServerCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msExServer.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("msExServer");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * When msExServer.show is not "true", writes the disabled msExServer checkbox, which no changeOS
   * branch can re-enable because setModule also needs msExServerShow to be "true".
   */
  private boolean writeMsExServerCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.msExServer.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeMsExServerDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled msExServer checkbox; same property, value and id as the live one, so the script finds
   * it by the same selector.
   */
  private boolean writeMsExServerDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msExServer.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("msExServer");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the msExServer cell from the addOnModules message group.
   */
  private boolean writeMsExServerLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden mssqlShow input holding appliedModules.mssql.show, read by setModule whenever changeOS
   * touches mssql.
   */
  private boolean writeMssqlShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.mssql.show");
    hiddenTag.setStyleId("mssqlShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live mssql checkbox when mssql.show is "true", otherwise nothing; its pair writes the disabled
   * one in the other case.
   */
  private boolean writeMssqlCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.mssql.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeMssqlCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.mssql.enable with id mssql; like msExServer it is enabled only by
   * the WINDOWS branch of changeOS.
   */
  private boolean writeMssqlCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.mssql.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("mssql");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Writes the disabled mssql checkbox for any mssql.show value other than "true".
   */
  private boolean writeMssqlCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.mssql.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeMssqlDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled mssql checkbox from the disabled pool; not posted by browsers while disabled.
   */
  private boolean writeMssqlDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.mssql.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("mssql");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the mssql cell, written after its checkbox div.
   */
  private boolean writeMssqlLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden mysqlShow input holding appliedModules.mysql.show; it alone decides whether mysql can
   * be enabled, because every changeOS branch passes true for mysql.
   */
  private boolean writeMysqlShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.mysql.show");
    hiddenTag.setStyleId("mysqlShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live mysql checkbox when mysql.show equals "true".
   */
  private boolean writeMysqlCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.mysql.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeMysqlCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.mysql.enable with id mysql; e.g. on LINUX with mysqlShow "true" it
   * stays enabled and keeps its checked state.
   */
  private boolean writeMysqlCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.mysql.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("mysql");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled mysql checkbox branch for any mysql.show value other than "true".
   */
  private boolean writeMysqlCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.mysql.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeMysqlDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled mysql checkbox; setModule would disable it anyway, since mysqlShow is not "true"
   * whenever this renders.
   */
  private boolean writeMysqlDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.mysql.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("mysql");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the mysql cell.
   */
  private boolean writeMysqlLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden oracleShow input holding appliedModules.oracle.show, compared with "true" by setModule.
   */
  private boolean writeOracleShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.oracle.show");
    hiddenTag.setStyleId("oracleShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live oracle checkbox when oracle.show equals "true".
   */
  private boolean writeOracleCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.oracle.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeOracleCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.oracle.enable with id oracle; enabled on all three OS values, so
   * only oracleShow can keep it off.
   */
  private boolean writeOracleCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.oracle.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("oracle");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled oracle checkbox branch for any oracle.show value other than "true".
   */
  private boolean writeOracleCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.oracle.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeOracleDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled oracle checkbox, same id as the live variant so the script's selector covers both.
   */
  private boolean writeOracleDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.oracle.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("oracle");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the oracle cell.
   */
  private boolean writeOracleLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden dominoShow input holding appliedModules.domino.show; this cell's writes use one tab
   * less of indentation than the first rows, which only affects the HTML layout.
   */
  private boolean writeDominoShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.domino.show");
    hiddenTag.setStyleId("dominoShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live domino checkbox when domino.show equals "true".
   */
  private boolean writeDominoCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.domino.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeDominoCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.domino.enable with id domino; WINDOWS and MAC enable it and LINUX
   * turns it off, the one module where those two branches differ.
   */
  private boolean writeDominoCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.domino.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("domino");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled domino checkbox branch for any domino.show value other than "true".
   */
  private boolean writeDominoCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.domino.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeDominoDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled domino checkbox from the disabled pool; not submitted while disabled.
   */
  private boolean writeDominoDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.domino.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("domino");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the domino cell.
   */
  private boolean writeDominoLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden notesShow input holding appliedModules.notes.show.
   */
  private boolean writeNotesShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.notes.show");
    hiddenTag.setStyleId("notesShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live notes checkbox when notes.show equals "true".
   */
  private boolean writeNotesCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.notes.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeNotesCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.notes.enable with id notes; only the WINDOWS branch enables it,
   * while MAC and LINUX uncheck it.
   */
  private boolean writeNotesCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.notes.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("notes");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled notes checkbox branch for any notes.show value other than "true".
   */
  private boolean writeNotesCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.notes.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeNotesDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled notes checkbox, same property, value and id as the live one.
   */
  private boolean writeNotesDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.notes.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("notes");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the notes cell.
   */
  private boolean writeNotesLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden msSysBkpShow input holding appliedModules.msSysBkp.show.
   */
  private boolean writeMsSysBkpShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.msSysBkp.show");
    hiddenTag.setStyleId("msSysBkpShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live msSysBkp checkbox when msSysBkp.show equals "true".
   */
  private boolean writeMsSysBkpCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.msSysBkp.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsSysBkpCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.msSysBkp.enable with id msSysBkp; usable only on WINDOWS, e.g.
   * switching to MAC unchecks it, so it no longer counts in validateAppliedModules.
   */
  private boolean writeMsSysBkpCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msSysBkp.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("msSysBkp");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled msSysBkp checkbox branch for any msSysBkp.show value other than "true".
   */
  private boolean writeMsSysBkpCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.msSysBkp.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsSysBkpDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled msSysBkp checkbox from the disabled pool.
   */
  private boolean writeMsSysBkpDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msSysBkp.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("msSysBkp");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the msSysBkp cell.
   */
  private boolean writeMsSysBkpLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden msSysStateBkpShow input holding appliedModules.msSysStateBkp.show.
   */
  private boolean writeMsSysStateBkpShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.msSysStateBkp.show");
    hiddenTag.setStyleId("msSysStateBkpShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live msSysStateBkp checkbox when msSysStateBkp.show equals "true".
   */
  private boolean writeMsSysStateBkpCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.msSysStateBkp.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsSysStateBkpCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.msSysStateBkp.enable with id msSysStateBkp; enabled only by the
   * WINDOWS branch of changeOS.
   */
  private boolean writeMsSysStateBkpCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msSysStateBkp.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("msSysStateBkp");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled msSysStateBkp checkbox branch for any msSysStateBkp.show value other than "true".
   */
  private boolean writeMsSysStateBkpCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.msSysStateBkp.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsSysStateBkpDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled msSysStateBkp checkbox, sharing the id the script addresses.
   */
  private boolean writeMsSysStateBkpDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msSysStateBkp.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("msSysStateBkp");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the msSysStateBkp cell.
   */
  private boolean writeMsSysStateBkpLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden vmwareShow input holding appliedModules.vmware.show.
   */
  private boolean writeVmwareShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.vmware.show");
    hiddenTag.setStyleId("vmwareShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live vmware checkbox when vmware.show equals "true".
   */
  private boolean writeVmwareCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.vmware.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeVmwareCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.vmware.enable with id vmware; all three OS branches enable it, so
   * it is the only box in row four that survives a MAC or LINUX choice.
   */
  private boolean writeVmwareCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.vmware.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("vmware");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled vmware checkbox branch for any vmware.show value other than "true".
   */
  private boolean writeVmwareCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.vmware.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeVmwareDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled vmware checkbox from the disabled pool.
   */
  private boolean writeVmwareDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.vmware.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("vmware");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the vmware cell.
   */
  private boolean writeVmwareLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden msHyperVShow input holding appliedModules.msHyperV.show.
   */
  private boolean writeMsHyperVShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.msHyperV.show");
    hiddenTag.setStyleId("msHyperVShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live msHyperV checkbox when msHyperV.show equals "true".
   */
  private boolean writeMsHyperVCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.msHyperV.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsHyperVCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.msHyperV.enable with id msHyperV; only WINDOWS enables it, so a
   * saved LINUX OS on a DEFAULT type disables it as the page loads.
   */
  private boolean writeMsHyperVCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msHyperV.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("msHyperV");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled msHyperV checkbox branch for any msHyperV.show value other than "true".
   */
  private boolean writeMsHyperVCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.msHyperV.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsHyperVDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled msHyperV checkbox, same id as the live one.
   */
  private boolean writeMsHyperVDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msHyperV.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("msHyperV");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the msHyperV cell.
   */
  private boolean writeMsHyperVLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden msExMailShow input holding appliedModules.msExMail.show.
   */
  private boolean writeMsExMailShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.msExMail.show");
    hiddenTag.setStyleId("msExMailShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live msExMail checkbox when msExMail.show equals "true".
   */
  private boolean writeMsExMailCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.msExMail.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsExMailCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.msExMail.enable with id msExMail; enabled only in the WINDOWS
   * branch.
   */
  private boolean writeMsExMailCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msExMail.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("msExMail");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled msExMail checkbox branch for any msExMail.show value other than "true".
   */
  private boolean writeMsExMailCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.msExMail.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeMsExMailDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled msExMail checkbox from the disabled pool.
   */
  private boolean writeMsExMailDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.msExMail.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("msExMail");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the msExMail cell.
   */
  private boolean writeMsExMailLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden shadowProtectShow input holding appliedModules.shadowProtect.show.
   */
  private boolean writeShadowProtectShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.shadowProtect.show");
    hiddenTag.setStyleId("shadowProtectShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live shadowProtect checkbox when shadowProtect.show equals "true".
   */
  private boolean writeShadowProtectCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.shadowProtect.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeShadowProtectCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.shadowProtect.enable with id shadowProtect; only WINDOWS enables
   * it, making it the one module in row five the other branches uncheck.
   */
  private boolean writeShadowProtectCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.shadowProtect.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("shadowProtect");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled shadowProtect checkbox branch for any shadowProtect.show value other than "true".
   */
  private boolean writeShadowProtectCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.shadowProtect.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeShadowProtectDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled shadowProtect checkbox, same id as the live one.
   */
  private boolean writeShadowProtectDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.shadowProtect.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("shadowProtect");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the shadowProtect cell.
   */
  private boolean writeShadowProtectLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden cloudFileShow input holding appliedModules.cloudFile.show.
   */
  private boolean writeCloudFileShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.cloudFile.show");
    hiddenTag.setStyleId("cloudFileShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live cloudFile checkbox when cloudFile.show equals "true".
   */
  private boolean writeCloudFileCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.cloudFile.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeCloudFileCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.cloudFile.enable with id cloudFile; enabled by all three OS
   * branches, so cloudFileShow alone controls it.
   */
  private boolean writeCloudFileCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.cloudFile.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("cloudFile");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled cloudFile checkbox branch for any cloudFile.show value other than "true".
   */
  private boolean writeCloudFileCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.cloudFile.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeCloudFileDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Disabled cloudFile checkbox from the disabled pool.
   */
  private boolean writeCloudFileDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.cloudFile.enable");
    checkboxTag.setValue("true");
    checkboxTag.setDisabled(true);
    checkboxTag.setStyleId("cloudFile");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the cloudFile cell.
   */
  private boolean writeCloudFileLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hidden office365ExchangeOnlineShow input holding appliedModules.office365ExchangeOnline.show.
   */
  private boolean writeOffice365ExchangeOnlineShowField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedHiddenTag hiddenTag = (NestedHiddenTag)this.hiddenStyleIdTagPool.get(NestedHiddenTag.class);
    hiddenTag.setPageContext(context);
    hiddenTag.setParent((Tag)parent);
    hiddenTag.setProperty("appliedModules.office365ExchangeOnline.show");
    hiddenTag.setStyleId("office365ExchangeOnlineShow");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == 5) {
      this.hiddenStyleIdTagPool.reuse(hiddenTag);
      return true;
    }
    this.hiddenStyleIdTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Live office365ExchangeOnline checkbox when its show value equals "true".
   */
  private boolean writeOffice365ExchangeOnlineCheckboxIfShown(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedEqualTag equalTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(context);
    equalTag.setParent((Tag)parent);
    equalTag.setProperty("appliedModules.office365ExchangeOnline.show");
    equalTag.setValue("true");
    if (equalTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeOffice365ExchangeOnlineCheckbox(equalTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.equalTagPool.reuse(equalTag);
      return true;
    }
    this.equalTagPool.reuse(equalTag);
    return false;
  }

  /**
   * Checkbox for appliedModules.office365ExchangeOnline.enable with that same id; every OS branch
   * enables it.
   */
  private boolean writeOffice365ExchangeOnlineCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.office365ExchangeOnline.enable");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("office365ExchangeOnline");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Disabled office365ExchangeOnline checkbox branch for any show value other than "true".
   */
  private boolean writeOffice365ExchangeOnlineCheckboxIfHidden(JspTag parent, PageContext context)
    throws Throwable
  {
    JspWriter out = context.getOut();
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(context);
    notEqualTag.setParent((Tag)parent);
    notEqualTag.setProperty("appliedModules.office365ExchangeOnline.show");
    notEqualTag.setValue("true");
    if (notEqualTag.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t\t\t");
        if (writeOffice365ExchangeOnlineDisabledCheckbox(notEqualTag, context))
          return true;
        out.write("\r\n\t\t\t");
      } while (notEqualTag.doAfterBody() == 2);
    }
    if (notEqualTag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    this.notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Sets disabled before value, unlike the other disabled helpers; setter order has no effect
   * because the tag reads its attributes only when doStartTag runs.
   */
  private boolean writeOffice365ExchangeOnlineDisabledCheckbox(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(context);
    checkboxTag.setParent((Tag)parent);
    checkboxTag.setProperty("appliedModules.office365ExchangeOnline.enable");
    checkboxTag.setDisabled(true);
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("office365ExchangeOnline");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.disabledCheckboxTagPool.reuse(checkboxTag);
      return true;
    }
    this.disabledCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Label text for the last cell; unlike the other module labels its key comes from the GLOBAL
   * group, not the addOnModules one.
   */
  private boolean writeOffice365ExchangeOnlineLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("GLOBAL.Software.Office365Mail");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Heading for the mode radios, written only inside the PREEMPTED block.
   */
  private boolean writeModeLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.Mode");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Text after the prepend radio.
   */
  private boolean writePrependLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.mode.Prepend");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Text after the append radio.
   */
  private boolean writeAppendLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.mode.Append");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Text after the override radio, the last item in the mode block.
   */
  private boolean writeOverrideLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.mode.Override");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the domain box, keyed under the winUserAuth message group.
   */
  private boolean writeDomainLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the username box.
   */
  private boolean writeUsernameLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label for the password input.
   */
  private boolean writePasswordLabel(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messageTagPool.reuse(messageTag);
      return true;
    }
    this.messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Password input bound to winUserAuth's password property, size 50 and always disabled, so it
   * appears on the page but browsers leave it out of the submitted form.
   */
  private boolean writePasswordField(JspTag parent, PageContext context)
    throws Throwable
  {
    context.getOut();
    PasswordTag passwordTag = (PasswordTag)this.passwordTagPool.get(PasswordTag.class);
    passwordTag.setPageContext(context);
    passwordTag.setParent((Tag)parent);
    passwordTag.setProperty("password");
    passwordTag.setSize("50");
    passwordTag.setDisabled(true);
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == 5) {
      this.passwordTagPool.reuse(passwordTag);
      return true;
    }
    this.passwordTagPool.reuse(passwordTag);
    return false;
  }
}
