/*
 * Renders one section of a policy edit page as HTML. It binds nested form tags to the encryption
 * property of the EditOthersBean attribute, writes client script that enables or disables module
 * checkboxes by operating system, and then includes another page. Tag handlers come from pools
 * that _jspInit creates and _jspDestroy releases. _jspService walks the page from top to bottom
 * and hands most leaf tags to private helpers, each of which returns true only when its tag asks
 * to skip the rest of the page; the caller then returns at once. Which blocks appear depends on
 * appliedModules.type and on each module's show flag: DEFAULT shows the platform selector and
 * PREEMPTED shows the mode radios.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * Serves the page through HttpJspBase, which calls _jspInit once, _jspService once per request and
 * _jspDestroy when the servlet is taken out of service. The pool fields are set in _jspInit and
 * shared by every request. A handler is borrowed from a pool and returned to it within one call of
 * _jspService or of a helper.
 */
public final class editEncryptionTop_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * One factory shared by the class. It hands out and takes back the per-request PageContext in
   * _jspService, and it supplies the application JSP context that _jspInit reads.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of other pages this page depends on, returned through getDependants as
   * JspSourceDependent requires. The static block fills it once, with a single entry.
   */
  private static Map<String, Long> dependants;

  static {
    // Initial capacity 1 matches the one entry stored next. The Long value is kept as given and is
    // only read back through getDependants.
    dependants = new HashMap<String, Long>(1);
    dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1504375732772L));
  }

  /**
   * Pool for the top-level bean:define that copies EditOthersBean under the name EditTabsBean.
   * Every handler taken from it gets id, name and type and never a toScope, while
   * rootDefineTagPool handlers always get toScope "request", so the two kinds of handler are never
   * mixed.
   */
  private TagHandlerPool defineTagPool; 

  /**
   * Pool for the nested:root handler that names EditOthersBean as the base object for every nested
   * property path below it.
   */
  private TagHandlerPool nestedRootTagPool; 

  /**
   * Pool for the nested:property handler that moves the nesting point down to the encryption
   * property.
   */
  private TagHandlerPool nestedPropertyTagPool; 

  /**
   * Shared by all 23 message helpers. Each of them sets only a key and a parent, so any handler in
   * this pool can serve any of them.
   */
  private TagHandlerPool messageTagPool; 

  /**
   * Pool for every nested:equal, both those inside _jspService and those in helpers. Each user
   * sets exactly a property and a value.
   */
  private TagHandlerPool nestedEqualTagPool; 

  /**
   * Pool for the single nested:write that prints the current OS value into the script.
   */
  private TagHandlerPool nestedWriteTagPool; 

  /**
   * Pool for every nested:notEqual helper. Like the equal pool, each user sets exactly a property
   * and a value.
   */
  private TagHandlerPool nestedNotEqualTagPool; 

  /**
   * Pool for the id and type hidden fields, which set no styleId. It is kept apart from
   * hiddenFieldTagPool, whose handlers always receive a styleId.
   */
  private TagHandlerPool nestedHiddenTagPool; 

  /**
   * Pool for the single text input that holds the applied-modules name.
   */
  private TagHandlerPool nestedTextTagPool; 

  /**
   * Pool for the enabled OS select. Its handlers always get an onchange and never setDisabled.
   */
  private TagHandlerPool selectTagPool; 

  /**
   * Pool for the disabled OS select. Its handlers always get setDisabled(true) and never an
   * onchange, so they cannot be confused with selectTagPool ones.
   */
  private TagHandlerPool disabledSelectTagPool; 

  /**
   * Pool for the 15 per-module show fields. Each handler is given a styleId of the module id plus
   * Show.
   */
  private TagHandlerPool hiddenFieldTagPool; 

  /**
   * Pool for the enabled module checkboxes. Nothing that uses it ever calls setDisabled.
   */
  private TagHandlerPool checkboxTagPool; 

  /**
   * Pool for the disabled module checkboxes. Every handler from it gets setDisabled(true) before
   * rendering.
   */
  private TagHandlerPool disabledCheckboxTagPool; 

  /**
   * Pool for the three mode radios. Each sets property, value and styleId.
   */
  private TagHandlerPool radioTagPool;

  /**
   * Pool for the bean:define that copies EditOthersBean into request scope as EditTabsBeanRoot.
   */
  private TagHandlerPool rootDefineTagPool;

  private ExpressionFactory expressionFactory;

  private InstanceManager instanceManager;

  /**
   * Returns the shared static map itself, not a copy, so the caller sees the one entry put there
   * in the static block.
   */
  public Map<String, Long> getDependants() {
    return dependants;
  }

  /**
   * Runs once before any request, as the servlet life cycle requires. Every pool is therefore
   * built from the servlet configuration before _jspService or a helper calls get on it. The pools
   * do not depend on one another, so the order of these assignments carries no meaning.
   */
  public void _jspInit() {
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenFieldTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    rootDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool that _jspInit created, one call per field. Nothing here recreates them, so
   * the servlet must not serve further requests afterwards.
   */
  public void _jspDestroy() {
    defineTagPool.release();
    nestedRootTagPool.release();
    nestedPropertyTagPool.release();
    messageTagPool.release();
    nestedEqualTagPool.release();
    nestedWriteTagPool.release();
    nestedNotEqualTagPool.release();
    nestedHiddenTagPool.release();
    nestedTextTagPool.release();
    selectTagPool.release();
    disabledSelectTagPool.release();
    hiddenFieldTagPool.release();
    checkboxTagPool.release();
    disabledCheckboxTagPool.release();
    radioTagPool.release();
    rootDefineTagPool.release();
  }

  /**
   * Writes the whole page for one request. It sets the content type, obtains a PageContext, and
   * runs the define, root and property tags, whose bodies hold the script, the form fields and the
   * module table. It then includes another page and releases the PageContext in finally on every
   * exit. A SKIP_PAGE from any tag, or a true from any helper, ends the method with a plain
   * return. Throwables other than SkipPageException go to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the PageContext is created, so the writer obtained from it encodes in UTF-8 and
      // the browser treats the reply as HTML.
      response.setContentType("text/html; charset=utf-8");
      // Arguments in order: no error-page URL, a session is required, an 8192-character buffer,
      // and autoflush on. With autoflush, output larger than the buffer is flushed instead of
      // raising an overflow.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Every helper is passed this variable. It stays null until this assignment, and the catch
      // block relies on that to tell whether a context exists.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original response writer. The catch block can return to it even after out has
      // been swapped for a pushed BodyContent.
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      // The define is at the top level of the page, so it has no enclosing tag.
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      // bean:define looks up the attribute named EditOthersBean and stores it again under
      // EditTabsBean. No toScope is set, so the copy goes to page scope, which findAttribute below
      // searches first.
      _jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditOthersBean");
      // The declared type must match the stored object. The cast on the findAttribute result below
      // throws ClassCastException if the attribute holds some other class.
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // SKIP_PAGE from doEndTag means the tag wants the rest of the page dropped. The handler goes
      // back to its pool first, then the method returns and finally releases the page context.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
        defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
        return;
      }
      // On the normal path the handler returns to the pool only after doEndTag, so it is back
      // before the next tag of the same group takes one.
      defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
      EditOthersBean EditTabsBean = null;
      // Reads the page-scope copy made by the define. findAttribute searches page, request,
      // session and application scope in that order.
      EditTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
      // Opens the two wrapper divs. The matching closing tags are the last output of the try
      // block.
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f1 = (org.apache.struts.taglib.nested.NestedRootTag) nestedRootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f1.setParent(null);
      // Every nested property path inside this tag resolves against the object found under this
      // name.
      _jspx_th_nested_005froot_005f1.setName("EditOthersBean");
      int _jspx_eval_nested_005froot_005f1 = _jspx_th_nested_005froot_005f1.doStartTag();
      // SKIP_BODY means the root tag renders no body, so the whole form is skipped and only
      // doEndTag runs.
      if (_jspx_eval_nested_005froot_005f1 != Tag.SKIP_BODY) {
        // A result other than EVAL_BODY_INCLUDE means the body is buffered. out is swapped for a
        // fresh BodyContent, and every write below lands in that buffer, including those from
        // helpers, which fetch the current writer through getOut.
        if (_jspx_eval_nested_005froot_005f1 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f1.setBodyContent((BodyContent) out);
          _jspx_th_nested_005froot_005f1.doInitBody();
        }
        // Writes the full form on each pass. The loop repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f1);
          // Moves the nesting point one level down. A path such as appliedModules.type inside this
          // tag is read as encryption.appliedModules.type on the root bean.
          _jspx_th_nested_005fproperty_005f0.setProperty("encryption");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != Tag.SKIP_BODY) {
            // Same buffering rule as for the root tag: a buffered body gets its own BodyContent,
            // which is popped again after the loop.
            if (_jspx_eval_nested_005fproperty_005f0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent) out);
              _jspx_th_nested_005fproperty_005f0.doInitBody();
            }
            do {
              out.write("\r\n\t<h2>");
              // Section heading. A true result means the message tag returned SKIP_PAGE, so the
              // page stops here.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                return;
              }
              out.write("</h2>\r\n\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Starts an inline script whose ready handler is filled in conditionally below. It
              // calls jQuery's $, so that library has to be loaded by the time the script runs.
              out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f0.setProperty("appliedModules.type");
              // The body renders only when appliedModules.type equals the name of
              // ValueType.DEFAULT.
              _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
              if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
                do {
                  // For the DEFAULT type, the ready handler calls changeOS with the stored OS
                  // value that write0 places between the quotes. The module checkboxes therefore
                  // start in the state that OS allows. Example: a stored OS equal to
                  // Policy.OS.LINUX.getName() runs the LINUX branch on load, which disables and
                  // unchecks domino.
                  out.write("\r\n\t\tchangeOS(\"");
                  if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                    return;
                  out.write("\");\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // Same pool-return-then-return rule for SKIP_PAGE as for the define at the top.
              if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
                nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f0);
                return;
              }
              nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f0);
              out.write("\r\n\t\t");
              // Adds script that disables the three mode radios when modeBean.enable is not
              // "true". It is written inside the same ready handler, so it runs once the DOM is
              // built.
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // changeOS compares its argument with OS names printed from Policy.OS at render
              // time, so the client branches always use the server enum's getName strings. A value
              // matching none of the three names changes nothing, and the server-rendered checkbox
              // state stays.
              out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
              out.print(Policy.OS.WINDOWS.getName());
              // WINDOWS branch: all 15 module ids are passed true, so each ends up enabled unless
              // its hidden show field is not "true".
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\t");
              out.write("\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              // MAC branch: file, domino, mysql, oracle, vmware, cloudFile and
              // office365ExchangeOnline get true. The other eight get false, so setModule disables
              // and unchecks them.
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              // LINUX keeps six modules (file, mysql, oracle, vmware, cloudFile,
              // office365ExchangeOnline) and turns off the other nine. setModule enables a box
              // only when the OS allows it and the input with id plus Show holds "true"; otherwise
              // it disables and unchecks the box, so an OS switch never leaves a hidden module
              // ticked. validateName checks the input with id appliedModulesName.
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t");
              // validateAppliedModules counts checked inputs in the first table of the whole
              // document. That is the module table only while no table is rendered before it. With
              // zero checked inputs it alerts NO_APPLIED_MODULE and returns false. Example: three
              // ticked boxes give a count of 3 and a result of true.
              out.write("\r\n\tfunction validateAppliedModules(){\r\n\t\tvar iAppliedModules = 0;\r\n\t\t// first table is the applied module table\r\n\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\t\tiAppliedModules = iAppliedModules + 1;\r\n\t\t});\r\n\t\tif (iAppliedModules == 0) {\r\n\t\t\talert(NO_APPLIED_MODULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
              out.write("\r\n\t//-->\r\n</script>\r\n\t\r\n");
              // Writes appliedModules.id into a hidden input, so the value goes back with the form
              // on submit.
              if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // Writes appliedModules.type into a hidden input, so the value that decides which
              // blocks appear here also goes back with the form.
              if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // Text input for appliedModules.name. Its id, appliedModulesName, is the one
              // validateName checks.
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f1.setProperty("appliedModules.type");
              // A second DEFAULT check, this time for the platform block. The same condition gated
              // the changeOS call in the script above, so the select and the script that reacts to
              // it appear together.
              _jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
              if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  // The helper may write a style attribute into this still-open div tag, hiding
                  // the block when osBean.show is not "true". The next write then closes the tag.
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // Exactly one of this call and the next renders the OS select. Both test
                  // osBean.enable against "true", so "true" gives the enabled select with an
                  // onchange and any other value gives the disabled one.
                  if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
                nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f1);
                return;
              }
              nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f1);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              // Heading for the module table. The table has 5 rows of 3 cells, one cell for each
              // of the 15 module ids that the script handles.
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              // Each cell follows one pattern: a hidden input with id plus Show, then an enabled
              // checkbox if show is "true" or a disabled one otherwise, then a label and the
              // message. The checkbox id equals the id setModule uses and the hidden id adds Show,
              // so renaming only one side breaks the script.
              if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\t\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              // Second cell of row one: the msExServer module, which only the WINDOWS branch
              // enables.
              if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              // Third cell of row one: the mssql module, which only the WINDOWS branch enables.
              if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              // Row two starts with the mysql module, which all three OS branches enable.
              if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
              // The oracle module, which all three OS branches enable.
              if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // The domino module, which is enabled for WINDOWS and MAC and turned off for LINUX.
              if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // Row three starts with the notes module, which only the WINDOWS branch enables.
              if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // The msSysBkp module, which only the WINDOWS branch enables.
              if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // The msSysStateBkp module, which only the WINDOWS branch enables.
              if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // Row four starts with the vmware module, which all three OS branches enable.
              if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // The msHyperV module, which only the WINDOWS branch enables.
              if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\t\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // The msExMail module, which only the WINDOWS branch enables.
              if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\t\t\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // Row five starts with the shadowProtect module, which only the WINDOWS branch
              // enables.
              if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\t\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // The cloudFile module, which all three OS branches enable.
              if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              // The office365ExchangeOnline module, which all three OS branches enable. It closes
              // the table.
              if (_jspx_meth_nested_005fhidden_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.type");
              // Mode block, rendered only when type equals the name of ValueType.PREEMPTED. This
              // local handler shares its suffix with the helper _jspx_meth_nested_005fequal_005f2,
              // but that helper is a different tag that tests osBean.enable.
              _jspx_th_nested_005fequal_005f2.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
              if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f2);
                  // All three radios share appliedModules.modeBean.mode. The browser lets only one
                  // be selected, and the radio whose value equals the current mode is rendered
                  // checked.
                  _jspx_th_nested_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
                  _jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // The ids prepend, append and override are the selectors that the notEqual0
                  // script disables when modeBean.enable is not "true".
                  _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
                  int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
                  if (_jspx_th_nested_005fradio_005f0.doEndTag() == Tag.SKIP_PAGE) {
                    radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
                    return;
                  }
                  radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f2);
                  _jspx_th_nested_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
                  // Second choice, valued with the name of ValueMode.APPEND and given id append.
                  _jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_nested_005fradio_005f1.setStyleId("append");
                  int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
                  if (_jspx_th_nested_005fradio_005f1.doEndTag() == Tag.SKIP_PAGE) {
                    radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
                    return;
                  }
                  radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f2);
                  _jspx_th_nested_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
                  // Third choice, valued with the name of ValueMode.OVERRIDE and given id
                  // override.
                  _jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_nested_005fradio_005f2.setStyleId("override");
                  int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
                  if (_jspx_th_nested_005fradio_005f2.doEndTag() == Tag.SKIP_PAGE) {
                    radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
                    return;
                  }
                  radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
                nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
                return;
              }
              nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              //  define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f1 = (org.apache.struts.taglib.bean.DefineTag) rootDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_005f1.setPageContext(_jspx_page_context);
              _jspx_th_define_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_define_005f1.setId("EditTabsBeanRoot");
              _jspx_th_define_005f1.setName("EditOthersBean");
              // Copies EditOthersBean into request scope as EditTabsBeanRoot. Unlike the
              // page-scope copy at the top, a request attribute is visible to the page included
              // below, which runs with its own page context.
              _jspx_th_define_005f1.setToScope("request");
              int _jspx_eval_define_005f1 = _jspx_th_define_005f1.doStartTag();
              if (_jspx_th_define_005f1.doEndTag() == Tag.SKIP_PAGE) {
                rootDefineTagPool.reuse(_jspx_th_define_005f1);
                return;
              }
              rootDefineTagPool.reuse(_jspx_th_define_005f1);
              Object EditTabsBeanRoot = null;
              EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Includes the other page into the current out without flushing first; the last
              // argument is false. out may be this tag's BodyContent, in which case the included
              // output is buffered together with the rest of the body.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Ends a pass over the property body. Only EVAL_BODY_AGAIN renders the form a second
              // time.
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Pops only when this tag pushed at the start. Pairing push and pop returns out to the
            // root tag's writer.
            if (_jspx_eval_nested_005fproperty_005f0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
            return;
          }
          nestedPropertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write('\r');
          out.write('\n');
          // Ends a pass over the root body, with the same rule of repeating only on
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f1.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005froot_005f1 != Tag.EVAL_BODY_INCLUDE) {
          // Restores the writer saved before the root's pushBody, so the closing divs go to the
          // page's own stream.
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005f1.doEndTag() == Tag.SKIP_PAGE) {
        nestedRootTagPool.reuse(_jspx_th_nested_005froot_005f1);
        return;
      }
      nestedRootTagPool.reuse(_jspx_th_nested_005froot_005f1);
      // Closes the two wrapper divs opened before the root tag.
      out.write("\r\n</div>\r\n</div>");
    } catch (Throwable t) {
      // A SkipPageException is a normal way for a tag to end the page, so it gets no error
      // handling; finally still releases the context.
      if (!(t instanceof SkipPageException)){
        // out may still be a BodyContent pushed by a tag body, so clean-up uses the original page
        // writer.
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, part of the page has already been sent and cannot be
            // taken back, so the rest is flushed. Before that, the buffered partial page is
            // discarded so that error handling can replace it.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes to its handler. If getPageContext itself failed, the
        // context is null and the Throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including each early return on SKIP_PAGE, so the page context goes
      // back to the factory once per request.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the section heading from the message resources under its key. It returns true only when
   * the tag's doEndTag returns SKIP_PAGE. The handler goes back to messageTagPool on both paths,
   * and the caller decides whether to stop the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The current writer, which may be a BodyContent pushed by an enclosing tag, so anything
    // written here joins that tag's body.
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    // The same true-means-stop contract is used by every helper below, and every caller returns as
    // soon as it sees true.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the current appliedModules.osBean.os value between the quotes that the caller opens
   * after changeOS(, making it the argument of that call. Example: a stored OS equal to
   * Policy.OS.MAC.getName() produces a call that takes the MAC branch. Returns true only on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
      return true;
    }
    nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * When appliedModules.modeBean.enable is anything but "true", writes three jQuery lines into the
   * ready handler that disable the prepend, append and override radios. If the PREEMPTED block was
   * not rendered, those selectors match no element and the lines do nothing.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // SKIP_BODY means the property equals "true", so no disabling script is written.
    if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Hidden input for appliedModules.id, taken from nestedHiddenTagPool because it sets no styleId.
   * Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("appliedModules.id");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
      nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
      return true;
    }
    nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Hidden input for appliedModules.type, from the same styleId-free pool as the id field.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) nestedHiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f1.setProperty("appliedModules.type");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
      nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
      return true;
    }
    nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Writes the label for the name field from the message resources.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Renders a text input of size 50 for appliedModules.name, with id appliedModulesName, which the
   * client validateName function looks up.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("appliedModules.name");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("appliedModulesName");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
      return true;
    }
    nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes the attribute style="display:none" into the platform div's opening tag whenever
   * appliedModules.osBean.show is not "true". The block, including its select, stays in the markup
   * but is hidden.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Writes the platform label shown inside the DEFAULT-only block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * When appliedModules.osBean.enable is "true", wraps the enabled OS select in a dropdown div. A
   * true from the inner select returns at once, before this handler's doEndTag and its return to
   * the pool, and the caller then returns as well.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_005fequal_005f2.setValue("true");
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  /**
   * Renders the enabled OS select. Options come from osBean.optionList and the selected one from
   * osBean.os. The onchange runs changeOS(this.value), so picking another OS re-applies the module
   * rules. Example: choosing the LINUX option disables and unchecks domino, notes and seven other
   * modules.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
      selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
      return true;
    }
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * When appliedModules.osBean.enable is not "true", wraps the disabled OS select in the same
   * dropdown div. Together with the equal helper above it, this renders exactly one select.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_005fnotEqual_005f2.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
    return false;
  }

  /**
   * Disabled OS select with the same options and selected value but no onchange, so the user
   * cannot change the OS here. Browsers do not submit disabled controls, so this select posts no
   * OS value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
      disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
      return true;
    }
    disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Writes the heading placed above the module table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Hidden input holding appliedModules.file.show, with id fileShow. setModule reads #fileShow, so
   * changeOS can enable file only while this input holds "true".
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f2.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fhidden_005f2.setStyleId("fileShow");
    int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
    if (_jspx_th_nested_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
    return false;
  }

  /**
   * Renders the enabled file checkbox when appliedModules.file.show is "true". Otherwise SKIP_BODY
   * leaves it out and the notEqual helper supplies the disabled one.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fequal_005f3.setValue("true");
    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
    if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
      do {
        out.write(" \r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f3);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f3);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.file.enable with value "true". It is rendered checked when
   * the property is true and posts "true" when ticked. Its id, file, matches both
   * setModule("file", …) and the label's for attribute.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("file");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Renders the disabled file checkbox when appliedModules.file.show is not "true", so each cell
   * gets exactly one file box.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fnotEqual_005f3.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
    return false;
  }

  /**
   * Disabled file checkbox from disabledCheckboxTagPool. It keeps id file so the script and the
   * label still find it. Browsers do not submit disabled inputs, so its state is not posted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f3);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("file");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Writes the label text for the file cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Hidden input holding appliedModules.msExServer.show, with id msExServerShow.
   * setModule("msExServer", true) enables the box only while this holds "true".
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fhidden_005f3.setStyleId("msExServerShow");
    int _jspx_eval_nested_005fhidden_005f3 = _jspx_th_nested_005fhidden_005f3.doStartTag();
    if (_jspx_th_nested_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
    return false;
  }

  /**
   * Renders the enabled msExServer checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f4.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fequal_005f4.setValue("true");
    int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
    if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f4);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f4);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.msExServer.enable with id msExServer. The MAC and LINUX
   * branches pass false, so on those systems the script disables and unchecks it even when show is
   * "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("msExServer");
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * Renders the disabled msExServer checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fnotEqual_005f4.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
    return false;
  }

  /**
   * Disabled msExServer checkbox. Because #msExServerShow is not "true" here, setModule never
   * removes the disabled attribute, whichever OS is picked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f4);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("msExServer");
    int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Writes the label text for the msExServer cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Hidden input holding appliedModules.mssql.show, with id mssqlShow, which setModule reads
   * before enabling the mssql box.
   */
  private boolean _jspx_meth_nested_005fhidden_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fhidden_005f4.setStyleId("mssqlShow");
    int _jspx_eval_nested_005fhidden_005f4 = _jspx_th_nested_005fhidden_005f4.doStartTag();
    if (_jspx_th_nested_005fhidden_005f4.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
    return false;
  }

  /**
   * Renders the enabled mssql checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f5.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fequal_005f5.setValue("true");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f5);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.mssql.enable with id mssql. Only the WINDOWS branch keeps
   * it enabled; MAC or LINUX leaves it disabled and unchecked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
    _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
    int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
    return false;
  }

  /**
   * Renders the disabled mssql checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fnotEqual_005f5.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
    return false;
  }

  /**
   * Disabled mssql checkbox from the disabled pool, with the same id so the script still addresses
   * it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f5);
    _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
    _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
    return false;
  }

  /**
   * Writes the label text for the mssql cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Hidden input holding appliedModules.mysql.show, with id mysqlShow, which setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f5);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  /**
   * Renders the enabled mysql checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fequal_005f6.setValue("true");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.mysql.enable with id mysql. All three OS branches pass
   * true, so only its show flag can disable it. Example: show "true" with LINUX selected leaves it
   * enabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
    _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
    return false;
  }

  /**
   * Renders the disabled mysql checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
    return false;
  }

  /**
   * Disabled mysql checkbox. It stays disabled on every OS because setModule also requires
   * #mysqlShow to be "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
    _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
    _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
    return false;
  }

  /**
   * Writes the label text for the mysql cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Hidden input holding appliedModules.oracle.show, with id oracleShow, which setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f6);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  /**
   * Renders the enabled oracle checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fequal_005f7.setValue("true");
    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
    if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f7);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f7);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.oracle.enable with id oracle. Every OS branch passes true,
   * so its state depends only on the show flag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
    _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
    return false;
  }

  /**
   * Renders the disabled oracle checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }

  /**
   * Disabled oracle checkbox from the disabled pool. It keeps id oracle.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f9.setValue("true");
    _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
    return false;
  }

  /**
   * Writes the label text for the oracle cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Hidden input holding appliedModules.domino.show, with id dominoShow, which setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f7);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  /**
   * Renders the enabled domino checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fequal_005f8.setValue("true");
    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
    if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f8);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f8);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.domino.enable with id domino. WINDOWS and MAC keep it
   * enabled. Choosing LINUX makes setModule("domino", false) disable and uncheck it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f10.setValue("true");
    _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
    return false;
  }

  /**
   * Renders the disabled domino checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fnotEqual_005f8.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
    return false;
  }

  /**
   * Disabled domino checkbox, which stays disabled on every OS because #dominoShow is not "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f8);
    _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f11.setValue("true");
    _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
    return false;
  }

  /**
   * Writes the label text for the domino cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Hidden input holding appliedModules.notes.show, with id notesShow, which setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f8);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  /**
   * Renders the enabled notes checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fequal_005f9.setValue("true");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f9);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.notes.enable with id notes. Only the WINDOWS branch passes
   * true; MAC and LINUX disable and uncheck it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f12.setValue("true");
    _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
    return false;
  }

  /**
   * Renders the disabled notes checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }

  /**
   * Disabled notes checkbox from the disabled pool, with the same id.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f13.setValue("true");
    _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
    return false;
  }

  /**
   * Writes the label text for the notes cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Hidden input holding appliedModules.msSysBkp.show, with id msSysBkpShow, which setModule
   * checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
    if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f9);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f9);
    return false;
  }

  /**
   * Renders the enabled msSysBkp checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fequal_005f10.setValue("true");
    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
    if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f10);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f10);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.msSysBkp.enable with id msSysBkp. Only the WINDOWS branch
   * keeps it enabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f14.setValue("true");
    _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
    return false;
  }

  /**
   * Renders the disabled msSysBkp checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fnotEqual_005f10.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
    return false;
  }

  /**
   * Disabled msSysBkp checkbox. Since it is disabled, its ticked state is not posted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f10);
    _jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f15.setValue("true");
    _jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f15 = _jspx_th_nested_005fcheckbox_005f15.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f15);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f15);
    return false;
  }

  /**
   * Writes the label text for the msSysBkp cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Hidden input holding appliedModules.msSysStateBkp.show, with id msSysStateBkpShow, which
   * setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
    int _jspx_eval_nested_005fhidden_005f10 = _jspx_th_nested_005fhidden_005f10.doStartTag();
    if (_jspx_th_nested_005fhidden_005f10.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f10);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f10);
    return false;
  }

  /**
   * Renders the enabled msSysStateBkp checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f11);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.msSysStateBkp.enable with id msSysStateBkp. Only the
   * WINDOWS branch keeps it enabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_005fcheckbox_005f16.setValue("true");
    _jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_005fcheckbox_005f16 = _jspx_th_nested_005fcheckbox_005f16.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f16);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f16);
    return false;
  }

  /**
   * Renders the disabled msSysStateBkp checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_005fnotEqual_005f11.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
    return false;
  }

  /**
   * Disabled msSysStateBkp checkbox from the disabled pool, with the same id.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_005fcheckbox_005f17.setValue("true");
    _jspx_th_nested_005fcheckbox_005f17.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f17.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_005fcheckbox_005f17 = _jspx_th_nested_005fcheckbox_005f17.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f17);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f17);
    return false;
  }

  /**
   * Writes the label text for the msSysStateBkp cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Hidden input holding appliedModules.vmware.show, with id vmwareShow, which setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f11.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_005fhidden_005f11.setStyleId("vmwareShow");
    int _jspx_eval_nested_005fhidden_005f11 = _jspx_th_nested_005fhidden_005f11.doStartTag();
    if (_jspx_th_nested_005fhidden_005f11.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f11);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f11);
    return false;
  }

  /**
   * Renders the enabled vmware checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f12.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_005fequal_005f12.setValue("true");
    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f12);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f12);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.vmware.enable with id vmware. Every OS branch passes true,
   * so its state depends only on the show flag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_005fcheckbox_005f18.setValue("true");
    _jspx_th_nested_005fcheckbox_005f18.setStyleId("vmware");
    int _jspx_eval_nested_005fcheckbox_005f18 = _jspx_th_nested_005fcheckbox_005f18.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f18);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f18);
    return false;
  }

  /**
   * Renders the disabled vmware checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_005fnotEqual_005f12.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f12);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f12);
    return false;
  }

  /**
   * Disabled vmware checkbox, which stays disabled on every OS.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f19 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f12);
    _jspx_th_nested_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_005fcheckbox_005f19.setValue("true");
    _jspx_th_nested_005fcheckbox_005f19.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f19.setStyleId("vmware");
    int _jspx_eval_nested_005fcheckbox_005f19 = _jspx_th_nested_005fcheckbox_005f19.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f19);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f19);
    return false;
  }

  /**
   * Writes the label text for the vmware cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Hidden input holding appliedModules.msHyperV.show, with id msHyperVShow, which setModule
   * checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_005fhidden_005f12.setStyleId("msHyperVShow");
    int _jspx_eval_nested_005fhidden_005f12 = _jspx_th_nested_005fhidden_005f12.doStartTag();
    if (_jspx_th_nested_005fhidden_005f12.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f12);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f12);
    return false;
  }

  /**
   * Renders the enabled msHyperV checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f13.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_005fequal_005f13.setValue("true");
    int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
    if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f13);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f13);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.msHyperV.enable with id msHyperV. Only the WINDOWS branch
   * keeps it enabled; MAC and LINUX disable and uncheck it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f20 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_nested_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_005fcheckbox_005f20.setValue("true");
    _jspx_th_nested_005fcheckbox_005f20.setStyleId("msHyperV");
    int _jspx_eval_nested_005fcheckbox_005f20 = _jspx_th_nested_005fcheckbox_005f20.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f20);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f20);
    return false;
  }

  /**
   * Renders the disabled msHyperV checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_005fnotEqual_005f13.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f13);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f13);
    return false;
  }

  /**
   * Disabled msHyperV checkbox from the disabled pool, with the same id.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f21 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f13);
    _jspx_th_nested_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_005fcheckbox_005f21.setValue("true");
    _jspx_th_nested_005fcheckbox_005f21.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f21.setStyleId("msHyperV");
    int _jspx_eval_nested_005fcheckbox_005f21 = _jspx_th_nested_005fcheckbox_005f21.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f21);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f21);
    return false;
  }

  /**
   * Writes the label text for the msHyperV cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Hidden input holding appliedModules.msExMail.show, with id msExMailShow, which setModule
   * checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_005fhidden_005f13.setStyleId("msExMailShow");
    int _jspx_eval_nested_005fhidden_005f13 = _jspx_th_nested_005fhidden_005f13.doStartTag();
    if (_jspx_th_nested_005fhidden_005f13.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f13);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f13);
    return false;
  }

  /**
   * Renders the enabled msExMail checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_005fequal_005f14.setValue("true");
    int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
    if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f14);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f14);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.msExMail.enable with id msExMail. Only the WINDOWS branch
   * keeps it enabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f22 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f22.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_005fcheckbox_005f22.setValue("true");
    _jspx_th_nested_005fcheckbox_005f22.setStyleId("msExMail");
    int _jspx_eval_nested_005fcheckbox_005f22 = _jspx_th_nested_005fcheckbox_005f22.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f22.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f22);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f22);
    return false;
  }

  /**
   * Renders the disabled msExMail checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_005fnotEqual_005f14.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
    return false;
  }

  /**
   * Disabled msExMail checkbox, which stays disabled on every OS.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f23 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f23.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f14);
    _jspx_th_nested_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_005fcheckbox_005f23.setValue("true");
    _jspx_th_nested_005fcheckbox_005f23.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f23.setStyleId("msExMail");
    int _jspx_eval_nested_005fcheckbox_005f23 = _jspx_th_nested_005fcheckbox_005f23.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f23.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f23);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f23);
    return false;
  }

  /**
   * Writes the label text for the msExMail cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Hidden input holding appliedModules.shadowProtect.show, with id shadowProtectShow, which
   * setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_005fhidden_005f14.setStyleId("shadowProtectShow");
    int _jspx_eval_nested_005fhidden_005f14 = _jspx_th_nested_005fhidden_005f14.doStartTag();
    if (_jspx_th_nested_005fhidden_005f14.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f14);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f14);
    return false;
  }

  /**
   * Renders the enabled shadowProtect checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f15.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_005fequal_005f15.setValue("true");
    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
    if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f15);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f15);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.shadowProtect.enable with id shadowProtect. Only the
   * WINDOWS branch keeps it enabled.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f24 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f24.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_nested_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_005fcheckbox_005f24.setValue("true");
    _jspx_th_nested_005fcheckbox_005f24.setStyleId("shadowProtect");
    int _jspx_eval_nested_005fcheckbox_005f24 = _jspx_th_nested_005fcheckbox_005f24.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f24.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f24);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f24);
    return false;
  }

  /**
   * Renders the disabled shadowProtect checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_005fnotEqual_005f15.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f15);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f15);
    return false;
  }

  /**
   * Disabled shadowProtect checkbox from the disabled pool, with the same id.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f25 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f15);
    _jspx_th_nested_005fcheckbox_005f25.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_005fcheckbox_005f25.setValue("true");
    _jspx_th_nested_005fcheckbox_005f25.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f25.setStyleId("shadowProtect");
    int _jspx_eval_nested_005fcheckbox_005f25 = _jspx_th_nested_005fcheckbox_005f25.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f25.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f25);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f25);
    return false;
  }

  /**
   * Writes the label text for the shadowProtect cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Hidden input holding appliedModules.cloudFile.show, with id cloudFileShow, which setModule
   * checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f15 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f15.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_005fhidden_005f15.setStyleId("cloudFileShow");
    int _jspx_eval_nested_005fhidden_005f15 = _jspx_th_nested_005fhidden_005f15.doStartTag();
    if (_jspx_th_nested_005fhidden_005f15.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f15);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f15);
    return false;
  }

  /**
   * Renders the enabled cloudFile checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f16.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_005fequal_005f16.setValue("true");
    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
    if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f16);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f16);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.cloudFile.enable with id cloudFile. Every OS branch passes
   * true, so its state depends only on the show flag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f26 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_nested_005fcheckbox_005f26.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_005fcheckbox_005f26.setValue("true");
    _jspx_th_nested_005fcheckbox_005f26.setStyleId("cloudFile");
    int _jspx_eval_nested_005fcheckbox_005f26 = _jspx_th_nested_005fcheckbox_005f26.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f26.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f26);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f26);
    return false;
  }

  /**
   * Renders the disabled cloudFile checkbox when its show flag is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f16 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f16.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_005fnotEqual_005f16.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f16 = _jspx_th_nested_005fnotEqual_005f16.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f16 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th_nested_005fnotEqual_005f16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f16.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f16.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f16);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f16);
    return false;
  }

  /**
   * Disabled cloudFile checkbox, which stays disabled on every OS.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f27 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f27.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f16);
    _jspx_th_nested_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_005fcheckbox_005f27.setValue("true");
    _jspx_th_nested_005fcheckbox_005f27.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f27.setStyleId("cloudFile");
    int _jspx_eval_nested_005fcheckbox_005f27 = _jspx_th_nested_005fcheckbox_005f27.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f27.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f27);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f27);
    return false;
  }

  /**
   * Writes the label text for the cloudFile cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Hidden input holding appliedModules.office365ExchangeOnline.show, with id
   * office365ExchangeOnlineShow, which setModule checks.
   */
  private boolean _jspx_meth_nested_005fhidden_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f16 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenFieldTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
    int _jspx_eval_nested_005fhidden_005f16 = _jspx_th_nested_005fhidden_005f16.doStartTag();
    if (_jspx_th_nested_005fhidden_005f16.doEndTag() == Tag.SKIP_PAGE) {
      hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f16);
      return true;
    }
    hiddenFieldTagPool.reuse(_jspx_th_nested_005fhidden_005f16);
    return false;
  }

  /**
   * Renders the enabled office365ExchangeOnline checkbox when its show flag is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fequal_005f17.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_005fequal_005f17.setValue("true");
    int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
    if (_jspx_eval_nested_005fequal_005f17 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f17.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f17);
      return true;
    }
    nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f17);
    return false;
  }

  /**
   * Enabled checkbox for appliedModules.office365ExchangeOnline.enable with id
   * office365ExchangeOnline. Every OS branch passes true.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f28.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
    _jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_005fcheckbox_005f28.setValue("true");
    _jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_005fcheckbox_005f28 = _jspx_th_nested_005fcheckbox_005f28.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
    return false;
  }

  /**
   * Renders the disabled office365ExchangeOnline checkbox when its show flag is not "true". It is
   * the last cell of the table.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f17.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_005fnotEqual_005f17.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f17 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == Tag.SKIP_PAGE) {
      nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f17);
      return true;
    }
    nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f17);
    return false;
  }

  /**
   * Disabled office365ExchangeOnline checkbox. The setters run in a different order than in the
   * other disabled helpers, but each sets a separate attribute, so the rendered input is the same.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f29(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f29 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f29.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f17);
    _jspx_th_nested_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_005fcheckbox_005f29.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f29.setValue("true");
    _jspx_th_nested_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_005fcheckbox_005f29 = _jspx_th_nested_005fcheckbox_005f29.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f29.doEndTag() == Tag.SKIP_PAGE) {
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
    return false;
  }

  /**
   * Writes the label text for the office365ExchangeOnline cell.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.Software.Office365Mail");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Writes the heading of the mode block. It is called only inside the PREEMPTED check, whose
   * handler is passed in as the parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Writes the text after the prepend radio. The odd parameter name is only a label for the
   * PREEMPTED equal tag the caller passes in.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_002d2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_002d2);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Writes the text after the append radio, with the same PREEMPTED parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_002d2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_002d2);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Writes the text after the override radio, the last output inside the PREEMPTED block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_002d2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_002d2);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }
}
