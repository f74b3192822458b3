/*
 * Renders one HTML fragment for the destination settings of a backup set by driving Struts and
 * custom tag handlers against the bean stored as EditBackupSetBean. _jspService writes a heading,
 * then opens a nested root on that bean and a nested property on its destinations. Inside it, a
 * Mobile type gets a checkbox script, and any other type gets mode and concurrency dropdowns and a
 * system destination table. In edit mode with preempted false it adds a custom destination table,
 * and it always ends with a validateDestinations script. Tag handlers are borrowed from pools that
 * _jspInit creates and _jspDestroy releases. Several request-scope attributes are set just before
 * each include of /atl/listTable.jsp.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
 * One instance serves every request for this page, so the pool fields below are per-servlet state
 * reached by all calls to _jspService, while everything request-specific lives in locals and the
 * PageContext.
 */
public final class editDestinationTop_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Supplies the PageContext taken at the start of each request and given back in the finally
   * block, and the application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Filled once by the static block and never changed after, so getDependants can hand out the
   * same map on every call.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap<>(3);
  /**
   * Each pool hands out and takes back handler instances of one tag class; DefineTag and SelectTag
   * uses with different attribute sets draw from separate pools, so a handler returns to the pool
   * it came from.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fid_005fname;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fid_005ftype_005fname;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid;
  private TagHandlerPool _005fjspx_005ftagPool_005fntly_005fselect;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
  private TagHandlerPool _005fjspx_005ftagPool_005fntly_005fselect_005fwritePrivileges;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname;
  /**
   * Both fields are assigned only in _jspInit from the servlet config.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Maps the path of each page this one depends on to a recorded timestamp; the container compares
   * these to decide whether the page must be reloaded when one of them changes.
   */
  static
  {
    _jspx_dependants.put("/obs-access/user/backupSet/destination/destination.jsp", Long.valueOf(1455174065516L));

    _jspx_dependants.put("/obs-access/user/backupSet/destination/listSystemDestinations.jsp", Long.valueOf(1436874345075L));

    _jspx_dependants.put("/obs-access/user/backupSet/destination/listCustomDestinations.jsp", Long.valueOf(1436874341119L));
  }

  /**
   * Returns the shared static map itself, not a copy, so a caller that edits it changes what every
   * later call sees.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Must run before the first _jspService call: every pool used there is created here, and a get
   * on an unset pool field would fail with a null reference.
   */
  public void _jspInit() {
    this._005fjspx_005ftagPool_005fbean_005fmessage = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005froot = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005ftype_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fntly_005fselect = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fntly_005fselect_005fwritePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Takes the expression factory from the JSP application context of this servlet's
    // ServletContext, so all pages in the same web application share it.
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();

    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Returns the handlers held by every pool; it pairs with _jspInit, and no request may be served
   * after it without a fresh _jspInit.
   */
  public void _jspDestroy()
  {
    this._005fjspx_005ftagPool_005fbean_005fmessage.release();
    this._005fjspx_005ftagPool_005fnested_005froot.release();
    this._005fjspx_005ftagPool_005fnested_005fproperty.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005fname.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005ftype_005fname.release();
    this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.release();
    this._005fjspx_005ftagPool_005fntly_005fselect.release();
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fntly_005fselect_005fwritePrivileges.release();
    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.release();
  }

  /**
   * Writes static markup between tag calls, in document order. Any tag whose doEndTag reports
   * SKIP_PAGE, or any helper that returns true, ends the method at once. The finally block still
   * releases the page context on that path and on a thrown exception.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type and charset are set before the page context creates its writer, so the
      // writer and the response both use utf-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments in order: no error page URL, a session is needed, an 8192-byte buffer, and
      // auto-flush on, so output beyond the buffer is sent rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the top-level writer is kept because out is swapped for a
      // BodyContent whenever a tag buffers its body; the catch block needs the real writer back.
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>");
      // The helper returns true only when the message tag asks to skip the page, and then nothing
      // more is written.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
        return;
      }
      out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\t\r\n\t");

      // Makes the request or session object named EditBackupSetBean the base object for the nested
      // tags inside; it has no parent because it is the outermost tag.
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);

      _jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // A result of 0 (Tag.SKIP_BODY) skips the body and 1 (Tag.EVAL_BODY_INCLUDE) writes it
      // straight to out. Any other result buffers it: pushBody swaps out for a BodyContent handed
      // to the tag before doInitBody.
      if (_jspx_eval_nested_005froot_005f0 != 0) {
        if (_jspx_eval_nested_005froot_005f0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body is written once and then repeated for as long as doAfterBody returns the again
        // value; a single pass is the usual case for a root tag.
        do {
          out.write("\r\n\t\t");

          NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this._005fjspx_005ftagPool_005fnested_005fproperty.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);

          // Shifts the nested context to destinations, so child nested tags resolve their
          // properties under it; for example, the mode compared further down is read as
          // destinations.mode of the root bean.
          _jspx_th_nested_005fproperty_005f0.setProperty("destinations");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != 0) {
            if (_jspx_eval_nested_005fproperty_005f0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent)out);
              _jspx_th_nested_005fproperty_005f0.doInitBody();
            }
            do {
              out.write("\r\n\t\t\t<h3>");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                return;
              }
              out.write("</h3>\r\n\t\t\t");

              // Copies the EditBackupSetBean object into request scope under the id
              // ListTableBeanRoot, so the same object is reachable by a second name for the nested
              // equal tags below and for included pages that share this request.
              DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005fname.get(DefineTag.class);
              _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

              _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");

              _jspx_th_bean_005fdefine_005f0.setName("EditBackupSetBean");

              _jspx_th_bean_005fdefine_005f0.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
              // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
              if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                // The handler goes back to its pool on both the early-return path and the normal
                // path; skipping reuse would leave the instance checked out.
                this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005fname.reuse(_jspx_th_bean_005fdefine_005f0);
                return;
              }
              this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005fname.reuse(_jspx_th_bean_005fdefine_005f0);
              Object ListTableBeanRoot = null;
              // findAttribute searches page, request, session and application scope in that order,
              // so it finds the request-scope copy the define tag just made.
              ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
              out.write(13);
              out.write(10);

              // Second alias of the same bean with an explicit type; the cast when BSetForm is
              // read relies on the object really being an EditBackupSetBean.
              DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005ftype_005fname.get(DefineTag.class);
              _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005fproperty_005f0);

              _jspx_th_bean_005fdefine_005f1.setId("BSetForm");

              _jspx_th_bean_005fdefine_005f1.setName("EditBackupSetBean");

              _jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");

              _jspx_th_bean_005fdefine_005f1.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
              if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005ftype_005fname.reuse(_jspx_th_bean_005fdefine_005f1);
                return;
              }
              this._005fjspx_005ftagPool_005fbean_005fdefine_005fid_005ftype_005fname.reuse(_jspx_th_bean_005fdefine_005f1);
              EditBackupSetBean BSetForm = null;
              BSetForm = (EditBackupSetBean)_jspx_page_context.findAttribute("BSetForm");
              out.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t\r\n\t$(function() {\r\n\t\t");
              // The type string decides the whole layout: an exact, case-sensitive match of Mobile
              // gets only this script and skips the mode, concurrency and system destination
              // sections further down.
              if ("Mobile".equals(BSetForm.getGeneral().getType())) {
                // The emitted jQuery hides the chk0 input and makes custom destination checkboxes
                // act like radio buttons: any change unchecks all of them and then re-checks the
                // one that changed.
                out.write("\r\n\t\t\t$(\"input[name='chk0']\").hide();\r\n\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n\t\t\t\tfunction(){\r\n\t\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").attr(\"checked\", false);\r\n\t\t\t\t\t$(this).attr(\"checked\", true);\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");

                // The index is printed unquoted into the selector; with a destination index of 2
                // the script targets
                // input[name='destinations.listCustomDestinations.rows[2].checked'] and pre-checks
                // that row.
                out.print(BSetForm.getGeneral().getMobile().getDestinationIdx());
                out.write(" + \"].checked\").attr(\"checked\", true);\r\n\t\t");
              }
              // The emitted changeMode hides the concurrencySettings block only when the chosen
              // value equals sequential; any other value shows it.
              out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeMode(value) {\r\n\t\tif (value == \"");
              out.print("sequential");
              out.write("\") {\r\n\t\t\tsetVisible('#concurrencySettings', false);\r\n\t\t} else {\r\n\t\t\tsetVisible('#concurrencySettings', true);\r\n\t\t} \r\n\t}\r\n\t//-->\r\n</script>\r\n");

              // Sets ListTableBeanNest before the Mobile test, so it holds the system destinations
              // path in request scope even when the non-Mobile block, which sets it again, is
              // skipped.
              DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.get(DefineTag.class);
              _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
              _jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_005fproperty_005f0);

              _jspx_th_bean_005fdefine_005f2.setId("ListTableBeanNest");

              _jspx_th_bean_005fdefine_005f2.setValue("destinations.listSystemDestinations");

              _jspx_th_bean_005fdefine_005f2.setType("java.lang.String");

              _jspx_th_bean_005fdefine_005f2.setToScope("request");
              int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
              if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.reuse(_jspx_th_bean_005fdefine_005f2);
                return;
              }
              this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.reuse(_jspx_th_bean_005fdefine_005f2);
              String ListTableBeanNest = null;
              ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest"); out.write(13);
              out.write(10);

              // Only a type other than Mobile writes the mode dropdown, the concurrency block and
              // the system destination table with its validateSystemDestinations script.
              if (!"Mobile".equals(BSetForm.getGeneral().getType())) {
                out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
                }
                out.write("</h3>\r\n<div class=\"cbs-dropdown\">");

                // The select takes its options from modeList and its current value from mode. Its
                // element id mode and the onchange handler wire it to the changeMode script
                // written above. Write access is tied to the write name of the DestinationSettings
                // privilege.
                SelectTag _jspx_th_ntly_005fselect_005f0 = (SelectTag)this._005fjspx_005ftagPool_005fntly_005fselect.get(SelectTag.class);
                _jspx_th_ntly_005fselect_005f0.setPageContext(_jspx_page_context);
                _jspx_th_ntly_005fselect_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

                _jspx_th_ntly_005fselect_005f0.setOptionsProperty("modeList");

                _jspx_th_ntly_005fselect_005f0.setProperty("mode");

                _jspx_th_ntly_005fselect_005f0.setStyleId("mode");

                _jspx_th_ntly_005fselect_005f0.setOnchange("changeMode(this.value)");

                _jspx_th_ntly_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                int _jspx_eval_ntly_005fselect_005f0 = _jspx_th_ntly_005fselect_005f0.doStartTag();
                if (_jspx_th_ntly_005fselect_005f0.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fntly_005fselect.reuse(_jspx_th_ntly_005fselect_005f0);
                  return;
                }
                this._005fjspx_005ftagPool_005fntly_005fselect.reuse(_jspx_th_ntly_005fselect_005f0);
                out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"concurrencySettings\"");

                // Sets the starting visibility on the server: unless mode equals concurrent, the
                // div gets an inline display:none. For example, mode sequential writes the style
                // and mode concurrent does not; changeMode then toggles it in the browser.
                NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

                _jspx_th_nested_005fnotEqual_005f0.setProperty("mode");

                _jspx_th_nested_005fnotEqual_005f0.setValue("concurrent");
                int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
                  do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                    // 2 is IterationTag.EVAL_BODY_AGAIN
                    if (evalDoAfterBody != 2)
                      break;
                  }
                  while (true);
                }
                if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                  return;
                }
                this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                out.write(62);
                out.write(13);
                out.write(10);
                if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
                }
                out.write("<br>\r\n<div class=\"cbs-dropdown\">");

                // Comes from a different pool than the mode select because its attribute set
                // differs. It binds concurrency to the options in concurrencyList, under the same
                // DestinationSettings write privilege.
                SelectTag _jspx_th_ntly_005fselect_005f1 = (SelectTag)this._005fjspx_005ftagPool_005fntly_005fselect_005fwritePrivileges.get(SelectTag.class);
                _jspx_th_ntly_005fselect_005f1.setPageContext(_jspx_page_context);
                _jspx_th_ntly_005fselect_005f1.setParent(_jspx_th_nested_005fproperty_005f0);

                _jspx_th_ntly_005fselect_005f1.setOptionsProperty("concurrencyList");

                _jspx_th_ntly_005fselect_005f1.setProperty("concurrency");

                _jspx_th_ntly_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                int _jspx_eval_ntly_005fselect_005f1 = _jspx_th_ntly_005fselect_005f1.doStartTag();
                if (_jspx_th_ntly_005fselect_005f1.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fntly_005fselect_005fwritePrivileges.reuse(_jspx_th_ntly_005fselect_005f1);
                  return;
                }
                this._005fjspx_005ftagPool_005fntly_005fselect_005fwritePrivileges.reuse(_jspx_th_ntly_005fselect_005f1);
                out.write("</div>\r\n</div>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n");
                out.write(" \r\n \r\n\r\n\r\n<h3>");
                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                  return;
                }
                out.write("</h3>\r\n");

                // Writes ListTableBeanNest again with the system destinations path right before
                // the include. The include therefore sees this value even if something earlier in
                // the request changed it.
                DefineTag _jspx_th_bean_005fdefine_005f3 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.get(DefineTag.class);
                _jspx_th_bean_005fdefine_005f3.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fdefine_005f3.setParent(_jspx_th_nested_005fproperty_005f0);

                _jspx_th_bean_005fdefine_005f3.setId("ListTableBeanNest");

                _jspx_th_bean_005fdefine_005f3.setValue("destinations.listSystemDestinations");

                _jspx_th_bean_005fdefine_005f3.setType("java.lang.String");

                _jspx_th_bean_005fdefine_005f3.setToScope("request");
                int _jspx_eval_bean_005fdefine_005f3 = _jspx_th_bean_005fdefine_005f3.doStartTag();
                if (_jspx_th_bean_005fdefine_005f3.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.reuse(_jspx_th_bean_005fdefine_005f3);
                  return;
                }
                this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.reuse(_jspx_th_bean_005fdefine_005f3);
                String ListTableBeanNestSystem = null;
                ListTableBeanNestSystem = (String)_jspx_page_context.findAttribute("ListTableBeanNest"); out.write(13);
                out.write(10);

                // Runs listTable.jsp within this same request without flushing first; its output
                // goes through the current writer, so it lands inside the open container div.
                JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);

                out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");

                // TableID is read only after the include returns, so the printed id is whatever
                // the request holds once listTable.jsp has run; the script counts rows carrying a
                // rowid attribute in that table.
                out.print(request.getAttribute("TableID"));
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

              // Uses the explicit bean name ListTableBeanRoot and writes its body only when the
              // mode property equals edit. This holds for Mobile and non-Mobile types alike.
              NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

              _jspx_th_nested_005fequal_005f0.setProperty("mode");

              _jspx_th_nested_005fequal_005f0.setName("ListTableBeanRoot");

              _jspx_th_nested_005fequal_005f0.setValue("edit");
              int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
              if (_jspx_eval_nested_005fequal_005f0 != 0) {
                do {
                  out.write(13);
                  out.write(10);

                  // Nested inside the edit test, so the custom destination section needs both mode
                  // equal to edit and general.preempted equal to the string false; the comparison
                  // is on the property's string form.
                  NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fequal_005f0);

                  _jspx_th_nested_005fequal_005f1.setProperty("general.preempted");

                  _jspx_th_nested_005fequal_005f1.setName("ListTableBeanRoot");

                  _jspx_th_nested_005fequal_005f1.setValue("false");
                  int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f1 != 0) {
                    do {
                      out.write("\r\n<div class=\"cbs-main_container\">\r\n");
                      out.write(" \r\n \r\n\r\n\r\n<h3>");
                      if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
                        return;
                      }
                      out.write("</h3>\r\n");

                      DefineTag _jspx_th_bean_005fdefine_005f4 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.get(DefineTag.class);
                      _jspx_th_bean_005fdefine_005f4.setPageContext(_jspx_page_context);
                      _jspx_th_bean_005fdefine_005f4.setParent(_jspx_th_nested_005fequal_005f1);

                      // Overwrites ListTableBeanNest with the custom destinations path before the
                      // second include. Without this, listTable.jsp would see the system
                      // destinations path left by the earlier define.
                      _jspx_th_bean_005fdefine_005f4.setId("ListTableBeanNest");

                      _jspx_th_bean_005fdefine_005f4.setValue("destinations.listCustomDestinations");

                      _jspx_th_bean_005fdefine_005f4.setType("java.lang.String");

                      _jspx_th_bean_005fdefine_005f4.setToScope("request");
                      int _jspx_eval_bean_005fdefine_005f4 = _jspx_th_bean_005fdefine_005f4.doStartTag();
                      if (_jspx_th_bean_005fdefine_005f4.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.reuse(_jspx_th_bean_005fdefine_005f4);
                        return;
                      }
                      this._005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005fid.reuse(_jspx_th_bean_005fdefine_005f4);
                      String ListTableBeanNestCustom = null;
                      ListTableBeanNestCustom = (String)_jspx_page_context.findAttribute("ListTableBeanNest"); out.write(13);
                      out.write(10);

                      // Second include of the same table page, now driven by the custom
                      // destinations path.
                      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);

                      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");

                      // Read after the second include, so validateCustomDestinations targets the
                      // table rendered last, not the system destinations table.
                      out.print(request.getAttribute("TableID"));
                      out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");

                      out.write("\r\n</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                      if (evalDoAfterBody != 2)
                        break;
                    }
                    while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f1);
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f1);
                  out.write(13);
                  out.write(10);
                  // Closes the edit-mode test; its body is repeated only if doAfterBody asks for
                  // another pass.
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                  if (evalDoAfterBody != 2)
                  {
                    break;
                  }

                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f0);
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f0);
              out.write(13);
              out.write(10);
              // Writes a validateCustomDestinations stub that always returns true when
              // createRowButton is not empty. The validateDestinations script below then has a
              // function of that name to call even when the edit-mode section was not written.
              if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                return;
              }
              // validateDestinations calls validateSystemDestinations first, when it is defined,
              // and reaches validateCustomDestinations only when no system row is counted. For
              // Mobile sets the system check is never written. The custom check is written only in
              // edit mode with preempted false, or by the stub below.
              out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDestinations()  {\r\n\tif ((typeof validateSystemDestinations == 'function' && validateSystemDestinations()) || validateCustomDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n}\r\n//-->\r\n</script>");
              out.write("\r\n\t\t");
              // Ends one pass of the destinations body; further passes happen only if the property
              // tag asks to evaluate again.
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
            // popBody runs only when the tag buffered its body, matching the earlier pushBody.
            // This restores out to the enclosing writer before the end tag and the following
            // writes.
            if (_jspx_eval_nested_005fproperty_005f0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
            return;
          }
          this._005fjspx_005ftagPool_005fnested_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write(13);
          out.write(10);
          out.write(9);
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
        if (_jspx_eval_nested_005froot_005f0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root tag ends after its body; only after this are the two closing divs of the outer
      // container written.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
        this._005fjspx_005ftagPool_005fnested_005froot.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      this._005fjspx_005ftagPool_005fnested_005froot.reuse(_jspx_th_nested_005froot_005f0);
      out.write("\r\n\t</div>\r\n</div>");
    }
    catch (Throwable t) {
      // SkipPageException only ends the page early, so it passes silently; any other failure is
      // reported after the buffer is settled.
      if (!(t instanceof SkipPageException)) {
        // Resets out to the top-level writer, since at the moment of failure it may still be a
        // pushed BodyContent.
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // If headers are already sent the partial output is flushed, since it can no longer be
            // taken back. Otherwise the buffer is cleared so error output starts clean. An
            // IOException here is swallowed so the original exception is the one reported.
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          }
          catch (IOException localIOException1) {
          }
        // Without a page context the exception can only be wrapped in a ServletException and
        // rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    }
    finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the page heading text for its message key and returns true only when the tag's end
   * reports SKIP_PAGE. It has no parent because it sits outside every other tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);

    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Same pattern as the top heading, but with the destinations property tag passed in as parent;
   * the caller stops rendering when it returns true.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag tag, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)tag);

    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.Destination");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the heading shown above the mode dropdown; it is called only in the non-Mobile branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag tag, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)tag);

    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the label inside the concurrencySettings block, so the text shares that block's
   * visibility.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag tag, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)tag);

    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the heading above the system destination table; it is called only for types other than
   * Mobile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag tag, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)tag);

    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Its parent is the preempted equal tag rather than the property tag, since it is written only
   * inside the edit-mode custom destination section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag tag, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag)tag);

    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Writes the stub validateCustomDestinations script when createRowButton differs from the empty
   * string, and returns true only if the tag's end reports SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag tag, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)tag);

    // The path is resolved under the destinations nesting set by the parent property tag, so it
    // reads destinations.listCustomDestinations.createRowButton of the root bean.
    _jspx_th_nested_005fnotEqual_005f1.setProperty("listCustomDestinations.createRowButton");

    _jspx_th_nested_005fnotEqual_005f1.setValue("");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
      do {
        out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n");

        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }
}
