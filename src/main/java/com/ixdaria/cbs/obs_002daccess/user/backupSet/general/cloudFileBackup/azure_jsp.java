/*
 * Renders the Azure destination section of the backup-set form as an HTML fragment: an inline
 * jQuery script, then labelled inputs for storage account name, access key, SAS token, region and
 * container name, an immutable checkbox and a Test button. Most fields are emitted twice behind
 * nested equal tags on the form's "mode" property: an editable copy for "add" and a disabled copy
 * for "edit". Further equal tags on "cloudSource", "type", "inPool" and "sysDest" decide whether
 * the container field, the container dropdown and the immutable checkbox appear at all. Tag
 * handlers come from pools built in _jspInit and released in _jspDestroy. A handler goes back to
 * its pool only after a normal doEndTag; a SKIP_PAGE result (5) makes each helper return true and
 * the service method return at once. The script's ids (azureAccessKey, azureSasToken,
 * azureImmutable and others) must match the styleId values set in the helper methods, or the
 * browser-side toggling and validation find no elements.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance serves all concurrent requests, so the fields below are shared across requests and
 * hold only pools and lazily built factories; all per-request state lives in locals of _jspService
 * and in the PageContext passed to the helpers.
 */
public final class azure_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * Shared default factory, used both to obtain and release each request's PageContext and to
    * reach the JspApplicationContext for the expression factory.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Holds one entry, filled in the static block: the source path this page depends on, mapped to
    * its recorded last-modified value.
    */
   private static Map<String, Long> dependants = new HashMap(1);
   /**
    * Package and class import sets are filled once in the static block and only read afterwards,
    * through the getters below.
    */
   private static final Set<String> packageImports;
   private static final Set<String> classImports;
   /**
    * Shared by every NestedEqualTag in the page, including the nested ones and the one in
    * _jspx_meth_container_0, since they all set the same two attributes, property and value.
    */
   private TagHandlerPool equalTagPool;
   private TagHandlerPool messageTagPool;
   /**
    * Pooled handlers keep attribute values between uses, so text tags that get setDisabled(true)
    * live in disabledTextTagPool; if they shared this pool, an editable "add" field that never
    * calls setDisabled could be handed a handler still marked disabled.
    */
   private TagHandlerPool textTagPool;
   private TagHandlerPool disabledTextTagPool;
   /**
    * Same split as the text pools: editable password fields here, password fields with
    * setDisabled(true) in disabledPasswordTagPool.
    */
   private TagHandlerPool passwordTagPool;
   private TagHandlerPool disabledPasswordTagPool;
   /**
    * Region and container selects without a disabled attribute; the disabled region select in edit
    * mode uses disabledSelectTagPool.
    */
   private TagHandlerPool selectTagPool;
   private TagHandlerPool disabledSelectTagPool;
   /**
    * Only the immutable checkbox uses this pool.
    */
   private TagHandlerPool checkboxTagPool;
   /**
    * Kept apart from messageTagPool because its one user also sets arg0, and a handler carrying
    * that argument would otherwise be reused for the plain label messages.
    */
   private TagHandlerPool versionMessageTagPool;
   /**
    * Only the Test button rendered in "add" mode uses this pool.
    */
   private TagHandlerPool buttonTagPool;
   /**
    * Volatile so the double-checked locking in _jsp_getExpressionFactory publishes a fully built
    * value to other request threads.
    */
   private volatile ExpressionFactory _jsp_el_expressionfactory;
   /**
    * Volatile for the same double-checked pattern in _jsp_getInstanceManager.
    */
   private volatile InstanceManager _jsp_instancemanager;

   /**
    * Returns the shared static map itself, with the single dependency entry added in the static
    * block.
    */
   public Map<String, Long> getDependants() {
      return dependants;
   }

   public Set<String> getPackageImports() {
      return packageImports;
   }

   public Set<String> getClassImports() {
      return classImports;
   }

   /**
    * Returning false means an EL identifier that cannot be resolved does not raise an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked lazy initialisation: the unsynchronised first check keeps later calls
    * lock-free, and the second check inside the lock stops two threads that both saw null from
    * building the factory twice.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this._jsp_el_expressionfactory == null) {
         // Locks on the page instance, the same monitor _jsp_getInstanceManager uses, so the two
         // lazy setups never run at the same moment.
         synchronized (this) {
            if (this._jsp_el_expressionfactory == null) {
               // Taken from the JspApplicationContext of this servlet's ServletContext, so every
               // request uses the application-wide expression factory.
               this._jsp_el_expressionfactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this._jsp_el_expressionfactory;
   }

   public InstanceManager _jsp_getInstanceManager() {
      // Same double-checked pattern as the expression factory, here keyed on the instance manager
      // field.
      if (this._jsp_instancemanager == null) {
         synchronized (this) {
            if (this._jsp_instancemanager == null) {
               // Built from this servlet's config; getServletConfig must already be set, which
               // holds once the servlet has been initialised.
               this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this._jsp_instancemanager;
   }

   /**
    * Must run before any request: _jspService and every helper dereference these pools with no
    * null check. Each pool is created separately, so handlers with different attribute sets never
    * mix.
    */
   public void _jspInit() {
      this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.textTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.disabledTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.passwordTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.versionMessageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.buttonTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases the handlers held by each pool; after this the page must not serve requests, since
    * the pools would hand out released handlers.
    */
   public void _jspDestroy() {
      this.equalTagPool.release();
      this.messageTagPool.release();
      this.textTagPool.release();
      this.disabledTextTagPool.release();
      this.passwordTagPool.release();
      this.disabledPasswordTagPool.release();
      this.selectTagPool.release();
      this.disabledSelectTagPool.release();
      this.checkboxTagPool.release();
      this.versionMessageTagPool.release();
      this.buttonTagPool.release();
   }

   /**
    * Writes the whole fragment in document order: the script block first, then the fields, each
    * field guarded by one or more equal tags, and a Test button in add mode. Any SKIP_PAGE result
    * ends rendering early, and the page context is released in every case.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check, so an error forwarded here renders whatever the
      // original request method was.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // OPTIONS gets only the Allow header and an empty body, with no page context created.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any method other than GET, POST, HEAD or OPTIONS is refused with 405 and the same Allow
         // list; for example a PUT never reaches the rendering code.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      // Declared before the try so the catch and finally blocks can see them; _jspx_page_context
      // stays null if getPageContext throws, and that null is what finally passes to
      // releasePageContext.
      Object obj = null;
      Object error = null;
      azure_jsp _jspx_page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the page context and writer are created, so output is encoded as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is required, an 8192-character buffer, and
         // auto-flush on, so a full buffer is flushed instead of raising an overflow.
         PageContext pageContext = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         // All markup goes through this buffered writer; the copy in _jspx_out lets the catch
         // block clear or flush it.
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n\r\n");
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // Opens the script block; the functions it defines are used by the ready handler, the
         // checkbox onclick and other scripts on the page.
         out.write("\r\n<script type=\"text/javascript\">\r\n");
         // On page load the ready handler first syncs the credential sections with the checkbox's
         // initial state; when the checkbox is not rendered, isImmutable() is false and the access
         // key section shows.
         out.write("\r\n$(document).ready(function() {\r\n\tdoImmutableCheckBoxStateChanged(isImmutable());\r\n\t");
         // Character codes 13, 10 and 9 write a carriage return, a line feed and a tab.
         out.write(13);
         out.write(10);
         out.write(9);
         // Inside the ready handler, mode "edit" appends script that disables both credential
         // inputs, and the immutable checkbox as well if it is checked. It runs after
         // doImmutableCheckBoxStateChanged, so in edit mode both credentials end up disabled even
         // though that call enabled one of them.
         NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
         // A null parent marks a top-level tag with no enclosing handler.
         _jspx_th_nested_equal_0.setParent((Tag)null);
         _jspx_th_nested_equal_0.setProperty("mode");
         _jspx_th_nested_equal_0.setValue("edit");
         // A result other than SKIP_BODY (0) means the property matched; the body is written again
         // only while doAfterBody returns EVAL_BODY_AGAIN (2), and an equal tag writes it once.
         if (_jspx_th_nested_equal_0.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t$('#azureAccessKey').attr('disabled', true);\r\n\t\t$('#azureSasToken').attr('disabled', true);\r\n\t\tif (isImmutable()) {\r\n\t\t\t$('#azureImmutable').attr('disabled', true);\r\n\t\t}\r\n\t");
            } while (_jspx_th_nested_equal_0.doAfterBody() == 2);
         }

         // SKIP_PAGE (5) stops the page here; the handler is not returned to the pool, but the
         // finally block still releases the page context.
         if (_jspx_th_nested_equal_0.doEndTag() == 5) {
            return;
         }

         // Returning the handler only after a normal end keeps a half-used handler out of the
         // pool.
         this.equalTagPool.reuse(_jspx_th_nested_equal_0);
         out.write(13);
         out.write(10);
         out.write(9);
         // Closes the ready handler. isImmutable reads the checkbox through jQuery, and .is on an
         // empty selection returns false, so a page without the checkbox always takes the access
         // key path.
         out.write("\r\n});\r\n\r\nfunction isImmutable() {\r\n\treturn $(\"#azureImmutable\").is(\":checked\");\r\n}\r\n");
         out.write("\r\n\r\n");
         // validateAzureDesInput returns false at the first failed check: the storage account name
         // comes first, then exactly one credential.
         out.write("\r\nfunction validateAzureDesInput() {\r\n\tif (!validateFieldByID(\"azureStorageAccountName\", EMPTY_STORAGE_ACCOUNT_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
         out.write("\r\n\treturn isImmutable()\r\n\t\t\t");
         out.write("\r\n\t\t\t");
         // Checked immutable box: the SAS token field must be filled; unchecked: the access key
         // must be filled. For example, a checked box with an empty SAS token fails even if an
         // access key is present.
         out.write("\r\n\t\t\t? validateFieldByID(\"azureSasToken\", EMPTY_SAS_TOKEN)\r\n\t\t\t: validateFieldByID(\"azureAccessKey\", EMPTY_ACCESS_KEY);\r\n\t\t\t");
         // resetAzure guards each element with .length, so it clears only inputs that this page
         // actually rendered, for example no SAS token clearing errors when that markup is
         // missing.
         out.write("\r\n}\r\n\r\nfunction resetAzure() {\r\n\tif ($('#azureStorageAccountName').length) {\r\n\t\t$('#azureStorageAccountName').val('');\r\n\t}\r\n\tif ($('#azureAccessKey').length) {\r\n\t\t$('#azureAccessKey').val('');\r\n\t}\r\n\t");
         out.write("\r\n\tif ($('#azureSasToken').length) {\r\n\t\t$('#azureSasToken').val('');\r\n\t}\r\n\t");
         // Besides clearing the container value, it hides the container dropdown div and removes
         // its options, so a later list starts empty.
         out.write("\r\n\tif ($('#azureContainerName').length) {\r\n\t\t$('#azureContainerName').val('');\r\n\t}\r\n\tif ($('#azureContainerNameDiv').length) {\r\n\t\t$('#azureContainerNameDiv').css('display','none');\r\n\t\t$('#azureContainerName').find('option').remove();\r\n\t}\r\n}\r\n\r\n");
         // doImmutableCheckBoxStateChanged(checked) shows the SAS token section and hides the
         // access key section when checked, and the reverse when unchecked.
         out.write("\r\nfunction doImmutableCheckBoxStateChanged(checked) {\r\n\tsetVisible(\"#azureAccessKeyDiv\", !checked);\r\n\tsetVisible(\"#azureSasTokenDiv\", checked);\r\n\t");
         // Browsers do not submit disabled inputs, so disabling the unused credential means only
         // the chosen one is posted.
         out.write("\r\n\t$('#azureAccessKey').attr('disabled', checked);\r\n\t$('#azureSasToken').attr('disabled', !checked);\r\n\t");
         // Clears the credential that was just hidden, so a stale access key or token does not
         // remain in a hidden field.
         out.write("\r\n\tif (checked) {\r\n\t\t$('#azureAccessKey').val('');\r\n\t} else {\r\n\t\t$('#azureSasToken').val('');\r\n\t}\r\n}\r\n");
         out.write("\r\n</script>\r\n");
         // Writes the localized storage account name label; a true result means SKIP_PAGE was hit
         // and rendering must stop.
         if (_jspx_meth_logic_message_0(_jspx_page_context)) {
            return;
         }

         out.write("<br/>\r\n");
         // Mode "add" renders the editable storage account name field, the element the script
         // looks up by the id azureStorageAccountName.
         NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_1.setParent((Tag)null);
         _jspx_th_nested_equal_1.setProperty("mode");
         _jspx_th_nested_equal_1.setValue("add");
         if (_jspx_th_nested_equal_1.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               // The equal tag is passed as parent so the nested text tag resolves inside this
               // tag's context.
               if (_jspx_meth_html_text_0(_jspx_th_nested_equal_1, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_equal_1.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_1.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_1);
         out.write(13);
         out.write(10);
         // Mode "edit" renders the same property disabled, so an existing destination's account
         // name cannot be changed, and a disabled input is not submitted.
         NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_2.setParent((Tag)null);
         _jspx_th_nested_equal_2.setProperty("mode");
         _jspx_th_nested_equal_2.setValue("edit");
         if (_jspx_th_nested_equal_2.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               if (_jspx_meth_html_text_1(_jspx_th_nested_equal_2, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_equal_2.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_2.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_2);
         out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
         // This div's id is the one the script's setVisible toggles; it wraps the access key label
         // and the add or edit password field.
         out.write("\r\n<div id=\"azureAccessKeyDiv\">\r\n\t");
         if (_jspx_meth_logic_message_1(_jspx_page_context)) {
            return;
         }

         out.write("<br/>\r\n\t");
         // Add mode: editable access key password field with the id the script disables and
         // clears.
         NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_3.setParent((Tag)null);
         _jspx_th_nested_equal_3.setProperty("mode");
         _jspx_th_nested_equal_3.setValue("add");
         if (_jspx_th_nested_equal_3.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t");
               if (_jspx_meth_html_password_0(_jspx_th_nested_equal_3, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
               out.write(9);
            } while (_jspx_th_nested_equal_3.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_3.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_3);
         out.write(13);
         out.write(10);
         out.write(9);
         // Edit mode: the access key field is disabled both here and by the ready-handler script.
         NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_4.setParent((Tag)null);
         _jspx_th_nested_equal_4.setProperty("mode");
         _jspx_th_nested_equal_4.setValue("edit");
         if (_jspx_th_nested_equal_4.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t");
               if (_jspx_meth_html_password_1(_jspx_th_nested_equal_4, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
               out.write(9);
            } while (_jspx_th_nested_equal_4.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_4.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_4);
         // SAS token section, shown by the script only when the immutable box is checked.
         out.write("\r\n</div>\r\n<div id=\"azureSasTokenDiv\">\r\n\t");
         if (_jspx_meth_logic_message_2(_jspx_page_context)) {
            return;
         }

         out.write("<br/>\r\n\t");
         // Add mode: editable SAS token password field.
         NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_5.setParent((Tag)null);
         _jspx_th_nested_equal_5.setProperty("mode");
         _jspx_th_nested_equal_5.setValue("add");
         if (_jspx_th_nested_equal_5.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t");
               if (_jspx_meth_html_password_2(_jspx_th_nested_equal_5, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
               out.write(9);
            } while (_jspx_th_nested_equal_5.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_5.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_5);
         out.write(13);
         out.write(10);
         out.write(9);
         // Edit mode: disabled SAS token field.
         NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_6.setParent((Tag)null);
         _jspx_th_nested_equal_6.setProperty("mode");
         _jspx_th_nested_equal_6.setValue("edit");
         if (_jspx_th_nested_equal_6.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t");
               if (_jspx_meth_html_password_3(_jspx_th_nested_equal_6, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
               out.write(9);
            } while (_jspx_th_nested_equal_6.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_6.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_6);
         out.write("\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
         out.write(13);
         out.write(10);
         // Region label; its text comes from the message key used in _jspx_meth_logic_message_3.
         if (_jspx_meth_logic_message_3(_jspx_page_context)) {
            return;
         }

         out.write("<br/>\r\n");
         // Add mode: region dropdown filled from azure.regionList, wrapped in a cbs-dropdown div.
         NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_7.setParent((Tag)null);
         _jspx_th_nested_equal_7.setProperty("mode");
         _jspx_th_nested_equal_7.setValue("add");
         if (_jspx_th_nested_equal_7.doStartTag() != 0) {
            do {
               out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
               if (_jspx_meth_html_select_0(_jspx_th_nested_equal_7, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t</div>\r\n");
            } while (_jspx_th_nested_equal_7.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_7.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_7);
         out.write(13);
         out.write(10);
         // Edit mode: the same dropdown, disabled.
         NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_8.setParent((Tag)null);
         _jspx_th_nested_equal_8.setProperty("mode");
         _jspx_th_nested_equal_8.setValue("edit");
         if (_jspx_th_nested_equal_8.doStartTag() != 0) {
            do {
               out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
               if (_jspx_meth_html_select_1(_jspx_th_nested_equal_8, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t</div>\r\n");
            } while (_jspx_th_nested_equal_8.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_8.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_8);
         out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
         out.write(13);
         out.write(10);
         // Compares cloudSource with the string "false"; only then are the optional container
         // field and the immutable checkbox block written.
         NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_9.setParent((Tag)null);
         _jspx_th_nested_equal_9.setProperty("cloudSource");
         _jspx_th_nested_equal_9.setValue("false");
         if (_jspx_th_nested_equal_9.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               // Parent is the cloudSource tag, so this mode check sits inside that block.
               NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
               _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_9);
               _jspx_th_nested_equal_10.setProperty("mode");
               _jspx_th_nested_equal_10.setValue("add");
               if (_jspx_th_nested_equal_10.doStartTag() != 0) {
                  do {
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     // The add-mode label is built from four messages in a row: container name, a
                     // non-breaking space, then an opening bracket, the "Optional" text and a
                     // closing bracket, all taken from resource keys.
                     if (_jspx_meth_logic_message_4(_jspx_th_nested_equal_10, _jspx_page_context)) {
                        return;
                     }

                     out.write("&nbsp;");
                     if (_jspx_meth_logic_message_5(_jspx_th_nested_equal_10, _jspx_page_context)) {
                        return;
                     }

                     if (_jspx_meth_logic_message_6(_jspx_th_nested_equal_10, _jspx_page_context)) {
                        return;
                     }

                     if (_jspx_meth_logic_message_7(_jspx_th_nested_equal_10, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">");
                     // Editable container name text field in add mode.
                     if (_jspx_meth_html_text_2(_jspx_th_nested_equal_10, _jspx_page_context)) {
                        return;
                     }

                     out.write("</div>\r\n\t");
                  } while (_jspx_th_nested_equal_10.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                  return;
               }

               this.equalTagPool.reuse(_jspx_th_nested_equal_10);
               out.write(13);
               out.write(10);
               out.write(9);
               // Edit mode shows the plain container name label without the optional marker,
               // followed by a disabled field.
               NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
               _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_9);
               _jspx_th_nested_equal_11.setProperty("mode");
               _jspx_th_nested_equal_11.setValue("edit");
               if (_jspx_th_nested_equal_11.doStartTag() != 0) {
                  do {
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     if (_jspx_meth_logic_message_8(_jspx_th_nested_equal_11, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">");
                     if (_jspx_meth_html_text_3(_jspx_th_nested_equal_11, _jspx_page_context)) {
                        return;
                     }

                     out.write("</div>\r\n\t");
                  } while (_jspx_th_nested_equal_11.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_11.doEndTag() == 5) {
                  return;
               }

               this.equalTagPool.reuse(_jspx_th_nested_equal_11);
               out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               // Compares type with "single"; the checkbox needs this together with the conditions
               // below.
               NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
               _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_9);
               _jspx_th_nested_equal_12.setProperty("type");
               _jspx_th_nested_equal_12.setValue("single");
               if (_jspx_th_nested_equal_12.doStartTag() != 0) {
                  do {
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     // Compares inPool with "false".
                     NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_12);
                     _jspx_th_nested_equal_13.setProperty("inPool");
                     _jspx_th_nested_equal_13.setValue("false");
                     if (_jspx_th_nested_equal_13.doStartTag() != 0) {
                        do {
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           // Compares sysDest with "true". The checkbox is written only when
                           // cloudSource is "false", type is "single", inPool is "false" and
                           // sysDest is "true"; for example, with inPool "true" no checkbox is
                           // written and the script treats the destination as not immutable.
                           NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_13);
                           _jspx_th_nested_equal_14.setProperty("sysDest");
                           _jspx_th_nested_equal_14.setValue("true");
                           if (_jspx_th_nested_equal_14.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t\t");
                                 // The checkbox, its styled control div and its label text all sit
                                 // inside one label element, so clicking the text toggles the box.
                                 out.write("\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
                                 out.write("\r\n\t\t\t");
                                 out.write("\r\n\t\t\t");
                                 // Writes the azure.immutable checkbox; its onclick runs the
                                 // script's toggle.
                                 if (_jspx_meth_html_checkbox_0(_jspx_th_nested_equal_14, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("\r\n\t\t\t");
                                 out.write("\r\n\t\t\t");
                                 out.write("\r\n\t\t\t");
                                 out.write("\r\n\t\t\t");
                                 out.write("\r\n\t\t\t");
                                 // Empty div the cbs-checkbox styling draws as the visible
                                 // control.
                                 out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                                 out.write("\r\n\t\t\t");
                                 // Immutable label text, written before the optional bracketed
                                 // version note.
                                 if (_jspx_meth_logic_message_9(_jspx_th_nested_equal_14, _jspx_page_context)) {
                                    return;
                                 }

                                 // the client version note is only rendered when the version check passes
                                 if (ServerConfig.checkVersion("9.6.0.0")) {
                                    out.write("&nbsp;(");
                                    if (_jspx_meth_logic_message_10(_jspx_th_nested_equal_14, _jspx_page_context)) {
                                       return;
                                    }

                                    // 41 is ')', closing the "&nbsp;(" written above, so the
                                    // version note reads as " (…)" after the Immutable label.
                                    out.write(41);
                                 }

                                 // Closes the label and adds a break before the rest of the form.
                                 out.write("\r\n\t\t</label>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                                 out.write(13);
                                 out.write(10);
                                 out.write(9);
                                 out.write(13);
                                 out.write(10);
                                 out.write(9);
                              } while (_jspx_th_nested_equal_14.doAfterBody() == 2);
                           }

                           // Each level of the nested tag chain checks for SKIP_PAGE on its own,
                           // so a stop found deep inside returns straight out of _jspService.
                           if (_jspx_th_nested_equal_14.doEndTag() == 5) {
                              return;
                           }

                           this.equalTagPool.reuse(_jspx_th_nested_equal_14);
                           out.write(13);
                           out.write(10);
                           out.write(9);
                        } while (_jspx_th_nested_equal_13.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_13.doEndTag() == 5) {
                        return;
                     }

                     this.equalTagPool.reuse(_jspx_th_nested_equal_13);
                     out.write(13);
                     out.write(10);
                     out.write(9);
                  } while (_jspx_th_nested_equal_12.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_12.doEndTag() == 5) {
                  return;
               }

               this.equalTagPool.reuse(_jspx_th_nested_equal_12);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_equal_9.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_9.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_9);
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // Mode "add" shows the Test button; edit mode has none.
         NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_15.setParent((Tag)null);
         _jspx_th_nested_equal_15.setProperty("mode");
         _jspx_th_nested_equal_15.setValue("add");
         if (_jspx_th_nested_equal_15.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               // The button is drawn from its own pool and given this equal tag as parent.
               ButtonTag _jspx_th_button_0 = (ButtonTag)this.buttonTagPool.get(ButtonTag.class);
               _jspx_th_button_0.setPageContext(_jspx_page_context);
               _jspx_th_button_0.setParent(_jspx_th_nested_equal_15);
               _jspx_th_button_0.setProperty("testBtn");
               _jspx_th_button_0.setStyleClass("cbs-grey_button");
               // The button label is resolved per request through WebResources.getMessage, so it
               // follows the request's locale handling.
               _jspx_th_button_0.setValue(WebResources.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
               // The browser-side handler calls test with the enclosing form, false and an empty
               // string.
               _jspx_th_button_0.setOnclick("test(this.form, false, '')");
               // The start result is ignored because the button has no body to write.
               _jspx_th_button_0.doStartTag();
               if (_jspx_th_button_0.doEndTag() == 5) {
                  return;
               }

               this.buttonTagPool.reuse(_jspx_th_button_0);
               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_equal_15.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_15.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_15);
         out.write(13);
         out.write(10);
         // Compares cloudSource with "true": add mode goes through _jspx_meth_container_0, edit
         // mode shows a disabled container text field.
         NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
         _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
         _jspx_th_nested_equal_16.setParent((Tag)null);
         _jspx_th_nested_equal_16.setProperty("cloudSource");
         _jspx_th_nested_equal_16.setValue("true");
         if (_jspx_th_nested_equal_16.doStartTag() != 0) {
            do {
               out.write("\r\n<div class=\"cbs-break\"></div>\r\n\t");
               NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
               _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_17.setParent(_jspx_th_nested_equal_16);
               _jspx_th_nested_equal_17.setProperty("mode");
               _jspx_th_nested_equal_17.setValue("add");
               if (_jspx_th_nested_equal_17.doStartTag() != 0) {
                  do {
                     out.write("\r\n\t\t");
                     // The container helper writes the dropdown only when azure.showContainerList
                     // is "true"; otherwise add mode gets no container field here.
                     if (_jspx_meth_container_0(_jspx_th_nested_equal_17, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     out.write(9);
                  } while (_jspx_th_nested_equal_17.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_17.doEndTag() == 5) {
                  return;
               }

               this.equalTagPool.reuse(_jspx_th_nested_equal_17);
               out.write(13);
               out.write(10);
               out.write(9);
               NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
               _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_18.setParent(_jspx_th_nested_equal_16);
               _jspx_th_nested_equal_18.setProperty("mode");
               _jspx_th_nested_equal_18.setValue("edit");
               if (_jspx_th_nested_equal_18.doStartTag() != 0) {
                  do {
                     out.write("\r\n\t\t");
                     // Edit mode: container label then the disabled text field, inside a
                     // dropdown-styled div.
                     if (_jspx_meth_logic_message_12(_jspx_th_nested_equal_18, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
                     if (_jspx_meth_html_text_4(_jspx_th_nested_equal_18, _jspx_page_context)) {
                        return;
                     }

                     out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  } while (_jspx_th_nested_equal_18.doAfterBody() == 2);
               }

               if (_jspx_th_nested_equal_18.doEndTag() == 5) {
                  return;
               }

               this.equalTagPool.reuse(_jspx_th_nested_equal_18);
               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_equal_16.doAfterBody() == 2);
         }

         if (_jspx_th_nested_equal_16.doEndTag() == 5) {
            return;
         }

         this.equalTagPool.reuse(_jspx_th_nested_equal_16);
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
      } catch (Throwable var83) {
         if (!(var83 instanceof SkipPageException)) {
            JspWriter out = _jspx_out;
            // An unbuffered writer (size 0) holds nothing to clear or flush.
            if (out != null && out.getBufferSize() != 0) {
               try {
                  // Once the response is committed the headers are gone and clearing would fail,
                  // so buffered output is flushed; otherwise the buffer is cleared so the error
                  // output starts clean.
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException var81) {
               }
            }

            if (_jspx_page_context != null) {
               // Hands the throwable to the page context's exception handling, which forwards to
               // an error page or rethrows.
               _jspx_page_context.handlePageException(var83);
               return;
            }

            // Reached only when getPageContext itself failed, so there is no page context to
            // handle the error.
            throw new ServletException(var83);
         }

      } finally {
         // Runs on every exit, including the early returns on SKIP_PAGE; the page context may be
         // null here if it was never created.
         jspFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Every message helper follows one shape: take a handler, set the key, run start and end, and
    * return true only on SKIP_PAGE, in which case the handler is not pooled and the caller must
    * return at once.
    */
   private boolean _jspx_meth_logic_message_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_logic_message_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_0.setParent((Tag)null);
      // The struts message tag writes the localized text for this key straight into the page
      // output.
      _jspx_th_logic_message_0.setKey("jsp.obs.access.user.backupSets.destination.StorageAccountName");
      _jspx_th_logic_message_0.doStartTag();
      if (_jspx_th_logic_message_0.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_0);
         return false;
      }
   }

   /**
    * Editable storage account name input, 50 characters wide; the styleId becomes the element id
    * the script uses.
    */
   private boolean _jspx_meth_html_text_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_html_text_0 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
      _jspx_th_html_text_0.setPageContext(_jspx_page_context);
      _jspx_th_html_text_0.setParent((Tag)_jspx_th_nested_equal_2);
      _jspx_th_html_text_0.setProperty("azure.storageAccountName");
      _jspx_th_html_text_0.setSize("50");
      _jspx_th_html_text_0.setStyleId("azureStorageAccountName");
      _jspx_th_html_text_0.doStartTag();
      if (_jspx_th_html_text_0.doEndTag() == 5) {
         return true;
      } else {
         this.textTagPool.reuse(_jspx_th_html_text_0);
         return false;
      }
   }

   private boolean _jspx_meth_html_text_1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Taken from the disabled pool because this handler gets setDisabled(true).
      NestedTextTag _jspx_th_html_text_1 = (NestedTextTag)this.disabledTextTagPool.get(NestedTextTag.class);
      _jspx_th_html_text_1.setPageContext(_jspx_page_context);
      _jspx_th_html_text_1.setParent((Tag)_jspx_th_nested_equal_3);
      _jspx_th_html_text_1.setProperty("azure.storageAccountName");
      _jspx_th_html_text_1.setSize("50");
      // The disabled copy shows the stored account name in edit mode, and it is not submitted with
      // the form.
      _jspx_th_html_text_1.setDisabled(true);
      _jspx_th_html_text_1.setStyleId("azureStorageAccountName");
      _jspx_th_html_text_1.doStartTag();
      if (_jspx_th_html_text_1.doEndTag() == 5) {
         return true;
      } else {
         this.disabledTextTagPool.reuse(_jspx_th_html_text_1);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Writes the access key label above the access key inputs.
      MessageTag _jspx_th_logic_message_5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_5.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_5.setParent((Tag)null);
      _jspx_th_logic_message_5.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
      _jspx_th_logic_message_5.doStartTag();
      if (_jspx_th_logic_message_5.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_5);
         return false;
      }
   }

   /**
    * Editable access key password field; the id azureAccessKey is what the script disables, clears
    * and validates.
    */
   private boolean _jspx_meth_html_password_0(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPasswordTag _jspx_th_html_password_0 = (NestedPasswordTag)this.passwordTagPool.get(NestedPasswordTag.class);
      _jspx_th_html_password_0.setPageContext(_jspx_page_context);
      _jspx_th_html_password_0.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_html_password_0.setProperty("azure.accessKey");
      _jspx_th_html_password_0.setSize("50");
      _jspx_th_html_password_0.setStyleId("azureAccessKey");
      _jspx_th_html_password_0.doStartTag();
      if (_jspx_th_html_password_0.doEndTag() == 5) {
         return true;
      } else {
         this.passwordTagPool.reuse(_jspx_th_html_password_0);
         return false;
      }
   }

   private boolean _jspx_meth_html_password_1(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Disabled pool, matching the setDisabled(true) call below.
      NestedPasswordTag _jspx_th_html_password_1 = (NestedPasswordTag)this.disabledPasswordTagPool.get(NestedPasswordTag.class);
      _jspx_th_html_password_1.setPageContext(_jspx_page_context);
      _jspx_th_html_password_1.setParent((Tag)_jspx_th_nested_equal_9);
      _jspx_th_html_password_1.setProperty("azure.accessKey");
      _jspx_th_html_password_1.setSize("50");
      _jspx_th_html_password_1.setDisabled(true);
      _jspx_th_html_password_1.setStyleId("azureAccessKey");
      _jspx_th_html_password_1.doStartTag();
      if (_jspx_th_html_password_1.doEndTag() == 5) {
         return true;
      } else {
         this.disabledPasswordTagPool.reuse(_jspx_th_html_password_1);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Writes the SAS token label above the SAS token inputs.
      MessageTag _jspx_th_logic_message_9 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_9.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_9.setParent((Tag)null);
      _jspx_th_logic_message_9.setKey("jsp.obs.access.user.backupSets.destination.SasToken");
      _jspx_th_logic_message_9.doStartTag();
      if (_jspx_th_logic_message_9.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_9);
         return false;
      }
   }

   /**
    * Editable SAS token password field with id azureSasToken.
    */
   private boolean _jspx_meth_html_password_2(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPasswordTag _jspx_th_html_password_2 = (NestedPasswordTag)this.passwordTagPool.get(NestedPasswordTag.class);
      _jspx_th_html_password_2.setPageContext(_jspx_page_context);
      _jspx_th_html_password_2.setParent((Tag)_jspx_th_nested_equal_12);
      _jspx_th_html_password_2.setProperty("azure.sasToken");
      _jspx_th_html_password_2.setSize("50");
      _jspx_th_html_password_2.setStyleId("azureSasToken");
      _jspx_th_html_password_2.doStartTag();
      if (_jspx_th_html_password_2.doEndTag() == 5) {
         return true;
      } else {
         this.passwordTagPool.reuse(_jspx_th_html_password_2);
         return false;
      }
   }

   /**
    * Disabled SAS token field for edit mode, from the disabled pool.
    */
   private boolean _jspx_meth_html_password_3(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPasswordTag _jspx_th_html_password_3 = (NestedPasswordTag)this.disabledPasswordTagPool.get(NestedPasswordTag.class);
      _jspx_th_html_password_3.setPageContext(_jspx_page_context);
      _jspx_th_html_password_3.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_html_password_3.setProperty("azure.sasToken");
      _jspx_th_html_password_3.setSize("50");
      _jspx_th_html_password_3.setDisabled(true);
      _jspx_th_html_password_3.setStyleId("azureSasToken");
      _jspx_th_html_password_3.doStartTag();
      if (_jspx_th_html_password_3.doEndTag() == 5) {
         return true;
      } else {
         this.disabledPasswordTagPool.reuse(_jspx_th_html_password_3);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // The region label text is read from the resource key set below.
      MessageTag _jspx_th_logic_message_12 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_12.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_12.setParent((Tag)null);
      _jspx_th_logic_message_12.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
      _jspx_th_logic_message_12.doStartTag();
      if (_jspx_th_logic_message_12.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_12);
         return false;
      }
   }

   /**
    * Editable region select: options come from azure.regionList and the selected option from
    * azure.region.
    */
   private boolean _jspx_meth_html_select_0(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      SelectTag _jspx_th_html_select_0 = (SelectTag)this.selectTagPool.get(SelectTag.class);
      _jspx_th_html_select_0.setPageContext(_jspx_page_context);
      _jspx_th_html_select_0.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_html_select_0.setOptionsProperty("azure.regionList");
      _jspx_th_html_select_0.setProperty("azure.region");
      _jspx_th_html_select_0.setStyleId("azureRegion");
      _jspx_th_html_select_0.doStartTag();
      if (_jspx_th_html_select_0.doEndTag() == 5) {
         return true;
      } else {
         this.selectTagPool.reuse(_jspx_th_html_select_0);
         return false;
      }
   }

   private boolean _jspx_meth_html_select_1(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Disabled region select for edit mode; the disabled pool keeps it apart from the editable
      // select handlers.
      SelectTag _jspx_th_html_select_1 = (SelectTag)this.disabledSelectTagPool.get(SelectTag.class);
      _jspx_th_html_select_1.setPageContext(_jspx_page_context);
      _jspx_th_html_select_1.setParent((Tag)_jspx_th_nested_equal_21);
      _jspx_th_html_select_1.setOptionsProperty("azure.regionList");
      _jspx_th_html_select_1.setProperty("azure.region");
      _jspx_th_html_select_1.setStyleId("azureRegion");
      _jspx_th_html_select_1.setDisabled(true);
      _jspx_th_html_select_1.doStartTag();
      if (_jspx_th_html_select_1.doEndTag() == 5) {
         return true;
      } else {
         this.disabledSelectTagPool.reuse(_jspx_th_html_select_1);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_4(JspTag _jspx_th_nested_equal_27, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Container name label for the add-mode field, followed in the caller by the bracketed
      // "Optional" text.
      MessageTag _jspx_th_logic_message_18 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_18.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_18.setParent((Tag)_jspx_th_nested_equal_27);
      _jspx_th_logic_message_18.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
      _jspx_th_logic_message_18.doStartTag();
      if (_jspx_th_logic_message_18.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_18);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_5(JspTag _jspx_th_nested_equal_27, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_logic_message_20 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_20.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_20.setParent((Tag)_jspx_th_nested_equal_27);
      // Opening bracket taken from a resource key, so its form can vary by language.
      _jspx_th_logic_message_20.setKey("GLOBAL.Label.OpenRoundBracket");
      _jspx_th_logic_message_20.doStartTag();
      if (_jspx_th_logic_message_20.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_20);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_6(JspTag _jspx_th_nested_equal_27, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_logic_message_21 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_21.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_21.setParent((Tag)_jspx_th_nested_equal_27);
      // The "Optional" marker placed between the two bracket messages.
      _jspx_th_logic_message_21.setKey("GLOBAL.General.Optional");
      _jspx_th_logic_message_21.doStartTag();
      if (_jspx_th_logic_message_21.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_21);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_7(JspTag _jspx_th_nested_equal_27, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_logic_message_22 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_22.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_22.setParent((Tag)_jspx_th_nested_equal_27);
      // Closing bracket, also taken from a resource key.
      _jspx_th_logic_message_22.setKey("GLOBAL.Label.CloseRoundBracket");
      _jspx_th_logic_message_22.doStartTag();
      if (_jspx_th_logic_message_22.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_22);
         return false;
      }
   }

   private boolean _jspx_meth_html_text_2(JspTag _jspx_th_nested_equal_27, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Editable container name input, 50 characters wide, id azureContainerName.
      NestedTextTag _jspx_th_html_text_2 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
      _jspx_th_html_text_2.setPageContext(_jspx_page_context);
      _jspx_th_html_text_2.setParent((Tag)_jspx_th_nested_equal_27);
      _jspx_th_html_text_2.setProperty("azure.containerName");
      _jspx_th_html_text_2.setSize("50");
      _jspx_th_html_text_2.setStyleId("azureContainerName");
      _jspx_th_html_text_2.doStartTag();
      if (_jspx_th_html_text_2.doEndTag() == 5) {
         return true;
      } else {
         this.textTagPool.reuse(_jspx_th_html_text_2);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_8(JspTag _jspx_th_nested_equal_31, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Container name label for the edit-mode field.
      MessageTag _jspx_th_logic_message_25 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_25.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_25.setParent((Tag)_jspx_th_nested_equal_31);
      _jspx_th_logic_message_25.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
      _jspx_th_logic_message_25.doStartTag();
      if (_jspx_th_logic_message_25.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_25);
         return false;
      }
   }

   private boolean _jspx_meth_html_text_3(JspTag _jspx_th_nested_equal_31, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Disabled container name input; it binds to the same property and id as the editable one.
      NestedTextTag _jspx_th_html_text_4 = (NestedTextTag)this.disabledTextTagPool.get(NestedTextTag.class);
      _jspx_th_html_text_4.setPageContext(_jspx_page_context);
      _jspx_th_html_text_4.setParent((Tag)_jspx_th_nested_equal_31);
      _jspx_th_html_text_4.setProperty("azure.containerName");
      _jspx_th_html_text_4.setSize("50");
      _jspx_th_html_text_4.setStyleId("azureContainerName");
      _jspx_th_html_text_4.setDisabled(true);
      _jspx_th_html_text_4.doStartTag();
      if (_jspx_th_html_text_4.doEndTag() == 5) {
         return true;
      } else {
         this.disabledTextTagPool.reuse(_jspx_th_html_text_4);
         return false;
      }
   }

   private boolean _jspx_meth_html_checkbox_0(JspTag _jspx_th_nested_equal_38, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Checkbox bound to azure.immutable; when checked it submits the value "true".
      NestedCheckboxTag _jspx_th_html_checkbox_0 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
      _jspx_th_html_checkbox_0.setParent((Tag)_jspx_th_nested_equal_38);
      _jspx_th_html_checkbox_0.setProperty("azure.immutable");
      _jspx_th_html_checkbox_0.setValue("true");
      // The id azureImmutable is what isImmutable() and the edit-mode disabling script look up.
      _jspx_th_html_checkbox_0.setStyleId("azureImmutable");
      // Clicking the box calls the script's toggle with the new checked state, switching the
      // visible and enabled credential.
      _jspx_th_html_checkbox_0.setOnclick("doImmutableCheckBoxStateChanged(this.checked)");
      _jspx_th_html_checkbox_0.doStartTag();
      if (_jspx_th_html_checkbox_0.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_html_checkbox_0);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_9(JspTag _jspx_th_nested_equal_37, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Writes the Immutable label text next to the checkbox.
      MessageTag _jspx_th_logic_message_37 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_37.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_37.setParent((Tag)_jspx_th_nested_equal_37);
      _jspx_th_logic_message_37.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
      _jspx_th_logic_message_37.doStartTag();
      if (_jspx_th_logic_message_37.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_37);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_10(JspTag _jspx_th_nested_equal_37, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Drawn from versionMessageTagPool because this handler also gets an arg0.
      MessageTag _jspx_th_all_message_0 = (MessageTag)this.versionMessageTagPool.get(MessageTag.class);
      _jspx_th_all_message_0.setPageContext(_jspx_page_context);
      _jspx_th_all_message_0.setParent((Tag)_jspx_th_nested_equal_37);
      _jspx_th_all_message_0.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
      // The argument replaces the {0} placeholder in the message text.
      _jspx_th_all_message_0.setArg0("v9.7");
      _jspx_th_all_message_0.doStartTag();
      if (_jspx_th_all_message_0.doEndTag() == 5) {
         return true;
      } else {
         this.versionMessageTagPool.reuse(_jspx_th_all_message_0);
         return false;
      }
   }

   /**
    * Unlike the other helpers this one has a body, so it fetches the writer from the page context
    * itself. It writes the container dropdown only when azure.showContainerList is "true", and
    * returns true when either inner helper or its own end tag hits SKIP_PAGE.
    */
   private boolean _jspx_meth_container_0(JspTag _jspx_th_nested_equal_44, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_container_0 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_container_0.setPageContext(_jspx_page_context);
      _jspx_th_container_0.setParent((Tag)_jspx_th_nested_equal_44);
      _jspx_th_container_0.setProperty("azure.showContainerList");
      _jspx_th_container_0.setValue("true");
      if (_jspx_th_container_0.doStartTag() != 0) {
         do {
            // The div starts shown with display:block; resetAzure hides it and removes its
            // options.
            out.write("\r\n\t\t\t<div id=\"azureContainerNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
            // A true result from a nested helper is passed straight up, so _jspService stops too.
            if (_jspx_meth_logic_message_11(_jspx_th_container_0, _jspx_page_context)) {
               return true;
            }

            out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
            if (_jspx_meth_html_select_2(_jspx_th_container_0, _jspx_page_context)) {
               return true;
            }

            out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
         } while (_jspx_th_container_0.doAfterBody() == 2);
      }

      // The end tag is checked only after the body loop, for the same SKIP_PAGE result.
      if (_jspx_th_container_0.doEndTag() == 5) {
         return true;
      }

      this.equalTagPool.reuse(_jspx_th_container_0);
      return false;
   }

   private boolean _jspx_meth_logic_message_11(JspTag _jspx_th_container_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Container name label above the container dropdown.
      MessageTag _jspx_th_logic_message_39 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_39.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_39.setParent((Tag)_jspx_th_container_0);
      _jspx_th_logic_message_39.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
      _jspx_th_logic_message_39.doStartTag();
      if (_jspx_th_logic_message_39.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_39);
         return false;
      }
   }

   private boolean _jspx_meth_html_select_2(JspTag _jspx_th_container_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Container select: options from azure.containerList, value bound to azure.containerName,
      // the same property and id the text fields use.
      SelectTag _jspx_th_html_select_2 = (SelectTag)this.selectTagPool.get(SelectTag.class);
      _jspx_th_html_select_2.setPageContext(_jspx_page_context);
      _jspx_th_html_select_2.setParent((Tag)_jspx_th_container_0);
      _jspx_th_html_select_2.setOptionsProperty("azure.containerList");
      _jspx_th_html_select_2.setProperty("azure.containerName");
      _jspx_th_html_select_2.setStyleId("azureContainerName");
      _jspx_th_html_select_2.doStartTag();
      if (_jspx_th_html_select_2.doEndTag() == 5) {
         return true;
      } else {
         this.selectTagPool.reuse(_jspx_th_html_select_2);
         return false;
      }
   }

   private boolean _jspx_meth_logic_message_12(JspTag _jspx_th_nested_equal_44, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Container name label for cloud-source edit mode.
      MessageTag _jspx_th_logic_message_44 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_logic_message_44.setPageContext(_jspx_page_context);
      _jspx_th_logic_message_44.setParent((Tag)_jspx_th_nested_equal_44);
      _jspx_th_logic_message_44.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
      _jspx_th_logic_message_44.doStartTag();
      if (_jspx_th_logic_message_44.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_logic_message_44);
         return false;
      }
   }

   private boolean _jspx_meth_html_text_4(JspTag _jspx_th_nested_equal_44, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Disabled container name field for cloud-source edit mode, from the disabled pool.
      NestedTextTag _jspx_th_html_text_5 = (NestedTextTag)this.disabledTextTagPool.get(NestedTextTag.class);
      _jspx_th_html_text_5.setPageContext(_jspx_page_context);
      _jspx_th_html_text_5.setParent((Tag)_jspx_th_nested_equal_44);
      _jspx_th_html_text_5.setProperty("azure.containerName");
      _jspx_th_html_text_5.setSize("50");
      _jspx_th_html_text_5.setStyleId("azureContainerName");
      _jspx_th_html_text_5.setDisabled(true);
      _jspx_th_html_text_5.doStartTag();
      if (_jspx_th_html_text_5.doEndTag() == 5) {
         return true;
      } else {
         this.disabledTextTagPool.reuse(_jspx_th_html_text_5);
         return false;
      }
   }

   static {
      // Records the one source path this page depends on, with its last-modified value.
      dependants.put("/obs-access/user/backupSet/cloud/azure.jsp", 1750400805730L);
      // LinkedHashSet keeps insertion order; four package names are added.
      packageImports = new LinkedHashSet(6);
      packageImports.add("jakarta.servlet");
      packageImports.add("java.io");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      // Class imports, also in insertion order; getClassImports returns this set.
      classImports = new LinkedHashSet(6);
      classImports.add("com.ixdaria.atl.jsp.IConstant");
      classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
      classImports.add("com.ixdaria.cbs.Resource");
   }
}
