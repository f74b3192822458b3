/*
 * Renders the gcs part of a backup-set destination form, running as a JSP page servlet on the
 * Jasper runtime. _jspService exposes the request's EditTabsBeanRoot bean as the nested root. It
 * then writes a client script and labelled location, access key, secret, storage class, bucket,
 * proxy and button controls. Comparisons on bean properties such as cloudSource, mode, userDest,
 * type, inPool and sysDest decide which controls appear and which are disabled. Each control comes
 * from a small private helper that borrows a pooled tag handler and returns true when the page
 * must stop. Pools are built in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Servlet for one JSP page. The container calls _jspInit once, then _jspService for each request
 * on the same shared instance, and finally _jspDestroy when the page is unloaded. Because
 * concurrent requests share this instance, everything that belongs to one request is held in
 * locals or borrowed from a pool: the page context, the writer and the tag handlers. The fields
 * hold only objects created once at init.
 */
public final class gcs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Default JspFactory. It supplies and releases each request's PageContext, and in _jspInit it
   * gives access to the application's JSP context to fetch the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Files this page depends on, keyed by path. The Long beside each path is the value recorded for
   * that file. getDependants hands this map to the container so it can tell whether a listed
   * dependency has changed since the value was taken.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    // Single entry for the included gcs.jsp fragment under /obs-access. The map above is created
    // with capacity 1 to match this one entry.
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/gcs.jsp", Long.valueOf(1477536435125L));
  }

  /**
   * Pools of reusable tag handlers, one pool per tag and attribute set. A field name spells out
   * the prefix, the tag and the attribute names, so _jspx_tagPool_nested_equal_value_property
   * serves every nested:equal tag that carries value and property. One pool is shared by every use
   * of that combination, even by equal tags nested inside one another. This works because each get
   * call hands out a separate handler instance, and reuse returns it afterwards.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * The plain select pool and its disabled variant serve the location select and the bucket list
   * select. The two _id variants below serve the editable and disabled storage-class selects.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_style_property_optionsProperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_disabled_style_property_optionsProperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_style_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_disabled_style_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_style_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_disabled_style_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_style_property_optionsProperty_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_disabled_style_property_optionsProperty_id;
  /**
   * Both proxy checkboxes borrow from this pool: the one shown for user destinations and the one
   * shown for cloud sources.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick;
  /**
   * Serves the test button, which is given no write-privilege name. The convert and create-pool
   * buttons carry one, so they use the separate writePrivileges pool further down.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_button_style_property_value_styleClass_onclick;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick;

  /**
   * EL expression factory of this web application, fetched once in _jspInit from the application's
   * JSP context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager obtained from the servlet config in _jspInit, next to the pools.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself rather than a copy. Callers therefore see the single
   * gcs.jsp entry placed there by the static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once, before any request is served. Every pool must exist after this method, because
   * _jspService and the helpers call get on the pool fields with no null check. A request reaching
   * them without init would therefore throw a NullPointerException.
   */
  public void _jspInit() {
    // Each getTagHandlerPool call builds a new pool configured from this servlet's config. The
    // sixteen pool fields therefore never share a pool, even when two of them hold the same tag
    // class.
    _jspx_tagPool_bean_define_type_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_style_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_disabled_style_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_disabled_style_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_style_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_disabled_style_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_style_property_optionsProperty_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_disabled_style_property_optionsProperty_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_button_style_property_value_styleClass_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JspApplicationContext of this servlet's
    // ServletContext. That context is shared by all pages of the application.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, in the same order. The container calls this when it
   * unloads the page, and the handlers held by each pool are released with it.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_name_id.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_html_select_style_property_optionsProperty.release();
    _jspx_tagPool_html_select_disabled_style_property_optionsProperty.release();
    _jspx_tagPool_nested_text_style_size_property.release();
    _jspx_tagPool_nested_text_disabled_style_size_property.release();
    _jspx_tagPool_nested_password_style_size_property.release();
    _jspx_tagPool_nested_password_disabled_style_size_property.release();
    _jspx_tagPool_html_select_style_property_optionsProperty_id.release();
    _jspx_tagPool_html_select_disabled_style_property_optionsProperty_id.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick.release();
    _jspx_tagPool_nested_button_style_property_value_styleClass_onclick.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick.release();
  }

  /**
   * Handles one request by writing text/html markup built from the nested root bean. Whenever a
   * tag's doEndTag answers SKIP_PAGE, control returns at once, after first handing that handler
   * back to its pool. Any other failure is routed to the catch block. In every case the finally
   * block releases the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // Content type and charset are set before the page context creates its writer. This way the
      // writer encodes everything it produces as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for no error page URL, a required session, a buffer of 8192 characters
      // and auto-flush turned on. With auto-flush on, output beyond the buffer size is flushed to
      // the client instead of raising an overflow error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // These copies live outside the try block so that catch and finally can still reach them.
      // They stay valid even after out is swapped for a body buffer below.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The whitespace left behind by the page's directive lines is written before any markup.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      // bean:define reads the EditTabsBeanRoot attribute and republishes it under the id
      // EditDestinationCommonBean, typed as the destination bean. The nested root below finds the
      // bean by that second name.
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_name_id.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      // Top-level tag, so its parent is null. Every later tag's parent is the tag that encloses it
      // in the page.
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditTabsBeanRoot");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the request immediately. The handler still goes back to its
      // pool before the return; without that it would leave the pool for good. Every later tag
      // repeats this pattern.
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
      // scripting variable declared by bean:define
      EditDestinationBean editDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      // nested:root makes EditDestinationCommonBean the base for every nested property below. For
      // example, gcs.accessKey resolves to that bean's gcs property and then to its accessKey, and
      // mode resolves to the bean's own mode.
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      // doStartTag picks how the body is handled. SKIP_BODY writes nothing inside the root.
      // EVAL_BODY_INCLUDE writes straight to the page writer. Any other value means the body is
      // buffered.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          // In buffered mode the writer is swapped for a BodyContent, so every write below lands
          // in that buffer until popBody. This includes the helpers' writes, because they read the
          // writer from the page context. doInitBody runs once, before the first pass.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body runs again each time doAfterBody returns EVAL_BODY_AGAIN. In a single pass the
        // whole form section is written once.
        do {
          out.write('\r');
          out.write('\n');
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // validateGcsDesInput passes only when both the gcsAccessKey and the gcsSecret checks
          // pass. Because of the && the secret is validated only after the access key has passed.
          out.write("\r\n\r\n<script>\r\n\t");
          // resetGcs blanks the location, access key, secret and bucket name inputs and unchecks
          // the proxy box. It also hides the bucket list div and removes its options. Each .length
          // test skips an element the current mode and bean flags left out of the page. For
          // example, gcsBucketNameDiv exists only for cloud sources in add mode with
          // showBucketList true.
          out.write("\r\n\tfunction validateGcsDesInput() {\r\n\t\treturn validateFieldByID(\"gcsAccessKey\", EMPTY_ACCESS_KEY) && validateFieldByID(\"gcsSecret\", EMPTY_SECRET);\r\n\t}\r\n\t\r\n\tfunction resetGcs() {\r\n\t\tif ($(\"#gcsLocation\").length) {\r\n\t\t\t$(\"#gcsLocation\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsAccessKey\").length) {\r\n\t\t\t$(\"#gcsAccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsSecret\").length) {\r\n\t\t\t$(\"#gcsSecret\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsBucketName\").length) {\r\n\t\t\t$(\"#gcsBucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gcsproxy\").length) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#gcsproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#gcsBucketNameDiv\").length) {\r\n\t\t\t$(\"#gcsBucketNameDiv\").css('display','none');\r\n\t\t\t$('#gcsBucketName').find('option').remove();\r\n\t\t}\r\n\t}\r\n</script>\r\n");

          // location (non cloud source only)
          NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // The location label and select are written only when cloudSource is the string false.
          // The add and edit branches inside then choose an editable or a disabled select.
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("cloudSource");
          _jspx_th_nested_equal_0.setValue("false");
          if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              // A true result means the label's message tag asked to skip the page, so the request
              // stops without writing the rest of the form.
              if (locationMessage(_jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // Add mode gets an editable location select bound to gcs.location. It carries the
              // gcsLocation id that resetGcs clears.
              NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_equal_0);
              _jspx_th_nested_equal_1.setProperty("mode");
              _jspx_th_nested_equal_1.setValue("add");
              if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (locationSelect(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                } while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
              out.write('\r');
              out.write('\n');
              // Edit mode gets the same select, but disabled and wrapped in a cbs-dropdown div.
              // Browsers do not submit disabled controls, so the stored location is shown without
              // being posted back.
              NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_0);
              _jspx_th_nested_equal_2.setProperty("mode");
              _jspx_th_nested_equal_2.setValue("edit");
              if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (disabledLocationSelect(_jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            } while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          // The closing end tag of the outer equal is checked here, after both of its inner mode
          // branches have returned their handlers to the shared pool.
          if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write('\r');
          out.write('\n');

          // access key
          if (accessKeyMessage(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Access key input: mode add gives an editable field and mode edit a disabled one. Both
          // carry the gcsAccessKey id that validateGcsDesInput checks. If mode is neither add nor
          // edit, only the label and line break appear, with no input at all.
          NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("mode");
          _jspx_th_nested_equal_3.setValue("add");
          if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (accessKeyText(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          out.write('\r');
          out.write('\n');
          // Edit branch for the access key. Its parent is the root, because the access key is not
          // limited to non-cloud sources.
          NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("mode");
          _jspx_th_nested_equal_4.setValue("edit");
          if (_jspx_th_nested_equal_4.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (disabledAccessKeyText(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

          // secret
          if (secretMessage(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // The secret field follows the same add/edit split as the access key, using password
          // inputs with the gcsSecret id. It is written for every cloudSource value.
          NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("add");
          if (_jspx_th_nested_equal_5.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (secretPassword(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write('\r');
          out.write('\n');
          // Edit branch for the secret: a disabled password input, which is left out of the
          // submitted form.
          NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("mode");
          _jspx_th_nested_equal_6.setValue("edit");
          if (_jspx_th_nested_equal_6.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (disabledSecretPassword(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

          // storage class and bucket name (non cloud source only)
          NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // Storage class and bucket name share one test for cloudSource false, so neither is
          // written here for cloud sources. Cloud sources get their bucket field from the
          // cloud-source block further down.
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("cloudSource");
          _jspx_th_nested_equal_7.setValue("false");
          if (_jspx_th_nested_equal_7.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (storageClassMessage(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              // Add mode gets the editable storage-class select, wrapped in a cbs-dropdown div.
              NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_7);
              _jspx_th_nested_equal_8.setProperty("mode");
              _jspx_th_nested_equal_8.setValue("add");
              if (_jspx_th_nested_equal_8.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (storageClassSelect(_jspx_th_nested_equal_8, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                } while (_jspx_th_nested_equal_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Edit mode gets the disabled storage-class select. Like the other disabled
              // controls, it shows the value without submitting it.
              NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_7);
              _jspx_th_nested_equal_9.setProperty("mode");
              _jspx_th_nested_equal_9.setValue("edit");
              if (_jspx_th_nested_equal_9.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (disabledStorageClassSelect(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                } while (_jspx_th_nested_equal_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              // The bucket name label is written in every mode. Only the input that follows it
              // depends on add or edit.
              if (bucketNameMessage(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              // Add mode gets a free-text bucket name with the gcsBucketName id. Four helpers use
              // that id, but each requires a different pair of cloudSource and mode values. So at
              // most one of them renders for a given bean.
              NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_7);
              _jspx_th_nested_equal_10.setProperty("mode");
              _jspx_th_nested_equal_10.setValue("add");
              if (_jspx_th_nested_equal_10.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (bucketNameText(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (_jspx_th_nested_equal_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Edit mode gets the disabled bucket name text, matching the other read-only fields
              // of this block.
              NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_7);
              _jspx_th_nested_equal_11.setProperty("mode");
              _jspx_th_nested_equal_11.setValue("edit");
              if (_jspx_th_nested_equal_11.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (disabledBucketNameText(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (_jspx_th_nested_equal_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
          // The break div closes the non-cloud block. It is written even when that block rendered
          // nothing, so spacing stays the same before the proxy section.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

          // proxy checkbox for user destinations
          NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // The proxy block for user destinations, shown when userDest is the string true. It
          // contains a checkbox bound to gcs.proxy with the gcsproxy id, followed by the Proxy
          // text.
          _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_12.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_12.setProperty("userDest");
          _jspx_th_nested_equal_12.setValue("true");
          if (_jspx_th_nested_equal_12.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_equal_12);
              _jspx_th_nested_checkbox_0.setProperty("gcs.proxy");
              // With value true, a checked box posts true for gcs.proxy. clickCheckbox('GCS') runs
              // on each click.
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId("gcsproxy");
              _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('GCS')");
              // The checkbox is handed the write-privilege name of DestinationSettings. The tag
              // decides how that name changes the rendered control.
              _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_0);
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_0);
              // The empty label is tied to gcsproxy through its for attribute and sits just after
              // the input inside the cbs-checkbox div.
              out.write("\r\n\t<label for=\"gcsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              if (proxyMessage(_jspx_th_nested_equal_12, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
            } while (_jspx_th_nested_equal_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
          out.write('\r');
          out.write('\n');

          // proxy checkbox for cloud sources
          NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // Same checkbox markup and gcsproxy id, but gated on cloudSource true instead of
          // userDest. The two tests are independent, and each block is written whenever its own
          // property matches.
          _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_13.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_13.setProperty("cloudSource");
          _jspx_th_nested_equal_13.setValue("true");
          if (_jspx_th_nested_equal_13.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_13);
              _jspx_th_nested_checkbox_1.setProperty("gcs.proxy");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId("gcsproxy");
              _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('GCS')");
              _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_1);
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n\t<label for=\"gcsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              // The label text comes from proxyCheckboxMessage, which reads the same Proxy key as
              // proxyMessage.
              if (proxyCheckboxMessage(_jspx_th_nested_equal_13, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
            } while (_jspx_th_nested_equal_13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);

          // test button, hidden in edit mode
          out.write("\r\n<div id=\"");
          // The test block's id is IConstant$Cloud.GCS.name() followed by test. The opening div
          // tag stays open here so the style below can be spliced into it.
          out.print(IConstant$Cloud.GCS.name());
          out.write("test\" ");
          // Edit mode writes style="display:none" into the still-open tag, so the test block is
          // present in the page but hidden. Any other mode closes the tag with no style attribute.
          // In edit mode the output is <div id="…test"  style="display:none">.
          NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_14.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_14.setProperty("mode");
          _jspx_th_nested_equal_14.setValue("edit");
          if (_jspx_th_nested_equal_14.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_equal_14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
          out.write(">\r\n\t");
          // The test button is written in every mode; only its enclosing div is hidden in edit
          // mode. Its label comes from Localizer for the Test key, read from the current request.
          ButtonTag _jspx_th_nested_button_0 = (ButtonTag) _jspx_tagPool_nested_button_style_property_value_styleClass_onclick.get(ButtonTag.class);
          _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_button_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_button_0.setProperty("testBtn");
          _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
          _jspx_th_nested_button_0.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
          // On the client, clicking calls test with the enclosing form, false and an empty string.
          _jspx_th_nested_button_0.setOnclick("test(this.form, false, '')");
          _jspx_th_nested_button_0.doStartTag();
          if (_jspx_th_nested_button_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_button_style_property_value_styleClass_onclick.reuse(_jspx_th_nested_button_0);
            return;
          }
          _jspx_tagPool_nested_button_style_property_value_styleClass_onclick.reuse(_jspx_th_nested_button_0);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");

          // bucket name for cloud sources
          NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // Cloud sources get their bucket field here. Add mode shows an optional bucket list
          // section, and edit mode shows a compulsory heading with a disabled text field.
          _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_15.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_15.setProperty("cloudSource");
          _jspx_th_nested_equal_15.setValue("true");
          if (_jspx_th_nested_equal_15.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_15);
              _jspx_th_nested_equal_16.setProperty("mode");
              _jspx_th_nested_equal_16.setValue("add");
              if (_jspx_th_nested_equal_16.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // showBucketListSection returns true only when a tag inside it asked to skip the
                  // page. In that case this page stops too.
                  if (showBucketListSection(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (_jspx_th_nested_equal_16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent(_jspx_th_nested_equal_15);
              _jspx_th_nested_equal_17.setProperty("mode");
              _jspx_th_nested_equal_17.setValue("edit");
              if (_jspx_th_nested_equal_17.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // In edit mode the cloud-source heading uses the BucketNameCompulsory key rather
                  // than the BucketName key used for non-cloud sources.
                  if (bucketNameCompulsoryEditMessage(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (disabledBucketNameTextEdit(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                } while (_jspx_th_nested_equal_17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
          out.write('\r');
          out.write('\n');

          // sign-up link in add mode
          NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // In add mode a link opens the external sign-up page in a new browser tab (target
          // _blank). The link text comes from the SignUpGCS message key.
          _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_18.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_18.setProperty("mode");
          _jspx_th_nested_equal_18.setValue("add");
          if (_jspx_th_nested_equal_18.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n\t<a href=\"https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole\" target=\"_blank\">");
              if (signUpMessage(_jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("</a>\r\n");
            } while (_jspx_th_nested_equal_18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
          out.write('\r');
          out.write('\n');

          // convert / create pool buttons for single destinations in edit mode
          NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // Pool buttons need four conditions at once: cloudSource false, mode edit, type single
          // and inPool false. If any one fails, both the convert div and the create-pool div are
          // left out.
          _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_19.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_19.setProperty("cloudSource");
          _jspx_th_nested_equal_19.setValue("false");
          if (_jspx_th_nested_equal_19.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_20.setParent(_jspx_th_nested_equal_19);
              _jspx_th_nested_equal_20.setProperty("mode");
              _jspx_th_nested_equal_20.setValue("edit");
              if (_jspx_th_nested_equal_20.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_21.setParent(_jspx_th_nested_equal_20);
                  _jspx_th_nested_equal_21.setProperty("type");
                  _jspx_th_nested_equal_21.setValue("single");
                  if (_jspx_th_nested_equal_21.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_22.setParent(_jspx_th_nested_equal_21);
                      _jspx_th_nested_equal_22.setProperty("inPool");
                      _jspx_th_nested_equal_22.setValue("false");
                      if (_jspx_th_nested_equal_22.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          // Once the four conditions hold, the convert div is always written, even
                          // when its button is not. This keeps the id in the page.
                          out.write("\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.GCS.name());
                          out.write("convert\">\r\n\t\t\t\t\t");
                          NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_22);
                          // Convert appears only when sysDest is not the string true and
                          // showConvertPoolButton is true. For example, sysDest false with
                          // showConvertPoolButton false gives an empty convert div.
                          _jspx_th_nested_notEqual_0.setProperty("sysDest");
                          _jspx_th_nested_notEqual_0.setValue("true");
                          if (_jspx_th_nested_notEqual_0.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write("\t\r\n\t\t\t\t\t");
                              NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                              _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
                              _jspx_th_nested_equal_23.setParent(_jspx_th_nested_notEqual_0);
                              _jspx_th_nested_equal_23.setProperty("showConvertPoolButton");
                              _jspx_th_nested_equal_23.setValue("true");
                              if (_jspx_th_nested_equal_23.doStartTag() != Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  ButtonTag _jspx_th_nested_button_1 = (ButtonTag) _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick.get(ButtonTag.class);
                                  _jspx_th_nested_button_1.setPageContext(_jspx_page_context);
                                  _jspx_th_nested_button_1.setParent(_jspx_th_nested_equal_23);
                                  // An empty property and a label localized from the Convert key.
                                  // The same DestinationSettings write-privilege name as the proxy
                                  // checkbox is passed. Clicking calls convertToPool with the
                                  // button.
                                  _jspx_th_nested_button_1.setProperty("");
                                  _jspx_th_nested_button_1.setStyleClass("cbs-grey_button");
                                  _jspx_th_nested_button_1.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                  _jspx_th_nested_button_1.setOnclick("convertToPool(this)");
                                  _jspx_th_nested_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                  _jspx_th_nested_button_1.doStartTag();
                                  if (_jspx_th_nested_button_1.doEndTag() == Tag.SKIP_PAGE) {
                                    _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick.reuse(_jspx_th_nested_button_1);
                                    return;
                                  }
                                  _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick.reuse(_jspx_th_nested_button_1);
                                  out.write("\t\t\r\n\t\t\t\t\t");
                                } while (_jspx_th_nested_equal_23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              }
                              if (_jspx_th_nested_equal_23.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
                                return;
                              }
                              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
                              out.write("\r\n\t\t\t\t\t");
                            } while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                            return;
                          }
                          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                          // The create-pool div follows, with its id formed like the convert div's
                          // but ending in createPool.
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.GCS.name());
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                          _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_24.setParent(_jspx_th_nested_equal_22);
                          // Create pool is offered only when sysDest is true, the exact opposite
                          // of the convert test. For any sysDest value, at most one of the two
                          // buttons appears.
                          _jspx_th_nested_equal_24.setProperty("sysDest");
                          _jspx_th_nested_equal_24.setValue("true");
                          if (_jspx_th_nested_equal_24.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              ButtonTag _jspx_th_nested_button_2 = (ButtonTag) _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick.get(ButtonTag.class);
                              _jspx_th_nested_button_2.setPageContext(_jspx_page_context);
                              _jspx_th_nested_button_2.setParent(_jspx_th_nested_equal_24);
                              _jspx_th_nested_button_2.setProperty("");
                              _jspx_th_nested_button_2.setStyleClass("cbs-grey_button");
                              _jspx_th_nested_button_2.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                              _jspx_th_nested_button_2.setOnclick("createPool(this)");
                              _jspx_th_nested_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              _jspx_th_nested_button_2.doStartTag();
                              if (_jspx_th_nested_button_2.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick.reuse(_jspx_th_nested_button_2);
                                return;
                              }
                              _jspx_tagPool_nested_button_writePrivileges_value_styleClass_property_onclick.reuse(_jspx_th_nested_button_2);
                              out.write("\r\n\t\t\t\t\t");
                            } while (_jspx_th_nested_equal_24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_equal_24.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
                          out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                        } while (_jspx_th_nested_equal_22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_equal_22.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
                      out.write("\r\n\t\t");
                    } while (_jspx_th_nested_equal_21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_21.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (_jspx_th_nested_equal_20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_20.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_19.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // popBody restores the page writer only when pushBody ran, that is, when doStartTag
        // returned the buffered mode. The buffered body is then handled by the root tag's end.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      // The root's doEndTag is the last step of the normal path. After it the handler goes back to
      // its pool and the response body is complete.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is how tags stop a page on purpose, so it ends the request quietly.
      // Every other Throwable is reported.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // out is reset to the original writer because it may still point at a body buffer. If the
        // response is already committed, the buffered text is flushed. Otherwise it is discarded
        // so error output starts clean. An IOException here is ignored so the original error is
        // still the one reported.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        if (_jspx_page_context != null) {
          // When a page context exists, the error goes to its page-exception handling. When
          // getPageContext itself failed, the context is null and the error is wrapped in a
          // ServletException instead.
          _jspx_page_context.handlePageException(t);
          return;
        }
        throw new ServletException(t);
      }
      return;
    } finally {
      // Runs on every exit, including each early return for SKIP_PAGE and the error paths, so the
      // page context goes back to the factory after every request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

    /**
     * Writes the localized Location label through a bean:message tag taken from the shared message
     * pool. Like every helper here, it returns true only when doEndTag answers SKIP_PAGE, after
     * returning the handler, and the caller then stops; false means carry on. The writer is read
     * from the page context, so it is the root's body buffer whenever one was pushed.
     */
    private boolean locationMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Location");
      int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return false;
    }

    /**
     * Editable location select. gcs.location holds the chosen value and gcs.locationList supplies
     * the options, both resolved against the nested root bean. The gcsLocation id lets resetGcs
     * clear it.
     */
    private boolean locationSelect(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_style_property_optionsProperty.get(SelectTag.class);
      _jspx_th_html_select_0.setPageContext(_jspx_page_context);
      _jspx_th_html_select_0.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_html_select_0.setOptionsProperty("gcs.locationList");
      _jspx_th_html_select_0.setProperty("gcs.location");
      _jspx_th_html_select_0.setStyleId("gcsLocation");
      int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
      if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_html_select_style_property_optionsProperty.reuse(_jspx_th_html_select_0);
        return true;
      }
      _jspx_tagPool_html_select_style_property_optionsProperty.reuse(_jspx_th_html_select_0);
      return false;
    }

    /**
     * Edit-mode twin of locationSelect, drawn from the disabled pool and marked disabled. The
     * current location is shown read-only and, being disabled, is left out of form submissions.
     */
    private boolean disabledLocationSelect(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_tagPool_html_select_disabled_style_property_optionsProperty.get(SelectTag.class);
      _jspx_th_html_select_1.setPageContext(_jspx_page_context);
      _jspx_th_html_select_1.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_html_select_1.setOptionsProperty("gcs.locationList");
      _jspx_th_html_select_1.setProperty("gcs.location");
      _jspx_th_html_select_1.setStyleId("gcsLocation");
      _jspx_th_html_select_1.setDisabled(true);
      int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
      if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_html_select_disabled_style_property_optionsProperty.reuse(_jspx_th_html_select_1);
        return true;
      }
      _jspx_tagPool_html_select_disabled_style_property_optionsProperty.reuse(_jspx_th_html_select_1);
      return false;
    }

    /**
     * Writes the AccessKey label; the same label is used in both modes, before the add/edit split.
     */
    private boolean accessKeyMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
      int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return false;
    }

    /**
     * Editable access key input, 50 characters wide, bound to gcs.accessKey. The gcsAccessKey id
     * is what validateGcsDesInput and resetGcs look up.
     */
    private boolean accessKeyText(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
      _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_text_0.setProperty("gcs.accessKey");
      _jspx_th_nested_text_0.setSize("50");
      _jspx_th_nested_text_0.setStyleId("gcsAccessKey");
      int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
      if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_text_style_size_property.reuse(_jspx_th_nested_text_0);
        return true;
      }
      _jspx_tagPool_nested_text_style_size_property.reuse(_jspx_th_nested_text_0);
      return false;
    }

    /**
     * Disabled access key input, otherwise the same as accessKeyText: same property, width and id.
     * The stored key is shown but not submitted.
     */
    private boolean disabledAccessKeyText(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_disabled_style_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
      _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_1.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_text_1.setProperty("gcs.accessKey");
      _jspx_th_nested_text_1.setSize("50");
      _jspx_th_nested_text_1.setDisabled(true);
      _jspx_th_nested_text_1.setStyleId("gcsAccessKey");
      int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
      if (_jspx_th_nested_text_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_text_disabled_style_size_property.reuse(_jspx_th_nested_text_1);
        return true;
      }
      _jspx_tagPool_nested_text_disabled_style_size_property.reuse(_jspx_th_nested_text_1);
      return false;
    }

    /**
     * Writes the Secret label above the secret input in every mode.
     */
    private boolean secretMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Secret");
      int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return false;
    }

    /**
     * Password-type input for gcs.secret, 50 characters wide. Its gcsSecret id is the one
     * validateGcsDesInput checks and resetGcs clears.
     */
    private boolean secretPassword(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
      _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_password_0.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_password_0.setProperty("gcs.secret");
      _jspx_th_nested_password_0.setSize("50");
      _jspx_th_nested_password_0.setStyleId("gcsSecret");
      int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
      if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_password_style_size_property.reuse(_jspx_th_nested_password_0);
        return true;
      }
      _jspx_tagPool_nested_password_style_size_property.reuse(_jspx_th_nested_password_0);
      return false;
    }

    /**
     * Disabled password input for gcs.secret, taken from its own disabled pool so its handler
     * never mixes with the editable one.
     */
    private boolean disabledSecretPassword(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_disabled_style_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
      _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_password_1.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_password_1.setProperty("gcs.secret");
      _jspx_th_nested_password_1.setSize("50");
      _jspx_th_nested_password_1.setDisabled(true);
      _jspx_th_nested_password_1.setStyleId("gcsSecret");
      int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
      if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_password_disabled_style_size_property.reuse(_jspx_th_nested_password_1);
        return true;
      }
      _jspx_tagPool_nested_password_disabled_style_size_property.reuse(_jspx_th_nested_password_1);
      return false;
    }

    /**
     * Writes the StorageClass label, reached only for non-cloud sources.
     */
    private boolean storageClassMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
      int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return false;
    }

    /**
     * Storage-class select bound to gcs.storageClass, with options from gcs.storageClassList. It
     * sets no styleId, so the script's id lookups never reach it and resetGcs leaves its choice as
     * is.
     */
    private boolean storageClassSelect(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_2 = (SelectTag) _jspx_tagPool_html_select_style_property_optionsProperty_id.get(SelectTag.class);
      _jspx_th_html_select_2.setPageContext(_jspx_page_context);
      _jspx_th_html_select_2.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_html_select_2.setOptionsProperty("gcs.storageClassList");
      _jspx_th_html_select_2.setProperty("gcs.storageClass");
      int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
      if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_html_select_style_property_optionsProperty_id.reuse(_jspx_th_html_select_2);
        return true;
      }
      _jspx_tagPool_html_select_style_property_optionsProperty_id.reuse(_jspx_th_html_select_2);
      return false;
    }

    /**
     * Disabled storage-class select for edit mode, with the same property and option list as
     * storageClassSelect.
     */
    private boolean disabledStorageClassSelect(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_3 = (SelectTag) _jspx_tagPool_html_select_disabled_style_property_optionsProperty_id.get(SelectTag.class);
      _jspx_th_html_select_3.setPageContext(_jspx_page_context);
      _jspx_th_html_select_3.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_html_select_3.setOptionsProperty("gcs.storageClassList");
      _jspx_th_html_select_3.setProperty("gcs.storageClass");
      _jspx_th_html_select_3.setDisabled(true);
      int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
      if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_html_select_disabled_style_property_optionsProperty_id.reuse(_jspx_th_html_select_3);
        return true;
      }
      _jspx_tagPool_html_select_disabled_style_property_optionsProperty_id.reuse(_jspx_th_html_select_3);
      return false;
    }

    /**
     * Writes the BucketName label for non-cloud sources.
     */
    private boolean bucketNameMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
      int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return false;
    }

    /**
     * Free-text bucket name, 50 characters wide, bound to gcs.bucketName with the gcsBucketName
     * id. It borrows from the same text pool as accessKeyText.
     */
    private boolean bucketNameText(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
      _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_2.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_text_2.setProperty("gcs.bucketName");
      _jspx_th_nested_text_2.setSize("50");
      _jspx_th_nested_text_2.setStyleId("gcsBucketName");
      int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
      if (_jspx_th_nested_text_2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_text_style_size_property.reuse(_jspx_th_nested_text_2);
        return true;
      }
      _jspx_tagPool_nested_text_style_size_property.reuse(_jspx_th_nested_text_2);
      return false;
    }

    /**
     * Disabled bucket name text for non-cloud sources in edit mode. It draws from the disabled
     * text pool.
     */
    private boolean disabledBucketNameText(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_disabled_style_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
      _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_3.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_text_3.setProperty("gcs.bucketName");
      _jspx_th_nested_text_3.setSize("50");
      _jspx_th_nested_text_3.setStyleId("gcsBucketName");
      _jspx_th_nested_text_3.setDisabled(true);
      int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
      if (_jspx_th_nested_text_3.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_text_disabled_style_size_property.reuse(_jspx_th_nested_text_3);
        return true;
      }
      _jspx_tagPool_nested_text_disabled_style_size_property.reuse(_jspx_th_nested_text_3);
      return false;
    }

    /**
     * Writes the Proxy text after the user-destination checkbox.
     */
    private boolean proxyMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return false;
    }

    /**
     * Uses the same Proxy key as proxyMessage, for the cloud-source checkbox block. Both draw
     * handlers from the one message pool.
     */
    private boolean proxyCheckboxMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return false;
    }

    /**
     * Writes the gcsBucketNameDiv section only when gcs.showBucketList is the string true. The
     * section holds a compulsory bucket label and a select of gcs.bucketList. Inner helpers get
     * this equal tag as their parent so their nested properties resolve through it. The method
     * returns true as soon as an inner helper or this tag's own doEndTag asks to skip the page.
     */
    private boolean showBucketListSection(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_equal_2.setProperty("gcs.showBucketList");
      _jspx_th_nested_equal_2.setValue("true");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          // The div starts visible with display:block. On the client, resetGcs hides it again and
          // empties the select.
          out.write("\t\t\t<div id=\"gcsBucketNameDiv\" style=\"display:block\">\r\n");
          out.write("\t\t\t\t");
          if (bucketNameCompulsoryMessage((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
            return true;
          out.write("<br>\r\n");
          out.write("\t\t\t\t<div class=\"cbs-dropdown\">");
          if (bucketListSelect((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
            return true;
          out.write("</div>\r\n");
          out.write("\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t");
          // The loop ends unless the equal tag asks for another pass. With a single pass the
          // section is written once.
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
        return true;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return false;
    }

    /**
     * Writes the BucketNameCompulsory label inside the bucket list section.
     */
    private boolean bucketNameCompulsoryMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
      int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return false;
    }

    /**
     * The bucket list select reuses the gcsBucketName id and the gcs.bucketName property of the
     * text inputs, so all of them feed one field. Its options come from gcs.bucketList.
     */
    private boolean bucketListSelect(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_6 = (SelectTag) _jspx_tagPool_html_select_style_property_optionsProperty.get(SelectTag.class);
      _jspx_th_html_select_6.setPageContext(_jspx_page_context);
      _jspx_th_html_select_6.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_html_select_6.setOptionsProperty("gcs.bucketList");
      _jspx_th_html_select_6.setProperty("gcs.bucketName");
      _jspx_th_html_select_6.setStyleId("gcsBucketName");
      int _jspx_eval_html_select_6 = _jspx_th_html_select_6.doStartTag();
      if (_jspx_th_html_select_6.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_html_select_style_property_optionsProperty.reuse(_jspx_th_html_select_6);
        return true;
      }
      _jspx_tagPool_html_select_style_property_optionsProperty.reuse(_jspx_th_html_select_6);
      return false;
    }

    /**
     * Same BucketNameCompulsory key as bucketNameCompulsoryMessage, but used for the edit-mode
     * cloud-source heading.
     */
    private boolean bucketNameCompulsoryEditMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
      int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
      if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return false;
    }

    /**
     * Disabled bucket name text for cloud sources in edit mode. Its settings match
     * disabledBucketNameText, and it draws from the same pool.
     */
    private boolean disabledBucketNameTextEdit(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_disabled_style_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
      _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_5.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_nested_text_5.setProperty("gcs.bucketName");
      _jspx_th_nested_text_5.setSize("50");
      _jspx_th_nested_text_5.setStyleId("gcsBucketName");
      _jspx_th_nested_text_5.setDisabled(true);
      int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
      if (_jspx_th_nested_text_5.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_text_disabled_style_size_property.reuse(_jspx_th_nested_text_5);
        return true;
      }
      _jspx_tagPool_nested_text_disabled_style_size_property.reuse(_jspx_th_nested_text_5);
      return false;
    }

    /**
     * Writes the SignUpGCS text that forms the body of the add-mode sign-up link.
     */
    private boolean signUpMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) parent);
      _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.destination.SignUpGCS");
      int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
      if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
        return true;
      }
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return false;
    }
}
