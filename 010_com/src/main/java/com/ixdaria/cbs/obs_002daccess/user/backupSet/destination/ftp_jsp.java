/*
 * Renders the FTP destination fields of a backup-set destination form as HTML, driven by an
 * EditDestinationBean that _jspService takes from the page attributes and sets as the nesting root
 * for every field tag. _jspService first writes a script block of client-side helpers. It then
 * writes the host, port, username, password, top-directory, SSL and proxy inputs, a Test button
 * and, in some edit cases, Convert or Create Pool buttons, each gated by Struts nested
 * equal/notEqual tests on bean properties such as mode, cloudSource, userDest, type, inPool and
 * sysDest. The private render methods each draw one message label or input handler from a
 * per-servlet tag pool and report whether the page must stop. _jspInit must build the pools before
 * any request is served, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container may call _jspService on this one instance for many requests at once, so all
 * per-request state lives in locals and the PageContext. The fields hold only the shared tag pools
 * and the container helpers set up in _jspInit.
 */
public final class ftp_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * One static factory serves every instance: it hands out and takes back the PageContext for
    * each request and supplies the JSP application context that _jspInit reads.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

   /**
    * Holds one entry, the page source path paired with a long value, and getDependants exposes it
    * so the container can tell when that source changed; the capacity of 1 matches that single
    * entry.
    */
   private static Map<String,Long> _jspx_dependants = new HashMap<String,Long>(1);
   /**
    * Each pool serves one tag type with one exact set of attributes, so every tag in the page with
    * the same attribute set shares a pool. A handler taken with get must be handed back with
    * reuse, which the code does on every path before continuing or returning.
    */
   private TagHandlerPool _jspx_tagPool_logic_define_id_name_type;
   private TagHandlerPool _jspx_tagPool_nested_root_name;
   private TagHandlerPool _jspx_tagPool_bean_message_key;
   private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
   /**
    * The two nested text pools differ only in the disabled attribute: this one serves the editable
    * add-mode inputs and the next one serves the disabled edit-mode inputs.
    */
   private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
   private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody;
   /**
    * Password handlers are split the same way: the add-mode input has no disabled attribute, while
    * the edit-mode input computes disabled from the bean's flags.
    */
   private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;
   private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled;
   /**
    * Buttons that carry a write-privilege name (Refresh, Convert, Create Pool) come from this
    * pool; the Test button sets no privilege and so comes from its own pool further down.
    */
   private TagHandlerPool _jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges;
   private TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;
   /**
    * All three checkboxes (SSL and both proxy variants) set the same attribute names, so they
    * share this one pool.
    */
   private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges;
   private TagHandlerPool _jspx_tagPool_nested_button_value_styleClass_onclick;
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
   /**
    * Both helpers are fetched once in _jspInit from the servlet config and kept for the life of
    * the instance.
    */
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   static {
      // Registers the only dependency at class load, before any instance reads the map through
      // getDependants.
      _jspx_dependants.put("/obs-access/user/backupSet/cloud/ftp.jsp", 1483070472316L);
   }

   /**
    * Returns the static map itself, so every instance and caller sees the same single entry.
    */
   public Map<String,Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Must run before the first _jspService call: until it does, each pool field is null and the
    * first get on a pool throws NullPointerException. Every pool is built from this servlet's
    * config, so all handlers are pooled per servlet instance.
    */
   public void _jspInit() {
      this._jspx_tagPool_logic_define_id_name_type = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_password_styleId_size_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_password_styleId_size_property_disabled = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key_arg0_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_button_value_styleClass_onclick = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // The expression factory comes from the JSP application context bound to this servlet's
      // ServletContext, so it is shared with other pages of the same web application.
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases exactly the pools created in _jspInit, one call per field. A pool added to _jspInit
    * needs a matching release here, or its pooled handlers are never released.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_logic_define_id_name_type.release();
      this._jspx_tagPool_nested_root_name.release();
      this._jspx_tagPool_bean_message_key.release();
      this._jspx_tagPool_nested_equal_value_property.release();
      this._jspx_tagPool_nested_text_styleId_size_property_nobody.release();
      this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.release();
      this._jspx_tagPool_nested_password_styleId_size_property.release();
      this._jspx_tagPool_nested_password_styleId_size_property_disabled.release();
      this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.release();
      this._jspx_tagPool_bean_message_key_arg0_nobody.release();
      this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.release();
      this._jspx_tagPool_nested_button_value_styleClass_onclick.release();
      this._jspx_tagPool_nested_notEqual_value_property.release();
   }

   /**
    * Handles one request: it sets up the page context, exposes the bean, and then walks the nested
    * tag tree in document order, writing literal markup between tags. Any tag whose doEndTag
    * returns Tag.SKIP_PAGE (5) ends the method at once, after its handler goes back to the pool.
    * Errors are routed to the page's error handling, and the finally block always gives the page
    * context back.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;
      try {
         // The content type is set before the page context and its writer are obtained, so the
         // writer encodes output as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // Arguments request no error page, a session, an 8192-character output buffer and
         // autoflush; the buffer size is what lets the catch block clear partial output later.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         // Only line breaks and spaces are written before the first tag, so the response starts
         // with whitespace rather than markup.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n\r\n");
         // A bean:define reads the attribute named EditTabsBeanRoot and stores it again under the
         // id EditDestinationCommonBean, typed as EditDestinationBean, so the nested root below
         // can find it by that name.
         DefineTag _jspx_th_logic_define_1 = (DefineTag)this._jspx_tagPool_logic_define_id_name_type.get(DefineTag.class);
         _jspx_th_logic_define_1.setPageContext(_jspx_page_context);
         _jspx_th_logic_define_1.setParent((Tag)null);
         _jspx_th_logic_define_1.setId("EditDestinationCommonBean");
         _jspx_th_logic_define_1.setName("EditTabsBeanRoot");
         _jspx_th_logic_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
         int _jspx_eval_logic_define_1 = _jspx_th_logic_define_1.doStartTag();
         // A return value of 5 is Tag.SKIP_PAGE: the handler goes back to its pool and nothing
         // more is rendered, while the finally block still releases the page context.
         if (_jspx_th_logic_define_1.doEndTag() == 5) {
            this._jspx_tagPool_logic_define_id_name_type.reuse(_jspx_th_logic_define_1);
            return;
         }

         this._jspx_tagPool_logic_define_id_name_type.reuse(_jspx_th_logic_define_1);
         Object tabsBeanRoot = null;
         // findAttribute searches page, request, session and application scope in that order, so
         // this reads back the value the define tag just stored.
         EditDestinationBean EditDestinationCommonBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean");
         out.write("\r\n\r\n");
         // The nested root makes EditDestinationCommonBean the base object for every nested tag
         // inside it, so relative property names such as "mode" or "ftp.host" resolve against that
         // bean.
         NestedRootTag _jspx_th_nested_root_1 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
         _jspx_th_nested_root_1.setPageContext(_jspx_page_context);
         _jspx_th_nested_root_1.setParent((Tag)null);
         _jspx_th_nested_root_1.setName("EditDestinationCommonBean");
         int _jspx_eval_nested_root_1 = _jspx_th_nested_root_1.doStartTag();
         // doStartTag returning 0 (SKIP_BODY) skips the whole body. Returning 1
         // (EVAL_BODY_INCLUDE) writes the body straight to the current writer. Any other value
         // means the tag asked for a buffered body, so a BodyContent is pushed and handed to the
         // tag before the first pass.
         if (_jspx_eval_nested_root_1 != 0) {
            if (_jspx_eval_nested_root_1 != 1) {
               // After pushBody, out points at the BodyContent. The render helpers also call
               // getOut on the same page context, so their output lands in the same buffer until
               // popBody.
               out = _jspx_page_context.pushBody();
               _jspx_th_nested_root_1.setBodyContent((BodyContent)out);
               _jspx_th_nested_root_1.doInitBody();
            }

            // The body runs once and repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN);
            // every other nested block below follows the same do-while pattern.
            do {
               // The character codes 13 and 10 write a carriage return and line feed, matching the
               // CRLF pairs in the literal strings.
               out.write(13);
               out.write(10);
               out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
               // A second define, now with the nested root as parent, reads the
               // EditDestinationCommonBean attribute and stores it again under the same id and
               // type. The scriptlet variable commonBean below is filled from that result.
               DefineTag _jspx_th_logic_define_2 = (DefineTag)this._jspx_tagPool_logic_define_id_name_type.get(DefineTag.class);
               _jspx_th_logic_define_2.setPageContext(_jspx_page_context);
               _jspx_th_logic_define_2.setParent(_jspx_th_nested_root_1);
               _jspx_th_logic_define_2.setId("EditDestinationCommonBean");
               _jspx_th_logic_define_2.setName("EditDestinationCommonBean");
               _jspx_th_logic_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
               int _jspx_eval_logic_define_2 = _jspx_th_logic_define_2.doStartTag();
               if (_jspx_th_logic_define_2.doEndTag() == 5) {
                  this._jspx_tagPool_logic_define_id_name_type.reuse(_jspx_th_logic_define_2);
                  return;
               }

               this._jspx_tagPool_logic_define_id_name_type.reuse(_jspx_th_logic_define_2);
               Object commonBean = null;
               // commonBean is declared as Object, so every scriptlet use casts it to
               // EditDestinationBean. An attribute of another type would raise ClassCastException,
               // which the outer catch sends to the page's error handling.
               commonBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean");
               out.write("\r\n \r\n");
               // Opens a script block whose first part is a jQuery ready handler; its body depends
               // on the bean flags checked next.
               out.write("\r\n\r\n<script>\r\n\r\n\t$(function() {\r\n\t\t");
               // When either flag is true, the ready handler resets the page's verified flag on
               // load. For example, isCloudExpt false and isRefreshPw true emits "verified =
               // false;", while both false leaves the handler empty.
               if (((EditDestinationBean)commonBean).isCloudExpt() || ((EditDestinationBean)commonBean).isRefreshPw()) {
                  out.write("\r\n\t\t\tverified = false;\r\n\t\t");
               }

               out.write("\r\n\t});\r\n\t\r\n\t");
               // validateFtpDesInput chains four checks with &&, so it stops at the first empty
               // field: an empty host means port, username and password are not checked.
               // refreshTokenFtp finds the password by a name ending in "ftp.password", clears and
               // enables it, and sets #cloudRefreshPw to true. resetFtp clears each field only if
               // its element exists, because the mode and cloudSource/userDest branches below
               // leave some fields out. The ids used here must match the styleIds set by the
               // render helpers and checkboxes.
               out.write("\r\n\tfunction validateFtpDesInput() {\r\n\t\treturn validateFieldByID(\"ftpHost\", EMPTY_HOST) && validateFieldByID(\"ftpPort\", EMPTY_PORT) && validateFieldByID(\"ftpUsername\", EMPTY_USER_NAME) && validateFieldByID(\"ftpPassword\", EMPTY_PASSWORD);\r\n\t}\r\n\t\r\n\tfunction refreshTokenFtp() {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='ftp.password']\").prop('disabled', false).val(\"\");\r\n\t\t$(\"#cloudRefreshPw\").val(true);\r\n\t}\r\n\t\r\n\tfunction resetFtp() {\r\n\t\tif ($(\"#ftpHost\").length) {\r\n\t\t\t$(\"#ftpHost\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ftpPort\").length) {\r\n\t\t\t$(\"#ftpPort\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ftpUsername\").length) {\r\n\t\t\t$(\"#ftpUsername\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ftpPassword\").length) {\r\n\t\t\t$(\"#ftpPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ftpTopDir\").length) {\r\n\t\t\t$(\"#ftpTopDir\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ftpssl\").length) {\r\n\t\t\t");
               out.write("\r\n\t\t\t");
               out.write("\r\n\t\t\t$('#ftpssl').prop('checked', false);\t\t\t\r\n\t\t}\r\n\t\tif ($(\"#ftpproxy\").length) {\r\n\t\t\t");
               out.write("\r\n\t\t\t");
               // The script block closes and a two-column table opens; the label row comes from
               // the helpers and the input row from the mode tests below.
               out.write("\r\n\t\t\t$('#ftpproxy').prop('checked', false);\t\t\t\r\n\t\t}\t\r\n\t}\r\n\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
               // Every helper returns true only when its tag asked to skip the rest of the page,
               // and the caller then returns at once without writing the closing markup.
               if (this.renderHostLabel(_jspx_th_nested_root_1, _jspx_page_context)) {
                  return;
               }

               out.write("</td>\r\n\t\t<td>");
               if (this.renderPortLabel(_jspx_th_nested_root_1, _jspx_page_context)) {
                  return;
               }

               out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
               // Add mode gets an editable host field. Its edit-mode twin follows with a disabled
               // one, so each cell shows exactly one field when mode is "add" or "edit" and stays
               // empty for any other value. For example, mode "add" renders only the first, and
               // mode "view" renders neither.
               NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_1.setProperty("mode");
               _jspx_th_nested_equal_1.setValue("add");
               int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
               // A nonzero start result means mode equals "add"; the helper then writes the text
               // input into the current writer.
               if (_jspx_eval_nested_equal_1 != 0) {
                  do {
                     out.write("\r\n\t\t\t");
                     if (this.renderFtpHostInput(_jspx_th_nested_equal_1, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t\t\t");
                  } while (_jspx_th_nested_equal_1.doAfterBody() == 2);
               }

               // This doEndTag check covers the case where the body was skipped as well, so a
               // SKIP_PAGE from the equal tag itself still stops the page.
               if (_jspx_th_nested_equal_1.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
               out.write("\r\n\t\t\t");
               // Edit mode shows the stored host but disabled. Browsers do not submit disabled
               // inputs, so the host is not posted back from an edit form.
               NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_2.setProperty("mode");
               _jspx_th_nested_equal_2.setValue("edit");
               int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
               if (_jspx_eval_nested_equal_2 != 0) {
                  do {
                     out.write("\r\n\t\t\t");
                     if (this.renderFtpHostDisabledInput(_jspx_th_nested_equal_2, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t\t\t");
                  } while (_jspx_th_nested_equal_2.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_2.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
               // The port cell repeats the add/edit pair on "mode", using the port helpers with
               // their narrower field width.
               NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_3.setProperty("mode");
               _jspx_th_nested_equal_3.setValue("add");
               int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
               if (_jspx_eval_nested_equal_3 != 0) {
                  do {
                     out.write("\r\n\t\t\t");
                     if (this.renderFtpPortInput(_jspx_th_nested_equal_3, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t\t\t");
                  } while (_jspx_th_nested_equal_3.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_3.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
               out.write("\r\n\t\t\t");
               // Edit-mode port, again disabled and therefore not included in the submitted form.
               NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_4.setProperty("mode");
               _jspx_th_nested_equal_4.setValue("edit");
               int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
               if (_jspx_eval_nested_equal_4 != 0) {
                  do {
                     out.write("\r\n\t\t\t");
                     if (this.renderFtpPortDisabledInput(_jspx_th_nested_equal_4, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t\t\t");
                  } while (_jspx_th_nested_equal_4.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_4.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
               // Closes the table and adds a break before the username label, which sits on its
               // own line above the input.
               out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
               if (this.renderUsernameLabel(_jspx_th_nested_root_1, _jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n");
               // The username field follows the same add-editable and edit-disabled split on
               // "mode" as host and port.
               NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_5.setProperty("mode");
               _jspx_th_nested_equal_5.setValue("add");
               int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
               if (_jspx_eval_nested_equal_5 != 0) {
                  do {
                     // Codes 13, 10 and 9 write a carriage return, line feed and tab around the
                     // input for layout only.
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     if (this.renderFtpUsernameInput(_jspx_th_nested_equal_5, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                  } while (_jspx_th_nested_equal_5.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_5.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
               out.write(13);
               out.write(10);
               // Edit-mode username is disabled, so only add mode lets the user type a username.
               NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_6.setProperty("mode");
               _jspx_th_nested_equal_6.setValue("edit");
               int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
               if (_jspx_eval_nested_equal_6 != 0) {
                  do {
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     if (this.renderFtpUsernameDisabledInput(_jspx_th_nested_equal_6, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                  } while (_jspx_th_nested_equal_6.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_6.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
               out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
               // The password label is followed by a line break, then the add or edit password
               // markup.
               if (this.renderPasswordLabel(_jspx_th_nested_root_1, _jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n");
               // Add mode uses a plain password input with no disabled attribute, so a new
               // destination always gets an editable password.
               NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_7.setProperty("mode");
               _jspx_th_nested_equal_7.setValue("add");
               int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
               if (_jspx_eval_nested_equal_7 != 0) {
                  do {
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     if (this.renderFtpPasswordInput(_jspx_th_nested_equal_7, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                  } while (_jspx_th_nested_equal_7.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_7.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
               out.write(13);
               out.write(10);
               // Edit mode writes the password input and a Refresh button inside this one equal
               // block, so both appear only when mode is "edit".
               NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_8.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_8.setProperty("mode");
               _jspx_th_nested_equal_8.setValue("edit");
               int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
               if (_jspx_eval_nested_equal_8 != 0) {
                  do {
                     out.write("\r\n\t<div>\r\n\t\t");
                     // This handler is configured inline rather than through a helper because its
                     // disabled value depends on the scriptlet variable commonBean.
                     NestedPasswordTag _jspx_th_nested_password_disabled_1 = (NestedPasswordTag)this._jspx_tagPool_nested_password_styleId_size_property_disabled.get(NestedPasswordTag.class);
                     _jspx_th_nested_password_disabled_1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_password_disabled_1.setParent(_jspx_th_nested_equal_8);
                     _jspx_th_nested_password_disabled_1.setProperty("ftp.password");
                     _jspx_th_nested_password_disabled_1.setSize("50");
                     // The field is enabled when either flag is set: isCloudExpt false and
                     // isRefreshPw false gives disabled true, while either one true gives disabled
                     // false. This mirrors the ready-handler test above, which resets verified in
                     // the same cases.
                     _jspx_th_nested_password_disabled_1.setDisabled(!((EditDestinationBean)commonBean).isCloudExpt() && !((EditDestinationBean)commonBean).isRefreshPw());
                     _jspx_th_nested_password_disabled_1.setStyleId("ftpPassword");
                     int _jspx_eval_nested_password_disabled_1 = _jspx_th_nested_password_disabled_1.doStartTag();
                     if (_jspx_th_nested_password_disabled_1.doEndTag() == 5) {
                        this._jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_disabled_1);
                        return;
                     }

                     this._jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_disabled_1);
                     out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                     // The Refresh button runs refreshTokenFtp, which enables and empties the
                     // password field client-side, even when this server-side rule rendered it
                     // disabled.
                     ButtonTag _jspx_th_nested_button_1 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.get(ButtonTag.class);
                     _jspx_th_nested_button_1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_button_1.setParent(_jspx_th_nested_equal_8);
                     _jspx_th_nested_button_1.setProperty("refreshBtn");
                     _jspx_th_nested_button_1.setStyleClass("cbs-grey_button");
                     _jspx_th_nested_button_1.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                     _jspx_th_nested_button_1.setOnclick("refreshTokenFtp()");
                     // The DestinationSettings write-privilege name is handed to the project's
                     // ButtonTag; how the tag applies it is decided there.
                     _jspx_th_nested_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                     int _jspx_eval_nested_button_1 = _jspx_th_nested_button_1.doStartTag();
                     if (_jspx_th_nested_button_1.doEndTag() == 5) {
                        this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_1);
                        return;
                     }

                     this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_1);
                     out.write(13);
                     out.write(10);
                  } while (_jspx_th_nested_equal_8.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_8.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
               out.write(13);
               out.write(10);
               // The top-directory section appears only when cloudSource compares equal to the
               // string "false"; the nested equal tag compares the property's value with that
               // text.
               NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_9.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_9.setProperty("cloudSource");
               _jspx_th_nested_equal_9.setValue("false");
               int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
               if (_jspx_eval_nested_equal_9 != 0) {
                  do {
                     out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                     // Writes the directory label from a message whose first placeholder is filled
                     // by arg0.
                     MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_arg0_nobody.get(MessageTag.class);
                     _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
                     _jspx_th_bean_message_1.setParent(_jspx_th_nested_equal_9);
                     _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.FTPDir");
                     // arg0 replaces the {0} placeholder in the message text with the app-name
                     // value read from IConstant$Customizable at index 0.
                     _jspx_th_bean_message_1.setArg0(IConstant$Customizable.IXDARIA_APP_NAME.getValue(0));
                     int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
                     if (_jspx_th_bean_message_1.doEndTag() == 5) {
                        this._jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_1);
                        return;
                     }

                     this._jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_1);
                     out.write("<br>\r\n");
                     // The add/edit pair for the top directory is nested inside the cloudSource
                     // block, so its parent is that equal tag rather than the root; the field
                     // never appears when cloudSource is "true".
                     NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_9);
                     _jspx_th_nested_equal_10.setProperty("mode");
                     _jspx_th_nested_equal_10.setValue("add");
                     int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                     if (_jspx_eval_nested_equal_10 != 0) {
                        do {
                           out.write(13);
                           out.write(10);
                           if (this.renderFtpTopDirInput(_jspx_th_nested_equal_10, _jspx_page_context)) {
                              return;
                           }

                           out.write(13);
                           out.write(10);
                        } while (_jspx_th_nested_equal_10.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                     out.write(13);
                     out.write(10);
                     // Edit mode shows the top directory disabled, like the other identifying
                     // fields.
                     NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_9);
                     _jspx_th_nested_equal_11.setProperty("mode");
                     _jspx_th_nested_equal_11.setValue("edit");
                     int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                     if (_jspx_eval_nested_equal_11 != 0) {
                        do {
                           out.write(13);
                           out.write(10);
                           if (this.renderFtpTopDirDisabledInput(_jspx_th_nested_equal_11, _jspx_page_context)) {
                              return;
                           }

                           out.write(13);
                           out.write(10);
                        } while (_jspx_th_nested_equal_11.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_11.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                     out.write(13);
                     out.write(10);
                  } while (_jspx_th_nested_equal_9.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_9.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
               // The SSL checkbox is written for every mode and source, inside a cbs-checkbox div.
               // Its id ftpssl is what resetFtp unchecks, and clickCheckbox('FTP') runs on each
               // click.
               out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"cbs-checkbox\">\r\n");
               CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.get(CheckboxTag.class);
               _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
               _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_checkbox_1.setProperty("ftp.ssl");
               // With value "true", a checked box submits "true" for ftp.ssl; an unchecked box
               // submits nothing.
               _jspx_th_nested_checkbox_1.setValue("true");
               _jspx_th_nested_checkbox_1.setStyleId("ftpssl");
               _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('FTP')");
               _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
               int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
               if (_jspx_th_nested_checkbox_1.doEndTag() == 5) {
                  this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.reuse(_jspx_th_nested_checkbox_1);
                  return;
               }

               this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.reuse(_jspx_th_nested_checkbox_1);
               // The empty label is tied to the checkbox through for="ftpssl"; the visible SSL
               // text is written by the helper after the div.
               out.write("\r\n<label for=\"ftpssl\"><!-- label if wanted --></label>\r\n</div>\r\n");
               if (this.renderSslLabel(_jspx_th_nested_root_1, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
               // The proxy option is offered when userDest equals "true".
               NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_12.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_12.setProperty("userDest");
               _jspx_th_nested_equal_12.setValue("true");
               int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
               if (_jspx_eval_nested_equal_12 != 0) {
                  do {
                     out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                     // The checkbox binds ftp.proxy with the id ftpproxy, the element resetFtp
                     // looks for.
                     CheckboxTag _jspx_th_nested_checkbox_2 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.get(CheckboxTag.class);
                     _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
                     _jspx_th_nested_checkbox_2.setParent(_jspx_th_nested_equal_12);
                     _jspx_th_nested_checkbox_2.setProperty("ftp.proxy");
                     _jspx_th_nested_checkbox_2.setValue("true");
                     _jspx_th_nested_checkbox_2.setStyleId("ftpproxy");
                     _jspx_th_nested_checkbox_2.setOnclick("clickCheckbox('FTP')");
                     _jspx_th_nested_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                     int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
                     if (_jspx_th_nested_checkbox_2.doEndTag() == 5) {
                        this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.reuse(_jspx_th_nested_checkbox_2);
                        return;
                     }

                     this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.reuse(_jspx_th_nested_checkbox_2);
                     out.write("\r\n\t<label for=\"ftpproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                     if (this.renderProxyLabel(_jspx_th_nested_equal_12, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                  } while (_jspx_th_nested_equal_12.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_12.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
               out.write(13);
               out.write(10);
               // When cloudSource equals "true", the same ftp.proxy checkbox with id ftpproxy is
               // written, followed by its own label helper; the userDest test above is not
               // consulted here.
               NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_13.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_13.setProperty("cloudSource");
               _jspx_th_nested_equal_13.setValue("true");
               int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
               if (_jspx_eval_nested_equal_13 != 0) {
                  do {
                     out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                     CheckboxTag _jspx_th_nested_checkbox_3 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.get(CheckboxTag.class);
                     _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
                     _jspx_th_nested_checkbox_3.setParent(_jspx_th_nested_equal_13);
                     _jspx_th_nested_checkbox_3.setProperty("ftp.proxy");
                     _jspx_th_nested_checkbox_3.setValue("true");
                     _jspx_th_nested_checkbox_3.setStyleId("ftpproxy");
                     _jspx_th_nested_checkbox_3.setOnclick("clickCheckbox('FTP')");
                     _jspx_th_nested_checkbox_3.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                     int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
                     if (_jspx_th_nested_checkbox_3.doEndTag() == 5) {
                        this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.reuse(_jspx_th_nested_checkbox_3);
                        return;
                     }

                     this._jspx_tagPool_nested_checkbox_styleId_onclick_property_value_writePrivileges.reuse(_jspx_th_nested_checkbox_3);
                     out.write("\r\n\t<label for=\"ftpproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                     if (this.renderSecondProxyLabel(_jspx_th_nested_equal_13, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                  } while (_jspx_th_nested_equal_13.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_13.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
               // The Test wrapper's id is the name() of IConstant$Cloud.FTP followed by "test"; if
               // name() gives "FTP", the id is "FTPtest".
               out.write("\r\n<div id=\"");
               out.print(IConstant$Cloud.FTP.name());
               out.write("test\" ");
               // In edit mode the wrapper gets display:none, so the Test button is still in the
               // markup but hidden; in every other mode it shows.
               NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_14.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_14.setProperty("mode");
               _jspx_th_nested_equal_14.setValue("edit");
               int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
               if (_jspx_eval_nested_equal_14 != 0) {
                  do {
                     out.write(" style=\"display:none\"");
                  } while (_jspx_th_nested_equal_14.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_14.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
               out.write(">\r\n\t");
               // The Test button sets no write privilege and calls test(this.form, false, '') with
               // the form that contains it.
               ButtonTag _jspx_th_nested_button_2 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_onclick.get(ButtonTag.class);
               _jspx_th_nested_button_2.setPageContext(_jspx_page_context);
               _jspx_th_nested_button_2.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_button_2.setProperty("testBtn");
               _jspx_th_nested_button_2.setStyleClass("cbs-grey_button");
               _jspx_th_nested_button_2.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
               _jspx_th_nested_button_2.setOnclick("test(this.form, false, '')");
               int _jspx_eval_nested_button_2 = _jspx_th_nested_button_2.doStartTag();
               if (_jspx_th_nested_button_2.doEndTag() == 5) {
                  this._jspx_tagPool_nested_button_value_styleClass_onclick.reuse(_jspx_th_nested_button_2);
                  return;
               }

               this._jspx_tagPool_nested_button_value_styleClass_onclick.reuse(_jspx_th_nested_button_2);
               out.write("\r\n</div>\r\n");
               // Pool buttons appear only when all of these match: cloudSource "false", mode
               // "edit", type "single" and inPool "false". Failing any one, such as type "pool",
               // leaves out both the convert and createPool divs.
               NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_15.setParent(_jspx_th_nested_root_1);
               _jspx_th_nested_equal_15.setProperty("cloudSource");
               _jspx_th_nested_equal_15.setValue("false");
               int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
               if (_jspx_eval_nested_equal_15 != 0) {
                  do {
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_15);
                     _jspx_th_nested_equal_16.setProperty("mode");
                     _jspx_th_nested_equal_16.setValue("edit");
                     int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                     if (_jspx_eval_nested_equal_16 != 0) {
                        do {
                           out.write("\r\n\t\t");
                           NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_17.setParent(_jspx_th_nested_equal_16);
                           _jspx_th_nested_equal_17.setProperty("type");
                           _jspx_th_nested_equal_17.setValue("single");
                           int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
                           if (_jspx_eval_nested_equal_17 != 0) {
                              do {
                                 out.write("\r\n\t\t\t");
                                 NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                                 _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
                                 _jspx_th_nested_equal_18.setParent(_jspx_th_nested_equal_17);
                                 _jspx_th_nested_equal_18.setProperty("inPool");
                                 _jspx_th_nested_equal_18.setValue("false");
                                 int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
                                 if (_jspx_eval_nested_equal_18 != 0) {
                                    do {
                                       // The convert div is always written once this chain
                                       // matches; only the button inside it is conditional.
                                       out.write("\r\n\t\t\t\t<div id=\"");
                                       out.print(IConstant$Cloud.FTP.name());
                                       out.write("convert\">\r\n\t\t\t\t\t");
                                       // The Convert button needs sysDest not equal to "true" and
                                       // showConvertPoolButton equal to "true". For example,
                                       // sysDest "false" with showConvertPoolButton "false" leaves
                                       // the convert div empty.
                                       NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                                       _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                                       _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_18);
                                       _jspx_th_nested_notEqual_1.setProperty("sysDest");
                                       _jspx_th_nested_notEqual_1.setValue("true");
                                       int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
                                       if (_jspx_eval_nested_notEqual_1 != 0) {
                                          do {
                                             out.write("\t\r\n\t\t\t\t\t");
                                             NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                                             _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
                                             _jspx_th_nested_equal_19.setParent(_jspx_th_nested_notEqual_1);
                                             _jspx_th_nested_equal_19.setProperty("showConvertPoolButton");
                                             _jspx_th_nested_equal_19.setValue("true");
                                             int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
                                             if (_jspx_eval_nested_equal_19 != 0) {
                                                do {
                                                   out.write("\r\n\t\t\t\t\t\t");
                                                   // Convert calls convertToPool(this) with the button
                                                   // element and carries the same DestinationSettings
                                                   // write-privilege name as the other guarded buttons.
                                                   ButtonTag _jspx_th_nested_button_3 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.get(ButtonTag.class);
                                                   _jspx_th_nested_button_3.setPageContext(_jspx_page_context);
                                                   _jspx_th_nested_button_3.setParent(_jspx_th_nested_equal_19);
                                                   _jspx_th_nested_button_3.setProperty("");
                                                   _jspx_th_nested_button_3.setStyleClass("cbs-grey_button");
                                                   _jspx_th_nested_button_3.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                                   _jspx_th_nested_button_3.setOnclick("convertToPool(this)");
                                                   _jspx_th_nested_button_3.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                   int _jspx_eval_nested_button_3 = _jspx_th_nested_button_3.doStartTag();
                                                   if (_jspx_th_nested_button_3.doEndTag() == 5) {
                                                      this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_3);
                                                      return;
                                                   }

                                                   this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_3);
                                                   out.write("\t\t\r\n\t\t\t\t\t");
                                                } while (_jspx_th_nested_equal_19.doAfterBody() == 2);
                                             }

                                             if (_jspx_th_nested_equal_19.doEndTag() == 5) {
                                                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
                                                return;
                                             }

                                             this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
                                             out.write("\r\n\t\t\t\t\t");
                                          } while (_jspx_th_nested_notEqual_1.doAfterBody() == 2);
                                       }

                                       if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
                                          this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                                          return;
                                       }

                                       this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                                       // The createPool div, with its id built the same way from
                                       // FTP's name(), follows the convert div.
                                       out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                                       out.print(IConstant$Cloud.FTP.name());
                                       out.write("createPool\">\r\n\t\t\t\t\t");
                                       // Create Pool appears only when sysDest equals "true", the
                                       // exact opposite of the convert test. So sysDest "true"
                                       // gives an empty convert div plus a Create Pool button, and
                                       // any other value can give at most the Convert button.
                                       NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                                       _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
                                       _jspx_th_nested_equal_20.setParent(_jspx_th_nested_equal_18);
                                       _jspx_th_nested_equal_20.setProperty("sysDest");
                                       _jspx_th_nested_equal_20.setValue("true");
                                       int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
                                       if (_jspx_eval_nested_equal_20 != 0) {
                                          do {
                                             out.write("\r\n\t\t\t\t\t\t");
                                             // Create Pool calls createPool(this) with the button
                                             // element and is gated by the same write-privilege
                                             // name.
                                             ButtonTag _jspx_th_nested_button_4 = (ButtonTag)this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.get(ButtonTag.class);
                                             _jspx_th_nested_button_4.setPageContext(_jspx_page_context);
                                             _jspx_th_nested_button_4.setParent(_jspx_th_nested_equal_20);
                                             _jspx_th_nested_button_4.setProperty("");
                                             _jspx_th_nested_button_4.setStyleClass("cbs-grey_button");
                                             _jspx_th_nested_button_4.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                                             _jspx_th_nested_button_4.setOnclick("createPool(this)");
                                             _jspx_th_nested_button_4.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                             int _jspx_eval_nested_button_4 = _jspx_th_nested_button_4.doStartTag();
                                             if (_jspx_th_nested_button_4.doEndTag() == 5) {
                                                this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_4);
                                                return;
                                             }

                                             this._jspx_tagPool_nested_button_value_styleClass_property_onclick_writePrivileges.reuse(_jspx_th_nested_button_4);
                                             out.write("\r\n\t\t\t\t\t");
                                          } while (_jspx_th_nested_equal_20.doAfterBody() == 2);
                                       }

                                       if (_jspx_th_nested_equal_20.doEndTag() == 5) {
                                          this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
                                          return;
                                       }

                                       this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
                                       out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                                    } while (_jspx_th_nested_equal_18.doAfterBody() == 2);
                                 }

                                 if (_jspx_th_nested_equal_18.doEndTag() == 5) {
                                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
                                    return;
                                 }

                                 this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
                                 out.write("\r\n\t\t");
                              } while (_jspx_th_nested_equal_17.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_17.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                           out.write(13);
                           out.write(10);
                           out.write(9);
                        } while (_jspx_th_nested_equal_16.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_16.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                     out.write(13);
                     out.write(10);
                  } while (_jspx_th_nested_equal_15.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_15.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_root_1.doAfterBody() == 2);
            // popBody runs only under the same condition that caused pushBody, restoring the outer
            // writer in out before the root's end tag.
            if (_jspx_eval_nested_root_1 != 1) {
               out = _jspx_page_context.popBody();
            }
         }

         // The root's end tag is checked for SKIP_PAGE too, so the handler is returned on both
         // paths before the method ends.
         if (_jspx_th_nested_root_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_1);
            return;
         }

         this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_1);
      } catch (Throwable t) {
         // SkipPageException signals a deliberate stop, so it is swallowed without touching the
         // output.
         if (!(t instanceof SkipPageException)) {
            // out is reset to the page's own writer, because an exception inside the root body can
            // leave it pointing at a pushed BodyContent.
            out = _jspx_out;
            // With a buffer in use, content already sent is flushed and anything not yet sent is
            // discarded, so error output does not follow half a page.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  // Once the response is committed the buffer can no longer be cleared, so
                  // flushing is the only choice left.
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // Once a page context exists, the throwable goes to its error handling. An exception
            // raised before the page context was created is wrapped in a ServletException instead.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }

      } finally {
         // Runs on every exit, including each early return after SKIP_PAGE and every exception
         // path, so the page context is always given back to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Writes the localized Host label through a message tag, giving the handler back to the pool on
    * both branches. It returns true only when doEndTag returns SKIP_PAGE (5), and the caller then
    * stops rendering.
    */
   private boolean renderHostLabel(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_parent);
      _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Host");
      int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
         return false;
      }
   }

   /**
    * Same pattern as the host label, using the Port message key; the caller writes it into the
    * second header cell.
    */
   private boolean renderPortLabel(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_parent);
      _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Port");
      int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
         return false;
      }
   }

   /**
    * Writes an editable text input bound to ftp.host on the nested root bean, 40 characters wide.
    * Its id ftpHost is what validateFtpDesInput and resetFtp look up.
    */
   private boolean renderFtpHostInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_1.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_1.setProperty("ftp.host");
      _jspx_th_nested_text_1.setSize("40");
      _jspx_th_nested_text_1.setStyleId("ftpHost");
      int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
      // Returns true only on SKIP_PAGE, and the handler is returned to the pool before either
      // return, so no path leaves it checked out.
      if (_jspx_th_nested_text_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
         return false;
      }
   }

   /**
    * Same input as the add-mode host but disabled. It keeps the ftpHost id so the client script
    * still finds it, though browsers leave disabled fields out of the submitted form.
    */
   private boolean renderFtpHostDisabledInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_2.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_2.setProperty("ftp.host");
      _jspx_th_nested_text_2.setSize("40");
      _jspx_th_nested_text_2.setDisabled(true);
      _jspx_th_nested_text_2.setStyleId("ftpHost");
      int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
      if (_jspx_th_nested_text_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_2);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_2);
         return false;
      }
   }

   /**
    * Editable port input bound to ftp.port with a width of 3 characters; the id ftpPort links it
    * to the empty-port check in validateFtpDesInput.
    */
   private boolean renderFtpPortInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_3.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_3.setProperty("ftp.port");
      _jspx_th_nested_text_3.setSize("3");
      _jspx_th_nested_text_3.setStyleId("ftpPort");
      int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
      if (_jspx_th_nested_text_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_3);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_3);
         return false;
      }
   }

   /**
    * Disabled port input for edit mode, drawn from the disabled-text pool because its attribute
    * set includes disabled.
    */
   private boolean renderFtpPortDisabledInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_4.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_4.setProperty("ftp.port");
      _jspx_th_nested_text_4.setSize("3");
      _jspx_th_nested_text_4.setDisabled(true);
      _jspx_th_nested_text_4.setStyleId("ftpPort");
      int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
      if (_jspx_th_nested_text_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_4);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_4);
         return false;
      }
   }

   /**
    * Writes the localized Username label; returns true only on SKIP_PAGE after giving the handler
    * back.
    */
   private boolean renderUsernameLabel(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_parent);
      _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Username");
      int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
         return false;
      }
   }

   /**
    * Editable username input bound to ftp.username, 50 characters wide, with id ftpUsername for
    * the validation and reset scripts.
    */
   private boolean renderFtpUsernameInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_5 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_5.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_5.setProperty("ftp.username");
      _jspx_th_nested_text_5.setSize("50");
      _jspx_th_nested_text_5.setStyleId("ftpUsername");
      int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
      if (_jspx_th_nested_text_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_5);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_5);
         return false;
      }
   }

   /**
    * Disabled username input for edit mode, sharing the ftpUsername id with its add-mode
    * counterpart.
    */
   private boolean renderFtpUsernameDisabledInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_6 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_6.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_6.setProperty("ftp.username");
      _jspx_th_nested_text_6.setSize("50");
      _jspx_th_nested_text_6.setDisabled(true);
      _jspx_th_nested_text_6.setStyleId("ftpUsername");
      int _jspx_eval_nested_text_6 = _jspx_th_nested_text_6.doStartTag();
      if (_jspx_th_nested_text_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_6);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_6);
         return false;
      }
   }

   /**
    * Writes the localized Password label; returns true only on SKIP_PAGE after giving the handler
    * back.
    */
   private boolean renderPasswordLabel(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_parent);
      _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.Password");
      int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
         return false;
      }
   }

   /**
    * Add-mode password input bound to ftp.password with id ftpPassword and no disabled attribute.
    * The edit-mode version is built inline in _jspService because its disabled state depends on
    * the bean flags.
    */
   private boolean renderFtpPasswordInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag)this._jspx_tagPool_nested_password_styleId_size_property.get(NestedPasswordTag.class);
      _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_password_1.setParent((Tag)_jspx_parent);
      _jspx_th_nested_password_1.setProperty("ftp.password");
      _jspx_th_nested_password_1.setSize("50");
      _jspx_th_nested_password_1.setStyleId("ftpPassword");
      int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
      if (_jspx_th_nested_password_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_1);
         return true;
      } else {
         this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_1);
         return false;
      }
   }

   /**
    * Editable top-directory input bound to ftp.topDir, 50 characters wide; id ftpTopDir is cleared
    * by resetFtp but not checked by validateFtpDesInput.
    */
   private boolean renderFtpTopDirInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_8 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_8.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_8.setProperty("ftp.topDir");
      _jspx_th_nested_text_8.setSize("50");
      _jspx_th_nested_text_8.setStyleId("ftpTopDir");
      int _jspx_eval_nested_text_8 = _jspx_th_nested_text_8.doStartTag();
      if (_jspx_th_nested_text_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_8);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_8);
         return false;
      }
   }

   /**
    * Disabled top-directory input for edit mode. Setting disabled after the style id makes no
    * difference, since the tag reads its attributes only when it renders.
    */
   private boolean renderFtpTopDirDisabledInput(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_9 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_9.setParent((Tag)_jspx_parent);
      _jspx_th_nested_text_9.setProperty("ftp.topDir");
      _jspx_th_nested_text_9.setSize("50");
      _jspx_th_nested_text_9.setStyleId("ftpTopDir");
      _jspx_th_nested_text_9.setDisabled(true);
      int _jspx_eval_nested_text_9 = _jspx_th_nested_text_9.doStartTag();
      if (_jspx_th_nested_text_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_9);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_9);
         return false;
      }
   }

   /**
    * Writes the localized SSL text shown after the SSL checkbox; returns true only on SKIP_PAGE
    * after giving the handler back.
    */
   private boolean renderSslLabel(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_parent);
      _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.SSL");
      int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
         return false;
      }
   }

   /**
    * Writes the Proxy label for the userDest branch, with the userDest equal tag as parent.
    */
   private boolean renderProxyLabel(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_6.setParent((Tag)_jspx_parent);
      _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
         return false;
      }
   }

   /**
    * Same Proxy message as renderProxyLabel, but called from the cloudSource "true" branch with
    * that equal tag as its parent.
    */
   private boolean renderSecondProxyLabel(JspTag _jspx_parent, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_7.setParent((Tag)_jspx_parent);
      _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
         return false;
      }
   }
}
