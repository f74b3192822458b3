/*
 * Renders the HTML fragment for the oneDrive4Biz destination settings of a backup set. Every
 * condition is read from the EditDestinationBean found under the attribute EditTabsBeanRoot.
 * _jspInit fills one handler pool per tag class and attribute set, _jspService borrows handlers
 * from those pools as it writes the markup, and _jspDestroy releases them, so init has to run
 * before any request. Inside one nested:root block, equal and notEqual tests on userDest,
 * cloudSource, mode, type, inPool, sysDest and showConvertPoolButton choose which checkbox, auth
 * field, link and buttons are written. A tag that ends with SKIP_PAGE stops the page at once, and
 * the private helpers report that case by returning true.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Runs as a servlet: the container calls _jspInit once, _jspService for each request and
 * _jspDestroy at shutdown, while getDependants serves the JspSourceDependent interface.
 */
public final class onedrive4biz_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by all instances. It supplies the page context for each request in _jspService, and the
   * application context from which _jspInit takes its expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Dependency map handed to the container through getDependants; it is filled with one entry when
   * the class loads.
   */
  private static Map<String, Long> _jspx_dependants;

  static {
    _jspx_dependants = new HashMap<String, Long>(1);
    // The key is the path of the included page under obs-access; the paired long value is stored
    // as given and only returned by getDependants.
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/onedrive4biz.jsp", Long.valueOf(1477536521570L));
  }

  /**
   * Handler pools, one per tag class and attribute combination. A handler taken with get is handed
   * back with reuse on both the normal path and the SKIP_PAGE path. That lets it serve the next
   * use of the same tag shape, on this request or a later one.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005f0028_002e_002e_002e_005fid_005fname_005ftype_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty;
  /**
   * Shared by both proxy checkboxes. The second checkbox borrows from the pool only after the
   * first handler has been returned, so one handler can serve both.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fstyleId_005fnobody;
  /**
   * Holds ButtonTag handlers set up without writePrivileges and used for the Test button. The next
   * pool holds the same tag class for the buttons that do receive a write-privilege name, so the
   * two attribute sets never share a handler.
   */
  private TagHandlerPool _005fjspx_005ftab_005ftestButton_005fstyleClass_005fproperty_005fonclick_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty;
  /**
   * Both this field and the instance manager below are looked up from the servlet config in
   * _jspInit.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Tells the container which page sources this class depends on by returning the static map
   * itself.
   */
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before _jspService, because every pool field starts as null and is only assigned
   * here. Each getTagHandlerPool call builds a separate pool configured from this servlet's
   * config.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005f0028_002e_002e_002e_005fid_005fname_005ftype_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005froot_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fstyleId_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftab_005ftestButton_005fstyleClass_005fproperty_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Asks the shared factory for the application context of this servlet context and keeps that
    // context's expression factory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool filled in _jspInit, letting go of the handlers it holds; after this no
   * request should use the pools.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005f0028_002e_002e_002e_005fid_005fname_005ftype_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005froot_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fstyleId_005fnobody.release();
    _005fjspx_005ftab_005ftestButton_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
    _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.release();
  }

  /**
   * Writes the page for one request. It sets up the page context and writer, then defines
   * EditDestinationCommonBean from EditTabsBeanRoot and opens nested:root on it. Inside that block
   * it emits the reset script, the proxy checkboxes, the hidden auth block, the Test button, the
   * sign-up link and the edit-mode buttons, in that order. Any tag ending with SKIP_PAGE makes the
   * method return early, and the finally block frees the page context in every case.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the top-level writer, because out is swapped for a body buffer inside nested:root. The
    // catch block goes back to this writer so it clears or flushes the real response buffer rather
    // than a body buffer.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context and its writer are obtained, so the UTF-8 charset applies to
      // everything written below.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-byte output buffer and
      // autoflush. With autoflush on, output beyond 8192 bytes is sent to the client as the buffer
      // fills instead of failing. Once that happens the response is committed, which decides what
      // the catch block does.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was asked for a session, this holds the request's session from
      // here on.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Leading whitespace and line breaks from the page source, written before any tag runs.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005f0028_002e_002e_002e_005fid_005fname_005ftype_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      // bean:define copies the object found under the name EditTabsBeanRoot into a page attribute
      // called EditDestinationCommonBean, typed as EditDestinationBean. Every nested property
      // tested below is read from that bean.
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      // This tag has no enclosing tag, so its parent is null.
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // SKIP_PAGE from any tag means the rest of the page must not be written. The handler is
      // still returned to its pool before the early return, and the finally block then frees the
      // page context; every tag below follows this same pattern.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005f0028_002e_002e_002e_005fid_005fname_005ftype_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fdefine_0026_005f0028_002e_002e_002e_005fid_005fname_005ftype_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute searches page, request, session and application scope in that order, so it
      // finds the attribute the define tag has just set.
      EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write(13);
      out.write(10);
      out.write(' ');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // nested:root names EditDestinationCommonBean as the base bean for the nested tags inside
      // it. A property such as oneDrive4Biz.proxy is therefore resolved against that bean.
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // doStartTag chooses one of three paths. SKIP_BODY drops the whole body, EVAL_BODY_INCLUDE
      // writes the body straight to out, and any other value (the buffered case) sends out into a
      // BodyContent until the matching popBody further down.
      if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // From here until popBody every write goes into the tag's body buffer instead of the
          // response writer; doInitBody runs once, before the first pass of the body.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body is written at least once and repeated while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write(13);
          out.write(10);
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // Emits the client function resetOneDrive4Biz, which checks that each element exists
          // before touching it. It empties oneDrive4BizAuthCode, unchecks oneDrive4Bizproxy and
          // hides oneDrive4BizAuth. Those ids match the text field, checkbox and auth div written
          // further down, so renaming one on only one side breaks the reset.
          out.write("\r\n \r\n <script>\r\n\tfunction resetOneDrive4Biz() {\r\n\t\tif ($(\"#oneDrive4BizAuthCode\").length) {\r\n\t\t\t$(\"#oneDrive4BizAuthCode\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#oneDrive4Bizproxy\").length) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#oneDrive4Bizproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#oneDrive4BizAuth\").length) {\r\n\t\t\t$(\"#oneDrive4BizAuth\").css('display','none');\r\n\t\t}\r\n\t}\r\n</script>\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Shows the proxy checkbox only when the bean's userDest property equals "true"; the
          // root tag is set as parent, matching how the tags nest.
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("userDest");
          _jspx_th_nested_005fequal_005f0.setValue("true");
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // This equal tag's body goes straight to out with no buffer; doAfterBody at the end of
            // the pass decides whether to repeat it.
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              //  cbs:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              // The checkbox is bound to oneDrive4Biz.proxy with the checked value "true". It
              // carries the id oneDrive4Bizproxy, used by the reset script and the label below,
              // and calls clickCheckbox with 'oneDrive4Biz' when clicked.
              _jspx_th_cbs_005fcheckbox_005f0.setPageContext(_jspx_page_context);
              _jspx_th_cbs_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f0);
              _jspx_th_cbs_005fcheckbox_005f0.setProperty("oneDrive4Biz.proxy");
              _jspx_th_cbs_005fcheckbox_005f0.setValue("true");
              _jspx_th_cbs_005fcheckbox_005f0.setStyleId("oneDrive4Bizproxy");
              _jspx_th_cbs_005fcheckbox_005f0.setOnclick("clickCheckbox('oneDrive4Biz')");
              // The tag receives the write-privilege name of DestinationSettings. The same name is
              // passed to both checkboxes and all four action buttons on this page, but not to the
              // Test button.
              _jspx_th_cbs_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_cbs_005fcheckbox_005f0 = _jspx_th_cbs_005fcheckbox_005f0.doStartTag();
              if (_jspx_th_cbs_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody.reuse(_jspx_th_cbs_005fcheckbox_005f0);
                return;
              }
              _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody.reuse(_jspx_th_cbs_005fcheckbox_005f0);
              // The empty label refers to the checkbox through its id, oneDrive4Bizproxy.
              out.write("\r\n\t<label for=\"oneDrive4Bizproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              // The helper writes the localized Proxy text. It returns true only when its tag
              // ended with SKIP_PAGE, and in that case the whole page stops here.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              // Any result other than EVAL_BODY_AGAIN, such as SKIP_BODY, ends the body loop.
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // doEndTag runs whether or not the body was shown, so the handler goes back to the pool
          // on both outcomes.
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
          out.write(13);
          out.write(10);
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Writes the same checkbox and Proxy text as the userDest block, but tests cloudSource
          // on its own. With userDest "true" and cloudSource "false" the checkbox appears once.
          // With both "true" the markup, id included, is written twice, and with both "false" it
          // is not written at all.
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f1.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f1.setValue("true");
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              //  cbs:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_cbs_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_cbs_005fcheckbox_005f1.setPageContext(_jspx_page_context);
              _jspx_th_cbs_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f1);
              _jspx_th_cbs_005fcheckbox_005f1.setProperty("oneDrive4Biz.proxy");
              _jspx_th_cbs_005fcheckbox_005f1.setValue("true");
              _jspx_th_cbs_005fcheckbox_005f1.setStyleId("oneDrive4Bizproxy");
              _jspx_th_cbs_005fcheckbox_005f1.setOnclick("clickCheckbox('oneDrive4Biz')");
              _jspx_th_cbs_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_cbs_005fcheckbox_005f1 = _jspx_th_cbs_005fcheckbox_005f1.doStartTag();
              if (_jspx_th_cbs_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody.reuse(_jspx_th_cbs_005fcheckbox_005f1);
                return;
              }
              _005fjspx_005ftagPool_005fcbs_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleId_005fnobody.reuse(_jspx_th_cbs_005fcheckbox_005f1);
              out.write("\r\n\t<label for=\"oneDrive4Bizproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
          // The auth block starts hidden with display:none, so only client script can show it; the
          // reset script hides it again.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"oneDrive4BizAuth\" id=\"oneDrive4BizAuth\" style=\"display:none\">\r\n\t");
          // The root tag is passed as parent, because this message sits directly inside
          // nested:root and not inside any equal check.
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t");
          // Writes the text field bound to oneDrive4Biz.token, with the id that resetOneDrive4Biz
          // empties.
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n<div id=\"");
          // The test div's id is the name() of the OneDrive cloud constant followed by test. The
          // opening tag is left unclosed so the next check can add an attribute to it.
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("test\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // When mode equals "edit", writes style="display:none" into the still-open div tag, so
          // the Test button is hidden in edit mode and shown in any other mode. The closing > is
          // written only after this tag ends; writing it earlier would turn the style text into
          // visible page content.
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f2.setProperty("mode");
          _jspx_th_nested_005fequal_005f2.setValue("edit");
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
          // Closes the test div's opening tag after the optional style attribute.
          out.write(">\r\n\t");
          //  tab:testButton
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_tab_005ftestButton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftab_005ftestButton_005fstyleClass_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          // Test button bound to testBtn; its onclick calls test with the form, false and an empty
          // string. Unlike the action buttons it gets no write-privilege name and comes from its
          // own pool.
          _jspx_th_tab_005ftestButton_005f0.setPageContext(_jspx_page_context);
          _jspx_th_tab_005ftestButton_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_tab_005ftestButton_005f0.setProperty("testBtn");
          _jspx_th_tab_005ftestButton_005f0.setStyleClass("cbs-grey_button");
          // The label text is looked up by key through Localizer for this request.
          _jspx_th_tab_005ftestButton_005f0.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_tab_005ftestButton_005f0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_tab_005ftestButton_005f0 = _jspx_th_tab_005ftestButton_005f0.doStartTag();
          if (_jspx_th_tab_005ftestButton_005f0.doEndTag() == Tag.SKIP_PAGE) {
            _005fjspx_005ftab_005ftestButton_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_tab_005ftestButton_005f0);
            return;
          }
          _005fjspx_005ftab_005ftestButton_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_tab_005ftestButton_005f0);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Only in add mode: writes a link that opens in a new window, with the localized sign-up
          // text from the helper as its content.
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f3.setProperty("mode");
          _jspx_th_nested_005fequal_005f3.setValue("add");
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<a href=\"https://onedrive.live.com/\" target=\"_blank\">");
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write("</a>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
          out.write("\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Only in edit mode, and it holds two independent checks. userDest "false" leads to the
          // Refresh button, and cloudSource "false" leads on to the pool buttons. Neither part
          // runs in add mode.
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f4.setProperty("mode");
          _jspx_th_nested_005fequal_005f4.setValue("edit");
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(13);
              out.write(10);
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fequal_005f4);
              // The Refresh button needs userDest equal to "false", and then cloudSource equal to
              // "false" or "true". For example, userDest "false" with cloudSource "true" gives one
              // Refresh button, while a cloudSource holding any other string gives none.
              _jspx_th_nested_005fequal_005f5.setProperty("userDest");
              _jspx_th_nested_005fequal_005f5.setValue("false");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fequal_005f5);
                  _jspx_th_nested_005fequal_005f6.setProperty("cloudSource");
                  _jspx_th_nested_005fequal_005f6.setValue("false");
                  int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  cbs:actionButton
                      com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_cbs_005factionButton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                      // Refresh button bound to refreshBtn with a localized label; clicking it
                      // calls refreshToken with the button.
                      _jspx_th_cbs_005factionButton_005f0.setPageContext(_jspx_page_context);
                      _jspx_th_cbs_005factionButton_005f0.setParent(_jspx_th_nested_005fequal_005f6);
                      _jspx_th_cbs_005factionButton_005f0.setProperty("refreshBtn");
                      _jspx_th_cbs_005factionButton_005f0.setStyleClass("cbs-grey_button");
                      _jspx_th_cbs_005factionButton_005f0.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                      _jspx_th_cbs_005factionButton_005f0.setOnclick("refreshToken(this)");
                      _jspx_th_cbs_005factionButton_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                      int _jspx_eval_cbs_005factionButton_005f0 = _jspx_th_cbs_005factionButton_005f0.doStartTag();
                      if (_jspx_th_cbs_005factionButton_005f0.doEndTag() == Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_cbs_005factionButton_005f0);
                        return;
                      }
                      _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_cbs_005factionButton_005f0);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Repeats the block above for cloudSource "true" with identical button settings.
                  // For a given value at most one of the two blocks writes the button.
                  _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f5);
                  _jspx_th_nested_005fequal_005f7.setProperty("cloudSource");
                  _jspx_th_nested_005fequal_005f7.setValue("true");
                  int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  cbs:actionButton
                      com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_cbs_005factionButton_005f1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                      _jspx_th_cbs_005factionButton_005f1.setPageContext(_jspx_page_context);
                      _jspx_th_cbs_005factionButton_005f1.setParent(_jspx_th_nested_005fequal_005f7);
                      _jspx_th_cbs_005factionButton_005f1.setProperty("refreshBtn");
                      _jspx_th_cbs_005factionButton_005f1.setStyleClass("cbs-grey_button");
                      _jspx_th_cbs_005factionButton_005f1.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                      _jspx_th_cbs_005factionButton_005f1.setOnclick("refreshToken(this)");
                      _jspx_th_cbs_005factionButton_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                      int _jspx_eval_cbs_005factionButton_005f1 = _jspx_th_cbs_005factionButton_005f1.doStartTag();
                      if (_jspx_th_cbs_005factionButton_005f1.doEndTag() == Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_cbs_005factionButton_005f1);
                        return;
                      }
                      _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_cbs_005factionButton_005f1);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                  out.write(13);
                  out.write(10);
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
              out.write(13);
              out.write(10);
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // The parent is the edit-mode tag, not the userDest check, so this block runs in
              // edit mode whatever userDest holds.
              _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f8.setProperty("cloudSource");
              _jspx_th_nested_005fequal_005f8.setValue("false");
              int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
              if (_jspx_eval_nested_005fequal_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f8);
                  // Narrows further: type must equal "single", and then inPool must equal "false",
                  // before the pool divs are written. For example, type "single" with inPool
                  // "true" writes nothing here.
                  _jspx_th_nested_005fequal_005f9.setProperty("type");
                  _jspx_th_nested_005fequal_005f9.setValue("single");
                  int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f9);
                      _jspx_th_nested_005fequal_005f10.setProperty("inPool");
                      _jspx_th_nested_005fequal_005f10.setValue("false");
                      int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          // The convert and createPool divs are both written whenever inPool is
                          // "false", even if they stay empty; their ids also start with the
                          // OneDrive constant's name().
                          out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.OneDrive.name());
                          out.write("convert\">\r\n\t\t\t\t\t");
                          //  nested:notEqual
                          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                          // notEqual shows its body for any sysDest value other than "true",
                          // including "false".
                          _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fequal_005f10);
                          _jspx_th_nested_005fnotEqual_005f0.setProperty("sysDest");
                          _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                          int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                          if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\t\r\n\t\t\t\t\t");
                              //  nested:equal
                              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                              // The Convert button also needs showConvertPoolButton to equal
                              // "true".
                              _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                              _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fnotEqual_005f0);
                              _jspx_th_nested_005fequal_005f11.setProperty("showConvertPoolButton");
                              _jspx_th_nested_005fequal_005f11.setValue("true");
                              int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                              if (_jspx_eval_nested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  //  cbs:actionButton
                                  com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_tab_005factionButton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                                  // Convert button with an empty property, the localized Convert
                                  // label, onclick convertToPool with the button, and the
                                  // DestinationSettings write-privilege name.
                                  _jspx_th_tab_005factionButton_005f0.setPageContext(_jspx_page_context);
                                  _jspx_th_tab_005factionButton_005f0.setParent(_jspx_th_nested_005fequal_005f11);
                                  _jspx_th_tab_005factionButton_005f0.setProperty("");
                                  _jspx_th_tab_005factionButton_005f0.setStyleClass("cbs-grey_button");
                                  _jspx_th_tab_005factionButton_005f0.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                  _jspx_th_tab_005factionButton_005f0.setOnclick("convertToPool(this)");
                                  _jspx_th_tab_005factionButton_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                  int _jspx_eval_tab_005factionButton_005f0 = _jspx_th_tab_005factionButton_005f0.doStartTag();
                                  if (_jspx_th_tab_005factionButton_005f0.doEndTag() == Tag.SKIP_PAGE) {
                                    _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_tab_005factionButton_005f0);
                                    return;
                                  }
                                  _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_tab_005factionButton_005f0);
                                  out.write("\t\t\r\n\t\t\t\t\t");
                                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                              }
                              if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
                                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
                                return;
                              }
                              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
                            _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                            return;
                          }
                          _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.OneDrive.name());
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          // The parent is the inPool check, so this is a sibling of the notEqual
                          // above, and the two sysDest tests exclude each other. With sysDest
                          // "true" the createPool div gets the button and the convert div stays
                          // empty. With sysDest "false" and showConvertPoolButton "true", a
                          // Convert button is written and the createPool div stays empty.
                          _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f10);
                          _jspx_th_nested_005fequal_005f12.setProperty("sysDest");
                          _jspx_th_nested_005fequal_005f12.setValue("true");
                          int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              //  cbs:actionButton
                              com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_tab_005factionButton_005f1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                              // Create Pool button, set up like Convert but with the CreatePool
                              // label and createPool(this) as its onclick.
                              _jspx_th_tab_005factionButton_005f1.setPageContext(_jspx_page_context);
                              _jspx_th_tab_005factionButton_005f1.setParent(_jspx_th_nested_005fequal_005f12);
                              _jspx_th_tab_005factionButton_005f1.setProperty("");
                              _jspx_th_tab_005factionButton_005f1.setStyleClass("cbs-grey_button");
                              _jspx_th_tab_005factionButton_005f1.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                              _jspx_th_tab_005factionButton_005f1.setOnclick("createPool(this)");
                              _jspx_th_tab_005factionButton_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              int _jspx_eval_tab_005factionButton_005f1 = _jspx_th_tab_005factionButton_005f1.doStartTag();
                              if (_jspx_th_tab_005factionButton_005f1.doEndTag() == Tag.SKIP_PAGE) {
                                _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_tab_005factionButton_005f1);
                                return;
                              }
                              _005fjspx_005ftagPool_005fcbs_005factionButton_005fwritePrivileges_005fvalue_005fproperty_005fonclick_005fstyleClass_005fnobody.reuse(_jspx_th_tab_005factionButton_005f1);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
                            return;
                          }
                          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
                          out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      // From here the open checks close innermost first, each handing its handler
                      // back, in the reverse of the order they were opened.
                      if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
                        return;
                      }
                      _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
                  out.write(13);
                  out.write(10);
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
          out.write(13);
          out.write(10);
          // End of the nested:root body pass; as with the other bodies, it repeats only on
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Undoes the pushBody above only on the buffered path. On EVAL_BODY_INCLUDE out was never
        // swapped, and popping there would unbalance the writer stack.
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // nested:root's doEndTag runs after the body buffer has been popped, so anything it writes
      // goes to the page writer.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      _005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // A SkipPageException only ends the page quietly; any other Throwable is cleaned up and
      // reported.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        // out may still point at a body buffer here, so the top-level writer saved earlier is
        // used.
        out = _jspx_out;
        // With a non-zero buffer there are two cases. If part of the page has already reached the
        // client, the rest is flushed. Otherwise the buffered partial output is dropped so error
        // handling starts from an empty buffer. An IOException here is ignored so it cannot hide
        // the original error.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The error goes to the page context's handlePageException; if the context was never
        // built, it is wrapped in a ServletException and thrown instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success, early return and error alike, giving the page context back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized Proxy text inside the userDest check. It returns true only when the
   * message tag ended with SKIP_PAGE, telling _jspService to return at once; the handler goes back
   * to the shared message pool either way.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Same key and return rule as the helper above, but parented to the cloudSource check.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the AuthCode label inside the hidden auth div, parented to nested:root; a true return
   * means the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the input bound to oneDrive4Biz.token, 50 characters wide, with the id
   * oneDrive4BizAuthCode that resetOneDrive4Biz clears. It returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fstyleId_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("oneDrive4Biz.token");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("oneDrive4BizAuthCode");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_005fsize_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes the localized sign-up text inside the add-mode link; a true return means the page must
   * stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.SignUpOneDriveForBusiness");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }
}
