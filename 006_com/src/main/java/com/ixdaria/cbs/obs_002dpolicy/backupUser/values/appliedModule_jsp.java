/*
 * Renders the HTML fragment and inline JavaScript for editing one applied-module value of a
 * backup-user policy, taking its data from form properties under appliedModule and from the mode
 * property. _jspInit creates the tag handler pools and must run before _jspService, which writes
 * the output in one pass; _jspDestroy releases the pools. The output starts with a script block
 * (cookie, radio disabling, OS and module change handlers), then hidden id and type fields, the
 * name input, an OS block for the DEFAULT type, the module select, per-module version blocks when
 * selectVersion is "true", and prepend/append/override radios for the PREEMPTED type. Each private
 * helper borrows one handler from a pool, runs it, hands it back, and returns true when rendering
 * must stop, so the caller returns at once. The mode value "add" or "edit" decides whether each
 * select is editable with an onchange hook or rendered disabled.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class appliedModule_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Shared by every instance: supplies the page context for each request and, in _jspInit, the
   * application's EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Dependency map reported by getDependants; nothing in this class assigns it, so getDependants
   * returns null.
   */
  private static Map<String, Long> _jspx_dependants;

  /**
   * Each pool holds handlers of one tag class that are always given the same set of attribute
   * names. A handler keeps its attribute values between uses, so two uses of one tag class with
   * different attribute names take handlers from separate pools.
   */
  private TagHandlerPool writeTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool textTagPool;
  /**
   * Select handlers with optionsProperty, property and onchange: the OS select and the Exchange
   * Server and VMware version selects.
   */
  private TagHandlerPool selectOnchangeTagPool;
  /**
   * Select handlers with optionsProperty, property and disabled=true; every read-only variant for
   * edit mode draws from this pool.
   */
  private TagHandlerPool selectDisabledTagPool;
  /**
   * Select handler that also carries a styleId; only the applied-module list uses it, because
   * changeOS finds that element by its id.
   */
  private TagHandlerPool selectStyleIdOnchangeTagPool;
  /**
   * Select handlers with only optionsProperty and property: the Exchange Mail and Hyper-V version
   * selects, which have no change hook.
   */
  private TagHandlerPool selectTagPool;
  private TagHandlerPool radioTagPool;

  /**
   * Both set in _jspInit from the servlet config; the render path does not read them.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request. Every pool needs the servlet config, so a request served before
   * this method has run would meet null pools.
   */
  public void _jspInit() {
    this.writeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.textTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.selectOnchangeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.selectDisabledTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.selectStyleIdOnchangeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this.radioTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
  }

  /**
   * Releases the handlers held by each pool. After this call the pools must not serve requests
   * again.
   */
  public void _jspDestroy() {
    this.writeTagPool.release();
    this.equalTagPool.release();
    this.notEqualTagPool.release();
    this.hiddenTagPool.release();
    this.messageTagPool.release();
    this.textTagPool.release();
    this.selectOnchangeTagPool.release();
    this.selectDisabledTagPool.release();
    this.selectStyleIdOnchangeTagPool.release();
    this.selectTagPool.release();
    this.radioTagPool.release();
  }

  /**
   * Writes the whole fragment in document order. Every tag handler is returned to its pool before
   * the next step. A helper returning true, or a doEndTag result of 5 (Tag.SKIP_PAGE), ends the
   * method early, and the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter writer = null;

    try {
      // The content type is set before the page context is created, so the writer that comes with
      // it encodes the output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer, and autoflush on, so
      // output longer than the buffer is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      writer = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The document-ready handler stores the current module name in the "appliedModule" cookie.
      // The nested write tag prints that value straight into the JavaScript string literal that
      // this line opens.
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
      // Every helper returns true only when its tag's doEndTag asked to skip the rest of the page;
      // rendering then stops here.
      if (writeAppliedModule(pageContext))
        return;
      out.write("\");\r\n\t\t");
      // Top-level equality test of appliedModule.type against the DEFAULT value name. Its body
      // writes only line breaks and tabs into the script.
      NestedEqualTag defaultTypeScriptTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
      defaultTypeScriptTag.setPageContext(pageContext);
      defaultTypeScriptTag.setParent(null);
      defaultTypeScriptTag.setProperty("appliedModule.type");
      defaultTypeScriptTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
      // 0 is Tag.SKIP_BODY: the values differ and no body is written.
      int defaultTypeScriptEval = defaultTypeScriptTag.doStartTag();
      if (defaultTypeScriptEval != 0) {
        do {
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // 2 is IterationTag.EVAL_BODY_AGAIN; any other result leaves the body loop after one
          // pass. The same loop shape is repeated for every conditional tag below.
          int evalDoAfterBody = defaultTypeScriptTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
      }
      // 5 is Tag.SKIP_PAGE. The handler goes back to its pool before the early return, so the pool
      // does not lose it.
      if (defaultTypeScriptTag.doEndTag() == 5) {
        this.equalTagPool.reuse(defaultTypeScriptTag);
        return;
      }
      this.equalTagPool.reuse(defaultTypeScriptTag);
      out.write("\r\n\t\t");
      // Still inside the ready handler: this may add statements that disable the three mode radios
      // written near the end of the page.
      if (writeModeDisableScript(pageContext))
        return;
      // changeOS ignores an empty selection and clears #appliedModuleList before refilling it.
      // Each branch compares the chosen value with a Policy.OS name, so the OS select's option
      // values must be those names for any branch to match.
      out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\") {\r\n\t\t\t");
      // The Windows list is fetched with the "OBM" argument on each request. Each SelectOption
      // becomes one append call; for example, value V and key K give append('<option
      // value="V">K</option>').
      for (SelectOption appliedModule : EditUser.getWindowsTypeList(request, "OBM")) {
        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
        out.print(appliedModule.getValue());
        out.write('"');
        out.write('>');
        out.print(appliedModule.getKey());
        out.write("</option>');\r\n\t\t\t");
      }
      out.write("\r\n\t\t} else if (value == \"");
      out.print(Policy.OS.MAC.getName());
      out.write("\") {\r\n\t\t\t");
      // Same option-building loop for the macOS list, without the extra argument.
      for (SelectOption appliedModule2 : EditUser.getMacTypeList(request)) {
        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
        out.print(appliedModule2.getValue());
        out.write('"');
        out.write('>');
        out.print(appliedModule2.getKey());
        out.write("</option>');\r\n\t\t\t");
      }
      out.write("\r\n\t\t} else if (value == \"");
      out.print(Policy.OS.LINUX.getName());
      out.write("\") {\r\n\t\t\t");
      // Same loop for the Linux list. An OS value that matches none of the three branches leaves
      // the module list empty.
      for (SelectOption appliedModule3 : EditUser.getLinuxTypeList(request)) {
        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
        out.print(appliedModule3.getValue());
        out.write('"');
        out.write('>');
        out.print(appliedModule3.getKey());
        out.write("</option>');\r\n\t\t\t");
      }
      // After the rebuild the list is set to "FILE" and all four version blocks are hidden, so
      // changing the OS always resets the module choice and its version fields.
      out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
      out.print("FILE");
      // changeAppliedModule shows at most one version block. The four names it compares must equal
      // the values tested by the not-equal tags further down, or the page would load showing one
      // block and the script would then toggle a different one.
      out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
      out.print("Microsoft Exchange Server");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
      out.print("VMware Virtualization");
      // Worked case: selecting "VMware Virtualization" shows #vmwareVersion and hides the other
      // three; any unlisted value hides all four. changeSettings then receives the same value.
      // validateName checks the field with id appliedModuleName, which the name input below
      // carries.
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
      // The id and type go back to the server as hidden fields, so they survive a submit without
      // being shown.
      if (hiddenAppliedModuleId(pageContext))
        return;
      out.write('\r');
      out.write('\n');
      if (hiddenAppliedModuleType(pageContext))
        return;
      out.write("\r\n\r\n");
      // Name label, then a 50-column text input whose styleId is the id that validateName checks.
      if (messageName(pageContext))
        return;
      out.write("<br>\r\n");
      if (textAppliedModuleName(pageContext))
        return;
      out.write('\r');
      out.write('\n');
      // The platform block appears only when appliedModule.type equals the DEFAULT value name;
      // other types get no OS choice.
      NestedEqualTag defaultTypeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
      defaultTypeTag.setPageContext(pageContext);
      defaultTypeTag.setParent(null);
      defaultTypeTag.setProperty("appliedModule.type");
      defaultTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
      int defaultTypeEval = defaultTypeTag.doStartTag();
      if (defaultTypeEval != 0) {
        do {
          out.write("\r\n<div");
          // Writes display:none into the div tag unless osBean.show is exactly "true", so the OS
          // block is present in the page but may be hidden.
          if (hideUnlessOsShown(defaultTypeTag, pageContext))
            return;
          out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
          if (messagePlatform(defaultTypeTag, pageContext))
            return;
          out.write("<br>\r\n");
          // In add mode the OS select is editable and calls changeOS on change, which rebuilds the
          // module list for the new OS.
          NestedEqualTag osAddModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          osAddModeTag.setPageContext(pageContext);
          osAddModeTag.setParent(defaultTypeTag);
          osAddModeTag.setProperty("mode");
          osAddModeTag.setValue("add");
          int osAddModeEval = osAddModeTag.doStartTag();
          if (osAddModeEval != 0) {
            do {
              out.write("\r\n<div class=\"cbs-dropdown\">");
              if (selectOs(osAddModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = osAddModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (osAddModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(osAddModeTag);
            return;
          }
          this.equalTagPool.reuse(osAddModeTag);
          out.write('\r');
          out.write('\n');
          // In edit mode the same property is shown as a disabled select. If mode is neither "add"
          // nor "edit", neither select is written and only the label remains.
          NestedEqualTag osEditModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          osEditModeTag.setPageContext(pageContext);
          osEditModeTag.setParent(defaultTypeTag);
          osEditModeTag.setProperty("mode");
          osEditModeTag.setValue("edit");
          int osEditModeEval = osEditModeTag.doStartTag();
          if (osEditModeEval != 0) {
            do {
              out.write("\r\n<div class=\"cbs-dropdown\">");
              if (selectOsDisabled(osEditModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = osEditModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (osEditModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(osEditModeTag);
            return;
          }
          this.equalTagPool.reuse(osEditModeTag);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = defaultTypeTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
      }
      if (defaultTypeTag.doEndTag() == 5) {
        this.equalTagPool.reuse(defaultTypeTag);
        return;
      }
      this.equalTagPool.reuse(defaultTypeTag);
      // The module label and select are written for every type, unlike the platform block.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      if (messageAppliedModule(pageContext))
        return;
      out.write("<br>\r\n");
      // In add mode the module select gets the id appliedModuleList, which changeOS empties and
      // refills, and it calls changeAppliedModule on change.
      NestedEqualTag moduleAddModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
      moduleAddModeTag.setPageContext(pageContext);
      moduleAddModeTag.setParent(null);
      moduleAddModeTag.setProperty("mode");
      moduleAddModeTag.setValue("add");
      int moduleAddModeEval = moduleAddModeTag.doStartTag();
      if (moduleAddModeEval != 0) {
        do {
          out.write("\r\n\t<div class=\"cbs-dropdown\">");
          if (selectAppliedModule(moduleAddModeTag, pageContext))
            return;
          out.write("</div>\r\n");
          int evalDoAfterBody = moduleAddModeTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
      }
      if (moduleAddModeTag.doEndTag() == 5) {
        this.equalTagPool.reuse(moduleAddModeTag);
        return;
      }
      this.equalTagPool.reuse(moduleAddModeTag);
      out.write('\r');
      out.write('\n');
      // The edit-mode select carries no styleId, so the changeOS script finds no
      // #appliedModuleList element to rebuild on that page.
      NestedEqualTag moduleEditModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
      moduleEditModeTag.setPageContext(pageContext);
      moduleEditModeTag.setParent(null);
      moduleEditModeTag.setProperty("mode");
      moduleEditModeTag.setValue("edit");
      int moduleEditModeEval = moduleEditModeTag.doStartTag();
      if (moduleEditModeEval != 0) {
        do {
          out.write("\r\n\t<div class=\"cbs-dropdown\">");
          if (selectAppliedModuleDisabled(moduleEditModeTag, pageContext))
            return;
          out.write("</div>\r\n");
          int evalDoAfterBody = moduleEditModeTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
      }
      if (moduleEditModeTag.doEndTag() == 5) {
        this.equalTagPool.reuse(moduleEditModeTag);
        return;
      }
      this.equalTagPool.reuse(moduleEditModeTag);
      out.write("\r\n\r\n");
      // The four version blocks are written only when appliedModule.selectVersion equals "true";
      // otherwise the page has no version fields at all.
      NestedEqualTag selectVersionTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
      selectVersionTag.setPageContext(pageContext);
      selectVersionTag.setParent(null);
      selectVersionTag.setProperty("appliedModule.selectVersion");
      selectVersionTag.setValue("true");
      int selectVersionEval = selectVersionTag.doStartTag();
      if (selectVersionEval != 0) {
        do {
          out.write("\r\n<div id=\"msExServerVersion\"");
          // The not-equal test writes display:none unless the current module is "Microsoft
          // Exchange Server". With the module "VMware Virtualization", for example, this block
          // starts hidden and only the VMware block is visible.
          NestedNotEqualTag msExServerHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
          msExServerHiddenTag.setPageContext(pageContext);
          msExServerHiddenTag.setParent(selectVersionTag);
          msExServerHiddenTag.setProperty("appliedModule.appliedModule");
          msExServerHiddenTag.setValue("Microsoft Exchange Server");
          int msExServerHiddenEval = msExServerHiddenTag.doStartTag();
          if (msExServerHiddenEval != 0) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = msExServerHiddenTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msExServerHiddenTag.doEndTag() == 5) {
            this.notEqualTagPool.reuse(msExServerHiddenTag);
            return;
          }
          this.notEqualTagPool.reuse(msExServerHiddenTag);
          out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label for the Exchange Server version, placed inside the block so it hides along with
          // the select.
          if (messageMsExServerVersion(selectVersionTag, pageContext))
            return;
          out.write("<br>\r\n");
          // Same add/edit split as the platform and module selects: add gives a select wired to
          // changeMSExServerVersion, edit gives a disabled one.
          NestedEqualTag msExServerAddModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          msExServerAddModeTag.setPageContext(pageContext);
          msExServerAddModeTag.setParent(selectVersionTag);
          msExServerAddModeTag.setProperty("mode");
          msExServerAddModeTag.setValue("add");
          int msExServerAddModeEval = msExServerAddModeTag.doStartTag();
          if (msExServerAddModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (selectMsExServerVersion(msExServerAddModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = msExServerAddModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msExServerAddModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(msExServerAddModeTag);
            return;
          }
          this.equalTagPool.reuse(msExServerAddModeTag);
          out.write('\r');
          out.write('\n');
          NestedEqualTag msExServerEditModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          msExServerEditModeTag.setPageContext(pageContext);
          msExServerEditModeTag.setParent(selectVersionTag);
          msExServerEditModeTag.setProperty("mode");
          msExServerEditModeTag.setValue("edit");
          int msExServerEditModeEval = msExServerEditModeTag.doStartTag();
          if (msExServerEditModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (selectMsExServerVersionDisabled(msExServerEditModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = msExServerEditModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msExServerEditModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(msExServerEditModeTag);
            return;
          }
          this.equalTagPool.reuse(msExServerEditModeTag);
          // Closes the Exchange Server block and opens the Exchange Mail block, hidden unless the
          // module is "Microsoft Exchange Mail (MAPI)".
          out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
          NestedNotEqualTag msExMailHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
          msExMailHiddenTag.setPageContext(pageContext);
          msExMailHiddenTag.setParent(selectVersionTag);
          msExMailHiddenTag.setProperty("appliedModule.appliedModule");
          msExMailHiddenTag.setValue("Microsoft Exchange Mail (MAPI)");
          int msExMailHiddenEval = msExMailHiddenTag.doStartTag();
          if (msExMailHiddenEval != 0) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = msExMailHiddenTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msExMailHiddenTag.doEndTag() == 5) {
            this.notEqualTagPool.reuse(msExMailHiddenTag);
            return;
          }
          this.notEqualTagPool.reuse(msExMailHiddenTag);
          out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
          // The label helper for this block uses the same message key as the Exchange Server
          // label, so both labels show the same text.
          if (messageMsExMailVersion(selectVersionTag, pageContext))
            return;
          out.write("<br>\r\n");
          NestedEqualTag msExMailAddModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          msExMailAddModeTag.setPageContext(pageContext);
          msExMailAddModeTag.setParent(selectVersionTag);
          msExMailAddModeTag.setProperty("mode");
          msExMailAddModeTag.setValue("add");
          int msExMailAddModeEval = msExMailAddModeTag.doStartTag();
          if (msExMailAddModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              // The Exchange Mail version select in add mode has no change hook.
              if (selectMsExMailVersion(msExMailAddModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = msExMailAddModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msExMailAddModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(msExMailAddModeTag);
            return;
          }
          this.equalTagPool.reuse(msExMailAddModeTag);
          out.write('\r');
          out.write('\n');
          NestedEqualTag msExMailEditModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          msExMailEditModeTag.setPageContext(pageContext);
          msExMailEditModeTag.setParent(selectVersionTag);
          msExMailEditModeTag.setProperty("mode");
          msExMailEditModeTag.setValue("edit");
          int msExMailEditModeEval = msExMailEditModeTag.doStartTag();
          if (msExMailEditModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (selectMsExMailVersionDisabled(msExMailEditModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = msExMailEditModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msExMailEditModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(msExMailEditModeTag);
            return;
          }
          this.equalTagPool.reuse(msExMailEditModeTag);
          // Hyper-V block: hidden unless the module is "Microsoft Windows Virtualization", the
          // value changeAppliedModule uses for #msHyperVVersion.
          out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
          NestedNotEqualTag msHyperVHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
          msHyperVHiddenTag.setPageContext(pageContext);
          msHyperVHiddenTag.setParent(selectVersionTag);
          msHyperVHiddenTag.setProperty("appliedModule.appliedModule");
          msHyperVHiddenTag.setValue("Microsoft Windows Virtualization");
          int msHyperVHiddenEval = msHyperVHiddenTag.doStartTag();
          if (msHyperVHiddenEval != 0) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = msHyperVHiddenTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msHyperVHiddenTag.doEndTag() == 5) {
            this.notEqualTagPool.reuse(msHyperVHiddenTag);
            return;
          }
          this.notEqualTagPool.reuse(msHyperVHiddenTag);
          out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
          if (messageMsHyperVVersion(selectVersionTag, pageContext))
            return;
          out.write("<br>\r\n");
          NestedEqualTag msHyperVAddModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          msHyperVAddModeTag.setPageContext(pageContext);
          msHyperVAddModeTag.setParent(selectVersionTag);
          msHyperVAddModeTag.setProperty("mode");
          msHyperVAddModeTag.setValue("add");
          int msHyperVAddModeEval = msHyperVAddModeTag.doStartTag();
          if (msHyperVAddModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              // The Hyper-V version select in add mode has no change hook, like the Exchange Mail
              // one.
              if (selectMsHyperVVersion(msHyperVAddModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = msHyperVAddModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msHyperVAddModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(msHyperVAddModeTag);
            return;
          }
          this.equalTagPool.reuse(msHyperVAddModeTag);
          out.write('\r');
          out.write('\n');
          NestedEqualTag msHyperVEditModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          msHyperVEditModeTag.setPageContext(pageContext);
          msHyperVEditModeTag.setParent(selectVersionTag);
          msHyperVEditModeTag.setProperty("mode");
          msHyperVEditModeTag.setValue("edit");
          int msHyperVEditModeEval = msHyperVEditModeTag.doStartTag();
          if (msHyperVEditModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (selectMsHyperVVersionDisabled(msHyperVEditModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = msHyperVEditModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (msHyperVEditModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(msHyperVEditModeTag);
            return;
          }
          this.equalTagPool.reuse(msHyperVEditModeTag);
          // VMware block: hidden unless the module is "VMware Virtualization"; its add-mode select
          // calls changeVMwareVersion.
          out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
          NestedNotEqualTag vmwareHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
          vmwareHiddenTag.setPageContext(pageContext);
          vmwareHiddenTag.setParent(selectVersionTag);
          vmwareHiddenTag.setProperty("appliedModule.appliedModule");
          vmwareHiddenTag.setValue("VMware Virtualization");
          int vmwareHiddenEval = vmwareHiddenTag.doStartTag();
          if (vmwareHiddenEval != 0) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = vmwareHiddenTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (vmwareHiddenTag.doEndTag() == 5) {
            this.notEqualTagPool.reuse(vmwareHiddenTag);
            return;
          }
          this.notEqualTagPool.reuse(vmwareHiddenTag);
          out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
          if (messageVmwareVersion(selectVersionTag, pageContext))
            return;
          out.write("<br>\r\n");
          NestedEqualTag vmwareAddModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          vmwareAddModeTag.setPageContext(pageContext);
          vmwareAddModeTag.setParent(selectVersionTag);
          vmwareAddModeTag.setProperty("mode");
          vmwareAddModeTag.setValue("add");
          int vmwareAddModeEval = vmwareAddModeTag.doStartTag();
          if (vmwareAddModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (selectVmwareVersion(vmwareAddModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = vmwareAddModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (vmwareAddModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(vmwareAddModeTag);
            return;
          }
          this.equalTagPool.reuse(vmwareAddModeTag);
          out.write('\r');
          out.write('\n');
          NestedEqualTag vmwareEditModeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
          vmwareEditModeTag.setPageContext(pageContext);
          vmwareEditModeTag.setParent(selectVersionTag);
          vmwareEditModeTag.setProperty("mode");
          vmwareEditModeTag.setValue("edit");
          int vmwareEditModeEval = vmwareEditModeTag.doStartTag();
          if (vmwareEditModeEval != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (selectVmwareVersionDisabled(vmwareEditModeTag, pageContext))
                return;
              out.write("</div>\r\n");
              int evalDoAfterBody = vmwareEditModeTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
          }
          if (vmwareEditModeTag.doEndTag() == 5) {
            this.equalTagPool.reuse(vmwareEditModeTag);
            return;
          }
          this.equalTagPool.reuse(vmwareEditModeTag);
          out.write("\r\n</div>\r\n");
          // The version gate's body loop ends here; a result other than 2 closes the gate.
          int evalDoAfterBody = selectVersionTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
      }
      if (selectVersionTag.doEndTag() == 5) {
        this.equalTagPool.reuse(selectVersionTag);
        return;
      }
      this.equalTagPool.reuse(selectVersionTag);
      out.write('\r');
      out.write('\n');
      // The mode radios appear only for the PREEMPTED type. For any other type, the disabling
      // statements written into the ready handler find no elements.
      NestedEqualTag preemptedTypeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
      preemptedTypeTag.setPageContext(pageContext);
      preemptedTypeTag.setParent(null);
      preemptedTypeTag.setProperty("appliedModule.type");
      preemptedTypeTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
      int preemptedTypeEval = preemptedTypeTag.doStartTag();
      if (preemptedTypeEval != 0) {
        do {
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (messageMode(preemptedTypeTag, pageContext))
            return;
          out.write("<br>\r\n");
          // Each radio binds to modeBean.mode with a ValueMode name as its value, so the radio
          // whose value matches the stored mode is the one shown as checked. The styleId "prepend"
          // is the id the ready-handler script disables.
          NestedRadioTag prependRadioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
          prependRadioTag.setPageContext(pageContext);
          prependRadioTag.setParent(preemptedTypeTag);
          prependRadioTag.setProperty("appliedModule.modeBean.mode");
          prependRadioTag.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
          prependRadioTag.setStyleId("prepend");
          // A radio tag has no body, so its start result is ignored and only the end result can
          // stop the page.
          prependRadioTag.doStartTag();
          if (prependRadioTag.doEndTag() == 5) {
            this.radioTagPool.reuse(prependRadioTag);
            return;
          }
          this.radioTagPool.reuse(prependRadioTag);
          out.write("&nbsp;");
          if (messagePrepend(preemptedTypeTag, pageContext))
            return;
          out.write("<br>\r\n");
          // Append radio, with the id "append" that the ready-handler script targets.
          NestedRadioTag appendRadioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
          appendRadioTag.setPageContext(pageContext);
          appendRadioTag.setParent(preemptedTypeTag);
          appendRadioTag.setProperty("appliedModule.modeBean.mode");
          appendRadioTag.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
          appendRadioTag.setStyleId("append");
          appendRadioTag.doStartTag();
          if (appendRadioTag.doEndTag() == 5) {
            this.radioTagPool.reuse(appendRadioTag);
            return;
          }
          this.radioTagPool.reuse(appendRadioTag);
          out.write("&nbsp;");
          if (messageAppend(preemptedTypeTag, pageContext))
            return;
          out.write("<br>\r\n");
          // Override radio, with the id "override"; together the three radios cover all three
          // ValueMode names used here.
          NestedRadioTag overrideRadioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
          overrideRadioTag.setPageContext(pageContext);
          overrideRadioTag.setParent(preemptedTypeTag);
          overrideRadioTag.setProperty("appliedModule.modeBean.mode");
          overrideRadioTag.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
          overrideRadioTag.setStyleId("override");
          overrideRadioTag.doStartTag();
          if (overrideRadioTag.doEndTag() == 5) {
            this.radioTagPool.reuse(overrideRadioTag);
            return;
          }
          this.radioTagPool.reuse(overrideRadioTag);
          out.write("&nbsp;");
          if (messageOverride(preemptedTypeTag, pageContext))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = preemptedTypeTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
      }
      if (preemptedTypeTag.doEndTag() == 5) {
        this.equalTagPool.reuse(preemptedTypeTag);
        return;
      }
      this.equalTagPool.reuse(preemptedTypeTag);
    } catch (Throwable t) {
      // SkipPageException means a tag chose to stop rendering; it is swallowed without handling.
      // Any other Throwable goes to page error handling.
      if (!(t instanceof SkipPageException)){
        out = writer;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered part can no longer be taken back, so it
            // is flushed. Otherwise the partial output is cleared so that the error output does
            // not follow half a page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) { }
        // With a page context the error goes to its exception handling; if creating the page
        // context failed, the Throwable is wrapped in a ServletException for the container.
        if (pageContext != null) pageContext.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a skip-page result, so the page
      // context is always handed back to the factory.
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Prints the current module name into the cookie call. Returns true only when the write tag's
   * end result is 5, which tells _jspService to stop.
   */
  private boolean writeAppliedModule(PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested:write
    NestedWriteTag tag = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
    tag.setPageContext(pageContext);
    tag.setParent(null);
    tag.setProperty("appliedModule.appliedModule");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.writeTagPool.reuse(tag);
      return true;
    }
    this.writeTagPool.reuse(tag);
    return false;
  }

  /**
   * When appliedModule.modeBean.enable is anything other than "true" (for example "false" or
   * unset), writes jQuery calls that disable the prepend, append and override radios. These run in
   * the ready handler, after the radios exist in the page. Returns true on a skip-page end result.
   */
  private boolean writeModeDisableScript(PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  nested:notEqual
    NestedNotEqualTag tag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
    tag.setPageContext(pageContext);
    tag.setParent(null);
    tag.setProperty("appliedModule.modeBean.enable");
    tag.setValue("true");
    int eval = tag.doStartTag();
    if (eval != 0) {
      do {
        // The three selectors are the styleIds given to the radios in _jspService; renaming either
        // side breaks the disabling.
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = tag.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (tag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(tag);
      return true;
    }
    this.notEqualTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes appliedModule.id as a hidden input so a submit keeps the record's id. The end result
   * decides the returned flag, as in every helper.
   */
  private boolean hiddenAppliedModuleId(PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested:hidden
    NestedHiddenTag tag = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
    tag.setPageContext(pageContext);
    tag.setParent(null);
    tag.setProperty("appliedModule.id");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.hiddenTagPool.reuse(tag);
      return true;
    }
    this.hiddenTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes appliedModule.type as a hidden input; the type also drives the DEFAULT and PREEMPTED
   * tests in _jspService.
   */
  private boolean hiddenAppliedModuleType(PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested:hidden
    NestedHiddenTag tag = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
    tag.setPageContext(pageContext);
    tag.setParent(null);
    tag.setProperty("appliedModule.type");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.hiddenTagPool.reuse(tag);
      return true;
    }
    this.hiddenTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes the localized text for key jsp.obs.policy.Name above the name input.
   */
  private boolean messageName(PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent(null);
    tag.setKey("jsp.obs.policy.Name");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Editable name input, 50 columns wide. The styleId gives it the id appliedModuleName, which the
   * script's validateName checks.
   */
  private boolean textAppliedModuleName(PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested:text
    NestedTextTag tag = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
    tag.setPageContext(pageContext);
    tag.setParent(null);
    tag.setProperty("appliedModule.name");
    tag.setSize("50");
    tag.setStyleId("appliedModuleName");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.textTagPool.reuse(tag);
      return true;
    }
    this.textTagPool.reuse(tag);
    return false;
  }

  /**
   * Called with the DEFAULT-type tag as parent. Writes the display:none attribute inside the open
   * div tag unless osBean.show is exactly "true", so a value such as "false" or a missing value
   * hides the platform block.
   */
  private boolean hideUnlessOsShown(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  nested:notEqual
    NestedNotEqualTag tag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setProperty("appliedModule.osBean.show");
    tag.setValue("true");
    int eval = tag.doStartTag();
    if (eval != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = tag.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (tag.doEndTag() == 5) {
      this.notEqualTagPool.reuse(tag);
      return true;
    }
    this.notEqualTagPool.reuse(tag);
    return false;
  }

  /**
   * Writes the platform label inside the DEFAULT-type block, with that block's tag as parent.
   */
  private boolean messagePlatform(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.policy.Platform");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Editable OS select for add mode: options come from osBean.optionList, the selected value from
   * osBean.os, and a change calls changeOS with the new value.
   */
  private boolean selectOs(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.osBean.optionList");
    tag.setProperty("appliedModule.osBean.os");
    tag.setOnchange("changeOS(this.value)");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectOnchangeTagPool.reuse(tag);
      return true;
    }
    this.selectOnchangeTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled OS select for edit mode, over the same option list and property as the editable one.
   */
  private boolean selectOsDisabled(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.osBean.optionList");
    tag.setProperty("appliedModule.osBean.os");
    tag.setDisabled(true);
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectDisabledTagPool.reuse(tag);
      return true;
    }
    this.selectDisabledTagPool.reuse(tag);
    return false;
  }

  /**
   * Module label, written at top level for every type.
   */
  private boolean messageAppliedModule(PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent(null);
    tag.setKey("jsp.obs.policy.AppliedModule");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Editable module select for add mode. Its id appliedModuleList is the element changeOS
   * rebuilds, and a change calls changeAppliedModule, which toggles the version blocks.
   */
  private boolean selectAppliedModule(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectStyleIdOnchangeTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.appliedModuleList");
    tag.setProperty("appliedModule.appliedModule");
    tag.setStyleId("appliedModuleList");
    tag.setOnchange("changeAppliedModule(this.value)");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectStyleIdOnchangeTagPool.reuse(tag);
      return true;
    }
    this.selectStyleIdOnchangeTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled module select for edit mode. Without a styleId it cannot be found by the changeOS
   * script.
   */
  private boolean selectAppliedModuleDisabled(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.appliedModuleList");
    tag.setProperty("appliedModule.appliedModule");
    tag.setDisabled(true);
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectDisabledTagPool.reuse(tag);
      return true;
    }
    this.selectDisabledTagPool.reuse(tag);
    return false;
  }

  /**
   * Label for the Exchange Server version, drawn from the backupSets message keys rather than the
   * policy keys.
   */
  private boolean messageMsExServerVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Exchange Server version select for add mode; a change calls changeMSExServerVersion with the
   * selected value.
   */
  private boolean selectMsExServerVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.msExServer.versionList");
    tag.setProperty("appliedModule.msExServer.version");
    tag.setOnchange("changeMSExServerVersion(this.value)");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectOnchangeTagPool.reuse(tag);
      return true;
    }
    this.selectOnchangeTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled Exchange Server version select for edit mode.
   */
  private boolean selectMsExServerVersionDisabled(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.msExServer.versionList");
    tag.setProperty("appliedModule.msExServer.version");
    tag.setDisabled(true);
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectDisabledTagPool.reuse(tag);
      return true;
    }
    this.selectDisabledTagPool.reuse(tag);
    return false;
  }

  /**
   * Label for the Exchange Mail block, using the same key as the Exchange Server label.
   */
  private boolean messageMsExMailVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Exchange Mail version select for add mode, with no onchange attribute, so it comes from the
   * plain select pool.
   */
  private boolean selectMsExMailVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.msExMail.versionList");
    tag.setProperty("appliedModule.msExMail.version");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectTagPool.reuse(tag);
      return true;
    }
    this.selectTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled Exchange Mail version select for edit mode.
   */
  private boolean selectMsExMailVersionDisabled(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.msExMail.versionList");
    tag.setProperty("appliedModule.msExMail.version");
    tag.setDisabled(true);
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectDisabledTagPool.reuse(tag);
      return true;
    }
    this.selectDisabledTagPool.reuse(tag);
    return false;
  }

  /**
   * Label for the Hyper-V version block.
   */
  private boolean messageMsHyperVVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Hyper-V version select for add mode; like Exchange Mail, it has no change hook.
   */
  private boolean selectMsHyperVVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.msHyperV.versionList");
    tag.setProperty("appliedModule.msHyperV.version");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectTagPool.reuse(tag);
      return true;
    }
    this.selectTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled Hyper-V version select for edit mode.
   */
  private boolean selectMsHyperVVersionDisabled(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.msHyperV.versionList");
    tag.setProperty("appliedModule.msHyperV.version");
    tag.setDisabled(true);
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectDisabledTagPool.reuse(tag);
      return true;
    }
    this.selectDisabledTagPool.reuse(tag);
    return false;
  }

  /**
   * Label for the VMware version block.
   */
  private boolean messageVmwareVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * VMware version select for add mode; a change calls changeVMwareVersion with the selected
   * value.
   */
  private boolean selectVmwareVersion(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.vmware.versionList");
    tag.setProperty("appliedModule.vmware.version");
    tag.setOnchange("changeVMwareVersion(this.value)");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectOnchangeTagPool.reuse(tag);
      return true;
    }
    this.selectOnchangeTagPool.reuse(tag);
    return false;
  }

  /**
   * Disabled VMware version select for edit mode.
   */
  private boolean selectVmwareVersionDisabled(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  nested-priv:select
    SelectTag tag = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setOptionsProperty("appliedModule.vmware.versionList");
    tag.setProperty("appliedModule.vmware.version");
    tag.setDisabled(true);
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.selectDisabledTagPool.reuse(tag);
      return true;
    }
    this.selectDisabledTagPool.reuse(tag);
    return false;
  }

  /**
   * Label above the three mode radios, inside the PREEMPTED-type block.
   */
  private boolean messageMode(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.policy.Mode");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Text written after the prepend radio, following the &nbsp; separator that _jspService writes.
   */
  private boolean messagePrepend(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.policy.mode.Prepend");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Text written after the append radio.
   */
  private boolean messageAppend(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.policy.mode.Append");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }

  /**
   * Text written after the override radio, the last output of the PREEMPTED block and of the page.
   */
  private boolean messageOverride(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    context.getOut();
    //  bean:message
    MessageTag tag = (MessageTag) this.messageTagPool.get(MessageTag.class);
    tag.setPageContext(pageContext);
    tag.setParent((Tag) parent);
    tag.setKey("jsp.obs.policy.mode.Override");
    tag.doStartTag();
    if (tag.doEndTag() == 5) {
      this.messageTagPool.reuse(tag);
      return true;
    }
    this.messageTagPool.reuse(tag);
    return false;
  }
}
