/*
 * Renders the form fragment for editing the shadowProtect settings of the bean named
 * EditGeneralBean, together with the browser script that drives that form. _jspService walks a
 * fixed tree of Struts nested tags. A root tag binds EditGeneralBean, a property tag narrows the
 * context to its shadowProtect property, and every inner path such as appliedModule.type then
 * resolves against that object. Conditional tags compare bean properties with fixed strings, and
 * the result decides which blocks, read-only selects or display:none attributes are written; the
 * per-OS option lists are read from EditUser once per request and written into the script. Each
 * leaf tag is handled by a private helper that returns true when the tag asks to skip the rest of
 * the page, and every caller then returns at once. Tag handlers are borrowed from pools that
 * _jspInit creates and _jspDestroy releases, so _jspInit must run before the first request.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editShadowProtectTop_jsp extends HttpJspBase implements JspSourceDependent
{
  /**
   * Shared factory that supplies and releases the per-request PageContext in _jspService and gives
   * _jspInit access to the application context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Dependency paths reported through getDependants; the static block below puts exactly one entry
   * in this map.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap<String, Long>(1);

  static
  {
    // Registers the single dependency path with its long value; nothing else in this class adds to
    // the map.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1450929767425L);
  }

  /**
   * Returns the static map field itself, so every caller sees the same single-entry map.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Pool for the root tag configured with a name attribute; _jspService borrows from it once per
   * request, for EditGeneralBean.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;

  /**
   * Pool for the property tag; its one use is the shadowProtect tag that scopes every inner nested
   * path.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty;

  /**
   * Pool shared by all fifteen message helpers, message_0 through message_14, each of which
   * borrows one handler and returns it before it exits.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;

  /**
   * Pool used only by the write helper that prints the applied module into the cookie script.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody;

  /**
   * Pool shared by the sixteen inline equal tags, equal_0 through equal_15; nested ones are
   * borrowed while their parent is still out, so several instances can be in use at the same time.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;

  /**
   * Pool for the seven notEqual tags. Helpers use it for notEqual_0, notEqual_1 and notEqual_6,
   * and _jspService uses it inline for notEqual_2 to notEqual_5.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;

  /**
   * Pool for the two hidden-field helpers, which carry appliedModule.id and appliedModule.type.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody;

  /**
   * Pool for the single name text input, which carries the size, styleId and property attributes.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fstyleId_005fproperty;

  /**
   * Pool for editable selects that have an onchange handler: the add-mode OS select and the
   * add-mode selects for the msExServer and vmware versions.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange;

  /**
   * Pool for the six edit-mode selects that are rendered with disabled set to true.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled;

  /**
   * Pool used only by the add-mode applied-module select, which also carries the appliedModuleList
   * id that the client script targets.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fonchange;

  /**
   * Pool for selects without onchange: the add-mode msExMail and msHyperV version selects and the
   * encryption algorithm select.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody;

  /**
   * Pool for the three mode radio buttons, which differ only in value and styleId.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody;

  /**
   * Pool for the path input, which is configured with a write-privileges attribute.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fsize_005fproperty_005fwritePrivileges;

  /**
   * Pool for the single encryption checkbox, which carries an onclick handler.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue;

  private ExpressionFactory _el_expressionfactory;

  private InstanceManager _jsp_instancemanager;

  /**
   * Creates every tag pool from this servlet's configuration and looks up the expression factory
   * and instance manager. _jspService borrows from the pools without null checks, so this method
   * has to run first; the servlet init path of HttpJspBase calls it once.
   */
  public void _jspInit()
  {
    this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fstyleId_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fonchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fsize_005fproperty_005fwritePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per field. A pool added to _jspInit needs a
   * matching release here, or its handlers are kept when the servlet is destroyed.
   */
  public void _jspDestroy()
  {
    this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.release();
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fstyleId_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fonchange.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fsize_005fproperty_005fwritePrivileges.release();
    this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue.release();
  }

  /**
   * Writes the whole fragment for one request. Control goes down through the root tag and the
   * property tag and then through the body steps in page order. Whenever a helper or an inline tag
   * reports SKIP_PAGE (doEndTag returning 5), the method returns immediately and the finally block
   * still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type is set before the page context creates the writer, so the JspWriter
      // encodes the markup as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL is passed, a session is required, and the buffer holds 8192 characters
      // with autoflush on; the session, application and writer used below all come from this page
      // context.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // Leading whitespace is written before any tag runs, so it reaches the output even when the
      // root tag skips its body.
      out.write(" \r\n");
      out.write(" \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Borrows the root tag. With no parent it is the top of the nesting chain, and setName makes
      // EditGeneralBean the object that later nested paths resolve against.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditGeneralBean");
      // A result of 0 (SKIP_BODY) skips the whole body, and only the trailing line break is
      // written. A result of 1 (EVAL_BODY_INCLUDE) writes the body directly, and any other result,
      // in practice 2 (EVAL_BODY_BUFFERED), collects the body in a pushed buffer.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != 0)
      {
        if (_jspx_eval_nested_005froot_005f0 != 1)
        {
          // Replaces out with a BodyContent buffer. The helpers read their writer from the page
          // context, so they write into this buffer too, and popBody below must restore the outer
          // writer.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body is written again while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other
        // result ends the loop.
        do
        {
          out.write('\r');
          out.write('\n');
          // Narrows the context to the shadowProtect property, so that a path such as
          // appliedModule.type inside this body means EditGeneralBean's
          // shadowProtect.appliedModule.type.
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fproperty_005f0.setProperty("shadowProtect");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          // The property tag follows the same rule as the root tag: 0 skips the body, 1 writes it
          // directly, and anything else pushes a buffer.
          if (_jspx_eval_nested_005fproperty_005f0 != 0)
          {
            if (_jspx_eval_nested_005fproperty_005f0 != 1)
            {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent) out);
              _jspx_th_nested_005fproperty_005f0.doInitBody();
            }
            do
            {
              // Defines changeEncryptImageFile, which shows #shadowProtectEncryption while the
              // #encryptionEnabled checkbox is checked and hides it otherwise. The checkbox
              // written near the end of the page calls it on click, and notEqual_6 sets the
              // matching visibility on the server for the first load.
              out.write("\r\n\t\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeEncryptImageFile() {\r\n\tif ($('#encryptionEnabled').attr('checked')) {\r\n\t\t$('#shadowProtectEncryption').show();\r\n\t} else {\r\n\t\t$('#shadowProtectEncryption').hide();\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n\t<h2>");
              // Writes the heading text. A true return means the tag asked to skip the page, so
              // rendering stops before the rest of the form is written.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t");
              out.write(" \r\n");
              out.write(" \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Opens a document-ready handler whose first statement stores the current applied
              // module in a cookie named appliedModule. The value is printed between the double
              // quotes of a script string literal.
              out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\");\r\n\t\t");
              // Inline equal tag that tests appliedModule.type against the DEFAULT name. Its body
              // writes only line breaks and tabs, so the visible output is whitespace whichever
              // way the test goes.
              NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

              _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");
              _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
              // A nonzero start result includes the body. Equal tags are never buffered here, so
              // there is no pushBody or popBody around this loop.
              if (_jspx_eval_nested_005fequal_005f0 != 0)
              {
                do
                {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                }
                while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
              }
              // On SKIP_PAGE the handler is returned to the pool before the method returns. The
              // reuse call appears on both the stop path and the continue path, so the instance
              // goes back to the pool either way.
              if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5)
              {
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
              out.write("\r\n\t\t");
              // Adds script to the ready handler that disables the three mode radios unless
              // modeBean.enable is the string "true".
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // Closes the ready handler and starts changeOS. That function returns when the value
              // is empty; otherwise it empties #appliedModuleList and refills it from the branch
              // whose OS name matches, comparing against the Policy.OS names printed here.
              out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t\t");

              // Each Windows-type option that EditUser returns for this request and the fixed
              // string OBM becomes one append statement. For a pair with key K and value V the
              // output is $("#appliedModuleList").append('<option value="V">K</option>'). All
              // three OS branches are written at render time, so changing the OS in the browser
              // needs no server call.
              for (SelectOption pair : EditUser.getWindowsTypeList(request, "OBM"))
              {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(pair.getValue());
                // Character codes 34 and 62 are the double quote and greater-than sign that close
                // the value attribute and the opening option tag.
                out.write(34);
                out.write(62);
                out.print(pair.getKey());
                out.write("</option>');\r\n\t\t\t");
              }

              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t\t");

              // The Mac branch uses the same append pattern, with the options from
              // EditUser.getMacTypeList for this request.
              for (SelectOption pair : EditUser.getMacTypeList(request))
              {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(pair.getValue());
                out.write(34);
                out.write(62);
                out.print(pair.getKey());
                out.write("</option>');\r\n\t\t\t");
              }

              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t\t");

              // The Linux branch uses the same pattern again, with the options from
              // EditUser.getLinuxTypeList.
              for (SelectOption pair : EditUser.getLinuxTypeList(request))
              {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(pair.getValue());
                out.write(34);
                out.write(62);
                out.print(pair.getKey());
                out.write("</option>');\r\n\t\t\t");
              }

              // After the list is refilled, the option whose value is FILE is selected and all
              // four version blocks are hidden, so every change of OS resets the version area.
              out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
              out.print("FILE");
              out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
              out.print("Microsoft Exchange Server");
              // changeAppliedModule compares the chosen value with four fixed module strings using
              // ==. An exact match shows only the matching version block, and any other value
              // hides all four; the same strings decide initial visibility on the server further
              // down.
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
              out.print("Microsoft Exchange Mail (MAPI)");
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
              out.print("Microsoft Windows Virtualization");
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
              out.print("VMware Virtualization");
              // After the visibility switch, changeAppliedModule passes the value to
              // changeSettings. validateName returns false when validateFieldByID rejects the
              // appliedModuleName field with EMPTY_NAME, and true otherwise.
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
              // Two hidden inputs carry appliedModule.id and appliedModule.type, so the submitted
              // form keeps both values even though neither has a visible control.
              if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // Name label followed by the name input; the input's id appliedModuleName is the one
              // validateName checks.
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // The platform section is written only when appliedModule.type equals the DEFAULT
              // name; for any other type the page contains no OS selector at all.
              NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

              _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");
              _jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
              if (_jspx_eval_nested_005fequal_005f1 != 0)
              {
                do
                {
                  out.write("\r\n<div");
                  // Adds display:none to the platform wrapper unless osBean.show is "true", so the
                  // selector is still written but hidden.
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // In add mode the OS select is editable and calls changeOS. The edit-mode tag
                  // below renders the same property disabled. If mode is neither add nor edit,
                  // neither select is written.
                  NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fequal_005f1);
                  _jspx_th_nested_005fequal_005f2.setProperty("mode");
                  _jspx_th_nested_005fequal_005f2.setValue("add");
                  int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f2 != 0)
                  {
                    do
                    {
                      out.write("\r\n<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);

                  out.write("\r\n");

                  // In edit mode the OS select is rendered disabled, so the chosen OS cannot be
                  // changed from this form.
                  NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f1);
                  _jspx_th_nested_005fequal_005f3.setProperty("mode");
                  _jspx_th_nested_005fequal_005f3.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f3 != 0)
                  {
                    do
                    {
                      out.write("\r\n<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
                  out.write("\r\n</div>\r\n");
                }
                while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5)
              {
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
              // Applied-module label, written regardless of type, ahead of the mode-dependent
              // select.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n");

              // In add mode the applied-module select gets the id appliedModuleList, which is the
              // element that changeOS empties and refills and whose change calls
              // changeAppliedModule.
              NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

              _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f4.setProperty("mode");
              _jspx_th_nested_005fequal_005f4.setValue("add");
              int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
              if (_jspx_eval_nested_005fequal_005f4 != 0)
              {
                do
                {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");

                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                }
                while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5)
              {
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
              out.write("\r\n");

              // In edit mode the applied-module select is disabled and has no id, so the
              // client-side OS switch has no list to act on.
              NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f5.setProperty("mode");
              _jspx_th_nested_005fequal_005f5.setValue("edit");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != 0)
              {
                do
                {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");

                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                }
                while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5)
              {
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
              out.write("\r\n\r\n");

              // Version selectors are written only when appliedModule.selectVersion is "true".
              // Inside are four blocks of the same shape: a div with a fixed id, display:none
              // unless appliedModule.appliedModule equals that block's module string, a label, and
              // then an add-mode or edit-mode select.
              NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

              _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");
              _jspx_th_nested_005fequal_005f6.setValue("true");
              int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
              if (_jspx_eval_nested_005fequal_005f6 != 0)
              {
                do
                {
                  out.write("\r\n<div id=\"msExServerVersion\"");

                  // Hides msExServerVersion unless the applied module equals the string tested
                  // here. For example, when the applied module is the string tested for
                  // msExMailVersion, this block gets display:none and only the mail block stays
                  // visible.
                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);

                  _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f2 != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
                  out.write(">\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // The add-mode select for this block is editable and calls
                  // changeMSExServerVersion on change; the edit-mode select that follows is
                  // disabled.
                  NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f7.setProperty("mode");
                  _jspx_th_nested_005fequal_005f7.setValue("add");
                  int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f7 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);

                  out.write('\r');
                  out.write('\n');

                  NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f8.setProperty("mode");
                  _jspx_th_nested_005fequal_005f8.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f8 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f8.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);

                  // Closes the first block and opens msExMailVersion, which is hidden unless the
                  // applied module equals the mail string tested below.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);

                  _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f3 != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
                  out.write(">\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // The mail block's add-mode select comes from the pool without onchange, so
                  // choosing a version starts no script.
                  NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f9.setProperty("mode");
                  _jspx_th_nested_005fequal_005f9.setValue("add");
                  int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f9 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f9.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);

                  out.write('\r');
                  out.write('\n');

                  NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f10.setProperty("mode");
                  _jspx_th_nested_005fequal_005f10.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f10 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f10.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);

                  // Opens msHyperVVersion, which is hidden by the same rule with its own module
                  // string.
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);

                  _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f4 != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f4.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
                  out.write(">\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f11.setProperty("mode");
                  _jspx_th_nested_005fequal_005f11.setValue("add");
                  int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f11 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f11.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);

                  out.write('\r');
                  out.write('\n');

                  NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f12.setProperty("mode");
                  _jspx_th_nested_005fequal_005f12.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f12 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f12.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);

                  // Opens vmwareVersion, the last of the four blocks.
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);

                  _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
                  int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f5 != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
                  out.write(">\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // The add-mode vmware select calls changeVMwareVersion on change; the edit-mode
                  // select after it is disabled.
                  NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f13.setProperty("mode");
                  _jspx_th_nested_005fequal_005f13.setValue("add");
                  int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f13 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f13.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);

                  out.write('\r');
                  out.write('\n');

                  NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

                  _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f6);
                  _jspx_th_nested_005fequal_005f14.setProperty("mode");
                  _jspx_th_nested_005fequal_005f14.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f14 != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");

                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    }
                    while (_jspx_th_nested_005fequal_005f14.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f14.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);

                  out.write("\r\n</div>\r\n");
                }
                while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5)
              {
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
              out.write('\r');
              out.write('\n');

              // The mode radios appear only when appliedModule.type equals the PREEMPTED name.
              NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);

              _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fequal_005f15.setProperty("appliedModule.type");
              _jspx_th_nested_005fequal_005f15.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
              if (_jspx_eval_nested_005fequal_005f15 != 0)
              {
                do
                {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // The three radios share appliedModule.modeBean.mode, so the form submits a
                  // single value: the PREPEND, APPEND or OVERRIDE name. Their styleIds prepend,
                  // append and override are the ids that the ready-handler script disables.
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);

                  _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f15);
                  _jspx_th_nested_005fradio_005f0.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
                  int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
                  // Radio tags have no body, so only doEndTag is checked and the start result is
                  // not used.
                  if (_jspx_th_nested_005fradio_005f0.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);

                  // A non-breaking space separates each radio from its label text.
                  out.write("&nbsp;");

                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);

                  _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f15);
                  _jspx_th_nested_005fradio_005f1.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_nested_005fradio_005f1.setStyleId("append");
                  int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
                  if (_jspx_th_nested_005fradio_005f1.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);

                  out.write("&nbsp;");

                  if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);

                  _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f15);
                  _jspx_th_nested_005fradio_005f2.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_nested_005fradio_005f2.setStyleId("override");
                  int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
                  if (_jspx_th_nested_005fradio_005f2.doEndTag() == 5)
                  {
                    this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f2);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fradio_005f2);

                  out.write("&nbsp;");

                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                }
                while (_jspx_th_nested_005fequal_005f15.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f15.doEndTag() == 5)
              {
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
              // Path label, written for every type.
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              // Path input bound to shadowProtect.path, 80 characters wide, given the write name
              // of the GeneralSettingsShadowProtect privilege as its write privileges.
              TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fsize_005fproperty_005fwritePrivileges.get(TextTag.class);

              _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005ftext_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("path");
              _jspx_th_nested_002dpriv_005ftext_005f0.setSize("80");
              _jspx_th_nested_002dpriv_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getWriteName());
              int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
              if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5)
              {
                this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fsize_005fproperty_005fwritePrivileges.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fsize_005fproperty_005fwritePrivileges.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
              // Opens the checkbox container; the empty label after the checkbox points at the
              // encryptionEnabled id.
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t<label for=\"encryptionEnabled\"><!-- label if wanted --></label>\r\n\t\t");
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // The server picks the starting visibility of the algorithm block from
              // encryptionEnabled. After the page loads, changeEncryptImageFile toggles it when
              // the checkbox is clicked.
              out.write("\r\n\t</div>\r\n\t<div id=\"shadowProtectEncryption\"");
              if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
              // The algorithm select sits inside the block that the checkbox toggles.
              if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // Closes the encryption block and the two outer containers opened in the first
              // script section.
              out.write("</div>\r\n\t</div>\r\n</div>\r\n</div>\r\n");
            }
            while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);
            // popBody runs only when a buffer was pushed, that is when the start result was not 1,
            // and restores the writer that the root body uses.
            if (_jspx_eval_nested_005fproperty_005f0 != 1)
            {
              out = _jspx_page_context.popBody();
            }
          }
          // The property tag's end result is checked after its buffer is popped; SKIP_PAGE stops
          // the page here as well.
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5)
          {
            this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
            return;
          }
          this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write('\r');
          out.write('\n');
        }
        while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
        // Restores the outermost writer when the root tag buffered its body.
        if (_jspx_eval_nested_005froot_005f0 != 1)
        {
          out = _jspx_page_context.popBody();
        }
      }
      // Last SKIP_PAGE check. Without it the final line break is written and the handler goes back
      // to the pool.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5)
      {
        this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
      out.write('\r');
      out.write('\n');
    }
    catch (Throwable t)
    {
      // A SkipPageException only ends the page; any other throwable is reported after the buffer
      // has been dealt with.
      if (!(t instanceof SkipPageException)) {
        try {
          // When output is buffered, a committed response has its remaining buffer flushed,
          // because sent output can no longer be taken back. Otherwise the buffer is cleared so
          // that partial markup does not come before the error output.
          if ((_jspx_out != null) && (_jspx_out.getBufferSize() != 0))
            if (response.isCommitted())
              _jspx_out.flush();
            else
              _jspx_out.clearBuffer();
        }
        catch (IOException ioe) {
        }
        // The page context reports the throwable. Without a page context, which happens when
        // getPageContext itself failed, it is wrapped in a ServletException instead.
        if (pageContext != null) pageContext.handlePageException(t); else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit, including the early returns after SKIP_PAGE, and hands the page
      // context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized heading for the key jsp.obs.access.user.backupSets.general.ShadowProtect.
   * Returns true only when the tag's doEndTag gives SKIP_PAGE (5), which tells _jspService to
   * stop; the handler goes back to the message pool on both paths.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    // The writer is read from the page context, so when a caller has pushed a body buffer, output
    // from this tag lands in that buffer and not in the response directly.
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    // The parent comes from the caller, which puts the tag inside the shadowProtect nesting chain;
    // the cast is needed because the parameter is declared as JspTag.
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
    // A message tag has no body, so its start result is not used; the message text is written by
    // the tag itself.
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Prints shadowProtect.appliedModule.appliedModule as the cookie value inside the ready-handler
   * script. Returns true only on SKIP_PAGE, and the handler goes back to the write pool on both
   * paths.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.get(NestedWriteTag.class);

    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes three jQuery statements that disable #prepend, #append and #override whenever
   * shadowProtect.appliedModule.modeBean.enable is not the string "true". They run in the
   * document-ready handler, after the radios written later in the page exist.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);

    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // The body is included only when the property differs from "true", for example when it is
    // false or empty; otherwise nothing is added to the script.
    if (_jspx_eval_nested_005fnotEqual_005f0 != 0)
    {
      do
      {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
      }
      while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Hidden input for appliedModule.id, so the submitted form names which applied-module entry is
   * being edited. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.get(NestedHiddenTag.class);

    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Hidden input for appliedModule.type, the value that the DEFAULT and PREEMPTED comparisons in
   * _jspService read. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.get(NestedHiddenTag.class);

    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Writes the label for the key jsp.obs.policy.Name above the name input. Returns true on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Name input bound to appliedModule.name, 50 characters wide, with id appliedModuleName.
   * validateName looks up that id, so a different styleId would break the empty-name check.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fstyleId_005fproperty.get(NestedTextTag.class);

    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes display:none into the platform wrapper unless appliedModule.osBean.show is "true". The
   * wrapper and its selects are still written either way, only their visibility changes.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);

    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != 0)
    {
      do
      {
        out.write(" style=\"display:none\"");
      }
      while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Writes the platform label for the key jsp.obs.policy.Platform inside the DEFAULT-only section.
   * Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Editable OS select with options from appliedModule.osBean.optionList and value bound to
   * osBean.os. On change it calls changeOS with the chosen value, which rebuilds the
   * applied-module list in the browser.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Edit-mode OS select with the same options and property as the add-mode select, rendered
   * disabled and without onchange.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
    // Browsers do not submit disabled controls, so in edit mode the form sends no value for
    // osBean.os.
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Writes the label for the key jsp.obs.policy.AppliedModule above whichever applied-module
   * select the mode picks.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Add-mode applied-module select with options from appliedModuleList, value bound to
   * appliedModule.appliedModule, and id appliedModuleList. changeOS uses that id to rebuild the
   * options, and choosing an option calls changeAppliedModule.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fonchange.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Edit-mode applied-module select, disabled and without an id, so its value is shown but not
   * submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
    return false;
  }

  /**
   * Writes the version label inside msExServerVersion, using the key
   * jsp.obs.access.user.backupSets.general.msExServer.Version.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Add-mode msExServer version select over msExServer.versionList. On change it calls
   * changeMSExServerVersion with the chosen version.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
    return false;
  }

  /**
   * Edit-mode msExServer version select, disabled, with the same list and property as the add-mode
   * select.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
    return false;
  }

  /**
   * Writes the version label inside msExMailVersion, using the key
   * jsp.obs.access.user.backupSets.general.msExServer.Version.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Add-mode msExMail version select over msExMail.versionList; it has no onchange, so a new
   * choice affects only the submitted value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
    return false;
  }

  /**
   * Edit-mode msExMail version select, rendered disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
    return false;
  }

  /**
   * Writes the version label inside msHyperVVersion, using the key
   * jsp.obs.access.user.backupSets.general.msHyperV.Version.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Add-mode msHyperV version select over msHyperV.versionList, without onchange.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
    return false;
  }

  /**
   * Edit-mode msHyperV version select, rendered disabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
    return false;
  }

  /**
   * Writes the version label inside vmwareVersion, using the key
   * jsp.obs.access.user.backupSets.general.vmware.Version.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Add-mode vmware version select over vmware.versionList. On change it calls changeVMwareVersion
   * with the chosen value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
    return false;
  }

  /**
   * Edit-mode vmware version select, rendered disabled with the same list and property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f11 = _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
    return false;
  }

  /**
   * Writes the heading for the key jsp.obs.policy.Mode above the three radios; it appears only in
   * the PREEMPTED section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the text for the key jsp.obs.policy.mode.Prepend after the radio whose id is prepend.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Writes the text for the key jsp.obs.policy.mode.Append after the radio whose id is append.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Writes the text for the key jsp.obs.policy.mode.Override after the last radio; no line break
   * follows, so the section ends on this text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Writes the label for the key jsp.obs.access.user.backupSets.general.shadowProtect.Path above
   * the path input.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Checkbox bound to shadowProtect.encryptionEnabled with the submitted value "true" and the id
   * encryptionEnabled. Both the client script and its label rely on that id, and clicking calls
   * changeEncryptImageFile to show or hide the algorithm block.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue.get(NestedCheckboxTag.class);

    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("encryptionEnabled");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("encryptionEnabled");
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("changeEncryptImageFile()");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes the checkbox caption for the key
   * jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Writes display:none into #shadowProtectEncryption unless encryptionEnabled is "true". This
   * keeps the first page load consistent with what changeEncryptImageFile does when the checkbox
   * is clicked.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);

    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f6.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fnotEqual_005f6.setProperty("encryptionEnabled");
    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f6 != 0)
    {
      do
      {
        out.write(" style=\"display:none\"");
      }
      while (_jspx_th_nested_005fnotEqual_005f6.doAfterBody() == 2);
    }
    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
    return false;
  }

  /**
   * Writes the label for the key jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm
   * inside the encryption block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);

    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Algorithm select over shadowProtect.encryptionAlgorithmList, bound to encryptionAlgorithm. It
   * is written even while its block is hidden, so it stays in the form and keeps its value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(SelectTag.class);

    _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("encryptionAlgorithmList");
    _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("encryptionAlgorithm");
    int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == 5)
    {
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
    return false;
  }
}
