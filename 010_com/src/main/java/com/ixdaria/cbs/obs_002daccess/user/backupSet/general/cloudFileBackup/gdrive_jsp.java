/*
 * Renders an HTML fragment for a Google Drive backup destination. It writes a small script that
 * clears and hides the auth-code box, then a hidden div holding a localized label and a text field
 * bound to the nested property gd.token, then buttons chosen by comparing properties of the
 * current nested bean. When mode equals "add" it writes a Test button and a sign-up link. When
 * mode equals "edit" it may write Refresh, Create Pool or Convert buttons, depending on userDest,
 * cloudSource, type, inPool, sysDest and showConvertPoolButton. Tag handlers come from six pools
 * that _jspInit creates and _jspDestroy releases, and any tag whose doEndTag returns SKIP_PAGE
 * ends the response at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.cbs.Localizer;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The HttpJspBase servlet lifecycle calls _jspInit once before any request, _jspService once per
 * request and _jspDestroy at shutdown, so the pool fields are shared by all concurrent requests to
 * this servlet.
 */
public final class gdrive_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Shared factory used both to obtain and release the per-request PageContext and, in _jspInit,
    * to reach the application context that supplies the expression factory.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Filled exactly once by the static initializer at the bottom of the class with a single entry;
    * getDependants hands out this same map.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Each pool holds handlers of one tag class that are always configured with the same attribute
    * set, so a handler taken with get is only ever reused with identical setters; this one serves
    * the two bean:message tags that set only key.
    */
   private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
   /**
    * Pool for the single nested text field, which sets property, size and styleId.
    */
   private TagHandlerPool _jspx_tagPool_nested_text_style_styleId_size_property_nobody;
   /**
    * Pool shared by every NestedEqualTag on the page; a handler comes out with get, is configured,
    * run and handed back with reuse before the next one of the same kind is needed in a sibling
    * position.
    */
   private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
   /**
    * Two pools hold ButtonTag handlers; this one serves the Test button, which is configured
    * without writePrivileges.
    */
   private TagHandlerPool _jspx_tagPool_cbs_button_value_styleClass_onclick_nobody;
   /**
    * Serves the Refresh, Create Pool and Convert buttons, which all also receive a write-privilege
    * name.
    */
   private TagHandlerPool _jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody;
   /**
    * Pool for the one NestedNotEqualTag, kept apart from the equal-tag pool because the handler
    * class differs.
    */
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
   /**
    * Obtained in _jspInit from the servlet context's JSP application context.
    */
   private ExpressionFactory _jsp_el_expressionfactory;
   /**
    * Obtained in _jspInit from the servlet configuration.
    */
   private InstanceManager _jsp_instancemanager;

   /**
    * Returns the static map itself rather than a copy, so every caller sees the one path-to-long
    * entry put there by the static block.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Must run before _jspService, because every tag lookup dereferences these pool fields; without
    * this step the first get would throw NullPointerException.
    */
   public void _jspInit() {
      this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_style_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_cbs_button_value_styleClass_onclick_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_notEqual_value_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // Chains through the default factory to the application context for this servlet's
      // ServletContext and keeps its ExpressionFactory.
      this._jsp_el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases all six pools; after this no request may render the page, since the handlers they
    * held are gone.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_bean_message_key_nobody.release();
      this._jspx_tagPool_nested_text_style_styleId_size_property_nobody.release();
      this._jspx_tagPool_nested_equal_value_property_nobody.release();
      this._jspx_tagPool_cbs_button_value_styleClass_onclick_nobody.release();
      this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.release();
      this._jspx_tagPool_nested_notEqual_value_property_nobody.release();
   }

   /**
    * Writes the whole fragment in document order; each tag follows the cycle get, setPageContext,
    * setParent, attribute setters, doStartTag, doEndTag, reuse, and an early return is taken
    * whenever a doEndTag result is 5.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // These locals are declared outside the try so the catch and finally blocks can use them;
      // _jspx_page_context stays null if getPageContext fails, and that null is what the catch
      // block tests.
      PageContext pageContext = null;
      Object session = null;
      Object page = this;
      JspWriter _jspx_out = null;
      Object _jspx_page_context = null;

      try {
         // Set before anything is written so the UTF-8 charset applies to the response writer.
         response.setContentType("text/html; charset=utf-8");
         // Arguments are the servlet, request, response, no error-page URL, needsSession true, an
         // 8192-character buffer and autoFlush true, so up to 8192 characters can be held back and
         // discarded by the catch block if the response is still uncommitted.
         pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         session = pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n\r\n");
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n");
         out.write(" \r\n");
         // The script's resetGDrive checks each element with .length before touching it, so it
         // does nothing when either element is absent; it empties the field whose id is
         // gdAuthCode, set by nestedTokenText, and hides the gdAuth div written just below.
         out.write(" <script>\r\n");
         out.write(" function resetGDrive() {\r\n");
         out.write("\t\tif ($(\"#gdAuthCode\").length) {\r\n");
         out.write("\t\t\t$(\"#gdAuthCode\").val(\"\");\r\n");
         out.write("\t\t}\r\n");
         out.write("\t\tif ($(\"#gdAuth\").length) {\r\n");
         out.write("\t\t\t$(\"#gdAuth\").css('display','none');\r\n");
         out.write("\t\t}\t\t\r\n");
         out.write("\t}\r\n");
         out.write(" </script>\r\n");
         out.write("\r\n");
         // The div starts with display:none, so the label and token field inside it stay invisible
         // until client script changes that style, and resetGDrive puts it back to none.
         out.write("<div class=\"gdAuth\" id=\"gdAuth\" style=\"display:none\">\r\n");
         // The helper returns true only when its message tag's doEndTag returned SKIP_PAGE; the
         // return then ends rendering, and the finally block still releases the page context.
         if (this.messageAuthCode((PageContext)_jspx_page_context)) {
            return;
         }

         out.write("<br>\r\n");
         // Same stop rule for the token text field; when it returns false, the closing br and div
         // tags follow.
         if (this.nestedTokenText((PageContext)_jspx_page_context)) {
            return;
         }

         out.write("\r\n");
         out.write("</div>\r\n");
         // First top-level condition; its parent is null because no custom tag encloses it. Struts
         // nested tags resolve property against the current nesting context, so "mode" is read
         // from the bean in scope for this fragment.
         NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
            .get(NestedEqualTag.class);
         _jspx_th_nested_equal_0.setPageContext((PageContext)_jspx_page_context);
         _jspx_th_nested_equal_0.setParent(null);
         _jspx_th_nested_equal_0.setProperty("mode");
         _jspx_th_nested_equal_0.setValue("add");
         // A return of 0 means SKIP_BODY, so the body is written only when the tag's test
         // succeeds; for example mode "add" writes the Test button and link, while mode "edit"
         // skips straight to doEndTag.
         int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
         if (_jspx_eval_nested_equal_0 != 0) {
            // The body loop repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other
            // result leaves the loop after one pass.
            do {
               out.write("\t\r\n");
               out.write("\t");
               ButtonTag _jspx_th_cbs_button_0 = (ButtonTag)this._jspx_tagPool_cbs_button_value_styleClass_onclick_nobody
                  .get(ButtonTag.class);
               _jspx_th_cbs_button_0.setPageContext((PageContext)_jspx_page_context);
               // The parent link ties the button to its enclosing condition so the handler can
               // find its ancestor tags.
               _jspx_th_cbs_button_0.setParent((Tag)_jspx_th_nested_equal_0);
               _jspx_th_cbs_button_0.setProperty("testBtn");
               _jspx_th_cbs_button_0.setStyleClass("cbs-grey_button");
               // The label is looked up from the Localizer for this request and key, rather than
               // hard-coded.
               _jspx_th_cbs_button_0.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
               // The onclick text is written as given: it calls test with the enclosing form,
               // false and an empty string.
               _jspx_th_cbs_button_0.setOnclick("test(this.form, false, '')");
               // Only doEndTag's result decides whether rendering continues; the start result is
               // kept in a local and not tested.
               int _jspx_eval_cbs_button_0 = _jspx_th_cbs_button_0.doStartTag();
               // 5 is SKIP_PAGE; the handler is handed back to its pool before the early return so
               // the pool does not lose it.
               if (_jspx_th_cbs_button_0.doEndTag() == 5) {
                  this._jspx_tagPool_cbs_button_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_button_0);
                  return;
               }

               this._jspx_tagPool_cbs_button_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_button_0);
               out.write("\r\n");
               out.write("\t<div class=\"cbs-break\"></div>\r\n");
               // The anchor opens a Google account sign-up page in a new window (target _blank);
               // its visible text comes from messageSignUp.
               out.write("\t<a href=\"https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole\" target=\"_blank\">");
               // The enclosing equal tag is passed along so the message tag gets it as its parent.
               if (this.messageSignUp(_jspx_th_nested_equal_0, (PageContext)_jspx_page_context)) {
                  return;
               }

               out.write("</a>\r\n");
            } while (_jspx_th_nested_equal_0.doAfterBody() == 2);
         }

         // The condition's own doEndTag can also stop the page, and that is checked whether or not
         // the body ran.
         if (_jspx_th_nested_equal_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
            return;
         }

         this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
         out.write("\r\n");
         // Second top-level condition, independent of the first; since mode holds one value, at
         // most one of the "add" and "edit" bodies is written for a request.
         NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
            .get(NestedEqualTag.class);
         _jspx_th_nested_equal_2.setPageContext((PageContext)_jspx_page_context);
         _jspx_th_nested_equal_2.setParent(null);
         _jspx_th_nested_equal_2.setProperty("mode");
         _jspx_th_nested_equal_2.setValue("edit");
         int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
         if (_jspx_eval_nested_equal_2 != 0) {
            do {
               out.write("\r\n");
               out.write("\t");
               // Inside the edit body, userDest must equal "false" before either Refresh button is
               // considered.
               NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                  .get(NestedEqualTag.class);
               _jspx_th_nested_equal_3.setPageContext((PageContext)_jspx_page_context);
               _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_2);
               _jspx_th_nested_equal_3.setProperty("userDest");
               _jspx_th_nested_equal_3.setValue("false");
               int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
               if (_jspx_eval_nested_equal_3 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     // With userDest "false", cloudSource "false" writes the Refresh button here;
                     // equal_6 below writes an identical one for "true", so any other cloudSource
                     // value writes neither.
                     NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                        .get(NestedEqualTag.class);
                     _jspx_th_nested_equal_4.setPageContext((PageContext)_jspx_page_context);
                     _jspx_th_nested_equal_4.setParent(_jspx_th_nested_equal_3);
                     _jspx_th_nested_equal_4.setProperty("cloudSource");
                     _jspx_th_nested_equal_4.setValue("false");
                     int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                     if (_jspx_eval_nested_equal_4 != 0) {
                        do {
                           out.write("\r\n");
                           out.write("\t\t\t");
                           ButtonTag _jspx_th_cbs_actionButton_0 = (ButtonTag)this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody
                              .get(ButtonTag.class);
                           _jspx_th_cbs_actionButton_0.setPageContext((PageContext)_jspx_page_context);
                           _jspx_th_cbs_actionButton_0.setParent(_jspx_th_nested_equal_4);
                           _jspx_th_cbs_actionButton_0.setProperty("refreshBtn");
                           _jspx_th_cbs_actionButton_0.setStyleClass("cbs-grey_button");
                           _jspx_th_cbs_actionButton_0.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                           _jspx_th_cbs_actionButton_0.setOnclick("refreshToken(this)");
                           // Passes the DestinationSettings write-privilege name to the button
                           // tag, as every action button on this page does.
                           _jspx_th_cbs_actionButton_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                           int _jspx_eval_cbs_actionButton_0 = _jspx_th_cbs_actionButton_0.doStartTag();
                           if (_jspx_th_cbs_actionButton_0.doEndTag() == 5) {
                              this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_0);
                              return;
                           }

                           this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_0);
                           out.write("\r\n");
                           out.write("\t\t");
                        } while (_jspx_th_nested_equal_4.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_4.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
                     out.write("\r\n");
                     out.write("\t\t");
                     NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                        .get(NestedEqualTag.class);
                     _jspx_th_nested_equal_6.setPageContext((PageContext)_jspx_page_context);
                     // Its parent is equal_3, not equal_4, because it is a sibling of that test
                     // inside the userDest block.
                     _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_3);
                     _jspx_th_nested_equal_6.setProperty("cloudSource");
                     _jspx_th_nested_equal_6.setValue("true");
                     int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                     if (_jspx_eval_nested_equal_6 != 0) {
                        do {
                           out.write("\r\n");
                           out.write("\t\t");
                           ButtonTag _jspx_th_cbs_actionButton_2 = (ButtonTag)this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody
                              .get(ButtonTag.class);
                           _jspx_th_cbs_actionButton_2.setPageContext((PageContext)_jspx_page_context);
                           _jspx_th_cbs_actionButton_2.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_cbs_actionButton_2.setProperty("refreshBtn");
                           _jspx_th_cbs_actionButton_2.setStyleClass("cbs-grey_button");
                           _jspx_th_cbs_actionButton_2.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                           _jspx_th_cbs_actionButton_2.setOnclick("refreshToken(this)");
                           _jspx_th_cbs_actionButton_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                           int _jspx_eval_cbs_actionButton_2 = _jspx_th_cbs_actionButton_2.doStartTag();
                           if (_jspx_th_cbs_actionButton_2.doEndTag() == 5) {
                              this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_2);
                              return;
                           }

                           this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_2);
                           out.write("\r\n");
                           out.write("\t\t");
                        } while (_jspx_th_nested_equal_6.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_6.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
                     out.write("\r\n");
                     out.write("\t");
                  } while (_jspx_th_nested_equal_3.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_3.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
               out.write("\r\n");
               out.write("\t");
               // Sibling of the userDest test under the edit block, so the pool buttons below
               // depend on cloudSource but not on userDest.
               NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                  .get(NestedEqualTag.class);
               _jspx_th_nested_equal_8.setPageContext((PageContext)_jspx_page_context);
               _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_2);
               _jspx_th_nested_equal_8.setProperty("cloudSource");
               _jspx_th_nested_equal_8.setValue("false");
               int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
               if (_jspx_eval_nested_equal_8 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                        .get(NestedEqualTag.class);
                     _jspx_th_nested_equal_9.setPageContext((PageContext)_jspx_page_context);
                     _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_8);
                     // Requires type "single"; other type values write nothing from here down.
                     _jspx_th_nested_equal_9.setProperty("type");
                     _jspx_th_nested_equal_9.setValue("single");
                     int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                     if (_jspx_eval_nested_equal_9 != 0) {
                        do {
                           out.write("\r\n");
                           out.write("\t\t\t");
                           NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                              .get(NestedEqualTag.class);
                           _jspx_th_nested_equal_10.setPageContext((PageContext)_jspx_page_context);
                           _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_9);
                           // Requires inPool "false", and then writes a break div before testing
                           // sysDest.
                           _jspx_th_nested_equal_10.setProperty("inPool");
                           _jspx_th_nested_equal_10.setValue("false");
                           int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                           if (_jspx_eval_nested_equal_10 != 0) {
                              do {
                                 out.write("\r\n");
                                 out.write("\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
                                 out.write("\t\t\t\t");
                                 NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                                    .get(NestedEqualTag.class);
                                 _jspx_th_nested_equal_11.setPageContext((PageContext)_jspx_page_context);
                                 _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_10);
                                 // sysDest "true" writes the Create Pool button; the button's
                                 // property is set to an empty string.
                                 _jspx_th_nested_equal_11.setProperty("sysDest");
                                 _jspx_th_nested_equal_11.setValue("true");
                                 int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                                 if (_jspx_eval_nested_equal_11 != 0) {
                                    do {
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t");
                                       ButtonTag _jspx_th_cbs_actionButton_6 = (ButtonTag)this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody
                                          .get(ButtonTag.class);
                                       _jspx_th_cbs_actionButton_6.setPageContext((PageContext)_jspx_page_context);
                                       _jspx_th_cbs_actionButton_6.setParent(_jspx_th_nested_equal_11);
                                       _jspx_th_cbs_actionButton_6.setProperty("");
                                       _jspx_th_cbs_actionButton_6.setStyleClass("cbs-grey_button");
                                       _jspx_th_cbs_actionButton_6.setValue(
                                          Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool")
                                       );
                                       _jspx_th_cbs_actionButton_6.setOnclick("createPool(this)");
                                       _jspx_th_cbs_actionButton_6.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                       int _jspx_eval_cbs_actionButton_6 = _jspx_th_cbs_actionButton_6.doStartTag();
                                       if (_jspx_th_cbs_actionButton_6.doEndTag() == 5) {
                                          this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_6);
                                          return;
                                       }

                                       this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_6);
                                       out.write("\r\n");
                                       out.write("\t\t\t\t");
                                    } while (_jspx_th_nested_equal_11.doAfterBody() == 2);
                                 }

                                 if (_jspx_th_nested_equal_11.doEndTag() == 5) {
                                    this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
                                    return;
                                 }

                                 this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
                                 out.write("\r\n");
                                 out.write("\t\t\t\t");
                                 // The not-equal test on the same property and value is the
                                 // complement of equal_11, so for each request exactly one of the
                                 // two bodies runs: Create Pool when sysDest is "true", the
                                 // Convert check otherwise.
                                 NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody
                                    .get(NestedNotEqualTag.class);
                                 _jspx_th_nested_notEqual_0.setPageContext((PageContext)_jspx_page_context);
                                 _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_10);
                                 _jspx_th_nested_notEqual_0.setProperty("sysDest");
                                 _jspx_th_nested_notEqual_0.setValue("true");
                                 int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                                 if (_jspx_eval_nested_notEqual_0 != 0) {
                                    do {
                                       out.write("\r\n");
                                       out.write("\t\t\t\t");
                                       NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property_nobody
                                          .get(NestedEqualTag.class);
                                       _jspx_th_nested_equal_13.setPageContext((PageContext)_jspx_page_context);
                                       _jspx_th_nested_equal_13.setParent(_jspx_th_nested_notEqual_0);
                                       // Worked case: with mode "edit", userDest "true",
                                       // cloudSource "false", type "single", inPool "false",
                                       // sysDest "false" and showConvertPoolButton "true", no
                                       // Refresh button appears, the break div is written, and
                                       // this test adds the Convert button.
                                       _jspx_th_nested_equal_13.setProperty("showConvertPoolButton");
                                       _jspx_th_nested_equal_13.setValue("true");
                                       int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                                       if (_jspx_eval_nested_equal_13 != 0) {
                                          do {
                                             out.write("\r\n");
                                             out.write("\t\t\t\t\t");
                                             ButtonTag _jspx_th_cbs_actionButton_7 = (ButtonTag)this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody
                                                .get(ButtonTag.class);
                                             _jspx_th_cbs_actionButton_7.setPageContext((PageContext)_jspx_page_context);
                                             _jspx_th_cbs_actionButton_7.setParent(_jspx_th_nested_equal_13);
                                             _jspx_th_cbs_actionButton_7.setProperty("");
                                             _jspx_th_cbs_actionButton_7.setStyleClass("cbs-grey_button");
                                             _jspx_th_cbs_actionButton_7.setValue(
                                                Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert")
                                             );
                                             // Convert calls convertToPool with the button
                                             // element, while Create Pool calls createPool; both
                                             // carry the same style and privilege settings.
                                             _jspx_th_cbs_actionButton_7.setOnclick("convertToPool(this)");
                                             _jspx_th_cbs_actionButton_7.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                             int _jspx_eval_cbs_actionButton_7 = _jspx_th_cbs_actionButton_7.doStartTag();
                                             if (_jspx_th_cbs_actionButton_7.doEndTag() == 5) {
                                                this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_7);
                                                return;
                                             }

                                             this._jspx_tagPool_cbs_actionButton_writePrivileges_value_styleClass_onclick_nobody.reuse(_jspx_th_cbs_actionButton_7);
                                             out.write("\r\n");
                                             out.write("\t\t\t\t");
                                          } while (_jspx_th_nested_equal_13.doAfterBody() == 2);
                                       }

                                       if (_jspx_th_nested_equal_13.doEndTag() == 5) {
                                          this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
                                          return;
                                       }

                                       this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
                                       out.write("\r\n");
                                       out.write("\t\t\t\t");
                                    } while (_jspx_th_nested_notEqual_0.doAfterBody() == 2);
                                 }

                                 // The not-equal tag's end result is checked after its body, like
                                 // every other conditional on the page.
                                 if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
                                    this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                                    return;
                                 }

                                 this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                                 out.write("\r\n");
                                 out.write("\t\t\t");
                              } while (_jspx_th_nested_equal_10.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
                           out.write("\r\n");
                           out.write("\t\t");
                        } while (_jspx_th_nested_equal_9.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_9.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
                     out.write("\r\n");
                     out.write("\t");
                  } while (_jspx_th_nested_equal_8.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_8.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
                  return;
               }

               this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
               out.write("\r\n");
            } while (_jspx_th_nested_equal_2.doAfterBody() == 2);
         }

         // Last tag of the page; after its handler is reused, normal completion falls through to
         // the finally block.
         if (_jspx_th_nested_equal_2.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
            return;
         }

         this._jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
      } catch (Throwable t) {
         // SkipPageException signals that rendering was stopped on purpose, so it ends the request
         // without error handling.
         if (t instanceof SkipPageException) {
            return;
         }

         // A buffer size of 0 means the writer is unbuffered and holds nothing to flush or
         // discard, so this step only runs for a buffered writer.
         if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
            try {
               // Once the response is committed, the sent output cannot be withdrawn, so the rest
               // is flushed; otherwise the partial page is cleared so error output starts clean.
               if (response.isCommitted()) {
                  _jspx_out.flush();
               } else {
                  _jspx_out.clearBuffer();
               }
            } catch (IOException e) {
            }
         }

         // With a page context available, the throwable is handed to it for handling.
         if (_jspx_page_context != null) {
            ((PageContext)_jspx_page_context).handlePageException(t);
         } else {
            // A null page context means getPageContext itself failed, so the throwable is wrapped
            // in a ServletException instead.
            throw new ServletException(t);
         }
      } finally {
         // Runs on every exit, including the early returns after SKIP_PAGE and the exception
         // paths, so the page context is always handed back to the factory.
         _jspxFactory.releasePageContext((PageContext)_jspx_page_context);
      }
   }

   /**
    * Writes the localized auth-code label inside the hidden div; its parent is null because it
    * sits outside any custom tag. It returns true only when doEndTag gives SKIP_PAGE, and the
    * caller then returns at once.
    */
   private boolean messageAuthCode(PageContext _jspx_page_context) throws Throwable {
      Object page = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
      int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
      // The handler goes back to the pool on both branches before the result is reported.
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
         return false;
      }
   }

   /**
    * Writes a text input bound to the nested property gd.token, 50 characters wide, whose element
    * id gdAuthCode is the one resetGDrive empties. It returns true only on SKIP_PAGE, after
    * reusing the handler.
    */
   private boolean nestedTokenText(PageContext _jspx_page_context) throws Throwable {
      Object page = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_style_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_0.setParent(null);
      // A dotted property path, resolved against the current nested bean as a nested path rather
      // than one property name.
      _jspx_th_nested_text_0.setProperty("gd.token");
      _jspx_th_nested_text_0.setSize("50");
      // styleId becomes the id attribute of the input, which links this field to the gdAuthCode
      // selector in the script above.
      _jspx_th_nested_text_0.setStyleId("gdAuthCode");
      int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
      if (_jspx_th_nested_text_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_style_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
         return true;
      } else {
         this._jspx_tagPool_nested_text_style_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
         return false;
      }
   }

   /**
    * Writes the localized sign-up text inside the Google link. Unlike messageAuthCode, it receives
    * the enclosing equal tag so the message tag's parent is that condition, and it uses the same
    * true-on-SKIP_PAGE rule.
    */
   private boolean messageSignUp(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
      Object page = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      // The parameter is typed as JspTag, so it is cast to Tag because setParent takes a Tag.
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_equal_0);
      _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.SignUpGDrive");
      int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
         return false;
      }
   }

   static {
      // Initial capacity 1 matches the single entry put next.
      _jspx_dependants = new HashMap<>(1);
      // Maps one resource path to a long value; getDependants returns this map to callers of the
      // JspSourceDependent interface.
      _jspx_dependants.put("/obs-access/user/backupSet/cloud/gdrive.jsp", 1477536447707L);
   }
}
