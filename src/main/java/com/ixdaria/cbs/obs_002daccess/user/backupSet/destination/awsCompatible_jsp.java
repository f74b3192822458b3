/*
 * Renders the AWS-compatible storage section of a backup-set destination form as HTML, together
 * with two inline JavaScript functions that validate and reset its fields. _jspInit builds one
 * tag-handler pool for each tag and attribute combination. _jspService borrows handlers from those
 * pools on every request and streams markup through the page's JspWriter, and _jspDestroy releases
 * the pools, so the pools are shared state that must exist before the first request and outlive
 * the last. Each request exposes the bean stored as EditTabsBeanRoot under a new id and makes it
 * the nesting root, then Struts nested equal and notEqual tags choose which inputs and buttons
 * appear from properties such as mode, cloudSource, userDest, sysDest, type and inPool. Each
 * private _jspx_meth helper renders one tag, with its body in the bucket-list case, and returns
 * true when that tag asks for the rest of the page to be skipped; the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The servlet for this page. HttpJspBase routes the container's init, service and destroy calls to
 * _jspInit, _jspService and _jspDestroy. JspSourceDependent lets the container ask, through
 * getDependants, which source files the page relies on.
 */
public final class awsCompatible_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * One factory shared by all instances. Every getPageContext call on it in _jspService is matched
   * by a releasePageContext in the finally block, so page contexts are never leaked even on early
   * returns.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each source file this page depends on to the modification value kept for it. The static
   * block fills it once and getDependants hands it out.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap(1);
  /**
   * Pool of define-tag handlers that rename the form bean. Every pool field holds handlers of one
   * tag class that are always configured with the same attribute names. A handler is borrowed with
   * get and handed back with reuse, and it is only valid between those two calls within a single
   * request.
   */
  private TagHandlerPool _jspx_tagPool_nested_define_type_scope_property_id_name;
  /**
   * Pool for the nested root tag. Only one root handler is borrowed per request, and it is
   * returned after its doEndTag.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Message-tag pool shared by every label on the page: Host, Port, access key ID, secret access
   * key, bucket, SSL, Proxy and the compulsory bucket name.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Text fields that set only property, size and styleId come from this pool. These are the
   * editable add-mode inputs.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  /**
   * Text fields that also set disabled come from a separate pool. This keeps a handler that once
   * had disabled set from being handed to a field that never sets it.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled;
  /**
   * Editable secret-key inputs. Their disabled edit-mode twin comes from the next pool.
   */
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled;
  /**
   * Checkbox pool shared by the SSL checkbox and both proxy checkboxes. All three set property,
   * value, styleId, onclick and writePrivileges.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value;
  /**
   * Pool for the Test button only. The Convert and Create Pool buttons also set writePrivileges,
   * so they draw from the last pool instead.
   */
  private TagHandlerPool _jspx_tagPool_nested_button_value_styleClass_property_onclick;
  /**
   * Holds the single drop-down that lists buckets in the cloud-source add branch.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty;
  /**
   * The only not-equal check on the page uses this pool: the sysDest test around the Convert
   * button.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private TagHandlerPool _jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Runs once when the class loads, registering the single dependency the map was sized for.
   */
  static
  {
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/awsCompatible.jsp", Long.valueOf(1477536292216L));
  }

  /**
   * Returns the static map itself, not a copy, so every instance and every caller sees the same
   * entries.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Called once before any request is served. Every pool that _jspService and the helpers use is
   * created here, so each pool field is null until this has run.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_nested_define_type_scope_property_id_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_styleId_size_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_password_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_password_styleId_size_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_button_value_styleClass_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_select_styleId_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Obtains the expression factory through the JSP application context tied to this servlet's
    // ServletContext.
    this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called when the container takes the page out of service. It releases each pool that _jspInit
   * created, and no request may borrow handlers after this point.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_nested_define_type_scope_property_id_name.release();
    this._jspx_tagPool_nested_root_name.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_nested_text_styleId_size_property.release();
    this._jspx_tagPool_nested_text_styleId_size_property_disabled.release();
    this._jspx_tagPool_nested_password_styleId_size_property.release();
    this._jspx_tagPool_nested_password_styleId_size_property_disabled.release();
    this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.release();
    this._jspx_tagPool_nested_button_value_styleClass_property_onclick.release();
    this._jspx_tagPool_nested_select_styleId_property_optionsProperty.release();
    this._jspx_tagPool_nested_notEqual_value_property.release();
    this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property.release();
  }

  /**
   * Handles one request. It sets up the page context, writes the form section in document order,
   * and returns early whenever a tag ends with SKIP_PAGE. On any throwable other than
   * SkipPageException it discards or flushes buffered output before passing the error on. The page
   * context is released on every exit.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // These locals are declared before the try block so that the catch and finally blocks can see
    // them. _jspx_out keeps the original page writer because out is swapped for a body buffer
    // while the nested root tag is buffering.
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
      // The content type and charset are set before the page context opens its writer. The servlet
      // API takes the encoding from the response only until the writer is obtained, so setting
      // them later would not make the writer encode as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
      // and auto-flush on. Once more than the buffer is written, output goes to the client and the
      // response is committed, after which the catch block can no longer clear it.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was asked for a session, a session exists from here on for this
      // request.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace left between page directives is written verbatim. Below, the int writes 13, 10
      // and 9 are carriage return, line feed and tab, and 32 is a space.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write(13);
      out.write(10);
      // The define tag looks up the bean stored under the name EditTabsBeanRoot and stores it
      // again under the id EditDestinationCommonBean with the declared EditDestinationBean type.
      // The nested root below finds the bean by that id, so the id and the root's name must stay
      // equal.
      DefineTag _jspx_th_nested_define_0 = (DefineTag)this._jspx_tagPool_nested_define_type_scope_property_id_name.get(DefineTag.class);
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_0.setParent(null);
      _jspx_th_nested_define_0.setId("EditDestinationCommonBean");
      _jspx_th_nested_define_0.setName("EditTabsBeanRoot");
      _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      // The define tag has no body, so its doStartTag result is not used. Only doEndTag decides
      // whether the page goes on.
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      // A doEndTag result of 5 is SKIP_PAGE, which means the rest of the page must not run. The
      // handler is returned to its pool before the early return so the pool does not lose it. The
      // same pattern follows every tag on the page.
      if (_jspx_th_nested_define_0.doEndTag() == 5) {
        this._jspx_tagPool_nested_define_type_scope_property_id_name.reuse(_jspx_th_nested_define_0); return;
      }
      this._jspx_tagPool_nested_define_type_scope_property_id_name.reuse(_jspx_th_nested_define_0);
      Object localObject1 = null;
      // Reads back the attribute that the define tag just stored. findAttribute searches page,
      // request, session and application scope in that order and returns null if none holds it.
      EditDestinationBean EditDestinationCommonBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write(13);
      out.write(10);
      out.write(32);
      // Sets EditDestinationCommonBean as the nesting root. Every nested property below, such as
      // mode, cloudSource or awsCompatible.host, is resolved against this bean.
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      // doStartTag returns 0 (SKIP_BODY) to skip everything inside the root, 1 (EVAL_BODY_INCLUDE)
      // to write straight to the page, or 2 (EVAL_BODY_BUFFERED). In the last case output goes
      // into a pushed BodyContent until popBody below. If it returns 0, the page ends after the
      // root's doEndTag with no form fields at all.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != 0) {
        if (_jspx_eval_nested_root_0 != 1) {
          // After pushBody the page context's current writer is the body buffer. The helper
          // methods fetch out from the page context, so they write into this same buffer and their
          // output stays in document order.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // Body loop of the root tag. It runs again only while doAfterBody returns 2
        // (EVAL_BODY_AGAIN); any other value ends it after the current pass.
        do
        {
          out.write(13);
          out.write(10);
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n\r\n<script>\r\n\t");
          // Emits validateAwsCompatibleDesInput. Its && chain stops at the first empty field among
          // host, port, access key and secret key, each checked by validateFieldByID with its own
          // message constant. The bucket name is checked only when an element with that id exists
          // and is visible. For example, in edit mode on a cloud source with the bucket list
          // hidden, the function returns true as soon as the four key fields pass.
          out.write("\r\n\tfunction validateAwsCompatibleDesInput() {\r\n\t\treturn validateFieldByID(\"awsCompatibleHost\", EMPTY_HOST) && validateFieldByID(\"awsCompatiblePort\", EMPTY_PORT) && validateFieldByID(\"awsCompatibleAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"awsCompatibleSecretKey\", EMPTY_SECRET_ACCESS_KEY) && ($(\"#awsCompatibleBucketName\").length == 0 || $(\"#awsCompatibleBucketName\").is(\":visible\") == 0 || validateFieldByID(\"awsCompatibleBucketName\", EMPTY_BUCKET_NAME));\r\n\t}\r\n\t ");
          // Emits resetAwsCompatible. It empties each field only if its element is on the page,
          // unticks the SSL and proxy checkboxes, hides the bucket-name div and removes its
          // options. The ids it uses must match the styleId values set on the tags below, or the
          // reset silently skips that field.
          out.write("\r\n\tfunction resetAwsCompatible() {\r\n\t\tif ($(\"#awsCompatibleHost\").length) {\r\n\t\t\t$(\"#awsCompatibleHost\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatiblePort\").length) {\r\n\t\t\t$(\"#awsCompatiblePort\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleAccessKey\").length) {\r\n\t\t\t$(\"#awsCompatibleAccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleSecretKey\").length) {\r\n\t\t\t$(\"#awsCompatibleSecretKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleBucketName\").length) {\r\n\t\t\t$(\"#awsCompatibleBucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#awsssl\").length) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#awsssl').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#awsproxy\").length) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // Closes the script and opens the two-column table: the first row holds the Host and
          // Port labels, the second row holds their inputs.
          out.write("\r\n\t\t\t$('#awsproxy').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#awsCompatibleBucketNameDiv\").length) {\r\n\t\t\t$(\"#awsCompatibleBucketNameDiv\").css('display','none');\r\n\t\t\t$('#awsCompatibleBucketName').find('option').remove();\r\n\t\t}\r\n\t}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
          // Each helper returns true only when its tag signalled SKIP_PAGE. Returning here leaves
          // the rest of the page unwritten, and the finally block still releases the page context.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</td>\r\n\t\t<td>");
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
          // Host cell: when mode equals add the host field is editable, and the next block renders
          // the same field disabled when mode equals edit. A mode with any other value renders
          // neither, leaving the cell empty.
          NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          // NestedEqualTag compares the property, resolved against the nesting root, with the
          // given string. For example, a bean whose mode is add renders this body once and renders
          // nothing for the edit check that follows, so exactly one host input reaches the page.
          _jspx_th_nested_equal_0.setProperty("mode");
          _jspx_th_nested_equal_0.setValue("add");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          // A doStartTag result of 0 means the comparison failed and the body is skipped. Any
          // other result runs the body loop.
          if (_jspx_eval_nested_equal_0 != 0) {
            do {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_text_0(_jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              // The loop repeats only if the equal tag's doAfterBody returns 2. Otherwise the body
              // is written once.
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\t\t\t");
          // The edit-mode twin of the host field uses the same styleId, awsCompatibleHost. The
          // validator and the reset script therefore address whichever of the two was rendered.
          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("mode");
          _jspx_th_nested_equal_1.setValue("edit");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != 0) {
            do {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_text_1(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          // The second cell of the input row holds the port field, again chosen by mode in the
          // same add and edit pair.
          out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
          NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("mode");
          _jspx_th_nested_equal_2.setValue("add");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != 0) {
            do {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_text_2(_jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          out.write("\r\n\t\t\t");
          NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("mode");
          _jspx_th_nested_equal_3.setValue("edit");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != 0) {
            do {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_nested_text_3(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          // Closes the table and starts the access key ID block, whose label comes from a message
          // key rather than literal text.
          out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Access key field: editable in add mode and disabled in edit mode, both with styleId
          // awsCompatibleAccessKey so the script's lookups find either one.
          NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("mode");
          _jspx_th_nested_equal_4.setValue("add");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != 0) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (_jspx_meth_nested_text_4(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write(13);
          out.write(10);
          // The edit-mode access key uses the disabled text pool, like every other edit-mode input
          // on the page.
          NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("edit");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != 0) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (_jspx_meth_nested_text_5(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          // Starts the secret access key block, with the same add and edit split as the fields
          // above.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // In add mode the secret key is a password input, so the browser masks what is typed.
          NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("mode");
          _jspx_th_nested_equal_6.setValue("add");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != 0) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (_jspx_meth_nested_password_0(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write(13);
          out.write(10);
          // In edit mode the secret key is still a password input, but disabled.
          NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("mode");
          _jspx_th_nested_equal_7.setValue("edit");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != 0) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (_jspx_meth_nested_password_1(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
          // What follows depends on cloudSource rather than mode.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Free-text bucket name block, rendered only when cloudSource is false. When cloudSource
          // is true, the bucket comes instead from the drop-down or read-only field rendered
          // further down.
          NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_8.setProperty("cloudSource");
          _jspx_th_nested_equal_8.setValue("false");
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
          if (_jspx_eval_nested_equal_8 != 0) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              // Its parent is the enclosing cloudSource tag. That tag only decides whether this
              // add-mode check is reached at all.
              NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_8);
              _jspx_th_nested_equal_9.setProperty("mode");
              _jspx_th_nested_equal_9.setValue("add");
              int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
              if (_jspx_eval_nested_equal_9 != 0) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_text_6(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }while (true);
              }
              if (_jspx_th_nested_equal_9.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9); return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
              out.write(13);
              out.write(10);
              // Edit-mode twin inside the same cloudSource-false block. Both checks are on mode,
              // so at most one bucket field is rendered per request.
              NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_8);
              _jspx_th_nested_equal_10.setProperty("mode");
              _jspx_th_nested_equal_10.setValue("edit");
              int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
              if (_jspx_eval_nested_equal_10 != 0) {
                do {
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  if (_jspx_meth_nested_text_7(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                  int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }while (true);
              }
              if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10); return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
              // The break div is written inside the cloudSource-false body, so it appears only
              // when the bucket block does.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_8.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
          // The SSL checkbox sits outside every condition, so it is written for every mode and
          // every source.
          out.write("\r\n<div class=\"cbs-checkbox\">\r\n");
          CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.get(CheckboxTag.class);
          _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_root_0);
          // Binds awsCompatible.ssl. A ticked box submits the value true. styleId awsssl ties it
          // to the label that follows and to resetAwsCompatible. The click handler passes the
          // literal AWSCompatible to clickCheckbox.
          _jspx_th_nested_checkbox_0.setProperty("awsCompatible.ssl");
          _jspx_th_nested_checkbox_0.setValue("true");
          _jspx_th_nested_checkbox_0.setStyleId("awsssl");
          _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('AWSCompatible')");
          // Passes the CheckboxTag the write-privilege name of the destination-settings privilege,
          // as every other privileged control on the page does.
          _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          // The checkbox has no body, so only its doEndTag result matters.
          _jspx_th_nested_checkbox_0.doStartTag();
          if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_0); return;
          }
          this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_0);
          // The label element is empty apart from an HTML comment. The visible SSL text comes from
          // the message tag after it.
          out.write("\r\n<label for=\"awsssl\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // The first proxy checkbox and its label appear only when userDest equals true.
          NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_11.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_11.setProperty("userDest");
          _jspx_th_nested_equal_11.setValue("true");
          int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
          if (_jspx_eval_nested_equal_11 != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              // Its parent is the userDest check, so returning this handler to the pool happens
              // inside that tag's body loop.
              CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_11);
              _jspx_th_nested_checkbox_1.setProperty("awsCompatible.proxy");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId("awsproxy");
              _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('AWSCompatible')");
              _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == 5) {
                this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_1); return;
              }
              this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n\t<label for=\"awsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_11, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_11.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
          out.write(13);
          out.write(10);
          // A second proxy checkbox, with the same property, styleId awsproxy and Proxy label,
          // appears when cloudSource equals true. The two conditions are tested one after the
          // other and independently of each other.
          NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_12.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_12.setProperty("cloudSource");
          _jspx_th_nested_equal_12.setValue("true");
          int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
          if (_jspx_eval_nested_equal_12 != 0) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              CheckboxTag _jspx_th_nested_checkbox_2 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_2.setParent(_jspx_th_nested_equal_12);
              _jspx_th_nested_checkbox_2.setProperty("awsCompatible.proxy");
              _jspx_th_nested_checkbox_2.setValue("true");
              _jspx_th_nested_checkbox_2.setStyleId("awsproxy");
              _jspx_th_nested_checkbox_2.setOnclick("clickCheckbox('AWSCompatible')");
              _jspx_th_nested_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_checkbox_2.doStartTag();
              if (_jspx_th_nested_checkbox_2.doEndTag() == 5) {
                this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_2); return;
              }
              this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_2);
              out.write("\r\n\t<label for=\"awsproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_12, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_12.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
          // Opens the Test section div. Its id is the name of IConstant$Cloud.AWSCompatible
          // followed by test; if that name is AWSCompatible, the id is AWSCompatibletest.
          out.write("\r\n<div id=\"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("test\" ");
          // This check sits inside the div's opening tag. In edit mode it adds style display:none,
          // so the Test button stays in the markup but is hidden; in add mode the div is shown.
          NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_13.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_13.setProperty("mode");
          _jspx_th_nested_equal_13.setValue("edit");
          int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
          if (_jspx_eval_nested_equal_13 != 0) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_13.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
          // Closes the opening div tag whether or not the hidden style was added.
          out.write(">\r\n\t");
          // Test button, bound to the property testBtn. Its label is the text Localizer returns
          // for the Test key for this request, and its onclick calls test with the form, false and
          // an empty string.
          ButtonTag _jspx_th_nested_button_0 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick.get(ButtonTag.class);
          _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_button_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_button_0.setProperty("testBtn");
          _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
          _jspx_th_nested_button_0.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_nested_button_0.setOnclick("test(this.form, false, '')");
          _jspx_th_nested_button_0.doStartTag();
          if (_jspx_th_nested_button_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_button_value_styleClass_property_onclick.reuse(_jspx_th_nested_button_0); return;
          }
          this._jspx_tagPool_nested_button_value_styleClass_property_onclick.reuse(_jspx_th_nested_button_0);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\t\r\n");
          // Bucket handling for cloud sources. In add mode a bucket drop-down may be offered; in
          // edit mode the chosen bucket is shown read-only.
          NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_14.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_14.setProperty("cloudSource");
          _jspx_th_nested_equal_14.setValue("true");
          int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
          if (_jspx_eval_nested_equal_14 != 0) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_14);
              _jspx_th_nested_equal_15.setProperty("mode");
              _jspx_th_nested_equal_15.setValue("add");
              int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
              if (_jspx_eval_nested_equal_15 != 0) {
                do {
                  out.write("\r\n\t\t");
                  // This helper shares a number with the local _jspx_th_nested_equal_21 used for
                  // the Convert button further down, but it is a different tag: it checks
                  // awsCompatible.showBucketList, not showConvertPoolButton.
                  if (_jspx_meth_nested_equal_21(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }while (true);
              }
              if (_jspx_th_nested_equal_15.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15); return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
              out.write(13);
              out.write(10);
              out.write(9);
              // Edit-mode branch for cloud sources: a compulsory-bucket label followed by a
              // disabled bucket-name text field inside a dropdown-styled div.
              NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_14);
              _jspx_th_nested_equal_16.setProperty("mode");
              _jspx_th_nested_equal_16.setValue("edit");
              int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
              if (_jspx_eval_nested_equal_16 != 0) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  // The disabled field sits in a cbs-dropdown div, the same wrapper the add-mode
                  // select uses, so both branches get the same styling.
                  out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_text_8(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }while (true);
              }
              if (_jspx_th_nested_equal_16.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16); return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_14.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
          out.write(13);
          out.write(10);
          // The pool buttons appear only when four nested checks all pass. For example, a bean
          // with cloudSource false, mode edit, type single and inPool false reaches both the
          // convert and createPool divs. A bean whose type is anything other than single gets
          // neither div.
          NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_17.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_17.setProperty("cloudSource");
          _jspx_th_nested_equal_17.setValue("false");
          int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
          if (_jspx_eval_nested_equal_17 != 0) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);
              NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_18.setParent(_jspx_th_nested_equal_17);
              _jspx_th_nested_equal_18.setProperty("mode");
              _jspx_th_nested_equal_18.setValue("edit");
              int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
              if (_jspx_eval_nested_equal_18 != 0) {
                do {
                  out.write("\r\n\t\t");
                  // The type check is nested in the mode check, which is nested in the cloudSource
                  // check. A failure at any level skips everything inside it.
                  NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_19.setParent(_jspx_th_nested_equal_18);
                  _jspx_th_nested_equal_19.setProperty("type");
                  _jspx_th_nested_equal_19.setValue("single");
                  int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
                  if (_jspx_eval_nested_equal_19 != 0) {
                    do {
                      out.write("\r\n\t\t\t");
                      // The innermost condition requires inPool to equal false. Only then are the
                      // two button divs written.
                      NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_20.setParent(_jspx_th_nested_equal_19);
                      _jspx_th_nested_equal_20.setProperty("inPool");
                      _jspx_th_nested_equal_20.setValue("false");
                      int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
                      if (_jspx_eval_nested_equal_20 != 0) {
                        do {
                          // The convert div id is the same cloud name followed by convert. The div
                          // is written even when neither condition inside it holds, in which case
                          // it is empty.
                          out.write("\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.AWSCompatible.name());
                          out.write("convert\">\r\n\t\t\t\t\t");
                          // The Convert button needs sysDest to be anything other than true. The
                          // Create Pool button below needs sysDest equal to true. Because one is
                          // an equal check and the other a not-equal check on the same value, a
                          // given sysDest selects only one of the two.
                          NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_20);
                          _jspx_th_nested_notEqual_0.setProperty("sysDest");
                          _jspx_th_nested_notEqual_0.setValue("true");
                          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                          if (_jspx_eval_nested_notEqual_0 != 0) {
                            do {
                              out.write("\t\r\n\t\t\t\t\t");
                              // A second condition for Convert: showConvertPoolButton must equal
                              // true, so a non-system destination can still omit the button.
                              NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                              _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
                              _jspx_th_nested_equal_21.setParent(_jspx_th_nested_notEqual_0);
                              _jspx_th_nested_equal_21.setProperty("showConvertPoolButton");
                              _jspx_th_nested_equal_21.setValue("true");
                              int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
                              if (_jspx_eval_nested_equal_21 != 0) {
                                do {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  // Convert button with an empty property string. It carries the
                                  // destination-settings write-privilege name, its label comes
                                  // from Localizer, and its onclick calls convertToPool with the
                                  // button itself.
                                  ButtonTag _jspx_th_nested_button_1 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property.get(ButtonTag.class);
                                  _jspx_th_nested_button_1.setPageContext(_jspx_page_context);
                                  _jspx_th_nested_button_1.setParent(_jspx_th_nested_equal_21);
                                  _jspx_th_nested_button_1.setProperty("");
                                  _jspx_th_nested_button_1.setStyleClass("cbs-grey_button");
                                  _jspx_th_nested_button_1.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                  _jspx_th_nested_button_1.setOnclick("convertToPool(this)");
                                  _jspx_th_nested_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                  _jspx_th_nested_button_1.doStartTag();
                                  if (_jspx_th_nested_button_1.doEndTag() == 5) {
                                    this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property.reuse(_jspx_th_nested_button_1); return;
                                  }
                                  this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property.reuse(_jspx_th_nested_button_1);
                                  out.write("\t\t\r\n\t\t\t\t\t");
                                  int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
                                  if (evalDoAfterBody != 2)
                                    break;
                                }while (true);
                              }
                              if (_jspx_th_nested_equal_21.doEndTag() == 5) {
                                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21); return;
                              }
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                              if (evalDoAfterBody != 2)
                                break;
                            }while (true);
                          }
                          if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
                            this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0); return;
                          }
                          this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                          // Closes the convert div and opens the createPool div, whose id is the
                          // cloud name followed by createPool.
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.AWSCompatible.name());
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                          _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_22.setParent(_jspx_th_nested_equal_20);
                          _jspx_th_nested_equal_22.setProperty("sysDest");
                          _jspx_th_nested_equal_22.setValue("true");
                          int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
                          if (_jspx_eval_nested_equal_22 != 0) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              // Create Pool button, shown only for system destinations. It is
                              // built like Convert but its onclick calls createPool.
                              ButtonTag _jspx_th_nested_button_2 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property.get(ButtonTag.class);
                              _jspx_th_nested_button_2.setPageContext(_jspx_page_context);
                              _jspx_th_nested_button_2.setParent(_jspx_th_nested_equal_22);
                              _jspx_th_nested_button_2.setProperty("");
                              _jspx_th_nested_button_2.setStyleClass("cbs-grey_button");
                              _jspx_th_nested_button_2.setValue(Localizer.getText(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                              _jspx_th_nested_button_2.setOnclick("createPool(this)");
                              _jspx_th_nested_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              _jspx_th_nested_button_2.doStartTag();
                              if (_jspx_th_nested_button_2.doEndTag() == 5) {
                                this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property.reuse(_jspx_th_nested_button_2); return;
                              }
                              this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges_property.reuse(_jspx_th_nested_button_2);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
                              if (evalDoAfterBody != 2)
                                break;
                            }while (true);
                          }
                          if (_jspx_th_nested_equal_22.doEndTag() == 5) {
                            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22); return;
                          }
                          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
                          // Ends the inPool body. The closing tags are written even when both
                          // inner buttons were skipped, so the two divs are always balanced.
                          out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
                          if (evalDoAfterBody != 2)
                            break;
                        }while (true);
                      }
                      if (_jspx_th_nested_equal_20.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20); return;
                      }
                      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
                      if (evalDoAfterBody != 2)
                        break;
                    }while (true);
                  }
                  if (_jspx_th_nested_equal_19.doEndTag() == 5) {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19); return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
                  if (evalDoAfterBody != 2)
                    break;
                }while (true);
              }
              if (_jspx_th_nested_equal_18.doEndTag() == 5) {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18); return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }while (true);
          }
          if (_jspx_th_nested_equal_17.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17); return;
          }
          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
          out.write(13);
          out.write(10);
          // The root tag's doAfterBody decides whether the whole body above is written again. Only
          // a result of 2 repeats it.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }while (true);
        // Restores the page writer only if a body buffer was pushed, that is, when doStartTag
        // returned 2. With 1 nothing was pushed, and popping would take the wrong writer off the
        // page context's stack.
        if (_jspx_eval_nested_root_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root's doEndTag is where its buffered body content is handled. A result of 5 ends the
      // page after the handler is returned.
      if (_jspx_th_nested_root_0.doEndTag() == 5) {
        this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0); return;
      }
      this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (Throwable t) {
      // A SkipPageException is the normal way a tag stops the page early, so it gets no error
      // handling. The finally block still releases the page context.
      if (!(t instanceof SkipPageException)) {
        // Restores the original page writer, because out may still point at a pushed body buffer
        // when the throwable arrived.
        out = _jspx_out;
        // A buffer size of zero means nothing is held back, so there is nothing to clear or flush.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // Once the response is committed, headers and part of the body have already been sent,
            // so the buffered rest is flushed. Otherwise the partial page is cleared so that error
            // output can replace it. An IOException during this cleanup is ignored so the original
            // throwable is still the one reported.
            if (response.isCommitted()) {
              out.flush();
            }
            else
              out.clearBuffer();
          }
          catch (IOException localIOException1)
          {
          }
        // With a page context, the throwable goes to its page-exception handler. If setup failed
        // before the page context existed, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit, including each early return after SKIP_PAGE and each exception path.
      // It is passed whatever page context was obtained, which is null if getPageContext did not
      // complete.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized label for the Host key under the nested root. Like each helper below, it
   * fetches the current writer from the page context, returns its handler to the pool on both
   * paths, and returns true only when doEndTag gave SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // The JspTag parameter is cast to Tag because setParent takes a classic Tag, and the root
    // passed in is one.
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Host");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the localized Port label in the header row, beside the Host label.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Port");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Editable host input, 40 characters wide, bound to awsCompatible.host. Its parent is the
   * add-mode equal tag, and it takes its handler from the pool without disabled.
   */
  private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_equal_0);
    _jspx_th_nested_text_0.setProperty("awsCompatible.host");
    _jspx_th_nested_text_0.setSize("40");
    _jspx_th_nested_text_0.setStyleId("awsCompatibleHost");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * The same host input with disabled set, taken from the disabled pool. Browsers do not submit
   * disabled inputs, so an edit-mode form sends no host value.
   */
  private boolean _jspx_meth_nested_text_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((Tag)_jspx_th_nested_equal_1);
    _jspx_th_nested_text_1.setProperty("awsCompatible.host");
    _jspx_th_nested_text_1.setSize("40");
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("awsCompatibleHost");
    _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_1);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Editable port input, only 3 characters wide, bound to awsCompatible.port with styleId
   * awsCompatiblePort.
   */
  private boolean _jspx_meth_nested_text_2(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((Tag)_jspx_th_nested_equal_2);
    _jspx_th_nested_text_2.setProperty("awsCompatible.port");
    _jspx_th_nested_text_2.setSize("3");
    _jspx_th_nested_text_2.setStyleId("awsCompatiblePort");
    _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_2);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Disabled port input for edit mode. Its size and styleId match the add-mode field, so layout
   * and script lookups are the same in both modes.
   */
  private boolean _jspx_meth_nested_text_3(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((Tag)_jspx_th_nested_equal_3);
    _jspx_th_nested_text_3.setProperty("awsCompatible.port");
    _jspx_th_nested_text_3.setSize("3");
    _jspx_th_nested_text_3.setDisabled(true);
    _jspx_th_nested_text_3.setStyleId("awsCompatiblePort");
    _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_3);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_3);
    return false;
  }

  /**
   * Writes the label for the access key ID. It is parented to the root rather than to a mode
   * check, so it appears in every mode.
   */
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Editable access key input, 50 characters wide, bound to awsCompatible.accessKey.
   */
  private boolean _jspx_meth_nested_text_4(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_4.setParent((Tag)_jspx_th_nested_equal_4);
    _jspx_th_nested_text_4.setProperty("awsCompatible.accessKey");
    _jspx_th_nested_text_4.setSize("50");
    _jspx_th_nested_text_4.setStyleId("awsCompatibleAccessKey");
    _jspx_th_nested_text_4.doStartTag();
    if (_jspx_th_nested_text_4.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_4);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_4);
    return false;
  }

  /**
   * Disabled access key input for edit mode, using the same property and styleId as the editable
   * one.
   */
  private boolean _jspx_meth_nested_text_5(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_5 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
    _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_5.setParent((Tag)_jspx_th_nested_equal_5);
    _jspx_th_nested_text_5.setProperty("awsCompatible.accessKey");
    _jspx_th_nested_text_5.setSize("50");
    _jspx_th_nested_text_5.setDisabled(true);
    _jspx_th_nested_text_5.setStyleId("awsCompatibleAccessKey");
    _jspx_th_nested_text_5.doStartTag();
    if (_jspx_th_nested_text_5.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_5);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_5);
    return false;
  }

  /**
   * Writes the secret access key label. Like the access key label, it is outside any mode check.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Password input for the secret key in add mode, bound to awsCompatible.secretKey with styleId
   * awsCompatibleSecretKey, the id that the validator and reset script use.
   */
  private boolean _jspx_meth_nested_password_0(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag)this._jspx_tagPool_nested_password_styleId_size_property.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag)_jspx_th_nested_equal_6);
    _jspx_th_nested_password_0.setProperty("awsCompatible.secretKey");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("awsCompatibleSecretKey");
    _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
      return true;
    }
    this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Disabled password input for edit mode, drawn from the disabled password pool so its attribute
   * set always includes disabled.
   */
  private boolean _jspx_meth_nested_password_1(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag)this._jspx_tagPool_nested_password_styleId_size_property_disabled.get(NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag)_jspx_th_nested_equal_7);
    _jspx_th_nested_password_1.setProperty("awsCompatible.secretKey");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setDisabled(true);
    _jspx_th_nested_password_1.setStyleId("awsCompatibleSecretKey");
    _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == 5) {
      this._jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_1);
      return true;
    }
    this._jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Writes the bucket label inside the cloudSource-false block. Its parent is that equal tag, not
   * the root.
   */
  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_8);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.AWSBucket");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Editable bucket name text input for non-cloud sources in add mode, 50 characters wide.
   */
  private boolean _jspx_meth_nested_text_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_6 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_6.setParent((Tag)_jspx_th_nested_equal_9);
    _jspx_th_nested_text_6.setProperty("awsCompatible.bucketName");
    _jspx_th_nested_text_6.setSize("50");
    _jspx_th_nested_text_6.setStyleId("awsCompatibleBucketName");
    _jspx_th_nested_text_6.doStartTag();
    if (_jspx_th_nested_text_6.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_6);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_6);
    return false;
  }

  /**
   * Disabled bucket name text input for non-cloud sources in edit mode.
   */
  private boolean _jspx_meth_nested_text_7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_7 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
    _jspx_th_nested_text_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_7.setParent((Tag)_jspx_th_nested_equal_10);
    _jspx_th_nested_text_7.setProperty("awsCompatible.bucketName");
    _jspx_th_nested_text_7.setSize("50");
    _jspx_th_nested_text_7.setDisabled(true);
    _jspx_th_nested_text_7.setStyleId("awsCompatibleBucketName");
    _jspx_th_nested_text_7.doStartTag();
    if (_jspx_th_nested_text_7.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_7);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_7);
    return false;
  }

  /**
   * Writes the SSL label after the SSL checkbox. It is shown in every mode.
   */
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the Proxy label for the userDest branch.
   */
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_11);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the same Proxy key for the cloudSource branch. The two helpers differ only in the
   * parent tag they receive.
   */
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_12);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Renders the bucket drop-down block when awsCompatible.showBucketList is true. _jspService
   * calls it only inside the cloudSource-true, add-mode branch. The div id
   * awsCompatibleBucketNameDiv and its display:block are what resetAwsCompatible hides and what
   * the validator's visibility test sees. If showBucketList is anything else, no bucket field is
   * written in that branch, and the validator skips the bucket check because the element is
   * absent.
   */
  private boolean _jspx_meth_nested_equal_21(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // The fully qualified type is the same JspWriter imported at the top of the file.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_21.setParent((Tag)_jspx_th_nested_equal_15);
    _jspx_th_nested_equal_21.setProperty("awsCompatible.showBucketList");
    _jspx_th_nested_equal_21.setValue("true");
    int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
    if (_jspx_eval_nested_equal_21 != 0) {
      do {
        out.write("\r\n\t\t\t<div id=\"awsCompatibleBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        // A true from a child helper is passed straight up, so _jspService also stops writing.
        if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_0(_jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        // This equal tag repeats its body only if doAfterBody returns 2. Otherwise the drop-down
        // block is written once.
        int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }while (true);
    }
    if (_jspx_th_nested_equal_21.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21); return true;
    }
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
    return false;
  }

  /**
   * Writes the compulsory-bucket label above the drop-down in the add branch.
   */
  private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_21);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Drop-down bound to awsCompatible.bucketName, with its options taken from the collection in
   * awsCompatible.bucketList. It shares styleId awsCompatibleBucketName with the bucket text
   * fields, so the validator and resetAwsCompatible, which also removes the option elements, work
   * on whichever of them is present.
   */
  private boolean _jspx_meth_nested_select_0(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    SelectTag _jspx_th_nested_select_0 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((Tag)_jspx_th_nested_equal_21);
    _jspx_th_nested_select_0.setOptionsProperty("awsCompatible.bucketList");
    _jspx_th_nested_select_0.setProperty("awsCompatible.bucketName");
    _jspx_th_nested_select_0.setStyleId("awsCompatibleBucketName");
    // The select has no body in this page, so its options come only from optionsProperty.
    _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_0);
      return true;
    }
    this._jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Writes the compulsory-bucket label in the cloud-source edit branch. It uses the same key as
   * the add branch so both modes read alike.
   */
  private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_equal_16);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Disabled bucket name field for cloud sources in edit mode. It sets styleId before disabled,
   * but its attribute set is the same as the other disabled text fields, so it shares their pool.
   */
  private boolean _jspx_meth_nested_text_8(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedTextTag _jspx_th_nested_text_8 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
    _jspx_th_nested_text_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_8.setParent((Tag)_jspx_th_nested_equal_16);
    _jspx_th_nested_text_8.setProperty("awsCompatible.bucketName");
    _jspx_th_nested_text_8.setSize("50");
    _jspx_th_nested_text_8.setStyleId("awsCompatibleBucketName");
    _jspx_th_nested_text_8.setDisabled(true);
    _jspx_th_nested_text_8.doStartTag();
    if (_jspx_th_nested_text_8.doEndTag() == 5) {
      this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_8);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_8);
    return false;
  }
}
