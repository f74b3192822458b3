/*
 * Renders the OpenStack destination section of a backup-set form as an HTML fragment. It writes a
 * script block with client-side validate and reset functions, then labelled inputs for host, port,
 * username, password, project, region and container, SSL and proxy checkboxes, a Test button, and
 * pool conversion buttons. Most inputs sit inside nested:equal checks on the form's mode,
 * cloudSource, userDest and related properties, so the page emits editable fields when mode is add
 * and disabled ones when mode is edit. _jspService writes markup in document order and hands each
 * leaf tag to a private helper, which borrows a handler from a tag pool, runs it and returns it to
 * the pool. Every helper returns true when its tag asked to skip the rest of the page, and the
 * caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Extending HttpJspBase routes each servlet request to _jspService and calls _jspInit and
 * _jspDestroy around the servlet's life. Implementing JspSourceDependent lets the container call
 * getDependants when it checks whether this page class is out of date.
 */
public final class openstack_jsp
  extends HttpJspBase
  implements JspSourceDependent {

  /**
   * Obtained once when the class loads. Every request borrows its PageContext from this factory
   * and returns it in the finally block of _jspService, and _jspInit also asks it for the
   * application's expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each resource this class depends on to its last-modified value, which the container
   * compares against the resource when deciding whether to rebuild the class. The static block
   * fills it once and nothing changes it afterwards.
   */
  private static java.util.Map<String, Long> _jspx_dependants;

  static {
    // A capacity of 1 matches the single entry put on the next line.
    _jspx_dependants = new HashMap<String, Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/openstack.jsp", 1477536005218L);
  }

  /**
   * Returns the shared static map itself rather than a copy, so a caller that modifies it changes
   * what every later staleness check sees.
   */
  public java.util.Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Pool of MessageTag handlers shared by all nineteen bean:message helpers, so every text label
   * on the page passes through it.
   */
  private TagHandlerPool _jspx_tagPool_bean_005fmessage_005fkey_nobody;
  /**
   * Holds handlers for editable nested:text fields that carry a styleId: host, port and username
   * in add mode, and the add-mode container field under cloudSource false. Handlers from a pool
   * are only reused with the same attribute set, which is why the disabled variants draw from
   * their own pools.
   */
  private TagHandlerPool _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody;
  /**
   * Serves every NestedEqualTag on the page, whether inline in _jspService or inside a helper.
   * Several handlers from it are checked out at the same time while conditions are open inside one
   * another, such as the cloudSource, mode, type and inPool chain.
   */
  private TagHandlerPool _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody;
  /**
   * Holds handlers for the disabled text fields shown in edit mode: host, port, username, and the
   * container box under cloudSource true.
   */
  private TagHandlerPool _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_;
  /**
   * Has a single user: the editable password field rendered when mode is add.
   */
  private TagHandlerPool _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody;
  /**
   * Has a single user: the disabled password field rendered when mode is edit.
   */
  private TagHandlerPool _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fproperty_005fdisabled_;
  /**
   * Holds select handlers that receive setDisabled(true): the edit-mode project and region pickers
   * in both the cloudSource false and the cloudSource true branches.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled;
  /**
   * Has a single user: the edit-mode container box under cloudSource false, the one text field on
   * the page configured without a styleId.
   */
  private TagHandlerPool _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fnobody_005fdisabled;
  /**
   * Holds editable select handlers used in add mode for project and region. Under cloudSource true
   * it also serves the container list.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody;
  /**
   * Shared by the SSL checkbox and both proxy checkboxes. All three set the same attributes, so
   * one pool serves them.
   */
  private TagHandlerPool _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue;
  /**
   * Used only by the Test button, which sets no write-privilege name.
   */
  private TagHandlerPool _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody;
  /**
   * Used only by the sysDest inequality check that guards the Convert button.
   */
  private TagHandlerPool _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty;
  /**
   * Used by the Convert and Create Pool buttons, both of which pass a write-privilege name to the
   * button tag.
   */
  private TagHandlerPool _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges;
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * The container calls this once before the first request. Each pool is bound to this servlet's
   * config, and the pool settings come from that config. _jspService and the helpers read these
   * fields without null checks, so they rely on this having run first.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_005fmessage_005fkey_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_ = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fproperty_005fdisabled_ = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fnobody_005fdisabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Runs once when the servlet is taken out of service. release lets each pool release the
   * handlers it still holds. Nothing in this class recreates the pools, so _jspService must not
   * run after this point.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.release();
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.release();
    _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fproperty_005fdisabled_.release();
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.release();
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fnobody_005fdisabled.release();
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.release();
    _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.release();
    _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
    _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.release();
    _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges.release();
  }

  /**
   * Writes the whole fragment for one request in document order. Control can leave early in two
   * ways. A tag or helper that reports SKIP_PAGE makes the method return, after the tag is back in
   * its pool. Any throwable goes to the error handling in the catch block. The finally block
   * releases the PageContext on every path, including those early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals mirror the implicit page objects. out and the page context are declared outside
    // the try so that the catch and finally blocks can still reach them.
    final PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context creates its writer, so the UTF-8 charset
      // applies to every character written below.
      response.setContentType("text/html; charset=utf-8");
      // Following JspFactory.getPageContext, the arguments are: no error page URL, a session is
      // required, an 8192-character buffer, and autoflush on. Once more than 8192 characters are
      // buffered, the writer flushes and the response becomes committed. After that point the
      // catch block can no longer discard partial markup.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // The second variable is declared outside the try, so catch and finally can see it. If
      // getPageContext throws, it stays null, and the catch block then wraps the error in a
      // ServletException instead of handing it to a page context.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer, so that the catch block flushes or clears the right buffer.
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n<script>\r\n\t");
      // validateOpenstackDesInput chains four validateFieldByID calls (host, port, username,
      // password) and a validatePortByID call on the port with &&. Evaluation therefore stops at
      // the first check that returns false. The ids it names must match the styleId values given
      // to the text and password tags further down.
      out.write("\r\n\tfunction validateOpenstackDesInput() {\r\n\t\treturn validateFieldByID(\"openstackHost\", EMPTY_HOST) && validateFieldByID(\"openstackPort\", EMPTY_PORT) && validateFieldByID(\"openstackUsername\", EMPTY_USER_NAME) && validateFieldByID(\"openstackPassword\", EMPTY_PASSWORD) && validatePortByID(\"openstackPort\", EMPTY_PORT);\r\n\t}\r\n\t\r\n\tfunction resetOpenStack() {\r\n\t\tif ($(\"#openstackHost\").length) {\r\n\t\t\t$(\"#openstackHost\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#openstackPort\").length) {\r\n\t\t\t$(\"#openstackPort\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#openstackUsername\").length) {\r\n\t\t\t$(\"#openstackUsername\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackPassword\").length) {\r\n\t\t\t$(\"#openstackPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackProject\").length) {\r\n\t\t\t$(\"#openstackProject\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackRegion\").length) {\r\n\t\t\t$(\"#openstackRegion\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackContainer\").length) {\r\n\t\t\t$(\"#openstackContainer\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackproxy\").length) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // In resetOpenStack, every element is guarded by a length check because the server renders
      // only some of these inputs for a given mode and cloudSource. For example, in edit mode
      // openstackProjectDiv is never written, so that branch does nothing. The checkboxes are
      // cleared through prop('checked', false) rather than val.
      out.write("\r\n\t\t\t$('#openstackproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#openstackssl\").length) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // Hiding the project and region wrappers also removes every option from the project, region
      // and container selects. A reset therefore leaves those selects empty until something
      // refills them. Only the add-mode branches write the wrappers with these ids.
      out.write("\r\n\t\t\t$('#openstackssl').prop('checked', false);\r\n\t\t\t\r\n\t\t}\t\r\n\t\tif($(\"#openstackProjectDiv\").length) {\r\n\t\t\t$(\"#openstackProjectDiv\").css('display','none');\r\n\t\t\t$('#openstackProject').find('option').remove();\r\n\t\t}\t\r\n\t\tif($(\"#openstackRegionDiv\").length) {\r\n\t\t\t$(\"#openstackRegionDiv\").css('display','none');\r\n\t\t\t$('#openstackRegion').find('option').remove();\r\n\t\t\t$('#openstackContainer').find('option').remove();\r\n\t\t}\t\t\t\r\n\t}\r\n\t\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
      // Host column heading. If the helper reports that its tag asked to skip the page, the
      // service returns immediately, and the finally block still releases the page context.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</td>\r\n\t\t<td>");
      // Port column heading, written the same way as the host heading.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      // The second table row holds the input cells under those headings.
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent(null);
      _jspx_th_nested_005fequal_005f0.setProperty("mode");
      _jspx_th_nested_005fequal_005f0.setValue("add");
      // NestedEqualTag answers SKIP_BODY when the compared values differ. Otherwise the body below
      // runs.
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          // The body is repeated only while doAfterBody asks for EVAL_BODY_AGAIN. A condition tag
          // that never asks gives exactly one pass.
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The handler goes back to its pool on both branches before anything else. SKIP_PAGE from
      // doEndTag ends the whole response at this point.
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent(null);
      _jspx_th_nested_005fequal_005f1.setProperty("mode");
      _jspx_th_nested_005fequal_005f1.setValue("edit");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f1);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f1);
      // The second cell holds the port, again as one of two fields that depend on mode.
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f2.setParent(null);
      _jspx_th_nested_005fequal_005f2.setProperty("mode");
      _jspx_th_nested_005fequal_005f2.setValue("add");
      int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
      if (_jspx_eval_nested_005fequal_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f2);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f2);
      out.write("\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f3.setParent(null);
      _jspx_th_nested_005fequal_005f3.setProperty("mode");
      _jspx_th_nested_005fequal_005f3.setValue("edit");
      int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
      if (_jspx_eval_nested_005fequal_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f3);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f3);
      // The host and port table closes here. Username and password follow as label, line break,
      // then field, with each field again chosen by mode.
      out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
      // Username label, written before the mode checks, so it appears even when neither field
      // does.
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f4.setParent(null);
      _jspx_th_nested_005fequal_005f4.setProperty("mode");
      _jspx_th_nested_005fequal_005f4.setValue("add");
      int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
      if (_jspx_eval_nested_005fequal_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f4);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f4);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f5.setParent(null);
      _jspx_th_nested_005fequal_005f5.setProperty("mode");
      _jspx_th_nested_005fequal_005f5.setValue("edit");
      int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
      if (_jspx_eval_nested_005fequal_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f5);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f5);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // Password label, written unconditionally, like the username label.
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f6.setParent(null);
      _jspx_th_nested_005fequal_005f6.setProperty("mode");
      _jspx_th_nested_005fequal_005f6.setValue("add");
      int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
      if (_jspx_eval_nested_005fequal_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f6);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f6);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f7.setParent(null);
      _jspx_th_nested_005fequal_005f7.setProperty("mode");
      _jspx_th_nested_005fequal_005f7.setValue("edit");
      int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
      if (_jspx_eval_nested_005fequal_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f7);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f7);
      // Everything from here to the SSL checkbox depends on cloudSource. The false block and the
      // true block cannot both fire, because one property cannot equal both strings.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f8.setParent(null);
      _jspx_th_nested_005fequal_005f8.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f8.setValue("false");
      int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
      if (_jspx_eval_nested_005fequal_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f8);
          _jspx_th_nested_005fequal_005f9.setProperty("mode");
          _jspx_th_nested_005fequal_005f9.setValue("edit");
          int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
          if (_jspx_eval_nested_005fequal_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Under cloudSource false in edit mode, the three pickers are shown in a fixed order
              // (project, region, container), each as label, line break, control and spacer.
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
              // Project picker in edit mode. It is disabled, so the chosen project is shown but
              // not submitted.
              if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
              // Region picker in edit mode. It is disabled for the same reason as the project
              // picker.
              if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              // In this branch the container is a disabled text box rather than a select, and it
              // is the only container field configured without a styleId.
              if (_jspx_meth_nested_005ftext_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f9);
            return;
          }
          _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f9);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f8);
          _jspx_th_nested_005fequal_005f10.setProperty("mode");
          _jspx_th_nested_005fequal_005f10.setValue("add");
          int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
          if (_jspx_eval_nested_005fequal_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The helper writes the project wrapper and picker only when openstack.showProject
              // is true.
              if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The helper writes the region and container inputs only when openstack.showRegion
              // is true. The two flags are independent, so either part can appear without the
              // other.
              if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                return;
              out.write('\t');
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f10);
            return;
          }
          _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f10);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f8);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f8);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f13.setParent(null);
      _jspx_th_nested_005fequal_005f13.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f13.setValue("true");
      int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
      if (_jspx_eval_nested_005fequal_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f13);
          _jspx_th_nested_005fequal_005f14.setProperty("mode");
          _jspx_th_nested_005fequal_005f14.setValue("add");
          int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
          if (_jspx_eval_nested_005fequal_005f14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The helper whose name ends in 15 checks showProject. It is a different tag from
              // the inline handler variable, also numbered 15, which is declared a few lines
              // below.
              if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Writes the region wrapper holding both the region select and the container select
              // when showRegion is true.
              if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f14);
            return;
          }
          _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f14);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f13);
          _jspx_th_nested_005fequal_005f15.setProperty("mode");
          _jspx_th_nested_005fequal_005f15.setValue("edit");
          int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
          if (_jspx_eval_nested_005fequal_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // In edit mode the project picker is written without the openstackProjectDiv
              // wrapper, so the reset script's wrapper lookup finds nothing here.
              if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Region and container, both disabled, appear when showRegion is true.
              if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f15);
            return;
          }
          _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f15);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f13);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f13);
      // The SSL checkbox is written for every mode and cloudSource value. Only the proxy checkbox
      // further down is conditional.
      out.write("\r\n<div class=\"cbs-checkbox\">\r\n");
      // Bound to openstack.ssl. When ticked it submits the value true. Its id openstackssl is the
      // one resetOpenStack unchecks.
      CheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (CheckboxTag) _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.get(CheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f0.setParent(null);
      _jspx_th_nested_005fcheckbox_005f0.setProperty("openstack.ssl");
      _jspx_th_nested_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_005fcheckbox_005f0.setStyleId("openstackssl");
      _jspx_th_nested_005fcheckbox_005f0.setOnclick("clickCheckbox('OpenStack')");
      // Passes the write-privilege name of DestinationSettings to the checkbox tag, so the tag
      // decides from that name how to render the control.
      _jspx_th_nested_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
      // This tag has no body, so the result of doStartTag is ignored. Only doEndTag decides
      // whether the page continues.
      _jspx_th_nested_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return;
      }
      _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f0);
      out.write("\r\n<label for=\"openstackssl\"><!-- label if wanted --></label>\r\n</div>\r\n");
      // The SSL caption comes after the checkbox wrapper, outside the label element.
      if (_jspx_meth_bean_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f20.setParent(null);
      _jspx_th_nested_005fequal_005f20.setProperty("userDest");
      _jspx_th_nested_005fequal_005f20.setValue("true");
      int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
      if (_jspx_eval_nested_005fequal_005f20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          CheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (CheckboxTag) _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f20);
          // Bound to openstack.proxy with id openstackproxy, the id that resetOpenStack unchecks.
          _jspx_th_nested_005fcheckbox_005f1.setProperty("openstack.proxy");
          _jspx_th_nested_005fcheckbox_005f1.setValue("true");
          _jspx_th_nested_005fcheckbox_005f1.setStyleId("openstackproxy");
          _jspx_th_nested_005fcheckbox_005f1.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_nested_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_nested_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f1);
            return;
          }
          _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f1);
          out.write("\r\n\t<label for=\"openstackproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          // The proxy caption's parent is the userDest tag, and it is written inside that block
          // only.
          if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fequal_005f20, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f20);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f20);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f21.setParent(null);
      _jspx_th_nested_005fequal_005f21.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f21.setValue("true");
      int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
      if (_jspx_eval_nested_005fequal_005f21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          CheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (CheckboxTag) _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f2.setParent(_jspx_th_nested_005fequal_005f21);
          _jspx_th_nested_005fcheckbox_005f2.setProperty("openstack.proxy");
          _jspx_th_nested_005fcheckbox_005f2.setValue("true");
          _jspx_th_nested_005fcheckbox_005f2.setStyleId("openstackproxy");
          _jspx_th_nested_005fcheckbox_005f2.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_nested_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_nested_005fcheckbox_005f2.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f2);
            return;
          }
          _jspx_tagPool_nested_005fcheckbox_005ftitle_005fstyleId_005fproperty_005fonclick_005fnobody_005fwritePrivileges_005fvalue.reuse(_jspx_th_nested_005fcheckbox_005f2);
          out.write("\r\n\t<label for=\"openstackproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          // Proxy caption for the cloudSource true block.
          if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fequal_005f21, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f21);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f21);
      // The Test wrapper's id is the value of OpenStack.name() followed by test, so renaming that
      // constant changes the id the page emits.
      out.write("\r\n<div id=\"");
      out.print(IConstant$Cloud.OpenStack.name());
      out.write("test\" ");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f22.setParent(null);
      _jspx_th_nested_005fequal_005f22.setProperty("mode");
      _jspx_th_nested_005fequal_005f22.setValue("edit");
      int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
      if (_jspx_eval_nested_005fequal_005f22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // Hides the Test area in edit mode. The button markup is still written below, but it is
          // not displayed.
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f22);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f22);
      // Closes the div's opening tag, whether or not the style attribute was added.
      out.write(">\r\n\t");
      // The Test button is written in every mode, inside the wrapper that edit mode hides. It
      // draws from the pool without a write-privilege attribute.
      ButtonTag _jspx_th_htmlext_005fbutton_005f0 = (ButtonTag) _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.get(ButtonTag.class);
      _jspx_th_htmlext_005fbutton_005f0.setPageContext(_jspx_page_context);
      _jspx_th_htmlext_005fbutton_005f0.setParent(null);
      _jspx_th_htmlext_005fbutton_005f0.setProperty("testBtn");
      _jspx_th_htmlext_005fbutton_005f0.setStyleClass("cbs-grey_button");
      // The visible caption comes from Localizer for the request and the given key.
      _jspx_th_htmlext_005fbutton_005f0.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Test"));
      // Calls the page's test script with the enclosing form and two fixed arguments.
      _jspx_th_htmlext_005fbutton_005f0.setOnclick("test(this.form, false, '')");
      _jspx_th_htmlext_005fbutton_005f0.doStartTag();
      if (_jspx_th_htmlext_005fbutton_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_htmlext_005fbutton_005f0);
        return;
      }
      _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_htmlext_005fbutton_005f0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f23.setParent(null);
      _jspx_th_nested_005fequal_005f23.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f23.setValue("false");
      int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
      if (_jspx_eval_nested_005fequal_005f23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f24.setParent(_jspx_th_nested_005fequal_005f23);
          _jspx_th_nested_005fequal_005f24.setProperty("mode");
          _jspx_th_nested_005fequal_005f24.setValue("edit");
          int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
          if (_jspx_eval_nested_005fequal_005f24 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f25.setParent(_jspx_th_nested_005fequal_005f24);
              _jspx_th_nested_005fequal_005f25.setProperty("type");
              _jspx_th_nested_005fequal_005f25.setValue("single");
              int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
              if (_jspx_eval_nested_005fequal_005f25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f26 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f26.setParent(_jspx_th_nested_005fequal_005f25);
                  _jspx_th_nested_005fequal_005f26.setProperty("inPool");
                  _jspx_th_nested_005fequal_005f26.setValue("false");
                  int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      // The convert wrapper's id is the OpenStack constant's name followed by
                      // convert. The div is written even when no button ends up inside it.
                      out.write("\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.OpenStack.name());
                      out.write("convert\">\r\n\t\t\t\t\t");
                      //  nested:notEqual
                      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fequal_005f26);
                      _jspx_th_nested_005fnotEqual_005f0.setProperty("sysDest");
                      _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                      if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\t\r\n\t\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f27 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_005fequal_005f27.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fequal_005f27.setParent(_jspx_th_nested_005fnotEqual_005f0);
                          // Also requires showConvertPoolButton to equal true before the button is
                          // written.
                          _jspx_th_nested_005fequal_005f27.setProperty("showConvertPoolButton");
                          _jspx_th_nested_005fequal_005f27.setValue("true");
                          int _jspx_eval_nested_005fequal_005f27 = _jspx_th_nested_005fequal_005f27.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f27 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              // The Convert button passes a write-privilege name, unlike the Test
                              // button, and draws from the pool that carries that attribute.
                              ButtonTag _jspx_th_htmlext_005fbutton_005f1 = (ButtonTag) _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges.get(ButtonTag.class);
                              _jspx_th_htmlext_005fbutton_005f1.setPageContext(_jspx_page_context);
                              _jspx_th_htmlext_005fbutton_005f1.setParent(_jspx_th_nested_005fequal_005f27);
                              _jspx_th_htmlext_005fbutton_005f1.setProperty("");
                              _jspx_th_htmlext_005fbutton_005f1.setStyleClass("cbs-grey_button");
                              _jspx_th_htmlext_005fbutton_005f1.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                              // The onclick handler passes the button element itself to
                              // convertToPool.
                              _jspx_th_htmlext_005fbutton_005f1.setOnclick("convertToPool(this)");
                              _jspx_th_htmlext_005fbutton_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              _jspx_th_htmlext_005fbutton_005f1.doStartTag();
                              if (_jspx_th_htmlext_005fbutton_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges.reuse(_jspx_th_htmlext_005fbutton_005f1);
                                return;
                              }
                              _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges.reuse(_jspx_th_htmlext_005fbutton_005f1);
                              out.write("\t\t\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fequal_005f27.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fequal_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f27);
                            return;
                          }
                          _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f27);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                        return;
                      }
                      _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                      // The createPool wrapper is a sibling of the convert wrapper, with an id
                      // built the same way from the constant's name.
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.OpenStack.name());
                      out.write("createPool\">\r\n\t\t\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f28.setParent(_jspx_th_nested_005fequal_005f26);
                      _jspx_th_nested_005fequal_005f28.setProperty("sysDest");
                      _jspx_th_nested_005fequal_005f28.setValue("true");
                      int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");
                          // Create Pool button, captioned by Localizer and carrying the same
                          // write-privilege name as Convert.
                          ButtonTag _jspx_th_htmlext_005fbutton_005f2 = (ButtonTag) _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges.get(ButtonTag.class);
                          _jspx_th_htmlext_005fbutton_005f2.setPageContext(_jspx_page_context);
                          _jspx_th_htmlext_005fbutton_005f2.setParent(_jspx_th_nested_005fequal_005f28);
                          _jspx_th_htmlext_005fbutton_005f2.setProperty("");
                          _jspx_th_htmlext_005fbutton_005f2.setStyleClass("cbs-grey_button");
                          _jspx_th_htmlext_005fbutton_005f2.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                          _jspx_th_htmlext_005fbutton_005f2.setOnclick("createPool(this)");
                          _jspx_th_htmlext_005fbutton_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          _jspx_th_htmlext_005fbutton_005f2.doStartTag();
                          if (_jspx_th_htmlext_005fbutton_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges.reuse(_jspx_th_htmlext_005fbutton_005f2);
                            return;
                          }
                          _jspx_tagPool_htmlext_005fbutton_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody_005fwritePrivileges.reuse(_jspx_th_htmlext_005fbutton_005f2);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f28);
                        return;
                      }
                      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f28);
                      out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f26);
                    return;
                  }
                  _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f26);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f25);
                return;
              }
              _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f25);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f24);
            return;
          }
          _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f24);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f23);
        return;
      }
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f23);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal way to stop a page, so it is dropped silently and never
      // reaches error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffer cleanup is skipped when there is no writer or the writer is unbuffered.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once more than 8192 characters have been flushed, the response is committed and
            // cannot be withdrawn, so the rest is flushed instead.
            if (response.isCommitted()) {
              out.flush();
            } else {
              // Not yet committed: the partial markup is discarded so that error handling starts
              // from an empty buffer. An IOException here is ignored so that the original
              // throwable is the one reported.
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the throwable to the page context's error handling. When
        // getPageContext itself failed, the throwable is wrapped in a ServletException and
        // rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context goes
      // back to the factory once per request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the host heading. A MessageTag is borrowed from the message pool, given its key, and
   * run. Its parent is null because it sits outside every conditional. The handler is returned to
   * the pool on both paths, and the result is true only when doEndTag answered SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Host");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the port heading the same way as the host heading: borrow, set the key, run, return the
   * handler, then report whether the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Port");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Editable host field for add mode, bound to openstack.host with id openstackHost. The caller
   * passes the enclosing mode tag as parent.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    // Links the field to the mode add tag. Nested tags search up this parent chain when they
    // resolve a relative property such as openstack.host.
    _jspx_th_nested_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("openstack.host");
    // size is the visible width in characters, not a length limit, so a longer host name can still
    // be typed and scrolls inside the box.
    _jspx_th_nested_005ftext_005f0.setSize("40");
    _jspx_th_nested_005ftext_005f0.setStyleId("openstackHost");
    _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Disabled host field for edit mode. It has the same property, width and id as the add-mode
   * field, but draws from the disabled text pool.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("openstack.host");
    _jspx_th_nested_005ftext_005f1.setSize("40");
    // Because the field is disabled, the browser leaves it out of any submission, so the host
    // cannot be changed from this page in edit mode.
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("openstackHost");
    _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f1);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Editable port field for add mode, bound to openstack.port with id openstackPort, the id that
   * both validate functions check.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005ftext_005f2.setProperty("openstack.port");
    // A width of 3 shows three characters. A five-digit port such as 65535 can still be entered,
    // because size does not cap input length and the text scrolls.
    _jspx_th_nested_005ftext_005f2.setSize("3");
    _jspx_th_nested_005ftext_005f2.setStyleId("openstackPort");
    _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Disabled port field for edit mode, with the same binding and id as the editable one.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005ftext_005f3.setProperty("openstack.port");
    _jspx_th_nested_005ftext_005f3.setSize("3");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("openstackPort");
    _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f3);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Username label, written with a null parent because it sits outside any condition.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Username");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Editable username box for add mode, 50 characters wide, with id openstackUsername, which the
   * validate and reset scripts look up.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_nested_005ftext_005f4.setProperty("openstack.username");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("openstackUsername");
    _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Disabled username box for edit mode. Its value is shown but not submitted.
   */
  private boolean _jspx_meth_nested_005ftext_005f5(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005ftext_005f5.setProperty("openstack.username");
    _jspx_th_nested_005ftext_005f5.setSize("50");
    _jspx_th_nested_005ftext_005f5.setDisabled(true);
    _jspx_th_nested_005ftext_005f5.setStyleId("openstackUsername");
    _jspx_th_nested_005ftext_005f5.doStartTag();
    if (_jspx_th_nested_005ftext_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f5);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f5);
    return false;
  }

  /**
   * Password label, written unconditionally before the mode-specific fields.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Password");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable password field for add mode, bound to openstack.password with id openstackPassword.
   * No redisplay attribute is set, so the tag's default decides whether a stored value is written
   * into the page.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fpassword_005f0.setProperty("openstack.password");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("openstackPassword");
    _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
      return true;
    }
    _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Disabled password field for edit mode. It keeps the same id so that the scripts' lookups still
   * find an element.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fproperty_005fdisabled_.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fpassword_005f1.setProperty("openstack.password");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    _jspx_th_nested_005fpassword_005f1.setDisabled(true);
    _jspx_th_nested_005fpassword_005f1.setStyleId("openstackPassword");
    _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005fpassword_005f1);
      return true;
    }
    _jspx_tagPool_nested_005fpassword_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  /**
   * Project label under cloudSource false and mode edit. The parent passed in is that mode edit
   * tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Disabled project picker for edit mode. openstack.projectList supplies the options and
   * openstack.project the selected value, and the styleId is the id the reset script empties.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("openstackProject");
    _jspx_th_nested_002dpriv_005fselect_005f0.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Region label under cloudSource false and mode edit.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Disabled region picker. Options come from openstack.regionList and the selection from
   * openstack.region.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("openstackRegion");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Container label under cloudSource false and mode edit.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Disabled container box 50 characters wide, bound to openstack.container. It is given no
   * styleId, so the page emits no id for it.
   */
  private boolean _jspx_meth_nested_005ftext_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fnobody_005fdisabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005ftext_005f6.setProperty("openstack.container");
    _jspx_th_nested_005ftext_005f6.setSize("50");
    _jspx_th_nested_005ftext_005f6.setDisabled(true);
    _jspx_th_nested_005ftext_005f6.doStartTag();
    if (_jspx_th_nested_005ftext_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_005ftext_005f6);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_005ftext_005f6);
    return false;
  }

  /**
   * Checks openstack.showProject under cloudSource false and mode add. When the flag equals true,
   * it writes the project wrapper, label and editable picker. It returns true if a child helper or
   * this tag's doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fequal_005f11.setProperty("openstack.showProject");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // openstackProjectDiv starts visible. resetOpenStack later hides it and removes the
        // picker's options.
        out.write("\t\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f11);
      return true;
    }
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  /**
   * Project label inside the add-mode project wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Editable project picker for add mode. It has no disabled attribute and therefore draws from
   * the plain select pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("openstackProject");
    _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Checks openstack.showRegion under cloudSource false and mode add. When the flag is true, it
   * writes the region label, then a wrapper with the region picker, the container label and an
   * editable container text box.
   */
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fequal_005f12.setProperty("openstack.showRegion");
    _jspx_th_nested_005fequal_005f12.setValue("true");
    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        // Here the Region label is written before openstackRegionDiv opens, while the Container
        // label is written inside the wrapper.
        out.write("<br>\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t");
        if (_jspx_meth_nested_005ftext_005f7(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f12);
      return true;
    }
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f12);
    return false;
  }

  /**
   * Region label for the add-mode region section under cloudSource false.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Editable region picker, with options from openstack.regionList and id openstackRegion.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("openstackRegion");
    _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
    return false;
  }

  /**
   * Container label inside the add-mode region wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Editable container text box 50 characters wide, with id openstackContainer. resetOpenStack
   * clears this id's value and removes options from it.
   */
  private boolean _jspx_meth_nested_005ftext_005f7(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005ftext_005f7.setProperty("openstack.container");
    _jspx_th_nested_005ftext_005f7.setStyleId("openstackContainer");
    _jspx_th_nested_005ftext_005f7.setSize("50");
    _jspx_th_nested_005ftext_005f7.doStartTag();
    if (_jspx_th_nested_005ftext_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f7);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f7);
    return false;
  }

  /**
   * Checks openstack.showProject under cloudSource true and mode add. The project wrapper it
   * writes has the same markup as the cloudSource false version, so the same reset logic applies.
   */
  private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005fequal_005f15.setProperty("openstack.showProject");
    _jspx_th_nested_005fequal_005f15.setValue("true");
    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
    if (_jspx_eval_nested_005fequal_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f15);
      return true;
    }
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f15);
    return false;
  }

  /**
   * Project label inside the cloudSource true add-mode wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Editable project picker for the cloudSource true add layout.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("openstackProject");
    _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
    return false;
  }

  /**
   * Checks openstack.showRegion under cloudSource true and mode add. Here both labels and both
   * pickers sit inside openstackRegionDiv, and the container is a select rather than a text box.
   */
  private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005fequal_005f16.setProperty("openstack.showRegion");
    _jspx_th_nested_005fequal_005f16.setValue("true");
    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
    if (_jspx_eval_nested_005fequal_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        // The container select is filled from openstack.containerList. resetOpenStack removes its
        // options when it hides the region wrapper.
        if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f16);
      return true;
    }
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f16);
    return false;
  }

  /**
   * Region label, placed inside the wrapper in this layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Editable region picker for the cloudSource true add layout.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f5.setStyleId("openstackRegion");
    _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
    return false;
  }

  /**
   * Container label for the cloudSource true add layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Editable container select bound to openstack.container, with options from
   * openstack.containerList and id openstackContainer.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("openstack.containerList");
    _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("openstack.container");
    _jspx_th_nested_002dpriv_005fselect_005f6.setStyleId("openstackContainer");
    _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
    return false;
  }

  /**
   * Checks openstack.showProject under cloudSource true and mode edit. It writes the label and a
   * disabled project picker with no surrounding wrapper div.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_nested_005fequal_005f18.setProperty("openstack.showProject");
    _jspx_th_nested_005fequal_005f18.setValue("true");
    int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
    if (_jspx_eval_nested_005fequal_005f18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f18);
      return true;
    }
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f18);
    return false;
  }

  /**
   * Project label for the cloudSource true edit layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Disabled project picker. It uses the disabled select pool and keeps id openstackProject.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
    _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("openstack.project");
    _jspx_th_nested_002dpriv_005fselect_005f7.setStyleId("openstackProject");
    _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
    return false;
  }

  /**
   * Checks openstack.showRegion under cloudSource true and mode edit. It writes a disabled region
   * picker, then the container as a disabled text box inside a dropdown-styled div.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_nested_005fequal_005f19.setProperty("openstack.showRegion");
    _jspx_th_nested_005fequal_005f19.setValue("true");
    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
    if (_jspx_eval_nested_005fequal_005f19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_005ftext_005f8(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f19);
      return true;
    }
    _jspx_tagPool_nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f19);
    return false;
  }

  /**
   * Region label for the cloudSource true edit layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Disabled region picker, with the same options and id as its add-mode counterpart.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("openstack.region");
    _jspx_th_nested_002dpriv_005fselect_005f8.setStyleId("openstackRegion");
    _jspx_th_nested_002dpriv_005fselect_005f8.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_005ftitle_005fstyleId_005fproperty_005foptionsProperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
    return false;
  }

  /**
   * Container label for the cloudSource true edit layout.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Disabled container text box with id openstackContainer. It shows the chosen container but does
   * not submit it.
   */
  private boolean _jspx_meth_nested_005ftext_005f8(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f8 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_nested_005ftext_005f8.setProperty("openstack.container");
    _jspx_th_nested_005ftext_005f8.setSize("50");
    _jspx_th_nested_005ftext_005f8.setStyleId("openstackContainer");
    _jspx_th_nested_005ftext_005f8.setDisabled(true);
    _jspx_th_nested_005ftext_005f8.doStartTag();
    if (_jspx_th_nested_005ftext_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f8);
      return true;
    }
    _jspx_tagPool_nested_005ftext_005ftitle_005fsize_005fproperty_005fdisabled_.reuse(_jspx_th_nested_005ftext_005f8);
    return false;
  }

  /**
   * SSL caption, written with a null parent because the SSL checkbox is not inside any condition.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent(null);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f16);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Proxy caption for the userDest block. Its parent is that userDest tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Proxy caption for the cloudSource true block. It uses the same key as the userDest caption, so
   * the two read the same.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f21);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }
}
