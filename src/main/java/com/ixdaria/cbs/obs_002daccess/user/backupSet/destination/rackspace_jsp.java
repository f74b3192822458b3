/*
 * Renders the HTML form fragment for a backup destination's username, API key, region, container
 * name and proxy option, as a page served through the Jasper runtime. _jspService checks the HTTP
 * method, opens a page context, copies the bean stored under EditTabsBeanRoot into the page
 * attribute EditDestinationCommonBean, and makes it the nested root. Later property paths such as
 * "mode" or "rackspace.region" resolve against that bean. A chain of nested:equal tests on mode
 * ("add" or "edit"), userDest, cloudSource and several flags under rackspace decides which inputs
 * appear and which are disabled. Each field comes from a private helper that borrows a handler
 * from a pool built in _jspInit and released in _jspDestroy, so _jspInit must run before any
 * request.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Used for editing Rackspace detail info.
 */
public final class rackspace_jsp extends org.apache.jasper.runtime.HttpJspBase
      implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

   /**
    * Shared by every instance. It supplies the page context for each request and the application
    * context from which the EL expression factory is read.
    */
   private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
         jakarta.servlet.jsp.JspFactory.getDefaultFactory();

   /**
    * Holds a single entry that pairs the page source path with a Long value. It is filled once in
    * the static block, and getDependants returns this same map object, not a copy.
    */
   private static Map<String, Long> _jspx_dependants;

   static {
      // Capacity 1 matches the one entry put on the next line.
      _jspx_dependants = new HashMap<String, Long>(1);
      _jspx_dependants.put("/obs-access/user/backupSet/cloud/rackspace.jsp", Long.valueOf(1750399311986L));
   }

   /**
    * Package imports reported through getPackageImports. The LinkedHashSet keeps them in the order
    * they were added.
    */
   private static final Set<String> _jspx_imports_packages;

   /**
    * Fully qualified class imports reported through getClassImports, kept in insertion order like
    * the package set.
    */
   private static final Set<String> _jspx_imports_classes;

   static {
      _jspx_imports_packages = new LinkedHashSet<>(6);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("java.io");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet<>(6);
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
   }

   /**
    * Hands out the static map itself, so any change a caller makes to it is seen by every instance
    * of the page.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public Set<String> getPackageImports() {
      return _jspx_imports_packages;
   }

   public Set<String> getClassImports() {
      return _jspx_imports_classes;
   }

   /**
    * Returning false lets an EL identifier that resolves to nothing pass without an error, instead
    * of failing the render.
    */
   @Override
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * One pool per tag class and attribute set. A handler taken with get must go back through reuse
    * on the same pool. The text and password pools are split by whether disabled is set, so
    * enabled and disabled handlers never mix.
    */
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_name_id_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges_nobody;
   private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody;

   /**
    * Declared volatile so the double-checked locking in _jsp_getExpressionFactory publishes a
    * fully built factory to other threads.
    */
   private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
   private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

   public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
      // First check without the lock keeps the common path cheap once the factory exists.
      if (this._el_expressionfactory == null) {
         synchronized (this) {
            // Second check under the lock stops two threads that both saw null from each fetching
            // and storing a factory.
            if (this._el_expressionfactory == null) {
               this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }
      return this._el_expressionfactory;
   }

   /**
    * Lazily fetches the instance manager with the same double-checked pattern as the expression
    * factory. The volatile field makes the unlocked first read safe to rely on.
    */
   public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
      if (this._jsp_instancemanager == null) {
         synchronized (this) {
            if (this._jsp_instancemanager == null) {
               this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
            }
         }
      }
      return this._jsp_instancemanager;
   }

   /**
    * Builds all twelve tag pools from the servlet config. _jspService and every helper read these
    * fields without a null check, so a request served before this runs would fail with a
    * NullPointerException on the first pool access.
    */
   public void _jspInit() {
      this._jspx_tagPool_bean_define_type_scope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_password_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_password_styleId_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
   }

   /**
    * Releases the handlers held by each of the twelve pools. After this no request may run,
    * because the pools are no longer meant to hand out handlers.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_bean_define_type_scope_name_id_nobody.release();
      this._jspx_tagPool_nested_root_name.release();
      this._jspx_tagPool_bean_message_key_nobody.release();
      this._jspx_tagPool_nested_equal_value_property_nobody.release();
      this._jspx_tagPool_nested_text_styleId_size_property_nobody.release();
      this._jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.release();
      this._jspx_tagPool_nested_password_styleId_size_property_nobody.release();
      this._jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.release();
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.release();
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.release();
      this._jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges_nobody.release();
      this._jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody.release();
   }

   /**
    * Writes the whole fragment for one request. It stops early whenever a tag reports SKIP_PAGE,
    * by returning directly or through a helper returning true. Throwables are routed to the page
    * error handling, and the finally block releases the page context on every path.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws java.io.IOException, ServletException {

      // The method check is skipped for error dispatches, so this page can render as an error page
      // even for a request whose method would normally be refused.
      if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
         final java.lang.String _jspx_method = request.getMethod();
         // OPTIONS gets only the Allow header and an empty body. No page context is created and
         // nothing is rendered.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
            return;
         }
         // Any other method, for example DELETE or PUT, gets a 405 status with the same Allow
         // header and no page output.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
            response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      final jakarta.servlet.jsp.PageContext pageContext;
      // These locals start as null so the catch block can tell how far setup got before a failure,
      // for example a null page context when getPageContext itself threw.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = null;
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = null;
      jakarta.servlet.jsp.JspWriter out = null;
      jakarta.servlet.jsp.JspWriter _jspx_out = null;
      jakarta.servlet.jsp.PageContext _jspx_page_context = null;


      try {
         // The content type and UTF-8 charset are set before the page context creates its writer,
         // so the writer encodes with that charset.
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
         // on. With autoflush, output past 8192 bytes is flushed and commits the response, which
         // affects what the catch block can still undo.
         pageContext = _jspxFactory.getPageContext(this, request, response,
         			null, true, 8192, true);
         _jspx_page_context = pageContext;
         // The application, config and session objects are made available under their usual
         // implicit-object names for the page body.
         jakarta.servlet.ServletContext application = pageContext.getServletContext();
         jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
         jakarta.servlet.http.HttpSession session = pageContext.getSession();
         out = pageContext.getOut();
         // Keeps the top-level writer, because out is replaced by a body-content writer when the
         // nested root buffers its body. The catch block restores it from here.
         _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // bean:define copies the object found under the attribute name EditTabsBeanRoot into a new
      // attribute named EditDestinationCommonBean, declared as type EditDestinationBean. With no
      // scope set, both the search for the source and the target scope use the tag's defaults.
      _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditTabsBeanRoot");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      // The tag has no body, so the start result is not used. The copy is complete by the time
      // doEndTag returns.
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // On SKIP_PAGE the method returns without handing the handler back to its pool. The finally
      // block still releases the page context.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after a normal end, so a later request can reuse
      // it.
      _jspx_tagPool_bean_define_type_scope_name_id_nobody.reuse(_jspx_th_bean_define_0);
      EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute searches page, request, session and application scopes in that order. It
      // returns the attribute just defined and exposes it as a Java local of the declared type.
      EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      // nested:root makes EditDestinationCommonBean the root for every nested tag inside its body.
      // For example, property "rackspace.username" reads the root bean's rackspace property and
      // then that object's username.
      _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY skips the whole form. EVAL_BODY_INCLUDE writes straight to out. Any other result
      // buffers the body, so out is switched to a body-content writer until popBody restores it.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body is written once and repeated only while the root tag's doAfterBody asks for it
        // again.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // On document ready, if the container-name block is visible, the global verified flag is
          // set to true. That block is only rendered in add mode when both cloudSource and
          // rackspace.showContainerList are "true".
          out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\tif ($(\"#rackspaceContainerNameDiv\").is(\":visible\")) {\r\n\t\tverified = true;\r\n\t}\r\n});\r\n\r\n");
          // validateRackspaceDesInput checks the username field first and the API key field
          // second. Because of &&, the API key is not checked once the username fails. The element
          // ids match the styleIds given to the username and API key inputs below. resetRackspace
          // guards each element with .length because each one renders only in some modes.
          out.write("\r\nfunction validateRackspaceDesInput() {\r\n\treturn validateFieldByID(\"rackspaceUsername\", EMPTY_USER_NAME) && validateFieldByID(\"rackspaceApiKey\", EMPTY_API_KEY);\r\n}\r\n\r\nfunction resetRackspace() {\r\n\tif ($(\"#rackspaceUsername\").length) {\r\n\t\t$(\"#rackspaceUsername\").val(\"\");\r\n\t}\r\n\tif ($(\"#rackspaceApiKey\").length) {\r\n\t\t$(\"#rackspaceApiKey\").val(\"\");\r\n\t}\r\n\tif ($(\"#rackspaceRegion\").length) {\r\n\t\t");
          out.write("\r\n\t\t");
          // The first region option is selected here, and the script further down then removes the
          // region options entirely. That later removal is what the form is left with.
          out.write("\r\n\t\tselectFirstDropdownOption(\"#rackspaceRegion\");\r\n\t}\r\n\tif ($(\"#rackspaceContainerName\").length) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tselectFirstDropdownOption(\"#rackspaceContainerName\");\r\n\t}\r\n\tif ($(\"#rackspaceproxy\").length) {\r\n\t\t");
          out.write("\r\n\t\t");
          // The container dropdown is emptied and its block hidden. The region block is hidden and
          // its options removed, so a reset form shows neither dropdown until the server renders
          // them again.
          out.write("\r\n\t\t$('#rackspaceproxy').prop('checked', false);\r\n\t}\r\n\tif ($(\"#rackspaceContainerNameDiv\").length) {\r\n\t\t$('#rackspaceContainerName').find('option').remove();\r\n\t\t$(\"#rackspaceContainerNameDiv\").css('display','none');\r\n\r\n\t}\r\n\tif ($(\"#rackspaceRegionDiv\").length) {\r\n\t\t$(\"#rackspaceRegionDiv\").css('display','none');\r\n\t\t$('#rackspaceRegion').find('option').remove();\r\n\t\t");
          // jQuery appendTo('form') adds a hidden rackspace.showDetails=false input to every form
          // on the page. Each call to resetRackspace adds one more input to each form. That flag
          // is the one regionDetailsEqual tests before rendering the add-mode region dropdown.
          out.write("\r\n\t\t$('<input>').attr({\r\n\t\t\ttype: 'hidden',\r\n\t\t\tname: 'rackspace.showDetails',\r\n\t\t\tvalue: false\r\n\t\t}).appendTo('form');\r\n\t\t");
          out.write("\r\n\t}\r\n}\r\n</script>\r\n");
          //  bean:message
          if (usernameMessage(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("mode");
          _jspx_th_nested_equal_1.setValue("add");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          // The body is skipped when the bean's mode does not equal "add". Otherwise it is written
          // once, because the loop below breaks unless doAfterBody asks for another pass.
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:text
              if (usernameText(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // nested:equal does not normally ask for another pass, so the loop runs at most once
              // in practice.
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // As with every tag on this page, SKIP_PAGE ends the request without returning the
          // handler to its pool.
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("mode");
          _jspx_th_nested_equal_2.setValue("edit");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:text
              if (disabledUsernameText(_jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // bean:message
          if (apiKeyMessage(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("mode");
          _jspx_th_nested_equal_3.setValue("add");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // nested:password
              if (apiKeyPassword(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("mode");
          _jspx_th_nested_equal_4.setValue("edit");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // nested:password
              if (disabledApiKeyPassword(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          /*begin region*/
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("edit");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // bean:message
              if (regionMessage(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              // nested:select
              if (regionSelect(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              // The dropdown and label are wrapped with the page's cbs-dropdown and cbs-break
              // markup, matching the other blocks.
              out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("mode");
          _jspx_th_nested_equal_6.setValue("add");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //nested:equal
              if (regionDetailsEqual(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("userDest");
          _jspx_th_nested_equal_7.setValue("true");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t<label class=\"cbs-checkbox\">\r\n\t\t");
              //  nested:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_equal_7);
              _jspx_th_nested_checkbox_0.setProperty("rackspace.proxy");
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId("rackspaceproxy");
              _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('Rackspace')");
              // The checkbox tag receives the write-privilege name of the DestinationSettings
              // privilege through setWritePrivileges.
              _jspx_th_nested_checkbox_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              // bean:message
              if (proxyMessage(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1_0.setProperty("cloudSource");
          _jspx_th_nested_equal_1_0.setValue("true");
          int _jspx_eval_nested_equal_1_0 = _jspx_th_nested_equal_1_0.doStartTag();
          if (_jspx_eval_nested_equal_1_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t<label class=\"cbs-checkbox\">\r\n\t\t");
              //  nested:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_1_0);
              _jspx_th_nested_checkbox_1.setProperty("rackspace.proxy");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId("rackspaceproxy");
              _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('Rackspace')");
              _jspx_th_nested_checkbox_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              // bean:message
              if (cloudProxyMessage(_jspx_th_nested_equal_1_0, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_1_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1_0);
          // Opens the test-button wrapper div. Its id is the enum constant's name followed by
          // "test", so the constant Rackspace gives id="Rackspacetest".
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"");
          out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Rackspace.name());
          out.write("test\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1_1.setProperty("mode");
          _jspx_th_nested_equal_1_1.setValue("edit");
          int _jspx_eval_nested_equal_1_1 = _jspx_th_nested_equal_1_1.doStartTag();
          if (_jspx_eval_nested_equal_1_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_equal_1_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1_1);
          out.write(">\r\n\t");
          //  nested:button
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_button_0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_button_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_button_0.setProperty("testBtn");
          _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
          _jspx_th_nested_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_nested_button_0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_nested_button_0 = _jspx_th_nested_button_0.doStartTag();
          if (_jspx_th_nested_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody.reuse(_jspx_th_nested_button_0);
          out.write("\r\n</div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1_2.setProperty("cloudSource");
          _jspx_th_nested_equal_1_2.setValue("true");
          int _jspx_eval_nested_equal_1_2 = _jspx_th_nested_equal_1_2.doStartTag();
          if (_jspx_eval_nested_equal_1_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1_2_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1_2_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1_2_0.setParent(_jspx_th_nested_equal_1_2);
              _jspx_th_nested_equal_1_2_0.setProperty("mode");
              _jspx_th_nested_equal_1_2_0.setValue("add");
              int _jspx_eval_nested_equal_1_2_0 = _jspx_th_nested_equal_1_2_0.doStartTag();
              if (_jspx_eval_nested_equal_1_2_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  if (containerNameEqual(_jspx_th_nested_equal_1_2_0, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_1_2_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1_2_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1_2_0);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1_3.setParent(_jspx_th_nested_equal_1_2);
              _jspx_th_nested_equal_1_3.setProperty("mode");
              _jspx_th_nested_equal_1_3.setValue("edit");
              int _jspx_eval_nested_equal_1_3 = _jspx_th_nested_equal_1_3.doStartTag();
              if (_jspx_eval_nested_equal_1_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // bean:message
                  if (containerNameMessage(_jspx_th_nested_equal_1_3, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  // nested:text
                  if (containerNameText(_jspx_th_nested_equal_1_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_1_3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1_3);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_1_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1_2);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1_4.setProperty("mode");
          _jspx_th_nested_equal_1_4.setValue("add");
          int _jspx_eval_nested_equal_1_4 = _jspx_th_nested_equal_1_4.doStartTag();
          if (_jspx_eval_nested_equal_1_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<a href=\"https://cart.rackspace.com/cloud/\" target=\"_blank\">");
              //  bean:message
              if (signUpMessage(_jspx_th_nested_equal_1_4, _jspx_page_context))
                return;
              out.write("</a>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_1_4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1_4);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Ends the root body loop unless the root tag asks for another pass.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedRootTag.EVAL_BODY_BUFFERED)
            break;
        } while (true);
        // popBody runs only when buffering was started above, keeping the writer stack balanced
        // and putting out back to the enclosing writer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root handler is returned to its pool only after a normal end, as with every other tag.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal signal that a tag or forward has ended the page, so it is
      // dropped without error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        // Switches back to the top-level writer, since out may still point at a body-content
        // writer if the failure happened inside the buffered root body.
        out = _jspx_out;
        // A buffer size of 0 means there is nothing to clear. If the response is already
        // committed, for example after autoflush passed 8192 bytes, the remaining buffer is
        // flushed because the sent part cannot be withdrawn. Otherwise the partial output is
        // cleared before error handling.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // handlePageException sends the throwable through the page's error handling. The page
        // context is null only when getPageContext failed, in which case the throwable is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE and the OPTIONS-free
      // rendering paths, so the page context obtained above is always given back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized label for the key ...destination.Username under the given parent tag.
   * Like every helper below, it returns true when the tag reports SKIP_PAGE, leaving the handler
   * out of its pool so the caller stops. It returns false after handing the handler back.
   */
  private boolean usernameMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag and is cast to Tag because the handler's setParent takes a
    // Tag. Callers always pass a classic tag handler.
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Username");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Renders the editable username text input bound to rackspace.username, size 50, with id
   * rackspaceUsername. That id is the one the page script validates and clears.
   */
  private boolean usernameText(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_text_0.setProperty("rackspace.username");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("rackspaceUsername");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Same input as usernameText but disabled, so it comes from the separate disabled text pool.
   * Keeping pools per attribute set stops a handler with disabled set from being handed to an
   * enabled field.
   */
  private boolean disabledUsernameText(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_text_1.setProperty("rackspace.username");
    _jspx_th_nested_text_1.setSize("50");
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("rackspaceUsername");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Writes the localized label for the key ...destination.APIKey under the given parent.
   */
  private boolean apiKeyMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.APIKey");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Renders the editable password input bound to rackspace.apiKey, size 50, with id
   * rackspaceApiKey, which validateRackspaceDesInput and resetRackspace use.
   */
  private boolean apiKeyPassword(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_password_0.setProperty("rackspace.apiKey");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("rackspaceApiKey");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Disabled variant of the API key input used in edit mode. It uses the disabled password pool
   * and the same id rackspaceApiKey.
   */
  private boolean disabledApiKeyPassword(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_password_1.setProperty("rackspace.apiKey");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setDisabled(true);
    _jspx_th_nested_password_1.setStyleId("rackspaceApiKey");
    int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Writes the region label for edit mode. Its message key is the same one regionDetailsMessage
   * uses for add mode.
   */
  private boolean regionMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Renders the edit-mode region dropdown. Options come from rackspace.regionList and the selected
   * value from rackspace.region. It is disabled, so it uses the disabled select pool and its
   * choice is not submitted.
   */
  private boolean regionSelect(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_select_0.setOptionsProperty("rackspace.regionList");
    _jspx_th_nested_select_0.setProperty("rackspace.region");
    _jspx_th_nested_select_0.setStyleId("rackspaceRegion");
    _jspx_th_nested_select_0.setDisabled(true);
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Renders the add-mode region block only when rackspace.showDetails equals "true". The writer is
   * read from the page context rather than passed in because it must be the current top of the
   * writer stack, which is the root's body-content writer when that body is buffered.
   */
  private boolean regionDetailsEqual(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_6_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_6_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_equal_6_0.setProperty("rackspace.showDetails");
    _jspx_th_nested_equal_6_0.setValue("true");
    int _jspx_eval_nested_equal_6_0 = _jspx_th_nested_equal_6_0.doStartTag();
    if (_jspx_eval_nested_equal_6_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Wraps the block in div rackspaceRegionDiv with display:block, the element resetRackspace
        // hides and empties on the client.
        out.write("\r\n\t\t<div id=\"rackspaceRegionDiv\" style=\"display:block\">\r\n\t\t\t");
        // bean:message
        if (regionDetailsMessage(_jspx_th_nested_equal_6_0, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
        // nested:select
        if (regionDetailsSelect(_jspx_th_nested_equal_6_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_6_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_6_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6_0);
    return false;
  }

  /**
   * Writes the region label inside the add-mode region block under the showDetails test.
   */
  private boolean regionDetailsMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Renders the enabled region dropdown with the same options, selection and id rackspaceRegion as
   * the edit-mode one. Mode cannot be both "add" and "edit", so only one of the two dropdowns
   * renders per request and the script's id lookups find a single element.
   */
  private boolean regionDetailsSelect(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6_0);
    _jspx_th_nested_select_1.setOptionsProperty("rackspace.regionList");
    _jspx_th_nested_select_1.setProperty("rackspace.region");
    _jspx_th_nested_select_1.setStyleId("rackspaceRegion");
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the proxy label for the checkbox shown under the userDest test.
   */
  private boolean proxyMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the same proxy label key for the checkbox shown under the cloudSource test. Only the
   * parent tag differs from proxyMessage.
   */
  private boolean cloudProxyMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Renders the add-mode container block only when rackspace.showContainerList equals "true". It
   * takes the current writer from the page context for the same buffering reason as
   * regionDetailsEqual.
   */
  private boolean containerNameEqual(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1_2_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1_2_0);
    _jspx_th_nested_equal_8.setProperty("rackspace.showContainerList");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The div id rackspaceContainerNameDiv is the one the document-ready script checks for
        // visibility before setting verified, and the one resetRackspace hides.
        out.write("\r\n\t\t\t<div id=\"rackspaceContainerNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        // bean:message
        if (containerNameDetailsMessage(_jspx_th_nested_equal_8, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
        // nested:select
        if (containerNameSelect(_jspx_th_nested_equal_8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  /**
   * Writes the container-name label inside the add-mode dropdown block.
   */
  private boolean containerNameDetailsMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Renders the enabled container dropdown. Options come from rackspace.containerList and the
   * selection from rackspace.containerName, with id rackspaceContainerName, which resetRackspace
   * empties.
   */
  private boolean containerNameSelect(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_select_2.setOptionsProperty("rackspace.containerList");
    _jspx_th_nested_select_2.setProperty("rackspace.containerName");
    _jspx_th_nested_select_2.setStyleId("rackspaceContainerName");
    int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
    if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_2);
    return false;
  }

  /**
   * Writes the container-name label for edit mode. It uses the same key as
   * containerNameDetailsMessage.
   */
  private boolean containerNameMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1_3);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Shows the stored rackspace.containerName in a disabled text field with the same id as the
   * add-mode dropdown. It shares the disabled text pool with disabledUsernameText because both use
   * the same attribute set.
   */
  private boolean containerNameText(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1_3);
    _jspx_th_nested_text_2.setProperty("rackspace.containerName");
    _jspx_th_nested_text_2.setSize("50");
    _jspx_th_nested_text_2.setStyleId("rackspaceContainerName");
    _jspx_th_nested_text_2.setDisabled(true);
    int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Writes the localized text for the add-mode sign-up link, with the same SKIP_PAGE convention as
   * the other helpers.
   */
  private boolean signUpMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1_4);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.SignUpRackspace");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }
}
